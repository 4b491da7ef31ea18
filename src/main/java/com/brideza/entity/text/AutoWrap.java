/*
 * Selects how Text breaks its string into lines: not at all, by words, or by letters.
 */
package com.brideza.entity.text;

public enum AutoWrap {
	NONE,
	WORDS,
	LETTERS;
}
