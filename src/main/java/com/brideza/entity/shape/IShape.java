/*
 * Contract for placing a shape by its centre, fully or on one axis, and for testing collision with
 * another shape.
 */
package com.brideza.entity.shape;

public interface IShape {

	public void setCenterPostion(float xNew, float yNew);

	public void setCenterPostion_X(float xNew, float yNew);

	public void setCenterPostion_Y(float xNew, float yNew);

	public boolean collidesWith(IShape pOtherShape);
}
