/*
 * Enum of city kinds, each with a Japanese name.
 */
package com.hw.constant;

/**
 * 都市の種類を設定する。
 */
public enum CityType {

	CAPITAL_CITY,     		// 首都
	FARM_CITY,     			// 農業都市
	INDUSTRIAL_CITY,     	// 工業都市
	TRADE_CITY,     		// 商業都市
	TECHNOLOGY,     		// 科学都市
	MILITARY_CITY,     		// 軍事都市
	
	;

	/**
	 * This method names its argument and ignores the constant it is called on. For example,
	 * CAPITAL_CITY.getName(FARM_CITY) returns 農業都市, and a null argument throws
	 * NullPointerException at the switch.
	 */
	public final String getName(CityType id) {
		String name = "なし";
		switch(id) {
			case CAPITAL_CITY:
				name = "首都";
				break;
			case FARM_CITY:
				name = "農業都市";
				break;
			case INDUSTRIAL_CITY:
				name = "工業都市";
				break;
			case TRADE_CITY:
				name = "商業都市";
				break;
			case TECHNOLOGY:
				name = "科学都市";
				break;
			case MILITARY_CITY:
				name = "軍事都市";
				break;
		}
		return name;
	}
}
