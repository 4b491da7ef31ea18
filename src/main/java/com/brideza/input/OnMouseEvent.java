/*
 * Mutable record of one translated mouse event: an action code from the constants, window-relative
 * position, AWT modifiers, click count, button and wheel rotation, plus a separately set drag
 * delta.
 */
package com.brideza.input;

public class OnMouseEvent {
	/**
	 * クリック
	 */
	public static final int MOUSE_CLICK = 1;

	/**
	 * ドラッグ
	 */
	public static final int MOUSE_DRAG = 2;

	/**
	 * 移動
	 */
	public static final int MOUSE_MOVE = 3;

	/**
	 * ホイール
	 */
	public static final int MOUSE_WHEEL = 4;


	/**
	 * リリース
	 */
	public static final int MOUSE_RELEAS = 5;

	public int action;
	public int x;
	public int y;
	public int modifiers;
	public int clickCount;
	public int button;
	public int wheelRotation;

	/**
	 * 前回のドラッグ座標からの移動量
	 */
	public int dx;
	/**
	 * dx and dy stay 0 unless setDragPosition is called, which MouseInput does only for drag
	 * events.
	 */
	public int dy;

	public OnMouseEvent(int action, int x, int y, int modifiers, int clickCount,
			int button, int wheelRotation) {
		this.action = action;
		this.x = x;
		this.y = y;
		this.modifiers = modifiers;
		this.clickCount = clickCount;
		this.button = button;
		this.wheelRotation = wheelRotation;
	}

	/**
	 * ドラッグ座標からの移動量を設定する。
	 *
	 * @param dx
	 * @param dy
	 */
	public void setDragPosition(int dx , int dy){
		this.dx = dx;
		this.dy = dy;
	}

}
