/*
 * STAND-IN for a game pad, on machines that have none. A JInput plugin, named by
 * -Djinput.plugins=StubGamePad, with one game pad that reads its state at each poll from
 * $STUB_STATE/gamepad, e.g. "y=-1 rx=1 b0=1": axes x, y, rx, ry from -1 to 1, pov (JInput's
 * POV values), buttons b0 to b7; what is not named is centred or released.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import net.java.games.input.AbstractComponent;
import net.java.games.input.AbstractController;
import net.java.games.input.Component;
import net.java.games.input.Controller;
import net.java.games.input.ControllerEnvironment;
import net.java.games.input.Event;
import net.java.games.input.Rumbler;

public class StubGamePad extends ControllerEnvironment {
	private static final Map<String, Float> state = new HashMap<String, Float>();
	private final Controller[] controllers = { new Pad() };

	public Controller[] getControllers() {
		return controllers;
	}

	public boolean isSupported() {
		return true;
	}

	static class Pad extends AbstractController {
		Pad() {
			super("Stand-in game pad", new Component[] {
				new Part("x", Component.Identifier.Axis.X), new Part("y", Component.Identifier.Axis.Y),
				new Part("rx", Component.Identifier.Axis.RX), new Part("ry", Component.Identifier.Axis.RY),
				new Part("pov", Component.Identifier.Axis.POV),
				new Part("b0", Component.Identifier.Button._0), new Part("b1", Component.Identifier.Button._1),
				new Part("b2", Component.Identifier.Button._2), new Part("b3", Component.Identifier.Button._3),
				new Part("b4", Component.Identifier.Button._4), new Part("b5", Component.Identifier.Button._5),
				new Part("b6", Component.Identifier.Button._6), new Part("b7", Component.Identifier.Button._7) },
				new Controller[0], new Rumbler[0]);
		}

		public Controller.Type getType() {
			return Controller.Type.GAMEPAD;
		}

		// reads $STUB_STATE/gamepad, "name=value" separated by blanks
		protected void pollDevice() throws IOException {
			Path file = Paths.get(System.getenv("STUB_STATE"), "gamepad");
			state.clear();
			if (!Files.exists(file))
				return;
			for (String pair : new String(Files.readAllBytes(file)).trim().split("\\s+")) {
				String[] kv = pair.split("=");
				if (kv.length == 2)
					state.put(kv[0], Float.parseFloat(kv[1]));
			}
		}

		protected boolean getNextDeviceEvent(Event event) {
			return false;
		}
	}

	static class Part extends AbstractComponent {
		private final String key;

		Part(String key, Component.Identifier id) {
			super(key, id);
			this.key = key;
		}

		public boolean isRelative() {
			return false;
		}

		protected float poll() {
			Float value = state.get(key);
			return (value == null) ? 0.0f : value;
		}
	}
}
