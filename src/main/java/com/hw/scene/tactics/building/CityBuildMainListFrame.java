/*
 * Shows a scrolling table of cities, one row per city, with five column headers and four scroll
 * arrows stacked along the right edge. refresh rebuilds the children and touch areas, setCityList
 * adds one hidden row per city tagged with its city ID, and setView shows up to mScrolleWindowSize
 * rows starting at mStartIndex. Arrow clicks in onMouseClick and wheel steps in onTouchEvent move
 * mStartIndex and call setView again. A left click on a row selects it and passes its city ID to
 * mOnFrameListener, while onMouseMove and onTouchEvent set and clear hover flags.
 */
package com.hw.scene.tactics.building;

import com.hw.data.country.City;
import com.hw.entity.primitiv.TextLabel;
import com.hw.entity.scrolleBar.DownArrow;
import com.hw.entity.scrolleBar.HightDownArrow;
import com.hw.entity.scrolleBar.HightUpperArrow;
import com.hw.entity.scrolleBar.UpperArrow;
import com.hw.gameData.dao.BuildingDao;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.frame.BaseFrame;
import com.brideza.entity.frame.OnFrameListener;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.Graphics2D;

public class CityBuildMainListFrame extends BaseFrame implements OnMouseListener{

	/** ウィンドウに表示するリスト保持配列 */
	private ArrayList<TextLabel> mTextList = new ArrayList<TextLabel>();
	
	/** 表示開始位置保持変数。 */
	private int mStartIndex = 0;
	
	/** ウィンドウに表示可能な項目数。 */
	private int mScrolleWindowSize = 17;
	
	/**
	 * The arrows are kept as fields so refresh can register them again and so click and move
	 * handlers can match an entity by tag.
	 */
	private UpperArrow mUpperArrow;
	private HightUpperArrow mHightUpperArrow;
	private DownArrow mDownArrow;
	private HightDownArrow mHightDownArrow;
	
	public CityBuildMainListFrame(float pX, float pY, float pWidth,
			float pHeight) {
		super(pX, pY, pWidth, pHeight);
		// Each arrow is 20 wide at x = pWidth - 20 and a quarter of the height tall; with pHeight
		// 400 they sit at y 0, 100, 200 and 300.
		mHightUpperArrow = new HightUpperArrow(pWidth - 20, 0, 20, pHeight / 4);
		registerTouchArea(mHightUpperArrow.getTag(), mHightUpperArrow, this);
		attachChild(mHightUpperArrow);
		mUpperArrow = new UpperArrow(pWidth - 20, pHeight / 4, 20, pHeight / 4);
		registerTouchArea(mUpperArrow.getTag(), mUpperArrow, this);
		attachChild(mUpperArrow);
		mDownArrow = new DownArrow(pWidth - 20, pHeight / 2, 20, pHeight / 4);
		registerTouchArea(mDownArrow.getTag(), mDownArrow, this);
		attachChild(mDownArrow);
		mHightDownArrow = new HightDownArrow(pWidth - 20, pHeight * 3 / 4, 20, pHeight / 4);
		registerTouchArea(mHightDownArrow.getTag(), mHightDownArrow, this);
		attachChild(mHightDownArrow);

		// The header x positions line up with the column offsets used in
		// CityBuildLabel.setStateData.
		attachChild(new TextLabel(10f, 10f, 180f, 25f, "名前"));
		attachChild(new TextLabel(200f, 10f, 80f, 25f, "スペース"));
		attachChild(new TextLabel(290f, 10f, 80f, 25f, "建物数"));
		attachChild(new TextLabel(380f, 10f, 200f, 25f, "建築中の建物"));
		attachChild(new TextLabel(590f, 10f, 100f, 25f, "生産"));
	}

	/**
	 * onMouseClick calls frameCallback on this listener when a row is clicked; the four-argument
	 * constructor does not assign it.
	 */
	public CityBuildMainListFrame(float pX, float pY, float pWidth, float pHeight, OnFrameListener pOnFrameListener) {
		this(pX, pY, pWidth, pHeight);
		mOnFrameListener = pOnFrameListener;
	}
	
