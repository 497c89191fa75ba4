package MelnoVio;

/**
 * Descriptor properties, read once by ApplicationMidlet.startApp.
 */
public class ConfigValue
{
	/** IOF: "No" keeps the ads flag without asking the on/off server. */
	public static String a;
	/** MIDlet-Name. */
	public static String b;
	/** "Version " + MIDlet-Version. */
	public static String c;
	/** MIDlet-Vendor. */
	public static String d;
	/** SMID, the app id posted to the on/off server. */
	public static String e;
	/** STATS, the URL of the on/off server. */
	public static String OnOffPath;
	public static int SmIdint;
}
