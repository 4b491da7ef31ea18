/*
 * Launches the game window: it builds engine options, hands them to BaseActivity.onCreate, and
 * then makes the start menu scene the engine's current scene. The title depends on
 * GameSystemData's LIMITED_MODE flag, and the window is always 1024 by 768.
 */
package com.hw.activity.start;

import com.hw.gameData.system.GameSystemData;
import com.hw.scene.start.GameStartMenuScene;
import com.brideza.engine.option.EngineOption;
import com.brideza.ui.ResourceAccessService;
import com.brideza.ui.activity.BaseActivity;

public class StartActivity {
	public static void main(String args[]) {
		new StartActivity();
	}
	public StartActivity() {
		//基本設定
		EngineOption option = new EngineOption();
		// Only the window name differs between the two branches. The limited flag picks the
		// trial-edition title.
		if (GameSystemData.getInstance().LIMITED_MODE) {
			option.windowName = "ＨＩＳＴＯＲＩＡ　～ 体験版 ～";
		} else {
			option.windowName = "ＨＩＳＴＯＲＩＡ";
		}
		option.windowWidth = 1024;
		option.windowHeight = 768;

		//Baseクラスを構築
		BaseActivity baseActivity = new BaseActivity();
		baseActivity.onCreate(option);
		
		//スタートシーン
		GameStartMenuScene nextScene = new GameStartMenuScene();
		// This runs after onCreate has returned, and it replaces the engine's scene field directly
		// with the start menu scene.
		ResourceAccessService.getInstance().getmEngine().mScene = nextScene;
	}
}
