package com.hw.scene.tactics;

import static org.junit.Assert.assertTrue;

import com.brideza.engine.TestEngine;
import com.hw.constant.CityType;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.gameActivity.Play;
import com.hw.gameActivity.TacticsActivity;
import com.hw.gameData.system.GameSystemData;
import com.hw.logic.map.CreateSgorokuMap;

import java.util.Random;

/**
 * Test support for the tactics jobs: the first turn played as a player does (ゲーム開始 → 開始 →
 * カード → 王国カード → 使用する → 商売 → the computer players' turns) up to the capital's menu,
 * and the texts on screen.
 */
final class Tactics {

	private static boolean sStarted;

	private Tactics() {
	}

	static GameActivityData data() {
		return GameActivityData.getInstance();
	}

	static Country player() {
		return data().getCountryList().get(0);
	}

	static City capital() {
		return player().getCapitalCity();
	}

	/**
	 * The capital's menu in the tactics phase of turn 1. The first call plays there from the title;
	 * later calls open it again as TacticsActivity does at the start of the player's turn.
	 */
	static City start() throws Exception {
		if (!sStarted) {
			sStarted = true;
			GameSystemData.getInstance().rand = new Random(7);
			Play.toFirstTactics();
			// The tutorials of the sub-menus belong to turn 1 only; the jobs are played as on a later turn.
			data().mTechSceneFlag = false;
			data().mBuildSceneFlag = false;
			data().mCityWorkSceneFlag = false;
			data().mMilitarySceneFlag = false;
		} else {
			data().mCurrentPlayerIndex = 0;
			new TacticsActivity().startActivity();
			TestEngine.frames(1);
		}
		assertTrue(TestEngine.top() instanceof SelectTacticsCityScene);
		return capital();
	}

	/** A second city of the player, founded on a free square as the farm-city card does. */
	static City secondCity() {
		if (player().getCityList().size() < 2) {
			for (int i = 0; i < data().mSugorokuCells.size(); i++) {
				if (data().getWriteSugorokuCell(i)) {
					player().addCity(i, CityType.FARM_CITY);
					new CreateSgorokuMap().createSgorokuMap();
					break;
				}
			}
		}
		return player().getCityList().get(1);
	}

	/** The window point of a map cell as the tactics map shows it. */
	static int[] point(int pCell) {
		int width = GameSystemData.getInstance().MAP_WIDTH;
		int size = GameSystemData.getInstance().MAP_CHIP_SIZE;
		int offset = pCell - data().mUpperLeftCellIndex;
		return new int[] {offset % width * size + size / 2, offset / width * size + size / 2};
	}

	static void click(int x, int y) throws InterruptedException {
		TestEngine.click(x, y);
	}

	static void click(int[] pPoint) throws InterruptedException {
		TestEngine.click(pPoint[0], pPoint[1]);
	}

	static void rightClick() throws InterruptedException {
		TestEngine.click(600, 700, 3);
	}

	/** Whether a visible text of the shown scenes contains pText. */
	static boolean shows(String pText) {
		return Play.shows(pText);
	}
}
