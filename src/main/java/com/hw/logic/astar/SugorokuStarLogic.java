/*
 * Finds a route along the sugoroku board's linked cells and reuses the shared FieldCell list for
 * costs, states and back links. The constructor resets every field cell, so build an instance,
 * call calcSugorokuStarStart, then call getPath, before another search touches those cells. No
 * heuristic is assigned: cells are expanded in the order they were queued, so the search acts
 * breadth-first with every step costing 1. Neighbours come from each SugorokuCell's up, right,
 * down and left links.
 */
package com.hw.logic.astar;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.map.FieldCell;
import com.hw.data.map.SugorokuCell;
import com.brideza.util.ArrayList;

public class SugorokuStarLogic {

	private int mStartCell;

	private int mGoalCell;

	private ArrayList<FieldCell> mFieldCells;

	private ArrayList<Integer> mStockCells = new ArrayList<Integer>();

	public SugorokuStarLogic(int startCell, int goalCell) {
		mStartCell = startCell;
		mGoalCell = goalCell;
		mFieldCells = GameActivityData.getInstance().mFieldCells;
		// セル状態: 0=未探索, 3=ストック, 4=経路, 5=ゴール
		for (FieldCell cell : mFieldCells) {
			cell.mCost = 99999;
			cell.mHeuristic = 0;
			cell.mScore = 99999;
			cell.mCellStatus = 0;
			cell.mLink = 0;
		}
		mFieldCells.get(mStartCell).mCost = 0;
		mFieldCells.get(mStartCell).mCellStatus = 3;
		mFieldCells.get(mGoalCell).mCellStatus = 5;
	}
	
	/**
	 * A*をスタートする
	 * 
	 * @param direction セルを進む方向
	 * @return ゴールに到達できた場合 true
	 */
	public boolean calcSugorokuStarStart(int direction) {

		// The start is expanded here, not through calcScore, so that the link matching direction
		// can be left out: up is skipped for 4, right for 8, down for 1 and left for 2. Each other
		// link gets cost 1 and a back link to the start, and a goal found here returns before it
		// is queued.
		SugorokuCell cell = GameActivityData.getInstance().mSugorokuCells.get(mStartCell);

		if (cell.mUpperCell != -1 && !(direction == 4)) {
			FieldCell upCell = mFieldCells.get(cell.mUpperCell);
			
			// コストを設定
			upCell.mCost = 1; // これまでのコストを押す
			upCell.mLink = mStartCell; // 現在のセルを指す
			if (upCell.mCellStatus != 5) {
				upCell.mCellStatus = 3; // ストックされた状態
			}
			if (upCell.mCellStatus == 5) {
				return true;
			}
			mStockCells.add(cell.mUpperCell);
		}

		if (cell.mRightCell != -1 && !(direction == 8)) {
			FieldCell rightCell = mFieldCells.get(cell.mRightCell);
			
			// コストを設定
			rightCell.mCost = 1; // これまでのコストを押す
			rightCell.mLink = mStartCell; // 現在のセルを指す
			if (rightCell.mCellStatus != 5) {
				rightCell.mCellStatus = 3; // ストックされた状態
			}
			if (rightCell.mCellStatus == 5) {
				return true;
			}
			mStockCells.add(cell.mRightCell);
		}

		if (cell.mDownCell != -1 && !(direction == 1)) {
			FieldCell downCell = mFieldCells.get(cell.mDownCell);
			
			// コストを設定
			downCell.mCost = 1; // これまでのコストを押す
			downCell.mLink = mStartCell; // 現在のセルを指す
			if (downCell.mCellStatus != 5) {
				downCell.mCellStatus = 3; // ストックされた状態
			}
			if (downCell.mCellStatus == 5) {
				return true;
			}
			mStockCells.add(cell.mDownCell);
		}
		
		if (cell.mLeftCell != -1 && !(direction == 2)) {
			FieldCell leftCell = mFieldCells.get(cell.mLeftCell);
			
			// コストを設定
			leftCell.mCost = 1; // これまでのコストを押す
			leftCell.mLink = mStartCell; // 現在のセルを指す
			if (leftCell.mCellStatus != 5) {
				leftCell.mCellStatus = 3; // ストックされた状態
			}
			if (leftCell.mCellStatus == 5) {
				return true;
			}
			mStockCells.add(cell.mLeftCell);
		}
		
		int index;
		boolean flag = false;
		int i = 0;
		// index is always 0, so the oldest queued cell is expanded next. A cell is queued only
		// while its status is 0, and its status becomes 3 in the same call, so it is queued at
		// most once and the loop ends when the queue empties.
		while (true) {
			if (mStockCells.isEmpty()) {
				return false;
			}
			index = i;
			flag = calcScore(mStockCells.get(index));
			mStockCells.remove(index);
			if (flag) {
				return true;
			}
		}
	}

