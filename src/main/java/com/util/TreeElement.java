/*
 * Builds a search tree over board cells, where each node holds a cell ID, a depth level and up to
 * four child links named by direction. Children are created lazily from the cell's neighbour IDs
 * in the shared game data. setChildElement expands one node, skipping the parent's cell and one
 * side chosen by a direction code. getChildElement then gathers the created children in fixed up,
 * right, down, left order.
 */
package com.util;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.map.SugorokuCell;
import com.brideza.util.ArrayList;

/**
 * 個々の要素の木
 *
 *
 */
public class TreeElement {

	/**
	 * 今のレベル
	 */
	public int mLevel;

	/**
	 * 今のセルのID
	 */
	public int mCellID;

	/**
	 * ひとつ上の木
	 */
	public TreeElement mParentElement;

	/**
	 * 上の木
	 */
	public TreeElement mUpperElement;

	/**
	 * 右の木
	 */
	public TreeElement mRightElement;

	/**
	 * 下の木
	 */
	public TreeElement mDownElement;

	/**
	 * 左の木
	 */
	public TreeElement mLeftElement;

	/**
	 * 葉フラグ
	 */
	public boolean mLeafFlag;

	/**
	 * コンストラクタ
	 *
	 *
	 * @param pLevel
	 * @param pCellID
	 */
	public TreeElement(int pLevel, int pCellID) {
		this.mLevel = pLevel;
		this.mCellID = pCellID;
		// A new node counts as a leaf until setChildElement is called on it.
		this.mLeafFlag = true;
	}

	/**
	 * セルID設定
	 *
	 * @param pCellID
	 */
	public void setCellID(int pCellID) {
		this.mCellID = pCellID;
	}

	/**
	 * 子要素のセットアップ
	 *
	 * @param direction
	 */
	public void setChildElement(
			int direction) {
		// Looks up this node's cell in the shared game data to read its four neighbour IDs.
		SugorokuCell cell = GameActivityData.getInstance().mSugorokuCells
				.get(this.mCellID);

		// Cleared before any neighbour check, so an expanded dead-end node still reports non-leaf.
		this.mLeafFlag = false;
		// direction の値に対応する方向には子要素を作らない
		if (cell.mUpperCell != -1 && direction != 4) {
			if (this.mParentElement == null) {
				// A root has no parent to exclude, so it takes every neighbour the direction
				// allows; each child is one level deeper and links back to this node.
				this.mUpperElement = new TreeElement(this.mLevel + 1,
						cell.mUpperCell);
				this.mUpperElement.mParentElement = this;
			} else {
				// Skipping the parent's cell stops the tree stepping straight back, though longer
				// loops through other cells are not checked.
				if (cell.mUpperCell == this.mParentElement.mCellID) {
					// 無視
				} else {
					this.mUpperElement = new TreeElement(this.mLevel + 1,
							cell.mUpperCell);
					this.mUpperElement.mParentElement = this;
				}
			}
		}
		if (cell.mRightCell != -1 && direction != 8) {
			if (this.mParentElement == null) {
				this.mRightElement = new TreeElement(this.mLevel + 1,
						cell.mRightCell);
				this.mRightElement.mParentElement = this;
			} else {
				if (cell.mRightCell == this.mParentElement.mCellID) {
					// 無視
				} else {
					this.mRightElement = new TreeElement(this.mLevel + 1,
							cell.mRightCell);
					this.mRightElement.mParentElement = this;
				}
			}
		}
		if (cell.mDownCell != -1 && direction != 1) {
			if (this.mParentElement == null) {
				this.mDownElement = new TreeElement(this.mLevel + 1,
						cell.mDownCell);
				this.mDownElement.mParentElement = this;
			} else {
				if (cell.mDownCell == this.mParentElement.mCellID) {
					// 無視
				} else {
					this.mDownElement = new TreeElement(this.mLevel + 1,
							cell.mDownCell);
					this.mDownElement.mParentElement = this;
				}
			}
		}
		if (cell.mLeftCell != -1 && direction != 2) {
			if (this.mParentElement == null) {
				this.mLeftElement = new TreeElement(this.mLevel + 1,
						cell.mLeftCell);
				this.mLeftElement.mParentElement = this;
			} else {
				if (cell.mLeftCell == this.mParentElement.mCellID) {
					// 無視
				} else {
					this.mLeftElement = new TreeElement(this.mLevel + 1,
							cell.mLeftCell);
					this.mLeftElement.mParentElement = this;
				}
			}
		}
	}

	/**
	 * 子要素を新しいリストに入れて返す。
	 *
	 * @return
	 */
	public ArrayList<TreeElement> getChildElement() {
		// Returns a new list on each call, empty if the node is unexpanded or has no neighbours;
		// the project ArrayList lets callers pick a random child.
		ArrayList<TreeElement> childTreeElement = new ArrayList<TreeElement>();
		if (this.mUpperElement != null) {
			childTreeElement.add(this.mUpperElement);
		}
		if (this.mRightElement != null) {
			childTreeElement.add(this.mRightElement);
		}
		if (this.mDownElement != null) {
			childTreeElement.add(this.mDownElement);
		}
		if (this.mLeftElement != null) {
			childTreeElement.add(this.mLeftElement);
		}
		return childTreeElement;
	}
}
