/*
 * Defines five integer policy codes, numbered 1 to 5, along with a random picker.
 */
package com.hw.constant.sugoroku;

import com.hw.gameData.system.GameSystemData;

public class SugorokuPolicy {

	public static final int ALL_SPRIT = 1;

	public static final int COUNTRY_STRONG = 2;

	public static final int TOWN_STRONG = 3;

	public static final int ATTACK = 4;

	public static final int CITY_BUILD = 5;

	/**
	 * ALL_SPRIT から ATTACK までのいずれかをランダムに返す。
	 */
	public static int getRand() {
		// nextInt(4) yields 0 to 3, and adding 1 gives 1 to 4, so CITY_BUILD (5) is never
		// returned.
		int value = GameSystemData.getInstance().rand.nextInt(4) + 1;

		return value;
	}

}
