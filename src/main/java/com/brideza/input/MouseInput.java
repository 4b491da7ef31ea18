/*
 * Turns AWT mouse callbacks into OnMouseEvent records on a shared queue, with positions shifted by
 * the window's left and top offsets. Press, move, drag and wheel each enqueue one event, while
 * click only moves the drag anchor, and release, enter and exit do nothing. A drag event carries
 * its distance from the anchor, which is set by the last left-button press or click or by the
 * previous drag. onUpdate can enqueue repeated clicks from a kept event, and clear drops pending
 * events.
 */
package com.brideza.input;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Point2D;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MouseInput implements MouseListener, MouseMotionListener, MouseWheelListener {

	/**
	 * ConcurrentLinkedQueue lets offers from the AWT callbacks and polls from another thread
	 * happen without locking.
	 */
	public ConcurrentLinkedQueue<OnMouseEvent> quere = new ConcurrentLinkedQueue<OnMouseEvent>();
	private boolean isPressed = false;
	private boolean isRapidFireFlag = false;
	private MouseEvent mKeepEvent;
	public int posX;
	public int posY;
	/**
	 * 前回のマウス位置
	 */
	private Point2D preMousePoint;
	/**
	 * Subtracted from raw coordinates so events are content-relative; e.g. raw x 108 with left
	 * size 8 gives x 100.
	 */
	private int mWindowLeftSize;
	private int mWindowTopSize;

	public MouseInput(int pWindowLeftSize, int pWindowTopSize) {
		mWindowLeftSize = pWindowLeftSize;
		mWindowTopSize = pWindowTopSize;
		// Starts at (0,0), so a drag before any left-button press measures its delta from the
		// origin.
		this.preMousePoint = new Point();
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		OnMouseEvent event = new OnMouseEvent(OnMouseEvent.MOUSE_WHEEL,
				e.getX() - this.mWindowLeftSize, e.getY() - this.mWindowTopSize,
				e.getModifiers(), e.getClickCount(), e.getButton(),
				e.getWheelRotation());
		quere.offer(event);

	}

	@Override
	public void mouseDragged(MouseEvent e) {
		OnMouseEvent event = new OnMouseEvent(OnMouseEvent.MOUSE_DRAG,
				e.getX() - this.mWindowLeftSize, e.getY() - this.mWindowTopSize,
				e.getModifiers(), e.getClickCount(), e.getButton(),
				0);
		// Delta uses raw coordinates, so the window offsets cancel; e.g. anchor (100,50) and drag
		// to (104,47) gives dx 4, dy -3.
		event.setDragPosition((int) (e.getX() - this.preMousePoint.getX()),(int) (e.getY() - this.preMousePoint.getY()));
		// Moving the anchor each drag makes every delta incremental rather than total since the
		// press.
		this.preMousePoint = e.getPoint();
		quere.offer(event);

	}

	@Override
	public void mouseMoved(MouseEvent e) {
		OnMouseEvent event = new OnMouseEvent(OnMouseEvent.MOUSE_MOVE,
				e.getX() - this.mWindowLeftSize, e.getY() - this.mWindowTopSize,
				e.getModifiers(), e.getClickCount(), e.getButton(),
				0);
		quere.offer(event);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Only a left-button click resets the anchor; other buttons leave it where the last drag
		// or left press put it.
		if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0){
			this.preMousePoint = e.getPoint();
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0){
			this.preMousePoint = e.getPoint();
		}

		// A press is reported as MOUSE_CLICK, passing clickCount through so double presses can be
		// told apart.
		OnMouseEvent event = new OnMouseEvent(OnMouseEvent.MOUSE_CLICK,
				e.getX() - this.mWindowLeftSize, e.getY() - this.mWindowTopSize,
				e.getModifiers(), e.getClickCount(), e.getButton(),
				0);
		quere.offer(event);

	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	/**
	 * While isPressed is true, each call enqueues another MOUSE_CLICK rebuilt from mKeepEvent with
	 * the same offsets and sets isRapidFireFlag.
	 */
	public void onUpdate(float pSecondsElapsed) {
		if (this.isPressed) {
			this.isRapidFireFlag = true;
			OnMouseEvent event = new OnMouseEvent(OnMouseEvent.MOUSE_CLICK,
					this.mKeepEvent.getX() - this.mWindowLeftSize, this.mKeepEvent.getY() - this.mWindowTopSize,
					this.mKeepEvent.getModifiers(), this.mKeepEvent.getClickCount(), this.mKeepEvent.getButton(),
					0);
			quere.offer(event);
		}

	}

	public void clear() {
		this.quere.clear();

	}

}
