package game;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a level file: one line of digits a row, 1 where an enemy stands.
 */
public class LevelManager {

	/**
	 * Returns arr[row][column] filled from the digits of the resource at path, in reading order.
	 * Other characters, such as line ends, are skipped.
	 */
	public int[][] loadLevel(String path, int columns, int rows) {
		int[][] arr = new int[rows][columns];
		InputStream in = getClass().getResourceAsStream(path);
		try {
			int cell = 0;
			int c;
			// Stops after rows * columns digits, so extra digits are ignored. A short file leaves
			// the remaining cells 0.
			while (cell < rows * columns && (c = in.read()) != -1) {
				if (c >= '0' && c <= '9') {
					// Fills row by row: with 9 columns, cell 10 goes to arr[1][1].
					arr[cell / columns][cell % columns] = c - '0';
					cell++;
				}
			}
			in.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return arr;
	}
}
