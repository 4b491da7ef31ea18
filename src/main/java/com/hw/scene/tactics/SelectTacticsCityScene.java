/*
 * Builds the command screen for one city: a status bar, two clickable summary buttons for current
 * research and construction, five command buttons, a city status panel and a hidden explanation
 * box. A left click on a summary button opens a technology or building screen as this scene's
 * child. A left click on a command button either hands the engine a new strategy-map scene stack
 * with the chosen sub-screen at its bottom, or ends the turn. Hovering a command button fills and
 * shows the explanation box near the cursor, while onTouchEvent clears every hover flag and hides
 * the box on each call. A right-button release detaches this scene from its parent.
 */
package com.hw.scene.tactics;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextButton;
import com.hw.gameActivity.TacticsActivity;
import com.hw.gameData.dao.BuildingDao;
import com.hw.gameData.dao.TechnologyDao;
import com.hw.scene.map.CloudMapScene;
import com.hw.scene.map.StrategyMapScene;
import com.hw.scene.map.TacticsMapScene;
import com.hw.scene.tactics.building.SelectBuiltScene;
import com.hw.scene.tactics.city.SelectCityOperateScene;
import com.hw.scene.tactics.item.SelectItemControlledScene;
import com.hw.scene.tactics.military.SelectMilitaryScene;
import com.hw.scene.tactics.system.SelectSystemScene;
import com.hw.scene.tactics.technology.SelectTechnologyScene;
import com.hw.scene.tutorial.TutorialSelectTacticsCityScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.ui.ResourceAccessService;
import com.brideza.util.ArrayList;

import frame.entity.composit.BriefFrame;
import frame.entity.composit.CityStateFrame;
import frame.entity.composit.StateTopBar;

import java.awt.Graphics2D;

/**
 * 都市操作画面
 */
public class SelectTacticsCityScene extends Scene implements OnMouseListener {

	/**
	 * Resolved from the city's mCountryID, so it is the city owner's country; the status bar and
	 * setTechText both read it.
	 */
	private Country country;

	/** 選択された都市 */
	private City mCity;

	/** テキストボタン */
	private ArrayList<TextButton> mMenuTextButton = new ArrayList<TextButton>();

	/** ステータスバー */
	private BoxFrame mStateFrame;

	/** 都市ステータス */
	public CityStateFrame mCityStateFrame;

	/** テクノロジーロードフレーム */
	private TextButton mTechnologyFrame;
	/**
	 * Kept apart from the command tags 1000 to 1004 so the click handler can pick out the two
	 * summary buttons before it scans the command list.
	 */
	private final int TECH_TAG = 21000;

	/** 建築状態フレーム */
	private TextButton mBuildingFrame;
	private final int BUILD_TAG = 21500;

	/** 説明フレーム */
	private BriefFrame mClarificationFrame = new BriefFrame(710.0f, 440.0f, 250.0f, 50.0f);

