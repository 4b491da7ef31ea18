/*
 * Shows a scrollable table of sold items, one row per entry of the map handed to setItemData.
 * setItemData builds a hidden BelongingsSummaryLabel row for each entry and collects them in
 * mTextList. setView then shows and repositions at most mScrolleWindowSize rows starting at
 * mStartIndex. The four arrow buttons on the right edge and the mouse wheel only change
 * mStartIndex and call setView again. onMouseMove and onTouchEvent clear the arrows' hover flags,
 * and onMouseMove sets the flag again on the arrow under the pointer.
 */
package com.hw.scene.tactics.item;

import com.hw.entity.primitiv.TextLabel;
import com.hw.entity.scrolleBar.DownArrow;
import com.hw.entity.scrolleBar.HightDownArrow;
import com.hw.entity.scrolleBar.HightUpperArrow;
import com.hw.entity.scrolleBar.UpperArrow;
import com.hw.gameData.dao.BelongingsDao;
import com.hw.gameData.dto.Belongings;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.frame.BaseFrame;
import com.brideza.entity.frame.OnFrameListener;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

/**
 * 販売実績の一覧を表示する
 */
public class SalesLogSummaryFrame extends BaseFrame implements OnMouseListener{

	
	//表示ラベル
	private ArrayList<TextLabel> mTextList = new ArrayList<TextLabel>();
	
	//データインデックス
	private int mStartIndex = 0;
	//スクロール表示件数
	private int mScrolleWindowSize = 13;
	//スクロールボタン
	private UpperArrow mUpperArrow;
	private HightUpperArrow mHightUpperArrow;
	private DownArrow mDownArrow;
	private HightDownArrow mHightDownArrow;

	/**
	 * The listener is assigned after the four-argument constructor has built the arrows and
	 * headers.
	 */
	public SalesLogSummaryFrame(float pX, float pY, float pWidth,
			float pHeight, OnFrameListener pOnFrameListener) {
		this(pX, pY, pWidth, pHeight);
		
		this.mOnFrameListener = pOnFrameListener;
	}
	
	/**
	 * The arrows form one column of four quarter-height strips at x = width - 20; for a height of
	 * 450 each strip is 112.5 tall, at y 0, 112.5, 225 and 337.5.
	 */
	public SalesLogSummaryFrame(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);

		//スクロールボタン
		mHightUpperArrow = new HightUpperArrow(pWidth-20, 0, 20, pHeight/4);
		this.registerTouchArea(mHightUpperArrow.getTag(), mHightUpperArrow, this);
		this.attachChild(mHightUpperArrow);
		mUpperArrow = new UpperArrow(pWidth-20, pHeight/4, 20, pHeight/4);
		this.registerTouchArea(mUpperArrow.getTag(), mUpperArrow, this);
		this.attachChild(mUpperArrow);
		mDownArrow = new DownArrow(pWidth-20, pHeight/2, 20, pHeight/4);
		this.registerTouchArea(mDownArrow.getTag(), mDownArrow, this);
		this.attachChild(mDownArrow);
		mHightDownArrow = new HightDownArrow(pWidth-20, pHeight*3/4, 20, pHeight/4);
		this.registerTouchArea(mHightDownArrow.getTag(), mHightDownArrow, this);
		this.attachChild(mHightDownArrow);

