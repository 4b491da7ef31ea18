/*
 * Turns TEST_MODE on, installs a TestScene directly as the engine's scene, and steps one frame at
 * a time until ClearGameScene. It then expects mTurnCount to be 16, the count after turn 15 has
 * ended.
 */
package test.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brideza.engine.TestEngine;
import com.hw.data.activedata.GameActivityData;
import com.hw.gameData.system.GameSystemData;
import com.hw.scene.end.ClearGameScene;

import org.junit.Test;

/** TestSceneStartActivity's computer-only game. */
public class TestSceneTest {

	@Test
	public void theComputerOnlyGameEndsOnTheRankingAfterTurnFifteen() throws Exception {
		GameSystemData.getInstance().TEST_MODE = true;
		TestEngine.get().mScene = new TestScene();
		// The 3000-frame bound stops the loop if the game never ends, and the assert after it then
		// fails.
		for (int i = 0; i < 3000 && !(TestEngine.scene() instanceof ClearGameScene); i++) {
			TestEngine.frames(1);
		}
		assertTrue(TestEngine.scene() instanceof ClearGameScene);
		assertEquals(16, GameActivityData.getInstance().mTurnCount);
	}
}
