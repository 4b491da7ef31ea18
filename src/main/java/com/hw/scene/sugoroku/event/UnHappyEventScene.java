/*
 * Runs a two-stage roulette that picks a misfortune event for one city of the current country.
 * Update re-rolls a random city every frame until the first left click freezes it, then re-rolls
 * an event index every frame until the second click applies that event to the frozen city. The
 * fields mCity and eventIndex are shared between the frame loop and the click handler, so each
 * click acts on whatever the latest frame chose. A third click ends the activity. When the country
 * has no cities, both stages start stopped, so the first click ends it.
 */
package com.hw.scene.sugoroku.event;

import com.hw.constant.UnhappyEventList;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.unit.TacticsUnit;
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

public class UnHappyEventScene extends Scene implements OnMouseListener{

	private BufferedImage mBlackBoardImage = null;

	/**
	 * Holds the pool the city roulette draws from. It stays empty when the country has no cities,
	 * and then both stop flags must start true, because rand.nextInt(0) in Update would throw.
	 */
	private ArrayList<City> mCitySlot = new ArrayList<City>();
	private int[] mSlot = {-2,-2,-2,-5,-5};

	private TextLabel cityLabel;
	private TextLabel dataLabel;
	private TextLabel textLabel;
	private City  mCity = null;
	private int   mData;

	/**
	 * Together these flags give the stage: both false spins cities, only mCityStopFlag true spins
	 * events, and both true waits for the closing click.
	 */
	private boolean mCityStopFlag = false;
	private boolean mUnHappyStopFlag = false;

	private Random rand = new Random();

	/**
	 * Written by Update each frame of the event stage and read by the second click. Only 21 to 31
	 * have effects; any other value applies nothing but still ends the stage.
	 */
	int eventIndex;

	public UnHappyEventScene() {

		mBlackBoardImage = GameSystemData.getInstance().mBlackBoardImage;

		if(GameActivityData.getInstance().getCurrentCountry().getCityList().isEmpty()){
			attachChild(new TextLabel(102, 325, 820, 50, 36, "都市がありません"));
			attachChild(new TextLabel(750, 430, 150, 50, 50, "⏎"));

			mCityStopFlag = true;
			mUnHappyStopFlag = true;

		}else{
			Country country = GameActivityData.getInstance().getCurrentCountry();
			mCitySlot = country.getCityList();

			cityLabel = new TextLabel(300, 300,150, 50, 36, "都市：",HorizontalAlign.LEFT);
			attachChild(cityLabel);

			// With one city there is nothing to spin, so the city is fixed at once and the first
			// click goes straight to the event stage.
			if(mCitySlot.size()==1){
				mCityStopFlag = true;
				mCity = mCitySlot.get(0);
				cityLabel.setText("都市："+mCity.mCityName);
			}


			dataLabel = new TextLabel(300, 350,150, 50, 36, "不幸イベント：",HorizontalAlign.LEFT);
			attachChild(dataLabel);
		}


	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		int oldData=0;
		int newData=0;


		// Only button 1 advances the stages; other buttons are consumed without effect, since both
		// paths return true.
		if (event.button == 1){
			if(!mCityStopFlag){
				// No new roll happens here: the label is set to the city the last Update picked,
				// which becomes the event's target.
				cityLabel.setText("都市："+mCity.mCityName);
				mCityStopFlag = true;

			}else if(mCityStopFlag && !mUnHappyStopFlag){
				switch(eventIndex){
				case 21: //市民－１
					oldData = mCity.DaoFactory().getCitizen();
					mCity.DaoFactory().addCitizen(-1);
					newData = mCity.DaoFactory().getCitizen();

					textLabel = new TextLabel(300, 410, 400, 50, 36,oldData +" ⇒ "+newData);
					textLabel.mCanSelectTextColor = Color.YELLOW;
					attachChild(textLabel);
					break;

				// The field is zeroed directly, and the result is then read back through the
				// getter, so the label shows the value the getter reports.
				case 22:  //食糧が０
					oldData = mCity.DaoFactory().getStockFood();
					mCity.mStockFood = 0;
					newData = mCity.DaoFactory().getStockFood();

					textLabel = new TextLabel(300, 410, 400, 50, 36,oldData +" ⇒ "+newData);
					textLabel.mCanSelectTextColor = Color.YELLOW;
					attachChild(textLabel);
					break;

				case 23:  //お金が０
					oldData = mCity.DaoFactory().getStockGold();
					mCity.mStockGold = 0;
					newData = mCity.DaoFactory().getStockGold();

					textLabel = new TextLabel(300, 410, 400, 50, 36,oldData +" ⇒ "+newData);
					textLabel.mCanSelectTextColor = Color.YELLOW;
					attachChild(textLabel);
					break;

				case 24:  //建物のレベルがダウン
					// A null pick leaves every facility unchanged, and unlike the numeric cases no
					// before/after label is shown.
					Institution inst = (Institution)mCity.mFacility.getRandObject();

					if(inst!=null){
						mCity.DaoFactory().levelDownFacility(inst.mID);
					}
					break;

				case 25: //文化－５０
					oldData = mCity.DaoFactory().getCulture();
					mCity.DaoFactory().addCulture(-50);
					newData = mCity.DaoFactory().getCulture();

					textLabel = new TextLabel(300, 410, 400, 50, 36,oldData +" ⇒ "+newData);
					textLabel.mCanSelectTextColor = Color.YELLOW;
					attachChild(textLabel);
					break;

				case 26:  //凶作
					mCity.DaoFactory().setBadHarvest();
					break;

				case 27:  //研究ポイント１００減少
					// Research points belong to a country, found through the city's mCountryID
					// rather than through the current country.
					Country country = GameActivityData.getInstance().getCountry(mCity.mCountryID);
					oldData = country.DaoFactory().getStockBeaker();
					country.DaoFactory().addBeaker(-100);
					newData = country.DaoFactory().getStockBeaker();

					textLabel = new TextLabel(300, 410, 400, 50, 36,oldData +" ⇒ "+newData);
					textLabel.mCanSelectTextColor = Color.YELLOW;
					attachChild(textLabel);
					break;

				case 28: //建築ポイントが０
					oldData = mCity.DaoFactory().getHummer();
					// Passes the negated current amount, e.g. 40 points gives addHummer(-40).
					mCity.DaoFactory().addHummer(-1*oldData);
					newData = mCity.DaoFactory().getHummer();

					textLabel = new TextLabel(300, 410, 400, 50, 36,oldData +" ⇒ "+newData);
					textLabel.mCanSelectTextColor = Color.YELLOW;
					attachChild(textLabel);
					break;

				case 29: //将軍の兵力が半減
					mCity.DaoFactory().illUnit();
					break;

				case 30: //幸福が０
					oldData = mCity.DaoFactory().getHappiness();
					mCity.mHappiness = 0;
					newData = mCity.DaoFactory().getHappiness();

					textLabel = new TextLabel(300, 410, 400, 50, 36,oldData +" ⇒ "+newData);
					textLabel.mCanSelectTextColor = Color.YELLOW;
					attachChild(textLabel);
					break;

				case 31: //将兵１人減少
					TacticsUnit unit = mCity.mUnitList.getRandObject();

					if(unit!=null){
						mCity.DaoFactory().deadUnit(unit.mID);
					}
					break;

				default:
					break;
				}

				// The continue marker appears for every event index, including ones with no
				// effect, so the next click always ends the activity.
				attachChild(new TextLabel(750, 430, 150, 50, 50, "⏎"));
				mUnHappyStopFlag = true;

			}else if(mCityStopFlag && mUnHappyStopFlag){

				SugorokuActivity activity = new SugorokuActivity();
				activity.endActivity();
			}
			return true;
		}
		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent pSceneTouchEvent)
	{
	return false;
	}

