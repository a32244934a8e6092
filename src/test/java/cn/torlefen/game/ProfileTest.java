/*
 * Checks what the profile keeps across launches: best score, tips, characters, uid and name. It
 * also checks the notification scheduled once per day, the sound switch with its saved state, and
 * what the end of a run reports and shares. Profile files are edited on disk between launches to
 * fake a later day or a changed setting.
 */
package cn.torlefen.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import cn.stgame.engine.SoundManager;
import com.celtgame.sdk.GameSdk;

class ProfileTest extends GameTest {
	@Test
	void theProfileIsSavedAndRestoredAtTheNextLaunch() throws Exception {
		start();
		assertEquals(5, state().user.getTipNum());
		// With pays answered by 0, tapping Play buys character 1, as the saved thanIds [0, 1]
		// later show.
		GameSdk.getInstance().answerPays(0);
		phone.tap("btnSwitch");
		phone.tap("btnPlay");
		jumpOnto(1);
		miss();
		phone.tap("btnClose");
		assertEquals(1, new JSONObject(Files.readString(dir.resolve("A/SO_USER"))).getInt("currentThanId"));
		int uid = state().user.uid, tips = state().user.getTipNum();
		String name = state().user.name;

		start();
		// One landing with character 1 doubles 1 to 2.
		assertEquals(2, state().user.bestScore);
		assertEquals(tips, state().user.getTipNum());
		assertEquals(List.of(0, 1), state().user.thanIds);
		assertEquals(uid, state().user.uid);
		assertEquals(name, state().user.name);
	}

	@Test
	void theNotificationIsScheduledAtTheFirstLaunchOfADayOnly() throws Exception {
		start();
		String asked = printed();
		// 43200 s is twelve hours.
		assertTrue(asked.contains("\"title\":\"弹簧忍者\"") && asked.contains("in 43200s"));
		assertTrue(asked.contains("我是红太郎，你能帮我跳过几座高山？") || asked.contains("快来继续吧，看看你能排全国第几？"));
		start();
		// A second launch on the same day schedules nothing.
		assertFalse(printed().contains("scheduleNotification"));

		Path profile = dir.resolve("A/SO_USER");
		JSONObject user = new JSONObject(Files.readString(profile));
		// lastLoginTime is in seconds, so taking 2 × 86400 off moves it back two days and the next
		// launch counts as the first of a new day.
		Files.writeString(profile, user.put("lastLoginTime", user.getLong("lastLoginTime") - 2 * 86400).toString());
		start();
		assertTrue(printed().contains("scheduleNotification"));
		start();
		assertFalse(printed().contains("scheduleNotification"));
	}

	@Test
	void theSoundButtonTogglesItsFrameAndTheVolumesAndALaunchAppliesTheSavedSetting() throws Exception {
		start();
		// A fresh profile has sound off: frame 1 and both volumes 0.
		assertTrue(phone.show().contains("btnSound [frame 1]"));
		assertEquals(0, SoundManager.getInstance().musicVolume);
		assertEquals(0, SoundManager.getInstance().soundVolume);
		phone.tap("btnSound");
		assertTrue(phone.show().contains("btnSound [frame 0]"));
		assertEquals(1, SoundManager.getInstance().musicVolume);
		assertEquals(1, SoundManager.getInstance().soundVolume);
		phone.tap("btnSound");
		assertTrue(phone.show().contains("btnSound [frame 1]"));
		assertEquals(0, SoundManager.getInstance().musicVolume);
		assertEquals(0, SoundManager.getInstance().soundVolume);

		Path profile = dir.resolve("A/SO_USER");
		// Turning hasSound on in the file shows that the launch reads it.
		Files.writeString(profile, new JSONObject(Files.readString(profile)).put("hasSound", true).toString());
		start();
		assertTrue(phone.show().contains("btnSound [frame 0]"));
		assertEquals(1, SoundManager.getInstance().musicVolume);
		assertEquals(1, SoundManager.getInstance().soundVolume);
	}

	@Test
	void theEndOfARunReportsItAndShareHandsOnTheText() throws Exception {
		start().tap("btnPlay");
		jumpOnto(1);
		miss();
		// Output so far is dropped, so only the reports from closing are checked.
		printed();
		phone.tap("btnClose");
		String sent = printed();
		assertTrue(sent.contains("sdk: submitUserInfo player {\"level\":1}"));
		assertTrue(sent.contains("sdk: beginLevel Score_1") && sent.contains("sdk: finishLevel Score_1"));
		phone.tap("btnShare");
		assertTrue(printed().contains("sdk: share 弹簧忍者: 我用红太郎获得1分,超过全国0%玩家,你也来试试！"));
	}
}
