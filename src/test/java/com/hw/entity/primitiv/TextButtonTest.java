/*
 * Checks how a scene's touch dispatch reaches a TextButton inside a BoxFrame. A click hits only
 * within the button and arrives with coordinates local to the button. It turns into a move while
 * the button can't be selected, and is dropped while the frame is hidden. MenuScene records each
 * report as kind:text@x,y, and setup draws once because global positions come from drawing.
 */
package com.hw.entity.primitiv;

import static org.junit.Assert.assertEquals;

import com.brideza.engine.TestEngine;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class TextButtonTest {

	/** A scene that records what its buttons report, as the game's menu scenes do. */
	static class MenuScene extends Scene implements OnMouseListener {
		final List<String> mHeard = new ArrayList<String>();

		void record(String kind, IEntity entity, float x, float y) {
			// The cast holds because only TextButtons are registered with this scene.
			mHeard.add(kind + ":" + ((TextButton) entity).getText() + "@" + (int) x + "," + (int) y);
		}

		public boolean onMouseClick(IEntity e, OnMouseEvent ev, float x, float y) {
			record("click", e, x, y);
			return true;
		}

		public boolean onMouseMove(IEntity e, OnMouseEvent ev, float x, float y) {
			record("move", e, x, y);
			return true;
		}

		public boolean onMouseDragg(IEntity e, OnMouseEvent ev, float x, float y) {
			return false;
		}

		public boolean onMouseWheel(IEntity e, OnMouseEvent ev, float x, float y) {
			return false;
		}

		public boolean onMouseRelease(IEntity e, OnMouseEvent ev, float x, float y) {
			return false;
		}

		public boolean onTouchEvent(OnMouseEvent event) {
			return false;
		}

		public boolean onTouchReleasEvent(OnMouseEvent event) {
			return false;
		}

		protected void Update(float pSecondsElapsed) {
		}

		protected void draw(Graphics2D pCanvas) {
		}
	}

	private MenuScene mScene;
	private BoxFrame mFrame;
	private TextButton mYes;

	@Before
	public void scene() {
		TestEngine.get();
		mScene = new MenuScene();
		mFrame = new BoxFrame(100, 200, 150, 70);
		mYes = new TextButton(5, 5, 140, 25, "はい");
		mFrame.attachChild(mYes);
		mScene.attachChild(mFrame);
		// Tag 1 registers the button with the scene itself as listener, which is how its reports
		// reach mHeard.
		mScene.registerTouchArea(1, mYes, mScene);
		draw();
	}

	private void draw() {
		// 全体座標は描画で決まる
		mScene.onDraw(new BufferedImage(1024, 768, BufferedImage.TYPE_INT_ARGB).createGraphics());
	}

	private void click(int x, int y) {
		// A click event with button 1 (left), dispatched straight to the scene without an engine
		// frame.
		mScene.dispatchTouchEvent(new OnMouseEvent(OnMouseEvent.MOUSE_CLICK, x, y, 0, 1, 1, 0));
	}

	@Test
	public void clickReachesTheButtonOnlyInsideItAndWhileItCanBeSelected() {
		// Frame origin (100,200) plus button offset (5,5) puts (110,210) on the button's top-left
		// corner, reported as local 5,5. The point (300,300) lies outside the 150 by 70 frame and
		// is heard by nothing.
		click(110, 210);
		click(300, 300);
		assertEquals("[click:はい@5,5]", mScene.mHeard.toString());

		mScene.mHeard.clear();
		mYes.setSelectTextFlag(false);
		click(110, 210);
		// 選択できないボタンへのクリックはムーブ（ヒント表示）として届く
		assertEquals("[move:はい@5,5]", mScene.mHeard.toString());
	}

	@Test
	public void hidingTheFrameSilencesTheButtonsInside() {
		mFrame.setVisible(false);
		click(110, 210);
		assertEquals(0, mScene.mHeard.size());

		mFrame.setVisible(true);
		click(110, 210);
		assertEquals(1, mScene.mHeard.size());

		// 隠した後で箱に入れたボタンも、箱が見えるまで答えない
		mScene.mHeard.clear();
		mFrame.setVisible(false);
		TextButton no = new TextButton(5, 40, 140, 25, "いいえ");
		mFrame.attachChild(no);
		mScene.registerTouchArea(2, no, mScene);
		click(10, 45);
		assertEquals(0, mScene.mHeard.size());
	}
}
