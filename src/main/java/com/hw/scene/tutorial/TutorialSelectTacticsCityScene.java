/*
 * Shows two fixed introductory hints, on the four activities that grow a city and on research, one
 * at a time, in one AdvTextFrame. The constructor sets the shared GameActivityData
 * mStrategySceneFlag to false and shows entry 0. onTouchEvent advances index on each event whose
 * action and button both equal 1. It shows the next hint, or sets the parent scene's child scene
 * to null once the list is used up.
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

public class TutorialSelectTacticsCityScene extends Scene implements OnMouseListener{

	private AdvTextFrame mSucessFrame;
	
	private ArrayList<String> mTextList;
	
	/**
	 * Counts how many hints have been passed; it also serves as the position of the current one in
	 * mTextList.
	 */
	private int index = 0;

	public TutorialSelectTacticsCityScene(){

		mSucessFrame = new AdvTextFrame();
		
		mTextList = new ArrayList<String>();
		GameActivityData.getInstance().mStrategySceneFlag = false;
		mTextList.add("都市を成長するには、①科学の研究、②建物の建築、③都市運営（市民の配置）、④軍事（軍団の探索）、を行います");
		mTextList.add("科学を研究し新しいテクノロジーを取得することで、新しい建物や領土にある産地からアイテムなどを取得できます");

    	attachChild(mSucessFrame);
		// Entry 0 is displayed at construction, since the touch handler only shows entries after
		// incrementing index.
		mSucessFrame.setText(mTextList.get(index));
		mSucessFrame.setVisible(true);
	}
	
	@Override
	public void childSceneEndEvent(Object pEvent) {
		// This sets the parent's child scene to null, matching what onTouchEvent does after the
		// last hint.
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
			// With two texts, the first qualifying event makes index 1 and shows the second hint.
			// The second makes index 2, 2 > 2 fails, and the parent's child scene is cleared.
			if(mTextList.size()>index){
				mSucessFrame.setText(mTextList.get(index));
			}else{
				getParentScene().setChildScene(null);
			}
        	return true;
    	}
		// Non-qualifying events leave index untouched but are still answered with true.
		return true;
	}


	@Override
	public boolean onTouchReleasEvent(OnMouseEvent pSceneTouchEvent) {
		// Release events are answered with false, unlike touch events, which always get true.
		return false;
	}
}
