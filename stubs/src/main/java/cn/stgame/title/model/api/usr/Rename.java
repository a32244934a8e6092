package cn.stgame.title.model.api.usr;

import org.json.JSONObject;

import cn.stgame.title.model.api.RankServer;

/**
 * Stands in for the rank client's request that renames the device's role.
 */
public class Rename {
	public Rename(String name, RenameCallback callback) {
		boolean[] renamed = new boolean[1];
		if (RankServer.request(roles -> {
			JSONObject role = RankServer.ownRole(roles);
			if (role != null) {
				role.put("name", name);
				renamed[0] = true;
			}
		}) && renamed[0]) {
			callback.onRenamed();
		}
	}
}
