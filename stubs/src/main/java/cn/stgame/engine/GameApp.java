package cn.stgame.engine;

import org.andengine.entity.scene.Scene;

import cn.stgame.engine.asset.Assets;

/**
 * Stands in for the engine's game activity: the start class extends it and sets the game going in
 * onCreateGame; the phone (phone.Phone) makes it, runs its scene's frames and hands it the back
 * key. serverUrl names the rank server: by default the file of the setting rank.server. No debug
 * flag is set.
 */
public abstract class GameApp {
	public static final boolean isDebug = false, payInDebug = false;
	public static String serverUrl;
	public static String fontPath = "font/";

	private static GameApp instance;
	private final Scene scene = new Scene();

	public GameApp() {
		instance = this;
		Assets.activity = this;
		serverUrl = System.getProperty("rank.server", "data/rank-server.json");
	}

	public static GameApp getInstance() {
		return instance;
	}

	public Scene getScene() {
		return scene;
	}

	public abstract void onCreateGame();

	public abstract void onBackPressed();

	/** getVertexBufferObjectManager: nothing is drawn, so there are no buffers */
	public Object p() {
		return null;
	}

	/** getTextureManager: nothing is drawn, so there are no textures */
	public Object q() {
		return null;
	}

	/** no asset files are read but the layouts, from the class path */
	public Object getAssets() {
		return null;
	}
}
