/*
 * Runs a two-stage slot for a lucky event in the current country. Each frame, Update spins a
 * random city and then a random event number from LuckEventList, showing its text, and each left
 * click in onTouchEvent stops the running stage. The second click applies the event held in
 * eventIndex to mCity (for event 7, to the city's country) and, for events that have a number,
 * shows the before and after values; the third click ends the activity. mCityStopFlag and
 * mFoodStopFlag record which stages are finished.
 */
package com.hw.scene.sugoroku.event;

import com.hw.constant.LuckEventList;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.TextLabel;
import com.hw.gameActivity.SugorokuActivity;
import com.hw.gameData.format.Institution;
import com.hw.gameData.system.GameSystemData;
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
 * 幸福イベントシーン。<br>
 * 運イベントのとき、スロットがでてくる。<br>
 * 街のスロット、イベントのスロット<br>
 * @see SugorokuActivity
 */
public class HappyEventScene extends Scene implements OnMouseListener
{
	private BufferedImage mBlackBoardImage = null;
	private ArrayList<City> mCitySlot = new ArrayList<City>();		//都市の配列
	/**
	 * Holds the city picked by the city slot; the event stage and all its effects act on this
	 * object.
	 */
	private City mCity;									//都市のデータ
	private TextLabel cityLabel, dataLabel, textLabel;				//テキストラベル
	private boolean mCityStopFlag    = false;						//街のスロット
	/**
	 * Marks the event slot as stopped and its effect as applied.
	 */
	private boolean mFoodStopFlag	= false;						//イベントのスロット
	private Random rand = new Random();
	/**
	 * Holds the event number from the last Update frame; onTouchEvent applies the effect for
	 * exactly this number.
	 */
	int eventIndex;
	private int mData;
	
	
	/**
	 * コンストラクタ。
	 */
	public HappyEventScene()
	{
		mBlackBoardImage = GameSystemData.getInstance().mBlackBoardImage;
		//都市がなければ
		if (GameActivityData.getInstance().getCurrentCountry().getCityList().isEmpty())
		{
			this.attachChild(new TextLabel(102, 325,820,50,36,"都市がありません"));
			
			//チェックボタン
			this.attachChild(new TextLabel(750, 430, 150, 50, 50, "⏎"));
			
			// With no cities both stages start finished, so the labels are never created and the
			// first click leaves.
			mCityStopFlag     = true;
			mFoodStopFlag     = true;
		}
		//都市があれば
		else
		{
			Country coun = GameActivityData.getInstance().getCurrentCountry();
			mCitySlot = coun.getCityList();
			
			cityLabel = new TextLabel(150, 300, 150, 50, 36, "都市：", HorizontalAlign.LEFT);
			this.attachChild(cityLabel);
			//都市が１つの場合
			if (mCitySlot.size() == 1)
			{
				// The label is set at once, but mCityStopFlag stays false, so the city slot still
				// runs and waits for a click; with one city it always picks index 0.
				mCity = mCitySlot.get(0);
				cityLabel.setText("都市：" + mCity.mCityName);
			}
			
			dataLabel  = new TextLabel(150, 350, 150, 50, 36, "幸福イベント：", HorizontalAlign.LEFT);
			this.attachChild(dataLabel);
		}
	}
	
