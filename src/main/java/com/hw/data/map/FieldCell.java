/*
 * Holds one world-map tile: its pixel position, an index into the world map chip sheet from
 * GameSystemData, and public fields filled in by other code. Drawing copies the selected chip from
 * the sheet onto the canvas at the given position.
 */
package com.hw.data.map;

import com.hw.constant.map.MapCellType;
import com.hw.gameData.system.GameSystemData;

import java.awt.Graphics2D;

public class FieldCell {
	private int mID;

	// 座標
	public int mX;
	public int mY;
	// Cellサイズ
	private int mCellSize = 0;
	// 番号
	private int number;
	// マップチップ
	public int mChipIndex = -1;
	// マップチップ横幅
	private int mMapChipWidth = 20;
	private int mMapChipSize = 64;

	public int mCost;
	public int mHeuristic;
	public int mScore;

	public int mCellStatus;
	public int mLink;

	public FieldCell(int id, int pX, int pY) {
		mID = id;
		mX = pX;
		mY = pY;
		mCellSize = GameSystemData.getInstance().MAP_CHIP_SIZE;
		mMapChipWidth = GameSystemData.getInstance().WORLD_MAP_CHIP_WIDTH;
		mMapChipSize = GameSystemData.getInstance().WORLD_MAP_CHIP_SIZE;
	}

	public int getID() {
		return mID;
	}

	public void setNumber(int pN) {
		number = pN;
	}

	public void setMapChipIndex(int pIndex) {
		mChipIndex = pIndex;
	}

	public int getMapCellType() {
		return MapCellType.getMapCellType(mChipIndex);
	}

	public void draw(Graphics2D pCanvas, int pX, int pY) {
		if (mChipIndex == -1) {
			pCanvas.drawRect(mX, mY, mCellSize, mCellSize);
		} else {
			// The sheet is read as rows of mMapChipWidth chips of mMapChipSize pixels: with width
			// 20 and size 64, index 45 is column 5, row 2, source rectangle (320,128)-(384,192).
			pCanvas.drawImage(GameSystemData.getInstance().mWorldMapChipImage, pX, pY, pX + mCellSize,
					pY + mCellSize, (mChipIndex % mMapChipWidth) * mMapChipSize,
					(mChipIndex / mMapChipWidth) * mMapChipSize,
					(mChipIndex % mMapChipWidth) * mMapChipSize + mMapChipSize,
					(mChipIndex / mMapChipWidth) * mMapChipSize + mMapChipSize, null);
		}
	}

}
