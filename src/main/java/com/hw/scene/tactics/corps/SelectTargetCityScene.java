/*
 * Shows the cities that belong to countries other than the one owning the given unit's home city,
 * and lets the player pick one as a target. The constructor lays out a full-window background and
 * a scrollable frame, then setItemList builds one hidden label per city and setView shows a window
 * of up to ten of them starting at mStartIndex. Arrow clicks, the mouse wheel and hover events all
 * move or highlight through that same index. A left click on a city hands its ID to the owning
 * SelectActionList, and a right click closes the scene without a choice.
 */
package com.hw.scene.tactics.corps;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextLabel;
import com.hw.entity.scrolleBar.DownArrow;
import com.hw.entity.scrolleBar.HightDownArrow;
import com.hw.entity.scrolleBar.HightUpperArrow;
import com.hw.entity.scrolleBar.UpperArrow;
import com.hw.gameData.system.GameSystemData;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.primitiv.Rectangle;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.Graphics2D;

/**
 * 選択したユニットの対象となる他国の都市を選択する.
 * 
 */
public class SelectTargetCityScene extends Scene implements OnMouseListener {


	/**
	 * Scene notified through childSceneEndEvent with the chosen city's ID.
	 */
	private SelectActionList selectActionScene;
	private Rectangle mBackGround;
	private int mUnitID;

	/* 一覧表示 */
	private BoxFrame mCityFrame;
	/**
	 * One label per candidate city, in the order setItemList collected them; mStartIndex and the
	 * scroll controls move over indices into this list.
	 */
	private ArrayList<TextLabel> mTextList = new ArrayList<TextLabel>();
	/**
	 * Index of the first visible label; each scroll handler keeps it from 0 up to the list size
	 * minus one, so the last window may show a single row.
	 */
	private int mStartIndex = 0;
	/**
	 * Rows shown at once; rows sit 35 px apart from y 40, so ten 30 px rows end at 40 + 9 * 35 +
	 * 30 = 385, inside the 400 px frame.
	 */
	private int mScrolleWindowSize = 10;

	/* スクロールバー */
	private UpperArrow mUpperArrow;
	private HightUpperArrow mHightUpperArrow;
	private DownArrow mDownArrow;
	private HightDownArrow mHightDownArrow;

	public SelectTargetCityScene(int mID, SelectActionList selectActionList) {

		this.selectActionScene = selectActionList;
		// 背景
		mBackGround = new Rectangle(0, 0, GameSystemData.getInstance().WINDOWS_WIDTH,
				GameSystemData.getInstance().WINDOWS_HIGHT);
		mBackGround.mLineFlag = false;
		attachChild(mBackGround);

		this.mUnitID = mID;
		// ウィンドウサイズ
		int pWidth = 0;
		int pHeight = 0;
		// 対象都市名表示ウィンドウ作成.
		{
			pWidth = 300;
			pHeight = 400;
			mCityFrame = new BoxFrame(360, 100, pWidth, pHeight);
			attachChild(mCityFrame);

			// The four arrows split the frame's right-hand 20 px strip into quarters: with height
			// 400 they start at y 0, 100, 200 and 300. Each is registered under its own tag with
			// this scene as listener, which is how the mouse handlers tell them apart.
			mHightUpperArrow = new HightUpperArrow(pWidth - 20, 0, 20, (int) (pHeight / 4));
			registerTouchArea(mHightUpperArrow.getTag(), mHightUpperArrow, this);
			mCityFrame.attachChild(mHightUpperArrow);

			mUpperArrow = new UpperArrow(pWidth - 20, (int) (pHeight / 4), 20,
					(int) (pHeight / 4));
			registerTouchArea(mUpperArrow.getTag(), mUpperArrow, this);
			mCityFrame.attachChild(mUpperArrow);

			mDownArrow = new DownArrow(pWidth - 20, (int) (pHeight / 2), 20, (int) (pHeight / 4));
			registerTouchArea(mDownArrow.getTag(), mDownArrow, this);
			mCityFrame.attachChild(mDownArrow);

			mHightDownArrow = new HightDownArrow(pWidth - 20, (int) (pHeight * 3 / 4), 20,
					(int) (pHeight / 4));
			registerTouchArea(mHightDownArrow.getTag(), mHightDownArrow, this);
			mCityFrame.attachChild(mHightDownArrow);

			// Labels are built only after the frame exists, since they are attached to mCityFrame.
			setItemList();

		}

	}

	public void setItemList() {

		mTextList.clear();
		{
			/* ラベル */
			mCityFrame.attachChild(new TextLabel(10, 10, 270, 25, "対象都市"));

			ArrayList<Integer> cityList = new ArrayList<Integer>();

			// Country of the unit's home city; every city whose country ID differs from it becomes
			// a candidate, so all other countries' cities are listed and none of the unit's own
			// country.
			int cityID = GameActivityData.getInstance().getUnit(mUnitID).getAffiliationCity().mCityID;
			int countryID = GameActivityData.getInstance().getCity(cityID).mCountryID;
					
			for (Country country : GameActivityData.getInstance().getCountryList()) {
				for (City city : country.getCityList()) {
					if (city.mCountryID != countryID) {
						cityList.add(city.mCityID);
					}
				}
			}

			for (int i = 0; i < cityList.size(); i++) {

				TextLabel label = new TextLabel(10, 40 + i * 35, 260, 30, 15, GameActivityData
						.getInstance().getCity(cityList.get(i)).mCityName);
				// The city ID doubles as the label's tag, which onMouseClick passes unchanged to
				// the parent scene.
				label.setTag(cityList.get(i));
				// Labels start hidden; setView decides which ones show.
				label.setVisible(false);
				mTextList.add(label);
				registerTouchArea(label.getTag(), label, this);
				mCityFrame.attachChild(label);

			}
			setView();
		}

	}

