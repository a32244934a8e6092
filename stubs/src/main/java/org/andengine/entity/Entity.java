package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.util.color.Color;

/**
 * Stands in for AndEngine's Entity: a node of the entity tree with a position, scale, colour,
 * alpha, visibility, children and modifiers, under this build's short member names. Nothing is
 * drawn.
 */
public class Entity implements IEntity {
	public float positionX, positionY, scale = 1, alpha = 1;
	public Color color = Color.s;
	public boolean visible = true;
	public Entity parent;
	public final ArrayList<IEntity> children = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> modifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(float x, float y) {
		positionX = x;
		positionY = y;
	}

	/** setX */
	public void f(float x) {
		positionX = x;
	}

	/** setY */
	public void g(float y) {
		positionY = y;
	}

	/** getX */
	public float w() {
		return positionX;
	}

	@Override
	public float x() {
		return positionY;
	}

	/** setVisible */
	public void c(boolean visible) {
		this.visible = visible;
	}

	/** isVisible */
	public boolean n() {
		return visible;
	}

	/** setScale */
	public void m(float scale) {
		this.scale = scale;
	}

	/** setAlpha */
	public void e(float alpha) {
		this.alpha = alpha;
	}

	/** setColor */
	public void a(float red, float green, float blue) {
		color = new Color(red, green, blue);
	}

	/** setColor */
	public void a(Color color) {
		this.color = color;
	}

	/** attachChild */
	public void a(IEntity child) {
		// A child that already has a parent is attached again here, unlike AndEngine's
		// attachChild, which throws IllegalStateException.
		children.add(child);
		((Entity) child).parent = this;
	}

	/** detachChild */
	public boolean d(IEntity child) {
		((Entity) child).parent = null;
		// The parent is cleared even for an entity that is not a child; AndEngine clears it only
		// when the removal succeeds.
		return children.remove(child);
	}

	/** detachChildren */
	public void W() {
		for (IEntity child : children) {
			((Entity) child).parent = null;
		}
		children.clear();
	}

	@Override
	public IEntity j(int index) {
		return children.get(index);
	}

	@Override
	public int S() {
		return children.size();
	}

	@Override
	public void a(IEntityModifier modifier) {
		modifiers.add(modifier);
	}

	@Override
	public void update(float secondsElapsed) {
		a(secondsElapsed);
	}

	/** onManagedUpdate: runs the modifiers, drops the finished ones, then updates the children */
	protected void a(float secondsElapsed) {
		for (IEntityModifier modifier : new ArrayList<IEntityModifier>(modifiers)) {
			if (modifier.onUpdate(secondsElapsed, this)) {
				modifiers.remove(modifier);
			}
		}
		for (IEntity child : new ArrayList<IEntity>(children)) {
			child.update(secondsElapsed);
		}
	}

	public float sceneX() {
		return parent == null ? positionX : parent.sceneX() + positionX;
	}

	public float sceneY() {
		return parent == null ? positionY : parent.sceneY() + positionY;
	}

	/** visible, with all its parents, on a scene */
	public boolean isShown() {
		return visible && (this instanceof Scene || parent != null && parent.isShown());
	}
}
