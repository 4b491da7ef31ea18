/*
 * Integer cell states, 0 to 5, for the A* grid search.
 */
package com.hw.constant;

/**
 * A* で使用する各マスの属性値を決定する
 */
public class CellStatus {
	public final static int Empty = 0;
	public final static int Open = 1;
	public final static int Obstacle = 2;
	public final static int Closed = 3;
	public final static int Path = 4;
	public final static int Goal = 5;
}
