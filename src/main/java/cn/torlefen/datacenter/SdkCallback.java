/*
 * Turns SDK pay results into a pending code for DataCenter.instance, which update applies on its
 * next frame. Codes 7 to 10 also show a toast and count as failures. Init and exit results are
 * ignored.
 */
package cn.torlefen.datacenter;

import cn.stgame.engine.GameEngine;

import com.celtgame.sdk.SdkListener;

/**
 * SDK Callback
 */
public class SdkCallback implements SdkListener {

	@Override
	public void onPayResult(int message) {
		switch(message){
		case 10:
			GameEngine.getInstance().showToast("计费点不存在！");
			break;
		case 9:
			GameEngine.getInstance().showToast("支付过程尚未结束，请等待！");
			break;
		case 7:
			GameEngine.getInstance().showToast("支付被禁止！");
			break;
		case 8:
			GameEngine.getInstance().showToast("尊敬的用户，您好，您今天充值已经超过限额，请理性消费，明天再来充值，谢谢。");
			break;
		}
		// - Codes 0 and 2 count as a successful payment
		DataCenter.instance.setPendingSdkCode(message == 0 || message == 2 ? 30001 : 30002);
	}
	
	@Override
	public void onInitResult(int code) {
		
	}

	@Override
	public void onExitResult(int code) {
		
	}
}
