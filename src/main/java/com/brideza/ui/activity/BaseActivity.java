/*
 * Builds a frame-limited engine from the given options, publishes it through the
 * ResourceAccessService singleton, and only then starts it with this activity, so the engine is
 * reachable once running.
 */
package com.brideza.ui.activity;

import com.brideza.engine.Engine;
import com.brideza.engine.LimitedFPSEngine;
import com.brideza.engine.option.EngineOption;
import com.brideza.ui.ResourceAccessService;

/**
 * アクティビティクラス
 *
 *
 */
public class BaseActivity {

	public Engine mEngine;


	public void onCreate(final EngineOption engineOption) {

		this.mEngine = this.onCreateEngine(engineOption);

		// ResourceAccessServiceにエンジンのインスタンスをセットする。
		ResourceAccessService.getInstance().setmEngine(this.mEngine);
		this.mEngine.startEngine(this);
	}

	private Engine onCreateEngine(final EngineOption engineOption) {
		return new LimitedFPSEngine(engineOption, 50);
	}

}
