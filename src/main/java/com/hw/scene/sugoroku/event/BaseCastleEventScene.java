/*
 * Runs the city event screen of the sugoroku board. The constructor loads the city by number,
 * builds six command buttons and five hidden spirit-option buttons, and registers each one with
 * this scene as its mouse listener. A command click either awards EventPoint points to the city or
 * its country or opens the spirit choice. A spirit option applies a SpriteEvent or opens a
 * WorldBuildingScene child scene. The scene's state (menu, spirit choice or result text) is
 * tracked only by which AdvTextFrame is visible, and in the result state the next left-button
 * touch ends the SugorokuActivity.
 */
package com.hw.scene.sugoroku.event;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.gameActivity.SugorokuActivity;
import com.hw.logic.sugoroku.EventPoint;
import com.hw.logic.sugoroku.SpriteEvent;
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
 *こちらは都市イベントで使用
 *
 */
public  class BaseCastleEventScene extends Scene implements OnMouseListener {
	/**
	 * City read from GameActivityData in the constructor; the command handlers modify this
	 * object's stocks directly or through its DaoFactory.
	 */
	private City				mCity;


	/**
	 * Result text frame; while it is visible, clicks are ignored and a left-button touch ends the
	 * activity.
	 */
	private AdvTextFrame mAdvTextFrame = new AdvTextFrame();
	/**
	 * Command buttons in fixed order; the constructor uses indexes 0, 2 and 3 to grey out the
	 * spirit, carpentry and research commands, so inserting a button before them shifts those
	 * checks.
	 */
	private ArrayList<TextButton> mMenuTextButton = new ArrayList<TextButton>();
	private CityBaseSummaryFrame cityBaseSummaryFrame;

	private BufferedImage mBarImage = null;
	private BufferedImage mTitleImage = null;
	/**
	 * Prompt shown with the spirit options; its visibility is what switches onMouseClick and
	 * onMouseMove into option-only handling.
	 */
	private AdvTextFrame mAdvSpriteTextFrame = new AdvTextFrame();



	private TextButton mBuildingButton = new TextButton(362,100,300,50,"世界遺産を取得");
	/**
	 * Option tags lie apart from the menu tags 1000–1005 because both kinds of button report to
	 * the same listener and are told apart only by tag.
	 */
	private final static int BUILDING_TAG = 5859;
	private TextButton mTechButton = new TextButton(362,180,300,50,"研究中のテクノロジーを習得");
	private final static int TECH_TAG = 5856;
	private TextButton mPoplationButtonnew = new TextButton(362,260,300,50,"人口（５市民）を増加");
	private final static int POP_TAG = 5857;
	private TextButton mCiviButton = new TextButton(362,340,300,50,"領土を拡大");
	private final static int CIV_TAG = 5858;
	private TextButton mCancelButton = new TextButton(362,420,300,50,"キャンセル");
	private final static int CANCEL_TAG = 5860;

	/**
	 * Hover help box, moved beside the cursor by onMouseMove and hidden again on every touch
	 * event.
	 */
	private BriefFrame mClarificationFrame = new BriefFrame(710,440,250,50);

