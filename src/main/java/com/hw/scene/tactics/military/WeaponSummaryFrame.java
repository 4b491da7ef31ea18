/*
 * Shows a weapon list with counts in a scrolling window of four rows, with four arrow buttons
 * stacked on the right edge. setWeponList builds one hidden row per map entry and then calls
 * setView. setView shows only the rows from mStartIndex onward. Every scroll path (the arrow
 * clicks and the wheel in onTouchEvent) changes mStartIndex and then calls setView again. A left
 * click on a row marks it and sends the weapon ID, stored as the row's tag, to the frame listener.
 */
package com.hw.scene.tactics.military;

import com.hw.entity.primitiv.TextLabel;
import com.hw.entity.scrolleBar.DownArrow;
import com.hw.entity.scrolleBar.HightDownArrow;
import com.hw.entity.scrolleBar.HightUpperArrow;
import com.hw.entity.scrolleBar.UpperArrow;
import com.hw.gameData.dao.MilitaryWeponDao;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.frame.BaseFrame;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.util.HashMap;
import java.util.Map;

public class WeaponSummaryFrame extends BaseFrame implements OnMouseListener{
	private ArrayList<TextLabel> mTextList=new ArrayList<TextLabel>();
	/**
	 * Index of the first visible row. The scroll handlers never push it below 0 or past the list
	 * size minus one, and it stays 0 when the list is empty.
	 */
	private int mStartIndex=0;
	/**
	 * Number of rows shown at once, and the step used by the two jump arrows.
	 */
	private int mScrolleWindowSize=4;
	
	private UpperArrow mUpperArrow;
	private HightUpperArrow mHightUpperArrow;
	private DownArrow mDownArrow;
	private HightDownArrow mHightDownArrow;
	
	public WeaponSummaryFrame(float pX,float pY,float pWidth,float pHeight) {
		super(pX,pY,pWidth,pHeight);
		// Each arrow is 20 wide and a quarter of the frame high, so top to bottom they are jump
		// up, up, down and jump down.
		mHightUpperArrow=new HightUpperArrow(pWidth-20,0f,20,pHeight/4.f);
		registerTouchArea(mHightUpperArrow.getTag(),mHightUpperArrow, this);
		attachChild(mHightUpperArrow);

		mUpperArrow=new UpperArrow(pWidth-20,pHeight/4.f,20,pHeight/4.f);
		registerTouchArea(mUpperArrow.getTag(),mUpperArrow, this);
		attachChild(mUpperArrow);

		mDownArrow=new DownArrow(pWidth-20,pHeight/2.f,20,pHeight/4.f);
		registerTouchArea(mDownArrow.getTag(),mDownArrow, this);
		attachChild(mDownArrow);
		
		mHightDownArrow=new HightDownArrow(pWidth-20,pHeight*3/4.f,20,pHeight/4.f);
		registerTouchArea(mHightDownArrow.getTag(),mHightDownArrow, this);
		attachChild(mHightDownArrow);
		



		TextLabel nameTextLabel=new TextLabel(0,10,180f,25,"名前");
		attachChild(nameTextLabel);
		TextLabel countTextLabel=new TextLabel(190,10,50f,25,"数量");
		attachChild(countTextLabel);
	}
	
	/**
	 * Row order is the HashMap's iteration order, which is not sorted. setView overwrites the y
	 * given here for each row it shows.
	 */
	public void setWeponList(HashMap<Integer,Integer> weponList){
		
		int i=0;
		for(Map.Entry<Integer, Integer> entity:weponList.entrySet()){
			WeponSummaryLabel tLabel=new WeponSummaryLabel(10,10+i*35, 350f,25,entity.getKey(), entity.getValue());
			// onMouseClick reads this tag back as the weapon ID to report.
			tLabel.setTag(entity.getKey());
		
			tLabel.setVisible(false);
			mTextList.add(tLabel);
			
			this.attachChild(tLabel);
			i++;
		}
		setView();
	}
	 /**
	  * Hides every row first so that rows scrolled out of view do not stay visible. Example: with
	  * 6 rows and mStartIndex 4, rows 4 and 5 go to y 50 and 85, and the loop then stops at index
	  * 6.
	  */
	 public void setView(){
		 for(TextLabel tl:mTextList){
			 tl.setVisible(false);
		 }
		
		 
		
		 for(int i=mStartIndex,count=0;i<mStartIndex+mScrolleWindowSize;i++,count++){
			 if(i>=mTextList.size())break;
				mTextList.get(i).setPosition(10,50+count*35);
				mTextList.get(i).setVisible(true);
		 }
	 }

