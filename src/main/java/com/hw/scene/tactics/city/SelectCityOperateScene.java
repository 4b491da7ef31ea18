/*
 * Builds the city operation screen for one city. The screen holds a four-button menu, a city
 * summary frame, a building summary frame and a list of every city of that city's country. Menu
 * clicks are matched by tag and then dispatched by button text: they open the policy or worker
 * scene under the parent scene, auto-assign citizens in every city of the country, or build a
 * chain of map scenes and pass it to the engine as the next scene. Hovering a menu button shows a
 * short explanation near the cursor, and the next touch event hides it again. Picking a city in
 * the list rebuilds this screen for that city.
 */
package com.hw.scene.tactics.city;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.gameData.system.GameSystemData;
import com.hw.scene.map.CloudMapScene;
import com.hw.scene.map.StrategyMapScene;
import com.hw.scene.map.TacticsMapScene;
import com.hw.scene.tactics.SelectTacticsCityScene;
import com.hw.scene.tutorial.TutorialCityScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.frame.OnFrameListener;
import com.brideza.entity.primitiv.Rectangle;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.ui.ResourceAccessService;
import com.brideza.util.ArrayList;

import frame.entity.composit.BriefFrame;
import frame.entity.composit.CityBaseSummaryFrame;
import frame.entity.composit.CityListFrame;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Acts as the mouse listener for its menu buttons and as the frame listener for the city list,
 * which calls frameCallback when a city is picked.
 */
public class SelectCityOperateScene extends Scene implements OnMouseListener,OnFrameListener{
	private Rectangle mBackRect;

	/**
	 * Loaded once in the constructor and drawn on every draw call.
	 */
	private BufferedImage mTitleImage = null;
	
	private City mCity;
	private City mSelectCity;
	
	public CityListFrame mCityListFrame;
	private ArrayList<TextButton> mMenuTextButton = new ArrayList<TextButton>();
	
	public TextLabel mCityName;
	public TextLabel mCityTypeLabel;
	public TextLabel mCityPolicyLabel;
	
	CityBaseSummaryFrame cityFrame;
	BuildingSummaryFrame buildFrame;

