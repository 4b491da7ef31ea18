/*
 * Draws the sugoroku board layer and every country's sugoroku character from the shared activity
 * data, and manages two brief panels that the constructor attaches hidden. When this scene is the
 * child of StrategyMapScene, that scene calls setDrawText and setDrawTextOff for the map-resource
 * brief. The scene's own touch handler sends a right click into the selection scene set through
 * setSelectSugorokuScene. On a move it shows the sugoroku brief whenever the hovered cell is a
 * sugoroku square.
 */
package com.hw.scene.map;

import com.hw.constant.map.SugorokuCellType;
import com.hw.constant.system.MathCell;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.Country;
import com.hw.data.map.SugorokuCell;
import com.hw.gameData.system.GameSystemData;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;

import frame.entity.composit.MapResourceBrief;
import frame.entity.composit.SugorokuBrief;

import java.awt.Graphics2D;
import java.util.List;

public class SugorokuMapScene extends Scene implements OnMouseListener{

	//-------------------------------
	//	すごろくマス選択シーン
	//-------------------------------
	public Scene mSelectSugorokuScene;
	//-------------------------------
	//	マップブリーフ
	//-------------------------------
	public MapResourceBrief mBriefText = new MapResourceBrief();
	//-------------------------------
	//	すごろくブリーフ
	//-------------------------------
	public SugorokuBrief mSugorokuBriefText = new SugorokuBrief();

	private int mCellSize 		 = 0;
	private int mCellWidth  	 = 0;
	private int mCellHight  	 = 0;
	private int mWindowCellSize  = 0;
	private int mMap_Width_Cells = 0;
	private int mMap_Hight_Celss = 0;
	private int mMaxCellSize     = 0;


	/********************************/
	/*	コンストラクタ				*/
	/********************************/
	public SugorokuMapScene() {
		// Sizes are copied once from GameSystemData; mCellWidth and mCellHight are the window size
		// in whole cells.
		mCellWidth 	 	= GameSystemData.getInstance().WINDOWS_WIDTH / GameSystemData.getInstance().MAP_CHIP_SIZE;
		mCellHight  	= GameSystemData.getInstance().WINDOWS_HIGHT / GameSystemData.getInstance().MAP_CHIP_SIZE;
		mWindowCellSize = mCellWidth * mCellHight;
		mCellSize 		= GameSystemData.getInstance().MAP_CHIP_SIZE;
		mMap_Width_Cells = GameSystemData.getInstance().MAP_WIDTH;
		mMap_Hight_Celss = GameSystemData.getInstance().MAP_HIGHT;
		mMaxCellSize     = GameSystemData.getInstance().MAP_WIDTH * GameSystemData.getInstance().MAP_HIGHT;


		//----------------------------------------
		//	ブリーフの管理
		//----------------------------------------
		// マップ上のレソースの説明
		attachChild(mBriefText);
		// Both briefs start hidden and appear only through setDrawText or setSugorokuDrawText.
		mBriefText.setVisible(false);
		// すごろくの説明のブリーフ
		attachChild(mSugorokuBriefText);
		mSugorokuBriefText.setVisible(false);
	}

	/**
	 * This is the target of a player's right click; until this method is called the field is null,
	 * and that null is what setChildScene receives.
	 */
	public void setSelectSugorokuScene(Scene scene ){
		mSelectSugorokuScene = scene;
	}

	/***********************************************/
	/*	指定セルのすごろくセル情報を取得           */
	/***********************************************/
	public SugorokuCell getSugorokuCellData( int index ){
		// The index goes straight to the shared list, so it must be a valid position in
		// mSugorokuCells.
		return GameActivityData.getInstance().mSugorokuCells.get(index);
	}

	/*********************************************/
	/*  レソースの説明の表示処理				  */
	/*********************************************/
	public void setDrawText( int mapResourceID ) {
		// Shows only the resource brief; the sugoroku brief keeps its current visibility.
		mBriefText.setResource(mapResourceID);
		mBriefText.setVisible(true);
	}

