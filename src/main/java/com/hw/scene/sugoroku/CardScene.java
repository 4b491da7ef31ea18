/*
 * Shows the current country's card deck as a clickable list and lets the player use, discard or
 * cancel a chosen card. The constructor resolves deck IDs through CardDao, builds one label per
 * card inside the selection frame, and sets up a hidden message frame, a hidden three-item menu
 * and a hidden hover tooltip. A left click on a card stores it in mCurrentCard, decides which menu
 * items are enabled and reveals the menu; a later click on a menu item acts on that stored card.
 * Using or discarding removes the card from the deck. Using also hands off to a card-specific
 * execution scene on the parent, while discard and cancel clear the parent's child scene.
 */
package com.hw.scene.sugoroku;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextLabel;
import com.hw.gameData.dao.CardDao;
import com.hw.gameData.dto.Card;
import com.hw.scene.sugoroku.card.BlockCardExecScene;
import com.hw.scene.sugoroku.card.CityCardExecScene;
import com.hw.scene.sugoroku.card.ConvenienceCardExecScene;
import com.hw.scene.sugoroku.card.CureCardExecScene;
import com.hw.scene.sugoroku.card.MoveCardExecScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.frame.OnFrameListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import frame.entity.composit.BriefFrame;

import java.awt.Graphics2D;

public class CardScene extends Scene implements OnMouseListener, OnFrameListener {

	/** 所持しているカードリスト */
	private ArrayList<Card> mCardList = new ArrayList<Card>();

	/** カード選択枠 */
	private BoxFrame mSelectCardFrame = new BoxFrame(200, 200, 180, 300);

	/** カードのListLabel */
	private ArrayList<TextLabel> mCardLabel = new ArrayList<TextLabel>();

	/** 現在選択カード */
	private Card mCurrentCard;

	/** 説明枠 */
	private AdvTextFrame mMessageFrame = new AdvTextFrame();

	/** はい、いいえ枠 */
	private BoxFrame mYesNoFrame;

	/** はい、いいえ選択Label */
	private ArrayList<TextLabel> mMenuTextLabel = new ArrayList<TextLabel>();

	/** 使用Tag */
	final int USE_TAG = 1120100;

	/** 捨てるTag */
	final int TRASHING_TAG = 1120110;

	/** キャンセルTag */
	final int CHANCEL_TAG = 1120120;

	/** 国情報 */
	private Country mCountry;

	/** カードの詳細情報用ウィンドウ */
	BriefFrame mBriefFrame = new BriefFrame(10,10,200,80);

