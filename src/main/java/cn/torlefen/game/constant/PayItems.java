/*
 * Maps a pay id counted from 1 to its code by array index: id 1 gives "001", and ids outside 1 to
 * 7 throw ArrayIndexOutOfBoundsException.
 */
package cn.torlefen.game.constant;

/**
 * Billing codes by pay id: 1 and 2 unlock a character, 3 and 4 sell tips, 5 is the quit offer,
 * 6 and 7 are free tips.
 */
public class PayItems {
	private final static String[] PAY_CODES = { "001", "002", "003", "004", "005", "006", "007" };

	public static String getPayCode(int payId) {
		return PAY_CODES[payId - 1];
	}
}
