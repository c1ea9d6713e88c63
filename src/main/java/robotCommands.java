import java.io.IOException;

/**
 * Holds all of the commands that control a robot attached to the system
 */
public class robotCommands {
	private static final String forwardSpeed = "100",
							backwardSpeed = "-100",
							degreesLeft = "20",
							degreesRight = "-20",
							zeroChange = "0";
	private static final String dummyVal = " 0";
	/**
	 * Move Robot Forward
	 */
	 static void moveForwardCmd()
	{
		// exec(String) splits on whitespace. Per the messages here, 1 sets linear speed (±100), 2
		// sets turn rate (+20 left, -20 right) and 3 stops.
		String continuousMovement = "rostopic pub -1 chat Aria_pkg/Num -- 1 " + forwardSpeed + dummyVal;	//Moves the robot forward
		String turningZeroSpeed = "rostopic pub -1 chat Aria_pkg/Num -- 2 " + zeroChange + dummyVal;	//stops the robot from turning

		System.out.println("Move Forward");

		try {
			// Both publishes start without waiting, then the output of each is read. Zeroing
			// the turn means a previous turn does not carry into straight motion.
			Process p = Runtime.getRuntime().exec(continuousMovement);
			Process q = Runtime.getRuntime().exec(turningZeroSpeed);
	
			camCommands.errorCheck(p);
			camCommands.errorCheck(q);
		} catch (IOException ex) {
			System.out.println(ex + "Exception occured when running command");
		}
	}
	/**
	 * Move Robot Backward
	 */
	 static void moveBackwardCmd()
	{
		String continuousMovement = "rostopic pub -1 chat Aria_pkg/Num -- 1 " + backwardSpeed + dummyVal; //Moves the robot backwards	 
		String turningZeroSpeed = "rostopic pub -1 chat Aria_pkg/Num -- 2 " + zeroChange + dummyVal;	//stops the robot from turning

		System.out.println("Move Backward");
			 
		try {
			Process p = Runtime.getRuntime().exec(continuousMovement);
			Process q = Runtime.getRuntime().exec(turningZeroSpeed);
	
			camCommands.errorCheck(p);
			camCommands.errorCheck(q);
		} catch (IOException ex) {
			System.out.println("Exception occured when running command");
		}
	 }
	/**
	 * Turn the Robot Left
	 */
	 static void turnLeftCmd()
	{
		// Only the turn message is sent. No linear speed message is published here.
		String cmdToStartRobotTurning = "rostopic pub -1 chat Aria_pkg/Num -- 2 " + degreesLeft + dummyVal;

		System.out.println("Turn Left");

		try {
			Process p = Runtime.getRuntime().exec(cmdToStartRobotTurning);
			camCommands.errorCheck(p);
		} catch (IOException ex) {
			System.out.println("Exception occured when running command");
		}
	 }

	/**
	 * Turn the Robot Right
	 */
	 static void turnRightCmd()
	{
		String cmdToStartRobotTurning = "rostopic pub -1 chat Aria_pkg/Num -- 2 " + degreesRight + dummyVal;

		System.out.println("Turn Right");

		try {
			Process p = Runtime.getRuntime().exec(cmdToStartRobotTurning);
				
			camCommands.errorCheck(p);
		} catch (IOException ex) {
			System.out.println("Exception occured when running command");
		}
	 }	

	/**
	 * Stop the Robot when button is pressed
	 */
	 static void stopCmd()
	 {
		// dummyVal fills the third number that every Aria_pkg/Num message carries.
		String cmdToStopRobot = "rostopic pub -1 chat Aria_pkg/Num -- 3 " + zeroChange + dummyVal;
		
		System.out.println("STOP");
			 
		try {
			Process p = Runtime.getRuntime().exec(cmdToStopRobot);
			camCommands.errorCheck(p);
		} catch (IOException ex) { System.out.println("Exception occured when running command"); }
	 }
	 
	 static void moveForwardRightCmd()
		{
			String continuousMovement = "rostopic pub -1 chat Aria_pkg/Num -- 1 " + forwardSpeed + dummyVal;	//Moves the robot forward
			String turningWithSpeed = "rostopic pub -1 chat Aria_pkg/Num -- 2 " + degreesRight + dummyVal;	//turns the robot right
	
			System.out.println("Move Forward");
	
			try {
				Process p = Runtime.getRuntime().exec(continuousMovement);
				Process q = Runtime.getRuntime().exec(turningWithSpeed);
		
				camCommands.errorCheck(p);
				camCommands.errorCheck(q);
			} catch (IOException ex) {
				System.out.println("Exception occured when running command");
			}
		}
	 
