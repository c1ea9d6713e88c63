import java.io.BufferedInputStream;
import java.io.FileInputStream;

import javazoom.jl.player.Player;

/**
 * Plays an MP3 file with JLayer
 */
public class MP3 {
	private String filename;

	public MP3(String filename) {
		this.filename = filename;
	}

	/**
	 * Opens the file here, so a file that can't be opened throws to the caller, then plays it on
	 * its own thread so the caller is not held back
	 */
	public void play() throws Exception {
		final Player player = new Player(new BufferedInputStream(new FileInputStream(filename)));
		new Thread() {
			public void run() {
				try {
					player.play();
				} catch (Exception ex) {
					System.out.println("Exception playing " + filename + " " + ex);
				}
			}
		}.start();
	}
}
