/*
 * Holds integer state codes from prepare through dead; 35 is skipped, so the codes are not one
 * contiguous range.
 */
package cn.torlefen.game.constant;

public class ItemConstants {
	public final static int STATE_PREPARE = 29;
	public final static int STATE_STANDBY = 30;
	public final static int STATE_SELECT = 31;
	public final static int STATE_JUMPING = 32;
	public final static int STATE_FAILING = 33;
	public final static int STATE_COLLECT = 34;
	public final static int STATE_DEAD = 36;
}
