/*
 * Starts purchases by pay id. Both entry points first record the id and source in DataCenter. They
 * then either dispatch 1001 with a flag or hand the id's pay code to the game SDK. The SDK result
 * comes back through SdkCallback and DataCenter.handleSdkMessage. With payment disabled, only 1001
 * with false is sent.
 */
package cn.torlefen.datacenter;

import cn.torlefen.game.constant.EventNamePrefixes;
import cn.torlefen.game.constant.PayItems;
import cn.torlefen.game.constant.SdkParams;
import cn.stgame.engine.GameEngine;
import cn.stgame.engine.core.EventBus;
import cn.stgame.engine.utils.Logger;

import com.celtgame.sdk.GameSdk;

public class PayHelper {

	/**
	 * Show a promotion for a pay item
	 * 
	 * @param payId
	 */
	public static final void showPromo(int payId, int payFrom) {
		Logger.log("showPromo/" + payId + "/" + payFrom );
		DataCenter.instance.setPendingPay(payId, payFrom);
		// Tip ids 6 and 7, and ids that can be paid directly, only dispatch 1001; all other ids
		// start the SDK payment at once. In DEBUG, isDirectPay is always true, so this path never
		// reaches the SDK.
		if(true == GameEngine.PAY_ENABLED){
			if(true == isTrueTip(payId)){
				EventBus.dispatch(1001, true);
			} else if(true == isDirectPay(payId)) {
				EventBus.dispatch(1001, true);
			} else {
				if(GameEngine.DEBUG)
					GameEngine.getInstance().showToast("第三方计费：" + payId);
				GameSdk.getInstance().trackEvent(EventNamePrefixes.BUY_START + payId);
				
				GameSdk.getInstance().pay(PayItems.getPayCode(payId), 0);
			}
		} else {
			EventBus.dispatch(1001, false);
		}
	}

	/**
	 * Do pay
	 * 
	 * @param payId
	 */
	public static final void pay(int payId, int payFrom) {
		Logger.log("pay/" + payId + "/" + payFrom );
		DataCenter.instance.setPendingPay(payId, payFrom);
		if(true == GameEngine.PAY_ENABLED){
			if(true == isTrueTip(payId)){
				EventBus.dispatch(1001, true);
			} else {
				if(true == isDirectPay(payId)){
					Logger.log("===========direct pay============ " + payId);
					if(GameEngine.DEBUG)
						GameEngine.getInstance().showToast("直接计费：" + payId);
				} else {
					if(GameEngine.DEBUG)
						GameEngine.getInstance().showToast("第三方计费：" + payId);
				}
				GameSdk.getInstance().trackEvent(EventNamePrefixes.BUY_START + payId);
				
				GameSdk.getInstance().pay(PayItems.getPayCode(payId), 0);
			}
		} else {
			EventBus.dispatch(1001, false);
		}
	}
	/**
	 * Is SDK Payment
	 */
	public static boolean usesSdkPay(){
		int payType = SdkParams.getInt("PAY_TYPE");
		return payType == 302
				|| payType == 201;
	}
	public static boolean isDirectPay(int payId){
		return GameEngine.DEBUG ? true : GameSdk.getInstance().canPayDirectly(PayItems.getPayCode(payId));
	}
	
	public static final boolean isTrueTip(int payId){
		switch(payId){
		case 6:
		case 7:
			return true;
		default:
			return false;
		}
	}
}
