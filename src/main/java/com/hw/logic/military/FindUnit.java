/*
 * Looks up tactics units by walking each country's city list in GameActivityData and then each
 * city's unit list.
 */
package com.hw.logic.military;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.unit.TacticsUnit;

/**
 * ユニットを探すクラス
 */
public class FindUnit {

	/**
	* コンストラクタ。
	*/
	public FindUnit() {

	}


	/**
	 * Returns the first unit whose mID matches, in list order, or null when none does.
	 */
	public static TacticsUnit findUnit(int unitID) {
		for(Country mCountry : GameActivityData.getInstance().getCountryList()) {
			for(City mCity: mCountry.getCityList()) {//都市をまわす
					for(TacticsUnit mTacticsUnit : mCity.mUnitList) {//ユニットを回す
						if(mTacticsUnit.mID == unitID) {
							return mTacticsUnit;
						}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first unit whose mCurrentLocation equals the given map cell index, or null when
	 * no unit stands there.
	 */
	public static TacticsUnit getCellOnUnit(int mapCellIndex) {
		for(Country mCountry : GameActivityData.getInstance().getCountryList()) {
			for(City mCity: mCountry.getCityList()) {//都市をまわす
					for(TacticsUnit mTacticsUnit : mCity.mUnitList) {//ユニットを回す
						if(mTacticsUnit.mCurrentLocation == mapCellIndex) {
							return mTacticsUnit;
						}
				}
			}
		}
		return null;
	}


}
