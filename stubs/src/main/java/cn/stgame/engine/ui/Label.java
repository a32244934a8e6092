package cn.stgame.engine.ui;

/**
 * Stands in for the engine's text label.
 */
public class Label extends Panel {
	public String text;

	public void setText(String text) {
		this.text = text;
	}
}
