/*
 * Three economy state IDs and their display names.
 */
package com.hw.constant;

public class EconomyType {
	public static final int GOOD_TIME = 1;
	public static final int NORMAL_TIME = 2;
	public static final int STRIKE_TIME = 3;
	
	public static String getName(int id) {
		// An unknown ID falls back to the normal-time name, not to an empty string.
		String name = "通常";
		switch(id) {
			case GOOD_TIME:
				name = "好景気";
				break;
			case NORMAL_TIME:
				name = "通常";
				break;
			case STRIKE_TIME:
				name = "ストライキ";
				break;
		}
		return name;
	}
}
