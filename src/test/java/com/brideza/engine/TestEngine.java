package com.brideza.engine;

import com.brideza.engine.option.EngineOption;
import com.brideza.entity.scene.Scene;
import com.brideza.input.MouseInput;
import com.brideza.input.OnMouseEvent;
import com.brideza.ui.ResourceAccessService;

import java.lang.reflect.Field;

/**
 * Test support: the window and Graphics that scenes and widgets measure text with, without the
 * game-loop thread. A test plays the loop itself: frames() updates, draws and switches scenes as
 * the loop does, and click() queues nothing but dispatches at once, as the loop would.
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
			// Engine.eventQueClear (dice, card menu) needs the mouse queue that startEngine makes.
			engine = withMouseInput(new Engine(option));
			ResourceAccessService.getInstance().setmEngine(engine);
		}
		return engine;
	}

	/** Gives an engine the mouse queue that startEngine would make, without the loop thread. */
	public static <E extends Engine> E withMouseInput(E engine) {
		try {
			Field input = Engine.class.getDeclaredField("mMouseInput");
			input.setAccessible(true);
			input.set(engine, new MouseInput(0, 0));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return engine;
	}

	/** Runs n turns of the game loop: scene switch, update, draw. */
	public static void frames(int n) throws InterruptedException {
		Engine engine = get();
		for (int i = 0; i < n; i++) {
			engine.nextScene();
			engine.onUpdateScene(0.02f);
			engine.onDrawFrame();
			engine.nextScene();
		}
	}

	/** The scene the engine shows, after any pending switch. */
	public static Scene scene() {
		get().nextScene();
		return get().mScene;
	}

	/** The deepest child of the shown scene: the one that gets updates. */
	public static Scene top() {
		Scene scene = scene();
		while (scene != null && scene.getChildScene() != null) {
			scene = scene.getChildScene();
		}
		return scene;
	}

	/** A left (button 1) or right (button 3) click at window coordinates, then one frame. */
	public static void click(int x, int y, int button) throws InterruptedException {
		scene().dispatchTouchEvent(new OnMouseEvent(OnMouseEvent.MOUSE_CLICK, x, y, 0, 1, button, 0));
		frames(1);
	}

	public static void click(int x, int y) throws InterruptedException {
		click(x, y, 1);
	}

	public static void move(int x, int y) throws InterruptedException {
		scene().dispatchTouchEvent(new OnMouseEvent(OnMouseEvent.MOUSE_MOVE, x, y, 0, 0, 0, 0));
		frames(1);
	}
}
