package game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The explosion where an enemy was hit; its debris falls a little on each paint.
 */
public class Animation {

	private Image image;
	private int x;
	private int y;

	public Animation(int x, int y) {
		try {
			image = Image.createImage("/templateRes/blast.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		this.x = x;
		this.y = y;
	}

	public void paint(Graphics g) {
		g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
		// Falls 10 pixels after each draw, so the first paint is at the hit point. getY reports
		// the moved position.
		y += 10;
	}

	public int getY() {
		return y;
	}
}
