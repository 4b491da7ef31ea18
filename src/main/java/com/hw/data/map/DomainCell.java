/*
 * Draws one map cell filled with the domain colour of the country that owns it, looked up through
 * GameActivityData. The cell keeps its pixel position and its owner country and city IDs, and
 * takes its size from GameSystemData. The offset draw also strokes a 4-pixel line on each side
 * where the neighbouring cell belongs to another country, so neighbouring cells together outline
 * each country's territory.
 */
package com.hw.data.map;

import com.hw.data.activedata.GameActivityData;
import com.hw.gameData.system.GameSystemData;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

public class DomainCell {
	public int mCellID;
	public int mX;
	public int mY;
	public int mCellSize = 0;

	public int mCountryID = -1;
	public int mCityID = -1;

	public DomainCell(int pX, int pY) {
		mX = pX;
		mY = pY;
		mCellSize = GameSystemData.getInstance().MAP_CHIP_SIZE;
	}

	public void setCountry(int pCountryID, int pCityID) {
		mCountryID = pCountryID;
		mCityID = pCityID;
	}

	public void draw(Graphics2D pCanvas) {
		Color countryColor = GameActivityData.getInstance().getCountry(mCountryID).mDomainColor;
		Color oldColor = pCanvas.getColor();
		pCanvas.setColor(countryColor);
		pCanvas.fillRect(mX, mY, mCellSize, mCellSize);
		pCanvas.setColor(oldColor);
	}

	/**
	 * Same fill as draw(pCanvas) but at the caller's coordinates. Neighbours are found by treating
	 * mCellID as a row-major index into mDomainCells, so mCellID must equal this cell's index
	 * there.
	 */
	public void draw(Graphics2D pCanvas, int pX, int pY) {
		Color countryColor = GameActivityData.getInstance().getCountry(mCountryID).mDomainColor;
		Color oldColor = pCanvas.getColor();
		pCanvas.setColor(countryColor);
		pCanvas.fillRect(pX, pY, mCellSize, mCellSize);
		

		// 厚さを4ピクセルに設定
		pCanvas.setStroke(new BasicStroke(4));

		int id;
		// 線ひく
		int tempWidth = mCellID % GameSystemData.getInstance().MAP_WIDTH;
		// The left side is compared only from column 1 on, so cell 20 never reads cell 19, which
		// sits at the far end of the row above.
		if(tempWidth - 1 >= 0){
			// country id 調べる
			id = GameActivityData.getInstance().mDomainCells.get(mCellID - 1).mCountryID;
			if(GameActivityData.getInstance().mDomainCells.get(mCellID - 1).mCountryID != mCountryID ){
				pCanvas.drawLine(pX, pY, pX	, pY + mCellSize);
			}
		}else if (tempWidth - 1 == 0 ){
			pCanvas.drawLine(pX, pY, pX	, pY + mCellSize);
		}
		if(tempWidth + 1 < GameSystemData.getInstance().MAP_WIDTH){
			// country id 調べる
			id = GameActivityData.getInstance().mDomainCells.get(mCellID + 1).mCountryID;
			if(GameActivityData.getInstance().mDomainCells.get(mCellID + 1).mCountryID != mCountryID ){
				pCanvas.drawLine(pX + mCellSize, pY, pX+ mCellSize, pY + mCellSize);
			}
		}
		if(mCellID - GameSystemData.getInstance().MAP_WIDTH >= 0){
			// country id 調べる
			id = GameActivityData.getInstance().mDomainCells.get(mCellID - GameSystemData.getInstance().MAP_WIDTH).mCountryID;
			if(GameActivityData.getInstance().mDomainCells.get(mCellID - GameSystemData.getInstance().MAP_WIDTH).mCountryID != mCountryID ){
				pCanvas.drawLine(pX, pY, pX+ mCellSize, pY);
			}
		}
		// The lower neighbour exists only while its ID stays below MAP_WIDTH * MAP_HIGHT, the cell
		// count of the whole map.
		if(mCellID + GameSystemData.getInstance().MAP_WIDTH < GameSystemData.getInstance().MAP_WIDTH * GameSystemData.getInstance().MAP_HIGHT){
			// country id 調べる
			id = GameActivityData.getInstance().mDomainCells.get(mCellID + GameSystemData.getInstance().MAP_WIDTH).mCountryID;
			if(GameActivityData.getInstance().mDomainCells.get(mCellID + GameSystemData.getInstance().MAP_WIDTH).mCountryID != mCountryID ){
				pCanvas.drawLine(pX, pY + mCellSize, pX+ mCellSize, pY + mCellSize);
			}
		}

		// 元のstrokeに戻す
		pCanvas.setStroke(new BasicStroke(1));
		
		pCanvas.setColor(oldColor);
	}
}