	/**
	 * Arrow tags are compared before row tags, so an arrow hit returns before any row is selected.
	 */
	@Override
	public boolean onMouseClick(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		if(pEntity.getTag()==mHightUpperArrow.getTag()){
			mHightUpperArrow.setOnMouseFlag(true);
			// Jump up: 6 becomes 2, a value from 1 to 3 snaps to 0 instead of going negative, and
			// at 0 nothing changes.
			if(mStartIndex>mScrolleWindowSize-1){
				mStartIndex-=mScrolleWindowSize;
				setView();
			}else if(mStartIndex>0 && mStartIndex<mScrolleWindowSize){
				mStartIndex=0;
				setView();
			}
			return true;
		}
		if(pEntity.getTag()==mUpperArrow.getTag()){
			mUpperArrow.setOnMouseFlag(true);
			if(mStartIndex>0){
				mStartIndex--;
				setView();
			}
			return true;
		}

		if(pEntity.getTag()==mDownArrow.getTag()){
			mDownArrow.setOnMouseFlag(true);
			// Stops at the last row, so one row can be left alone in view; with 10 rows,
			// mStartIndex can reach 9.
			if(mStartIndex<mTextList.size()-1){
				mStartIndex++;
				setView();
			}
			return true;
		}
		if(pEntity.getTag()==mHightDownArrow.getTag()){
			mHightDownArrow.setOnMouseFlag(true);
			// Jumps only if a row exists at the new start. With 10 rows, 4 becomes 8, but 8 stays
			// put because 12 is not below 10.
			if(mStartIndex+mScrolleWindowSize<mTextList.size()){
				mStartIndex+=mScrolleWindowSize;
				setView();
			}
			return true;
		}


		// Only button 1 selects. All rows are unmarked first, so at most one row stays marked.
		if(event.button==1){
			for(TextLabel tl:mTextList){
				tl.setSelectFlag(false);
			}

			for(TextLabel tl:mTextList){
				if(pEntity.getTag()==tl.getTag()){
					tl.setSelectFlag(true);
					
				
					//選択された武器のIDを通知する
					Integer id=tl.getTag();
					mOnFrameListener.frameCallback(id);
					
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Clears every arrow highlight, then relights only the arrow under the pointer.
	 */
	@Override
	public boolean onMouseMove(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);

		if(pEntity.getTag()==mHightUpperArrow.getTag()){
			mHightUpperArrow.setOnMouseFlag(true);
			return true;
		}
		if(pEntity.getTag()==mUpperArrow.getTag()){
			mUpperArrow.setOnMouseFlag(true);
			return true;
		}

		if(pEntity.getTag()==mDownArrow.getTag()){
			mDownArrow.setOnMouseFlag(true);
			return true;
		}
		if(pEntity.getTag()==mHightDownArrow.getTag()){
			mHightDownArrow.setOnMouseFlag(true);
			return true;
		}


		
		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * The wheel scrolls one row, with the same bounds as the single-step arrows, but only while
	 * the pointer is inside the frame. Every call then clears all row and arrow highlights and
	 * returns false.
	 */
	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		if(contains(event.x,event.y)){
			if(event.wheelRotation==-1){
				if(mStartIndex>0){
					mStartIndex--;
					setView();
				}
			}else if(event.wheelRotation==1){
				if(mStartIndex<mTextList.size()-1){
					mStartIndex++;
					setView();
				}
			}
			
			
		}
	
		for(TextLabel tl:mTextList){
			tl.setOnMouseFlag(false);
		}

		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);
		return false;
	}
	
	/**
	 * One row: the weapon name from MilitaryWeponDao, looked up by ID, at x 0 and the count at x
	 * 190, lined up under the headers.
	 */
	public class WeponSummaryLabel extends TextLabel{
		
		public WeponSummaryLabel(float pX,float pY,float pWidth,float pHeight,int weponID,int count){
			super( pX, pY, pWidth, pHeight);
			
			TextLabel nameTextLabel=new TextLabel(0,0,180f,25,18,MilitaryWeponDao.getInstance().getMilitaryWepon(weponID).mName);
			attachChild(nameTextLabel);
			TextLabel countTextLabel=new TextLabel(190,0,50f,25,18,Integer.toString(count));
			attachChild(countTextLabel);
		}
}
	
}
