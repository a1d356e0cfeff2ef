/* Stand-in for the Cocoa-Java bridge's application: terminate ends the program. */
package com.apple.cocoa.application;

public class NSApplication {
	
	static NSApplication shared = new NSApplication();
	
	public static NSApplication sharedApplication()
	{
		return shared;
	}
	
	public void terminate(Object sender)
	{
		System.exit(0);
	}
}