	 static void moveForwardLeftCmd()
		{
			String continuousMovement = "rostopic pub -1 chat Aria_pkg/Num -- 1 " + forwardSpeed + dummyVal;	//Moves the robot forward
			String turningWithSpeed = "rostopic pub -1 chat Aria_pkg/Num -- 2 " + degreesLeft + dummyVal;	//turns the robot left
	
			System.out.println("Move Forward");
	
			try {
				Process p = Runtime.getRuntime().exec(continuousMovement);
				Process q = Runtime.getRuntime().exec(turningWithSpeed);
		
				camCommands.errorCheck(p);
				camCommands.errorCheck(q);
			} catch (IOException ex) {
				System.out.println("Exception occured when running command");
			}
		}
	 
	 static void moveBackwardLeftCmd()
		{
			String continuousMovement = "rostopic pub -1 chat Aria_pkg/Num -- 1 " + backwardSpeed + dummyVal;	//Moves the robot backwards
			// The turn rate here is -20, the same value turnRightCmd sends.
			String turningWithSpeed = "rostopic pub -1 chat Aria_pkg/Num -- 2 " + degreesRight + dummyVal;	//turns the robot
	
			System.out.println("Move Backward");
	
			try {
				Process p = Runtime.getRuntime().exec(continuousMovement);
				Process q = Runtime.getRuntime().exec(turningWithSpeed);
		
				camCommands.errorCheck(p);
				camCommands.errorCheck(q);
			} catch (IOException ex) {
				System.out.println("Exception occured when running command");
			}
		}
	 
	 static void moveBackwardRightCmd()
		{
			String continuousMovement = "rostopic pub -1 chat Aria_pkg/Num -- 1 " + backwardSpeed + dummyVal;	//Moves the robot backwards
			// The turn rate here is 20, the same value turnLeftCmd sends.
			String turningWithSpeed = "rostopic pub -1 chat Aria_pkg/Num -- 2 " + degreesLeft + dummyVal;	//turns the robot
	
			System.out.println("Move Backward");
	
			try {
				Process p = Runtime.getRuntime().exec(continuousMovement);
				Process q = Runtime.getRuntime().exec(turningWithSpeed);
		
				camCommands.errorCheck(p);
				camCommands.errorCheck(q);
			} catch (IOException ex) {
				System.out.println("Exception occured when running command");
			}
		}
	 
	/**
	 * currState starts at 4 (centred), so a centred first call sends nothing. Each command is sent
	 * only when the direction changes, so holding a direction does not re-publish.
	 */
	private static boolean alreadyStopped = true;
	private static boolean lastPress;
	private static int currState = 4;
	/**
	 * compassDir is a 3×3 grid read row by row, index = row × 3 + column: 0 to 2 forward, 3 to 5
	 * left/centre/right, 6 to 8 backward. Values outside 0 to 8 change nothing.
	 */
	protected static void robotController(int compassDir, boolean[] buttons) {
		switch (compassDir)
		{
			case 0:
			{	//move forward and left
				if(currState != 0)
				{
					robotCommands.moveForwardLeftCmd();
					currState = 0;
				}
				break;
			}
			case 1:
			{	//move forward command
				if(currState != 1)
				{
					robotCommands.moveForwardCmd();
					currState = 1;
				}
				break;
			}
			case 2:
			{	//move forward and right
				if(currState != 2)
				{
					robotCommands.moveForwardRightCmd();
					currState = 2;
				}
				break;
			}
			case 3:
			{	//turn left command
				if(currState != 3)
				{
					robotCommands.turnLeftCmd();
					currState = 3;
				}
				break;
			}
			case 4:
			{	//centered: stop robot
				if(currState != 4) {
					robotCommands.stopCmd();
					currState = 4;
				}
				break;
			}
			case 5:
			{	//turn right command
				if(currState != 5) {
					robotCommands.turnRightCmd();
					currState = 5;
				}
				break;
			}
			case 6:
			{	//move backward and left
				if(currState != 6) {
					robotCommands.moveBackwardLeftCmd();
					currState = 6;
				}
				break;
			}
			case 7:
			{	//move backward command
				if(currState != 7) {
					robotCommands.moveBackwardCmd();
					currState = 7;
				}
				break;
			}
			case 8:
			{	//move backward and right
				if(currState != 8) {
					robotCommands.moveBackwardRightCmd();
					currState = 8;
				}
				break;
			}
			default:
			{
				break;				
			}
		}
			
		//Button 2 : stop robot
		if(lastPress!=buttons[1]) {
			if(buttons[1] && (!alreadyStopped)) {				
				robotCommands.stopCmd();
				alreadyStopped = true;
			} else if(buttons[1] && (alreadyStopped)) {	//button is now pressed but another check of the new state
				robotCommands.stopCmd();
				alreadyStopped = false;
			}
			lastPress = buttons[1];
		}
		
	}
}