	public BaseCastleEventScene(int pCityNo){
		super();

		try{
			mBarImage = ImageIO.read(getClass().getResource("/assets/event/image/town.jpg"));
			mTitleImage = ImageIO.read(getClass().getResource("/assets/image/line.gif"));

		}catch (final IOException pException){
			pException.printStackTrace();
		}

		//都市データ取得
		mCity = GameActivityData.getInstance().getCity(pCityNo);


		TextLabel citytitleLabel = new TextLabel(50,0,130,50,36,mCity.mCityName,HorizontalAlign.LEFT);
		citytitleLabel.mCanSelectTextColor = Color.BLACK;
		attachChild(citytitleLabel);

		//各種コマンドボタン
		mMenuTextButton.add(new TextButton(65,80,150,50,"精霊召喚"));
		mMenuTextButton.add(new TextButton(65,140,150,50,"畑仕事"));
		mMenuTextButton.add(new TextButton(65,200,150,50,"大工仕事"));
		mMenuTextButton.add(new TextButton(65,260,150,50,"研究"));
		mMenuTextButton.add(new TextButton(65,320,150,50,"商売"));
		mMenuTextButton.add(new TextButton(65,680,150,50,"終了"));
		// Tag 1000+i doubles as the touch-area id; onMouseClick finds the pressed menu button by
		// comparing these tags, then dispatches on its label text.
		for(int i = 0;i < mMenuTextButton.size();i++){
			mMenuTextButton.get(i).setTag(1000+i);
			registerTouchArea(1000+i,mMenuTextButton.get(i),this);
			attachChild(mMenuTextButton.get(i));

			//大工仕事
			if(i==2){
				//建築対象が未設定の時
				if(mCity.mBuildingID <= 0){
					mMenuTextButton.get(i).setSelectTextFlag(false);
				}
			}

			//研究
			if(i==3){
				Country country = GameActivityData.getInstance().getCountry(mCity.mCountryID);
				//研究中のテクノロジーがない時
				if(country.mStudyTechnology <= 0){
					mMenuTextButton.get(i).setSelectTextFlag(false);
				}
			}

			// The spirit command starts greyed out and is enabled only when the country holds all
			// four spirit flags; since three of the options clear those flags, a later
			// construction greys it out again.
			if(i==0){
				Country country = GameActivityData.getInstance().getCountry(mCity.mCountryID);
				//4精霊全取得していたら解禁！
				mMenuTextButton.get(i).setSelectTextFlag(false);
				if(country.mSprite_1 && country.mSprite_2 && country.mSprite_3 && country.mSprite_4){
					mMenuTextButton.get(i).setSelectTextFlag(true);
				}
			}

		}

		//都市データ
		cityBaseSummaryFrame = new CityBaseSummaryFrame(300,80,500,630);
		attachChild(cityBaseSummaryFrame);
		cityBaseSummaryFrame.setCityData(mCity);

		attachChild(mAdvTextFrame);
		mAdvTextFrame.setVisible(false);


		mAdvSpriteTextFrame.setText("精霊を召喚しました。どの加護を得ますか？");
		attachChild(mAdvSpriteTextFrame);
		mAdvSpriteTextFrame.setVisible(false);

		// The five spirit options start hidden; the 精霊召喚 command shows them and the cancel option
		// hides them again.
		attachChild(mTechButton);
		mTechButton.setTag(TECH_TAG);
		mTechButton.setVisible(false);
		registerTouchArea(TECH_TAG,mTechButton,this);

		attachChild(mPoplationButtonnew);
		mPoplationButtonnew.setTag(POP_TAG);
		mPoplationButtonnew.setVisible(false);
		registerTouchArea(POP_TAG,mPoplationButtonnew,this);

		attachChild(mCiviButton);
		mCiviButton.setTag(CIV_TAG);
		mCiviButton.setVisible(false);
		registerTouchArea(CIV_TAG,mCiviButton,this);

		attachChild(mBuildingButton);
		mBuildingButton.setTag(BUILDING_TAG);
		mBuildingButton.setVisible(false);
		registerTouchArea(BUILDING_TAG,mBuildingButton,this);

		attachChild(mCancelButton);
		mCancelButton.setTag(CANCEL_TAG);
		mCancelButton.setVisible(false);
		registerTouchArea(CANCEL_TAG,mCancelButton,this);

		attachChild(mClarificationFrame);
		mClarificationFrame.setVisible(false);


	}


	@Override
	public boolean onTouchEvent(final OnMouseEvent event) {
		// Any touch first hides the hover help and clears the hover highlight of the command
		// buttons.
		mClarificationFrame.setVisible(false);
		for(TextButton now : mMenuTextButton){
			now.setOnMouseFlag(false);
		}

		// A left-button touch returns here, and if the result text is up it ends the activity, so
		// a result stays on screen until one more click. Only other buttons reach the lines below,
		// which also clear the option buttons' hover flags.
		if(event.button == MouseEvent.BUTTON1){
			if(mAdvTextFrame.isVisible()){
				new SugorokuActivity().endActivity();
			}
				return true;
		}


		mTechButton.setOnMouseFlag(false);
		mPoplationButtonnew.setOnMouseFlag(false);
		mCiviButton.setOnMouseFlag(false);
		mBuildingButton.setOnMouseFlag(false);
		mCancelButton.setOnMouseFlag(false);

		return true;
	}
	@Override
	public boolean onTouchReleasEvent(final OnMouseEvent event) {

		return false;
	}
	/**
	 * No per-frame logic; the scene changes only in response to mouse events.
	 */
	@Override
	protected void Update(final float pSecondsElapsed) {

	}

