/*
 * Runs the research-point roll for the current country. While mStopFlag is false, Update draws a
 * random value each frame from a slot array built from the country's mFortune and shows it. The
 * first left click adds that value to the country's stock through its DAO and shows the old and
 * new totals. The next left click ends the activity. mStopFlag starts true when the country has no
 * cities or is not studying a technology, so in those cases there is no roll and the first click
 * ends the activity.
 */
package com.hw.scene.sugoroku.event;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.TextLabel;
import com.hw.gameActivity.SugorokuActivity;
import com.hw.gameData.dao.TechnologyDao;
import com.hw.gameData.system.GameSystemData;
import com.hw.logic.sugoroku.SugorokuEventData;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Random;

public class BeakerEventScene extends Scene implements OnMouseListener{
	
	private BufferedImage mBlackBoardImage = null;
	/**
	 * Candidate point values. Update picks one by uniform random index, so a value listed twice is
	 * twice as likely.
	 */
	private int[] mBeakerSlot;
	private TextLabel techLabel;
	private TextLabel dataLabel;
	private TextLabel textLabel;
	/**
	 * Set only in the branch with cities, so it stays null when the country has none. Every read
	 * of it sits behind mStopFlag being false.
	 */
	private Country mCountry;
	private int mBeaker;
	/**
	 * False while the roll is live. Once it is true, Update stops changing mBeaker and the next
	 * left click leaves the scene.
	 */
	private boolean mStopFlag = false;
	private Random rand;
	
	public BeakerEventScene(){
		super();
		rand = new Random();
	
		// 背景画像の取得
		mBlackBoardImage = GameSystemData.getInstance().mBlackBoardImage;
		// タイトルの設定
		attachChild(new TextLabel(200, 250, 150, 50, 36, "テクノロジー研究", HorizontalAlign.LEFT));
		// イベントスロットの設定
		this.mBeakerSlot = SugorokuEventData.getBeakerPoint(GameActivityData.getInstance().getCurrentCountry().mFortune);
		// 表示処理
		if(GameActivityData.getInstance().getCurrentCountry().getCityList().isEmpty()){
			// 都市が無い場合は処理をしない
			attachChild(new TextLabel(102, 325, 820, 50, 36, "都市がありません"));
			attachChild(new TextLabel(750, 430, 150, 50, 50, "⏎"));
			this.mStopFlag = true;
		} else {
			this.mCountry = GameActivityData.getInstance().getCurrentCountry();
			techLabel = new TextLabel(300, 300, 150, 50, 36, "", HorizontalAlign.LEFT);
			attachChild(techLabel);
			dataLabel = new TextLabel(300, 350, 150, 50, 36, "研究Ｐ：", HorizontalAlign.LEFT);
			attachChild(dataLabel);
			// A positive mStudyTechnology is looked up as the technology being studied. Zero or
			// below means there is nothing to put points into, so the scene stops at once.
			if(mCountry.mStudyTechnology > 0){
				techLabel.setText(TechnologyDao.getInstance().getTechnology(mCountry.mStudyTechnology).mName + "　（ " + mCountry.mStockBeaker + "／" + mCountry.mCompletionStudyPoint + " ）");
			} else {
				techLabel.setText("テクノロジー：研究していません");
				dataLabel.setText("研究Ｐ：取得できません");
				attachChild(new TextLabel(750, 430, 150, 50, 50, "⏎"));
				this.mStopFlag = true;
			}
		}
	}
	
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
	
	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		if(event.button == 1){
			if(mStopFlag == false){
				// The stock is read before and after addBeaker, so the label shows whatever the
				// DAO actually stored rather than an assumed old plus mBeaker.
				int oldBeaker = mCountry.DaoFactory().getStockBeaker();
				mCountry.DaoFactory().addBeaker(mBeaker);
				int newBeaker = mCountry.DaoFactory().getStockBeaker();
				textLabel = new TextLabel(300, 410, 400, 50, 36, oldBeaker + " ⇒ " + newBeaker);
				textLabel.mCanSelectTextColor = Color.YELLOW;
				attachChild(textLabel);
				attachChild(new TextLabel(750, 430, 150, 50, 50, "⏎"));
				this.mStopFlag = true;
			} else {
				(new SugorokuActivity()).endActivity();
			}
		}
		// Every touch is reported as handled, including buttons other than 1, which do nothing
		// here.
		return true;
	}
	
	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}
	
	@Override
	protected void Update(float pSecondsElapsed) {
		if(this.mStopFlag == false){
			// Runs each frame, so mBeaker and its label keep changing until a click freezes them.
			// The click applies the last value drawn here.
			int index = (int)rand.nextInt(mBeakerSlot.length);
			this.mBeaker = mBeakerSlot[index];
			dataLabel.setText("研究Ｐ：" + Integer.toString(this.mBeaker));
		}
	}
	
	@Override
	protected void draw(Graphics2D pCanvas) {
		// Centres the blackboard on (512, 382). For example, an 800-pixel-wide image is drawn from
		// x = 112.
		pCanvas.drawImage(this.mBlackBoardImage, 512 - this.mBlackBoardImage.getWidth() / 2, 382 - this.mBlackBoardImage.getHeight() / 2, null);
	}
	
}
