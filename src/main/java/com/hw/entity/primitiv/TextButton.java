/*
 * Paints a filled box, plain or rounded, with a text label that is centred, left- or
 * right-aligned, plus a white border. It also maps mouse action codes to listener callbacks. The
 * fill colour comes from the selected, hovered or base state. The text colour depends on whether
 * text selection is enabled. Coordinates passed to the listener are relative to the button's
 * global top-left.
 */
package com.hw.entity.primitiv;

import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

/**
 * Framed button with a text label: TextCircleButton's state in a plain or rounded box. While text
 * selection is disabled the text is grey and a click is reported as a move, as TextLabel does, so
 * hover hints still work; a hidden button ignores every event.
 */
public class TextButton extends TextCircleButton {

	public TextButton(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public TextButton(float pX, float pY, float pWidth, float pHeight, String text) {
		super(pX, pY, pWidth, pHeight, text);
	}

	public TextButton(float pX, float pY, float pWidth, float pHeight,
			int fontSize, String text, HorizontalAlign horizontalAlign) {
		super(pX, pY, pWidth, pHeight, fontSize, text, horizontalAlign);
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		if (!mVisible || mOnMouseListener == null) {
			return false;
		}
		float x = event.x - getGlobalX();
		float y = event.y - getGloabalY();
		switch (event.action) {
		// Case 3 must stay directly after case 1 so the fall-through reaches onMouseMove.
		case 1:
			if (mSelectTextFlag) {
				return mOnMouseListener.onMouseClick(this, event, x, y);
			}
			// 選択できないときはムーブとして通知する。
		case 3:
			return mOnMouseListener.onMouseMove(this, event, x, y);
		case 5:
			return mOnMouseListener.onMouseRelease(this, event, x, y);
		case 2:
			return mOnMouseListener.onMouseDragg(this, event, x, y);
		case 4:
			return mOnMouseListener.onMouseWheel(this, event, x, y);
		default:
			return false;
		}
	}

	@Override
	protected void draw(Graphics2D pCanvas) {
		Shape box = mRoundRectFlag
				? new RoundRectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight, mArc, mArc)
				: new Rectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight);

		// 選択色はマウスオン色より、マウスオン色は塗りつぶし色より優先する。
		if (mFillFlag) {
			pCanvas.setPaint(mSelectFlag ? mSelectPaint : mOnMouseFlag ? mOnMousePaint : mFillColor);
			pCanvas.fill(box);
		}

		// 文字列を水平方位に合わせて縦中央に描画する。
		if (mText != null) {
			pCanvas.setPaint(mSelectTextFlag ? mCanSelectTextColor : mNonSelectTextColor);
			// Centred by default: a 200-wide box at global x 15 with 80-wide text starts the text
			// at 15 + 100 - 40 = 75. LEFT and RIGHT replace this with the margins.
			float x = mGlobal_X + mWidth / 2.0f - mTextWidth / 2.0f;
			if (mHorizontalAlign == HorizontalAlign.LEFT) {
				x = mGlobal_X + mLeftMargin;
			} else if (mHorizontalAlign == HorizontalAlign.RIGHT) {
				x = mGlobal_X + mWidth - mTextWidth - mRightMargin;
			}
			// drawString takes the baseline, so half the ascent is added to the vertical middle.
			// With height 50 and ascent 20, the baseline sits 35 below the top.
			pCanvas.drawString(mText, x, mGlobal_Y + mHeight / 2.0f + mFontMetrics.getAscent() / 2.0f);
		}

		// The border is painted after the fill and the text so neither covers it. The canvas paint
		// is left white afterwards.
		if (mDrawFrameFlag) {
			pCanvas.setPaint(Color.WHITE);
			pCanvas.draw(box);
		}
	}
}
