/*
 * Defines asset paths under the game123/ base folder: two UI texture atlases, the UI and locale
 * JSON files, prefab tags, and sound files. SOUND_LIST holds every sound path except the water
 * one.
 */
package cn.torlefen.datacenter;

/**
 * All members are static string constants built by concatenation at declaration.
 */
public class GameAssets {
	
	/**
	 * Game base root
	 */
	public final static String 
	
	/**
	 * Base path
	 */
	BASE_PATH = "game123/",
	
	/**
	 * Ui atlasses
	 */
	UI_ATLAS_0 = BASE_PATH + "textures/ui0.xml",
	UI_ATLAS_1 = BASE_PATH + "textures/ui1.xml",
	
	
	/**
	 * UI definition and language config
	 */
	UI_JSON = BASE_PATH + "ui.json",
	LOCALE_JSON = BASE_PATH + "locale.json",
	
	/**
	 * UI Component prefab tags
	 */
	CP_THAN1 = "CpThan1",
	CP_SCENE1 = "CpScene1",
	CP_COLUMN = "CpColumn",
	WIN_RANK = "WinRank",
	WIN_START = "WinStart",
	WIN_END = "WinEnd",
	POP_PROMO = "PopPromo",
	CP_RANK_ITEM = "CpRankItem",
	
	/**
	 * Sounds
	 */
	SOUND_PATH = BASE_PATH + "sound/",
	SOUND_WATER = SOUND_PATH + "water.mp3",
	SOUND_BONUS = SOUND_PATH + "bonus.mp3",
	SOUND_BUTTON = SOUND_PATH + "button.mp3",
	SOUND_COMPRESSING = SOUND_PATH + "compressing.mp3",
	SOUND_FALL = SOUND_PATH + "fall.mp3",
	SOUND_JUMP = SOUND_PATH + "jump.mp3",
	SOUND_LAND = SOUND_PATH + "land.mp3",
	
	SOUND_LIST[] = {
			SOUND_BONUS,
			SOUND_BUTTON,
			SOUND_COMPRESSING,
			SOUND_FALL,
			SOUND_JUMP,
			SOUND_LAND
	};
}
