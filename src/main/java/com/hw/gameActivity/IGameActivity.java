package com.hw.gameActivity;

/**
 *ゲームイベントインターフェース
 */
public interface IGameActivity
{
	/**
	 *　各イベント実行
	 */
	void startActivity();

	/**
	 *　各イベントの終了処理を実行するメソッド
	 */
	void endActivity();
}
