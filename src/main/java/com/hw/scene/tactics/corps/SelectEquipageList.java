/*
 * Shows a scrollable popup of the weapons stocked in one city, where the player picks a weapon to
 * equip or picks a leading row that removes the equipment. The constructor builds the frame and
 * four scroll arrows, then setItemList fills mTextList with one label per weapon, and setView
 * shows only the slice that begins at mStartIndex. Arrow clicks and the mouse wheel change
 * mStartIndex and call setView again. Clicking a row hands its tag to the parent CorpsListScene
 * and closes this child scene. Hovering a weapon row fills a small stats box and shows it near the
 * cursor.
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
import com.hw.gameData.dao.MilitaryWeponDao;
import com.hw.gameData.dto.MilitaryWepon;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.AutoWrap;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.entity.text.Text;
import com.brideza.entity.text.TextOptions;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

public class SelectEquipageList extends Scene implements OnMouseListener{
	private BoxFrame frame;
	/**
	 * Holds every row in display order: index 0 is the tag -1 row added first by setItemList, then
	 * one row per weapon; setView and all the scroll bounds index into this list.
	 */
	private ArrayList<MilitaryWeponLabel> mTextList = new ArrayList<MilitaryWeponLabel>();
	/**
	 * Index of the first visible row; the scroll handlers keep it between 0 and size minus window
	 * size, and it stays 0 when the list fits in one window.
	 */
	private int mStartIndex = 0;
	/**
	 * Number of rows shown at once; the fast arrows also move by this step.
	 */
	private int mScrolleWindowSize = 8;

    private UpperArrow mUpperArrow;
    private HightUpperArrow mHightUpperArrow;
    private DownArrow mDownArrow;
    private HightDownArrow mHightDownArrow;

    /**
     * Stats popup, 250 wide, hidden until the mouse hovers a weapon row; onTouchEvent hides it
     * again on every touch event.
     */
    private EquipageBriefFrame mClarificationFrame = new EquipageBriefFrame(710,440,250,100);
	public SelectEquipageList(int pCityID) {

        int pWidth = 220;
        int pHeight = 640;

		// The frame's 220 x 640 size matches pWidth and pHeight, which the arrow layout below
		// depends on.
		frame = new BoxFrame(780, 50, 220,640);

        attachChild(frame);

        // Each arrow is 20 px wide on the right edge of the frame (x 200) and a quarter of its
        // height, so with 640 they start at y 0, 160, 320 and 480.
        mHightUpperArrow = new HightUpperArrow(pWidth - 20, 0, 20, pHeight / 4);
        mUpperArrow = new UpperArrow(pWidth - 20, pHeight / 4, 20, pHeight / 4);
        mDownArrow = new DownArrow(pWidth - 20, pHeight / 2, 20, pHeight / 4);
        mHightDownArrow = new HightDownArrow(pWidth - 20, pHeight * 3 / 4, 20, pHeight / 4);

        // Each arrow is registered under its own tag so that onMouseClick and onMouseMove can tell
        // them apart by comparing tags.
        registerTouchArea(mHightUpperArrow.getTag(), mHightUpperArrow, this);
        frame.attachChild(mHightUpperArrow);
        registerTouchArea(mUpperArrow.getTag(), mUpperArrow, this);
        frame.attachChild(mUpperArrow);
        registerTouchArea(mDownArrow.getTag(), mDownArrow, this);
        frame.attachChild(mDownArrow);
        registerTouchArea(mHightDownArrow.getTag(), mHightDownArrow, this);
        frame.attachChild(mHightDownArrow);

		// The city's weapon map (weapon id to stock count) comes from the current country and
		// feeds the list.
		City city =GameActivityData.getInstance().getCurrentCountry().getCity(pCityID);


        setItemList(city.getMilitaryWepon());
        attachChild(mClarificationFrame);
        mClarificationFrame.setVisible(false);
	}

	/**
	 * Appends one row per map entry and then calls setView to show the first slice; mTextList is
	 * not cleared beforehand.
	 */
	public void setItemList(HashMap<Integer, Integer> pMilitaryWepon){
		// This row carries no weapon and gets tag -1, so a click on it passes -1 to the parent,
		// and the tag > 0 check in onMouseMove keeps the stats box from opening for it.
		MilitaryWeponLabel Otherlabel = new MilitaryWeponLabel(10, 10,180,25,null, 0);
		Otherlabel.setTag( -1);
		Otherlabel.setVisible(false);
		mTextList.add(Otherlabel);
		frame.attachChild(Otherlabel);
		registerTouchArea( -1, Otherlabel, this);

        // Starts at 1 because slot 0 holds the tag -1 row; this y is only a starting spot, since
        // setView moves every row it shows.
        int i = 1;
        // HashMap iteration order is unspecified, so rows follow the map's order rather than
        // sorted ids.
        for (Map.Entry<Integer, Integer> entity : pMilitaryWepon.entrySet()){
			final MilitaryWepon wepon = MilitaryWeponDao.getInstance().getMilitaryWepon(entity.getKey());

			MilitaryWeponLabel label = new MilitaryWeponLabel(10, 10 + i * 35, 180,25,wepon, entity.getValue());
			// The weapon id becomes the tag, which onMouseClick passes to the parent and
			// setClarification uses to look the weapon up again.
			label.setTag(wepon.mId);
			label.setVisible(false);
			mTextList.add(label);
			frame.attachChild(label);
			registerTouchArea(wepon.mId, label, this);

			// A row with a stock of zero or less is still listed and clickable, but
			// setSelectTextFlag(false) is called on it.
			if (entity.getValue() <= 0){
				label.setSelectTextFlag(false);
			}
			i++;
        }
        setView();
	}

	/**
	 * Hides every row, then shows up to mScrolleWindowSize rows from mStartIndex, packed from the
	 * top at 35 px steps; with start 3, row 3 lands at y 10 and row 4 at y 45. A short list just
	 * shows fewer rows.
	 */
	public void setView(){
        for (MilitaryWeponLabel label : mTextList){
            label.setVisible(false);
        }

        int y = 0;
        for (int i = mStartIndex; i < mStartIndex + mScrolleWindowSize; ++i){
            if (i >= mTextList.size()){
                break;
            }
            mTextList.get(i).setPosition(10, 10 + y * 35);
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


	/**
	 * Handles only left clicks, and every left click returns true: an arrow moves mStartIndex, and
	 * a weapon row ends the selection.
	 */
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
       if (event.button == MouseEvent.BUTTON1){
           if (pEntity.getTag() == mHightUpperArrow.getTag()){
               mHightUpperArrow.setOnMouseFlag(true);
               // Fast-up goes back a full window, or goes to the top when less than a window
               // remains; start 10 becomes 2, start 5 becomes 0, and start 0 stays.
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
               // The last valid start is size minus window; with 20 rows and 8 per window, down
               // stops at 12.
               if (mStartIndex < mTextList.size() - mScrolleWindowSize){
                   mStartIndex++;
                   setView();
               }

           } else if (pEntity.getTag() == mHightDownArrow.getTag()){
               mHightDownArrow.setOnMouseFlag(true);
               // Jumps a full window only if a full window still remains below, otherwise snaps to
               // the last start; with 20 rows, 0 goes to 8, then 8 goes to 12, then it stays.
               if (mStartIndex + mScrolleWindowSize < mTextList.size() - mScrolleWindowSize){
                   mStartIndex += mScrolleWindowSize;
                   setView();
               } else if (mStartIndex < mTextList.size() - mScrolleWindowSize){
                   mStartIndex = mTextList.size() - mScrolleWindowSize;
                   setView();
               }

           } else {
               // Clears the hover flag on every row before the selection is handed over.
               for (TextLabel label : mTextList){
                   label.setOnMouseFlag(false);
               }

               // The parent must be a CorpsListScene; it gets the row's tag, a weapon id or -1,
               // and this child scene is then removed.
               if (pEntity instanceof MilitaryWeponLabel){

                   ((CorpsListScene) mParentScene).setEquipage(pEntity.getTag());
                   mParentScene.setChildScene(null);
               }
           }
           return true;
       }
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        // Any text row gets the hover flag, but only rows with a positive tag fill and show the
        // stats box; the x offset of 255 is the box width of 250 plus 5, so the box opens left of
        // the pointer with a 5 px gap.
        if (pEntity instanceof TextLabel){
            ((TextLabel)pEntity).setOnMouseFlag(true);
            if (((TextLabel)pEntity).getTag()>0){
                setClarification(((TextLabel)pEntity).getTag());
                mClarificationFrame.setVisible(true);
                mClarificationFrame.setPosition(event.x - 255, event.y + 5);
            }
            return true;
        }

        // All arrow flags are cleared first, and then only the arrow under the mouse is flagged
        // again, so at most one arrow is highlighted.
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

    /**
     * Looks the weapon up by the id used as the row tag and copies its attack, defense, move and
     * scope values into the stats box as text.
     */
    private void setClarification(int tagID) {

        final MilitaryWepon wepon = MilitaryWeponDao.getInstance().getMilitaryWepon(tagID);

        String attackPoint = String.valueOf(wepon.mAttack);
        String defensePoint = String.valueOf(wepon.mDefense);
        String movePoint = String.valueOf(wepon.mMove);
        String scopePoint = String.valueOf(wepon.mScope);
        mClarificationFrame.setText(attackPoint, defensePoint, movePoint, scopePoint);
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
	 * Hides the stats box first on every event, and a right click closes the scene. Otherwise the
	 * wheel scrolls one row while the pointer is in the frame, with the same bounds as the
	 * single-step arrows. All row and arrow flags are then reset, and both paths return true.
	 */
	@Override
	public boolean onTouchEvent(OnMouseEvent event) {

        mClarificationFrame.setVisible(false);
        if (event.button == MouseEvent.BUTTON3){
            mParentScene.setChildScene(null);
            return true;
        }
        for (TextLabel label : mTextList){
            label.setOnMouseFlag(false);
        }

        if (frame.contains(event.x, event.y)){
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

	/**
	 * A list row: with a null weapon it shows a fixed caption, otherwise the weapon name with its
	 * stock count in brackets.
	 */
	public class MilitaryWeponLabel extends TextLabel{

		public MilitaryWeponLabel(float pX, float pY, float pWidth,float pHeight) {
			super(pX, pY, pWidth,pHeight);
		}
		public MilitaryWeponLabel(float pX, float pY,float pWidth,float pHeight, MilitaryWepon pWepon, int pCount) {
			this(pX, pY,pWidth,pHeight);

			if (pWepon != null){
				attachChild(new TextLabel(0, 0,180,30,18, pWepon.mName + "（" + pCount + "）", HorizontalAlign.LEFT));
			} else {
				attachChild(new TextLabel(0, 0,180,30,18, "装備を外す", HorizontalAlign.LEFT));
			}
		}
	}

    /**
     * Small box with four text lines at 20 px steps (y 10, 30, 50 and 70), one line per stat.
     */
    public class EquipageBriefFrame extends BoxFrame{
        public Text attackText;
        public Text defenseText;
        public Text moveText;
        public Text scopeText;

        public EquipageBriefFrame(float pX, float pY, float pWidth, float pHeight) {
            super(pX, pY, pWidth, pHeight);

            attackText = new Text(10, 10, pWidth - 20, pHeight - 20, 16, "", new TextOptions(AutoWrap.LETTERS, pWidth - 20, HorizontalAlign.LEFT));
            attachChild(attackText);
            defenseText = new Text(10, 30, pWidth - 20, pHeight - 20, 16, "", new TextOptions(AutoWrap.LETTERS, pWidth - 20, HorizontalAlign.LEFT));
            attachChild(defenseText);
            moveText = new Text(10, 50, pWidth - 20, pHeight - 20, 16, "", new TextOptions(AutoWrap.LETTERS, pWidth - 20, HorizontalAlign.LEFT));
            attachChild(moveText);
            scopeText = new Text(10, 70, pWidth - 20, pHeight - 20, 16, "", new TextOptions(AutoWrap.LETTERS, pWidth - 20, HorizontalAlign.LEFT));
            attachChild(scopeText);
        }

        /**
         * Adds a fixed label prefix to each value; callers pass the numbers already turned into
         * strings.
         */
        public void setText(String attackStr, String defenseStr, String moveStr, String scopeStr) {
            attackText.setText("攻撃力：" + attackStr);
            defenseText.setText("防御力：" + defenseStr);
            moveText.setText("移動力：" + moveStr);
            scopeText.setText("攻撃範囲：" + scopeStr);
        }
    }
}
