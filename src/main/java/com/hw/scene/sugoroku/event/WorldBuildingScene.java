/*
 * Shows the world-heritage buildings that a city's country can put up, and lets the player pick
 * one and confirm building it, as a child scene over a castle event. The constructor lays out the
 * list frame, four scroll arrows and the hidden confirmation frames, then calls setItemList.
 * setItemList turns the country's technologies into one NewBuildingLabel row per building, and
 * setView shows a 13-row window of those rows starting at mStartIndex. Left clicks scroll the
 * list, select a row or confirm, and a confirmed choice adds the facility and closes the scene
 * through mParentScene. onTouchEvent resets hover state on each event and handles wheel scrolling
 * and right-click closing.
 */
package com.hw.scene.sugoroku.event;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.entity.scrolleBar.DownArrow;
import com.hw.entity.scrolleBar.HightDownArrow;
import com.hw.entity.scrolleBar.HightUpperArrow;
import com.hw.entity.scrolleBar.UpperArrow;
import com.hw.gameData.dao.BuildingDao;
import com.hw.gameData.dao.TechnologyDao;
import com.hw.gameData.dto.Building;
import com.hw.gameData.system.GameSystemData;
import com.hw.scene.tactics.building.MenuBuiltScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.primitiv.Rectangle;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import frame.entity.composit.BriefFrame;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;

//------------------------------------------------------------------------
//
//世界遺産
//
//------------------------------------------------------------------------
public class WorldBuildingScene extends Scene implements OnMouseListener {

	/**
	 * Backdrop drawn behind everything else: z-index -1 and no outline.
	 */
	private Rectangle mBackRect;

	/**
	 * Loaded once in the constructor and drawn by draw 20 pixels below the top edge.
	 */
	private BufferedImage mTitleImage = null;

	private TextButton returnButton = new TextButton(800, 200, 200, 50, "もどる");

	/**
	 * Building rows use their building ID as their tag, so this tag, the arrow tags and
	 * YES_TAG/NO_TAG are all compared against the same tag values in the mouse handlers.
	 */
	private static final int RETURN_TAG = 88888;

	private City mCity;

	private BoxFrame mBuildingFrame;

	/**
	 * One row per offered building, in the order setItemList found them; mStartIndex and setView
	 * index into this list.
	 */
	private ArrayList<NewBuildingLabel> mBuildingTextLabel = new ArrayList<NewBuildingLabel>();

	/**
	 * Shown and hidden together with mYesNoFrame whenever the confirmation opens or closes.
	 */
	private BoxFrame mQuestionFrame = new BoxFrame(710, 550, 300, 40);

	private TextLabel mQuestionLabel;
	/**
	 * Set when a building row is clicked and read only by the YES branch of onMouseClick.
	 */
	private int mSelectBuildID;
	private BoxFrame mYesNoFrame;
	/**
	 * Index 0 is the build choice and index 1 the cancel choice; the get(0) and get(1) calls
	 * elsewhere rely on the order the constructor adds them.
	 */
	private ArrayList<TextLabel> mMenuTextLabel = new ArrayList<TextLabel>();
	final int YES_TAG = 20100;
	final int NO_TAG = 20110;

	/**
	 * mStartIndex is the first visible row. With 13 rows the last one sits at y = 40 + 12 * 35 =
	 * 460, and its 30-pixel height ends at 490, inside the 500-high frame.
	 */
	private int mStartIndex = 0;
	private int mScrolleWindowSize = 13;

	/**
	 * The plain arrows move the window by one row, and the High arrows move it by a full window of
	 * 13.
	 */
	private UpperArrow mUpperArrow;
	private HightUpperArrow mHightUpperArrow;
	private DownArrow mDownArrow;
	private HightDownArrow mHightDownArrow;
	// 簡易説明
	BriefFrame mBriefFrame = new BriefFrame(10, 10, 300, 100);

