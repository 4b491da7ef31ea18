/*
 * Both tests start on turn 1 and open システム. The first raises the tens digit of the clear turn and
 * confirms, and mClearTurn stays at 15 as the trial notice says. The second sets both Ａｕｔｏ
 * settings to manual, checks the two flags at once, then leaves the screen with the button 3 click
 * that Tactics.rightClick also uses.
 */
package com.hw.scene.tactics.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brideza.engine.TestEngine;
import com.hw.data.activedata.GameActivityData;
import com.hw.gameActivity.Play;

import org.junit.Test;

/** システム → クリアターン変更 and Ａｕｔｏ設定. */
public class SystemJobsTest {

	@Test
	public void theTrialVersionKeepsTheClearTurnAtFifteen() throws Exception {
		Play.toFirstTactics();
		TestEngine.click(80, 546); // システム
		TestEngine.click(140, 206); // クリアターン変更
		assertTrue(TestEngine.top() instanceof TurnChangeScene);
		assertTrue(Play.shows("体験版ですので１５ターンで終了します"));
		TestEngine.click(560, 230); // 十の位 ▲
		TestEngine.click(700, 375); // 決定
		assertTrue(TestEngine.top() instanceof SelectSystemScene);
		assertEquals(15, GameActivityData.getInstance().mClearTurn);
	}

	@Test
	public void autoSettingsTurnOffAutoWorkAndAutoCommand() throws Exception {
		Play.toFirstTactics();
		TestEngine.click(80, 546); // システム
		TestEngine.click(140, 286); // Ａｕｔｏ設定
		TestEngine.click(650, 206); // 市民の労働配置：手動
		TestEngine.click(650, 406); // 軍団の行動：手動
		assertFalse(GameActivityData.getInstance().mAutoWorking);
		assertFalse(GameActivityData.getInstance().mAutoMilitary);
		// Button 3 is the same click Tactics.rightClick sends; it leaves Ａｕｔｏ設定 and returns to
		// SelectSystemScene.
		TestEngine.click(500, 650, 3);
		assertTrue(TestEngine.top() instanceof SelectSystemScene);
	}
}