	/**
	 * Starts hidden; onMouseMove shows it and onTouchEvent hides it.
	 */
	private BriefFrame mClarificationFrame = new BriefFrame(710,440,250,50);
	/**
	 * 都市運営画面
	 */
	public SelectCityOperateScene(City pCity) {
		// An IOException is only printed, and construction goes on.
		try {
			this.mTitleImage = ImageIO.read(getClass().getResource("/assets/image/line.gif"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		mCity = pCity;
		mSelectCity = pCity;
		
		//背景
		mBackRect = new Rectangle(0, 0,
				GameSystemData.getInstance().WINDOWS_WIDTH,
				GameSystemData.getInstance().WINDOWS_WIDTH);
		mBackRect.mLineFlag = false;
		mBackRect.setZIndex(-1);
		attachChild(mBackRect);
		
		//タイトル表示
		TextLabel citytitleLabel = new TextLabel(65,0, 200, 50, 36, "都市運営", HorizontalAlign.LEFT);
		attachChild(citytitleLabel);
		
		//メニュー表示
		mMenuTextButton.add(new TextButton(65,160+270, 150, 50, "都市方針"));
		mMenuTextButton.add(new TextButton(65,230+270, 150, 50, "市民配置"));
		mMenuTextButton.add(new TextButton(65,300+270, 150, 50, "お任せ配置"));
		mMenuTextButton.add(new TextButton(65,370+270, 150, 50, "もどる"));
		
		// Index i gets tag 1000 + i, so the tags run from 1000 to 1003; onMouseClick finds the
		// clicked button by comparing tags.
		for(int i=0;i<mMenuTextButton.size();i++){
			mMenuTextButton.get(i).setTag(1000+i);
			registerTouchArea(1000+i, mMenuTextButton.get(i),this);
			attachChild(mMenuTextButton.get(i));
		}
		
		attachChild(new TextButton(265,70, 150, 25, "都市情報"));
		cityFrame = new CityBaseSummaryFrame(265,95, 400, 630);
		cityFrame.setCityData(mCity);
		attachChild(cityFrame);
		
		attachChild(new TextButton(700,70, 150, 25, "建物"));
		buildFrame = new BuildingSummaryFrame(700,95, 300, 630);
		buildFrame.setBuildingData(mCity);
		attachChild(buildFrame);
		
		//国都市リスト取得
		Country country = GameActivityData.getInstance().getCountry(mCity.mCountryID);
		// The list comes from the country found by the city's mCountryID, so it contains only that
		// country's cities.
		ArrayList<City> mCityList = country.getCityList();
		//都市リストUI表示
		mCityListFrame = new CityListFrame(15, 100, 200, 300,this);
		mCityListFrame.setCityList(mCityList);
		attachChild(mCityListFrame);
		// The current city is highlighted by its ID, after the list has been filled.
		mCityListFrame.setSelectText(pCity.mCityID);
		
		//補足フレーム
		attachChild(mClarificationFrame);
		mClarificationFrame.setVisible(false);
		
		//都市画面チュートリアル
		if(GameActivityData.getInstance().mCityWorkSceneFlag){
			Scene startScene = new TutorialCityScene();
			setChildScene(startScene);
		}
		
	}
	
	/**
	 * メニュー選択
	 * @param pEntity
	 * @param event
	 * @param pTouchAreaLocalX
	 * @param pTouchAreaLocalY
	 * @return  boolean 
	 * @see com.brideza.entity.button.OnMouseListener#onMouseClick(com.brideza.entity.IEntity, com.brideza.input.OnMouseEvent, float, float)
	 */
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		//選択解除
		if(event.button == 1){
			// All selection flags are cleared first, so only the clicked button stays marked.
			for(TextButton button:mMenuTextButton){
				button.setSelectFlag(false);
			}
			
			for(TextButton button:mMenuTextButton){
				if(pEntity.getTag() == button.getTag()){
					button.setSelectFlag(true);
					// 戦略マップへ遷移する
					Scene nextScene = new StrategyMapScene();
					Scene tacticsMapScene = new TacticsMapScene();
					Scene cloudScene = new CloudMapScene();
					
					// The dispatch uses the button's text, so these case labels must match the
					// texts given in the constructor.
					switch(button.getText()){
					case "都市方針":
						SelectCityPolicyScene cityPolicyScene = new SelectCityPolicyScene(mCity);
						Country country = GameActivityData.getInstance().getCountry(mCity.mCountryID);
						cityPolicyScene.setCityList(country.getCityList());
						// Opened as a child of the parent scene, not of this scene.
						mParentScene.setChildScene(cityPolicyScene);
						return true;
					case "市民配置":
						SelectCityWorkingScene workScene = new SelectCityWorkingScene(mCity);
						mParentScene.setChildScene(workScene);
						return true;
					case "お任せ配置":
						Country autoCountry = GameActivityData.getInstance().getCountry(mCity.mCountryID);
						ArrayList<City> mCityList = autoCountry.getCityList();
						// Citizen positions are set for every city in the country, not only for
						// the city shown.
						for(City targetCity:mCityList){
							GameActivityData.getInstance().getCountry(mCity.mCountryID).mPlayerAction.setCitizenPosition(targetCity);
						}
						return true;
					case "もどる":
						// Nests the scenes as StrategyMapScene > TacticsMapScene > CloudMapScene >
						// SelectTacticsCityScene, and the engine moves to the outermost one.
						Scene tacticsScene = new SelectTacticsCityScene(mCity);
						cloudScene.setChildScene(tacticsScene);
						tacticsMapScene.setChildScene(cloudScene);
						nextScene.setChildScene(tacticsMapScene);
						ResourceAccessService.getInstance().getmEngine().setNextScene(nextScene);
						return true;
					}
				}
			}
		}
		// Returns true even when no menu button matched the clicked entity.
		return true;
	}

	/**
	 * マウスオーバー
	 * @param pEntity
	 * @param event
	 * @param pTouchAreaLocalX
	 * @param pTouchAreaLocalY
	 * @return  boolean 
	 * @see com.brideza.entity.button.OnMouseListener#onMouseMove(com.brideza.entity.IEntity, com.brideza.input.OnMouseEvent, float, float)
	 */
	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(pEntity instanceof TextButton){
			((TextButton) pEntity).setOnMouseFlag(true);
			// The return button gets no explanation; every other button fills the frame before it
			// is shown.
			if(((TextButton) pEntity).getText() != "もどる"){
				setClarification(((TextButton) pEntity).getText());
				mClarificationFrame.setVisible(true);
				// The frame is placed 5 pixels right of and below the cursor.
				mClarificationFrame.setPosition(event.x+5,event.y+5);
			}
			return true;
		}
		return false;
	}
	
	/**
	 * 補足説明設定
	 * @param pLabel
	 * @return void
	 */
	private void setClarification(String pLabel){
		// A label with no case here leaves the frame's earlier text in place.
		switch(pLabel){
		case "都市方針":
			mClarificationFrame.setText("都市の方針を決定します");
			break;
		case "市民配置":
			mClarificationFrame.setText("市民に労働をさせます");
			break;
		case "お任せ配置":
			mClarificationFrame.setText("自動で全都市の労働を決定します");
			break;
		}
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
		// Every touch event hides the explanation and clears all hover flags; onMouseMove sets
		// them again while the pointer is over a button.
		mClarificationFrame.setVisible(false);
		for(TextButton button:mMenuTextButton){
			button.setOnMouseFlag(false);
		}
		
		//メニュー復帰
		if(event.action == 1){
			// Action 1 with button 3 builds the same scene chain as the return menu item.
			if(event.button == 3) {
				Scene nextScene = new StrategyMapScene();
				Scene tacticsMapScene = new TacticsMapScene();
				Scene cloudScene = new CloudMapScene();
				Scene tacticsScene = new SelectTacticsCityScene(mCity);
				cloudScene.setChildScene(tacticsScene);
				tacticsMapScene.setChildScene(cloudScene);
				nextScene.setChildScene(tacticsMapScene);
				ResourceAccessService.getInstance().getmEngine().setNextScene(nextScene);
				return true;
			}
		}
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
	 * Draws the title line at its own size, from y = 20 down to 20 plus the image height.
	 */
	@Override
	protected void draw(Graphics2D pCanvas) {
		//タイトルライン
		pCanvas.drawImage(this.mTitleImage,
				0,
        		20, 
        		(int)mTitleImage.getWidth(),
        		20 + (int)mTitleImage.getHeight(),
                0,0,
                mTitleImage.getWidth(),
                mTitleImage.getHeight(),
                null);
	}

	/**
	 * 都市選択呼出
	 * @param obj
	 * @return boolean
	 * @see com.brideza.entity.frame.OnFrameListener#frameCallback(java.lang.Object)
	 */
	@Override
	public boolean frameCallback(Object obj) {
		//都市選択
		if(obj instanceof TextLabel){
			// The label's tag holds the city ID used for the lookup.
			int cityID = ((TextLabel) obj).getTag();
			City city = GameActivityData.getInstance().getCity(cityID);
			// A new instance is created for the chosen city and set under the parent scene, so the
			// whole screen is rebuilt for that city.
			mParentScene.setChildScene(new SelectCityOperateScene(city));
		}
		// Returns false whether or not a city was selected.
		return false;
	}

}