	public CardScene() {
		// The current country is read once; mCountry is reused later for the tile position, the
		// capital check and for leaving itself out of block targets.
		mCountry = GameActivityData.getInstance().getCurrentCountry();
		for (Integer cardID : mCountry.mCardDeck) {
			Card card = CardDao.getInstance().getCard(cardID);
			// Deck IDs that CardDao resolves to no card are skipped, so mCardList holds no nulls
			// and its indexes line up with mCardLabel's.
			if (card != null) {
				mCardList.add(card);
			}
		}

		for (int i = 0; i < mCardList.size(); i++) {
			if (mCardList.get(i) != null) {
				// Labels stack 35 px apart inside the frame, so the third card (i = 2) sits at y =
				// 10 + 70 = 80. Tag 300 + i lets onMouseClick and onMouseMove map a label back to
				// the card at the same index.
				TextLabel tmpLabel = new TextLabel(10, 10 + (i * 35), 160, 25, mCardList.get(i).mName);
				tmpLabel.setTag(300 + i);
				mCardLabel.add(tmpLabel);
				mSelectCardFrame.attachChild(tmpLabel);

				this.registerTouchArea(tmpLabel.getTag(), tmpLabel, this);
			}
		}
		attachChild(mSelectCardFrame);

		attachChild(mMessageFrame);
		mMessageFrame.setText("カードを使いますか？");
		mMessageFrame.setVisible(false);

		mYesNoFrame = new BoxFrame(750, 400, 150, 105);
		attachChild(mYesNoFrame);
		mYesNoFrame.setVisible(false);

		// Menu labels are added in use, discard, cancel order, so onMouseClick addresses the use
		// item as index 0 and the discard item as index 1.
		TextLabel tmpLabel = new TextLabel(5, 5, 140, 25, "使用する");
		tmpLabel.setTag(USE_TAG);
		mMenuTextLabel.add(tmpLabel);
		mYesNoFrame.attachChild(tmpLabel);
		this.registerTouchArea(USE_TAG, tmpLabel, this);

		tmpLabel = new TextLabel(5, 40, 140, 25, "捨てる");
		tmpLabel.setTag(TRASHING_TAG);
		mMenuTextLabel.add(tmpLabel);
		mYesNoFrame.attachChild(tmpLabel);
		this.registerTouchArea(TRASHING_TAG, tmpLabel, this);

		tmpLabel = new TextLabel(5, 75, 140, 25, "キャンセル");
		tmpLabel.setTag(CHANCEL_TAG);
		mMenuTextLabel.add(tmpLabel);
		mYesNoFrame.attachChild(tmpLabel);
		this.registerTouchArea(CHANCEL_TAG, tmpLabel, this);

		attachChild(mBriefFrame);
		mBriefFrame.setVisible(false);

	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// Only button 1 is handled here; button 3 closes the scene in onTouchEvent.
		if (event.button == 1) {
			// Clearing every card highlight first leaves only the newly clicked card selected.
			for (TextLabel label : mCardLabel) {
				label.setSelectFlag(false);
			}

			//　カード選択　
			for (int i = 0; i < mCardLabel.size(); i++) {
				if (pEntity.getTag() == mCardLabel.get(i).getTag()) {
					mCardLabel.get(i).setSelectFlag(true);
					mCurrentCard = mCardList.get(i);

					//　使用可否
					if (mCardList.get(i).mUsedCard == -1){
						// An mUsedCard of -1 disables 使用する outright; otherwise it starts enabled
						// and the switch below may disable it again.
						mMenuTextLabel.get(0).setSelectTextFlag(false);
					}else{
						mMenuTextLabel.get(0).setSelectTextFlag(true);
						// tileNo is the country's current sugoroku position, checked for
						// writability by cards 1 to 7.
						Integer tileNo = mCountry.mSugorokuChar.getPosition();
						// Card 1 needs only a writable cell at the current tile. Cards 2, 3, 4, 6
						// and 7 also need a capital city, and 111, 201, 306 and 307 only a capital.
						// Other IDs stay enabled.
						switch(mCardList.get(i).mID){
						case 1:
							if(!GameActivityData.getInstance().getWriteSugorokuCell(tileNo)){
								mMenuTextLabel.get(0).setSelectTextFlag(false);
							}
							break;
						case 2:
							if (mCountry.getCapitalCity()==null){
								mMenuTextLabel.get(0).setSelectTextFlag(false);
							}else if(!GameActivityData.getInstance().getWriteSugorokuCell(tileNo)){
								mMenuTextLabel.get(0).setSelectTextFlag(false);
							}
							break;
						case 3:
							if (mCountry.getCapitalCity()==null){
								mMenuTextLabel.get(0).setSelectTextFlag(false);
							}else if(!GameActivityData.getInstance().getWriteSugorokuCell(tileNo)){
								mMenuTextLabel.get(0).setSelectTextFlag(false);
							}
							break;
						case 4:
							if (mCountry.getCapitalCity()==null){
								mMenuTextLabel.get(0).setSelectTextFlag(false);
							}else if(!GameActivityData.getInstance().getWriteSugorokuCell(tileNo)){
								mMenuTextLabel.get(0).setSelectTextFlag(false);
							}
							break;
						case 6:
							if (mCountry.getCapitalCity()==null){
								mMenuTextLabel.get(0).setSelectTextFlag(false);
							}else if(!GameActivityData.getInstance().getWriteSugorokuCell(tileNo)){
								mMenuTextLabel.get(0).setSelectTextFlag(false);
							}
							break;
						case 7:
							if (mCountry.getCapitalCity()==null){
								mMenuTextLabel.get(0).setSelectTextFlag(false);
							}else if(!GameActivityData.getInstance().getWriteSugorokuCell(tileNo)){
								mMenuTextLabel.get(0).setSelectTextFlag(false);
							}
							break;
						// 帰城・ゴールドラッシュ・略奪は自国の都市が要る
						case 111:
						case 201:
						case 306:
						case 307:
							if (mCountry.getCapitalCity()==null){
								mMenuTextLabel.get(0).setSelectTextFlag(false);
							}
							break;
						}
					}

					//　捨て可否
					if (mCardList.get(i).mDropCard == -1){
						// An mDropCard of -1 likewise disables 捨てる.
						mMenuTextLabel.get(1).setSelectTextFlag(false);
					}else{
						mMenuTextLabel.get(1).setSelectTextFlag(true);
					}

					// Returning here means a click on a card label never reaches the menu handling
					// below.
					mMessageFrame.setVisible(true);
					mYesNoFrame.setVisible(true);
					return true;
				}

			}

			// Clicks on menu items before any card has been chosen are ignored.
			if (mCurrentCard == null)
				return false;

			// Yes No の選択
			int tag = pEntity.getTag();
			switch (tag) {
			case USE_TAG:
				//　カードの使用
				GameActivityData.getInstance().getCurrentCountry().dropCard(mCurrentCard.mID);
				//　カード固有のｱｸｼｮﾝ
				cardAction(mCurrentCard);
				// The card leaves the deck before cardAction runs. cardAction casts mParentScene
				// to SelectSugorokuScene, so using a card requires this scene to be a child of
				// one; the execution scene then replaces this one as the parent's child.
				return false;
			case TRASHING_TAG:
				//　カードを捨て
				GameActivityData.getInstance().getCurrentCountry().dropCard(mCurrentCard.mID);
				// Discarding removes the card and closes this scene without running any card
				// effect.
				mParentScene.setChildScene(null);
				return false;
			case CHANCEL_TAG:
				//　カードをキャンセルする
				mParentScene.setChildScene(null);
				return false;
			}
		}
		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Any TextLabel gets the hover flag, menu items included, but the tooltip is shown only
		// for card labels, placed 10 px right of and below the cursor.
		if(pEntity instanceof TextLabel ){
			((TextLabel)pEntity).setOnMouseFlag(true);

			//　カード情報の表示・非表示
			for(int i = 0;i < mCardLabel.size();i++){
				if (pEntity.getTag()==mCardLabel.get(i).getTag()){
					mBriefFrame.setVisible(true);
					mBriefFrame.setText(mCardList.get(i).mBrief);
					mBriefFrame.setPosition(event.x+10, event.y+10);
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		// Hover flags and the tooltip are reset on every touch event, and only onMouseMove sets
		// them again.
		mBriefFrame.setVisible(false);
		for(TextLabel label:mCardLabel){
			label.setOnMouseFlag(false);
		}
		for(TextLabel label:mMenuTextLabel){
			label.setOnMouseFlag(false);
		}

		// 右クリックで閉じる
		if (event.button == 3) {
			mParentScene.setChildScene(null);
			return true;
		}
		// Every event is reported as handled, whichever button was pressed.
		return true;
	}

	@Override
	protected void Update(float pSecondsElapsed) {

	}

	@Override
	protected void draw(Graphics2D pCanvas) {

	}

	@Override
	public void childSceneEndEvent(Object msg) {

	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	@Override
	public boolean frameCallback(Object msg) {
		return false;
	}

	// カード固有のｱｸｼｮﾝ
	private void cardAction(Card pCard) {

		((SelectSugorokuScene) mParentScene).mMenuFrame.setVisible(false);
		// position is the current country's tile and is passed only to the city card scene.
		int position = GameActivityData.getInstance().getCurrentCountry().mSugorokuChar.getPosition();
		// mTag ranges choose the scene: 1–99 city, 100–199 move, 200–299 convenience, 300–399
		// block, 400–499 cure. For example, mTag 150 opens a MoveCardExecScene, while a tag of 0
		// or 500 and up opens none even though the parent menu is already hidden.
		if (pCard.mTag>0&&pCard.mTag<100){
			mParentScene.setChildScene(new CityCardExecScene(pCard, position,false,null));

		}else if (pCard.mTag>=100&&pCard.mTag<200){
			mParentScene.setChildScene(new MoveCardExecScene(pCard));

		}else if (pCard.mTag>=200&&pCard.mTag<300){
			mParentScene.setChildScene(new ConvenienceCardExecScene(pCard,GameActivityData.getInstance().getCurrentCountry().mID));

		}else if (pCard.mTag>=300&&pCard.mTag<400){
			ArrayList<Integer> targetList = new ArrayList<Integer>();
			for (Country entity : GameActivityData.getInstance().getCountryList()){
				// Every other country's ID is collected, and one of them is drawn at random as the
				// block card's target.
				if(mCountry.mID != entity.mID){
					targetList.add(entity.mID);
				}
			}
			mParentScene.setChildScene(new BlockCardExecScene(pCard,targetList.getRandObject()));
		}else if (pCard.mTag>=400&&pCard.mTag<500){
			mParentScene.setChildScene(new CureCardExecScene(pCard));
		}

	}
}
