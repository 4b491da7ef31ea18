/*
 * Shows a scrollable list of city names, with four scroll buttons down the right edge, each a
 * quarter of the frame's height: large up, up, down and large down. setCityList creates one hidden
 * label per city, tagged and registered by city ID. setView then shows up to mScrolleWindowSize
 * labels from mStartIndex onward, in rows 35 pixels apart. The arrow buttons and the mouse wheel
 * move mStartIndex and call setView again. A left click on a city label selects it and passes it
 * to the frame listener. setSelectText selects a city by ID and scrolls it to the top row.
 */
package frame.entity.composit;

import com.hw.data.country.City;
import com.hw.entity.primitiv.TextLabel;
import com.hw.entity.scrolleBar.DownArrow;
import com.hw.entity.scrolleBar.HightDownArrow;
import com.hw.entity.scrolleBar.HightUpperArrow;
import com.hw.entity.scrolleBar.UpperArrow;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.frame.BaseFrame;
import com.brideza.entity.frame.OnFrameListener;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

public class CityListFrame extends BaseFrame implements OnMouseListener {

	private ArrayList<TextLabel> mTextList = new ArrayList<TextLabel>();

	// スクロールウィンドウ上矢印
	private UpperArrow mUpperArrow;
	private HightUpperArrow mHightUpperArrow;
	// スクロールウィンドウ下矢印
	private DownArrow  mDownArrow;
	private HightDownArrow mHightDownArrow;


	// 表示先頭インデックス
	private int mStartIndex = 0;
	// スクロールウィンドウサイズ
	private int mScrolleWindowSize = 8;



	public CityListFrame(float pX, float pY, float pWidth, float pHeight)
	{
		super(pX, pY, pWidth, pHeight);

		// 「大」上矢印
		mHightUpperArrow = new HightUpperArrow(pWidth-20, 0, 20, pHeight/4);
		// The arrows are registered under their own tags and the city labels under their city IDs;
		// onMouseClick tells them apart only by tag, checking the arrows first.
		registerTouchArea(mHightUpperArrow.getTag(), mHightUpperArrow, this);
		attachChild(mHightUpperArrow);

		//上矢印
		mUpperArrow = new UpperArrow(pWidth-20, pHeight/4, 20, pHeight/4);
		registerTouchArea(mUpperArrow.getTag(), mUpperArrow, this);
		attachChild(mUpperArrow);
		// 下矢印
		mDownArrow = new DownArrow(pWidth-20, pHeight/4*2, 20, pHeight/4);
		registerTouchArea(mDownArrow.getTag(), mDownArrow, this);
		attachChild(mDownArrow);

		// 「大」下矢印
		mHightDownArrow = new HightDownArrow(pWidth-20, pHeight/4*3, 20, pHeight/4);
		registerTouchArea(mHightDownArrow.getTag(), mHightDownArrow, this);
		attachChild(mHightDownArrow);

	}

	public CityListFrame(float pX, float pY, float pWidth, float pHeight, OnFrameListener pOnFrameListener)
	{
		this(pX, pY, pWidth, pHeight);

		// The city-label branch of onMouseClick calls this listener when a city is left-clicked.
		mOnFrameListener = pOnFrameListener;

	}

	/**
	 * Labels are added after any existing ones rather than replacing them. The y positions set
	 * here are overwritten once setView places the visible rows.
	 */
	public void setCityList(ArrayList<City> pCity)
	{

		// 都市リスト分
		for(int i=0; i<pCity.size(); i++)
		{
			TextLabel label = 
					new TextLabel(10, 10+(i*35), 160, 25, pCity.get(i).mCityName);

			label.setTag(pCity.get(i).mCityID);
			label.setVisible(false);
			mTextList.add(label);
			attachChild(label);
			registerTouchArea(pCity.get(i).mCityID, label, this);
		}

		setView();
	}

