/*
 * End-of-round window built from the WinEnd layout. initUi calls state.endGame and then fills the
 * score labels, leaving the rank label empty until event 20001 brings a Float percentage, which is
 * also kept for the share text. Retry and home both dispatch 1005 with this, so GameFlowLayer
 * detaches and disposes the window. Retry then sends 2001, while home sends 2003 and then 1002,
 * which makes GameFlowLayer build a fresh start window. Share posts text through GameSdk and only
 * logs a failure.
 */
package cn.torlefen.game.layer;

import cn.torlefen.game.constant.SdkParams;
import cn.stgame.engine.core.EventBus;
import cn.stgame.engine.ui.Button;
import cn.stgame.engine.utils.Logger;
import com.celtgame.sdk.GameSdk;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class WinEndLayer extends MenuLayer {
	
	int rankPercent;

	public WinEndLayer() {
		loadLayout("game123/ui.json", "WinEnd");
	}
	
	@Override
	public void initUi(){
		
		super.initUi();

		// background
		background.a(Color.q);
		background.a(new org.andengine.entity.modifier.a_2(0.5f, 0f, 0.7f));
		
		// buttons
		bindButton("btnHome");
		bindButton("btnRetry");
		bindButton("btnShare");
		
		registerEvent(20001);
		setLabel("txtRank", "");
		
		// The score and best-score labels are read after endGame, so they show whatever state
		// endGame leaves behind.
		state.endGame();
		
		setLabel("txtScore", "" + state.currentResult.getScore());
		setLabel("txtBestScore", "" + state.user.bestScore);
		
		// With HAS_SHARE equal to 0, btnShare is passed false through c, and btnRank and btnTip
		// get fixed values plus values taken from btnHome.
		if (0 == SdkParams.getInt("HAS_SHARE")) {
			findChild("btnShare").c(false);
			findChild("btnRank").f(270f);
			findChild("btnRank").g(findChild("btnHome").x());
			findChild("btnTip").f(400f);
			findChild("btnTip").g(findChild("btnHome").x());
		}
	}

	@Override
	public void dispose() {
		super.dispose();
	}
	
	@Override
	public void onEvent(int evtId, Object param) {
		super.onEvent(evtId, param);
		switch (evtId) {
		case 20001:
			// param must be a Float. intValue truncates, so 87.9 shows as 87.
			rankPercent = ((Float) param).intValue();
			setLabel("txtRank", "超越全国" + rankPercent + "%的玩家");
			break;
		}
	}
	
	@Override
	public void onClick(Button btn, TouchEvent evt) {
		super.onClick(btn, evt);

		if (btn.name.equals("btnRetry")) {
			EventBus.dispatch(1005, this);
			
			EventBus.dispatch(2001);
		}
		else if (btn.name.equals("btnShare")) {
			try {
				// thanId 2 and 1 each pick their own name, and every other id, 0 included, gets
				// the third name. rankPercent is still 0 if no 20001 has arrived yet.
				String bodyText = "我用" + 
						(state.currentResult.thanId == 2 ? "桃太郎" : (state.currentResult.thanId == 1 ? "乱太郎" : "红太郎"))
						+ "获得"+ state.currentResult.getScore() + "分,超过全国" + rankPercent + "%玩家,你也来试试！";
				
				GameSdk.getInstance().share(GameSdk.SHARE_CHANNEL, "弹簧忍者", bodyText, 0);
			} catch (Exception e) {
				Logger.log("error::share->" + e);
			}

		} else if (btn.name.equals("btnHome")) {
			EventBus.dispatch(1005, this);
			
			EventBus.dispatch(2003);
			
			EventBus.dispatch(1002);
		}
	}
	
}
