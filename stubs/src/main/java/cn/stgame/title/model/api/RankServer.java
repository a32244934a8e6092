package cn.stgame.title.model.api;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.stgame.engine.GameApp;
import cn.stgame.engine.core.EventBus;
import cn.stgame.engine.utils.Logger;
import cn.torlefen.datacenter.DataCenter;

/**
 * Stands in for the rank server that the client's requests reach: the roles (id, name, than, best)
 * kept in the one JSON file that GameApp.serverUrl names, so that several devices share one
 * leaderboard. A device's own role is the role id in its profile. A file that can't be read or
 * written is a server that doesn't answer: the request posts 10001 and calls back nothing.
 */
public class RankServer {
	/** runs the request on the roles and saves them; false when the server doesn't answer */
	public static boolean request(Consumer<JSONArray> request) {
		File file = new File(GameApp.serverUrl);
		try {
			JSONArray roles = new JSONArray(file.exists() ? Files.readString(file.toPath(), StandardCharsets.UTF_8) : "[]");
			request.accept(roles);
			Files.writeString(file.toPath(), roles.toString(1), StandardCharsets.UTF_8);
			return true;
		} catch (IOException e) {
			Logger.log("RankServer::" + e);
			EventBus.dispatch(10001);
			return false;
		}
	}

	/** this device's role, or null */
	public static JSONObject ownRole(JSONArray roles) {
		for (int i = 0; i < roles.length(); i++) {
			if (roles.getJSONObject(i).getInt("id") == DataCenter.instance.user.uid) return roles.getJSONObject(i);
		}
		return null;
	}
}
