/*
 * Runs the sugoroku phase one country at a time, using mCurrentPlayerIndex in GameActivityData as
 * the cursor. startActivity prepares the current country's cities. For a player it then queues a
 * selection scene. For an enemy it either queues an automatic enemy scene or, while the enemy is
 * blocked, goes straight to endActivity. endActivity counts down the block, advances the index,
 * and either starts the next country or resets the index and hands over to TacticsActivity.
 */
package com.hw.gameActivity;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.scene.map.CloudMapScene;
import com.hw.scene.map.StrategyMapScene;
import com.hw.scene.map.SugorokuMapScene;
import com.hw.scene.sugoroku.EnemySugorokuScene;
import com.hw.scene.sugoroku.SelectSugorokuScene;
import com.brideza.entity.scene.Scene;
import com.brideza.ui.ResourceAccessService;

/**
 *各国のすごろくフェーズを実行するクラス
 */
public class SugorokuActivity implements IGameActivity
{

	@Override
	public void startActivity()
	{
		Country country = GameActivityData.getInstance().getCurrentCountry();
		for (City city : country.getCityList())
		{
			//各都市の業務処理の前処理を行う
			city.simulationCity.firstSimulation();
		}

		Scene scene = null;

		//プレイヤーの場合はセレクトシーンに遷移する
		if (country.isPlayer())
		{
			//次画面シーン
			Scene sceneNext = new StrategyMapScene();

			//マップシーンの作成
			Scene mapScene = new SugorokuMapScene();

			//すごろくシーンの作成
			scene = new SelectSugorokuScene();

			//マップスクロールシーンにすごろくシーンを設定する
			mapScene.setChildScene(scene);
			sceneNext.setChildScene(mapScene);

			//シーンの設定
			ResourceAccessService.getInstance().getmEngine().setNextScene(sceneNext);

		}
		//エネミーの場合は自動実行に遷移する
		else
		{
			//ブロック期間の場合は処理を実行しないで次の国にいく
			if (country.DaoFactory().isBlockHibernation() == true)
			{
				// A blocked enemy skips its scene entirely. endActivity calls startActivity again,
				// so consecutive blocked countries nest these calls.
				endActivity();
			}
			else
			{
				//次画面シーン
				Scene sceneNext = new StrategyMapScene();

				//クラウドシーンを作成する
				Scene sceneClouds = new CloudMapScene();

				//マップシーンの作成
				Scene mapScene = new SugorokuMapScene();

				//すごろくシーンの作成
				scene = new EnemySugorokuScene(country);

				//マップスクロールシーンにすごろくシーンを設定する
				mapScene.setChildScene(scene);

				//クラウドシーンにマップスクロールシーンを設定する
				sceneClouds.setChildScene(mapScene);

				//次シーンにクラウドシーンを設定する
				sceneNext.setChildScene(sceneClouds);

				//シーンの設定
				ResourceAccessService.getInstance().getmEngine().setNextScene(sceneNext);
			}

		}
	}

	@Override
	public void endActivity()
	{
		// The block countdown runs for every country that reaches endActivity, players included.
		Country country = GameActivityData.getInstance().getCurrentCountry();

		//ブロック期間を経過させる
		country.DaoFactory().decrementBlock();

		//次の国の設定をする
		GameActivityData.getInstance().mCurrentPlayerIndex++;

		//最後の国まで行ってない場合続ける
		if (GameActivityData.getInstance().mCurrentPlayerIndex < GameActivityData.getInstance().getCountryList().size())
		{
			// With 3 countries, finishing index 1 gives 2, which is below 3, so play continues.
			// Finishing index 2 gives 3, which ends the phase.
			startActivity();

		}
		//全ての国のすごろくが終わった場合は次へ移る
		else
		{
			// The index is reset before tactics starts, because TacticsActivity reads the current
			// country through it.
			GameActivityData.getInstance().mCurrentPlayerIndex = 0;
			TacticsActivity tactics = new TacticsActivity();
			tactics.startActivity();
		}
	}

}
