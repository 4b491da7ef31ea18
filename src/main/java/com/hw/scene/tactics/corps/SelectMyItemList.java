/*
 * Shows a scrollable pick list of the items a city holds, and passes the chosen item's key to the
 * parent scene. The constructor builds one hidden label per item with a count above zero, plus
 * four arrow controls inside a frame. Then setView reveals at most 17 labels, starting at
 * mStartIndex, which is the only scroll state. Arrow clicks and the mouse wheel move mStartIndex
 * and call setView again. A left click on a label reports it and closes the list, and a right
 * click closes it without a choice.
 */
package com.hw.scene.tactics.corps;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextLabel;
import com.hw.entity.scrolleBar.DownArrow;
import com.hw.entity.scrolleBar.HightDownArrow;
import com.hw.entity.scrolleBar.HightUpperArrow;
import com.hw.entity.scrolleBar.UpperArrow;
import com.hw.gameData.dao.BelongingsDao;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.Map;

public class SelectMyItemList extends Scene implements OnMouseListener {
	private BoxFrame mTextFrame;
	private ArrayList<TextLabel> mTextList = new ArrayList<TextLabel>();
	private int mSelectTag;
	
	private int mStartIndex = 0;
	/**
	 * Seventeen rows at a 35-pixel step end at 5 + 16 * 35 + 25 = 590, so they fit inside the
	 * 600-pixel frame.
	 */
	private int mScrolleWindowSize = 17;
	
	private UpperArrow mUpperArrow;
	private HightUpperArrow mHightUpperArrow;
	private DownArrow mDownArrow;
	private HightDownArrow mHightDownArrow;
	

	public SelectMyItemList(int cityID) {
		int pWidth = 0, pHeight = 0;
		pWidth = 350;
		pHeight = 600;
		mTextFrame = new BoxFrame(600, 50, 350, 600);
		attachChild(mTextFrame);
		
		// The arrows stack on the frame's right edge at x = 350 - 20 = 330, each a quarter of the
		// height: tops at 0, 150, 300 and 450. Each registers its own tag, so the handlers tell
		// them apart by tag.
		mHightUpperArrow = new HightUpperArrow(pWidth - 20, 0, 20, pHeight / 4);
		this.registerTouchArea(mHightUpperArrow.getTag(), mHightUpperArrow, this);
		mTextFrame.attachChild(mHightUpperArrow);
		mUpperArrow = new UpperArrow(pWidth - 20, pHeight / 4, 20, pHeight / 4);
		this.registerTouchArea(mUpperArrow.getTag(), mUpperArrow, this);
		mTextFrame.attachChild(mUpperArrow);
		mDownArrow = new DownArrow(pWidth - 20, pHeight / 2, 20, pHeight / 4);
		this.registerTouchArea(mDownArrow.getTag(), mDownArrow, this);
		mTextFrame.attachChild(mDownArrow);
		mHightDownArrow = new HightDownArrow(pWidth - 20, pHeight * 3 / 4, 20, pHeight / 4);
		this.registerTouchArea(mHightDownArrow.getTag(), mHightDownArrow, this);
		mTextFrame.attachChild(mHightDownArrow);
		
		
		{
			int i = 0;
			City city = GameActivityData.getInstance().getCity(cityID);
			// Only entries with a count above zero get a row, so i counts rows, not map entries,
			// and rows follow the map's iteration order.
			for(Map.Entry<Integer, Integer> entity : city.mCityItem.entrySet()) {
				if(entity.getValue() > 0) {
					TextLabel label = new TextLabel(10, 5 + i * 35, 300, 25, 18, BelongingsDao.getInstance().getBelongings(entity.getKey()).mName 
							+ "　（" + entity.getValue() + "）", HorizontalAlign.LEFT);
					mTextFrame.attachChild(label);
					// The item key becomes the label's tag, which is its touch-area key and the
					// value later passed to setItem.
					label.setTag(entity.getKey());
					this.registerTouchArea(label.getTag(), label, this);
					label.setVisible(false);
					mTextList.add(label);
					++i;
				}
			}
		}
		setView();
	}
	
