/*
 * Clicks the webcam panel's buttons and checks the lines its commands leave in the "camera" state
 * file; each test starts from an emptied folder listing two cameras, where only video2 is expected
 * to be addressed.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class CameraTest {
	private RPAL_webcam_panel panel;

	@Before
	public void setUp() throws Exception {
		StubState.clear();
		StubState.write("cameras", "video1   Other Camera (1234:5678)\nvideo2   UVC Camera (046d:0994)\n");
		panel = new RPAL_webcam_panel();
	}

	@Test
	public void tiltReachesTheOrbitsDevice() throws Exception {
		StubState.click(panel, "Tilt Up");
		StubState.click(panel, "Tilt Down");
		assertEquals(Arrays.asList("video2 Tilt (Relative) -128", "video2 Tilt (Relative) 128"), StubState.take("camera", 2));
	}

	@Test
	public void panTurnsFastFromTheFourthPressInARow() throws Exception {
		// The first three presses move by 128 and the fourth and fifth by 640; turning to Pan Left
		// drops back to -128.
		for (int i = 0; i < 5; i++)
			StubState.click(panel, "Pan Right");
		StubState.click(panel, "Pan Left");
		String pan = "video2 Pan (Relative) ";
		assertEquals(Arrays.asList(pan + "128", pan + "128", pan + "128", pan + "640", pan + "640", pan + "-128"),
				StubState.take("camera", 6));
	}

	@Test
	public void blankAndUnblankSetTheImageAndToggleTheLabel() throws Exception {
		StubState.click(panel, "Blank");
		// Sorted because the three settings arrive in no fixed order.
		assertEquals(Arrays.asList("video2 Brightness 0", "video2 Contrast 255", "video2 Saturation 0"),
				StubState.sorted(StubState.take("camera", 3)));
		StubState.click(panel, "Unblank");
		assertEquals(Arrays.asList("video2 Brightness 128", "video2 Contrast 32", "video2 Saturation 32"),
				StubState.sorted(StubState.take("camera", 3)));
		// Throws AssertionError unless a button reads "Blank" again.
		StubState.button(panel, "Blank"); // relabelled
	}
}
