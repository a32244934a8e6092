/*
 * Mutable pair of float coordinates with public fields.
 */
package cn.torlefen.game.vo;

public class Vector2 {
	public float posX;
	public float posY;
	
	public Vector2(float posX, float posY) {
		super();
		this.posX = posX;
		this.posY = posY;
	}
	
}
