/*
 * Base for the game tests. Each test gets a temporary folder holding the device storage folders
 * and the rank server file, captured standard output and silenced errors, and the properties it
 * set are cleared afterwards. The jump helpers press, then step frame by frame while checking
 * DataCenter.predictTrajectory until the predicted landing meets a goal. They then release and
 * step on until the state is COLLECT or DEAD.
 */
package cn.torlefen.game;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import cn.torlefen.datacenter.DataCenter;
import cn.torlefen.game.vo.Bounds;
import cn.torlefen.game.vo.Vector2;
import phone.Phone;

/**
 * Starts the game through its start class on the phone, with a storage folder a device and one
 * rank server file in a temporary folder, and the start character fixed to 0.
 */
public abstract class GameTest {
	@TempDir
	protected Path dir;
	protected Phone phone;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out, stderr = System.err;

	@BeforeEach
	protected void settings() {
		System.setProperty("rank.server", dir.resolve("rank.json").toString());
		System.setProperty("sdk.DEFAULT_SUPER_THAN_RATIO", "10000");
		device("A");
		// Autoflush makes each printed line reach printed() as soon as it is written.
		System.setOut(new PrintStream(out, true, UTF_8));
		System.setErr(new PrintStream(OutputStream.nullOutputStream()));
	}

	@AfterEach
	protected void restore() {
		System.setOut(stdout);
		System.setErr(stderr);
		// Every sdk.* setting a test added is also cleared, so one test's tuning can't leak into
		// the next; settings() sets game.storage and rank.server again before each test.
		for (String key : System.getProperties().stringPropertyNames()) {
			if (key.startsWith("sdk.") || key.equals("rank.server") || key.equals("game.storage")) System.clearProperty(key);
		}
	}

	protected void device(String name) {
		// Switching device only changes the storage folder, which the next start() uses.
		System.setProperty("game.storage", dir.resolve(name).toString());
	}

	protected Phone start() throws Exception {
		// Each call launches a fresh game and replaces phone, so the helpers always drive the
		// latest launch.
		return phone = new Phone("cn.torlefen.game.GameMain");
	}

	/** what the game printed so far, then forgets it */
	protected String printed() {
		String text = out.toString(UTF_8);
		out.reset();
		return text;
	}

	protected static DataCenter state() {
		return DataCenter.instance;
	}

	/** the column so many ahead of the one the spring stands on */
	protected static Bounds column(int ahead) {
		// The index of the current column plus ahead, so ahead 0 gives the current column.
		return state().platforms.get(state().platforms.indexOf(state().currentPlatform) + ahead);
	}

	/** holds on, watching the predicted path, until it lands where wanted; lets go until it is down */
	private void hold(Predicate<ArrayList<Vector2>> wanted) {
		DataCenter s = state();
		// The loop runs at most 60 frames of 1/60 s, about one second, and releases anyway if the
		// goal never shows. The prediction uses the charge one frame on, capped at 1.
		for (int i = 0; i < 60 && !wanted.test(s.predictTrajectory(s.player.left, s.player.top, Math.min(1, s.jumpCharge + 1 / 60f))); i++) {
			phone.waitSeconds(1 / 60f);
		}
		phone.release();
		// The loop waits at most 300 frames, five seconds, for the spring to land or die.
		for (int i = 0; i < 300 && s.state != DataCenter.STATE_COLLECT && s.state != DataCenter.STATE_DEAD; i++) {
			phone.waitSeconds(1 / 60f);
		}
	}

	/** waits for the spring to stand ready, then puts a finger down */
	protected void press() {
		// The press happens even if STANDBY has not come within 60 frames.
		for (int i = 0; i < 60 && state().state != DataCenter.STATE_STANDBY; i++) {
			phone.waitSeconds(1 / 60f);
		}
		phone.press();
	}

	protected void jumpOnto(int ahead) {
		press();
		holdOnto(ahead);
	}

	/** a column close by and far higher can't be reached: the target is levelled with this one */
	protected void holdOnto(int ahead) {
		Bounds column = column(ahead);
		column.top = column(0).top;
		// The spring's middle (left plus 17.5, half its width of 35) must come within 12 of the
		// column's middle (left plus 27.5, half of 55).
		hold(path -> Math.abs(crossing(path, column) + 17.5f - (column.left + 27.5f)) < 12);
	}

	protected void miss() {
		press();
		Bounds here = column(0), next = column(1);
		// Goal: the feet come down beyond this column's left plus 56, while the spring's right
		// side (left plus 35) stays more than 2 short of the next column, so it drops into the
		// gap.
		hold(path -> crossing(path, here) > here.left + 56 && crossing(path, next) + 35 < next.left - 2);
	}

	/** the spring's left where its feet come down through the column's top, or NaN */
	private static float crossing(ArrayList<Vector2> path, Bounds column) {
		for (int i = 1; i < path.size(); i++) {
			// This finds the first point moving down (posY growing) whose bottom, posY plus 54,
			// has reached the column top.
			if (path.get(i).posY > path.get(i - 1).posY && path.get(i).posY + 54 >= column.top) return path.get(i).posX;
		}
		return Float.NaN;
	}
}
