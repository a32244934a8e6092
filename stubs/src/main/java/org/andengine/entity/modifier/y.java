package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Stands in for AndEngine's MoveYModifier, under this build's short name: it
 * moves the y position from a start to an end.
 */
public class y extends SpanModifier {
	public y(float duration, float from, float to) {
		super(duration, from, to, null);
	}

	public y(float duration, float from, float to, IEntityModifierListener listener) {
		super(duration, from, to, listener);
	}

	@Override
	void apply(Entity item, float value) {
		item.g(value);
	}
}
