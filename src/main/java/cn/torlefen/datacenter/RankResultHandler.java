/*
 * Logs the server's reply to a score submission and dispatches 20001 with it only when the value
 * is above zero.
 */
package cn.torlefen.datacenter;

import cn.stgame.engine.core.EventBus;
import cn.stgame.title.model.api.rank.SetResultCallback;

import org.andengine.util.debug.Debug;

/**
 * Hanlde result set 
 */
class RankResultHandler implements SetResultCallback {
	
	final DataCenter dataCenter;
	
	RankResultHandler(DataCenter dataCenter) {
		this.dataCenter = dataCenter;
	}
	
	@Override
	public void onResult(float result) {
		Debug.e("DataCentener::reqSetResult>>" + result);
		if(0 < result) {
			EventBus.dispatch(20001, result);
		}
	}
}
