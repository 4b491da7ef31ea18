/*
 * Finds a path across the shared field grid for one equipage type, using A* search with
 * Manhattan-distance estimates. The constructor resets every FieldCell held by GameActivityData
 * and marks blocked cells. An instance must therefore be built, then calcAStarStart run, then
 * getPath read, before any other search reuses the same cells. calcAStarStart keeps expanding the
 * stocked cell with the lowest score through calcScore, which relaxes the four neighbours and
 * records back links that getPath follows from the goal.
 */
package com.hw.logic.astar;

import com.hw.constant.map.MapCellType;
import com.hw.constant.system.MathCell;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.map.FieldCell;
import com.hw.data.unit.TacticsUnit;
import com.hw.gameData.system.GameSystemData;
import com.brideza.util.ArrayList;

import java.awt.Point;

public class AStarLogic {

	private int mStartCell;

	private int mGoalCell;

	private ArrayList<FieldCell> mFieldCells;

	/**
	 * Open list of cell indices waiting to be expanded; the start cell itself is never added to
	 * it.
	 */
	private ArrayList<Integer> mStockCells = new ArrayList<Integer>();
	
	private int mEquipageID;

	
	/**
	 * Set when the start index is past the end of the grid, which makes calcAStarStart return
	 * false at once.
	 */
	private boolean notCalcFlag = false;
	
	public AStarLogic(int pEquipageID, int startCell, int goalCell) {
		mStartCell = startCell;
		mGoalCell = goalCell;
		mEquipageID = pEquipageID;
		ArrayList<Integer> unitPointList = new ArrayList<Integer>(); 
		for (TacticsUnit unit : GameActivityData.getInstance().getAllUnitList()) {
			if (unit.isInCity()) {
				continue;
			}
			unitPointList.add(unit.mCurrentLocation);
		}
		mFieldCells = GameActivityData.getInstance().mFieldCells;
		// セル状態: 0=未探索, 2=障害物, 3=ストック, 4=経路, 5=ゴール
		for (FieldCell cell : mFieldCells) {
			cell.mCost = 99999;
			cell.mHeuristic = 0;
			cell.mScore = 99999;
			// Cells the equipage cannot enter and cells held by a unit outside a city get status
			// 2, so they are never stocked or relaxed.
			if (MapCellType.getObstacle(pEquipageID, cell.getMapCellType()) == 2) {
				cell.mCellStatus = 2;
			} else if (unitPointList.contains(cell.getID())) {
				cell.mCellStatus = 2;
			} else {
				cell.mCellStatus = 0;
			}
			cell.mLink = 0;
		}
		if (mStartCell >= mFieldCells.size()) {
			notCalcFlag = true;
			return;
		}
		// Start and goal are set after the reset, so they override an obstacle mark: a goal cell
		// holding a unit still gets status 5 and can be reached.
		mFieldCells.get(mStartCell).mCost = 0;
		mFieldCells.get(mStartCell).mCellStatus = 3;
		mFieldCells.get(mGoalCell).mCellStatus = 5;
	}
	
