package com.brideza.util;

/**
 * コレクション操作時のフィルター
 *
 * @param <T>
 */
public interface IMatcher<T> {

	/**
	 * マッチしたかどうかをチェックする。
	 *
	 * @param item
	 * @return マッチしたらtrue、そうでない場合false
	 */
	public boolean matches(T item);
}
