/*
 * A rectangle entity with a width and height that hit-tests and collides in global coordinates
 * through Rectangle2D. The position setters write the local position. Mouse events go to a single
 * listener, with coordinates relative to the rectangle's global top-left corner. Subclasses only
 * need to supply drawing and update behaviour.
 */
package com.brideza.entity.shape;

import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.primitiv.Line;
import com.brideza.input.OnMouseEvent;

import java.awt.geom.Rectangle2D;

public abstract class RectangularShape extends Shape implements IAreaShape{

	protected float mWidth;
	protected float mHeight;
	/**
	 * Holds one listener at a time; addOnClickListener replaces it, and a null value turns the
	 * callbacks off.
	 */
	protected OnMouseListener mOnMouseListener;

	public RectangularShape(RectangularShape rec) {
		// Copies only position and size; the other shape's listener is not carried over.
		this(rec.getX(), rec.getY(), rec.getWidth(), rec.getHeight());
	}

	public RectangularShape(final float pX, final float pY, final float pWidth,
			final float pHeight) {
		super(pX, pY);

		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void setPosition(final float pX, final float pY, final float pWidth,
			final float pHeight) {
		setPosition(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;

	}

	public void setPosition(RectangularShape rec) {
		setPosition(rec.getX(), rec.getY(), rec.getWidth(), rec.getHeight());
	}

	/**
	 * @param mX
	 *            right boarder
	 */
	public void setRightPosition(float mX, float PY) {
		// A right edge of 300 with a width of 50 puts the left edge at 250; unlike setPosition,
		// this writes the fields directly.
		this.mX = mX - this.mWidth;
		this.mY = PY;
	}

	public void setCenterPostion(float xNew, float yNew) {
		// A centre of (100, 80) with a size of 40 by 20 gives a top-left corner of (80, 70).
		setX(xNew - getWidth() / 2);
		setY(yNew - getHeight() / 2);
	}

	public void setCenterPostion_X(float xNew, float yNew) {
		// Centres only horizontally, so yNew is used as the top edge unchanged.
		setX(xNew - getWidth() / 2);
		setY(yNew);
	}

	public void setCenterPostion_Y(float xNew, float yNew) {
		// Centres only vertically, so xNew is used as the left edge unchanged.
		setX(xNew);
		setY(yNew - getHeight() / 2);
	}

	public boolean dispatchTouchEvent(OnMouseEvent event) {
		// action 5 (release) passes even when the event is intercepted
		if (!onInterceptTouchEvent() || event.action == 5) {
			
		
			// The handler's result is discarded, and the method returns false whatever happens.
			if (contains(event.x, event.y)) {
				onTouchEvent(event);
			}
		}

		return false;
	}

	public boolean onInterceptTouchEvent() {
		return false;
	}

	public void addOnClickListener(OnMouseListener pOnClickListener) {
		this.mOnMouseListener = pOnClickListener;
	}

	public boolean contains(float pX, float pY) {
		// Rectangle2D counts the left and top edges as inside but not the right and bottom, so a
		// 20 by 20 box at (10, 10) contains (10, 10) but not (30, 15).
		Rectangle2D box = new Rectangle2D.Float(mGlobal_X, mGlobal_Y,
				mWidth, mHeight);

		return box.contains(pX, pY);
	}

	@Override
	public boolean collidesWith(IShape pOtherShape) {

		// A Line is tested against its global endpoints. Two rectangles must overlap with positive
		// area, so shapes that only touch edges do not collide, and any other shape type returns
		// false.
		if (pOtherShape instanceof Line) {
			Line otherShapeImplementation = (Line) pOtherShape;

			Rectangle2D box = new Rectangle2D.Float(mGlobal_X, mGlobal_Y,
					mWidth, mHeight);

			return box.intersectsLine(otherShapeImplementation.getGlobalX(),
					otherShapeImplementation.getGloabalY(),
					otherShapeImplementation.getGlobalX2(),
					otherShapeImplementation.getGlobalY2());
		} else if (pOtherShape instanceof RectangularShape) {
			RectangularShape otherShapeImplementation = (RectangularShape) pOtherShape;

			Rectangle2D box = new Rectangle2D.Float(mGlobal_X, mGlobal_Y,
					mWidth, mHeight);

			return box.intersects(otherShapeImplementation.getGlobalX(),
					otherShapeImplementation.getGloabalY(),
					otherShapeImplementation.getWidth(),
					otherShapeImplementation.getHeight());
		}

		return false;
	}

	public boolean onTouchEvent(OnMouseEvent event) {
		// An invisible shape, a missing listener and any action code outside 1 to 5 all return
		// false.
		if (!mVisible) {
			return false;
		}
		if (mOnMouseListener != null) {
			// 1 click, 2 drag, 3 move, 4 wheel, 5 release
			switch (event.action) {
			case 1:
				// A shape at global (100, 50) with the pointer at (130, 65) passes (30, 15) to the
				// listener.
				return mOnMouseListener.onMouseClick(this, event,
						event.x - getGlobalX(), event.y - getGloabalY());

			case 2:
				return mOnMouseListener.onMouseDragg(this, event,
						event.x - getGlobalX(), event.y - getGloabalY());

			case 3:
				return mOnMouseListener.onMouseMove(this, event,
						event.x - getGlobalX(), event.y - getGloabalY());

			case 4:
				return mOnMouseListener.onMouseWheel(this, event,
						event.x - getGlobalX(), event.y - getGloabalY());

			case 5:
				return mOnMouseListener.onMouseRelease(this, event, event.x
						- getGlobalX(), event.y - getGloabalY());

			}
		}

		return false;

	}

	public boolean onTouchReleasEvent(OnMouseEvent event) {
		// Returning false lets Scene move on to the next area when the pointer is released outside
		// this one.
		return false;
	}

}
