/*
 * Defines integer IDs for military unit types, a public array listing them, and getName, which
 * maps an ID to its Japanese display name through a switch. The IDs are not contiguous: 6, 20 and
 * 25 are never assigned, and strong_bow takes 34 while sitting between knight and samurai. Code
 * that walks militaryWeponList gets declaration order, not numeric order. getName has a case for
 * every declared constant, so any other int falls to the default name.
 */
package com.hw.constant.military;

public class MilitaryWeponList {
	public static final int horse      = 1;  //馬
	public static final int catapult   = 2;  //カタパルト
	public static final int bow        = 3;  //弓
	public static final int spearman   = 4;  //槍
	public static final int chariot    = 5;  //チャリオット
	public static final int sword      = 7;  //剣
	public static final int knight     = 8;  //騎士
	/**
	 * Numbered 34, above every other ID, though it sits in the middle of the list. Keep new IDs
	 * distinct from it, since a repeated value would make getName's switch fail to compile with
	 * duplicate case labels.
	 */
	public static final int strong_bow = 34;  //強弩
	public static final int samurai    = 9;  //武士
	public static final int cannon     = 10; //カノン砲
	public static final int musket     = 11; //マスケット銃
	public static final int cavalryman = 12; //騎兵
	public static final int gatling    = 13; //ガトリング銃
	public static final int rifle      = 14; //ライフル
	public static final int artillery  = 15; //大砲
	public static final int propellerPlane = 16; //プロペラ機
	public static final int blisterfoot = 17; //歩兵
	public static final int tank       = 18; //戦車
	public static final int flakGun    = 19; //高射砲
	public static final int rocketGun  = 21; //ロケット砲 
	public static final int bomber     = 22; //爆撃機 
	public static final int helicopter = 23; //ヘリコプター 
	public static final int railGun    = 24; //レールガン
	public static final int jetFighter = 26; //ジェット戦闘機
	public static final int stealthFighter = 27; //ステルス戦闘機
	public static final int robot      = 28; //巨大ロボット
	public static final int aerialShip = 29; //航空戦艦
	public static final int gundam     = 30; //ガンダム
	public static final int blackHoleCannon = 31; //ブラックホールキャノン
	/**
	 * Declared with no trailing label; getName supplies ニューガンダム for this ID and ラピュタ for laputan.
	 */
	public static final int newGundam  = 32;
	public static final int laputan    = 33;
	
	/**
	 * Holds all 31 declared IDs once each, in declaration order, so strong_bow (34) comes eighth
	 * and newGundam (32) and laputan (33) come last.
	 */
	public static int[] militaryWeponList = new int[] {
		horse 
        ,catapult
        ,bow
        ,spearman
        ,chariot
        ,sword    
        ,knight   
        ,strong_bow 
        ,samurai  
        ,cannon   
        ,musket   
        ,cavalryman
        ,gatling
        ,rifle
        ,artillery
        ,propellerPlane
        ,blisterfoot
		,tank
	    ,flakGun
	    ,rocketGun 
	    ,bomber     
	    ,helicopter
	    ,railGun
	    ,jetFighter
	    ,stealthFighter
	    ,robot
	    ,aerialShip
	    ,gundam
	    ,blackHoleCannon
	    ,newGundam
	    ,laputan
    };
	
	/**
	 * Returns the display name for an ID; for example getName(34) yields 強弩, while getName(6), an
	 * unused number, matches no case and yields なし.
	 */
	public static String getName(int militarytype){
		String name = "なし";
		switch(militarytype) {
		    case horse:{
		    	name = "馬";
		    	break;
		    }
		    case catapult:{
		    	name = "カタパルト";
		    	break;
		    }
		    case bow:{
		    	name = "弓";
		    	break;
		    }
		    case spearman:{
		    	name = "槍";
		    	break;
		    }
		    case chariot:{
		    	name = "チャリオット";
		    	break;
		    }
			    case sword:{
		    	name = "剣";
		    	break;
		    }
		    case knight:{
		    	name = "騎士";
		    	break;
		    }
		    case samurai:{
		    	name = "武士";
		    	break;
		    }
		    case cannon:{
		    	name = "カノン砲";
		    	break;
		    }
		    case musket:{
		    	name = "マスケット銃";
		    	break;
		    }
		    case cavalryman:{
		    	name = "騎兵";
		    	break;
		    }
		    case gatling:{
		    	name = "ガトリング銃";
		    	break;
		    }
		    case rifle:{
		    	name = "ライフル";
		    	break;
		    }
		    case rocketGun:{
		    	name = "ロケット砲";
		    	break;
		    }
		    case bomber:{
		    	name = "爆撃機";
		    	break;
		    }
		    case propellerPlane:{
		    	name = "プロペラ機";
		    	break;
		    }
		    case blisterfoot:{
		    	name = "歩兵";
		    	break;
		    }
		    case tank:{
		    	name = "戦車";
		    	break;
		    }
		    case flakGun:{
		    	name = "高射砲";
		    	break;
		    }
		    case artillery:{
		    	name = "大砲";
		    	break;
		    }
	    case helicopter:{
	    	name = "ヘリコプター";
	    	break;
	    }
	    case railGun:{
	    	name = "レールガン";
	    	break;
	    }
	    case jetFighter:{
	    	name = "ジェット戦闘機";
	    	break;
	    }
	    case stealthFighter:{
	    	name = "ステルス戦闘機";
	    	break;
	    }
	    case robot:{
	    	name = "巨大ロボット";
	    	break;
	    }
	    case aerialShip:{
	    	name = "航空戦艦";
	    	break;
	    }
	    case gundam:{
	    	name = "ガンダム";
	    	break;
	    }
	    case blackHoleCannon:{
	    	name = "ブラックホールキャノン";
	    	break;
	    }
	    case laputan:{
	    	name = "ラピュタ";
	    	break;
	    }
	    case newGundam:{
	    	name = "ニューガンダム";
	    	break;
	    }
	    case strong_bow:{
	    	name = "強弩";
	    	break;
	    }
		    // Reached for any ID not declared above, including 0, negatives and the gaps 6, 20 and
		    // 25; it reassigns the same なし the variable started with.
		    default:{
		    	name = "なし";
		    }
		}
		
		return name;
	}
	
	
}
