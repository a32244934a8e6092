/*
 * Sets a launch going in a fixed order: the rank server address from the SDK parameters, a new
 * DataCenter whose saved sound flag turns both volumes fully on or fully off, the SDK listener,
 * then three layers handed to the scene one after another. The back key does nothing here but set
 * GameFlowLayer.shouldEnd.
 */
package cn.torlefen.game;

import cn.torlefen.datacenter.DataCenter;
import cn.torlefen.datacenter.SdkCallback;
import cn.torlefen.game.constant.SdkParams;
import cn.torlefen.game.layer.FloatingTextLayer;
import cn.torlefen.game.layer.GameFlowLayer;
import cn.torlefen.game.layer.GameLayer;
import cn.stgame.engine.GameApp;
import cn.stgame.engine.SoundManager;

import com.celtgame.sdk.GameSdk;

import org.andengine.entity.IEntity;

/**
 * The start: the rank server the SDK names, the game's state and its saved sound setting, the
 * SDK's callback, then the play screen, the windows and the floating texts on the scene.
 */
public class GameMain extends GameApp {

	@Override
	public void onCreateGame() {
		// Overwrites the inherited static serverUrl, so the SDK parameter wins over any address
		// held before onCreateGame.
		serverUrl = SdkParams.getString(SdkParams.SERVER_URL);
		DataCenter state = new DataCenter();
		// There is no level in between: hasSound true gives 1, false gives 0.
		SoundManager.getInstance().setMusicVolume(state.user.hasSound ? 1.0f : 0.0f);
		SoundManager.getInstance().setSoundVolume(state.user.hasSound ? 1.0f : 0.0f);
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
