/*
 * Rectangle given by left, top, width and height. overlaps treats rectangles that only touch along
 * an edge as overlapping.
 */
package cn.torlefen.game.vo;

public class Bounds {
	public float left;
	public float top;
	public float width;
	public float height;
	
	public int kind;

	public Bounds(float left, float top, float width, float height) {
		super();
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}

	public static boolean overlaps(Bounds a, Bounds b) {

		float ar = a.left + a.width;
		float ab = a.top + a.height;
		
		float br = b.left + b.width;
		float bb = b.top + b.height;
		
		// Edges are compared with strict less-than: a at left 0 with width 10 and b at left 10
		// give ar = 10, which is not below 10, so the result is true.
		if ((ar < b.left) || (br < a.left) ||
			(ab < b.top) || (bb < a.top))
			return false;
		else
			return true;
		
	}
}
