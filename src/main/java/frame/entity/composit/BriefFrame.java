/*
 * A box frame holding one wrapping text area, inset 10 units from the frame's top-left corner;
 * setText replaces the shown string.
 */
package frame.entity.composit;

import com.hw.entity.primitiv.BoxFrame;
import com.brideza.entity.text.AutoWrap;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.entity.text.Text;
import com.brideza.entity.text.TextOptions;

public class BriefFrame extends BoxFrame {

	public Text mBriefText;

	public BriefFrame(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);

		// Width and height shrink by 20 so the 10-unit inset leaves the same margin on the right
		// and bottom, and wrapping by letters uses that same inner width.
		mBriefText = new Text(10, 10, pWidth-20, pHeight-20,
				16, "",
				new TextOptions(AutoWrap.LETTERS, pWidth-20,
				HorizontalAlign.LEFT));

		attachChild(mBriefText);

	}

	public void setText(String str){
		mBriefText.setText(str);
	}

}
