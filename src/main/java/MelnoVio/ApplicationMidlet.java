/*
 * Boots the app: startApp copies descriptor properties into ConfigValue, then decides ads mode
 * from a stored CheckADD value or, failing that, from an HTTP post made while a LoadingCanvas is
 * shown. Each path builds the MainCanvas menu and the MainSkyCanvas game screen, which
 * callMainCanvas and callGameCanvas swap on the shared static display. Other screens read the
 * static midlet and isRFWP, and midpStop and startMainApp branch on isRFWP.
 */
package MelnoVio;

import game.MainSkyCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class ApplicationMidlet extends MIDlet implements FullScreenAdsObserver {
	public static Display display;
	public MainCanvas mainCanvas;
	private MainSkyCanvas gameCanvas;
	private GetFullScreenAdd fullScreenAd;
	public static ApplicationMidlet midlet;

	private String adUrl = "http://vendor.example/moreApp/smfa.html";

	public static String pasString = "Yes";
	private String checkAddKey = "CheckADD";
	public static String isRFWP = "";
	private boolean adsAllowedByServer = false;

	/**
	 * MainCanvas.paint sets this to 1, and MainCanvas.advertisementsCallBack hands ad results to
	 * the game canvas only when it is 2.
	 */
	public int flag = -1;

	public void startApp() {
		// The platform calls startApp again on resume; the screens built at launch are kept.
		if (midlet == this)
			return;
		display = Display.getDisplay(this);
		// Everything is read in one try, with parseInt last, so a missing or non-numeric SMID
		// keeps only SmIdint at its old value.
		try {
			ConfigValue.AppVersion = "Version "+ this.getAppProperty("MIDlet-Version");
			ConfigValue.Vendor = this.getAppProperty("MIDlet-Vendor");
			ConfigValue.AppName = this.getAppProperty("MIDlet-Name");
			ConfigValue.SmId = this.getAppProperty("SMID");
			ConfigValue.OnOffPath = this.getAppProperty("STATS");
			ConfigValue.Iof = this.getAppProperty("IOF");
			this.getAppProperty("ZID");
			this.getAppProperty("IA-X-appID");
			this.getAppProperty("WWWD");
			ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);
		} catch (Exception ex) {
		}
		new CommanFunctions();
		midlet = this;
		String response = "";
		try {
			// An Iof of No forces ads mode and stores it; a null Iof throws here, and the outer
			// catch then leaves no screen shown.
			if (ConfigValue.Iof.equalsIgnoreCase("No")) {
				isRFWP = pasString;
				Configuration.Set(checkAddKey, pasString);
			}

			isRFWP = Configuration.Get(checkAddKey);
			if (isRFWP.equalsIgnoreCase(pasString)) {
				mainCanvas = new MainCanvas(this);
				createGameCanvas();
				showFullScreenAdAtStart();
				return;
			}

			// Passed false, so key and touch input is ignored until flag is set below; the post
			// that follows blocks this thread.
			LoadingCanvas logoCanvas = new LoadingCanvas(this, false);
			display.setCurrent(logoCanvas);
			try {
				response = HTTPPost.instanse().HttpByPost();
			} catch (Exception ex) {
			}

			if (response == null)
				response = "";
			// A yes reply, in any case, is stored under CheckADD, so later launches take the
			// branch above and skip the request.
			if (response.equalsIgnoreCase(pasString)) {
				adsAllowedByServer = true;
				isRFWP = pasString;
				Configuration.Set(checkAddKey, pasString);
				logoCanvas.stopTimer();
				mainCanvas = new MainCanvas(this);
				createGameCanvas();
				showFullScreenAdAtStart();
				return;
			}

			mainCanvas = new MainCanvas(this);
			createGameCanvas();
			// The loading canvas now hands over to the menu on the first key or touch after its
			// fifth painted frame.
			logoCanvas.flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void createGameCanvas() {
		gameCanvas = new MainSkyCanvas();
	}

	public static boolean isNokiaAsha501() {
		boolean isAsha = false;
		String model = System.getProperty("microedition.platform");
		System.out.println("model:" + model);
		if (model != null && model.indexOf("50") != -1
				&& model.indexOf("Asha") != -1) {
			isAsha = true;
		}
		System.out.println("isAsha:" + isAsha);
		return isAsha;
	}

	protected void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	protected void pauseApp() {

	}

	public void iOpenUrl(String url) {
		System.out.println("iOpenUrl" + " " + url);
		// An empty or non-http URL falls back to adUrl; a null url throws here, before the try.
		if (url.length() == 0 || !url.startsWith("http"))
			url = adUrl;
		try {
			System.out.println("iOpenUrl" + " " + url);
			platformRequest(url);
		} catch (Exception ex) {
		}
	}

	public void callMainCanvas() {
		display.setCurrent(mainCanvas);
	}

	public void callGameCanvas() {
		display.setCurrent(gameCanvas);
	}

	private void showFullScreenAdAtStart() {
		fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint,
				ConfigValue.OnOffPath, this);
		fullScreenAd.showAtStart();
	}

	public void midpStop() {
		// Without ads mode the app exits at once; otherwise a new GetFullScreenAdd is asked to
		// show its end ad.
		if (!isRFWP.equalsIgnoreCase(pasString)) {
			destroyApp(true);
			return;
		}
		fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint,
				ConfigValue.OnOffPath, this);
		fullScreenAd.showAtEnd();
	}

	public void constructorMainApp() {

	}

	public void startMainApp() {
		System.out.println("startMainApp");
		// If ads mode came from storage and was not confirmed by the server this launch, a loading
		// screen that waits for input comes before the menu.
		if (isRFWP.equalsIgnoreCase(pasString) && !adsAllowedByServer) {
			LoadingCanvas logoCanvas = new LoadingCanvas(this, true);
			display.setCurrent(logoCanvas);
			return;
		}
		callMainCanvas();
	}

	public void ExisMainApp() {
		destroyApp(true);
	}

}
