package cn.stgame.title.model.api.rank;

import org.json.JSONObject;

import cn.stgame.title.model.api.RankServer;
import cn.torlefen.game.vo.OUserResult;

/**
 * Stands in for the rank client's request that sends a run's result: the device's role keeps its
 * best score and that run's character, and the answer is the share of the other players' best
 * scores that the score beats, in percent (0 with no other players).
 */
public class SetResult {
	public SetResult(OUserResult result, SetResultCallback callback) {
		JSONObject sent = result.serialize();
		int score = sent.getInt("score");
		float[] percent = new float[1];
		if (RankServer.request(roles -> {
			JSONObject own = RankServer.ownRole(roles);
			int others = 0, beaten = 0;
			for (int i = 0; i < roles.length(); i++) {
				JSONObject role = roles.getJSONObject(i);
				if (role == own) continue;
				others++;
				if (role.getInt("best") < score) beaten++;
			}
			if (own != null && score > own.getInt("best")) own.put("best", score).put("than", sent.getInt("thanId"));
			percent[0] = others == 0 ? 0 : 100f * beaten / others;
		})) {
			callback.onResult(percent[0]);
		}
	}
}
