/*
 * Draws a clickable ellipse with one line of text and passes mouse events to a listener. Each
 * constructor picks a font and measures it through the engine's graphics, and setText uses those
 * metrics to store the text's pixel width for alignment. Drawing runs in three steps: preDraw
 * saves the canvas color and font and applies this button's font and stroke, draw fills the
 * ellipse, places the text and outlines it, and postDraw puts the saved font and color back. Mouse
 * events reach the listener only while the button is visible, selectable and has a listener.
 */
package com.hw.entity.primitiv;

import com.brideza.entity.shape.RectangularShape;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.ui.ResourceAccessService;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.SystemColor;
import java.awt.geom.Ellipse2D;

public class TextCircleButton extends RectangularShape {

	// テキスト
	public String mText;

	// テキストの幅
	public float mTextWidth;

	// テキストのマージン
	public float mTopMargin = 0;
	/**
	 * In pixels from the box edge: mLeftMargin shifts LEFT-aligned text inward and mRightMargin
	 * shifts RIGHT-aligned text inward.
	 */
	public float mLeftMargin = 5;
	public float mBottomMargin = 0;
	public float mRightMargin = 5;

	public Font mFont = new Font("ＭＳ Ｐゴシック", Font.BOLD, 18);
	/**
	 * Metrics of mFont; whenever mFont is replaced these must be fetched again, or text width and
	 * vertical centering follow the old font.
	 */
	public FontMetrics mFontMetrics;

	// 文字列の水平方位
	public HorizontalAlign mHorizontalAlign = HorizontalAlign.CENTER;

	// 線の太さ
	public float mLineWidth = 2.0f;

	// 矩形を色で埋めるか否か
	public boolean mFillFlag = true;

	// 矩形を埋める色
	public Paint mFillColor = new Color(0.0f, 0.0f, 0.0f, 0.8f);

	// 点カーソルを矩形の上に載せた際に使用される塗りつぶし色
	public boolean mOnMouseFlag = false;
	public Paint mOnMousePaint = new Color(0.53f, 0.81f, 0.98f);

	// 点カーソルを矩形の内側を押した際に使用される塗りつぶし色
	public boolean mSelectFlag = false;
	public Paint mSelectPaint = SystemColor.textHighlight;

	// 矩形の枠線線を引くかどうか
	public boolean mDrawFrameFlag = true;

	// 点カーソルを選択する有効または無効にする
	public boolean mSelectTextFlag = true;

	// 点カーソルを選択できるときのテキストカラー
	public Paint mCanSelectTextColor = Color.WHITE;

	// 点カーソルを選択できないときのテキストカラー
	public Paint mNonSelectTextColor = Color.GRAY;

	// 矩形角を丸くするかどうか
	public boolean mRoundRectFlag = true;
	// 円弧の幅と高さ
	public float mArc = 10;

	// 現在描画中のカラーとフォントを保存しておくためのもの
	private Color oldColor;
	/**
	 * Filled by preDraw and read by postDraw, so postDraw relies on preDraw having run first for
	 * the same canvas.
	 */
	private Font oldFont;

	/*
	 * 素のコンストラクタ。 位置(x, y)と幅(width)と高さ(height)を指定する。
	 */
	public TextCircleButton(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
		// Metrics come from the engine's Graphics, so the ResourceAccessService engine must exist
		// before any button is built.
		mFontMetrics = ResourceAccessService.getInstance().getmEngine()
				.getGraphics().getFontMetrics(mFont);
		setColor(Color.white);
	}

	/*
	 * 素のコンストラクタ。 位置(x, y)と幅(width)と高さ(height)と文字列($text)を指定する。
	 */
	public TextCircleButton(float pX, float pY, float pWidth, float pHeight,
			String text) {
		this(pX, pY, pWidth, pHeight);
		setText(text);
	}

