package com.brideza.util.call;

/**
 * 引数付きで呼び出される処理。
 *
 * @param <T>
 */
public interface ParameterCallable<T> {
	/**
	 * Called with one argument, whose meaning each implementation defines.
	 */
	public abstract void call(T arg);
}
