package org.andengine.opengl.font;

import org.andengine.opengl.texture.TextureOptions;

/**
 * Stands in for AndEngine's BitmapFont: it names its font file and loads nothing, as no fonts ship
 * and nothing is drawn.
 */
public class BitmapFont implements IFont {
	public final String path;

	public BitmapFont(Object textureManager, Object assetManager, String path, TextureOptions options) {
		this.path = path;
	}

	@Override
	public void i() {
	}
}