	//--Update--//
	@Override
	protected void Update(float pSecondsElapsed) 
	{
		// Called every frame: while the city stage runs, a new random city is picked and shown
		// each frame.
		if(!mCityStopFlag)
		{
			//都市をスロットにする。
			int index = rand.nextInt(mCitySlot.size());
			mCity = mCitySlot.get(index);
			cityLabel.setText("都市：" + mCity.mCityName);
		}
		else if(mCityStopFlag && !mFoodStopFlag)
		{
			//イベント
			eventIndex = LuckEventList.getRandamEvent();
			switch(eventIndex)
			{
			case 1:		//市民＋１
				dataLabel.setText("幸福イベント：市民＋１");
				break;
			case 2:		//食糧×２
				dataLabel.setText("幸福イベント：食糧×２");
				break;
			case 3:		//お金×２
				dataLabel.setText("幸福イベント：お金×２");
				break;
			case 4:		//建物レベルアップ
				dataLabel.setText("幸福イベント：建物レベルアップ");
				break;
			case 5:		//豊作
				dataLabel.setText("幸福イベント：取得食糧が１ターン２倍");
				break;
			case 6:		//文化値＋５０
				dataLabel.setText("幸福イベント：文化値＋５０");
				break;
			case 7:		//研究ポイント＋１００
				dataLabel.setText("幸福イベント：研究ポイント＋１００");
				break;
			case 8:		//建築ポイント＋５０％
				dataLabel.setText("幸福イベント：建築ポイント＋５０％");
				break;
			case 9:		//将軍レベルアップ
				dataLabel.setText("幸福イベント：将軍レベルアップ");
				break;
			case 10:	//幸福＋５０％
				dataLabel.setText("幸福イベント：幸福＋５０％");
				break;
			case 11:	//将軍コスト０
				dataLabel.setText("幸福イベント：将軍コストが1ターン０");
				break;
			}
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
		if(event.button == 1)
		{
			//都市スロット
			if(!mCityStopFlag)
			{
				// mCity is the pick from the last frame; rewriting the label makes the frozen text
				// match the city that is kept.
				cityLabel.setText("都市：" + mCity.mCityName);
				mCityStopFlag = true;
			}
			//イベントのスロット
			else if(mCityStopFlag && !mFoodStopFlag)
			{
				String str;
				// Hold the before and after values for the result label; events 4, 5, 9 and 11
				// change state without showing numbers.
				int oldCit=0, newCit=0;
				switch(eventIndex)
				{
				case 1:		//市民＋１
					oldCit = mCity.DaoFactory().getCitizen();
					mCity.DaoFactory().addCitizen(1);
					newCit = mCity.DaoFactory().getCitizen();
					str = oldCit + " ⇒ " + newCit;
					textLabel = new TextLabel(300, 410, 400, 50, 36, str);
					textLabel.mCanSelectTextColor  = Color.YELLOW;
					this.attachChild(textLabel);
					break;
				case 2:		//食糧×２
					// Adds the amount read before the change to mStockFood and clamps the result
					// at 0; if getStockFood reads mStockFood, 40 becomes 80.
					oldCit = mCity.DaoFactory().getStockFood();
					mCity.mStockFood = Math.max(mCity.mStockFood + oldCit, 0);
					newCit = mCity.DaoFactory().getStockFood();
					str = oldCit + " ⇒ " + newCit;
					textLabel = new TextLabel(300, 410, 400, 50, 36, str);
					textLabel.mCanSelectTextColor  = Color.YELLOW;
					this.attachChild(textLabel);
					break;
				case 3:		//お金×２
					oldCit = mCity.DaoFactory().getStockGold();
					// Adds the current gold again, so if addGold adds its argument the label
					// reads, for example, "30 ⇒ 60".
					mCity.DaoFactory().addGold(oldCit);
					newCit = mCity.DaoFactory().getStockGold();
					str = oldCit + " ⇒ " + newCit;
					textLabel = new TextLabel(300, 410, 400, 50, 36, str);
					textLabel.mCanSelectTextColor  = Color.YELLOW;
					this.attachChild(textLabel);
					break;
				case 4:		//建物レベルアップ
					// Picks one facility of the city; when none is returned, this event has no
					// effect.
					Institution ins = mCity.mFacility.getRandObject();
					if(ins != null){
						mCity.DaoFactory().levelUpFacility(ins.mID);
					}
					break;
				case 5:		//豊作
					mCity.DaoFactory().setGoodHarvest();
					break;
				case 6:		//文化値＋５０
					oldCit = mCity.DaoFactory().getCulture();
					mCity.DaoFactory().addCulture(50);
					newCit = mCity.DaoFactory().getCulture();
					str = oldCit + " ⇒ " + newCit;
					textLabel = new TextLabel(300, 410, 400, 50, 36, str);
					textLabel.mCanSelectTextColor  = Color.YELLOW;
					this.attachChild(textLabel);
					break;
				case 7:		//研究ポイント＋１００
					// Research points belong to the country, so the country is looked up by the
					// city's mCountryID and changed instead of the city.
					Country copy = GameActivityData.getInstance().getCountry(mCity.mCountryID);
					oldCit = copy.DaoFactory().getStockBeaker();
					copy.DaoFactory().addBeaker(100);
					newCit = copy.DaoFactory().getStockBeaker();
					str = oldCit + " ⇒ " + newCit;
					textLabel = new TextLabel(300, 410, 400, 50, 36, str);
					textLabel.mCanSelectTextColor  = Color.YELLOW;
					this.attachChild(textLabel);
					break;
				case 8:		//建築ポイント＋５０％
					oldCit = mCity.DaoFactory().getHummer();
					// Adds half of getCompBuildPoint using integer division, so 75 adds 37.
					mCity.DaoFactory().addHummer(mCity.DaoFactory().getCompBuildPoint() / 2);
					newCit = mCity.DaoFactory().getHummer();
					str = oldCit + " ⇒ " + newCit;
					textLabel = new TextLabel(300, 410, 400, 50, 36, str);
					textLabel.mCanSelectTextColor  = Color.YELLOW;
					this.attachChild(textLabel);
					break;
				case 9:		//将軍レベルアップ
					mCity.DaoFactory().allTraining();
					break;
				case 10:	//幸福＋５０％
					oldCit = mCity.DaoFactory().getHappiness();
					// Adds 5 happiness per citizen, so 4 citizens add 20.
					mCity.DaoFactory().addHappiness((mCity.DaoFactory().getCitizen()*5));
					newCit = mCity.DaoFactory().getHappiness();
					str = oldCit + " ⇒ " + newCit;
					textLabel = new TextLabel(300, 410, 400, 50, 36, str);
					textLabel.mCanSelectTextColor  = Color.YELLOW;
					this.attachChild(textLabel);
					break;
				case 11:	//将軍コスト０
					mCity.DaoFactory().setServe();
					break;
				}
				//チェックボタン
				this.attachChild(new TextLabel(750, 430, 150, 50, 50, "⏎"));
				
				// Marks the event as applied so a repeated click cannot apply it twice; the next
				// click leaves the scene.
				mFoodStopFlag = true;
			}
			//文字送り
			else if(mCityStopFlag && mFoodStopFlag)
			{
				//画面から離脱
				new SugorokuActivity().endActivity();
			}
		}
		// Every event is reported as handled, whatever the button.
		return true;
	}
	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event)
	{
		return false;
	}
}
