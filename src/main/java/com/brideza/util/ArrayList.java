/*
 * Extends java.util.ArrayList with a random pick, a random removal and an in-place shuffle, each
 * using a fresh Random per call.
 */
package com.brideza.util;

import java.util.Random;

/**
 * ランダム操作を追加したリストクラス
 *
 *
 */
public class ArrayList<T> extends java.util.ArrayList<T>{
	private static final long serialVersionUID = 6862644633259237476L;

	/**
	 * ランダムにオブジェクトを取得する。
	 *
	 * @return
	 */
	public T getRandObject(){
		// An empty list returns null, which callers cannot tell apart from a stored null element.
		if (size() == 0){
			return null;
		}
		Random rand = new Random();
		Integer index = rand.nextInt(Integer.MAX_VALUE);
		// nextInt gives a non-negative value, so the modulo is always a valid index; e.g. 17 % 5 =
		// 2.
		int result = index.intValue() % size();
		return get(result);
	}

	/**
	 * ランダムにオブジェクトを取得し削除する。
	 *
	 * @return
	 */
	public T getRandDelet(){
		if (size() == 0){
			return null;
		}
		Random rand = new Random();
		Integer index = rand.nextInt(Integer.MAX_VALUE);
		int result = index.intValue() % size();
		return remove(result);
	}

	/**
	 * 要素をシャッフルする。
	 */
	public void shuffle(){
		if (size() == 0){
			return;
		}
		Random rand = new Random();
		ArrayList<T> temp = new ArrayList<T>();
		int count = this.size();
		for(int i = 0 ; i < count ; i++){
			// Removes a random remaining element into temp on each pass, then appends all back;
			// with size 3 picks come from 3, 2, then 1 items.
			temp.add(this.remove(rand.nextInt(this.size())));
		}
		this.addAll(temp);
	}
}
