/*
 * Runs a two-stage slot that gives build points (hammer) to one city of the current country. Each
 * frame, Update spins the running stage: first a random city from the country's city list, then a
 * random value from the slot table that matches the country's fortune. Each left click in
 * onTouchEvent stops the running stage, city first and then value, and the third click ends the
 * activity. The two stop flags hold the current stage, and the value on screen when the click
 * lands is the one added to the chosen city.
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

/**
 * 槌パワーを取得するシーン。
 * 都市にスロットをあてる。
 * 建物があれば
 *     槌パワーのスロットがでてくる。
 * @see SugorokuActivity
 */
public class HammerEventScene extends Scene implements OnMouseListener
{
	private BufferedImage mBlackBoardImage = null;				//黒板
	
	//スロットのデータ
	private int mSlot[] = new int[]{0,0,5,5,5,10,10,15};		//槌パワーのスロット
	private ArrayList<City> mCitySlot = new ArrayList<City>();		//都市の配列
	/**
	 * Holds the last value drawn by Update; onTouchEvent adds exactly this value, so the number
	 * the player stops on is the one applied.
	 */
	private int mHammer;									//槌パワー
	private TextLabel cityLabel, dataLabel, textLabel;		//テキストラベル
	private int mCityIndex;									//選ばれた都市の配列番号
	/**
	 * The stages run in order: city slot stopped, then hammer slot stopped; when both are true the
	 * next click leaves the scene.
	 */
	private boolean mCityStopFlag    = false;				//街のスロット
	private boolean mHammerStopFlag = false;				//槌パワーのスロット
	private Random rand       = new Random();
	
	/**
	 * コンストラクタ。
	 */
	public HammerEventScene()
	{
		mBlackBoardImage = GameSystemData.getInstance().mBlackBoardImage;
		this.attachChild(new TextLabel(200, 250, 150, 50, 36, "建築", HorizontalAlign.LEFT));	
		//国の運勢に応じた槌パワーのスロットを取得
		mSlot = SugorokuEventData.getHammerPoint(GameActivityData.getInstance().getCurrentCountry().mFortune);
		//都市がなければ
		if (GameActivityData.getInstance().getCurrentCountry().getCityList().isEmpty())
		{
			this.attachChild(new TextLabel(102, 325,820,50,36,"都市がありません"));
			
			//チェックボタン
			this.attachChild(new TextLabel(750, 430, 150, 50, 50, "⏎"));
			
			// With no cities both stages start finished, so Update does nothing and the first
			// click ends the activity. cityLabel and dataLabel are never created on this path, and
			// every use of them sits behind these flags.
			mCityStopFlag     = true;
			mHammerStopFlag  = true;
		}
		//都市があれば
		else
		{
			Country coun = GameActivityData.getInstance().getCurrentCountry();
			mCitySlot = coun.getCityList();
			
			cityLabel = new TextLabel(220, 300, 150, 50, 36, "都市：", HorizontalAlign.LEFT);
			this.attachChild(cityLabel);
			
			dataLabel  = new TextLabel(220, 350, 150, 50, 36, "建築Ｐ：", HorizontalAlign.LEFT);
			this.attachChild(dataLabel);
			
			//都市が１つの場合
			if (mCitySlot.size() == 1)
			{
				// With one city there is nothing to spin, so the city stage is finished at once
				// with index 0 fixed.
				mCityStopFlag = true;
				mCityIndex = 0;
				cityLabel.setText("都市：" + mCitySlot.get(mCityIndex).mCityName + "　（ " + 
															mCitySlot.get(mCityIndex).DaoFactory().getAbuildingName()+  " ）");
				
				//建物がなければ
				if (mCitySlot.get(mCityIndex).mBuildingID <= 0)
				{
					// A building ID of zero or below means no building, so the hammer stage is
					// skipped as well and the first click leaves.
					mHammerStopFlag = true;
					dataLabel.setText("建築Ｐ：取得できません");
				}
			}
		}
	}
	
