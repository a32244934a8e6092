package org.andengine.util.color;

/**
 * Stands in for AndEngine's Color; q and s are this build's short names for black and white.
 */
public class Color {
	public static final Color q = new Color(0, 0, 0), s = new Color(1, 1, 1);

	/**
	 * No alpha field; AndEngine's Color also keeps alpha.
	 */
	public final float red, green, blue;

	public Color(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
