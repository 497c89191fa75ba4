package MelnoVio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator, in this JVM, as a phone starts it from its descriptor, and
 * hands on keys and taps the way the phone does.
 */
public class Emulator
{
	/**
	 * A 240x320 screen. The tests' pixel positions depend on it.
	 */
	public static final String SCREEN = "--resizableDevice 240 320";
	public static final String ASHA = "--device org/microemu/device/default/asha501.xml";
	private static Process server;
	private static BufferedReader serverOutput;

	/**
	 * Starts with the descriptor properties of the MIDlet jar, IOF and STATS replaced by the given
	 * ones, and the given emulator options.
	 */
	public static void start(String iof, String stats, String options) throws Exception
	{
		File jad = File.createTempFile("mainsky", ".jad");
		jad.deleteOnExit();
		FileWriter writer = new FileWriter(jad);
		// SMID 1001 is the id ServerYesTest's server answers Yes to. STATS and IOF take the given
		// values.
		writer.write("MIDlet-Name: MainSky\nMIDlet-Vendor: MainSky Developers\nMIDlet-Version: 1.0.0\n"
				+ "MIDlet-1: MainSky,,MelnoVio.ApplicationMidlet\nSMID: 1001\nSTATS: " + stats + "\nIOF: " + iof + "\n");
		writer.close();
		// The command line is split on single spaces, so the options and the temp file path must
		// hold none. The system class loader makes the MIDlet's static fields the ones the tests
		// read.
		Headless.main(("--usesystemclassloader " + options + " MelnoVio.ApplicationMidlet --propertiesjad " + jad.getPath()).split(" "));
	}

	/**
	 * Starts the on/off server stand-in on a free loopback port, answering Yes for the given app
	 * ids, and returns its URL. Each line it prints afterwards is one answer.
	 */
	public static String startServer(String appIds) throws Exception
	{
		// Port 0 lets the system pick a free port. Closing the socket frees that port for the
		// server process.
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		int port = socket.getLocalPort();
		socket.close();
		// The launcher runs OnOffServer.java straight from source. The path is split on spaces
		// too, so java.home must hold none.
		server = new ProcessBuilder((System.getProperty("java.home") + "/bin/java stubs/server/OnOffServer.java " + port + " " + appIds).split(" "))
				.redirectErrorStream(true).start();
		serverOutput = new BufferedReader(new InputStreamReader(server.getInputStream()));
		// Blocks until the server prints its first line, which is not counted as an answer. This
		// way the MIDlet's request does not come before the server is ready.
		serverOutput.readLine();
		return "http://127.0.0.1:" + port + "/";
	}

	/** Stops the server and returns how many times it answered. */
	public static int stopServer() throws Exception
	{
		// Gives the server time to print a last answer before counting.
		Thread.sleep(300);
		int answers = 0;
		// ready() sees only lines already sent, so an answer printed later is not counted.
		for (; serverOutput.ready(); answers++)
		{
			serverOutput.readLine();
		}
		server.destroy();
		return answers;
	}

	public static DisplayAccess display()
	{
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	public static Displayable current()
	{
		return Display.getDisplay(ApplicationMidlet.midlet).getCurrent();
	}

	/** Waits up to ten seconds for a screen of the given class, and returns it. */
	public static Displayable waitFor(Class screen) throws InterruptedException
	{
		// Up to 100 tries 100 ms apart, about ten seconds.
		for (int i = 0; i < 100 && !screen.isInstance(current()); i++)
		{
			Thread.sleep(100);
		}
		if (!screen.isInstance(current()))
		{
			throw new AssertionError("expected " + screen.getName() + " but the screen is " + current());
		}
		return current();
	}

	/** Presses and releases a key, and waits for the repaints it asked for. */
	public static void key(int keyCode)
	{
		// Press and release go in back to back. A move key sent this way therefore starts and
		// stops with no paint between. Tests that need a held key call keyPressed and frame
		// themselves.
		display().keyPressed(keyCode);
		display().keyReleased(keyCode);
		settle();
	}

	public static void tap(int x, int y)
	{
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		settle();
	}

	/** Has the current screen painted once more by the phone, and waits for it. */
	public static void frame()
	{
		((Canvas) current()).repaint();
		settle();
	}

	/** Waits until the phone has handled the events and repaints asked for so far. */
	public static void settle()
	{
		// callSerially runs after the events queued before it, so the latch opens once those are
		// handled. After 5 seconds it goes on without failing.
		CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(ApplicationMidlet.midlet).callSerially(done::countDown);
		try
		{
			done.await(5, TimeUnit.SECONDS);
		}
		catch (InterruptedException ex)
		{
			throw new RuntimeException(ex);
		}
		// Then flushes any repaints those events asked for.
		display().serviceRepaints();
	}

	/** Paints the current screen into an image, as the phone paints it. */
	public static Image paint()
	{
		// A mutable image the size of the current screen, painted the way the display paints it.
		Image image = Image.createImage(current().getWidth(), current().getHeight());
		display().paint(image.getGraphics());
		return image;
	}

	public static int pixel(Image image, int x, int y)
	{
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Drops the alpha byte so colours compare as 0xRRGGBB.
		return rgb[0] & 0xffffff;
	}

	public static Object get(Object owner, String name) throws Exception
	{
		return field(owner, name).get(owner);
	}

	public static void set(Object owner, String name, Object value) throws Exception
	{
		field(owner, name).set(owner, value);
	}

	private static Field field(Object owner, String name) throws Exception
	{
		// Finds only fields declared on the object's exact class, not inherited ones.
		Field field = owner.getClass().getDeclaredField(name);
		// Lets private fields be read and written.
		field.setAccessible(true);
		return field;
	}
}
