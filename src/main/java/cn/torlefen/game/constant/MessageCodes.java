/*
 * Defines two integer message codes with the values 1001 and 1002.
 */
package cn.torlefen.game.constant;

public class MessageCodes {
	public final static int VALUE_A = 1001;
	public final static int VALUE_B = 1002;
}
