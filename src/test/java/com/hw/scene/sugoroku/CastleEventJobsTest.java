package com.hw.scene.sugoroku;

import static com.brideza.engine.TestEngine.click;
import static com.brideza.engine.TestEngine.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.gameActivity.Play;
import com.hw.gameData.system.GameSystemData;
import com.hw.scene.sugoroku.event.BaseCastleEventScene;
import com.hw.scene.sugoroku.event.RivalBaseCastleEventScene;
import com.hw.scene.sugoroku.event.WorldBuildingScene;

import java.util.Random;
import java.util.function.IntSupplier;

import org.junit.Test;

/** City square jobs: work in an own city, summon the spirits, raid a rival city. */
public class CastleEventJobsTest {

	private static final int[] SUMMON = {140, 105}, FARM = {140, 165}, BUILD = {140, 225},
			RESEARCH = {140, 285}, TRADE = {140, 345};

	/** A new game with the player's capital; the capital square's event is open. */
	private static City capitalEvent(long seed) throws Exception {
		Board.newGame(seed);
		Board.foundCapital(Board.freeCell());
		landOnCapital();
		return Board.player().getCapitalCity();
	}

	private static void landOnCapital() throws Exception {
		Board.playerTurn();
		Board.land(Board.player().getCapitalCity().mCityID);
		assertTrue(top() instanceof BaseCastleEventScene);
	}

	/** Clicks a work button, checks that it raised its value, and ends the turn with the next click. */
	private static void work(int[] button, IntSupplier value) throws Exception {
		landOnCapital();
		int before = value.getAsInt();
		click(button[0], button[1]);
		assertTrue(value.getAsInt() > before);
		click(512, 384);
		assertNotEquals(0, GameActivityData.getInstance().mCurrentPlayerIndex);
	}

	private static void allSpirits(boolean set) {
		Country player = Board.player();
		player.mSprite_1 = player.mSprite_2 = player.mSprite_3 = player.mSprite_4 = set;
	}

	private static boolean anySpirit() {
		Country player = Board.player();
		return player.mSprite_1 || player.mSprite_2 || player.mSprite_3 || player.mSprite_4;
	}

	@Test
	public void eachWorkRaisesItsValueAndTheNextClickEndsTheTurn() throws Exception {
		City city = capitalEvent(11);
		Country player = Board.player();
		click(BUILD[0], BUILD[1]); // 大工仕事 and 研究 are off with no build or research target
		click(RESEARCH[0], RESEARCH[1]);
		assertTrue(top() instanceof BaseCastleEventScene);
		assertEquals(0, GameActivityData.getInstance().mCurrentPlayerIndex);

		work(FARM, () -> city.mStockFood);
		work(TRADE, () -> city.mStockGold);
		city.DaoFactory().setNewBuilding(101);
		work(BUILD, () -> city.mCurrentBuildPoint);
		player.setStudyTechnology(11);
		work(RESEARCH, () -> player.mStockBeaker);
	}

	@Test
	public void spiritsGiveABlessingOrAWorldHeritage() throws Exception {
		City city = capitalEvent(12);
		GameActivityData data = GameActivityData.getInstance();
		click(SUMMON[0], SUMMON[1]); // off without the four spirits
		assertFalse(top() instanceof WorldBuildingScene);

		allSpirits(true);
		landOnCapital();
		int citizens = city.mCitizen;
		click(SUMMON[0], SUMMON[1]);
		click(512, 285); // 人口（５市民）を増加
		assertEquals(citizens + 5, city.mCitizen);
		assertFalse(anySpirit());
		click(512, 384);
		assertNotEquals(0, data.mCurrentPlayerIndex);

		allSpirits(true);
		Board.player().mTechList.add(36); // 石工術: ピラミッド
		landOnCapital();
		click(SUMMON[0], SUMMON[1]);
		click(512, 125); // 世界遺産を取得
		assertTrue(top() instanceof WorldBuildingScene);
		click(600, 300, 3); // right-click closes it
		assertTrue(top() instanceof BaseCastleEventScene);
		click(512, 125);
		click(400, 255); // ピラミッド
		click(925, 617); // 建てる
		assertTrue(top() instanceof BaseCastleEventScene);
		assertTrue(data.mWorldBuild.contains(1601));
		assertTrue(city.mFacility.stream().anyMatch(inst -> inst.mBuildID == 1601));
		assertFalse(anySpirit());
		click(512, 384);
		assertNotEquals(0, data.mCurrentPlayerIndex);
	}

	@Test
	public void raidIsOffWithoutACityAndPlundersFromOne() throws Exception {
		GameActivityData data = Board.newGame(13);
		Country rival = data.getCountryList().get(1);
		int rivalCell = Board.freeCell();
		rival.addCapitalCity(rivalCell);
		City target = rival.getCapitalCity();
		int food = target.mStockFood;

		Board.playerTurn();
		Board.land(rivalCell);
		assertTrue(top() instanceof RivalBaseCastleEventScene);
		click(140, 105); // 食糧略奪: off while the player has no city
		assertEquals(food, target.mStockFood);
		click(140, 645); // 何もしない
		assertNotEquals(0, data.mCurrentPlayerIndex);

		Board.foundCapital(Board.freeCell());
		City own = Board.player().getCapitalCity();
		int ownFood = own.mStockFood;
		Board.playerTurn();
		Board.land(rivalCell);
		Random seeded = GameSystemData.getInstance().rand;
		GameSystemData.getInstance().rand = new Random() {
			@Override
			public int nextInt(int bound) {
				return bound - 1; // neither prevented nor caught, the largest haul
			}
		};
		click(140, 105);
		GameSystemData.getInstance().rand = seeded;
		int haul = 5 * data.mGameStage;
		assertTrue(target.mStockFood < food);
		assertEquals(ownFood + haul, own.mStockFood);
		click(512, 384);
		assertNotEquals(0, data.mCurrentPlayerIndex);

		// 防壁破壊 caught by the guards: the ransom is paid and the wall stays as it was.
		Board.playerTurn();
		Board.land(rivalCell);
		target.mCounterintelligence = 0;
		target.mSecurity = 100;
		int wall = target.mCityHP;
		GameSystemData.getInstance().rand = new Random() {
			@Override
			public int nextInt(int bound) {
				return 0; // not prevented, caught
			}
		};
		click(140, 465);
		GameSystemData.getInstance().rand = seeded;
		assertTrue(Play.shows("治安維持隊に捕まってしまいました"));
		assertEquals(wall, target.mCityHP);
	}
}
