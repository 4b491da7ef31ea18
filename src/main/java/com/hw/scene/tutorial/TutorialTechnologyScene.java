/*
 * Shows four fixed hint texts about research, science points and founding cities, one at a time,
 * in one AdvTextFrame. Building the scene sets the shared GameActivityData mTechSceneFlag to false
 * and displays entry 0. Each scene touch event whose action and button are both 1 increments
 * index. onTouchEvent then shows that entry, or sets the parent scene's child scene to null when
 * index equals the list size.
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

public class TutorialTechnologyScene extends Scene implements OnMouseListener{

	private AdvTextFrame mSucessFrame;
	
	private ArrayList<String> mTextList;
	
	/**
	 * Position of the displayed hint in mTextList. It rises by one per qualifying touch event and
	 * is never reset.
	 */
	private int index = 0;

	public TutorialTechnologyScene() {

		mSucessFrame = new AdvTextFrame();
		
		mTextList = new ArrayList<String>();
		GameActivityData.getInstance().mTechSceneFlag = false;
		mTextList.add("テクノロジーの研究から獲得したいテクノロジーを選択してください");
		mTextList.add("まずは農耕を選択しましょう。科学ポイントが溜まるとテクノロジーを獲得できます");
		mTextList.add("人口が増えると１ターンで取得できる科学ポイントが増えますので、どんどん都市を作りましょう");
		mTextList.add("都市を作るにはスゴロクで都市カードを取得することで都市を作れるようになります");

    	attachChild(mSucessFrame);
		// Showing entry 0 here is required, since onTouchEvent reads mTextList only after it has
		// incremented index.
		mSucessFrame.setText(mTextList.get(index));
		mSucessFrame.setVisible(true);
	}
	
	@Override
	public void childSceneEndEvent(Object pEvent) {
		// Same result as finishing the hints: the parent's child scene is set to null.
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
			// With four texts, qualifying events one to three show entries 1 to 3. The fourth
			// makes index 4, 4 > 4 fails, and the else branch runs instead of reading past the
			// list.
			if(mTextList.size()>index){
				mSucessFrame.setText(mTextList.get(index));
			}else{
				getParentScene().setChildScene(null);
			}
        	return true;
    	}
		// Events with other action or button values change nothing but are still answered with
		// true.
		return true;
	}


	@Override
	public boolean onTouchReleasEvent(OnMouseEvent pSceneTouchEvent) {
		return false;
	}

	
}
