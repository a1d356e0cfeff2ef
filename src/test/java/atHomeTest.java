import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class atHomeTest {
	
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	
	String err;
	
	interface job { void run() throws Exception; }
	
	/* Runs a job and gives what it printed on standard output; standard error goes to err. */
	String out(job j) throws Exception
	{
		PrintStream wasOut = System.out, wasErr = System.err;
		ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
		System.setOut(new PrintStream(o, true));
		System.setErr(new PrintStream(e, true));
		try {
			j.run();
		} finally {
			System.setOut(wasOut);
			System.setErr(wasErr);
		}
		err = e.toString();
		return o.toString();
	}
	
	String main(String... args) throws Exception
	{
		return out(() -> atHome.main(args));
	}
	
	File write(String path, String text) throws Exception
	{
		File f = new File(tmp.getRoot(), path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes());
		return f;
	}
	
	@Test
	public void serialFromITunesElseDevice() throws Exception
	{
		String pod = tmp.getRoot().getPath();
		write("iPod_Control/Device/SysInfo", "boardHwName: x\npszSerialNumber: 8K1234ABCD  \n");
		assertEquals("8K1234ABCD\n", main("serial", pod));
		write("iPod_Control/iTunes/SysInfo", "pszSerialNumber: 9J55\n");
		assertEquals("9J55\n", main("serial", pod));
	}
	
	@Test
	public void keyLastMatchWinsEmptyWithoutFile() throws Exception
	{
		String pod = write("pod/youPod/.aboutYou", "name=Bob\nage=9\nname=Al \nnames=Zed\nname\n").getParentFile().getParent();
		assertEquals("Al\n", main("key", "name", pod));
		gotMilk milk = new gotMilk();
		assertEquals("9", milk.getKeyVal("age", pod));
		assertEquals("", milk.getKeyVal("name", tmp.newFolder().getPath()));
	}
	
	@Test
	public void hashIsSaltedUpperMd5() throws Exception
	{
		byte[] sum = MessageDigest.getInstance("MD5").digest("8K1234ABCD-SALT_PLACEHOLDER".getBytes());
		assertEquals(String.format("%032X\n", new BigInteger(1, sum)), main("hash", "8K1234ABCD"));
	}
	
	@Test
	public void copyTreeFileAndFailure() throws Exception
	{
		File from = write("from/a.txt", "hello").getParentFile();
		write("from/sub/empty", "");
		write("from/sub/b.bin", "\u0001\u0002\n\u0003");
		File to = new File(tmp.getRoot(), "to");
		atHome.nbcDone = false;
		assertEquals("copyOver\ncopyOver\n", main("copy", from.getPath(), to.getPath()));
		assertTrue(atHome.nbcDone);
		for (String f : new String[] {"a.txt", "sub/empty", "sub/b.bin"})
			assertArrayEquals(Files.readAllBytes(new File(from, f).toPath()), Files.readAllBytes(new File(to, f).toPath()));
		
		assertEquals("", out(new nbc(from, new File(tmp.getRoot(), "quiet"), true, true)::run));
		assertTrue(new File(tmp.getRoot(), "quiet/sub/b.bin").exists());
		
		File one = new File(tmp.getRoot(), "one.txt");
		assertEquals("", main("copy", new File(from, "a.txt").getPath(), one.getPath()));
		assertEquals("hello", new String(Files.readAllBytes(one.toPath())));
		assertEquals("copyOver\n", main("copy", new File(from, "missing").getPath(), one.getPath()));
	}
	
	@Test
	public void musicHelperMakesFolderElseAlerts() throws Exception
	{
		File music = new File(System.getenv("HOME"), "Music");
		music.delete();
		assertEquals("gfdi\n", main("music", tmp.getRoot().getPath()));
		assertTrue(music.isDirectory());
		
		String was = atHome.rezPath;
		atHome.rezPath = tmp.getRoot().getPath();
		try {
			assertEquals("gfdi\ngfdi\n", out(new lac()::run));
		} finally {
			atHome.rezPath = was;
		}
		assertTrue(err.contains("Problems with your Music"));
	}
	
	@Test
	public void scanClosesDownOnceAtScannedLine() throws Exception
	{
		assertEquals("closeDown\n", main("scan", "sh", "-c", "echo a >&2; echo Scanned 1 >&2; echo Scanned 2 >&2"));
		assertEquals("", main("scan", "sh", "-c", "echo Scanned >/dev/null; echo a Scanned >&2"));
	}
}