	/**************************************************/
	/*	レソースの説明を表示しない　					*/
	/**************************************************/
	public void setDrawTextOff() {
		// Hides both briefs, whereas setSugorokuTextOff hides only the sugoroku one.
		mBriefText.setVisible(false);
		mSugorokuBriefText.setVisible(false);
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {

		//---------------------------
		//	右クリック
		//---------------------------
		if( event.button == 3 ){
			// プレイヤー以外はクリックを無視する
			if (! GameActivityData.getInstance().getCurrentCountry().isPlayer() ){
				// Every right click returns before the move handling below, whether or not the
				// current country is the player.
				return false;
			}
			// すごろくマス選択に移行する
			GameActivityData.getInstance().setCenterPosition( GameActivityData.getInstance().getCurrentCountry().mSugorokuChar.getPosition() );
			setChildScene(mSelectSugorokuScene);

			return false;
		}

		// マウス移動時はすごろくの説明を一旦消す
		if ( event.action == 3) {
			// Each move hides the sugoroku brief first, so it stays up only while the pointer
			// rests on a sugoroku square.
			setSugorokuTextOff();
		}

		//---------------------------------
		// マウス位置のすごろくマスを判定
		//---------------------------------
		if ( event.action == 3  ) {
			// マップセルの行、列を抽出
			int cellID = MathCell.mouseToIndex(event.x,event.y);
			// cellID from MathCell.mouseToIndex is used without a size check, so it must lie
			// within mSugorokuCells.
			int chipID = GameActivityData.getInstance().mSugorokuCells.get(cellID).mChipIndex;

			//----------------------------------------
			// すごろくで使用する場合のブリーフを表示
			//----------------------------------------
			if ( SugorokuCellType.isSugorokuMasu(chipID)	 	) {
				// On a sugoroku square both briefs are hidden, including any resource brief, then
				// only the sugoroku brief is shown and true is returned. Other squares return
				// false and leave the resource brief as it is.
				setDrawTextOff();
				setSugorokuDrawText( chipID );
				return true;
			}else {
				return false;
			}
		}

		return false;

	}

	/***************************************/
	/*	すごろく表示をする					*/
	/***************************************/
	public void setSugorokuDrawText( int pChipID ) {
		mSugorokuBriefText.setResource(pChipID);
		mSugorokuBriefText.setVisible(true);
	}

	/***************************************/
	/*	すごろく表示をしない				*/
	/***************************************/
	public void setSugorokuTextOff(){
		mSugorokuBriefText.setVisible(false);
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
		List<SugorokuCell> mSugorokuCells = GameActivityData.getInstance().mSugorokuCells;

		// mSugorokuCellsのdraw
		if (mCellWidth < mMap_Width_Cells ) {
			// Uses the same row-major window walk as StrategyMapScene: it draws only when the
			// window is narrower than the map, and it skips cells whose mChipIndex is -1.
			for(int i=0; i < mWindowCellSize; i++){
				if ( mSugorokuCells.get(GameActivityData.getInstance().mUpperLeftCellIndex+(((i/mCellWidth)*mMap_Width_Cells)+(i%mCellWidth))).mChipIndex != -1) {
					mSugorokuCells.get(GameActivityData.getInstance().mUpperLeftCellIndex+(((i/mCellWidth)*mMap_Width_Cells)+(i%mCellWidth))).draw(pCanvas, (i%mCellWidth)*mCellSize, (i/mCellWidth)*mCellSize );
				}
			}
		}

		//----------------------------------------
		//	すごろくキャラの描画
		//----------------------------------------
		for(Country country : GameActivityData.getInstance().getCountryList() ){
			// Characters are painted after the board so they appear over it; each country's
			// mSugorokuChar is drawn whatever its position.
			country.mSugorokuChar.draw(pCanvas);
		}
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

}
