package com.brideza.engine;

import com.brideza.engine.option.EngineOption;
import com.brideza.ui.ResourceAccessService;

/**
 * Test support: the window and Graphics that scenes and widgets measure text with, without the
 * game-loop thread, so a test drives updates and events itself.
 */
public final class TestEngine {

	private TestEngine() {
	}

	public static Engine get() {
		Engine engine = ResourceAccessService.getInstance().getmEngine();
		if (engine == null) {
			EngineOption option = new EngineOption();
			option.windowName = "test";
			option.windowWidth = 1024;
			option.windowHeight = 768;
			engine = new Engine(option);
			ResourceAccessService.getInstance().setmEngine(engine);
		}
		return engine;
	}
}
