/*
 * Draws a line segment from the start point kept by Shape (mX, mY and its global copy) to an end
 * point kept here, and offers hit testing and click forwarding for it. draw recomputes the global
 * end from the parent's global position before painting. collidesWith and contains therefore use
 * the end as of the last draw. Moving the centre shifts both ends by the same delta, so length and
 * direction stay the same.
 */
package com.brideza.entity.primitiv;

import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.shape.IShape;
import com.brideza.entity.shape.Shape;
import com.brideza.input.OnMouseEvent;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * 線分. (x, y) is the start and (x2, y2) the end, both local to the parent; the global end is
 * updated at each draw the same way Entity updates the start.
 */
public class Line extends Shape {

	/**
	 * End point in parent-local coordinates. The centre setters move it together with the start.
	 */
	protected float mX2, mY2;
	/**
	 * End point in screen coordinates. It starts as the constructor arguments and afterwards
	 * changes only in draw.
	 */
	protected float mGlobal_X2, mGlobal_Y2;
	// 線の太さ
	public float mLineWidth = 1.0f;
	protected OnMouseListener mOnMouseListener;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2) {
		super(pX1, pY1);
		mX2 = pX2;
		mY2 = pY2;
		mGlobal_X2 = pX2;
		mGlobal_Y2 = pY2;
	}

	public float getGlobalX2() {
		return mGlobal_X2;
	}

	public float getGlobalY2() {
		return mGlobal_Y2;
	}

	@Override
	protected void Update(float pSecondsElapsed) {
	}

	@Override
	protected void draw(Graphics2D pCanvas) {
		// With a parent at global (100, 50) and mX2 = 20, the end is drawn at x 120.
		if (mParent != null) {
			mGlobal_X2 = mX2 + mParent.getGlobalX();
			mGlobal_Y2 = mY2 + mParent.getGloabalY();
		} else {
			mGlobal_X2 = mX2;
			mGlobal_Y2 = mY2;
		}
		pCanvas.setColor(mColor);
		// The canvas gets a 1-pixel stroke back after painting, so later drawing on the same
		// canvas is not thickened.
		pCanvas.setStroke(new BasicStroke(mLineWidth));
		pCanvas.draw(new Line2D.Float(mGlobal_X, mGlobal_Y, mGlobal_X2, mGlobal_Y2));
		pCanvas.setStroke(new BasicStroke(1.0f));
	}

	// 中心を指定した位置に移す（長さと向きは変えない）
	@Override
	public void setCenterPostion(float xNew, float yNew) {
		// X is shifted first and Y second. The Y step ignores its x argument, so passing the
		// already shifted getX() has no effect on the result.
		setCenterPostion_X(xNew, yNew);
		setCenterPostion_Y(getX(), yNew);
	}

	@Override
	public void setCenterPostion_X(float xNew, float yNew) {
		// Example: ends at x 0 and 10 have centre 5. Moving the centre to 8 gives dx 3, so the
		// ends become 3 and 13.
		float dx = xNew - (mX + mX2) / 2;
		setX(mX + dx);
		mX2 += dx;
	}

	@Override
	public void setCenterPostion_Y(float xNew, float yNew) {
		float dy = yNew - (mY + mY2) / 2;
		setY(mY + dy);
		mY2 += dy;
	}

	@Override
	public boolean collidesWith(IShape pOtherShape) {
		// Both lines are compared in global coordinates, so each must have been drawn since it
		// last moved for the test to match the screen.
		if (pOtherShape instanceof Line) {
			Line other = (Line) pOtherShape;
			return Line2D.linesIntersect(mGlobal_X, mGlobal_Y, mGlobal_X2, mGlobal_Y2,
					other.mGlobal_X, other.mGlobal_Y, other.mGlobal_X2, other.mGlobal_Y2);
		}
		// 矩形との判定は矩形側で行う
		return pOtherShape != null && pOtherShape.collidesWith(this);
	}

	@Override
	public boolean dispatchTouchEvent(OnMouseEvent event) {
		// The result is false in every case, including when the listener handled the click.
		if (!onInterceptTouchEvent() && contains(event.x, event.y)) {
			onTouchEvent(event);
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent() {
		return false;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		// The listener gets coordinates relative to the global start point, not to the segment's
		// bounding box.
		if (mVisible && mOnMouseListener != null && event.action == 1) {
			return mOnMouseListener.onMouseClick(this, event, event.x - mGlobal_X, event.y - mGlobal_Y);
		}
		return false;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	// 線幅の半分以内を線上とみなす
	@Override
	public boolean contains(float pX, float pY) {
		// Width 1 gives a tolerance of 1 pixel (half of 1 is raised to 1). Width 6 gives 3.
		return Line2D.ptSegDist(mGlobal_X, mGlobal_Y, mGlobal_X2, mGlobal_Y2, pX, pY) <= Math.max(mLineWidth / 2, 1);
	}

	@Override
	public void addOnClickListener(OnMouseListener pOnClickListener) {
		mOnMouseListener = pOnClickListener;
	}
}
