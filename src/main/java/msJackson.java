/**
 * The mounted iPod and the scanning process that the workers read.
 */
public class msJackson {
	
	public static String device;
	public static Process yuGo;
}
