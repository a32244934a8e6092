package cn.stgame.engine.utils;

/**
 * Stands in for the engine's clock.
 */
public class TimeUtils {
	public static long currentSeconds() {
		return System.currentTimeMillis() / 1000;
	}
}
