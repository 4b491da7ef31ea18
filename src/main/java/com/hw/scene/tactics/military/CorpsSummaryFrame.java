/*
 * Shows a scrolling list of tactics units, one row per unit with its name, level and soldier
 * count, under a fixed header. Four arrow buttons run down the right edge, and the mouse wheel
 * also scrolls. setTacticsUnitList creates one hidden CorpsSummaryLabel per unit. setView then
 * shows at most mScrolleWindowSize rows starting at mStartIndex, placing them 35 pixels apart from
 * y=50. The arrows and the wheel only move mStartIndex and call setView again. A left click on a
 * row marks it selected and passes the row's tag, the unit's mID, to frameCallback of the listener
 * set by the second constructor.
 */
package com.hw.scene.tactics.military;

import com.hw.data.unit.TacticsUnit;
import com.hw.entity.primitiv.TextLabel;
import com.hw.entity.scrolleBar.DownArrow;
import com.hw.entity.scrolleBar.HightDownArrow;
import com.hw.entity.scrolleBar.HightUpperArrow;
import com.hw.entity.scrolleBar.UpperArrow;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.frame.BaseFrame;
import com.brideza.entity.frame.OnFrameListener;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.event.MouseEvent;

public class CorpsSummaryFrame extends BaseFrame implements OnMouseListener{


	private ArrayList<TextLabel> mTextList = new ArrayList<TextLabel>();
	
	/**
	 * Index in mTextList of the first visible row; every scroll path keeps it at 0 or more.
	 */
	private int mStartIndex = 0;
	/**
	 * Number of rows visible at once, and the step used by the fast arrows.
	 */
	private int mScrolleWindowSize = 5;
	private UpperArrow mUpperArrow;
	private HightUpperArrow mHightUpperArrow;
	private DownArrow mDownArrow;
	private HightDownArrow mHightDownArrow;


	public CorpsSummaryFrame(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);


		//高速上矢印
		mHightUpperArrow = new HightUpperArrow(pWidth - 20 , 0 , 20, pHeight/4);
		// Each arrow is 20 wide and a quarter of the frame high, stacked from top to bottom as
		// fast up, up, down, fast down; with pHeight 400 they start at y 0, 100, 200 and 300. Each
		// one is registered under its own tag, which the mouse handlers compare against.
		this.registerTouchArea(mHightUpperArrow.getTag(), mHightUpperArrow, this);
		this.attachChild(mHightUpperArrow);


		//上矢印
		mUpperArrow = new UpperArrow(pWidth - 20 , pHeight/4 , 20, pHeight/4);
		this.registerTouchArea(mUpperArrow.getTag(), mUpperArrow, this);
		this.attachChild(mUpperArrow);
		
		//下矢印
		mDownArrow = new DownArrow(pWidth - 20 , pHeight/2 , 20, pHeight/4);
		this.registerTouchArea(mDownArrow.getTag(), mDownArrow, this);
		this.attachChild(mDownArrow);
		
		//高速下矢印
		mHightDownArrow = new HightDownArrow(pWidth - 20 , pHeight*3/4 , 20, pHeight/4);
		this.registerTouchArea(mHightDownArrow.getTag(), mHightDownArrow, this);
		this.attachChild(mHightDownArrow);

		
		
		 // The header labels sit at y=10, above the first row that setView places at y=50.
		 TextLabel userTextLabel = new TextLabel(0, 10, 180, 25, "名前");
		 this.attachChild(userTextLabel);
		 
		 TextLabel lvTextLabel = new TextLabel(190, 10, 50, 25, "Lv");
		 this.attachChild(lvTextLabel);
		 
