package com.hw.gameData.dto;

import com.brideza.util.ArrayList;

public class Building 
{
	public int mID;				//施設ID
	public int mTag;			//施設タグ
	public String mName;		//施設名称
	public String[] mBrief;		//施設詳細[3]
	
	public int mBuildingPoint[];	//建設ポイント[3]
	public int mBuildingCost[];		//建設コスト[3]
	/**
	 * A single prerequisite building id, whereas prerequisite parts are a list.
	 */
	public int mEssentialBuilding;	//前提施設ID
	public ArrayList<Integer>  mEssentialSeed;	//前提パーツID
	public int mMapSeed;			//マップの種別
	public int mSpace;				//占有率	反対は空き容量としてデータに記載
	public int mBuildType;			//地形別補正	
									//0なしうち	:建設不可
									//1平原		:効果2倍
									//2砂漠		:効果1.5倍
									//3草原	:効果1.2倍
									//4凍土		:効果1.2倍
									//5山地		:効果1.4倍、建設不可
									//6水中		：建設不可
									//7山道あり	:効果2倍、建設不可
									//8荒地		:無効果、建設不可

	

	public int mFoodPoint[];			//食料生産力		[3]	
	/**
	 * mCulturePoint onward are also per-level arrays of length 3, like mFoodPoint.
	 */
	public int mCulturePoint[];			//文化度					
	public int mBeakerPoint[];
	public int mHammerPoint[];
	public int mGoldPoint[];
	public int mHappinessPoint[];
	public int mSecurityPoint[];	//治安					
	public int mFloodControlPoint[];
	public int mMilitaryPoint[];
	public int mCounterintelligencePoint[];
	public int mDefensePoint[];
	public int mItemProductionLevel[];	//製造ランク	
	public int mItemProductionCount[];	//一度に制作可能な数
	public int mItemSalesPoint[];
	
	/**
	 * Every per-level array gets exactly 3 slots (indices 0 to 2) here, so none starts null.
	 * mEssentialSeed starts empty.
	 */
	public Building(){
		mBrief = new String[3];
		mBuildingPoint = new int[3];
		mBuildingCost = new int[3];
		mEssentialSeed = new ArrayList<Integer>();
		mFoodPoint = new int[3];
		mCulturePoint = new int[3];
		mBeakerPoint = new int[3];
		mHammerPoint = new int[3];
		mGoldPoint= new int[3];
		mHappinessPoint = new int[3];
		mSecurityPoint = new int[3];
		mFloodControlPoint = new int[3];
		mMilitaryPoint = new int[3];
		mCounterintelligencePoint = new int[3];
		mDefensePoint = new int[3];
		mItemProductionLevel = new int[3];
		mItemProductionCount = new int[3];
		mItemSalesPoint = new int[3];		
	}
}
