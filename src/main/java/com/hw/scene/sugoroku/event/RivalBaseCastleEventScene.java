/*
 * Scene for acting against the city on a given board tile. It loads two background images and
 * shows the city's name, a summary frame and eight action buttons. Clicking an action button runs
 * the matching AttackCastleEvent method against that city, using a random city of the current
 * country as the source, and shows the outcome in a text frame. While that frame is visible,
 * clicks on buttons and hovers are ignored, and the next left click anywhere ends the activity.
 * Hovering a button shows a short description box next to the cursor, and every scene touch event
 * hides it again.
 */
package com.hw.scene.sugoroku.event;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.gameActivity.SugorokuActivity;
import com.hw.gameData.dao.GeneralDao;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import frame.entity.composit.BriefFrame;
import frame.entity.composit.CityBaseSummaryFrame;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The scene passes itself as the listener for every button's touch area, so all button input
 * arrives through the onMouse methods below.
 */
public class RivalBaseCastleEventScene extends Scene implements OnMouseListener {

	/**
	 * Both images are read once in the constructor and drawn by draw on every frame.
	 */
	private BufferedImage mBarImage = null;
	private BufferedImage mTitleImage = null;

	private City mTargetCity;
	/**
	 * Its visibility works as the scene's mode: once shown, button clicks and hovers are ignored,
	 * and onTouchEvent treats the next left click as the end of the activity.
	 */
	private AdvTextFrame mAdvTextFrame = new AdvTextFrame();
	private CityBaseSummaryFrame cityBaseSummaryFrame;
	/**
	 * Order matters: index i becomes tag 1000+i, and indexes 0 to 6 are the ones disabled when the
	 * current country has no cities.
	 */
	private ArrayList<TextButton> mMenuTextButton = new ArrayList<TextButton>();
	/**
	 * Hover description box; onMouseMove moves it to the cursor.
	 */
	private BriefFrame mClarificationFrame = new BriefFrame(710, 440, 250, 50);;
	
