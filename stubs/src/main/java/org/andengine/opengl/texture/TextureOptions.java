package org.andengine.opengl.texture;

/**
 * Stands in for AndEngine's TextureOptions; b is this build's short name for bilinear filtering.
 */
public class TextureOptions {
	public static final TextureOptions b = new TextureOptions();
}