	/**
	 * Expands one queued cell through each link of 0 or more, in up, right, down, left order. Each
	 * neighbour gets this cell's cost plus 1 when that is lower, and the method returns true as
	 * soon as a neighbour is the goal.
	 */
	public boolean calcScore(int pCellID) {

		SugorokuCell cell = GameActivityData.getInstance().mSugorokuCells.get(pCellID);

		if (cell.mUpperCell >= 0) {
			FieldCell upCell = mFieldCells.get(cell.mUpperCell);
			if (upCell.mCellStatus == 0) {
				mStockCells.add(cell.mUpperCell);
			}
			// The start keeps cost 0, so a link back to it never replaces its values; a cell
			// skipped by direction at the start can still be reached through another cell.
			if (upCell.mCost > mFieldCells.get(pCellID).mCost + 1) {
				upCell.mCost = mFieldCells.get(pCellID).mCost + 1; // これまでのコストを押す
				upCell.mLink = pCellID; // 現在のセルを指す
				if (upCell.mCellStatus != 5) {
					upCell.mCellStatus = 3; // ストックされた状態
				}
			}
			if (upCell.mCellStatus == 5) {
				return true;
			}
		}

		if (cell.mRightCell >= 0) {
			FieldCell rightCell = mFieldCells.get(cell.mRightCell);
			if (rightCell.mCellStatus == 0) {
				mStockCells.add(cell.mRightCell);
			}
			if (rightCell.mCost > mFieldCells.get(pCellID).mCost + 1) {
				rightCell.mCost = mFieldCells.get(pCellID).mCost + 1; // これまでのコストを押す
				rightCell.mLink = pCellID; // 現在のセルを指す
				if (rightCell.mCellStatus != 5) {
					rightCell.mCellStatus = 3; // ストックされた状態
				}
			}
			if (rightCell.mCellStatus == 5) {
				return true;
			}
		}

		if (cell.mDownCell >= 0) {
			FieldCell downCell = mFieldCells.get(cell.mDownCell);
			if (downCell.mCellStatus == 0) {
				mStockCells.add(cell.mDownCell);
			}
			if (downCell.mCost > mFieldCells.get(pCellID).mCost + 1) {
				downCell.mCost = mFieldCells.get(pCellID).mCost + 1; // これまでのコストを押す
				downCell.mLink = pCellID; // 現在のセルを指す
				if (downCell.mCellStatus != 5) {
					downCell.mCellStatus = 3; // ストックされた状態
				}
			}
			if (downCell.mCellStatus == 5) {
				return true;
			}
		}

		if (cell.mLeftCell >= 0) {
			FieldCell leftCell = mFieldCells.get(cell.mLeftCell);
			if (leftCell.mCellStatus == 0) {
				mStockCells.add(cell.mLeftCell);
			}
			if (leftCell.mCost > mFieldCells.get(pCellID).mCost + 1) {
				leftCell.mCost = mFieldCells.get(pCellID).mCost + 1; // これまでのコストを押す
				leftCell.mLink = pCellID; // 現在のセルを指す
				if (leftCell.mCellStatus != 5) {
					leftCell.mCellStatus = 3; // ストックされた状態
				}
			}
			if (leftCell.mCellStatus == 5) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Walks back links from the goal and returns indices goal first with the start left out,
	 * marking the cells in between with status 4; the 100000-step cap stops the walk if the links
	 * never reach the start.
	 */
	public ArrayList<Integer> getPath() {
		ArrayList<Integer> path = new ArrayList<Integer>();
		int beforLink;
		int errorCount = 0;
		path.add(mGoalCell);

		beforLink = mFieldCells.get(mGoalCell).mLink;
		while (beforLink != mStartCell) {
			mFieldCells.get(beforLink).mCellStatus = 4;
			path.add(beforLink);
			beforLink = mFieldCells.get(beforLink).mLink;
			if (++errorCount > 100000) {
				break;
			}
		}
		return path;
	}

}
