package MelnoVio;

import static MelnoVio.Emulator.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Command;

import org.junit.Test;
import org.microemu.MIDletBridge;

import game.MainSkyCanvas;

/**
 * On the Asha 501 stand-in the menu has no Exit and no back images are drawn; BACK
 * returns to the menu from the other screens and the game, and leaves from the menu.
 */
public class AshaTest
{
	@Test
	public void backCommandReplacesExitAndTheBackImages() throws Exception
	{
		start("No", "http://127.0.0.1:9/", ASHA);
		waitFor(LoadingCanvas.class);
		// Waits out the splash delay. A key pressed before the prompt appears is ignored.
		Thread.sleep(3500);
		key(Constants.OK_KEY);
		MainCanvas menu = (MainCanvas) waitFor(MainCanvas.class);
		// Four items here, as Exit is left out on this device.
		assertEquals(4, get(menu, "menuCount"));

		key(Constants.DOWN_KEY);
		key(Constants.OK_KEY);
		frame();
		assertEquals(1, get(menu, "screen"));
		// Reads a pixel that would show the back image's colour if that image were drawn.
		assertTrue("no back image", pixel(paint(), 175, 219) != 0x404040);
		back();
		settle();
		assertEquals(0, get(menu, "screen"));

		key(Constants.UP_KEY);
		key(Constants.OK_KEY);
		waitFor(MainSkyCanvas.class);
		back();
		waitFor(MainCanvas.class);

		back();
		// Polls for up to 5 seconds. The context becomes null once the MIDlet has ended.
		for (int i = 0; i < 50 && MIDletBridge.getMIDletContext(ApplicationMidlet.midlet) != null; i++)
		{
			Thread.sleep(100);
		}
		assertNull(MIDletBridge.getMIDletContext(ApplicationMidlet.midlet));
	}

	/** Takes the BACK command of the current screen, as the phone does. */
	private static void back() throws Exception
	{
		// Reads the private backCommand field of the current screen by reflection, so that field
		// name must stay.
		display().commandAction((Command) get(current(), "backCommand"), current());
	}
}
