package cn.stgame.platform.ui;

import cn.torlefen.datacenter.DataCenter;
import cn.torlefen.game.layer.WinRankLayer;
import phone.Phone;

/**
 * Stands in for the platform's name dialog: it asks the phone for a name (typed as "type NAME")
 * and hands it on.
 */
public class UserDialog {
	public static void showCreate() {
		Phone.ask("创建角色", name -> DataCenter.instance.createRole(name, false));
	}

	public static void showRename(int roleId, String name, WinRankLayer window) {
		Phone.ask("改名 " + name, window::rename);
	}
}
