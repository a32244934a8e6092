/*
 * Shows the menu window with rank, tip and sound buttons. initUi binds the three buttons, sets the
 * sound button's frame from state.user.hasSound, writes the tip count and subscribes to 3001. A
 * 3001 event refreshes the count and floats +N for a positive gain. Clicks pass through the base
 * sound and -2002 dispatch first. Then rank dispatches 1004, tip opens promo 4, and sound toggles
 * hasSound along with both the music and sound volumes.
 */
package cn.torlefen.game.layer;

import cn.torlefen.datacenter.PayHelper;
import cn.stgame.engine.SoundManager;
import cn.stgame.engine.core.EventBus;
import cn.stgame.engine.ui.Button;
import cn.stgame.engine.ui.Panel;

import org.andengine.input.touch.TouchEvent;

public class MenuLayer extends BaseWindow {
	private Panel tipButton;
	private Panel soundButton;

	// ---------------------------------------------------------------
	// 初始化
	// ---------------------------------------------------------------
	@Override
	public void initUi() {
		super.initUi();

		soundButton = findChild("btnSound");
		// Frame 0 means sound is on and frame 1 means it is off; the toggle in onClick keeps the
		// same mapping.
		soundButton.setFrame(state.user.hasSound ? 0 : 1);
		tipButton = findChild("btnTip");
		bindButton("btnRank");
		bindButton("btnTip");
		bindButton("btnSound");

		refreshTipCount();
		
		// 事件侦听
		this.registerEvent(3001);
	}

	@Override
	public void onEvent(int pEventCode, Object pData) {
		super.onEvent(pEventCode, pData);
		switch (pEventCode) {
		case 3001:
			refreshTipCount();
			// pData must be an Integer; zero or a negative gain refreshes the count without
			// showing floating text.
			if ((Integer)pData > 0) {
				FloatingTextLayer.show("+" + pData, tipButton.w() + 40, tipButton.x() + 30);
			}
			break;
		}
	}

	// ---------------------------------------------------------------
	// 窗口响应
	// ---------------------------------------------------------------
	@Override
	public void onClick(Button pControl, TouchEvent pTouchEvent) {
		super.onClick(pControl, pTouchEvent);

		if (pControl.name.equals("btnRank")) {
			EventBus.dispatch(1004);
		} else if (pControl.name.equals("btnTip")) {
			PayHelper.showPromo(4, 0);
		} else if (pControl.name.equals("btnSound")) {
			// Flips the stored flag first so the frame and both volumes read the new value: off
			// gives frame 1 and volume 0, on gives frame 0 and volume 1.
			state.user.hasSound = !state.user.hasSound;
			soundButton.setFrame(!state.user.hasSound ? 1 : 0);
			SoundManager.getInstance().setMusicVolume(!state.user.hasSound ? 0.0f : 1.0f);
			SoundManager.getInstance().setSoundVolume(!state.user.hasSound ? 0.0f : 1.0f);
		}
	}

	// ---------------------------------------------------------------
	// UI刷新
	// ---------------------------------------------------------------
	protected void refreshTipCount() {
		setLabel("txtNum", "x" + state.user.getTipNum(), tipButton);
	}
}
