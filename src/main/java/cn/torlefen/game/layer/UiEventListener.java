/*
 * Defines the contract for layers that subscribe to event codes and wire buttons and labels by
 * alias, either on themselves or on a given Panel.
 */
package cn.torlefen.game.layer;

import cn.stgame.engine.core.EventHandler;
import cn.stgame.engine.ui.Panel;

public interface UiEventListener extends EventHandler {
	void registerEvent(int pEventCode);

	void bindButton(String pAlias);

	void bindButton(String pAlias, Panel pParent);

	void setLabel(String pAlias, String pLabel);

	void setLabel(String pAlias, String pLabel, Panel pParent);

}
