/*
 * Five game stages, numbered 1 to 5 in era order, with their display names.
 */
package com.hw.constant;

public class GameStage {
	// ステージ
	public static final int ANCIENTRY 		= 1;
	public static final int GOTHIC 			= 2;
	public static final int RENAISSANCE 	= 3;
	public static final int MODERN 			= 4;
	public static final int FUTURE 			= 5;
	
	// 名前を取得する
	public static String getName(int id) {
		String name = "";
		// The case literals equal ANCIENTRY through FUTURE, so renumbering the constants means
		// updating them here as well. Any other ID returns an empty string.
		switch (id) {
			case 1:
				name = "古代";
				break;
			case 2:
				name = "中世";
				break;
			case 3:
				name = "ルネサンス";
				break;
			case 4:
				name = "現代";
				break;
			case 5:
				name = "未来";
				break;
		}
		return name;
	}
}
