/*
 * Eagerly created singleton holding one shared Engine reference; getmEngine returns null until
 * setmEngine is called, which BaseActivity.onCreate does before starting the engine.
 */
package com.brideza.ui;

import com.brideza.engine.Engine;

/**
 * 各種リソースアクセス機能を提供。
 *
 *
 */
public class ResourceAccessService {

	/**
	 * インスタンス
	 */
	private static final ResourceAccessService instance = new ResourceAccessService();

	/**
	 * エンジンのインスタンス
	 */
	private Engine mEngine;


	/**
	 * コンストラクタ
	 */
	private ResourceAccessService() {
	}

	/**
	 * インスタンス取得
	 *
	 * @return
	 */
	public static ResourceAccessService getInstance() {
		return instance;
	}

	/**
	 * エンジンを返す
	 *
	 * @return
	 */
	public Engine getmEngine() {
		return mEngine;
	}

	/**
	 * エンジンをセットする
	 *
	 * @param mEngine
	 */
	public void setmEngine(Engine mEngine) {
		this.mEngine = mEngine;
	}

}
