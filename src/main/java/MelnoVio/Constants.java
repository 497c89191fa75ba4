/*
 * Shared static values: raw key codes, the screen size, colours, the texts for the menu's info
 * screens, and a word table.
 */
package MelnoVio;

public class Constants 
{
	/**
	 * Zero until a LoadingCanvas is built, which copies its full-screen size here.
	 */
	public static int CANVAS_WIDTH = 0;
	public static int CANVAS_HEIGHT = 0;
	/**
	 * MainCanvas compares these directly with the keyCode it receives, not through getGameAction.
	 * ZERO_KEY to NINE_KEY equal the character codes of '0' to '9'.
	 */
	public static final int UP_KEY = -1;
	public static final int DOWN_KEY = -2;
	public static final int RIGHT_KEY = -4;
	public static final int LEFT_KEY = -3;
	public static final int OK_KEY = -5;
	public static final int RIGHT_SOFT_KEY = -7;
	public static final int LEFT_SOFT_KEY = -6;
	public static final int ZERO_KEY = 48;
	public static final int ONE_KEY = 49;
	public static final int TWO_KEY = 50;
	public static final int THREE_KEY = 51;
	public static final int FOUR_KEY = 52;
	public static final int FIVE_KEY = 53;
	public static final int SIX_KEY = 54;
	public static final int SEVEN_KEY = 55;
	public static final int EIGHT_KEY = 56;
	public static final int NINE_KEY = 57;
	public static final int ASTERIC_KEY = 117;
	public static final int HASH_KEY = 35;
	public static final int CLEAR_KEY = -8;
	public static final String MENU = "MENU";
	public static final String PROFILE = "PROFILE";
	public static final String PROFILE_NAME = "Name";
	public static final String CONFERENCE_NUMBER = "Number";
	public static final String CONFERENCE_CODE = "Code";
	public static final String LEADER_PIN = "Pin";
	public static final String NOTES = "Notes";

	public static final int[] CHARACTER_POSITION_ARRAY = { 0, 2, 32, 36, 40, 44,
			48, 52, 57, 61, 66, 69, 74, 76 };
	public static final String SMALL_LATTER = " 0_$()\"'/&*@.?#-,:;%=+<>[]^`{!}1abc2def3ghi4jkl5mno6pqrs7tuv8wxyz9";
	
	public static int appThemeColorCode = 0xffffff;
	public static int appFontColorCode = 0x000000;
	public static int selectedAdsColorCode = 0x8000;

	/**
	 * MainCanvas opens this through iOpenUrl when the About screen's privacy item is chosen by key
	 * or tap.
	 */
	public static String privacy_Policy = "http://vendor.example/pp/pp.html";
	
	public static String HelpUS= "If you like our application please support us, by clicking the ads, to provide you with these kind of lovely application in future also. Please click on ads and enable us to keep you provide more application.";
	/**
	 * Built once, when the class is initialised, from ConfigValue.Vendor. If this class loads
	 * before startApp assigns Vendor, the text keeps whatever Vendor held at that moment.
	 */
	public static String disclaimer = "This game is developed purely for fun by "+ConfigValue.Vendor;
	/**
	 * MainCanvas wraps this into rows 35 px narrower than the canvas for its help screen.
	 */
	public static String helpText = "kill all Bird to procced to next level and acheive glory and beware of falling stones.use arrow keys to move/touch on left to move left or right to move right and to fire ";
	
	/**
	 * Twenty rows, each with two strings: the same instruction text, then a word. The trailing
	 * comma adds no extra row.
	 */
	public static String qWords[][]={
		{"Identify the word and arrange them","Baboon"},
		{"Identify the word and arrange them","Badger"},{"Identify the word and arrange them","Bear"},
		{"Identify the word and arrange them","Bee"},{"Identify the word and arrange them","Bird"},
		{"Identify the word and arrange them","Butterfly"},{"Identify the word and arrange them","Camel"},
		{"Identify the word and arrange them","Cat"},{"Identify the word and arrange them","Chicken"},
		{"Identify the word and arrange them","Clam"},{"Identify the word and arrange them","monkey"},
		{"Identify the word and arrange them","Crow"},{"Identify the word and arrange them","Deer"},
	
		{"Identify the word and arrange them","Dinosaur"},{"Identify the word and arrange them","Dog"},
		{"Identify the word and arrange them","Donkey"},{"Identify the word and arrange them","Dove"},
		{"Identify the word and arrange them","Eagle"},{"Identify the word and arrange them","Fish"},
		{"Identify the word and arrange them","Fox"},
	};
}
