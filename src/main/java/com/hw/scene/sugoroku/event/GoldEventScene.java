/*
 * Runs a two-stage gold roll for one of the current country's cities. While mCityStopFlag is
 * false, Update draws a random city index each frame, and a left click freezes it. Update then
 * draws an amount from the fortune-based gold slot until the next click adds it to that city
 * through its DAO and shows the old and new totals. A third click ends the activity. With no
 * cities both flags are set at once, so the first click ends the scene, and with a single city the
 * city stage is skipped.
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

public class GoldEventScene extends Scene implements OnMouseListener{
	
	private BufferedImage mBlackBoardImage = null;
	private ArrayList<City> mCitySlot = new ArrayList<City>();
	/**
	 * Candidate gold amounts that Update picks by random index. The constructor sets this array
	 * from the country's mFortune.
	 */
	private int[] mSlot = {-10, -5, -5, 5, 5, 5, 10, 10};
	private TextLabel cityLabel;
	private TextLabel dataLabel;
	private TextLabel textLabel;
	/**
	 * An index into mCitySlot. It is fixed at 0 when the country has exactly one city.
	 */
	private int mCityID;
	private int mGold;
	private boolean mCityStopFlag = false;
	private boolean mGoldStopFlag = false;
	private Random rand;
	
	public GoldEventScene(){
		super();
		rand = new Random();
		
		// 背景画像の取得
		mBlackBoardImage = GameSystemData.getInstance().mBlackBoardImage;
		// タイトルの設定
		attachChild(new TextLabel(200, 250, 150, 50, 36, "お金", HorizontalAlign.LEFT));
		// イベントスロットの設定
		mSlot = SugorokuEventData.getGoldPoint(GameActivityData.getInstance().getCurrentCountry().mFortune);
		if(GameActivityData.getInstance().getCurrentCountry().getCityList().isEmpty()){
			// 都市が無い場合は処理をしない
			attachChild(new TextLabel(102, 325, 820, 50, 36, "都市がありません"));
			attachChild(new TextLabel(750, 430, 150, 50, 50, "⏎"));
			this.mCityStopFlag = true;
			this.mGoldStopFlag = true;
		} else {
			Country country = GameActivityData.getInstance().getCurrentCountry();
			this.mCitySlot = country.getCityList();
			cityLabel = new TextLabel(300, 300, 150, 50, 36, "都市：", HorizontalAlign.LEFT);
			attachChild(cityLabel);
			// With one city the roll is skipped and the city is fixed at index 0, so the first
			// click applies gold straight away.
			if(mCitySlot.size() == 1){
				this.mCityStopFlag = true;
				this.mCityID = 0;
				cityLabel.setText("都市：" + mCitySlot.get(mCityID).mCityName + "　（ " + mCitySlot.get(mCityID).DaoFactory().getStockGold() + " ）");
			}
			dataLabel = new TextLabel(300, 350, 150, 50, 36, "お金：", HorizontalAlign.LEFT);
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
				// While rolling, Update shows only the city name. This click adds the frozen
				// city's current gold stock to the label.
				cityLabel.setText("都市：" + mCitySlot.get(mCityID).mCityName + "　（ " + mCitySlot.get(mCityID).DaoFactory().getStockGold() + " ）");
				mCityStopFlag = true;
			}
			else if(mCityStopFlag == true && mGoldStopFlag == false){
				// Both totals are read from the DAO around addGold, so any limit it applies shows
				// up in the label. Unlike the food roll, this class does no clamping of its own.
				int oldData = mCitySlot.get(mCityID).DaoFactory().getStockGold();
				mCitySlot.get(mCityID).DaoFactory().addGold(mGold);
				int newData = mCitySlot.get(mCityID).DaoFactory().getStockGold();
				textLabel = new TextLabel(300, 410, 400, 50, 36, oldData + " ⇒ " + newData);
				textLabel.mCanSelectTextColor = Color.YELLOW;
				attachChild(textLabel);
				attachChild(new TextLabel(750, 430, 150, 50, 50, "⏎"));
				mGoldStopFlag = true;
			}
			// シーン終了
			else if(mCityStopFlag == true && mGoldStopFlag == true){
				(new SugorokuActivity()).endActivity();
			}
		}
		// Every touch is reported as handled, but only button 1 moves the stages forward.
		return true;
	}
	
	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {return false;}
	
	@Override
	protected void Update(float pSecondsElapsed) {
		if(mCityStopFlag == false){
			// First stage. The city changes every frame, and the one drawn last before the click
			// is the one that receives gold.
			mCityID = (int)rand.nextInt(mCitySlot.size());
			cityLabel.setText("都市：" + mCitySlot.get(mCityID).mCityName);
		}
		else if(mCityStopFlag == true && mGoldStopFlag == false){
			// Second stage. mGold keeps changing each frame, and the next click applies the value
			// shown.
			int index = (int)rand.nextInt(mSlot.length);
			this.mGold = mSlot[index];
			dataLabel.setText("お金：" + Integer.toString(mGold));
		}
	}
	
	@Override
	protected void draw(Graphics2D pCanvas) {
		// Centres the blackboard on (512, 382). For example, a 600-pixel-tall image is drawn from
		// y = 82.
		pCanvas.drawImage(this.mBlackBoardImage, 512 - this.mBlackBoardImage.getWidth() / 2, 382 - this.mBlackBoardImage.getHeight() / 2, null);
	}
	
}
