package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.IFont;

/**
 * Stands in for AndEngine's Text: an entity holding a string. There are no fonts, so it has no
 * glyphs to measure: its width and height are 0.
 */
public class Text extends Entity {
	public final CharSequence text;

	public Text(float x, float y, IFont font, CharSequence text, int maxCharacters, TextOptions options,
			Object vertexBufferObjectManager) {
		super(x, y);
		// Longer text than maxCharacters passes; AndEngine throws OutOfCharactersException.
		this.text = text;
	}

	/** getWidth */
	public float f() {
		return 0;
	}

	/** getHeight */
	public float h() {
		return 0;
	}
}
