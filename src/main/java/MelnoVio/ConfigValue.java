package MelnoVio;

/**
 * Descriptor properties, read once by ApplicationMidlet.startApp.
 */
public class ConfigValue
{
	/** IOF: "No" keeps the ads flag without asking the on/off server. */
	public static String Iof;
	/** MIDlet-Name. */
	public static String AppName;
	/** "Version " + MIDlet-Version. */
	public static String AppVersion;
	/** MIDlet-Vendor. */
	public static String Vendor;
	/** SMID, the app id posted to the on/off server. */
	public static String SmId;
	/** STATS, the URL of the on/off server. */
	public static String OnOffPath;
	/**
	 * Holds 0 until something assigns it.
	 */
	public static int SmIdint;
}
