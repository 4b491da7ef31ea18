/*
 * Lets the player dismiss one general stationed in a city. The constructor builds a heading, a
 * scrollable table frame with column headers and four scroll arrows, a return button, a hidden
 * message frame and a hidden two-item confirm menu, then fills the table from the city's units.
 * Clicking a row shows the confirmation; 解雇する removes the matching unit through the city's DAO,
 * refreshes the parent's general list and enters a finished state in which a left click closes the
 * scene. キャンセル hides the prompt, while もどる or a right click closes the scene. Every clickable
 * entity is told apart by its tag.
 */
package com.hw.scene.tactics.general;

import com.hw.data.country.City;
import com.hw.data.unit.GeneralUnit;
import com.hw.data.unit.TacticsUnit;
import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextButton;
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
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.Graphics2D;

/**
 * 武将解雇シーン.
 * 
 */
public class DisEmployedScene extends Scene implements OnMouseListener {
	/**
	 * City whose units are listed and from whose unit list the dismissal is made.
	 */
	private City mCity;

	private Rectangle mBackRect;

	/* 表示フレーム */
	private BoxFrame mMilitaryFrame;
	/**
	 * General picked in the table and awaiting confirmation; null until a row is clicked and again
	 * after キャンセル.
	 */
	private GeneralUnit mUnitGeneral;

	/* メッセージフレーム */
	public AdvTextFrame mMessageFrame = new AdvTextFrame();

	/* メニューフレーム */
	public BoxFrame mMenuFrame;
	public ArrayList<TextLabel> mMenuTextLabel = new ArrayList<TextLabel>();

	/* 解雇・キャンセルメニュー */
	final int YES_TAG = 331000;
	final int RETURN_TAG = 332500;
	/* もどる */
	final int RETURN_LABEL_TAG = 85100;
	/**
	 * Closes the scene without dismissing anyone.
	 */
	private TextButton returnButton = new TextButton(600, 50, 200, 50, "もどる");

	/* 一覧表示 */
	private ArrayList<GeneralLabel> mTextList = new ArrayList<GeneralLabel>();
	private int mStartIndex = 0;
	/**
	 * Eight rows 40 px apart from y 40 fit the 590 px frame: the last row starts at 40 + 7 * 40 =
	 * 320.
	 */
	private int mScrolleWindowSize = 8;

	/* スクロールバー */
	private UpperArrow mUpperArrow;
	private HightUpperArrow mHightUpperArrow;
	private DownArrow mDownArrow;
	private HightDownArrow mHightDownArrow;

	/**
	 * Set once a dismissal is done; from then on entity clicks and moves are ignored and
	 * onTouchEvent closes the scene on a left click.
	 */
	private boolean mEndFlag = false;

	public DisEmployedScene(final City pCity) {
		this.mCity = pCity;
		// 背景
		mBackRect = new Rectangle(0, 0, GameSystemData.getInstance().WINDOWS_WIDTH,
				GameSystemData.getInstance().WINDOWS_WIDTH);
		mBackRect.mLineFlag = false;
		mBackRect.setZIndex(-1);
		attachChild(mBackRect);

		TextLabel label = new TextLabel(50, 50, 200, 50, 26, "誰を解雇しますか？");
		attachChild(label);

		// 軍隊表示フレーム
		int pWidth = 0;
		int pHeight = 0;
		{
			pWidth = 1000;
			pHeight = 590;
			mMilitaryFrame = new BoxFrame(10, 150, pWidth, pHeight);
			attachChild(mMilitaryFrame);

			/* ラベル */
			mMilitaryFrame.attachChild(new TextLabel(10, 10, 200, 25, "名前"));//  名前
			mMilitaryFrame.attachChild(new TextLabel(220, 10, 80, 25, "賃金"));//  賃金
			mMilitaryFrame.attachChild(new TextLabel(300, 10, 80, 25, "ＬＶ"));//  LV
			mMilitaryFrame.attachChild(new TextLabel(380, 10, 150, 25, "行動回数"));//  行動回数
			mMilitaryFrame.attachChild(new TextLabel(530, 10, 80, 25, "攻撃力"));//  腕力
			mMilitaryFrame.attachChild(new TextLabel(610, 10, 80, 25, "防御力"));//  防御力

			// The arrows split the frame's right-hand 20 px strip into quarters; with height 590
			// integer division gives 147 px each, starting at y 0, 147, 295 and 442.
			mHightUpperArrow = new HightUpperArrow(pWidth - 20, 0, 20, (int) (pHeight / 4));
			registerTouchArea(mHightUpperArrow.getTag(), mHightUpperArrow, this);
			mMilitaryFrame.attachChild(mHightUpperArrow);

			mUpperArrow = new UpperArrow(pWidth - 20, (int) (pHeight / 4), 20,
					(int) (pHeight / 4));
			registerTouchArea(mUpperArrow.getTag(), mUpperArrow, this);
			mMilitaryFrame.attachChild(mUpperArrow);

			mDownArrow = new DownArrow(pWidth - 20, (int) (pHeight / 2), 20, (int) (pHeight / 4));
			registerTouchArea(mDownArrow.getTag(), mDownArrow, this);
			mMilitaryFrame.attachChild(mDownArrow);

			mHightDownArrow = new HightDownArrow(pWidth - 20, (int) (pHeight * 3 / 4), 20,
					(int) (pHeight / 4));
			registerTouchArea(mHightDownArrow.getTag(), mHightDownArrow, this);
			mMilitaryFrame.attachChild(mHightDownArrow);

		}

		// 戻るボタン
		returnButton.setTag(RETURN_LABEL_TAG);
		registerTouchArea(RETURN_LABEL_TAG, returnButton, this);
		attachChild(returnButton);

		/* メッセージ */
		attachChild(mMessageFrame);
		// The message and the confirm menu stay hidden until a general row is clicked.
		mMessageFrame.setVisible(false);

		// メニューフレーム
		{
			float x = 700;
			float y = 440;
			float width = 150;
			float height = 75;

			mMenuFrame = new BoxFrame(x, y, width, height);
			this.attachChild(mMenuFrame);
			mMenuFrame.setVisible(false);
			/* 解雇 */
			label = new TextLabel(5, 5, 140, 25, "解雇する");
			// Each menu item's tag is also its touch-area key, matched by the switch in
			// onMouseClick.
			label.setTag(YES_TAG);
			mMenuTextLabel.add(label);
			mMenuFrame.attachChild(label);
			registerTouchArea(YES_TAG, label, this);
			/* キャンセル */
			label = new TextLabel(5, 40, 140, 25, "キャンセル");
			label.setTag(RETURN_TAG);
			mMenuTextLabel.add(label);
			mMenuFrame.attachChild(label);
			registerTouchArea(RETURN_TAG, label, this);
		}

		// Rows are built last because they attach to mMilitaryFrame, created above.
		setItemList(pCity);

	}

