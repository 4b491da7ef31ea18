/*
 * Pop-up child scene that lists five city policies in a box. Hovering a label shows a one-line
 * description near the cursor. A left click passes the label's tag to the parent
 * SelectCityPolicyScene as the policy number and closes this scene. Each label's tag and
 * touch-area ID match, and onMouseClick switches on that tag. onTouchEvent hides the description
 * and hover flags on every event, and a right click closes the scene.
 */
package com.hw.scene.tactics.city;

import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextLabel;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import frame.entity.composit.BriefFrame;

import java.awt.Graphics2D;

/** 都市政策選択リスト*/
public class CityPolicyList extends Scene implements OnMouseListener{

	/**ユニットが選択されている場所*/
	private int mUnitCurrentLocation;

	/**政策リスト*/
	private ArrayList<TextLabel> mTextList = new ArrayList<TextLabel>();

	/**選択されたテキスト*/
	private int mSelectTag;
	/**政策説明*/
	BriefFrame mBriefFrame = new BriefFrame(10,10,200,50);

	/** コンストラクタ */
	public CityPolicyList(){

		BoxFrame frame = new BoxFrame(780, 50, 220, 180);
		attachChild(frame);

		// Labels are spaced 35 pixels apart, and the last one at y=145 still fits inside the
		// 180-high box.
		TextLabel mText = new TextLabel(10,5,200,20,18,"農業");
		mText.setTag(1);
		registerTouchArea(1,mText, this);
		mTextList.add(mText);
		frame.attachChild(mText);

		mText = new TextLabel(10,40,200,20,18,"工業");
		mText.setTag(2);
		registerTouchArea(2,mText, this);
		mTextList.add(mText);
		frame.attachChild(mText);

		mText = new TextLabel(10,75,200,20,18,"商業");
		mText.setTag(3);
		registerTouchArea(3,mText, this);
		mTextList.add(mText);
		frame.attachChild(mText);

		mText = new TextLabel(10,110,200,20,18,"科学");
		// Science is given tag 5 and military tag 4, so the on-screen order differs from the
		// policy numbers.
		mText.setTag(5);
		registerTouchArea(5,mText, this);
		mTextList.add(mText);
		frame.attachChild(mText);

		mText = new TextLabel(10,145,200,20,18,"軍事");
		mText.setTag(4);
		registerTouchArea(4,mText, this);
		mTextList.add(mText);
		frame.attachChild(mText);

		attachChild(mBriefFrame);
		mBriefFrame.setVisible(false);
	}

	/**マウスクリックのイベント*/
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// 左クリック
		if(event.button == 1){
			// Hover flags are cleared before the switch. Each case casts mParentScene to
			// SelectCityPolicyScene, so this list must be a child of that scene type.
			for (TextLabel label : mTextList) {
				label.setOnMouseFlag(false);
			}
			switch (pEntity.getTag()) {
			case 1:
				((SelectCityPolicyScene)mParentScene).setPolicy(1);
				mParentScene.setChildScene(null);
				break;
			case 2:
				((SelectCityPolicyScene)mParentScene).setPolicy(2);
				mParentScene.setChildScene(null);
				break;
			case 3:
				((SelectCityPolicyScene)mParentScene).setPolicy(3);
				mParentScene.setChildScene(null);
				break;
			case 4:
				((SelectCityPolicyScene)mParentScene).setPolicy(4);
				mParentScene.setChildScene(null);
				break;
			case 5:
				((SelectCityPolicyScene)mParentScene).setPolicy(5);
				mParentScene.setChildScene(null);
				break;
			// A tag outside 1 to 5 closes nothing, but the left click is still reported as
			// handled.
			default:break;
			}
			return true;
		}
		return false;
	}

	/**マウスムーブのイベント*/
	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The description box is 200 wide and placed 210 pixels left of and 5 pixels below the
		// pointer, so it appears beside the cursor rather than under it.
		if(pEntity instanceof TextLabel){
			((TextLabel)pEntity).setOnMouseFlag(true);
			setBrief(((TextLabel)pEntity).getText());
			mBriefFrame.setVisible(true);
			mBriefFrame.setPosition(event.x - 210, event.y + 5);
			return true;
		}
		return false;
	}

	/**説明のセット
	 * @param pLabel 政策ラベル*/
	private void setBrief(String pLabel){
		// The keys must match the label texts exactly. Any other text leaves the previous
		// description in place.
		switch (pLabel) {
		case "農業":mBriefFrame.setText("食糧の獲得量が増加します");break;
		case "工業":mBriefFrame.setText("建築力が増加します");break;
		case "商業":mBriefFrame.setText("資金の獲得量が増加します");break;
		case "科学":mBriefFrame.setText("科学力が増加します");break;
		case "軍事":mBriefFrame.setText("兵器生産の速度が増加します");break;
		}
	}

	/**マウスドラッグのイベント*/
	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**マウスホイールのイベント*/
	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**マウスリリースのイベント*/
	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**タッチイベント*/
	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		// The description and highlights are hidden on every touch event and shown again only by
		// onMouseMove. Both branches return true.
		mBriefFrame.setVisible(false);
		for (TextLabel label : mTextList) {
			label.setOnMouseFlag(false);
		}
		// 右クリックで閉じる
		if(event.button == 3){
			this.mParentScene.setChildScene(null);
			return true;
		}
		return true;
	}

	/**タッチ解除イベント*/
	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	/**画面更新処理*/
	@Override
	protected void Update(float pSecondsElapsed) {
	}

	/**画面描画処理*/
	@Override
	protected void draw(Graphics2D pCanvas) {
	}


}
