/*
 * Lets the player set the clear turn as four decimal digits, each shown as a label between an up
 * and a down arrow. The constructor splits GameActivityData.mClearTurn into mTurnFigures and
 * registers every arrow and the OK button as touch areas with this scene as listener. onMouseClick
 * sends arrow clicks through calcCount, which keeps the digits, their labels and the OK button's
 * state in step. OK writes the total back and removes this scene from mParentScene, so the scene
 * must be attached as a child before it gets clicks. A right click closes it without writing.
 */
package com.hw.scene.tactics.system;

import com.hw.data.activedata.GameActivityData;
import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.entity.scrolleBar.DownArrow;
import com.hw.entity.scrolleBar.UpperArrow;
import com.hw.gameData.system.GameSystemData;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;

import java.awt.Graphics2D;

/**
 * クリアターン変更シーン. Child scene of SelectSystemScene. The four digits (thousands to ones)
 * start from GameActivityData.mClearTurn and are changed with up/down arrows as in TurnSetScene;
 * the OK button writes mClearTurn and closes the scene.
 */
public class TurnChangeScene extends Scene implements OnMouseListener{
	private AdvTextFrame mAdvTextFrame = new AdvTextFrame();

	/** 各桁の数字（0:千の位 1:百の位 2:十の位 3:一の位）、それぞれ0～9 */
	private int[] mTurnFigures = new int[4];
	/**
	 * Label i shows mTurnFigures[i]; calcCount changes both together.
	 */
	private TextLabel[] mTurnLabels = new TextLabel[4];

	/**
	 * The arrow of digit i has tag UP_TAG+i or DOWN_TAG+i; these ranges must not overlap each
	 * other or OK_TAG.
	 */
	private UpperArrow[] mUpperButton = new UpperArrow[4];
	private DownArrow[] mDownButton = new DownArrow[4];
	private final int UP_TAG = 2002;
	private final int DOWN_TAG = 2012;

	//OKボタン
	private TextButton mOkButton;
	private final int OK_TAG = 21590;

	public TurnChangeScene(){
		mAdvTextFrame.setText("ゲーム終了までのターン数を入力してください");
		attachChild(mAdvTextFrame);

		this.attachChild(new TextLabel(300,100,400f,50f,28,"クリアターンを変更しますか？",HorizontalAlign.LEFT));

		// 現在のクリアターンを各桁に分ける
		int clearTurn = GameActivityData.getInstance().mClearTurn;
		// Only the last four decimal digits survive the split: 1234 gives 1,2,3,4, and 12345 gives
		// 2,3,4,5, so the scene would start at 2345.
		mTurnFigures[0] = clearTurn / 1000 % 10;
		mTurnFigures[1] = clearTurn / 100 % 10;
		mTurnFigures[2] = clearTurn / 10 % 10;
		mTurnFigures[3] = clearTurn % 10;

		for(int i=0;i<4;i++){
			//ボタン：上
			mUpperButton[i] = new UpperArrow(450+50*i,220,20,20);
			mUpperButton[i].setTag(UP_TAG+i);
			attachChild(mUpperButton[i]);
			// registerTouchArea reads the tag here, so setTag has to come before it.
			registerTouchArea(mUpperButton[i].getTag(), mUpperButton[i], this);

			//ラベル
			mTurnLabels[i] = new TextLabel(450+50*i, 250, 20, 30, 64, Integer.toString(mTurnFigures[i]),
					HorizontalAlign.CENTER);
			attachChild(mTurnLabels[i]);

			//ボタン：下
			mDownButton[i] = new DownArrow(450+50*i,300,20,20);
			mDownButton[i].setTag(DOWN_TAG+i);
			attachChild(mDownButton[i]);
			registerTouchArea(mDownButton[i].getTag(), mDownButton[i], this);
		}

		//OKボタン
		mOkButton = new TextButton(650, 350, 100, 50);
		mOkButton.setTag(OK_TAG);
		registerTouchArea(OK_TAG, mOkButton, this);
		attachChild(mOkButton);
		mOkButton.setText("決定");
		// OK starts disabled when the current clear turn splits to 0000, for example when
		// mClearTurn is 0.
		mOkButton.setSelectTextFlag(getQuantity() > 0);

		// 体験版はターン数を変更できない（SimulationActivityでも15ターンに固定される）
		if (GameSystemData.getInstance().LIMITED_MODE) {
			mAdvTextFrame.setText("体験版ですので１５ターンで終了します");
			for(int i=0;i<4;i++){
				mUpperButton[i].setSelectTextFlag(false);
				mDownButton[i].setSelectTextFlag(false);
			}
		}
	}

