package cn.stgame.title.utils;

/**
 * Stands in for the rank client's name picker: a random name for a new role.
 */
public class TitlePicker {
	private static final String[] FIRST = { "快乐的", "勇敢的", "安静的", "飞翔的", "聪明的" };
	private static final String[] LAST = { "忍者", "山猫", "旅人", "小鹿", "云雀" };

	public static String pickTitle() {
		return FIRST[(int) (Math.random() * FIRST.length)] + LAST[(int) (Math.random() * LAST.length)]
				+ (int) (Math.random() * 1000);
	}
}
