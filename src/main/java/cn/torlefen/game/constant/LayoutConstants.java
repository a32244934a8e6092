package cn.torlefen.game.constant;

/**
 * Compile-time constants: callers inline these values, so changing them means recompiling every
 * caller.
 */
public class LayoutConstants {
	public final static int VALUE_A = 160;
	public final static int VALUE_B = 190;
	public final static int VALUE_C = 800;
	public final static int VALUE_D = -300;
	public final static int VALUE_E = 55;
	public final static int VALUE_F = 144;
	public final static int VALUE_G = 600;

}
