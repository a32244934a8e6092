/*
 * Adds nothing to BaseWindow and only inherits its touch-area behaviour.
 */
package cn.torlefen.game.layer;

public class DialogLayer extends BaseWindow {
	public DialogLayer() {
		super();
	}
}
