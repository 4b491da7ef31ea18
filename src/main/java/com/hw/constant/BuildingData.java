/*
 * Integer IDs for building kinds, grouped by the section comments into industry and policy groups.
 * The values are sparse, so callers must compare against these constants and cannot iterate over a
 * range.
 */
package com.hw.constant;

public class BuildingData {
	//==============================
	// 第１次産業
	//==============================
	public static final int GRAIN_WAREHOUSE 	= 103; 

	public static final int LANDING 			= 105;

	//==============================
	// 第２次産業
	//==============================
	//重農主義
	public static final int BOTANICAL_GARDEN 	= 202;
	
	//重商主義
	public static final int SAWMILL 			= 301;
	public static final int STONEMASON 			= 302;
	public static final int WATERMILL 			= 304;

	//帝国主義
	public static final int GUILD 				= 504;

	public static final int BREWERY 			= 903;

	//==============================================================

	public static final int TANNERY_INDUSTRY 	= 1501;
	public static final int BARN 				= 1502;

	//==============================================================

	public static final int MINING 				= 1504;
	public static final int IRON_MINING 		= 1505;
	public static final int MAGIC_MINE 			= 1506;
	public static final int COAL_MINE 			= 1507;
	public static final int PETROLEUM 			= 1508;
	public static final int BAUXITE 			= 1511;
	public static final int URANIUM 			= 1512;
	public static final int STAR_ENERGY 		= 1513;
	public static final int MITHRIL 			= 1514;
	public static final int ORICHALCUM 			= 1515;
}
