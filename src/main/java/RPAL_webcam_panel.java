import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * This panel is the command panel that shows tilt/pan commands
 */
public class RPAL_webcam_panel extends JPanel { 
	private static final long serialVersionUID = 1L;
	private static final String ACTION_KEY = "theAction";
	
	/**
	 * last_pressed is null until the first action. It holds the button whose action ran last, by
	 * click or by key.
	 */
	private JButton btn_tilt_up, 
			btn_tilt_down, 
			btn_pan_right,
			btn_pan_left,
			btn_blank,
			last_pressed;

	
	/**
	 * last_pressed and pressed_again help with checking if the key event is being pressed or pressed multiple times. 
	 * This is used to increase panning speed when the same button is pressed repeatedly. 
	 * btn_blank button switches to unblank on second click
	 * pressed_again acts as a counter to check if the key is being pressed repeatedly
	 */
	private int pressed_again;
		
	/**
	 * Constructor for panel
	 * Calls initialize function
	 */
	public RPAL_webcam_panel() {
		initialize();
	}

	/**
	 * Sets up web camera panel through calling addComponent methods for each button
	 * Assigns keys to buttons
	 * Calls setupOrbitDeviceValue() function
	 **/
	private void initialize() {
		//Setup panel layout front-end
		setLayout(new GridBagLayout());
		
		//Setup buttons for web camera panel
		btn_tilt_up = new JButton("Tilt Up");
		btn_tilt_down = new JButton("Tilt Down");
		btn_pan_right = new JButton("Pan Right");
		btn_pan_left = new JButton("Pan Left");
		btn_blank = new JButton("Blank");
		
		//Combine key binding with button activity
		KeyStroke key_O = KeyStroke.getKeyStroke(KeyEvent.VK_O, 0);
		// Keys O, L, comma, period and M are bound while the window is focused. The other buttons
		// share this action map, so all five keys reach the same Action.
		InputMap inputMap = btn_tilt_up.getInputMap(JButton.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(key_O, ACTION_KEY);
		ActionMap actionMap = btn_tilt_up.getActionMap();
		actionMap.put(ACTION_KEY, actionListener);
		
		KeyStroke key_L = KeyStroke.getKeyStroke(KeyEvent.VK_L, 0);
		inputMap = btn_tilt_down.getInputMap(JButton.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(key_L, ACTION_KEY);
		btn_tilt_down.setActionMap(actionMap);
		
		KeyStroke key_comma = KeyStroke.getKeyStroke(KeyEvent.VK_COMMA, 0);
		inputMap = btn_pan_left.getInputMap(JButton.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(key_comma, ACTION_KEY);
		btn_pan_left.setActionMap(actionMap);
		
		KeyStroke key_period = KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD, 0);
		inputMap = btn_pan_right.getInputMap(JButton.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(key_period, ACTION_KEY);
		btn_pan_right.setActionMap(actionMap);
		
		KeyStroke key_M = KeyStroke.getKeyStroke(KeyEvent.VK_M, 0);
		inputMap = btn_blank.getInputMap(JButton.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(key_M, ACTION_KEY);
		btn_blank.setActionMap(actionMap);
	
		//Add action listener to the buttons
		btn_tilt_up.addActionListener(actionListener);
		btn_tilt_down.addActionListener(actionListener);
		btn_pan_left.addActionListener(actionListener);
		btn_pan_right.addActionListener(actionListener);
		btn_blank.addActionListener(actionListener);
			
		//Add buttons to web camera panel
		addComponent(this, btn_tilt_up, 0, 0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH);
		addComponent(this, btn_tilt_down, 0, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH);
		addComponent(this, btn_pan_right, 1, 0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH);
		addComponent(this, btn_pan_left, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH);
		addComponent(this, btn_blank, 0, 2, 2, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH);
		
		// Camera detection runs once, while the panel is built, and blocks until uvcdynctrl's
		// output ends. If no device is found, every camera command only prints a message.
		camCommands.setupOrbitDeviceValue();
	}
	
	/**
	 * Action Listener needed to construct the functionality of each key and button, including faster pan on repeated presses.
	 **/
	Action actionListener = new AbstractAction()
	{
		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent actionEvent) {
			JButton btn = (JButton)actionEvent.getSource();
			int speed = 0;
			// All buttons share the counter. Example: four Pan Right presses in a row give
			// pressed_again 0, 1, 2, 3, so only the fourth press onward is fast. Any other button
			// resets it.
			if(last_pressed == btn)
			{
				pressed_again++;
				if(pressed_again >= 3)
					speed = 1;
				else
					speed = 0;
			}
			else
			{
				last_pressed = btn;
				pressed_again = 0;
				speed = 0;
			}
			// Only the pan commands take speed. Tilt and blank presses still move the counter.
			if (btn.getText() == "Tilt Up")
				{
					System.out.println("Tilt Up Clicked");
					camCommands.tiltUpCmd();
				}
			else if (btn.getText() == "Tilt Down")
				{
					System.out.println("Tilt Down Clicked");
					camCommands.tiltDownCmd();
				}
				else if (btn.getText() == "Pan Right")
				{
					System.out.println("Pan Right Clicked");
					camCommands.panRightCmd(speed);
				}
				else if (btn.getText() == "Pan Left")
				{
					System.out.println("Pan Left Clicked");
					camCommands.panLeftCmd(speed);
				}
				else if (btn.getText() == "Blank")
				{
					System.out.println("Blank Clicked");
					camCommands.blankCmd();
					// The label is the only blank state this panel keeps. The next press of this
					// button takes the Unblank branch.
					btn_blank.setText("Unblank");
				}
				else if (btn.getText() == "Unblank")
				{
					System.out.println("Unblank Clicked");
					camCommands.unblankCmd();
					btn_blank.setText("Blank");
				}
		}
	};

	private static final int insetVal = 10;

	/**
	 * Sets up insets for the panel buttons
	 **/
	private static final Insets insets = new Insets(insetVal, insetVal, insetVal, insetVal);

	/**
	 * adds new components (i.e. button) to the web camera panel
	 * sets GridBagConstraints to dynamically accommodate any layout configurations
	 **/
	private static void addComponent(Container container, Component component, int gridx, int gridy, int gridwidth,
			int gridheight, int anchor, int fill) {
		// Weights of 1.0 share extra space evenly, and fill BOTH stretches each button to its
		// cell.
		GridBagConstraints gbc = new GridBagConstraints(gridx, gridy, gridwidth, gridheight, 1.0, 1.0, anchor, fill,
				insets, 0, 0);
		container.add(component, gbc);
	}	
}