		//ラベル名
		this.attachChild(new TextLabel(0, 10, 200, 25, "商品名"));
		this.attachChild(new TextLabel(210, 10, 100, 25, "単価"));
		this.attachChild(new TextLabel(320, 10, 100, 25, "販売数"));
		this.attachChild(new TextLabel(430, 10, 100, 25, "売上"));
		
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(event.button == MouseEvent.BUTTON1){
			
			//ホイールアップ
			if(pEntity.getTag() == mHightUpperArrow.getTag()){
				//ボタンを押す
				mHightUpperArrow.setOnMouseFlag(true);
				//データ再描画
				if(mStartIndex > mScrolleWindowSize-1){
					// A page up needs at least a full window above; for example, 20 becomes 7.
					mStartIndex = mStartIndex - mScrolleWindowSize;
					setView();					
				}else if(mStartIndex > 0 && mStartIndex < mScrolleWindowSize){
					// From 1..12 a full page is not available, so the index clamps to 0; at 0
					// nothing changes and no redraw happens.
					mStartIndex = 0;
					setView();					
				}
				
				// Each arrow branch returns true whether or not the index moved.
				return true;
			}			
			//ホイールアップ
			if(pEntity.getTag() == mUpperArrow.getTag()){
				//ボタンを押す
				mUpperArrow.setOnMouseFlag(true);
				//データ再描画
				if(mStartIndex > 0){
					// Steps up one row; stops at 0.
					mStartIndex--;
					setView();
				}
				return true;
			}			
			//ホイールダウン
			if(pEntity.getTag() == mDownArrow.getTag()){
				//ボタンを押す
				mDownArrow.setOnMouseFlag(true);
				//データ再描画
				if(mStartIndex < mTextList.size()-1){
					// Steps down one row while the index is below size - 1, so the last row can
					// end up alone at the top; with 20 rows the index can reach 19.
					mStartIndex++;
					setView();
				}
				return true;
			}			
			//ホイールダウン
			if(pEntity.getTag() == mHightDownArrow.getTag()){
				//ボタンを押す
				mHightDownArrow.setOnMouseFlag(true);
				//データ再描画
				if(mStartIndex+mScrolleWindowSize < mTextList.size()){
					// A page down needs rows past the current window; with 20 rows, 0 becomes 13,
					// and from 13 a further jump to 26 is refused.
					mStartIndex = mStartIndex + mScrolleWindowSize;
					setView();				
				}
				return true;
			}
		}
		// Buttons other than the left one, and entities other than the four arrows, fall through
		// to false.
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		// All flags are cleared first so that only the arrow now under the pointer stays
		// highlighted.
		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);
		
		//ホイールアップ
		if(pEntity.getTag() == mHightUpperArrow.getTag()){
			//ボタンを押す
			mHightUpperArrow.setOnMouseFlag(true);
			return true;
		}			
		//ホイールアップ
		if(pEntity.getTag() == mUpperArrow.getTag()){
			//ボタンを押す
			mUpperArrow.setOnMouseFlag(true);
			return true;
		}			
		//ホイールダウン
		if(pEntity.getTag() == mDownArrow.getTag()){
			//ボタンを押す
			mDownArrow.setOnMouseFlag(true);
			return true;
		}			
		//ホイールダウン
		if(pEntity.getTag() == mHightDownArrow.getTag()){
			//ボタンを押す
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
	public boolean onTouchEvent(OnMouseEvent event) {
		
		// The wheel scrolls only while the pointer is inside the frame: -1 moves up one row and 1
		// moves down one row, with the same bounds as the single-step arrows.
		if(this.contains(event.x, event.y)){
			if(event.wheelRotation ==-1){
				if(mStartIndex > 0){
					mStartIndex--;
					setView();
				}
			}else if(event.wheelRotation ==1){
				if(mStartIndex < mTextList.size()-1){
					mStartIndex++;
					setView();
				}
			}
		}
		//ボタンの状態を戻す
		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);
		
		return false;
	}
	
	/**
	 * The key is looked up through BelongingsDao and the value is the sold count. Rows follow the
	 * HashMap's iteration order and are appended to whatever mTextList already holds.
	 */
	public void setItemData(HashMap<Integer, Integer> mSalesItem) {
		int i = 0;
		for(Map.Entry<Integer, Integer> entity : mSalesItem.entrySet()){
			
			Belongings item = BelongingsDao.getInstance().getBelongings(entity.getKey());
			
			// This start y of 50 + i*35 is replaced by setView before the row is shown.
			BelongingsSummaryLabel label = new BelongingsSummaryLabel(5, 50 + i*35, 400, 25, item, entity.getValue());
			label.setTag(item.mID);
			// Rows stay hidden until setView picks them for the visible window.
			label.setVisible(false);
			mTextList.add(label);
			this.attachChild(label);
			i++;
		}
		
		// Shows the window for the current mStartIndex once all rows exist.
		setView();
	}
	
	/**
	 * 指定されたデータインデックスでラベルを表示します。
	 */
	public void setView() {

		// Everything is hidden first so that rows scrolled out of the window do not stay visible.
		for(TextLabel label : mTextList){
			label.setVisible(false);
		}
		
		int y = 0;
		// With mStartIndex 5 and 10 rows, indices 5..9 are shown at y 50, 85, ..., 190, and the
		// loop returns on reaching index 10.
		for(int index = mStartIndex; index < mStartIndex + mScrolleWindowSize; index++){
			if(index >= mTextList.size()){
				return;
			}
			// Row slot n sits at 50 + n*35, below the header labels at y 10.
			mTextList.get(index).setPosition(5, 50 + y*35);
			mTextList.get(index).setVisible(true);
			y++;
		}
		
	}

	/**
	 * One table row whose four child labels line up with the header columns at x 0, 210, 320 and
	 * 430. The last column is count times price; for example, a price of 120 and a count of 3
	 * shows 360.
	 */
	public class BelongingsSummaryLabel extends TextLabel{
		
		public BelongingsSummaryLabel(float pX, float pY, float pWidth,
				float pHeight,	Belongings item, int count)	{
			super(pX, pY, pWidth, pHeight);

			// A null item leaves the row without columns.
			if(item != null){
				this.attachChild(new TextLabel(0, 0, 200, 25, 18, item.mName, HorizontalAlign.LEFT));
				this.attachChild(new TextLabel(210, 0, 100, 25, 18, Integer.toString(item.mPrice)));
				this.attachChild(new TextLabel(320, 0, 100, 25, 18, Integer.toString(count)));
				this.attachChild(new TextLabel(430, 0, 100, 25, 18, Integer.toString(count*item.mPrice)));
			}
			
		}
	}

}
