package cn.torlefen.game.constant;

/**
 * Compile-time constants: callers inline these values, so any change needs callers recompiled.
 */
public class TimingConstants {
	public final static int VALUE_A = 1000;
	public final static int VALUE_B = 200;
	public final static int VALUE_C = 7;
	public final static int VALUE_D = 34;
	public final static int VALUE_E = 20;
}
