/*
 * Works out a wrapped value from a scaled scroll distance plus an offset that drifts by speed per
 * unit of dt, and hands it to the sprite through f.
 */
package cn.torlefen.game.vo;

import cn.stgame.engine.ui.Panel;

public class ScrollingSprite {

	public Panel sprite;
	public float speed;
	public float scale;
	public float period;
	public float offset;

	public ScrollingSprite(Panel sprite, float speed, float scale, float period){
		this.sprite = sprite;
		this.speed = speed;
		this.scale = scale;
		this.period = period;
		offset = 0;
	}
	public ScrollingSprite(Panel sprite, float speed, float scale, float period, float offset){
		this.sprite = sprite;
		this.speed = speed;
		this.scale = scale;
		this.period = period;
		this.offset = offset;
	}

	public void scroll(float scrollDist, float dt){
		offset -= speed * dt;
		// Example with scale 0.5, scrollDist 300, offset -20 and period 100: (150 - 20) % 100 =
		// 30. Java's float % keeps the sign of the dividend, so a negative sum gives a result
		// between -period and 0.
		sprite.f((this.scale * scrollDist + this.offset)%this.period);
	}

}
