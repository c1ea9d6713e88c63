import java.awt.Font;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;

// Main RPAL form with webcam and robot panels embedded


public class RPAL_command_form extends JFrame{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;  //  @jve:visual-info  decl-index=0 visual-constraint="21,18"
	private WinListener winListener = new WinListener(this);
	
	private GamePadController gpController; // Object for the game pad controller inputs 
 	private static final int DELAY = 40;	// 25 times a second (milliseconds). Can change this to speed up the response of the game pad controller
 	private Timer pollTimer; // timer used for external devices - number of times per second (game pad controller)  
	
	/**
	 * This is the default constructor
	 */
	public RPAL_command_form() throws HeadlessException {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		int screenWidth = (int)toolkit.getScreenSize().getWidth();
		int screenHeight = (int)toolkit.getScreenSize().getHeight();
		int screenWidthDiv = screenWidth/4;
		this.setSize(screenWidthDiv, screenHeight);
        this.setContentPane(getJContentPane());
        this.setTitle("System Controls");
        this.addWindowListener(winListener);
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.setVisible(true);        
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			int cols = 1;
			int rows = 2;
			jContentPane.setLayout(new GridLayout(rows,cols));
			
			// Webcam panel
			RPAL_webcam_panel cam_panel = new RPAL_webcam_panel();
			RPAL_robot_panel  rbt_panel = new RPAL_robot_panel();
			
			Font titleFont = new Font("Arial", Font.BOLD, 24);
			TitledBorder camBorder = BorderFactory.createTitledBorder("Camera Controls");
			camBorder.setTitleJustification(TitledBorder.CENTER);
			camBorder.setTitleFont(titleFont);
			
			TitledBorder robotBorder = BorderFactory.createTitledBorder("Robot Controls");
			robotBorder.setTitleJustification(TitledBorder.CENTER);
			robotBorder.setTitleFont(titleFont);
			
			cam_panel.setBorder(camBorder);
			rbt_panel.setBorder(robotBorder);
			
			// Add the panels to the layout
			jContentPane.add(rbt_panel);
			jContentPane.add(cam_panel);
			
			gpController = new GamePadController();
			  if (gpController.controllerFound) {
			    gpController.printDetails();
			    startPolling();
			  } 
			  else{
				    System.out.println("No controller discovered!");
			  }
			
		}
		return jContentPane;
	}
	
	  protected void startPolling() {
		    ActionListener pollPerformer = new ActionListener() {
		      public void actionPerformed(ActionEvent e) {
		    	int compassDirXY;
		    	int compassDirRXRY;
		        try {
					gpController.poll(); // poll the controller for input
				} catch (Exception ex) {
					System.out.println( ex + " This is the startPolling() method of command_form");
				}
				gpController.getHatDir();
				compassDirXY = gpController.getXYStickDir();
				compassDirRXRY = gpController.getRXRYStickDir();
				boolean[] buttons = gpController.getButtons();
				
				camCommands.webcamController(compassDirXY, buttons);
				robotCommands.robotController(compassDirRXRY, buttons);
		        
		      } 
		    };
		    pollTimer = new Timer(DELAY, pollPerformer);
		    pollTimer.start();
		  }


}  //  @jve:visual-info  decl-index=0 visual-constraint="10,10"
