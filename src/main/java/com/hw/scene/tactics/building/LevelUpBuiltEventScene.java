/*
 * Lists a city's facilities as rows in a scrolling panel and lets the player pick one to raise by
 * one level, confirming with a yes/no box. The constructor builds the panel, its header, four
 * scroll arrows, a hover brief frame, a question frame and the yes/no labels, and registers each
 * clickable piece with this scene as listener. setItemList makes one row per facility, and setView
 * shows up to mScrolleWindowSize of them starting at mStartIndex. Clicks either move mStartIndex
 * or select a row and store its tag in mSelectBuildID; the yes label passes that id to the city's
 * data factory and hands control back to the parent MenuBuiltScene's mBuildScene.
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

public class LevelUpBuiltEventScene extends Scene implements OnMouseListener{

	private City mCity;
	private BoxFrame mBuildingFrame;
	/**
	 * One row per facility in mCity.mFacility order; mStartIndex and the scroll handlers index
	 * into this list.
	 */
	private ArrayList<BuildingLabel> mBuildingTextLabel=new ArrayList<LevelUpBuiltEventScene.BuildingLabel>();
	/**
	 * Placed at a fixed screen position and hidden until a row is clicked.
	 */
	private BoxFrame mQuestionFrame= new BoxFrame(710, 550, 300, 40);
	private TextLabel mQuestionLabel;
	/**
	 * Holds the clicked row's tag, which is the facility's mID rather than a list index; the
	 * YES_TAG handler reads it.
	 */
	private int mSelectBuildID;
	private BoxFrame mYesNoFrame;
	private ArrayList<TextLabel> mMenuTextLabel = new ArrayList<TextLabel>();
	/**
	 * Clicks are matched by tag in this order: arrows, then facility rows, then these two labels.
	 */
	final int YES_TAG=20100;
	final int NO_TAG=20110;

	/**
	 * Every scroll handler keeps this between 0 and size minus mScrolleWindowSize (0 when there
	 * are 13 rows or fewer), so the last window is always full.
	 */
	private int mStartIndex=0;
	/**
	 * 13 rows at 35 px spacing from y=40 put the last visible row at 40+12*35=460, inside the 500
	 * px high panel.
	 */
	private int mScrolleWindowSize=13;
	//scroll
	private UpperArrow mUpperArrow;
	private HightUpperArrow mHightUpperArrow;
	private DownArrow mDownArrow;
	private HightDownArrow mHightDownArrow;



	/**
	 * Hover tooltip for a row; onTouchEvent hides it on each event.
	 */
	BriefFrame mBriefFrame=new BriefFrame(10, 10, 300, 100);


	public LevelUpBuiltEventScene(City pCity) {
		mCity=pCity;
		int pWidth=0;
		int pHeight=0;

		pWidth=550;
		pHeight=500;


		// A 550x500 panel at (250,200); its rightmost 20 px column holds the scroll arrows.
		mBuildingFrame=new BoxFrame(250, 200, pWidth, pHeight);
		this.attachChild(mBuildingFrame);

		mBuildingFrame.attachChild(new TextLabel(10, 10, 250, 25, "名前"));
		mBuildingFrame.attachChild(new TextLabel(270, 10, 20, 25, "Lv"));
		mBuildingFrame.attachChild(new TextLabel(300, 10, 250, 25, "必要な生産量"));

		// The arrow column is split into four stacked quarters of 125 px each: jump up, step up,
		// step down, jump down.
		mHightUpperArrow=new HightUpperArrow(pWidth-20, 0, 20, pHeight/4);
		this.registerTouchArea(mHightUpperArrow.getTag(), mHightUpperArrow, this);
		mBuildingFrame.attachChild(mHightUpperArrow);

		mUpperArrow=new UpperArrow(pWidth-20, pHeight/4, 20, pHeight/4);
		this.registerTouchArea(mUpperArrow.getTag(), mUpperArrow, this);
		mBuildingFrame.attachChild(mUpperArrow);

		mDownArrow=new DownArrow(pWidth-20, pHeight/2, 20, pHeight/4);
		this.registerTouchArea(mDownArrow.getTag(), mDownArrow, this);
		mBuildingFrame.attachChild(mDownArrow);

		mHightDownArrow=new HightDownArrow(pWidth-20, pHeight*3/4, 20, pHeight/4);
		this.registerTouchArea(mHightDownArrow.getTag(), mHightDownArrow, this);
		mBuildingFrame.attachChild(mHightDownArrow);
		// Must run after mBuildingFrame exists, because the rows are attached to it; it also calls
		// setView.
		setItemList();

		this.attachChild(mBriefFrame);
		mBriefFrame.setVisible(false);


		mQuestionLabel=new TextLabel(0, 0, 200, 40, "新しく建築しますか？");
		mQuestionFrame.attachChild(mQuestionLabel);
		this.attachChild(mQuestionFrame);
		mQuestionFrame.setVisible(false);

		mYesNoFrame=new BoxFrame(850, 600, 150, 70);
		this.attachChild(mYesNoFrame);
		mYesNoFrame.setVisible(false);

		// mMenuTextLabel index 0 is the yes label and index 1 is the no label; onMouseMove and the
		// NO_TAG handler rely on this order.
		TextLabel label=new TextLabel(5, 5, 140, 25,"建てる");
		label.setTag(YES_TAG);
		mMenuTextLabel.add(label);
		mYesNoFrame.attachChild(label);
		this.registerTouchArea(YES_TAG, label, this);

		label=new TextLabel(5, 40, 140, 25,"やめる");
		label.setTag(NO_TAG);
		mMenuTextLabel.add(label);
		mYesNoFrame.attachChild(label);
		this.registerTouchArea(NO_TAG, label, this);
	}

	@Override
	protected void Update(float pSecondsElapsed) {

	}

	@Override
	protected void draw(Graphics2D pCanvas) {

	}

	/**
	 * A facility row whose three child labels show the name, current→next level and required
	 * production, read from the Building entry for the facility's mBuildID.
	 */
	public class BuildingLabel extends TextLabel{
		private TextLabel name;
		private TextLabel lv;
		private TextLabel point;
		public BuildingLabel(float pX, float pY,Institution inst) {
			super(pX, pY, 530, 30);
			if (inst!=null) {
				setStateData(inst);
			}
		}
		public void setStateData(Institution inst){
			Building build=BuildingDao.getInstance().getBuilding(inst.mBuildID);
			this.attachChild(name=new TextLabel(10, 0,250, 30,18, build.mName,HorizontalAlign.LEFT));
			this.attachChild(lv=new TextLabel(270, 0, 20, 30,18, Integer.toString(inst.getLevel())+ " → "+(inst.getLevel() + 1) ));
			// mBuildingPoint is indexed by the current level, so a level 2 facility shows element
			// 2.
			this.attachChild(point=new TextLabel(300, 0, 250, 30,18, Integer.toString(build.mBuildingPoint[inst.getLevel()])));
		}
		@Override
		public void setSelectTextFlag(boolean flag) {
			super.setSelectTextFlag(flag);
			name.setSelectTextFlag(flag);
			point.setSelectTextFlag(flag);
			lv.setSelectTextFlag(flag);
		}
	}
	/**
	 * Each facility gets a hidden row tagged with its mID and registered as a touch area; setView
	 * then decides which rows show.
	 */
	public void setItemList(){
		mBuildingTextLabel.clear();
		ArrayList<Institution> pItem = mCity.mFacility;
		for (int i = 0; i < pItem.size(); i++) {
			BuildingLabel label=new BuildingLabel(10, 40+i*35, pItem.get(i));
			label.setTag(pItem.get(i).mID);
			label.setVisible(false);
			// Rows at level 3 or above have their select text flag cleared; onMouseMove likewise
			// shows no brief for them.
			if (pItem.get(i).getLevel()>=3) {
				label.setSelectTextFlag(false);
			}
			mBuildingTextLabel.add(label);
			this.registerTouchArea(label.getTag(), label, this);
			mBuildingFrame.attachChild(label);
		}
		setView();
	}
	/**
	 * Hides every row, then shows rows mStartIndex to mStartIndex+12 and moves them into slots
	 * from y=40 down. With 20 rows and mStartIndex 5, rows 5 to 17 show: row 5 at y=40 and row 17
	 * at y=460.
	 */
	public void setView(){
		for (TextLabel entity: mBuildingTextLabel) {
			entity.setVisible(false);
		}
		for (int i = mStartIndex,y=0; i < mStartIndex+mScrolleWindowSize; i++,y++) {
			if (i >= mBuildingTextLabel.size()) {
				break;
			}
			mBuildingTextLabel.get(i).setPosition(10, 40+y*35);
			mBuildingTextLabel.get(i).setVisible(true);;
		}
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	// Only left clicks are handled; every other button returns false.
	if (event.button==MouseEvent.BUTTON1) {

		if (pEntity.getTag() == mHightUpperArrow.getTag()) {
			mHightUpperArrow.setOnMouseFlag(true);
			// Jumps up a whole window, or clamps to 0. Start 20 goes to 7, start 7 goes to 0, and
			// start 0 stays put.
			if (mStartIndex > mScrolleWindowSize -1 ) {
				mStartIndex -=mScrolleWindowSize;
				setView();
			}else if (mStartIndex > 0 && mStartIndex < mScrolleWindowSize ) {
				mStartIndex=0;
				setView();
			}
			return true;
		}else if (pEntity.getTag() == mUpperArrow.getTag()) {
			mUpperArrow.setOnMouseFlag(true);
			if (mStartIndex>0) {
				mStartIndex--;
				setView();
			}
			return true;
		}else if (pEntity.getTag() == mDownArrow.getTag()) {
			mDownArrow.setOnMouseFlag(true);
			// Steps down only while below size minus 13, so a list of 13 or fewer rows never
			// scrolls.
			if (mStartIndex< mBuildingTextLabel.size()-mScrolleWindowSize) {
				mStartIndex++;
				setView();
			}
			return true;
		}else if (pEntity.getTag() == mHightDownArrow.getTag()) {
			mHightDownArrow.setOnMouseFlag(true);
			// Jumps down a window if the new start stays below the limit, else clamps to the
			// limit. With 30 rows the limit is 17: start 0 goes to 13, and start 13 goes to 17.
			if (mStartIndex + mScrolleWindowSize< mBuildingTextLabel.size() - mScrolleWindowSize ) {
				mStartIndex +=mScrolleWindowSize;
				setView();
			}else if (mStartIndex < mBuildingTextLabel.size() - mScrolleWindowSize ) {
				mStartIndex =mBuildingTextLabel.size()-mScrolleWindowSize;
				setView();
				}
			return true;
		}
		// Clears every row's selection first, so only the clicked row ends up selected.
		for (TextLabel label: mBuildingTextLabel) {
			label.setSelectFlag(false);
		}

		for (TextLabel label: mBuildingTextLabel) {
			if (pEntity.getTag() == label.getTag()) {
				label.setSelectFlag(true);
				mSelectBuildID=pEntity.getTag();
				mQuestionFrame.setVisible(true);
				mYesNoFrame.setVisible(true);
				return true;
			}
		}
		switch (pEntity.getTag()) {
			case YES_TAG:{
				// Sends the selected facility id to the city's data factory. The scene then treats
				// its parent as a MenuBuiltScene: it refreshes that scene's mBuildScene, shows its
				// mainFrame and clears its child scene.
				mCity.DaoFactory().setExtensionBuilding(mSelectBuildID);
				((MenuBuiltScene)mParentScene).mBuildScene.refresh();
				((MenuBuiltScene)mParentScene).mBuildScene.mainFrame.setVisible(true);
				((MenuBuiltScene)mParentScene).mBuildScene.setChildScene(null);
			}return true;
			case NO_TAG :{
				// Cancelling hides the confirm frames but keeps the row selection and
				// mSelectBuildID.
				mMenuTextLabel.get(1).setSelectFlag(false);
				mQuestionFrame.setVisible(false);
				mYesNoFrame.setVisible(false);
			}return true;
		}
		return false;
		}
	return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// A hovered row is highlighted, and for levels below 3 its brief for the current level
		// appears 10 px below-right of the cursor.
		if (pEntity instanceof BuildingLabel) {
			((BuildingLabel)pEntity).setOnMouseFlag(true);
			int instID=((TextLabel)pEntity).getTag();
			Institution inst=mCity.getFacility(instID);
			if (inst.getLevel()<3) {
				mBriefFrame.setText(BuildingDao.getInstance().getBuilding(inst.mBuildID).mBrief[inst.getLevel()]);
				mBriefFrame.setPosition(event.x + 10, event.y + 10);
				mBriefFrame.setVisible(true);
			}
			return true;
		}
		switch (pEntity.getTag()) {
			case YES_TAG:{
				mMenuTextLabel.get(0).setOnMouseFlag(true);
			}break;
			case NO_TAG:{
				mMenuTextLabel.get(1).setOnMouseFlag(true);
			}break;
			// Clears all arrow hover flags, then sets the one under the pointer; any other entity
			// returns false.
			default :{
				mHightUpperArrow.setOnMouseFlag(false);
				mUpperArrow.setOnMouseFlag(false);
				mDownArrow.setOnMouseFlag(false);
				mHightDownArrow.setOnMouseFlag(false);

				if (pEntity.getTag() == mHightUpperArrow.getTag()) {
					mHightUpperArrow.setOnMouseFlag(true);
					return true;
				}
				if (pEntity.getTag() == mUpperArrow.getTag()) {
					mUpperArrow.setOnMouseFlag(true);
					return true;
				}
				if (pEntity.getTag() == mDownArrow.getTag()) {
					mDownArrow.setOnMouseFlag(true);
					return true;
				}
				if (pEntity.getTag() == mHightDownArrow.getTag()) {
					mHightDownArrow.setOnMouseFlag(true);
					return true;
				}
				return false;
			}
		}
		return true;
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
		// Resets all hover state on each event; onMouseMove sets it again for the entity under the
		// pointer.
		mBriefFrame.setVisible(false);

		for (TextLabel label: mBuildingTextLabel) {
			label.setOnMouseFlag(false);
		}
		for (TextLabel entity: mMenuTextLabel) {
			entity.setOnMouseFlag(false);
		}
		if (mBuildingFrame.contains(event.x, event.y)) {
			// Wheel -1 scrolls up one row and +1 scrolls down one, only while the pointer is
			// inside the panel, within the same bounds as the arrows.
			if (event.wheelRotation==-1) {
				if (mStartIndex > 0) {
					mStartIndex--;
					setView();
				}
			}else if (event.wheelRotation==1) {
				if (mStartIndex < mBuildingTextLabel.size() - mScrolleWindowSize ) {
					mStartIndex++;
					setView();
				}
			}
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
