/*
 * Stand-in for the maker's ad SDK (package smapps), which can't be had. It shows no full-screen
 * ad: each call hands straight on to the observer.
 */
package smapps;

import javax.microedition.midlet.MIDlet;

public class GetFullScreenAdd
{
	private FullScreenAdsObserver observer;

	public GetFullScreenAdd(MIDlet midlet, int appId, String onOffPath, FullScreenAdsObserver observer)
	{
		this.observer = observer;
	}

	public void showAtStart()
	{
		observer.startMainApp();
	}

	public void showAtEnd()
	{
		observer.ExisMainApp();
	}
}
