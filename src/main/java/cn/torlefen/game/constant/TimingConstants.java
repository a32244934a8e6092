/*
 * Holds timing values for charge, release and path steps, plus a jump-height minimum and range.
 */
package cn.torlefen.game.constant;

public class TimingConstants {
	public final static int CHARGE_MILLIS = 1000;
	public final static int RELEASE_MILLIS = 200;
	public final static int MIN_JUMP_HEIGHT = 7;
	public final static int JUMP_HEIGHT_RANGE = 34;
	public final static int PATH_STEP_MILLIS = 20;
}
