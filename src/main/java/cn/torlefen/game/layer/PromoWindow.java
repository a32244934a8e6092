/*
 * Shows a purchase prompt built from the PopPromo layout for the pay id pending in DataCenter at
 * construction. initUi selects frame promoType - 1, relabels the matching OK button for SDK
 * purchases, and adjusts the layout from PAY_TYPE. Every click is handled by the base class first.
 * Close and any btnOK button then either report 30002 or 30001 to DataCenter or start
 * PayHelper.pay, and both dispatch 1005 with this window.
 */
package cn.torlefen.game.layer;

import cn.torlefen.datacenter.PayHelper;
import cn.torlefen.game.constant.SdkParams;
import cn.stgame.engine.GameApp;
import cn.stgame.engine.core.EventBus;
import cn.stgame.engine.ui.Button;
import cn.stgame.engine.utils.Logger;

import org.andengine.input.touch.TouchEvent;

public class PromoWindow extends DialogLayer {

	// 商品
	private int promoType;
	// 是否开启了计费点
	private boolean promoEnabled;

	/**
	 * param pIsEnabled 点击时是否有计费
	 */
	public PromoWindow(boolean pIsEnabled) {
		// 准备发送的计费点类型
		promoType = state.pendingPayId;
		promoEnabled = pIsEnabled;

		Logger.log("SHOW PROMO:" + promoType + "_" + promoEnabled);
		
		// 窗口构造
		loadLayout("game123/ui.json", "PopPromo");
	}

	@Override
	public void initUi() {
		super.initUi();

		// Any PAY_TYPE other than 101 (including the default 203) calls g(370).
		if(101 != SdkParams.getInt(SdkParams.PAY_TYPE)) {
			g(370);
		}
		
		// 设置事件
		bindButton("btnClose");
		bindButton("btnOK_0");
		bindButton("btnOK_1");
		bindButton("btnOK_2");
		bindButton("btnOK_3");
		bindButton("btnOK_4");
		bindButton("btnOK_5");
		bindButton("btnOK_6");
		
		// promoType 1 selects frame 0 and button btnOK_0. Only btnOK_0 to btnOK_6 are bound, which
		// covers pay ids 1 to 7.
		int index = promoType - 1;
		setFrame(index);

		if (!PayHelper.isTrueTip(promoType) && PayHelper.usesSdkPay()) {
			setLabel("txtName", "购 买", findChild("btnOK_" + index));
		}
		
		// The txtPhone label keeps its layout text only when PAY_TYPE is 302; for any other value
		// it is overwritten.
		if(302 != SdkParams.getInt(SdkParams.PAY_TYPE)) {
			setLabel("txtPhone", "");
		}
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	// ---------------------------------------------------------------
	// 窗口响应
	// ---------------------------------------------------------------
	@Override
	public void onClick(Button pControl, TouchEvent pTouchEvent) {
		// substring(0, 5) needs names of at least five characters; btnClose and every btnOK_ name
		// meet that.
		Logger.log(pControl.name.substring(0, 5));

		super.onClick(pControl, pTouchEvent);

		if (pControl.name.equals("btnClose")) {
			// In debug without payInDebug, close always reports 30002; otherwise it reports 30002
			// only when promoEnabled is set.
			if (GameApp.isDebug && !GameApp.payInDebug) {
				state.handleSdkMessage(30002);
			} else {
				if (promoEnabled) {
					state.handleSdkMessage(30002);
				}
			}

			EventBus.dispatch(1005, this);
		} else if (pControl.name.substring(0, 5).equals("btnOK")) {
			// A real PayHelper.pay call happens only outside the debug bypass, for a promo that is
			// not a true tip, with promoEnabled set. Every other path reports 30001 directly.
			if (GameApp.isDebug && !GameApp.payInDebug) {
				state.handleSdkMessage(30001);
			} else {
				if (PayHelper.isTrueTip(promoType)) {
					state.handleSdkMessage(30001);
				} else {
					if (promoEnabled) {
						PayHelper.pay(promoType, -1);
					} else {
						state.handleSdkMessage(30001);
					}
				}
			}

			EventBus.dispatch(1005, this);
		}
	}
}
