/*
 * Checks the login form: that its image shows, that wrong credentials or a changed rpal.password
 * bring up the refusal message without opening System Controls, and that 1 / 1 opens that frame
 * and closes the login. It also checks where the resource folder is looked up and, in a child JVM
 * running main below, that closing the command form ends the process with status 0. Form changes
 * go through the event thread, and the test thread waits on the window list with
 * StubState.waitFor.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class LoginTest {

	@Test
	public void onlyTheSetLoginOpensSystemControls() throws Exception {
		StubState.clear();
		RPAL_login_form login = StubState.onEdt(RPAL_login_form::new);
		boolean imageShown = false;
		for (Component part : StubState.parts(login.getContentPane()))
			imageShown |= part instanceof JLabel && ((JLabel) part).getIcon() != null && ((JLabel) part).getIcon().getIconWidth() > 0;
		assertTrue("the login shows its image", imageShown);

		assertRefused(login, "1", "2");
		// With the property set, 1 / 1 is refused too, so the expected password follows it; the
		// finally clears it so later steps and tests see the default.
		System.setProperty("rpal.password", "lab");
		try {
			assertRefused(login, "1", "1");
		} finally {
			System.clearProperty("rpal.password");
		}

		logIn(login, "1", "1");
		JFrame controls = StubState.waitFor(LoginTest::systemControls);
		assertNotNull("1 / 1 opens System Controls", controls);
		// An empty job on the event thread, so events queued before it have run before the frame's
		// parts are read.
		SwingUtilities.invokeAndWait(() -> {});
		Container content = controls.getContentPane();
		assertTrue(content.getComponent(0) instanceof RPAL_robot_panel);
		assertTrue(content.getComponent(1) instanceof RPAL_webcam_panel);
		assertFalse("the login closes", login.isDisplayable());
	}

	@Test
	public void theResourcesAreFoundWhereTheFileSeparatorIsABackslash() throws Exception {
		String separator = System.getProperty("file.separator");
		System.setProperty("file.separator", "\\");
		try {
			StubState.onEdt(RPAL_login_form::new).dispose();
		} finally {
			System.setProperty("file.separator", separator);
		}
		// The expected path ends in "/" even though the separator was set to a backslash.
		assertEquals(new File("target/resources").getAbsolutePath() + "/", RPAL_login_form.decodedParent);
	}

	@Test
	public void closingSystemControlsEndsTheProgram() throws Exception {
		// The child gets the same class path and library path, and the game pad plugin through
		// jinput.plugins; its output is discarded so an unread pipe cannot hold it up.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-Djava.library.path=" + System.getProperty("java.library.path"), "-Djinput.plugins=StubGamePad",
				"-cp", System.getProperty("java.class.path"), "LoginTest").redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		boolean ended = p.waitFor(60, TimeUnit.SECONDS);
		p.destroyForcibly();
		// Checked before exitValue, which throws while the process has not ended.
		assertTrue("the program ends", ended);
		assertEquals(0, p.exitValue());
	}

	// the program closing System Controls, for the test above
	public static void main(String[] args) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			RPAL_command_form form = new RPAL_command_form();
			// If this closing event does not end the JVM, the parent's 60 s wait runs out and the
			// test fails.
			form.dispatchEvent(new WindowEvent(form, WindowEvent.WINDOW_CLOSING));
		});
	}

	private static void logIn(RPAL_login_form login, String user, String password) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Component part : StubState.parts(login.getContentPane())) {
				// JPasswordField extends JTextField, so it must be tested first or the password
				// field would get the user name.
				if (part instanceof JPasswordField)
					((JPasswordField) part).setText(password);
				else if (part instanceof JTextField)
					((JTextField) part).setText(user);
			}
		});
		// the wrong password's message box is modal: not waited for
		SwingUtilities.invokeLater(StubState.button(login.getContentPane(), "Submit")::doClick);
	}

	private static void assertRefused(RPAL_login_form login, String user, String password) throws Exception {
		logIn(login, user, password);
		// Up to about 10 s for a visible dialog; null on timeout fails the next assert.
		JDialog dialog = StubState.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isVisible())
					return (JDialog) w;
			return null;
		});
		assertNotNull(user + " / " + password + " is refused", dialog);
		// The option pane is the first child of the dialog's content pane.
		JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
		assertEquals("Username and/or password incorrect", pane.getMessage());
		SwingUtilities.invokeAndWait(dialog::dispose);
		assertNull(systemControls());
	}

	private static JFrame systemControls() {
		// isDisplayable skips frames already disposed, which Frame.getFrames still lists.
		for (Frame f : Frame.getFrames())
			if (f.isDisplayable() && "System Controls".equals(f.getTitle()))
				return (JFrame) f;
		return null;
	}
}
