/*
 * Starts each test on turn 1 from Play.toFirstTactics and opens 軍事 → 将軍 through openGenerals,
 * which waits until SelectMilitaryScene is on top before clicking 将軍. Hiring moves the chosen
 * general out of mData.generalMap and into the capital's unit list, and sets the country's
 * mEmployFlag. Dismissing puts him back in generalMap.
 */
package com.hw.scene.tactics.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brideza.engine.TestEngine;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.gameActivity.Play;
import com.hw.scene.tactics.military.SelectMilitaryScene;

import java.util.Arrays;

import org.junit.Test;

/** 軍事 → 将軍: hire and dismiss. */
public class GeneralJobsTest {

	private final GameActivityData mData = GameActivityData.getInstance();

	private static void openGenerals() throws InterruptedException {
		TestEngine.click(80, 336); // 軍事
		Play.untilTop(SelectMilitaryScene.class);
		TestEngine.click(140, 206); // 将軍
		assertTrue(TestEngine.top() instanceof SelectGeneralMenuScene);
	}

	@Test
	public void hireOneOfFourOncePerTurnThenDismissHim() throws Exception {
		Play.toFirstTactics();
		City capital = mData.getCurrentCountry().getCapitalCity();
		openGenerals();
		TestEngine.click(115, 436); // 雇用
		assertTrue(TestEngine.top() instanceof NewEmployScene);
		TestEngine.click(300, 595); // スタート
		// Runs 130 frames after スタート before the second card is clicked.
		TestEngine.frames(130);
		TestEngine.click(512, 306); // ２枚目
		assertTrue(Play.shows("を雇用しました"));
		assertEquals(2, capital.mUnitList.size());
		int hired = capital.mUnitList.get(1).mUnitGeneral.mGeneralID;
		assertFalse(mData.generalMap.containsKey(hired));
		assertTrue(mData.getCurrentCountry().mEmployFlag);
		TestEngine.click(500, 650);
		// Because mEmployFlag is now set, 雇用 leaves SelectGeneralMenuScene on top instead of
		// opening NewEmployScene.
		TestEngine.click(115, 436); // 雇用（もう押せない）
		assertTrue(TestEngine.top() instanceof SelectGeneralMenuScene);

		TestEngine.click(115, 506); // 解雇
		assertTrue(TestEngine.top() instanceof DisEmployedScene);
		TestEngine.click(100, 244); // ２人目
		TestEngine.click(775, 459); // 解雇する
		assertEquals(1, capital.mUnitList.size());
		assertTrue(mData.generalMap.containsKey(hired));
	}

	@Test
	public void employIsDisabledWithFewerThanFourCandidates() throws Exception {
		Play.toFirstTactics();
		// retainAll keeps at most the IDs 1001 to 1003, so no more than three candidates remain
		// and 雇用 does nothing.
		mData.generalMap.keySet().retainAll(Arrays.asList(1001, 1002, 1003));
		openGenerals();
		TestEngine.click(115, 436); // 雇用
		assertTrue(TestEngine.top() instanceof SelectGeneralMenuScene);
	}
}
