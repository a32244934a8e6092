/*
 * Holds gravity, jump-speed and player width and height values as shared int constants.
 */
package cn.torlefen.game.constant;

public class DisplayConstants {

	public final static int GRAVITY = 2400;
	public final static int MIN_JUMP_SPEED = 100;
	public final static int JUMP_SPEED = 1300;
	public final static int PLAYER_WIDTH = 35;
	public final static int PLAYER_HEIGHT = 54;
}
