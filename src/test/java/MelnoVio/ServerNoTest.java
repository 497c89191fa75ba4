package MelnoVio;

import static MelnoVio.Emulator.*;
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * With IOF Yes and the on/off server answering No, the splash waits for a key, then the
 * menu opens; no flag is kept.
 */
public class ServerNoTest
{
	@Test
	public void serverNoKeepsTheSplashUntilAKey() throws Exception
	{
		// The server says Yes only to 2002 and 3003, so SMID 1001 gets No.
		start("Yes", startServer("2002 3003"), SCREEN);
		// One answer means the start asked the server exactly once.
		assertEquals("the server was asked", 1, stopServer());
		waitFor(LoadingCanvas.class);
		// Nothing was stored, so Get returns "" for the never-set key.
		assertEquals("", Configuration.Get("CheckADD"));
		Thread.sleep(3500);
		assertTrue(current() instanceof LoadingCanvas);
		key(Constants.OK_KEY);
		waitFor(MainCanvas.class);
	}
}
