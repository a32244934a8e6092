package org.andengine.util.debug;

/**
 * Stands in for AndEngine's Debug: the engine's log, on standard error.
 */
public class Debug {
	public static void g(String message) {
		System.err.println("[debug] " + message);
	}

	public static void e(String message) {
		System.err.println("[error] " + message);
	}
}
