/*
 * Builds the command screen for a selected tactics unit: four buttons (move, withdraw, explore,
 * back) and a unit status panel. Move puts the unit in operation 1 and pushes a strategy map
 * holding a unit-operation map and a cloud layer as this scene's child. The result comes back
 * through childSceneEndEvent. Withdraw (operation 4) and explore (operation 2) change the unit in
 * place and refresh the panel. Back and a right-button release detach this scene from its parent.
 */
package com.hw.scene.tactics;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.unit.TacticsUnit;
import com.hw.entity.primitiv.TextButton;
import com.hw.logic.astar.AStarLogic;
import com.hw.scene.map.CloudMapScene;
import com.hw.scene.map.StrategyMapScene;
import com.hw.scene.map.TacticsMapScene;
import com.hw.scene.map.UnitOperationMapScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import frame.entity.composit.UnitStateFrame;

import java.awt.Graphics2D;

/**
 * ユニット選択時コマンド画面
 *
 */
public class SelectTacticsUnitScene extends Scene implements OnMouseListener {

	private Country country;

	/** 選択したユニット */
	private TacticsUnit mUnit;

	/** テキストボタン */
	private ArrayList<TextButton> mMenuTextButton = new ArrayList<TextButton>();

	/** ユニットウィンドウ */
	public UnitStateFrame mUnitStateFrame;

	public SelectTacticsUnitScene(TacticsUnit pUnit) {

		mUnit = pUnit;
		// This is the current country, not looked up from the unit, and only checkDomain reads it.
		country = GameActivityData.getInstance().getCurrentCountry();

		/** コマンドボタンの作成 */
		mMenuTextButton.add(new TextButton(15.0f, 170.0f, 130.0f, 50.0f, "移動"));
		mMenuTextButton.add(new TextButton(15.0f, 240.0f, 130.0f, 50.0f, "撤退"));
		mMenuTextButton.add(new TextButton(15.0f, 310.0f, 130.0f, 50.0f, "探索"));
		mMenuTextButton.add(new TextButton(15.0f, 380.0f, 130.0f, 50.0f, "戻る"));

		for (int i = 0; i < mMenuTextButton.size(); i++) {
			mMenuTextButton.get(i).setTag(1000 + i);
			registerTouchArea(1000 + i, mMenuTextButton.get(i), this);
			attachChild(mMenuTextButton.get(i));
		}

		/** ユニットステータスフレーム */
		mUnitStateFrame = new UnitStateFrame(750.0f, 60.0f, mUnit);
		attachChild(mUnitStateFrame);

	}

	/**
	 * Scans every city's mDomainList for cellID. It returns false when the country has no cities.
	 * Comparing the Integer with the int unboxes it, so values are compared.
	 */
	public boolean checkDomain(int cellID) {
		/** 各都市に対しループ */
		for (City city : country.getCityList()) {
			/** 領土にカーソルがあるか */
			for (Integer id : city.mDomainList) {
				if (id == cellID) {
					return true;
				}
			}
		}
		return false;
	}

	/** 押下時イベント */
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (event.button == 1) {
			/** フラグリセット */
			for (TextButton lbutton : mMenuTextButton) {
				lbutton.setSelectFlag(false);
			}

			/** ボタン押下処理 */
			for (TextButton lbutton : mMenuTextButton) {
				if (pEntity.getTag() == lbutton.getTag()) {

					/** ラベル別処理 */
					lbutton.setSelectFlag(true);
					Scene strScene = null;
					Scene operateScene = null;

					switch (lbutton.getText()) {

					/** 移動 */
					case ("移動"):

						mUnit.setOperation(1);
						// The map is centred on the unit before the operation map is built.
						GameActivityData.getInstance().setCenterPosition(mUnit.mCurrentLocation);

						strScene = new StrategyMapScene();
						operateScene = new UnitOperationMapScene(this, mUnit);
						Scene cloudScene = new CloudMapScene();
						operateScene.setChildScene(cloudScene);
						strScene.setChildScene(operateScene);

						// Attached as a child rather than handed to the engine, so this scene
						// stays alive to receive childSceneEndEvent.
						setChildScene(strScene);

						break;

					/** 撤退 */
					case ("撤退"):
						// Withdrawal does nothing while the unit is in a city.
						if (!mUnit.isInCity()) {
							mUnit.clearOperation();
							mUnit.setOperation(4);

							// A* runs from the unit's location to its home city. A path is added
							// only when the search succeeds and is non-empty, and it goes in at
							// index 0, ahead of any steps setOperation may have added.
							AStarLogic astar = new AStarLogic(mUnit.getEquipage(), mUnit.mCurrentLocation, mUnit.getAffiliationCity().mCityID);
							boolean flag = astar.calcAStarStart();
							if (flag && !astar.getPath().isEmpty()) {
								mUnit.mPath.addAll(0, astar.getPath());
							}

							mUnitStateFrame.refresh();
						}
						break;
					/** 探索 */
					case ("探索"):
						mUnit.clearOperation();

						mUnit.setOperation(2);
						mUnitStateFrame.refresh();
						break;

					case ("戻る"):
						// This has the same effect as a right-button release in onTouchEvent.
						if (mParentScene.getParentScene() instanceof TacticsMapScene) {
							((TacticsMapScene) mParentScene.getParentScene()).setNextButton();
						}

						mParentScene.setChildScene(null);

						break;

					}
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/** ホバー時イベント */
	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		/** ボタンホバー処理 */
		if (pEntity instanceof TextButton) {
			((TextButton) pEntity).setOnMouseFlag(true);
			return true;
		}
		return false;
	}

	/** ドラッグ時処理 */
	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		return false;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		/** アイテムフレームホバー解除 */
		for (TextButton lbutton : mMenuTextButton) {
			lbutton.setOnMouseFlag(false);
		}

		/** マウス離す処理 */
		if (event.action == 1) {
			/** 右クリック */
			if (event.button == 3) {
				/** フラグリセット */
				for (TextButton lbutton : mMenuTextButton) {
					lbutton.setSelectFlag(false);
				}

				if (mParentScene.getParentScene() instanceof TacticsMapScene) {
					((TacticsMapScene) mParentScene.getParentScene()).setNextButton();
				}

				mParentScene.setChildScene(null);
				return true;
			}
		}
		return true;
	}

	@Override
	protected void Update(float pSecondsElapsed) {

	}

	@Override
	protected void draw(Graphics2D pCanvas) {

	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	@Override
	public void childSceneEndEvent(Object obj) {
		// obj must be an Integer, because the cast fails on null or any other type. Both branches
		// leave the unit in operation 1, but a negative id clears earlier operations first.
		int id = (int) obj;
		if (id >= 0) {
			mUnit.setOperation(1);
		} else {
			mUnit.clearOperation();
			mUnit.setOperation(1);
		}
		mUnitStateFrame.refresh();
		// The operation map child is removed only after the panel shows the new state.
		setChildScene(null);
	}
}