	public RivalBaseCastleEventScene(int mTileNo) {
		try {
			this.mBarImage = ImageIO.read(getClass().getResource(
					"/assets/event/image/town.jpg"));
			this.mTitleImage = ImageIO.read(getClass().getResource(
					"/assets/image/line.gif"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The tile number is resolved to a city through the shared game data, and that city is the
		// target of every action.
		mTargetCity = GameActivityData.getInstance().getCity(mTileNo);
		//タイトルを表示
		TextLabel citytitleLabel = new TextLabel(50,0,130,50,36,mTargetCity.mCityName,HorizontalAlign.LEFT);
		citytitleLabel.mCanSelectTextColor = Color.BLACK;
		attachChild(citytitleLabel);
		
		//アクションボタンを配置
		mMenuTextButton.add(new TextButton(50+15,80, 150, 50, "食糧略奪"));
		mMenuTextButton.add(new TextButton(50+15,80+60, 150, 50, "お金略奪"));
		mMenuTextButton.add(new TextButton(50+15,80+60*2, 150, 50, "建物破壊"));
		mMenuTextButton.add(new TextButton(50+15,80+60*3, 150, 50, "研究スパイ"));
		mMenuTextButton.add(new TextButton(50+15,80+60*4, 150, 50, "不幸の手紙"));
		mMenuTextButton.add(new TextButton(50+15,80+60*5, 150, 50, "将軍暗殺"));
		mMenuTextButton.add(new TextButton(50+15,80+60*6, 150, 50, "防壁破壊"));
		// Placed at y = 80+60*9 = 620, two empty rows below the last action button at y = 440, so
		// it stands apart from the actions.
		mMenuTextButton.add(new TextButton(50+15,80+60*9, 150, 50, "何もしない"));

		for(int i=0;i<mMenuTextButton.size();i++){
			// Tags 1000 to 1007 let onMouseClick find the clicked button by comparing pEntity's
			// tag.
			mMenuTextButton.get(i).setTag(1000+i);
			registerTouchArea(1000+i, mMenuTextButton.get(i), this);
			attachChild(mMenuTextButton.get(i));
			// 都市を持たない国には略奪した物の行き先がないので、何もしない以外は選べない
			if (i < 7 && GameActivityData.getInstance().getCurrentCountry().getCityList().isEmpty()) {
				mMenuTextButton.get(i).setSelectTextFlag(false);
			}
		}
		
		//都市情報を表示
		attachChild(cityBaseSummaryFrame = new CityBaseSummaryFrame(300, 80, 500, 630));
		this.cityBaseSummaryFrame.setCityData(mTargetCity);
		
		//結果表示用のテキストフレームを配置
		attachChild(mAdvTextFrame);
		// Hidden until an action produces a result.
		mAdvTextFrame.setVisible(false);
		
		attachChild(mClarificationFrame);
		mClarificationFrame.setVisible(false);
	}

	public boolean onMouseClick(IEntity pEntity, OnMouseEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY)  {
		if (pSceneTouchEvent.button == MouseEvent.BUTTON1) {
			// A result is already shown, so clicks on buttons are ignored; this limits the scene
			// to one action, and onTouchEvent handles the closing click.
			if (mAdvTextFrame.isVisible()) 
				return false;
			
			//全ボタンを非選択状態にさせる
			for (TextButton textButton : mMenuTextButton) {
				textButton.setSelectFlag(false);
			}
			for (TextButton textButton : mMenuTextButton) {
				if(pEntity.getTag() == textButton.getTag()){
					textButton.setSelectFlag(true);
					// The source city is drawn at random before the switch, for every button.
					City sourceCity = (City) GameActivityData.getInstance().getCurrentCountry().getCityList().getRandObject();
					// The switch matches on the label text, so these cases must match the
					// constructor labels and setClarification exactly.
					switch(textButton.getText()){
						case "食糧略奪": {
							AttackCastleEvent evt = new AttackCastleEvent();
							// The return sign picks the message. A positive value is the amount
							// taken, a negative value means the king was caught and the amount
							// paid is shown negated (-30 shows 30), and zero means failure.
							int foodPlunder = evt.foodPlunder(mTargetCity, sourceCity);
							if(foodPlunder > 0){
								mAdvTextFrame.setText("食糧を "+ foodPlunder +" 盗みました");
							} else if(foodPlunder < 0){
								mAdvTextFrame.setText("治安維持隊に捕まってしまいました。王を解放するために食糧を "+foodPlunder*-1+" 譲渡しました");
							} else {
								mAdvTextFrame.setText("食糧の略奪に失敗しました");
							}
							mAdvTextFrame.setVisible(true);
							return true;
						}
						case "お金略奪": {
							AttackCastleEvent evt = new AttackCastleEvent();
							int goldPlunder = evt.goldPlunder(mTargetCity, sourceCity);
							if(goldPlunder > 0){
								mAdvTextFrame.setText("お金を "+ goldPlunder +" 盗みました");
							} else if(goldPlunder < 0){
								mAdvTextFrame.setText("治安維持隊に捕まってしまいました。王を解放するためにお金を "+goldPlunder*-1+" 譲渡しました");
							} else {
								mAdvTextFrame.setText("お金をの略奪に失敗しました");
							}
							mAdvTextFrame.setVisible(true);
							return true;
						}
						case "研究スパイ": {
							AttackCastleEvent evt = new AttackCastleEvent();
							int techPlunder = evt.techPlunder(mTargetCity, sourceCity);
							if(techPlunder > 0){
								mAdvTextFrame.setText("研究ポイントを を  "+ techPlunder +" 入手しました");
							} else if(techPlunder < 0){
								mAdvTextFrame.setText("治安維持隊に捕まってしまいました。王を解放するために研究ポイントを "+ -1 * techPlunder +" 譲渡しました");
							} else {
								mAdvTextFrame.setText("研究スパイに失敗しました");
							}
							mAdvTextFrame.setVisible(true);
							return true;
						}
						case "建物破壊": {
							AttackCastleEvent evt = new AttackCastleEvent();
							int buildPlunder = evt.buildPlunder(mTargetCity, sourceCity);
							if(buildPlunder > 0){
								mAdvTextFrame.setText("建築ポイントを  "+ buildPlunder +" 減らしました");
							} else if(buildPlunder < 0){
								mAdvTextFrame.setText("治安維持隊に捕まってしまいました。王を解放するためにお金を "+ -1 * buildPlunder +" 譲渡しました");
							} else {
								mAdvTextFrame.setText("建物の破壊に失敗しました");
							}
							mAdvTextFrame.setVisible(true);
							return true;
						}
						case "将軍暗殺": {
							AttackCastleEvent evt = new AttackCastleEvent();
							int generalPlunder = evt.generalPlunder(mTargetCity, sourceCity);
							if(generalPlunder > 0){
								// A positive result is used as a general id and looked up by
								// GeneralDao to show the name.
								mAdvTextFrame.setText(GeneralDao.getInstance().getGeneral(generalPlunder).mName +" を暗殺しました");
							} else if(generalPlunder < 0){
								mAdvTextFrame.setText("治安維持隊に捕まってしまいました。王を解放するためにお金を "+ -1 * generalPlunder +" 譲渡しました");
							} else {
								mAdvTextFrame.setText("将軍暗殺に失敗しました");
							}
							mAdvTextFrame.setVisible(true);
							return true;
						}
						case "防壁破壊": {
							AttackCastleEvent evt = new AttackCastleEvent();
							int teroPlunder = evt.teroPlunder(mTargetCity, sourceCity);
							if(teroPlunder > 0){
								// This branch lowers the target city's wall here and floors it at
								// 1. For example, HP 50 with damage 80 leaves 1, not -30.
								mTargetCity.mCityHP = Math.max(mTargetCity.mCityHP - teroPlunder, 1);
								mAdvTextFrame.setText("防壁を  "+ teroPlunder +" 減らしました");
							} else if(teroPlunder < 0){
								mAdvTextFrame.setText("治安維持隊に捕まってしまいました。王を解放するためにお金を "+ -1 * teroPlunder +" 譲渡しました");
							} else {
								mAdvTextFrame.setText("防壁破壊に失敗しました");
							}
							mAdvTextFrame.setVisible(true);
							return true;
						}
						case "不幸の手紙": {
							AttackCastleEvent evt = new AttackCastleEvent();
							int happyPlunder = evt.happyPlunder(mTargetCity, sourceCity);
							if(happyPlunder > 0){
								mAdvTextFrame.setText("幸福値を  "+ happyPlunder +" 減らしました");
							} else if(happyPlunder < 0){
								mAdvTextFrame.setText("治安維持隊に捕まってしまいました。王を解放するためにお金を "+ -1 * happyPlunder +" 譲渡しました");
							} else {
								mAdvTextFrame.setText("不幸の手紙に失敗しました");
							}
							mAdvTextFrame.setVisible(true);
							return true;
						}
						case "何もしない": 
							// Ends the activity at once, without showing the result frame.
							new SugorokuActivity().endActivity();
							return true;
					}
					// Reached only if a label matches no case; the click is still consumed.
					return true;
				}
			}
		}
		// Clicks other than the left button, or an entity with no matching tag, are not handled
		// here.
		return false;
	}

	public boolean onMouseMove(IEntity pEntity, OnMouseEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Hover feedback is turned off while a result is shown.
		if (mAdvTextFrame.isVisible()) 
			return false;

		if(pEntity instanceof TextButton){
			((TextButton)pEntity).setOnMouseFlag(true);
			this.setClarification(((TextButton)pEntity).getText());
			this.mClarificationFrame.setVisible(true);
			// The 5-pixel offset keeps the box from sitting directly under the pointer.
			this.mClarificationFrame.setPosition(pSceneTouchEvent.x+5 , pSceneTouchEvent.y+5);
			return true;
		}
		return false;
	}
	
	/**
	 * Maps a button label to its description; an unknown label leaves the previous text in place.
	 */
	private void setClarification(String text){
		switch(text)
		{
			case "食糧略奪": mClarificationFrame.setText("食糧を略奪します"); break;
			case "お金略奪": mClarificationFrame.setText("お金を略奪します"); break;
			case "研究スパイ": mClarificationFrame.setText("研究ポイント（研究Ｐ）を獲得できます"); break;
			case "建物破壊": mClarificationFrame.setText("建築ポイント（建築Ｐ）を減らします"); break;
			case "防壁破壊": mClarificationFrame.setText("防壁を減らします"); break;
			case "不幸の手紙": mClarificationFrame.setText("幸福を減らします"); break;
			case "将軍暗殺": mClarificationFrame.setText("将軍を減らします"); break;
			case "何もしない": mClarificationFrame.setText("何もせずに終了します"); break;
		}
	}

	/**
	 * Drag, wheel and release are not used by this scene.
	 */
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY)  {
		return false;
	}

	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY){
		return false;
	}

	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent pSceneTouchEvent,
		float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * Every scene touch event first hides the description box and clears all hover flags, so hover
	 * state only lasts until the next event. A left click while a result is visible ends the
	 * activity.
	 */
	public boolean onTouchEvent(OnMouseEvent pSceneTouchEvent){
		mClarificationFrame.setVisible(false);
		for (TextButton textButton : mMenuTextButton) {
			textButton.setOnMouseFlag(false);
		}
		if (pSceneTouchEvent.button == MouseEvent.BUTTON1){
			if (mAdvTextFrame.isVisible()) {
				new SugorokuActivity().endActivity();
			}
			return true;
		}
		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent pSceneTouchEvent) {
		return false;
	}

	/**
	 * Nothing changes between frames; all state changes come from mouse events.
	 */
	protected void Update(float pSecondsElapsed) {
	}

	protected void draw(Graphics2D pCanvas) {
		// The background is stretched to the full window, while the title strip is drawn at its
		// own size starting at y = 20.
		pCanvas.drawImage(mBarImage, 0,0, mWindowWidth,mWindowHight,0,0,this.mBarImage.getWidth(),this.mBarImage.getHeight(),null);
		pCanvas.drawImage(mTitleImage,0,20,mTitleImage.getWidth(),20+mTitleImage.getHeight(),0,0,mTitleImage.getWidth(),mTitleImage.getHeight(),null);
	}
}
