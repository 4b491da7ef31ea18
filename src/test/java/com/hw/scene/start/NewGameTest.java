/*
 * Drives a new game from the title menu to the first board turn with real clicks, then checks the
 * country count, turn limit and player position held in the GameActivityData singleton.
 */
package com.hw.scene.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brideza.engine.TestEngine;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.Country;
import com.hw.scene.sugoroku.SelectSugorokuScene;

import org.junit.Test;

public class NewGameTest {

	@Test
	public void titleStartSetsUpFourCountriesAndThePlayersFirstBoardTurn() throws Exception {
		TestEngine.get().mScene = new GameStartMenuScene();
		TestEngine.frames(1);
		TestEngine.click(512, 460); // ゲーム開始
		// scene() is the running scene, which the ゲーム開始 click replaced; the final check uses top()
		// instead, the scene shown above it.
		assertTrue(TestEngine.scene() instanceof TurnSetScene);
		TestEngine.click(700, 375); // 開始 (体験版: 15 ターン)
		TestEngine.frames(1);

		GameActivityData data = GameActivityData.getInstance();
		assertEquals(4, data.getCountryList().size());
		assertEquals(1, data.mTurnCount);
		assertEquals(15, data.mClearTurn);
		Country player = data.getCurrentCountry();
		assertTrue(player.isPlayer());
		assertEquals(2011, player.mSugorokuChar.getPosition());
		assertTrue(TestEngine.top() instanceof SelectSugorokuScene);
	}
}
