package com.brideza.input;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * 鍵盤輸入. Engine registers it on the window; no scene reads the keyboard yet, so key events
 * are received and dropped.
 */
public class KeyInput implements KeyListener {

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}
}
