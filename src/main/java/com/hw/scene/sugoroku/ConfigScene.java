/*
 * Lets the player switch the game level stored in GameActivityData.mGameLavel between 1 and 2,
 * which the labels describe as whether minus values appear when stopping on a sugoroku square. The
 * constructor highlights the label that matches the current level. A left click stores the new
 * level, moves the highlight and clears the parent's child scene. A right click also closes the
 * scene, and hover highlighting is reset on each touch event.
 */
package com.hw.scene.sugoroku;

import com.hw.data.activedata.GameActivityData;
import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextLabel;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.frame.OnFrameListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;

import java.awt.Graphics2D;

public class ConfigScene extends Scene implements OnMouseListener, OnFrameListener {

	private AdvTextFrame mAdvTextFrame = new AdvTextFrame();
	private BoxFrame mFrame;
	private TextLabel mNormalLevel;
	private TextLabel mEasyLevel;
	final int NORMAL_TAG = 3100;
	final int EASY_TAG = 3101;

	public ConfigScene() {

		mAdvTextFrame.setText("すごろくのマスに止まった時の変動値を変更できます");
		this.attachChild(mAdvTextFrame);

		mFrame = new BoxFrame(312, 300, 400, 100);
		this.attachChild(mFrame);

		mNormalLevel = new TextLabel(5, 15, 390, 25, "普通：マイナスが出る");
		mNormalLevel.setTag(NORMAL_TAG);
		mFrame.attachChild(mNormalLevel);
		this.registerTouchArea(NORMAL_TAG, mNormalLevel, this);
		// Only values 1 and 2 have labels; any other stored level leaves both unhighlighted.
		if(GameActivityData.getInstance().mGameLavel == 1){
			mNormalLevel.setSelectFlag(true);
		}

		mEasyLevel = new TextLabel(5, 50, 390, 25, "簡単：マイナスが出ない");
		mEasyLevel.setTag(EASY_TAG);
		mFrame.attachChild(mEasyLevel);
		this.registerTouchArea(EASY_TAG, mEasyLevel, this);
		if(GameActivityData.getInstance().mGameLavel == 2){
			mEasyLevel.setSelectFlag(true);
		}



	}

	@Override
	protected void Update(float pSecondsElapsed) {

	}

	@Override
	protected void draw(Graphics2D pCanvas) {

	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {

		// Hover flags are cleared on every touch event, and only onMouseMove sets one again.
		mNormalLevel.setOnMouseFlag(false);
		mEasyLevel.setOnMouseFlag(false);

		// 右クリックで閉じる
		if (event.button == 3) {
			// Button 3 closes the scene without changing the level, and every event is reported as
			// handled.
			mParentScene.setChildScene(null);
			return true;
		}
		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	@Override
	public boolean frameCallback(Object msg) {
		return false;
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (event.button == 1) {
			switch (pEntity.getTag()) {
			case NORMAL_TAG:
				// Both highlights are cleared before the chosen one is set, so exactly one label
				// stays lit.
				mNormalLevel.setSelectFlag(false);
				mEasyLevel.setSelectFlag(false);
				// The level is written straight into the shared GameActivityData instance, so it
				// takes effect for the rest of the game without any confirmation step.
				GameActivityData.getInstance().mGameLavel = 1;
				mNormalLevel.setSelectFlag(true);
				mParentScene.setChildScene(null);
				return true;
			case EASY_TAG:
				mNormalLevel.setSelectFlag(false);
				mEasyLevel.setSelectFlag(false);
				GameActivityData.getInstance().mGameLavel = 2;
				mEasyLevel.setSelectFlag(true);
				mParentScene.setChildScene(null);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Hover is matched by tag, so only the two level labels respond; any other entity returns
		// false.
		if (pEntity.getTag()==NORMAL_TAG){
			mNormalLevel.setOnMouseFlag(true);
			return true;
		}else if(pEntity.getTag()==EASY_TAG){
			mEasyLevel.setOnMouseFlag(true);
			return true;
		}
		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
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

}
