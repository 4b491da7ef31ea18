/*
 * A scene that draws and updates nothing and returns false from every mouse callback, so it
 * handles no input itself. Its only behaviour is in childSceneEndEvent: when a child scene ends,
 * it creates a SugorokuActivity and starts it, ignoring the object passed back from the child.
 */
package com.hw.scene.start;

import com.hw.gameActivity.SugorokuActivity;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;

import java.awt.Graphics2D;

public class FirstScene extends Scene implements OnMouseListener{

	@Override
	public void childSceneEndEvent(Object obj) {
		SugorokuActivity sActivity = new SugorokuActivity();
		sActivity.startActivity();
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		// Returning false from the touch and mouse handlers leaves each event unconsumed.
		return false;
	};
	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event){
		return false;
	};

	@Override
	protected void Update(float pSecondsElapsed) {
	}

	@Override
	protected void draw(Graphics2D pCanvas) {
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}


}
