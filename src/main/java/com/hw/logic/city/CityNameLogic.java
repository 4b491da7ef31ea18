/*
 * Supplies city names per country. getTownName picks a random entry from the country's name list
 * loaded through CityNameDao. getCapitalName maps country IDs 0 to 3 to fixed capital names.
 * checkName scans a country's current cities for an existing name.
 */
package com.hw.logic.city;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.gameData.dao.CityNameDao;
import com.hw.gameData.system.GameSystemData;
import com.brideza.util.ArrayList;

import java.util.Iterator;
import java.util.Random;

public class CityNameLogic {

	public CityNameLogic() {
	}
	
	public String getTownName(int CountryID){
		Random rnd = GameSystemData.getInstance().rand;
		// デフォルトの都市名を設定
		String townName = "テスト";
		ArrayList<String> nameList =  CityNameDao.getInstance().getCityName(CountryID);
		
		// The random pick from the loaded list replaces the placeholder assigned above.
		townName = nameList.getRandObject();
		
		return townName;
	}
	
	/** 
	 * @param countryID 国家ID
	 * @param cityName 城市名
	 * @return bool型
	 * 
	 * 対象城市名が既に存在しているかチェックします。
	 */
	private boolean checkName(int countryID, String cityName) {
		Country country = GameActivityData.getInstance().getCountry(countryID);
		
		Iterator<City> iterator = country.getCityList().iterator();
		
		while(iterator.hasNext()){
			City city = iterator.next();
			// The comparison is an exact String.equals, and the first match ends the scan.
			if(city.mCityName.equals(cityName)){
				return true;
			}
		}
		
		return false;
	}
	
	public String getCapitalName(int CountryID) {
		String capitalName = "";
		
		switch (CountryID) {
		case 0:
			capitalName = "ダリアハン";
			break;
			
		case 1:
			capitalName = "コルネリア";
			break;
			
		case 2:
			capitalName = "ハイドランド";
			break;
		case 3:
			capitalName = "リーベル";
			break;
			
		// Any ID outside 0 to 3, including negative ones, gets a fixed error name instead of
		// throwing.
		default:
			capitalName = "エラー";
			break;
		}
		return capitalName;
	}
}
