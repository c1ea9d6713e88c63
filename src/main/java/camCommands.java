import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Holds all of the commands that control a camera attached to the system
 */
public class camCommands 
{
	/**
	 * Holds a uvcdynctrl device argument such as "-dvideo0". It is null until setup finds the
	 * camera, and "" if the matching line names none of video0 to video3.
	 */
	private static String deviceVal = null; /* Used to set Orbit webcam device name and save for future use */
	
	/*
	 * Used to update which device is the webcam
	 */
	static void deviceSet(String deviceVal_)
	{
		deviceVal = deviceVal_;
	}
	
	/*
	 * Used as a subfunction that is called at the end of every command
	 * Checks process and prints its output and any error messages received
	 * @param p Process based on command called
	 */
	static void errorCheck(Process p)	
	{
		// Reads standard output to its end, then standard error. The call blocks until the process
		// closes its output.
		String s=null;
		try {
			BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));
			BufferedReader stdError = new BufferedReader(new InputStreamReader(p.getErrorStream()));

			//Check output
			System.out.println("Here is the standard output of the command:\n");
			while ((s = stdInput.readLine()) != null) {
				System.out.println(s);
			}

			//Check error
			System.out.println("Here is the standard error of the command (if any):\n");
			while ((s = stdError.readLine()) != null) {
				System.out.println(s);
			}
		}
		catch(IOException ex)
		{
			System.out.println("Exception occured, output not printed");
		}
	}
	
	/**
	 * Tilt Up command 
	 * Tilts the camera one default increment upward 
	 * There is no check for upper limit of tilt
	 */
	static void tiltUpCmd() {
		
		// A null or empty device means no camera was found, and the command is skipped.
		if(deviceVal == null || deviceVal == "")
			System.out.println("Please plug in Orbit webcam");
		else {
			// An argument array keeps "Tilt (Relative)" as one argument despite its space. "--"
			// stops a value such as -128 from being read as an option.
			String[] cmdForTerminal = {"uvcdynctrl",deviceVal,"-s","Tilt (Relative)","--","-128"};
			
			try {
				Process p = Runtime.getRuntime().exec(cmdForTerminal);
				errorCheck(p);
			} catch (IOException ex) 
			{System.out.println("Exception occured when running command");}
		}
	}

	/**
	 * Tilt Down command 
	 * Tilts the camera one default increment downward 
	 * There is no check for lower limit of tilt
	 */
	static void tiltDownCmd() {
		
		if(deviceVal == null || deviceVal == "")
			System.out.println("Please plug in Orbit webcam");
		else {
			String[] cmdForTerminal = {"uvcdynctrl",deviceVal,"-s","Tilt (Relative)","--","128"};
			
			try {
				Process p = Runtime.getRuntime().exec(cmdForTerminal);
				errorCheck(p);
			} catch (IOException ex) 
			{System.out.println("Exception occured when running command");}
		}
	}

	/**
	 * Pan Left command
	 * Pans the camera one default increment to the left 
	 * There is no check for left limit of Pan
	 * @param speed integer for increased and decreased pan speed
	 */
	static void panLeftCmd(int speed) {
		
		if(deviceVal == null || deviceVal == "")
			System.out.println("Please plug in Orbit webcam");
		else {
			String[] cmdSlow = {"uvcdynctrl",deviceVal,"-s","Pan (Relative)","--","-128"};
			// The fast step is five times the slow one: 640 = 5 × 128. Left uses negative values,
			// right uses positive.
			String[] cmdFast = {"uvcdynctrl",deviceVal,"-s","Pan (Relative)","--","-640"};
			
			try {
				Process p;
				// Zero or any negative speed gives the slow step. Any positive speed gives the
				// fast step.
				if(speed <= 0)
					p = Runtime.getRuntime().exec(cmdSlow);
				else
					p = Runtime.getRuntime().exec(cmdFast);
					
				errorCheck(p);
			} catch (IOException ex) 
			{System.out.println("Exception occured when running command");}
		}
	}

	/**
	 * Pan Right command 
	 * Pans the camera one Default increment to the right
	 * There is no check for right limit of Pan
	 * @param speed integer for increased and decreased pan speed
	 */
	static void panRightCmd(int speed) {
		
		if(deviceVal == null || deviceVal == "")
			System.out.println("Please plug in Orbit webcam");
		else {
			String[] cmdSlow = {"uvcdynctrl",deviceVal,"-s","Pan (Relative)","--","128"};
			String[] cmdFast = {"uvcdynctrl",deviceVal,"-s","Pan (Relative)","--", "640"};
			
			try {
				Process p;
				if(speed <= 0)
					p = Runtime.getRuntime().exec(cmdSlow);
				else
					p = Runtime.getRuntime().exec(cmdFast);
					
				errorCheck(p);
			} catch (IOException ex) 
			{System.out.println("Exception occured when running command");}
		}
	}

	/**
	 * Blank command 
	 * Blanks the webcam view to black screen by lowering brightness and saturation and raising contrast
	 */
	static void blankCmd() {
		
		if(deviceVal == null || deviceVal == "")
			System.out.println("Please plug in Orbit webcam");
		else {
			String[] lowerBrightness = {"uvcdynctrl",deviceVal,"-s","Brightness","--","0"};
			String[] lowerSaturation = {"uvcdynctrl",deviceVal,"-s","Saturation","--","0"};
			String[] raiseContrast = {"uvcdynctrl",deviceVal,"-s","Contrast","--","255"};
			
			try {
				// The three processes start back to back without waiting. Only the contrast
				// process's output is read.
				Process p = Runtime.getRuntime().exec(lowerBrightness);
				p = Runtime.getRuntime().exec(lowerSaturation);
				p = Runtime.getRuntime().exec(raiseContrast);
				
				errorCheck(p);
			} catch (IOException ex) 
			{System.out.println("Exception occured when running command");}
		}
	}
	
	
	/**
	 * Unblank command 
	 * Unblanks the webcam view by resetting brightness, saturation and contrast to fixed values
	 */
	static void unblankCmd() {
		
		if(deviceVal == null || deviceVal == "")
			System.out.println("Please plug in Orbit webcam");
		else {
			// Fixed values are restored, 128, 32 and 32, not whatever the camera had before
			// blanking.
			String[] rstBrightness = {"uvcdynctrl",deviceVal,"-s","Brightness","--","128"};
			String[] rstSaturation = {"uvcdynctrl",deviceVal,"-s","Saturation","--","32"};
			String[] rstContrast = {"uvcdynctrl",deviceVal,"-s","Contrast","--","32"};
			
			try {
				Process p = Runtime.getRuntime().exec(rstBrightness);
				p = Runtime.getRuntime().exec(rstSaturation);
				p = Runtime.getRuntime().exec(rstContrast);
				
				errorCheck(p);
			} catch (IOException ex) 
			{System.out.println("Exception occured when running command");}
		}
	}
	
	/**
	 * Every line of "uvcdynctrl -l" that holds the ID string sets the device, so a later match
	 * overrides an earlier one.
	 */
	protected static void setupOrbitDeviceValue()	/* FOR INITIAL SETUP ONLY */
	{
		String str=null;
		String cmdForTerminal = "uvcdynctrl -l";
		
		try
		{
			Process p = Runtime.getRuntime().exec(cmdForTerminal);
			BufferedReader stdInput = new BufferedReader(new InputStreamReader(p.getInputStream()));	
			System.out.println("Here is the standard output of the command:\n");
				
			while ((str = stdInput.readLine()) != null) {
				System.out.println(str);
				if(str.contains("046d:0994")) 
				{
					if(str.contains("video0"))
						deviceSet("-dvideo0");
					
					else if(str.contains("video1"))
						deviceSet("-dvideo1");
					
					else if(str.contains("video2"))
						deviceSet("-dvideo2");
					
					else if(str.contains("video3"))
						deviceSet("-dvideo3");
					else 
						deviceSet("");
				}
			}
		}
		catch(IOException ex) {System.out.println("Exception occured when running command");}
		
	}
	/**
	 * This is tracked apart from the Blank button's label on the webcam panel, so the two can
	 * disagree.
	 */
	private static boolean alreadyBlank = false;
	private static boolean lastPress;

	/**
	 * Only directions 1, 3, 5 and 7 move the camera, always at slow speed. Each call re-sends, so
	 * a held direction steps the camera on every call.
	 */
	protected static void webcamController(int compassDir, boolean[] buttons) {
		switch(compassDir)
		{
			case 1:
			{	//tilt up
				camCommands.tiltUpCmd();
				break;
			}
			case 3:
			{	//pan left
				camCommands.panLeftCmd(0);
				break;
			}
			case 5:
			{	//pan right
				camCommands.panRightCmd(0);
				break;
			}
			case 7:
			{	//tilt down
				camCommands.tiltDownCmd();
				break;
			}
			default:
			{
				break;				
			}
		}
			
		//Button 1 : blank screen
		if(lastPress!=buttons[0]) {
			if(buttons[0] && (!alreadyBlank)) {				
				camCommands.blankCmd();
				alreadyBlank = true;
			} else if(buttons[0] && (alreadyBlank)) {	//button is now pressed but another check of the new state
				camCommands.unblankCmd();
				alreadyBlank = false;
			}
			lastPress = buttons[0];
		}
	}

}
