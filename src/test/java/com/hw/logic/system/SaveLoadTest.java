/*
 * Checks saving to a slot and loading it back from the title. A first-turn game gets extra state,
 * is saved to slot 1 through the system menu, is played on, and is then loaded through 続きから始める.
 * The test then checks the loaded state, a byte-identical re-save and the next turn. Files go
 * under user.home/historia, which Play points at a temporary directory.
 */
package com.hw.logic.system;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brideza.engine.TestEngine;
import com.hw.constant.CityType;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.que.FreightQueData;
import com.hw.data.unit.TacticsUnit;
import com.hw.gameActivity.Play;
import com.hw.scene.start.GameStartMenuScene;
import com.hw.scene.sugoroku.SelectSugorokuScene;
import com.hw.scene.tactics.SelectTacticsCityScene;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/** セーブ, the autosave and 続きから始める. */
public class SaveLoadTest {

	@Test
	public void aSavedGameLoadsBackToItsTacticsPhaseWithTheSameState() throws Exception {
		Play.toFirstTactics();
		Path dir = Play.home().resolve("historia");
		// Reaching the tactics phase has already written the autosave to slot file 0, which starts
		// with the turn count.
		assertTrue(new String(Files.readAllBytes(dir.resolve("historiaData0.save")), "UTF-8")
				.startsWith("<mTurnCount>1</mTurnCount>"));

		// 自動設定を切り、町を建て、将軍を雇い、町への輸送命令と世界遺産を持たせる
		GameActivityData data = GameActivityData.getInstance();
		data.mAutoWorking = false;
		data.mAutoMilitary = false;
		City capital = data.getCurrentCountry().getCapitalCity();
		data.getCurrentCountry().addCity(capital.mCityID + 4, CityType.FARM_CITY);
		capital.DaoFactory().addUnit(new TacticsUnit(1001, capital.mCityID, 0));
		TacticsUnit unit = capital.mUnitList.get(0);
		FreightQueData freight = new FreightQueData();
		freight.mSourceCityID = capital.mCityID;
		freight.mTargetCityID = capital.mCityID + 4;
		freight.mUnitID = unit.mID;
		freight.mFoodQuantity = 3;
		freight.mTerm = 2;
		unit.mFreightData = freight;
		unit.setOperation(3);
		data.mWorldBuild.add(1203);
		int gold = capital.mStockGold;
		int generals = data.generalMap.size();

		TestEngine.click(80, 546); // システム
		TestEngine.click(140, 126); // セーブ
		TestEngine.click(550, 290); // スロット1
		TestEngine.click(925, 418); // はい
		assertTrue(Play.shows("セーブに成功しました"));
		// Changing gold after the save makes the later check show that the value came from the
		// file.
		capital.mStockGold += 100; // セーブ後も遊び続ける

		TestEngine.get().mScene = new GameStartMenuScene();
		TestEngine.frames(1);
		TestEngine.click(512, 560); // 続きから始める
		assertTrue(Play.shows("国家：ダリアハン"));
		assertTrue(Play.shows("総資金：" + gold));
		// Selecting an empty slot shows its message while slot 1's preview stays on screen.
		TestEngine.click(550, 440); // スロット2: empty
		assertTrue(Play.shows("セーブされていません"));
		assertTrue(Play.shows("国家：ダリアハン"));
		TestEngine.click(550, 290); // スロット1
		TestEngine.click(925, 418); // はい
		TestEngine.frames(1);
		assertTrue(TestEngine.top() instanceof SelectTacticsCityScene);

		City loaded = data.getCurrentCountry().getCapitalCity();
		assertEquals(gold, loaded.mStockGold);
		assertEquals(capital.mCityID + 4, loaded.mUnitList.get(0).mFreightData.mTargetCityID);
		assertEquals(generals, data.generalMap.size());
		// Writing the loaded game to slot 2 must give the same bytes as slot 1, so saving after
		// loading loses or adds nothing.
		new SaveData().createFile(2);
		assertArrayEquals(Files.readAllBytes(dir.resolve("historiaData1.save")),
				Files.readAllBytes(dir.resolve("historiaData2.save")));

		// The loaded game must still finish its turn and reach turn 2.
		TestEngine.click(80, 616); // Ｎｅｘｔ
		TestEngine.click(900, 36); // スキップ
		Play.untilTop(SelectSugorokuScene.class);
		assertEquals(2, data.mTurnCount);
	}
}
