package com.hw.scene.sugoroku.card;

import com.hw.gameData.dto.Card;

/************************************************************
 * Title     : MoveCardExecScene.java
 * Description : 移動コントロールカード実行用シーン（プレイヤー用）
 * EnemyMoveCardExecScene already does everything for the current country, so this is the same
 * scene under the name CardScene uses.
 ************************************************************/
public class MoveCardExecScene extends EnemyMoveCardExecScene {

	/**
	 * コンストラクタ
	 * @param card 使用するカード
	 */
	public MoveCardExecScene(Card card) {
		super(card);
	}
}
