package cn.stgame.engine.utils;

/**
 * Stands in for the engine's colour parser.
 */
public class ColorUtil {
	/** "#RRGGBB" to an opaque packed ARGB int */
	public static int parseColor(String color) {
		return 0xFF000000 | Integer.parseInt(color.substring(1), 16);
	}
}
