/*
 * Runs the youMusic program found under atHome.rezPath on its own thread and waits for it to exit,
 * then posts the "gfdi" notification. If the launch fails, an alert is shown first.
 */
import com.apple.cocoa.application.NSAlertPanel;
import com.apple.cocoa.foundation.NSNotificationCenter;

import java.io.IOException;

class lac implements Runnable {
	public String rezPath;
	boolean pleaseWait = false;
	
	public void run() 
	{
		Process p = null;

		try 
		{
			String[] sysCommand = new String[1];
			sysCommand[0] = atHome.rezPath+"/youMusic";
			p = Runtime.getRuntime().exec( sysCommand );
			
			try {
				@SuppressWarnings("unused")
				String mountedPodNames = msJackson.device;
				// Blocks this thread until youMusic exits. An interrupt posts "gfdi" early, and it
				// is posted again below.
				p.waitFor();
			} catch (InterruptedException err) {
				NSNotificationCenter.defaultCenter().postNotification("gfdi", null);
			}
		}
		catch ( IOException err ) 
		{
			new NSAlertPanel();
			NSAlertPanel.runAlert("Problems with your Music", "youPod was not able to set up a music folder. The music on your iPod was not affected.", "", "", "");
			NSNotificationCenter.defaultCenter().postNotification("gfdi", null);
		}
		NSNotificationCenter.defaultCenter().postNotification("gfdi", null);
	}
}
