/*
 * Contract for screen regions that take mouse events. It covers a hit test, handlers that return
 * whether they consumed the event, an interception check, a tag and a listener. Scene walks these
 * areas in order.
 */
package com.brideza.entity.shape;

import com.brideza.entity.button.OnMouseListener;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.IMatcher;

public interface ITouchArea {

	public void setTag(int pTag);

	public abstract boolean dispatchTouchEvent(OnMouseEvent pOnTouchEvent);

	public boolean onInterceptTouchEvent();

	public abstract boolean onTouchEvent(OnMouseEvent pOnTouchEvent);

	public abstract boolean onTouchReleasEvent(OnMouseEvent pOnTouchEvent);

	public abstract boolean contains(float pX, float pY);

	public interface ITouchAreaMatcher extends IMatcher<ITouchArea> {

	}

	public void addOnClickListener(OnMouseListener pOnClickListener);

}
