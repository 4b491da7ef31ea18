/*
 * Plain public-field record describing one card; it has no behaviour.
 */
package com.hw.gameData.dto;

public class Card 
{
	public int mID;
	public int mTag;
	public String mName;
	public String mBrief;
	public String mCategory;
	public int mUsedCard;
	public int mDropCard;
	public String mDissolveTechId;
}