	public WorldBuildingScene(City pCity) {

		try {
			// A failed read is only printed, so mTitleImage stays null.
			mTitleImage = ImageIO.read(getClass().getResource(
					"/assets/image/line.gif"));
		} catch (IOException e) {
			e.printStackTrace();
		}

		mBackRect = new Rectangle(0, 0, GameSystemData.getInstance().WINDOWS_WIDTH,
				GameSystemData.getInstance().WINDOWS_WIDTH);
		mBackRect.mLineFlag = false;
		mBackRect.setZIndex(-1);
		this.attachChild(mBackRect);

		TextLabel citytitleLabel = new TextLabel(60, 0, 200, 50, 36, "遺産の建築",
				HorizontalAlign.LEFT);
		this.attachChild(citytitleLabel);

		returnButton.setTag(RETURN_TAG);
		// Registering under RETURN_TAG sends this button's mouse callbacks to this scene's
		// handlers.
		registerTouchArea(RETURN_TAG, returnButton, this);
		this.attachChild(returnButton);

		mCity = pCity;

		int pWidth = 0;
		int pHeight = 0;

		pWidth = 600;
		pHeight = 500;

		mBuildingFrame = new BoxFrame(150, 200, pWidth, pHeight);
		this.attachChild(mBuildingFrame);
		mBuildingFrame
				.attachChild(new TextLabel(10, 10, 200, 25, ("名前")));
		mBuildingFrame.attachChild(new TextLabel(200, 10, 150, 25,
				("必要スペース")));
		mBuildingFrame.attachChild(new TextLabel(350, 10, 150, 25,
				("維持コスト")));

		// 上矢印
		mHightUpperArrow = new HightUpperArrow(pWidth - 20, 0, 20,
				pHeight / 4);
		// The four arrows split the frame's right edge into quarters: x = 600 - 20 = 580, each 125
		// high, at y 0, 125, 250 and 375. Each registers under its own tag so onMouseClick can
		// tell them apart.
		this.registerTouchArea(mHightUpperArrow.getTag(), mHightUpperArrow,
				this);
		mBuildingFrame.attachChild(mHightUpperArrow);

		mUpperArrow = new UpperArrow(pWidth - 20, pHeight / 4, 20,
				pHeight / 4);
		this.registerTouchArea(mUpperArrow.getTag(), mUpperArrow, this);
		mBuildingFrame.attachChild(mUpperArrow);

		// 下矢印
		mDownArrow = new DownArrow(pWidth - 20, pHeight / 2, 20,
				pHeight / 4);
		this.registerTouchArea(mDownArrow.getTag(), mDownArrow, this);
		mBuildingFrame.attachChild(mDownArrow);

		mHightDownArrow = new HightDownArrow(pWidth - 20, pHeight * 3 / 4,
				20, pHeight / 4);
		this.registerTouchArea(mHightDownArrow.getTag(), mHightDownArrow,
				this);
		mBuildingFrame.attachChild(mHightDownArrow);

		// Must run after mBuildingFrame exists, because every row is attached to that frame.
		setItemList();

		mQuestionLabel = new TextLabel(0, 0, 200, 40, ("建築しますか？"));
		mQuestionFrame.attachChild(mQuestionLabel);
		this.attachChild(mQuestionFrame);
		// Stays hidden until a building row is clicked.
		mQuestionFrame.setVisible(false);

		mYesNoFrame = new BoxFrame(850, 600, 150, 70);
		this.attachChild(mYesNoFrame);
		mYesNoFrame.setVisible(false);

		TextLabel label = new TextLabel(5, 5, 140, 25, ("建てる"));
		label.setTag(YES_TAG);
		mMenuTextLabel.add(label);
		mYesNoFrame.attachChild(label);
		// The yes and no labels are registered like buttons, and their tags route clicks to the
		// switch in onMouseClick.
		this.registerTouchArea(YES_TAG, label, this);

		label = new TextLabel(5, 40, 140, 25, ("やめる"));
		label.setTag(NO_TAG);
		mMenuTextLabel.add(label);
		mYesNoFrame.attachChild(label);
		this.registerTouchArea(NO_TAG, label, this);
		this.attachChild(mBriefFrame);
		// Made visible only while hovering a building row in onMouseMove; onTouchEvent hides it
		// again on every event.
		mBriefFrame.setVisible(false);
	}

