package com.celtgame.sdk;

/**
 * Stands in for the SDK's listener.
 */
public interface SdkListener {
	void onPayResult(int result);

	void onInitResult(int code);

	void onExitResult(int code);
}
