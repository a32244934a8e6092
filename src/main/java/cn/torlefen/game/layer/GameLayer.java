/*
 * Drives the main play screen. It loads the CpScene1 layout, registers itself with the scene as a
 * touch area, and forwards presses and releases to DataCenter while state.ready is true. Each
 * frame, a calls state.update and then repositions columns, path lines, the spring and the
 * parallax strips from state.offsetX. DataCenter reports column, path, game-over, spring-frame and
 * level changes through dispatchEvent. EventBus codes 2001 to 2004, 3001 and 3002 arrive through
 * onEvent to reset a run, revive, restart, prepare a jump, refresh tips or add score.
 */
package cn.torlefen.game.layer;

import cn.torlefen.datacenter.DataCenter;
import cn.torlefen.datacenter.EventListener;
import cn.torlefen.datacenter.PayHelper;
import cn.torlefen.game.constant.EventCodes;
import cn.torlefen.game.constant.SdkParams;
import cn.torlefen.game.vo.Bounds;
import cn.torlefen.game.vo.ScrollingSprite;
import cn.torlefen.game.vo.Vector2;
import cn.stgame.engine.GameApp;
import cn.stgame.engine.asset.Assets;
import cn.stgame.engine.core.EventBus;
import cn.stgame.engine.ui.Panel;
import cn.stgame.engine.ui.Picture;
import cn.stgame.engine.utils.Logger;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.modifier.x;
import org.andengine.entity.modifier.y;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class GameLayer extends ListenerLayer implements EventListener, ITouchArea {
	/**
	 * Background strips that updateScenery scrolls with offsetX each frame; they are built in
	 * initUi.
	 */
	private ScrollingSprite[] parallaxLayers;

	// 弹簧
	private Panel springRoot;
	private Panel springSprite;
	// 路径
	private Panel columnRoot;
	private Panel lineRoot;
	/**
	 * A pool of Line objects reused across frames by getPathLine. New lines are appended only when
	 * a path needs more segments than the pool already holds.
	 */
	private ArrayList<Line> pathLines;

	// UI
	private Panel tipButton;
	private Panel scoreText;
	private Panel readyText;
	
	/**
	 * The current stage, kept between 1 and 3. createColumn uses stage - 1 as the column frame,
	 * and refreshLevel cycles it 1, 2, 3, 1.
	 */
	private int stage = 1;

	public GameLayer() {
		// 事件侦听
		state.setEventListener(this);

		// 平台界面构造
		loadLayout("game123/ui.json", "CpScene1");

		// Registers this layer as a scene touch area; dispose passes it to the scene's b method,
		// which must happen before the layer is gone.
		GameApp.getInstance().getScene().a((ITouchArea) this);
	}

	// ---------------------------------------------------------------
	// 初始化
	// ---------------------------------------------------------------
	@Override
	public void initUi() {
		super.initUi();

		pathLines = new ArrayList<Line>();
		lineRoot = new Panel();
		lineRoot.g(27.0f);
		// lineRoot, columnRoot and springRoot are each inserted at S() - 4. That expression is
		// evaluated again after each insertion.
		this.addChildAt(this.S() - 4, lineRoot);

		columnRoot = new Panel();
		this.addChildAt(this.S() - 4, columnRoot);

		// 平台界面构造
		springRoot = new Panel();
		springRoot.loadLayout("game123/ui.json", "CpThan1");
		springSprite = springRoot.findChild("spring");
		this.addChildAt(this.S() - 4, springRoot);

		readyText = findChild("spReady");
		scoreText = findChild("spScore");
		tipButton = findChild("btnTip");
		
		parallaxLayers = new ScrollingSprite[] {
                // 云层
                new ScrollingSprite(findChild("spCloud"), 20, 0.4f, 640),
                new ScrollingSprite(findChild("spForest"), 0, 0.8f, 640),
                new ScrollingSprite(findChild("spMountain"), 0, 0.8f, 1394),
                new ScrollingSprite(findChild("sea1"), 0, 1.0f, 128),
                new ScrollingSprite(findChild("sea2"), 0, 1.0f, 128, -64),
                new ScrollingSprite(findChild("sea3"), 0, 1.0f, 128), };

		// Gives each sea strip its own wobble period and range.
		wobble(findChild("sea1"), 1.5f, 10);
		wobble(findChild("sea2"), 2f, 20);
		wobble(findChild("sea3"), 2.5f, 30);

		// 事件侦听
		this.registerEvent(2001);
		this.registerEvent(2002);
		this.registerEvent(2003);
		this.registerEvent(2004);
		this.registerEvent(3002);
		this.registerEvent(3001);
		
		// 爆发一个事件
		EventBus.dispatch(2003);
	}

	@Override
	public void dispose() {
		GameApp.getInstance().getScene().b((ITouchArea) this);

		pathLines = null;
		super.dispose();
	}

	// ---------------------------------------------------------------
	// 窗口响应
	// ---------------------------------------------------------------
	@Override
	public void onEvent(int pEventCode, Object pData) {
		super.onEvent(pEventCode, pData);
		switch (pEventCode) {
		// Both the run reset and the revive set ready first, so touches are accepted again once
		// state is prepared.
		case 2001:
			state.ready = true;
			state.resetRun();
			break;
		case 2002:
			state.ready = true;
			state.revive();
			break;
		// Restart blocks touches before resetting DataCenter, then rebuilds the HUD labels from
		// the reset state.
		case 2003:
			state.ready = false;
			state.restart();
			refreshHud();
			break;
		case 2004:
			state.prepareJump();

			showReliveButtons();
			break;
		case 3001:
			setLabel("txtNum", "x" + state.user.getTipNum(), tipButton);
			// pData must be an Integer here. The floating +N appears only for a positive gain and
			// only when tipButton.n() holds.
			if ((Integer)pData > 0 && tipButton.n()) {
				FloatingTextLayer.show("+" + pData, tipButton.w() + 40, tipButton.x() + 30);
			}
			break;
		case 3002:
			setLabel("txtScore", "" + state.currentResult.getScore(), scoreText);
			// For 3002, pData is the score gained.
			FloatingTextLayer.show("+" + pData, scoreText.w() + 70, scoreText.x() + 30);
			
			// The ready text gets its x modifier only on the first score. Nulling readyText makes
			// later scores, showReliveButtons and refreshHud skip it.
			if (readyText != null) {
				readyText.a(new x(0.5f, 320, -320));
				readyText = null;
			}
			break;
		}
	}
	
	@Override
	public void dispatchEvent(int pEventCode, Object pData) {
		switch (pEventCode) {
		case EventCodes.COLUMN_ADDED:
			columnRoot.a(createColumn((Bounds)pData));
			break;
		case EventCodes.COLUMN_REMOVED:
			columnRoot.d(columnRoot.j(0));
			break;
		case EventCodes.PATH_UPDATED:
			drawPath((ArrayList<Vector2>)pData);
			break;
		case EventCodes.GAME_OVER:
			state.ready = false;
			
			// Once reliveTimes reaches MAX_TIMES_OF_PAY_RELIVE (default 3), this dispatches 1003;
			// otherwise it opens a promo. With FREQUENCY_TRUE_RELIVE at its default of 2,
			// reliveTimes 1 gives (1 + 1) % 2 == 0 and promo 3, while reliveTimes 0 gives 1 and
			// promo 7.
			if(state.currentResult.reliveTimes >= SdkParams.getInt(SdkParams.MAX_TIMES_OF_PAY_RELIVE)) {
				EventBus.dispatch(1003);
			} else {
				Logger.log("WHEN END:" + state.currentResult.reliveTimes + "_" + SdkParams.getInt(SdkParams.FREQUENCY_TRUE_RELIVE));
				PayHelper.showPromo((state.currentResult.reliveTimes + 1) % SdkParams.getInt(SdkParams.FREQUENCY_TRUE_RELIVE) == 0 ? 3 : 7, 0);
			}
			tipButton.c(false);
			break;
		case EventCodes.THAN_CHANGED:
			springRoot.findChild("spThan").setFrame((Integer)pData);
			break;
		case EventCodes.LEVEL_RESET:
			refreshLevel();
			break;
		}
	}

	/**
	 * Called on restart. It rewrites the score and tip labels from the reset state and calls
	 * updateScenery with zero elapsed time, so the scene follows the new offsetX.
	 */
	void refreshHud() {
		tipButton.c(false);
		if (readyText != null) readyText.c(false);
		scoreText.c(false);

		setLabel("txtScore", "" + state.currentResult.getScore(), scoreText);
		setLabel("txtNum", "x" + state.user.getTipNum(), tipButton);

		updateScenery(0);
	}
	
	void showReliveButtons() {
		tipButton.c(true);
		scoreText.c(true);
		
		if (readyText != null) {
			readyText.a(new x(0.3f, 960, 320));
			readyText.c(true);
		}
	}
	
	/**
	 * Clears columnRoot and recreates one column for each entry in state.platforms. createColumn
	 * reads stage before setStage advances it, so the rebuilt columns get the frame of the stage
	 * that is ending.
	 */
	public void refreshLevel() {
		tipButton.c(true);
		scoreText.c(true);
		
		setLabel("txtScore", "" + state.currentResult.getScore(), scoreText);
		setLabel("txtNum", "x" + state.user.getTipNum(), tipButton);
		
		// 清空码的信息，重新生成
		columnRoot.W();
		for (int ii = 0; ii < state.platforms.size(); ii++) {
			columnRoot.a(createColumn(state.platforms.get(ii)));
		}

		updateScenery(0);
		
		setStage(stage == 3 ? 1 : stage + 1);
	}

	@Override
	public boolean contains(float pX, float pY) {
		// Claims every point, so this layer is offered touches anywhere on screen.
		return true;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Action 0 presses; actions 1, 3 and 4 release. Any other action does nothing but still
		// returns true while ready. When not ready, the method returns false and the touch is left
		// unhandled.
		boolean processed = false;
		if (state.ready) {
			switch (pTouchEvent.e()) {
				// On Press
				case 0:
					state.onPress();
					break;
				// On Up & Out
				case 1:
				case 3:
				case 4:
					state.onRelease();
					break;
			}
			Logger.log("onAreaTouched" + pTouchEvent.e());
			processed = true;
		}
		return processed;
	}

	@Override
	protected void a(float secondsElapsed) {
		super.a(secondsElapsed);

		// lineRoot.W() runs before state.update, so any PATH_UPDATED lines added during this
		// frame's update are not affected by it.
		lineRoot.W();

		// State updates before the scenery so that positions use this frame's offsetX.
		state.update(secondsElapsed);
		updateScenery(secondsElapsed);

		switch (state.state) {
			// Jumping and failing hide the spring. Otherwise scale is 1 - jumpCharge: charge 0 gives
			// 1, and charge 1 gives 0.
			case DataCenter.STATE_JUMPING:
			case DataCenter.STATE_FAILING:
				// 跳跃
				springSprite.c(false);
				break;
			default:
				springSprite.c(true);
				updateSpring(1 - state.jumpCharge);
				break;
		}
	}

	// 画面跟随滚动
	void updateScenery(float secondsElapsed) {
		// 整体跟随
		columnRoot.f(state.offsetX);
		lineRoot.f(state.offsetX + 17);
		
		// 更新弹簧
		springRoot.f(state.player.left + state.offsetX);
		springRoot.g(state.player.top);

		// 滚动背景层
		for (int ii = 0; ii < parallaxLayers.length; ii++) {
			parallaxLayers[ii].scroll(state.offsetX, secondsElapsed);
		}
	}

	// 弹簧更新
	private void updateSpring(float scale) {
		// spring_bottom's g value is 3 + 34 * scale: scale 1 gives 37, scale 0.5 gives 20, and
		// scale 0 gives 3.
		springSprite.findChild("spring_body").m(scale);
		springSprite.findChild("spring_bottom").g(3 + 34 * scale);
	}

	// 生成码块
	private Panel createColumn(Bounds bounds) {
		// Each call loads a fresh CpColumn layout. With stage 1, 2 or 3 the frame index is 0, 1 or
		// 2.
		Panel column = new Panel();
		column.loadLayout("game123/ui.json", "CpColumn");
		
		column.setFrame(stage - 1);
		
		column.f(bounds.left);
		column.g(bounds.top);
		return column;
	}

	// 画出路径
	private void drawPath(ArrayList<Vector2> path) {
		// 逐段画线
		for (int ii = 0, kk = 0; ii < path.size(); ii++) {
			if (ii + 1 < path.size()) {
				int jj = ii + 1;

				Vector2 curr = path.get(ii);
				Vector2 next = path.get(jj);

				lineRoot.a(getPathLine(kk++, curr.posX, curr.posY, next.posX, next.posY));

				ii = jj;
			}
		}
	}

	private Line getPathLine(int ii, float x1, float y1, float x2, float y2) {
		Line line;
		// kk restarts at 0 on every drawPath call, so pooled lines are reused from the front. Only
		// when the index exceeds the pool is a new width-4 line created, coloured with Color.s and
		// added.
		if (pathLines.size() > ii) {
			line = pathLines.get(ii);
			line.b(x1, y1, x2, y2);
		} else {
			line = new Line(x1, y1, x2, y2, 4,
					Assets.activity.p());
			line.a(Color.s);

			pathLines.add(line);
		}
		return line;
	}

	private void setStage(int value) {
		// Returns early when the stage is unchanged. Otherwise it swaps the leading stage digit in
		// matching image names; for example, going from 2 to 3 turns a Picture named 2_bg into
		// 3_bg.
		if (stage == value) return;

		replaceText(this, "" + stage, "" + value);
		stage = value;
	}

	private void replaceText(IEntity parent, String from, String to) {
		// Recurses only into children that are not Picture. Because just the first character is
		// compared, stage values must stay single digits for the match to work.
		int size = parent.S();
		for (int i = 0; i < size; i++) {
			IEntity node = parent.j(i);
			if (node instanceof Picture) {
				Picture text = (Picture) node;
				if (text.name.substring(0, 1).equals(from)) {
					text.setImage(to + text.name.substring(1));
				}
			} else {
				replaceText(node, from, to);
			}
		}
	}
	
	/**
	 * Builds a looping sequence of two y modifiers, each lasting time / 2. The first goes from x
	 * to x + range and the second goes back, so one cycle takes time.
	 */
	private void wobble(IEntity item, float time, float range)  {
		float x = item.x();
		item.a(new LoopEntityModifier(new SequenceEntityModifier(
			new y(time / 2, x, x + range),
			new y(time / 2, x + range, x))));
	}
}
