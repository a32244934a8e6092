/*
 * Turns bus events into window changes. The constructor registers this layer for six event ids and
 * then dispatches 1002, so a WinStartLayer is built straight away; dispose removes the same six
 * ids. onEvent builds a window for 1001 to 1004 and passes its background and then the window to
 * a. Event 1005 passes the given window to d in that same order and then disposes it, and -2002
 * sends a click tracking event.
 */
package cn.torlefen.game.layer;

import cn.torlefen.datacenter.PayHelper;
import cn.torlefen.game.constant.EventNamePrefixes;
import cn.stgame.engine.core.EventBus;
import cn.stgame.engine.core.EventHandler;
import cn.stgame.engine.ui.Panel;
import com.celtgame.sdk.GameSdk;

public class GameFlowLayer extends Panel implements EventHandler {
	
	/**
	 * Any code can set this to ask for the promo. The a override acts on it only while ended is
	 * false, and this class never resets ended, so showPromo(5, 0) runs at most once while the
	 * class stays loaded.
	 */
	public static boolean shouldEnd = false;
	public static boolean ended = false;
	
	public GameFlowLayer() {
		
		EventBus.addListener(1002, this);
		EventBus.addListener(1003, this);
		EventBus.addListener(1004, this);
		EventBus.addListener(1001, this);
		EventBus.addListener(1005, this);
		EventBus.addListener(-2002, this);
		
		// The listeners are registered first, so this layer's own handler is in place for this
		// 1002.
		EventBus.dispatch(1002);
	}
	
	@Override
	public void dispose(){
		EventBus.removeListener(1002, this);
		EventBus.removeListener(1003, this);
		EventBus.removeListener(1004, this);
		EventBus.removeListener(1001, this);
		EventBus.removeListener(1005, this);
		EventBus.removeListener(-2002, this);
		super.dispose();
	}

	@Override
	public void onEvent(int evtId, Object param) {
		
		BaseWindow thisWindow = null;
		switch (evtId) {
		case -2002:
			GameSdk.getInstance().trackEvent(EventNamePrefixes.EVENT_CLICK+ param);
			break;
		case 1002:
			thisWindow = new WinStartLayer();
			break;
		case 1003:
			thisWindow = new WinEndLayer();
			break;
		case 1004:
			thisWindow = new WinRankLayer();
			break;
		case 1001:
			// param must be a Boolean, or the cast throws ClassCastException.
			thisWindow = new PromoWindow((Boolean) param);
			break;
		case 1005:
			// unload the window passed as parameter
			BaseWindow bw = (BaseWindow) param;
			d(bw.background);
			d(bw);
			bw.dispose();
			break;
		}
		if (thisWindow != null) {
			a(thisWindow.background);
			a(thisWindow);
		}
	}
	
	@Override
	protected void a(float dt) {
		super.a(dt);
		if (shouldEnd && !ended) {
			shouldEnd = false;
			ended = true;
			PayHelper.showPromo(5, 0);
		}
	}
	
}
