package com.brideza.ui.activity;

/**
 * Game-specific action hook. The boolean return is the processing result.
 */
public interface IGameActivity {
	/**
	 * アクション処理
	 *
	 * @return 処理結果
	 */
	public boolean action();
}
