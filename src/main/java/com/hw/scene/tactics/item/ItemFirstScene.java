package com.hw.scene.tactics.item;

import com.hw.scene.start.FirstScene;

/**
 * 経済画面の初回チュートリアル用シーン.
 * Like FirstScene it draws nothing and passes on every mouse event; it only hosts the
 * AdventureScene. When that child ends, this overlay is closed instead of starting an activity.
 */
public class ItemFirstScene extends FirstScene {

	@Override
	public void childSceneEndEvent(Object obj) {
		// 親シーン（経済画面）に戻る
		getParentScene().setChildScene(null);
	}
}