	@Override
	protected void Update(float pSecondsElapsed) {

		// Spin the city roulette until stopped, then spin the event roulette
		if(!mCityStopFlag){
			// A fresh uniform pick each frame; the one current at the first click is kept.
			mCity = mCitySlot.get(rand.nextInt(mCitySlot.size()));
			cityLabel.setText("都市："+mCity.mCityName);

		}else if(mCityStopFlag && !mUnHappyStopFlag){
			// Rolled every frame so the label cycles; the last roll before the second click is the
			// one applied.
			eventIndex = UnhappyEventList.getRandamEvent();

	    	switch(eventIndex){
	    	case 21:
	    		dataLabel.setText("不幸イベント：市民－１");
	    		break;

	    	case 22:
	    		dataLabel.setText("不幸イベント：食糧が０");
	    		break;

	    	case 23:
	    		dataLabel.setText("不幸イベント：お金が０");
	    		break;

	    	case 24:
	    		dataLabel.setText("不幸イベント：建物のレベルがダウン");
	    		break;

	    	case 25:
	    		dataLabel.setText("不幸イベント：文化－５０");
	    		break;

	    	case 26:
	    		dataLabel.setText("不幸イベント：食糧が１ターンの間０");
	    		break;

	    	case 27:
	    		dataLabel.setText("不幸イベント：研究ポイント－１００");
	    		break;

	    	case 28:
	    		dataLabel.setText("不幸イベント：建築ポイントが０");
	    		break;

	    	case 29:
	    		dataLabel.setText("不幸イベント：将軍の兵力が半減");
	    		break;

	    	case 30:
	    		dataLabel.setText("不幸イベント：幸福が０");
	    		break;

	    	case 31:
	    		dataLabel.setText("不幸イベント：将軍が１人減少");
	    		break;

	    	default:
	    		break;
	    	}
		}

	}

	@Override
	protected void draw(Graphics2D pCanvas) {

		// Centres the board on (512, 382), e.g. an 800-pixel-wide image starts at x = 512 - 400 =
		// 112.
		pCanvas.drawImage(mBlackBoardImage, 512-mBlackBoardImage.getWidth()/2, 382-mBlackBoardImage.getHeight()/2, null);
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// These listener callbacks all return false and do nothing; all input handling goes
		// through onTouchEvent.
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

}