	public void setItemList(City pCity) {

		mTextList.clear();
		ArrayList<GeneralUnit> item = new ArrayList<GeneralUnit>();

		// One row per unit in the city, taking each unit's general; the general ID becomes the
		// row's tag and touch-area key.
		for (TacticsUnit unit : pCity.mUnitList) {
			item.add(unit.mUnitGeneral);
		}

		for (int i = 0; i < item.size(); i++) {
			GeneralLabel label = new GeneralLabel(10, 40 + i * 40, item.get(i));
			label.setTag(item.get(i).mGeneralID);
			label.setVisible(false);
			mTextList.add(label);
			mMilitaryFrame.attachChild(label);
			registerTouchArea(item.get(i).mGeneralID, label, this);
		}

		setView();
	}

	public void setView() {
		for (TextLabel entity : mTextList) {
			entity.setVisible(false);
		}

		int offset = 0;
		int i = mStartIndex;
		while (i < mStartIndex + mScrolleWindowSize) {
			if (i >= mTextList.size()) {
				break;
			}
			// Rows move into their slot: with mStartIndex 2 the item at index 2 goes to y 40 and
			// index 3 to y 80.
			mTextList.get(i).setPosition(10, 40 + offset * 40);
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

		// After a dismissal, no click on an entity is handled here.
		if (mEndFlag) {
			return false;
		}

		if (event.button == 1) {
			if (pEntity.getTag() == mHightUpperArrow.getTag()) {
				// 上スクロールバー
				mHightUpperArrow.setOnMouseFlag(true);

				// Page up: from 11 it goes to 3, from anything between 1 and 7 it snaps to 0, and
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
				// A single step down stops once the first visible row is the last item, so one row
				// may remain on screen.
				if (mStartIndex < mTextList.size() - 1) {
					mStartIndex += 1;
					setView();
				}
				return true;
			} else if (pEntity.getTag() == mHightDownArrow.getTag()) {
				mHightDownArrow.setOnMouseFlag(true);
				// With 20 generals, page down goes 0 to 8, 8 to 16, and 16 stays because 24 is not
				// below 20.
				if (mStartIndex + mScrolleWindowSize < mTextList.size()) {
					mStartIndex += mScrolleWindowSize;
					setView();
				}
				return true;
			}

			// Hover and selection are cleared on every row before the click is handled, keeping at
			// most one row selected.
			for (GeneralLabel label : mTextList) {
				label.setOnMouseFlag(false);
				label.setSelectFlag(false);
			}

			// Clicking a row only asks for confirmation; nothing in the city changes until 解雇する is
			// clicked.
			if (pEntity instanceof GeneralLabel) {
				((GeneralLabel) pEntity).setSelectFlag(true);
				mUnitGeneral = ((GeneralLabel) pEntity).mGeneral;
				mMessageFrame.setText(mUnitGeneral.mName + "を解雇してもよいですか？");
				mMessageFrame.setVisible(true);
				mMenuFrame.setVisible(true);
				return true;
			}

			switch (pEntity.getTag()) {

				case YES_TAG:
					// Finds the unit whose general matches the picked one and passes the unit's
					// own ID, not the general ID, to the city DAO's deadUnit.
					for (int i = 0; i < mCity.mUnitList.size(); i++) {
						if (mUnitGeneral.mGeneralID == mCity.mUnitList.get(i).mUnitGeneral.mGeneralID) {
							mMenuTextLabel.get(0).setSelectFlag(true);
							mCity.DaoFactory().deadUnit(mCity.mUnitList.get(i).mID);
							mMessageFrame.setText(mUnitGeneral.mName + "を解雇しました");
							mMessageFrame.setVisible(true);
							// The finished state begins here; the cast below requires the parent
							// to be a SelectGeneralMenuScene, whose general list is refreshed to
							// reflect the dismissal.
							mEndFlag = true;

							((SelectGeneralMenuScene) mParentScene).mGeneralListFrame.refresh();
						}
					}
					return true;

				case RETURN_TAG:
					// Cancel forgets the choice and hides the prompt and menu, leaving the table
					// as it was.
					mUnitGeneral = null;

					mMenuFrame.setVisible(false);
					mMessageFrame.setVisible(false);

					for (GeneralLabel label : mTextList) {
						label.setOnMouseFlag(false);
					}

					return true;

				case RETURN_LABEL_TAG:
					// Closing works by clearing the parent's child scene.
					mParentScene.setChildScene(null);
					return true;

				default:
					return false;
			}
		}

		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (mEndFlag) {
			return false;
		}

		// Hovering a general row highlights it and returns before menu or arrow handling.
		if (pEntity instanceof GeneralLabel) {
			((GeneralLabel) pEntity).setOnMouseFlag(true);
			return true;
		}

		// ボタン
		switch (pEntity.getTag()) {
			// Both menu items were created as TextLabel, so the cast holds for these two tags.
			case YES_TAG:
				((TextLabel) pEntity).setOnMouseFlag(true);
				return true;

			case RETURN_TAG:
				((TextLabel) pEntity).setOnMouseFlag(true);
				return true;

			case RETURN_LABEL_TAG:
				returnButton.setOnMouseFlag(true);
				return true;

			default:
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
				return false;
		}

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

		/* 終了画面でボタンクリックで戻る */
		if (mEndFlag && event.button == 1) {
			mParentScene.setChildScene(null);
			return true;
		}

		// Hover flags on rows, menu items and the return button are reset on each touch event.
		for (GeneralLabel label : mTextList) {
			label.setOnMouseFlag(false);
		}

		for (TextLabel label : mMenuTextLabel) {
			label.setOnMouseFlag(false);
		}
		returnButton.setOnMouseFlag(false);

		// 一覧のリストについてスクロール処理.
		if (mMilitaryFrame.contains(event.x, event.y)) {
			// The wheel scrolls one row per notch only while the cursor is inside the table frame,
			// with the same limits as the single-step arrows.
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

		// A right click closes the scene even while the confirmation is showing; the flag resets
		// and wheel handling above still run first.
		if (event.button == 3) {
			// 右クリックで元の画面へ
			mParentScene.setChildScene(null);
			return true;
		}

		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	/**
	 * Row entity for one general: an 880 px wide label whose child labels sit under the column
	 * headers at x 10, 220, 300, 380, 530 and 610.
	 */
	public class GeneralLabel extends TextLabel {

		public GeneralUnit mGeneral;

		public GeneralLabel(int pX, int pY, GeneralUnit general) {
			super(pX, pY, 880, 30);

			// With a null general the row has no child labels and mGeneral stays null.
			if (general != null) {
				mGeneral = general;

				setStateData(general);
			}
		}

		public void setStateData(GeneralUnit general) {
			this.attachChild(new TextLabel(10, 0, 200, 25, 18, general.mName, HorizontalAlign.LEFT));//  名前
			this.attachChild(new TextLabel(220, 0, 80, 25, 18, Integer.toString(general.mCost),
					HorizontalAlign.CENTER));// 賃金
			this.attachChild(new TextLabel(300, 0, 80, 25, 18, Integer.toString(general.mLV),
					HorizontalAlign.CENTER));// LV
			this.attachChild(new TextLabel(380, 0, 150, 25, 18,
					Integer.toString(general.mActionCount), HorizontalAlign.CENTER));// 行動回数
			this.attachChild(new TextLabel(530, 0, 80, 25, 18, Integer.toString(general.mProwess),
					HorizontalAlign.CENTER));// 攻撃力
			this.attachChild(new TextLabel(610, 0, 80, 25, 18, Integer.toString(general.mRection),
					HorizontalAlign.CENTER));// 防御力
		}
	}

}
