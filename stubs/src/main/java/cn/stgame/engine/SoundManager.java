package cn.stgame.engine;

import cn.stgame.engine.utils.Logger;

/**
 * Stands in for the engine's sound manager: there are no sound files, so it logs what it is asked
 * to play and keeps the volumes.
 */
public class SoundManager {
	private static SoundManager instance;

	public float musicVolume = 1, soundVolume = 1;

	public static SoundManager getInstance() {
		if (instance == null) instance = new SoundManager();
		return instance;
	}

	/** a new process starts with a new sound manager */
	public static void reset() {
		instance = null;
	}

	public void play(String path) {
		Logger.log("SoundManager::play>>" + path);
	}

	public void stop(String path) {
		Logger.log("SoundManager::stop>>" + path);
	}

	public void setMusicVolume(float volume) {
		musicVolume = volume;
	}

	public void setSoundVolume(float volume) {
		soundVolume = volume;
	}
}
