/*
 * Places rectangular shapes in a grid inside a fixed-size rectangle, filling rows left to right
 * with the column count taken from an AWT GridLayout. The layout's gaps become margins: half of
 * the vertical gap above and below, and half of the horizontal gap left and right. setItems gives
 * every row the same height from the frame height and sizes each column to its widest item plus
 * side margins. It then positions and attaches each item at the running x of its row. Only the
 * constructor given items runs setItems.
 */
package com.brideza.entity.component;

import com.brideza.entity.primitiv.Rectangle2;
import com.brideza.entity.shape.RectangularShape;

import java.awt.GridLayout;
import java.util.ArrayList;

public class FixGridTable extends Rectangle2 {

	protected int rows;
	protected int cols;

	protected float mTopMargin = 0;
	protected float mLeftMargin = 0;
	protected float mBottomMargin = 0;
	protected float mRightMargin = 0;

	protected ArrayList<RectangularShape> mItems = new ArrayList<RectangularShape>();

	protected int mInitMaxItem = 1;
	protected int mMaxItem = 1;
	protected int lineHight = 1;

	protected ArrayList<Integer> mLineWidths = new ArrayList<Integer>();

	// Constructors
	// ===========================================================

	public FixGridTable(final float pX, final float pY, final float pWidth,
			final float pHeight) {
		// The default layout has one row, one column and gaps of 20, so each margin is 10.
		this(pX, pY, pWidth, pHeight, new GridLayout(1, 1, 20, 20));
	}

	public FixGridTable(final float pX, final float pY, final float pWidth,
			final float pHeight, ArrayList<RectangularShape> pItems) {

		this(pX, pY, pWidth, pHeight, new GridLayout(1, 1, 20, 20), pItems);
	}

	public FixGridTable(final float pX, final float pY, final float pWidth,
			final float pHeight, GridLayout pGridLayout) {

		super(pX, pY, pWidth, pHeight);
		this.rows = pGridLayout.getRows();
		this.cols = pGridLayout.getColumns();

		// getVgap and getHgap return ints, so halving truncates: a gap of 5 gives margins of 2.
		this.mTopMargin = pGridLayout.getVgap() / 2;
		this.mBottomMargin = pGridLayout.getVgap() / 2;
		this.mLeftMargin = pGridLayout.getHgap() / 2;
		this.mRightMargin = pGridLayout.getHgap() / 2;

	}

	public FixGridTable(final float pX, final float pY, final float pWidth,
			final float pHeight, GridLayout pGridLayout,
			ArrayList<RectangularShape> pItems) {

		super(pX, pY, pWidth, pHeight);
		this.rows = pGridLayout.getRows();
		this.cols = pGridLayout.getColumns();

		this.mTopMargin = pGridLayout.getVgap() / 2;
		this.mBottomMargin = pGridLayout.getVgap() / 2;
		this.mLeftMargin = pGridLayout.getHgap() / 2;
		this.mRightMargin = pGridLayout.getHgap() / 2;

		// Rows implied by the items, rounded up: 7 items in 3 columns give 3. A cols of 0 throws
		// ArithmeticException here and in setItems.
		mInitMaxItem = (pItems.size() + cols - 1) / cols;

		mItems = pItems;
		setItems();

	}

	public void setItems() {
		detachChildren();

		ArrayList<RectangularShape> items = mItems;

		// The row count is the larger of the rows implied by the initial items and the layout's
		// rows, and the cast applies to mHeight before the integer division.
		mMaxItem = Math.max(mInitMaxItem, rows);
		lineHight = (int) mHeight / mMaxItem;

		mLineWidths.clear();
		for (int i = 0; i < cols; i++) {
			mLineWidths.add(0);
		}

		int maximumLineWidth = 0;

		// Each column takes the width of its widest item plus both truncated margins: 2 columns
		// with items 30, 50 and 40 wide and margins of 10 give 60 and 70.
		for (int i = 0; i < items.size(); i++) {
			Integer shpaeWidth = new Integer((int) items.get(i).getWidth());
			Integer maginWidth = new Integer((int) mLeftMargin
					+ (int) mRightMargin);
			Integer lineWidth = shpaeWidth + maginWidth;
			maximumLineWidth = Math.max(mLineWidths.get(i % cols), lineWidth);
			mLineWidths.set(i % cols, maximumLineWidth);
		}

		float mX = 0;
		float mY = 0;

		for (int i = 0; i < items.size(); i++) {

			// Each new row resets x and moves y down by one row height, so in that example item 2
			// starts row 1 at x = 10.
			if (i % cols == 0) {
				mY = lineHight * (i / cols) + mTopMargin;
				mX = 0;
			}
			RectangularShape shpae = items.get(i);
			shpae.setPosition(mX + mLeftMargin, mY);
			attachChild(shpae);
			// Advance by this column's width, so item 1 sits at 60 + 10 = 70.
			mX += (float) ((int) mLineWidths.get(i % cols));
		}
	}
}
