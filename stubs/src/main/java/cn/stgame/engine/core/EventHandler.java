package cn.stgame.engine.core;

/**
 * Stands in for the engine's event listener.
 */
public interface EventHandler {
	void onEvent(int eventCode, Object data);
}
