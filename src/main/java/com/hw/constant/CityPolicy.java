/*
 * Five city development policy IDs, 1 to 5, with a lookup of their Japanese names and a uniform
 * random pick.
 */
package com.hw.constant;

import java.util.Random;

public class CityPolicy {
	// 育成タイプ
	public static final int FARM_POLICY = 1;
	public static final int INDUSTRIAL_POLICY = 2;
	public static final int TRADE_POLICY = 3;
	public static final int MILITARY_POLICY = 4;
	public static final int TECHNOLOGY_POLICY = 5;

	// 名前を取得する
	public static String getName(int id) {
		// An unknown ID returns an empty string.
		String name = "";

		switch (id) {
			case FARM_POLICY:
				name = "農業";
				break;
			case INDUSTRIAL_POLICY:
				name = "工業";
				break;
			case TRADE_POLICY:
				name = "商業";
				break;
			case MILITARY_POLICY:
				name = "軍事";
				break;
			case TECHNOLOGY_POLICY:
				name = "科学";
				break;
		}
		return name;
	}

    //A~Bの値を返すときは(A + rand.nextInt(B - A + 1))のようにする
	public static int getRandamPolicy() {
		// A new Random is created on every call, whereas the event lists draw from the generator
		// shared in GameSystemData.
		Random rand = new Random();

		// nextInt(5) yields 0 to 4, so the result is 1 to 5. This depends on the policy IDs
		// staying contiguous.
		return FARM_POLICY + rand.nextInt(TECHNOLOGY_POLICY - FARM_POLICY + 1);
	}


}
