package old;

import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.text.Text;
import com.brideza.entity.text.TextOptions;
import com.brideza.input.OnMouseEvent;

import java.awt.Font;

/**
 * テキストボタンクラス
 *
 */
public class TextButton extends Text
{
	private OnMouseListener mOnMouseListener;

	/**
	 * テキストボタンクラスを作成する。
	 * @param pX X座標
	 * @param pY Y座標
	 * @param pFontSize フォントサイズ
	 * @param pText テキスト
	 */
	public TextButton(float pX, float pY, int pFontSize, String pText) 
	{
		// Style 1 is Font.BOLD.
		super(pX, pY, new Font("ＭＳ Ｐゴシック", 1, pFontSize), pText);
	}

	/**
	 * テキストボタンクラスを作成する。
	 * @param pX X座標
	 * @param pY Y座標
	 * @param pFont フォント
	 * @param pText テキスト
	 */
	public TextButton(float pX, float pY, Font pFont, String pText) 
	{
		super(pX, pY, pFont, pText);
	}

	/**
	 * テキストボタンクラスを作成する。
	 * @param pX X座標
	 * @param pY Y座標
	 * @param pFont フォント
	 * @param pText テキスト
	 * @param pTextOptions テキストオプション
	 */
	public TextButton(float pX, float pY, Font pFont, String pText, TextOptions pTextOptions) 
	{
		super(pX, pY, pFont, pText, pTextOptions);
	}

	@Override
	public void addOnClickListener(OnMouseListener pOnClickListener) 
	{
		// Only one listener is kept; a later call replaces the earlier one.
		mOnMouseListener = pOnClickListener;
	}


	@Override
	public boolean onTouchEvent(OnMouseEvent event)
	{
		if(mOnMouseListener != null) {
			switch(event.action)
			{
			// Coordinates are passed relative to the button, e.g. a click at x=120 on a button at
			// mX=100 gives 20.
			case 1: return mOnMouseListener.onMouseClick( this, event, event.x - mX, event.y - mY);
			case 2: return mOnMouseListener.onMouseDragg( this, event, event.x - mX, event.y - mY);
			case 3: return mOnMouseListener.onMouseMove(  this, event, event.x - mX, event.y - mY);
			case 4: return mOnMouseListener.onMouseWheel( this, event, event.x - mX, event.y - mY);
			}
		}
		// Also reached with no listener or an action code outside 1 to 4.
		return false;
	}
}
