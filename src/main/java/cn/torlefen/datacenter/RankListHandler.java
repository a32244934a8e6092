/*
 * Stores a fetched rank list in DataCenter's world or friend cache, chosen by the flag given at
 * request time, and dispatches 20002 with it, the same event loadRanks uses for cached lists.
 */
package cn.torlefen.datacenter;

import cn.torlefen.game.vo.ORankItem;
import cn.stgame.engine.core.EventBus;
import cn.stgame.title.model.api.rank.GetListCallback;

import java.util.ArrayList;

/**
 * Handle rank list result
 */
class RankListHandler implements GetListCallback {
	
	final DataCenter dataCenter;
	final boolean isWorld;
	
	RankListHandler(DataCenter dataCenter, boolean isWorld) {
		this.dataCenter = dataCenter;
		this.isWorld = isWorld;
	}

	@Override
	public void onRanksLoaded(ArrayList<ORankItem> ranks) {
		if(isWorld){
			dataCenter.worldRanks = ranks;
		} else {
			dataCenter.friendRanks = ranks;
		}
		EventBus.dispatch(20002, ranks);
	}
}
