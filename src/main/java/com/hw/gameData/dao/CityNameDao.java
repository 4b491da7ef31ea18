/*
 * Builds the list of city names still free for one of four countries. It reads that country's name
 * file and skips every name already used by the country's cities, as listed by GameActivityData.
 */
package com.hw.gameData.dao;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.gameData.system.GameSystemData;
import com.brideza.util.ArrayList;

import java.util.StringTokenizer;

public class CityNameDao extends Dao{
	private static final CityNameDao instance = new CityNameDao();

	private CityNameDao(){
	}

	public static CityNameDao getInstance(){
		return instance;
	}

	public ArrayList<String> getCityName(int CountryIndex){
		ArrayList<String> citynameList = new ArrayList<String>();
		ArrayList<String> currentCityName = new ArrayList<String>();

		try{

			// Indices 0 to 3 each pick their own file and gather the names of that country's
			// current cities. The switch does neither of these for any other index.
			switch(CountryIndex){
			case 0:
				super.setFile("/city/name/CityNameList_0.csv");
				for(City city:GameActivityData.getInstance().getCountry(0).getCityList()){
					currentCityName.add(city.mCityName);
				}
				break;

			case 1:
				super.setFile("/city/name/CityNameList_1.csv");
				for(City city:GameActivityData.getInstance().getCountry(1).getCityList()){
					currentCityName.add(city.mCityName);
				}
				break;

			case 2:
				super.setFile("/city/name/CityNameList_2.csv");
				for(City city:GameActivityData.getInstance().getCountry(2).getCityList()){
					currentCityName.add(city.mCityName);
				}
				break;

			case 3:
				super.setFile("/city/name/CityNameList_3.csv");
				for(City city:GameActivityData.getInstance().getCountry(3).getCityList()){
					currentCityName.add(city.mCityName);
				}
				break;

			default:
				break;
			}

			String str;
			while((str = br.readLine()) != null){
				StringTokenizer tokenizer = new StringTokenizer(str, ",", false);
				while(tokenizer.hasMoreTokens()){
					String name = tokenizer.nextToken();
					// The match is exact. If a line is "A,B,C" and the country already has city
					// "B", then A and C are added. A name that appears twice in the file is added
					// twice.
					if(!currentCityName.contains(name)){
						citynameList.add(name);
					}
				}
			}

			br.close();
		}catch(Exception e){
			// citynameList is still returned after an error, holding whatever names were added
			// before the failure.
			GameSystemData.logger.info("エラー:"+e.getMessage());
			closeFile();
		}
		return citynameList;
	}

}
