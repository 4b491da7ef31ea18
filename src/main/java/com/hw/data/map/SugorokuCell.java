/*
 * Holds one square of the sugoroku board: its pixel position, a chip index into the sugoroku chip
 * sheet in GameSystemData, the IDs of the squares linked above, right, below and left, plus a
 * branch value and a field type. loadSugorokuCell fills all of these at once, and getCourse turns
 * the four links into a bit mask.
 */
package com.hw.data.map;

import com.hw.gameData.system.GameSystemData;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class SugorokuCell {
	// 座標
	private int mX;
	private int mY;
	// Cellサイズ
	private int mCellSize = 0;
	// 画像
	public int mChipIndex = -1;
	public BufferedImage mSugorokuMapChipImage = null;

	/**
	 * Each link holds a neighbouring square's ID, or -1 when there is no path in that direction;
	 * getCourse tests only for -1.
	 */
	public int mUpperCell = -1;
	public int mRightCell = -1;
	public int mDownCell = -1;
	public int mLeftCell = -1;
	
	private int mSugorokuChipWidth = 20;
	private int mSugorokuChipSize = 64;
	
	public int mFieldType = -1;
	public int mBranch = -1;
	
	
	
	public SugorokuCell(int pX, int pY) {
		mX = pX;
		mY = pY;
		mCellSize = GameSystemData.getInstance().MAP_CHIP_SIZE;
		mSugorokuChipWidth = GameSystemData.getInstance().SUGOROKU_MAP_CHIP_WIDTH;
		mSugorokuChipSize = GameSystemData.getInstance().SUGOROKU_MAP_CHIP_SIZE;
	}
	
	public void loadSugorokuCell(   int pChipIndex
                                   ,int pBranch
                                   ,int pUpperCell
                                   ,int pRightCell
                                   ,int pDownCell
                                   ,int pLeftCell
                                   ,int pFieldtype){
		mChipIndex = pChipIndex;
		mBranch = pBranch;
		mUpperCell = pUpperCell;
		mRightCell = pRightCell;
		mDownCell = pDownCell;
		mLeftCell = pLeftCell;
		mFieldType = pFieldtype;
	}
	
	public void setMapChipIndex(int pIndex) {
		mChipIndex = pIndex;
	}

	/**
	 * A chip index of -1 draws only an outline. Otherwise the column is index % mSugorokuChipWidth
	 * and the row is index / mSugorokuChipWidth, each scaled by mSugorokuChipSize.
	 */
	public void draw(Graphics2D pCanvas) {
		if (mChipIndex == -1) {
			pCanvas.drawRect(mX, mY, mCellSize, mCellSize);
		}else{
			pCanvas.drawImage(
					GameSystemData.getInstance().mSugorokuMapChipImage
					, mX, mY, mX + mCellSize, mY + mCellSize
					, (mChipIndex % mSugorokuChipWidth) * mSugorokuChipSize, (mChipIndex / mSugorokuChipWidth) * mSugorokuChipSize
					, (mChipIndex % mSugorokuChipWidth) * mSugorokuChipSize + mSugorokuChipSize, (mChipIndex / mSugorokuChipWidth) * mSugorokuChipSize + mSugorokuChipSize
					, null);
		}

	}
	
	/**
	 * Draws the chip at the caller's coordinates instead of the stored ones.
	 */
	public void draw(Graphics2D pCanvas, int pX, int pY) {
		if (mChipIndex == -1) {
			pCanvas.drawRect(mX, mY, mCellSize, mCellSize);
		}else{
			pCanvas.drawImage(
					GameSystemData.getInstance().mSugorokuMapChipImage
					, pX, pY, pX + mCellSize, pY + mCellSize
					, (mChipIndex % mSugorokuChipWidth) * mSugorokuChipSize, (mChipIndex / mSugorokuChipWidth) * mSugorokuChipSize
					, (mChipIndex % mSugorokuChipWidth) * mSugorokuChipSize + mSugorokuChipSize, (mChipIndex / mSugorokuChipWidth) * mSugorokuChipSize + mSugorokuChipSize
					, null);
		}
		
	}
	
	/**
	 * Bits: 0x01 up, 0x02 right, 0x04 down, 0x08 left. A square linked up and left returns 0x09;
	 * one with no links returns 0.
	 */
	public int getCourse(){
		int ArrowFlag = 0;
		if(mUpperCell != -1){
			ArrowFlag = ArrowFlag | 0x01;
		}
		if(mRightCell != -1){
			ArrowFlag = ArrowFlag | 0x02;
		}
		if(mDownCell  != -1){
			ArrowFlag = ArrowFlag | 0x04;
		}
		if(mLeftCell  != -1){
			ArrowFlag = ArrowFlag | 0x08;
		}
		return ArrowFlag;
	}
}
