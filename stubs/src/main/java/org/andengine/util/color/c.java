package org.andengine.util.color;

/**
 * Stands in for AndEngine's ColorUtils, under this build's short name.
 */
public class c {
	/** convertARGBPackedIntToColor */
	public static Color a(int argb) {
		// The alpha byte is dropped here.
		return new Color((argb >> 16 & 0xFF) / 255f, (argb >> 8 & 0xFF) / 255f, (argb & 0xFF) / 255f);
	}
}
