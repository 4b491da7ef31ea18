/*
 * Shows a short-lived floating text label tied to a map cell, such as a city's point change or a
 * gained strategic resource. The city constructors turn a cell key into a tile column and row, add
 * a random pixel offset and pick the text and colour. Update then moves the label up in fixed time
 * steps until textEndFlag is set. draw converts the tile to screen pixels relative to the map's
 * upper-left cell on every frame, so the label follows scrolling, and brackets its drawing with
 * preDraw and postDraw, which save and restore the canvas font and colour.
 */
package com.hw.scene.simulation;

import com.hw.constant.StrategicItem;
import com.hw.data.activedata.GameActivityData;
import com.hw.gameData.system.GameSystemData;
import com.brideza.entity.shape.RectangularShape;
import com.brideza.input.OnMouseEvent;
import com.brideza.ui.ResourceAccessService;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.util.Random;

/**
 * 街の文字をシミュレーションさせるエンティティ
 *
 */
public class SimulationPointLabel  extends RectangularShape {
	/** マウスがかぶさったときの背景の色 */
	public Paint mOnMousePaint = new Color(0.53f,0.81f,0.98f);

	/** ラベルとして表示する文字列 */
	public String mText;

	/** 都市ID */
	public int mCityID;

	/** ラベル文字列の幅 */
	public float mTextWidth;
	/** ラベルに使用するフォント */
	public Font mFont = new Font( "ＭＳ Ｐゴシック", Font.BOLD ,24);
	/** ラベルとして作成した文字列のメトリックス */
	public FontMetrics mFontMetrics;
	/** 文字の色 */
	private Paint mTextColor = Color.WHITE;
	/**
	 * Canvas colour and font saved by preDraw so that postDraw can put them back.
	 */
	private Color oldColor;
	private Font oldFont;


	//アニメーション処理用
	private Random rand = new Random();
	private int tile_x,tile_y;
	/**
	 * Random pixel offset from the tile's corner; Update also lowers dy to make the label rise.
	 */
	private int dx,dy;
	private int count;
	private float animationCount = 0;
	/**
	 * Seconds per animation step; at 0.05 the 25 steps take about 1.25 seconds and raise the label
	 * 75 pixels.
	 */
	private float animationTime  = 0.05f;
	/** 描写終了フラグ */
	public boolean textEndFlag = false;


	/**
	 * コンストラクタ<br>
	 * IEntityのBOXとフォントメトリックスの初期化を行う。
	 *
	 */
	public SimulationPointLabel(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
		// フォントかわるたびに更新させる必要があるか？
		mFontMetrics = ResourceAccessService.getInstance().getmEngine().getGraphics().getFontMetrics(mFont);
		setColor(Color.white);
	}

	/**
	 * コンストラクタ<br>
	 * IEntityのBOXと、文字列の初期化を行う。
	 *
	 * @param text ラベルに表示する文字列
	 */
	public SimulationPointLabel(float pX, float pY, float pWidth, float pHeight,String text) {
		// Delegating first creates the font metrics that setText needs to measure the width.
		this(pX,pY,pWidth,pHeight);
		setText(text);
	}

	/**
	 * コンストラクタ<br>
	 * IEntityのBOXと、文字列の初期化を行う。
	 *
	 * @param fontSize フォントサイズ
	 * @param text ラベルに表示する文字列
	 */
	public SimulationPointLabel(float pX, float pY, float pWidth, float pHeight,int fontSize,String text) {
		this(pX,pY,pWidth,pHeight);
		// The metrics are rebuilt for the new size before setText, otherwise the width would be
		// measured with the default 24-point font.
		mFont = new Font( "ＭＳ Ｐゴシック", Font.BOLD ,fontSize);
		// フォントかわるたびに更新させる必要があるか？
		mFontMetrics = ResourceAccessService.getInstance().getmEngine().getGraphics().getFontMetrics(mFont);
		setText(text);
	}

