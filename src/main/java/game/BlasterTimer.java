package game;

import java.util.TimerTask;

/**
 * Drives the game every 500 ms. While the game runs it moves the enemies and, every few runs, has
 * an enemy drop a falling object a little after it starts to animate. It repaints on every run, so
 * a paint that set MainSkyCanvas.isTimerRunning back to true lets the game go on.
 */
public class BlasterTimer extends TimerTask {

	private MainSkyCanvas canvas;
	private int runCount;

	public BlasterTimer(MainSkyCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		if (MainSkyCanvas.isTimerRunning) {
			canvas.moveEnemy();
			// Counts only the runs where the game is running, so a pause does not shift the cycle.
			runCount++;
			// Drops happen on runs 6, 12, 18. getFObjct is called on runs 2, 8, 14.
			if (runCount % 6 == 0) {
				canvas.genrateFallingObject();
			} else if (runCount % 6 == 2) {
				canvas.getFObjct();
			}
		}
		// Repaints even while the game is stopped.
		canvas.doRepaint();
	}
}
