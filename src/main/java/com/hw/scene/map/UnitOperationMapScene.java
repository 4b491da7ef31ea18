/*
 * Edits the movement route of one unit on the map and reports the chosen destination back to the
 * scene that opened it. Each left click extends the route from the last waypoint to the clicked
 * tile with an A* search. The new segment is put at the front of the unit's mPath, so index 0
 * holds the final destination. mStartLocation is a stack of waypoints used to undo the latest
 * segment. After every change setTurnButtonText re-estimates how many turns the route takes. OK
 * keeps the edited path, Cancel restores the path copied at construction, and Clear empties it; OK
 * and Cancel then pass the destination, or -1 for none, to callbackScene.childSceneEndEvent.
 */
package com.hw.scene.map;

import com.hw.constant.map.MapCellType;
import com.hw.constant.system.MathCell;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.unit.TacticsUnit;
import com.hw.entity.primitiv.TextButton;
import com.hw.gameData.dao.MilitaryWeponDao;
import com.hw.gameData.system.GameSystemData;
import com.hw.logic.astar.AStarLogic;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class UnitOperationMapScene extends Scene implements OnMouseListener {

	// 画像描画
	private BufferedImage mNGImage = null;
	/**
	 * Screen pixel position where the not-allowed mark is drawn, taken from the rejected click.
	 */
	private Point mNGImagePoint = new Point();

	/** 操作ユニット */
	private TacticsUnit mUnit;
	/** OKボタン */
	private TextButton mOKButton;					// OKボタン
	private static final int OK_TAG = 9999999;    // OKボタンタグ

	/** 戻るボタン */
	private TextButton mCancelButton;				// 戻るボタン
	private static final int CHANGE_TAG = 8888888;	// 戻るボタンタグ

	/** クリアボタン */
	private TextButton mClearButton;				// クリアボタン
	private static final int CLEAR_TAG = 7777777;	// クリアボタンタグ

	/**開始地点*/
	private ArrayList<Integer> mStartLocation = new ArrayList<Integer>();
	/**
	 * Element-by-element copy of the unit's path at entry, so Cancel can restore it after mPath
	 * has been changed.
	 */
	private ArrayList<Integer> mOldPath = new ArrayList<Integer>();
	/**障害物チェックフラグ*/
	private boolean mObstacleFlag = false;
	/** 障害物チェックフラグ描画回数 */
	private int mObstacleMarkDrawCount = 0;

	// マップの状態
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

	public TextButton mTurnButton;
	public Scene callbackScene;
	/**
	 * Set by a left click and cleared by OK, Cancel, Clear or an action-2 undo, so each left click
	 * allows at most one action-2 undo.
	 */
	public	boolean clickFlag = false;

	public UnitOperationMapScene(Scene callbackScene, TacticsUnit unit) {

		// 障害物チェック画像読み込み
		try {
			// If the read throws IOException, the trace is printed and mNGImage stays null.
			mNGImage = ImageIO.read(this.getClass().getResource("/assets/image/NG.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}

		mUnit = unit;

		// マップの設定
		mCellWidth = GameSystemData.getInstance().WINDOWS_WIDTH / GameSystemData.getInstance().MAP_CHIP_SIZE;
		mCellHight = GameSystemData.getInstance().WINDOWS_HIGHT / GameSystemData.getInstance().MAP_CHIP_SIZE;
		mWindowCellSize = mCellWidth * mCellHight;
		mCellSize = GameSystemData.getInstance().MAP_CHIP_SIZE;
		mMap_Width_Cells = GameSystemData.getInstance().MAP_WIDTH;
		mMap_Hight_Celss = GameSystemData.getInstance().MAP_HIGHT;
		mMaxCellSize = GameSystemData.getInstance().MAP_WIDTH * GameSystemData.getInstance().MAP_HIGHT;

		WINDOWS_WIDTH = GameSystemData.getInstance().WINDOWS_WIDTH;
		WINDOWS_HIGHT = GameSystemData.getInstance().WINDOWS_HIGHT;

		// 親シーンの保持
		this.callbackScene = callbackScene;

		// OKボタンを生成
		mOKButton = new TextButton(850, 50, 150, 40, "決定");
		mOKButton.setTag(OK_TAG);
		registerTouchArea(OK_TAG, mOKButton, this);
		attachChild(mOKButton);

		// 戻るボタンを生成
		mCancelButton = new TextButton(850, 100, 150, 40, "キャンセル");
		mCancelButton.setTag(CHANGE_TAG);
		registerTouchArea(CHANGE_TAG, mCancelButton, this);
		attachChild(mCancelButton);

		// クリアボタンを生成
		mClearButton = new TextButton(850, 150, 150, 40, "クリア");
		mClearButton.setTag(CLEAR_TAG);
		registerTouchArea(CLEAR_TAG, mClearButton, this);
		attachChild(mClearButton);

		// The first waypoint is the unit's current tile when it has no route, otherwise the head
		// of its existing route, so new segments extend the old destination.
		if(mUnit.mPath.isEmpty()){
			mStartLocation.add(mUnit.mCurrentLocation);
		}
		else{
			mStartLocation.add(mUnit.mPath.get(0));
		}

		// 操作前の軌道
		for(Integer i : mUnit.mPath){
			mOldPath.add(i);
		}

		mTurnButton = new TextButton(50, 50, 200, 50);
		attachChild(mTurnButton);
		// Fills in the turn estimate for the route already present at entry.
		setTurnButtonText();
	}

	/**
	 * マウスイベントは実装
	 */
	@Override
	public boolean onTouchEvent(OnMouseEvent event) {

		mOKButton.setOnMouseFlag(false);
		mCancelButton.setOnMouseFlag(false);
		mClearButton.setOnMouseFlag(false);
		if (event.action == 1 && event.button == 1) {
			clickFlag = true;
			// クリックされたセルの番号を取得
			int cell_X = event.x / mCellSize;
			int cell_Y = event.y / mCellSize * mMap_Width_Cells;
			// Same tile-index formula as the tactics map: upper-left index + column + row * map
			// width.
			int mCurrentClickTileNo = GameActivityData.getInstance().mUpperLeftCellIndex + cell_X + cell_Y;

			// 侵入不可
			if (isNotGoToTileCheck(mCurrentClickTileNo)) {
				mNGImagePoint.setLocation(event.x, event.y);
				mObstacleFlag = true;
				return true;
			}

			if(mStartLocation.get(mStartLocation.size() - 1) == mCurrentClickTileNo){
				return true;
			}

			// The search runs from the latest waypoint to the clicked tile using the unit's
			// equipage.
			AStarLogic astar = new AStarLogic(mUnit.getEquipage(), mStartLocation.get(mStartLocation.size() - 1), mCurrentClickTileNo);
			boolean gotoFlag = astar.calcAStarStart();
			if(gotoFlag && !astar.getPath().isEmpty()){
				// パスの取得
				mUnit.mPath.addAll(0, astar.getPath());
				mStartLocation.add(mCurrentClickTileNo);
				setTurnButtonText();
			}
			else{
				// No route found: show the not-allowed mark instead of changing the path.
				mNGImagePoint.setLocation(event.x, event.y);
				mObstacleFlag = true;
			}

			return true;
		}

		else if (event.action == 2 && event.modifiers == 16) {
			// Action-2 events with modifiers 16 undo only once after each left click, because the
			// flag is cleared here.
			if(clickFlag){
				clickFlag = false;
				// 直前に追加した経路を取り消す
				if(mStartLocation.size() > 1){
					int resetIndex = mStartLocation.get(mStartLocation.size() - 2);
					mStartLocation.remove(mStartLocation.size() - 1);
					while(true){
						if(mUnit.mPath.get(0) == resetIndex){
							break;
						}
						mUnit.mPath.remove(0);

						if(mUnit.mPath.isEmpty()){
							break;
						}
					}
				}
				setTurnButtonText();
				return true;
			}
		}
		else if (event.action == 1 && event.button == 3) {
			// Same undo as above, for a right click.
			if(mStartLocation.size() > 1){
				int resetIndex = mStartLocation.get(mStartLocation.size() - 2);
				mStartLocation.remove(mStartLocation.size() - 1);
				while(true){
					if(mUnit.mPath.get(0) == resetIndex){
						break;
					}
					mUnit.mPath.remove(0);
					if(mUnit.mPath.isEmpty()){
						break;
					}
				}
			}
			setTurnButtonText();
			return true;
		}

		return false;
	}

	/**
	 * 侵入することができないセルをチェック
	 * @param mCurrentClickTileNo
	 * @return  true => 侵入不可 false => 侵入可能
	 */
	private boolean isNotGoToTileCheck(int mCurrentClickTileNo) {

		// The last waypoint counts as blocked, so it can never be a new destination.
		if(mCurrentClickTileNo == mStartLocation.get(mStartLocation.size() - 1)){
			return true;
		}

		int cellType = GameActivityData.getInstance().mFieldCells.get(mCurrentClickTileNo).getMapCellType();
		// Obstacle value 2 for this equipage marks the tile as impassable.
		if (MapCellType.getObstacle(mUnit.getEquipage(), cellType) == 2) {
			return true;
		}
		return false;
	}

	public void setTurnButtonText(){

		// Works from the end of the list, which holds the steps nearest the start. It takes
		// moveCount cells per step and subtracts totalCost / moveCount from the remaining actions;
		// a new turn is counted whenever a step starts with full actions. Example: 2 actions,
		// moveCount 3, 7 cells of cost 1. Step 1 gives turn 1 and leaves 2 - 1 = 1 action. Step 2
		// leaves 0, which resets to 2. Step 3 gives turn 2 with a single cell (1 / 3 = 0). Result:
		// 2.
		if(!mUnit.mPath.isEmpty()){
			ArrayList<Integer> mapCellTypeList = new ArrayList<Integer>();
			for(Integer cellIndex : mUnit.mPath){
				int mapCellType = MapCellType.getMapCellType(GameActivityData.getInstance().mFieldCells.get(cellIndex).mChipIndex);;
				mapCellTypeList.add(mapCellType);
			}

			int activeCount =  mUnit.getActionCount();
			int moveCount = 1;
			int totalCost = 0;
			int turnCount = 0;

			// Without equipage the unit moves one cell per step.
			if(mUnit.getEquipage() > 0){
				moveCount = MilitaryWeponDao.getInstance().getMilitaryWepon(mUnit.getEquipage()).mMove;
			}

			while(!mapCellTypeList.isEmpty()){
				totalCost = 0;
				// ターンのはじめはターン数を増やす
				if(activeCount == mUnit.getActionCount()){
					turnCount++;
				}

				// 1ターンにおける移動量分だけループ
				for(int i=0; i < moveCount ; i++){
					if(mapCellTypeList.isEmpty()){
						break;
					}
					int mapCellType = mapCellTypeList.remove(mapCellTypeList.size()-1);
					totalCost += MapCellType.getCellCost(mUnit.getEquipage(),mapCellType);
				}

				activeCount -= (totalCost / moveCount);

				// ターンを超えて移動する場合、活動量を現在活動量に設定
				if(activeCount <= 0){
					// Running out of actions starts the next turn with the full action count.
					activeCount = mUnit.getActionCount();
				}
			}

			mTurnButton.setText("移動ターン数：" + turnCount);
		}
		else{
			mTurnButton.setText("移動ターン数：" + 0 );
		}

	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	@Override
	protected void Update(float pSecondsElapsed) {
	}

	/**
	 * マップ描画
	 */
	@Override
	protected void draw(Graphics2D pCanvas) {
		// 各国家の各都市の守備隊を描く
		for(Country country : GameActivityData.getInstance().getCountryList()){
			for(City city : country.getCityList()){
				for(TacticsUnit unit : city.mUnitList){
					unit.draw(pCanvas);
				}
			}
		}

		// The unit being edited is circled with a thick 64-pixel ring at its current tile.
		Point unitPoint = MathCell.indexToMousePoint(mUnit.mCurrentLocation);
		// 操作ユニットを円で囲む
		pCanvas.setStroke(new BasicStroke(5));
		pCanvas.drawOval(unitPoint.x, unitPoint.y, 64, 64);

		// 侵入不可マークを一定回数描画する
		pCanvas.setStroke(new BasicStroke(1));
		if(mObstacleFlag){
			mObstacleMarkDrawCount++;
			// The counter runs from 1 to 9 before the flag clears, and the image is still drawn on
			// that last frame, so the mark shows for nine frames.
			if(mObstacleMarkDrawCount > 8){
				mObstacleMarkDrawCount = 0;
				mObstacleFlag = false;
			}
			pCanvas.drawImage(mNGImage, mNGImagePoint.x, mNGImagePoint.y, null);
		}
	}

	/**
	 * ボタンクリックイベント
	 */
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// 左クリックの場合
		if (event.button == 1) {
			mOKButton.setOnMouseFlag(false);
			mCancelButton.setOnMouseFlag(false);
			switch (pEntity.getTag()) {
				case (OK_TAG): // OK ボタン
					clickFlag = false;
					mOKButton.setSelectFlag(true);
					// The route's head, its final destination, becomes the unit's target and is
					// returned; -1 means there is no route.
					if(!mUnit.mPath.isEmpty()){
						mUnit.setTargetPoint(mUnit.mPath.get(0));
						callbackScene.childSceneEndEvent(mUnit.mPath.get(0));	// 親シーンへ戻る
					}
					else{
						callbackScene.childSceneEndEvent(-1);	// 親シーンへ戻る
					}
					return true;
				case (CHANGE_TAG): // キャンセルボタン
					clickFlag = false;
					mCancelButton.setSelectFlag(true);
					// The edited list is emptied, and the unit's path field is then pointed at the
					// saved copy.
					mUnit.mPath.clear();
					mUnit.mPath = mOldPath;

					if(!mUnit.mPath.isEmpty()){
						mUnit.setTargetPoint(mUnit.mPath.get(0));
						callbackScene.childSceneEndEvent(mUnit.mPath.get(0));	// 親シーンへ戻る
					}
					else{
						callbackScene.childSceneEndEvent(-1);	// 親シーンへ戻る
					}
					return true;

				case (CLEAR_TAG): // クリアボタン
					clickFlag = false;
					// The route restarts from the unit's current tile with a single waypoint.
					mUnit.mPath.clear();
					mStartLocation.clear();
					mStartLocation.add(mUnit.mCurrentLocation);
					setTurnButtonText();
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

		mOKButton.setOnMouseFlag(false);
		mCancelButton.setOnMouseFlag(false);
		// All three hover flags are cleared, then only the TextButton under the pointer is lit.
		mClearButton.setOnMouseFlag(false);
		if (pEntity instanceof TextButton) {
			((TextButton) pEntity).setOnMouseFlag(true);
			return true;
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
}
