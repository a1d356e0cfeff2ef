/*
 * Reads the error stream of the process held in msJackson.yuGo on its own thread. It posts
 * "closeDown" once a line starting with "Scanned" appears and then stops reading. If the stream
 * ends first, nothing is posted.
 */
import com.apple.cocoa.foundation.NSNotificationCenter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

class tunesUp implements Runnable {
	
	public void run() 
	{

		BufferedReader stdInput = null;
		BufferedReader stdError = null;
		
		try {
					stdInput = new BufferedReader(new InputStreamReader(msJackson.yuGo.getInputStream()));
					stdError = new BufferedReader(new InputStreamReader(msJackson.yuGo.getErrorStream()));
					
					String s = null;
					
					while ((s = stdError.readLine()) != null)
						 if (s.startsWith("Scanned")) {
							 NSNotificationCenter.defaultCenter().postNotification("closeDown", null);
							 break;
						 }
		} catch (IOException err) {
			err.printStackTrace();
		}
	}
}
