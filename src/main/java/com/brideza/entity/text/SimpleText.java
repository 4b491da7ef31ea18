/*
 * Draws one string in a fixed font inside a rectangle that grows to fit it. Each constructor ends
 * in the full one, which takes font metrics from the engine's graphics and hands the string to
 * setText. setText measures the string and widens or heightens the box when the text is larger;
 * for center or right alignment it moves the box left so the growth falls on the correct side.
 * Drawing runs preDraw, draw, postDraw: preDraw saves the canvas color and font into fields and
 * sets this text's own, draw places the string and an optional frame, and postDraw restores the
 * saved values, so the three must run in that order.
 */
package com.brideza.entity.text;

import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.shape.RectangularShape;
import com.brideza.ui.ResourceAccessService;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class SimpleText extends RectangularShape {

	/**
	 * Font and the metrics derived from it are fixed for the object's life, so every width and
	 * height below is measured with this one font.
	 */
	protected final Font mFont;
	protected final FontMetrics mFontMetrics;

	protected String mText;

	/**
	 * Pixel size of the current string as measured by setText; the height is the font's full line
	 * height, not the height of the actual glyphs.
	 */
	protected float mTextWidth;
	protected float mTextHight;

	protected HorizontalAlign mHorizontalAlign;

	// ===========================================================
	// フラグ
	// ===========================================================

	/** 枠線表示フラグ */
	private boolean mFrameDrawFlag = false;

	// ===========================================================
	// 設定値
	// ===========================================================

	/** 枠線色 */
	private Color mFrameColor = Color.WHITE;

	// ===========================================================
	// Constructors
	// ===========================================================

	public SimpleText(final float pX, final float pY, final int pFontSize, final String pText) {
		// A 0 × 0 box lets setText size the box exactly to the text; these short forms default to
		// a bold font and left alignment.
		this(pX, pY, 0, 0, new Font("ＭＳ Ｐゴシック", Font.BOLD, pFontSize), pText, HorizontalAlign.LEFT);
	}

	public SimpleText(final float pX, final float pY, final Font pFont, final String pText) {
		this(pX, pY, 0, 0, pFont, pText, HorizontalAlign.LEFT);
	}

	public SimpleText(final float pX, final float pY, final int pFontSize, final String pText, final HorizontalAlign pHorizontalAlign) {
		this(pX, pY, 0, 0, new Font("ＭＳ Ｐゴシック", Font.BOLD, pFontSize), pText, pHorizontalAlign);
	}

	/**
	 * When an explicit box is given, the text defaults to being centered in it; the box still
	 * grows if the text is larger.
	 */
	public SimpleText(final float pX, final float pY, final float pWidth, final float pHeight, final int pFontSize, final String pText) {
		this(pX, pY, pWidth, pHeight, new Font("ＭＳ Ｐゴシック", Font.BOLD, pFontSize), pText, HorizontalAlign.CENTER);
	}

	public SimpleText(final float pX, final float pY, final float pWidth, final float pHeight, final int pFontSize, final String pText, final HorizontalAlign pHorizontalAlign) {
		this(pX, pY, pWidth, pHeight, new Font("ＭＳ Ｐゴシック", Font.BOLD, pFontSize), pText, pHorizontalAlign);
	}

	/**
	 * Position and size are copied from the given shape at construction; later changes to that
	 * shape do not reach this text.
	 */
	public SimpleText(final RectangularShape pRec, final int pFontSize, final String pText) {
		this(pRec.getX(), pRec.getY(), pRec.getWidth(), pRec.getHeight(), new Font("ＭＳ Ｐゴシック", Font.BOLD, pFontSize), pText, HorizontalAlign.CENTER);
	}

	public SimpleText(final RectangularShape pRec, final int pFontSize, final String pText, final HorizontalAlign pHorizontalAlign) {
		this(pRec.getX(), pRec.getY(), pRec.getWidth(), pRec.getHeight(), new Font("ＭＳ Ｐゴシック", Font.BOLD, pFontSize), pText, pHorizontalAlign);
	}

	public SimpleText(final float pX, final float pY, final float pWidth, final float pHeight,
			final Font pFont, final String pText, final HorizontalAlign pHorizontalAlign) {
		super(pX, pY, pWidth, pHeight);

		mFont = pFont;
		// Metrics come from the engine's graphics, so that graphics object must already be
		// obtainable when any SimpleText is built.
		mFontMetrics = ResourceAccessService.getInstance().getmEngine().getGraphics().getFontMetrics(pFont);
		mHorizontalAlign = pHorizontalAlign;

		// Runs last because it reads the font metrics and alignment assigned just above.
		setText(pText);
	}

// ===========================================================
// Methods for/from SuperClass/Interfaces
// ===========================================================

	@Override
	protected void Update(final float pSecondsElapsed) {
	}

// ===========================================================
// Methods
// ===========================================================

	/**
	 * 文字列設定
	 * 
	 */
	public void setText(String pText) {
		mText = pText;
		try {
			// If measuring the string throws, the width of a fixed sample string is used instead,
			// so the box still gets a nonzero width.
			mTextWidth = Integer.valueOf(mFontMetrics.stringWidth(mText));
		} catch (Exception e) {
			mTextWidth = Integer.valueOf(mFontMetrics.stringWidth("テスト"));
		}
		// Line height depends only on the font, so it is the same for every string set on this
		// object.
		mTextHight = mFontMetrics.getHeight();
		// The width before growth is kept so the alignment shift can use the growth amount. For
		// example, a box 100 wide at x 50 with text 140 wide becomes 140 wide and moves to x 30
		// when centered, keeping the midpoint at 100. When right aligned it moves to x 10, keeping
		// the right edge at 150. When the box was already wide enough, nothing moves.
		final float oldWidth = getWidth();

		// 文字列幅設定
		if (getWidth() < mTextWidth) {
			// The box only ever grows: a shorter string set later keeps the larger width and
			// height.
			mWidth = mTextWidth;
		}
		// 文字列高設定
		if (getHeight() < mTextHight) {
			mHeight = mTextHight;
		}

		// 左寄せの場合は下の方を行う必要なし
		if (mHorizontalAlign == HorizontalAlign.CENTER) {
			// 中央寄せの場合は枠を広げた幅の半分だけ枠を左へ移す（draw が枠内で中央に寄せる）
			mX -= ((mWidth - oldWidth) / 2);
		} else if (mHorizontalAlign == HorizontalAlign.RIGHT) {
			// 右寄せの場合は枠を広げた幅だけ枠を左へ移す
			mX -= (mWidth - oldWidth);
		}
	}

	// ======================================================================
	// event
	// ======================================================================
	@Override
	public void addOnClickListener(OnMouseListener pOnClickListener) {
		// Stores the listener in the inherited field; a later call replaces the previous listener.
		mOnMouseListener = pOnClickListener;
	}

	// =========================================================
	// フラグ変更

	/**
	 * 枠線表示フラグをセットします。
	 * 
	 * @param flag
	 */
	public void setFrameFlag(boolean flag) {
		this.mFrameDrawFlag = flag;
	}

	// =========================================================
	// 設定値変更

	/**
	 * 枠線表示色を設定します。
	 * 
	 * @param c
	 */
	public void setFrameColor(Color c) {
		mFrameColor = c;
	}

// ===========================================================
// Generic Inner
// ===========================================================

	private Color oldColor;

	/**
	 * oldColor and oldFont carry the canvas state from preDraw to postDraw; if postDraw does not
	 * follow, the canvas keeps this text's color and font.
	 */
	private Font oldFont;

	@Override
	protected void preDraw(final Graphics2D pCanvas) {
		super.preDraw(pCanvas);

		oldColor = pCanvas.getColor();
		pCanvas.setColor(mColor);

		oldFont = pCanvas.getFont();
		pCanvas.setFont(mFont);
	}

	@Override
	protected void draw(Graphics2D pCanvas) {
		float x = mGlobal_X, y = mGlobal_X;
		if (mHorizontalAlign == HorizontalAlign.LEFT) {
			x = mGlobal_X;
			// The baseline sits half the box height plus half the font ascent below the top, which
			// roughly centers the glyphs vertically. For example, height 40 and ascent 16 put the
			// baseline 28 below the top.
			y = mGlobal_Y + (mHeight / 2) + (mFontMetrics.getAscent() / 2.0F);
		} else if (mHorizontalAlign == HorizontalAlign.CENTER) {
			// The string's midpoint is placed on the box midpoint. For example, box width 140 and
			// text width 100 give x = left + 70 − 50 = left + 20.
			x = mGlobal_X + (mWidth / 2) - (mTextWidth / 2);
			y = mGlobal_Y + (mHeight / 2) + (mFontMetrics.getAscent() / 2.0F);
		} else if (mHorizontalAlign == HorizontalAlign.RIGHT) {
			// The string's right end is placed on the box's right edge, so text wider than the box
			// starts left of it.
			x = mGlobal_X + mWidth - mTextWidth;
			y = mGlobal_Y + (mHeight / 2) + (mFontMetrics.getAscent() / 2.0F);
		}
		// If drawing the string throws, an empty string is drawn at the same point instead, so the
		// frame below is still drawn.
		try {
			pCanvas.drawString(mText, x, y);
		} catch (Exception e) {
			pCanvas.drawString("", x, y);
		}

		// 枠線を囲う
		if (mFrameDrawFlag) {
			// The frame is drawn after the text, so switching to the frame color cannot tint the
			// string; postDraw then restores the saved color.
			pCanvas.setColor(mFrameColor);
			// The frame outlines the whole box at its global position, including any space beyond
			// the text.
			pCanvas.draw(new Rectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight));
		}
	}

	@Override
	protected void postDraw(Graphics2D pCanvas) {
		// Font and color are put back after the subclass drawing and before the parent's postDraw,
		// mirroring the order in preDraw.
		pCanvas.setFont(oldFont);
		pCanvas.setColor(oldColor);

		super.postDraw(pCanvas);
	}
}
