package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Stands in for AndEngine's AlphaModifier, under this build's short name: it
 * fades the alpha from a start to an end.
 */
public class a_2 extends SpanModifier {
	public a_2(float duration, float from, float to) {
		super(duration, from, to, null);
	}

	@Override
	void apply(Entity item, float value) {
		item.e(value);
	}
}
