/*
 * Lists only a camera that is not the expected device and expects each of five buttons to print
 * the plug-in message once and write no camera line.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class NoCameraTest {

	@Test
	public void withNoOrbitEveryCommandAsksForItAndNothingIsSent() throws Exception {
		StubState.clear();
		StubState.write("cameras", "video0   Other Camera (1234:5678)\n");
		RPAL_webcam_panel panel = new RPAL_webcam_panel();
		String out = StubState.printed(() -> {
			for (String button : Arrays.asList("Tilt Up", "Tilt Down", "Pan Right", "Pan Left", "Blank"))
				StubState.click(panel, button);
			return null;
		});
		// The -1 limit keeps a trailing empty part, so a message at the very end still counts.
		assertEquals(5, out.split("Please plug in Orbit webcam", -1).length - 1);
		assertEquals(0, StubState.take("camera", 0).size());
	}
}
