package com.brideza.entity.text;

/**
 * Vertical placement options: top, middle or bottom of the area.
 */
public enum VerticalAlign {
	/**
	 * テキストを上寄せします。
	 */
	TOP,
	/**
	 * テキストを上下中央寄せします。
	 */
	CENTER,
	/**
	 * テキストを下寄せします。
	 */
	BOTTOM;
}
