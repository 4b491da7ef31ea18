package com.brideza.entity.text;

/**
 * Layout options of a Text: how it wraps, at which width, and how its lines are aligned. The
 * defaults (no wrap, width 0, left) lay out a plain string as one line per line break.
 */
public class TextOptions {

	private AutoWrap mAutoWrap;
	private float mAutoWrapWidth;
	private HorizontalAlign mHorizontalAlign;

	public TextOptions() {
		this(AutoWrap.NONE, 0, HorizontalAlign.LEFT);
	}

	public TextOptions(final AutoWrap pAutoWrap, final float pAutoWrapWidth, final HorizontalAlign pHorizontalAlign) {
		mAutoWrap = pAutoWrap;
		mAutoWrapWidth = pAutoWrapWidth;
		mHorizontalAlign = pHorizontalAlign;
	}

	public AutoWrap getAutoWrap() {
		return mAutoWrap;
	}

	public void setAutoWrap(final AutoWrap pAutoWrap) {
		mAutoWrap = pAutoWrap;
	}

	public float getAutoWrapWidth() {
		return mAutoWrapWidth;
	}

	public void setAutoWrapWidth(final float pAutoWrapWidth) {
		mAutoWrapWidth = pAutoWrapWidth;
	}

	public HorizontalAlign getHorizontalAlign() {
		return mHorizontalAlign;
	}

	public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign) {
		mHorizontalAlign = pHorizontalAlign;
	}
}
