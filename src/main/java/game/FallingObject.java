package game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import MelnoVio.CommanFunctions;

/**
 * An object dropped by an enemy. Type 1 gives a life when it hits the player, any other type takes
 * one. Each paint moves it down by speed percent of the screen height.
 */
public class FallingObject {

	private Sprite sprite;
	private int type;
	private int step;

	public FallingObject(MainSkyCanvas canvas, int x, int y, int type, int speed) {
		try {
			// Every type other than 1 draws the stone image.
			sprite = new Sprite(Image.createImage(type == 1 ? "/templateRes/life.png"
					: "/templateRes/stone.png"));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		sprite.setPosition(x, y);
		this.type = type;
		// The step uses the screen height at construction. At 320 high and speed 1 it is 3 pixels
		// a paint.
		step = CommanFunctions.getPercentage(MainSkyCanvas.screenheight, speed);
	}

	public Sprite getSprite() {
		return sprite;
	}

	public void doPaint(Graphics g) {
		// Moves before drawing, so the first position drawn is one step below y.
		sprite.move(0, step);
		sprite.paint(g);
	}

	public int getCordY() {
		return sprite.getY();
	}

	public int getType() {
		return type;
	}

	public void deletSprite() {
		sprite.setVisible(false);
	}
}
