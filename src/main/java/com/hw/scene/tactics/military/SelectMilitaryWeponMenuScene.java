/*
 * Presents a city's weapon-production menu: it lists the current country's military weapons in a
 * scrollable frame, lets the player pick one, asks for confirmation, and then records the choice
 * on the city. The constructor builds every entity and registers touch areas with this scene as
 * the listener, so clicks and hovers arrive in onMouseClick and onMouseMove keyed by entity tag.
 * mStartIndex and mScrolleWindowSize are shared by the arrow handlers, the wheel handling in
 * onTouchEvent and setView, which shows at most ten labels starting from mStartIndex. Picking a
 * label reveals the make and stop buttons; make stores mSelectID on the city and returns to
 * SelectMilitaryScene, while stop restores the list.
 */
package com.hw.scene.tactics.military;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.entity.scrolleBar.DownArrow;
import com.hw.entity.scrolleBar.HightDownArrow;
import com.hw.entity.scrolleBar.HightUpperArrow;
import com.hw.entity.scrolleBar.UpperArrow;
import com.hw.gameData.dao.MilitaryWeponDao;
import com.hw.gameData.dto.MilitaryWepon;
import com.hw.gameData.system.GameSystemData;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.frame.OnFrameListener;
import com.brideza.entity.primitiv.Rectangle;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import frame.entity.composit.CityListFrame;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;

/*** 兵器生産シーン
 *
 */
public class SelectMilitaryWeponMenuScene extends Scene implements OnMouseListener, OnFrameListener
{

    /*** 背景 */
    private Rectangle mBackRect;

    /**
     * Loaded once in the constructor from the classpath and drawn on every draw call; it is left
     * null when the IOException branch is taken.
     */
    private BufferedImage mTitleImage = null;

    /*** 都市データ */
    private City mCity;

    /*** 国データ */
    private Country mCountry;

    /*** 都市選択フレーム */
    public CityListFrame mCityListFrame;

    /*** もとにもどるボタン */
    private TextButton returnButton = new TextButton(15, 100, 200, 50, "もどる");
    /**
     * The button tags are compared in onMouseClick before the weapon labels are checked, so a
     * weapon ID equal to one of these values would be handled as the button.
     */
    private final static int RETURN_TAG = 88888;

    /*** テキストフレーム */
    private AdvTextFrame mTextFrame = new AdvTextFrame();

    /*** 選択時ID */
    private int mSelectID;

    /*** WeponButton表示フレーム */
    private BoxFrame mWeponFrame;

    /*** 兵器リスト */
    private ArrayList<MilitaryWeponLabel> mWeponTextLabel = new ArrayList<>();

    /*** 簡易説明を表示 */
    private BoxFrame mQuestionFrame = new BoxFrame(680, 550, 300, 40);

    /*** ボタンの簡易説明を表示 */
    private TextLabel mQuestionLabel;

    /*** スクロールの始まる位置 */
    private int mStartIndex = 0;

    /*** スクロールで表示するサイズ */
    private int mScrolleWindowSize = 10;

    /*** スクロールバー */
    private UpperArrow mUpperArrow;
    /**
     * The four arrows sit in one column at the frame's right edge; their tags come from their own
     * classes and are matched in the click and hover handlers.
     */
    private HightUpperArrow mHightUpperArrow;
    private DownArrow mDownArrow;
    private HightDownArrow mHightDownArrow;


    /*** 生産開始ボタン */
    private TextButton makeButton = new TextButton(15, 400, 200, 50, "生産開始");
    /**
     * Make and stop share the confirmation state: both start hidden, setVerificationButton shows
     * them together, and the stop branch hides them together.
     */
    private static final int MAKE_TAG = 7777;


    /*** キャンセルボタン */
    private TextButton stopButton = new TextButton(15, 470, 200, 50, "キャンセル");
    private static final int STOP_TAG = 7778;

