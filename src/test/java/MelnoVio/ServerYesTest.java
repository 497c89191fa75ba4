package MelnoVio;

import static MelnoVio.Emulator.*;
import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

/**
 * With IOF Yes and the on/off server answering Yes, the menu opens at once; the flag is
 * kept, so a later start shows the splash's prompt and asks nothing.
 */
public class ServerYesTest
{
	@Test
	public void serverYesOpensTheMenuAndALaterStartAsksNothing() throws Exception
	{
		// A fresh, nonexistent user.home gives the file record store no stored flag at the first
		// start.
		File home = File.createTempFile("home", "");
		home.delete();
		System.setProperty("user.home", home.getPath());
		String url = startServer("1001");
		start("Yes", url, SCREEN + " --rms file");
		waitFor(MainCanvas.class);
		assertEquals("Yes", Configuration.Get("CheckADD"));

		// The store on disk keeps CheckADD Yes, so this start asks nothing. The server's count
		// stays at 1.
		start("Yes", url, SCREEN + " --rms file");
		LoadingCanvas splash = (LoadingCanvas) waitFor(LoadingCanvas.class);
		assertTrue("the prompt is shown", splash.flag);
		assertEquals("one start asked the server", 1, stopServer());
	}
}