	/**
	 * 都市ラベル表示設定
	 * ・表示先頭インデックスからスクロールウィンドウサイズ分を表示
	 *
	 */
	public void setView()
	{
		// 全ての表示を解除
		for(TextLabel label: mTextList)
		{
			label.setVisible(false);
		}

		// 表示先頭インデックスから（枠内の最大8都市分）表示
		for(int i=mStartIndex, y=0; i<mStartIndex+mScrolleWindowSize; i++, y++)
		{
			if(i >= mTextList.size())
			{
				break;
			}
			mTextList.get(i).setPosition(10, 10+(y*35));
			mTextList.get(i).setVisible(true);
		}
	}


	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY)
	{

		//「大」上矢印
		if(pEntity.getTag() == mHightUpperArrow.getTag())
		{

			mHightUpperArrow.setOnMouseFlag(true);
			//最大表示数以上進んでいれば最大表示数分戻る
			if(mStartIndex > mScrolleWindowSize-1)
			{
				mStartIndex -= mScrolleWindowSize;

				setView();
			}
			//先頭じゃなく、最大表示数未満
			else if(mStartIndex > 0 && mStartIndex < mScrolleWindowSize)
			{
				mStartIndex = 0;

				setView();
			}

			return true;
		}
		// 上矢印
		else if(pEntity.getTag() == mUpperArrow.getTag())
		{
			mUpperArrow.setOnMouseFlag(true);


			//先頭じゃなければ一つ戻る
			if(mStartIndex > 0)
			{
				mStartIndex -= 1;

				setView();
			}

			return true;
		}
		// 下矢印
		else if(pEntity.getTag() == mDownArrow.getTag())
		{
			mDownArrow.setOnMouseFlag(true);

			// 一番後方じゃなければ一つ下へ表示先頭インデックスを送る
			if(mStartIndex < mTextList.size()-1)
			{
				mStartIndex += 1;

				setView();
			}

			return true;
		}

		//「大」下矢印
		else if(pEntity.getTag() == mHightDownArrow.getTag())
		{
			mHightDownArrow.setOnMouseFlag(true);

			// 表示範囲の後ろに都市が残っていれば最大表示数分進む
			if(mStartIndex + mScrolleWindowSize < mTextList.size())
			{
				mStartIndex += mScrolleWindowSize;
				setView();
			}

			return true;
		}
		else if(event.button == MouseEvent.BUTTON1)
		{
			// Every label's selection is cleared before the search, so a left click that matches
			// no label still leaves all cities deselected and returns false.
			for(TextLabel label: mTextList)
			{
				label.setSelectFlag(false);
			}

			for(TextLabel label: mTextList)
			{
				//都市ボタン
				if(pEntity.getTag() == label.getTag())
				{

					label.setSelectFlag(true);

					// クリックされたことをビュー側に伝える
					mOnFrameListener.frameCallback(label);

					return true;

				}
			}
		}
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		// 都市ボタンに入った場合
		if(pEntity instanceof TextLabel)
		{
			((TextLabel)pEntity).setOnMouseFlag(true);
			return true;
		}

		// All arrow hover flags are cleared first, so only the arrow under the pointer stays lit.
		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);

		// ＭＯＵＳＥフラグ制御
		if(pEntity.getTag() == mHightUpperArrow.getTag())
		{
			mHightUpperArrow.setOnMouseFlag(true);
			return true;
		}
		else if(pEntity.getTag() == mUpperArrow.getTag())
		{
			mUpperArrow.setOnMouseFlag(true);
			return true;
		}
		else if(pEntity.getTag() == mDownArrow.getTag())
		{
			mDownArrow.setOnMouseFlag(true);
			return true;
		}
		else if(pEntity.getTag() == mHightDownArrow.getTag())
		{
			mHightDownArrow.setOnMouseFlag(true);
			return true;
		}

		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		return false;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event)
	{
		// マウスフラグリセット
		for(TextLabel entity: mTextList)
		{
			entity.setOnMouseFlag(false);
		}

		// 自分自身の枠内でテキストリスト操作をする
		if(contains(event.x, event.y))
		{
			// Wheel events scroll only when the pointer is inside the frame. A rotation of -1
			// moves up one row and +1 moves down one row, within the same bounds as the small
			// arrows; any other value is ignored.
			if(event.wheelRotation == -1)
			{
				if(mStartIndex > 0)
				{
					mStartIndex -= 1;

					setView();
				}
			}
			else if(event.wheelRotation == 1)
			{
				if(mStartIndex < mTextList.size()-1)
				{
					mStartIndex += 1;

					setView();

				}
			}

		}

		// マウスフラグリセット
		for(TextLabel entity: mTextList)
		{
			// Hover flags on every label and arrow are cleared on each touch event, whether or not
			// the list scrolled.
			entity.setOnMouseFlag(false);
		}
		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);

		// 常にfalse
		return false;
	}


	@Override
	public void Update(float pSecondsElapsed)
	{

	}

	@Override
	public void draw(Graphics2D pCanvas)
	{

	}

	/**
	 * Selects the label whose tag equals cityID and moves it to the top visible row. If no label
	 * matches, all stay deselected and the view does not move. If several labels match, the last
	 * one sets the start index.
	 */
	public void setSelectText(int cityID)
	{
		// 全都市を非選択状態にします。
		for(TextLabel label: mTextList)
		{
			label.setSelectFlag(false);
		}

		// 該当都市ＩＤのインデックスが該当の位置になる
		for(int i=0; i<mTextList.size(); i++)
		{
			if(mTextList.get(i).getTag() == cityID)
			{
				mTextList.get(i).setSelectFlag(true);
				mStartIndex = i;
				setView();
			}
		}


	}
}
