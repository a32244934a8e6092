/*
 * Checks the paid offers: unlocking characters at Play, the character offer during a run, the tip
 * shop, the pay result codes, the quit offer on the back key, and tuning values that change labels
 * and layout. Payments fail unless a test calls answerPays(0) first. The quit test runs the game
 * as a separate Java process fed commands on standard input, so it can see the program end and
 * check its exit code.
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

import cn.torlefen.datacenter.SdkCallback;
import com.celtgame.sdk.GameSdk;

class PromoTest extends GameTest {
	@Test
	void switchCyclesCharactersAndALockedOneStartsOnlyWhenPaid() throws Exception {
		start();
		// The switch cycles 0, 1, 2, 0. spSwitch and spThan show the chosen id as their frame, and
		// a price shows for 1 and 2.
		for (int than : new int[] { 1, 2, 0, 1 }) {
			phone.tap("btnSwitch");
			assertTrue(phone.show().contains("spSwitch [frame " + than + "]"));
			assertEquals(than, phone.find("spThan").frame);
			assertEquals(than != 0, phone.show().contains("txtPrice"));
		}
		phone.tap("btnPlay");
		// Character 1 is locked, so Play asks for code 001 (pay id 1). With no answer the run
		// still starts, with character 0.
		assertTrue(printed().contains("sdk: pay 001"));
		assertFalse(phone.show().contains("WinStart"));
		assertEquals(0, state().user.currentThanId);

		start().tap("btnSwitch");
		GameSdk.getInstance().answerPays(0);
		phone.tap("btnPlay");
		assertFalse(phone.show().contains("WinStart"));
		assertEquals(1, phone.find("spThan").frame);
		// The bought character is saved at once.
		assertEquals("[0,1]", new JSONObject(Files.readString(dir.resolve("A/SO_USER"))).getJSONArray("thanIds").toString());
	}

	@Test
	void theCharacterOfferSellsALockedCharacterOnlyWhenPaid() throws Exception {
		// With FREQUENCY_PROMO_THAN at 1, the offer comes after the first landing.
		System.setProperty("sdk.FREQUENCY_PROMO_THAN", "1");
		start().tap("btnPlay");
		jumpOnto(1);
		phone.waitSeconds(0.3f);
		int offer = state().pendingPayId;
		// Both PopPromo's frame and the OK button's suffix are the pay id minus 1.
		assertTrue(phone.show().contains("PopPromo [frame " + (offer - 1) + "]"));
		phone.tap("btnOK_" + (offer - 1));
		phone.waitSeconds(0.1f);
		// The unanswered pay leaves only character 0.
		assertEquals(List.of(0), state().user.thanIds);

		jumpOnto(1);
		phone.waitSeconds(0.3f);
		offer = state().pendingPayId;
		GameSdk.getInstance().answerPays(0);
		phone.tap("btnOK_" + (offer - 1));
		// The offer's pay id is the id of the character it unlocks.
		assertEquals(List.of(0, offer), state().user.thanIds);
		assertEquals(offer, phone.find("spThan").frame);
	}

	@Test
	void theTipShopSellsThirtyTipsOnlyWhenPaid() throws Exception {
		start().tap("btnTip");
		// The tip shop is pay id 4, so frame 3.
		assertTrue(phone.show().contains("PopPromo [frame 3]"));
		phone.tap("btnOK_3");
		phone.waitSeconds(0.1f);
		assertTrue(phone.show().contains("txtNum \"x5\""));
		phone.tap("btnTip");
		phone.tap("btnClose");
		String sent = printed();
		// Tracking names carry the pay id, 4.
		assertTrue(sent.contains("sdk: trackEvent BuyStart_4") && sent.contains("sdk: trackEvent BuyFailed_4"));

		GameSdk.getInstance().answerPays(0);
		phone.tap("btnTip");
		phone.tap("btnOK_3");
		// Once paid, the tips are 5 + 30 = 35, shown with a floating +30.
		assertTrue(phone.show().contains("txtNum \"x35\""));
		assertTrue(phone.show().contains("Text \"+30\""));
		assertTrue(printed().contains("sdk: trackEvent BuySuccess_4"));
	}

	@Test
	void payResultsShowTheirToastsAndCountZeroAndTwoAsPaidOnTheNextFrame() throws Exception {
		start();
		// Toasts for result codes 7 to 10, indexed by code minus 7.
		String[] toasts = { "支付被禁止！", "尊敬的用户", "支付过程尚未结束", "计费点不存在！" };
		int tips = state().user.getTipNum();
		for (int code : new int[] { 7, 8, 9, 10, 1, 0, 2 }) {
			state().setPendingPay(4, 0);
			new SdkCallback().onPayResult(code);
			// The result is applied on the next frame, so the count is unchanged right after the
			// callback.
			assertEquals(tips, state().user.getTipNum());
			phone.waitSeconds(1 / 60f);
			// Codes 0 and 2 add 30 tips. Codes 1 and 7 to 10 add none.
			tips += code == 0 || code == 2 ? 30 : 0;
			assertEquals(tips, state().user.getTipNum());
			if (code >= 7) assertTrue(printed().contains("toast: " + toasts[code - 7]));
		}
	}

	@Test
	void backOffersTheQuitPromoOnceAndClosingOrBillingEndsTheProgram() throws Exception {
		String out = quit("back\nback\nshow\ntap btnClose\nshow\n");
		assertTrue(out.contains("PopPromo [frame 4]"));
		// Only one show prints anything: the quit offer (frame 4, pay id 5) appears once, and
		// after Close the program has ended before the last show.
		assertEquals(out.indexOf("PopPromo"), out.lastIndexOf("PopPromo"));
		assertEquals(out.indexOf("CpScene1"), out.lastIndexOf("CpScene1"));
		// OK on the quit offer also ends it: the show after 0.1 s prints no scene.
		assertFalse(quit("back\ntap btnOK_4\nwait 0.1\nshow\n").contains("CpScene1"));
	}

	/** what the start command prints for the commands typed, once it has ended */
	private String quit(String commands) throws Exception {
		// This finds the jar or folder holding org.json, so the child's class path has it next to
		// target/classes.
		String json = Path.of(JSONObject.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
		// The child uses the same java command. Storage and rank settings go as -D options because
		// a child process does not get this one's system properties.
		Process game = new ProcessBuilder(ProcessHandle.current().info().command().get(), "-cp", "target/classes" + java.io.File.pathSeparator + json,
				"-Dgame.storage=" + dir.resolve("A"), "-Drank.server=" + dir.resolve("rank.json"), "phone.Phone", "cn.torlefen.game.GameMain")
				.redirectError(ProcessBuilder.Redirect.DISCARD).start();
		game.getOutputStream().write(commands.getBytes("UTF-8"));
		game.getOutputStream().close();
		String out = new String(game.getInputStream().readAllBytes(), "UTF-8");
		// The program must exit by itself with code 0.
		assertEquals(0, game.waitFor());
		return out;
	}

	@Test
	void tuningValuesKeepThePhoneLabelsSellThroughThePromoMoveItAndHideSharing() throws Exception {
		System.setProperty("sdk.PAY_TYPE", "302");
		start().tap("btnSwitch");
		assertTrue(phone.show().contains("txtPhone \"客服电话\""));
		phone.tap("btnPlay");
		assertTrue(phone.show().contains("PopPromo [frame 0]"));
		assertEquals("购 买", ((cn.stgame.engine.ui.Label) phone.find("btnOK_0").findChild("txtName")).text);
		// PAY_TYPE 302 puts the offer at x 370. PAY_TYPE 101 puts it at 0 and drops the phone
		// label.
		assertEquals(370, phone.find("PopPromo").x());

		System.setProperty("sdk.PAY_TYPE", "101");
		System.setProperty("sdk.HAS_SHARE", "0");
		start().tap("btnTip");
		assertEquals(0, phone.find("PopPromo").x());
		assertFalse(phone.show().contains("txtPhone \"客服电话\""));
		phone.tap("btnClose");
		phone.tap("btnPlay");
		miss();
		phone.tap("btnClose");
		// HAS_SHARE 0 removes Share from the end window. Rank then widens to 270, and Tip takes
		// Home's x.
		assertFalse(phone.show().contains("btnShare"));
		assertEquals(270, phone.find("btnRank").w());
		assertEquals(phone.find("btnHome").x(), phone.find("btnTip").x());
	}
}