	/*
	 * 素のコンストラクタ。 位置(x, y)と幅(width)と高さ(height)と文字列($text)、フォントサイズを指定する。
	 */
	public TextCircleButton(float pX, float pY, float pWidth, float pHeight,
			int fontSize, String text) {
		this(pX, pY, pWidth, pHeight);
		mFont = new Font("ＭＳ Ｐゴシック", Font.BOLD, fontSize);
		// Re-measured for the new font before setText, so the stored width matches the font
		// actually drawn.
		mFontMetrics = ResourceAccessService.getInstance().getmEngine()
				.getGraphics().getFontMetrics(mFont);
		setText(text);
	}

	/*
	 * 素のコンストラクタ。 位置(x, y)と幅(width)と高さ(height)と文字列($text)、フォントサイズ、水平方位を指定する。
	 */
	public TextCircleButton(float pX, float pY, float pWidth, float pHeight,
			int fontSize, String text, HorizontalAlign horizontalAlign) {
		this(pX, pY, pWidth, pHeight);
		mFont = new Font("ＭＳ Ｐゴシック", Font.BOLD, fontSize);
		mFontMetrics = ResourceAccessService.getInstance().getmEngine()
				.getGraphics().getFontMetrics(mFont);
		mHorizontalAlign = horizontalAlign;
		setText(text);
	}

	/*
	 * テキストをセットする。 テキストの幅を計算する。
	 */
	public void setText(String pText) {
		this.mText = pText;
		// The width is computed once here; if mFont changes later without calling setText again,
		// alignment uses the old width.
		this.mTextWidth = mFontMetrics.stringWidth(mText);
	}

	public String getText() {
		return mText;
	}

	/*
	 * 点カーソルを乗せたときに要素を塗りつぶすフラグをセットする。
	 */
	public void setOnMouseFlag(boolean flag) {
		this.mOnMouseFlag = flag;
	}

	/*
	 * 選択されたときに要素を塗りつぶすフラグをセットする。
	 */
	public void setSelectFlag(boolean flag) {
		this.mSelectFlag = flag;
	}

	/*
	 * 点カーソルを選択する有効または無効にする。
	 */
	public void setSelectTextFlag(boolean flag) {
		this.mSelectTextFlag = flag;
	}

	@Override
	protected void Update(float pSecondsElapsed) {
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		// EventActionに応じてリスナーに通知
		if (mSelectTextFlag && mVisible && mOnMouseListener != null) {
			// Action 1 goes to click, 2 to drag, 3 to move, 4 to wheel and 5 to release; any other
			// action returns false.
			switch (event.action) {
			case 1:
				// Coordinates are made local by subtracting the global origin, e.g. an event at
				// (130, 60) on a button at (100, 50) arrives as (30, 10).
				return mOnMouseListener.onMouseClick(this, event, event.x
						- this.getGlobalX(), event.y
						- this.getGloabalY());
			case 3:
				return mOnMouseListener.onMouseMove(this, event, event.x
						- this.getGlobalX(), event.y
						- this.getGloabalY());
			case 5:
				return mOnMouseListener.onMouseRelease(this, event, event.x
						- this.getGlobalX(), event.y
						- this.getGloabalY());
			case 2:
				return mOnMouseListener.onMouseDragg(this, event, event.x
						- this.getGlobalX(), event.y
						- this.getGloabalY());
			case 4:
				return mOnMouseListener.onMouseWheel(this, event, event.x
						- this.getGlobalX(), event.y
						- this.getGloabalY());
			default:
				break;
			}
		}
		return false;
	}

	@Override
	protected void preDraw(Graphics2D pCanvas) {
		super.preDraw(pCanvas);

		// １つ前の(元の)状態のカラーとフォントを保存しておく。
		oldColor = pCanvas.getColor();
		// Saved before the font is changed so postDraw can restore the caller's state.
		oldFont = pCanvas.getFont();

		pCanvas.setFont(mFont);

		// 線の太さを設定する。
		BasicStroke wideStroke = new BasicStroke(mLineWidth);
		// This stroke width is used for the ellipse outline drawn in draw.
		pCanvas.setStroke(wideStroke);
	}

