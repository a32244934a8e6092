/*
 * Result of one round. The score field stores encode(score), so the real value goes through
 * getScore and setScore. serialize writes the decoded score under "score". unserialize passes
 * whatever BaseVo's unserialize left in the field through setScore, which matches serialize
 * writing the plain score.
 */
package cn.torlefen.game.vo;

import cn.stgame.engine.core.BaseVo;
import org.json.JSONException;
import org.json.JSONObject;

public class OUserResult extends BaseVo {
	public int thanId;
	public int reliveTimes;
	public int tipTimes;
	public long startTime;
	public long endTime;
	
	public int score; // 防篡改标记了的分数。用户分数用getScore()取得。

	public int getScore() {
		return decode(score);
	}

	public void setScore(int s) {
		score = encode(s);
	}

	public OUserResult() {
		setScore(0);
	}

	@Override
	public void unserialize(JSONObject obj) {
		super.unserialize(obj);
		setScore(score);
	}

	@Override
	public JSONObject serialize() {
		JSONObject jobj = super.serialize();
		try {
			jobj.put("score", getScore());
		} catch (JSONException e) {
			org.andengine.util.debug.Debug
					.g("OUserItem::serialize>>" + e);
		}
		return jobj;
	}

}
