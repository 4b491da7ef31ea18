/*
 * Record of one technology and the ids it makes obsolete or enables; the constructor creates every
 * list field so the loader can append straight away.
 */
package com.hw.gameData.dto;

import com.brideza.util.ArrayList;

public class Technology {
	public int mID;					//技術ID
	public int mTechTag;			//個別フラグ
	public String mName;			//技術名称
	public String mBrief;			//技術概要
	public int mPeriods;			//消費期

	public ArrayList<Integer> mDissolveTechId;	//消えゆく技術
	public ArrayList<Integer> mDissolveResourceID;	//消えゆく資源
	public ArrayList<Integer> mGetResourceID;	//可能になる資源
	public ArrayList<Integer> mDissolveBuildID;	//消えゆく施設
	public int mDissolveSpecialBuildID;			//消えゆく特殊施設
	public ArrayList<Integer> mDissolveWarWeponID;		//消えゆく戦記カード
	public ArrayList<Integer> mDissolveWorkpieceID;		//消えゆく大格言アイテム
	public ArrayList<Integer> mDissolveCardID;		//消えゆく市民カード
	
	public Technology(){
		super();
		mDissolveTechId = new ArrayList<Integer>();
		mDissolveResourceID = new ArrayList<Integer>();
		mGetResourceID = new ArrayList<Integer>();		
		mDissolveBuildID = new ArrayList<Integer>();
		mDissolveWarWeponID = new ArrayList<Integer>();
		mDissolveWorkpieceID = new ArrayList<Integer>();		
		mDissolveCardID = new ArrayList<Integer>();		
	}
	
	/**
	 * Linear scan of mDissolveTechId; each Integer is unboxed for ==, so values are compared, not
	 * references. With the list [3, 7], an argument of 7 returns true and 5 returns false.
	 */
	public boolean isDissolveTechId(int techID){
		for(Integer tech : mDissolveTechId){
			if(tech == techID) return true;
		}
		return false;
	}
}
