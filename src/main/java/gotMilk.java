/*
 * Pulls data off a mounted iPod and derives values from it: withCookies finds the device's SysInfo
 * file and extracts the serial number, withCake hashes a string with the external md5 command, and
 * getKeyVal reads key=value settings from a youPod file on the device. withCookies leaves its
 * result in whoDat and the chosen SysInfo path in ctrlPath, so those fields keep the values from
 * the last call.
 */
import com.apple.cocoa.application.NSAlertPanel;
import com.apple.cocoa.application.NSApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class gotMilk {
    
	/**
	 * Holds the serial found by the last withCookies call. It stays "" when no line matches, so
	 * callers get an empty string rather than null.
	 */
	public String whoDat = "";
	/**
	 * Relative path of the SysInfo file that was read. The iTunes location is used when it exists;
	 * otherwise the Device location is used without checking that it exists.
	 */
	public String ctrlPath = "";
	
    public String withCookies(String podPath) 
    {
        /* Reads the iPod's serial number from its SysInfo file. */
        
        if (new File(podPath+"/iPod_Control/iTunes/SysInfo").exists())
        	ctrlPath = "/iPod_Control/iTunes/SysInfo";
        else
        	ctrlPath = "/iPod_Control/Device/SysInfo";
        
        try {
            BufferedReader reader = new BufferedReader(new FileReader(podPath+ctrlPath));
            String line = "";
            String serialPrefix = "pszSerialNumber: ";
            
            // Every line is scanned, so if several serial lines appear, the last one wins.
            while ( ( line = reader.readLine() ) != null)
            {
                if (line.startsWith(serialPrefix))
                {
                    whoDat = line.substring(serialPrefix.length(), line.length());
                    whoDat = whoDat.trim();
                }
            }
            reader.close();
            
        } catch (IOException ioe) {
        	// Any read failure, including a missing SysInfo file, shows an alert and asks the
        	// application to quit instead of returning an error.
        	new NSAlertPanel();
        	NSAlertPanel.runAlert("Can't read iPod", "Your iPod is not supported.", "", "", "");
			NSApplication.sharedApplication().terminate(null);
        }
        
        return whoDat;
    }
    
	public String withCake(String value, String onus)
	{
		/* Hashes the given value with a salt using the md5 tool and returns the upper-cased digest. */
		
		String digest = "";
		
		try {
		
			// The fixed suffix is added before hashing, so the digest differs from a plain md5 of
			// the input.
			value += "-SALT_PLACEHOLDER";
			
			String[] md5Command = new String[5];
  
			md5Command[0]="md5";
			md5Command[1]="-q";
			md5Command[2]="-s";
			md5Command[3]=value;
			md5Command[4]="| cut -d'=' -f2";
			
			int ch;
						
			Process md5Process = Runtime.getRuntime().exec(md5Command);
			
			InputStream output = md5Process.getInputStream();
			
			// The output is collected one byte at a time, and each byte is cast to a char.
			while ( (ch = output.read()) != -1)
				digest = digest+(char)ch;
			
			// Trimming drops the trailing newline of the tool's output, so a line like "ab12\n"
			// becomes "AB12".
			digest = digest.toUpperCase().trim();
			output.close();
		} catch (IOException ioe) {
				new NSAlertPanel();
				NSAlertPanel.runAlert("This Mac does not appear to be supported by youPod.", "Please contact support@vendor.example, with the following info: "+ioe, "", "", "");
				NSApplication.sharedApplication().terminate(null);
		}
		
		return digest;
	}
    
    public String getKeyVal(String keyMaster, String podPath)
    {
        String keyVal = "";
        try
        {
        	BufferedReader reader = new BufferedReader(new FileReader(podPath+"/youPod/.aboutYou"));
        	String line = "";
        	
        	// Matching lines look like key, "=", value: "name=Bob" with key "name" gives "Bob";
        	// the last match wins.
        	while ( ( line = reader.readLine() ) != null)
        		if (line.startsWith(keyMaster+"="))
                	keyVal = line.substring(keyMaster.length()+1, line.length());
            
            reader.close();
        
        } catch (IOException f) {
        	/* Unreadable settings file: no value. */
        }
        
        // Returns "" when the file is unreadable or no line has the key.
        return keyVal.trim();
    }
}
