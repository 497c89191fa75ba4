/*
 * Stand-in for the maker's ad SDK (package smapps), which can't be had. It shows no ads: it takes
 * no screen space, draws nothing and answers that no full-screen ad was drawn.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements
{
	/** The response code of an ad that was skipped. */
	public static int skipAddCode = 0;

	public static Advertisements getInstanse(MIDlet midlet, int width, int height, Canvas canvas,
			AdvertisementsListner listener, String adsFlag)
	{
		return new Advertisements();
	}

	public void setAddSelectedColor(int color)
	{
	}

	public int getTopAddHeight()
	{
		return 0;
	}

	public int getBottomAddHeight()
	{
		return 0;
	}

	public void drawAdds(Graphics g, int x, int y)
	{
	}

	public void setShowFullScreenAdd(boolean show)
	{
	}

	public void setShowBottomAdd(boolean show)
	{
	}

	public boolean drawFullScreenAdd(Graphics g)
	{
		return false;
	}

	public void selectAdds(boolean top, boolean bottom)
	{
	}

	public void keyPressed(int keyCode)
	{
	}

	public void pointerPressed(int x, int y)
	{
	}
}
