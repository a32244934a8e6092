package org.andengine.input.touch;

/**
 * Stands in for AndEngine's TouchEvent: an action (0 down, 1 up, 2 move, 3 cancel, 4 outside) at
 * a point of the scene.
 */
public class TouchEvent {
	public final int action;
	public final float x, y;

	public TouchEvent(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	/** getAction */
	public int e() {
		return action;
	}
}
