/*
 * Player record holding the uuid, uid, best score, current and unlocked character ids, name, sound
 * flag, last login and tip count. serialize adds tipNum to the JSON from BaseVo under "tipNum" and
 * logs a JSONException through Debug.g instead of throwing. unserialize lets BaseVo fill the
 * fields first and then passes tipNum through its setter.
 */
package cn.torlefen.game.vo;

import java.util.ArrayList;

import cn.stgame.engine.core.BaseVo;
import org.json.JSONException;
import org.json.JSONObject;

public class OUser extends BaseVo {

	public String uuid;
	public int uid;
	public int bestScore;
	public int currentThanId; // 当前使用的人物
	public ArrayList<Integer> thanIds; // 当前已解锁的人物
	public String name;
	public boolean hasSound; // 是否有声音
	public long lastLoginTime;// 最近登录时间
	
	public int tipNum;

	public int getTipNum() {
		return tipNum;
	}

	public void setTipNum(int tipNum) {
		this.tipNum = tipNum;
	}

	public OUser() {
		setTipNum(0);
	}

	@Override
	public void unserialize(JSONObject obj) {
		super.unserialize(obj);
		setTipNum(tipNum);
	}

	@Override
	public JSONObject serialize() {
		JSONObject jobj = super.serialize();
		try {
			jobj.put("tipNum", getTipNum());
		} catch (JSONException e) {
			org.andengine.util.debug.Debug
					.g("OUserItem::serialize>>" + e);
		}
		return jobj;
	}

}
