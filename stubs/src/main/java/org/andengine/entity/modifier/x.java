package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Stands in for AndEngine's MoveXModifier, under this build's short name: it
 * moves the x position from a start to an end.
 */
public class x extends SpanModifier {
	public x(float duration, float from, float to) {
		super(duration, from, to, null);
	}

	@Override
	void apply(Entity item, float value) {
		item.f(value);
	}
}
