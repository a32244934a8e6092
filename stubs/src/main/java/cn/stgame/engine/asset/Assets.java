package cn.stgame.engine.asset;

import java.util.HashMap;

import org.andengine.opengl.font.IFont;

import cn.stgame.engine.GameApp;

/**
 * Stands in for the engine's asset registry: the running app and the fonts loaded so far.
 */
public class Assets {
	public static GameApp activity;
	public static final HashMap<String, IFont> fonts = new HashMap<String, IFont>();
}