	public boolean calcAStarStart() {
		if (notCalcFlag) {
			return false;
		}
		
		if (mGoalCell == mStartCell) {
			return false;
		}

		// Expanding the start first returns true at once when the goal is a direct neighbour.
		if (!calcScore(MathCell.indexToPoint(mStartCell))) {
			int index;
			int tempScore;
			int errorCount = 0;
			boolean flag = false;

			while (!mStockCells.isEmpty()) {
				index = 0;
				tempScore = 99999;
				// Linear scan for the lowest mScore; the strict comparison keeps the earliest
				// entry when scores tie.
				for (int i = 0; i < mStockCells.size(); i++) {
					if (tempScore > mFieldCells.get(mStockCells.get(i)).mScore) {
						tempScore = mFieldCells.get(mStockCells.get(i)).mScore;
						index = i;
					}
				}
				flag = calcScore(MathCell.indexToPoint(mStockCells.get(index)));
				mStockCells.remove(index);
				if (flag) {
					return true;
				}
				// Caps the search at 2001 expansions; reaching the cap returns false, as if no
				// path existed.
				if (++errorCount > 2000) {
					break;
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * Expands one cell by checking its neighbours at y-1, x+1, x-1 and y+1, in that order, and
	 * returns true as soon as one of them is the goal, leaving later neighbours unchecked. A
	 * neighbour that is not an obstacle is stocked if it has not been seen. If the route through
	 * this cell is cheaper, the neighbour's cost, back link, heuristic and score are replaced.
	 * Example: from (3,4) with cost 2 toward goal (5,4), neighbour (4,4) with cell cost 1 gets
	 * cost 3, heuristic 1 and score 4.
	 */
	public boolean calcScore(Point point) {

	    FieldCell cell = mFieldCells.get(MathCell.pointToIndex(point.x, point.y));
		Point goalPoint = MathCell.indexToPoint(mGoalCell);

		if (point.y - 1 >= 0) {
			FieldCell upCell = mFieldCells.get(MathCell.pointToIndex(point.x, point.y - 1));
							
			if (upCell.mCellStatus != 2) {
				if (upCell.mCellStatus == 0) {
					mStockCells.add(MathCell.pointToIndex(point.x, point.y - 1));
				}
				int cellCost = getCellCost(upCell);
				if (upCell.mCost > cell.mCost + cellCost) {
					upCell.mCost = cell.mCost + cellCost;                                // これまでのコストを押す
					upCell.mLink = MathCell.pointToIndex(point.x, point.y);        // 現在のセルを指す
					upCell.mHeuristic = Math.abs(goalPoint.x - point.x)
							+ Math.abs(goalPoint.y - (point.y - 1));                     // 予測コストを更新
					upCell.mScore = upCell.mCost + upCell.mHeuristic;                    // 予測最終コストを更新

					if (upCell.mCellStatus != 5) {
						upCell.mCellStatus = 3;                            // ストックされた状態
					}
				}
			}
			// The goal check comes after the relaxation, so the goal's back link already points to
			// this cell when true is returned.
			if (upCell.mCellStatus == 5) {
				return true;
			}
		}

		if (point.x + 1 < GameSystemData.getInstance().MAP_WIDTH) {
			FieldCell rightCell = mFieldCells.get(MathCell.pointToIndex(point.x + 1, point.y));
			if (rightCell.mCellStatus != 2) {
				if (rightCell.mCellStatus == 0) {
					mStockCells.add(MathCell.pointToIndex(point.x + 1, point.y));
				}
				int cellCost = getCellCost(rightCell);
				if (rightCell.mCost > cell.mCost + cellCost) {
					rightCell.mCost = cell.mCost + cellCost;
					rightCell.mLink = MathCell.pointToIndex(point.x, point.y);
					rightCell.mHeuristic = Math.abs(goalPoint.x - (point.x + 1))
							+ Math.abs(goalPoint.y - point.y);
					rightCell.mScore = rightCell.mCost + rightCell.mHeuristic;
					if (rightCell.mCellStatus != 5) {
						rightCell.mCellStatus = 3;
					}
				}
			}
			if (rightCell.mCellStatus == 5) {
				return true;
			}
		}

		if (point.x - 1 >= 0) {
			FieldCell downCell = mFieldCells.get(MathCell.pointToIndex(point.x - 1, point.y));
			if (downCell.mCellStatus != 2) {
				if (downCell.mCellStatus == 0) {
					mStockCells.add(MathCell.pointToIndex(point.x - 1, point.y));
				}
				int cellCost = getCellCost(downCell);
				if (downCell.mCost > cell.mCost + cellCost) {
					downCell.mCost = cell.mCost + cellCost;
					downCell.mLink = MathCell.pointToIndex(point.x, point.y);
					downCell.mHeuristic = Math.abs(goalPoint.x - (point.x - 1))
							+ Math.abs(goalPoint.y - point.y);
					downCell.mScore = downCell.mCost + downCell.mHeuristic;
					if (downCell.mCellStatus != 5) {
						downCell.mCellStatus = 3;
					}
				}
			}
			if (downCell.mCellStatus == 5) {
				return true;
			}
		}

		if (point.y + 1 < GameSystemData.getInstance().MAP_HIGHT) {
			FieldCell leftCell = mFieldCells.get(MathCell.pointToIndex(point.x, point.y + 1));

			if (leftCell.mCellStatus != 2) {
				if (leftCell.mCellStatus == 0) {
					mStockCells.add(MathCell.pointToIndex(point.x, point.y + 1));
				}
				int cellCost = getCellCost(leftCell);
				if (leftCell.mCost > cell.mCost + cellCost) {
					leftCell.mCost = cell.mCost + cellCost;
					leftCell.mLink = MathCell.pointToIndex(point.x, point.y);
					leftCell.mHeuristic = Math.abs(goalPoint.x - point.x)
							+ Math.abs(goalPoint.y - (point.y + 1));
					leftCell.mScore = leftCell.mCost + leftCell.mHeuristic;
					if (leftCell.mCellStatus != 5) {
						leftCell.mCellStatus = 3;
					}
				}
			}
			if (leftCell.mCellStatus == 5) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Chip indices 25 and 8 on the matching tactics cell override the per-equipage cost with 999.
	 */
	private int getCellCost(FieldCell cell) {
		
		int cellID = cell.getID();
		
		// 特定のマップチップは通行不能に近いコストとする
		if (GameActivityData.getInstance().mTacticsCells.get(cellID).mChipIndex
				== 25) {
			return 999;
		} else if (GameActivityData.getInstance().mTacticsCells.get(cellID).mChipIndex
				== 8) {
			return 999;
		}
		return MapCellType.getCellCost(mEquipageID, cell.getMapCellType());
	}

	/**
	 * Returns cell indices from the goal back toward the start, goal first and start excluded, and
	 * marks each cell in between with status 4. The result only has meaning after calcAStarStart
	 * has returned true.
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
			// A link of 0 to a cell that was never reached is the reset value, so the walk also
			// stops there. The size + 10 cap ends any link cycle.
			if (beforLink == 0 && mFieldCells.get(0).mCost == 99999) {
				break;
			}
			if (++errorCount > mFieldCells.size() + 10) {
				break;
			}
		}
		return path;
	}

}
