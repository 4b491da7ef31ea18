/*
 * Turns mouse input on the tactics map into actions and draws the units on the map. Each click
 * position is converted to a map tile index. A left click on the current country's own unit or
 * city opens a command child scene and centres the map on that tile; an action-3 event over a unit
 * or city fills and shows an info frame; a right click jumps to the current country's capital. The
 * brief frame, both info frames and the turn-end button start hidden. The button appears only
 * through setNextButton and is hidden again whenever a child scene is opened.
 */
package com.hw.scene.map;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.unit.TacticsUnit;
import com.hw.entity.primitiv.TextButton;
import com.hw.gameActivity.TacticsActivity;
import com.hw.gameData.system.GameSystemData;
import com.hw.logic.military.FindUnit;
import com.hw.scene.tactics.SelectTacticsCityScene;
import com.hw.scene.tactics.SelectTacticsUnitScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;

import frame.entity.composit.CityStateFrame;
import frame.entity.composit.MapResourceBrief;
import frame.entity.composit.UnitStateFrame;

import java.awt.Graphics2D;

/**
 * 戦術画面
 */
public class TacticsMapScene extends Scene implements OnMouseListener {

	/** マップチップサイズ */
	private int mCellSize = 0;
	/** 現在のウィンドウのセルの横の個数 */
	private int mCellWidth = 0;
	/** 現在のウィンドウのセルの高さの個数 */
	private int mCellHight = 0;
	/**ウィンドウ内の総セルの個数*/
	private int mWindowCellSize = 0;
	/**マップの横幅セルの個数*/
	private int mMap_Width_Cells = 0;
	/**マップの高さセルの個数*/
	private int mMap_Hight_Celss = 0;
	/**マップのセルの総個数*/
	private int mMaxCellSize = 0;

	/**ウィンドウ横幅サイズ*/
	private int WINDOWS_WIDTH;
	/**ウィンドウの高さサイズ*/
	private int WINDOWS_HIGHT;

	/**マップ右側の表示フレーム*/
	public MapResourceBrief mBriefText = new MapResourceBrief();

	/**ユニット状態表示画面フレーム*/
	public UnitStateFrame mUnitFrame = new UnitStateFrame(750, 150, null);
	/**都市表示画面フレーム*/
	public CityStateFrame mCityFrame = new CityStateFrame(750, 60, null);

	/**ターン終了ボタン*/
	private TextButton nextButton;
	/**
	 * Tag used twice: to register the button's touch area and to recognise the button in the
	 * onMouseClick and onMouseMove switches.
	 */
	final int NEXT_TAG = 99999;

	/**コンストラクタ*/
	public TacticsMapScene() {
		// ユーザの画面の解像度に対応したマップサイズを設定する(ユーザの画面の解像度とマップの広さは関係ない)
		mCellWidth = GameSystemData.getInstance().WINDOWS_WIDTH / GameSystemData.getInstance().MAP_CHIP_SIZE;
		mCellHight = GameSystemData.getInstance().WINDOWS_HIGHT / GameSystemData.getInstance().MAP_CHIP_SIZE;
		mWindowCellSize = mCellWidth * mCellHight;
		mCellSize = GameSystemData.getInstance().MAP_CHIP_SIZE;
		mMap_Width_Cells = GameSystemData.getInstance().MAP_WIDTH;
		mMap_Hight_Celss = GameSystemData.getInstance().MAP_HIGHT;
		mMaxCellSize = GameSystemData.getInstance().MAP_WIDTH * GameSystemData.getInstance().MAP_HIGHT;

		WINDOWS_WIDTH = GameSystemData.getInstance().WINDOWS_WIDTH;
		WINDOWS_HIGHT = GameSystemData.getInstance().WINDOWS_HIGHT;

		// 小画面を生成する
		attachChild(mBriefText);
		// The frames stay hidden until the touch handlers show them.
		mBriefText.setVisible(false);

		attachChild(mUnitFrame); // ユニット状態表示
		mUnitFrame.setVisible(false);

		attachChild(mCityFrame); // 都市状態表示
		mCityFrame.setVisible(false);

		nextButton = new TextButton(50, 50, 200, 50, 24, "Ｎｅｘｔ", HorizontalAlign.CENTER);
		nextButton.setTag(NEXT_TAG);
		registerTouchArea(NEXT_TAG, nextButton, this);
		attachChild(nextButton);
		// Kept hidden until setNextButton is called.
		nextButton.setVisible(false);
	}

	/**
	 * マウスイベントは実装
	 */
	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		// ユニットの情報表示終了
		mCityFrame.setVisible(false);
		// Every event hides both info frames first, so a frame stays up only while action-3 events
		// keep landing on a unit or city.
		mUnitFrame.setVisible(false);

		// ボタンのマウスカーソルを解除
		nextButton.setOnMouseFlag(false);

