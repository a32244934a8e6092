package cn.torlefen.game;

import cn.torlefen.datacenter.DataCenter;
import cn.torlefen.datacenter.SdkCallback;
import cn.torlefen.game.layer.FloatingTextLayer;
import cn.torlefen.game.layer.GameFlowLayer;
import cn.torlefen.game.layer.GameLayer;
import cn.stgame.engine.GameApp;

import com.celtgame.sdk.GameSdk;

import org.andengine.entity.IEntity;

/**
 * The start: the game's state, the SDK's callback, then the play screen, the windows and the
 * floating texts on the scene.
 */
public class GameMain extends GameApp {

	@Override
	public void onCreateGame() {
		new DataCenter();
		GameSdk.getInstance().setListener(new SdkCallback());

		getScene().a((IEntity) new GameLayer());
		getScene().a(new GameFlowLayer());
		getScene().a(new FloatingTextLayer());
	}

	@Override
	public void onBackPressed() {
		GameFlowLayer.shouldEnd = true;
	}
}
