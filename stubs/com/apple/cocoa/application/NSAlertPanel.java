/* Stand-in for the Cocoa-Java bridge's alert panel: prints the alert on standard error. */
package com.apple.cocoa.application;

public class NSAlertPanel {
	
	public static int runAlert(String title, String message, String defaultButton, String alternateButton, String otherButton)
	{
		System.err.println(title);
		System.err.println(message);
		return 1;
	}
}
