package cn.torlefen.game.layer;

import cn.torlefen.game.vo.ORankItem;
import cn.stgame.engine.GameEngine;
import cn.stgame.engine.core.EventBus;
import cn.stgame.engine.ui.UiComponent;
import cn.stgame.engine.ui.UiNode;
import cn.stgame.engine.utils.ColorUtil;
import cn.stgame.platform.ui.UserDialog;
import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;

/**
 * Leaderboard dialog with two tabs: the user's ranking (showMine true) or the top list. Rows are
 * rebuilt from the last list received.
 */
public class WinRankLayer extends DialogLayer {

	private UiNode rankList;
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
		// Clears the rank data held in DataCenter as well as the local references.
		DataCenter.clearRank();
		super.dispose();
	}
	
	@Override
	public void initUi() {
		super.initUi();

		background.setColor(org.andengine.util.color.c.a(ColorUtil.parseColor("#F1CF88")));
		background.setAlpha(1f);

		// buttons
		addButton("btnReturn");
		addButton("btnRankMe");
		addButton("btnRankTop");
		addButton("btnRename");
		
		// rank list
		rankList = new UiNode();
		// The list starts 90 below the dialog top, and rows stack from there.
		rankList.setY(90f);
		attachChild(rankList);

		listen(20002);
		listen(20004);
		listen(20003);
		listen(10002);
		listen(10001);

		// Opens on the top list. With no uuid, no rank can load, so user creation comes first and
		// 20003 loads the list once it succeeds.
		showMine = false;
		if (DataCenter.user.uuid == null)
			UserDialog.showCreate();
		else {
			DataCenter.loadRank(showMine);
		}
	}

	public void rename(String newName) {
		DataCenter.changeName(newName);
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
			showRankItems((ArrayList<ORankItem>) param);
			break;
		case 20003:
			DataCenter.loadRank(showMine);
			GameEngine.getInstance().showToast("创建用户成功");
			break;
		case 20004:
			// Only sets a flag; the list is redrawn in onUpdate.
			renameDone = true;
			break;
		}
	}

	@Override
	public void onButtonClick(UiComponent btn, TouchEvent evt) {
		super.onButtonClick(btn, evt);
		String btnName = btn.name;
		if (btnName.equals("btnRename")) {
			if (DataCenter.user.uuid == null)
				UserDialog.showCreate();
			else
				UserDialog.showRename(0, DataCenter.user.name, this);
		} else if (btnName.equals("btnRankMe")) {
			showMine = true;
			refreshTabs();
			DataCenter.loadRank(showMine);
		} else if (btnName.equals("btnRankTop")) {
			showMine = false;
			refreshTabs();
			DataCenter.loadRank(showMine);
		} else if (btnName.equals("btnReturn")) {
			EventBus.dispatch(1005, this);
		}
	}
	
	@Override
	protected void onUpdate(float dt) {
		super.onUpdate(dt);
		// Redraws the cached list so the "(我)" row shows the new name. If no list has arrived yet,
		// nothing is redrawn and no toast appears.
		if (renameDone) {
			renameDone = false;
			if (rankItems != null) {
				showRankItems(rankItems);
				GameEngine.getInstance().showToast("改名成功");
			}
		}
	}
	
	private void refreshTabs() {
		// Only the inactive tab's button is visible. Clearing the rows here leaves the list empty
		// until 20002 arrives.
		findChild("btnRankMe").setVisible(!showMine);
		findChild("btnRankTop").setVisible(showMine);
		rankList.clearChildren();
	}
	
	private void showRankItems(ArrayList<ORankItem> items) {
		refreshTabs();
		rankItems = items;
		// Row y is 60 * i, so the third row sits at 120. A uid of 0 marks the user's own row,
		// which shows the local name.
		for (int i = 0; i < items.size(); i++) {
			ORankItem item = items.get(i);
			UiNode itemSprite = new UiNode();
			itemSprite.loadLayout("game123/ui.json", "CpRankItem");
			setText("txtRank", "" + item.rank, itemSprite);
			setText("txtName",
					item.uid == 0 ? DataCenter.user.name + "(我)" : item.name,
					itemSprite);
			setText("txtScore", "" + item.bestScore, itemSprite);
			itemSprite.findChild("spThan").setFrame(item.thanId);
			itemSprite.setY(60f * i);
			itemSprite.setX(0f);
			rankList.attachChild(itemSprite);
		}
	}

}