	/**
	 * The order matters: setTechText and setBuildText write into their frames, so each frame must
	 * exist before its text method runs.
	 */
	public SelectTacticsCityScene(City pCity) {

		/** 都市情報をセット */
		mCity = pCity;
		country = GameActivityData.getInstance().getCountry(mCity.mCountryID);

		/** ステータスバーの作成 */
		mStateFrame = new StateTopBar(country);
		attachChild(mStateFrame);

		/** テクノロジーロードフレームの作成 */
		mTechnologyFrame = new TextButton(10.0f, 50.0f, 450.0f, 50.0f);
		mTechnologyFrame.setTag(TECH_TAG);
		registerTouchArea(TECH_TAG, mTechnologyFrame, this);
		attachChild(mTechnologyFrame);
		setTechText();

		/** 建築状態フレーム作成 */
		mBuildingFrame = new TextButton(10.0f, 110.0f, 450.0f, 50.0f);
		mBuildingFrame.setTag(BUILD_TAG);
		registerTouchArea(BUILD_TAG, mBuildingFrame, this);
		attachChild(mBuildingFrame);
		setBuildText();

		/** コマンドボタンの作成 */
		mMenuTextButton.add(new TextButton(15.0f, 170.0f, 130.0f, 50.0f, "都市運営"));
		mMenuTextButton.add(new TextButton(15.0f, 240.0f, 130.0f, 50.0f, "経済"));
		mMenuTextButton.add(new TextButton(15.0f, 310.0f, 130.0f, 50.0f, "軍事"));
		mMenuTextButton.add(new TextButton(15.0f, 520.0f, 130.0f, 50.0f, "システム"));
		mMenuTextButton.add(new TextButton(15.0f, 590.0f, 130.0f, 50.0f, "Ｎｅｘｔ"));

		// Tags follow list order, so "都市運営" gets 1000 and "Ｎｅｘｔ" gets 1004. The click handler only
		// matches the tag and then dispatches on the label text, so a renamed label also needs its
		// switch cases changed.
		for (int i = 0; i < mMenuTextButton.size(); i++) {
			mMenuTextButton.get(i).setTag(1000 + i);
			registerTouchArea(1000 + i, mMenuTextButton.get(i), this);
			attachChild(mMenuTextButton.get(i));
		}

		/** 都市ステータスフレーム */
		mCityStateFrame = new CityStateFrame(750.0f, 60.0f, pCity);
		attachChild(mCityStateFrame);

		attachChild(mClarificationFrame);
		// The box starts hidden and appears only once onMouseMove sees a command button.
		mClarificationFrame.setVisible(false);

		// When mStrategySceneFlag is set, a tutorial scene is attached as this scene's child
		// straight away.
		if (GameActivityData.getInstance().mStrategySceneFlag) {
			Scene startScene = new TutorialSelectTacticsCityScene();
			setChildScene(startScene);
		}
	}

