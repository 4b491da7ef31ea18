/*
 * Shows a city's facilities as a scrollable list of name and level rows, with four arrow buttons
 * along the right edge and mouse-wheel scrolling. setBuildingData builds one hidden row per
 * facility and then calls setView, which shows up to 17 rows starting at mStartIndex. Every scroll
 * path changes mStartIndex and then calls setView again. A left click on a row marks it selected
 * and hands its facility ID to the frame listener. Arrow highlights are set by the move handler
 * and cleared on each touch event.
 */
package com.hw.scene.tactics.city;

import com.hw.data.country.City;
import com.hw.entity.primitiv.TextLabel;
import com.hw.entity.scrolleBar.DownArrow;
import com.hw.entity.scrolleBar.HightDownArrow;
import com.hw.entity.scrolleBar.HightUpperArrow;
import com.hw.entity.scrolleBar.UpperArrow;
import com.hw.gameData.dao.BuildingDao;
import com.hw.gameData.format.Institution;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.frame.BaseFrame;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

/** 都市の施設リスト*/
public class BuildingSummaryFrame extends BaseFrame implements OnMouseListener{
	/**施設リスト*/
	private ArrayList<TextLabel> mTextList = new ArrayList<TextLabel>();
	/**テキストの表示開始リスト番号*/
	private int mStartIndex = 0;
	/**スクロールウィンドウサイズ*/
	private int mScrolleWindowSize = 17;
	/**上矢印*/
	private UpperArrow mUpperArrow;
	/**高速上矢印*/
	private HightUpperArrow mHightUpperArrow;
	/**下矢印*/
	private DownArrow mDownArrow;
	/**高速下矢印*/
	private HightDownArrow mHightDownArrow;

	/** コンストラクタ
	 * @param pX
	 * @param pY
	 * @param pWidth
	 * @param pHeight */
	public BuildingSummaryFrame(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);

		// The four arrows split the frame height into quarters inside a 20-pixel strip at the
		// right edge. Each is registered by its own tag, and the mouse handlers tell them apart by
		// comparing tags.
		mHightUpperArrow = new HightUpperArrow(pWidth - 20, 0, 20, pHeight / 4);
		registerTouchArea(mHightUpperArrow.getTag(), mHightUpperArrow, this);
		attachChild(mHightUpperArrow);

		mUpperArrow = new UpperArrow(pWidth - 20, pHeight / 4, 20, pHeight / 4);
		registerTouchArea(mUpperArrow.getTag(), mUpperArrow, this);
		attachChild(mUpperArrow);

		mDownArrow = new DownArrow(pWidth - 20, pHeight / 2, 20, pHeight / 4);
		registerTouchArea(mDownArrow.getTag(), mDownArrow, this);
		attachChild(mDownArrow);

		mHightDownArrow = new HightDownArrow(pWidth - 20, pHeight * 3
				/ 4, 20, pHeight / 4);
		registerTouchArea(mHightDownArrow.getTag(), mHightDownArrow, this);
		attachChild(mHightDownArrow);

