/*
 * Main menu and its info screens, with an Advertisements helper drawing ads on every screen. The
 * screen field picks what paint draws: 0 menu, 1 disclaimer, 2 help, 3 about, and 5 a full-screen
 * ad shown before each info screen. menuTarget holds the info screen that should follow, and
 * advertisementsCallBack opens it once the ad has been shown or skipped. Key presses, pointer taps
 * and the back command all go through keyPressed, which also forwards each key to the ads helper.
 * Start switches to the game canvas, and exit goes through midpStop.
 */
package MelnoVio;

import game.MainSkyCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainCanvas extends Canvas implements CommandListener, AdvertisementsListner
{
	public static boolean isTouchEnable = false;
	private int canvasWidth;
	private int canvasHeight;
	private Image backgroundImage;
	private Image backImage;
	private Image privacyPolicyImage;
	private Image privacyPolicyImage1;
	private int screen;
	/**
	 * Ranges over 0 to menuCount. The value menuCount stands for the ads slot, not a menu row, so
	 * menuScreen then highlights no row.
	 */
	private int selectedIndex;
	private int menuTarget;
	private int menuCount = 5;
	private int disclaimerY;
	private int helpY;
	private int lineGap;
	private Image[] menuItemImages;
	private Image selectedItemImage;
	private Image unselectedItemImage;
	private Advertisements ads;
	private String menuImagePaths[] = { "/templateRes/start.png",
			"/templateRes/discl.png",
			"/templateRes/Help.png","/templateRes/About.png" , "/templateRes/exit (2).png"};
	private String[] disclaimerRows,helpRows;
	private ApplicationMidlet applicationMidlet;
	public static MainCanvas mainCanvas;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,Font.SIZE_SMALL);
	/**
	 * About-screen cursor from 0 to 2. At 1 the privacy link is highlighted; 0 and 2 pass
	 * selection to the ads through selectAdds.
	 */
	private int aboutIndex;
	private int menuY;
	private int menuX;
	private Image messageBox;
	private Command backCommand;
	/**
	 * Pixels by which each label is lifted above the point one sixth of the way down its row.
	 */
	private int iconOffset = 2;
	public MainCanvas(ApplicationMidlet applicationMidlet)
	{
		mainCanvas = this;
		this.applicationMidlet = applicationMidlet;
		this.setFullScreenMode(true);
		canvasWidth = this.getWidth();
		canvasHeight = this.getHeight();
		// Sized while menuCount is still 5, so all five images load even when the check below cuts
		// the rows drawn to 4.
		menuItemImages = new Image[menuCount];
		this.loadImages();
		if(ApplicationMidlet.isNokiaAsha501())
		{
			menuCount = 4;
		}
		else
		{
			menuCount = 5;
		}
		if(ApplicationMidlet.isNokiaAsha501())
		{
			backCommand = new Command("BACK", Command.BACK, 1);
			this.addCommand(backCommand);
			this.setCommandListener(this);
		}
		// Two percent of the height, e.g. a 320 px screen gives 640/100 = 6 px.
		lineGap = (canvasHeight<<1)/100;
		disclaimerRows = CommanFunctions.getTextRows(Constants.disclaimer,font, canvasWidth - 30);
		helpRows = CommanFunctions.getTextRows(Constants.helpText,font, canvasWidth - 35);
		// Centres the text block using font height alone; the lineGap added per row when drawing
		// is not counted here.
		disclaimerY = (canvasHeight-(disclaimerRows.length*(font.getHeight())))/2;
		helpY = (canvasHeight-(helpRows.length*(font.getHeight())))/2;
		ads = Advertisements.getInstanse(applicationMidlet, canvasWidth, canvasHeight, this, this, ApplicationMidlet.isRFWP);
		ads.setAddSelectedColor(0xfffbd497);
		// Centres the rows below half the top ad height, e.g. height 320, top ad 40, five 25 px
		// rows: (320+40-125)/2 = 117.
		menuY = (canvasHeight+ads.getTopAddHeight()-(menuCount*selectedItemImage.getHeight()))/2;
	}

	private void loadImages()
	{
		try
		{
			backgroundImage = Image.createImage("/templateRes/Background.png");
			selectedItemImage = Image.createImage("/templateRes/slct.png");
			// Row backgrounds and labels all get one size, 45% of the width by 8% of the height,
			// so hit tests using selectedItemImage fit every row.
			selectedItemImage = CommanFunctions.scale(selectedItemImage,CommanFunctions.getPercentage(canvasWidth,45),CommanFunctions.getPercentage(canvasHeight,8));
			unselectedItemImage = Image.createImage("/templateRes/Un_slct.png");
			unselectedItemImage = CommanFunctions.scale(unselectedItemImage,CommanFunctions.getPercentage(canvasWidth,45),CommanFunctions.getPercentage(canvasHeight,8));
			
			for (int i = 0; i < menuCount; i++)
			{
				menuItemImages[i] = Image.createImage(menuImagePaths[i]);
				menuItemImages[i] = CommanFunctions.scale(menuItemImages[i],CommanFunctions.getPercentage(canvasWidth,45),CommanFunctions.getPercentage(canvasHeight,8));
			}
			backImage = Image.createImage("/templateRes/back.png");
			privacyPolicyImage = Image.createImage("/templateRes/privacyPolicy.png");
			privacyPolicyImage1 = Image.createImage("/templateRes/privacyPolicy1.png");
			System.out.println("scale image");
			backgroundImage = CommanFunctions.scale(backgroundImage,
					canvasWidth, canvasHeight);
			
			int colorArray[] = new int[canvasWidth*canvasHeight];
			int index = colorArray.length;
			while(index-->0)
				colorArray[index] = 0x550000ff;
			Image.createRGBImage(colorArray, canvasWidth, canvasHeight, true);
			
			backImage = CommanFunctions.scale(backImage,CommanFunctions.getPercentage(canvasWidth,20),CommanFunctions.getPercentage(canvasHeight,10));
			privacyPolicyImage = CommanFunctions.scale(privacyPolicyImage,canvasWidth*62/100,canvasHeight*9/100);
			privacyPolicyImage1 = CommanFunctions.scale(privacyPolicyImage1,canvasWidth*62/100,canvasHeight*9/100);
			
			messageBox = Image.createImage("/templateRes/messageBox.png");
			messageBox = CommanFunctions.scale(messageBox,CommanFunctions.getPercentage(canvasWidth,92),CommanFunctions.getPercentage(canvasHeight,70));
		}
		catch(Exception e)
		{
			
		}
	}

	protected void paint(Graphics g)
	{
		// Marks the menu as the current target of ad callbacks; advertisementsCallBack forwards to
		// the game canvas only when this is 2.
		ApplicationMidlet.midlet.flag=1;
		g.drawImage(backgroundImage,0,0,Graphics.TOP | Graphics.LEFT);
		// The full-screen ad screen skips the banner ads and asks the helper for a full-screen ad
		// instead.
		if (screen != 5)
		{
			ads.drawAdds(g, 0, 0);
			ads.setShowFullScreenAdd(false);
			ads.setShowBottomAdd(true);
		}
		
		g.setColor(0x000000);
		g.setFont(font);
		if (screen == 0)
		{
			menuScreen(g);
		}
		else if (screen == 1)
		{
			disclaimerScreen(g);
			if (!ApplicationMidlet.isNokiaAsha501())
			{
				g.drawImage(backImage,canvasWidth, canvasHeight,Graphics.BOTTOM | Graphics.RIGHT);
			}
		}
		else if (screen == 2)
		{
			helpScreen(g);
			if (!ApplicationMidlet.isNokiaAsha501())
		    {
				g.drawImage(backImage,canvasWidth, canvasHeight,Graphics.BOTTOM | Graphics.RIGHT);
			}
		}
		else if (screen == 3)
		{
			aboutScreen(g);
			if (!ApplicationMidlet.isNokiaAsha501())
		    {
			g.drawImage(backImage,canvasWidth,canvasHeight,Graphics.BOTTOM|Graphics.RIGHT);
			}
		}
		else if (screen == 5)
		{
			ads.setShowFullScreenAdd(true);
			boolean isAdsDraw = ads.drawFullScreenAdd(g);
			// When no ad could be drawn, the skip code is handled at once so that the chosen info
			// screen opens.
			if (!isAdsDraw)
			{
				advertisementsCallBack(Advertisements.skipAddCode);
			}
		}
	}

	public void aboutScreen(Graphics g)
	{
		g.drawImage(messageBox, 10, ads.getTopAddHeight(), 0);
		// pointerPressed recomputes this y as aboutY, so taps only match the drawn link while both
		// formulas stay equal.
		int y =canvasHeight/2 - (2 * font.getHeight());
		g.drawString(ConfigValue.AppName,canvasWidth/2,y,Graphics.TOP|Graphics.HCENTER);
		g.drawString(ConfigValue.AppVersion,canvasWidth/2,y+font.getHeight()+5,Graphics.TOP | Graphics.HCENTER);
		// The privacy link, where pointerPressed hit-tests it; selected while aboutIndex is 1.
		g.drawImage(aboutIndex == 1 ? privacyPolicyImage1 : privacyPolicyImage,canvasWidth/2,y+4*(font.getHeight()+5),Graphics.TOP | Graphics.HCENTER);
		if(isTouchEnable && !ApplicationMidlet.isNokiaAsha501())
	    {
		g.drawImage(backImage,canvasWidth,canvasHeight,Graphics.BOTTOM|Graphics.RIGHT);
		}
	}
	
	public void disclaimerScreen(Graphics g)
	{
		g.drawImage(messageBox, 10, ads.getTopAddHeight(), 0);
		int rowsIndex = 0;
		int y = disclaimerY;
		for (rowsIndex = 0; rowsIndex < disclaimerRows.length; rowsIndex++)
		{
			g.drawString(disclaimerRows[rowsIndex], canvasWidth/2, y + lineGap,Graphics.TOP | Graphics.HCENTER);
			y += font.getHeight() + lineGap;
		}

		if(isTouchEnable && !ApplicationMidlet.isNokiaAsha501())
	    {
		g.drawImage(backImage,canvasWidth,canvasHeight,Graphics.BOTTOM|Graphics.RIGHT);
		}
	}

	public void helpScreen(Graphics g)
	{
		g.drawImage(messageBox, 10, ads.getTopAddHeight(), 0);
		int rowsIndex = 0;
		int y = helpY;
		for (rowsIndex = 0; rowsIndex < helpRows.length; rowsIndex++)
		{
			g.drawString(helpRows[rowsIndex], canvasWidth/2, y + lineGap,Graphics.TOP | Graphics.HCENTER);
			y += font.getHeight() + lineGap;
		}
		if(isTouchEnable && !ApplicationMidlet.isNokiaAsha501())
	    {
		g.drawImage(backImage,canvasWidth,canvasHeight,Graphics.BOTTOM|Graphics.RIGHT);
		}
	}

	public void menuScreen(Graphics g)
	{
		// pointerPressed walks its hit boxes from this same starting y, 6% of the height below
		// menuY.
		int y = menuY + CommanFunctions.getPercentage(canvasHeight,6);
		menuX = (canvasWidth)/2 ;
		for (int i = 0; i < menuCount; i++)
		{
			if (selectedIndex == i)
			{
				g.drawImage(selectedItemImage, menuX, y,Graphics.TOP | Graphics.HCENTER);
				g.drawImage(menuItemImages[i], menuX, y + (selectedItemImage.getHeight()/6) - iconOffset,Graphics.TOP | Graphics.HCENTER);
				y += selectedItemImage.getHeight();
			}
			else
			{
				g.drawImage(unselectedItemImage, menuX,y,Graphics.TOP | Graphics.HCENTER);
				g.drawImage(menuItemImages[i], menuX, y + (unselectedItemImage.getHeight()/6) - iconOffset,Graphics.TOP | Graphics.HCENTER);
				y += unselectedItemImage.getHeight();
			}
		}
	}

	public void startMainApp()
	{
		applicationMidlet.callGameCanvas();
	}

	public void keyPressed(int keyCode)
	{
		if (keyCode == Constants.DOWN_KEY)
		{
			if (screen == 0)
			{
				// DOWN steps onto the ads slot after the last row, then wraps to row 0, e.g. with
				// five rows: 3, 4, 5 (ads), 0.
				if (selectedIndex == menuCount)
				{
					selectedIndex = 0;
				}
				else
				{
					selectedIndex++;
				}
				// The second argument is true only when the cursor has just moved onto the ads
				// slot.
				if(selectedIndex == menuCount)
					ads.selectAdds(false,true);
				else 
					ads.selectAdds(false,false);
			}
			else if(screen == 3)
			{
				if(aboutIndex > 0)
				{
					aboutIndex--;
				
					if(aboutIndex == 0)
						ads.selectAdds(false, true);
					else
						ads.selectAdds(false, false);
				}
			}
			else
			{
				// On the disclaimer, help and full-screen ad screens, DOWN only moves ad
				// selection.
				ads.selectAdds(false,true);
			}
		}
		
		else if (keyCode == Constants.UP_KEY)
		{
			if (screen == 0)
			{
				if (selectedIndex == 0)
				{
					// UP from the first row moves to the ads slot, which is then flagged through
					// the first argument.
					selectedIndex = menuCount;
				}
				else
				{
					selectedIndex--;
				}
				if(selectedIndex == menuCount)
					ads.selectAdds(true,false);
				else
					ads.selectAdds(false,false);
			}
			else if(screen == 3)
			{
				if(aboutIndex < 2)
				{
					aboutIndex++;
					if(aboutIndex == 2)
						ads.selectAdds(true, false);
					else
						ads.selectAdds(false, false);
				}
			}
			else
			{
				ads.selectAdds(true,false);
			}
		}
		else if (keyCode == Constants.OK_KEY)
		{
			if (screen == 0)
			{
				if (selectedIndex == 0)
				{
					startMainApp();
				}
				else if (selectedIndex == 1)
				{
					screen = 5;
					menuTarget = 1;
				}
				else if (selectedIndex == 2)
				{
					screen = 5;
					menuTarget = 2;
				}
				else if (selectedIndex == 3)
				{
					screen = 5;
					menuTarget = 3;
				}
				else if (selectedIndex == 4 && menuCount > 4)
				{
					// Only reached on the five-row layout; with four rows, index 4 is the ads slot
					// and OK does nothing here.
					applicationMidlet.midpStop();
				}
			}
			// Checked on its own: OK on the About screen opens the privacy link only while
			// aboutIndex is 1.
			if(screen == 3)
			{
				if(aboutIndex == 1)
				{
					ApplicationMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
				}
			}	
		}
		else if(keyCode == Constants.RIGHT_SOFT_KEY)
		{
			// The right soft key acts as back, returning only the three info screens to the menu;
			// on screen 5 it is ignored.
			if (screen == 1 || screen == 2 || screen == 3)
				screen = 0;
		}
		// Every key, whether handled above or not, also reaches the ads helper.
		ads.keyPressed(keyCode);
		repaint();
	}

	protected void pointerPressed(int x,int y)
	{
		isTouchEnable = true;
		// Off the menu, a tap in the bottom-right back-image area acts as back, unless
		// isNokiaAsha501 holds, where the BACK command is used instead.
		if(screen != 0 && !ApplicationMidlet.isNokiaAsha501())
		{
			if(x > (canvasWidth - backImage.getWidth()) && y > (canvasHeight - backImage.getHeight()))
			{
				keyPressed(Constants.RIGHT_SOFT_KEY);
				return;
			}
		}
		else if(screen == 0)
		{
			int tempy = menuY+CommanFunctions.getPercentage(canvasHeight,6);
			for (int i = 0; i < menuCount; i++)
			{
				// Each row is hit-tested with selectedItemImage's size, which matches every row. A
				// hit selects that row and runs OK, which also repaints.
				if(x > menuX - selectedItemImage.getWidth()/2 && x < menuX+selectedItemImage.getWidth()/2 
						&& y > tempy && y < tempy + selectedItemImage.getHeight())
				{
					selectedIndex = i;
					keyPressed(Constants.OK_KEY);
				}
				tempy+=selectedItemImage.getHeight();
			}		
		}
		int aboutY = canvasHeight/2 - (2 * font.getHeight());
		if(screen == 3)
		{
			if(x > (canvasWidth/2 - privacyPolicyImage.getWidth()/2) && x < (canvasWidth/2 + privacyPolicyImage.getWidth()/2) && y > aboutY + 4*(font.getHeight()+5) && y < aboutY + 4*(font.getHeight()+5) + privacyPolicyImage.getHeight())
			{
				ApplicationMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
			}
		}
		// Every tap except one on the back area also reaches the ads helper.
		ads.pointerPressed(x,y);
		repaint();
	}

    public void advertisementsCallBack(int responseCode)
    {
		// When flag is 2, the game canvas takes the result. Otherwise any responseCode, the skip
		// code included, opens the screen named by menuTarget, and a menuTarget of 0 leaves the
		// screen unchanged.
		if(ApplicationMidlet.midlet.flag==2)
		{
			MainSkyCanvas.mainSkyCanvas.advertisementsCallBack(responseCode);
		}
		else
		{
			if (menuTarget == 1)
			{
				screen = 1;
			}
			else if (menuTarget == 2)
			{
				screen = 2;
			}
			else if (menuTarget == 3)
			{
				screen = 3;
			}
			repaint();
		}
    }
	
    public void doRepaint()
    {
    	repaint();
    }
    
    public void commandAction(Command c,Displayable s)
	{
    	// BACK acts as the back key on the info screens and as exit from the menu.
    	if (c == backCommand)
		{
    		if (screen != 0)
    		{
    			keyPressed(Constants.RIGHT_SOFT_KEY);
    		}
			else
			{
				applicationMidlet.midpStop();
			}

		}
	}
}
