/*
 * Draws a text label on a rectangle or rounded rectangle and passes mouse events to a listener.
 * Constructors choose a font and fetch its metrics from the engine's graphics, and setText stores
 * the text's pixel width from those metrics for alignment. preDraw saves the canvas color and font
 * and applies the label's font and stroke, draw paints the hover or selection background, the text
 * and an optional frame, and postDraw restores the font and color. Unlike a button, the label
 * still reports events when not selectable, except that clicks are then reported as moves.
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
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

public class TextLabel extends RectangularShape {

	// テキスト
	public String mText;

	// テキストの幅
	public float mTextWidth;

	public Font mFont = new Font("ＭＳ Ｐゴシック", Font.BOLD, 18);
	/**
	 * Metrics of mFont; must be fetched again whenever mFont is replaced so width and centering
	 * stay in step.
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
	public boolean mDrawFrameFlag = false;

	// 点カーソルを選択する有効または無効にする
	public boolean mSelectTextFlag = true;
	// 点カーソルを選択できるときのテキストカラー
	public Paint mCanSelectTextColor = Color.WHITE;
	// 点カーソルを選択できないときのテキストカラー
	public Paint mNonSelectTextColor = Color.GRAY;

	// 矩形角を丸くするかどうか
	public boolean mRoundRectFlag = true;
	/**
	 * Corner arc width and height passed to RoundRectangle2D when mRoundRectFlag is true.
	 */
	public float mArc = 10;

	// 現在描画中のカラーとフォントを保存しておくためのもの
	private Color oldColor;
	/**
	 * Set in preDraw and read in postDraw, so the two must run as a pair on the same canvas.
	 */
	private Font oldFont;

	/*
	 * 素のコンストラクタ。 位置(x, y)と幅(width)と高さ(height)を指定する。
	 */
	public TextLabel(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
		// Needs the ResourceAccessService engine and its Graphics to exist before the label is
		// built.
		mFontMetrics = ResourceAccessService.getInstance().getmEngine()
				.getGraphics().getFontMetrics(mFont);
		setColor(Color.white);
	}

	/*
	 * 素のコンストラクタ。 位置(x, y)と幅(width)と高さ(height)と文字列($text)を指定する。
	 */
	public TextLabel(float pX, float pY, float pWidth, float pHeight,
			String text) {
		this(pX, pY, pWidth, pHeight);
		setText(text);
	}

	/*
	 * 素のコンストラクタ。 位置(x, y)と幅(width)と高さ(height)と文字列($text)、フォントサイズを指定する。
	 */
	public TextLabel(float pX, float pY, float pWidth, float pHeight,
			int fontSize, String text) {
		this(pX, pY, pWidth, pHeight);
		mFont = new Font("ＭＳ Ｐゴシック", Font.BOLD, fontSize);
		// Metrics are refreshed before setText so the stored width belongs to the new font.
		mFontMetrics = ResourceAccessService.getInstance().getmEngine()
				.getGraphics().getFontMetrics(mFont);
		setText(text);
	}

	/*
	 * 素のコンストラクタ。 位置(x, y)と幅(width)と高さ(height)と文字列($text)、フォントサイズ、水平方位を指定する。
	 */
	public TextLabel(float pX, float pY, float pWidth, float pHeight,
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
		// Width is computed only here; changing mFont directly afterwards leaves this value for
		// the old font.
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
		// Visibility and a listener are required, but selectability is checked only for clicks
		// below.
		if (mVisible && mOnMouseListener != null) {
			// EventActionに応じてリスナーに通知
			// TouchEventとの Action と MouseListenerのアクションを連携させる
			switch (event.action) {
			case 1:
				if (mSelectTextFlag) {
					// Local coordinates are the event position minus the label's global origin,
					// e.g. (130, 60) on a label at (100, 50) gives (30, 10).
					return mOnMouseListener.onMouseClick(this, event, event.x
							- this.getGlobalX(), event.y
							- this.getGloabalY());
				}
				// 選択できないときはムーブとして通知する。

			case 3:
				// A click on a non-selectable label falls through from case 1 and is delivered
				// here as onMouseMove.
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
			}
		}
		// Also reached for action codes outside 1 to 5 or when the label is hidden or has no
		// listener.
		return false;
	}

	@Override
	protected void preDraw(Graphics2D pCanvas) {
		super.preDraw(pCanvas);

		// １つ前の(元の)状態のカラーとフォントを保存しておく。
		oldColor = pCanvas.getColor();
		oldFont = pCanvas.getFont();

		// Font is set here so draw can use mFontMetrics, which were measured for this same font.
		pCanvas.setFont(mFont);

		// 線の太さを設定する。
		BasicStroke wideStroke = new BasicStroke(mLineWidth);
		// Stroke width governs the frame outline drawn at the end of draw.
		pCanvas.setStroke(wideStroke);
	}

	@Override
	protected void draw(Graphics2D pCanvas) {

		float x = this.mGlobal_X;
		float y = this.mGlobal_X;

		// 矩形を描画する
		// 矩形を塗りつぶすか否かを判断して要素を描画する。
		if (mFillFlag) {

			// 点カーソルが矩形の上に乗ったときの描画を行う。
			// 点カーソルを乗せたときの描画色を設定する。
			if (mOnMouseFlag) {
				// Background is painted only while hovered or selected; with both flags clear
				// nothing is filled even when mFillFlag is true.
				pCanvas.setPaint(mOnMousePaint);

				// 角丸の四角を塗りつぶしで描画する。
				if (mRoundRectFlag) {
					pCanvas.fill(new RoundRectangle2D.Float(mGlobal_X,
							mGlobal_Y, mWidth, mHeight, mArc, mArc));

					// 通常の四角を塗りつぶす。
				} else {

					pCanvas.fill(new Rectangle2D.Float(mGlobal_X, mGlobal_Y,
							mWidth, mHeight));
				}
			}

			// 点カーソルでコンポーネントが選択されたときの描画を行う。
			if (mSelectFlag) {
				// Painted after the hover fill, so selection covers hover when both are set.
				pCanvas.setPaint(mSelectPaint);

				// 角丸の四角を描画する。
				if (mRoundRectFlag) {
					pCanvas.fill(new RoundRectangle2D.Float(mGlobal_X,
							mGlobal_Y, mWidth, mHeight, mArc, mArc));

					// 通常の四角を描画する。
				} else {

					pCanvas.fill(new Rectangle2D.Float(mGlobal_X, mGlobal_Y,
							mWidth, mHeight));
				}
			}
		}

		// 文字列を描画する。
		try {
			// 有効無効により描画色を変える
			if (mSelectTextFlag) {
				// Gray text marks a label whose clicks are turned into moves.
				pCanvas.setPaint(mCanSelectTextColor);
			} else {
				pCanvas.setPaint(mNonSelectTextColor);
			}

			// 文字列をどの位置で描画するかを水平方位により変える。
			/*
			 * LEFT, CENTER, RIGHTとあるが、標準以外に変化を付けたい場合はこのメソッドをオーバライドする。
			 */
			if (mHorizontalAlign == HorizontalAlign.LEFT) {
				// LEFT and RIGHT use the box edges with no margin, so text touches the border.
				x = mGlobal_X;
				// Baseline is the vertical center plus half the ascent, e.g. mGlobal_Y 50, mHeight
				// 30, ascent 14 gives 72.
				y = mGlobal_Y + mHeight / 2.0f + mFontMetrics.getAscent()
						/ 2.0f;
			} else if (mHorizontalAlign == HorizontalAlign.CENTER) {
				// Example: mGlobal_X 100, mWidth 80, mTextWidth 40 gives x = 100 + 40 - 20 = 120.
				x = mGlobal_X + mWidth / 2.0f - mTextWidth / 2.0f;
				y = mGlobal_Y + mHeight / 2.0f + mFontMetrics.getAscent()
						/ 2.0f;
			} else if (mHorizontalAlign == HorizontalAlign.RIGHT) {
				// With the same numbers the text ends at the right edge: 100 + 80 - 40 = 140.
				x = mGlobal_X + mWidth - mTextWidth;
				y = mGlobal_Y + mHeight / 2.0f + mFontMetrics.getAscent()
						/ 2.0f;
			}

			// 文字列を描画する。
			pCanvas.drawString(mText, x, y);
		} catch (Exception e) {
		}

		// 矩形枠を描画する
		// 矩形の枠線を引くか否か
		if (mDrawFrameFlag) {
			// 枠線の色を設定する
			pCanvas.setPaint(Color.WHITE);

			// 角丸の四角を描画する。
			if (mRoundRectFlag) {
				// Frame uses the same shape choice and arc as the background fill so outline and
				// fill line up.
				pCanvas.draw(new RoundRectangle2D.Float(mGlobal_X, mGlobal_Y,
						mWidth, mHeight, mArc, mArc));

				// 通常の四角を描画する。
			} else {

				pCanvas.draw(new Rectangle2D.Float(mGlobal_X, mGlobal_Y,
						mWidth, mHeight));
			}

		}

	}

	@Override
	protected void postDraw(Graphics2D pCanvas) {

		// 線の太さをもとに戻す。
		BasicStroke wideStroke = new BasicStroke(1.0f);
		// Stroke goes to width 1.0 rather than to whatever stroke was set before preDraw.
		pCanvas.setStroke(wideStroke);

		// 描画色とフォントをGraphicsクラスの元に戻す。
		pCanvas.setFont(oldFont);
		pCanvas.setColor(oldColor);
		// Superclass cleanup runs last, reversing the order used in preDraw.
		super.postDraw(pCanvas);

	}

}
