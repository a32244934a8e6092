/*
 * Holds a single scene constant, a scroll speed of 400.
 */
package cn.torlefen.game.constant;

public class SceneCodes {
	public final static int SCROLL_SPEED = 400;
}
