/*
 * Reads named configuration values from the SDK object returned by the static d.a() call, and
 * falls back to built-in defaults. getString uses GameApp.serverUrl as the fallback for
 * SERVER_URL. getInt picks a default for each key and, in debug builds, returns it without asking
 * the SDK. If the SDK lookup throws, the exception is logged and the default is used, so a failed
 * lookup never reaches the caller.
 */
package cn.torlefen.game.constant;

import cn.stgame.engine.GameApp;
import cn.stgame.engine.utils.Logger;

import com.celtgame.sdk.n;

import org.andengine.util.debug.Debug;

public class SdkParams {
	public final static String FREQUENCY_PROMO_TIP = "FREQUENCY_PROMO_TIP";
	public final static String FREQUENCY_TRUE_TIP = "FREQUENCY_TRUE_TIP";
	public final static String FREQUENCY_PROMO_THAN = "FREQUENCY_PROMO_THAN";
	public final static String FREQUENCY_TRUE_RELIVE = "FREQUENCY_TRUE_RELIVE";
	public final static String MAX_TIMES_OF_PAY_RELIVE = "MAX_TIMES_OF_PAY_RELIVE";
	public final static String DEFAULT_SUPER_THAN_RATIO = "DEFAULT_SUPER_THAN_RATIO";
	public final static String DEFAULT_TIP_NUM = "DEFAULT_TIP_NUM";

	public final static String SERVER_URL = "SERVER_URL";
	public final static String PAY_TYPE = "PAY_TYPE";
	public final static String HAS_QUIT_PROMO = "HAS_QUIT_PROMO";
	public final static String HAS_SHARE = "HAS_SHARE";

	/**
	 * The key check runs outside the try, so a null p_key throws NullPointerException to the
	 * caller instead of falling back.
	 */
	static public String getString(String p_key) {
		String defaultValue = "";
		if (p_key.equals(SERVER_URL)) {
			defaultValue = GameApp.serverUrl;
		}
		String result = null;
		try {
			// Casts the SDK object to n and passes it the key and the fallback; a failed cast or
			// lookup ends in the catch, which returns the fallback.
			result = ((n) com.celtgame.sdk.d.a()).a(p_key, defaultValue);
		} catch (Exception ex) {
			Debug.g("SDKParams::getString::" + p_key + ">>" + ex);
			result = defaultValue;
		}

		return result;
	}

	/**
	 * Every branch below assigns defaultValue, so the initial 2 is always replaced. For example,
	 * FREQUENCY_PROMO_THAN gives 10, PAY_TYPE gives 203, and a key that is not listed gives 1.
	 */
	static public int getInt(String p_key) {
		int defaultValue = 2;

		try {
			if (p_key.equals(FREQUENCY_PROMO_TIP)) {
				defaultValue = 7;
			} else if (p_key.equals(FREQUENCY_TRUE_TIP)) {
				defaultValue = 2;
			} else if (p_key.equals(FREQUENCY_PROMO_THAN)) {
				defaultValue = 10;
			} else if (p_key.equals(FREQUENCY_TRUE_RELIVE)) {
				defaultValue = 2;
			} else if (p_key.equals(MAX_TIMES_OF_PAY_RELIVE)) {
				defaultValue = 3;
			} else if (p_key.equals(DEFAULT_TIP_NUM)) {
				defaultValue = 5;
			} else if (p_key.equals(HAS_SHARE)) {
				defaultValue = 1;
			} else if (p_key.equals(DEFAULT_SUPER_THAN_RATIO)) {
				defaultValue = 5000;
			} else if (p_key.equals(PAY_TYPE)) {
				defaultValue = 203;
			} else if (p_key.equals(HAS_QUIT_PROMO)) {
				defaultValue = 1;
			} else {
				defaultValue = 1;
			}

			// Debug builds skip the SDK entirely and always get the built-in default.
			if (GameApp.isDebug) {
				return defaultValue;
			}
			int result = 0;
			try {
				result = ((n) com.celtgame.sdk.d.a()).a(p_key, defaultValue);
			} catch (Exception ex) {
				Logger.log("SDKParams::getInt::p_key>>" + ex);
				result = defaultValue;
			}

			return result;
		} catch (Exception ex) {
			Logger.log("SDKParams::getInt::p_key>>" + ex);
			return 0;
		}
	}
}
