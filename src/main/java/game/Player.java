package game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import MelnoVio.CommanFunctions;
import MelnoVio.Constants;

/**
 * The player's ship at the bottom of the screen. Left and right move it while held, by a step on
 * each paint; it stays on screen. OK fires.
 */
public class Player {

	private MainSkyCanvas canvas;
	private Sprite sprite;
	private int step;
	/** -1 moving left, 1 moving right, 0 still. */
	private int direction;

	public Player(MainSkyCanvas canvas, int bottomAdHeight) {
		this.canvas = canvas;
		try {
			sprite = new Sprite(Image.createImage("/templateRes/player.png"));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// The step is 5% of the width: 12 pixels on a 240 wide screen.
		step = CommanFunctions.getPercentage(MainSkyCanvas.screenwidth, 5);
		// Centred across the screen and resting just above the bottom ad area.
		sprite.setPosition(MainSkyCanvas.screenwidth / 2 - getPlayerWidth() / 2,
				MainSkyCanvas.screenheight - getPlayerHeight() - bottomAdHeight);
	}

	public Sprite getSprite() {
		return sprite;
	}

	public int getXcord() {
		return sprite.getX();
	}

	public int getYcord() {
		return sprite.getY();
	}

	public void setXCord(int x) {
		sprite.setPosition(x, sprite.getY());
	}

	public void setYCord(int y) {
		sprite.setPosition(sprite.getX(), y);
	}

	public int getPlayerWidth() {
		return sprite.getWidth();
	}

	public int getPlayerHeight() {
		return sprite.getHeight();
	}

	public void doPaint(Graphics g) {
		// The move happens on each paint, so speed follows the paint rate, not key repeat.
		int x = sprite.getX() + direction * step;
		// The clamp keeps x in 0 to screenwidth - width, so holding a move ends at the edge.
		setXCord(Math.max(0, Math.min(x, MainSkyCanvas.screenwidth - getPlayerWidth())));
		sprite.paint(g);
	}

	public void keyPressed(int keyCode) {
		if (keyCode == Constants.LEFT_KEY) {
			direction = -1;
		} else if (keyCode == Constants.RIGHT_KEY) {
			direction = 1;
		} else if (keyCode == Constants.OK_KEY) {
			// Fires once per press. Holding OK does not repeat here.
			canvas.genrateBulet();
		}
	}

	/**
	 * Called when left or right is released: stops that move.
	 */
	public void keyReleased(int keyCode) {
		// Releasing the other direction's key keeps the current move. Pressing right before
		// letting go of left goes on moving right.
		if ((keyCode == Constants.LEFT_KEY && direction < 0)
				|| (keyCode == Constants.RIGHT_KEY && direction > 0)) {
			direction = 0;
		}
	}
}
