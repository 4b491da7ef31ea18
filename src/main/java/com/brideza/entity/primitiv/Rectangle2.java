package com.brideza.entity.primitiv;

import com.brideza.entity.shape.RectangularShape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

/**
 * 汎用的な長方形
 */
public class Rectangle2 extends RectangularShape {

	// 線の太さ
	protected float mLineWidth = 1;

	// 塗りつぶし色
	protected Color mFillColor;
	// 塗りつぶしペイント
	protected Paint mFillPaint = null;

	// 塗りつぶしフラグ
	protected boolean mFillFlag;

	// 角丸めフラグ
	protected boolean mRoundRectFlag = false;
	// 角の曲線率(アーク)
	protected float mArc = 10;

	/**
	 * 元の色
	 */
	protected Color oldColor;

	/**
	 * コンストラクタ
	 *
	 * @param rec
	 *            矩形型
	 */
	public Rectangle2(RectangularShape rec) {
		// Copies rec's position and size once. Later changes to rec do not move or resize this
		// shape.
		super(rec.getX(), rec.getY(), rec.getWidth(), rec.getHeight());
	}

	/**
	 * コンストラクタ
	 *
	 * @param pX
	 * @param pY
	 * @param pWidth
	 * @param pHeight
	 */
	public Rectangle2(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	};

	// ===============================
	// Getter Setter
	// ===============================
	public float getLineWidth() {
		return mLineWidth;
	}

	/**
	 * 線幅のセッター
	 * @param pLineWidth 線幅
	 */
	public void setLineWidth(float pLineWidth) {
		this.mLineWidth = pLineWidth;
	}

	public Color getFillColor() {
		return mFillColor;
	}

	/**
	 * 塗りつぶし色のセッター
	 * @param pFillColor 塗りつぶし色
	 */
	public void setFillColor(Color pFillColor) {
		this.mFillColor = pFillColor;
	}

	public Paint getFillPaint() {
		return mFillPaint;
	}

	/**
	 * 塗りつぶしペイントのセッター
	 * @param pFillPaint 塗りつぶしペイント
	 */
	public void setFillPaint(Paint pFillPaint) {
		this.mFillPaint = pFillPaint;
	}

	public boolean isFillFlag() {
		return mFillFlag;
	}

	/**
	 * 塗りつぶしを行うかの設定
	 * @param pFillFlag true=塗りつぶす、false=塗りつぶさない
	 */
	public void setFillFlag(boolean pFillFlag) {
		// Fill is off by default, and mFillColor starts unset, so give a colour or paint before
		// turning fill on.
		this.mFillFlag = pFillFlag;
	}

	/**
	 * 角を丸めるかのフラグの設定
	 * @param pRoundRectFlag true=角を丸める、false=角を丸めない
	 */
	public void setRoundRectFlag(boolean pRoundRectFlag) {
		this.mRoundRectFlag = pRoundRectFlag;
	}

	/**
	 * 角が丸いかのフラグの取得
	 * @return true=角を丸める、false=角を丸めない
	 */
	public boolean getRoundRectFlag() {
		return this.mRoundRectFlag;
	}

	/**
	 * 丸め関数のアークを設定
	 * @param pArc アークの値
	 */
	public void setRoundRectArc(int pArc) {
		// The int argument widens to the float field, so fractional arcs cannot be set here.
		this.mArc = pArc;
	}

	/**
	 * 丸め関数のアークを取得
	 * @return アークの値
	 */
	public float getRoundRectArc() {
		return this.mArc;
	}

	// ===============================
	// Protected
	// ===============================
	/**
	 * 作画前処理
	 * @param pCanvas
	 */
	@Override
	protected void preDraw(Graphics2D pCanvas){
		// Colour is saved before the stroke changes; postDraw restores it and resets the stroke
		// width to 1.
		oldColor = pCanvas.getColor();
		// 線幅を変更
		BasicStroke wideStroke = new BasicStroke(mLineWidth);
		pCanvas.setStroke(wideStroke);
	}

	/**
	 * 独自作画処理
	 */
	@Override
	protected void draw(Graphics2D pCanvas) {
		// 塗りつぶし有の場合
		if (mFillFlag) {
			// ペイント変更
			pCanvas.setPaint(mFillColor);
			// ペイントに空でなければ、ペイントを取得してペイント変更
			if (mFillPaint != null) {
				// When mFillPaint is set, it takes precedence over mFillColor, for example for
				// gradients.
				pCanvas.setPaint(mFillPaint);
			}
			// 角丸フラグが有の場合
			if (mRoundRectFlag) {
				// ボックス描画
				pCanvas.fill(new RoundRectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight, mArc, mArc));
			} else {
				// ボックス描画
				pCanvas.fill(new Rectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight));
			}
		}

		// 線色変更
		pCanvas.setPaint(mColor);
		// ペイントがnullでないの場合は、ペイント取得
		if (mPaint != null) {
			// mPaint, when set, overrides mColor for the outline. The outline is drawn on every
			// call, unlike the fill, which depends on mFillFlag.
			pCanvas.setPaint(mPaint);
		}
		// 角丸フラグが有の場合
		if (mRoundRectFlag) {
			// ボックス描画
			pCanvas.draw(new RoundRectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight, mArc, mArc));
		} else {
			// ボックス描画
			pCanvas.draw(new Rectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight));
		}

	}

	/**
	 * Resets the stroke to width 1, not to the stroke held before preDraw, and restores only the
	 * colour.
	 */
	@Override
	protected void postDraw(Graphics2D pCanvas) {

		// 線幅戻す
		BasicStroke wideStroke = new BasicStroke(1);
		pCanvas.setStroke(wideStroke);
		// ペイント復帰
		pCanvas.setColor(oldColor);

	}

	/**
	 * 更新処理
	 */
	@Override
	protected void Update(float pSecondsElapsed) {
	}

}
