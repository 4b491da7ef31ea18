/*
 * Builds the general screen for one city in the constructor: a list of the owning country's
 * cities, the city's general list, and hire, dismiss and back buttons. Picking a city replaces
 * this scene in the parent with a new one for that city. The back button, or a right click,
 * replaces it with the military screen. Hiring reuses one NewEmployScene per city, stored in
 * GameActivityData, until closeEmploy drops it. Hover highlighting is cleared on each scene touch
 * event and set by onMouseMove for the button under the mouse.
 */
package com.hw.scene.tactics.general;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.gameData.format.Institution;
import com.hw.gameData.system.GameSystemData;
import com.hw.scene.tactics.military.SelectMilitaryScene;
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
 * 将軍画面（雇用・解雇）
 * @category 戦術画面
 *
 * NewEmployScene and DisEmployedScene open as this scene's child and cast their parent to this
 * class, so mGeneralListFrame and closeEmploy() are public.
 */
public class SelectGeneralMenuScene extends Scene implements OnMouseListener,
		OnFrameListener {

	private Rectangle mBackRect;
	// タイトル画像
	private BufferedImage mTitleImage = null;

	// 選択された都市
	private City mCity;

	//都市リスト
	public CityListFrame mCityListFrame;

	//将軍一覧（BaseFrameなのでシーン直下に置く）
	public GeneralListFrame mGeneralListFrame;

	//雇用ボタン
	private TextButton employButton = new TextButton(15, 410, 200, 50, "雇用");
	/**
	 * onMouseClick tells the buttons apart by these tags alone, so the three values must differ.
	 */
	private static final int EMPLOY_TAG = 88777;

	//解雇ボタン
	private TextButton disEmployButton = new TextButton(15, 480, 200, 50, "解雇");
	private static final int DIS_EMPLOY_TAG = 88778;

	//閉じるボタン
	private TextButton returnButton = new TextButton(15, 550, 200, 50, "もどる");
	private static final int RETURN_TAG = 88888;

	public SelectGeneralMenuScene(City pCity) {
		try {
			// An IOException is only printed, and construction goes on without the title image.
			mTitleImage = ImageIO.read(getClass().getResource("/assets/image/line.gif"));
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		//選択都市
		mCity = pCity;

		//背景
		mBackRect = new Rectangle(0, 0,
				GameSystemData.getInstance().WINDOWS_WIDTH,
				GameSystemData.getInstance().WINDOWS_WIDTH);
		mBackRect.mLineFlag = false;
		// The z index of -1 puts the background before the other children in the ascending z sort,
		// so it is drawn beneath them.
		mBackRect.setZIndex(-1);
		this.attachChild(mBackRect);

		//タイトルラベル
		TextLabel citytitleLabel = new TextLabel(75, 0, 130, 50, 36, "将軍");
		this.attachChild(citytitleLabel);

		// リストView作成
		Country country = GameActivityData.getInstance().getCountry(pCity.mCountryID);
		// The list holds the cities of the country that owns pCity, found through its mCountryID.
		ArrayList<City> mCityList = country.getCityList();
		mCityListFrame = new CityListFrame(15, 100, 200, 300, this);
		mCityListFrame.setCityList(mCityList);
		this.attachChild(mCityListFrame);
		// Marks the opened city as the selected entry in the list.
		mCityListFrame.setSelectText(pCity.mCityID);

		//選択されている都市
		this.attachChild(new TextLabel(265, 85, 300, 25, 18, "都市名：" + mCity.mCityName, HorizontalAlign.LEFT));

		// 将軍一覧
		mGeneralListFrame = new GeneralListFrame(250, 120, 740, 560);
		mGeneralListFrame.setTacticsUnitList(mCity);
		this.attachChild(mGeneralListFrame);

		// 雇用ボタン（１ターン１回、候補が４人未満なら押せない）
		employButton.setTag(EMPLOY_TAG);
		registerTouchArea(EMPLOY_TAG, employButton, this);
		this.attachChild(employButton);
		// Computed once here. After this, only closeEmploy changes it, by disabling it.
		employButton.setSelectTextFlag(isEmploy(country));

		// 解雇ボタン
		disEmployButton.setTag(DIS_EMPLOY_TAG);
		registerTouchArea(DIS_EMPLOY_TAG, disEmployButton, this);
		this.attachChild(disEmployButton);

		// ReturnButton
		returnButton.setTag(RETURN_TAG);
		registerTouchArea(RETURN_TAG, returnButton, this);
		this.attachChild(returnButton);
	}

	/**
	 * 雇用できるか判定
	 * The country may hire once per turn. NewEmployScene moves buttons 0 to 3, so it needs four
	 * candidates; a scene already kept for this city this turn already has them.
	 */
	private boolean isEmploy(Country country) {
		// The country-wide flag blocks hiring in every city once it is set.
		if (country.mEmployFlag) {
			return false;
		}
		if (GameActivityData.getInstance().getEmployScene(mCity.mCityID) != null) {
			return true;
		}
		// NewEmployScene と同じ武将レベル
		int generalLevel = 1;
		// Each facility with a build ID strictly between 600 and 700 adds one level, capped at 8.
		// Three such facilities give level 4.
		for (Institution facility : mCity.mFacility) {
			if (facility.mBuildID > 600 && facility.mBuildID < 700) {
				generalLevel = Math.min(generalLevel + 1, 8);
			}
		}
		// If only three candidates come back, the button stays disabled even though no hire has
		// happened this turn.
		return GameActivityData.getInstance().getUnitList(4, generalLevel).size() >= 4;
	}

	/**
	 * 雇用終了（NewEmployScene から呼ばれる）
	 * NewEmployScene clears itself from this scene right after this call, so this must not call
	 * setChildScene(null).
	 */
	public void closeEmploy() {
		// Disabling the button stops a second hire from this scene. Clearing the stored scene
		// means a later visit builds a fresh NewEmployScene.
		employButton.setSelectTextFlag(false);
		// 保存していた雇用シーンを破棄
		GameActivityData.getInstance().setEmployScene(mCity.mCityID, null);
	}

	/**
	 * cityListFrameEventCallback
	 */
	@Override
	public boolean frameCallback(Object obj) {
		if (obj instanceof TextLabel) {
			// The city list's labels carry the city ID as their tag.
			int cityID = ((TextLabel) obj).getTag();
			City city = GameActivityData.getInstance().getCity(cityID);
			// This scene is replaced in the parent rather than given a child, so every list is
			// rebuilt for the chosen city.
			mParentScene.setChildScene(new SelectGeneralMenuScene(city));
			return true;
		}
		return false;
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent e, float pX, float pY) {
		if (e.button == MouseEvent.BUTTON1) {
			switch (pEntity.getTag()) {
			case EMPLOY_TAG:
				// One NewEmployScene per city per turn, so reopening keeps the same candidates.
				NewEmployScene employScene = GameActivityData.getInstance().getEmployScene(mCity.mCityID);
				if (employScene == null) {
					employScene = new NewEmployScene(mCity);
					GameActivityData.getInstance().setEmployScene(mCity.mCityID, employScene);
				}
				// The stored scene keeps its candidates between visits until closeEmploy clears
				// it.
				this.setChildScene(employScene);
				return true;
			case DIS_EMPLOY_TAG:
				this.setChildScene(new DisEmployedScene(mCity));
				return true;
			case RETURN_TAG:
				mParentScene.setChildScene(new SelectMilitaryScene(mCity));
				return true;
			}
		}
		// Every click reports handled, whatever the button or tag.
		return true;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent e, float pX, float pY) {
		if (pEntity instanceof TextButton) {
			((TextButton) pEntity).setOnMouseFlag(true);
			return true;
		}
		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent e, float pX, float pY) {
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent e, float pX, float pY) {
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent e, float pX, float pY) {
		return false;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent e) {
		// Cleared first so only the button the mouse is over ends up highlighted.
		employButton.setOnMouseFlag(false);
		disEmployButton.setOnMouseFlag(false);
		returnButton.setOnMouseFlag(false);

		//右クリックで軍事画面へ
		if (e.action == 1) {
			if (e.button == MouseEvent.BUTTON3) {
				mParentScene.setChildScene(new SelectMilitaryScene(mCity));
			}
		}
		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent e) {
		return false;
	}

	@Override
	protected void Update(float pSecondsElapsed) {
	}

	@Override
	protected void draw(Graphics2D g) {
		//タイトル罫線
		g.drawImage(mTitleImage,
				0, 20,
				mTitleImage.getWidth(), 20 + mTitleImage.getHeight(),
				0, 0,
				mTitleImage.getWidth(), mTitleImage.getHeight(), null);
	}
}
