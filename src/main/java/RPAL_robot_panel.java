/*
 * Builds a five-button panel for driving the robot, where a click or a key press (arrow keys and
 * Enter) reaches one shared Action. That Action picks a branch by the button's text. Each branch
 * plays an audio clip and then calls the matching robotCommands method. The buttons sit in a
 * two-column GridBagLayout grid, with STOP spanning the bottom row.
 */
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

public class RPAL_robot_panel extends JPanel {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Single binding name shared by every button's input map and by the one action map they all
	 * use, so each key resolves to actionListener.
	 */
	private static final String ACTION_KEY = "theAction";
	
	private JButton btnRobot1,
					btnRobot2,
					btnRobot3,
					btnRobot4,
					btnRobot5;

	/**
	 * Holds only the clip from the latest press; each press replaces it.
	 */
	MP3 mp3;
	
	//Constructor for panel
	public RPAL_robot_panel()
	{
		// actionListener is a field initializer, so it is already set when initialize() binds it
		// here.
		initialize();
	}
	/**
	 * Initializes the panel
	 */
	private void initialize() {
		
		//Setup panel layout front-end
		setLayout(new GridBagLayout());
		
		//Setup buttons for robot panel
		btnRobot1 = new JButton("Move Forward");
		btnRobot2 = new JButton("Move Backward");
		btnRobot3 = new JButton("Turn Left");
		btnRobot4 = new JButton("Turn Right");
		btnRobot5 = new JButton("STOP");
		
		//Combine key binding with button activity
		KeyStroke up_arrow = KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0);
		// WHEN_IN_FOCUSED_WINDOW fires the binding whenever the window holding this panel has
		// focus, not only when this button does.
		InputMap inputMap = btnRobot1.getInputMap(JButton.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(up_arrow, ACTION_KEY);
		ActionMap actionMap = btnRobot1.getActionMap();
		actionMap.put(ACTION_KEY, actionListener);
		
		KeyStroke down_arrow = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
		inputMap = btnRobot2.getInputMap(JButton.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(down_arrow, ACTION_KEY);
		// Buttons 2 to 5 reuse btnRobot1's action map, so ACTION_KEY from any of their input maps
		// reaches the same action.
		btnRobot2.setActionMap(actionMap);
		
		KeyStroke left_arrow = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0);
		inputMap = btnRobot3.getInputMap(JButton.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(left_arrow, ACTION_KEY);
		btnRobot3.setActionMap(actionMap);
		
		KeyStroke right_arrow = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0);
		inputMap = btnRobot4.getInputMap(JButton.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(right_arrow, ACTION_KEY);
		btnRobot4.setActionMap(actionMap);
		
		KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
		inputMap = btnRobot5.getInputMap(JButton.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(enter, ACTION_KEY);
		btnRobot5.setActionMap(actionMap);
		
		//Add action listener to the buttons
		btnRobot1.addActionListener(actionListener);
		btnRobot2.addActionListener(actionListener);
		btnRobot3.addActionListener(actionListener);
		btnRobot4.addActionListener(actionListener);
		btnRobot5.addActionListener(actionListener);
		
		//Add buttons to robot panel
		addComponent(this, btnRobot1, 0, 0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH);
		addComponent(this, btnRobot2, 0, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH);
		addComponent(this, btnRobot3, 1, 0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH);
		addComponent(this, btnRobot4, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH);
		addComponent(this, btnRobot5, 0, 2, 2, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH);
		
	}
	/**
	 * Action listener for which button is pressed
	 */
	Action actionListener = new AbstractAction()
	{
		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent actionEvent) {
			// Key bindings also pass the bound button as the event source, so this cast holds for
			// keys as well as clicks.
			JButton btn = (JButton)actionEvent.getSource();

			// Dispatch depends on these labels matching the texts set in initialize(); renaming a
			// label in only one place stops its command from being sent.
			if (btn.getText() == "Move Forward")
				{
					System.out.println("Move Forward Clicked");
					try 
					{
							// Any exception from building or playing the clip is printed and
							// dropped, so the robot command below is still sent.
							mp3 = new MP3(RPAL_login_form.decodedParent + "moving_forward.mp3");
							mp3.play();
					} 
					catch (Exception ex) 
					{
						System.out.println("Exception from mp3" + ex);
					} 
					// This runs on the event thread and waits while errorCheck reads the spawned
					// process's output, so the panel is unresponsive until that output ends.
					robotCommands.moveForwardCmd();
				}
			else if (btn.getText() == "Move Backward")
				{
					System.out.println("Move Backward Clicked");
					try {
						mp3 = new MP3(RPAL_login_form.decodedParent + "backing_up.mp3");
						mp3.play();
					} 
					catch (Exception ex) 
					{
						System.out.println("Exception from mp3" + ex);
					} 
					robotCommands.moveBackwardCmd();
				}
			else if (btn.getText() == "Turn Right")
				{
					System.out.println("Turn Right Clicked");
					try 
					{
							mp3 = new MP3(RPAL_login_form.decodedParent + "turning_right.mp3");
							mp3.play();
					} 
					catch (Exception ex) 
					{
						System.out.println("Exception from mp3" + ex);
					} 
					robotCommands.turnRightCmd();
				}
			else if (btn.getText() == "Turn Left")
				{
					System.out.println("Turn Left Clicked");
					try {
							mp3 = new MP3(RPAL_login_form.decodedParent + "turning_left.mp3");
							mp3.play();
					} 
					catch (Exception ex) 
					{
						System.out.println("Exception from mp3" + ex);
					} 
					robotCommands.turnLeftCmd();
				}
			else if (btn.getText() == "STOP")
				{
					System.out.println("STOP Clicked");
					try {
							mp3 = new MP3(RPAL_login_form.decodedParent + "stopping.mp3");
							mp3.play();
					} 
					catch (Exception ex) 
					{
						System.out.println("Exception from mp3" + ex);
					} 
					robotCommands.stopCmd();
				}
		}
	};
	
	private static final int insetVal = 10;
	
	/**
	 * Sets up insets for the panel buttons
	 */
	private static final Insets insets = new Insets(insetVal, insetVal, insetVal, insetVal);
	
	/**
	 * Both weights are 1.0, so every cell shares extra space equally, and each button keeps a
	 * 10-pixel margin on all sides.
	 */
	private static void addComponent(Container container, Component component, int gridx, int gridy, int gridwidth,
			int gridheight, int anchor, int fill) {
		GridBagConstraints gbc = new GridBagConstraints(gridx, gridy, gridwidth, gridheight, 1.0, 1.0, anchor, fill,
				insets, 0, 0);
		container.add(component, gbc);
	}
}