	/** 押下時イベント */
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// Only button 1 is handled, and every other button returns false. Selection flags are
		// cleared first so that only the clicked command stays marked.
		if (event.button == 1) {
			/** フラグリセット */
			for (TextButton lbutton : mMenuTextButton) {
				lbutton.setSelectFlag(false);
			}

			/** Techフレームボタン */
			if (pEntity.getTag() == TECH_TAG) {
				setChildScene(new SelectTechnologyScene(mCity));
				return true;
			}

			/** 建築ボタン */
			if (pEntity.getTag() == BUILD_TAG) {
				setChildScene(new SelectBuiltScene(mCity));
				return true;
			}

			/** ボタン押下処理 */
			for (TextButton lbutton : mMenuTextButton) {
				if (pEntity.getTag() == lbutton.getTag()) {
					/** ラベル別処理 */
					lbutton.setSelectFlag(true);
					// The chosen sub-screen is nested cloud map inside tactics map inside strategy
					// map. The engine then receives this whole stack as its next scene, so this
					// scene is replaced rather than given a child.
					Scene strScene = new StrategyMapScene();
					Scene mapScene = new TacticsMapScene();
					Scene cloudScene = new CloudMapScene();
					Scene selectItemScene = null;
					// A label with no case here is still marked selected and returns true.
					switch (lbutton.getText()) {
					/** 都市運営 */
					case ("都市運営"):
						selectItemScene = new SelectCityOperateScene(mCity);
						cloudScene.setChildScene(selectItemScene);
						mapScene.setChildScene(cloudScene);
						strScene.setChildScene(mapScene);
						ResourceAccessService.getInstance().getmEngine().setNextScene(strScene);
						break;

					/** 経済 */
					case ("経済"):
						selectItemScene = new SelectItemControlledScene(mCity);
						cloudScene.setChildScene(selectItemScene);
						mapScene.setChildScene(cloudScene);
						strScene.setChildScene(mapScene);
						ResourceAccessService.getInstance().getmEngine().setNextScene(strScene);
						break;

					/** 軍事 */
					case ("軍事"):
						selectItemScene = new SelectMilitaryScene(mCity);
						cloudScene.setChildScene(selectItemScene);
						mapScene.setChildScene(cloudScene);
						strScene.setChildScene(mapScene);
						ResourceAccessService.getInstance().getmEngine().setNextScene(strScene);
						break;

					case ("システム"):
						selectItemScene = new SelectSystemScene(mCity);
						cloudScene.setChildScene(selectItemScene);
						mapScene.setChildScene(cloudScene);
						strScene.setChildScene(mapScene);
						ResourceAccessService.getInstance().getmEngine().setNextScene(strScene);
						break;

					case ("Ｎｅｘｔ"):
						// Ending the turn goes through a newly created TacticsActivity, not
						// through this scene.
						new TacticsActivity().endActivity();
						break;
					}
					return true;
				}
			}
			// Reached when a left click lands on an entity whose tag matches none of the buttons.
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

			// The summary buttons get the hover flag but no explanation box.
			if (pEntity.getTag() == TECH_TAG || pEntity.getTag() == BUILD_TAG) {
				return true;
			} else {
				// setClarification leaves the previous text in place when the label has no case.
				setClarification(((TextButton) pEntity).getText());
				mClarificationFrame.setVisible(true);
				// The box is placed 5 pixels right of and below the cursor, so it does not sit
				// directly under the pointer.
				mClarificationFrame.setPosition(event.x + 5, event.y + 5);
			}

			return true;
		}
		return false;
	}

	/** 状況説明設定 */
	private void setClarification(String text) {
		/** ラベル別処理 */
		switch (text) {
		/** 都市運営 */
		case ("都市運営"):
			mClarificationFrame.setText("都市の方針や市民の配置を行います");
			break;

		/** 経済 */
		case ("経済"):
			mClarificationFrame.setText("アイテムの販売と在庫を確認します");
			break;

		/** 軍事 */
		case ("軍事"):
			mClarificationFrame.setText("将軍を雇用し資源の獲得を行います");
			break;

		case ("システム"):
			mClarificationFrame.setText("セーブを行います");
			break;

		case ("Ｎｅｘｔ"):
			mClarificationFrame.setText("このターンの指示を終了します");
			break;

		}
	}

	/** ドラッグ時処理 */
	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// Drags are not handled here, and neither are wheel events.
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		return false;
	}

	/**
	 * Hover flags and the explanation box are reset on every call, before the release check.
	 */
	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		/** アイテムフレームホバー解除 */
		mTechnologyFrame.setOnMouseFlag(false);
		mBuildingFrame.setOnMouseFlag(false);

		mClarificationFrame.setVisible(false);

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

				// This assumes the scene is attached as a child. When the grandparent is a tactics
				// map, its setNextButton runs before this scene is detached.
				if (mParentScene.getParentScene() instanceof TacticsMapScene) {
					((TacticsMapScene) mParentScene.getParentScene()).setNextButton();
				}

				mParentScene.setChildScene(null);
				return true;
			}
		}
		// Events other than a right-button release also return true.
		return true;
	}

	/**
	 * This scene has no per-frame logic of its own.
	 */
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

	/** テクノロジーフレーム表示テキスト設定 */
	public void setTechText() {
		/** ステータスバーテキストの設定 */
		/** テクノロジー */
		int techID = country.mStudyTechnology;
		String text = "";
		// A techID of 0 means no research is chosen. Completion needs both enough beakers and
		// mCompTechFlag, so a stock of 30 against 30 with the flag false still shows
		// "name（30／30）".
		if (techID != 0) {
			if (country.mStockBeaker >= country.mCompletionStudyPoint && country.mCompTechFlag) {
				/** 研究完成 */
				text = TechnologyDao.getInstance().getTechnology(techID).mName + "を取得しました";
			} else {
				/** 研究中 */
				text = TechnologyDao.getInstance().getTechnology(techID).mName;
				text += "（" + country.mStockBeaker + "／" + country.mCompletionStudyPoint + "）";
			}
		} else {
			text = "何か研究しましょう";
		}

		mTechnologyFrame.setText(text);
	}

	/** 建築フレーム表示テキスト設定 */
	public void setBuildText() {
		/** 建築 */
		int buildID = mCity.mBuildingID;
		String text = "";
		// Only a positive buildID counts as a building. For example, 12 of 20 points at level 2
		// gives "name：Lv2（12／20）", and reaching 20 gives the completed message.
		if (buildID > 0) {
			if (mCity.mCurrentBuildPoint >= mCity.mCompBuildPoint) {
				/** 建築完成 */
				text = BuildingDao.getInstance().getBuilding(buildID).mName + "（Lv" + mCity.mBuildLv + "）" + "が完成しました";
			} else {
				/** 建築中 */
				text = BuildingDao.getInstance().getBuilding(buildID).mName + "：Lv" + mCity.mBuildLv;
				text += "（" + mCity.mCurrentBuildPoint + "／" + mCity.mCompBuildPoint + "）";

			}
		} else {
			text = "何か建築しましょう";
		}
		mBuildingFrame.setText(text);
	}

}
