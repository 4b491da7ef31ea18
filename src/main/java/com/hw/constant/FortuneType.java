/*
 * Fortune outcome IDs, 0 to 2, with their display names.
 */
package com.hw.constant;

public class FortuneType {
	// 運命種類
	public static final int LUCK 			= 0;
	public static final int NORMAL 			= 1;
	public static final int MISFORTUNE		= 2;
	
	// 「運命」を取得します
	public static String getName(int id) {
		String name = "";
		// The case literals match LUCK, NORMAL and MISFORTUNE, and any other ID returns an empty
		// string.
		switch (id) {
			case 0: name = "大吉"; break;
			case 1: name = "普通"; break;
			case 2: name = "大凶"; break;
		}
		return name;
	}
}
