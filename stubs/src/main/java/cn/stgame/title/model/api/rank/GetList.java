package cn.stgame.title.model.api.rank;

import java.util.ArrayList;

import org.json.JSONObject;

import cn.stgame.title.model.api.RankServer;
import cn.torlefen.game.vo.ORankItem;

/**
 * Stands in for the rank client's request for a list, ten rows by best score: with isWorld, the
 * rows around the player's own place in the whole ranking; else the top of it. The player's own
 * row has uid 0.
 */
public class GetList {
	private static final int ROWS = 10;

	public GetList(boolean isWorld, GetListCallback callback) {
		ArrayList<ORankItem> items = new ArrayList<ORankItem>();
		if (RankServer.request(roles -> {
			ArrayList<JSONObject> sorted = new ArrayList<JSONObject>();
			for (int i = 0; i < roles.length(); i++) {
				sorted.add(roles.getJSONObject(i));
			}
			sorted.sort((a, b) -> b.getInt("best") - a.getInt("best"));
			JSONObject own = RankServer.ownRole(roles);
			int first = isWorld ? Math.max(0, sorted.indexOf(own) - ROWS / 2) : 0;
			for (int i = first; i < Math.min(sorted.size(), first + ROWS); i++) {
				JSONObject role = sorted.get(i);
				ORankItem item = new ORankItem();
				item.uid = role == own ? 0 : role.getInt("id");
				item.rank = i + 1;
				item.name = role.getString("name");
				item.bestScore = role.getInt("best");
				item.thanId = role.getInt("than");
				items.add(item);
			}
		})) {
			callback.onRanksLoaded(items);
		}
	}
}
