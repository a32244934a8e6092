package cn.torlefen.game.constant;

/**
 * Compile-time constants: callers inline these values, so any change needs callers recompiled.
 */
public class DisplayConstants {

	public final static int VALUE_A = 2400;
	public final static int VALUE_B = 100;
	public final static int VALUE_C = 1300;
	public final static int VALUE_D = 35;
	public final static int VALUE_E = 54;
}
