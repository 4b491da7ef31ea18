/*
 * Lets the player choose automatic or manual handling for citizen work assignment and for military
 * unit actions, and writes each choice straight into the GameActivityData singleton. Each question
 * has an automatic button and a manual button. The on-mouse flag serves as the selection mark: the
 * constructor sets it from the stored values and onMouseClick swaps it. onTouchEvent never resets
 * these flags, so the mark persists. Button 3 closes the scene through its parent, and every touch
 * event is claimed.
 */
package com.hw.scene.tactics.system;

import com.hw.data.activedata.GameActivityData;
import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.entity.scrolleBar.DownArrow;
import com.hw.entity.scrolleBar.UpperArrow;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;

import java.awt.Graphics2D;

public class AutoSystemChangeScene extends Scene implements OnMouseListener{
	private AdvTextFrame mAdvTextFrame=new AdvTextFrame();
	
	private TextButton mAutoWorkingButtonOK;
	/**
	 * Each tag is a distinct value. It serves both as the registerTouchArea key and as the value
	 * onMouseClick compares against.
	 */
	private final int AUTO_WORKING_OK_TAG=3698;
	
	private TextButton mAutoWorkingButtonNG;
	private final int AUTO_WORKING_NG_TAG=6541;
	
	private TextButton mAutoMilitaryButtonOK;
	private final int AUTO_MILITARY_OK_TAG=85412;
	
	private TextButton mAutoMilitaryButtonNG;
	private final int AUTO_MILITARY_NG_TAG=85454;
	
	public AutoSystemChangeScene(){
		mAdvTextFrame.setText("自動設定をすることで戦術フェーズ開始時に行動が自動で設定されます");
		attachChild(mAdvTextFrame);
		
		
		TextLabel l1=new TextLabel(300,100,400f,50f,28,"市民の労働配置をどうしますか？",HorizontalAlign.LEFT);
		this.attachChild(l1);

		mAutoWorkingButtonOK=new TextButton(400,180,100f,50f);
		mAutoWorkingButtonOK.setTag(AUTO_WORKING_OK_TAG);
		registerTouchArea(mAutoWorkingButtonOK.getTag(),mAutoWorkingButtonOK, this);
		this.attachChild(mAutoWorkingButtonOK);
		mAutoWorkingButtonOK.setText("自動");
		
		mAutoWorkingButtonNG=new TextButton(600,180,100f,50f);
		mAutoWorkingButtonNG.setTag(AUTO_WORKING_NG_TAG);
		registerTouchArea(mAutoWorkingButtonNG.getTag(),mAutoWorkingButtonNG, this);
		this.attachChild(mAutoWorkingButtonNG);
		mAutoWorkingButtonNG.setText("手動");
		
		
		
		TextLabel l2=new TextLabel(300,300,400f,50f,28,"軍団の行動をどうしますか？",HorizontalAlign.LEFT);
		this.attachChild(l2);
		
		mAutoMilitaryButtonOK=new TextButton(400,380,100f,50f);
		mAutoMilitaryButtonOK.setTag(AUTO_MILITARY_OK_TAG);
		registerTouchArea(mAutoMilitaryButtonOK.getTag(),mAutoMilitaryButtonOK, this);
		this.attachChild(mAutoMilitaryButtonOK);
		mAutoMilitaryButtonOK.setText("自動");
		
		mAutoMilitaryButtonNG=new TextButton(600,380,100f,50f);
		mAutoMilitaryButtonNG.setTag(AUTO_MILITARY_NG_TAG);
		registerTouchArea(mAutoMilitaryButtonNG.getTag(),mAutoMilitaryButtonNG, this);
		this.attachChild(mAutoMilitaryButtonNG);
		mAutoMilitaryButtonNG.setText("手動");
		
		// Exactly one button in each pair starts marked, matching the stored setting.
		if(GameActivityData.getInstance().mAutoWorking==true){
			mAutoWorkingButtonOK.setOnMouseFlag(true);
		}else{
			mAutoWorkingButtonNG.setOnMouseFlag(true);
		}
		
		if(GameActivityData.getInstance().mAutoMilitary==true){
			mAutoMilitaryButtonOK.setOnMouseFlag(true);
		}else{
			mAutoMilitaryButtonNG.setOnMouseFlag(true);
		}

	}
	
	/**
	 * Both overrides are empty.
	 */
	@Override
	protected void Update(float pSecondsElapsed) {}
	
	@Override
	protected void draw(Graphics2D pCanvas) {}
	
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only button 1 changes a setting. The chosen button is marked and its partner unmarked,
		// so a pair never shows both marked.
		if(event.button==1){
			if(pEntity.getTag()==AUTO_WORKING_OK_TAG){
				GameActivityData.getInstance().mAutoWorking=true;
				mAutoWorkingButtonOK.setOnMouseFlag(true);
				mAutoWorkingButtonNG.setOnMouseFlag(false);
				return true;
			}
			if(pEntity.getTag()==AUTO_WORKING_NG_TAG){
				GameActivityData.getInstance().mAutoWorking=false;
				mAutoWorkingButtonOK.setOnMouseFlag(false);
				mAutoWorkingButtonNG.setOnMouseFlag(true);
				return true;
			}
			
			
			if(pEntity.getTag()==AUTO_MILITARY_OK_TAG){
				GameActivityData.getInstance().mAutoMilitary=true;
				mAutoMilitaryButtonOK.setOnMouseFlag(true);
				mAutoMilitaryButtonNG.setOnMouseFlag(false);
				return true;
			}
			if(pEntity.getTag()==AUTO_MILITARY_NG_TAG){
				GameActivityData.getInstance().mAutoMilitary=false;
				mAutoMilitaryButtonOK.setOnMouseFlag(false);
				mAutoMilitaryButtonNG.setOnMouseFlag(true);
				return true;
			}
		}

		return false;
	}

	/**
	 * Only arrow entities get a hover mark here, so the four buttons fall through to false and
	 * their selection marks are left alone.
	 */
	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(pEntity instanceof UpperArrow){
			((UpperArrow)pEntity).setOnMouseFlag(true);
			return true;
		}
		if(pEntity instanceof DownArrow){
			((DownArrow)pEntity).setOnMouseFlag(true);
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
		// Action 1 with button 3 detaches this scene from its parent through setChildScene(null).
		if(event.action==1 && event.button==3){
			mParentScene.setChildScene(null);
			return true;
		}
		
		// Returns true on every path, claiming the event whatever it was.
		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}
	
}
