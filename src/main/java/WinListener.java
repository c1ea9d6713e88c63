import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Window listener for the main RPAL form, whose close operation is DO_NOTHING_ON_CLOSE:
 * closing the form ends the program
 */
public class WinListener extends WindowAdapter {
	private JFrame frame;

	public WinListener(JFrame frame) {
		this.frame = frame;
	}

	public void windowClosing(WindowEvent e) {
		frame.dispose();
		System.exit(0);
	}
}
