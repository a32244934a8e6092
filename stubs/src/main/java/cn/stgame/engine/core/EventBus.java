package cn.stgame.engine.core;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stands in for the engine's event bus: listeners by event code. A dispatch goes to the listeners
 * of the moment it starts that are still listening when their turn comes, so listeners may come
 * and go during a dispatch.
 */
public class EventBus {
	private static final HashMap<Integer, ArrayList<EventHandler>> listeners = new HashMap<Integer, ArrayList<EventHandler>>();

	public static void addListener(int eventCode, EventHandler handler) {
		listeners.computeIfAbsent(eventCode, code -> new ArrayList<EventHandler>()).add(handler);
	}

	public static void removeListener(int eventCode, EventHandler handler) {
		ArrayList<EventHandler> handlers = listeners.get(eventCode);
		if (handlers != null) handlers.remove(handler);
	}

	public static void dispatch(int eventCode) {
		dispatch(eventCode, null);
	}

	public static void dispatch(int eventCode, Object data) {
		ArrayList<EventHandler> handlers = listeners.get(eventCode);
		if (handlers == null) return;
		for (EventHandler handler : new ArrayList<EventHandler>(handlers)) {
			if (handlers.contains(handler)) handler.onEvent(eventCode, data);
		}
	}

	/** a new process starts with no listeners */
	public static void clear() {
		listeners.clear();
	}
}
