/*
 * Checks engine entities without a game loop: how Text splits lines in each wrap mode, how
 * sortChildren orders children by z-index, where aligned SimpleText sits after its text changes,
 * and how often FixedStepEngine calls onUpdateScene. The engine is created once before the tests
 * because text widgets measure their text with its window graphics.
 */
package com.brideza.entity;

import static org.junit.Assert.assertEquals;

import com.brideza.engine.FixedStepEngine;
import com.brideza.engine.TestEngine;
import com.brideza.engine.option.EngineOption;
import com.brideza.entity.primitiv.Rectangle;
import com.brideza.entity.text.AutoWrap;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.entity.text.SimpleText;
import com.brideza.entity.text.Text;
import com.brideza.entity.text.TextOptions;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class EngineEntityTest {

	@BeforeClass
	public static void engine() {
		TestEngine.get();
	}

	/**
	 * The timeout makes a wrap loop that never ends fail the test instead of hanging it.
	 */
	@Test(timeout = 10000)
	public void textSplitsLinesByItsWrapMode() {
		// 既定: 改行でのみ分ける
		Text plain = new Text(0, 0, 16, "一行目\n二行目", new TextOptions());
		assertEquals(Arrays.asList("一行目", "二行目"), plain.getLines());

		// 文字単位: 幅に収まる文字数ごとに分け、どの行も幅を超えない
		Text letters = new Text(0, 0, 16, "あいうえおかきくけこ",
				new TextOptions(AutoWrap.LETTERS, 50, HorizontalAlign.LEFT));
		assertEquals("あいうえおかきくけこ", String.join("", letters.getLines()));
		assertEquals(true, letters.getLines().size() > 1);
		for (Integer width : letters.getLineWidths()) {
			assertEquals(true, width < 50);
		}
		// The alignment width is the wrap width given in TextOptions, not the width of the widest
		// line.
		assertEquals(50f, letters.getLineAlignmentWidth(), 0f);
		// 1文字より狭い幅でも1文字ずつ並べて終わる
		Text narrow = new Text(0, 0, 16, "あい", new TextOptions(AutoWrap.LETTERS, 1, HorizontalAlign.LEFT));
		assertEquals(Arrays.asList("あ", "い"), narrow.getLines());

		// 単語単位: 幅を超える前の空白で分ける
		Text words = new Text(0, 0, 16, "apple pie", new TextOptions(AutoWrap.WORDS, 1, HorizontalAlign.LEFT));
		// Width 1 is narrower than either word, yet each word stays whole on its own line rather
		// than being split into letters.
		assertEquals(Arrays.asList("apple", "pie"), words.getLines());
	}

	@Test
	public void childrenAreSortedByZIndexKeepingAttachOrder() {
		Rectangle parent = new Rectangle(0, 0, 10, 10);
		Rectangle a = new Rectangle(0, 0, 1, 1);
		Rectangle b = new Rectangle(0, 0, 1, 1);
		Rectangle c = new Rectangle(0, 0, 1, 1);
		Rectangle d = new Rectangle(0, 0, 1, 1);
		a.setZIndex(1);
		b.setZIndex(-1);
		c.setZIndex(1);
		d.setZIndex(0);
		parent.attachChild(a);
		parent.attachChild(b);
		parent.attachChild(c);
		parent.attachChild(d);
		parent.sortChildren();
		// Ascending z-index gives b (-1), d (0), then a and c (both 1); a comes before c because
		// it was attached first.
		assertEquals(Arrays.asList(b, d, a, c), parent.getChildren());
	}

	@Test
	public void alignedSimpleTextStaysInItsBox() {
		// 枠つき中央寄せ: 枠は動かず、文字を変えてもずれない
		SimpleText boxed = new SimpleText(100, 0, 200, 30, 16, "都市");
		boxed.setText("ダリアハン");
		assertEquals(100f, boxed.getX(), 0f);
		// 枠なし中央寄せ: 指定位置が文字の中心になり、短い文字に変えてもずれない
		SimpleText point = new SimpleText(100, 0, 16, "ダリアハン", HorizontalAlign.CENTER);
		point.setText("都市");
		// Left edge plus half the width is the centre, which must stay at 100.
		assertEquals(100f, point.getX() + point.getWidth() / 2, 0.01f);
	}

	@Test
	public void fixedStepEngineCountsEachNanosecondOnce() throws InterruptedException {
		final int[] steps = { 0 };
		EngineOption option = new EngineOption();
		option.windowWidth = 100;
		option.windowHeight = 100;
		// Overriding onUpdateScene counts steps instead of updating a scene, and withMouseInput
		// supplies the mouse queue the engine otherwise gets from startEngine.
		FixedStepEngine engine = TestEngine.withMouseInput(new FixedStepEngine(option, 10) {
			@Override
			protected void onUpdateScene(float pSecondsElapsed) {
				steps[0]++;
			}
		});
		// ループは最後の1ステップの終わりから測るので、使われなかった時間は次の呼び出しに含まれる
		engine.onUpdate(50000000L);
		engine.onUpdate(100000000L);
		engine.onUpdate(50000000L);
		assertEquals(1, steps[0]);
	}
}