	public void setItemList() {

		mBuildingTextLabel.clear();
		ArrayList<Integer> item = new ArrayList<Integer>();

		Country country = GameActivityData.getInstance().getCountry(
				mCity.mCountryID);

		// Each technology the country holds names at most one special building ID, and it is kept
		// only if possibleWorldBuilding accepts it.
		for (Integer technologyID : country.mTechList) {
			Integer index = TechnologyDao.getInstance()
					.getTechnology(technologyID).mDissolveSpecialBuildID;
			if (GameActivityData.getInstance().possibleWorldBuilding(index)) {
				item.add(index);
			}
		}

		for (int i = 0; i < item.size(); i++) {
			// Only positive IDs become rows. Because the starting y uses i, which also counts
			// skipped entries, setView repositions the rows anyway.
			if (0 < item.get(i)) {
				NewBuildingLabel label = new NewBuildingLabel(10, 40 + i * 35,
						item.get(i));
				// A row still appears when the city lacks room but is marked through
				// setSelectTextFlag(false); for example, with mFreeArea 3 and mSpace 5 it is
				// marked, yet it can still be clicked.
				if (mCity.mFreeArea < BuildingDao.getInstance()
						.getBuilding(item.get(i)).mSpace) {
					label.setSelectTextFlag(false);
				}
				label.setTag(item.get(i));
				// Every row starts hidden, and setView decides which rows show.
				label.setVisible(false);
				mBuildingTextLabel.add(label);
				this.registerTouchArea(label.getTag(), label, this);
				mBuildingFrame.attachChild(label);
			}
		}
		setView();
	}

