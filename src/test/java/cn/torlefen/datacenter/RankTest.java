/*
 * Checks the rank features end to end through the phone. It covers the end window's share of
 * beaten players, the rank window's tabs and how they are dropped on close, renaming, keeping one
 * role across restarts and devices, and creating a role later. Two devices are simulated by
 * pointing game.storage at folders A and B while both use one rank server file.
 */
package cn.torlefen.datacenter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import cn.torlefen.game.GameTest;

class RankTest extends GameTest {
	/** a run with that many landings, to the end window */
	private void play(int landings) {
		phone.tap("btnPlay");
		for (int i = 0; i < landings; i++) {
			jumpOnto(1);
		}
		miss();
		// A miss brings up the revive offer, and closing it opens the end window.
		phone.tap("btnClose");
	}

	private JSONArray roles() throws Exception {
		// The rank server file holds a JSON array with one object per role.
		return new JSONArray(Files.readString(dir.resolve("rank.json")));
	}

	@Test
	void theEndWindowShowsTheShareOfOtherPlayersBeaten() throws Exception {
		start();
		play(1);
		// Device A is the only role so far, so there is nobody to beat and the text stays empty.
		assertTrue(phone.show().contains("txtRank \"\""));
		device("B");
		start();
		play(2);
		// B scores 2 against A's 1, so it beats every other player: 100%.
		assertTrue(phone.show().contains("txtRank \"超越全国100%的玩家\""));
		assertEquals(2, new JSONObject(Files.readString(dir.resolve("B/SO_USER"))).getInt("bestScore"));
	}

	@Test
	void theRankWindowListsTheTopAndThePlayersPlaceInTabsAndDropsThemOnClose() throws Exception {
		start();
		// Device A's name is kept before B joins, so the order of the rows can be checked.
		String other = state().user.name;
		device("B");
		start();
		play(1);
		// Earlier output is dropped, so only the click's trace is read next.
		printed();
		phone.tap("btnRank");
		assertTrue(printed().contains("sdk: trackEvent EventClick_btnRank"));
		String shown = phone.show();
		// B has scored 1 and A never played, so B's row, marked (我) as the player's own, comes
		// first.
		assertTrue(shown.indexOf("txtName \"" + state().user.name + "(我)\"") < shown.indexOf("txtName \"" + other + "\""));
		assertTrue(shown.contains("txtRank \"2\""));
		// The top tab is open at first, and the button of the open tab is hidden.
		assertFalse(shown.contains("btnRankTop"));
		phone.tap("btnRankMe");
		assertFalse(phone.show().contains("btnRankMe"));
		assertTrue(phone.show().contains("txtScore \"1\""));
		phone.tap("btnRankTop");
		assertFalse(phone.show().contains("btnRankTop"));
		phone.tap("btnReturn");
		assertFalse(phone.show().contains("WinRank"));
		// Closing the window drops both fetched lists from the state.
		assertNull(state().worldRanks);
		assertNull(state().friendRanks);
	}

	@Test
	void renameChangesTheNameOnTheServerAndInTheProfile() throws Exception {
		start().tap("btnRank");
		phone.tap("btnRename");
		phone.type("NEWNAME");
		assertTrue(phone.show().contains("txtName \"NEWNAME(我)\""));
		assertTrue(printed().contains("toast: 改名成功"));
		// The rename reaches both the first role on the server and device A's saved profile.
		assertEquals("NEWNAME", roles().getJSONObject(0).getString("name"));
		assertEquals("NEWNAME", new JSONObject(Files.readString(dir.resolve("A/SO_USER"))).getString("name"));
	}

	@Test
	void theRoleAndItsNameAreKeptAcrossARestart() throws Exception {
		start();
		String name = state().user.name;
		start();
		assertEquals(name, state().user.name);
		assertEquals(1, roles().length());
		// From here the SDK's SERVER_URL names a second file, sdk.json. Device B's role goes
		// there, while rank.json keeps its single role.
		System.setProperty("sdk.SERVER_URL", dir.resolve("sdk.json").toString());
		device("B");
		start();
		assertEquals(1, roles().length());
		assertEquals(state().user.name, new JSONArray(Files.readString(dir.resolve("sdk.json"))).getJSONObject(0).getString("name"));
	}

	@Test
	void aPlayerWhoseRoleGotNoAnswerCreatesOneFromTheRankWindow() throws Exception {
		// rank.server points into a folder that does not exist yet, so the launch gets no answer
		// for its role. The folder is made afterwards, so the rank window's attempt succeeds.
		System.setProperty("rank.server", dir.resolve("later/rank.json").toString());
		start();
		Files.createDirectories(dir.resolve("later"));
		phone.tap("btnRank");
		// The typed name becomes the new role's name.
		phone.type("Neo");
		assertTrue(printed().contains("toast: 创建用户成功"));
		assertTrue(phone.show().contains("txtName \"Neo(我)\""));
	}
}
