/*
 * Shows the stock screen for one city. It draws a title image and lists the current country's
 * cities on the left, then shows the chosen city's name, sales count and sales forecast, and a
 * summary frame of the city's items. The constructor builds and attaches every child once, and no
 * later method refreshes them. Picking another city in the list reaches frameCallback, which swaps
 * this scene in the parent for a new StockItemScene. A left click on the return button, or any
 * right click, swaps it for a SelectItemControlledScene of the same city.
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

public class StockItemScene extends Scene implements OnMouseListener ,OnFrameListener{

	private Rectangle mBackRect;
	private BufferedImage mTitleImage = null;
	private final int MAX_STAFF_SIZE = 10;
	
	//選択された都市
	private City mCity;
	
	
	public CityListFrame mCityListFrame;
	
	
	//在庫一覧
	private  BelongingsSummaryFrame stockSummaryFrame ;
	
	private TextButton returnButton = new TextButton(15,500, 200, 50, "もどる");
	private static final int RETURN_TAG = 88888;
	
	
	//選択されている都市
	public TextLabel mCityName;
	
	
	public StockItemScene(City pCity){

		super();
		
		//画像の取得
		try {
			// On an IOException the stack trace is printed and mTitleImage keeps its null initial
			// value, which draw then reads the width and height of.
			mTitleImage = ImageIO.read(getClass().getResource("/assets/image/line.gif"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		this.mCity = pCity;
		
		//背景
		mBackRect = new Rectangle(0, 0,
				GameSystemData.getInstance().WINDOWS_WIDTH ,GameSystemData.getInstance().WINDOWS_WIDTH);
		mBackRect.mLineFlag = false;
		mBackRect.setZIndex(-1);
		this.attachChild(mBackRect);
		
		//都市タイトル
		TextLabel citytitleLabel = new TextLabel(75, 0, 130, 50, 36, "在庫");
		this.attachChild(citytitleLabel);
		
		//都市リスト
		ArrayList<City> mCityList =  GameActivityData.getInstance().getCurrentCountry().getCityList();
		// The scene passes itself as the frame listener, so a city chosen in this list comes back
		// through frameCallback.
		mCityListFrame = new CityListFrame(15, 100, 200, 300,this);
		mCityListFrame.setCityList(mCityList);
		this.attachChild(mCityListFrame);
		mCityListFrame.setSelectText(pCity.mCityID);
		
		
		//もどるボタン
		returnButton.setTag(RETURN_TAG);
		// The button is registered under RETURN_TAG, the same value given to setTag above, because
		// onMouseClick identifies the button only by comparing pEntity's tag with RETURN_TAG.
		this.registerTouchArea(RETURN_TAG,this.returnButton,this);
		this.attachChild(returnButton);
		
		//選択されている都市
		mCityName  = new TextLabel(265, 85, 150, 25, 18,"都市名："+mCity.mCityName , HorizontalAlign.LEFT);
		this.attachChild(mCityName);
		
		//販売回数
		TextLabel itemSalesTextLabel  = new TextLabel(280, 150, 150, 25, 18,"販売回数："+mCity.DaoFactory().getItemSales(), HorizontalAlign.LEFT);
		this.attachChild(itemSalesTextLabel);
		
		//売上予測
		TextLabel itemSalesGoldTextLabel  = new TextLabel(280, 180, 150, 25, 18,"売上予測（獲得できるお金）："+mCity.deltaStatus.itemSalesGold+"　　（注）実行時に売上は変わります", HorizontalAlign.LEFT);
		this.attachChild(itemSalesGoldTextLabel);
		
		//在庫
		TextButton userTextButton = new TextButton(265, 240, 150, 25, "在庫");
		this.attachChild( userTextButton);
		
		//在庫一覧
		stockSummaryFrame = new BelongingsSummaryFrame(265, 265, 500, 450);
		this.attachChild(stockSummaryFrame);
		// The frame is filled from the city's mCityItem once, at construction, so it is not
		// updated while the scene stays open.
		stockSummaryFrame.setItemData(mCity.mCityItem);
		
	}


	//=======================================
	// マウスボタンの処理.
	//=======================================
	@Override
		public boolean onMouseClick(IEntity pEntity,OnMouseEvent event,float pTouchAreaLocalX,float pTouchAreaLocalY) {
			
		
			//左クリック
			if(event.button == MouseEvent.BUTTON1 ){
								
				//もどる
				if(pEntity.getTag()==this.RETURN_TAG){
					
					// The parent replaces this scene with the item control scene for the same
					// city, and true reports the click as handled; left clicks on other entities
					// and all other buttons fall through to false.
					this.mParentScene.setChildScene(new SelectItemControlledScene(mCity));
					return true;
				}
			}
			return false;
	}


	//=======================================
	// マウス移動処理.
	//=======================================
	@Override
	public boolean onMouseMove(IEntity pEntity,OnMouseEvent event,float pTouchAreaLocalX,float pTouchAreaLocalY) {
		
	
		// The return button is the only registered touch area here, so it is the TextButton that
		// gets its hover flag set; onTouchEvent clears the flag again.
		if(pEntity instanceof TextButton){
			((TextButton)pEntity).setOnMouseFlag(true);
			return true;
		}
		return false;
	}


	//=======================================
	// マウスドッラッグ処理.
	//=======================================
	@Override
	public boolean onMouseDragg(IEntity pEntity,OnMouseEvent event,float pTouchAreaLocalX,float pTouchAreaLocalY){
		
		return false;
	}


	//=======================================
	// マウスホイール処理.
	//=======================================
	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		return false;
	}


	//=======================================
	// マウスリリース処理.
	//=======================================	
	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		return false;
	}
	
	
	//=======================================
	// すべてのタッチイベントキャッチ.
	//=======================================
	@Override
	public boolean onTouchEvent(OnMouseEvent event) {

		// The hover flag is cleared on every touch event, so the button stays highlighted only
		// while onMouseMove keeps setting it.
		this.returnButton.setOnMouseFlag(false);
		
		
		//右クリック処理
		if(event.button == MouseEvent.BUTTON3){
			// A right click anywhere in the scene leaves the same way as the return button.
			this.mParentScene.setChildScene(new SelectItemControlledScene(mCity));
			return true;
		}



		// True is returned for every other event as well.
		return true;
	}


	
	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {

		return false;
	}


	@Override
	protected void Update(float pSecondsElapsed) {
	
		
	}

	/**
	 * The whole source image is copied at its natural size, with its top edge at y=20; for
	 * example, a 300×10 image fills (0,20) to (300,30).
	 */
	@Override
	protected void draw(Graphics2D pCanvas) {
		
		//タイトル
		pCanvas.drawImage(this.mTitleImage, 0, 0+20,
				0                     +mTitleImage.getWidth(),0+20+mTitleImage.getHeight(),
				0,0,mTitleImage.getWidth(),mTitleImage.getHeight(),null);	
	}
	
	
	
	//=======================================
	// FrameCallback.
	//=======================================
	@Override
	public boolean frameCallback(Object obj) {
		
		//キャスト
		if((obj instanceof TextLabel)){
			
			//都市ID
			int cityID = ((TextLabel)obj).getTag();

			//都市の取得
			City city = GameActivityData.getInstance().getCity(cityID);
			

			//自身置換
			this.mParentScene.setChildScene(new StockItemScene(city));
			
			// The clicked label's tag holds a city ID, which getCity resolves, and the scene is
			// rebuilt for that city rather than updated in place.
			return true;
		}

		// Objects other than a TextLabel are ignored and reported as not handled.
		return false;
	}

	//子シーン終了
	@Override
	public void childSceneEndEvent(Object obj) {
		
	
	
	}	
}
