/*
 * Splash screen that draws a scaled splash image. A Timer runs a LoadingAnimation task every 500
 * ms from construction until stopTimer cancels it. Once more than five paints have passed and flag
 * is set, it draws a prompt bar, and any key or touch stops the Timer and switches to the main
 * menu. The constructor also records the screen size in Constants.
 */
package MelnoVio;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas
{
	private int canvasWidth;
	private Image splashImage;
	private int frameCount=0;
	private ApplicationMidlet midlet;
	private Timer timer;
	private Image nameImage;
	private Image titleImage;
	private Font font=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	private int canvasHeight;
	/**
	 * While false, input only marks touch as available. ApplicationMidlet may set it after
	 * construction.
	 */
	public boolean flag=false;
	
	public LoadingCanvas(ApplicationMidlet midlet,boolean flag)
	{
		this.setFullScreenMode(true);
		this.flag=flag;
		this.midlet=midlet;
		canvasHeight=this.getHeight();
		canvasWidth=this.getWidth();
		 try
		  {
			  splashImage=Image.createImage("/templateRes/Splash.png");
			  nameImage=Image.createImage("/templateRes/name.png");
			  titleImage=Image.createImage("/templateRes/tt.png");
			  System.out.println("scale image");
			  splashImage=CommanFunctions.scale(splashImage,canvasWidth,canvasHeight);
			  // Scaled to full width and 62% of the height; titleImage is drawn unscaled. A failed
			  // load leaves that image and every later one unset.
			  nameImage=CommanFunctions.scale(nameImage,canvasWidth,CommanFunctions.getPercentage(canvasHeight,62));
		  }
		  catch(Exception e)
		  {}
		 Constants.CANVAS_WIDTH = canvasWidth;
			Constants.CANVAS_HEIGHT = canvasHeight;
		  this.startTimer();
	}
	protected void sizeChanged(int w,int h)
	{
		canvasHeight=h;
		canvasWidth=w;
		splashImage=CommanFunctions.scale(splashImage,canvasWidth,canvasHeight);
	}
	
	private void startTimer()
	{
		if(timer==null)
		{
			timer=new Timer();
			timer.schedule(new LoadingAnimation(this),0,500);
		}
	}
	void stopTimer()
	{
		System.out.println("call logo");
		if(timer!=null)
		{
			timer.cancel();
			timer=null;
		}
	}
	public void paint(Graphics g)
	{
		g.setFont(font);
		// Counts paints, not timer ticks, so the more-than-five checks below depend on how often a
		// repaint actually runs.
		frameCount++;
		g.setColor(0xffffff);
		g.fillRect(0,0,canvasWidth,canvasHeight);
		if(splashImage!=null)
		{
           	g.drawImage(splashImage,canvasWidth/2,canvasHeight/2,Graphics.HCENTER|Graphics.VCENTER);
		}
		if(flag && frameCount > 5)
		{
             // Screens wider than 128 px show the title image in a bar the font height plus 20
             // tall; narrower ones draw text in a thinner bar.
             if(canvasWidth>128)
             {
	            g.setColor(0x000000);
	            g.fillRect(0,canvasHeight-(font.getHeight()+20),canvasWidth,font.getHeight()+20);
	            g.setColor(0xffffff);
	            g.drawImage(titleImage,canvasWidth/2,canvasHeight-(font.getHeight()+20),Graphics.TOP|Graphics.HCENTER);
            }
            else
            {
	            g.setColor(0x000000);
	            g.fillRect(0,canvasHeight-(font.getHeight()+5),canvasWidth,font.getHeight()+5);
	            g.setColor(0xffffff);
	            g.drawString("Press Any Key",(canvasWidth)/2,canvasHeight-(font.getHeight()+8),Graphics.TOP|Graphics.HCENTER);
            }
		}
	}
	
	protected void   pointerPressed(int x,int y)
	{
		if(frameCount>5)
		{
			// Any touch marks the device as touch-capable, so MainCanvas's info-screen methods
			// also draw the back image.
			MainCanvas.isTouchEnable = true;
			if(flag)
			{  
				this.stopTimer();
				midlet.callMainCanvas();
			}
		}
	}
	protected void   pointerReleased(int x,int y)
	{
		if(frameCount>5)
		{
			MainCanvas.isTouchEnable = true;
			if(flag)
			{  
				this.stopTimer();
				midlet.callMainCanvas();
			}
		}
	}
	protected void   pointerDragged(int x,int y)
	{
		if(frameCount>5)
		{
			MainCanvas.isTouchEnable = true;
			if(flag)
			{
				this.stopTimer();
				midlet.callMainCanvas();
			}
		}
	}
	protected void keyPressed(int code)
	{
		if(frameCount>5)
		{
			if(flag)
			{  
				this.stopTimer();
				midlet.callMainCanvas();
			}
		}
	}
	
	/**
	 * When the canvas is shown, serviceRepaints returns only after the requested paint has run, so
	 * frameCount has advanced by then.
	 */
	public void mypaint()
	{
		repaint();
		serviceRepaints();
	}
}
