/*
 * Plain data record for one item, with price, level and required technology.
 */
package com.hw.gameData.dto;

public class Belongings 
{
	public int mID;
	public String mName;
	public int mPrice;
	public int mLevel;
	public Integer mTechnology;// 必要技術
	public int mProbability;
	public int mHappy;
}
