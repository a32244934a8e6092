package com.celtgame.sdk;

/**
 * Stands in for the SDK's tuning values, under this build's short name: the setting sdk.KEY given
 * to the run, else the default.
 */
public class n {
	public String a(String key, String defaultValue) {
		return System.getProperty("sdk." + key, defaultValue);
	}

	public int a(String key, int defaultValue) {
		return Integer.parseInt(a(key, String.valueOf(defaultValue)));
	}
}
