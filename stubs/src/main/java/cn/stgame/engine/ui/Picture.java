package cn.stgame.engine.ui;

/**
 * Stands in for the engine's picture: its name is the image it shows.
 */
public class Picture extends Panel {
	public void setImage(String image) {
		name = image;
	}
}
