/*
 * Applies a rename once the server confirms it. The new name replaces the local one and the uid
 * and name are reported to the game SDK. The profile is then saved and event 20004 dispatched,
 * even when building the SDK parameters fails.
 */
package cn.torlefen.datacenter;

import cn.torlefen.game.constant.EventNamePrefixes;
import cn.stgame.engine.core.EventBus;
import cn.stgame.engine.utils.Logger;
import cn.stgame.title.model.api.usr.RenameCallback;

import com.celtgame.sdk.GameSdk;

import org.json.JSONException;
import org.json.JSONObject;

class RenameHandler implements RenameCallback {
	final DataCenter dataCenter;
	final String newName;
	
	RenameHandler(DataCenter dataCenter, String newName) {
		this.dataCenter = dataCenter;
		this.newName = newName;
	}
	
	@Override
	public void onRenamed() {
		dataCenter.user.name = newName;
		try {
			JSONObject params = new JSONObject();
			params.put("name", "u_" + dataCenter.user.uid + "_" + dataCenter.user.name);
			GameSdk.getInstance().submitUserInfo(EventNamePrefixes.PLAYER, params);
		} catch (JSONException e) {
			Logger.log("DataCenter::reqCreateRole>>" + e);
		}
		dataCenter.saveData();
		EventBus.dispatch(20004);
	}
}
