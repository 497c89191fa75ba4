/*
 * Drives the MIDlet through the splash and each menu screen in one emulator run, checking
 * MainCanvas fields by reflection and colours at chosen pixels. The menu reference found by the
 * first test is shared by the rest, and each test expects the screen and selection the one before
 * left, so they cannot run on their own.
 */
package MelnoVio;

import static MelnoVio.Emulator.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * The plain start (IOF No) and the menu, on a 240x320 screen. The tests run in name order, each
 * going on from where the one before left the MIDlet.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest
{
	private static final int SELECTED = 0xff9900;
	private static MainCanvas menu;

	@BeforeClass
	public static void startApp() throws Exception
	{
		// With IOF No the on/off server is not asked.
		start("No", "http://127.0.0.1:9/", SCREEN);
	}

	@Test
	public void test1SplashWaitsForItsPromptThenAKeyOpensTheMenu() throws Exception
	{
		LoadingCanvas splash = (LoadingCanvas) waitFor(LoadingCanvas.class);
		assertEquals("Yes", Configuration.Get("CheckADD"));
		key(Constants.OK_KEY);
		// The splash takes no key until its prompt appears, and the 3.5 s sleep waits for that
		// prompt.
		assertSame("a key before the prompt is ignored", splash, current());
		Thread.sleep(3500);
		Image screen = paint();
		assertEquals("prompt bar", 0x000000, pixel(screen, 2, 318));
		// The prompt image is centred, sampled 18 px plus one font height above the bottom.
		assertEquals("prompt image", 0xffffff, pixel(screen, 120, 320 - font().getHeight() - 18));
		key(Constants.OK_KEY);
		menu = (MainCanvas) waitFor(MainCanvas.class);
	}

	@Test
	public void test2UpAndDownMoveTheSelectionThroughTheAdSlot() throws Exception
	{
		for (int i = 1; i <= 5; i++)
		{
			key(Constants.DOWN_KEY);
			// Indices run 0 to 5 and wrap both ways, with 5 the ad slot; two more UPs then go from
			// 5 to 3, About.
			assertEquals(i, get(menu, "selectedIndex"));
		}
		key(Constants.DOWN_KEY);
		assertEquals(0, get(menu, "selectedIndex"));
		key(Constants.UP_KEY);
		assertEquals("up from the first item selects the ad slot", 5, get(menu, "selectedIndex"));
		key(Constants.UP_KEY);
		key(Constants.UP_KEY);
		Image screen = paint();
		// The selected row is drawn in SELECTED and the others in grey, sampled at the top of each
		// row.
		assertEquals("About is selected", SELECTED, pixel(screen, 70, rowY(3)));
		assertEquals(0x808080, pixel(screen, 70, rowY(2)));
	}

	@Test
	public void test3DisclaimerNamesTheVendorAndGoesBack() throws Exception
	{
		tap(120, rowY(1) + 10);
		assertScreen(1);
		String[] rows = (String[]) get(menu, "disclaimerRows");
		// The last words come from the vendor in the descriptor, and each wrapped row must fit in
		// 210 px.
		assertTrue(join(rows).endsWith("by MainSky Developers"));
		for (int i = 0; i < rows.length; i++)
		{
			assertTrue(rows[i], font().stringWidth(rows[i]) <= 210);
		}
		key(Constants.RIGHT_SOFT_KEY);
		assertScreen(0);
	}

	@Test
	public void test4HelpShowsAllItsTextAndTheBackImageReturns() throws Exception
	{
		tap(120, rowY(2) + 10);
		assertScreen(2);
		// Rejoining the rows with single spaces must give back the help text, so wrapping drops no
		// word.
		assertEquals(Constants.helpText.trim(), join((String[]) get(menu, "helpRows")));
		// The bottom-right corner is the back image.
		tap(235, 315);
		assertScreen(0);
	}

	@Test
	public void test5AboutShowsNameVersionAndOpensThePrivacyLink() throws Exception
	{
		tap(120, rowY(3) + 10);
		assertScreen(3);
		assertEquals("Version 1.0.0", ConfigValue.AppVersion);
		// Four rows of font height plus 5 below a block that starts two font heights above the
		// middle, plus 5; with a 13 px font this is 160 - 26 + 72 + 5 = 211.
		int linkY = 160 - 2 * font().getHeight() + 4 * (font().getHeight() + 5) + 5;
		assertEquals(0x3366cc, pixel(paint(), 120, linkY));
		key(Constants.UP_KEY);
		assertEquals("the link is selected", SELECTED, pixel(paint(), 120, linkY));
		// OK on the selected link and a tap on it must each print the privacy address.
		assertTrue(output(Constants.OK_KEY, 0, 0).indexOf(Constants.privacy_Policy) != -1);
		assertTrue(output(0, 120, linkY).indexOf(Constants.privacy_Policy) != -1);
		key(Constants.RIGHT_SOFT_KEY);
		assertScreen(0);
	}

	@Test
	public void test6ExitEndsTheMidlet() throws Exception
	{
		key(Constants.DOWN_KEY);
		// DOWN from About selects Exit; only the press is sent, and the loop allows five seconds
		// for the MIDlet context to disappear.
		display().keyPressed(Constants.OK_KEY);
		for (int i = 0; i < 50 && MIDletBridge.getMIDletContext(ApplicationMidlet.midlet) != null; i++)
		{
			Thread.sleep(100);
		}
		assertNull(MIDletBridge.getMIDletContext(ApplicationMidlet.midlet));
	}

	/** The top of menu row i: rows of 8% of the height, centred, 6% lower. */
	private static int rowY(int i)
	{
		// Rows are 25 px (8% of 320, truncated) and the block of five starts at (320 - 125) / 2 +
		// 19 = 116, so row 3 starts at 191.
		return (320 - 5 * 25) / 2 + 19 + 25 * i;
	}

	private static Font font()
	{
		return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}

	private static void assertScreen(int screen) throws Exception
	{
		// Allows up to 20 extra paints for the screen field to reach the expected value.
		for (int i = 0; i < 20 && !Integer.valueOf(screen).equals(get(menu, "screen")); i++)
		{
			frame();
		}
		assertEquals(screen, get(menu, "screen"));
	}

	private static String join(String[] rows)
	{
		StringBuffer text = new StringBuffer(rows[0]);
		for (int i = 1; i < rows.length; i++)
		{
			text.append(' ').append(rows[i]);
		}
		return text.toString();
	}

	/** What the MIDlet prints while it takes a key, or a tap where keyCode is 0. */
	private static String output(int keyCode, int x, int y)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Auto-flush sends each println into the buffer before it is read back.
		System.setOut(new PrintStream(printed, true));
		if (keyCode != 0)
		{
			key(keyCode);
		}
		else
		{
			tap(x, y);
		}
		System.setOut(out);
		return printed.toString();
	}
}
