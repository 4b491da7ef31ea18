package com.brideza.util.call;

/**
 * コールバックインターフェース
 *
 * @param <T>
 */
public interface Callback<T> {
	/**
	 * コールバック時の処理
	 *
	 * @param paramT
	 */
	public void onCallback(T paramT);
}
