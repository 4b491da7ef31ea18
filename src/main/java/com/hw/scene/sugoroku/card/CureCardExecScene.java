/*
 * Card scene with no effect of its own: the constructor only reads the card ID. Any qualifying
 * touch ends the activity at once through a new SugorokuActivity. Nothing is drawn and Update is
 * empty, so that touch is the only way this scene moves on.
 */
package com.hw.scene.sugoroku.card;

import com.hw.gameActivity.SugorokuActivity;
import com.hw.gameData.dto.Card;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;

import java.awt.Graphics2D;

/************************************************************
 * Title     : CureCardExecScene.java
 * Description : 回復カード実行用シーン
 ************************************************************/

public class CureCardExecScene extends Scene implements OnMouseListener{

	/**
	 * コンストラクタ
	 * @param card 使用するカード
	 */
	public CureCardExecScene(Card card) {
		super();

		int cardID = card.mID;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent pMouseEvent) {
		// The event is dropped only if the button is not 1 and the action is not 2 at the same
		// time.
		if (pMouseEvent.button != 1 && pMouseEvent.action != 2)  return false;

		// No flag guards this step, so every qualifying touch creates another SugorokuActivity and
		// calls endActivity again.
		SugorokuActivity sugoroku = new SugorokuActivity();
		sugoroku.endActivity();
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

	}

	/**
	 * Every OnMouseListener callback returns false, so onTouchEvent is the only handler that
	 * reports an event as handled.
	 */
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

}
