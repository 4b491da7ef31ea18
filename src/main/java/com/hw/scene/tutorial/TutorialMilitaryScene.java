/*
 * Shows seven fixed hint texts about military actions, generals and items, one at a time, in one
 * AdvTextFrame. The constructor sets the shared GameActivityData mMilitarySceneFlag to false,
 * attaches the frame and displays entry 0. Each scene touch event whose action and button both
 * equal 1 then moves index forward by one. When index reaches the end of the list, the parent's
 * child scene is set to null.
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

public class TutorialMilitaryScene extends Scene implements OnMouseListener{

	private AdvTextFrame mSucessFrame;
		
	private ArrayList<String> mTextList;
	
	/**
	 * Index into mTextList of the hint being displayed. onTouchEvent increments it before reading,
	 * so it never goes back.
	 */
	private int index = 0;

	public TutorialMilitaryScene(){
		
		mSucessFrame = new AdvTextFrame();
		
		mTextList = new ArrayList<String>();
		// The flag is cleared as soon as the scene is constructed, before any hint has been shown
		// or clicked through.
		GameActivityData.getInstance().mMilitarySceneFlag = false;
		mTextList.add("すでに将軍がいるため軍団から行動を選択してください。最初は自動設定により産地に探索に行っています");
		mTextList.add("システムから軍団の行動の自動設定を手動に切り替えることができます");
		mTextList.add("お金を稼ぐにはアイテムを沢山つくり販売する必要があります、将軍を雇用し探索させましょう");
		mTextList.add("将軍の雇用は１ターンにつき１人しか雇用できないため、雇用する都市の選択には気を付けてください");
		mTextList.add("販売できるアイテムは、産地に進軍し探索することで素材を獲得でき、都市に帰還すると自動で生産されます");
		mTextList.add("アイテムによっては幸福値を上げるものもありますので、キンピカを入手できそうな産地を探索することをお勧めします");
		mTextList.add("領土の中に産地がある場合、その産地や武器を開放するテクノロジーを獲得していれば資源を獲得し武器を生産できるようになります");
    	attachChild(mSucessFrame);
		// Entry 0 is shown here because onTouchEvent increments index before it reads a text.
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
		
		// Of the OnMouseListener callbacks, this is the only one that returns true; move, drag,
		// wheel and release all return false.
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
			// With seven texts, qualifying events one to six show entries 1 to 6. The seventh
			// makes index 7, 7 > 7 fails, and the else branch clears the parent's child scene.
			if(mTextList.size()>index){
				mSucessFrame.setText(mTextList.get(index));
			}else{
				getParentScene().setChildScene(null);
			}
        	return true;
    	}
		// This is reached only for events that do not qualify. It returns true, the same as the
		// qualifying path.
		return true;
	}


	@Override
	public boolean onTouchReleasEvent(OnMouseEvent pSceneTouchEvent) {
		return false;
	}
}
