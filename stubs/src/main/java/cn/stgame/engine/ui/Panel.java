package cn.stgame.engine.ui;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the engine's UI node: an entity with a name and the frame it shows, whose children
 * can be built from a prefab of a layout file on the class path. A prefab node gives its type
 * (panel, button, label or picture), name, x and y, a button's w and h, a label's text, and its
 * children. Nothing is drawn.
 */
public class Panel extends Entity {
	private static final HashMap<String, JSONObject> layouts = new HashMap<String, JSONObject>();

	public String name;
	public int frame;
	public boolean framed;

	/** builds the prefab's children under this node, then calls initUi */
	public void loadLayout(String path, String tag) {
		if (name == null) name = tag;
		build(this, layout(path).getJSONObject(tag));
		initUi();
	}

	public void initUi() {
	}

	/** the first descendant of that name, depth first */
	public Panel findChild(String name) {
		for (IEntity child : children) {
			if (child instanceof Panel) {
				Panel panel = (Panel) child;
				Panel found = name.equals(panel.name) ? panel : panel.findChild(name);
				if (found != null) return found;
			}
		}
		return null;
	}

	public void setFrame(int frame) {
		this.frame = frame;
		framed = true;
	}

	public void addChildAt(int index, IEntity child) {
		a(child);
		children.remove(children.size() - 1);
		children.add(index, child);
	}

	public void dispose() {
		for (IEntity child : children) {
			if (child instanceof Panel) ((Panel) child).dispose();
		}
	}

	private static void build(Panel parent, JSONObject node) {
		JSONArray items = node.optJSONArray("children");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			String type = item.optString("type", "panel");
			Panel child = type.equals("button") ? new Button(item.getFloat("w"), item.getFloat("h"))
					: type.equals("label") ? new Label() : type.equals("picture") ? new Picture() : new Panel();
			child.name = item.optString("name", null);
			child.f(item.optFloat("x", 0));
			child.g(item.optFloat("y", 0));
			if (child instanceof Label) ((Label) child).setText(item.optString("text", ""));
			parent.a(child);
			build(child, item);
		}
	}

	private static JSONObject layout(String path) {
		JSONObject layout = layouts.get(path);
		if (layout == null) {
			try (InputStream in = Panel.class.getClassLoader().getResourceAsStream(path)) {
				layout = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new IllegalStateException("layout " + path, e);
			}
			layouts.put(path, layout);
		}
		return layout;
	}
}
