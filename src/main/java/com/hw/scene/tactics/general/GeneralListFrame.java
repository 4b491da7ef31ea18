/*
 * Shows a city's units as a scrollable table of rows, 14 at a time, with column headings across
 * the top and four arrow buttons in a 20-pixel column along the right edge. setTacticsUnitList or
 * refresh builds one hidden GeneralLabel per unit from the city's unit list. setView then reveals
 * the window of rows that starts at mStartIndex. Arrow clicks and mouse-wheel events only change
 * mStartIndex and call setView again, while hover events toggle the arrows' highlight flags.
 */
package com.hw.scene.tactics.general;

import com.hw.data.country.City;
import com.hw.data.unit.GeneralUnit;
import com.hw.data.unit.TacticsUnit;
import com.hw.entity.primitiv.TextLabel;
import com.hw.entity.scrolleBar.DownArrow;
import com.hw.entity.scrolleBar.HightDownArrow;
import com.hw.entity.scrolleBar.HightUpperArrow;
import com.hw.entity.scrolleBar.UpperArrow;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.frame.BaseFrame;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

public class GeneralListFrame extends BaseFrame implements OnMouseListener{
	/**
	 * After setTacticsUnitList this holds the city's own list object, so units added to the city
	 * appear on the next refresh.
	 */
	private ArrayList<TacticsUnit> unitList = new ArrayList<>();
	private ArrayList<TextLabel> mTextList = new ArrayList<>();
	/**
	 * Index into mTextList of the first visible row; refresh keeps its value.
	 */
	private int mStartIndex = 0;
	/**
	 * Number of rows shown at once, also the step for page up and page down.
	 */
	private int mScrolleWindowSize =14;

	private UpperArrow mUpperArrow;
	private HightUpperArrow mHightUpperArrow;
	private DownArrow mDownArrow;
	private HightDownArrow mHightDownArrow;

	
	public GeneralListFrame(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
		
		// The four arrows each take a quarter of the frame height, top to bottom: page up, line
		// up, line down, page down.
		mHightUpperArrow = new HightUpperArrow(pWidth-20,0,20,pHeight/4f);
		registerTouchArea(mHightUpperArrow.getTag(), mHightUpperArrow,this);
		attachChild(mHightUpperArrow);
		mUpperArrow = new UpperArrow(pWidth-20,pHeight/4f,20,pHeight/4f);
		registerTouchArea(mUpperArrow.getTag(), mUpperArrow,this);
		attachChild(mUpperArrow);
		mDownArrow =new DownArrow(pWidth-20,pHeight/2f,20,pHeight/4f);
		registerTouchArea(mDownArrow.getTag(), mDownArrow,this);
		attachChild(mDownArrow);
		mHightDownArrow = new HightDownArrow(pWidth-20,pHeight*3f/4f,20,pHeight/4f);
		registerTouchArea(mHightDownArrow.getTag(), mHightDownArrow,this);
		attachChild(mHightDownArrow);
		// Heading x positions and widths match the child labels that GeneralLabel places in each
		// row, so values line up under their columns.
		attachChild(new TextLabel(10, 10, 200, 25, "名前"));
		attachChild(new TextLabel(220, 10, 80, 25, "賃金"));
		attachChild(new TextLabel(300, 10, 80, 25, "Ｌｖ"));
		attachChild(new TextLabel(380, 10, 150, 25, "行動回数"));
		attachChild(new TextLabel(530, 10, 80, 25, "攻撃力"));
		attachChild(new TextLabel(610, 10, 80, 25, "防御力"));
	}
	public void setTacticsUnitList(City pCity){
		// The list itself is kept, not copied, so refresh later rebuilds from whatever the city
		// holds at that time.
		this.unitList  = pCity.mUnitList;
		for(int i=0;i<unitList.size();i++){
			// Rows start hidden, and each row's tag is the unit's mID; the y set here is replaced
			// by setView, which positions only the visible rows.
			GeneralLabel label = new GeneralLabel(10, 10 + i * 35, 350, 25, unitList.get(i).mUnitGeneral);
			label.setTag(unitList.get(i).mID);
			label.setVisible(false);
			mTextList.add(label);
			attachChild(label);
		}
		setView();
	}
	public void setView(){
		// Every row is hidden first so rows that scrolled out of the window disappear.
		for(TextLabel t : mTextList){
			t.setVisible(false);
		}

		// i walks the list from mStartIndex while j counts screen slots; with mStartIndex 3 and 20
		// rows, rows 3 to 16 are shown at y 50, 85, up to 505.
		for(int i = mStartIndex,j = 0; i < mStartIndex + mScrolleWindowSize;i++){
			// Stops early when fewer than 14 rows remain past mStartIndex.
			if(i >= mTextList.size())
					return;
			
			mTextList.get(i).setPosition(10, 50 + 35 * j);
			mTextList.get(i).setVisible(true);
			j++;
		}
	}