	/**
	 * 都市点数のラベル表示用<br>
	 * IEntityのBOXと、文字列の初期化を行う。
	 * @param city_key cityDataのキー
	 * @param type 数値種別
	 * @param num 数値
	 */
	public SimulationPointLabel(int city_key,int type,int num) {
		super(0, 0, 50, 30);
		String text = null;
		mCityID = city_key;
		// Cell keys are row-major: with a map width of 50, key 123 gives column 23 and row 2.
		tile_x = mCityID % GameSystemData.getInstance().MAP_WIDTH;
		tile_y = mCityID / GameSystemData.getInstance().MAP_WIDTH;
		//乱数
		dx = rand.nextInt(100) - 20;
		dy = rand.nextInt(100) - 20;

		//点数種別
		switch (type) {
		case 1:
			text = "食糧";
			break;
		case 2:
			text = "研究";
			break;
		case 3:
			text = "建築";
			break;
		case 4:
			text = "文化";
			break;
		case 5:
			text = "お金";
			break;
		}
		// Only positive values get an explicit plus sign: type 1 with num 5 gives "食糧:+5", num -2
		// gives "食糧:-2" and num 0 gives "食糧:0".
		if(num > 0) 	mText = text +":+"+num;
		else 			mText = text +":"+num;


		//フォント色
		switch (text) {
		case "食糧":
			mTextColor = new Color(1.0f,0.0f,0.0f);
			break;
		case "研究":
			mTextColor = new Color(0.0f,0.0f,1.0f);
			break;
		case "建築":
			mTextColor = new Color(0.13f,0.55f,0.13f);
			break;
		case "治安":
			mTextColor = new Color(0.00f,1.0f,1.0f);
			break;
		case "文化":
			mTextColor = new Color(1.0f,1.0f,0.0f);
			break;
		case "お金":
			mTextColor = new Color(1.0f,0.84f,0.0f);
			break;
		}
	}

	/**
	 * アイテム取得ラベル用<br>
	 * IEntityのBOXと、文字列の初期化を行う。
	 * @param itemType アイテム種別
	 * @param city_key cityDataのキー
	 * @param itemID アイテムID
	 * @param itemNum 数値
	 */
	public SimulationPointLabel(String itemType,int city_key,int itemID,int itemNum) {
		super(0, 0, 50, 30);
		mCityID = city_key;
		tile_x = mCityID % GameSystemData.getInstance().MAP_WIDTH;
		tile_y = mCityID / GameSystemData.getInstance().MAP_WIDTH;
		//乱数
		dx = rand.nextInt(100) - 20;
		dy = rand.nextInt(100) - 20;

		switch (itemType) {
		case "アイテム":
			break;
		case "戦略資源":
			mText = StrategicItem.getName(itemID) + ":"+itemNum;
			mTextColor = new Color(0.26f,0.80f,0.50f);
			break;
		}

	}
	/**
	 * ラベルの文字列の設定。<br>
	 * 設定した文字列から幅を計算する。
	 *
	 * @param pText ラベルに表示する文字列
	 */
	public void setText(String pText) {
		mText = pText;
		mTextWidth = mFontMetrics.stringWidth(mText);
	}

	/**
	 * ラベルの文字列取得。
	 *
	 * @return ラベルの文字列
	 */
	public  String getText() {
		return mText;
	}

	@Override
	protected void Update(float pSecondsElapsed) {
		//アニメーション処理
		animationCount += pSecondsElapsed;
		// At most one step runs per call and leftover time carries over, so a 0.12-second frame
		// advances one step and keeps 0.07 seconds for the next call.
		if(animationCount > animationTime) {
			animationCount -= animationTime;
			if(count<25){
				dy -= 3;
				count++;
			}
			else {
				textEndFlag = true;
			}
		}
	}


	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		return false;
	};


	@Override
	protected void preDraw(Graphics2D pCanvas) {
		super.preDraw(pCanvas);
		oldColor = pCanvas.getColor();
		oldFont = pCanvas.getFont();

		pCanvas.setFont(mFont);
	};

	@Override
	protected void draw(Graphics2D pCanvas) {
		if(!textEndFlag) {
			preDraw(pCanvas);
			try{
			// Subtracting the upper-left cell's column and row makes the position relative to the
			// visible map. For example, tile column 23 with the view starting at column 20 and a
			// chip size of 32 gives 96 pixels plus dx.
			int x = tile_x - GameActivityData.getInstance().mUpperLeftCellIndex % GameSystemData.getInstance().MAP_WIDTH;
			int y = tile_y - GameActivityData.getInstance().mUpperLeftCellIndex / GameSystemData.getInstance().MAP_WIDTH;

			x = x * GameSystemData.getInstance().MAP_CHIP_SIZE + dx;
			y = y * GameSystemData.getInstance().MAP_CHIP_SIZE + dy;
			if(x < 1025 && x > 0 && y < 780 && y > 0) {
				// The white copy, one pixel down and to the right, sits behind the coloured text
				// as a shadow.
				pCanvas.setPaint(Color.WHITE);
				pCanvas.drawString(mText, x+1, y+1);
				pCanvas.setPaint(mTextColor);
				pCanvas.drawString(mText, x, y);
			}
			} catch(Exception e) {}

			postDraw(pCanvas);
		}


	}

	@Override
	protected void postDraw(Graphics2D pCanvas) {
		BasicStroke wideStroke = new BasicStroke(1.0f);
		pCanvas.setStroke(wideStroke);
		// Restores the font and colour saved in preDraw so that later drawing sees the canvas
		// state it had before this label.
		pCanvas.setFont(oldFont);
		pCanvas.setColor(oldColor);
		super.postDraw(pCanvas);
	}
}
