package com.hw.scene.tactics;

import static com.hw.scene.tactics.Tactics.click;
import static com.hw.scene.tactics.Tactics.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brideza.engine.TestEngine;
import com.hw.data.country.City;
import com.hw.scene.tactics.building.SelectBuiltScene;

import org.junit.Test;

/** 新築, 増築, 建物リスト → 壊す (also of the building under upgrade), from the build frame of the city menu. */
public class BuildingJobsTest {

	@Test
	public void newBuildingBecomesTheBuildTarget() throws Exception {
		City capital = Tactics.start();
		click(235, 135); // 建築
		click(105, 124); // ダリアハン
		click(570, 175); // 新築
		click(280, 257); // 農場
		click(925, 618); // 建てる
		assertTrue(TestEngine.top() instanceof SelectBuiltScene);
		assertEquals(101, capital.mBuildingID);
		assertTrue(capital.mNewBuild);
		click(115, 525); // もどる
		assertTrue(shows("農場：Lv1（0／20）"));
	}

	@Test
	public void upgradeBecomesTheBuildTargetAndALaterNewBuildShowsItsOwnCost() throws Exception {
		City capital = Tactics.start();
		click(235, 135); // 建築
		click(105, 124); // ダリアハン
		click(790, 175); // 増築
		click(290, 292); // 役場 1 → 2
		click(925, 618); // 建てる
		assertEquals(11, capital.mBuildingID);
		assertFalse(capital.mNewBuild);
		assertEquals(2, capital.mBuildLv);
		assertEquals(60, capital.mCompBuildPoint);
		click(105, 124);
		assertTrue(shows("役場（0／60）"));
		click(570, 175); // 新築
		click(280, 292); // 市場
		click(925, 618); // 建てる
		click(105, 124);
		assertTrue(shows("市場（0／25）"));
	}

	@Test
	public void demolishedBuildingLeavesTheCity() throws Exception {
		Tactics.start();
		City town = Tactics.secondCity();
		int facilities = town.mFacility.size();
		click(235, 135); // 建築
		click(105, 159); // ２番目の都市
		click(790, 175); // 増築
		click(290, 257); // 役場 1 → 2
		click(925, 618); // 建てる
		assertEquals(11, town.mBuildingID);
		click(105, 159);
		click(350, 175); // 建物リスト
		click(290, 254); // 役場
		click(925, 618); // 壊す
		assertTrue(TestEngine.top() instanceof SelectBuiltScene);
		assertEquals(facilities - 1, town.mFacility.size());
		assertFalse(town.findFacility_BuildID(11));
		// The upgrade of the demolished building is no longer the build target.
		assertTrue(town.mBuildingID <= 0);
		assertEquals(null, town.DaoFactory().addHummer(100)); // the next simulation's build points
	}
}
