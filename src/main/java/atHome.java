/*
 * Runs the job named by the first argument, but only when the argument count matches that job; any
 * other input prints the usage line. The music and scan jobs first store their input in
 * msJackson's static fields, then start their worker.
 */
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class atHome {
	
	public static String rezPath = "src/main/resources";
	public static boolean nbcDone = false;
	
	public static void main(String[] args) throws IOException
	{
		/* Starts the worker for the job that the first argument names. */
		
		String job = args.length > 0 ? args[0] : "";
		
		// Counts are exact except for scan, so "serial A B" falls through to usage.
		if (job.equals("serial") && args.length == 2)
			System.out.println(new gotMilk().withCookies(args[1]));
		else if (job.equals("key") && args.length == 3)
			System.out.println(new gotMilk().getKeyVal(args[1], args[2]));
		else if (job.equals("hash") && args.length == 2)
			System.out.println(new gotMilk().withCake(args[1], ""));
		else if (job.equals("copy") && args.length == 3)
			new nbc(new File(args[1]), new File(args[2]), new File(args[1]).isDirectory(), false).run();
		else if (job.equals("music") && args.length == 2) {
			// Set before the worker is created and run.
			msJackson.device = args[1];
			new lac().run();
		} else if (job.equals("scan") && args.length > 1) {
			// Arguments from the second onward become the command line itself, with no shell:
			// "scan sh -c x" runs sh with -c and x.
			msJackson.yuGo = Runtime.getRuntime().exec(Arrays.copyOfRange(args, 1, args.length));
			new tunesUp().run();
		} else
			System.out.println("usage: atHome serial IPOD | key NAME IPOD | hash VALUE | copy FROM TO | music IPOD | scan COMMAND [ARGS...]");
	}
}