	@Override
	protected void draw(final Graphics2D pCanvas) {
		// The background is stretched to the window size; the title line image below is drawn
		// unscaled, 20 pixels from the top.
		pCanvas.drawImage(mBarImage,0,0,mWindowWidth,mWindowHight,0,0,mBarImage.getWidth(),mBarImage.getHeight(),null);

		pCanvas.drawImage(mTitleImage,0,20,mTitleImage.getWidth(),20+mTitleImage.getHeight(),0,0,mTitleImage.getWidth(),mTitleImage.getHeight(),null);


	}
	@Override
	public boolean onMouseClick(final IEntity pEntity,
			 final OnMouseEvent event, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

		// Only the left button acts; all command buttons lose their select flag so that only the
		// one clicked now stays marked.
		if(event.button == MouseEvent.BUTTON1){
			for(TextButton now: mMenuTextButton){
				now.setSelectFlag(false);
			}

			// While the spirit choice or the result text is showing, only the five spirit option
			// tags are handled; a click on a menu button returns false and does nothing. Once the
			// result text shows, the spirit options (still drawn) do nothing either, so the click
			// ends the event instead of granting another blessing.
			if(mAdvSpriteTextFrame.isVisible() || mAdvTextFrame.isVisible()){
				//精霊召喚
				if(mAdvTextFrame.isVisible()) return false;

				// Tech, population and culture each apply a SpriteEvent to the city, switch to the
				// result text and reset all four spirit flags of the city's country.
				switch(pEntity.getTag()){
				case TECH_TAG : //テック習得イベント
					SpriteEvent spriteEvent = new SpriteEvent();
					spriteEvent.techEvent(mCity);
					mTechButton.setSelectFlag(true);
					mAdvSpriteTextFrame.setVisible(false);
						mAdvTextFrame.setText("精霊の加護により、習得中のテクノロジーを取得しました");
						mAdvTextFrame.setVisible(true);
						Country country1 = GameActivityData.getInstance().getCountry(mCity.mCountryID);
						country1.mSprite_1 = false;country1.mSprite_2 = false;country1.mSprite_3 = false;country1.mSprite_4 = false;
				return true;
				case POP_TAG : //人口召喚イベント
					SpriteEvent spriteEventPop = new SpriteEvent();
					spriteEventPop.popEvent(mCity);
					mPoplationButtonnew.setSelectFlag(true);
					mAdvSpriteTextFrame.setVisible(false);
						mAdvTextFrame.setText("精霊の加護により、人口が増加しました");
						mAdvTextFrame.setVisible(true);
						Country country2 = GameActivityData.getInstance().getCountry(mCity.mCountryID);
						country2.mSprite_1 = false;country2.mSprite_2 = false;country2.mSprite_3 = false;country2.mSprite_4 = false;
				return true;
				case CIV_TAG : //文化召喚イベント
					SpriteEvent spriteEventCiv = new SpriteEvent();
					spriteEventCiv.civEvent(mCity);
					mCiviButton.setSelectFlag(true);
					mAdvSpriteTextFrame.setVisible(false);
						mAdvTextFrame.setText("精霊の加護により、文化が増加しました");
						mAdvTextFrame.setVisible(true);
						Country country3 = GameActivityData.getInstance().getCountry(mCity.mCountryID);
						country3.mSprite_1 = false;country3.mSprite_2 = false;country3.mSprite_3 = false;country3.mSprite_4 = false;
				return true;
				// The world-heritage option hands off to a WorldBuildingScene child scene without
				// showing result text or clearing the spirit flags here; setADVText is the public
				// way to move this scene into its result state.
				case BUILDING_TAG :
					//世界遺産召喚イベント
					WorldBuildingScene worldBuildingScene = new WorldBuildingScene(mCity);
					setChildScene(worldBuildingScene);
				return true;
				// Cancel restores the menu layout: the summary frame returns, the options and
				// prompt are hidden, and the spirit flags stay as they were.
				case CANCEL_TAG:
					cityBaseSummaryFrame.setVisible(true);
					mTechButton.setVisible(false);
					mPoplationButtonnew.setVisible(false);
					mCiviButton.setVisible(false);
					mBuildingButton.setVisible(false);
					mCancelButton.setVisible(false);
					mAdvSpriteTextFrame.setVisible(false);
				return true;
				}
				// A click on anything else, including the command buttons, is ignored in this
				// state.
				return false;
			}


			for(final TextButton now :mMenuTextButton){
				if(pEntity.getTag() ==  now.getTag()){
					now.setSelectFlag(true);

					// Dispatch is by label text, so a label change must be made here, in
					// setClarification and in the constructor together.
					switch(now.getText()){
					case "精霊召喚":
						mAdvSpriteTextFrame.setVisible(true);
						cityBaseSummaryFrame.setVisible(false);
						mTechButton.setVisible(true);
						mPoplationButtonnew.setVisible(true);
						mCiviButton.setVisible(true);
						mBuildingButton.setVisible(true);
						mCancelButton.setVisible(true);
						return true;
					// 終了 only shows the result text; the event then ends on the next left-button
					// touch.
					case "終了":
						mAdvTextFrame.setText("何もしませんでした");
						mAdvTextFrame.setVisible(true);
						return true;
					case "商売":
						// Each award takes one value from EventPoint.getPoint(); gold and building
						// points go through the city's DaoFactory, research points through the
						// country's.
						int i = EventPoint.getPoint();
						mCity.DaoFactory().addGold(i);
						mAdvTextFrame.setText("お金を "+ i +" 入手いたしました");
						mAdvTextFrame.setVisible(true);
						return true;
					case "畑仕事":
						int food = EventPoint.getPoint();
						// Food is written straight to the stock and clamped at zero: with 10 in
						// stock and a point of -15 the stock becomes 0, not -5.
						mCity.mStockFood = Math.max(mCity.mStockFood+food,0);
						mAdvTextFrame.setText("食糧を "+ food +" 入手いたしました");
						mAdvTextFrame.setVisible(true);
						return true;
					case "大工仕事":
						int hummer = EventPoint.getPoint();
						mCity.DaoFactory().addHummer(hummer);
						mAdvTextFrame.setText("建築ポイントを "+ hummer +" 入手いたしました");
						mAdvTextFrame.setVisible(true);
						return true;
					case "研究":
						int technologyPoint = EventPoint.getPoint();
						Country country = GameActivityData.getInstance().getCountry(mCity.mCountryID);
						country.DaoFactory().addBeaker(technologyPoint);
						mAdvTextFrame.setText("研究ポイントを "+ technologyPoint +" 入手いたしました");
						mAdvTextFrame.setVisible(true);
						return true;

					}


					// A matched button whose label is not listed above still consumes the click.
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Drag, wheel and release return false for every entity; the scene reacts only to clicks,
	 * moves and touches.
	 */
	@Override
	public boolean onMouseDragg(final IEntity pEntity,
			final OnMouseEvent event, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

		return false;
	}

	@Override
	public boolean onMouseWheel(final IEntity pEntity,
			final OnMouseEvent event, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

		return false;
	}

	@Override
	public boolean onMouseMove(final IEntity pEntity, final OnMouseEvent event,
			 final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

		// With the result text up, nothing highlights. During the spirit choice only the five
		// options highlight, and no help box appears.
		if(!mAdvTextFrame.isVisible()){
			if(mAdvSpriteTextFrame.isVisible()){
				switch(pEntity.getTag()){
				case TECH_TAG :
					mTechButton.setOnMouseFlag(true);
				return true;
				case POP_TAG :
					mPoplationButtonnew.setOnMouseFlag(true);
				return true;
				case CIV_TAG :
					mCiviButton.setOnMouseFlag(true);
				return true;
				case BUILDING_TAG :
					mBuildingButton.setOnMouseFlag(true);
				return true;
				case CANCEL_TAG:
					mCancelButton.setOnMouseFlag(true);
				return true;
				}
				return false;
			}
			// In the menu state any TextButton highlights and shows its help text, offset 5 pixels
			// right and down from the cursor.
			if(pEntity instanceof TextButton){
				((TextButton) pEntity).setOnMouseFlag(true);
				setClarification(((TextButton) pEntity).getText());
				mClarificationFrame.setVisible(true);
				mClarificationFrame.setPosition(event.x + 5,event.y + 5);
				return true;
			}
		}

		return false;
	}
	/**
	 * マウスオンでのコマンドフレーム説明一覧
	 * @param label
	 */
	private void setClarification(String label){
		// Labels not listed leave the previous help text in place.
		switch(label){
		case "精霊召喚":
			mClarificationFrame.setText("精霊石を利用し精霊の加護を受けることができます");
			return;
		case "終了":
			mClarificationFrame.setText("何もせずに終了します");
			return;
		case "商売":
			mClarificationFrame.setText("お金を獲得できます");
			return;
		case "畑仕事":
			mClarificationFrame.setText("食糧を獲得できます");
			return;
		case "大工仕事":
			mClarificationFrame.setText("建築ポイント（建築Ｐ）を獲得できます");
			return;
		case "研究":
			mClarificationFrame.setText("研究ポイント（研究Ｐ）を獲得できます");
			return;
		}
	}

	@Override
	public boolean onMouseRelease(final IEntity pEntity,
			final OnMouseEvent event, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

		return false;
	}

	//アドテキスト表示
	public void setADVText(String cut) {
		// Puts the scene into the result state just as the spirit options do: the prompt goes, the
		// given text shows, and the next left-button touch ends the activity.
		mAdvSpriteTextFrame.setVisible(false);
		mAdvTextFrame.setText(cut);
		mAdvTextFrame.setVisible(true);
	}


}
