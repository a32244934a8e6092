package cn.stgame.engine;

/**
 * Stands in for the engine's switches and toasts: billing is on, debugging off, and a toast is
 * printed on standard output.
 */
public class GameEngine {
	public static final boolean PAY_ENABLED = true, DEBUG = false;

	private static final GameEngine instance = new GameEngine();

	public static GameEngine getInstance() {
		return instance;
	}

	public void showToast(String text) {
		System.out.println("toast: " + text);
	}
}
