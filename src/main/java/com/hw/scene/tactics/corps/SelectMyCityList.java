/*
 * Shows a scrollable popup of one country's cities, leaving out a given city, and reports the
 * picked city to the parent SelectFreightScene. The constructor builds a 350 x 600 frame with four
 * scroll arrows and one label per city, tagged with the city id, and setView shows 17 labels
 * starting at mStartIndex. Arrow clicks and the wheel move mStartIndex within bounds and call
 * setView again. A left click on a city label passes its id to the parent and closes this child
 * scene, and a right click anywhere closes it with no choice.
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
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

public class SelectMyCityList extends Scene implements OnMouseListener{
	private BoxFrame mTextFrame;
	private ArrayList<TextLabel> mTextList = new ArrayList<TextLabel>();
	private int mSelectTag;
	private int mStartIndex = 0;
	/**
	 * Rows shown at once, and the step of the fast arrows; 17 rows at 35 px from y 5 fit the 600
	 * px frame, since the 17th row starts at 565 and ends at 590.
	 */
	private int mScrolleWindowSize = 17;
    private UpperArrow mUpperArrow;
    private HightUpperArrow mHightUpperArrow;
    private DownArrow mDownArrow;
    private HightDownArrow mHightDownArrow;
	public SelectMyCityList(int cityID, int countryID) {

        int pWidth = 0;
        int pHeight = 0;

		pWidth = 350;
		pHeight = 600;

		mTextFrame = new BoxFrame(600, 50, pWidth,pHeight);
		attachChild(mTextFrame);

        // The arrows fill the right 20 px of the frame (x 330), each 150 px tall, at y 0, 150, 300
        // and 450.
        mHightUpperArrow = new HightUpperArrow(pWidth - 20, 0, 20, pHeight / 4);
        registerTouchArea(mHightUpperArrow.getTag(), mHightUpperArrow, this);
        mTextFrame.attachChild(mHightUpperArrow);
        mUpperArrow = new UpperArrow(pWidth - 20, pHeight / 4, 20, pHeight / 4);
        registerTouchArea(mUpperArrow.getTag(), mUpperArrow, this);
        mTextFrame.attachChild(mUpperArrow);
        mDownArrow = new DownArrow(pWidth - 20, pHeight / 2, 20, pHeight / 4);
        registerTouchArea(mDownArrow.getTag(), mDownArrow, this);
        mTextFrame.attachChild(mDownArrow);
        mHightDownArrow = new HightDownArrow(pWidth - 20, pHeight * 3 / 4, 20, pHeight / 4);
        registerTouchArea(mHightDownArrow.getTag(), mHightDownArrow, this);
        mTextFrame.attachChild(mHightDownArrow);

		int i = 0;
		final Country country = GameActivityData.getInstance().getCountry(countryID);

        for (City city : country.getCityList()){
			// The given city is skipped without advancing i, so i counts only listed cities and
			// matches each label's index in mTextList.
			if (city.mCityID == cityID){
				continue;
			}
			// The label shows the city name and is tagged with the city id, which serves as its
			// touch-area key and is later handed to the parent.
			final TextLabel label = new TextLabel(10, 5 + i * 35, 300,25,18, city.mCityName, HorizontalAlign.LEFT);
			mTextFrame.attachChild(label);
			label.setTag(city.mCityID);
			registerTouchArea(label.getTag(), label, this);
			label.setVisible(false);
			mTextList.add(label);

			i++;
		}

		setView();
	}

	/**
	 * Hides all rows, then shows up to 17 from mStartIndex at 35 px steps from y 5, and returns as
	 * soon as the list runs out.
	 */
	private void setView(){
		for (TextLabel entity :  mTextList){
			entity.setVisible(false);
		}

		int y = 0;
		for (int i = mStartIndex; i < mStartIndex + mScrolleWindowSize; ++i){
			if (i >= mTextList.size()){
				return;
			}
			mTextList.get(i).setPosition(10, 5 + y * 35);
			mTextList.get(i).setVisible(true);
			y++;
		}
	}

	@Override
	protected void Update(float pSecondsElapsed) {

	}

	@Override
	protected void draw(Graphics2D pCanvas) {
	}


	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (event.button == MouseEvent.BUTTON1){
			if (pEntity.getTag() == mHightUpperArrow.getTag()){
                mHightUpperArrow.setOnMouseFlag(true);

                // Page up: start 20 becomes 3, and start 9 becomes 0.
                if (mStartIndex > mScrolleWindowSize - 1){
                    mStartIndex -= mScrolleWindowSize;
                    setView();
                } else if (mStartIndex > 0 && mStartIndex < mScrolleWindowSize){
                    mStartIndex = 0;
                    setView();
                }
            } else if (pEntity.getTag() == mUpperArrow.getTag()){
                mUpperArrow.setOnMouseFlag(true);

                if (mStartIndex > 0){
                    mStartIndex--;
                    setView();
                }
            } else if (pEntity.getTag() == mDownArrow.getTag()){
                mDownArrow.setOnMouseFlag(true);

                if (mStartIndex < mTextList.size() - mScrolleWindowSize){
                    mStartIndex++;
                    setView();
                }
            } else if (pEntity.getTag() == mHightDownArrow.getTag()){
                mHightDownArrow.setOnMouseFlag(true);

                // With 40 cities, fast-down goes from 0 to 17, then 17 snaps to 23 (40 minus 17),
                // then stays; a list of 17 or fewer never scrolls.
                if (mStartIndex + mScrolleWindowSize < mTextList.size() - mScrolleWindowSize){
                    mStartIndex += mScrolleWindowSize;
                    setView();
                } else if (mStartIndex < mTextList.size() - mScrolleWindowSize){
                    mStartIndex = mTextList.size() - mScrolleWindowSize;
                    setView();
                }
            } else {
		
				for (TextLabel label : mTextList){
					label.setOnMouseFlag(false);
				}
		
				// The parent is cast to SelectFreightScene, which gets the city id before this
				// scene is removed.
				if (pEntity instanceof TextLabel){
		
					((SelectFreightScene) mParentScene).setCity(pEntity.getTag());
					mParentScene.setChildScene(null);
				}
			}
			return true;
		}
		return false;
	}
	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		// City rows only get the hover flag; for other entities every arrow is cleared and the one
		// under the mouse, if any, is flagged again.
		if (pEntity instanceof TextLabel){
			((TextLabel)pEntity).setOnMouseFlag(true);
			return true;
		}

        mHightUpperArrow.setOnMouseFlag(false);
        mUpperArrow.setOnMouseFlag(false);
        mDownArrow.setOnMouseFlag(false);
        mHightDownArrow.setOnMouseFlag(false);

        if (pEntity.getTag() == mHightUpperArrow.getTag()){
            mHightUpperArrow.setOnMouseFlag(true);
            return true;
        } else if (pEntity.getTag() == mUpperArrow.getTag()){
            mUpperArrow.setOnMouseFlag(true);
            return true;
        } else if (pEntity.getTag() == mDownArrow.getTag()){
            mDownArrow.setOnMouseFlag(true);
            return true;
        } else if (pEntity.getTag() == mHightDownArrow.getTag()){
            mHightDownArrow.setOnMouseFlag(true);
            return true;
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
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
	/**
	 * A right click closes the list without a choice. Otherwise the wheel moves one row while the
	 * pointer is in the frame, with the same bounds as the single-step arrows, and all flags are
	 * reset.
	 */
	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		if (event.button == MouseEvent.BUTTON3){
			mParentScene.setChildScene(null);
			return true;
		}
		for (TextLabel label : mTextList){
			label.setOnMouseFlag(false);
		}
		if (mTextFrame.contains(event.x, event.y)){
            if (event.wheelRotation == -1){
                if (mStartIndex > 0){
                    mStartIndex--;
                    setView();
                }
            } else if (event.wheelRotation == 1){
                if (mStartIndex < mTextList.size() - mScrolleWindowSize){
                    mStartIndex++;
                    setView();
                }
            }
        }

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
