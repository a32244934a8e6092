/*
 * Receives the role id from a server role creation and stores it as the profile's uid and, as
 * decimal text, its uuid. It saves at once, so on the next launch loadData sees a non-null uuid
 * and does not create another role. Event 20003 fires only for requests not marked autoCreate, and
 * the uid and name are then reported to the game SDK.
 */
package cn.torlefen.datacenter;

import cn.torlefen.game.constant.EventNamePrefixes;
import cn.stgame.engine.core.EventBus;
import cn.stgame.engine.utils.Logger;
import cn.stgame.title.model.api.usr.CreateRoleCallback;

import com.celtgame.sdk.GameSdk;

import org.andengine.util.debug.Debug;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handle create role handler
 */
class CreateRoleHandler implements CreateRoleCallback {
	
	final DataCenter dataCenter;
	final String roleName;
	final boolean autoCreate;
	
	CreateRoleHandler(DataCenter dataCenter, String roleName, boolean autoCreate){
		this.dataCenter = dataCenter;
		this.roleName = roleName;
		this.autoCreate = autoCreate;
	}
	
	@Override
	public void onRoleCreated(int result) {
		dataCenter.user.uid = result;
		dataCenter.user.uuid = String.valueOf(result);
		dataCenter.saveData();
		Debug.e("DataCenter::reqAutoCreateRole>>" + result + "_" + roleName);
		if(!autoCreate) {
			EventBus.dispatch(20003);
		}
		try {
			JSONObject params = new JSONObject();
			params.put("name", "u_" + dataCenter.user.uid + "_" + dataCenter.user.name);
			GameSdk.getInstance().submitUserInfo(EventNamePrefixes.PLAYER, params);
		} catch (JSONException e) {
			Logger.log("DataCenter::reqCreateRole>>" + e);
		}
	}
}
