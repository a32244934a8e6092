package cn.stgame.engine.storage;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import cn.stgame.engine.utils.Logger;

/**
 * Stands in for the engine's key-value storage on the phone: a file a key in the folder that the
 * setting game.storage names (data/device by default).
 */
public class LocalStorage {
	public static String load(String key) {
		try {
			return Files.readString(file(key), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

	public static void save(String key, String value) {
		try {
			Files.createDirectories(file(key).getParent());
			Files.writeString(file(key), value, StandardCharsets.UTF_8);
		} catch (IOException e) {
			Logger.log("LocalStorage::save::" + key + ">>" + e);
		}
	}

	private static Path file(String key) {
		return Path.of(System.getProperty("game.storage", "data/device"), key);
	}
}
