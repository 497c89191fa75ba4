package MelnoVio;

import java.util.TimerTask;

/**
 * Repaints the splash screen on each run of its timer.
 */
public class LoadingAnimation extends TimerTask
{
	private LoadingCanvas loadingCanvas;

	public LoadingAnimation(LoadingCanvas loadingCanvas)
	{
		this.loadingCanvas = loadingCanvas;
	}

	public void run()
	{
		// Runs on the timer's thread, not the UI event thread.
		loadingCanvas.mypaint();
	}
}
