package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stands in for AndEngine's SequenceEntityModifier: runs its modifiers one after another.
 */
public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] modifiers;
	private int current;

	public SequenceEntityModifier(IEntityModifier... modifiers) {
		this.modifiers = modifiers;
	}

	@Override
	public boolean onUpdate(float secondsElapsed, IEntity item) {
		// A step's leftover time is dropped; AndEngine carries it into the next.
		if (modifiers[current].onUpdate(secondsElapsed, item)) {
			current++;
		}
		return current == modifiers.length;
	}

	@Override
	public void reset() {
		current = 0;
		for (IEntityModifier modifier : modifiers) {
			modifier.reset();
		}
	}
}
