/*
 * Creates a fixed-size window centred on the default screen and runs a loop thread that advances
 * and draws the current scene. startEngine attaches mouse and key listeners, starts the thread,
 * then sets mRunning; until mRunning is true, each tick skips updating but a frame is still drawn.
 * Each loop pass does three things in order: it updates from the time elapsed since mLastTick,
 * draws into an off-screen image and copies that image to the window, then swaps in any pending
 * mNextScene. Subclasses override onUpdate to change how elapsed time is handed on.
 */
package com.brideza.engine;

import com.brideza.engine.option.EngineOption;
import com.brideza.entity.scene.Scene;
import com.brideza.input.KeyInput;
import com.brideza.input.MouseInput;
import com.brideza.ui.activity.BaseActivity;

import java.awt.Color;
import java.awt.DisplayMode;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class Engine {

	/** 窗口最外层 */
	private JFrame mWindow;
	
	/**
	 * Outer frame width: the requested client width plus the left and right insets, for example
	 * 800 + 8 + 8 = 816.
	 */
	private int mWindowWidth;
	
	private int mWindowHight;

	private BaseActivity mBaseActivity;

	/** 鼠标输入 */
	private MouseInput mMouseInput;

	/** 鍵盤輸入 */
	private KeyInput mKeyInput;

	/**
	 * Set by eventQueClear; the next dispatch pass clears the mouse queue once more instead of
	 * dispatching, then resets the flag.
	 */
	private boolean mEventClearFlag = false;

	/** 渲染输出 */
	private Graphics mGraphics;

	/** 渲染中 */
	private BufferedImage mBufferImage = null;

	/** 渲染带 */
	private Graphics2D mCanvas;

	/** 更新 */
	private final GameRoopThread mGameRoopThread;

	/**
	 * start, stop and isRunning lock on the engine, but onTickUpdate and exitGame read and write
	 * it without the lock.
	 */
	private boolean mRunning;

	/** 时间跟踪器 */
	private long mLastTick;

	private float mSecondsElapsedTotal;

	/** 当前场景 */
	public Scene mScene;

	/** 下一场景 */
	public Scene mNextScene = null;

	/**
	 * Rapid fire calls the mouse input's onUpdate once per mRapidFireSpeed seconds, counted down
	 * by mRapidFireCounter; at 0.5 s and about 0.016 s per tick, that is roughly every 31 ticks.
	 */
	private boolean mRapidFireFlag = false;

	private float mRapidFireSpeed = 0.5f;

	private float mRapidFireCounter = mRapidFireSpeed;

	/**
	 * The frame is made visible before its insets are read, so the insets are known when the outer
	 * size is computed.
	 */
	public Engine(EngineOption option) {
		mWindow = new JFrame(option.windowName);
		mWindow.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		mWindow.setResizable(false);
		mWindow.setBackground(Color.white);
		mWindow.setVisible(true);
		// 获取显示器
		GraphicsEnvironment env = GraphicsEnvironment
				.getLocalGraphicsEnvironment();
		// 获取当前显示模式
		DisplayMode displayMode = env.getDefaultScreenDevice()
				.getDisplayMode();
		int displayWidth = displayMode.getWidth();
		int displayHeight = displayMode.getHeight();
		// 获取窗口边界
		Insets in = mWindow.getInsets();
		mWindowWidth = option.windowWidth + in.left + in.right;
		mWindowHight = option.windowHeight + in.top + in.bottom;
		// 设置当前窗口外观样式
		try {
			// If this look and feel cannot be loaded, the stack trace is printed and the default
			// look stays.
			UIManager.setLookAndFeel(
					"com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			SwingUtilities.updateComponentTreeUI(mWindow);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Centres the frame: on a 1920-wide display with an 816-wide frame, x = 960 - 408 = 552.
		mWindow.setBounds(displayWidth / 2 - mWindowWidth / 2,
				displayHeight / 2 - mWindowHight / 2, mWindowWidth,
				mWindowHight);
		// The window Graphics is taken once and reused every frame; translating by the insets
		// makes (0,0) the top-left of the client area.
		mGraphics = mWindow.getGraphics();

		// 窗口边框的宽度
		Insets mInsets = mWindow.getInsets();
		mGraphics.translate(mInsets.left, mInsets.top);
		// The buffer covers the whole frame, borders included, and has an alpha channel.
		mBufferImage = new BufferedImage(mWindow.getWidth(), mWindow.getHeight(),
				BufferedImage.TYPE_4BYTE_ABGR);

		// The thread is only created here; startEngine starts it.
		mGameRoopThread = new GameRoopThread();
		mGameRoopThread.setEngine(this);
	}

	/**
	 * The mouse input gets the inset offsets, presumably to turn frame coordinates into client
	 * coordinates. The thread starts before start() sets mRunning, so the first passes only draw.
	 */
	public void startEngine(BaseActivity baseActivity) {
		setBaseActivity(baseActivity);
		// 初始化鼠标输入
		mMouseInput = new MouseInput(mWindow.getInsets().left,
				mWindow.getInsets().top);
		mWindow.addMouseListener(mMouseInput);
		mWindow.addMouseMotionListener(mMouseInput);
		mWindow.addMouseWheelListener(mMouseInput);

		// 初始化鍵盤輸入
		mKeyInput = new KeyInput();
		mWindow.addKeyListener(mKeyInput);

		// 開啟渲染線程
		startUpdateThread();

		// 主線程啟動
		start();
	}

	/**
	 * Thread.start throws on a second call, so startEngine can run only once per engine.
	 */
	private void startUpdateThread() throws IllegalThreadStateException {
		mGameRoopThread.start();
	}

	/**
	 * 设置场景集管理器
	 * 
	 * @param baseActivity
	 */
	private void setBaseActivity(BaseActivity baseActivity) {
		this.mBaseActivity = baseActivity;
	}

	public synchronized boolean isRunning() {
		return mRunning;
	}

	/**
	 * Resets mLastTick so the first elapsed time is measured from now, not from construction.
	 */
	public synchronized void start() {
		if (!mRunning) {
			mLastTick = System.nanoTime();
			mRunning = true;
		}
	}

	public synchronized void stop() {
		if (mRunning) {
			mRunning = false;
		}
	}

	public int getWindowWidth() {
		return mWindowWidth;
	}

	public int getWindowHight() {
		return mWindowHight;
	}

	public Graphics getGraphics() {
		return mGraphics;
	}

	public void startRapidFire() {
		mRapidFireFlag = true;
	}

	public void stopRapidFire() {
		mRapidFireFlag = false;
	}

	public boolean isRapidFire() {
		return mRapidFireFlag;
	}

	/**
	 * Resets the counter as well, so the next trigger is a full new period away.
	 */
	public void setRapidFireSpeed(float pSpeed) {
		mRapidFireCounter = mRapidFireSpeed = pSpeed;
	}

	public void exitGame() {
		mRunning = false;
		mWindow.dispose();
		System.exit(0);
	}

	/**
	 * The swap happens only at the end of a loop pass, in nextScene, so the current frame finishes
	 * with the old scene.
	 */
	public void setNextScene(Scene pScene) {
		mNextScene = pScene;
	}

	/**
	 * Clears now and again at the next dispatch pass, so events queued in between are dropped too.
	 */
	public void eventQueClear() {
		mMouseInput.clear();
		mEventClearFlag = true;
	}

	private void onTickUpdate() throws InterruptedException {
		if (!mRunning) {
			return;
		}

		// Nanoseconds since the last consumed time. onUpdate advances mLastTick by what it uses,
		// so any unused remainder is counted again next tick.
		final long secondsElapsed = System.nanoTime() - mLastTick;
		onUpdate(secondsElapsed);
		// The fixed 16 ms sleep caps the loop at about 60 passes a second, plus the cost of the
		// work.
		Thread.sleep(16);
	}

	protected void onUpdate(final long pNanosecondsElapsed) throws InterruptedException {
		// Converts nanoseconds to seconds, for example 16,000,000 ns to 0.016 s. The order is
		// fixed: rapid fire, then queued events, then the scene.
		final float pSecondsElapsed = pNanosecondsElapsed * 1e-09f;
		mLastTick += pNanosecondsElapsed;
		if (mRapidFireFlag) {
			mRapidFireCounter -= pSecondsElapsed;
			if (mRapidFireCounter < 0) {
				mRapidFireCounter = mRapidFireSpeed;
				mMouseInput.onUpdate(pSecondsElapsed);
			}
		}
		onUpdateEvent(pSecondsElapsed);
		onUpdateScene(pSecondsElapsed);
	}

	/**
	 * 事件消息调度处理
	 * 
	 * @param pSecondsElapsed
	 */
	private void onUpdateEvent(float pSecondsElapsed) {
		// Drains the mouse queue. With no scene, events are polled and thrown away; with the clear
		// flag set, the queue is cleared and the loop checks it again.
		if (!((mMouseInput.quere.isEmpty()))) {
			while (!mMouseInput.quere.isEmpty()) {
				if (mScene != null) {
					if (mEventClearFlag) {
						mMouseInput.clear();
						mEventClearFlag = false;
					} else {
						mScene.dispatchTouchEvent(mMouseInput.quere.poll());
					}
				} else {
					mMouseInput.quere.poll();
				}
			}
		}
	}

	protected void onUpdateScene(final float pSecondsElapsed) {
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	protected void onDrawFrame() throws InterruptedException {
		// A new Graphics2D is created each frame and disposed after drawing; the background is
		// black and the default colour white.
		mCanvas = mBufferImage.createGraphics();
		mCanvas.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		mCanvas.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		mCanvas.setColor(Color.black);
		mCanvas.fillRect(0, 0, mBufferImage.getWidth(), mBufferImage.getHeight());
		mCanvas.setColor(Color.white);
		/* 当前场景不为空时 */
		onDrawScene(mCanvas);
		mCanvas.dispose();
		mGraphics.drawImage(mBufferImage, 0, 0, mWindow);
	}

	protected void onDrawScene(Graphics2D pCanvas) {
		if (mScene != null)
			mScene.onDraw(pCanvas);
	}

	/**
	 * 刷新进入下一场景
	 */
	protected void nextScene() {
		// Replaces the scene only when one is pending, then clears the pending slot so the swap
		// happens once.
		if (mNextScene != null) {
			mScene = mNextScene;
			mNextScene = null;
		}
	}

	/**
	 * Loop thread. Its engine must be set before start, which the Engine constructor does.
	 */
	private static class GameRoopThread extends Thread {
		private Engine mEngine;

		public GameRoopThread() {
			super(GameRoopThread.class.getSimpleName());
		}

		public void setEngine(Engine pEngine) {
			this.mEngine = pEngine;
		}

		@Override
		public void run() {
			this.setPriority(Thread.MAX_PRIORITY);
			try {
				// Runs until the 16 ms sleep is interrupted; it then restores the interrupt flag
				// and ends the thread.
				while (true) {
					mEngine.onTickUpdate();
					mEngine.onDrawFrame();
					// 每次循環后刷新场景
					mEngine.nextScene();
				}
			} catch (final InterruptedException e) {
				this.interrupt();
				return;
			}
		}
	}

}
