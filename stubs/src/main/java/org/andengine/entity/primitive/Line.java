package org.andengine.entity.primitive;

import org.andengine.entity.Entity;

/**
 * Stands in for AndEngine's Line: an entity from one point to another. Nothing is drawn, so the
 * buffer manager is not used.
 */
public class Line extends Entity {
	public float x2, y2;
	public final float lineWidth;

	public Line(float x1, float y1, float x2, float y2, float lineWidth, Object vertexBufferObjectManager) {
		this.lineWidth = lineWidth;
		b(x1, y1, x2, y2);
	}

	/** setPosition */
	public void b(float x1, float y1, float x2, float y2) {
		f(x1);
		g(y1);
		this.x2 = x2;
		this.y2 = y2;
	}
}
