/*
 * Shows five fixed city-management hint texts, one at a time, in one AdvTextFrame. After
 * construction, index is the only state that changes. onTouchEvent increments it on each scene
 * touch event whose action and button are both 1, then either shows that text or, once index
 * reaches the list size, sets the parent scene's child scene to null. The constructor sets the
 * shared GameActivityData mCityWorkSceneFlag to false.
 */
package com.hw.scene.tutorial;

import com.hw.data.activedata.GameActivityData;
import com.hw.entity.primitiv.AdvTextFrame;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.Graphics2D;

public class TutorialCityScene extends Scene implements OnMouseListener{

	/**
	 * The only frame this scene attaches as a child. Each hint replaces its text rather than
	 * creating a new frame.
	 */
	private AdvTextFrame mSucessFrame;
	
	private ArrayList<String> mTextList;
	
	private int index = 0;

	public TutorialCityScene(){

		mSucessFrame = new AdvTextFrame();
		
		mTextList = new ArrayList<String>();
		GameActivityData.getInstance().mCityWorkSceneFlag = false;
		mTextList.add("都市運営では、都市方針を決定し、市民に労働させることで都市を成長させることができます");
		mTextList.add("都市方針にはマイナス効果はないため必ず方針を決めておいてください");
		mTextList.add("税金は市民数に応じてお金を入手できますが幸福値が減るため注意してください");
		mTextList.add("市民配置では市民に労働させることができます。市民の労働にはお金がかかります。お金が足りなくなると幸福値が下がるので注意してください");
		mTextList.add("幸福値がマイナスになると労働させても効果を得られなくなります。その際は福祉で幸福をあげてください");

    	attachChild(mSucessFrame);
		mSucessFrame.setText(mTextList.get(index));
		mSucessFrame.setVisible(true);
	}
	
	@Override
	public void childSceneEndEvent(Object pEvent) {
		// This ends the scene the same way as running out of texts in onTouchEvent does: the
		// parent's child scene is set to null.
		getParentScene().setChildScene(null);
	}
	
	@Override
	protected void Update(float pSecondsElapsed) {
	
	}

	@Override
	protected void draw(Graphics2D pCanvas) {
	
	}

	@Override
	public boolean onMouseClick(IEntity pTouchArea,
			OnMouseEvent pEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		
		return true;
	}

	@Override
	public boolean onMouseMove(IEntity pTouchArea,
			OnMouseEvent pEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pTouchArea,
			OnMouseEvent pEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
				return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pTouchArea,
			OnMouseEvent pEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pTouchArea,
			OnMouseEvent pEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}
	
	@Override
	public boolean onTouchEvent(OnMouseEvent pSceneTouchEvent) {
		if(pSceneTouchEvent.action == 1&&pSceneTouchEvent.button == 1){
			index++;
			// With five texts, the fifth qualifying event makes index 5. The check 5 > 5 fails, so
			// the else branch runs rather than get(5).
			if(mTextList.size()>index){
				mSucessFrame.setText(mTextList.get(index));
			}else{
				getParentScene().setChildScene(null);
			}
        	return true;
    	}
		// Both branches return true, so every scene touch event is reported as handled, whatever
		// its action or button.
		return true;
	}


	@Override
	public boolean onTouchReleasEvent(OnMouseEvent pSceneTouchEvent) {
		return false;
	}
}
