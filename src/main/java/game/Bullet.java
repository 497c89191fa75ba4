package game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import MelnoVio.CommanFunctions;

/**
 * A bullet fired up from x, y. Each paint moves it up by speed percent of the screen height.
 */
public class Bullet {

	private Sprite sprite;
	private int step;

	public Bullet(MainSkyCanvas canvas, int x, int y, int speed, int screenWidth, int screenHeight) {
		try {
			sprite = new Sprite(Image.createImage("/templateRes/bullet.png"));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// Centres the bullet on x.
		sprite.setPosition(x - sprite.getWidth() / 2, y);
		// A step is a percent of the height: at 320 high and speed 3, 960 / 100 = 9 pixels a
		// paint.
		step = CommanFunctions.getPercentage(screenHeight, speed);
	}

	public Sprite getSprite() {
		return sprite;
	}

	public void doPaint(Graphics g) {
		// Moves before drawing, so the first position drawn is already one step above y.
		sprite.move(0, -step);
		sprite.paint(g);
	}

	public int getYcor() {
		return sprite.getY();
	}

	public int getHeight() {
		return sprite.getHeight();
	}
}
