/*
 * Plain data record for a map resource; the constructor creates the three integer lists so callers
 * can add to them without null checks.
 */
package com.hw.gameData.dto;

import com.brideza.util.ArrayList;

public class MapResource {
	public int mID;
	public int mTag;
	public String mName;
	public Integer mMustTech;	//前提技術
	public String mBriefOutCome;	//畑基本生産物詳細
	public String mBriefStrategy;	//戦略物資詳細
	public String mBriefItem;	//そのほかのアイテム詳細
	public Integer mStrategyItem;	//戦略物資
	public ArrayList<Integer> mMaterial;	//畑基本生産素材
	public ArrayList<Integer> mProbability;	//畑基本生産率
	public ArrayList<Integer> mItemList;
	public int mFood;
	public int mHummer;
	public int mGold;
	public int mMedical;
	public int mHappiness;

	/**
	 * Only the lists are created here; mMustTech and mStrategyItem stay null until assigned.
	 */
	public MapResource(){
		mMaterial = new ArrayList<Integer>();
		mProbability = new ArrayList<Integer>();
		mItemList = new ArrayList<Integer>();
	}
}
