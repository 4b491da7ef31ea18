/*
 * Strategic resource IDs in the 1000s, an array of all of them, and their Japanese names.
 * strategicItemList and getName cover the same eleven IDs, so adding an item means updating the
 * constant, the array and the switch together.
 */
package com.hw.constant;

public class StrategicItem {
	// 木材 1001 
	public static final int WOOD 				= 1001;
	// 馬 1002 
	public static final int HORSE 				= 1002;
	// 石炭 1004 
	public static final int COAL 				= 1004;
	// 石油 1005 
	public static final int OIL 				= 1005;
	// 鉄鉱石 1006 
	public static final int IRON 				= 1006;
	// 鉄鋼材 1007
	public static final int STEEL 				= 1007;
	// アルミニウム 1008 
	public static final int ALUMINIUM 			= 1008;
	// オリハルコン 1010 
	public static final int ORIHARUKON 			= 1010;
	// 星光石 1011 
	public static final int STAR_LIGHT_STONE 	= 1011;
	// ルナチタニウム 1012 
	public static final int LUNA 				= 1012;
	// ウラン 1013 
	public static final int URANIUM 			= 1013;

	// 戦略物資一覧
	public static final int[] strategicItemList = {
		WOOD, HORSE, 
		COAL, OIL, IRON, STEEL, ALUMINIUM, ORIHARUKON, 
		STAR_LIGHT_STONE, LUNA, URANIUM, 
	};
	
	/**
	 * An unknown ID returns an empty string, and that includes the skipped values 1003 and 1009.
	 */
	public static String getName(int id) {
		String name = "";

		switch (id) {
			case WOOD:
				name = "木材";
				break;
			case HORSE:
				name = "馬";
				break;
			case COAL:
				name = "石炭";
				break;
			case OIL:
				name = "石油";
				break;
			case IRON:
				name = "鉄";
				break;
			case STEEL:
				name = "鋼";
				break;
			case ALUMINIUM:
				name = "アルミニウム";
				break;
			case ORIHARUKON:
				name = "オリハルコン";
				break;
			case STAR_LIGHT_STONE:
				name = "星光石";
				break;
			case LUNA:
				name = "ルナチタニウム";
				break;
			case URANIUM:
				name = "ウラン";
				break;
		}
		return name;
	}
}
