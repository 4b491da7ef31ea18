/*
 * Shows a scrollable list of a city's facilities with name, level and upkeep cost, and lets the
 * player demolish one after a yes/no confirmation. The constructor builds the frame, four scroll
 * arrows and the hidden confirmation frames, then calls setItemList, which makes one BuildingLabel
 * per facility and calls setView to show only the rows from mStartIndex onward. The mouse
 * callbacks share mStartIndex and mSelectID: clicking a row stores its tag and opens the
 * confirmation, and the yes label breaks the matching facility and hands control back to the
 * parent MenuBuiltScene's build scene. onTouchEvent clears hover state, scrolls on the wheel and
 * closes the scene on a right click.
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
import com.hw.gameData.format.Institution;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import frame.entity.composit.BriefFrame;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

public class BuildingListScene extends Scene implements OnMouseListener {
	private City mCity;
	
	private BoxFrame mBuildingFrame;
	private ArrayList<BuildingLabel> mBuildingTextLabel = new ArrayList<BuildingLabel>();
	
	private BoxFrame mQuestionFrame = new BoxFrame(710, 550, 300, 40);
	private TextLabel mQuestionLabel;
	/**
	 * Holds the tag, which is the facility mID, of the last clicked row; the yes branch searches
	 * mCity.mFacility for this value.
	 */
	private int mSelectID;
	
	private BoxFrame mYesNoFrame;
	private ArrayList<TextLabel> mMenuTextLabel = new ArrayList<TextLabel>();
	/**
	 * Both tags are compared in onMouseClick only after the arrow and row tags, so a facility mID
	 * equal to one of them would be taken as a row click.
	 */
	final int YES_TAG = 20100;
	final int NO_TAG = 20110;
	
	private int mStartIndex = 0;						//表示データの先頭位置
	/**
	 * setView, the arrow limits and the wheel limits all depend on this size.
	 */
	private int mScrolleWindowSize = 13;				//スクロールウィンドウサイズ(一度に表示するリスト項目数)
	private UpperArrow mUpperArrow;
	private HightUpperArrow mHightUpperArrow;
	private DownArrow mDownArrow;
	private HightDownArrow mHightDownArrow;
	
	BriefFrame mBriefFrame = new BriefFrame(10, 10, 300, 100);
	
	public BuildingListScene(City mCity) {
		super();
		this.mCity = mCity;
		int pWidth = 0, pHeight = 0;
		
		pWidth = 550;
		pHeight = 500;
		
		//初期設定
		mBuildingFrame = new BoxFrame(250, 200, pWidth, pHeight);
		this.attachChild(mBuildingFrame);
		mBuildingFrame.attachChild(new TextLabel(10, 10, 250, 25, "名前"));
		mBuildingFrame.attachChild(new TextLabel(270, 10, 20, 25, "Lv"));
		mBuildingFrame.attachChild(new TextLabel(300, 10, 250, 25, "維持コスト"));
	
		// The arrows share a 20 px strip on the right edge, each a quarter of the frame high; with
		// a height of 500 they start at y 0, 125, 250 and 375.
		mHightUpperArrow = new HightUpperArrow(pWidth-20, 0, 20, pHeight/4);
		// Each arrow is registered under its own tag, which is how onMouseClick and onMouseMove
		// tell the four apart.
		this.registerTouchArea(mHightUpperArrow.getTag(), mHightUpperArrow, this);
		mBuildingFrame.attachChild(mHightUpperArrow);
		
		mUpperArrow = new UpperArrow(pWidth-20, pHeight/4, 20, pHeight/4);
		this.registerTouchArea(mUpperArrow.getTag(), mUpperArrow, this);
		mBuildingFrame.attachChild(mUpperArrow);
		
		mDownArrow = new DownArrow(pWidth-20, pHeight/2, 20, pHeight/4);
		this.registerTouchArea(mDownArrow.getTag(), mDownArrow, this);
		mBuildingFrame.attachChild(mDownArrow);
		
		mHightDownArrow = new HightDownArrow(pWidth-20, 3*pHeight/4, 20, pHeight/4);
		this.registerTouchArea(mHightDownArrow.getTag(), mHightDownArrow, this);
		mBuildingFrame.attachChild(mHightDownArrow);

		// Must run after mBuildingFrame exists, because each row label is attached to it.
		setItemList();
		
		this.attachChild(mBriefFrame);
		mBriefFrame.setVisible(false);
		
		mQuestionLabel = new TextLabel(0, 0, 200, 40, "建物を取り壊しますか？");
		mQuestionFrame.attachChild(mQuestionLabel); 
		this.attachChild(mQuestionFrame);
		mQuestionFrame.setVisible(false);
		
		mYesNoFrame = new BoxFrame(850, 600, 150, 70);
		this.attachChild(mYesNoFrame);
		mYesNoFrame.setVisible(false);
		
		TextLabel label;
		label = new TextLabel(5, 5, 140, 25, "壊す");
		label.setTag(YES_TAG);
		mMenuTextLabel.add(label);
		mYesNoFrame.attachChild(label);
		this.registerTouchArea(YES_TAG, label, this);
		
		label = new TextLabel(5, 40, 140, 25, "やめる");
		label.setTag(NO_TAG);
		mMenuTextLabel.add(label);
		mYesNoFrame.attachChild(label);
		this.registerTouchArea(NO_TAG, label, this);		
	}

	/**
	 * itemLabelをセット
	 *
	 */
	public void setItemList() {
		mBuildingTextLabel.clear();
		ArrayList<Institution> item =new ArrayList<Institution>();
		for (Institution entity : mCity.mFacility) {
			item.add(entity);
		}

		for (int i=0; i<item.size(); i++) {
			// The starting Y is only provisional; setView moves every visible row to its slot in
			// the window.
			BuildingLabel label = new BuildingLabel(10, 40+i*35, item.get(i));
			// Tagging the row with the facility mID lets click and hover handlers map the label
			// back to its facility.
			label.setTag(item.get(i).mID);
			if(item.get(i).mBuildID == 10){
				// 建物ID 10 は選択表示を無効化
				label.setSelectTextFlag(false);
			}
			// Rows start hidden so that setView alone decides which ones appear.
			label.setVisible(false);
			mBuildingTextLabel.add(label);
			this.registerTouchArea(label.getTag(), label, this);
			mBuildingFrame.attachChild(label);
		}
		setView();
	}
	
	/**
	 * 表示範囲のラベルを配置
	 *
	 */
	public void setView() {
		for (TextLabel entity : mBuildingTextLabel) {
			entity.setVisible(false);
		}
		// i walks the data index and n the screen slot; with mStartIndex 5 and 20 rows, items 5 to
		// 17 show at y 40 to 460, and the loop stops early when fewer items remain.
		for (int i=mStartIndex, n=0; i<mStartIndex+this.mScrolleWindowSize; i++,n++) {
			if(i >= mBuildingTextLabel.size()){
				break;
			}
			mBuildingTextLabel.get(i).setPosition(10, 40+n*35);
			mBuildingTextLabel.get(i).setVisible(true);
		}
	}
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		//左クリック
		if(event.button == MouseEvent.BUTTON1) {
			if(pEntity.getTag() == mHightUpperArrow.getTag()){
				mHightUpperArrow.setOnMouseFlag(true);
				// Page up: from 20 it moves to 7; from any value 1 to 12 it snaps to 0; at 0
				// nothing changes.
				if(mStartIndex > mScrolleWindowSize-1){
					mStartIndex -= mScrolleWindowSize;
					setView();
				} else if(mStartIndex > 0 && mStartIndex < mScrolleWindowSize){
					mStartIndex = 0;
					setView();
				}
				return true;
			}
			else if(pEntity.getTag() == mUpperArrow.getTag()){
				mUpperArrow.setOnMouseFlag(true);
				if(mStartIndex > 0){
					mStartIndex -= 1;
					setView();
				}
				return true;
			}
			else if(pEntity.getTag() == mDownArrow.getTag()){
				mDownArrow.setOnMouseFlag(true);
				// A step down is allowed only while the last row is below the window; with 13 or
				// fewer rows the bound is zero or negative and no scrolling happens.
				if(mStartIndex < (mBuildingTextLabel.size()-mScrolleWindowSize)){
					mStartIndex += 1;
					setView();
				}
				return true;
			}
			else if(pEntity.getTag() == mHightDownArrow.getTag()){
				mHightDownArrow.setOnMouseFlag(true);
				// Page down jumps a full window while that leaves a full window below, else clamps
				// to the last window; with 40 rows, 10 goes to 23, then 23 goes to 27.
				if((mStartIndex + mScrolleWindowSize) < (mBuildingTextLabel.size()-mScrolleWindowSize)) {
					mStartIndex += mScrolleWindowSize;
					setView();
				} else if(mStartIndex < (mBuildingTextLabel.size()-mScrolleWindowSize)) {
					mStartIndex = mBuildingTextLabel.size()-mScrolleWindowSize;
					setView();
				}
				return true;
			}
			
			// リストボタンの選択
			for(TextLabel label : mBuildingTextLabel){
				label.setSelectFlag(false);
			}
			for (TextLabel label : mBuildingTextLabel) {
				if(pEntity.getTag() == label.getTag()){
					label.setSelectFlag(true);
					// The chosen facility is remembered here and the question and yes/no frames
					// appear; nothing is removed until the yes label is clicked.
					mSelectID = pEntity.getTag();
					mQuestionFrame.setVisible(true);
					mYesNoFrame.setVisible(true);
					return true;
				}
			}
			
			// メニューの選択
			switch (pEntity.getTag()) {
			case YES_TAG:
				// Calls breakFacility with the index of each facility whose mID matches mSelectID.
				for (int i=0; i<mCity.mFacility.size();i++) {
					if(mCity.mFacility.get(i).mID == mSelectID){
						mCity.DaoFactory().breakFacility(i);
					}
				}
				((MenuBuiltScene)mParentScene).mBuildScene.refresh();
				((MenuBuiltScene)mParentScene).mBuildScene.mainFrame.setVisible(true);
				((MenuBuiltScene)mParentScene).mBuildScene.setChildScene(null);
				// By now the parent build scene has been refreshed, its main frame shown and its
				// child scene cleared, which leaves this list.
				return true;
			case NO_TAG:
				// Cancelling hides the confirmation and clears the cancel label's selected look;
				// the row keeps its selection flag.
				mMenuTextLabel.get(1).setSelectFlag(false);
				mQuestionFrame.setVisible(false);
				mYesNoFrame.setVisible(false);
				return true;
			default:
				break;
			}
		}
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Hovering a row shows its brief text as a tooltip 10 px from the cursor, read at index
		// level minus one, so level 1 reads mBrief[0].
		if(pEntity instanceof BuildingLabel) {
			((TextLabel)pEntity).setOnMouseFlag(true);
			int instID = ((TextLabel)pEntity).getTag();
			Institution inst = mCity.getFacility(instID);
			mBriefFrame.setText(BuildingDao.getInstance().getBuilding(inst.mBuildID).mBrief[inst.getLevel()-1]);
			mBriefFrame.setPosition(event.x+10, event.y+10);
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
		// All arrow hover flags are cleared first so at most one arrow, the one under the cursor,
		// is highlighted.
		default:
			mHightUpperArrow.setOnMouseFlag(false);
			mUpperArrow.setOnMouseFlag(false);
			mDownArrow.setOnMouseFlag(false);
			mHightDownArrow.setOnMouseFlag(false);	
			if(pEntity.getTag() == mHightUpperArrow.getTag()){
				mHightUpperArrow.setOnMouseFlag(true);
				return true;
			}
			else if(pEntity.getTag() == mUpperArrow.getTag()){
				mUpperArrow.setOnMouseFlag(true);
				return true;
			}
			else if(pEntity.getTag() == mDownArrow.getTag()){
				mDownArrow.setOnMouseFlag(true);
				return true;
			}
			else if(pEntity.getTag() == mHightDownArrow.getTag()){
				mHightDownArrow.setOnMouseFlag(true);
				return true;
			}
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

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		// Tooltip and hover flags on rows and menu labels are reset on every touch event.
		mBriefFrame.setVisible(false);
		for(TextLabel label : mBuildingTextLabel) {
			label.setOnMouseFlag(false);
		}
		for (TextLabel entity : mMenuTextLabel) {
			entity.setOnMouseFlag(false);
		}
		
		//マウスの位置がvisibleフレーム内に入っているとき
		if (mBuildingFrame.contains(event.x, event.y)) {
			// A wheel step of -1 scrolls up one row and 1 scrolls down one row, within the same
			// bounds as the single-step arrows, and only while the cursor is over the list frame.
			if (event.wheelRotation == -1) {
				if(mStartIndex > 0) {
					mStartIndex -= 1;
					setView();
				}
			} else if (event.wheelRotation == 1) {
				if(mStartIndex < (mBuildingTextLabel.size()-mScrolleWindowSize)){
					mStartIndex += 1;
					setView();
				}
			}
        }
		
		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);
		
		//右クリック
		if(event.button == MouseEvent.BUTTON3){
			((MenuBuiltScene)mParentScene).mBuildScene.mainFrame.setVisible(true);
			((MenuBuiltScene)mParentScene).mBuildScene.setChildScene(null);
			// A right click anywhere shows the build scene's main frame and clears its child
			// scene, leaving this list without removing anything.
			return true;
		}
		
		return false;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	@Override
	protected void Update(float pSecondsElapsed) {		
	}

	@Override
	protected void draw(Graphics2D pCanvas) {		
	}
	
	/**
	 * One list row drawn as three child labels for name, level and upkeep, laid out under the
	 * column headers.
	 */
	public class BuildingLabel extends TextLabel{
		private TextLabel name;				// 建物名
		private TextLabel lv;				// 建物レベル
		private TextLabel cost;				// 維持コスト
		
		public BuildingLabel(float pX, float pY, Institution build) {
			super(pX, pY, 520, 30);
			// Only a non-null build gets the three child labels.
			if(build != null){
				setStateData(build);
			}
		}
		
		public void setStateData(Institution build){
			// Name and cost come from the building definition of build.mBuildID; the cost array is
			// read at level minus one, so level 1 uses mBuildingCost[0].
			attachChild(name = new TextLabel(10, 0, 250, 25, 18, BuildingDao.getInstance().getBuilding(build.mBuildID).mName, HorizontalAlign.LEFT));
			attachChild(lv = new TextLabel(270, 0, 20, 25, 18, Integer.toString(build.getLevel())));
			attachChild(cost = new TextLabel(300, 0, 250, 25, 18, Integer.toString(BuildingDao.getInstance().getBuilding(build.mBuildID).mBuildingCost[build.getLevel()-1])));
		}

		@Override
		public void setSelectTextFlag(boolean flag) {
			super.setSelectTextFlag(flag);
			name.setSelectTextFlag(flag);;
			cost.setSelectTextFlag(flag);
			lv.setSelectTextFlag(flag);
		}
	}
}
