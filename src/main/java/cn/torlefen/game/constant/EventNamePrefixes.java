/*
 * Holds string names and prefixes; the fields are static but not final, so any code can reassign
 * them.
 */
package cn.torlefen.game.constant;

public class EventNamePrefixes {

	public static String PLAYER = "player";
	public static String BUY_START = "BuyStart_";
	public static String BUY_SUCCESS = "BuySuccess_";
	public static String BUY_FAILED = "BuyFailed_";
	public static String EVENT_CLICK = "EventClick_";
	public static String SCORE = "Score_";
}
