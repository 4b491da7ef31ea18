/*
 * Builds the sales history screen for one city. It shows a list of the current country's cities,
 * the city's sales count and forecast gold, and a SalesLogSummaryFrame filled from the city's
 * sales items. Picking a city replaces this scene in the parent with one for that city. The back
 * button or a right-button touch replaces it with SelectItemControlledScene for the same city. The
 * forecast label is read once when the scene is built.
 */
package com.hw.scene.tactics.item;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.gameData.system.GameSystemData;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.frame.OnFrameListener;
import com.brideza.entity.primitiv.Rectangle;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import frame.entity.composit.CityListFrame;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * 売上履歴画面. Lists what the citizens of one city bought in the last simulation
 * (City.mSalesItem). Like StockItemScene, choosing another city or going back replaces it in the
 * parent.
 */
public class SalesLogScene extends Scene implements OnMouseListener ,OnFrameListener{

	private Rectangle mBackRect;
	private BufferedImage mTitleImage = null;

	//選択された都市
	private City mCity;

	public CityListFrame mCityListFrame;

	//売上履歴一覧
	private SalesLogSummaryFrame salesLogSummaryFrame;

	/**
	 * This is the only button registered with registerTouchArea here, so it is the only one that
	 * gets clicks and hover.
	 */
	private TextButton returnButton = new TextButton(15,500, 200, 50, "もどる");
	private static final int RETURN_TAG = 88888;

	//選択されている都市
	public TextLabel mCityName;

	public SalesLogScene(City pCity){

		super();

		//画像の取得
		try {
			// An IOException is only printed, and the scene is still built.
			mTitleImage = ImageIO.read(getClass().getResource("/assets/image/line.gif"));
		} catch (IOException e) {
			e.printStackTrace();
		}

		this.mCity = pCity;

		//背景
		mBackRect = new Rectangle(0, 0,
				GameSystemData.getInstance().WINDOWS_WIDTH ,GameSystemData.getInstance().WINDOWS_WIDTH);
		mBackRect.mLineFlag = false;
		// The z index of -1 makes the background come first in the ascending z sort, so it is
		// drawn beneath the labels.
		mBackRect.setZIndex(-1);
		this.attachChild(mBackRect);

		//タイトル
		this.attachChild(new TextLabel(75, 0, 130, 50, 36, "売上履歴"));

		//都市リスト
		ArrayList<City> mCityList =  GameActivityData.getInstance().getCurrentCountry().getCityList();
		// Unlike the general screen, the list comes from the current country, not from the country
		// that owns pCity.
		mCityListFrame = new CityListFrame(15, 100, 200, 300,this);
		mCityListFrame.setCityList(mCityList);
		this.attachChild(mCityListFrame);
		// Marks the opened city as the selected entry.
		mCityListFrame.setSelectText(pCity.mCityID);

		//もどるボタン
		returnButton.setTag(RETURN_TAG);
		this.registerTouchArea(RETURN_TAG,this.returnButton,this);
		this.attachChild(returnButton);

		//選択されている都市
		mCityName  = new TextLabel(265, 85, 150, 25, 18,"都市名："+mCity.mCityName , HorizontalAlign.LEFT);
		this.attachChild(mCityName);

		//販売回数
		this.attachChild(new TextLabel(280, 150, 150, 25, 18,"販売回数："+mCity.DaoFactory().getItemSales(), HorizontalAlign.LEFT));

		//売上予測
		this.attachChild(new TextLabel(280, 180, 150, 25, 18,"売上予測（獲得できるお金）："+mCity.deltaStatus.itemSalesGold+"　　（注）実行時に売上は変わります", HorizontalAlign.LEFT));

		//売上履歴
		this.attachChild(new TextButton(265, 240, 150, 25, "売上履歴"));

		//売上履歴一覧
		salesLogSummaryFrame = new SalesLogSummaryFrame(265, 265, 500, 450);
		this.attachChild(salesLogSummaryFrame);
		// The frame is filled after being attached, from mCity.mSalesItem.
		salesLogSummaryFrame.setItemData(mCity.mSalesItem);
	}

	//=======================================
	// マウスボタンの処理.
	//=======================================
	@Override
	public boolean onMouseClick(IEntity pEntity,OnMouseEvent event,float pTouchAreaLocalX,float pTouchAreaLocalY) {
		//もどる
		if(event.button == MouseEvent.BUTTON1 && pEntity.getTag()==RETURN_TAG){
			// Only a left click on the back button leaves. Every other click returns false.
			this.mParentScene.setChildScene(new SelectItemControlledScene(mCity));
			return true;
		}
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity,OnMouseEvent event,float pTouchAreaLocalX,float pTouchAreaLocalY) {
		// The highlight set here is cleared again on the next scene touch event.
		if(pEntity instanceof TextButton){
			((TextButton)pEntity).setOnMouseFlag(true);
			return true;
		}
		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity,OnMouseEvent event,float pTouchAreaLocalX,float pTouchAreaLocalY){
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	//=======================================
	// すべてのタッチイベントキャッチ.
	//=======================================
	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		// Cleared first so the highlight stays only while the mouse is over the button.
		this.returnButton.setOnMouseFlag(false);

		//右クリックで経済画面へ
		if(event.button == MouseEvent.BUTTON3){
			// event.action is not checked, so any event carrying button 3 leaves the screen, not
			// only a click.
			this.mParentScene.setChildScene(new SelectItemControlledScene(mCity));
			return true;
		}
		// Every touch event reports handled, whatever the button.
		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	@Override
	protected void Update(float pSecondsElapsed) {
	}

	@Override
	protected void draw(Graphics2D pCanvas) {
		//タイトル
		pCanvas.drawImage(this.mTitleImage, 0, 20,
				mTitleImage.getWidth(), 20+mTitleImage.getHeight(),
				0,0,mTitleImage.getWidth(),mTitleImage.getHeight(),null);
	}

	//=======================================
	// FrameCallback.
	//=======================================
	@Override
	public boolean frameCallback(Object obj) {
		if((obj instanceof TextLabel)){
			// The city list's labels carry the city ID as their tag.
			int cityID = ((TextLabel)obj).getTag();
			City city = GameActivityData.getInstance().getCity(cityID);
			//自身置換
			this.mParentScene.setChildScene(new SalesLogScene(city));
			return true;
		}
		return false;
	}
}