    /*** コンストラクタ */
    public SelectMilitaryWeponMenuScene(City pCity)
    {
        try {
			mTitleImage = ImageIO.read(getClass().getResource("/assets/image/line.gif"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}

        mCity = pCity;
        // The country is looked up from the city's own country ID; each label's isCheckResource
        // reads the strategic item stock through this field.
        mCountry = GameActivityData.getInstance().getCountry(mCity.mCountryID);
        mBackRect = new Rectangle(
                0,
                0,
                GameSystemData.getInstance().WINDOWS_WIDTH,
                GameSystemData.getInstance().WINDOWS_WIDTH
        );
        mBackRect.mLineFlag = false;
        // The negative z-index keeps the background behind the labels and buttons attached after
        // it.
        mBackRect.setZIndex(-1);
        this.attachChild(mBackRect);

// 表示タイトル文字 -- 生産する兵器を表示
        TextLabel citytitleLabel = new TextLabel(
                75, 0,
                130, 50,
                36,
                "兵器生産"
        );
        this.attachChild(citytitleLabel);

// 文字表示部
        if(pCity.DaoFactory().getMakeWepon() == null) {
            // No weapon is in production yet, so only the selection prompt is shown.
            this.mTextFrame.setText(
                "生産する兵器を選択してください"
            );
        }
        else {
        	// An existing production is named, and the text warns that switching gives up this
        	// turn's in-progress materials.
        	this.mTextFrame.setText(
        			mCity.DaoFactory().getMakeWepon().mName+
        			"を生産中です。生産する兵器を変更できますが、生産中の素材はこのターンの生産に使えなくなります"
                );
        }
        this.attachChild(mTextFrame);

// 戻るボタン
        returnButton.setTag(RETURN_TAG);
        // Registering with this scene as the listener routes the button's clicks and hovers to the
        // handlers below under RETURN_TAG.
        this.registerTouchArea(RETURN_TAG, returnButton, this);
        this.attachChild(returnButton);

// 兵器ボタン
        int pWidth = 0;
        // pWidth and pHeight repeat the frame's 680 by 400 size and are used only to lay out the
        // scroll arrows.
        int pHeight = 0;
        pWidth = 680;
        pHeight = 400 ;
        mWeponFrame = new BoxFrame(
                250,
                100,
                680,
                400
        );
        this.attachChild(mWeponFrame);

//        UpperArrow
        mHightUpperArrow = new HightUpperArrow(pWidth -20, 0, 20, pHeight/4);
        // The arrows are children of mWeponFrame, so their coordinates are frame-local: each is 20
        // wide at x 660 and 100 tall, stacked at y 0, 100, 200 and 300 from page-up down to
        // page-down.
        this.registerTouchArea(mHightUpperArrow.getTag(), mHightUpperArrow, this);
        mWeponFrame.attachChild(mHightUpperArrow);
        mUpperArrow = new UpperArrow(pWidth -20, pHeight/4, 20, pHeight/4);
        this.registerTouchArea(mUpperArrow.getTag(), mUpperArrow, this);
        mWeponFrame.attachChild(mUpperArrow);

//        DownArrow
        mDownArrow = new DownArrow(pWidth -20, pHeight/2, 20, pHeight/4);
        this.registerTouchArea(mDownArrow.getTag(), mDownArrow, this);
        mWeponFrame.attachChild(mDownArrow);
        mHightDownArrow = new HightDownArrow(pWidth -20, pHeight*3/4, 20, pHeight/4);
        this.registerTouchArea(mHightDownArrow.getTag(), mHightDownArrow, this);
        mWeponFrame.attachChild(mHightDownArrow);

        // The headers sit at x 10, 180, 280, 380 and 480, which line up with the label children at
        // 0, 170, 270, 370 and 470 because each label is itself placed at x 10.
        mWeponFrame.attachChild(new TextLabel(
                10, 10,
                170, 25,
                "名前"
        ));
        mWeponFrame.attachChild(new TextLabel(
                180, 10,
                90, 25,
                "生産ターン"
        ));
        mWeponFrame.attachChild(new TextLabel(
                280, 10,
                90, 25,
                "攻撃力"
        ));
        mWeponFrame.attachChild(new TextLabel(
                380, 10,
                90, 25,
                "防御力"
        ));
        mWeponFrame.attachChild(new TextLabel(
                480, 10,
                130, 25,
                "必要資源"
        ));
        // This call must come after mWeponFrame is created, because it attaches every weapon label
        // to that frame.
        setItemList();

// 実行ボタン
        this.attachChild(makeButton);
        this.registerTouchArea(MAKE_TAG, makeButton, this);
        // The button stays hidden until a weapon label is clicked and setVerificationButton shows
        // it.
        this.makeButton.setVisible(false);
        this.attachChild(stopButton);
        this.registerTouchArea(STOP_TAG, stopButton, this);
        this.stopButton.setVisible(false);
    }

    /**
     * Rebuilds the label list from the current country's weapon IDs, creating one label per ID
     * tagged with that ID, then flags the affordable ones and lays out the first window. Labels
     * start invisible so that only setView decides which rows show.
     */
    public void setItemList()
    {
        mWeponTextLabel.clear();
        Country country = GameActivityData.getInstance().getCurrentCountry();
        ArrayList<Integer> weponList = country.getMilitaryWeapon();
        int i=0;
        for (i=0; i<weponList.size(); i++) {
            MilitaryWeponLabel label = new MilitaryWeponLabel(
                    10,
                    40+i*35,
                    weponList.get(i)
                 );
            // The weapon ID doubles as the touch tag, so onMouseClick recovers the chosen weapon
            // through getTag, and two equal IDs would share one tag.
            label.setTag(weponList.get(i));
            label.setVisible(false);
            // Every label's select-text flag is cleared here and set again below only for weapons
            // the country's stock covers; setVerificationButton and the stop branch toggle the
            // same flags.
            label.setSelectTextFlag(false);
            mWeponTextLabel.add(label);
            this.registerTouchArea(label.getTag(), label, this);
            mWeponFrame.attachChild(label);
        }

        for(MilitaryWeponLabel label : mWeponTextLabel) {
        	if(label.isCheckResource(label.mWepon)) {
        		label.setSelectTextFlag(true);
        	}
        }

        this.setView();
    }

    /**
     * Hides every label, then shows up to mScrolleWindowSize labels starting at mStartIndex,
     * stacking them 35 pixels apart from y 40. For example, with 12 labels and mStartIndex 5,
     * indices 5 to 11 appear at y 40 to 250.
     */
    public void setView()
    {
        for(TextLabel entity : mWeponTextLabel) {
            entity.setVisible(false);
        }

        int y=0;
        // The early return ends the loop once the index passes the last label, which handles a
        // short final page and an empty list.
        for(int i=mStartIndex; i<mStartIndex+mScrolleWindowSize; i++) {
            if(i >= mWeponTextLabel.size()) {
                return;
            }
            mWeponTextLabel.get(i).setPosition(10, 40+y*35);
            mWeponTextLabel.get(i).setVisible(true);
            y++;
        }
    }

    //****************************
    //update
    //****************************
    @Override
    public boolean frameCallback(Object obj)
    {
        return false;
    }

    @Override
    protected void Update(
            float pSecondsElapsed ) {
    }


    //**************************************
    // 描画
    //**************************************
    @Override
    protected void draw(
    		Graphics2D canvas)
    {
        // The ten-argument drawImage maps the whole image (0,0)-(w,h) onto (0,20)-(w,20+h), so the
        // line image is drawn at natural size, 20 pixels below the top.
        canvas.drawImage(
        		mTitleImage,
        		0,
        		20,
        		mTitleImage.getWidth(),
        		20 + mTitleImage.getHeight(),
        		0, 0,
        		mTitleImage.getWidth(),
        		mTitleImage.getHeight(), null
            );
    }


    //****************************
    //backward関数
    //****************************
    @Override
    public boolean onMouseClick(
            IEntity pEntity,
            OnMouseEvent event,
            float pTouchAreaLocalX,
            float pTouchAreaLocalY )
    {
        // Only left clicks act here; any other button falls through to the final return true, and
        // right clicks are handled in onTouchEvent instead.
        if(event.button==MouseEvent.BUTTON1) {
            if(pEntity.getTag() == RETURN_TAG) {
                // Replaces this scene in the parent with the military menu for the same city,
                // without saving any choice.
                this.mParentScene.setChildScene(new SelectMilitaryScene(mCity));
                return true;
            }
            else if(pEntity.getTag() == MAKE_TAG) {
                // mSelectID holds the tag of the last clicked weapon label; make only becomes
                // visible through setVerificationButton, which only that label branch calls.
                mCity.setMilitaryWepon(mSelectID);
                this.mParentScene.setChildScene(new SelectMilitaryScene(mCity));
                return true;
            }
            else if(pEntity.getTag() == STOP_TAG) {
                // Cancels the confirmation by restoring the select-text flag on affordable labels
                // and on the return button and hiding both confirmation buttons; mSelectID and the
                // label's select flag are left unchanged.
                for(MilitaryWeponLabel label : mWeponTextLabel) {
                	if(label.isCheckResource(label.mWepon)) {
                		label.setSelectTextFlag(true);
                	}
                }
                this.returnButton.setSelectTextFlag(true);
                this.makeButton.setVisible(false);
                this.stopButton.setVisible(false);

                return true;
            }
//            ScrolleBar
            else if(pEntity.getTag()==mHightUpperArrow.getTag()) {
                mHightUpperArrow.setOnMouseFlag(true);
                // Page up: from 13 the first test moves the index to 3, and from 3 the second test
                // snaps it to 0, so the index never goes negative; at 0 nothing happens.
                if(this.mStartIndex > this.mScrolleWindowSize-1) {
                    this.mStartIndex = this.mStartIndex - this.mScrolleWindowSize;
                    this.setView();
                }
                else if(this.mStartIndex > 0 && this.mStartIndex < this.mScrolleWindowSize) {
                    this.mStartIndex = 0;
                    this.setView();
                }
                return true;
            }
            else if(pEntity.getTag()==mUpperArrow.getTag()) {
                mUpperArrow.setOnMouseFlag(true);
                // A single step up that stops at 0.
                if(this.mStartIndex > 0) {
                    this.mStartIndex--;
                    this.setView();
                }
                return true;
            }
            else if(pEntity.getTag()==mDownArrow.getTag()) {
                mDownArrow.setOnMouseFlag(true);
                // A single step down lets mStartIndex reach size-1, so the last page can show just
                // one label; with 12 labels the largest start is 11.
                if(this.mStartIndex < this.mWeponTextLabel.size()-1) {
                    this.mStartIndex++;
                    this.setView();
                }
                return true;
            }
            else if(pEntity.getTag()==mHightDownArrow.getTag()) {
                mHightDownArrow.setOnMouseFlag(true);
                // Pages down only while a full window further still starts inside the list: with
                // 25 labels, 0 goes to 10 and then to 20, and it stops at 20 because 30 is not
                // below 25.
                if(this.mStartIndex+this.mScrolleWindowSize < this.mWeponTextLabel.size()) {
                    this.mStartIndex = this.mStartIndex + this.mScrolleWindowSize;
                    this.setView();
                }
                return true;
            }
            else {
                // Any other tag is treated as a possible weapon label; all select flags are
                // cleared first so at most one stays selected, and a click that matches no label
                // simply deselects everything.
                for(TextLabel label : mWeponTextLabel) {
                    label.setSelectFlag(false);
                }

                for(TextLabel label : mWeponTextLabel) {
                    if(pEntity.getTag() == label.getTag()) {
                        label.setSelectFlag(true);
                        mSelectID = pEntity.getTag();
                        // The return button's select-text flag is cleared while confirming, and
                        // the stop branch sets it back.
                        this.returnButton.setSelectTextFlag(false);
                        setVerificationButton(mSelectID);
                        return true;
                    }
                }
            }
        }
        // Clicks are reported as handled even when no branch matched.
        return true;
    }

    @Override
    public boolean onMouseMove(
            IEntity pEntity,
            OnMouseEvent event,
            float pTouchAreaLocalX,
            float pTouchAreaLocalY )
    {
        // Weapon labels are checked by type before the tag tests, so a label whose ID equals a
        // button tag still gets the label hover.
        if(pEntity instanceof MilitaryWeponLabel) {
            ((TextLabel)pEntity).setOnMouseFlag(true);
            return true;
        }
        else if(pEntity.getTag() == RETURN_TAG) {
            returnButton.setOnMouseFlag(true);
            return true;
        }
        else if(pEntity.getTag() == MAKE_TAG) {
            makeButton.setOnMouseFlag(true);
            return true;
        }
        else if(pEntity.getTag() == STOP_TAG) {
            stopButton.setOnMouseFlag(true);
            return true;
        }
        else {
            // All four arrow highlights are cleared before the hovered arrow is set again, so at
            // most one arrow stays highlighted.
            mHightUpperArrow.setOnMouseFlag(false);
            mUpperArrow.setOnMouseFlag(false);
            mDownArrow.setOnMouseFlag(false);
            mHightDownArrow.setOnMouseFlag(false);
//            ScrolleBar
            if(pEntity.getTag()==mHightUpperArrow.getTag()) {
                mHightUpperArrow.setOnMouseFlag(true);
                return true;
            }
            if(pEntity.getTag()==mUpperArrow.getTag()) {
                mUpperArrow.setOnMouseFlag(true);
                return true;
            }
            if(pEntity.getTag()==mDownArrow.getTag()) {
                mDownArrow.setOnMouseFlag(true);
                return true;
            }
            if(pEntity.getTag()==mHightDownArrow.getTag()) {
                mHightDownArrow.setOnMouseFlag(true);
                return true;
            }
        }
        // Returns false for entities this scene does not highlight.
        return false;
    }

    @Override
    public boolean onMouseDragg(
            IEntity pEntity,
            OnMouseEvent event,
            float pTouchAreaLocalX,
            float pTouchAreaLocalY )
    {
        return false;
    }

    @Override
    public boolean onMouseWheel(
            IEntity pEntity,
            OnMouseEvent event,
            float pTouchAreaLocalX,
            float pTouchAreaLocalY )
    {
        return false;
    }

    @Override
    public boolean onMouseRelease(
            IEntity pEntity,
            OnMouseEvent event,
            float pTouchAreaLocalX,
            float pTouchAreaLocalY )
    {
        return false;
    }

    /**
     * Receives the raw event without a target entity. It clears hover highlights on the buttons,
     * labels and arrows, returns to the military menu on a right click, and scrolls by one row
     * when the wheel turns over the weapon frame.
     */
    @Override
    public boolean onTouchEvent(
            OnMouseEvent event )
    {
        this.returnButton.setOnMouseFlag(false);
        this.makeButton.setOnMouseFlag(false);
        this.stopButton.setOnMouseFlag(false);
        // A right click leaves the scene the same way the return button does, and it returns
        // before the label and arrow highlights are cleared.
        if(event.button==MouseEvent.BUTTON3) {
            this.mParentScene.setChildScene(new SelectMilitaryScene(mCity));
            return true;
        }

        for(TextLabel label : this.mWeponTextLabel) {
            label.setOnMouseFlag(false);
        }
        if(this.mWeponFrame.contains(event.x, event.y)) {
            // A wheel rotation of -1 steps up and 1 steps down, using the same bounds as the
            // single-step arrows; other rotation values are ignored.
            if(event.wheelRotation == -1){
                if(this.mStartIndex > 0) {
                    this.mStartIndex--;
                    this.setView();
                }
            }
            else if(event.wheelRotation == 1) {
                if(this.mStartIndex < this.mWeponTextLabel.size()-1) {
                    this.mStartIndex++;
                    this.setView();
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
    public boolean onTouchReleasEvent(
            OnMouseEvent event )
    {
        return false;
    }

    /**
     * Looks the weapon up by ID to name it in a confirmation prompt, shows the make and stop
     * buttons, and clears every label's select-text flag until stop restores the affordable ones.
     */
    public void setVerificationButton(int pWeponID)
    {
        MilitaryWepon tempWepon = MilitaryWeponDao.getInstance().getMilitaryWepon(pWeponID);
        this.mTextFrame.setText(
            tempWepon.mName+"を生産しますか？"
        );
        this.makeButton.setVisible(true);
        this.stopButton.setVisible(true);
       for(TextLabel label : mWeponTextLabel) {
            label.setSelectTextFlag(false);
        }
    }


    /**
     * Represents one row of the list: a 630 by 30 label holding five child labels for the weapon's
     * name, production turns, attack, defense and resource text. As an inner class, it reads the
     * enclosing scene's mCountry to judge whether the weapon is affordable.
     */
    public class MilitaryWeponLabel extends TextLabel
    {
        //**************
        // object
        //**************
        public MilitaryWepon mWepon;
        private TextLabel nameLable;
        private TextLabel turnLabel;
        private TextLabel attackLabel;
        private TextLabel defLabel;
        private TextLabel resourceLabel;

        public MilitaryWeponLabel(
                float pX,
                float pY,
                int militaryWepon)
        {
            super(
                pX,
                pY,
                630,
                30
            );
            // mWepon is looked up once here and supplies both the column texts and the argument
            // that setItemList and the stop branch pass to isCheckResource.
            mWepon = MilitaryWeponDao.getInstance().getMilitaryWepon(militaryWepon);
            this.attachChild(
                    nameLable = new TextLabel(
                            0,
                            0,
                            160,
                            25,
                            mWepon.mName
                    )
            );
            this.attachChild(
                    turnLabel = new TextLabel(
                            170, 0,
                            90, 25,
                            Integer.toString(mWepon.mCompletTurn)
                    )
            );
            this.attachChild(
                    attackLabel = new TextLabel(
                            270, 0,
                            90, 25,
                            Integer.toString(mWepon.mAttack)
                    )
            );
            this.attachChild(
                    defLabel = new TextLabel(
                            370, 0,
                            90, 25,
                            Integer.toString(mWepon.mDefense)
                    )
            );
            this.attachChild(
                    resourceLabel = new TextLabel(
                            470, 0,
                            130, 25,
                            mWepon.getProdResource()
                    )
            );

            // For an unaffordable weapon, the select-text flag is cleared on all five child labels
            // once, at construction; the row's own flag is set by setItemList.
            if(!isCheckResource(mWepon)) {
            	nameLable.setSelectTextFlag(false);
                turnLabel.setSelectTextFlag(false);
                attackLabel.setSelectTextFlag(false);
            	defLabel.setSelectTextFlag(false);
            	resourceLabel.setSelectTextFlag(false);
            }
        }

        /**
         * Compares the country's stock of each listed strategic item ID with the weapon's matching
         * demand field and returns false at the first shortfall. It returns true only when every
         * count is at least its demand, so a stock exactly equal to the demand passes.
         */
        public boolean isCheckResource(MilitaryWepon wepon)
	    {
	    	// 木材
	    	if(mCountry.getStrategicItemCount(1001) < wepon.mDemandWood) return false;
	    	// 馬
	    	if(mCountry.getStrategicItemCount(1002) < wepon.mDemandHorse) return false;
	    	// 石炭
	    	if(mCountry.getStrategicItemCount(1004) < wepon.mDemandCoal) return false;
	    	// 石油
	    	if(mCountry.getStrategicItemCount(1005) < wepon.mDemandOil) return false;
	    	// 鉄鉱石
	    	if(mCountry.getStrategicItemCount(1006) < wepon.mDemandIron) return false;
	    	// 鋼鉄
	    	if(mCountry.getStrategicItemCount(1007) < wepon.mDemandSteel) return false;
	    	// ボーキサイト
	    	if(mCountry.getStrategicItemCount(1008) < wepon.mDemandAluminium) return false;
	    	// オリハルコン
	    	if(mCountry.getStrategicItemCount(1010) < wepon.mDemandOriharukon) return false;
	    	// エトワールストーン
	    	if(mCountry.getStrategicItemCount(1011) < wepon.mDemandEtoileStone) return false;
	    	// ルナ
	    	if(mCountry.getStrategicItemCount(1012) < wepon.mDemandLuna) return false;
	    	// ウラン鉱石
	    	if(mCountry.getStrategicItemCount(1013) < wepon.mDemandUranium) return false;
	    	return true;
	    }
    }
}