	public void setView() {

		// Every label is hidden first so rows scrolled out of the window do not stay drawn.
		for (TextLabel entity : mTextList) {
			entity.setVisible(false);
		}

		int offset = 0;
		int i = mStartIndex;
		while (i < mStartIndex + mScrolleWindowSize) {
			if (i >= mTextList.size()) {
				break;
			}
			// Labels are moved to their row slot instead of keeping their creation position: with
			// mStartIndex 3 the label at index 3 goes to y 40 and index 4 to y 75.
			mTextList.get(i).setPosition(10, 40 + offset * 35);
			mTextList.get(i).setVisible(true);
			offset++;
			i++;
		}
	}

	@Override
	protected void Update(float pSecondsElapsed) {
	}

	@Override
	protected void draw(Graphics2D pCanvas) {
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		// Only button 1 acts here; any other button returns true with no change.
		if (event.button == 1) {
			if (pEntity.getTag() == mHightUpperArrow.getTag()) {
				// 上スクロールバー
				mHightUpperArrow.setOnMouseFlag(true);

				// Page up: from 13 it goes to 3, from anything between 1 and 9 it snaps to 0, and
				// at 0 nothing happens.
				if (mStartIndex > mScrolleWindowSize - 1) {
					mStartIndex -= mScrolleWindowSize;
					setView();
				} else if (mStartIndex > 0 && mStartIndex < mScrolleWindowSize) {
					mStartIndex = 0;
					setView();
				}
				return true;
			} else if (pEntity.getTag() == mUpperArrow.getTag()) {
				mUpperArrow.setOnMouseFlag(true);
				if (mStartIndex > 0) {
					mStartIndex -= 1;
					setView();
				}
				return true;
			} else if (pEntity.getTag() == mDownArrow.getTag()) {
				mDownArrow.setOnMouseFlag(true);
				// A single step down stops once the first visible row is the last item, so
				// scrolling can leave one row on screen.
				if (mStartIndex < mTextList.size() - 1) {
					mStartIndex += 1;
					setView();
				}
				return true;
			} else if (pEntity.getTag() == mHightDownArrow.getTag()) {
				mHightDownArrow.setOnMouseFlag(true);
				// Page down moves only when the new start stays below the list size: with 25
				// cities, 0 goes to 10, 10 goes to 20, and 20 stays because 30 is not below 25.
				if (mStartIndex + mScrolleWindowSize < mTextList.size()) {
					mStartIndex += mScrolleWindowSize;
					setView();
				}
				return true;
			}

			// Clearing every label's selection before marking the clicked one keeps at most one
			// city shown as selected.
			for (TextLabel label : mTextList) {
				label.setSelectFlag(false);
			}

			for (TextLabel label : mTextList) {
				if (pEntity.getTag() == label.getTag()) {
					label.setSelectFlag(true);
					// メニューリストへ遷移
					selectActionScene.childSceneEndEvent(pEntity.getTag());
					break;
				}
			}
		}

		return true;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		// Hovering a city label highlights it and returns before the arrow flags are touched.
		if (pEntity instanceof TextLabel) {
			((TextLabel) pEntity).setOnMouseFlag(true);
			return true;
		}

		// スクロールバー
		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);

		if (pEntity.getTag() == mHightUpperArrow.getTag()) {
			// 一番上にスクロールバー
			mHightUpperArrow.setOnMouseFlag(true);
			return true;
		} else if (pEntity.getTag() == mUpperArrow.getTag()) {
			// 上スクロールバー
			mUpperArrow.setOnMouseFlag(true);
			return true;
		} else if (pEntity.getTag() == mDownArrow.getTag()) {
			// 下スクロールバー
			mDownArrow.setOnMouseFlag(true);
			return true;
		} else if (pEntity.getTag() == mHightDownArrow.getTag()) {
			// 一番下スクロールバー
			mHightDownArrow.setOnMouseFlag(true);
			return true;
		}

		// Moves over anything else are reported as unhandled.
		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {

		// Closing works by clearing the parent's child scene; no city is reported in this case.
		if (event.button == 3) {
			// 右クリックでキャンセル
			mParentScene.setChildScene(null);
			return true;
		}
		// Hover flags on the city labels are reset on each touch event that is not a right click.
		for (TextLabel label : mTextList) {
			label.setOnMouseFlag(false);
		}

		// 一覧のリストについてスクロール処理.
		if (mCityFrame.contains(event.x, event.y)) {
			if (event.wheelRotation == -1) {
				// スクロール
				if (mStartIndex > 0) {
					mStartIndex -= 1;
					setView();
				}
			} else if (event.wheelRotation == 1) {
				// スクロール
				if (mStartIndex < mTextList.size() - 1) {
					mStartIndex += 1;
					setView();
				}
			}
		}

		// スクロールバー
		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);

		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}
}