	// 表示件数分の表示
	public void setView() {

		// Hides every row first so rows that leave the window disappear. It then shows rows
		// mStartIndex through mStartIndex + 12, restacked at 35-pixel steps; with mStartIndex 2
		// and 20 rows it shows rows 2 to 14. It stops early at the end of the list.
		for (TextLabel entity : mBuildingTextLabel) {
			entity.setVisible(false);
		}

		int itemY = 0;

		for (int i = mStartIndex; i < mStartIndex + mScrolleWindowSize; i++) {

			if (i < mBuildingTextLabel.size()) {
				mBuildingTextLabel.get(i).setPosition(10, 40 + itemY * 35);
				mBuildingTextLabel.get(i).setVisible(true);
			} else {
				return;
			}
			itemY++;

		}
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent pOnMouseEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// Only the left button acts here; right clicks are handled in onTouchEvent.
		if (pOnMouseEvent.button == MouseEvent.BUTTON1) {

			if (pEntity.getTag() == mHightUpperArrow.getTag()) {
				mHightUpperArrow.setOnMouseFlag(true);
				// Pages up by 13, or snaps to 0 when less than a full page is above, so 20 goes to
				// 7 and then to 0.
				if (mStartIndex > mScrolleWindowSize - 1) {
					mStartIndex = mStartIndex - mScrolleWindowSize;
					setView();
				} else if (0 < mStartIndex && mStartIndex < mScrolleWindowSize) {
					mStartIndex = 0;
					setView();
				}
				return true;

			} else if (pEntity.getTag() == mUpperArrow.getTag()) {
				mUpperArrow.setOnMouseFlag(true);
				if (0 < mStartIndex) {
					mStartIndex--;
					setView();
				}
				return true;
			} else if (pEntity.getTag() == mDownArrow.getTag()) {
				mDownArrow.setOnMouseFlag(true);
				// The window never starts past size - 13, so a list of 13 or fewer rows never
				// scrolls.
				if (mStartIndex < mBuildingTextLabel.size()
						- mScrolleWindowSize) {
					mStartIndex++;
					setView();
				}
				return true;
			} else if (pEntity.getTag() == mHightDownArrow.getTag()) {
				mHightDownArrow.setOnMouseFlag(true);

				// Pages down by 13 while a full page remains, or else clamps to the last window.
				// With 30 rows, 0 goes to 13, then 13 + 13 = 26 is not below 17, so it clamps to
				// 17 and shows rows 17 to 29.
				if (mStartIndex + mScrolleWindowSize < mBuildingTextLabel
						.size() - mScrolleWindowSize) {
					mStartIndex += mScrolleWindowSize;
					setView();
				} else if (mStartIndex < mBuildingTextLabel.size()
						- mScrolleWindowSize) {
					mStartIndex = mBuildingTextLabel.size()
							- mScrolleWindowSize;
					setView();
				}

				return true;
			} else {

				// Clears every highlight first so only the clicked row stays selected.
				for (TextLabel label : mBuildingTextLabel) {
					label.setSelectFlag(false);
				}

				for (TextLabel label : mBuildingTextLabel) {
					// A row's tag is its building ID, so the tag becomes mSelectBuildID directly.
					if (pEntity.getTag() == label.getTag()) {
						label.setSelectFlag(true);
						mSelectBuildID = pEntity.getTag();
						mQuestionFrame.setVisible(true);
						mYesNoFrame.setVisible(true);
						return true;
					}
				}

				if (pOnMouseEvent.button == MouseEvent.BUTTON1
						&& pEntity.getTag() == RETURN_TAG) {

					mParentScene.setChildScene(null);

					return true;
				}

				switch (pEntity.getTag()) {
				case YES_TAG:
					// Adds the facility to the city and records the ID in the global world-build
					// list. The parent must be a BaseCastleEventScene, because of the cast that
					// reports the built name, before the scene closes itself.
					mCity.DaoFactory().addFacility(mSelectBuildID);
					GameActivityData.getInstance().mWorldBuild.add(mSelectBuildID);
					((BaseCastleEventScene) mParentScene)
							.setADVText(BuildingDao.getInstance()
									.getBuilding(mSelectBuildID).mName
									+ "を建築しました");
					mParentScene.setChildScene(null);
					
					// インフラリセット
					Country coutry = GameActivityData.getInstance().getCountry(
							mCity.mCountryID);
					coutry.mSprite_1 = false;
					coutry.mSprite_2 = false;
					coutry.mSprite_3 = false;
					coutry.mSprite_4 = false;
					
					return true;

				case NO_TAG:
					// Cancel hides the confirmation but keeps mSelectBuildID and the row highlight
					// until another row is clicked.
					mMenuTextLabel.get(1).setSelectFlag(false);
					mQuestionFrame.setVisible(false);
					mYesNoFrame.setVisible(false);
					return true;
				}
			}

		}

		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent pOnMouseEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// Hovering a building row lights it and shows the first brief text of its building, 10
		// pixels right of and below the cursor.
		if (pEntity instanceof NewBuildingLabel) {
			((TextLabel) pEntity).setOnMouseFlag(true);

			mBriefFrame.setText(BuildingDao.getInstance()
					.getBuilding(((TextLabel) pEntity).getTag()).mBrief[0]);

			mBriefFrame.setPosition(pOnMouseEvent.x + 10, pOnMouseEvent.y + 10);
			mBriefFrame.setVisible(true);
			return true;
		}

		switch (pEntity.getTag()) {
		case YES_TAG:
			mMenuTextLabel.get(0).setOnMouseFlag(true);
			return true;

		case NO_TAG:
			mMenuTextLabel.get(1).setOnMouseFlag(true);
			return true;
		}

		// All arrow highlights are cleared before one is set, so at most one arrow stays lit.
		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);

