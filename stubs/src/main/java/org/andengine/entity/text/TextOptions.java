package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

/**
 * Stands in for AndEngine's TextOptions: how a text is laid out.
 */
public class TextOptions {
	public final HorizontalAlign align;

	public TextOptions(HorizontalAlign align) {
		this.align = align;
	}
}
