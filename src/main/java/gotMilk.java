import com.apple.cocoa.application.NSAlertPanel;
import com.apple.cocoa.application.NSApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class gotMilk {
    
	public String whoDat = "";
	public String ctrlPath = "";
	
    public String withCookies(String v) 
    {
        /* Reads the iPod's serial number from its SysInfo file. */
        
        if (new File(v+"/iPod_Control/iTunes/SysInfo").exists())
        	ctrlPath = "/iPod_Control/iTunes/SysInfo";
        else
        	ctrlPath = "/iPod_Control/Device/SysInfo";
        
        try {
            BufferedReader anybuh = new BufferedReader(new FileReader(v+ctrlPath));
            String line = "";
            String serach = "pszSerialNumber: ";
            
            // Each matching line overwrites whoDat, so the last one wins; with no match, whoDat
            // keeps whatever an earlier call left, initially "".
            while ( ( line = anybuh.readLine() ) != null)
            {
                if (line.startsWith(serach))
                {
                    whoDat = line.substring(serach.length(), line.length());
                    whoDat = whoDat.trim();
                }
            }
            anybuh.close();
            
        } catch (IOException ioe) {
        	// On any read failure the user sees an alert, then the application is asked to
        	// terminate.
        	new NSAlertPanel();
        	NSAlertPanel.runAlert("Can't read iPod", "Your iPod is not supported.", "", "", "");
			NSApplication.sharedApplication().terminate(null);
        }
        
        return whoDat;
    }
    
	public String withCake(String whodis, String onus)
	{
		/* Hashes the given value with a salt using the md5 tool and returns the upper-cased digest. */
		
		String backTime = "";
		
		try {
		
			// The salt is appended before hashing; the onus parameter is not used.
			whodis += "-SALT_PLACEHOLDER";
			
			String[] krwantstotothat = new String[5];
  
			// md5 -q prints only the digest, and -s hashes the following string argument.
			krwantstotothat[0]="md5";
			krwantstotothat[1]="-q";
			krwantstotothat[2]="-s";
			krwantstotothat[3]=whodis;
			krwantstotothat[4]="| cut -d'=' -f2";
			
			int whoat;
						
			Process first = Runtime.getRuntime().exec(krwantstotothat);
			
			InputStream thestory = first.getInputStream();
			
			// Output is read one byte per char until end of stream; trim then drops the trailing
			// newline.
			while ( (whoat = thestory.read()) != -1)
				backTime = backTime+(char)whoat;
			
			backTime = backTime.toUpperCase().trim();
			thestory.close();
		} catch (IOException ioe) {
				new NSAlertPanel();
				NSAlertPanel.runAlert("This Mac does not appear to be supported by youPod.", "Please contact support@vendor.example, with the following info: "+ioe, "", "", "");
				NSApplication.sharedApplication().terminate(null);
		}
		
		return backTime;
	}
    
    public String getKeyVal(String keyMaster, String when)
    {
        String keyVal = "";
        try
        {
        	BufferedReader yerm = new BufferedReader(new FileReader(when+"/youPod/.aboutYou"));
        	String line = "";
        	
        	// Matching lines look like key, "=", value: "name=Bob" with key "name" gives "Bob";
        	// the last match wins.
        	while ( ( line = yerm.readLine() ) != null)
        		if (line.startsWith(keyMaster+"="))
                	keyVal = line.substring(keyMaster.length()+1, line.length());
            
            yerm.close();
        
        } catch (IOException f) {
        	/* Unreadable settings file: no value. */
        }
        
        return keyVal.trim();
    }
}
