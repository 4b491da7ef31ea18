/*
 * Record of one weapon's combat stats and per-resource demand amounts, filled field by field by
 * its loader. Both methods check the demand fields in the same fixed order and stop at the first
 * one above zero, reporting it either as a display name or as an item id, so the two always
 * describe the same resource.
 */
package com.hw.gameData.dto;

public class MilitaryWepon 
{
	public int mId;
	public int mTag;
	public String mName;
	public String mBrief;
	public int mObsolescence;	//陳腐化
	public int mAttack;			//攻撃力
	public int mDefense;		//防御力
	public int mMove;			//移動力
	public int mScope;			//範囲
	public int mSoldier;			//兵数
	public int mCompletTurn;	//完成予定ターン
	public int mDemandWood;		
	public int mDemandHorse;
	public int mDemandCoal;
	public int mDemandOil;
	public int mDemandIron;
	public int mDemandSteel;
	public int mDemandAluminium;
	public int mDemandOriharukon;
	public int mDemandEtoileStone;
	public int mDemandLuna;
	public int mDemandUranium;
	
	public MilitaryWepon(){
		super();
	}
	
	/**
	 * First positive demand wins: a weapon with horse 2 and iron 3 returns "馬", never iron; when
	 * every demand is zero or negative the result is "なし".
	 */
	public String getProdResource(){
		if(this.mDemandWood > 0){
			return "木材";
		} else if(this.mDemandHorse > 0){
			return "馬";
		} else if(this.mDemandCoal > 0){
			return "石炭";			
		} else if(this.mDemandOil > 0){
			return "石油";
		} else if(this.mDemandIron > 0){
			return "鉄";
		} else if(this.mDemandSteel > 0){
			return "鋼鉄";			
		} else if(this.mDemandAluminium > 0){
			return "アルミニウム";
		} else if(this.mDemandOriharukon > 0){
			return "オリハルコン";
		} else if(this.mDemandEtoileStone > 0){
			return "星光石";			
		} else if(this.mDemandLuna > 0){
			return "ルナチタニウム";
		} else if(this.mDemandUranium > 0){
			return "ウラン";			
		} else {
			return "なし";
		}
	}
	
	// 必要な戦略物資のアイテムID
	public int getStrategicItem() {
		// Same order as getProdResource: horse 2 and iron 3 returns 1002, and all demands at zero
		// or below return 0.
		if(this.mDemandWood > 0){
			return 1001;
		} else if(this.mDemandHorse > 0){
			return 1002;
		} else if(this.mDemandCoal > 0){
			return 1004;			
		} else if(this.mDemandOil > 0){
			return 1005;
		} else if(this.mDemandIron > 0){
			return 1006;
		} else if(this.mDemandSteel > 0){
			return 1007;				
		} else if(this.mDemandAluminium > 0){
			return 1008;
		} else if(this.mDemandOriharukon > 0){
			return 1010;
		} else if(this.mDemandEtoileStone > 0){
			return 1011;			
		} else if(this.mDemandLuna > 0){
			return 1012;
		} else if(this.mDemandUranium > 0){
			return 1013;
		} else {
			return 0;
		}
	}
}
