package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;

/**
 * Stands in for AndEngine's entity interface, with the short member names of this build.
 */
public interface IEntity {
	/** getChildCount */
	int S();

	/** getChildByIndex */
	IEntity j(int index);

	/** getY */
	float x();

	/** registerEntityModifier */
	void a(IEntityModifier modifier);

	/** one frame: the entity's modifiers, then its children */
	void update(float secondsElapsed);
}
