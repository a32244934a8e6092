package cn.torlefen.game.constant;

/**
 * Codes passed to dispatchEvent; GameLayer handles each one of them.
 */
public class EventCodes {
		public final static int COLUMN_ADDED = 201;
		public final static int COLUMN_REMOVED = 202;
		public final static int PATH_UPDATED = 301;
		public final static int GAME_OVER = 304;
		public final static int THAN_CHANGED = 401;
		public final static int LEVEL_RESET = 501;

}
