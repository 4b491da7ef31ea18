/*
 * Builds a scrollable list of the technologies in TechList that the given country has not yet
 * acquired, and lets the player pick one to study. setItemList creates one tagged label per
 * technology, and setView shows a window of eight of them starting at mStartIndex. The four arrow
 * buttons and the mouse wheel move that window. Hovering or clicking a label fills the shared
 * detail panel. Once a label has been clicked, the confirm button passes the chosen technology ID
 * to the country and to the parent scene.
 */
package com.hw.scene.tactics.technology;

import com.hw.constant.TechList;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.entity.scrolleBar.DownArrow;
import com.hw.entity.scrolleBar.HightDownArrow;
import com.hw.entity.scrolleBar.HightUpperArrow;
import com.hw.entity.scrolleBar.UpperArrow;
import com.hw.gameData.dao.TechnologyDao;
import com.hw.gameData.dto.Technology;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

public class BacklogTechnologyScene extends Scene implements OnMouseListener {

	private Country mCountry;

	private BoxFrame mTechFrame;

	/**
	 * Holds one label per unacquired technology, in TechList order; a label's index is its scroll
	 * position and its tag is the technology ID.
	 */
	private ArrayList<TextLabel> mTextList = new ArrayList<TextLabel>();

	/**
	 * Index of the first visible label; the scroll handlers keep it from going below 0 and only
	 * move it forward while it is below size minus 8.
	 */
	private int mStartIndex = 0;

	private int mScrolleWindowSize = 8;

	private UpperArrow mUpperArrow;

	private HightUpperArrow mHightUpperArrow;

	private DownArrow mDownArrow;

	private HightDownArrow mHightDownArrow;

	private DetailTechnologyLabel mDetailFrame;

	/**
	 * Stays hidden until the first label click, so the study action can't fire before mSelectLabel
	 * holds a technology ID.
	 */
	private TextButton mYesButton = new TextButton(30, 470, 150, 50, "研究する");

	final int YES_TAG = 62313;

	/**
	 * Technology ID of the last clicked label; while it is 0, hovering previews details and
	 * onTouchEvent may hide the detail panel.
	 */
	private int mSelectLabel;

	public BacklogTechnologyScene(Country country) {
		mCountry = country;

		int pWidth = 0;
		int pHeight = 0;
		pWidth = 200;
		pHeight = 300;
		mTechFrame = new BoxFrame(15, 150, 200, 300);

		attachChild(mTechFrame);

		// The four arrows share the frame's right edge at x=180, each 20 wide and 75 tall, stacked
		// at y 0, 75, 150 and 225 of the 300-high frame.
		mHightUpperArrow = new HightUpperArrow(pWidth - 20, 0, 20, pHeight / 4);
		registerTouchArea(mHightUpperArrow.getTag(), mHightUpperArrow, this);
		mTechFrame.attachChild(mHightUpperArrow);

		mUpperArrow = new UpperArrow(pWidth - 20, pHeight / 4, 20, pHeight / 4);
		registerTouchArea(mUpperArrow.getTag(), mUpperArrow, this);
		mTechFrame.attachChild(mUpperArrow);

		mDownArrow = new DownArrow(pWidth - 20, pHeight / 2, 20, pHeight / 4);
		registerTouchArea(mDownArrow.getTag(), mDownArrow, this);
		mTechFrame.attachChild(mDownArrow);

		mHightDownArrow = new HightDownArrow(pWidth - 20, pHeight * 3 / 4, 20,
				pHeight / 4);
		registerTouchArea(mHightDownArrow.getTag(), mHightDownArrow, this);
		mTechFrame.attachChild(mHightDownArrow);

		mDetailFrame = new DetailTechnologyLabel(GameActivityData.getInstance()
				.getCurrentCountry());
		attachChild(mDetailFrame);
		mDetailFrame.setVisible(false);

		attachChild(mYesButton);
		mYesButton.setVisible(false);
		mYesButton.setTag(YES_TAG);
		registerTouchArea(YES_TAG, mYesButton, this);

		// Runs last because the labels attach to mTechFrame and setView needs the arrows already
		// in place above them.
		setItemList();
	}

	public void setItemList() {
		mTextList.clear();

		ArrayList<Technology> item = new ArrayList<Technology>();
		for (int i = 0; i < TechList.tech.length; i++) {
			// Boxing the int lets contains compare by value against the Integer IDs in the
			// country's list.
			if (mCountry.mTechList.contains(new Integer(TechList.tech[i]))) {
				continue;
			}else{
				item.add(TechnologyDao.getInstance().getTechnology(
						TechList.tech[i]));
			}
			
		}

		
		
		// The y set here is replaced by setView, which lays out only the visible window.
		for (int i = 0; i < item.size(); i++) {

			TextLabel label = new TextLabel(10, 10 + i * 35, 160, 25,
					item.get(i).mName);
			label.setTag(item.get(i).mID);

			label.setVisible(false);

			// Any prerequisite ID missing from the country's list clears the label's select-text
			// flag, but the label is still registered and clickable.
			for (Integer id : item.get(i).mDissolveTechId) {
				if (!mCountry.mTechList.contains(id)) {
					label.setSelectTextFlag(false);
				}
			}

			mTextList.add(label);
			mTechFrame.attachChild(label);
			registerTouchArea(item.get(i).mID, label, this);
		}
		setView();
	}

