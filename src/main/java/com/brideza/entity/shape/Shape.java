/*
 * Abstract base that joins Entity positioning with the shape and touch-area contracts.
 */
package com.brideza.entity.shape;

import com.brideza.entity.Entity;

public abstract class Shape extends Entity implements IShape,ITouchArea {


	public Shape(float pX, float pY) {
		super(pX, pY);
	}

}
