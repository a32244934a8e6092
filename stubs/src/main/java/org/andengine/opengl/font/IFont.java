package org.andengine.opengl.font;

/**
 * Stands in for AndEngine's font.
 */
public interface IFont {
	/** load */
	void i();
}
