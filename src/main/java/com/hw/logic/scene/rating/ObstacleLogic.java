/*
 * Classifies a target cell as an obstacle for a country: 2 when that country's unit stands outside
 * its city there, 1 when another country's unit or an enemy city with HP left occupies it,
 * otherwise -1.
 */
package com.hw.logic.scene.rating;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.unit.TacticsUnit;

/**
 * 障害物(他ユニット、敵都市)の判定処理
 */
public class ObstacleLogic {
    /**
     * 補正値を返す
     */
    public int checkObstacle(int myCountryID, int affiliationCityID, int targetCell) {
        // The unit's own city cell counts as free, so -1 is returned before any scan.
        if (affiliationCityID == targetCell) {
            return -1;				//-1:都市内は障害には無視される
        }
        //戦術ユニットのいるセルをチェック
        for (Country country : GameActivityData.getInstance().getCountryList()) {
            for (City city : country.getCityList()) {
                for (TacticsUnit tempUnit : city.mUnitList) {
                    if (!tempUnit.isInCity()) {
                        // The first matching unit ends the scan, so units are checked before
                        // cities and a unit standing on a city cell decides the result.
                        if (tempUnit.mCurrentLocation == targetCell) {
                            if (country.mID == myCountryID) {
                                return 2; //2:自軍
                            } else {
                                return 1; //1:それ以外
                            }
                        }
                    }
                }
            }
        }
        //都市のセルをチェック(ユニットがいないかつHPの残っている敵都市)
        City targetCity = GameActivityData.getInstance().getCity(targetCell);
        if (targetCity != null) {
            if (GameActivityData.getInstance().getCountry(targetCity.mCountryID).mID
                    != myCountryID && targetCity.mCityHP > 0) {
                return 1;	//1:それ以外
            }
        }
        return -1;
    }
}
