/*
 * Overlay panel describing one board cell: two text lines whose content setResource replaces with
 * the cell-type name and the brief text looked up by ID.
 */
package frame.entity.composit;

import com.hw.constant.map.SugorokuCellType;
import com.hw.entity.primitiv.BoxFrame;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.entity.text.SimpleText;

//マス情報表示用オーバーレイ
public class SugorokuBrief extends BoxFrame{
	//マス名
	public SimpleText mSugorokuName;
	public SimpleText mEvent;

	//コンストラクタ
	public SugorokuBrief (){
		super(714.0f, 10.0f, 300.0f, 120.0f);//与えた大きさで画像作成

		//コンポーネントエンティティ マス名
		mSugorokuName = new SimpleText(10.0f, 00.0f, 230.0f, 30.0f, 18, "マスの種類： ",HorizontalAlign.LEFT);

		mEvent = new SimpleText(10.0f, 30.0f, 230.0f, 20.0f, 14, "イベント： ",HorizontalAlign.LEFT);

		this.attachChild(mSugorokuName);
		this.attachChild(mEvent);
	}

	//情報セッター
	public void setResource(int pSugorokuEventID){
		// Only the text changes and the labels stay attached from the constructor, so this can be
		// called again each time the shown cell changes.
		mSugorokuName.setText("マスの種類： " + SugorokuCellType.getMasuName(pSugorokuEventID));
		mEvent.setText("イベント： " + SugorokuCellType.getMasuBriefText(pSugorokuEventID));
	}
}
