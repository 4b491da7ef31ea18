/*
 * Applies event rewards to a city: techEvent adds MAX_DATA beakers to the owning country, popEvent
 * adds five citizens, civEvent adds domain, and buildEvent changes nothing.
 */
package com.hw.logic.sugoroku;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;

public class SpriteEvent {
	private static final int MAX_DATA = 9999; //仮置
	
	public void techEvent( City mCity ) {
		Country country = GameActivityData.getInstance().getCountry(mCity.mCountryID);	//都市 -> 国
		country.DaoFactory().addBeaker(MAX_DATA);	//ビーカー加算
	}
	
	public void popEvent( City mCity ) {
		mCity.DaoFactory().addCitizen(5);	//住民加算
	}
	
	public void civEvent( City mCity ) {
		mCity.DaoFactory().addDomain();	//領域加算
	}

	public void buildEvent( City mCity, int buildID ) { //処理なし
	}	
}
