/*
 * Draws every unit of every city of every country held in the shared activity data, skipping units
 * whose isDrawUnit is false, and turns a left click into a map tile number. The constructor copies
 * the window and map sizes from the system-data singleton. The click handler combines those sizes
 * with mUpperLeftCellIndex, which StrategyMapScene updates while dragging.
 */
package com.hw.scene.map;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.unit.TacticsUnit;
import com.hw.gameData.system.GameSystemData;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;

import java.awt.Graphics2D;

public class SimulationMapScene extends Scene{

	private int mCellSize 		= 0;
	private int mCellWidth  	= 0;
	private int mCellHight  	= 0;
	private int mWindowCellSize = 0;
	private int mMap_Width_Cells = 0;
	private int mMap_Hight_Celss = 0;
	private int mMaxCellSize     = 0;
	private int WINDOWS_WIDTH;
	private int WINDOWS_HIGHT;

	/********************************/
	/*	コンストラクタ				*/
	/********************************/
	public SimulationMapScene() {
		// Window size in whole cells; integer division drops a partial cell, e.g. 800 pixels with
		// 32-pixel chips gives 25.
		mCellWidth 	 	= GameSystemData.getInstance().WINDOWS_WIDTH / GameSystemData.getInstance().MAP_CHIP_SIZE;
		mCellHight  	= GameSystemData.getInstance().WINDOWS_HIGHT / GameSystemData.getInstance().MAP_CHIP_SIZE;
		mWindowCellSize = mCellWidth * mCellHight;
		mCellSize 		= GameSystemData.getInstance().MAP_CHIP_SIZE;
		mMap_Width_Cells = GameSystemData.getInstance().MAP_WIDTH;
		mMap_Hight_Celss = GameSystemData.getInstance().MAP_HIGHT;
		mMaxCellSize     = GameSystemData.getInstance().MAP_WIDTH * GameSystemData.getInstance().MAP_HIGHT;
		WINDOWS_WIDTH    = GameSystemData.getInstance().WINDOWS_WIDTH;
		WINDOWS_HIGHT    = GameSystemData.getInstance().WINDOWS_HIGHT;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {

		/********************************/
		/*  左クリックしたとき			*/
		/********************************/
		if( event.action == 1 && event.button == 1 ){
			// マップセルの行、列を抽出
			int cell_X = event.x / mCellSize;
			// The row offset uses the full map width, not the window width, because tile numbers
			// run row by row over the whole map.
			int cell_Y = (event.y / mCellSize ) * mMap_Width_Cells;
			// E.g. with a map 100 cells wide, a click in screen column 2, row 3, and an upper-left
			// index of 510 gives 510 + 2 + 300 = 812.
			int mCurrentClickTileNo = GameActivityData.getInstance().mUpperLeftCellIndex + cell_X + cell_Y;

			isCity(mCurrentClickTileNo);

		}

		return false;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	@Override
	protected void Update(float pSecondsElapsed) {

	}

	@Override
	protected void draw(Graphics2D pCanvas) {

		// ユニットの描画
		for(Country country : GameActivityData.getInstance().getCountryList() ){
			for (City city : country.getCityList()) {
				for(TacticsUnit unit : city.mUnitList )
					if ( unit.isDrawUnit() ) {
						unit.draw(pCanvas);
					}
			}
		}
	}


	/*******************************************/
	/*	指定タイルが都市かどうかを判定する		*/
	/*******************************************/
	public boolean isCity(int tileNo ){

		// Scans all cities linearly and returns true at the first whose mCityID equals the tile
		// number; with no cities it returns false.
		for(Country country : GameActivityData.getInstance().getCountryList() ){
			for (City city : country.getCityList()) {
				if ( city.mCityID == tileNo ){
					return true;
				}
			}
		}

		return false;
	}

}
