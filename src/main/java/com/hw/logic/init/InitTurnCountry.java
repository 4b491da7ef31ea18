/*
 * Resets a country's per-turn state: clears the shared employ scene map and card and employ flags,
 * then clears each city's harvest and serve flags and counts mGoodTime down.
 */
package com.hw.logic.init;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;

/**
 * １ターン終了処理（国家ターン処理）
 *
 */
public class InitTurnCountry {

	/**
	 * ターン初期化処理
	 * @param country プレイヤー国家
	 */
	public void initTurnCountry(
		Country country) {
		GameActivityData.getInstance().crearEmploySceneMap();
		country.mUseCard = false;
		country.mEmployFlag = false;


		for (City city : country.getCityList()) {
			city.mGood_harvest=false;
			city.mBad_harvest=false;
			city.mServeFlag = false;
			// Once mGoodTime is 0 or below it is pinned to 0 and mEconomy reset to 2.
			if (city.mGoodTime > 0) {
				city.mGoodTime--;
			} else {
				city.mGoodTime = 0;
				city.mEconomy = 2;
			}
		}

	}
}
