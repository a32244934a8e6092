package org.andengine.util;

/**
 * Stands in for AndEngine's HorizontalAlign.
 */
public enum HorizontalAlign {
	/**
	 * AndEngine also has LEFT and RIGHT.
	 */
	CENTER
}
