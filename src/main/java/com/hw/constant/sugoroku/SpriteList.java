/*
 * Holds integer constants: four SPRIT values spaced ten apart, and a separate NONE value.
 */
package com.hw.constant.sugoroku;

public class SpriteList {

	public static final int SPRIT_1 = 9;
	public static final int SPRIT_2 = 19;
	public static final int SPRIT_3 = 29;
	public static final int SPRIT_4 = 39;

	public static final int NONE = 16;



}
