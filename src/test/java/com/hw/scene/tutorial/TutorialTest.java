/*
 * The first test shows that the military menu's tutorial plays on the first visit and is skipped
 * on the next. The second sets the item flag that a save could carry, so 経済 opens an
 * AdventureScene script instead of the menu. After the script reaches SelectItemControlledScene,
 * the flag is cleared, so it runs once.
 */
package com.hw.scene.tutorial;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brideza.engine.TestEngine;
import com.hw.data.activedata.GameActivityData;
import com.hw.entity.scene.AdventureScene;
import com.hw.gameActivity.Play;
import com.hw.scene.tactics.item.SelectItemControlledScene;
import com.hw.scene.tactics.military.SelectMilitaryScene;

import org.junit.Test;

/** The tutorials of the first visits. */
public class TutorialTest {

	private final GameActivityData mData = GameActivityData.getInstance();

	@Test
	public void aMenuShowsItsTutorialOnTheFirstVisitOnly() throws Exception {
		Play.toFirstTactics();
		assertFalse(mData.mStrategySceneFlag);
		TestEngine.click(80, 336); // 軍事
		assertTrue(TestEngine.top() instanceof TutorialMilitaryScene);
		// untilTop lets the tutorial run through until the menu itself is on top.
		Play.untilTop(SelectMilitaryScene.class);
		TestEngine.click(140, 366); // もどる
		TestEngine.click(80, 336); // 軍事
		assertTrue(TestEngine.top() instanceof SelectMilitaryScene);
	}

	@Test
	public void theItemTutorialRunsItsScriptWhenTheFlagIsSet() throws Exception {
		Play.toFirstTactics();
		mData.mItemFirstSceneFlag = true; // セーブデータの <mItemFirstSceneFlag>true
		TestEngine.click(80, 266); // 経済
		assertTrue(TestEngine.top() instanceof AdventureScene);
		assertTrue(Play.waitFor("経済の画面についてご説明いたします"));
		Play.untilTop(SelectItemControlledScene.class);
		assertFalse(mData.mItemFirstSceneFlag);
	}
}
