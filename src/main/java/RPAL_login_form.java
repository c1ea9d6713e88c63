/*
 * Shows a login window in which the Submit button, the Enter key and both text fields all run the
 * same credential check. The expected username and password come from the system properties
 * rpal.username and rpal.password, with a default used when either is unset. A match opens the
 * command form and disposes this window; any mismatch shows a modal error box. initialize also
 * works out a resources directory from where the class was loaded, keeps it in the static
 * decodedParent and loads the logo image from it.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.net.URLDecoder;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class RPAL_login_form extends JFrame{

	private static final long	serialVersionUID	= 1L;
	/**
	 * Key that links the Enter keystroke in the input map to actionListener in the action map.
	 */
	private static final String	ACTION_KEY	= "theAction";
	private JButton btnSubmit;
	private JLabel lblUsername;
	private JLabel lblPassword;
	private JTextField tbUsername;
	private JPasswordField tbPassword;
	private ImageIcon image_icon = null;
    private JLabel bull_img =null;
    /**
     * Directory path ending in "/resources/", set by initialize; being static, one value is shared
     * by every instance.
     */
    public static String decodedParent =null;
	public RPAL_login_form() {
		this.initialize();
	}
	
	// Allows the enter button to be used as the submit button
	Action actionListener = new AbstractAction(){
		private static final long	serialVersionUID	= 1L;
		
		public void actionPerformed(ActionEvent e){
			password_check_form_create();
		} 
	};
	
	// used with the submit button to verify whether the username/password are valid
	private void password_check_form_create() {
        
        String required_name = System.getProperty("rpal.username", "1");
        char[] origPassword = System.getProperty("rpal.password", "1").toCharArray();
        
        String username = this.tbUsername.getText();
        int origPasswordLength = origPassword.length;
        char[] enteredPassword = this.tbPassword.getPassword();
        int enteredPasswordLength = enteredPassword.length;
        
        // Lengths are compared first so the loop below can index both arrays without going out of
        // bounds, e.g. a stored "abc" against an entered "ab" fails here without looping.
        if  (((enteredPasswordLength == origPasswordLength) && (username != null ) ) && ((username.equals(required_name))) )
        {
            // Checks character by character and returns at the first mismatch, so the command form
            // opens only when every character matches.
            for (int i = 0; i < origPasswordLength; i++) {
                if (origPassword[i] != enteredPassword[i]) {
                	this.okMsgBox("Username and/or password incorrect");
                    return;
                }
            }
            // The command form builds and shows its own window; only then is this login window
            // released.
            new RPAL_command_form();
            this.dispose();
        }
        else {
        	this.okMsgBox("Username and/or password incorrect");
        }
        return;
    }
	
	// ---- Method to set up the GUI
	private void initialize() {
		
		int screenWidth = 400;
		int screenHeight = 300;
		
		this.setTitle("Lakeside Lab System Login");
		this.setSize(screenWidth, screenHeight);
		this.setLayout(new GridBagLayout()); // The GridBagLayout is incredibly useful for putting 
											 //    components in specifically sized locations
	
		// ------------ obtain the current directory of the java file for reading in files
		String path = RPAL_login_form.class.getProtectionDomain().getCodeSource().getLocation().getPath();
		String decodedPath = null;
		try {
			decodedPath = URLDecoder.decode(path, "UTF-8");
		} catch (Exception ex) {
			System.out.println("Error from URL conversion " + ex);
		}
		// A URL path separates with "/" on every system.
		int lastIndex = decodedPath.lastIndexOf("/");
		this.decodedParent = decodedPath.substring(0, lastIndex);
		// A directory location ends in "/", e.g. "/app/classes/": the first cut gives
		// "/app/classes", and this second cut gives "/app". The index taken from decodedParent is
		// valid for decodedPath because the two share that prefix.
		if (lastIndex + 1 == decodedPath.length()) {
			lastIndex = decodedParent.lastIndexOf("/");
			this.decodedParent = decodedPath.substring(0, lastIndex);
		}
		// ----------------------------
        this.decodedParent = this.decodedParent + "/resources/";
        // resource locations
        String img_res_path = "USF_Bull_small.jpg";
        
        image_icon = new ImageIcon(decodedParent + img_res_path);
        
        if(image_icon != null){
            bull_img = new JLabel(image_icon); 
            bull_img.setSize(50,50);
        }
        else{
              System.out.println("image_icon is null");
        } 

		btnSubmit = new JButton("Submit");

		// Define enter as the hot key
		KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
		// WHEN_IN_FOCUSED_WINDOW lets Enter submit whichever component in the window has focus.
		InputMap inputMap = btnSubmit.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		inputMap.put(enter, ACTION_KEY);
		ActionMap actionMap = btnSubmit.getActionMap();
		actionMap.put(ACTION_KEY, actionListener);
		
		btnSubmit.addActionListener(actionListener);
		
		lblUsername = new JLabel("Username");
		lblPassword = new JLabel("Password");
		
		tbUsername = new JTextField(14); // Visible length
		tbPassword = new JPasswordField(14);
		// Pressing Enter in either text field also triggers the check.
		tbUsername.addActionListener(actionListener);
		tbPassword.addActionListener(actionListener);
		
		addComponent(this, lblUsername, 		0, 0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE);
		addComponent(this, tbUsername,  		1, 0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE);
		addComponent(this, lblPassword, 		0, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE);
		addComponent(this, tbPassword, 			1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE);
		// Submit sits in column 2, row 0, with the image below it in row 1, to the right of the
		// labels and fields.
		addComponent(this, btnSubmit, 			2, 0, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH);
		addComponent(this, this.bull_img, 		2, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE);
		
		this.setDefaultCloseOperation(EXIT_ON_CLOSE);
        this.setVisible(true);
	}
	
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				
				// Load the JInput native library on Linux
				String Curr_OS= System.getProperty("os.name").toLowerCase();
				
				// os.name is lowercased first, so both "Linux" and Unix-style names match.
				if(Curr_OS.indexOf("nix") >= 0 || Curr_OS.indexOf("nux") >= 0){
					System.loadLibrary("jinput-linux");
					System.out.println("found library");	
				}
				new RPAL_login_form();
			}
		});
	}
	
	// GridBagLayout positional object
	private final static Insets insets = new Insets(0, 0, 0, 0);
	
	// GridBagLayout positional function
	private static void addComponent(Container container, Component component, int gridx, int gridy,
			int gridwidth, int gridheight, int anchor, int fill) {
		// Weights of 1.0 share extra space evenly across cells, with zero insets and no internal
		// padding.
		GridBagConstraints gbc = new GridBagConstraints(gridx, gridy, gridwidth, gridheight, 1.0, 1.0, anchor, fill,
				insets, 0, 0);
		container.add(component, gbc);
		
	}
	
	static void okMsgBox(String message)
	{
	    JOptionPane optionPane = new JOptionPane(message, JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION);
	    // The dialog is modal, so setVisible blocks the caller until the user dismisses the
	    // message.
	    JDialog dialog = optionPane.createDialog(optionPane, "Input Error");
	    dialog.setVisible(true);
	}

}