	public void refresh() {
		// Detaching all children also drops the headings and arrows, and clearing touch areas
		// unregisters the arrows, so both are added again below before setView.
		mTextList.clear();
		clearTouchAreas();
		detachChildren();

		for(int i=0;i<unitList.size();i++){
			GeneralLabel label = new GeneralLabel(10, 10 + i * 35, 350, 25, unitList.get(i).mUnitGeneral);
			label.setTag(unitList.get(i).mID);
			label.setVisible(false);
			mTextList.add(label);
			attachChild(label);
		}
		attachChild(new TextLabel(10, 10, 200, 25, "名前"));
		attachChild(new TextLabel(220, 10, 80, 25, "賃金"));
		attachChild(new TextLabel(300, 10, 80, 25, "Ｌｖ"));
		attachChild(new TextLabel(380, 10, 150, 25, "行動回数"));
		attachChild(new TextLabel(530, 10, 80, 25, "攻撃力"));
		attachChild(new TextLabel(610, 10, 80, 25, "防御力"));
		registerTouchArea(mHightUpperArrow.getTag(), mHightUpperArrow,this);
		attachChild(mHightUpperArrow);
		registerTouchArea(mUpperArrow.getTag(), mUpperArrow,this);
		attachChild(mUpperArrow);
		registerTouchArea(mDownArrow.getTag(), mDownArrow,this);
		attachChild(mDownArrow);
		registerTouchArea(mHightDownArrow.getTag(), mHightDownArrow,this);
		attachChild(mHightDownArrow);
		setView();
	}

	/**
	 * Each arrow is matched by tag and gets its highlight set, and true is returned whether or not
	 * the index moved.
	 */
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		if(pEntity.getTag() == mHightUpperArrow.getTag()){
			mHightUpperArrow.setOnMouseFlag(true);
			// Page up: from 20 it moves to 6; from 6, which is less than one page, it clamps to 0;
			// at 0 nothing happens.
			if(mStartIndex > mScrolleWindowSize - 1){
				mStartIndex -= mScrolleWindowSize;
				setView();
			}else if(mStartIndex > 0 && mStartIndex < mScrolleWindowSize){
				mStartIndex = 0;
				setView();
			}
			return true;
		}else if(pEntity.getTag() == mUpperArrow.getTag()){
			mUpperArrow.setOnMouseFlag(true);
			if(mStartIndex > 0){
				mStartIndex -=1;
				setView();
			}
			return true;
		}else if(pEntity.getTag() == mDownArrow.getTag()){
			mDownArrow.setOnMouseFlag(true);
			// Line down stops at the last row, so the window can end with a single row left at the
			// top.
			if(mStartIndex < (mTextList.size() -1)){
				mStartIndex +=1;
				setView();
			}
			return true;
		}else if(pEntity.getTag() == mHightDownArrow.getTag()){
			mHightDownArrow.setOnMouseFlag(true);
			// Page down only moves when a full page fits past the current start; with 30 rows, 10
			// goes to 24, and 24 stays because 38 is not below 30.
			if(mStartIndex + mScrolleWindowSize< mTextList.size()){
				mStartIndex +=mScrolleWindowSize;
				setView();
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		// All highlights are cleared first so only the arrow under the cursor stays lit.
		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);
		
		if(pEntity.getTag() == mHightUpperArrow.getTag()){
			mHightUpperArrow.setOnMouseFlag(true);
			return true;
		}else if(pEntity.getTag() == mUpperArrow.getTag()){
			mUpperArrow.setOnMouseFlag(true);
			return true;
		}else if(pEntity.getTag() == mDownArrow.getTag()){
			mDownArrow.setOnMouseFlag(true);
			return true;
		}else if(pEntity.getTag() == mHightDownArrow.getTag()){
			mHightDownArrow.setOnMouseFlag(true);
			return true;
		}
		return false;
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
	public boolean onTouchEvent(OnMouseEvent event){
		// Wheel scrolling acts only inside the frame's bounds and keeps the same limits as the
		// single-step arrows: -1 scrolls up, 1 scrolls down.
		if(contains(event.x,event.y)){
			if(event.wheelRotation == -1){
				if(mStartIndex > 0){
					mStartIndex -=1;
					setView();
				}
			}else if(event.wheelRotation == 1){
				if(mStartIndex < (mTextList.size() -1)){
					mStartIndex +=1;
					setView();
				}
			}
		}
		
		// Highlights are cleared on every event passed here, wherever the cursor is.
		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);

		return false;
	}
	
	/**
	 * 都市ユニット１つ分のラベル
	 *
	 */
	public class GeneralLabel extends TextLabel{
		/**
		 * Null when the row was built without a general, and such a row gets no value labels.
		 */
		public GeneralUnit mGeneral;
		
		public GeneralLabel(int pX, int pY, float pWidth, float pHeight,GeneralUnit general) {
			super(pX, pY, pWidth, pHeight);
			if(general != null){
				mGeneral = general;
				setStateData(general);
			}
		}
		public void setStateData(GeneralUnit general){
			// Child x offsets and widths repeat the frame's heading columns; values are drawn at
			// size 18, the name left-aligned and the numbers centered.
			this.attachChild(new TextLabel(10, 0, 200, 25, 18, general.mName, HorizontalAlign.LEFT));
			this.attachChild(new TextLabel(220, 0, 80, 25, 18, Integer.toString(general.mCost), HorizontalAlign.CENTER));
			this.attachChild(new TextLabel(300, 0, 80, 25, 18, Integer.toString(general.mLV), HorizontalAlign.CENTER));
			this.attachChild(new TextLabel(380, 0, 150, 25, 18, Integer.toString(general.mActionCount), HorizontalAlign.CENTER));
			this.attachChild(new TextLabel(530, 0, 80, 25, 18, Integer.toString(general.mProwess), HorizontalAlign.CENTER));
			this.attachChild(new TextLabel(610, 0, 80, 25, 18, Integer.toString(general.mRection), HorizontalAlign.CENTER));
		}
	}
}
