/*
 * Stacks a list of rectangular shapes vertically inside a fixed-size rectangle, splitting its
 * height into equal rows and placing each shape in its row by a horizontal and a vertical
 * alignment. Building it with a list runs setItems, and setMargin, addItem and deleteItem update
 * state and then rerun it. Each pass detaches children before re-attaching every item at its
 * computed position. Horizontal alignment is measured against the whole width and vertical
 * alignment inside each row, so a top margin is added in every row.
 */
package com.brideza.entity.component;

import com.brideza.entity.primitiv.Rectangle2;
import com.brideza.entity.shape.RectangularShape;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.entity.text.VerticalAlign;

import java.util.ArrayList;

public class FixFrameTextList extends Rectangle2 {

	protected float mTopMargin = 0;
	protected float mLeftMargin = 0;
	protected float mBottomMargin = 0;
	protected float mRightMargin = 0;

	protected HorizontalAlign mHorizontalAlign;
	protected VerticalAlign mVerticalAlign;

	/**
	 * Minimum row count: mMaxItem becomes the larger of this and the item count, so rows keep
	 * their height until the list grows past it.
	 */
	protected int mInitMaxItem = 1;
	protected int mMaxItem = 1;

	protected ArrayList<RectangularShape> mItems = new ArrayList<RectangularShape>();

	public FixFrameTextList(final float pX, final float pY,
			final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);

		mHorizontalAlign = HorizontalAlign.CENTER;
		mVerticalAlign = VerticalAlign.CENTER;
	}

	public FixFrameTextList(final float pX, final float pY,
			final float pWidth, final float pHeight,ArrayList<RectangularShape> pItems) {
		this(pX,pY,pWidth,pHeight,pItems.size(),pItems,VerticalAlign.CENTER,HorizontalAlign.CENTER);
	}

	public FixFrameTextList(final float pX, final float pY,
			final float pWidth, final float pHeight,int pMaxItem,ArrayList<RectangularShape> pItems) {
		this(pX,pY,pWidth,pHeight,pMaxItem,pItems,VerticalAlign.CENTER,HorizontalAlign.CENTER);
	}

	public FixFrameTextList(final float pX, final float pY,
			final float pWidth, final float pHeight,
			ArrayList<RectangularShape> pItems,VerticalAlign pVerticalAlign,HorizontalAlign pHorizontalAlign) {
		this(pX,pY,pWidth,pHeight,pItems.size(),pItems,pVerticalAlign,pHorizontalAlign);
	}

	public FixFrameTextList(final float pX, final float pY,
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
		int lineHight = 0;
		if (!items.isEmpty()) {
			// With items present mMaxItem is at least 1, and the cast applies to mHeight first:
			// height 200 with 3 items and mInitMaxItem 5 gives rows of 200 / 5 = 40.
			mMaxItem = Math.max(mInitMaxItem, items.size());
			lineHight = (int) mHeight / mMaxItem;
		} else {
			// For an empty list with mInitMaxItem 0, mMaxItem keeps its previous value, which
			// starts at 1, so the division below does not divide by zero.
			if(mInitMaxItem != 0) mMaxItem = mInitMaxItem;
			lineHight = (int) mHeight / mMaxItem;
		}
		// An item is positioned and attached only when both alignments match one of the tested
		// values; otherwise it stays detached after this pass.
		for (int i = 0; i < items.size(); i++) {
			if (mVerticalAlign == VerticalAlign.TOP) {
				if (mHorizontalAlign == HorizontalAlign.LEFT) {
					RectangularShape shpae = items.get(i);
					shpae.setPosition(mLeftMargin, lineHight * i + mTopMargin);
					attachChild(shpae);
				} else if (mHorizontalAlign == HorizontalAlign.CENTER) {
					RectangularShape shpae = items.get(i);
					// Horizontal centering uses the full frame width, the same for every row.
					shpae.setPosition(mWidth / 2 - shpae.getWidth() / 2,
							lineHight * i + mTopMargin);
					attachChild(shpae);
				} else if (mHorizontalAlign == HorizontalAlign.RIGHT) {
					RectangularShape shpae = items.get(i);
					shpae.setPosition(mWidth - mRightMargin - shpae.getWidth(),
							lineHight * i + mTopMargin);
					attachChild(shpae);
				}
			} else if (mVerticalAlign == VerticalAlign.CENTER) {
				if (mHorizontalAlign == HorizontalAlign.LEFT) {
					RectangularShape shpae = items.get(i);
					// Centers within row i: with a row height of 40, an item 10 high and i = 2, y
					// is 80 + 20 - 5 = 95.
					shpae.setPosition(mLeftMargin, lineHight * i + lineHight
							/ 2 - shpae.getHeight() / 2);
					attachChild(shpae);
				} else if (mHorizontalAlign == HorizontalAlign.CENTER) {
					RectangularShape shpae = items.get(i);
					shpae.setPosition(mWidth / 2 - shpae.getWidth() / 2,
							lineHight * i + lineHight / 2 - shpae.getHeight()
									/ 2);
					attachChild(shpae);
				} else if (mHorizontalAlign == HorizontalAlign.RIGHT) {
					RectangularShape shpae = items.get(i);
					shpae.setPosition(mWidth - mRightMargin - shpae.getWidth(),
							lineHight * i + lineHight / 2 - shpae.getHeight()
									/ 2);
					attachChild(shpae);
				}
			} else if (mVerticalAlign == VerticalAlign.BOTTOM) {
				if (mHorizontalAlign == HorizontalAlign.LEFT) {
					RectangularShape shpae = items.get(i);
					// The item's bottom edge sits mBottomMargin above the end of its own row.
					shpae.setPosition(mLeftMargin, lineHight * i + lineHight
							- mBottomMargin - shpae.getHeight());
					attachChild(shpae);
				} else if (mHorizontalAlign == HorizontalAlign.CENTER) {
					RectangularShape shpae = items.get(i);
					shpae.setPosition(mWidth / 2 - shpae.getWidth() / 2,
							lineHight * i + lineHight - mBottomMargin
									- shpae.getHeight());
					attachChild(shpae);
				} else if (mHorizontalAlign == HorizontalAlign.RIGHT) {
					RectangularShape shpae = items.get(i);
					shpae.setPosition(mWidth - mRightMargin - shpae.getWidth(),
							lineHight * i + lineHight - mBottomMargin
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

	public void deleteItem(RectangularShape pItem) {
		// ArrayList.remove drops the first equal element; if the item is absent the list is
		// unchanged, but the layout still reruns.
		mItems.remove(pItem);
		setItems();
	}
}
