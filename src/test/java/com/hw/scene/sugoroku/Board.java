package com.hw.scene.sugoroku;

import com.brideza.engine.TestEngine;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.Country;
import com.hw.gameActivity.Play;
import com.hw.gameActivity.SugorokuActivity;
import com.hw.gameData.system.GameSystemData;

import java.util.Random;

/**
 * Test support for the board jobs: a new game from the title (ゲーム開始 → 開始), the player's board
 * turn, and the menu positions of the board scenes.
 */
final class Board {

	static final int[] DICE = {90, 68}, CARD = {90, 103}, CONFIG = {90, 173};
	/** 使用する / 捨てる / キャンセル in CardScene, and 止まる / 戻る in SugorokuActionScene. */
	static final int[] USE = {825, 417}, DROP = {825, 452}, CANCEL = {825, 487};
	static final int[] STOP = {825, 467}, BACK = {825, 502};

	private Board() {
	}

	/** A new game from the title on a seeded generator; the player's first board turn is shown. */
	static GameActivityData newGame(long seed) throws Exception {
		GameSystemData.getInstance().rand = new Random(seed);
		return Play.newGame();
	}

	static Country player() {
		return GameActivityData.getInstance().getCountryList().get(0);
	}

	/** Starts the player's board turn again (SugorokuActivity with the player as current country). */
	static void playerTurn() throws InterruptedException {
		GameActivityData.getInstance().mCurrentPlayerIndex = 0;
		new SugorokuActivity().startActivity();
		TestEngine.frames(1);
	}

	/** The first board square with one of these chips. */
	static int cell(int... chips) {
		GameActivityData data = GameActivityData.getInstance();
		for (int i = 0; i < data.mSugorokuCells.size(); i++) {
			for (int chip : chips) {
				if (data.mSugorokuCells.get(i).mChipIndex == chip) {
					return i;
				}
			}
		}
		throw new AssertionError("no square with chip " + chips[0]);
	}

	/** The first square where a city may be founded. */
	static int freeCell() {
		GameActivityData data = GameActivityData.getInstance();
		for (int i = 0; i < data.mSugorokuCells.size(); i++) {
			if (data.mSugorokuCells.get(i).mChipIndex > 0 && data.getWriteSugorokuCell(i)) {
				return i;
			}
		}
		throw new AssertionError("no free square");
	}

	/** Puts the player's king on a square. */
	static void moveKing(int cell) {
		player().mSugorokuChar.setCharPositionCell(cell);
		GameActivityData.getInstance().setCenterPosition(cell);
	}

	/** The player's capital on the square the king stands on (what CityCardExecScene does for card 1). */
	static void foundCapital(int cell) {
		moveKing(cell);
		player().addCapitalCity(cell);
		player().dropCard(1);
	}

	/** Opens カード, picks the card at this place in the list and clicks the given menu entry. */
	static void card(int index, int[] menu) throws InterruptedException {
		TestEngine.click(CARD[0], CARD[1]);
		TestEngine.click(290, 222 + index * 35);
		TestEngine.click(menu[0], menu[1]);
		TestEngine.frames(1);
	}

	/** The square event of the king's square, as 止まる starts it. */
	static void land(int cell) throws InterruptedException {
		moveKing(cell);
		new EventSelectLogic(cell, GameActivityData.getInstance().mSugorokuCells.get(cell)).action();
		TestEngine.frames(1);
	}
}
