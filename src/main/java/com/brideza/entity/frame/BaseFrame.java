/*
 * Draws a rectangular panel and keeps its clickable touch areas and one frame listener. preDraw
 * saves the canvas color and font, applies mFont and a stroke of mLineWidth, and fills the
 * background at the global position when mFillFlag is set. The corners are rounded with mArc when
 * mRoundRectFlag is set. draw does nothing here, and postDraw outlines the panel in white, resets
 * the stroke and restores the saved font and color. postDraw uses values captured by preDraw, so
 * the two must run in that order on the same canvas.
 */
package com.brideza.entity.frame;

import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.shape.ITouchArea;
import com.brideza.entity.shape.RectangularShape;
import com.brideza.entity.text.HorizontalAlign;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;

/**
 * フレームの基本クラス<br>
 */
public class BaseFrame extends RectangularShape implements IBaseFrame {
	// 線の太さ
	public float mLineWidth = 2;

	// 塗りつぶし状態
	public boolean mFillFlag = true;
	// 塗りつぶし色
	public Paint mFillColor = new Color(0, 0, 0,0.8f);
	// テキストの選択状態
	public boolean mSelectTextFlag = true;
	// テキストの選択色
	public Paint mCanSelectTextColor = Color.WHITE;
	// テキストの非選択色
	public Paint mNonSelectTextColor = Color.GRAY;
	// フレーム枠の描画状態
	public boolean mDrawFrameFlag = true;
	// フレーム角の丸み
	public boolean mRoundRectFlag = true;
	// 角の丸みの大きさ
	public float mArc = 10;

	//テキスト
	// フォント
	public Font mFont = new Font("ＭＳ Ｐゴシック", Font.BOLD, 18);
	// フォントメトリクス
	public FontMetrics mFontMetrics;
	// テキストの配置
	public HorizontalAlign mHorizontalAlign = HorizontalAlign.CENTER;

	/** 元の色 */
	private Color oldColor;

	/**
	 * Font that was active on the canvas before preDraw; postDraw puts it back.
	 */
	private Font oldFont;

	//タッチエリア
	public ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	//--------------------------------
	// [クライアント]
	//--------------------------------
	/** フレームイベントを処理します。*/
	public OnFrameListener mOnFrameListener;

	//===============================
	/**
	 * コンストラクタ
	 *
	 * @param pX
	 * @param pY
	 * @param pWidth
	 * @param pHeight
	 */
	public BaseFrame(float pX, float pY, float pWidth, float pHeight) {
		// This constructor leaves mOnFrameListener null until addOnFrameListener is called.
		super(pX, pY, pWidth, pHeight);
	}

	/**
	 * コンストラクタ
	 * @param pX
	 * @param pY
	 * @param pWidth
	 * @param pHeight
	 * @param pOnFrameListener 【クライアントが呼び出し元】フレームクラス
	 */
	public BaseFrame(float pX, float pY, float pWidth, float pHeight, OnFrameListener pOnFrameListener) {
		super(pX, pY, pWidth, pHeight);
		mOnFrameListener = pOnFrameListener;
	}

	/**
	 * フレームイベントの登録
	 * @param pOnFrameListener
	 */
	@Override
	public void addOnFrameListener(OnFrameListener pOnFrameListener) {
		// Only one listener is held, so this replaces any earlier one.
		mOnFrameListener = pOnFrameListener;
	}

	/**
	 * タッチエリアの登録
	 * ITouchAreaを継承する必要有り
	 * @param pTag
	 * @param pTouchArea
	 * @param pListenClass
	 */
	public void registerTouchArea(int pTag, ITouchArea pTouchArea, OnMouseListener pListenClass ) {
		// The tag and click listener are set on the area itself before it is listed; registering
		// the same area twice adds it to the list twice.
		pTouchArea.setTag(pTag);
		pTouchArea.addOnClickListener(pListenClass);
		mTouchAreas.add(pTouchArea);
	}

	/**
	 * 登録済みタッチエリアの開放
	 * @param pTouchArea
	 * @return
	 */
	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		// Removes the first matching entry only and returns false when the area was not
		// registered.
		return mTouchAreas.remove(pTouchArea);
	}

	/**
	 * 登録済みタッチエリアの解除
	 */
	public void clearTouchAreas() {
		// Only the list is emptied; the areas keep the tag and listener set at registration.
		mTouchAreas.clear();
	}

	/** フレーム毎の初期化 */
	@Override
	protected void preDraw(Graphics2D pCanvas){
		// The parent's preDraw runs first, so the color and font saved below include any change it
		// makes.
		super.preDraw(pCanvas);
		oldColor = pCanvas.getColor();
		oldFont = pCanvas.getFont();
		//フォントの設定
		pCanvas.setFont(mFont);
		// 線幅を変更
		BasicStroke wideStroke = new BasicStroke(mLineWidth);
		// This stroke stays in effect through draw and the border outline in postDraw.
		pCanvas.setStroke(wideStroke);
		//背景内容
		if (mFillFlag) {
			// 塗りつぶし色にする
			pCanvas.setPaint(mFillColor);
			// 矩形を作成して描画
			// 角を丸くするかどうか
			if (mRoundRectFlag) {
				// The arc width and height are both mArc, which is 10 by default.
				pCanvas.fill(new RoundRectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight, mArc, mArc));
			} else {
				pCanvas.fill(new Rectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight));
			}
		}
	}
	/** 子描画 */
	@Override
	public void draw(Graphics2D pCanvas) {
	};
	/** 後処理 */
	@Override
	protected void postDraw(Graphics2D pCanvas){
		//枠の描画
		if (mDrawFrameFlag) {
			// The border paint is fixed to white and does not use any of the color fields.
			pCanvas.setPaint(Color.WHITE);
			if (mRoundRectFlag) {
				pCanvas.draw(new RoundRectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight, mArc, mArc));
			} else {
				pCanvas.draw(new Rectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight));
			}
		}
		// 線幅を戻す
		BasicStroke wideStroke = new BasicStroke(1);
		// The stroke is reset to width 1, not to whatever stroke was set before preDraw.
		pCanvas.setStroke(wideStroke);
		// フォントの復帰
		pCanvas.setFont(oldFont);
		// 色を戻す
		pCanvas.setColor(oldColor);
		// The parent's postDraw runs last, after this class has restored the canvas.
		super.postDraw(pCanvas);
	}

	@Override
	public void Update(float pSecondsElapsed) {
	}

}
