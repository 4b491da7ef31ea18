/*
 * Plays whole turns through Play and TestEngine against the shared GameActivityData. A rival
 * emptied of citizens and food collapses during the simulation and turn 2 begins with the player.
 * A computer unit forced to draw the march picks a city not its own. The clear turn leads to the
 * ranking and then to a new game with no leftovers, and an emptied player capital ends the game.
 * Each test begins with Play.toFirstTactics, which clears the game data first.
 */
package com.hw.gameActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brideza.engine.TestEngine;
import com.hw.constant.CityType;
import com.hw.constant.system.MathCell;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.country.TurnCityStatus;
import com.hw.data.map.DomainCell;
import com.hw.data.unit.TacticsUnit;
import com.hw.gameData.system.GameSystemData;
import com.hw.scene.end.ClearGameScene;
import com.hw.scene.end.GameOverScene;
import com.hw.scene.start.GameStartMenuScene;
import com.hw.scene.sugoroku.SelectSugorokuScene;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;

/** Ｎｅｘｔ → computer tactics → simulation → next turn; the ranking; game over. */
public class TurnCycleTest {

	private final GameActivityData mData = GameActivityData.getInstance();

	@Test
	public void nextRunsTheSimulationAndTheNextTurnBegins() throws Exception {
		Play.toFirstTactics();
		City capital = mData.getCurrentCountry().getCapitalCity();
		int food = capital.mStockFood;
		Country rival = mData.getCountry(Play.rivalCapital().mCountryID);
		// A second city four cells from the rival's capital means the collapse has to come from
		// all of the rival's cities, not just the capital.
		rival.addCity(rival.getCapitalCity().mCityID + 4, CityType.FARM_CITY);
		for (City city : rival.getCityList()) {
			city.mCitizen = 0; // 首都も町も市民がいなくなる
			city.mStockFood = 0;
		}
		TestEngine.click(80, 616); // Ｎｅｘｔ
		assertTrue(Play.waitFor("国家が崩壊しました"));
		TestEngine.click(500, 650);
		TestEngine.click(900, 36); // スキップ
		Play.untilTop(SelectSugorokuScene.class);
		assertEquals(2, mData.mTurnCount);
		assertTrue(mData.getCountry(rival.mID) == null);
		assertTrue(mData.getCurrentCountry().isPlayer());
		assertTrue(capital.mStockFood > food);
		// Domain growth measures cells on the map, wherever the view is scrolled: (0,1) to (10,0).
		mData.mUpperLeftCellIndex = 55;
		assertEquals(11, MathCell.DistanceMeasurementCell(50, 10));
	}

	@Test
	public void aComputerUnitDrawnToMarchSetsOutForANearbyEnemyCity() throws Exception {
		Play.toFirstTactics();
		City capital = mData.getCurrentCountry().getCapitalCity();
		Country rival = mData.getCountry(Play.rivalCapital().mCountryID);
		rival.addCity(capital.mCityID + 3, CityType.FARM_CITY); // within 4 cells of the player's capital
		City town = rival.getCityList().get(rival.getCityList().size() - 1);
		town.DaoFactory().addUnit(new TacticsUnit(1001, town.mCityID, 0));
		TacticsUnit unit = town.mUnitList.get(0);
		town.deltaStatus = new TurnCityStatus(); // nothing to produce or sell, so no hunting
		Random seeded = GameSystemData.getInstance().rand;
		// Every nextInt call returns 0 while setUnitOperation runs; the seeded generator is put
		// back right after so later code draws from it again.
		GameSystemData.getInstance().rand = new Random() {
			@Override
			public int nextInt(int bound) {
				return 0; // the first operation drawn is the march
			}
		};
		rival.mPlayerAction.setUnitOperation();
		GameSystemData.getInstance().rand = seeded;
		assertEquals(1, unit.tempOperation);
		// The march target is a city of another country, not one of the rival's own.
		assertNotEquals(rival.mID, mData.getCity(unit.tempTargetPoint).mCountryID);
	}

	@Test
	public void theClearTurnShowsTheRankingAndASecondGameStartsClean() throws Exception {
		Play.toFirstTactics();
		mData.mTurnCount = 15; // 体験版の最終ターン
		TestEngine.click(80, 616); // Ｎｅｘｔ
		TestEngine.click(900, 36); // スキップ
		assertTrue(Play.waitFor("ゲーム終了ターン数になりました"));
		TestEngine.click(500, 650);
		TestEngine.frames(2);
		assertTrue(TestEngine.scene() instanceof ClearGameScene);
		// The first game's countries are copied before the list changes, so the checks below can
		// show that the second game builds new Country objects.
		List<Country> firstGame = new ArrayList<Country>(mData.getCountryList());

		TestEngine.click(500, 400);
		assertTrue(TestEngine.scene() instanceof GameStartMenuScene);
		TestEngine.click(512, 460); // ゲーム開始
		TestEngine.click(700, 375); // 開始
		TestEngine.frames(1);
		assertTrue(TestEngine.top() instanceof SelectSugorokuScene);
		assertEquals(1, mData.mTurnCount);
		// A new game has four countries, none carried over and none yet owning a city.
		assertEquals(4, mData.getCountryList().size());
		for (Country country : mData.getCountryList()) {
			assertFalse(firstGame.contains(country));
			assertTrue(country.getCityList().isEmpty());
		}
		// All 2500 domain cells are unowned again, marked by country ID -1.
		assertEquals(2500, mData.mDomainCells.size());
		for (DomainCell cell : mData.mDomainCells) {
			assertEquals(-1, cell.mCountryID);
		}
	}

	@Test
	public void aFallenCapitalEndsTheGameEvenWithOneRivalLeft() throws Exception {
		Play.toFirstTactics();
		Country player = mData.getCurrentCountry();
		List<Country> rivals = new ArrayList<Country>(mData.getCountryList());
		rivals.remove(player);
		// Deleting two rivals leaves the player with one rival, so the game over must come from
		// the capital alone.
		mData.deleteCountry(rivals.get(0).mID);
		mData.deleteCountry(rivals.get(1).mID);
		// With no citizens in its capital, the player's country collapses at the next simulation.
		player.getCapitalCity().mCitizen = 0;
		TestEngine.click(80, 616); // Ｎｅｘｔ
		assertTrue(Play.waitFor("国家が崩壊しました"));
		TestEngine.click(500, 650);
		TestEngine.frames(2);
		assertTrue(TestEngine.scene() instanceof GameOverScene);
		TestEngine.click(500, 400);
		assertTrue(TestEngine.scene() instanceof GameStartMenuScene);
	}
}