		// Column headers sit at y=10, so data rows start at y=40 below them.
		attachChild(new TextLabel(0, 10, 180, 25, "名前"));
		attachChild(new TextLabel(190, 10, 50, 25, "Lv"));
	}

	/**施設リストの設定
	 * @param city */
	public void setBuildingData(City city) {
		for (int i=0; i<city.mFacility.size(); i++) {
			// The starting position here is overwritten by setView. The tag is the facility ID,
			// which a click later returns. Rows are appended to mTextList, so a second call adds
			// to the existing rows rather than replacing them.
			BuildingLabel label = new BuildingLabel(10, 40 + i * 35, city.mFacility.get(i));
			label.setTag(city.mFacility.get(i).mID);
			label.setVisible(false);
			mTextList.add(label);
			attachChild(label);
		}
		setView();
	}

	/**施設リストの表示*/
	public void setView(){
		// Every row is hidden first, so rows that have scrolled out of the window do not stay
		// visible.
		for(TextLabel entity:mTextList){
			entity.setVisible(false);
		}

		// h is the slot within the window. For example, with 25 rows and mStartIndex=3, rows 3 to
		// 19 are shown at y=40 through y=600. The loop also stops at the end of the list.
		for (int i = mStartIndex,h=0; i < mStartIndex + mScrolleWindowSize && i < mTextList.size(); i++,h++) {
			mTextList.get(i).setPosition(10, 40 + h * 35);
			mTextList.get(i).setVisible(true);
		}
	}

	/**マウスクリックイベント*/
	@Override
	public boolean onMouseClick(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if(pEntity.getTag() == mHightUpperArrow.getTag()){
			mHightUpperArrow.setOnMouseFlag(true);
			// Fast up moves back one full page of 17 rows. A start of 20 becomes 3, a start of 10
			// snaps to 0, and a start of 0 does nothing.
			if (mStartIndex > mScrolleWindowSize - 1) {
				mStartIndex = mStartIndex - mScrolleWindowSize;
				setView();
			} else if (mStartIndex > 0 && mStartIndex < mScrolleWindowSize) {
				mStartIndex = 0;
				setView();
			}
			return true;
		}
		else if(pEntity.getTag() == mUpperArrow.getTag()){
			mUpperArrow.setOnMouseFlag(true);
			if (mStartIndex > 0) {
				mStartIndex = mStartIndex - 1;
				setView();
			}
			return true;
		}
		else if(pEntity.getTag() == mDownArrow.getTag()){
			mDownArrow.setOnMouseFlag(true);
			// Single-step down lets mStartIndex reach size-1, so the last row can be scrolled to
			// the top. With an empty list nothing moves.
			if (mStartIndex < mTextList.size() - 1) {
				mStartIndex = mStartIndex + 1;
				setView();
			}
			return true;
		}
		else if(pEntity.getTag() == mHightDownArrow.getTag()){
			mHightDownArrow.setOnMouseFlag(true);
			// Fast down jumps only when a row exists at start+17. With 30 rows, a start of 0
			// becomes 17 and rows 17 to 29 are shown. From 17, 34<30 is false, so it stays.
			if ((mStartIndex + mScrolleWindowSize) < mTextList.size()) {
				mStartIndex = mStartIndex + mScrolleWindowSize;
				setView();
			}
			return true;
		}
		// 左クリック
		if(event.button == 1){
			// All selection flags are cleared first, so at most one row stays selected. A left
			// click that matches no row tag falls through and returns false.
			for (TextLabel label : mTextList) {
				label.setSelectFlag(false);
			}
			for (TextLabel label : mTextList) {
				if (pEntity.getTag() == label.getTag()) {
					label.setSelectFlag(true);
					Integer id = label.getTag();
					mOnFrameListener.frameCallback(id);
					return true;
				}
			}
		}
		return false;
	}

	/**マウスムーブのイベント*/
	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Every arrow highlight is reset before the one under the cursor is set, so moving from
		// one arrow to another leaves only one highlighted.
		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);
		if(pEntity.getTag() == mHightUpperArrow.getTag()){
			mHightUpperArrow.setOnMouseFlag(true);
			return true;
		}
		else if(pEntity.getTag() == mUpperArrow.getTag()){
			mUpperArrow.setOnMouseFlag(true);
			return true;
		}
		else if(pEntity.getTag() == mDownArrow.getTag()){
			mDownArrow.setOnMouseFlag(true);
			return true;
		}
		else if(pEntity.getTag() == mHightDownArrow.getTag()){
			mHightDownArrow.setOnMouseFlag(true);
			return true;
		}
		return false;
	}

	/**マウスドラッグのイベント*/
	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**マウスホイールのイベント*/
	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**マウスリリースのイベント*/
	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		// The wheel scrolls only while the pointer is inside the frame. It uses the same limits as
		// the single-step arrows.
		if(contains(event.x, event.y)){
		    // ホイール上回転
		    if(event.wheelRotation == -1){
		        if(mStartIndex >0) {
		            mStartIndex--;
		            setView();
		        }
		    }
		    // ホイール下回転
		    else if(event.wheelRotation == 1){
		        if(mStartIndex < mTextList.size() - 1){
		            mStartIndex++;
		            setView();
		        }
		    }
		}

		// Each touch event clears the hover flags on every row and arrow. The event is never
		// consumed, because the method always returns false.
		for (TextLabel label : mTextList) {
			label.setOnMouseFlag(false);
		}
		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);

		return false;
	}

	/**施設一覧のテキストラベル */
	public class BuildingLabel extends TextLabel {

		/**名前*/
		private TextLabel name;
		/**Lv*/
		private TextLabel lv;

		/**
		 * コンストラクタ
		 */
		public BuildingLabel(float pX, float pY, Institution build) {
			// Each row is 380 wide. A null facility leaves the row without name or level labels.
			super(pX, pY, 380, 30);
			if(build!=null){
				setStateData(build);
			}
		}


		/**施設リスト用テキストラベル設定*/
		public void setStateData(Institution build){
			// The name comes from BuildingDao by mBuildID. The level text sits at x=200, under the
			// "Lv" header.
			attachChild(name = new TextLabel(0, 0, 200, 25, 18, BuildingDao.getInstance().getBuilding(build.mBuildID).mName, HorizontalAlign.LEFT));
			attachChild(lv = new TextLabel(200, 0, 80, 25, 18, Integer.toString(build.getLevel())));
		}
	}
}
