import java.util.ArrayList;

import net.java.games.input.Component;
import net.java.games.input.Controller;
import net.java.games.input.ControllerEnvironment;

/**
 * Reads a game pad through JInput. Stick and hat directions are given in the 3x3 grid of
 * robotCommands.robotController: index = row × 3 + column, row 0 forward, column 0 left, 4 centred
 */
public class GamePadController {
	private static final float DEAD_ZONE = 0.2f; // stick values within this of 0 count as centred

	// POV values in grid order
	private static final float[] HAT_GRID = {
		Component.POV.UP_LEFT, Component.POV.UP, Component.POV.UP_RIGHT,
		Component.POV.LEFT, Component.POV.OFF, Component.POV.RIGHT,
		Component.POV.DOWN_LEFT, Component.POV.DOWN, Component.POV.DOWN_RIGHT };

	public boolean controllerFound = false;
	private Controller controller;
	private Component xAxis, yAxis, rxAxis, ryAxis, hat;
	private Component[] buttons;

	/**
	 * Takes the first game pad or stick of the default environment
	 */
	public GamePadController() {
		for (Controller c : ControllerEnvironment.getDefaultEnvironment().getControllers()) {
			if (c.getType() == Controller.Type.GAMEPAD || c.getType() == Controller.Type.STICK) {
				controller = c;
				controllerFound = true;
				break;
			}
		}
		if (!controllerFound)
			return;
		xAxis = controller.getComponent(Component.Identifier.Axis.X);
		yAxis = controller.getComponent(Component.Identifier.Axis.Y);
		rxAxis = controller.getComponent(Component.Identifier.Axis.RX);
		ryAxis = controller.getComponent(Component.Identifier.Axis.RY);
		hat = controller.getComponent(Component.Identifier.Axis.POV);
		ArrayList<Component> found = new ArrayList<Component>();
		for (Component c : controller.getComponents()) {
			if (c.getIdentifier() instanceof Component.Identifier.Button)
				found.add(c);
		}
		buttons = found.toArray(new Component[0]);
	}

	public void printDetails() {
		System.out.println("Game pad: " + controller.getName() + " (" + controller.getType() + ")");
		for (Component c : controller.getComponents())
			System.out.println("  " + c.getName() + " [" + c.getIdentifier() + (c.isAnalog() ? ", analog]" : "]"));
	}

	public void poll() {
		controller.poll();
	}

	public int getHatDir() {
		if (hat != null) {
			float pov = hat.getPollData();
			for (int i = 0; i < HAT_GRID.length; i++) {
				if (pov == HAT_GRID[i])
					return i;
			}
		}
		return 4;
	}

	// left stick
	public int getXYStickDir() {
		return stickDir(xAxis, yAxis);
	}

	// right stick
	public int getRXRYStickDir() {
		return stickDir(rxAxis, ryAxis);
	}

	/**
	 * The callers read buttons 0 and 1, so there are always at least two
	 */
	public boolean[] getButtons() {
		boolean[] states = new boolean[Math.max(2, buttons.length)];
		for (int i = 0; i < buttons.length; i++)
			states[i] = buttons[i].getPollData() != 0.0f;
		return states;
	}

	// JInput gives a stick pushed forward as a negative y, and to the left as a negative x
	private static int stickDir(Component x, Component y) {
		return gridStep(y) * 3 + gridStep(x);
	}

	private static int gridStep(Component axis) {
		float v = (axis == null) ? 0.0f : axis.getPollData();
		if (v < -DEAD_ZONE)
			return 0;
		if (v > DEAD_ZONE)
			return 2;
		return 1;
	}
}
