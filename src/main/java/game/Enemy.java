/*
 * Holds one enemy as a Sprite cut into square frames as wide as enemy.png is tall, so its position
 * is always the sprite's position. While setIsanimate(true) holds, each doPaint steps to the next
 * frame before painting, and deleteSprite only hides the sprite.
 */
package game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * One enemy of the grid. Its image holds square frames side by side, shown in turn while it
 * animates.
 */
public class Enemy {

	private Sprite sprite;
	private boolean isanimate;

	public Enemy(MainSkyCanvas canvas, int x, int y, int type) {
		try {
			Image image = Image.createImage("/templateRes/enemy.png");
			// Sprite needs an image width that is a whole multiple of the frame width, so a 48x16
			// image gives three 16x16 frames.
			sprite = new Sprite(image, image.getHeight(), image.getHeight());
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		sprite.setPosition(x, y);
	}

	public Sprite getSprite() {
		return sprite;
	}

	public int getXCord() {
		return sprite.getX();
	}

	public int getYCord() {
		return sprite.getY();
	}

	public void setyCord(int y) {
		sprite.setPosition(sprite.getX(), y);
	}

	public int getEnemyHeight() {
		return sprite.getHeight();
	}

	public void deleteSprite() {
		sprite.setVisible(false);
	}

	public void doPaint(Graphics g) {
		if (isanimate) {
			sprite.nextFrame();
		}
		sprite.paint(g);
	}

	public void setIsanimate(boolean isanimate) {
		this.isanimate = isanimate;
	}

	public void setSpriteIndex(int index) {
		sprite.setFrame(index);
	}
}
