package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

/**
 * Stands in for AndEngine's entity modifier and its listener.
 */
public interface IEntityModifier extends IModifier<IEntity> {

	public interface IEntityModifierListener {
		/** onModifierStarted */
		void a(IModifier<IEntity> modifier, IEntity item);

		/** onModifierFinished */
		void b(IModifier<IEntity> modifier, IEntity item);
	}
}
