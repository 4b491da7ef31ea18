/*
 * Lays out a list of rectangular shapes in one row across a fixed-size rectangle, splitting its
 * width into equal columns and placing each shape in its column by a horizontal and a vertical
 * alignment. The full-argument constructor stores the list and runs setItems. setMargin, addItem
 * and deleteItem change state and then rerun setItems, which detaches children and re-attaches
 * every item at its new position. Margins apply only to edge alignments: left and right inside
 * each column, top and bottom against the whole height.
 */
package com.brideza.entity.component;

import com.brideza.entity.primitiv.Rectangle2;
import com.brideza.entity.shape.RectangularShape;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.entity.text.VerticalAlign;

import java.util.ArrayList;

public class FixFrameHorizontalTextList extends Rectangle2 {

	protected float mTopMargin = 0;
	protected float mLeftMargin = 0;
	protected float mBottomMargin = 0;
	protected float mRightMargin = 0;

	protected HorizontalAlign mHorizontalAlign;
	protected VerticalAlign mVerticalAlign;

	/**
	 * Lower bound on the column count: mMaxItem is the larger of this and the item count, so empty
	 * slots stay reserved and columns narrow only once the list outgrows it.
	 */
	protected int mInitMaxItem = 1;
	protected int mMaxItem = 1;

	protected ArrayList<RectangularShape> mItems = new ArrayList<RectangularShape>();

	public FixFrameHorizontalTextList(final float pX, final float pY,
			final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);

