package com.hw.gameActivity;

import static org.junit.Assert.assertTrue;

import com.brideza.engine.TestEngine;
import com.brideza.entity.IEntity;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.Text;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.TextCircleButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.scene.start.GameStartMenuScene;
import com.hw.scene.tactics.SelectTacticsCityScene;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Test support: plays the first turn the way a player does, from the title to the tactics menu
 * of the new capital (ゲーム開始 → 開始 → カード → 王国カード → 使用する → 商売 → the computer
 * players' turns), and reads the texts on screen.
 */
public final class Play {

	private static Path sHome;

	private Play() {
	}

	/** A temporary user.home for this JVM: every player tactics turn writes the autosave there. */
	public static Path home() throws IOException {
		if (sHome == null) {
			sHome = Files.createTempDirectory("historia");
			System.setProperty("user.home", sHome.toString());
		}
		return sHome;
	}

	/**
	 * A new game from the title (ゲーム開始 → 開始) up to the player's first board turn, with
	 * user.home in a temporary directory. The game data is cleared first, as the end screens do
	 * before they return to the title.
	 */
	public static GameActivityData newGame() throws InterruptedException, IOException {
		home();
		GameActivityData.getInstance().clearGameData();
		TestEngine.get().mScene = new GameStartMenuScene();
		TestEngine.frames(1);
		TestEngine.click(512, 460); // ゲーム開始
		TestEngine.click(700, 375); // 開始
		TestEngine.frames(1);
		return GameActivityData.getInstance();
	}

	/** From the title to the capital's tactics menu of turn 1 (see newGame). */
	public static void toFirstTactics() throws InterruptedException, IOException {
		newGame();
		TestEngine.click(90, 103); // カード
		TestEngine.click(290, 224); // 王国カード
		TestEngine.click(825, 418); // 使用する
		TestEngine.click(500, 650); // 王国を建国しました
		TestEngine.click(140, 345); // 商売
		untilTop(SelectTacticsCityScene.class);
	}

	/**
	 * The first rival's capital. A rival that did not found its kingdom on its first turn founds
	 * it on a free square, as the kingdom card does.
	 */
	public static City rivalCapital() {
		GameActivityData data = GameActivityData.getInstance();
		Country rival = data.getCountryList().get(1);
		for (int cell = 0; rival.getCapitalCity() == null; cell++) {
			if (data.getWriteSugorokuCell(cell)) {
				rival.addCapitalCity(cell);
			}
		}
		return rival.getCapitalCity();
	}

	/** Clicks the message area until the deepest scene is of the given class. */
	public static Scene untilTop(Class<?> pClass) throws InterruptedException {
		for (int i = 0; i < 400 && !pClass.isInstance(TestEngine.top()); i++) {
			TestEngine.click(500, 650);
			TestEngine.frames(2);
		}
		assertTrue("reached " + pClass.getSimpleName() + ", not " + TestEngine.top(), pClass.isInstance(TestEngine.top()));
		return TestEngine.top();
	}

	/** Runs frames until a visible text contains pText; whether it came. */
	public static boolean waitFor(String pText) throws InterruptedException {
		for (int i = 0; i < 600 && !shows(pText); i++) {
			TestEngine.frames(1);
		}
		return shows(pText);
	}

	/** Whether a visible text of the shown scenes contains pText. */
	public static boolean shows(String pText) {
		for (Scene scene = TestEngine.scene(); scene != null; scene = scene.getChildScene()) {
			if (shows(scene, pText)) {
				return true;
			}
		}
		return false;
	}

	private static boolean shows(IEntity pEntity, String pText) {
		if (!pEntity.isVisible()) {
			return false;
		}
		CharSequence text = pEntity instanceof Text ? ((Text) pEntity).getText()
				: pEntity instanceof TextLabel ? ((TextLabel) pEntity).getText()
				: pEntity instanceof TextCircleButton ? ((TextCircleButton) pEntity).getText() : null;
		if (text != null && text.toString().contains(pText)) {
			return true;
		}
		if (pEntity.getChildren() != null) {
			for (IEntity child : pEntity.getChildren()) {
				if (shows(child, pText)) {
					return true;
				}
			}
		}
		return false;
	}
}
