package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class CommanFunctions
{
	/**
	 * Returns a copy of source, resized to exactly width x height by picking the nearest pixel. The
	 * alpha channel is kept.
	 */
	public static Image scale(Image source, int width, int height)
	{
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int[] sourcePixels = new int[sourceWidth * sourceHeight];
		source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				// Multiplying before dividing keeps each index inside the source: y * sourceHeight
				// / height stays below sourceHeight. Scaling 100 wide to 50, x 49 reads source
				// column 98.
				pixels[y * width + x] = sourcePixels[(y * sourceHeight / height) * sourceWidth + x * sourceWidth / width];
			}
		}
		return Image.createRGBImage(pixels, width, height, true);
	}

	/**
	 * For example getPercentage(320, 8) is 25.
	 */
	public static int getPercentage(int value, int percent)
	{
		// Integer division truncates, so getPercentage(15, 5) is 75 / 100 = 0.
		return value * percent / 100;
	}

	/**
	 * Wraps text at spaces into rows no wider than maxWidth in font. A single word wider than
	 * maxWidth gets a row of its own.
	 */
	public static String[] getTextRows(String text, Font font, int maxWidth)
	{
		Vector rows = new Vector();
		String row = "";
		int start = 0;
		while (start < text.length())
		{
			int end = text.indexOf(' ', start);
			if (end == -1)
			{
				end = text.length();
			}
			String word = text.substring(start, end);
			// A row only breaks when it already holds a word, so a word wider than maxWidth still
			// gets placed, on a row of its own.
			if (row.length() > 0 && font.stringWidth(row + " " + word) > maxWidth)
			{
				rows.addElement(row);
				row = word;
			}
			else
			{
				row = row.length() == 0 ? word : row + " " + word;
			}
			// Steps past the space. Two spaces in a row give an empty word, which adds a space to
			// the row.
			start = end + 1;
		}
		if (row.length() > 0)
		{
			rows.addElement(row);
		}
		// Empty text yields an empty array.
		String[] result = new String[rows.size()];
		rows.copyInto(result);
		return result;
	}
}
