/*
 * Test helpers over the state folder named by STUB_STATE and over Swing windows. Tests clear the
 * folder, write inputs such as "gamepad" or "cameras", and take output files, waiting because
 * lines may appear after the triggering call returns. Clicks and form creation run on the event
 * thread and block until done.
 */
import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * What the stand-ins of stubs/ receive, in $STUB_STATE, and the windows' parts
 */
class StubState {
	/**
	 * STUB_STATE must be set, or Paths.get throws a NullPointerException and the class cannot
	 * load.
	 */
	static final Path DIR = Paths.get(System.getenv("STUB_STATE"));

	static void clear() throws Exception {
		Files.createDirectories(DIR);
		try (DirectoryStream<Path> files = Files.newDirectoryStream(DIR)) {
			// A non-empty subfolder makes Files.delete throw.
			for (Path p : files)
				Files.delete(p);
		}
	}

	static void write(String name, String text) throws Exception {
		Files.write(DIR.resolve(name), text.getBytes());
	}

	/**
	 * Waits for at least n lines in the file, and a little longer for any more, then takes them
	 */
	static List<String> take(String name, int n) throws Exception {
		Path p = DIR.resolve(name);
		// Gives up after about 10 s without failing; the caller's assertion then sees the short
		// list.
		waitFor(() -> lines(p).size() >= n ? true : null);
		// Lets further lines arrive; with n = 0 this is the whole wait.
		Thread.sleep(300);
		List<String> lines = lines(p);
		// Deleted so the next take sees only new lines.
		Files.deleteIfExists(p);
		return lines;
	}

	private static List<String> lines(Path p) throws Exception {
		return Files.exists(p) ? Files.readAllLines(p) : new ArrayList<String>();
	}

	/**
	 * Asks every 50 ms, for up to 10 s, until the answer is not null
	 */
	static <T> T waitFor(Callable<T> found) throws Exception {
		T answer = found.call();
		// One call up front and up to 200 more 50 ms apart, about 10 s; null means it timed out.
		for (int i = 0; i < 200 && answer == null; i++) {
			Thread.sleep(50);
			answer = found.call();
		}
		return answer;
	}

	static List<String> sorted(List<String> lines) {
		List<String> copy = new ArrayList<String>(lines);
		Collections.sort(copy);
		return copy;
	}

	static <T> T onEdt(Callable<T> job) throws Exception {
		// An array because the lambda cannot assign a local; a job's exception reaches the caller
		// wrapped in InvocationTargetException by invokeAndWait.
		Object[] result = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = job.call();
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		});
		@SuppressWarnings("unchecked") T t = (T) result[0];
		return t;
	}

	static void click(Container c, String text) throws Exception {
		// Found on the calling thread, clicked on the event thread; returns once the listeners
		// have run.
		SwingUtilities.invokeAndWait(button(c, text)::doClick);
	}

	static AbstractButton button(Container c, String text) {
		// Depth-first; the first exact text match wins.
		for (Component part : parts(c))
			if (part instanceof AbstractButton && text.equals(((AbstractButton) part).getText()))
				return (AbstractButton) part;
		throw new AssertionError("no button " + text);
	}

	static List<Component> parts(Container c) {
		List<Component> all = new ArrayList<Component>();
		for (Component part : c.getComponents()) {
			all.add(part);
			if (part instanceof Container)
				all.addAll(parts((Container) part));
		}
		return all;
	}

	/**
	 * Runs the job and gives what it printed
	 */
	static String printed(Callable<Object> job) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// System.out is shared, so output from other threads during the job is captured too;
		// finally restores it even if the job throws.
		System.setOut(new PrintStream(out, true));
		try {
			job.call();
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}
}
