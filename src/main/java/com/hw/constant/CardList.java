/*
 * Integer IDs for cards, plus the dice count and technology tied to each of the four vehicle
 * cards. IDs fall into bands: city cards below 10, movement and cover cards from 100, the gold
 * rush card at 201 and action cards from 300. getSaikoroCount and getTechnology switch on the same
 * four vehicle cards, horse through airplane, so a new vehicle card must be added to both.
 */
package com.hw.constant;

public class CardList {
	public static final int ROYAL_CARD 			= 1; 				//貴族カード
	public static final int FARM_CITY_CARD 		= 2; 				//農業カード
	public static final int INDUSTRIAL_CITY_CARD= 3; 				//工業カード
	public static final int TRADE_CITY_CARD 	= 4; 				//商業カード
	public static final int MILITARY_CITY_CARD 	= 6; 				//軍事カード
	public static final int TECHNOLOGY_CITY_CARD= 7; 				//科学カード

	public static final int STEPPING_CARD 		= 100;				//移動用カード

	public static final int COVER_1_CARD 		= 101;				//コマンドカバー用カード
	public static final int COVER_2_CARD 		= 102;				//調査・茶会カバー用カード
	public static final int COVER_3_CARD 		= 103;				//内政カバー用カード
	public static final int COVER_4_CARD 		= 104;				//内政・戦争カバー用カード
	public static final int COVER_5_CARD 		= 105;				//貧困回避カード
	public static final int COVER_6_CARD 		= 106;				//運命カバー用カード

	public static final int HORSE_CARD 			= 107;				// 馬車カード
	public static final int CAR_CARD 			= 108;				// 車カード
	public static final int TRAIN_CARD 			= 109;				// 列車カード
	public static final int AIRPLANE_CARD 		= 110;				// 飛行機カード

	public static final int CASTLE_CARD 		= 111;				//マルチ進化
	public static final int COURSE_CHANGE_CARD 	= 112;				//コマンドチェンジ(すべて技術になる)
	public static final int REDUCE_CARD 		= 113;				//技術強制返却カード
	public static final int AGGREGATE_CARD 		= 114;				//技術強制回収カード

	public static final int GOLD_RUSH_CARD 		= 201; 				//貧困爆発

	public static final int OX_WALK_CARD 		= 300;				//歩み
	public static final int HIBERNATION_CARD 	= 301;				//冬籠もり
	public static final int SWORD_CARD 			= 302;				//剣の刃
	public static final int STAMP_CARD 			= 304;				//割り印
	public static final int SHUFFLE_CARD 		= 305;				//お見舞い
	public static final int FOOD_PLUNDER_CARD 	= 306;				//食糧強奪
	public static final int GOLD_PLUNDER_CARD 	= 307;				//金銀強奪
	public static final int SPY_CARD 			= 308;				//偵察
	public static final int DESTROY_CARD 		= 309;				//焦土作戦
	public static final int UNLUCKY_CARD 		= 310;				//付かれた割り印
	public static final int RUMOR_CARD 			= 312;				//噂話
	public static final int BRIBE_CARD 			= 313;				//賄賂
	public static final int SCOUTING_CARD 		= 314;				// 普請＆狩り


	//==========
	// 技術
	//==========
	public static final int TECH_KIJO 			= 104;

	public static final int TECH_CAR 			= 504;

	public static final int TECH_TRAIN 			= 513;
	public static final int TECH_AIRPLANE 		= 514;


	// 移動カードごとのサイコロの数
	public static int getSaikoroCount(int cardID) {
		// Any card other than the four vehicle cards gets one die, and this includes
		// STEPPING_CARD.
		int count = 1;

		// The count rises by one per vehicle: horse 2, car 3, train 4, airplane 5. For example,
		// TRAIN_CARD (109) yields 4.
		switch(cardID) {
			case HORSE_CARD:
				count = 2;
				break;
			case CAR_CARD:
				count = 3;
				break;
			case TRAIN_CARD:
				count = 4;
				break;
			case AIRPLANE_CARD:
				count = 5;
				break;
		}
		return count;
	}

	public static int getTechnology(int cardID) {
		// A card with no linked technology returns -1, so callers must check for it before using
		// the result as a technology ID.
		int tech = -1;

		switch(cardID) {
			case HORSE_CARD:
				tech = TECH_KIJO;
				break;
			case CAR_CARD:
				tech = TECH_CAR;
				break;
			case TRAIN_CARD:
				tech = TECH_TRAIN;
				break;
			case AIRPLANE_CARD:
				tech = TECH_AIRPLANE;
				break;
		}
		return tech;
	}
}
