/*
 * Builds the corps screen for one city. It shows a full-window background, a title, a list of the
 * owning country's cities, an auto button, a return button, and a CorpsListScene child listing the
 * city's units. Choosing another city in the list makes the parent swap in a fresh instance for
 * that city rather than updating this one. The return button or a right click swaps in the
 * military selection scene. The auto button asks the country's player action to assign unit
 * operations and then rebuilds the corps list so the new operations show.
 */
package com.hw.scene.tactics.corps;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.gameData.system.GameSystemData;
import com.hw.scene.tactics.military.SelectMilitaryScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.frame.OnFrameListener;
import com.brideza.entity.primitiv.Rectangle;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import frame.entity.composit.CityListFrame;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * 軍団画面
 * @category 戦術画面
 *
 */
public class SelectCorpsMenuScene extends Scene implements OnMouseListener,
		OnFrameListener {

	private Rectangle mBackRect;
	// タイトル画像
	private BufferedImage mTitleImage = null;

	// 選択された都市
	private City mCity;

	//リストビュー
	public CityListFrame mCityListFrame;

	//閉じるボタン
	private TextButton returnButton = new TextButton(
			15,
			550,
			200,
			50,
			"もどる");
	/**
	 * Button tags are distinct values, so onMouseClick can tell the two buttons apart by tag
	 * alone.
	 */
	private static final int RETURN_TAG = 88888;

	//自動ボタン
	private TextButton autoButton = new TextButton(
			15,
			480,
			200,
			50,
			"お任せ");
	private static final int AUTO_TAG = 88999;

	//部隊一覧画面Scene
	public CorpsListScene mCorpsListScene;


	// 部隊選択画面
	public SelectCorpsMenuScene(City pCity) {
		try {
			// A load failure is only printed, and construction goes on.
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
		// A Z index of -1 places the background behind the other children.
		mBackRect.setZIndex(-1);
		this.attachChild(mBackRect);

		//タイトルラベル
		TextLabel citytitleLabel = new TextLabel(75, 0, 130, 50, 36, "軍団");
		this.attachChild(citytitleLabel);

		// リストView作成
		Country country = GameActivityData.getInstance().getCountry(pCity.mCountryID);
		// The list shows every city of the country that owns pCity, not just pCity itself.
		ArrayList<City> mCityList = country.getCityList();
		mCityListFrame = new CityListFrame(
						15,
						100,
						200,
						300,
						this
		);
		mCityListFrame.setCityList(mCityList);
		this.attachChild(mCityListFrame);
		// The current city's ID is passed to the frame as its selected entry.
		mCityListFrame.setSelectText(pCity.mCityID);

		// お任せボタン
		autoButton.setTag(AUTO_TAG);
		registerTouchArea(AUTO_TAG, autoButton, this);
		this.attachChild(autoButton);

		// ReturnButton
		returnButton.setTag(RETURN_TAG);
		registerTouchArea(RETURN_TAG, returnButton, this);
		this.attachChild(returnButton);

		// The corps list is created for the same city and set as this scene's child.
		mCorpsListScene = new CorpsListScene(mCity);
		mCorpsListScene.setTacticsUnitList(mCity);
		this.setChildScene(mCorpsListScene);

	}

	/**
	 * cityListFrameEventCallback
	 */
	@Override
	public boolean frameCallback(Object obj)
	{
		// The clicked label's tag is read as a city ID; non-label callbacks are left unhandled.
		if (obj instanceof TextLabel)
		{
			int cityID = ((TextLabel)obj).getTag();
			City city = GameActivityData.getInstance().getCity(cityID);
			mParentScene.setChildScene(new SelectCorpsMenuScene(city));
			return true;
		}
		return false;
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent e, float pX, float pY) {
		if (e.button == MouseEvent.BUTTON1)
		{
			// Return replaces this whole scene through the parent instead of closing a child.
			if (pEntity.getTag() == RETURN_TAG) {
				mParentScene.setChildScene(new SelectMilitaryScene(mCity));
				return true;
			}

			if (pEntity.getTag() == AUTO_TAG) {
				Country country = GameActivityData.getInstance().getCountry(mCity.mCountryID);
				// Lets the country's player action set unit operations, then discards and rebuilds
				// the list, which would otherwise show the old operations.
				country.mPlayerAction.setUnitOperation();
				this.detachChild(mCorpsListScene);
				mCorpsListScene = new CorpsListScene(mCity);
				mCorpsListScene.setTacticsUnitList(mCity);
				this.setChildScene(mCorpsListScene);
			}
		}
		// Clicks are consumed whatever the button or tag.
		return true;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent e, float pX, float pY) {
		// Only buttons are highlighted; onTouchEvent clears the flags again on the next touch.
		if (pEntity instanceof TextButton) {
			((TextButton)pEntity).setOnMouseFlag(true);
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
		// Both highlights are reset on every touch, before the button check.
		returnButton.setOnMouseFlag(false);
		autoButton.setOnMouseFlag(false);

		//クリック判定
		if (e.action == 1)
		{
			// Acts only when action is 1 and the right button was used; this has the same effect
			// as the return button.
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

	/**
	 * Draws the title line at its natural size, shifted 20 px down: an image 300 wide and 4 high
	 * lands at x 0 to 300, y 20 to 24.
	 */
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
