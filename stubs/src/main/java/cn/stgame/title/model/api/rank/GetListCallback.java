package cn.stgame.title.model.api.rank;

import java.util.ArrayList;

import cn.torlefen.game.vo.ORankItem;

/**
 * Stands in for the rank client's answer to a list.
 */
public interface GetListCallback {
	void onRanksLoaded(ArrayList<ORankItem> ranks);
}