		 TextLabel soTextLabel = new TextLabel(250, 10, 50, 25, "兵力");
		 this.attachChild(soTextLabel);
	}
	


	public CorpsSummaryFrame(float pX, float pY, float pWidth, float pHeight,
			OnFrameListener pOnFrameListener) {
		this(pX, pY, pWidth, pHeight);
		// mOnFrameListener is inherited; onMouseClick calls frameCallback on it when a row is
		// clicked.
		mOnFrameListener = pOnFrameListener;
	}
	
	
	/**
	 * 兵力リストの設定.
	 * @param pTacticsUnitList 部隊リスト
	 */
	public void setTacticsUnitList(ArrayList<TacticsUnit> pTacticsUnitList){
		
		
		// New labels are appended and existing ones are kept, so calling this a second time adds
		// rows after the first set.
		for(int i = 0;i<pTacticsUnitList.size();i++){
			
			CorpsSummaryLabel textLabel = new CorpsSummaryLabel(10,10+i*35, 350, 25,pTacticsUnitList.get(i));
			// The unit's mID becomes the row tag, and onMouseClick finds the clicked row by this
			// tag after checking the arrow tags.
			textLabel.setTag(pTacticsUnitList.get(i).mID);
			textLabel.setVisible(false);
			mTextList.add(textLabel);
			this.attachChild(textLabel);
		}

		setView();
	}	
	

	public void setView(){
		
		//初期化
		for(TextLabel textLabel : mTextList){
			textLabel.setVisible(false);
		}

		//表示
		int jj = 0;
		// For example, with mStartIndex 3 and 6 rows, indices 3, 4 and 5 are shown at y 50, 85 and
		// 120, and the loop ends at i=6.
		for(int i=this.mStartIndex;i<this.mStartIndex+this.mScrolleWindowSize;i++){

			// Returning here ends setView once the list runs out before the window is full.
			if(i>=this.mTextList.size()) return;
			

			this.mTextList.get(i).setPosition(10, 50+jj*35);
			this.mTextList.get(i).setVisible(true);
			
			jj++;
		}	
	}
	


	/**
	 * マウスクリック処理.
	 */
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		
		//左ボタン
		if (event.button == MouseEvent.BUTTON1) {
			
			
			
			
			//高速上ボタン
			if(pEntity.getTag() == mHightUpperArrow.getTag()){
				
				mHightUpperArrow.setOnMouseFlag(true);
				
				//多めにする
				if(mStartIndex >mScrolleWindowSize-1){
					// A start of 5 or more moves back a full window (7 becomes 2), and a start
					// from 1 to 4 snaps to 0 (3 becomes 0); at 0 nothing changes.
					this.mStartIndex-=this.mScrolleWindowSize;
					setView();
				}
				else if(mStartIndex>0 && mStartIndex<this.mScrolleWindowSize){
					this.mStartIndex=0;
					setView();
				}
				return true;
			}
			
			
			//上ボタン
			if(pEntity.getTag() == mUpperArrow.getTag()){
				
				mUpperArrow.setOnMouseFlag(true);
				
				//移動範囲をチェック
				if(this.mStartIndex > 0) {
					this.mStartIndex--;
					setView();
				}
				return true;
			}
			
			//下ボタン
			if(pEntity.getTag() == mDownArrow.getTag()){
				
				mDownArrow.setOnMouseFlag(true);
				
				//移動範囲をチェック
				if(this.mStartIndex < this.mTextList.size()-1){
					// The index may go as far as the last row, so the window can show a single
					// row; with 8 rows and start 7, only row 7 is visible.
					this.mStartIndex++;
					setView();
				}
				
				return true;
			}
			
			
			//高速下ボタン
			if(pEntity.getTag() == mHightDownArrow.getTag()){
				
				mHightDownArrow.setOnMouseFlag(true);
				
				//多めにする
				if( (this.mStartIndex+this.mScrolleWindowSize) < this.mTextList.size()  ){
					// This jumps only while a full window still fits after the current one. With
					// 12 rows the start goes 0, then 5, then 10, and stays at 10 because 15 is not
					// below 12.
					this.mStartIndex+=this.mScrolleWindowSize;
					setView();
				}
			

				
				
				return true;
			}

			
			//選択解除
			for(TextLabel textLabel : mTextList){
				// Selection is cleared on every row before the search, so it is also cleared by a
				// click that matches no row.
				textLabel.setSelectFlag(false);
			}

			
			//選択されたエリアを探す
			for(TextLabel textLabel : mTextList){
				
				if(pEntity.getTag() == textLabel.getTag()){
					
					textLabel.setSelectFlag(true);

					Integer tag = (Integer)textLabel.getTag();
					mOnFrameListener.frameCallback(tag);
					
					
					return true;
				}
			}
			
			
			// False is returned for left clicks that match neither an arrow nor a row.
			return false;	
		}
		return false;
	}



	/**
	 * マウスタッチ処理.
	 */
	@Override
	public boolean onMouseMove(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		//マウスの反応を消す
		mHightUpperArrow.setOnMouseFlag(false);
		//上矢印
		mUpperArrow.setOnMouseFlag(false);
		//下矢印
		mDownArrow.setOnMouseFlag(false);
		// All four highlights are cleared first, so at most one arrow is lit: the one the pointer
		// is over.
		mHightDownArrow.setOnMouseFlag(false);

		
		//高速上ボタン
		if(pEntity.getTag() == mHightUpperArrow.getTag()){
			mHightUpperArrow.setOnMouseFlag(true);
			return true;
		}
		
		//上ボタン
		if(pEntity.getTag() == mUpperArrow.getTag()){
			mUpperArrow.setOnMouseFlag(true);
			return true;
		}
		
		//下ボタン
		if(pEntity.getTag() == mDownArrow.getTag()){
			mDownArrow.setOnMouseFlag(true);
			return true;
		}
		
		
		//高速下ボタン
		if(pEntity.getTag() == mHightDownArrow.getTag()){
			mHightDownArrow.setOnMouseFlag(true);
			return true;
		}
		
		
		return false;
	}



	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {

		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		return false;
	}
	


	//=======================================
	// すべてのタッチイベントキャッチ.
	//=======================================
	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		
		
		
		// The wheel scrolls only while the pointer is inside the frame. A rotation of -1 or 1
		// steps up or down within the same bounds as the single arrows, and other values are
		// ignored.
		if(this.contains(event.x, event.y)){
			
			//ホイールの処理
			if(event.wheelRotation==-1){
			
				//上へ移動
				//移動範囲をチェック
				if(this.mStartIndex > 0) {
					this.mStartIndex--;
					setView();
				}
			}
			else if(event.wheelRotation==1){
	
				//下
				if(this.mStartIndex < this.mTextList.size()-1){
					this.mStartIndex++;
					setView();
				}
			}
		}

		//マウスの反応を消す
		for(TextLabel textLabel : mTextList){
			textLabel.setOnMouseFlag(false);
		}

		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);
		// Hover flags on all rows and arrows are cleared on every touch event, and false is
		// returned whether or not the wheel scrolled.
		return false;
	}
	

	
	
	/**
	 * Each row holds three child labels at x 0, 190 and 250, matching the header columns set in
	 * the frame constructor.
	 */
	public class CorpsSummaryLabel extends TextLabel{


		
		public CorpsSummaryLabel(float pX, float pY, float pWidth,
				float pHeight, TacticsUnit pTacticsUnit) {
			super(pX, pY, pWidth, pHeight);
			
			
			// With a null unit, the row is created without child labels.
			if(pTacticsUnit!=null)
			setStateData(pTacticsUnit);
		}

	    public void setStateData(TacticsUnit pTacticsUnit){
			 TextLabel userTextLabel = new TextLabel(0, 0, 180, 25, 18, pTacticsUnit.mUnitGeneral.mName);
			 this.attachChild(userTextLabel);
			 
			 TextLabel lvTextLabel = new TextLabel(190, 0, 50, 25, 18, Integer.toString(pTacticsUnit.mUnitGeneral.mLV));
			 this.attachChild(lvTextLabel);
			 
			 TextLabel soTextLabel = new TextLabel(250, 0, 50, 25, 18, Integer.toString(pTacticsUnit.mCurrentSoldier));
			 this.attachChild(soTextLabel);
		 }
	}
}
