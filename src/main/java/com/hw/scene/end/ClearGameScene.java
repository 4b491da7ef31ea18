/*
 * Builds the end-of-game ranking screen: on construction it loads the background, scores every
 * country from its technologies and cities, stores the score in mClearPoint, orders countries by
 * descending score and attaches one ClearFrame per rank. A left click clears the game data and
 * switches to the start menu; the other mouse callbacks change nothing and return false.
 */
package com.hw.scene.end;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.TextLabel;
import com.hw.gameData.dao.BuildingDao;
import com.hw.gameData.dao.TechnologyDao;
import com.hw.gameData.dto.Technology;
import com.hw.gameData.format.Institution;
import com.hw.scene.start.GameStartMenuScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.ui.ResourceAccessService;
import com.brideza.util.ArrayList;

import frame.entity.composit.ClearFrame;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ClearGameScene extends Scene implements OnMouseListener{

	private ArrayList<ClearFrame> clearFrameList = new ArrayList<ClearFrame>();	
	private BufferedImage	mTitleImage = null;

	public ClearGameScene()
	{
		try {
	          mTitleImage = ImageIO.read(getClass().getResource("/assets/image/Finish_02.jpg"));
		} catch (IOException e) {
			e.printStackTrace();
		}

		//文明ランキングソート;
		TextLabel clearLabel = new TextLabel(0,5,1024,50,48, "～～ 国力順位 ～～",HorizontalAlign.CENTER);
        clearLabel.mCanSelectTextColor = Color.BLACK;
		attachChild(clearLabel);
		ArrayList<Country> sortCountry = new ArrayList<>();
		for( Country country : GameActivityData.getInstance().getCountryList()) {//文明数分
			int score = 0;

			// Each technology in mTechList adds the mPeriods value from its master data.
			int techScore = 0;//科学点は時代に応じて積算
			for( Integer tech : country.mTechList) {
				Technology technology = TechnologyDao.getInstance().getTechnology(tech);//テクノロジーのマスターデータより
				techScore += technology.mPeriods;
			}

			int citizenScore = 0;
			int cultureScore = 0;
			int goldScore = 0;
			int buildScore = 0;
			for( City city : country.getCityList()) {//都市毎の
				// The compound += truncates to int; e.g. 3 citizens at happiness 0.8 add 3 × 100 ×
				// 0.8 = 240.
				citizenScore += city.mCitizen * 100.0f * city.DaoFactory().getHappinessPer();//都市の市民数×幸福率を積算
				cultureScore += city.mCulture;//文化力

				goldScore += city.mStockGold * city.DaoFactory().getHappinessPer();//都市の保有金×幸福率を積算

				for( Institution inst : city.mFacility) {//施設毎の積算点
					// Level n adds the first n entries of the building's mBuildingPoint, so level
					// 3 adds entries 0, 1 and 2.
					for( int i=0; i<inst.getLevel(); i++) {//レベル毎の建設点を積算
						int buildpoint = BuildingDao.getInstance().getBuilding(inst.mBuildID).mBuildingPoint[i];
						buildScore += buildpoint;
					}
				}
			}
			score = techScore + citizenScore + cultureScore + goldScore + buildScore;//各得点を合計

			country.mClearPoint = score;//国に記録

			// Insertion keeps the list in descending order: the country goes before the first
			// entry with a lower score, so with scores 500 and 300 a 400 lands at index 1, and a
			// tie lands after the existing equal score.
			if( sortCountry.isEmpty()) {//得点の降順に挿入
				sortCountry.add(country);
			}else {
				int index = -1;
				for( int i=0; i<sortCountry.size(); i++) {
					if( sortCountry.get(i).mClearPoint < score ) {
						index = i;
						break;
					}
				}
				if( index != -1) {
					//挿入
					sortCountry.add(index, country);
				}else {
					//末尾に
					sortCountry.add(country);
				}
			}
		}
		// Rank numbers start at 1 and follow list order.
		for( int i=0; i<sortCountry.size(); i++) {
			ClearFrame frame = new ClearFrame( i+1, sortCountry.get(i));
			clearFrameList.add(frame);
			attachChild(frame);
		}

	}




	@Override
	public boolean onMouseClick(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}


	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		// Game data is cleared before the start menu scene is built and set as the next scene.
		if( event.button == MouseEvent.BUTTON1 ) {//左クリックでタイトルへ
		    GameActivityData.getInstance().clearGameData();
		    ResourceAccessService.getInstance().getmEngine().setNextScene(new GameStartMenuScene());
		}
		// The event is reported as handled for every button, not just the left one.
		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}


	@Override
	protected void draw(Graphics2D pCanvas) {
		// The whole image is stretched to the window's width and height.
		pCanvas.drawImage(mTitleImage,
				0,			//dx1
				0,			//dy1
				mWindowWidth,			//dx2
				mWindowHight,			//dy2
				//ソース区分
				0,			//sx1
				0,			//sy1
				mTitleImage.getWidth(),	//sx2
				mTitleImage.getHeight(),//sy2
				null
			);
	}


	@Override
	protected void Update(float pSecondsElapsed) {

	}

}
