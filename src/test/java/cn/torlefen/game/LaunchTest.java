/*
 * Checks a first launch: the start window is listed after the play screen, its buttons show their
 * first frames and 5 tips, and no price shows. The new profile in A/SO_USER has the same name as
 * the single role written to rank.json.
 */
package cn.torlefen.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class LaunchTest extends GameTest {
	@Test
	void launchShowsStartWindowOverPlayScreenAndMakesProfileAndRole() throws Exception {
		String shown = start().show();
		assertTrue(shown.indexOf("CpScene1") < shown.indexOf("WinStart"));
		for (String node : new String[] { "btnPlay", "spSwitch [frame 0]", "btnSwitch", "btnRank", "btnTip\n      txtNum \"x5\"", "btnSound" }) {
			assertTrue(shown.contains(node), node);
		}
		// Character 0 needs no buying, so there is no price label.
		assertFalse(shown.contains("txtPrice"));

		JSONObject profile = new JSONObject(Files.readString(dir.resolve("A/SO_USER")));
		JSONArray roles = new JSONArray(Files.readString(dir.resolve("rank.json")));
		assertEquals(1, roles.length());
		assertEquals(profile.getString("name"), roles.getJSONObject(0).getString("name"));
	}
}