	//--Update--//
	@Override
	protected void Update(float pSecondsElapsed) 
	{
		// Called every frame: while a stage is running it draws a new random pick and rewrites the
		// label, so the text changes like a slot reel.
		if(!mCityStopFlag)
		{
			//都市をスロットにする。
			mCityIndex = rand.nextInt(mCitySlot.size());
			cityLabel.setText("都市：" + mCitySlot.get(mCityIndex).mCityName + "　（ " + 
					mCitySlot.get(mCityIndex).DaoFactory().getAbuildingName()+  " ）");
		}
		else if(mCityStopFlag && !mHammerStopFlag)
		{
			//槌パワーのスロット
			int ran = rand.nextInt(mSlot.length);
			// rand.nextInt(length) returns 0 to length-1, so with an 8-entry table any of the 8
			// slots can land.
			mHammer = mSlot[ran];
			dataLabel.setText("建築Ｐ：" + Integer.toString(mHammer));
		}
	}
	
	//--draw--//
	/**
	 * 描画。
	 * @param    pCanvas    : 描画用コンテキスト
	 */
	@Override
	protected void draw(final Graphics2D pCanvas)
	{
		//黒板
		pCanvas.drawImage(mBlackBoardImage, (1024/2 - mBlackBoardImage.getWidth()/2), (764/2 - mBlackBoardImage.getHeight()/2), null);
	}
	
	//--onMouseClick--//
	@Override
	public boolean onMouseClick(IEntity pEntity,OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		return false;
	}

	//--onMouseMove--//
	@Override
	public boolean onMouseMove(IEntity pEntity,OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		return false;
	}
	
	//--onMouseDragg--//
	@Override
	public boolean onMouseDragg(IEntity pEntity,OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		return false;
	}

	//--onMouseWheel--//
	@Override
	public boolean onMouseWheel(IEntity pEntity,OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		return false;
	}
	
	//--onMouseRelease--//
	@Override
	public boolean onMouseRelease(IEntity pEntity,OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		return false;
	}
	
	//--onTouchEvent--//
	@Override
	public boolean onTouchEvent(OnMouseEvent event)
	{
		// Only button 1 moves the scene forward; the method returns true for every event whatever
		// the button.
		if(event.button == 1)
		{
			//都市スロット
			if(!mCityStopFlag)
			{
				// mCityIndex already holds the pick from the last frame; rewriting the label from
				// it makes the frozen text match the city that is kept.
				cityLabel.setText("都市：" + mCitySlot.get(mCityIndex).mCityName + "　（ " + 
						mCitySlot.get(mCityIndex).DaoFactory().getAbuildingName()+  " ）");
				mCityStopFlag = true;
				
				//建物がなければ
				if (mCitySlot.get(mCityIndex).mBuildingID <= 0)
				{
					mHammerStopFlag = true;
					dataLabel.setText("建築Ｐ：取得できません");
				}
			}
			//槌パワーのスロット
			else if(mCityStopFlag && !mHammerStopFlag)
			{
				// Reads the city's hammer before and after adding mHammer so the change can be
				// shown: if getHummer reads 20 before and 30 after, the label shows "20 ⇒ 30".
				int oldH = mCitySlot.get(mCityIndex).DaoFactory().getHummer();
				mCitySlot.get(mCityIndex).DaoFactory().addHummer(mHammer);
				int newH = mCitySlot.get(mCityIndex).DaoFactory().getHummer();
				String str = oldH + " ⇒ " + newH;
				textLabel = new TextLabel(300, 410, 400, 50, 36, str);
				textLabel.mCanSelectTextColor  = Color.YELLOW;
				this.attachChild(textLabel);
				//チェックボタン
				this.attachChild(new TextLabel(750, 430, 150, 50, 50, "⏎"));
				
				// From here the next click takes the last branch and ends the activity.
				mHammerStopFlag = true;
			}
			//文字送り
			else if(mCityStopFlag && mHammerStopFlag)
			{
				//画面から離脱
				new SugorokuActivity().endActivity();
			}
		}
		return true;
	}
	
	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event)
	{
		return false;
	}
}
