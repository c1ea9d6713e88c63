/*
 * Checks the robot panel's buttons and robotCommands.robotController against the lines left in the
 * "robot" state file, and that a clip reaches "speaker.raw". Each test starts from an emptied
 * folder, with decodedParent pointing at target/resources for the clips.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class RobotTest {
	/**
	 * Two entries, as getButtons gives at least two; index 1 is the second button.
	 */
	private static final boolean[] RELEASED = { false, false };
	private static final boolean[] BUTTON_2 = { false, true };

	@Before
	public void setUp() throws Exception {
		StubState.clear();
		RPAL_login_form.decodedParent = new File("target/resources").getAbsolutePath() + "/";
	}

	@Test
	public void moveForwardPlaysItsClipAndDrivesTheRobot() throws Exception {
		StubState.click(new RPAL_robot_panel(), "Move Forward");
		// Sorted because the two lines come in no fixed order.
		assertEquals(Arrays.asList("1 100 0", "2 0 0"), StubState.sorted(StubState.take("robot", 2)));
		assertNotNull("the clip reaches the speaker",
				StubState.waitFor(() -> Files.exists(StubState.DIR.resolve("speaker.raw")) ? true : null));
	}

	@Test
	public void aClipThatCannotBeOpenedIsToldAndTheRobotStillStops() throws Exception {
		RPAL_login_form.decodedParent = "/no such folder/";
		String out = StubState.printed(() -> {
			StubState.click(new RPAL_robot_panel(), "STOP");
			return null;
		});
		assertTrue(out.contains("Exception from mp3"));
		assertEquals(Arrays.asList("3 0 0"), StubState.take("robot", 1));
	}

	@Test
	public void eachGridCellSendsItsCommandOnceAndCentringStops() throws Exception {
		// Indexed by cell: rows 0 and 2 send 1 with 100 and -100, columns 0 and 2 send 2 with a
		// turn whose sign flips on the bottom row, so cell 6 gives -20 where cell 0 gives 20; cell
		// 4 sends 3.
		List<List<String>> cells = Arrays.asList(
				Arrays.asList("1 100 0", "2 20 0"), Arrays.asList("1 100 0", "2 0 0"), Arrays.asList("1 100 0", "2 -20 0"),
				Arrays.asList("2 20 0"), Arrays.asList("3 0 0"), Arrays.asList("2 -20 0"),
				Arrays.asList("1 -100 0", "2 -20 0"), Arrays.asList("1 -100 0", "2 0 0"), Arrays.asList("1 -100 0", "2 20 0"));
		for (int dir = 0; dir < 9; dir++) {
			robotCommands.robotController(dir, RELEASED);
			robotCommands.robotController(dir, RELEASED); // held: not sent again
			List<String> expected = cells.get(dir);
			// take returns every line present after its wait, so a repeat from the second call
			// would fail the comparison.
			assertEquals("cell " + dir, StubState.sorted(expected), StubState.sorted(StubState.take("robot", expected.size())));
		}
		robotCommands.robotController(4, RELEASED);
		assertEquals(Arrays.asList("3 0 0"), StubState.take("robot", 1));
	}

	@Test
	public void button2StopsTheRobotOnceAPress() throws Exception {
		for (int press = 0; press < 2; press++) {
			robotCommands.robotController(4, BUTTON_2);
			robotCommands.robotController(4, BUTTON_2);
			robotCommands.robotController(4, RELEASED);
			// Only the first held call sends a stop; release sends nothing.
			assertEquals(Arrays.asList("3 0 0"), StubState.take("robot", 1));
		}
	}
}
