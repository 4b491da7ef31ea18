/*
 * Starts a new military turn for a country by calling InitTurn on every unit in each city's
 * mUnitList.
 */
package com.hw.logic.init;

import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.unit.TacticsUnit;

/**
 * １ターン終了処理（軍事ターン処理）
 *
 */
public class InitTurnMilitary {

	/**
	 * ターン初期化処理
	 * @param country プレイヤー国家
	 */
	public void initTurnMilitary(Country country) {

		//ユニット個別処理
		for (City city : country.getCityList()) {

			// ユニット毎（駐在・移動）初期化
			for (TacticsUnit unit : city.mUnitList) {
				unit.InitTurn();
			}

		}
	}
}
