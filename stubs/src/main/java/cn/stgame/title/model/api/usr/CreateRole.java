package cn.stgame.title.model.api.usr;

import org.json.JSONObject;

import cn.stgame.title.model.api.RankServer;
import cn.torlefen.datacenter.DataCenter;

/**
 * Stands in for the rank client's request that creates a role under the player's name.
 */
public class CreateRole {
	public CreateRole(CreateRoleCallback callback) {
		JSONObject role = new JSONObject().put("name", DataCenter.instance.user.name).put("than", 0).put("best", 0);
		if (RankServer.request(roles -> roles.put(role.put("id", roles.length() + 1)))) {
			callback.onRoleCreated(role.getInt("id"));
		}
	}
}
