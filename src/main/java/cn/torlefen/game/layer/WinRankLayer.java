/*
 * Leaderboard dialog. initUi builds the rankList panel and registers five events. Ranks are loaded
 * only when the user has a uuid; otherwise the create dialog opens and the 20003 handler does the
 * load later. Event 20002 delivers the list to render, 20004 sets a flag that the a override turns
 * into a redraw of the cached list, and 10001 and 10002 show a network toast. The two tab buttons
 * flip showMine and reload. dispose drops both references and clears the state's rank cache.
 */
package cn.torlefen.game.layer;

import cn.torlefen.game.vo.ORankItem;
import cn.stgame.engine.GameEngine;
import cn.stgame.engine.core.EventBus;
import cn.stgame.engine.ui.Button;
import cn.stgame.engine.ui.Panel;
import cn.stgame.engine.utils.ColorUtil;
import cn.stgame.platform.ui.UserDialog;
import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;

public class WinRankLayer extends DialogLayer {

	private Panel rankList;
	private boolean showMine;
	private ArrayList<ORankItem> rankItems;
	private boolean renameDone;

	public WinRankLayer() {
		loadLayout("game123/ui.json", "WinRank");
	}

	@Override
	public void dispose() {
		rankList = null;
		rankItems = null;
		state.clearRankCache();
		super.dispose();
	}
	
	@Override
	public void initUi() {
		super.initUi();

		background.a(org.andengine.util.color.c.a(ColorUtil.parseColor("#F1CF88")));
		background.e(1f);

		// buttons
		bindButton("btnReturn");
		bindButton("btnRankMe");
		bindButton("btnRankTop");
		bindButton("btnRename");
		
		// rank list
		rankList = new Panel();
		rankList.g(90f);
		a(rankList);

		registerEvent(20002);
		registerEvent(20004);
		registerEvent(20003);
		registerEvent(10002);
		registerEvent(10001);

		showMine = false;
		// No rank request is made without a uuid, because the list is only requested once a user
		// exists.
		if (state.user.uuid == null)
			UserDialog.showCreate();
		else {
			state.loadRanks(showMine);
		}
	}

	public void rename(String newName) {
		state.renameUser(newName);
	}

	@Override
	public void onEvent(int evtId, Object param) {
		super.onEvent(evtId, param);
		switch (evtId) {
		case 10001:
		case 10002:
			GameEngine.getInstance().showToast("网络异常，无法读取数据");
			break;
		case 20002:
			// This is an unchecked cast: param must be an ArrayList of ORankItem, and a null fails
			// at items.size().
			showRankItems((ArrayList<ORankItem>) param);
			break;
		case 20003:
			state.loadRanks(showMine);
			GameEngine.getInstance().showToast("创建用户成功");
			break;
		case 20004:
			// The handler only sets the flag here; the redraw happens in the a override.
			renameDone = true;
			break;
		}
	}

	@Override
	public void onClick(Button btn, TouchEvent evt) {
		super.onClick(btn, evt);
		String btnName = btn.name;
		if (btnName.equals("btnRename")) {
			if (state.user.uuid == null)
				UserDialog.showCreate();
			else
				UserDialog.showRename(0, state.user.name, this);
		} else if (btnName.equals("btnRankMe")) {
			showMine = true;
			refreshTabs();
			state.loadRanks(showMine);
		} else if (btnName.equals("btnRankTop")) {
			showMine = false;
			refreshTabs();
			state.loadRanks(showMine);
		} else if (btnName.equals("btnReturn")) {
			EventBus.dispatch(1005, this);
		}
	}
	
	@Override
	protected void a(float dt) {
		super.a(dt);
		// Clearing the flag first makes each flag lead to one redraw at most. If no list is cached
		// yet, the flag is dropped with no redraw and no toast. Redrawing is enough to show a new
		// name, because the uid 0 row takes its name from state.user.name.
		if (renameDone) {
			renameDone = false;
			if (rankItems != null) {
				showRankItems(rankItems);
				GameEngine.getInstance().showToast("改名成功");
			}
		}
	}
	
	/**
	 * The two tab buttons always get opposite flags through c, and then W runs on rankList.
	 * showRankItems calls this before adding rows, so it runs on every render.
	 */
	private void refreshTabs() {
		findChild("btnRankMe").c(!showMine);
		findChild("btnRankTop").c(showMine);
		rankList.W();
	}
	
	private void showRankItems(ArrayList<ORankItem> items) {
		refreshTabs();
		rankItems = items;
		for (int i = 0; i < items.size(); i++) {
			ORankItem item = items.get(i);
			Panel itemSprite = new Panel();
			itemSprite.loadLayout("game123/ui.json", "CpRankItem");
			setLabel("txtRank", "" + item.rank, itemSprite);
			// uid 0 marks the player's own row, which shows the local name with a suffix instead
			// of item.name.
			setLabel("txtName",
					item.uid == 0 ? state.user.name + "(我)" : item.name,
					itemSprite);
			setLabel("txtScore", "" + item.bestScore, itemSprite);
			itemSprite.findChild("spThan").setFrame(item.thanId);
			// Rows are spaced 60 apart by index: the third row (i = 2) gets 120 through g.
			itemSprite.g(60f * i);
			itemSprite.f(0f);
			rankList.a(itemSprite);
		}
	}

}
