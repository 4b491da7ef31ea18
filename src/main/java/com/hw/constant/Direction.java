/*
 * Directions as single-bit flags 1, 2, 4 and 8, which can be combined with bitwise OR; for
 * example, UPPER | RIGHT is 3.
 */
package com.hw.constant;

public class Direction {
	public final static int NONE = 0;
	public final static int UPPER = 1;
	public final static int RIGHT = 2;
	public final static int DOWN = 4;
	public final static int LEFT = 8;
	
	private Direction() {};
}
