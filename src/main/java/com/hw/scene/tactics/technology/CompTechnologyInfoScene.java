/*
 * Shows the technologies the given country already has as a read-only scrollable list with a
 * detail panel. setItemList builds one label per ID in the country's mTechList, and setView shows
 * eight of them starting at mStartIndex. The four arrows and the mouse wheel move that window with
 * the same bounds. Clicking a label marks it as selected and shows its details; unlike the study
 * screen, nothing is confirmed or reported.
 */
package com.hw.scene.tactics.technology;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.BoxFrame;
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

public class CompTechnologyInfoScene extends Scene implements OnMouseListener {

	private BoxFrame mTechFrame;

	/**
	 * Holds labels in the same order as mCountry.mTechList, with each label's tag set to its
	 * technology ID.
	 */
	private ArrayList<TextLabel> mTextList = new ArrayList<TextLabel>();

	/**
	 * First visible label index, kept at or above 0 and moved forward only while it is below size
	 * minus 8.
	 */
	private int mStartIndex = 0;

	private int mScrolleWindowSize = 8;

	private UpperArrow mUpperArrow;

	private HightUpperArrow mHightUpperArrow;

	private DownArrow mDownArrow;

	private HightDownArrow mHightDownArrow;

	private DetailTechnologyLabel mDetailFrame;

	private Country mCountry;

	public CompTechnologyInfoScene(Country country) {
		mCountry = country;

		int pWidth = 0;
		int pHeight = 0;
		pWidth = 200;
		pHeight = 300;
		mTechFrame = new BoxFrame(15, 150, 200, 300);

		attachChild(mTechFrame);

		// Arrows are stacked down the frame's right edge at x=180, each 75 high, with y offsets of
		// 0, 75, 150 and 225.
		mHightUpperArrow = new HightUpperArrow(pWidth - 20, 0, 20, pHeight / 4);
		registerTouchArea(mHightUpperArrow.getTag(), mHightUpperArrow, this);
		mTechFrame.attachChild(mHightUpperArrow);

		mUpperArrow = new UpperArrow(pWidth - 20, pHeight / 4, 20, pHeight / 4);
		registerTouchArea(mUpperArrow.getTag(), mUpperArrow, this);
		mTechFrame.attachChild(mUpperArrow);

		mDownArrow = new DownArrow(pWidth - 20, pHeight / 2, 20, pHeight / 4);
		registerTouchArea(mDownArrow.getTag(), mDownArrow, this);
		mTechFrame.attachChild(mDownArrow);

		mHightDownArrow = new HightDownArrow(pWidth - 20, pHeight * 3 / 4, 20, pHeight / 4);
		registerTouchArea(mHightDownArrow.getTag(), mHightDownArrow, this);
		mTechFrame.attachChild(mHightDownArrow);

		mDetailFrame = new DetailTechnologyLabel(
				GameActivityData.getInstance().getCurrentCountry());
		attachChild(mDetailFrame);
		mDetailFrame.setVisible(false);
		
		setItemList();

	}

	public void setItemList() {
		mTextList.clear();
		
		// Reads the country's list directly, so the labels reflect only the IDs present when this
		// method runs.
		ArrayList<Integer> item = mCountry.mTechList;

		for (int i = 0; i < item.size(); i++) {
			// Each ID is resolved to its name and tag through the shared TechnologyDao.
			Technology tech = TechnologyDao.getInstance().getTechnology(
					item.get(i));
			TextLabel label = new TextLabel(10, 10 + i * 35, 160, 25,
					tech.mName);
			label.setTag(tech.mID);

			label.setVisible(false);

			mTextList.add(label);
			mTechFrame.attachChild(label);
			registerTouchArea(tech.mID, label, this);
		}
		setView();
	}

	public void setView() {
		for (TextLabel entity : mTextList) {
			entity.setVisible(false);
		}

		// Shows up to eight labels at y 10 plus 35 per row; a start of 5 with 7 labels shows
		// indices 5 and 6 only.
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

				// Jumps back eight rows, or to 0 when the start is between 1 and 7.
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
				// Steps down while at least one label lies below the window; with 8 or fewer
				// labels the bound is 0 or negative, so there is no scrolling.
				if (mStartIndex < mTextList.size() - mScrolleWindowSize) {
					mStartIndex++;
					setView();
				}

				return true;
			} else if (pEntity.getTag() == mHightDownArrow.getTag()) {
				mHightDownArrow.setOnMouseFlag(true);
				// With 20 labels, a start of 0 goes to 8, and a start of 8 clamps to 12, the last
				// full window.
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

			// Clearing all selection flags before marking the clicked label keeps the selection to
			// one label.
			for (TextLabel label : mTextList) {
				label.setSelectFlag(false);
			}
			for (TextLabel label : mTextList) {
				if (pEntity.getTag() == label.getTag()) {
					label.setSelectFlag(true);
					mDetailFrame.setVisible(true);
					mDetailFrame.setStateData(TechnologyDao.getInstance()
							.getTechnology(label.getTag()));

					return true;
				}
			}

		}

		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Hovering a label here only highlights it; details change only on click.
		if (pEntity instanceof TextLabel) {
			((TextLabel) pEntity).setOnMouseFlag(true);
			return true;
		}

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

		// Wheel notches step the window by one row, but only while the pointer is inside the list
		// frame.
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
		
		// Resets every hover highlight on each event, leaving onMouseMove to re-mark the entity it
		// reports.
		for(TextLabel label:mTextList){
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
