/*
 * Lays out a block of text as lines inside a box sized from those lines. setText splits the string
 * according to the wrap mode in TextOptions (newlines only, greedy words, or per-character width)
 * and measures each line into a parallel width list. It then sets the box width to the widest line
 * when there is no wrap, or to the wrap width otherwise, and the height to line count times line
 * height. Each option setter writes into TextOptions and then calls invalidateText, which reruns
 * setText on the current string. Drawing saves and restores canvas color and font around draw,
 * which places each line by alignment; mouse events are never consumed.
 */
package com.brideza.entity.text;

import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.shape.RectangularShape;
import com.brideza.input.OnMouseEvent;
import com.brideza.ui.ResourceAccessService;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Arrays;

public class Text extends RectangularShape {

	// ===========================================================
	// Fields
	// ===========================================================

	protected final Font mFont;
	protected final FontMetrics mFontMetrics;

	/**
	 * Set once from the constructor's string and never updated by setText, so it can differ from
	 * the current text's length.
	 */
	protected final int mTextLength;
	protected String mText;

	/**
	 * Parallel lists: entry i of mLineWidths is the pixel width of line i in mLines, and draw
	 * depends on the two staying the same length.
	 */
	protected ArrayList<String> mLines = new ArrayList<>(1);
	protected ArrayList<Integer> mLineWidths = new ArrayList<>(1);

	/**
	 * Height of one line from the font metrics; each line is placed this far below the previous
	 * one.
	 */
	protected int mTextHight;

	protected float mLineWidthMaximum;

	/**
	 * Width used both as the box width and as the span that lines are aligned within.
	 */
	protected float mLineAlignmentWidth;

