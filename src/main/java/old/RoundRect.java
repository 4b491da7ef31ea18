/*
 * Draws a rounded rectangle from the inherited position, size, colours and line width, filling it
 * first when the fill flag is set and then outlining it. preDraw saves the canvas colour and sets
 * the stroke width, draw paints the shape, and postDraw resets the stroke to 1 and restores the
 * colour.
 */
package old;

import com.brideza.entity.primitiv.Rectangle2;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.RoundRectangle2D;

/**
 * 矩形クラス
 *
 */
public class RoundRect extends Rectangle2
{
	protected int	arc;

	public RoundRect(float pX, float pY, float pWidth, float pHeight, float arc) {
		super(pX, pY, pWidth, pHeight);
		// The arc is truncated to an int, so 7.8 becomes 7, and it serves as both the arc width
		// and the arc height.
		this.arc = (int)arc;
	}

	@Override
	protected void preDraw(Graphics2D pCanvas) 
	{
		super.preDraw(pCanvas);

		oldColor = pCanvas.getColor();
		BasicStroke wideStroke = new BasicStroke(mLineWidth);
		pCanvas.setStroke(wideStroke);
	}

	@Override
	protected void draw(Graphics2D pCanvas)
	{
		if (mFillFlag) {
			pCanvas.setPaint(mFillColor);
			// A fill paint, when set, replaces the plain fill colour.
			if(mFillPaint != null) pCanvas.setPaint(mFillPaint);
			pCanvas.fill(new RoundRectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight, arc, arc));
		}

		pCanvas.setPaint(mColor );
		if(mPaint != null) pCanvas.setPaint(mPaint);
		pCanvas.draw(new RoundRectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight, arc, arc));
	}

	@Override
	protected void postDraw(Graphics2D pCanvas) 
	{
		BasicStroke wideStroke = new BasicStroke(1.0f);
		pCanvas.setStroke(wideStroke);
		pCanvas.setColor(oldColor);

		super.postDraw(pCanvas);
	}

}
