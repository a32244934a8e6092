/*
 * Serves as the Panel base that tracks EventBus subscriptions and wires buttons and labels by
 * alias. registerEvent subscribes this layer and records the code, so dispose can unsubscribe each
 * recorded code and then drop the DataCenter reference. onClick plays the button sound and
 * redispatches the button's name as event -2002. GameLayer, MenuLayer and PromoWindow override
 * onEvent or onClick and call super first.
 */
package cn.torlefen.game.layer;

import cn.torlefen.datacenter.DataCenter;
import cn.torlefen.datacenter.GameAssets;
import cn.stgame.engine.ClickListener;
import cn.stgame.engine.SoundManager;
import cn.stgame.engine.core.EventBus;
import cn.stgame.engine.ui.Button;
import cn.stgame.engine.ui.Label;
import cn.stgame.engine.ui.Panel;

import java.util.ArrayList;

import org.andengine.input.touch.TouchEvent;

/**
 * 窗口基类
 */
public class ListenerLayer extends Panel implements UiEventListener, ClickListener {
	/**
	 * Holds the shared DataCenter instance read at construction. It is null after dispose, so
	 * methods that use state must not run after disposal.
	 */
	protected DataCenter state = DataCenter.instance;

	public ListenerLayer() {
	}

	protected ArrayList<Integer> registeredIds = new ArrayList<Integer>();

	@Override
	public void dispose() {
		state = null;

		// Removes each recorded code from EventBus before the list is nulled; registerEvent cannot
		// be called after this.
		while (registeredIds.size() > 0) {
			EventBus.removeListener(registeredIds.remove(0), this);
		}
		registeredIds = null;

		super.dispose();
	}

	@Override
	public void registerEvent(int pEventCode) {
		EventBus.addListener(pEventCode, this);

		registeredIds.add(pEventCode);
	}

	@Override
	public void onEvent(int pEventCode, Object pData) {
	}

	@Override
	public void onClick(Button pControl, TouchEvent pTouchEvent) {
		SoundManager.getInstance().play(GameAssets.SOUND_BUTTON);
		EventBus.dispatch(-2002, pControl.name);
	}

	@Override
	public void setLabel(String pAlias, String pLabel) {
		setLabel(pAlias, pLabel, this);
	}

	@Override
	public void bindButton(String pAlias) {
		bindButton(pAlias, this);
	}

	@Override
	public void setLabel(String pAlias, String pLabel, Panel pParent) {
		// The child found under the alias is cast to Label, so a child of another type throws
		// ClassCastException.
		Label label = (Label) pParent.findChild(pAlias);
		label.setText(pLabel);
	}

	@Override
	public void bindButton(String pAlias, Panel pParent) {
		// Buttons bound here report clicks to this layer's onClick, which subclasses extend.
		Button btn = (Button) pParent.findChild(pAlias);
		btn.setClickListener(this);
	}
}
