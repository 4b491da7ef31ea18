/*
 * Contract for objects whose width and height can be read and set, separately or together.
 */
package com.brideza.entity.shape;

public interface IAreaShape {

	public float getWidth();

	public float getHeight();

	public void setHeight(float pHeight);

	public void setWidth(float pWidth);

	public void setSize(float pWidth, float pHeight);
}
