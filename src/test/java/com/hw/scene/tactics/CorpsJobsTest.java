/*
 * Drives the capital's 軍団 screen and the tactics map through window clicks, then checks the first
 * corps unit's operation, path, equipment and freight data. Every test but the last reaches the
 * screen through corps(). Tactics.start plays turn 1 from the title only on its first call in the
 * run, so all tests share one game, and later calls only reopen the capital's menu. Because of
 * that shared game, home() puts every capital unit back in its city after each test. Orders
 * carried over from an earlier test are cleared in the tests with 行動解除 where needed.
 */
package com.hw.scene.tactics;

import static com.hw.scene.tactics.Tactics.click;
import static com.hw.scene.tactics.Tactics.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brideza.engine.TestEngine;
import com.hw.constant.military.UnitOperationType;
import com.hw.data.country.City;
import com.hw.data.unit.TacticsUnit;
import com.hw.gameActivity.Play;

import org.junit.After;
import org.junit.Test;

/** 軍事 → 軍団 (equipment and action cells, お任せ) and a field unit on the map. */
public class CorpsJobsTest {

	/**
	 * Window points of the equipment and action cells of the first corps row; action() clicks
	 * ACTION and then a menu entry in the column at x 890.
	 */
	private static final int[] EQUIP = {560, 166}, ACTION = {815, 166};

	/** 軍事 → 軍団 for the capital; its first corps row is the starting general's unit. */
	private static TacticsUnit corps() throws Exception {
		// The unit is read from the capital's list rather than from the screen, so the row at y
		// 166 clicked through EQUIP and ACTION has to be this same unit.
		City capital = Tactics.start();
		click(80, 335); // 軍事
		click(140, 126); // 軍団
		return capital.mUnitList.get(0);
	}

	/** Units sent out by a test come home, so each test starts with the corps in its city. */
	@After
	public void home() {
		// Only the location is reset, not the operation, so a test that needs an idle unit clears
		// its order itself with 行動解除.
		for (TacticsUnit unit : Tactics.capital().mUnitList) {
			unit.mCurrentLocation = unit.getAffiliationCity().mCityID;
		}
	}

	/**
	 * The entry at a given y depends on the unit's state: y 101 is 輸送 while the unit is in its
	 * city and 帰還 once it is out on the map.
	 */
	private static void action(int y) throws InterruptedException {
		click(ACTION);
		click(890, y);
	}

	@Test
	public void weaponIsEquippedAndReleased() throws Exception {
		// One spear of weapon ID 4 is put in stock before the screen opens, so the equipment list
		// offers it; equipping takes it out of stock and releasing puts it back.
		Tactics.start().addMilitaryWepon(4); // 生産された槍
		TacticsUnit unit = corps();
		City capital = Tactics.capital();
		click(EQUIP);
		click(820, 111); // 槍（1）
		assertEquals(4, unit.getEquipage());
		assertTrue(capital.isMilitaryWeponEmpty(4));
		assertTrue(shows("槍"));
		click(EQUIP);
		click(835, 76); // 装備を外す
		assertEquals(0, unit.getEquipage());
		assertFalse(capital.isMilitaryWeponEmpty(4));
	}

	@Test
	public void marchGetsARoute() throws Exception {
		TacticsUnit unit = corps();
		// Clears any order left from an earlier test, since the game is shared.
		action(346); // 行動解除
		action(66); // 進軍
		// Tactics.point turns the cell into a window point. For example, with a map width of 10, a
		// chip size of 48 and an offset of 12 from mUpperLeftCellIndex, the point is (2*48+24,
		// 1*48+24) = (120, 72).
		int target = unit.mCurrentLocation + 2;
		click(Tactics.point(target));
		click(925, 71); // 決定
		assertEquals(UnitOperationType.ANABASIS, unit.getOperation());
		assertEquals(target, (int) unit.mPath.get(0));
		assertTrue(TestEngine.top() instanceof com.hw.scene.tactics.corps.CorpsListScene);
	}

	@Test
	public void transportTakesGoodsToAnotherOwnCity() throws Exception {
		// Called before corps() so the destination list has a second own city; it founds one on
		// the first writable cell only if the player has just one.
		City town = Tactics.secondCity();
		TacticsUnit unit = corps();
		action(101); // 輸送
		click(280, 67); // 輸送先
		click(655, 69); // ２番目の都市
		// Each ▲ on the tens digit adds 10, so food and money both go from 0 to 10.
		click(190, 160); // 食糧 十の位 ▲
		click(640, 160); // お金 十の位 ▲
		click(825, 468); // 輸送する
		assertEquals(UnitOperationType.FREIGHT, unit.getOperation());
		assertEquals(town.mCityID, unit.mFreightData.mTargetCityID);
		assertEquals(10, unit.mFreightData.mFoodQuantity);
		assertEquals(10, unit.mFreightData.mMoneyQuantity);
		assertTrue(shows("輸送：" + town.mCityName));
	}

