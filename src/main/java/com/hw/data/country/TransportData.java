/*
 * Holds gold, food and stock bound for one destination city.
 */
package com.hw.data.country;

public class TransportData {
	public int cityID;		//目的地CityID
	public int gold;		//輸送あるいは輸送中の金
	public int food;		//輸送あるいは輸送中の食料
	public int itemStock;

	public TransportData(int mCityID) {
		cityID = mCityID;
	}
}
