package frame.entity.composit;

import java.awt.Graphics2D;

/*
 * 攻撃矢印描画
 * ・攻撃ユニット→攻撃都市
 *
 */
public interface AttackArrow {

	/**
	 * 表示非表示の計算等を行う。
	 * @param pSecondsElapsed 前のフレームとの時間差を秒単位で表す。
	 */
	public void Update(float pSecondsElapsed);

	/**
	 * 描画処理を行う。
	 * @param pCanvas 描画キャンバス（Graphics）
	 */
	public void draw(Graphics2D pCanvas);
}
