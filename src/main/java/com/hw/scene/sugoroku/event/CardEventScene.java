/*
 * Runs the card roll for the current country. Until mStopFlag is set, Update draws a random card
 * ID each frame from the CardSlot array for the country's ID and shows that card's name. The first
 * left click appends the ID to the country's card deck, and the next left click ends the activity.
 * If the deck already holds more than seven cards, the scene stops before any roll.
 */
package com.hw.scene.sugoroku.event;

import com.hw.constant.slot.CardSlot;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.TextLabel;
import com.hw.gameActivity.SugorokuActivity;
import com.hw.gameData.dao.CardDao;
import com.hw.gameData.system.GameSystemData;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Random;

public class CardEventScene extends Scene implements OnMouseListener{
	
	private BufferedImage mBlackBoardImage = null;
	/**
	 * Card IDs that can be drawn, chosen by country ID. An ID that repeats has a higher chance of
	 * being drawn.
	 */
	private int[] mCardSlot;
	private TextLabel textLabel;
	private Country mCountry;
	private int mCardIndex;
	private boolean mStopFlag = false;
	private Random rand;
	
	public CardEventScene(){
		super();
		rand = new Random();
	
		// 背景画像の取得
		mBlackBoardImage = GameSystemData.getInstance().mBlackBoardImage;
		// 国の取得
		this.mCountry = GameActivityData.getInstance().getCurrentCountry();
		// イベントスロットの設定
		this.mCardSlot = CardSlot.getCardSlot(mCountry.mID);
		// タイトルの設定
		attachChild(new TextLabel(200, 250, 150, 50, 36, "カード", HorizontalAlign.LEFT));
		// 表示処理
		if(mCountry.mCardDeck.size() > 7){
			// これ以上カードを持てない場合は処理をしない
			attachChild(new TextLabel(102, 325, 820, 50, 36, "これ以上カードは持てません"));
			attachChild(new TextLabel(750, 430, 150, 50, 50, "⏎"));
			this.mStopFlag = true;
		} else {
			textLabel = new TextLabel(102, 325, 820, 50, 36, "");
			attachChild(textLabel);
		}
		
	}
	
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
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
		// Any exception raised while handling the click is caught here, and the touch is still
		// reported as handled.
		try {
			if(event.button == 1){
				if(mStopFlag == false){
					// Uses the same mCardIndex that Update last showed, so the name left on screen
					// is the card added to the deck.
					textLabel.setText(CardDao.getInstance().getCard(mCardIndex).mName);
					attachChild(new TextLabel(500, 400, 400, 50, 36, "を取得しました", HorizontalAlign.LEFT));
					attachChild(new TextLabel(750, 430, 150, 50, 50, "⏎"));
					// 国のカードリストに追加
					mCountry.mCardDeck.add(mCardIndex);
					this.mStopFlag = true;
				} else {
					(new SugorokuActivity()).endActivity();
				}
			}
		}
		catch(Exception e){}
		return true;
	}
	
	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}
	
	@Override
	protected void Update(float pSecondsElapsed) {
		if(this.mStopFlag == false){
			// Each frame replaces mCardIndex, so the card added is the ID drawn in the last frame
			// before the click.
			int index = (int)rand.nextInt(mCardSlot.length);
			this.mCardIndex = mCardSlot[index];
			textLabel.setText(CardDao.getInstance().getCard(mCardIndex).mName);
		}
	}
	
	@Override
	protected void draw(Graphics2D pCanvas) {
		// Centres the blackboard on (512, 382), half the image size to the left of and above that
		// point.
		pCanvas.drawImage(this.mBlackBoardImage, 512 - this.mBlackBoardImage.getWidth() / 2, 382 - this.mBlackBoardImage.getHeight() / 2, null);
	}
	
}
