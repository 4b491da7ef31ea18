/*
 * Holds one object chip on the world map with its position, an index into the world object chip
 * sheet, and a volume value. Drawing copies the indexed chip from that sheet to the caller's
 * coordinates.
 */
package com.hw.data.map;

import com.hw.gameData.system.GameSystemData;

import java.awt.Graphics2D;

public class TacticsCell{
	private int mID;
	private int mX;
	private int mY;
	private int mCellSize = 0;
	public int mChipIndex = -1;
	private int mChipWidth = 20;
	private int mChipSize = 64;
	public int mVolume = 0;

	public TacticsCell(int id, int pX, int pY) {
		mID = id;
		mX = pX;
		mY = pY;
		mCellSize = GameSystemData.getInstance().MAP_CHIP_SIZE;
		mChipWidth = GameSystemData.getInstance().WORLD_OBJECT_MAP_CHIP_WIDTH;
		mChipSize = GameSystemData.getInstance().WORLD_OBJECT_MAP_CHIP_SIZE;
	}

	/**
	 * Each call rerolls mVolume, so calling it twice on a cell can change the volume.
	 */
	public void setMapChipIndex(int pIndex) {
		mChipIndex = pIndex;
		// ここでサイズを決めてしまう (1～3のランダム)
		mVolume = GameSystemData.getInstance().rand.nextInt(3) + 1;
	}

	/**
	 * Sets the index only, leaving mVolume unchanged, unlike setMapChipIndex.
	 */
	public void loadData(int pIndex) {
		mChipIndex = pIndex;
	}

	public void draw(Graphics2D pCanvas, int pX, int pY) {

		pCanvas.drawImage(
				GameSystemData.getInstance().mWorldObjectMapChipImage
				, pX, pY, pX + mCellSize, pY + mCellSize
				, (mChipIndex % mChipWidth) * mChipSize, (mChipIndex / mChipWidth) * mChipSize
				, (mChipIndex % mChipWidth) * mChipSize + mChipSize, (mChipIndex / mChipWidth) * mChipSize + mChipSize
				, null);
	}
}
