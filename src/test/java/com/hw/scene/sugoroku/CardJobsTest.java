/*
 * Uses Board.card, which opens カード, clicks list row 222 + 35 × index, then a menu entry. A new
 * game deals the kingdom card first, so a card added in a test sits at index 1 until the kingdom
 * card is used. Checks read the player's deck and cities and mCurrentPlayerIndex, which leaves 0
 * once a card ends the turn.
 */
package com.hw.scene.sugoroku;

import static com.brideza.engine.TestEngine.click;
import static com.brideza.engine.TestEngine.frames;
import static com.brideza.engine.TestEngine.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.hw.constant.CityType;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.gameActivity.Play;
import com.hw.scene.sugoroku.card.BlockCardExecScene;
import com.hw.scene.sugoroku.card.CityCardExecScene;
import com.hw.scene.sugoroku.card.ConvenienceCardExecScene;
import com.hw.scene.sugoroku.card.MoveCardExecScene;
import com.hw.scene.sugoroku.event.BaseCastleEventScene;

import org.junit.Test;

/** Card jobs through カード → card → 使用する / 捨てる, each from a new game. */
public class CardJobsTest {

	@Test
	public void kingdomCardFoundsTheCapitalThenACityCardAFarmCity() throws Exception {
		GameActivityData data = Board.newGame(5);
		Country player = Board.player();
		int start = player.mSugorokuChar.getPosition();
		Board.card(0, Board.USE); // 王国カード
		assertTrue(top() instanceof CityCardExecScene);
		// Using the kingdom card founds the capital on the king's starting square and removes card
		// 1 from the deck.
		assertEquals(start, player.getCapitalCity().mCityID);
		assertFalse(player.isCard(1));
		click(512, 384);
		assertTrue(top() instanceof BaseCastleEventScene);
		// 終了 closes the capital event, and the next click ends the turn.
		click(140, 705); // 終了
		click(512, 384);
		assertNotEquals(0, data.mCurrentPlayerIndex);

		player.mCardDeck.add(2);
		Board.moveKing(Board.freeCell());
		Board.playerTurn();
		// With card 1 gone, the added city card is now at index 0.
		Board.card(0, Board.USE); // 農業都市カード
		assertEquals(2, player.getCityList().size());
		assertEquals(CityType.FARM_CITY, player.getCityList().get(1).mCityType);
		assertEquals(24, data.mSugorokuCells.get(player.mSugorokuChar.getPosition()).mChipIndex);
	}

	@Test
	public void moveCardsGoHomeOrRollSeveralDice() throws Exception {
		Board.newGame(6);
		Country player = Board.player();
		// With no capital, 帰城 can't be used: the card list stays open and キャンセル leaves it.
		player.mCardDeck.add(111); // 帰城カード: off with no capital to go back to
		Board.card(1, Board.USE);
		assertTrue(top() instanceof CardScene);
		click(Board.CANCEL[0], Board.CANCEL[1]);

		int capital = Board.freeCell();
		Board.foundCapital(capital);
		// Moving the king to a card square first makes the jump back to the capital show in the
		// position.
		Board.moveKing(Board.cell(33));
		Board.playerTurn();
		Board.card(0, Board.USE);
		assertTrue(top() instanceof MoveCardExecScene);
		assertEquals(capital, player.mSugorokuChar.getPosition());
		click(512, 384);
		// Two frames pass before the capital's event scene is on top.
		frames(2);
		assertTrue(top() instanceof BaseCastleEventScene);

		player.mCardDeck.add(107); // 馬車カード
		Board.playerTurn();
		Board.card(0, Board.USE);
		// The first click confirms the card; the dice scene then rolls 2 dice, and two clicks stop
		// and confirm them.
		click(512, 384);
		assertEquals(2, ((DiceScene) top()).mDiceCount);
		click(512, 384);
		click(512, 384);
		assertTrue(top() instanceof SugorokuActionScene);
	}

	@Test
	public void obstructionCardHibernatesOneRivalAndEndsTheTurn() throws Exception {
		GameActivityData data = Board.newGame(7);
		Board.player().mCardDeck.add(301); // 冬眠カード
		Board.card(1, Board.USE);
		assertTrue(top() instanceof BlockCardExecScene);
		int blocked = 0;
		// Exactly one country holds block 301 afterwards, and it is never the player.
		for (Country country : data.getCountryList()) {
			if (country.mBlockCard == 301) {
				assertFalse(country.isPlayer());
				blocked++;
			}
		}
		assertEquals(1, blocked);
		click(512, 384);
		assertNotEquals(0, data.mCurrentPlayerIndex);
	}

	@Test
	public void sabotageAgainstARivalWithNoCityFailsAndTheTurnGoesOn() throws Exception {
		GameActivityData data = Board.newGame(10);
		Board.player().mCardDeck.add(309); // 破壊工作カード: no rival has founded a city yet
		Board.card(1, Board.USE);
		assertTrue(top() instanceof BlockCardExecScene);
		assertTrue(Play.shows("敵都市に潜り込めませんでした"));
		click(512, 384);
		assertNotEquals(0, data.mCurrentPlayerIndex);
	}

	@Test
	public void goldRushAddsBuildPointsToAnOwnCity() throws Exception {
		GameActivityData data = Board.newGame(8);
		Country player = Board.player();
		Board.foundCapital(Board.freeCell());
		City city = player.getCapitalCity();
		city.DaoFactory().setNewBuilding(101); // 農場
		player.mCardDeck.add(201); // ゴールドラッシュカード (通貨)
		Board.playerTurn();
		Board.card(0, Board.USE);
		assertTrue(top() instanceof ConvenienceCardExecScene);
		assertTrue(city.mCurrentBuildPoint > 0);
		click(512, 384);
		assertNotEquals(0, data.mCurrentPlayerIndex);
	}

	@Test
	public void goldRushIsDealtOnACardSquareOnceCurrencyIsResearched() throws Exception {
		Board.newGame(11);
		Country player = Board.player();
		Board.foundCapital(Board.freeCell());
		player.setStudyTechnology(34); // 通貨
		// addBeaker returns the technology it completes, here 34, so currency counts as
		// researched.
		assertEquals(34, player.DaoFactory().addBeaker(1000)); // the research is finished
		Board.playerTurn();
		Board.land(Board.cell(33)); // カード
		// Steps up to 5000 frames until the card roulette shows ゴールドラッシュカード; the click then takes
		// it.
		for (int i = 0; i < 5000 && !Play.shows("ゴールドラッシュカード"); i++) {
			frames(1);
		}
		click(512, 384);
		assertTrue(player.isCard(201));
	}

	@Test
	public void discardRemovesTheCardButTheKingdomCardStays() throws Exception {
		Board.newGame(9);
		Country player = Board.player();
		player.mCardDeck.add(100);
		Board.card(1, Board.DROP);
		assertFalse(player.isCard(100));
		assertTrue(top() instanceof SelectSugorokuScene);
		// Discarding at index 0, the kingdom card, leaves card 1 in the deck.
		Board.card(0, Board.DROP);
		assertTrue(player.isCard(1));
	}
}
