/*
 * Blends a colour from an ordered list of evenly spaced colour stops by linear interpolation of
 * red, green and blue.
 */
package dalrevel.view;

import android.graphics.Color;

public class ColorUtils
{
	/**
	 * 根据fraction在颜色数组之间插值，得到当前颜色
	 */
	public static int getCurrentColor(float fraction, int[] colors)
	{
		// Alpha is dropped; each colour is split into 0-255 channels.
		float rgb[][] = new float[colors.length][3];
		for (int i = 0; i < colors.length; i++)
		{
			rgb[i][0] = (colors[i] & 0xff0000) >> 16;
			rgb[i][1] = (colors[i] & 0xff00) >> 8;
			rgb[i][2] = (colors[i] & 0xff);
		}

		float[] currentRGB = new float[3];
		for (int i = 0; i < 3; i++)
		{
			for (int j = 0; j < rgb.length; j++)
			{
				// Stop j sits at j/(n-1), and between stops each channel moves linearly, so red to
				// blue at 0.25 gives (191, 0, 63). A fraction outside 0..1 or an empty array
				// matches nothing and yields black.
				if (rgb.length == 1 || fraction == j / ((float) rgb.length - 1))
					currentRGB = rgb[j];
				else if (fraction > j / ((float) rgb.length - 1)
						&& fraction < (j + 1) / ((float) rgb.length - 1))
					currentRGB[i] = rgb[j][i]
							- (rgb[j][i] - rgb[j + 1][i])
							* (fraction - j / ((float) rgb.length - 1))
							* (rgb.length - 1);
			}
		}
		return Color.rgb((int) currentRGB[0], (int) currentRGB[1],
				(int) currentRGB[2]);
	}

}
