/*
 * Shows a city's building menu: three status buttons give construction progress, free/max area and
 * build power, and three menu buttons open the list, new-build and extension scenes as child
 * scenes. Menu clicks are dispatched by the button's text, and a right click in onTouchEvent
 * returns to mBuildScene by showing its mainFrame and removing its child scene.
 * LevelUpBuiltEventScene casts its parent to this class to reach mBuildScene.
 */
package com.hw.scene.tactics.building;

import com.hw.data.country.City;
import com.hw.entity.primitiv.TextButton;
import com.hw.gameData.dao.BuildingDao;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

public class MenuBuiltScene extends Scene implements OnMouseListener{

	/**
	 * Public so child scenes can reach it through their parent scene.
	 */
	public SelectBuiltScene mBuildScene;
	private TextButton mBuildingText=new TextButton(250, 100, 280, 50);
	private TextButton mSpaceText=new TextButton(540, 100, 250, 50);
	private TextButton mHammerText=new TextButton(800, 100, 200, 50);
	private ArrayList<TextButton> mMenuTextButton=new ArrayList<TextButton>();
	private City mCity;

	public MenuBuiltScene(City city, SelectBuiltScene scene) {
		mBuildScene = scene;
		mCity=city;
		setBuildingText();
		this.attachChild(mBuildingText);

		// The space and build power texts are set only here; setBuildingText is the only text
		// refresh this class offers.
		mSpaceText.setText("空きスペース："+ city.mFreeArea+"／"+city.mMaxArea);
		this.attachChild(mSpaceText);

		mHammerText.setText("建築力： +"+city.deltaStatus.getHummer());
		this.attachChild(mHammerText);

		mMenuTextButton.add(new TextButton(250, 160, 200, 30, "建物リスト"));
		mMenuTextButton.add(new TextButton(470, 160, 200, 30, "新築"));
		mMenuTextButton.add(new TextButton(690, 160, 200, 30, "増築"));

		for (int i = 0; i < mMenuTextButton.size(); i++) {
			// Tags 1500, 1501 and 1502 belong to the list, new-build and extension buttons in that
			// order.
			mMenuTextButton.get(i).setTag(1500 + i);
			this.registerTouchArea(1500 + i, mMenuTextButton.get(i), this);
			this.attachChild(mMenuTextButton.get(i));
		}
	}


	/**
	 * A buildID above 0 means construction is underway. Once the current points reach the
	 * completion points, a finished message shows. An upgrade shows progress against
	 * mBuildingPoint[mBuildLv-1], so level 2 uses element 1; a new building shows progress against
	 * element 0.
	 */
	public void setBuildingText(){

		int buildID = mCity.mBuildingID;
		String str="";
		if (buildID > 0) {
			if (mCity.mCurrentBuildPoint >= mCity.mCompBuildPoint) {
				str = BuildingDao.getInstance().getBuilding(buildID).mName + "が完成しました";
			}
			else if (!mCity.mNewBuild) {		//既存建物グレードアップ
				str = BuildingDao.getInstance().getBuilding(buildID).mName;
				str += "（" + mCity.mCurrentBuildPoint + "／"
						+ BuildingDao.getInstance().getBuilding(buildID).mBuildingPoint[mCity.mBuildLv - 1] + "）";
			}else {									//新築
				str = BuildingDao.getInstance().getBuilding(buildID).mName ;
				str += "（" + mCity.mCurrentBuildPoint + "／"  + BuildingDao.getInstance().getBuilding(buildID).mBuildingPoint[0] + "）";
			}
		} else {
			str = "建築中の物件はありません";
		}
		mBuildingText.setText(str);
	}

	@Override
	protected void Update(float pSecondsElapsed) {

	}

	@Override
	protected void draw(Graphics2D pCanvas) {

	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	if (event.button==MouseEvent.BUTTON1) {
		for (TextButton button: mMenuTextButton) {
			button.setSelectFlag(false);
		}
		for (TextButton button: mMenuTextButton) {
			if (pEntity.getTag() == button.getTag()) {
				button.setSelectFlag(true);
				// Dispatch is by label text, so these cases must match the strings used in the
				// constructor; unmatched text opens nothing but still returns true.
				switch ((button.getText())) {
				case "建物リスト":
					this.setChildScene(new BuildingListScene(mCity));
					break;
				case "新築":
					this.setChildScene(new NewBuildingScene(mCity));
					break;
				case "増築":
					this.setChildScene(new LevelUpBuiltEventScene(mCity));
					break;
				default:
					break;
				}
				return true;
			}
		}
		return false;
	}
	return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pEntity instanceof TextButton) {
			((TextButton)pEntity).setOnMouseFlag(true);
			return true;
		}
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
		// Hover flags are cleared on each event; onMouseMove sets them again for the TextButton
		// under the pointer.
		for (TextButton button: mMenuTextButton) {
			button.setOnMouseFlag(false);
		}

		// A right click anywhere returns to the building scene.
		if (event.button==MouseEvent.BUTTON3) {

			mBuildScene.mainFrame.setVisible(true);
			mBuildScene.setChildScene(null);
		return true;
		}
		return false;
	}
	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

}
