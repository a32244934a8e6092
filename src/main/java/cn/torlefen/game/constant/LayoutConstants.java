/*
 * Holds column layout values: minimum spacing and a spacing range, a top position with a negative
 * range, and column width and height.
 */
package cn.torlefen.game.constant;

public class LayoutConstants {
	public final static int MIN_COLUMN_SPACING = 160;
	public final static int COLUMN_SPACING_RANGE = 190;
	public final static int COLUMN_TOP = 800;
	public final static int COLUMN_TOP_RANGE = -300;
	public final static int COLUMN_WIDTH = 55;
	public final static int VALUE_F = 144;
	public final static int COLUMN_HEIGHT = 600;

}
