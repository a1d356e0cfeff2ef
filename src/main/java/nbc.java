/*
 * Copies a file or a whole directory tree on its own thread and reports through notifications.
 * Directory mode sets atHome.nbcDone when the copy completes, posts "copyOver" after each
 * directory unless quiet, and also posts it on failure. Single-file mode posts only on failure.
 */
import com.apple.cocoa.foundation.NSNotificationCenter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class nbc implements Runnable {
	File from;
	File toWhere;
	/**
	 * Makes run call copyDirectory instead of copyFile.
	 */
	boolean isDir;		
	/**
	 * When true, this stops the per-directory "copyOver" posts but not the ones sent on failure.
	 */
	boolean isQuiet;	
	public nbc(File source, File target, boolean directory, boolean quiet) 
	{
		isDir = directory;
		from = source;
		toWhere = target;
		isQuiet = quiet;
	}
	
	public void run() 
	{
		if (isDir) 
		{
			try {
				copyDirectory(from, toWhere);
				// Set only when the whole tree copies without an exception; a failure posts
				// "copyOver" instead, as in single-file mode.
				atHome.nbcDone = true;
			} catch (IOException IO) {
				NSNotificationCenter.defaultCenter().postNotification("copyOver", null);
			}
		} else {
			try {
				copyFile(from, toWhere);
			} catch (IOException IO) {
						NSNotificationCenter.defaultCenter().postNotification("copyOver", null);
			}
		}
	}
	
    public void copyDirectory(File sourceLocation, File targetLocation) throws IOException {
        
        // Recurses depth first, and a plain file at any level goes to copyFile.
        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists())
                targetLocation.mkdir();
               
            String[] children = sourceLocation.list();
            for (int i=0; i<children.length; i++) 
                copyDirectory(new File(sourceLocation, children[i]), new File(targetLocation, children[i]));
            // Posted once per directory after its children are copied, so a root with two nested
            // subdirectories posts three times.
            if (!isQuiet) NSNotificationCenter.defaultCenter().postNotification("copyOver", null);
        }else {
            copyFile(sourceLocation, targetLocation);
        }
    }

    static void copyFile(File from, File to) throws IOException {
        
    	try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
 
            // Copies in 1024-byte chunks until read returns -1. The try-with-resources closes both
            // streams even when a read or write throws.
            byte[] buf = new byte[1024];
            int bytes;
            while ((bytes = in.read(buf)) > 0) 
                out.write(buf, 0, bytes);
        }
    
    }
}
