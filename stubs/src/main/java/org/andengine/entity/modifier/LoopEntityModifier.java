package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stands in for AndEngine's LoopEntityModifier: runs its modifier again each time it finishes.
 */
public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier modifier;

	public LoopEntityModifier(IEntityModifier modifier) {
		this.modifier = modifier;
	}

	@Override
	public boolean onUpdate(float secondsElapsed, IEntity item) {
		if (modifier.onUpdate(secondsElapsed, item)) {
			modifier.reset();
		}
		return false;
	}

	@Override
	public void reset() {
		modifier.reset();
	}
}