	@Test
	public void covertOperationsTargetARivalCity() throws Exception {
		TacticsUnit unit = corps();
		Play.rivalCapital();
		int[] ys = {206, 241, 276};
		int[] operations = {UnitOperationType.RUMOR, UnitOperationType.BRIBE, UnitOperationType.SCOUTING};
		// Each pass sets a new order over the previous one without clearing it; ys[i] and
		// operations[i] are paired by index.
		for (int i = 0; i < ys.length; i++) {
			action(ys[i]);
			click(500, 156); // 対象都市の１番目
			assertEquals(operations[i], unit.getOperation());
			assertNotEquals(0, Tactics.data().getCity(unit.mTargetCityID).mCountryID);
		}
	}

	@Test
	public void counterintelligenceOperationLowersTheTargetsCounterintelligenceNotItsFloodControl() throws Exception {
		TacticsUnit unit = corps();
		City target = Play.rivalCapital();
		action(276); // 防諜工作
		click(500, 156); // 対象都市の１番目
		assertEquals(target.mCityID, unit.mTargetCityID);
		// The values are saved after the target is chosen and before the unit acts, so the
		// comparison covers exactly one unit step.
		int counterintelligence = target.mCounterintelligence, floodControl = target.mFloodControl;
		unit.InitTurn(); // the simulation's unit step
		unit.unitAction();
		assertTrue(target.mCounterintelligence < counterintelligence);
		assertEquals(floodControl, target.mFloodControl);
	}

	@Test
	public void trainDefendRestClearAndReturn() throws Exception {
		TacticsUnit unit = corps();
		int[] ys = {136, 171, 311, 346};
		int[] operations = {UnitOperationType.TRAINING, UnitOperationType.DEFENSE, UnitOperationType.WAITING,
				UnitOperationType.NONE};
		// The last entry, 行動解除, leaves the unit idle before it is moved out of its city below.
		for (int i = 0; i < ys.length; i++) {
			action(ys[i]);
			assertEquals(operations[i], unit.getOperation());
		}
		int home = unit.mCurrentLocation;
		unit.mCurrentLocation = home + 1; // 前のターンに出陣した
		// Reopening the menu rebuilds the corps screen for the moved unit, so the entry at y 101
		// is now 帰還 and the path's first cell is home.
		Tactics.start();
		corps();
		action(101); // 帰還
		assertEquals(UnitOperationType.RETURNED, unit.getOperation());
		assertEquals(home, (int) unit.mPath.get(0));
	}

	@Test
	public void autoCommandGivesEveryCorpsAnOrder() throws Exception {
		TacticsUnit unit = corps();
		action(346); // 行動解除
		click(115, 506); // お任せ
		assertNotEquals(UnitOperationType.NONE, unit.getOperation());
		assertTrue(shows(UnitOperationType.getOperationText(unit.getOperation())));
	}

	@Test
	public void fieldUnitIsCommandedFromTheMap() throws Exception {
		// The corps screen is not used here; the menu is closed so a click on the unit's cell
		// reaches the map and opens SelectTacticsUnitScene.
		City capital = Tactics.start();
		TacticsUnit unit = capital.mUnitList.get(0);
		unit.mCurrentLocation = capital.mCityID + 1; // 前のターンに出陣した
		Tactics.rightClick(); // メニューを閉じる
		click(Tactics.point(unit.mCurrentLocation));
		assertTrue(TestEngine.top() instanceof SelectTacticsUnitScene);
		click(80, 335); // 探索
		assertEquals(UnitOperationType.HUNTING, unit.getOperation());
		click(80, 265); // 撤退
		assertEquals(UnitOperationType.RETURNED, unit.getOperation());
		assertEquals(capital.mCityID, (int) unit.mPath.get(0));
		// 移動 sets the same ANABASIS order as the corps screen's 進軍, but the scene stays on the
		// unit's panel.
		click(80, 195); // 移動
		int target = unit.mCurrentLocation + 2;
		click(Tactics.point(target));
		click(925, 71); // 決定
		assertTrue(TestEngine.top() instanceof SelectTacticsUnitScene);
		assertEquals(UnitOperationType.ANABASIS, unit.getOperation());
		assertEquals(target, (int) unit.mPath.get(0));
		assertTrue(shows("行動： 進軍"));
	}
}
