/*
 * Chooses where SimpleText and Text place text across their box width.
 */
package com.brideza.entity.text;

public enum HorizontalAlign {
	/**
	 * テキストを左寄せします。
	 */
	LEFT,
	/**
	 * テキストを中央寄せします。
	 */
	CENTER,
	/**
	 * テキストを右寄せします。
	 */
	RIGHT;
}
