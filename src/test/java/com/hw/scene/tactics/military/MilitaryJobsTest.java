/*
 * Orders a spear through 兵器生産 and checks that the status line shows one turn left. The test then
 * ends the player's turn and waits for the next turn's SelectSugorokuScene, where the capital
 * holds one weapon of the ordered ID.
 */
package com.hw.scene.tactics.military;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brideza.engine.TestEngine;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.gameActivity.Play;
import com.hw.scene.sugoroku.SelectSugorokuScene;

import org.junit.Test;

/** The 軍事 overview and 兵器生産. */
public class MilitaryJobsTest {

	@Test
	public void spearsOrderedOnTheMilitaryScreenAreInStockNextTurn() throws Exception {
		Play.toFirstTactics();
		City capital = GameActivityData.getInstance().getCurrentCountry().getCapitalCity();
		TestEngine.click(80, 336); // 軍事
		Play.untilTop(SelectMilitaryScene.class);
		assertTrue(Play.shows("生産兵器：なし"));
		assertTrue(Play.shows(capital.mUnitList.get(0).mUnitGeneral.mName));

		TestEngine.click(140, 286); // 兵器生産
		TestEngine.click(340, 154); // 槍
		assertTrue(Play.shows("槍を生産しますか？"));
		TestEngine.click(115, 426); // 生産開始
		assertTrue(TestEngine.top() instanceof SelectMilitaryScene);
		assertTrue(Play.shows("生産兵器：槍（残ターン：1）"));
		// The ID is read from mMakeWeponID instead of being fixed, so the count below checks
		// whatever weapon the 槍 button ordered.
		int spear = capital.mMakeWeponID;

		TestEngine.click(140, 366); // もどる
		// Ｎｅｘｔ ends the turn, and スキップ passes over the other players' turns.
		TestEngine.click(80, 616); // Ｎｅｘｔ
		TestEngine.click(900, 36); // スキップ
		Play.untilTop(SelectSugorokuScene.class);
		assertEquals(1, capital.getMilitaryWeponCount(spear));
	}
}
