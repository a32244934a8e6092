package phone;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

import cn.stgame.engine.GameApp;
import cn.stgame.engine.SoundManager;
import cn.stgame.engine.asset.Assets;
import cn.stgame.engine.core.EventBus;
import cn.stgame.engine.ui.Button;
import cn.stgame.engine.ui.Label;
import cn.stgame.engine.ui.Panel;

import com.celtgame.sdk.GameSdk;

/**
 * Stands in for the phone: it makes the start class named on its command line, runs its frames
 * (60 a second) and reads typed commands: tap NAME (a finger at the button's centre), press and
 * release (a finger in the middle of the screen), wait SECONDS, back, type TEXT (into the open
 * dialog) and show (the shown nodes with their text and frame). A touch, the back key and typed
 * text are each followed by one frame.
 */
public class Phone {
	private static final float FRAME = 1 / 60f;
	private static Phone current;

	private final GameApp app;
	private Consumer<String> dialog;

	public static void main(String[] args) throws Exception {
		Phone phone = new Phone(args[0]);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			phone.command(line.trim());
		}
	}

	/** starts the game from a clean engine, as a new process on a phone would */
	public Phone(String startClass) throws ReflectiveOperationException {
		EventBus.clear();
		Assets.fonts.clear();
		SoundManager.reset();
		GameSdk.reset();
		current = this;
		app = (GameApp) Class.forName(startClass).getDeclaredConstructor().newInstance();
		app.onCreateGame();
	}

	public void command(String line) {
		String[] words = line.split(" ", 2);
		String argument = words.length > 1 ? words[1].trim() : "";
		switch (words[0]) {
		case "tap": tap(argument); break;
		case "press": press(); break;
		case "release": release(); break;
		case "wait": waitSeconds(Float.parseFloat(argument)); break;
		case "back": back(); break;
		case "type": type(argument); break;
		case "show": System.out.print(show()); break;
		case "": break;
		default: System.out.println("commands: tap NAME, press, release, wait SECONDS, back, type TEXT, show");
		}
	}

	public void tap(String name) {
		Panel button = find(name);
		if (button instanceof Button) {
			float x = button.sceneX() + ((Button) button).width / 2, y = button.sceneY() + ((Button) button).height / 2;
			touch(0, x, y);
			touch(1, x, y);
		} else {
			System.out.println("no button " + name);
		}
	}

	public void press() {
		touch(0, 320, 568);
	}

	public void release() {
		touch(1, 320, 568);
	}

	public void waitSeconds(float seconds) {
		for (int i = Math.round(seconds / FRAME); i > 0; i--) {
			frame();
		}
	}

	public void back() {
		app.onBackPressed();
		frame();
	}

	public void type(String text) {
		Consumer<String> answer = dialog;
		dialog = null;
		if (answer == null) {
			System.out.println("no dialog open");
		} else {
			answer.accept(text);
			frame();
		}
	}

	/** a dialog asks for text: the next "type" answers it */
	public static void ask(String title, Consumer<String> answer) {
		System.out.println("dialog: " + title);
		current.dialog = answer;
	}

	/** the shown node of that name that lies on top */
	public Panel find(String name) {
		return find(app.getScene(), name);
	}

	public String show() {
		StringBuilder out = new StringBuilder();
		show(app.getScene(), "", out);
		return out.toString();
	}

	private void touch(int action, float x, float y) {
		app.getScene().onSceneTouchEvent(new TouchEvent(action, x, y));
		frame();
	}

	private void frame() {
		app.getScene().update(FRAME);
	}

	private static Panel find(Entity node, String name) {
		for (int i = node.S() - 1; i >= 0; i--) {
			Entity child = (Entity) node.j(i);
			if (!child.visible) continue;
			Panel found = find(child, name);
			if (found == null && child instanceof Panel && name.equals(((Panel) child).name)) found = (Panel) child;
			if (found != null) return found;
		}
		return null;
	}

	private static void show(Entity node, String indent, StringBuilder out) {
		int lines = 0;
		for (IEntity item : node.children) {
			Entity child = (Entity) item;
			if (!child.visible) continue;
			if (child instanceof Line) {
				lines++;
				continue;
			}
			out.append(indent).append(describe(child)).append('\n');
			show(child, indent + "  ", out);
		}
		if (lines > 0) out.append(indent).append("Line x").append(lines).append('\n');
	}

	private static String describe(Entity node) {
		if (node instanceof Text) return "Text \"" + ((Text) node).text + "\"";
		if (!(node instanceof Panel) || ((Panel) node).name == null) return node.getClass().getSimpleName();
		Panel panel = (Panel) node;
		return panel.name + (panel instanceof Label ? " \"" + ((Label) panel).text.replace("\n", "\\n") + "\"" : "")
				+ (panel.framed ? " [frame " + panel.frame + "]" : "");
	}
}
