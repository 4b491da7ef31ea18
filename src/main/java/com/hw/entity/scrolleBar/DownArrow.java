/*
 * Draws a gray scroll-bar button with one downward triangle and forwards mouse events to its
 * listener with coordinates relative to the button. preDraw saves the canvas colour and sets the
 * stroke width, draw fills the box and the arrow using the Rectangle hover and select flags, and
 * postDraw restores the colour and a 1.0 stroke. setSelectTextFlag turns event forwarding on or
 * off.
 */
package com.hw.entity.scrolleBar;

import com.brideza.entity.primitiv.Rectangle;
import com.brideza.input.OnMouseEvent;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;

public class DownArrow extends Rectangle{
	// 文字色
	private Paint mTextColor = Color.BLACK;
	// 選択文字色
	private Paint mSelectTextColor = Color.WHITE;
	// ボタンにヒットフラグ
	public boolean mSelectTextFlag = true; 
	
	/**
	 * 下矢印ボタンクラス
	 * @param pX X座標
	 * @param pY Y座標
	 * @param pWidth 横幅
	 * @param pHeight 縦幅
	 */
	public DownArrow(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
		mTag = 654323;
		mLineFlag = false;
		mFillFlag = true;
		
		// Light gray at rest and darker gray on hover or selection; with mLineFlag false no
		// outline is drawn unless a caller turns it on.
		mFillColor = new Color(0.83f, 0.83f, 0.83f);
		mOnMouseColor = new Color(0.52f, 0.52f, 0.52f);
		mSelectColor = new Color(0.52f, 0.52f, 0.52f);
	}

	/* (非 Javadoc)
	 * @see com.brideza.entity.primitiv.Rectangle#onTouchEvent(com.brideza.input.OnMouseEvent)
	 */
	@Override
	public boolean onTouchEvent(OnMouseEvent pMouseEvent) {
		// Events reach the listener only while forwarding is on, the button is visible and a
		// listener is set, and the listener's result is returned. Positions are the event position
		// minus the button's global position, so a click at 110, 210 on a button at 100, 200
		// arrives as 10, 10. Action codes other than 1 to 5 return false.
		if(mSelectTextFlag && mVisible && mOnMouseListener != null){
			// 1:クリック 2:ドラッグ 3:移動 4:ホイール 5:リリース
			switch(pMouseEvent.action){
			case 1:
				return mOnMouseListener.onMouseClick(this, pMouseEvent, pMouseEvent.x - getGlobalX(), pMouseEvent.y - getGloabalY());
			case 2:
				return mOnMouseListener.onMouseDragg(this, pMouseEvent, pMouseEvent.x - getGlobalX(), pMouseEvent.y - getGloabalY());
			case 3:
				return mOnMouseListener.onMouseMove(this, pMouseEvent, pMouseEvent.x - getGlobalX(), pMouseEvent.y - getGloabalY());
			case 4:
				return mOnMouseListener.onMouseWheel(this, pMouseEvent, pMouseEvent.x - getGlobalX(), pMouseEvent.y - getGloabalY());
			case 5:
				return mOnMouseListener.onMouseRelease(this, pMouseEvent, pMouseEvent.x - getGlobalX(), pMouseEvent.y - getGloabalY());
			}
		}
		return false;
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
			pCanvas.setPaint(mFillColor);
			if(mOnMouseFlag)
				pCanvas.setPaint(mOnMouseColor);			
			if(mSelectFlag)
				pCanvas.setPaint(mSelectColor);
			pCanvas.fill(new Rectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight));
		}
		// The arrow is white while hovered and black otherwise.
		if(mOnMouseFlag)
			pCanvas.setPaint(mSelectTextColor);			
		else
			pCanvas.setPaint(mTextColor);
			
		// A 10 px wide triangle pointing down, centred in the box: for a 20 by 20 box at 0, 0 the
		// points are 10,15, 5,5 and 15,5.
		int[] xPoints = {(int)mGlobal_X+(int)(mWidth / 2.0f),   (int)mGlobal_X+(int)(mWidth / 2.0f) - 5,   (int)mGlobal_X+(int)(mWidth / 2.0f) + 5};
		int[] yPoints = {(int)mGlobal_Y+(int)(mHeight / 2.0f) + 5,   (int)mGlobal_Y+(int)(mHeight / 2.0f) - 5,   (int)mGlobal_Y+(int)(mHeight / 2.0f) - 5};
		pCanvas.fillPolygon(xPoints,yPoints,3);
		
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
		// The stroke goes back to 1.0, not to whatever width it had before preDraw.
		pCanvas.setStroke(wideStroke);
		pCanvas.setColor(oldColor);
		super.postDraw(pCanvas);
	}
	
	/**
	 * 選択可能フラグ
	 * @param pFlag
	 */
	public void setSelectTextFlag(boolean pFlag){
		// While false, onTouchEvent passes no event to the listener.
		mSelectTextFlag = pFlag;
	}
}
