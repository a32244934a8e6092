/*
 * Acts as the modifier listener for one floating text. Its b callback adds that text to the owning
 * layer's pendingTexts. FloatingTextLayer drains the list in its per-frame a override, so texts
 * are handled there rather than inside the modifier callback.
 */
package cn.torlefen.game.layer;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.IModifier;

class FloatingTextFadeListener implements IEntityModifier.IEntityModifierListener {
	final FloatingTextLayer owner;
	final Text text;

	FloatingTextFadeListener(FloatingTextLayer owner, Text text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void a(IModifier<IEntity> pItem, IEntity pReferenceItem) {
	}

	@Override
	public void b(IModifier<IEntity> pItem, IEntity pReferenceItem) {
		owner.pendingTexts.add(text);
	}
}
