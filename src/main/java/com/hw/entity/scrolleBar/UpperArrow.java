/*
 * A clickable rectangle that paints a grey background with a small upward-pointing triangle at its
 * centre. Mouse events reach the attached listener only while mSelectTextFlag is set and the
 * element is visible. Drawing runs in three steps: preDraw saves the canvas colour and applies the
 * line-width stroke, draw paints the background and the triangle, and postDraw puts back a 1-pixel
 * stroke and the saved colour.
 */
package com.hw.entity.scrolleBar;

import com.brideza.entity.primitiv.Rectangle;
import com.brideza.input.OnMouseEvent;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;

public class UpperArrow extends Rectangle
{
	private Paint mTextColor = Color.BLACK;
	private Paint mSelectTextColor = Color.WHITE;
	public boolean mSelectTextFlag = true;
	
	public UpperArrow(float pX, float pY, float pWidth, float pHeight) 
	{
		super(pX, pY, pWidth, pHeight);
		
		mTag = 654321;
		
		mLineFlag = false;
		
		mFillFlag = true;
		mFillColor = new Color(0.83f, 0.83f, 0.83f);
		// Hover and selection use the same darker grey, so on screen the two states look alike.
		mOnMouseColor = new Color(0.52f, 0.52f, 0.52f);
		mSelectColor = new Color(0.52f, 0.52f, 0.52f);
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event)
	{
		if (mSelectTextFlag)	//文字の選択が出来る場合
		{
			// Action codes 1 to 5 map to click, drag, move, wheel and release. Any other code, a
			// hidden element, a missing listener or a cleared mSelectTextFlag returns false,
			// meaning the event was not handled. Coordinates are made local by subtracting the
			// global position; for example, an event at (110, 40) on an arrow at (100, 30) passes
			// (10, 10).
			if (mVisible && mOnMouseListener != null)
			{
				switch (event.action)
				{
				case 1:
					return mOnMouseListener.onMouseClick(this, event, event.x - getGlobalX(), event.y - getGloabalY());
				case 2:
					return mOnMouseListener.onMouseDragg(this, event, event.x - getGlobalX(), event.y - getGloabalY());
				case 3:
					return mOnMouseListener.onMouseMove(this, event, event.x - getGlobalX(), event.y - getGloabalY());
				case 4:
					return mOnMouseListener.onMouseWheel(this, event, event.x - getGlobalX(), event.y - getGloabalY());
				case 5:
					return mOnMouseListener.onMouseRelease(this, event, event.x - getGlobalX(), event.y - getGloabalY());
				}
			}
		}

		return false;
	}

	@Override
	protected void preDraw(Graphics2D pCanvas)
	{
		super.preDraw(pCanvas);

		// The colour is saved here so postDraw can restore it, which means postDraw relies on
		// preDraw having run first.
		oldColor = pCanvas.getColor();
		BasicStroke wideStroke = new BasicStroke(mLineWidth);
		pCanvas.setStroke(wideStroke);
	}

	@Override
	protected void draw(Graphics2D pCanvas)
	{
		float x = mGlobal_X;
		float y = mGlobal_X;

		//塗りつぶし
		if (mFillFlag)
		{
			pCanvas.setPaint(mFillColor);
			if (mOnMouseFlag)
			{
				pCanvas.setPaint(mOnMouseColor);
			}
			// Selection is checked after hover, so the selection colour wins when both flags are
			// set.
			if (mSelectFlag)
			{
				pCanvas.setPaint(mSelectColor);
			}
			pCanvas.fill(new Rectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight));
		}

		// The triangle is white while hovered and black otherwise.
		if (mOnMouseFlag)
		{
			pCanvas.setPaint(mSelectTextColor);
		}
		else
		{
			pCanvas.setPaint(mTextColor);
		}
		
		int[] xPoints = new int[3];
		int[] yPoints = new int[3];
		// The triangle is always 10 by 10 pixels, whatever the element's size. For an element at
		// (100, 50) that is 20 by 20, the points are (110, 55), (105, 65) and (115, 65), with the
		// apex pointing up.
		xPoints[0] = (int)mGlobal_X + (int)(mWidth / 2f);
		xPoints[1] = (int)mGlobal_X + (int)(mWidth / 2f) - 5;
		xPoints[2] = (int)mGlobal_X + (int)(mWidth / 2f) + 5;
		yPoints[0] = (int)mGlobal_Y + (int)(mHeight / 2f) - 5;
		yPoints[1] = (int)mGlobal_Y + (int)(mHeight / 2f) + 5;
		yPoints[2] = (int)mGlobal_Y + (int)(mHeight / 2f) + 5;
		pCanvas.fillPolygon(xPoints, yPoints, 3);

		//境界線表示
		if (mLineFlag)
		{
			//境界線の色
			pCanvas.setPaint(mLineColor);
			pCanvas.draw(new Rectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight));
		}
	}

	@Override
	protected void postDraw(Graphics2D pCanvas)
	{
		// The stroke goes back to a width of 1, not to whatever stroke was set before preDraw.
		BasicStroke wideStroke = new BasicStroke(1f);
		pCanvas.setStroke(wideStroke);
		pCanvas.setColor(oldColor);

		super.postDraw(pCanvas);
	}

	public void setSelectTextFlag(boolean pSwitch)
	{
		mSelectTextFlag = pSwitch;
	}
}