	public void refresh(ArrayList<City> pCity) {
		// Clearing drops the arrows and column headers too, so they are registered and attached
		// again below. mStartIndex is kept, but pulled back to the last item when the new list is
		// shorter.
		clearTouchAreas();
		detachChildren();
		registerTouchArea(mHightUpperArrow.getTag(), mHightUpperArrow, this);
		attachChild(mHightUpperArrow);
		registerTouchArea(mUpperArrow.getTag(), mUpperArrow, this);
		attachChild(mUpperArrow);
		registerTouchArea(mDownArrow.getTag(), mDownArrow, this);
		attachChild(mDownArrow);
		registerTouchArea(mHightDownArrow.getTag(), mHightDownArrow, this);
		attachChild(mHightDownArrow);

		attachChild(new TextLabel(10f, 10f, 180f, 25f, "名前"));
		attachChild(new TextLabel(200f, 10f, 80f, 25f, "スペース"));
		attachChild(new TextLabel(290f, 10f, 80f, 25f, "建物数"));
		attachChild(new TextLabel(380f, 10f, 200f, 25f, "建築中の建物"));
		attachChild(new TextLabel(590f, 10f, 100f, 25f, "生産"));
	
		mTextList.clear();
		// Example: mStartIndex 20 with a new list of 5 cities becomes 4; an empty list gives
		// max(0, -1) = 0.
		if (mStartIndex > pCity.size() - 1) {
			mStartIndex = Math.max(0, pCity.size() - 1);
		}
		setCityList(pCity);
	}
	
	/**
	 * Appends to mTextList and the children without clearing them, which is why refresh clears
	 * first. The label tag and the touch-area key are both mCityID, which lets onMouseClick find
	 * the row by tag.
	 */
	public void setCityList(ArrayList<City> pCity) {
		for (int i = 0; i < pCity.size(); i++) {
			CityBuildLabel label = new CityBuildLabel(10, 10 + i * 35, 700, 25, pCity.get(i));
			label.setTag(pCity.get(i).mCityID);
			label.setVisible(false);
			mTextList.add(label);
			attachChild(label);
			registerTouchArea(pCity.get(i).mCityID, label, this);
		}
		setView();
	}

	/**
	 * Hides every row, then shows the indices mStartIndex to mStartIndex + 16 at y = 50 + counter
	 * * 35. With 10 rows and mStartIndex 3, rows 3 to 9 appear at y 50 to 260, and the loop
	 * returns when the list ends.
	 */
	public void setView() {
		for (TextLabel label : mTextList) {
			label.setVisible(false);
		}
		int counter = 0;
		for (int i = mStartIndex; i < mStartIndex + mScrolleWindowSize; i++) {
			if (i >= mTextList.size()) {
				return;
			}
			mTextList.get(i).setPosition(10, 50 + counter * 35);
			mTextList.get(i).setVisible(true);
			counter++;
		}
	}
	
	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public class CityBuildLabel extends TextLabel {

		public CityBuildLabel(float pX, float pY, float pWidth, float pHeight,
				City city) {
			super(pX, pY, pWidth, pHeight);
			if (null != city) {
				setStateData(city);
			}
		}

		/**
		 * The construction and progress columns appear only when mBuildingID is above 0. Progress
		 * reads current/complete, for example 30/100, until the current points reach the
		 * completion points, and then the fixed completed text is shown.
		 */
		public void setStateData(City city) {
			attachChild(new TextLabel(0f, 0f, 180f, 25f, 18, city.mCityName));
			attachChild(new TextLabel(200f, 0f, 80f, 25f, 18, Integer.toString(city.mFreeArea)));
			attachChild(new TextLabel(290f, 0f, 80f, 25f, 18, Integer.toString(city.mFacility.size())));
			if (city.mBuildingID > 0) {
				attachChild(new TextLabel(380f, 0f, 200f, 25f, 18, BuildingDao.getInstance().getBuilding(city.mBuildingID).mName + ":Lv" + city.mBuildLv));
				if (city.mCurrentBuildPoint < city.mCompBuildPoint) {
					attachChild(new TextLabel(590f, 0f, 100f, 25f, 18, city.mCurrentBuildPoint + "/" + city.mCompBuildPoint));
				} else {
					attachChild(new TextLabel(590f, 0f, 100f, 25f, 18, "完成"));
				}
			}
		}
	}

