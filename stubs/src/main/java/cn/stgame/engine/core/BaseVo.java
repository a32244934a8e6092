package cn.stgame.engine.core;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the engine's value object: its public fields (ints, longs, floats, booleans,
 * strings and lists of integers) to JSON and back, and the anti-tamper encoding of the scores it
 * holds.
 */
public class BaseVo {
	private static final int SCORE_KEY = 0x5A3C96E1;

	public JSONObject serialize() {
		JSONObject obj = new JSONObject();
		try {
			for (Field field : fields()) {
				Object value = field.get(this);
				obj.put(field.getName(), value instanceof List ? new JSONArray((List<?>) value) : value);
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return obj;
	}

	public void unserialize(JSONObject obj) {
		try {
			for (Field field : fields()) {
				String name = field.getName();
				Class<?> type = field.getType();
				if (!obj.has(name)) {
					continue;
				} else if (type == int.class) {
					field.setInt(this, obj.getInt(name));
				} else if (type == long.class) {
					field.setLong(this, obj.getLong(name));
				} else if (type == float.class) {
					field.setFloat(this, obj.getFloat(name));
				} else if (type == boolean.class) {
					field.setBoolean(this, obj.getBoolean(name));
				} else if (type == String.class) {
					field.set(this, obj.getString(name));
				} else if (List.class.isAssignableFrom(type)) {
					ArrayList<Integer> list = new ArrayList<Integer>();
					JSONArray array = obj.getJSONArray(name);
					for (int i = 0; i < array.length(); i++) {
						list.add(array.getInt(i));
					}
					field.set(this, list);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public void unserializeWithException(String text) throws Exception {
		unserialize(new JSONObject(text));
	}

	protected static int encode(int value) {
		return Integer.rotateLeft(value ^ SCORE_KEY, 11);
	}

	protected static int decode(int value) {
		return Integer.rotateRight(value, 11) ^ SCORE_KEY;
	}

	private List<Field> fields() {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : getClass().getFields()) {
			if (!Modifier.isStatic(field.getModifiers())) fields.add(field);
		}
		return fields;
	}
}
