/*
 * Feeds stick and button states through the "gamepad" state file and checks the grid cells read
 * from the pad, then that a command form sends robot and camera commands from the pad without the
 * test calling poll.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class GamePadTest {

	@Test
	public void sticksGiveTheRobotGrid() throws Exception {
		StubState.clear();
		GamePadController pad = new GamePadController();
		assertTrue(pad.controllerFound);
		String[] cells = { "x=-1 y=-1", "y=-0.9", "x=1 y=-1", "x=-0.5", "", "x=0.3", "x=-1 y=1", "y=1", "x=1 y=0.8",
				"x=0.15 y=-0.2", "x=-0.1 y=0.5" };
		// "x=0.15 y=-0.2" gives 4 because -0.2 is not below -0.2; "x=-0.1 y=0.5" moves only the
		// row, giving row 2, column 1, cell 7.
		int[] expected = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 4, 7 }; // the last two: within the dead zone
		for (int i = 0; i < cells.length; i++) {
			StubState.write("gamepad", cells[i]);
			// The file is read at poll, so the new state is seen only after this call.
			pad.poll();
			assertEquals(cells[i], expected[i], pad.getXYStickDir());
		}
	}

	@Test
	public void thePolledPadDrivesTheRobotAndTheCamera() throws Exception {
		StubState.clear();
		StubState.write("cameras", "video0   UVC Camera (046d:0994)\n");
		StubState.onEdt(RPAL_command_form::new);

		StubState.write("gamepad", "ry=-1");
		// Right stick forward is cell 1.
		assertEquals(Arrays.asList("1 100 0", "2 0 0"), StubState.sorted(StubState.take("robot", 2)));
		StubState.write("gamepad", "");
		assertEquals(Arrays.asList("3 0 0"), StubState.take("robot", 1));

		StubState.write("gamepad", "y=-1");
		assertEquals("video0 Tilt (Relative) -128", StubState.take("camera", 1).get(0));
		StubState.write("gamepad", "b0=1");
		assertTrue(StubState.take("camera", 3).containsAll(
				Arrays.asList("video0 Brightness 0", "video0 Saturation 0", "video0 Contrast 255")));
	}
}
