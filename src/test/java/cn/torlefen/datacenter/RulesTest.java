/*
 * Drives DataCenter's rules directly on the state of a started game: the three collision outcomes,
 * the landing score with its character bonus, and the order of revive offers on game over.
 */
package cn.torlefen.datacenter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import cn.torlefen.game.GameTest;
import cn.torlefen.game.constant.EventCodes;
import cn.torlefen.game.vo.Bounds;

class RulesTest extends GameTest {
	@Test
	void collisionTellsALandingOnTopFromASideHitAndAFall() throws Exception {
		start();
		DataCenter s = state();
		Bounds column = s.platforms.get(1);
		// The player box is 35 by 54, so its bottom is 14 below the column top and its right edge
		// is 15 past the column's left. That counts as a landing (2), and the column becomes
		// current.
		s.player = new Bounds(column.left - 20, column.top - 40, 35, 54);
		assertEquals(2, s.checkCollision());
		assertEquals(column, s.currentPlatform);
		// With the bottom 44 below the top and only 5 of overlap, it is a side hit (1).
		s.player = new Bounds(column.left - 30, column.top - 10, 35, 54);
		assertEquals(1, s.checkCollision());
		// Far from every column, it is a fall (-1).
		s.player = new Bounds(-1000, 1140, 35, 54);
		assertEquals(-1, s.checkCollision());
	}

	@Test
	void aLandingScoresTheSquareOfTheColumnsCrossedAndCharacterOneDoublesIt() throws Exception {
		start();
		DataCenter s = state();
		Bounds from = s.currentPlatform, column = s.platforms.get(2);
		// A landing two columns ahead scores 2 squared, 4.
		s.player = new Bounds(column.left, column.top - 50, 35, 54);
		s.checkCollision();
		assertEquals(4, s.currentResult.getScore());
		// The start column is put back and character 1 is set, so the same landing repeats: 4
		// doubled is 8, added to the earlier 4 gives 12.
		s.currentPlatform = from;
		s.user.currentThanId = 1;
		s.checkCollision();
		assertEquals(12, s.currentResult.getScore());
	}

	@Test
	void gameOverOffersTheFreeReviveAndThePaidOneInTurnThenEndsAfterThree() throws Exception {
		EventListener gameLayer = (EventListener) start().find("CpScene1");
		// These are the pay ids offered after 0, 1 and 2 earlier revives: 7 for the free revive, 3
		// for the paid one, then 7 again. At 3 revives the run ends.
		int[] offers = { 7, 3, 7 };
		for (int revives = 0; revives < 3; revives++) {
			state().currentResult.reliveTimes = revives;
			gameLayer.dispatchEvent(EventCodes.GAME_OVER, null);
			assertEquals(offers[revives], state().pendingPayId);
		}
		state().currentResult.reliveTimes = 3;
		gameLayer.dispatchEvent(EventCodes.GAME_OVER, null);
		assertTrue(phone.show().contains("WinEnd"));
	}
}
