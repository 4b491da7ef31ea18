/*
 * Applies a convenience card's effect as soon as the scene is built, then waits for one touch
 * before handing control back. The constructor works on the current country, sets the result
 * message and hides the text frame when that country is not a player. The first qualifying touch
 * hides the frame and sets mCardFlag. From then on, Update ends the activity through a new
 * SugorokuActivity. Only card 201 has an effect here; any other ID leaves the frame without text
 * and makes Update do nothing.
 */
package com.hw.scene.sugoroku.card;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.gameActivity.SugorokuActivity;
import com.hw.gameData.dto.Card;
import com.hw.gameData.system.GameSystemData;
import com.hw.logic.sugoroku.EventPoint;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;

import java.awt.Graphics2D;

/************************************************************
 * Title     : ConvenienceCardExecScene.java
 * Description : 利便性カード実行用シーン
 ************************************************************/

public class ConvenienceCardExecScene extends Scene implements OnMouseListener{
	/** カードのＩＤ */
	private int mCardID;
	/** テキスト表示 選択枠 */
	private AdvTextFrame mAdvTextFrame = new AdvTextFrame();
	/** テキストチェックフラグ */
	private boolean mTextFlag = true;
	/** カードチェックフラグ */
	private boolean mCardFlag = false;

	/**
	 * コンストラクタ
	 * @param card 使用するカード
	 */
	public ConvenienceCardExecScene(Card card,int countryID){
		super();
		mCardID = card.mID;
		attachChild(mAdvTextFrame);

		// カード処理
		// 現在のプレイヤー情報取得
		final Country currentPlayerInfo =  GameActivityData.getInstance().getCurrentCountry();

		// プレイヤーじゃない場合、テキストフレーム非表示
		if(!currentPlayerInfo.isPlayer()) mAdvTextFrame.setVisible(false);

		// Set for every card ID that reaches this scene, before the switch and even for IDs the
		// switch ignores.
		currentPlayerInfo.mUseCard = true;
		City targetCity = null;	//　選択都市情報
		switch(card.mID){
		case 201:
			// ランダムに選んだ都市にハンマーを加算
			targetCity = currentPlayerInfo.getCityList().get(GameSystemData.getInstance().rand.nextInt(currentPlayerInfo.getCityList().size()));
			// The hammer amount comes from EventPoint.getPoint() at the moment the card is used,
			// not from the card itself.
			targetCity.DaoFactory().addHummer(EventPoint.getPoint());
			mAdvTextFrame.setText(currentPlayerInfo.mName + "王は、ゴールドラッシュカードを利用しました。" + targetCity.mCityName + "で一部の建物レベルがアップしました");
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity,
			OnMouseEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity,
			OnMouseEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity,
			OnMouseEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent pMouseEvent) {
		// Rejects the event only when both the button is not 1 and the action is not 2, so an
		// event matching either value passes.
		if (pMouseEvent.button != 1 && pMouseEvent.action != 2)  return false;

		// mTextFlag makes this block run only once: later touches still return true but change
		// nothing.
		if(mTextFlag){
			mCardFlag = true;
			mAdvTextFrame.setVisible(false);
			mTextFlag = false;
		}
		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent pSceneTouchEvent) {
		return false;
	}

	@Override
	protected void draw(Graphics2D pCanvas) {

	}

	@Override
	protected void Update(float pSecondsElapsed) {
		// mCardFlag is set only by onTouchEvent, so nothing ends before the message has been
		// dismissed.
		if(mCardFlag){
			switch(mCardID){
			case 201:
				SugorokuActivity sugorokuActivity = new SugorokuActivity();
				sugorokuActivity.endActivity();
				break;
			}
		}
	}
}
