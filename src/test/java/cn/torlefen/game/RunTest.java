/*
 * Plays runs through the phone. It covers charging and the predicted path, scoring on a landing,
 * the free and then the paid revive, the end window's retry and home, the two bought characters'
 * powers, and the tip offer once tips run out. The waits of 0.5 s after Play let the view's start
 * move finish, so the spring is ready before the first press.
 */
package cn.torlefen.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import cn.torlefen.datacenter.DataCenter;
import com.celtgame.sdk.GameSdk;

class RunTest extends GameTest {
	@Test
	void aRunChargesDrawsThePathJumpsAndScores() throws Exception {
		// A press on the start window is not a press of the run.
		start().press();
		assertFalse(state().pressed);
		phone.release();
		phone.tap("btnPlay");
		phone.waitSeconds(0.5f);
		// After Play the view has moved 144 to the left and the spring is ready.
		assertEquals(-144, state().offsetX);
		assertTrue(state().ready);
		assertFalse(phone.show().contains("WinStart"));
		assertEquals(320, phone.find("spReady").w());

		phone.press();
		phone.waitSeconds(0.1f);
		assertTrue(state().jumpCharge > 0.05f);
		// The spring body shrinks as it charges: its scale is 1 minus the charge.
		assertEquals(1 - state().jumpCharge, phone.find("spring_body").scale);
		// Drawing the path costs a tip: 5 becomes 4.
		assertTrue(phone.show().contains("btnTip\n    txtNum \"x4\""));
		assertTrue(phone.show().contains("Line x"));
		float scroll = phone.find("CpColumn").parent.w();
		holdOnto(1);
		assertFalse(phone.show().contains("Line x"));
		assertTrue(phone.find("CpColumn").parent.w() < scroll);
		assertEquals(state().platforms.size(), phone.find("CpColumn").parent.S());
		assertTrue(phone.show().contains("spScore\n    txtScore \"1\""));
		assertTrue(phone.show().contains("Text \"+1\""));
		phone.waitSeconds(1.1f);
		// The +1 text is gone within 1.1 s.
		assertFalse(phone.show().contains("Text \"+1\""));
		assertEquals(-320, phone.find("spReady").w());
	}

	@Test
	void gameOverOffersAFreeReviveThenAPaidOneThenTheEndWindow() throws Exception {
		start().tap("btnPlay");
		phone.waitSeconds(0.5f);
		miss();
		phone.waitSeconds(0.1f);
		// A miss first offers the free revive (frame 6, pay id 7) and hides the tip count.
		assertTrue(phone.show().contains("PopPromo [frame 6]"));
		assertFalse(phone.show().contains("btnTip\n    txtNum"));
		phone.tap("btnOK_6");
		assertFalse(phone.show().contains("PopPromo"));
		// Taking the free revive puts the current column back at left 144, and tips stay at 5.
		assertEquals(144, column(0).left);
		assertTrue(phone.show().contains("3bg"));
		assertTrue(phone.show().contains("txtNum \"x5\""));

		miss();
		phone.waitSeconds(0.1f);
		// The second miss offers the paid revive (frame 2, pay id 3, code 003). Unanswered, it
		// leads to the end window.
		assertTrue(phone.show().contains("PopPromo [frame 2]"));
		phone.tap("btnOK_2");
		assertTrue(printed().contains("sdk: pay 003"));
		phone.waitSeconds(0.1f);
		String shown = phone.show();
		assertFalse(shown.contains("PopPromo"));
		assertTrue(shown.contains("WinEnd"));
		assertTrue(shown.contains("txtScore \"" + state().currentResult.getScore() + "\""));
		assertTrue(shown.contains("txtBestScore \"" + state().user.bestScore + "\""));
	}

	@Test
	void endWindowRetriesAtOnceOrGoesHome() throws Exception {
		start().tap("btnPlay");
		phone.waitSeconds(0.5f);
		miss();
		phone.tap("btnClose");
		assertTrue(phone.show().contains("WinEnd"));
		phone.tap("btnRetry");
		assertFalse(phone.show().contains("WinEnd"));
		// Retry starts again at once, standing ready, with the column at 144 as after a revive.
		assertEquals(DataCenter.STATE_STANDBY, state().state);
		assertTrue(state().ready);
		assertEquals(144, column(0).left);

		miss();
		phone.tap("btnClose");
		phone.tap("btnHome");
		String shown = phone.show();
		assertFalse(shown.contains("WinEnd"));
		assertTrue(shown.contains("WinStart"));
		assertFalse(shown.contains("spScore"));
		assertEquals(0, state().offsetX);
		// Home brings the view back to offset 0 and the column to left 293, as before Play.
		assertEquals(293, column(0).left);
	}

	@Test
	void characterOneScoresDoubleAndCharacterTwoSeesThePathWithoutTips() throws Exception {
		start();
		GameSdk.getInstance().answerPays(0);
		phone.tap("btnSwitch");
		phone.tap("btnPlay");
		phone.waitSeconds(0.5f);
		jumpOnto(1);
		// Character 1 doubles the 1-point landing, and drawing the path still costs a tip (x4).
		assertEquals(2, state().currentResult.getScore());
		assertTrue(phone.show().contains("txtNum \"x4\""));

		miss();
		phone.tap("btnClose");
		phone.tap("btnHome");
		phone.tap("btnSwitch");
		phone.tap("btnSwitch");
		phone.tap("btnPlay");
		phone.waitSeconds(0.5f);
		int tips = state().user.getTipNum();
		phone.press();
		phone.waitSeconds(0.1f);
		assertTrue(phone.show().contains("Line x"));
		// Character 2 draws the path without spending a tip.
		assertEquals(tips, state().user.getTipNum());
	}

	@Test
	void withoutTipsThePathHidesAndSevenPressesBringTheTipOffer() throws Exception {
		System.setProperty("sdk.DEFAULT_TIP_NUM", "0");
		start().tap("btnPlay");
		phone.waitSeconds(0.5f);
		phone.press();
		phone.waitSeconds(0.1f);
		// With no tips, no path is drawn.
		assertFalse(phone.show().contains("Line x"));
		holdOnto(1);
		// The offer comes only after seven presses in all: the one above, then six more.
		for (int i = 1; i < 7; i++) {
			assertFalse(phone.show().contains("PopPromo"));
			jumpOnto(1);
		}
		phone.waitSeconds(0.3f);
		assertTrue(phone.show().contains("PopPromo [frame 5]"));
		phone.tap("btnOK_5");
		// The free tip offer (frame 5, pay id 6) gives 3 tips with no pay request.
		assertEquals(3, state().user.getTipNum());
		assertFalse(printed().contains("sdk: pay"));
	}
}
