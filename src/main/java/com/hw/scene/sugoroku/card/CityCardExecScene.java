/*
 * Carries out a city-founding card at a given board cell for the current country during
 * construction, then waits for a click to open the base event for that cell. Card 1 founds the
 * capital; cards 2, 3, 4, 6 and 7 add a city of a fixed type and rebuild the board map. The
 * enemyflag argument chooses where the message goes: this scene's own frame, or the text frame of
 * a parent EnemySugorokuScene. The stored cell number links the constructor to the later click
 * handler.
 */
package com.hw.scene.sugoroku.card;

import com.hw.constant.CityType;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.gameData.dto.Card;
import com.hw.logic.map.CreateSgorokuMap;
import com.hw.scene.sugoroku.EnemySugorokuScene;
import com.hw.scene.sugoroku.event.BaseCastleEventScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;

import java.awt.Graphics2D;

public class CityCardExecScene extends Scene implements OnMouseListener {

	private AdvTextFrame mMessageFrame = new AdvTextFrame();

	/**
	 * Set to the handled card ID and left at 0 for unknown IDs; nothing in this class reads it.
	 */
	private int mCardFlag = 0;
	private int mCellNo;
	public CityCardExecScene(Card pCard , int pCellNo , boolean enemyflag ,  Scene mParentScene){

		Country country = GameActivityData.getInstance()
												.getCurrentCountry();

		attachChild(mMessageFrame);
		// An unlisted card ID changes nothing and sets no message, but mCellNo is still stored
		// below, so a click still opens the event scene for that cell.
		switch (pCard.mID) {
		case 1 :
			{
				// Founding the capital does not rebuild the map, unlike the city cases below.
				country.addCapitalCity(pCellNo);

				mCardFlag = 1;

				if (!enemyflag) {
					mMessageFrame.setText("王国を建国しました");
				}else{
					// With enemyflag set and a parent of any other type, no message is shown
					// anywhere.
					if (mParentScene instanceof EnemySugorokuScene) {
						((EnemySugorokuScene) mParentScene).mTextFrame.setText(country.mName + "王国を建国しました");
					}
				}
			}break;
		case 2:
			{
				country.addCity(pCellNo , CityType.FARM_CITY );
				mCardFlag = 2;

				// The map is rebuilt only after addCity has run for this cell.
				CreateSgorokuMap m1 = new CreateSgorokuMap();
				m1.createSgorokuMap();

				if (!enemyflag) {
					mMessageFrame.setText(country.mName + "王は、農業都市を建てました");
				}else{
					if (mParentScene instanceof EnemySugorokuScene) {
						((EnemySugorokuScene) mParentScene).mTextFrame.setText(country.mName + "王は、農業都市を建てました");
					}
				}
			}break;
		case 3:
			{
				country.addCity(pCellNo , CityType.INDUSTRIAL_CITY );
				mCardFlag = 3;

				CreateSgorokuMap m1 = new CreateSgorokuMap();
				m1.createSgorokuMap();

				if (!enemyflag) {
					mMessageFrame.setText(country.mName + "王は、工業都市を建てました");
				}else{
					if (mParentScene instanceof EnemySugorokuScene) {
						((EnemySugorokuScene) mParentScene).mTextFrame.setText(country.mName + "王は、工業都市を建てました");
					}
				}
			}break;
		case 4:
			{
				country.addCity(pCellNo , CityType.TRADE_CITY );
				mCardFlag = 4;

				CreateSgorokuMap m1 = new CreateSgorokuMap();
				m1.createSgorokuMap();

				if (!enemyflag) {
					mMessageFrame.setText(country.mName + "王は、商業都市を建てました");
				}else{
					if (mParentScene instanceof EnemySugorokuScene) {
						((EnemySugorokuScene) mParentScene).mTextFrame.setText(country.mName + "王は、商業都市を建てました");
					}
				}
			}break;
		case 6:
			{
				country.addCity(pCellNo , CityType.MILITARY_CITY );
				mCardFlag = 6;

				CreateSgorokuMap m1 = new CreateSgorokuMap();
				m1.createSgorokuMap();

				if (!enemyflag) {
					mMessageFrame.setText(country.mName + "王は、軍事都市を建てました");
				}else{
					if (mParentScene instanceof EnemySugorokuScene) {
						((EnemySugorokuScene) mParentScene).mTextFrame.setText(country.mName + "王は、軍事都市を建てました");
					}
				}
			}break;
		case 7:
			{
				country.addCity(pCellNo , CityType.TECHNOLOGY );
				mCardFlag = 7;

				CreateSgorokuMap m1 = new CreateSgorokuMap();
				m1.createSgorokuMap();

				if (!enemyflag) {
					mMessageFrame.setText(country.mName + "王は、科学都市を建てました");
				}else{
					if (mParentScene instanceof EnemySugorokuScene) {
						((EnemySugorokuScene) mParentScene).mTextFrame.setText(country.mName + "王は、科学都市を建てました");
					}
				}
			}break;
		default:
			;break;
		}
		mCellNo = pCellNo;
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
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


		// クリックで拠点イベントへ移る
		if (event.button == 1) {
			Scene mScene = new BaseCastleEventScene(mCellNo);
			this.setChildScene(mScene);
			return true;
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

	@Override
	protected void draw(Graphics2D g) {
	}
}
