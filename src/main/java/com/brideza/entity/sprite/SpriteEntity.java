/*
 * Draws a BufferedImage inside a rectangular shape at its local position, truncated to whole
 * pixels. One constructor takes the bounds from the image, and the other lets them differ, in
 * which case draw scales the whole image to fit. Update does nothing, so the sprite stays
 * unchanged between frames.
 */
package com.brideza.entity.sprite;

import com.brideza.entity.shape.RectangularShape;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class SpriteEntity extends RectangularShape {
	protected BufferedImage mImage;

	public SpriteEntity(float pX, float pY, BufferedImage pImage) {
		// The image must be non-null, because its pixel size becomes the bounds.
		super(pX, pY, pImage.getWidth(), pImage.getHeight());
		this.mImage = pImage;
	}

	public SpriteEntity(float pX, float pY, float pWidth, float pHeight,
			BufferedImage pImage) {
		super(pX, pY, pWidth, pHeight);
		this.mImage = pImage;
	}

	protected void Update(float pSecondsElapsed) {

	}

	protected void draw(Graphics2D pCanvas) {
		// An exact float comparison means only bounds equal to the image's pixel size take this
		// branch; any other size goes to the scaling call below.
		if (this.mImage.getWidth() == this.mWidth
				&& this.mImage.getHeight() == this.mHeight) {
			pCanvas.drawImage(this.mImage, (int) this.mX, (int) this.mY,
					(int) this.mWidth, (int) this.mHeight, null);
		}
		else{
			// scale the whole image into the entity's bounds
			pCanvas.drawImage(this.mImage, (int) this.mX, (int) this.mY,
					(int) (this.mX + this.mWidth),
					(int) (this.mY +this.mHeight),
					0, 0,
					this.mImage.getWidth(),
					this.mImage.getHeight(),
					null);
			
		}
	}
}
