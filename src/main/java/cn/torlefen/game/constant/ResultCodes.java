/*
 * Defines three integer result codes, numbered consecutively from zero to two.
 */
package cn.torlefen.game.constant;

public class ResultCodes {

	public final static int VALUE_A = 0;
	public final static int VALUE_B = 1;
	public final static int VALUE_C = 2;
}
