package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

/**
 * Stands in for AndEngine's single value span modifier: moves one value from a start to an end
 * over a duration and tells its listener when it starts and finishes.
 */
public abstract class SpanModifier implements IEntityModifier {
	private final float duration, from, to;
	private final IEntityModifierListener listener;
	private float elapsed = -1;

	SpanModifier(float duration, float from, float to, IEntityModifierListener listener) {
		this.duration = duration;
		this.from = from;
		this.to = to;
		this.listener = listener;
	}

	abstract void apply(Entity item, float value);

	@Override
	public boolean onUpdate(float secondsElapsed, IEntity item) {
		if (elapsed < 0) {
			elapsed = 0;
			if (listener != null) listener.a(this, item);
		}
		elapsed = Math.min(duration, elapsed + secondsElapsed);
		apply((Entity) item, from + (to - from) * (duration == 0 ? 1 : elapsed / duration));
		if (elapsed < duration) return false;
		if (listener != null) listener.b(this, item);
		return true;
	}

	@Override
	public void reset() {
		elapsed = -1;
	}
}
