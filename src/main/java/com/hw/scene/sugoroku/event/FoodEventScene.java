/*
 * Runs a two-stage food roll for one of the current country's cities. First, Update draws a random
 * city index each frame, and a left click freezes it. Then Update draws an amount from the
 * fortune-based food slot, and the next click adds it to the chosen city's stock, floored at zero.
 * mCityStopFlag and mFoodStopFlag, checked in that order, track the stage, and a third click ends
 * the activity. With no cities both flags start true, and with one city the city stage is skipped.
 */
package com.hw.scene.sugoroku.event;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.TextLabel;
import com.hw.gameActivity.SugorokuActivity;
import com.hw.gameData.system.GameSystemData;
import com.hw.logic.sugoroku.SugorokuEventData;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Random;

public class FoodEventScene extends Scene implements OnMouseListener{
	
	private BufferedImage mBlackBoardImage = null;
	/**
	 * Filled from the country's city list in the constructor. mCityID indexes into it.
	 */
	private ArrayList<City> mCitySlot = new ArrayList<City>();
	private int[] mFoodSlot;
	private TextLabel cityLabel;
	private TextLabel dataLabel;
	private TextLabel textLabel;
	/**
	 * An index into mCitySlot, not a city ID. It stays 0 when there is only one city.
	 */
	private int mCityID;
	private int mFood;
	private boolean mCityStopFlag = false;
	private boolean mFoodStopFlag = false;
	private Random rand;
	
	public FoodEventScene(){
		super();
		rand = new Random();
		
		// 背景画像の取得
		mBlackBoardImage = GameSystemData.getInstance().mBlackBoardImage;
		// タイトルの設定
		attachChild(new TextLabel(200, 250, 150, 50, 36, "食糧", HorizontalAlign.LEFT));
		// イベントスロットの設定
		this.mFoodSlot = SugorokuEventData.getFoodPoint(GameActivityData.getInstance().getCurrentCountry().mFortune);
		// 表示処理
		if(GameActivityData.getInstance().getCurrentCountry().getCityList().isEmpty()){
			// 都市が無い場合は処理をしない
			attachChild(new TextLabel(102, 325, 820, 50, 36, "都市がありません"));
			attachChild(new TextLabel(750, 430, 150, 50, 50, "⏎"));
			this.mCityStopFlag = true;
			this.mFoodStopFlag = true;
		} else {
			Country country = GameActivityData.getInstance().getCurrentCountry();
			this.mCitySlot = country.getCityList();
			cityLabel = new TextLabel(300, 300, 150, 50, 36, "都市：", HorizontalAlign.LEFT);
			attachChild(cityLabel);
			// With one city there is nothing to roll, so the city is fixed at index 0. The first
			// click then goes straight to applying food.
			if(mCitySlot.size() == 1){
				this.mCityStopFlag = true;
				this.mCityID = 0;
				cityLabel.setText("都市：" + mCitySlot.get(mCityID).mCityName + "　（ " + mCitySlot.get(mCityID).DaoFactory().getStockFood() + " ）");
			}
			dataLabel = new TextLabel(300, 350, 150, 50, 36, "食糧：", HorizontalAlign.LEFT);
			attachChild(dataLabel);
		}
	}
	
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {return false;}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {return false;}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {return false;}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {return false;}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {return false;}
	
	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		if(event.button == 1){
			if(mCityStopFlag == false){
				// Rewrites the label from the frozen mCityID, so the city and stock shown belong
				// to the city that will receive the food.
				cityLabel.setText("都市：" + mCitySlot.get(mCityID).mCityName + "　（ " + mCitySlot.get(mCityID).DaoFactory().getStockFood() + " ）");
				mCityStopFlag = true;
			}
			else if(mCityStopFlag == true && mFoodStopFlag == false){
				int oldFood = mCitySlot.get(mCityID).DaoFactory().getStockFood();
				// Writes mStockFood directly and clamps at zero. For example, a stock of 3 with a
				// roll of -5 becomes max(-2, 0) = 0, shown as "3 ⇒ 0".
				mCitySlot.get(mCityID).mStockFood = Math.max(mCitySlot.get(mCityID).mStockFood + mFood, 0);
				int newFood = mCitySlot.get(mCityID).DaoFactory().getStockFood();
				textLabel = new TextLabel(300, 410, 400, 50, 36, oldFood + " ⇒ " + newFood);
				textLabel.mCanSelectTextColor = Color.YELLOW;
				attachChild(textLabel);
				attachChild(new TextLabel(750, 430, 150, 50, 50, "⏎"));
				mFoodStopFlag = true;
			}
			// シーン終了
			else if(mCityStopFlag == true && mFoodStopFlag == true){
				(new SugorokuActivity()).endActivity();
			}
		}
		// Every touch is consumed, though only button 1 moves the stages forward.
		return true;
	}
	
	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {return false;}
	
	@Override
	protected void Update(float pSecondsElapsed) {
		if(mCityStopFlag == false){
			// First stage. A new city is drawn each frame, so the city used is the last one drawn
			// before the click.
			mCityID = (int)rand.nextInt(mCitySlot.size());
			cityLabel.setText("都市：" + mCitySlot.get(mCityID).mCityName + "　（ " + mCitySlot.get(mCityID).DaoFactory().getStockFood() + " ）");
		}
		else if(mCityStopFlag == true && mFoodStopFlag == false){
			// Second stage. The food amount keeps changing each frame until the next click applies
			// it.
			int index = (int)rand.nextInt(mFoodSlot.length);
			this.mFood = mFoodSlot[index];
			dataLabel.setText("食糧：" + Integer.toString(mFood));
		}
	}
	
	@Override
	protected void draw(Graphics2D pCanvas) {
		// Centres the blackboard on (512, 382).
		pCanvas.drawImage(this.mBlackBoardImage, 512 - this.mBlackBoardImage.getWidth() / 2, 382 - this.mBlackBoardImage.getHeight() / 2, null);
	}
	
}
