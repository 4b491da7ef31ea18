/*
 * Runs the city simulation for every country and then closes the turn. startActivity takes each
 * city through clearing its sales, work, status offsets, sales and the execution phase, then
 * queues a nested scene stack on the engine. endActivity resets the per-turn scene flags,
 * reinitialises each country and its military and advances the turn count. It then either shows
 * the clear scene or starts the sugoroku phase of the next round. All shared state lives in the
 * GameActivityData singleton.
 */
package com.hw.gameActivity;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.que.CitySimulationQue;
import com.hw.gameData.system.GameSystemData;
import com.hw.logic.init.InitTurnCountry;
import com.hw.logic.init.InitTurnMilitary;
import com.hw.scene.end.ClearGameScene;
import com.hw.scene.map.CloudMapScene;
import com.hw.scene.map.SimulationMapScene;
import com.hw.scene.map.StrategyMapScene;
import com.hw.scene.simulation.SimulationExecScene;
import com.brideza.entity.scene.Scene;
import com.brideza.ui.ResourceAccessService;

/**
 *各陣営の都市の計算を実行するクラス
 */
public class SimulationActivity implements IGameActivity
{

	@Override
	public void startActivity()
	{
		for (Country country : GameActivityData.getInstance().getCountryList())
		{
			// The four simulation calls run in this order for each city before the next city
			// starts. The sales list is emptied first so that salesSimulation starts from nothing
			// each turn.
			for (City city : country.getCityList())
			{
				//都市の売り上げリストをクリアする
				city.mSalesItem.clear();

				//各都市の業務シミュレーション処理を行う
				city.simulationCity.workSimulation();

				//各都市ステータス差分計算
				city.simulationCity.changeOffsetSimulation();

				//各都市の売上処理を計算する
				city.simulationCity.salesSimulation();

				//各都市フェーズ実行
				city.simulationCity.execSimulation();
			}
		}

		// Each setChildScene call nests the later scene inside the earlier one, giving strategy
		// map, simulation map, clouds, then simulation exec. Only the outermost scene is handed to
		// the engine.
		Scene nextScene = new StrategyMapScene();
		Scene simulationMapScene = new SimulationMapScene();
		Scene sceneClouds = new CloudMapScene();
		Scene simulationExecScene = new SimulationExecScene();
		sceneClouds.setChildScene(simulationExecScene);
		simulationMapScene.setChildScene(sceneClouds);
		nextScene.setChildScene(simulationMapScene);
		ResourceAccessService.getInstance().getmEngine().setNextScene(nextScene);
	}

	@Override
	public void endActivity()
	{
		GameActivityData.getInstance().mStartSceneFlag = false;
		GameActivityData.getInstance().mStartSceneFlag = false;
		GameActivityData.getInstance().mStrategySceneFlag = false;
		GameActivityData.getInstance().mTechSceneFlag = false;
		GameActivityData.getInstance().mCityWorkSceneFlag = false;
		GameActivityData.getInstance().mMilitarySceneFlag = false;

		// Setting the index back to 0 makes the next sugoroku phase begin with the first country
		// in the list.
		GameActivityData.getInstance().mCurrentPlayerIndex = 0;

		//初期化処理
		for (Country country : GameActivityData.getInstance().getCountryList())
		{
			//ターン処理用国初期化
			new InitTurnCountry().initTurnCountry(country);

			//ターン処理用部隊初期化
			new InitTurnMilitary().initTurnMilitary(country);
			
			//順序処理キューをクリアする
			CitySimulationQue.getInstance().mSimulationQue.clear();
		}

		//ゲームステージ判定
		GameActivityData.getInstance().setGameStage();

		//ターン数増加
		GameActivityData.getInstance().mTurnCount++;

		// 制限プレイモード
		if (GameSystemData.getInstance().LIMITED_MODE)
		{
			// 制限ターン15で処理終了
			GameActivityData.getInstance().mClearTurn = 15;

			// 制限モードの場合はクリア画面
			if (GameActivityData.getInstance().mTurnCount > 15 || GameActivityData.getInstance().mTurnCount < 0)
			{
				// 制限モードの場合のクリア画面
				ClearGameScene sceneNext = new ClearGameScene();
				// In limited mode, a turn count above 15 or below 0 ends the game. For example,
				// incrementing from 15 to 16 lands here. The return skips the normal clear check
				// and the sugoroku start.
				ResourceAccessService.getInstance().getmEngine().mScene = sceneNext;

				return;
			}
		}

		//クリア時点判定
		if (GameActivityData.getInstance().mTurnCount > GameActivityData.getInstance().mClearTurn)
		{
			// The clear scene is assigned straight to mScene. For example, with mClearTurn at 20,
			// the turn that increments the count to 21 ends the game.
			ClearGameScene sceneNext = new ClearGameScene();
			ResourceAccessService.getInstance().getmEngine().mScene = sceneNext;

			return;
		}

		//テストモードでない場合
		if (!GameSystemData.getInstance().TEST_MODE)
		{
			//すごろくを実行する
			SugorokuActivity sugoroku = new SugorokuActivity();
			// In test mode nothing starts here, so no next phase is queued from this method.
			sugoroku.startActivity();
		}
	}

}
