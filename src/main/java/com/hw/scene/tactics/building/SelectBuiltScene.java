/*
 * Building screen for a country's cities: a town background, a city list on the left, a build-data
 * frame and a return button. Picking a city, whether as a TextLabel carrying its ID in the tag or
 * as an Integer ID, hides the data frame and opens a MenuBuiltScene for it as the child scene. A
 * right click rebuilds the strategy, tactics map, cloud and tactics-city-select scene chain for
 * this city and gives it to the engine. refresh redraws the data after a building is placed and
 * updates the parent SelectTacticsCityScene.
 */
package com.hw.scene.tactics.building;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.scene.map.CloudMapScene;
import com.hw.scene.map.StrategyMapScene;
import com.hw.scene.map.TacticsMapScene;
import com.hw.scene.tactics.SelectTacticsCityScene;
import com.hw.scene.tutorial.TutorialBuildScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.frame.OnFrameListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.ui.ResourceAccessService;
import com.brideza.util.ArrayList;

import frame.entity.composit.CityListFrame;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class SelectBuiltScene extends Scene implements OnMouseListener, OnFrameListener {
	private BufferedImage mBarImage = null;
	private City mParentCity;
	public CityListFrame mCityListFrame;
	public CityBuildMainListFrame mainFrame;
	private TextButton returnButton = new TextButton(15, 500, 200, 50, "もどる");
	private static final int RETURN_TAG = 88888;
	public SelectBuiltScene(City pCity) {
	    try {
	    	// Loaded from the classpath; on an IOException the trace is printed and mBarImage
	    	// stays null.
	    	mBarImage = ImageIO.read( getClass().getResource( "/assets/event/image/town.jpg" ) );
		} 
	    catch (IOException e) {e.printStackTrace();}
	    mParentCity = pCity;
	    // The country is found from the city's country ID, and its city list feeds both frames.
	    Country country = 
	    	GameActivityData.getInstance().getCountry(pCity.mCountryID);
    	ArrayList<City> mCityList = country.getCityList();
		mCityListFrame = new CityListFrame(15, 100, 200, 300, this);
		mCityListFrame.setCityList(mCityList);
		attachChild( mCityListFrame );
		{
			// データシートフレーム
			mainFrame = new CityBuildMainListFrame(250, 100, 750, 660, this );
			mainFrame.setCityList(mCityList);
			attachChild( mainFrame );
		}
		// もどるボタン
		returnButton.setTag(RETURN_TAG);
		this.registerTouchArea(RETURN_TAG, returnButton, this);
		attachChild( returnButton );
		// When the tutorial flag is set, the tutorial scene opens as a child right away.
		if (GameActivityData.getInstance().mBuildSceneFlag) {
			Scene startScene = new TutorialBuildScene();
			setChildScene(startScene);
		}
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		switch( event.button) {
		case MouseEvent.BUTTON1:
			if( pEntity.getTag() == RETURN_TAG) {
				// Returning clears the parent's child scene, which closes this scene.
				mParentScene.setChildScene(null);
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if( pEntity.getTag() == RETURN_TAG ) {
			returnButton.setOnMouseFlag(true);
			return true;
		}
		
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

	@Override
	protected void Update(float pSecondsElapsed) {
		
	}

	@Override
	protected void draw(Graphics2D pCanvas) {
		// Stretches the whole image to fill the window.
		pCanvas.drawImage( mBarImage, 0, 0, mWindowWidth, mWindowHight, 0 , 0, mBarImage.getWidth(), mBarImage.getHeight(), null);		
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		returnButton.setOnMouseFlag(false);
		// Nests the scenes as map, then tactics map, then cloud, then city select for this city,
		// and sets the map scene as the next scene.
		if (event.button == MouseEvent.BUTTON3) {
			Scene nextScene = new StrategyMapScene();
			Scene tacticsMapScene = new TacticsMapScene();
			Scene cloudScene = new CloudMapScene();
			Scene tacticsScene = new SelectTacticsCityScene(mParentCity);
			cloudScene.setChildScene(tacticsScene);
			tacticsMapScene.setChildScene(cloudScene);
			nextScene.setChildScene(tacticsMapScene);
			ResourceAccessService.getInstance().getmEngine().setNextScene(nextScene);
			
		}
		// Every touch event is reported as handled.
		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	@Override
	public boolean frameCallback(Object obj) {
		
		// The TextLabel path reports true; the Integer path also syncs the list's selected city
		// and falls through to return false.
		if( obj instanceof TextLabel) {
			int cityID = ((TextLabel)obj).getTag();
			City city = 
				GameActivityData.getInstance().getCity(cityID);
			mainFrame.setVisible(false);
			setChildScene( new MenuBuiltScene( city, this ) );
			return true;
		}
		else if( obj instanceof Integer) {
			int cityID = ((Integer)obj);
			City city = 
				GameActivityData.getInstance().getCity(cityID);
			mainFrame.setVisible(false);
			mCityListFrame.setSelectText(cityID);
			setChildScene( new MenuBuiltScene( city, this ) );
		}
		return false;
	}
	/**
	 * Uses the current country rather than this city's country, and requires the parent to be a
	 * SelectTacticsCityScene.
	 */
	public void refresh() {
	    Country country = 
	    	GameActivityData.getInstance().getCurrentCountry();
		mainFrame.refresh(country.getCityList());
		((SelectTacticsCityScene)mParentScene).setBuildText();
		((SelectTacticsCityScene)mParentScene).mCityStateFrame.refresh();
	}
}