		if (pEntity.getTag() == mHightUpperArrow.getTag()) {
			mHightUpperArrow.setOnMouseFlag(true);
			return true;
		} else if (pEntity.getTag() == mUpperArrow.getTag()) {
			mUpperArrow.setOnMouseFlag(true);
			return true;
		} else if (pEntity.getTag() == mDownArrow.getTag()) {
			mDownArrow.setOnMouseFlag(true);
			return true;
		} else if (pEntity.getTag() == mHightDownArrow.getTag()) {
			mHightDownArrow.setOnMouseFlag(true);
			return true;
		} else if (pEntity.getTag() == RETURN_TAG) {
			returnButton.setOnMouseFlag(true);
			return true;
		}

		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent pOnMouseEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent pOnMouseEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent pOnMouseEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent pOnMouseEvent) {

		// Runs on every mouse event and clears hover highlights, which onMouseMove then sets again
		// for whatever is under the cursor.
		mBriefFrame.setVisible(false);
		for (TextLabel label : mBuildingTextLabel) {
			label.setOnMouseFlag(false);
		}

		for (TextLabel entity : mMenuTextLabel) {
			entity.setOnMouseFlag(false);
		}

		if (mBuildingFrame.contains(pOnMouseEvent.x, pOnMouseEvent.y)) {

			// A wheelRotation of -1 scrolls up one row and 1 scrolls down one row, each kept
			// within 0 and size - 13; other values are ignored.
			if (pOnMouseEvent.wheelRotation == -1) {
				if (mStartIndex > 0) {
					mStartIndex--;
					setView();
				}
			} else if (pOnMouseEvent.wheelRotation == 1) {
				if (mStartIndex < mBuildingTextLabel.size()
						- mScrolleWindowSize) {
					mStartIndex++;
					setView();
				}
			}
		}

		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);

		// A right click first closes an open confirmation. Only when none is open does it leave,
		// back to the castle event that opened it.
		if (pOnMouseEvent.button == MouseEvent.BUTTON3) {

			if (mYesNoFrame.isVisible()) {
				mMenuTextLabel.get(1).setSelectFlag(false);
				mQuestionFrame.setVisible(false);
				mYesNoFrame.setVisible(false);
			} else {
				mParentScene.setChildScene(null);
			}
			return true;
		}

		if (pOnMouseEvent.button == MouseEvent.BUTTON3) {
			mParentScene.setChildScene(null);
			return true;
		}
		// Every path returns true, so this scene consumes each touch event.
		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent pOnMouseEvent) {
		return false;
	}

	@Override
	protected void Update(float pSecondsElapsed) {
	}

	@Override
	protected void draw(Graphics2D pCanvas) {
		// The source and destination rectangles are the same size, so the image is copied unscaled
		// and shifted down 20 pixels.
		pCanvas.drawImage(mTitleImage, 0, 20, mTitleImage.getWidth(),
				20 + mTitleImage.getHeight(), 0, 0, mTitleImage.getWidth(),
				mTitleImage.getHeight(), null);
	}

	/**
	 * One 480x30 list row holding three child labels at x 0, 200 and 350. With the row placed at x
	 * 10, these line up with the frame's name, space and cost headers.
	 */
	public class NewBuildingLabel extends TextLabel {

		private TextLabel name;
		private TextLabel space;
		private TextLabel cost;

		public NewBuildingLabel(float pX, float pY, int build) {
			super(pX, pY, 480, 30);

			// For an ID of 0 or below, no child labels are created.
			if (0 < build) {
				setStateData(BuildingDao.getInstance().getBuilding(build));
			}

		}

		public void setStateData(Building build) {
			// 名前の登録
			name = new TextLabel(0, 0, 200, 30, 18, build.mName,
					HorizontalAlign.LEFT);
			this.attachChild(name);

			// スペース
			space = new TextLabel(200, 0, 150, 30, 18,
					Integer.toString(build.mSpace));
			this.attachChild(space);

			cost = new TextLabel(350, 0, 150, 30, 18,
					Integer.toString(build.mBuildingCost[0]));
			this.attachChild(cost);
		}

		@Override
		public void setSelectTextFlag(boolean selectTextFlag) {
			// Passes the flag on to all three columns so the whole row is marked, not just the row
			// label.
			super.setSelectTextFlag(selectTextFlag);
			name.setSelectTextFlag(selectTextFlag);
			space.setSelectTextFlag(selectTextFlag);
			cost.setSelectTextFlag(selectTextFlag);
		}

	}

}
