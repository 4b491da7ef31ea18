/*
 * Draws a plain rectangle on a Graphics2D. preDraw saves the canvas color and applies a stroke of
 * mLineWidth. draw fills the rectangle and then outlines it in mLineColor. postDraw resets the
 * stroke width to 1 and restores the saved color. Hover and selection state come from outside
 * through the two setters and only change the fill paint.
 */
package com.brideza.entity.primitiv;

import com.brideza.entity.shape.RectangularShape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.SystemColor;
import java.awt.geom.Rectangle2D;

/**
 * 長方形
 */
public class Rectangle extends RectangularShape {

	// 【ステータス】線
	public boolean mLineFlag = true;
	public float mLineWidth = 1;
	public Paint mLineColor = Color.WHITE;
	// 【ステータス】塗りフラグ
	public boolean mFillFlag = true;
	public Paint mFillColor = new Color(0, 0, 0, 0.8f);

	// ===============================
	// [ステータス] モード
	// ===============================
	// 【モード】マウスオン表示
	public boolean mOnMouseFlag = false;
	/**
	 * Hover fill, given as float RGB components with full opacity.
	 */
	public Paint mOnMouseColor = new Color(0.53f, 0.81f, 0.98f);
	// 【モード】選択表示
	public boolean mSelectFlag = false;
	public Paint mSelectColor = SystemColor.textHighlight;

	/**
	 * Color captured in preDraw and put back in postDraw.
	 */
	protected Color oldColor;

	/**
	 * コンストラクタ
	 *
	 * @param pX
	 * @param pY
	 * @param pWidth
	 * @param pHeight
	 */
	public Rectangle(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	};

	public void setOnMouseFlag(boolean flag) {
		this.mOnMouseFlag = flag;
	}

	public void setSelectFlag(boolean flag) {
		this.mSelectFlag = flag;
	}

	// @brief 更新処理
	@Override
	protected void Update(float pSecondsElapsed) {
	}

	/** フレーム毎の初期化 */
	@Override
	protected void preDraw(Graphics2D pCanvas) {
		super.preDraw(pCanvas);
		oldColor = pCanvas.getColor();

		// 線幅を変更
		BasicStroke wideStroke = new BasicStroke(mLineWidth);
		pCanvas.setStroke(wideStroke);
	}

	// @brief描画処理
	@Override
	protected void draw(Graphics2D pCanvas) {
		float tmpdraw_X = mGlobal_X;
		float tmpdraw_Y = mGlobal_X;
		// 塗りフラグがtrueの場合
		if (mFillFlag) {
			// ペイント変更
			pCanvas.setPaint(mFillColor);
			// --- 優先度順 選択状態表示 ---
			// マウスオンをチェック
			if (mOnMouseFlag) {
				// Hover replaces the normal fill color.
				pCanvas.setPaint(mOnMouseColor);
			}
			// 選択状態表示
			if (mSelectFlag) {
				// Selection is checked last, so when both flags are true the selection color wins.
				pCanvas.setPaint(mSelectColor);
			}
			// ボックス描画
			pCanvas.fill(new Rectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight));
		}

		// 線フラグがtrueの場合
		if (mLineFlag) {
			// ペイント変更
			pCanvas.setPaint(mLineColor);
			// ボックス描画
			pCanvas.draw(new Rectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight));
		}
	}

	/** フレーム毎最後の処理 */
	@Override
	protected void postDraw(Graphics2D pCanvas) {

		// 線幅戻す
		BasicStroke wideStroke = new BasicStroke(1);
		pCanvas.setStroke(wideStroke);
		// ペイント復帰
		pCanvas.setColor(oldColor);

		super.postDraw(pCanvas);
	}

}
