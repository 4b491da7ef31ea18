/*
 * Each test starts a seeded game through Board.newGame, so GameSystemData's generator repeats its
 * rolls. It then drives the board scenes with clicks and frame steps and checks the shared
 * GameActivityData. A finished turn shows as mCurrentPlayerIndex leaving 0, and Board.playerTurn
 * sets it back to 0 before the next job. Board.land runs a square's event without dice.
 */
package com.hw.scene.sugoroku;

import static com.brideza.engine.TestEngine.click;
import static com.brideza.engine.TestEngine.frames;
import static com.brideza.engine.TestEngine.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brideza.engine.TestEngine;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.hw.constant.system.MathCell;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.Country;
import com.hw.enemey.AI.PlayerAI;
import com.hw.gameActivity.SugorokuActivity;
import com.hw.logic.sugoroku.SugorokuEventData;
import com.hw.scene.map.SugorokuMapScene;
import com.hw.scene.sugoroku.event.BeakerEventScene;
import com.hw.scene.sugoroku.event.CardEventScene;
import com.hw.scene.sugoroku.event.FoodEventScene;
import com.hw.scene.sugoroku.event.GoldEventScene;
import com.hw.scene.sugoroku.event.HammerEventScene;
import com.hw.scene.sugoroku.event.HappyEventScene;
import com.hw.scene.sugoroku.event.UnHappyEventScene;

import java.awt.Point;

import org.junit.Test;

/** Board jobs, each from a new game. */
public class BoardJobsTest {

	/** Clicks the first arrow SugorokuActionScene shows at the king's square. */
	private static void clickArrow(SugorokuActionScene action) throws InterruptedException {
		// Maps the king's square to a mouse point. Bits 0 to 3 pick the arrow above, right, below
		// or left, and +32 on both axes aims into that arrow. For example, a point of (100, 200)
		// with only bit 1 set gives a click at (212, 232).
		Point p = MathCell.indexToMousePoint(Board.player().mSugorokuChar.getPosition());
		int[][] offset = {{0, -80}, {80, 0}, {0, 80}, {-80, 0}};
		for (int bit = 0; bit < 4; bit++) {
			// The lowest set bit wins, so ArrowFlag 6 (bits 1 and 2) clicks the right arrow; with
			// no bit set nothing is clicked.
			if ((action.ArrowFlag & (1 << bit)) != 0) {
				click(p.x + offset[bit][0] + 32, p.y + offset[bit][1] + 32);
				return;
			}
		}
	}

	@Test
	public void diceMoveStopsOffTheRoadAndGoBackRestartsIt() throws Exception {
		Board.newGame(4);
		Country player = Board.player();
		int start = player.mSugorokuChar.getPosition();
		click(Board.DICE[0], Board.DICE[1]);
		assertTrue(top() instanceof DiceScene);
		// The two centre clicks stop the dice and confirm the roll, which leaves
		// SugorokuActionScene on top.
		click(512, 384); // 止める
		click(512, 384); // 決定
		SugorokuActionScene action = (SugorokuActionScene) top();
		clickArrow(action);
		frames(400);
		int end = player.mSugorokuChar.getPosition();
		int chip = GameActivityData.getInstance().mSugorokuCells.get(end).mChipIndex;
		assertNotEquals(start, end);
		assertTrue("stopped on a road square", chip != 7 && chip != 18);

		// 戻る puts the king back at once, with no frame step. After one frame the same action scene
		// shows its arrows again, so the old reference is reused.
		click(Board.BACK[0], Board.BACK[1]); // 戻る
		assertEquals(start, player.mSugorokuChar.getPosition());
		frames(1);
		clickArrow(action);
		frames(400);
		click(Board.STOP[0], Board.STOP[1]); // 止まる
		frames(1);
		assertFalse(top() instanceof SugorokuActionScene);
	}

	@Test
	public void eachRouletteSquareRunsItsEventAndEndsTheTurn() throws Exception {
		GameActivityData data = Board.newGame(10);
		Country player = Board.player();
		// The player owns a city before any roulette runs, since the roulettes stop on a city.
		Board.foundCapital(Board.freeCell());
		// chips[i] holds the chip values accepted for events[i], and Board.cell takes the first
		// square carrying any of them. For example, index 5 lands on the first square with chip 1,
		// 35, 36, 37 or 38 and expects HappyEventScene.
		int[][] chips = {{5}, {25}, {2}, {4}, {33}, {1, 35, 36, 37, 38}, {3}};
		Class<?>[] events = {FoodEventScene.class, GoldEventScene.class, HammerEventScene.class,
				BeakerEventScene.class, CardEventScene.class, HappyEventScene.class, UnHappyEventScene.class};
		for (int i = 0; i < chips.length; i++) {
			Board.playerTurn();
			if (chips[i][0] == 3) {
				// Unhappy squares are laid from stage 2 on (and the squares are laid anew as events
				// run): one card square becomes one now.
				data.mSugorokuCells.get(Board.cell(33)).mChipIndex = 3;
			}
			int cards = player.mCardDeck.size();
			Board.land(Board.cell(chips[i]));
			assertTrue(events[i].isInstance(top()));
			// Makes at most three clicks and stops as soon as the event scene leaves the top, so a
			// one-roulette event takes one click.
			for (int k = 0; k < 3 && events[i].isInstance(top()); k++) {
				click(512, 384); // 都市・値のルーレットを止める、⏎
			}
			assertFalse("turn not ended on chip " + chips[i][0], events[i].isInstance(top()));
			assertNotEquals(0, data.mCurrentPlayerIndex);
			if (chips[i][0] == 33) {
				assertEquals(cards + 1, player.mCardDeck.size());
			}
		}
	}

