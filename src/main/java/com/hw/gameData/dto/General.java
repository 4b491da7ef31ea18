/*
 * Plain public-field record for one general, holding hiring cost, level, action count and combat
 * values.
 */
package com.hw.gameData.dto;

public class General {
	public int mID;
	public String mName;
	public int mMilitaryLV;
	public int mCost;			// 雇用コスト
	public int mLV;
	public int mActionCount;	// 行動回数
	public int mGeneralship;	// 武将値
	public int mPower;			// 戦闘力
	public int mDefence;		// 防御力
}
