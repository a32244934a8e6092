package com.celtgame.sdk;

import org.json.JSONObject;

/**
 * Stands in for the billing and analytics SDK. Nothing is sold here: a pay is answered unpaid
 * (result 1) unless a test's own call to answerPays says otherwise. Pay, share, notification and
 * analytics calls print what they were given on standard output.
 */
public class GameSdk {
	public static final int SHARE_CHANNEL = 0;

	private static GameSdk instance = new GameSdk();

	private SdkListener listener;
	private int payResult = 1;

	public static GameSdk getInstance() {
		return instance;
	}

	/** a new process starts with a new SDK */
	public static void reset() {
		instance = new GameSdk();
	}

	public void setListener(SdkListener listener) {
		this.listener = listener;
	}

	/** for tests only: the result that the following pays answer with */
	public void answerPays(int result) {
		payResult = result;
	}

	public void pay(String payCode, int quantity) {
		print("pay " + payCode);
		listener.onPayResult(payResult);
	}

	public boolean canPayDirectly(String payCode) {
		return true;
	}

	public void scheduleNotification(JSONObject params, int delaySeconds) {
		print("scheduleNotification " + params + " in " + delaySeconds + "s");
	}

	public void submitUserInfo(String prefix, JSONObject params) {
		print("submitUserInfo " + prefix + " " + params);
	}

	public void beginLevel(String level) {
		print("beginLevel " + level);
	}

	public void finishLevel(String level) {
		print("finishLevel " + level);
	}

	public void trackEvent(String event) {
		print("trackEvent " + event);
	}

	public void share(int channel, String title, String text, int image) {
		print("share " + title + ": " + text);
	}

	private static void print(String line) {
		System.out.println("sdk: " + line);
	}
}
