package cn.stgame.engine.utils;

/**
 * Stands in for the engine's log, on standard error.
 */
public class Logger {
	public static void log(String message) {
		System.err.println("[log] " + message);
	}
}
