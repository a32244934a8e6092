package cn.torlefen.game.constant;

/**
 * Compile-time constants: callers inline these values, so any change needs callers recompiled.
 */
public class ItemConstants {
	public final static int VALUE_A = 29;
	public final static int VALUE_B = 30;
	public final static int VALUE_C = 31;
	public final static int VALUE_D = 32;
	public final static int VALUE_E = 33;
	public final static int VALUE_F = 34;
	public final static int VALUE_G = 36;
}
