/*
 * Lists cities in a scrollable window of up to eleven rows, each row showing name, type, a policy
 * button and a tax button, and lets the player change a city's policy or tax through popup child
 * scenes. setCityList builds one CityLabel per city, and setView shows the rows from mStartIndex
 * onward; the four arrow buttons and the mouse wheel only move mStartIndex and call setView again.
 * Clicking a row's button stores that row in mSelectCityLabel before opening CityPolicyList or
 * TaxList. setPolicy and setTax then write to that stored row, so they must run after such a
 * click. A right click, or a left click on the return button, replaces this scene with
 * SelectCityOperateScene.
 */
package com.hw.scene.tactics.city;

import com.hw.data.country.City;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.entity.scrolleBar.DownArrow;
import com.hw.entity.scrolleBar.HightDownArrow;
import com.hw.entity.scrolleBar.HightUpperArrow;
import com.hw.entity.scrolleBar.UpperArrow;
import com.hw.gameData.system.GameSystemData;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.frame.BaseFrame;
import com.brideza.entity.frame.OnFrameListener;
import com.brideza.entity.primitiv.Rectangle;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class SelectCityPolicyScene extends Scene implements OnMouseListener , OnFrameListener
{
	private Rectangle mBackRect;

	private BufferedImage mTitleImage = null;

	private City mCity;

	private BoxFrame mCityListFrame;

	/**
	 * Holds one row for every city passed to setCityList, in list order; mStartIndex indexes into
	 * it, and all rows stay attached and are only shown or hidden.
	 */
	private ArrayList<CityLabel> mTextList = new ArrayList<CityLabel>();

	private TextButton returnButton = new TextButton(15, 100, 200, 50, "もどる");
	private static final int RETURN_TAG = 88888;

	/**
	 * Holds the row whose policy or tax button was clicked last; it stays null until the first
	 * such click, and setPolicy and setTax act on it.
	 */
	public CityLabel mSelectCityLabel;

	/**
	 * Holds the index in mTextList of the first visible row; the scroll handlers keep it between 0
	 * and the list size minus one, and it stays 0 for an empty list.
	 */
	private int mStartIndex = 0;

	/**
	 * Sets how many rows show at once: 11 rows 45 pixels apart fill y 150 to 600, inside the list
	 * frame that spans y 100 to 650.
	 */
	private int mScrolleWindowSize = 11;

	private UpperArrow mUpperArrow;

	private HightUpperArrow mHightUpperArrow;

	private DownArrow mDownArrow;

	private HightDownArrow mHightDownArrow;

	public SelectCityPolicyScene(City pCity)
	{
		try
		{
			mTitleImage = ImageIO.read(this.getClass().getResource("/assets/image/line.gif"));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		this.mCity = pCity;

		mBackRect = new Rectangle(0, 0, GameSystemData.getInstance().WINDOWS_WIDTH,GameSystemData.getInstance().WINDOWS_WIDTH);
		mBackRect.mLineFlag = false;
		mBackRect.setZIndex(-1);
		// The negative z index keeps this outline-free background behind the other children.
		attachChild(mBackRect);

		TextLabel citytitleLabel = new TextLabel(75, 0, 130, 50, 36,"都市方針");
		attachChild(citytitleLabel);

		returnButton.setTag(RETURN_TAG);
		// The return button is registered under RETURN_TAG, which onMouseClick compares against to
		// leave the scene.
		registerTouchArea(RETURN_TAG, returnButton, this);
		attachChild(returnButton);

		int pWidth = 0;
		int pHeight = 0;
		pWidth = 680;
		pHeight = 550;

		// リスト表示フレーム
		this.mCityListFrame = new BoxFrame(250, 100, 680, 550);
		attachChild(mCityListFrame);

		// スクロール位置を決める上矢印ボタン背景
		this.mHightUpperArrow = new HightUpperArrow(pWidth - 20, 0, 20, pHeight / 4);
		registerTouchArea(mHightUpperArrow.getTag(), mHightUpperArrow, this);
		this.mCityListFrame.attachChild(mHightUpperArrow);
		// スクロール上矢印ボタン背景
		this.mUpperArrow = new UpperArrow(pWidth - 20, pHeight / 4, 20, pHeight / 4);
		registerTouchArea(mUpperArrow.getTag(), mUpperArrow, this);
		this.mCityListFrame.attachChild(mUpperArrow);
		// スクロール下矢印ボタン背景
		this.mDownArrow = new DownArrow(pWidth - 20, pHeight / 2, 20, pHeight / 4);
		registerTouchArea(mDownArrow.getTag(), mDownArrow, this);
		this.mCityListFrame.attachChild(mDownArrow);
		// スクロール位置を決める下矢印ボタン背景
		this.mHightDownArrow = new HightDownArrow(pWidth - 20, pHeight * 3 / 4, 20, pHeight / 4);
		registerTouchArea(mHightDownArrow.getTag(), mHightDownArrow, this);
		this.mCityListFrame.attachChild(mHightDownArrow);

		// リストヘッダ表示
		this.mCityListFrame.attachChild(new TextLabel(0, 10, 200, 25,"都市"));
		this.mCityListFrame.attachChild(new TextLabel(210, 10, 100, 25,"タイプ"));
		this.mCityListFrame.attachChild(new TextLabel(330, 10, 150, 25,"方針"));
		this.mCityListFrame.attachChild(new TextLabel(510, 10, 100, 25,"税金"));

	}

	public void setCityList(ArrayList<City> cityList)
	{
		for (int i = 0; i < cityList.size(); i++)
		{
			// The starting y of 150 + i * 45 is overwritten by setView for every visible row, so
			// only the order in cityList matters.
			CityLabel label = new CityLabel(270, 150 + i * 45, 500, 30,cityList.get(i));
			// The tag and touch area key is the city ID, so a click on a row reaches onMouseClick
			// with that ID; an ID matching none of its tags makes it return false.
			label.setTag(cityList.get(i).mCityID);
			// Rows start hidden; the setView call below makes only the current window visible.
			label.setVisible(false);
			this.mTextList.add(label);
			attachChild(label);
			registerTouchArea(cityList.get(i).mCityID, label, this);
		}

		setView();
	}

	/**
	 * Hides all rows, then shows up to mScrolleWindowSize rows starting at mStartIndex, stacked
	 * from y 150 in 45 pixel steps. For example, with 30 rows and mStartIndex 22, rows 22 to 29 go
	 * to y 150 through 465, and the loop returns early at index 30.
	 */
	public void setView()
	{
		for (CityLabel label : mTextList)
		{
			label.setVisible(false);
		}

		int y = 0;
		for (int i = mStartIndex; i < mStartIndex + mScrolleWindowSize; i++)
		{
			if (i >= this.mTextList.size())
			{
				return;
			}
			this.mTextList.get(i).setPosition(270, 150 + (y * 45));
			this.mTextList.get(i).setVisible(true);
			y++;
		}
	}

	/**
	 * Sets the policy of mSelectCityLabel's city through its DAO, then reads it back for the
	 * button text, so the row shows what the DAO holds.
	 */
	public void setPolicy(int policyID)
	{
		mSelectCityLabel.city.DaoFactory().setPolicy(policyID);
		mSelectCityLabel.mPolicyButton.setText(mSelectCityLabel.city.DaoFactory().getCityPolicy());
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		// Only a left click on the return button leaves; the arrow branches below react to any
		// mouse button.
		if(event.button == MouseEvent.BUTTON1 && pEntity.getTag() == RETURN_TAG)
		{
			mParentScene.setChildScene(new SelectCityOperateScene(mCity));
			return true;
		}
		else if(pEntity.getTag() == this.mHightUpperArrow.getTag())
		{
			// 1画面分上にスクロール
			mHightUpperArrow.setOnMouseFlag(true);
			// インデックスが１画面分を超えたら１画面分戻す
			if(mStartIndex > this.mScrolleWindowSize - 1)
			{
				// For example, from index 15 a page up goes to 4; a second page up takes the
				// branch below and goes to 0.
				this.mStartIndex = this.mStartIndex - mScrolleWindowSize;
				setView();
			}
			// インデックスが０より大きく1画面未満ならインデックスは０にする
			else if (mStartIndex > 0 && mStartIndex < this.mScrolleWindowSize)
			{
				this.mStartIndex = 0;
				setView();
			}
			return true;
		}
		else if(pEntity.getTag() == this.mUpperArrow.getTag())
		{
			//1つ上にスクロール
			mUpperArrow.setOnMouseFlag(true);
			if(mStartIndex > 0)
			{
				this.mStartIndex = this.mStartIndex - 1;
				setView();
			}

			return true;
		}
		else if(pEntity.getTag() == this.mDownArrow.getTag())
		{
			// 1つ下にスクロール
			this.mDownArrow.setOnMouseFlag(true);
			// Scrolling continues until only the last row remains at the top, so the window may
			// show fewer than eleven rows.
			if(this.mStartIndex < this.mTextList.size() - 1)
			{
				mStartIndex = mStartIndex + 1;
				setView();
			}

			return true;
		}
		else if(pEntity.getTag() == this.mHightDownArrow.getTag())
		{
			// 1画面分下にスクロール
			this.mHightDownArrow.setOnMouseFlag(true);
			// A full page moves only when the new first index exists: with 30 rows, 0 goes to 11
			// and 11 to 22, but 22 stays because 33 is not below 30.
			if(mStartIndex + mScrolleWindowSize < this.mTextList.size())
			{
				mStartIndex = mStartIndex + mScrolleWindowSize;
				setView();
			}

			return true;
		}
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		// Any TextButton, such as the return button, only gets its hover flag here; onTouchEvent
		// clears it again.
		if(pEntity instanceof TextButton)
		{
			((TextButton)pEntity).setOnMouseFlag(true);
			return true;
		}
		// All arrow hover flags are cleared first, so only the arrow matched below shows hover.
		this.mHightUpperArrow.setOnMouseFlag(false);
		this.mUpperArrow.setOnMouseFlag(false);
		this.mDownArrow.setOnMouseFlag(false);
		this.mHightDownArrow.setOnMouseFlag(false);
		if(pEntity.getTag() == this.mHightUpperArrow.getTag())
		{
			mHightUpperArrow.setOnMouseFlag(true);

			return true;
		}
		else if(pEntity.getTag() == this.mUpperArrow.getTag())
		{
			mUpperArrow.setOnMouseFlag(true);

			return true;
		}
		else if(pEntity.getTag() == this.mDownArrow.getTag())
		{
			this.mDownArrow.setOnMouseFlag(true);

			return true;
		}
		else if(pEntity.getTag() == this.mHightDownArrow.getTag())
		{
			this.mHightDownArrow.setOnMouseFlag(true);

			return true;
		}
		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		return false;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event)
	{
		// The hover flags of the return button and of each row's buttons are reset on every touch
		// event; only the move handlers set them again.
		returnButton.setOnMouseFlag(false);
		for (CityLabel label : mTextList)
		{
			label.mPolicyButton.setOnMouseFlag(false);
			label.mTaxButton.setOnMouseFlag(false);
		}
		// A right button event with action 1 goes back to the operate scene before any wheel
		// handling.
		if (event.action == 1 && event.button == MouseEvent.BUTTON3)
		{
			mParentScene.setChildScene(new SelectCityOperateScene(mCity));
			return true;
		}
		else if(mCityListFrame.contains(event.x,event.y))
		{
			// A wheel step scrolls one row only when the pointer is inside the list frame and the
			// rotation is exactly -1 or 1; larger rotations are ignored.
			if(event.wheelRotation == -1)
			{
				//1つ上にスクロール
				if(mStartIndex > 0)
				{
					this.mStartIndex = this.mStartIndex - 1;
					setView();
				}
			}
			else if(event.wheelRotation == 1)
			{
				// 1つ下にスクロール
				if(this.mStartIndex < this.mTextList.size() - 1)
				{
					mStartIndex = mStartIndex + 1;
					setView();
				}
			}
		}
		// スクロールボタンのマウスオーバー状態をリセット
		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);

		// Every event is consumed, whether or not anything changed.
		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event)
	{
		return false;
	}

	@Override
	protected void Update(float pSecondsElapsed)
	{

	}

	@Override
	protected void draw(Graphics2D pCanvas)
	{
		// Draws the title line image at its natural size, with its top at y 20.
		pCanvas.drawImage(mTitleImage, 0, 20, mTitleImage.getWidth() ,20 + mTitleImage.getHeight() ,
				0, 0, mTitleImage.getWidth() , mTitleImage.getHeight() ,null);
	}

	@Override
	public boolean frameCallback(Object obj)
	{
		return false;
	}

	/**
	 * Stores the tax on the city of mSelectCityLabel and shows it on that row's tax button;
	 * TaxList calls this with values from 0 to 1 in steps of 0.1.
	 */
	public void setTax(float tax)
	{
		mSelectCityLabel.city.mTax = tax;
		mSelectCityLabel.mTaxButton.setText(Float.toString(tax));
	}

	/**
	 * Builds one list row for a city: name and type labels plus policy and tax buttons. The
	 * buttons register with the row itself, so their clicks reach the row's onMouseClick rather
	 * than the scene's.
	 */
	public class CityLabel extends BaseFrame implements OnMouseListener
	{

		public City city;

		public TextButton mPolicyButton;

		static final int POLICY_TAG = 48901;

		public float mTax;

		public TextButton mTaxButton;

		static final int TAX_TAG = 456772;

		public CityLabel(float pX, float pY, float pWidth, float pHeight) {
			super(pX, pY, pWidth, pHeight);
		}

		public CityLabel(float pX, float pY, float pWidth, float pHeight, City city)
		{
			this(pX, pY, pWidth, pHeight);
			this.city = city;
			// Row frames are drawn without an outline.
			this.mDrawFrameFlag = false;

			//都市名
			this.attachChild(new TextLabel(0, 0, 200, 30,18,city.mCityName,HorizontalAlign.LEFT));
			//都市タイプ
			this.attachChild(new TextLabel(210, 0, 100, 30,18,city.mCityType.getName(city.mCityType),HorizontalAlign.LEFT));

			//都市方針
			this.mPolicyButton = new TextButton(320, 0, 150, 30);
			// The button text comes from the city's DAO, the same source setPolicy reads back
			// after a change.
			this.mPolicyButton.setText(city.DaoFactory().getCityPolicy());
			mPolicyButton.setTag(POLICY_TAG);
			registerTouchArea(POLICY_TAG, mPolicyButton, this);
			this.attachChild(mPolicyButton);

			//税金
			this.mTaxButton = new TextButton(500, 0, 100, 30);
			this.mTaxButton.setText(Float.toString(city.mTax));
			mTaxButton.setTag(TAX_TAG);
			registerTouchArea(TAX_TAG, mTaxButton, this);
			this.attachChild(mTaxButton);
		}

		@Override
		public boolean onMouseClick(IEntity pEntity,
				OnMouseEvent event, float pTouchAreaLocalX,
				float pTouchAreaLocalY)
		{
			if(event.button == MouseEvent.BUTTON1)
			{
				// Both buttons record this row in the enclosing scene before opening their popup;
				// the cast requires the row's parent to be a SelectCityPolicyScene, which is where
				// setCityList attaches rows.
				switch(pEntity.getTag())
				{
					case POLICY_TAG:
						((SelectCityPolicyScene)mParent).mSelectCityLabel = this;
						((SelectCityPolicyScene)mParent).setChildScene(new CityPolicyList());
						return true;
					case TAX_TAG:
						((SelectCityPolicyScene)mParent).mSelectCityLabel = this;
						((SelectCityPolicyScene)mParent).setChildScene(new TaxList());
						return true;

				}
				// Left clicks on anything else this row registered are still consumed.
				return true;
			}
			return false;
		}

		@Override
		public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
		{
			// Hover is shown only for the row's buttons; the scene's onTouchEvent resets those
			// flags.
			if(pEntity instanceof TextButton)
			{
				((TextButton)pEntity).setOnMouseFlag(true);
				return true;
			}
			return false;
		}

		@Override
		public boolean onMouseDragg(IEntity pEntity,OnMouseEvent event,	float pTouchAreaLocalX, float pTouchAreaLocalY)
		{
			return false;
		}

		@Override
		public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
		{
			return false;
		}

		@Override
		public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
		{
			return false;
		}

	}

}