	@Test
	public void settingSwitchesTheDifficultyTheRoulettesRead() throws Exception {
		GameActivityData data = Board.newGame(14);
		click(Board.CONFIG[0], Board.CONFIG[1]);
		assertTrue(top() instanceof ConfigScene);
		// Each setting click sets mGameLavel at once and closes ConfigScene back to the board
		// menu; 普通 gives 1 and 簡単 gives 2.
		click(512, 327); // 普通：マイナスが出る
		assertEquals(1, data.mGameLavel);
		assertTrue(top() instanceof SelectSugorokuScene);
		click(Board.CONFIG[0], Board.CONFIG[1]);
		click(512, 362); // 簡単：マイナスが出ない
		assertEquals(2, data.mGameLavel);
		for (int v : SugorokuEventData.getFoodPoint(Board.player().mFortune)) {
			assertTrue(v >= 0);
		}
	}

	@Test
	public void blockedTurns() throws Exception {
		GameActivityData data = Board.newGame(15);
		Country player = Board.player();

		// 冬眠: the dice do nothing and the click passes the turn
		player.DaoFactory().setBlock(301);
		Board.playerTurn();
		click(Board.DICE[0], Board.DICE[1]);
		assertNotEquals(0, data.mCurrentPlayerIndex);

		// 封印: カード opens nothing
		player.DaoFactory().setBlock(304);
		Board.playerTurn();
		click(Board.CARD[0], Board.CARD[1]);
		assertTrue(top() instanceof SelectSugorokuScene);

		// 牛歩: three turns of a one-square move without dice, then the dice again
		player.DaoFactory().setBlock(300);
		// Under 牛歩 the dice click goes straight to SugorokuActionScene for three turns, and
		// endActivity ends each one; the fourth turn shows DiceScene again.
		for (int turn = 0; turn < 3; turn++) {
			Board.playerTurn();
			click(Board.DICE[0], Board.DICE[1]);
			assertTrue("turn " + turn, top() instanceof SugorokuActionScene);
			new SugorokuActivity().endActivity();
		}
		Board.playerTurn();
		click(Board.DICE[0], Board.DICE[1]);
		assertTrue(top() instanceof DiceScene);
	}

	@Test
	public void computerPlayersTakeTheirTurnsThenTacticsBegins() throws Exception {
		GameActivityData data = Board.newGame(16);
		// Before anyone has a capital, a roll of 3 still reaches squares past the first step.
		PlayerAI ai = data.getCountryList().get(1).mPlayerAction;
		// Compares the longest path among computer country 1's destinations for a roll of 3 with
		// that for a roll of 1.
		assertTrue(ai.getAllDestinationCell(3).stream().mapToInt(cell -> cell.pathCell.size()).max().getAsInt()
				> ai.getAllDestinationCell(1).stream().mapToInt(cell -> cell.pathCell.size()).max().getAsInt());
		new SugorokuActivity().endActivity(); // the player passes
		// Clicks through the computer turns; the bound of 20 stops the loop if a scene never
		// closes, and the assertions after it then fail.
		for (int k = 0; k < 20 && top() instanceof EnemySugorokuScene; k++) {
			click(512, 384);
		}
		assertFalse(top() instanceof EnemySugorokuScene);
		assertEquals(0, data.mCurrentPlayerIndex);
		for (Country country : data.getCountryList()) {
			if (!country.isPlayer()) {
				assertNotNull(country.mName, country.getCapitalCity());
			}
		}
	}

	@Test
	public void rightClickShowsTheBoardToDragAndHoverThenRightClickBringsTheMenuBack() throws Exception {
		GameActivityData data = Board.newGame(17);
		click(600, 300, 3);
		assertTrue(top() instanceof SugorokuMapScene);
		SugorokuMapScene map = (SugorokuMapScene) top();

		int upperLeft = data.mUpperLeftCellIndex;
		OnMouseEvent drag = new OnMouseEvent(OnMouseEvent.MOUSE_DRAG, 600, 300, 0, 0, 1, 0);
		drag.setDragPosition(-128, -64);
		TestEngine.scene().dispatchTouchEvent(drag);
		frames(1);
		// The assertion takes a row as 50 squares and a square as 64 pixels. A drag of (-128, -64)
		// moves the view 2 columns and 1 row, so the upper-left index grows by 2 + 50 = 52.
		assertEquals(upperLeft + 2 + 50, data.mUpperLeftCellIndex); // two columns right, one row down

		Point p = MathCell.indexToMousePoint(Board.player().mSugorokuChar.getPosition());
		TestEngine.move(p.x + 32, p.y + 32);
		assertTrue(map.mSugorokuBriefText.isVisible());

		click(600, 300, 3);
		Scene menu = top();
		assertTrue(menu instanceof SelectSugorokuScene);
	}
}
