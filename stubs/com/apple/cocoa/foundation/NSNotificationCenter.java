/* Stand-in for the Cocoa-Java bridge's notification centre: prints each posted notification's name on standard output. */
package com.apple.cocoa.foundation;

public class NSNotificationCenter {
	
	static NSNotificationCenter center = new NSNotificationCenter();
	
	public static NSNotificationCenter defaultCenter()
	{
		return center;
	}
	
	public void postNotification(String name, Object object)
	{
		System.out.println(name);
	}
}
