package org.andengine.util.modifier;

/**
 * Stands in for AndEngine's modifier: a change over time applied to an item, frame by frame.
 */
public interface IModifier<T> {
	/** advances the modifier; true once it has finished */
	boolean onUpdate(float secondsElapsed, T item);

	void reset();
}
