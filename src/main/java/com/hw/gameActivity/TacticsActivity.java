/*
 * Runs the domestic-policy phase for each country in turn, driven by the shared
 * mCurrentPlayerIndex. For an enemy, startActivity lets mPlayerAction choose technology,
 * buildings, policies, worker positions, generals, production and unit orders, then moves on at
 * once through endActivity. For the player it applies the auto-working and auto-military options,
 * writes a save file, centres the camera on the capital and queues a city selection scene.
 * endActivity advances the index and either starts the next country or resets the index and starts
 * SimulationActivity.
 */
package com.hw.gameActivity;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.logic.system.SaveData;
import com.hw.scene.map.CloudMapScene;
import com.hw.scene.map.StrategyMapScene;
import com.hw.scene.map.TacticsMapScene;
import com.hw.scene.tactics.SelectTacticsCityScene;
import com.brideza.entity.scene.Scene;
import com.brideza.ui.ResourceAccessService;

/**
 *　都市の内政処理を行うClass
 */
public class TacticsActivity implements IGameActivity
{

	public TacticsActivity()
	{
	}

	@Override
	public void startActivity()
	{
		Country country = GameActivityData.getInstance().getCurrentCountry();

		//都市シミュレーション初期化
		for (City city : country.getCityList())
		{
			//各都市の業務処理の前処理を行う
			city.simulationCity.firstSimulation();
		}

		//軍備アイテム設定
		country.reflashStrategicItem();

		//エネミーの場合は自動実行に遷移する
		if (!country.isPlayer())
		{
			//技術設定
			country.mPlayerAction.setTechnology();

			// firstSimulation runs again after the setters, so this city's pre-processing is
			// redone with the new buildings, policy and positions.
			for (City city : country.getCityList())
			{
				//ステータス差分を更新する
				country.mPlayerAction.refreshDeltaStatus(city);

				//各都市の業務処理の前処理を行う
				city.simulationCity.firstSimulation();

				//建築物設定
				country.mPlayerAction.setBuilding(city);

				//都市政策設定
				country.mPlayerAction.setCityPolicy(city);

				//業務設定
				country.mPlayerAction.setCitizenPosition(city);

				//将軍設定
				country.mPlayerAction.setGeneral();

				//各都市の業務処理の前処理を行う
				city.simulationCity.firstSimulation();
			}

			//生産関連
			country.mPlayerAction.setWeponProduction();

			//ユニット行動設定
			country.mPlayerAction.setUnitOperation();

			//次の国にいく
			endActivity();
		}
		//プレイヤーの場合は施政画面に遷移する
		else
		{
			// Auto-working applies to each city, while auto-military applies once to the whole
			// country.
			if (GameActivityData.getInstance().mAutoWorking || GameActivityData.getInstance().mAutoMilitary)
			{
				for (City city : country.getCityList())
				{
					//自動業務オプションの制御
					if (GameActivityData.getInstance().mAutoWorking)
					{
						//業務設定
						country.mPlayerAction.setCitizenPosition(city);
					}
				}
				//自動司令オプションの制御
				if (GameActivityData.getInstance().mAutoMilitary)
				{
					//ユニット行動設定
					country.mPlayerAction.setUnitOperation();
				}
			}

			//セーブファイル作成
			SaveData saveData = new SaveData();
			// A save file is written at the start of each player turn, before any player input,
			// using the argument 0.
			saveData.createFile(0);

			// A player with no cities has no capital, so the player's turn is skipped and play
			// moves to the next country.
			if (!GameActivityData.getInstance().getCurrentCountry().getCityList().isEmpty())
			{
				/*ターンの開始時点でカメラの座標を設定する*/
				City capitalCity = GameActivityData.getInstance().getCurrentCountry().getCapitalCity();
				// The capital's mCityID serves as the tile number for centring the camera.
				int tileNo = capitalCity.mCityID;
				GameActivityData.getInstance().setCenterPosition(tileNo);

				//次画面シーン
				Scene sceneNext = new StrategyMapScene();

				//施政シーンを作成する
				Scene sceneTactics = new TacticsMapScene();

				//クラウドシーンを作成する
				Scene sceneClouds = new CloudMapScene();

				//都市選択シーンを作成する
				Scene scene = new SelectTacticsCityScene(capitalCity);

				//クラウドシーンに都市選択シーンを設定する
				sceneClouds.setChildScene(scene);

				//施政シーンにクラウドシーンを設定する
				sceneTactics.setChildScene(sceneClouds);

				//次シーンに施政シーンを設定する
				sceneNext.setChildScene(sceneTactics);

				//シーンの設定
				ResourceAccessService.getInstance().getmEngine().setNextScene(sceneNext);
			}
			else
			{
				endActivity();
			}
		}
	}

	@Override
	public void endActivity()
	{
		//次の国の設定をする
		GameActivityData.getInstance().mCurrentPlayerIndex++;

		//最後の国まで行ってない場合続ける
		if (GameActivityData.getInstance().mCurrentPlayerIndex < GameActivityData.getInstance().getCountryList().size())
		{
			// Enemy countries call endActivity from startActivity, so each run of consecutive
			// enemies adds to the call stack.
			startActivity();

		}
		//全ての国の内政が終わった場合は次へ移る
		else
		{
			// The index is reset so the phases that follow begin again with the first country.
			GameActivityData.getInstance().mCurrentPlayerIndex = 0;
			SimulationActivity simulation = new SimulationActivity();
			simulation.startActivity();
		}
	}

}