		// Left click: open a command scene for the current country's own unit or city.
		if (event.action == 1 && event.button == 1) {
			// クリックされたセルの番号を取得
			int cell_X = event.x / mCellSize;
			// Java evaluates left to right, giving (y / cellSize) * mapWidth, a row offset. With
			// 64-pixel cells, a 100-cell-wide map and a click at (130, 200): cell_X = 2, cell_Y =
			// 3 * 100 = 300, so the tile is mUpperLeftCellIndex + 302.
			int cell_Y = event.y / mCellSize * mMap_Width_Cells;
			int mCurrentClickTileNo = GameActivityData.getInstance().mUpperLeftCellIndex + cell_X + cell_Y;

			// 自軍ユニットをクリックした場合
			TacticsUnit unit = FindUnit.getCellOnUnit(mCurrentClickTileNo);
			// Units inside a city are skipped, so a click on a city tile falls through to the city
			// check below.
			if (unit != null && !unit.isInCity()) {
				setDrawTextOff();

				int countryID =  unit.getAffiliationCity().mCountryID;
				// A unit of another country does not return here, so the click still goes on to
				// the city test.
				if(countryID == GameActivityData.getInstance().getCurrentCountry().mID){
					mChildScene.setChildScene(new SelectTacticsUnitScene(unit));		// ユニット操作選択画面へ遷移
					nextButton.setVisible(false);
					// マップ変更
					GameActivityData.getInstance().setCenterPosition(mCurrentClickTileNo);
					return true;
				}
			}

			// 都市へクリックされた場合
			if (isCity(mCurrentClickTileNo)) {
				setDrawTextOff();
				City city = GameActivityData.getInstance().getCity(mCurrentClickTileNo);
				if (city.mCountryID == GameActivityData.getInstance().getCurrentCountry().mID) {
					mChildScene.setChildScene(new SelectTacticsCityScene(city));		// 都市操作選択画面へ遷移
					nextButton.setVisible(false);
					// マップ変更
					GameActivityData.getInstance().setCenterPosition(mCurrentClickTileNo);
					return true;
				}
				else{
					// A click on a foreign city is consumed without opening any scene.
					return true;
				}
			}
		} else if (event.action == 3) {
			// 指定されたセルの番号を取得
			int cell_X = event.x / mCellSize;
			int cell_Y = event.y / mCellSize * mMap_Width_Cells;
			int mCurrentTileNo = GameActivityData.getInstance().mUpperLeftCellIndex + cell_X + cell_Y;

			// ユニット上の場合、ユニット状態を表示
			TacticsUnit unit = FindUnit.getCellOnUnit(mCurrentTileNo);
			// No return after showing the unit frame, so a city on the same tile can also show its
			// frame.
			if (unit != null && !unit.isInCity()) {
				setDrawTextOff();
				mUnitFrame.setStateData(unit);
				mUnitFrame.setVisible(true);
			}

			// 都市上の場合、都市状態を表示
			if (isCity(mCurrentTileNo)) {
				setDrawTextOff();
				City city = GameActivityData.getInstance().getCity(mCurrentTileNo);
				mCityFrame.setStateData(city);
				mCityFrame.setVisible(true);
				// True only when a city was hit; a unit alone ends in the final return false.
				return true;
			}
		}
		else if (event.action == 1 && event.button == 3) {
			// 国の首都へカーソルを移動
			setDrawTextOff();

			City capitalCity = GameActivityData.getInstance().getCurrentCountry().getCapitalCity();
			if (capitalCity != null) {
				// City IDs double as tile indices, the same equality that isCity relies on.
				int mCurrentClickTileNo = capitalCity.mCityID;
				nextButton.setVisible(false);
				// マップ変更
				GameActivityData.getInstance().setCenterPosition(mCurrentClickTileNo);

				mChildScene.setChildScene(new SelectTacticsCityScene(capitalCity));		// 都市選択画面へ遷移
			}
			// Returns false even when the capital's city scene was opened.
			return false;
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

		// 各国家の各都市の守備隊を描く
		for(Country country : GameActivityData.getInstance().getCountryList()){
			for(City city : country.getCityList()){
				for(TacticsUnit unit : city.mUnitList){
					// Garrison units that are in a city and have no pending path are not drawn.
					if(unit.isInCity()
							&& unit.mPath.size() <= 0){
						continue;
					}
					unit.draw(pCanvas);
				}
			}
		}
	}

	/**
	 * クリックした場所が都市かをチェック
	 * @param tileNo : クリックされたセルNo
	 * @return boolean : true => 都市をクリック false => 都市以外
	 */
	public boolean isCity(int tileNo) {
		// Linear scan over every city of every country, matching the city ID against the tile
		// number.
		for(Country country : GameActivityData.getInstance().getCountryList()){
					for(City city : country.getCityList()){
						if (city.mCityID == tileNo) {
							return true;
						}
					}
			}
			return false;
	}


	/**
	 * 小画面表示
	 * @param mapResourceID
	 */
	public void setDrawText(int mapResourceID) {
		mBriefText.setResource(mapResourceID);
		mBriefText.setVisible(true);
	}

	/**
	 * 小画面表示解除
	 */
	public void setDrawTextOff() {
		mBriefText.setVisible(false);
	}

	/**
	 * ボタン押下イベント
	 */
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// 左クリックの場合
		if (event.button == 1) {
			switch (pEntity.getTag()) {
				case (NEXT_TAG): // 次へボタン
					// Handles only the left button on the Next tag; it ends the activity through a
					// new TacticsActivity instance.
					new TacticsActivity().endActivity();
					return true;
			}
		}
		return false;
	}

	/**
	 * ボタンマウス移動イベント
	 */
	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {


		// The hover highlight is set only while the button is visible, so a hidden button never
		// lights up.
		if(nextButton.isVisible()){
			switch (pEntity.getTag()) {
			case (NEXT_TAG): // 次へボタン
				nextButton.setOnMouseFlag(true);
				return true;
			}
		}
		return false;
	}

	/**
	 * ボタンマウスドラッグイベント
	 */
	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * ボタンマウスホイールイベント
	 */
	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * ボタンマウスリリースイベント
	 */
	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * 次へボタンの表示
	 */
	public void setNextButton(){
		// Called from outside this scene; this is the only place the Next button is made visible.
		nextButton.setVisible(true);
	}
}
