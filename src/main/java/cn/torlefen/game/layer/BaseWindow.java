/*
 * Serves as the base for full-screen windows that claim touches. The constructor hands this window
 * to the scene's a method as an ITouchArea, and dispose hands it to the scene's b method before
 * the parent's cleanup runs. contains defers to a 640 by 1136 rectangle anchored at the origin.
 * onAreaTouched always returns true, so any touch routed to the window is reported as handled.
 */
package cn.torlefen.game.layer;

import cn.stgame.engine.GameApp;
import cn.stgame.engine.asset.Assets;
import cn.stgame.engine.utils.Logger;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

/**
 * 窗口基类
 */
public class BaseWindow extends ListenerLayer implements ITouchArea {
	public Rectangle background = new Rectangle(0, 0, 640,
			1136, Assets.activity.p());

	public BaseWindow() {
		background.a(0, 0, 0);
		background.e(0.5f);

		GameApp.getInstance().getScene().a((ITouchArea) this);
		Logger.log("BaseWindow>>registerTouchArea");
	}

	@Override
	public void dispose() {
		GameApp.getInstance().getScene().b((ITouchArea) this);

		super.dispose();
	}

	@Override
	public boolean contains(float pX, float pY) {
		Logger.log("contains" + background.contains(pX, pY));
		return background.contains(pX, pY);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		Logger.log("BaseWindow>>2");
		return true;
	}
}