	/**
	 * 各桁の数字からターン数を返す（0～9999）
	 */
	private int getQuantity() {
		// Digits 0,0,1,5 give 15; with each digit in 0..9 the range is 0 to 9999.
		return 1000 * mTurnFigures[0] + 100 * mTurnFigures[1] + 10 * mTurnFigures[2] + mTurnFigures[3];
	}

	/**
	 * 桁の数字を上下する. The digit stays within 0 to 9, and OK is enabled only while the total is
	 * above zero.
	 */
	private void calcCount(int pTagID) {
		// Tags 2002 to 2005 pick digits 0 to 3 for the up arrows and 2012 to 2015 for the down
		// arrows; for example tag 2014 lowers the tens digit. A tag in neither range changes no
		// digit but still refreshes the OK button.
		if (pTagID >= UP_TAG && pTagID < UP_TAG + 4) {
			int i = pTagID - UP_TAG;
			// At 9 an up click does nothing, and at 0 a down click does nothing; digits do not
			// carry into or wrap from their neighbours.
			if (mTurnFigures[i] < 9) {
				mTurnFigures[i]++;
				mTurnLabels[i].setText(Integer.toString(mTurnFigures[i]));
			}
		} else if (pTagID >= DOWN_TAG && pTagID < DOWN_TAG + 4) {
			int i = pTagID - DOWN_TAG;
			if (mTurnFigures[i] > 0) {
				mTurnFigures[i]--;
				mTurnLabels[i].setText(Integer.toString(mTurnFigures[i]));
			}
		}
		// Runs after every arrow click, including one that hit a limit, so OK turns off as soon as
		// the last nonzero digit reaches 0.
		mOkButton.setSelectTextFlag(getQuantity() > 0);
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only button 1 (left) is handled here; other buttons fall through to false.
		if(event.button==1){
			// Arrows are matched by type and the digit comes from their tag; the hover flag is set
			// here since onTouchEvent clears all of them.
			if (pEntity instanceof UpperArrow) {
				((UpperArrow)pEntity).setOnMouseFlag(true);
				calcCount(pEntity.getTag());
				return true;
			} else if (pEntity instanceof DownArrow) {
				((DownArrow)pEntity).setOnMouseFlag(true);
				calcCount(pEntity.getTag());
				return true;
			} else if (pEntity.getTag() == OK_TAG) {
				// A click on OK while the total is 0 is consumed but neither writes mClearTurn nor
				// closes the scene.
				if (getQuantity() > 0) {
					GameActivityData.getInstance().mClearTurn = getQuantity();
					// AutoSystemChangeScene と同じく親の子シーンを外して閉じる
					mParentScene.setChildScene(null);
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Sets the hover flag of the entity under the pointer; since onTouchEvent clears them all,
		// only entities that receive a move stay highlighted.
		if (pEntity instanceof UpperArrow) {
			((UpperArrow)pEntity).setOnMouseFlag(true);
			return true;
		} else if (pEntity instanceof DownArrow) {
			((DownArrow)pEntity).setOnMouseFlag(true);
			return true;
		} else if (pEntity.getTag() == OK_TAG) {
			mOkButton.setOnMouseFlag(true);
			return true;
		}
		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {return false;}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {return false;}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {return false;}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		//マウスオン状態を解除
		mOkButton.setOnMouseFlag(false);
		// Resets the OK button and all eight arrows, four up and four down.
		for(int i=0;i<4;i++){
			mUpperButton[i].setOnMouseFlag(false);
			mDownButton[i].setOnMouseFlag(false);
		}
		// 右クリックで閉じる（変更しない）
		if(event.action==1 && event.button==3){
			mParentScene.setChildScene(null);
			return true;
		}
		// Returns true for every event, so the scene reports each one as handled.
		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	@Override
	protected void Update(float pSecondsElapsed) {}

	@Override
	protected void draw(Graphics2D pCanvas) {}
}