	@Override
	protected void draw(Graphics2D pCanvas) {

		float x = this.mGlobal_X;
		float y = this.mGlobal_X;

		// 矩形を塗りつぶすか否かを判断して要素を描画する。
		if (mFillFlag) {
			// Paints are applied in order base, hover, select, so a button that is both hovered
			// and selected shows mSelectPaint.
			pCanvas.setPaint(this.mFillColor);

			// 点カーソルを乗せたときの描画色を設定する。
			if (mOnMouseFlag) {
				pCanvas.setPaint(mOnMousePaint);
			}
			if (mSelectFlag) {
				pCanvas.setPaint(mSelectPaint);
			}

			// 楕円を塗りつぶしで描画する。
			if (mRoundRectFlag) {
				// The ellipse is inscribed in the bounding box; when mRoundRectFlag is false
				// nothing is filled.
				pCanvas.fill(new Ellipse2D.Float(mGlobal_X, mGlobal_Y,
						mWidth, mHeight));
			}
		}

		// 文字列を描画する。
		try {
			// 有効無効により描画色を変える
			if (mSelectTextFlag) {
				// Text color shows whether the button accepts clicks, matching the mSelectTextFlag
				// check in onTouchEvent.
				pCanvas.setPaint(mCanSelectTextColor);
			} else {
				pCanvas.setPaint(mNonSelectTextColor);
			}

			// 文字列をどの位置で描画するかを水平方位により変える。
			/*
			 * LEFT, CENTER, RIGHTとあるが、標準以外に変化を付けたい場合はこのメソッドをオーバライドする。
			 */
			if (mHorizontalAlign == HorizontalAlign.LEFT) {
				x = mGlobal_X + mLeftMargin;
				// Baseline is the box center plus half the ascent, e.g. mGlobal_Y 50, mHeight 30,
				// ascent 14 gives 50 + 15 + 7 = 72.
				y = mGlobal_Y + mHeight / 2.0f + mFontMetrics.getAscent()
						/ 2.0f;
			} else if (mHorizontalAlign == HorizontalAlign.CENTER) {
				// Example: mGlobal_X 100, mWidth 80, mTextWidth 40 gives 100 + 40 - 20 = 120.
				x = mGlobal_X + mWidth / 2.0f - mTextWidth / 2.0f;
				y = mGlobal_Y + mHeight / 2.0f + mFontMetrics.getAscent()
						/ 2.0f;
			} else if (mHorizontalAlign == HorizontalAlign.RIGHT) {
				// Example with the same numbers and mRightMargin 5: 100 + 80 - 40 - 5 = 135.
				x = mGlobal_X + mWidth - mTextWidth - mRightMargin;
				y = mGlobal_Y + mHeight / 2.0f + mFontMetrics.getAscent()
						/ 2.0f;
			}

			// 文字列を描画する。
			pCanvas.drawString(mText, x,y);
		} catch (Exception e) {
		}

		// 矩形の枠線を引くか否か
		if (mDrawFrameFlag) {
			// The outline is white whatever the fill or text colors are.
			pCanvas.setPaint(Color.WHITE);

			// 楕円の枠線を描画する。
			if (mRoundRectFlag) {
				pCanvas.draw(new Ellipse2D.Float(mGlobal_X, mGlobal_Y,
						mWidth, mHeight));
			}
		}
		return;
	}

	@Override
	protected void postDraw(Graphics2D pCanvas) {
		// 描画色とフォントをGraphicsクラスの元に戻す。
			
		// 線の太さをもとに戻す。
		BasicStroke wideStroke = new BasicStroke(1.0f);
		// The stroke is set to width 1.0, not to the stroke that was in place before preDraw.
		pCanvas.setStroke(wideStroke);

		pCanvas.setFont(oldFont);
		pCanvas.setColor(oldColor);
		// Superclass cleanup runs after this class has restored its own state, the reverse of
		// preDraw's order.
		super.postDraw(pCanvas);
	}

}
