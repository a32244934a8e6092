package cn.stgame.engine;

import org.andengine.input.touch.TouchEvent;

import cn.stgame.engine.ui.Button;

/**
 * Stands in for the engine's button listener.
 */
public interface ClickListener {
	void onClick(Button button, TouchEvent touchEvent);
}
