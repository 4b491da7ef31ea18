/*
 * Declares a draw callback that receives a frame's Graphics2D canvas.
 */
package com.brideza.engine.handler;

import java.awt.Graphics2D;

public interface IDrawHandler {
	public void onDraw(final Graphics2D pCanvas);
}
