package com.celtgame.sdk;

/**
 * Stands in for the SDK's entry point, under this build's short name: it hands out the tuning
 * values.
 */
public class d {
	public static n a() {
		return new n();
	}
}