	/**
	 * Hides every label, then shows up to mScrolleWindowSize labels from mStartIndex, placing the
	 * j-th at y = 5 + j * 35. With mStartIndex 3, label 3 sits at y 5 and label 4 at y 40. Short
	 * or empty lists stop at the list end.
	 */
	private void setView() {
		for(TextLabel entity : mTextList) {
			entity.setVisible(false);
		}
		for(int i = mStartIndex, j = 0; i < mStartIndex + mScrolleWindowSize; ++i, ++j) {
			if(i>= mTextList.size()) {
				break;
			}
			mTextList.get(i).setPosition(10, 5 + j * 35);
			mTextList.get(i).setVisible(true);
		}
	}
	
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent pMouseEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(pMouseEvent.button == MouseEvent.BUTTON1) {
			if(pEntity.getTag() == mHightUpperArrow.getTag()) {
				mHightUpperArrow.setOnMouseFlag(true);
				// Pages up by a full window, or snaps to 0 when less than a window remains: 20
				// goes to 3, then 3 goes to 0.
				if(mStartIndex > mScrolleWindowSize - 1) {
					mStartIndex -= mScrolleWindowSize;
					setView();
				} else if(mStartIndex > 0 && mStartIndex < mScrolleWindowSize) {
					mStartIndex = 0;
					setView();
				}
				return true;
			}
			
			if(pEntity.getTag() == mUpperArrow.getTag()) {
				mUpperArrow.setOnMouseFlag(true);
				if(mStartIndex > 0) {
					--mStartIndex;
					setView();
				}
				return true;
			} 
			
			if(pEntity.getTag() == mDownArrow.getTag()) {
				mDownArrow.setOnMouseFlag(true);
				// Steps down only while rows remain below the window, so mStartIndex stays at or
				// under size - 17. With 20 items it stops at 3, and with 17 or fewer it never
				// moves.
				if(mStartIndex < mTextList.size() - mScrolleWindowSize) {
					++mStartIndex;
					setView();
				}
				return true;
			} 
			
			if(pEntity.getTag() == mHightDownArrow.getTag()) {
				mHightDownArrow.setOnMouseFlag(true);
				// Pages down while another full page fits, else jumps to the last full page. With
				// 50 items, 0 goes to 17, then 17 goes to 33, because 34 is not below 33.
				if(mStartIndex + mScrolleWindowSize < mTextList.size() - mScrolleWindowSize) {
					mStartIndex += mScrolleWindowSize;
					setView();
				} else if(mStartIndex < mTextList.size() - mScrolleWindowSize) {
					mStartIndex = mTextList.size() - mScrolleWindowSize;
					setView();
				}
				return true;
			} 
			
			for(TextLabel label : mTextList) {
				label.setOnMouseFlag(false);
			}
			
			// The parent must be a SelectFreightScene or the cast throws ClassCastException.
			// setChildScene(null) then closes this list.
			if(pEntity instanceof TextLabel) {
				((SelectFreightScene)mParentScene).setItem(pEntity.getTag());
				mParentScene.setChildScene(null);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent pMouseEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(pEntity instanceof TextLabel) {
			((TextLabel)pEntity).setOnMouseFlag(true);
			return true;
		}
		
		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);
		
		if(pEntity.getTag() == mHightUpperArrow.getTag()) {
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
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent pMouseEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent pMouseEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent pMouseEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent pMouseEvent) {
		if(pMouseEvent.button == MouseEvent.BUTTON3) {
			mParentScene.setChildScene(null);
			return true;
		}
		for(TextLabel label : mTextList) {
			label.setOnMouseFlag(false);
		}
		// The wheel scrolls only while the pointer is inside the frame, one row per notch, within
		// the same bounds as the single-step arrows. Other rotation values are ignored.
		if(mTextFrame.contains(pMouseEvent.x, pMouseEvent.y)) {
			if(pMouseEvent.wheelRotation == -1) {
				if(mStartIndex> 0) {
					--mStartIndex;
					setView();
				}
			} else if(pMouseEvent.wheelRotation == 1) {
				if(mStartIndex < mTextList.size() - mScrolleWindowSize) {
					++mStartIndex;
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
	protected void Update(float pSecondsElapsed) {

	}

	@Override
	protected void draw(Graphics2D pCanvas) {

	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent pMouseEvent) {
		return false;
	}

}