	protected TextOptions mTextOptions;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Text(final float pX, final float pY, final int pFontSize, final String pText) {
		this(pX, pY, new Font("ＭＳ Ｐゴシック", Font.BOLD, pFontSize), pText);
	}

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		this(pX, pY, pFont, pText, new TextOptions());
	}

	public Text(final float pX, final float pY, final int pFontSize, final String pText, final TextOptions pTextOptions) {
		this(pX, pY, new Font("ＭＳ Ｐゴシック", Font.BOLD, pFontSize), pText, pTextOptions);
	}

	public Text(final float pX, final float pY, final Font pFont, final String pText, final TextOptions pTextOptions) {
		this(pX, pY, 0, 0, pFont, pText, pTextOptions);
	}

	public Text(final float pX, final float pY, final float pWidth, final float pHight, final int pFontSize, final String pText, final TextOptions pTextOptions) {
		this(pX, pY, 0, 0, new Font("ＭＳ Ｐゴシック", Font.BOLD, pFontSize), pText, pTextOptions);
	}

	public Text(final float pX, final float pY, final float pWidth, final float pHight, final Font pFont, final String pText, final TextOptions pTextOptions) {
		// Whatever size reaches the parent here is overwritten when setText sets mWidth and
		// mHeight below.
		super(pX, pY, pWidth, pHight);

		mFont = pFont;
		// Metrics come from the engine's graphics, so that graphics object must already be
		// obtainable when a Text is built.
		mFontMetrics = ResourceAccessService.getInstance().getmEngine().getGraphics().getFontMetrics(pFont);
		mTextOptions = pTextOptions;
		// A null string throws here, before any layout happens.
		mTextLength = pText.length();

		// Runs last because it reads the font metrics and options assigned above.
		this.setText(pText);
	}

	// ===========================================
	// Getter & Setter
	// ===========================================

	public Font getFont() {
		return this.mFont;
	}

	public int getTextLength() {
		return this.mTextLength;
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(String pText) {
		this.mText = pText;

		// mLineWidths is emptied and refilled in place, while each wrap branch replaces mLines
		// with a new list.
		this.mLines.clear();
		this.mLineWidths.clear();

		if (this.mTextOptions.getAutoWrap() == AutoWrap.NONE) {
			// split drops trailing empty strings: "ab\ncd\n\n" gives two lines, while an empty
			// string gives a single empty line.
			this.mLines = new ArrayList<String>(Arrays.asList(this.mText.split("\n")));
		} else if (this.mTextOptions.getAutoWrap() == AutoWrap.WORDS) {
			this.mLines = this.splitWords(this.mTextOptions.getAutoWrapWidth());
		} else if (this.mTextOptions.getAutoWrap() == AutoWrap.LETTERS) {
			// The wrap width is truncated to whole pixels for letter wrapping, for example 99.7
			// becomes 99.
			this.mLines = this.splitLetters((int) this.mTextOptions.getAutoWrapWidth());
		}

		final int lineCount = this.mLines.size();
		int maximumLineWidth = 0;
		for (int i = 0; i < lineCount; i++) {
			// Each line is measured as a whole string, so the stored width reflects the line
			// exactly as drawn.
			final Integer lineWidth = new Integer(this.mFontMetrics.stringWidth(this.mLines.get(i)));
			maximumLineWidth = Math.max(maximumLineWidth, lineWidth.intValue());

			this.mLineWidths.add(lineWidth);
		}
		this.mLineWidthMaximum = maximumLineWidth;

		// With no wrap, the box is exactly as wide as the widest line. With wrapping, the box is
		// the wrap width even when a long unbroken word makes a line wider than that.
		if (this.mTextOptions.getAutoWrap() == AutoWrap.NONE) {
			this.mLineAlignmentWidth = this.mLineWidthMaximum;
		} else {
			this.mLineAlignmentWidth = this.mTextOptions.getAutoWrapWidth();
		}

		this.mTextHight = this.mFontMetrics.getHeight();

		this.mWidth = this.mLineAlignmentWidth;
		// For example, 3 lines with a line height of 18 give a box 54 high; an empty line list
		// gives height 0.
		this.mHeight = lineCount * this.mTextHight;
	}

	/**
	 * Adds characters to a line while the running width stays strictly below the limit; a
	 * character that would reach or pass the limit ends the line and is reprocessed as the start
	 * of the next one (the i-- step). With a limit of 30 and every character 10 wide, "abcde"
	 * becomes "ab", "cd", "e". A character is always accepted onto an empty line, so a single
	 * character wider than the limit still forms its own line. Newlines are measured like any
	 * other character rather than breaking a line.
	 */
	private ArrayList<String> splitLetters(int autoWrapWidth) {
		final ArrayList<String> lines = new ArrayList<String>();

		final int textLength = this.mText.length();

		int lineStart = 0, lineEnd = 0;
		boolean charsAvailable = false;
		int lineCharWidth = 0;

		for (int i = 0; i < textLength; i++) {
			final char character = this.mText.charAt(i);

			int charWidth = this.mFontMetrics.charWidth(character);

			if (!charsAvailable) {
				lineStart = i;
				charsAvailable = true;
			}

			// The lineCharWidth == 0 test is what guarantees progress: without it, a character
			// wider than the limit would be retried forever.
			if (lineCharWidth + charWidth < autoWrapWidth || lineCharWidth == 0) {
				lineCharWidth += charWidth;
				lineEnd = i;
			} else {
				lineCharWidth = charWidth = 0;
				if (lineStart != lineEnd) {
					lines.add(this.mText.substring(lineStart, lineEnd + 1));
				} else {
					lines.add(this.mText.substring(lineStart, lineStart + 1));
				}
				charsAvailable = false;
				i--;
			}
		}
		// The last, unfinished line is added after the loop; empty text adds nothing, so it yields
		// no lines at all, unlike the no-wrap case.
		if (this.mText.length() != 0) {
			lines.add(this.mText.substring(lineStart, lineEnd + 1));
		}

		return lines;
	}

	/**
	 * Greedy split by words at spaces, keeping explicit newlines. A word that is wider than the
	 * limit stays on its own line.
	 */
	private ArrayList<String> splitWords(final float autoWrapWidth) {
		final ArrayList<String> lines = new ArrayList<String>();
		for (final String paragraph : this.mText.split("\n")) {
			String line = "";
			// Consecutive spaces produce empty words, which are joined back with their spaces, so
			// the original spacing survives on lines that are not broken there.
			for (final String word : paragraph.split(" ")) {
				final String candidate = line.length() == 0 ? word : line + " " + word;
				// A line may reach the limit exactly, since only a width strictly above it wraps.
				// For example, with a limit of 100, if "aa bb" is 90 wide and "aa bb cc" is 140,
				// the lines are "aa bb" and "cc".
				if (line.length() != 0 && this.mFontMetrics.stringWidth(candidate) > autoWrapWidth) {
					lines.add(line);
					line = word;
				} else {
					line = candidate;
				}
			}
			lines.add(line);
		}
		return lines;
	}

	/**
	 * Returns the internal list itself; because setText replaces mLines, a reference kept by a
	 * caller no longer tracks the text after the next layout.
	 */
	public ArrayList<String> getLines() {
		return this.mLines;
	}

	/**
	 * Returns the internal list itself, which setText clears and refills in place, so a held
	 * reference changes with every layout.
	 */
	public ArrayList<Integer> getLineWidths() {
		return this.mLineWidths;
	}

	public float getLineAlignmentWidth() {
		return mLineAlignmentWidth;
	}

	public float getLineWidthMaximum() {
		return this.mLineWidthMaximum;
	}

	public HorizontalAlign getHorizontalAlign() {
		return this.mTextOptions.getHorizontalAlign();
	}

	/**
	 * Each option setter relays out the current string immediately, so the lines and the box size
	 * always match the options set through these methods.
	 */
	public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign) {
		this.mTextOptions.setHorizontalAlign(pHorizontalAlign);

		this.invalidateText();
	}

	public AutoWrap getAutoWrap() {
		return this.mTextOptions.getAutoWrap();
	}

	public void setAutoWrap(final AutoWrap pAutoWrap) {
		this.mTextOptions.setAutoWrap(pAutoWrap);
		this.invalidateText();
	}

	public float getAutoWrapWidth() {
		return this.mTextOptions.getAutoWrapWidth();
	}

	public void setAutoWrapWidth(final float pAutoWrapWidth) {
		this.mTextOptions.setAutoWrapWidth(pAutoWrapWidth);
		this.invalidateText();
	}

	public TextOptions getTextOptions() {
		return this.mTextOptions;
	}

	public void setTextOptions(final TextOptions pTextOptions) {
		this.mTextOptions = pTextOptions;
		this.invalidateText();
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void Update(final float pSecondsElapsed) {
	}

	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * invalidate text
	 */
	public void invalidateText() {
		// Reruns setText with the unchanged string, rebuilding lines, widths and box size from the
		// current options.
		this.setText(this.mText);
	}

	// ===========================================================
	// Generic Inner
	// ===========================================================

	private Color oldColor;

	/**
	 * oldColor and oldFont carry the canvas state from preDraw to postDraw, so preDraw, draw and
	 * postDraw must run in that order.
	 */
	private Font oldFont;

	@Override
	protected void preDraw(final Graphics2D pCanvas) {
		super.preDraw(pCanvas);

		this.oldColor = pCanvas.getColor();
		pCanvas.setColor(this.mColor);

		this.oldFont = pCanvas.getFont();
		pCanvas.setFont(this.mFont);
	}

	@Override
	public void draw(Graphics2D pCanvas) {
		if (this.mTextOptions.getHorizontalAlign() == HorizontalAlign.LEFT) {
			for (int i = 0; i < this.mLines.size(); i++) {
				// Line i's baseline is the top plus the ascent plus i line heights. For example,
				// with ascent 14 and line height 18, the baselines are 14, 32, 50 below the top.
				pCanvas.drawString(this.mLines.get(i), this.mGlobal_X, this.mGlobal_Y + this.mFontMetrics.getAscent() + (this.mTextHight * i));
			}
		} else if (this.mTextOptions.getHorizontalAlign() == HorizontalAlign.CENTER) {
			for (int i = 0; i < this.mLines.size(); i++) {
				// Halving the Integer line width is integer division and the result is cut to int.
				// For example, box width 120 and line width 75 give x = left + 60 − 37 = left +
				// 23.
				final float x = this.mGlobal_X + (this.mWidth / 2) - (this.mLineWidths.get(i) / 2);
				pCanvas.drawString(this.mLines.get(i), (int) x, this.mGlobal_Y + this.mFontMetrics.getAscent() + (this.mTextHight * i));
			}
		} else if (this.mTextOptions.getHorizontalAlign() == HorizontalAlign.RIGHT) {
			for (int i = 0; i < this.mLines.size(); i++) {
				// Each line's right end is placed on the box's right edge; a line wider than the
				// wrap width starts left of the box.
				final float x = this.mGlobal_X + this.mWidth - this.mLineWidths.get(i);
				pCanvas.drawString(this.mLines.get(i), (int) x, this.mGlobal_Y + this.mFontMetrics.getAscent() + (this.mTextHight * i));
			}
		}
	}

	@Override
	protected void postDraw(Graphics2D pCanvas) {
		pCanvas.setFont(oldFont);
		pCanvas.setColor(oldColor);

		super.postDraw(pCanvas);
	}

	/**
	 * Every mouse handler returns false, so this text never consumes or intercepts mouse input.
	 */
	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		return false;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(OnMouseEvent event) {
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent() {
		return false;
	}

	@Override
	public void addOnClickListener(final OnMouseListener pOnClickListener) {
		// ignore
	}

}
