/*
 * Shows three fixed hint texts about building, one at a time, in a single AdvTextFrame. Each scene
 * touch event whose action and button both equal 1 advances index, and onTouchEvent shows the
 * matching text. Once index runs past the last text, the scene sets its parent's child scene to
 * null. The constructor also sets the shared GameActivityData mBuildSceneFlag to false.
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

public class TutorialBuildScene extends Scene implements OnMouseListener{

	private AdvTextFrame mSucessFrame;
		
	private ArrayList<String> mTextList;
	
	/**
	 * Position in mTextList of the text now shown. It starts at 0 so that the constructor can
	 * display the first entry.
	 */
	private int index = 0;

	public TutorialBuildScene(){
		
		mSucessFrame = new AdvTextFrame();
		
		mTextList = new ArrayList<String>();
		GameActivityData.getInstance().mBuildSceneFlag = false;
		mTextList.add("新しい建物を建てる場合は、都市を選択し新築を選んでください");
		mTextList.add("建物を建てられるスペースは限られています。文化を増やし領土を拡大することでスペースを広げられます");
		mTextList.add("建物はレベル３まで増築することがで、効果を大きくすることができます");
		
    	attachChild(mSucessFrame);
		// The first text has to be set here, because onTouchEvent only ever sets the texts from
		// index 1 onward.
		mSucessFrame.setText(mTextList.get(index));
		mSucessFrame.setVisible(true);
	}
	
	@Override
	public void childSceneEndEvent(Object pEvent) {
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
		// Events with any other action or button leave index unchanged, yet the method still
		// returns true for them.
		if(pSceneTouchEvent.action == 1&&pSceneTouchEvent.button == 1){
			index++;
			// With three texts, the first two qualifying events show texts 1 and 2. The third
			// makes index 3, so 3 > 3 fails and the parent's child scene is cleared instead of
			// reading past the list.
			if(mTextList.size()>index){
				mSucessFrame.setText(mTextList.get(index));
			}else{
				getParentScene().setChildScene(null);
			}
        	return true;
    	}
		return true;
	}


	@Override
	public boolean onTouchReleasEvent(OnMouseEvent pSceneTouchEvent) {
		return false;
	}
}
