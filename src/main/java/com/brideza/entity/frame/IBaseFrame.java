/*
 * Contract for frames: per-tick update by elapsed seconds, drawing on a Graphics2D, and listener
 * registration.
 */
package com.brideza.entity.frame;

import java.awt.Graphics2D;

public interface IBaseFrame {
	/** 更新処理*/
	public void Update(float pSecondsElapsed);
	/** 描画処理 */
	public void draw(Graphics2D pCanvas);

	/**
	 * フレームイベントの登録
	 * @param pOnFrameListener
	 */
	public void addOnFrameListener(OnFrameListener pOnFrameListener);
}
