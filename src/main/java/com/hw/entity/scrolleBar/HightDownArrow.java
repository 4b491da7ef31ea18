/*
 * Draws a gray scroll-bar button marked with two stacked downward triangles. preDraw saves the
 * canvas colour and sets the stroke width, draw fills the box and then both triangles using the
 * Rectangle hover and select flags, and postDraw restores the colour with a 1.0 stroke.
 */
package com.hw.entity.scrolleBar;

import com.brideza.entity.primitiv.Rectangle;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;

public class HightDownArrow extends Rectangle{
	// 文字色
	private Paint mTextColor = Color.BLACK;
	// 選択文字色
	private Paint mSelectTextColor = Color.WHITE;
	
	/**
	 * 下矢印ボタンクラス
	 * @param pX X座標
	 * @param pY Y座標
	 * @param pWidth 横幅
	 * @param pHeight 縦幅
	 */
	public HightDownArrow(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
		mTag = 654324;
		mLineFlag = false;
		mFillFlag = true;
		
		// Light gray at rest and darker gray on hover or selection; no outline by default.
		mFillColor = new Color(0.83f, 0.83f, 0.83f);
		mOnMouseColor = new Color(0.52f, 0.52f, 0.52f);
		mSelectColor = new Color(0.52f, 0.52f, 0.52f);
	}
	
	/* (非 Javadoc)
	 * @see com.brideza.entity.IEntity#preDraw(java.awt.Graphics2D)
	 */
	@Override
	protected void preDraw(Graphics2D pCanvas) {
		super.preDraw(pCanvas);
		oldColor = pCanvas.getColor();
		
		//線の太さ設定
		BasicStroke wideStroke = new BasicStroke(mLineWidth);
		pCanvas.setStroke(wideStroke);
	}
		
		/* (非 Javadoc)
		 * @see com.brideza.entity.primitiv.IShape#draw(java.awt.Graphics2D)
		 */
		@Override
		protected void draw(Graphics2D pCanvas) {
			float x = mGlobal_X;
			float y = mGlobal_X;
			// 塗りつぶしフラグがONなら描画
			if(mFillFlag){
				// Selection wins over hover, which wins over the base fill, since each later
				// setPaint replaces the earlier one.
				pCanvas.setPaint(mFillColor);
				if(mOnMouseFlag)
					pCanvas.setPaint(mOnMouseColor);			
				if(mSelectFlag)
					pCanvas.setPaint(mSelectColor);
				pCanvas.fill(new Rectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight));
			}
			// The triangles are white while hovered and black otherwise.
			if(mOnMouseFlag)
				pCanvas.setPaint(mSelectTextColor);			
			else
				pCanvas.setPaint(mTextColor);
				
			// Lower triangle: apex 10 px below the centre, base on the centre line; for a 20 by 20
			// box at 0, 0 the points are 10,20, 5,10 and 15,10.
			int[] xPoints = {(int)mGlobal_X+(int)(mWidth / 2.0f),   (int)mGlobal_X+(int)(mWidth / 2.0f) - 5,   (int)mGlobal_X+(int)(mWidth / 2.0f) + 5};
			int[] yPoints = {(int)mGlobal_Y+(int)(mHeight / 2.0f) + 10,   (int)mGlobal_Y+(int)(mHeight / 2.0f),   (int)mGlobal_Y+(int)(mHeight / 2.0f)};
			pCanvas.fillPolygon(xPoints,yPoints,3);
			
			// Upper triangle sits directly above, apex on the centre line: 10,10, 5,0 and 15,0 for
			// the same box, so the pair spans 20 px.
			int[] xPoints2 = {(int)mGlobal_X+(int)(mWidth / 2.0f),   (int)mGlobal_X+(int)(mWidth / 2.0f) - 5,   (int)mGlobal_X+(int)(mWidth / 2.0f) + 5};
			int[] yPoints2 = {(int)mGlobal_Y+(int)(mHeight / 2.0f),   (int)mGlobal_Y+(int)(mHeight / 2.0f) - 10,   (int)mGlobal_Y+(int)(mHeight / 2.0f) - 10};
			pCanvas.fillPolygon(xPoints2,yPoints2,3);
			if(mLineFlag){
				pCanvas.setPaint(mLineColor);
				pCanvas.draw(new Rectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight));
			}
		}
		
		/* (非 Javadoc)
		 * @see com.brideza.entity.IEntity#postDraw(java.awt.Graphics2D)
		 */
		@Override
		protected void postDraw(Graphics2D pCanvas) {
			//元の線の太さ設定
			BasicStroke wideStroke = new BasicStroke(1.0f);
			// The stroke goes back to 1.0, not to the width it had before preDraw.
			pCanvas.setStroke(wideStroke);
			pCanvas.setColor(oldColor);
			super.postDraw(pCanvas);
		}
}
