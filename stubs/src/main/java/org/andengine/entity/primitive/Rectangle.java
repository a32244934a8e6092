package org.andengine.entity.primitive;

import org.andengine.entity.Entity;

/**
 * Stands in for AndEngine's Rectangle: a sized entity that can tell whether a point of the scene
 * lies inside it. Nothing is drawn, so the buffer manager is not used.
 */
public class Rectangle extends Entity {
	public final float width, height;

	public Rectangle(float x, float y, float width, float height, Object vertexBufferObjectManager) {
		super(x, y);
		this.width = width;
		this.height = height;
	}

	public boolean contains(float x, float y) {
		// Scale is ignored here; AndEngine's contains applies the scene transform.
		return x >= sceneX() && x <= sceneX() + width && y >= sceneY() && y <= sceneY() + height;
	}
}
