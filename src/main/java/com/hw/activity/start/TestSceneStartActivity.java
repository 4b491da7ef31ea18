/*
 * Alternative launcher that opens TestScene instead of the start menu. main sets TEST_MODE on the
 * shared GameSystemData before the launcher is constructed, so the flag is already set when the
 * options are built and onCreate runs. The window is 1024 by 950 and has a fixed title.
 */
package com.hw.activity.start;

import com.hw.gameData.system.GameSystemData;
import com.brideza.engine.option.EngineOption;
import com.brideza.ui.ResourceAccessService;
import com.brideza.ui.activity.BaseActivity;

import test.scene.TestScene;

public class TestSceneStartActivity {
	public static void main(String args[]) {
		GameSystemData.getInstance().TEST_MODE = true;
		new TestSceneStartActivity();
	}
	public TestSceneStartActivity() {
		//基本設定
		EngineOption option = new EngineOption();
		option.windowName = "ＨＩＳＴＯＲＩＡ　～ Limited Version ～";
		option.windowWidth = 1024;
		option.windowHeight = 950;

		//Baseクラスを構築
		BaseActivity baseActivity = new BaseActivity();
		baseActivity.onCreate(option);
		
		//スタートシーン
		TestScene nextScene = new TestScene();
		ResourceAccessService.getInstance().getmEngine().mScene = nextScene;
	}
}