	public void setView() {
		for (TextLabel entity : mTextList) {
			entity.setVisible(false);
		}

		// With mStartIndex 3 and 10 labels, indices 3 to 9 are shown at y 10, 45, … 220, and the
		// loop breaks at index 10.
		for (int i = mStartIndex, y = 0; i < mStartIndex + mScrolleWindowSize; i++, y++) {
			if (i >= mTextList.size()) {
				break;
			}
			mTextList.get(i).setPosition(10, 10 + y * 35);
			mTextList.get(i).setVisible(true);
		}
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (event.button == MouseEvent.BUTTON1) {
			if (pEntity.getTag() == mHightUpperArrow.getTag()) {
				mHightUpperArrow.setOnMouseFlag(true);

				// Pages up by eight, or snaps to 0 from positions 1 to 7; for example, 12 goes to
				// 4, then 4 goes to 0.
				if (mStartIndex > (mScrolleWindowSize - 1)) {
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
					mStartIndex--;
					setView();
				}

				return true;
			} else if (pEntity.getTag() == mDownArrow.getTag()) {
				mDownArrow.setOnMouseFlag(true);
				// With 10 labels this allows stepping only while mStartIndex is below 2; with 8 or
				// fewer labels the bound is 0 or negative, so the list never scrolls.
				if (mStartIndex < mTextList.size() - mScrolleWindowSize) {
					mStartIndex++;
					setView();
				}

				return true;
			} else if (pEntity.getTag() == mHightDownArrow.getTag()) {
				mHightDownArrow.setOnMouseFlag(true);
				// With 20 labels, a start of 0 jumps to 8 because 16 is below 12 is false? No: 8
				// is below 12, so it jumps to 8; then 16 is not below 12, so it clamps to 12, the
				// last full window.
				if (mStartIndex + mScrolleWindowSize < mTextList.size()
						- mScrolleWindowSize) {
					mStartIndex += mScrolleWindowSize;
					setView();

				} else if (mStartIndex < mTextList.size() - mScrolleWindowSize) {
					mStartIndex = mTextList.size() - mScrolleWindowSize;
					setView();
				}

				return true;
			}

			// Clearing every label first leaves at most one label marked as selected.
			for (TextLabel label : mTextList) {
				label.setSelectFlag(false);
			}
			for (TextLabel label : mTextList) {
				if (pEntity.getTag() == label.getTag()) {
					label.setSelectFlag(true);
					mDetailFrame.setVisible(true);
					mDetailFrame.setStateData(TechnologyDao.getInstance()
							.getTechnology(label.getTag()));
					mSelectLabel =pEntity.getTag();

					if (!mYesButton.isVisible()) {
						mYesButton.setVisible(true);
					}

					return true;
				}
			}
			// Reached only if no arrow or label matched; the technology chosen last is set for
			// study and reported to the parent scene.
			if (pEntity.getTag() == YES_TAG) {

					mCountry.setStudyTechnology(mSelectLabel);
					mParentScene.childSceneEndEvent(mSelectLabel);

			}

		}

		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pEntity instanceof TextLabel) {
			((TextLabel) pEntity).setOnMouseFlag(true);
			// Hover previews only until a label has been clicked; after that the panel keeps
			// showing the selected technology.
			if(mSelectLabel==0){
				mDetailFrame.setStateData(TechnologyDao.getInstance()
						.getTechnology(((TextLabel) pEntity).getTag()));
				mDetailFrame.setVisible(true);
			}
			
			return true;
		}

		// Clears all arrow highlights before re-setting the one under the cursor, so at most one
		// arrow stays highlighted.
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
		}else if(pEntity.getTag()==YES_TAG){
			mYesButton.setOnMouseFlag(true);
			return true;
		}

		return false;
	}

	@Override
	protected void Update(float pSecondsElapsed) {

	}

	@Override
	protected void draw(Graphics2D pCanvas) {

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

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		
		if(mSelectLabel==0){
			mDetailFrame.setVisible(false);
		}
		

		// Wheel scrolling applies only inside the list frame and uses the same bounds as the
		// single-step arrows.
		if (mTechFrame.contains(event.x, event.y)) {
			if (event.wheelRotation == (-1)) {
				if (mStartIndex > 0) {
					mStartIndex--;
					setView();
				}
			} else if (event.wheelRotation == (1)
					&& mStartIndex < mTextList.size() - mScrolleWindowSize) {

				mStartIndex++;
				setView();
			}
		}

		// Resets every hover flag on each event; onMouseMove sets it again for the entity it
		// reports.
		mYesButton.setOnMouseFlag(false);
		for (TextLabel label : mTextList) {
			label.setOnMouseFlag(false);
		}
		

		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);

		return false;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

}