		// This constructor keeps the empty list from the field initializer and does not run
		// setItems.
		mHorizontalAlign = HorizontalAlign.CENTER;
		mVerticalAlign = VerticalAlign.CENTER;
	}

	public FixFrameHorizontalTextList(final float pX, final float pY,
			final float pWidth, final float pHeight,ArrayList<RectangularShape> pItems) {
		this(pX,pY,pWidth,pHeight,pItems.size(),pItems,VerticalAlign.CENTER,HorizontalAlign.CENTER);
	}

	public FixFrameHorizontalTextList(final float pX, final float pY,
			final float pWidth, final float pHeight,int pMaxItem,ArrayList<RectangularShape> pItems) {
		this(pX,pY,pWidth,pHeight,pMaxItem,pItems,VerticalAlign.CENTER,HorizontalAlign.CENTER);
	}

	public FixFrameHorizontalTextList(final float pX, final float pY,
			final float pWidth, final float pHeight,
			ArrayList<RectangularShape> pItems,VerticalAlign pVerticalAlign,HorizontalAlign pHorizontalAlign) {
		this(pX,pY,pWidth,pHeight,pItems.size(),pItems,pVerticalAlign,pHorizontalAlign);
	}

	public FixFrameHorizontalTextList(final float pX, final float pY,
			final float pWidth, final float pHeight,int pMaxItem,ArrayList<RectangularShape> pItems,VerticalAlign pVerticalAlign,HorizontalAlign pHorizontalAlign) {
		super(pX, pY, pWidth, pHeight);
		mHorizontalAlign = pHorizontalAlign;
		mVerticalAlign = pVerticalAlign;
		mInitMaxItem = pMaxItem;
		// The caller's list is stored, not copied, so addItem and deleteItem change that same
		// list.
		mItems = pItems;
		setItems();
	}

	public void setMargin(float pTop, float pLeft, float pBottom, float pRight) {
		mTopMargin = pTop;
		mLeftMargin = pLeft;
		mBottomMargin = pBottom;
		mRightMargin = pRight;
		setItems();
	}

	public void setItems() {
		detachChildren();

		ArrayList<RectangularShape> items = mItems;
		mMaxItem = Math.max(mInitMaxItem, items.size());
		// an empty list with no initial maximum has no columns to lay out
		int lineWidth = 0;
		if (mMaxItem != 0) {
			// The cast applies to mWidth before the division, so the column width is a whole
			// number: width 300.7 with 4 columns gives 300 / 4 = 75.
			lineWidth = (int) mWidth / mMaxItem;
		}
		// An item is positioned and attached only when both alignments match one of the tested
		// values; otherwise it stays detached after this pass.
		for (int i = 0; i < items.size(); i++) {
			if (mVerticalAlign == VerticalAlign.TOP) {
				if (mHorizontalAlign == HorizontalAlign.LEFT) {
					RectangularShape shpae = items.get(i);
					shpae.setPosition(lineWidth * i + mLeftMargin, mTopMargin);
					attachChild(shpae);
				} else if (mHorizontalAlign == HorizontalAlign.CENTER) {
					RectangularShape shpae = items.get(i);
					// Centers the item in its column, and lineWidth / 2 is integer division: with
					// lineWidth 75 and an item 40 wide, item 1 goes to 75 + 37 - 20 = 92.
					shpae.setPosition(lineWidth * i + lineWidth / 2
							- shpae.getWidth() / 2, mTopMargin);
					attachChild(shpae);
				} else if (mHorizontalAlign == HorizontalAlign.RIGHT) {
					RectangularShape shpae = items.get(i);
					// The item's right edge sits mRightMargin short of the start of the next
					// column.
					shpae.setPosition(lineWidth * i + lineWidth - mRightMargin
							- shpae.getWidth(), mTopMargin);
					attachChild(shpae);
				}
			} else if (mVerticalAlign == VerticalAlign.CENTER) {
				if (mHorizontalAlign == HorizontalAlign.LEFT) {
					RectangularShape shpae = items.get(i);
					// Vertical centering and bottom alignment measure against the whole frame
					// height, since all items share one row.
					shpae.setPosition(lineWidth * i + mLeftMargin, mHeight / 2
							- shpae.getHeight() / 2);
					attachChild(shpae);
				} else if (mHorizontalAlign == HorizontalAlign.CENTER) {
					RectangularShape shpae = items.get(i);
					shpae.setPosition(lineWidth * i + lineWidth / 2
							- shpae.getWidth() / 2, mHeight / 2
							- shpae.getHeight() / 2);
					attachChild(shpae);
				} else if (mHorizontalAlign == HorizontalAlign.RIGHT) {
					RectangularShape shpae = items.get(i);
					shpae.setPosition(lineWidth * i + lineWidth - mRightMargin
							- shpae.getWidth(), mHeight / 2
							- shpae.getHeight() / 2);
					attachChild(shpae);
				}
			} else if (mVerticalAlign == VerticalAlign.BOTTOM) {
				if (mHorizontalAlign == HorizontalAlign.LEFT) {
					RectangularShape shpae = items.get(i);
					shpae.setPosition(lineWidth * i + mLeftMargin, mHeight
							- mBottomMargin - shpae.getHeight());
					attachChild(shpae);
				} else if (mHorizontalAlign == HorizontalAlign.CENTER) {
					RectangularShape shpae = items.get(i);
					shpae.setPosition(lineWidth * i + lineWidth / 2
							- shpae.getWidth() / 2, mHeight - mBottomMargin
							- shpae.getHeight());
					attachChild(shpae);
				} else if (mHorizontalAlign == HorizontalAlign.RIGHT) {
					RectangularShape shpae = items.get(i);
					shpae.setPosition(lineWidth * i + lineWidth - mRightMargin
							- shpae.getWidth(), mHeight - mBottomMargin
							- shpae.getHeight());
					attachChild(shpae);
				}
			}
		}
	}

	public void addItem(RectangularShape pItem) {
		mItems.add(pItem);
		setItems();
	}

	/**
	 * ArrayList.remove drops the first equal element; if the item is absent the list is unchanged,
	 * but the layout still reruns.
	 */
	public void deleteItem(RectangularShape pItem) {
		mItems.remove(pItem);
		setItems();
	}
}
