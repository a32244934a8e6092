package cn.stgame.engine.ui;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

import cn.stgame.engine.ClickListener;
import cn.stgame.engine.GameApp;

/**
 * Stands in for the engine's button: a touch area of its layout size, registered with the scene
 * until it is disposed. While it and its parents are shown, it takes the touches inside it and
 * calls its click listener when the finger lifts; without a listener it leaves them to the areas
 * below.
 */
public class Button extends Panel implements ITouchArea {
	public final float width, height;
	private ClickListener clickListener;

	public Button(float width, float height) {
		this.width = width;
		this.height = height;
		GameApp.getInstance().getScene().a((ITouchArea) this);
	}

	public void setClickListener(ClickListener listener) {
		clickListener = listener;
	}

	@Override
	public boolean contains(float x, float y) {
		return isShown() && x >= sceneX() && x <= sceneX() + width && y >= sceneY() && y <= sceneY() + height;
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, float localX, float localY) {
		if (clickListener == null) return false;
		if (touchEvent.e() == 1) clickListener.onClick(this, touchEvent);
		return true;
	}

	@Override
	public void dispose() {
		GameApp.getInstance().getScene().b((ITouchArea) this);
		super.dispose();
	}
}
