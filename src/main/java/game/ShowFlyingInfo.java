package game;

import javax.microedition.lcdui.Graphics;

/**
 * A short text, such as "Life up", that rises from where it was shown.
 */
public class ShowFlyingInfo {

	public int yCord;
	private int xCord;
	private String info;
	private int color;

	public ShowFlyingInfo(int x, int y, String info, int color) {
		xCord = x;
		yCord = y;
		this.info = info;
		this.color = color;
	}

	public void paint(Graphics g) {
		g.setColor(color);
		// The colour is set on each paint because the Graphics is shared with other drawing.
		g.drawString(info, xCord, yCord, Graphics.TOP | Graphics.LEFT);
		// Rises 10 pixels after each draw. yCord is public so the owner can tell when it has left
		// the screen.
		yCord -= 10;
	}
}
