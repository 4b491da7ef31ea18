/*
 * Holds a facility's ID, the ID of the domestic map it is built on, and its level, which no method
 * lets rise above 3.
 */
package com.hw.gameData.format;

public class Institution {
	
	/**
	 * 施設ID
	 */
	public int mID;

	/**
	 * 施設が建造されている内政マップID
	 */
	public int mBuildID;
	
	/**
	 * 施設のレベル
	 */
	private int mLevel;
	
	public Institution(int pID, int pBuildID) {
		mID = pID;
		mBuildID = pBuildID;
		mLevel = 1;
	}

	public Institution(int pID, int pBuildID, int pLevel) {
		mID = pID;
		mBuildID = pBuildID;
		mLevel = Math.min(pLevel, 3);
	}

	public int getLevel() {
		return Math.min(mLevel, 3);
	}

	public void levelUP() {
		this.mLevel = Math.min(this.mLevel + 1, 3);
	}

	/**
	 * Stops at 1, so a level of 1 stays 1.
	 */
	public void levelDown() {
		this.mLevel = Math.max(this.mLevel - 1, 1);
	}

}
