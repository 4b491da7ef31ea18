package com.hw.entity.primitiv;

import com.brideza.entity.IEntity;
import com.brideza.entity.shape.RectangularShape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

/**
 * 枠付きの箱. Paints its fill and a white border; the children are drawn on top of it. Showing or
 * hiding the box shows or hides its children with it, since the buttons inside stay registered on
 * the scene.
 */
public class BoxFrame extends RectangularShape {
	// 線の太さ
	public float mLineWidth = 2;
	// 塗りつぶし状態
	public boolean mFillFlag = true;
	// 塗りつぶし色
	public Paint mFillColor = new Color(0, 0, 0, 0.8f);
	// フレーム枠の描画状態
	public boolean mDrawFrameFlag = true;
	// フレーム角の丸み
	public boolean mRoundRectFlag = true;
	// 角の丸みの大きさ
	public float mArc = 10;

	public BoxFrame(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	@Override
	public void setVisible(final boolean pVisible) {
		super.setVisible(pVisible);
		if (mChildren != null) {
			for (IEntity child : mChildren) {
				child.setVisible(pVisible);
			}
		}
	}

	/** 隠れている箱に入れた子も隠れる */
	@Override
	public void attachChild(final IEntity pEntity) {
		super.attachChild(pEntity);
		if (!mVisible) {
			pEntity.setVisible(false);
		}
	}

	@Override
	protected void Update(float pSecondsElapsed) {
	}

	@Override
	protected void preDraw(Graphics2D pCanvas) {
		super.preDraw(pCanvas);
		pCanvas.setStroke(new BasicStroke(mLineWidth));
	}

	/** 箱の描画 */
	@Override
	protected void draw(Graphics2D pCanvas) {
		Color oldColor = pCanvas.getColor();
		Shape box = mRoundRectFlag
				? new RoundRectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight, mArc, mArc)
				: new Rectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight);
		if (mFillFlag) {
			pCanvas.setPaint(mFillColor);
			pCanvas.fill(box);
		}
		if (mDrawFrameFlag) {
			pCanvas.setPaint(Color.WHITE);
			pCanvas.draw(box);
		}
		pCanvas.setColor(oldColor);
	}

	@Override
	protected void postDraw(Graphics2D pCanvas) {
		// 線幅を戻す
		pCanvas.setStroke(new BasicStroke(1));
		super.postDraw(pCanvas);
	}
}