	@Override
	public void Update(float pSecondsElapsed) {

	}

	@Override
	public void draw(Graphics2D pCanvas) {
		
	}
	
	/**
	 * Does nothing while the frame is hidden. The arrows are checked before the rows, and each
	 * arrow branch returns true even when the index does not move.
	 */
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (!isVisible()) {
			return false;
		}
		if (pEntity.getTag() == mHightUpperArrow.getTag()) {
			mHightUpperArrow.setOnMouseFlag(true);
			// Page up: 20 becomes 3, and any start from 1 to 16 becomes 0, so the index never goes
			// negative.
			if (mStartIndex > mScrolleWindowSize - 1) {
				mStartIndex -= mScrolleWindowSize;
				setView();
			} else if(mStartIndex > 0 && mStartIndex < mScrolleWindowSize) {
				mStartIndex = 0;
				setView();
			}
			return true;
		} else if(pEntity.getTag() == mUpperArrow.getTag()) {
			mUpperArrow.setOnMouseFlag(true);
			if (mStartIndex > 0) {
				mStartIndex --;
				setView();
			}
			return true;
		} else if(pEntity.getTag() == mDownArrow.getTag()) {
			mDownArrow.setOnMouseFlag(true);
			// Stepping down stops at the last item, so that item can end up as the only visible
			// row.
			if (mStartIndex < mTextList.size() - 1) {
				mStartIndex++;
				setView();
			}
			return true;
		} else if(pEntity.getTag() == mHightDownArrow.getTag()) {
			mHightDownArrow.setOnMouseFlag(true);
			// Page down moves only while a full page remains ahead: with 40 rows, 20 becomes 37,
			// and 37 stays because 54 is not below 40.
			if (mStartIndex + mScrolleWindowSize < mTextList.size()) {
				mStartIndex += mScrolleWindowSize;
				setView();
			}
			return true;
		}
		// Clearing every selection flag first leaves at most one row selected.
		if(event.button == 1) {
			for (TextLabel label : mTextList) {
				label.setSelectFlag(false);
			}
			for (TextLabel label : mTextList) {
				if (pEntity.getTag() == label.getTag()) {
					label.setSelectFlag(true);
					Integer id = (Integer)label.getTag();
					mOnFrameListener.frameCallback(id);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// A TextLabel returns early, so the arrow flags below keep their previous state while the
		// pointer is over a row.
		if (pEntity instanceof TextLabel) {
			TextLabel label = (TextLabel) pEntity;
			label.setOnMouseFlag(true);
			return true;
		}

		// Resetting all four arrows first leaves at most one arrow highlighted.
		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);

		if (pEntity.getTag() == mHightUpperArrow.getTag()) {
			mHightUpperArrow.setOnMouseFlag(true);
			return true;
		} else if(pEntity.getTag() == mUpperArrow.getTag()) {
			mUpperArrow.setOnMouseFlag(true);
			return true;
		} else if(pEntity.getTag() == mDownArrow.getTag()) {
			mDownArrow.setOnMouseFlag(true);
			return true;
		} else if(pEntity.getTag() == mHightDownArrow.getTag()) {
			mHightDownArrow.setOnMouseFlag(true);
			return true;
		}
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * Wheel scrolling works only inside the frame, one row per step, within the same bounds as the
	 * single-step arrows. It then clears every row and arrow hover flag on each call and always
	 * returns false.
	 */
	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		if (contains(event.x, event.y)) {
			if (event.wheelRotation == -1) {
				if (mStartIndex > 0) {
					mStartIndex--;
					setView();
				}
			} else if (event.wheelRotation == 1) {
				if (mStartIndex < mTextList.size() - 1) {
					mStartIndex++;
					setView();
				}
			}
		}
		
		for (TextLabel label : mTextList) {
			label.setOnMouseFlag(false);
		}
		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);
		return false;
	}
}
