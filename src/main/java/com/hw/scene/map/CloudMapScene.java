/*
 * A map scene that reacts to nothing and draws nothing: both touch handlers return false, and the
 * bodies of Update and draw are empty.
 */
package com.hw.scene.map;

import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;

import java.awt.Graphics2D;

public class CloudMapScene extends Scene{



	/********************************/
	/*	コンストラクタ				*/
	/********************************/
	public CloudMapScene() {
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		return false;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	@Override
	protected void Update(float pSecondsElapsed) {

	}

	@Override
	protected void draw(Graphics2D pCanvas) {

	}
}
