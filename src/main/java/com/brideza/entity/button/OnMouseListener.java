/*
 * Declares five mouse callbacks (click, move, drag, wheel and release), each given the entity, the
 * mouse event and a local x and y, and each returning a boolean to its caller.
 */
package com.brideza.entity.button;

import com.brideza.entity.IEntity;
import com.brideza.input.OnMouseEvent;

public interface OnMouseListener {

	public boolean onMouseClick(IEntity entity, OnMouseEvent event, float pLocalX,
			float pLocalY);

	public boolean onMouseMove(IEntity entity, OnMouseEvent event, float pLocalX,
			float pLocalY);

	public boolean onMouseDragg(IEntity entity, OnMouseEvent event, float pLocalX,
			float pLocalY);

	public boolean onMouseWheel(IEntity entity, OnMouseEvent event, float pLocalX,
			float pLocalY);

	public boolean onMouseRelease(IEntity entity, OnMouseEvent event, float pLocalX,
			float pLocalY);

}
