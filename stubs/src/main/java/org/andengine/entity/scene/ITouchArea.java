package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/**
 * Stands in for AndEngine's touch area.
 */
public interface ITouchArea {
	boolean contains(float x, float y);

	boolean onAreaTouched(TouchEvent touchEvent, float localX, float localY);
}
