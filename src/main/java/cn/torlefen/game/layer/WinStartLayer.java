/*
 * Start window with a character switcher. initUi picks the starting character, and btnSwitch
 * cycles through three ids. btnPlay starts play at once through 2004 and 1005, unless the chosen
 * character is locked. A locked character goes to PayHelper instead, as a promo or a payment
 * tagged 1001. Event 50001 then carries a Boolean: true keeps the chosen character and false falls
 * back to 0, and both cases start play.
 */
package cn.torlefen.game.layer;

import cn.torlefen.datacenter.PayHelper;
import cn.torlefen.game.constant.SdkParams;
import cn.stgame.engine.core.EventBus;
import cn.stgame.engine.ui.Button;
import cn.stgame.engine.ui.Panel;
import cn.stgame.engine.utils.Logger;
import org.andengine.input.touch.TouchEvent;

public class WinStartLayer extends MenuLayer {

	private Panel switchSprite;
	private int selectedThan;

	public WinStartLayer() {
		loadLayout("game123/ui.json", "WinStart");
	}

	@Override
	public void initUi() {
		super.initUi();

		background.e(0);

		switchSprite = findChild("spSwitch");
		boolean canFanZhu = !PayHelper.usesSdkPay();
		// The random draw lies in [0, 10000). With DEFAULT_SUPER_THAN_RATIO at 7000, about 30% of
		// starts preselect character 1 or 2, each equally likely. When usesSdkPay is true the
		// start is always 0.
		if (canFanZhu && (Math.random()*10000 > SdkParams.getInt("DEFAULT_SUPER_THAN_RATIO"))) {
			selectThan((Math.random() > 0.5) ? 2 : 1);
		} else {
			selectThan(0);
		}
		setLabel(
				"txtDesc",
				"挑战自己的\n"
				+ "一座又一座\n"
				+ "的高山。", switchSprite);

		bindButton("btnPlay");
		bindButton("btnSwitch", switchSprite);
		// txtPhone is cleared for every PAY_TYPE other than 302.
		if (302 != SdkParams.getInt("PAY_TYPE")) {
			setLabel("txtPhone", "", switchSprite);
		}

		registerEvent(50001);
	}
	
	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void onEvent(int evtId, Object param) {
		super.onEvent(evtId, param);

		switch (evtId) {
		case 50001:
			if ((Boolean) param)
				state.setCurrentThanId(selectedThan);
			else
				state.setCurrentThanId(0);
			EventBus.dispatch(2004);
			EventBus.dispatch(1005, this);
			break;
		}
	}

	@Override
	public void onClick(Button btn, TouchEvent evt) {
		Logger.log("WinStart::onClick");
		super.onClick(btn, evt);

		if (btn.name.equals("btnSwitch")) {
			// The next id comes from the sprite's current frame, wrapping 0 to 1, 1 to 2, and 2
			// back to 0.
			selectThan((switchSprite.frame + 1) % (3));
		} else if (btn.name.equals("btnPlay")) {
			if (true == isSelectionLocked()) {
				if (PayHelper.usesSdkPay()) {
					PayHelper.showPromo(selectedThan, 1001);
				} else {
					PayHelper.pay(selectedThan, 1001);
				}
			} else {
				EventBus.dispatch(2004);
				EventBus.dispatch(1005, this);
			}
		}
	}

	private void selectThan(int thanId) {
		selectedThan = thanId;
		switchSprite.setFrame(thanId);
		// State takes the choice at once, even for a locked character; a false 50001 sets it back
		// to 0.
		state.setCurrentThanId(thanId);
		switchSprite.findChild("txtPrice").c(isSelectionLocked());
	}

	// true when a character other than the default one is selected and not yet unlocked
	private boolean isSelectionLocked() {
		// indexOf returns -1 for a missing id, so id 0 is never locked and any other id stays
		// locked until it appears in thanIds.
		return (0 != selectedThan && -1 >= state.user.thanIds.indexOf(selectedThan));
	}

}
