/*
 * Shows a scrollable list of the buildings a city can newly build, with columns for name, required
 * production and upkeep, and asks for confirmation before building the chosen one. setItemList
 * makes one NewBuildingLabel for each positive building ID from the city. Each label is tagged
 * with its ID and registered as a touch area, and setView then shows a 13-row window starting at
 * mStartIndex. The arrow buttons and the mouse wheel move that window. Clicking a label stores its
 * ID and opens the question and yes/no frames, and YES builds through the city and hands control
 * back to the parent MenuBuiltScene's build scene.
 */
package com.hw.scene.tactics.building;

import com.hw.data.country.City;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextLabel;
import com.hw.entity.scrolleBar.DownArrow;
import com.hw.entity.scrolleBar.HightDownArrow;
import com.hw.entity.scrolleBar.HightUpperArrow;
import com.hw.entity.scrolleBar.UpperArrow;
import com.hw.gameData.dao.BuildingDao;
import com.hw.gameData.dto.Building;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import frame.entity.composit.BriefFrame;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

public class NewBuildingScene extends Scene implements OnMouseListener{
	private City mCity;
	private BoxFrame mBuildingFrame;
	private ArrayList<NewBuildingLabel> mBuildingTextLabel = new ArrayList<NewBuildingLabel>();
	private BoxFrame mQuestionFrame = new BoxFrame( 710, 550, 300, 40);
	private TextLabel mQuestionLabel;
	/**
	 * Building ID of the last clicked list row, read when YES is clicked; it starts at 0.
	 */
	private int mSelectBuildID;
	private BoxFrame mYesNoFrame;
	private ArrayList<TextLabel> mMenuTextLabel = new ArrayList<TextLabel>();
	/**
	 * Click and hover dispatch compares tags only, so these two tags must not equal any building
	 * ID or arrow tag.
	 */
	final int YES_TAG = 20100;
	final int NO_TAG = 20110;
	/**
	 * Index in mBuildingTextLabel of the first visible row; the scroll handlers keep it between 0
	 * and size minus mScrolleWindowSize.
	 */
	private int mStartIndex = 0;
	/**
	 * Thirteen rows at 35 px from y 40 put the last row at 460, and with its height of 30 it ends
	 * at 490, inside the 500 px frame.
	 */
	private int mScrolleWindowSize = 13;
	private UpperArrow mUpperArrow;
	private HightUpperArrow mHightUpperArrow;
	private DownArrow mDownArrow;
	private HightDownArrow	mHightDownArrow;
	/**
	 * Tooltip shown while hovering a building row and hidden again by onTouchEvent.
	 */
	BriefFrame mBriefFrame = new BriefFrame(10, 10, 300, 100);
	// コンストラクター
	public NewBuildingScene(City pCity) {
		mCity = pCity;
		int pWidth = 0;
		int pHeight = 0;
		pWidth = 550;
		pHeight = 500;
		//*****
		// 右フレーム（建築物一覧フレーム）
		mBuildingFrame = new BoxFrame( 250, 200, pWidth, pHeight);
		attachChild(mBuildingFrame);
		mBuildingFrame.attachChild( new TextLabel( 10, 10, 200, 25, "名前") );
		mBuildingFrame.attachChild( new TextLabel( 200, 10, 150, 25, "必要な生産量") );
		mBuildingFrame.attachChild( new TextLabel( 350, 10, 150, 25, "維持コスト") );
		{
			//インターフェイス追加
	        {
	        	// The four arrows are stacked in the frame's rightmost 20 px, each a quarter of
	        	// the 500 px height, so their tops are at 0, 125, 250 and 375.
	        	mHightUpperArrow = new HightUpperArrow(pWidth - 20, 0.0f, 20.0f, pHeight / 4);
	        	this.registerTouchArea(mHightUpperArrow.getTag(), mHightUpperArrow, this);
	        	mBuildingFrame.attachChild(mHightUpperArrow );
	        }
	        {
	        	mUpperArrow = new UpperArrow(pWidth - 20, pHeight / 4, 20.0f, pHeight / 4);
	        	this.registerTouchArea(mUpperArrow.getTag(), mUpperArrow, this);
	        	mBuildingFrame.attachChild(mUpperArrow );
	        }
	        {
	        	mDownArrow = new DownArrow(pWidth - 20, pHeight / 2, 20.0f, pHeight / 4);
	        	this.registerTouchArea(mDownArrow.getTag(), mDownArrow, this);
	        	mBuildingFrame.attachChild(mDownArrow );
	        }
	        {
	        	mHightDownArrow = new HightDownArrow(pWidth - 20, pHeight * 3 / 4, 20.0f, pHeight / 4);
	        	this.registerTouchArea(mHightDownArrow.getTag(), mHightDownArrow, this);
	        	mBuildingFrame.attachChild(mHightDownArrow );
	        }
		}
		// Must run after mBuildingFrame exists, because the rows are attached to it.
		setItemList();
		//**決定ウィンドウ*************************
		mQuestionLabel = new TextLabel(0, 0, 200, 40, "新しく建築しますか？");
		mQuestionFrame.attachChild(mQuestionLabel);
		attachChild(mQuestionFrame);
		mQuestionFrame.setVisible(false);
		//**選択ウィンドウ*************************
		mYesNoFrame = new BoxFrame(850, 600, 150, 70);
		attachChild(mYesNoFrame);
		mYesNoFrame.setVisible(false);
		// YESボタン
		TextLabel label = new TextLabel(5, 5, 140, 25, "建てる");
		label.setTag(YES_TAG);
		mMenuTextLabel.add(label);
		mYesNoFrame.attachChild( label );
		// Both answer labels are registered as touch areas even though their frame starts hidden.
		this.registerTouchArea(label.getTag(), label, this);
		// NOボタン
		label = new TextLabel(5, 40, 140, 25, "やめる");
		label.setTag(NO_TAG);
		mMenuTextLabel.add(label);
		mYesNoFrame.attachChild( label );
		this.registerTouchArea(label.getTag(), label, this);
		//*****
		attachChild(mBriefFrame);
		mBriefFrame.setVisible(false);
	}
	/**
	 * Rebuilds the row list from the city's current new-building IDs and then shows the first
	 * window of rows.
	 */
	public void setItemList() {
		mBuildingTextLabel.clear();
		ArrayList<Integer> item = mCity.getNewBuildingList();
		for(int i = 0; i < item.size(); i++) {
			// Non-positive entries are skipped, so list index and screen row can differ; setView
			// overwrites the y position anyway.
			if (item.get(i) > 0) {
				try {
					NewBuildingLabel label = 
						new NewBuildingLabel( 10, 40 + i * 35, item.get(i));
					// When the city's free area is smaller than the building's space, the row text
					// is marked unselectable.
					if( mCity.mFreeArea < BuildingDao.getInstance().getBuilding(item.get(i)).mSpace) {
						label.setSelectTextFlag(false);
					}
					label.setTag(item.get(i));
					label.setVisible(false);
					mBuildingTextLabel.add(label);
					this.registerTouchArea(label.getTag(), label, this);
					mBuildingFrame.attachChild( label );
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		setView();
	}
	/**
	 * Hides every row, then shows up to 13 rows from mStartIndex and stacks them from y 40. For
	 * example, with 20 rows and mStartIndex 5, rows 5 to 17 are shown at y 40 to 460.
	 */
	public void setView() {
		for( TextLabel entity : mBuildingTextLabel) {
			entity.setVisible(false);
		}
		for( int i =  mStartIndex, y = 0; i < mStartIndex + mScrolleWindowSize; i++, y++) {
			if (i >= mBuildingTextLabel.size()) {
				break;
			}
			 mBuildingTextLabel.get(i).setPosition(10, 40 + y * 35);
			 mBuildingTextLabel.get(i).setVisible(true);
		}
	}
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch( event.button) {
		case MouseEvent.BUTTON1:
			// 拡張上矢印ボタン判定
			if( pEntity.getTag() == mHightUpperArrow.getTag() ) {
				mHightUpperArrow.setOnMouseFlag(true);
				// Page up: at 13 or more, step back one window (20 becomes 7); from 1 to 12, snap
				// to 0 (7 becomes 0).
				if( mStartIndex > mScrolleWindowSize - 1) {
					mStartIndex -= mScrolleWindowSize;
					setView();
				}
				else if( mStartIndex > 0 && mStartIndex < mScrolleWindowSize) {
					mStartIndex = 0;
					setView();
				}
				return true;
			}
			// 上矢印ボタン判定
			if( pEntity.getTag() == mUpperArrow.getTag() ) {
				mUpperArrow.setOnMouseFlag(true);
				if( mStartIndex > 0) {
					mStartIndex --;
					setView();
				}
				return true;
			}
			// 下矢印ボタン判定
			if( pEntity.getTag() == mDownArrow.getTag() ) {
				mDownArrow.setOnMouseFlag(true);
				// One row down only while rows remain below the window, so with 20 rows it stops
				// at 7.
				if( mStartIndex < mBuildingTextLabel.size() - mScrolleWindowSize) {
					mStartIndex ++;
					setView();
				}
				return true;
			}
			// 拡張下矢印ボタン判定
			if( pEntity.getTag() == mHightDownArrow.getTag() ) {
				mHightDownArrow.setOnMouseFlag(true);
				// Page down: jumps 13 if the new start is still below size minus 13, and otherwise
				// clamps to size minus 13. With 40 rows that gives 0, 13, 26, 27; with 20 rows, 0
				// goes straight to 7.
				if( mStartIndex + mScrolleWindowSize < mBuildingTextLabel.size() - mScrolleWindowSize ) {
					mStartIndex += mScrolleWindowSize;
					setView();
				}
				else if( mStartIndex < mBuildingTextLabel.size() - mScrolleWindowSize) {
					mStartIndex = mBuildingTextLabel.size() - mScrolleWindowSize;
					setView();
				}
				return true;
			}
			// Clears the highlight on all rows before handling any non-arrow click, so only the
			// newly clicked row stays selected.
			for( TextLabel label : mBuildingTextLabel ) {
				label.setSelectFlag(false);
			}
			for( TextLabel label : mBuildingTextLabel ) {
				if( pEntity.getTag() == label.getTag() ) {
					label.setSelectFlag(true);
					mSelectBuildID = pEntity.getTag();
					mQuestionFrame.setVisible(true);
					mYesNoFrame.setVisible(true);
					return true;
				}
			}
			switch( pEntity.getTag()) {
			// Builds the stored building through the city, refreshes the parent's build scene,
			// shows its main frame and closes that scene's child.
			case YES_TAG:
				// 建物確定
				mCity.DaoFactory().setNewBuilding(mSelectBuildID);
				((MenuBuiltScene) mParentScene).mBuildScene.refresh();
				((MenuBuiltScene) mParentScene).mBuildScene.mainFrame.setVisible(true);
				((MenuBuiltScene) mParentScene).mBuildScene.setChildScene(null);
				return true;
			case NO_TAG:
				// Clears the highlight on the "やめる" label and hides the prompt; mSelectBuildID
				// keeps its old value.
				mMenuTextLabel.get(1).setSelectFlag(false);
				mQuestionFrame.setVisible(false);
				mYesNoFrame.setVisible(false);
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// On a building row, highlights it and shows the first brief text 10 px below and to the
		// right of the cursor.
		if( pEntity instanceof NewBuildingLabel ) {
			((TextLabel)pEntity).setOnMouseFlag(true);
			mBriefFrame.setText(BuildingDao.getInstance().getBuilding(((TextLabel)pEntity).getTag()).mBrief[0]);
			mBriefFrame.setPosition(event.x + 10, event.y + 10);
			mBriefFrame.setVisible(true);
			return true;
		}
		switch( pEntity.getTag()) {
		case YES_TAG:
			mMenuTextLabel.get(0).setOnMouseFlag(true);
			return true;
		case NO_TAG:
			mMenuTextLabel.get(1).setOnMouseFlag(true);
			return true;
		// Resets all four arrows and then highlights only the one under the cursor.
		default:
			mHightUpperArrow.setOnMouseFlag(false);
			mUpperArrow.setOnMouseFlag(false);
			mDownArrow.setOnMouseFlag(false);
			mHightDownArrow.setOnMouseFlag(false);
			if( pEntity.getTag() == mHightUpperArrow.getTag() ) {
				mHightUpperArrow.setOnMouseFlag(true);
				return true;
			}
			if( pEntity.getTag() == mUpperArrow.getTag() ) {
				mUpperArrow.setOnMouseFlag(true);
				return true;
			}
			if( pEntity.getTag() == mDownArrow.getTag() ) {
				mDownArrow.setOnMouseFlag(true);
				return true;
			}
			if( pEntity.getTag() == mHightDownArrow.getTag() ) {
				mHightDownArrow.setOnMouseFlag(true);
				return true;
			}
			break;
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
	protected void Update(float pSecondsElapsed) {

	}

	@Override
	protected void draw(Graphics2D pCanvas) {

	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		// Each touch event first hides the tooltip and clears hover flags on every row and answer
		// label.
		mBriefFrame.setVisible(false);

		for( TextLabel label : mBuildingTextLabel ) {
			label.setOnMouseFlag(false);
		}
		for( TextLabel entity : mMenuTextLabel ) {
			entity.setOnMouseFlag(false);
		}
		if( mBuildingFrame.contains(event.x, event.y) ) {
			// Inside the list frame, a wheel step of -1 scrolls up one row and 1 scrolls down one
			// row, with the same bounds as the single arrows.
			if (event.wheelRotation == -1) {
				if( mStartIndex > 0) {
					mStartIndex --;
					setView();
				}
			}
			else if (event.wheelRotation == 1) {
				if( mStartIndex < mBuildingTextLabel.size() - mScrolleWindowSize) {
					mStartIndex ++;
					setView();
				}
			}
		}
		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);
		switch( event.button) {
		// A right click closes the prompt if it is open; otherwise it shows the build scene's main
		// frame and closes its child scene. Either way the event is consumed.
		case MouseEvent.BUTTON3:
			if( mYesNoFrame.isVisible()) {
				mMenuTextLabel.get(1).setSelectFlag(false);
				mQuestionFrame.setVisible(false);
				mYesNoFrame.setVisible(false);
			}
			else {
				((MenuBuiltScene) mParentScene).mBuildScene.mainFrame.setVisible(true);
				((MenuBuiltScene) mParentScene).mBuildScene.setChildScene(null);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}
	/**
	 * One list row: a 480 px label holding three column labels that line up with the frame headers
	 * at x 0, 200 and 350.
	 */
	public class NewBuildingLabel extends TextLabel {
		private TextLabel name;
		private TextLabel point;
		private TextLabel space;
		public NewBuildingLabel(float pX, float pY, int build) { 
	    	super(pX, pY, 480, 30);
	    	// Building data is only looked up for positive IDs.
	    	if (build > 0) {
	    		setStateData( BuildingDao.getInstance().getBuilding(build));
	    	}
		}
		public void setStateData( Building build) {
	    	attachChild( name = new TextLabel( 0, 0, 200, 30, 18, build.mName, HorizontalAlign.LEFT) );
	    	// Shows the first entries of the production and cost arrays, matching the headers
	    	// "必要な生産量" and "維持コスト".
	    	attachChild( point = new TextLabel( 200, 0, 150, 30, 18, Integer.toString( build.mBuildingPoint[0] )) );
	    	attachChild( space = new TextLabel( 350, 0, 150, 30, 18, Integer.toString( build.mBuildingCost[0] ) ) );
		}
		@Override
		public void setSelectTextFlag( boolean flag ) {
			// Passes the flag on to all three columns so the whole row changes together.
			super.setSelectTextFlag(flag);
			name.setSelectTextFlag(flag);
			point.setSelectTextFlag(flag);
			space.setSelectTextFlag(flag);
		}
	}
}
