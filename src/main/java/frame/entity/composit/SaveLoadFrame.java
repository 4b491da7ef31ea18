/*
 * Builds one save-slot panel for a save/load screen. The constructor reads the slot's save file
 * through loadFile, loadData, loadCountryData and loadCityData, which fill the summary fields. It
 * then attaches text labels showing those fields, or marks the slot unselectable when no file
 * could be read. The parsers scan line by line for single-line tags and only ever add to shared
 * counters, so the sums are right only on a freshly constructed instance. Drawing runs preDraw,
 * draw, postDraw: the first saves the canvas font and color and the last restores them.
 */
package frame.entity.composit;

import com.hw.constant.GameStage;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextLabel;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.SystemColor;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class SaveLoadFrame extends BoxFrame {
	private static final String LINE_SEPALATOR = System.getProperty("line.separator");
	//データ
	private int turnCount = 0;
	private int clearTurnCount = 0;
	private int gameStage = 0;
	private String countryName;
	/**
	 * Summary counters filled by loadCountryData and loadCityData; they are only incremented, so
	 * each is a sum over every city block in the country list and stays zero when the file has
	 * none.
	 */
	private int totalCityCount = 0;
	private int totalCitizen = 0;
	private int totalGold = 0;
	private int totalDomain = 0;

	//表示色属性
	public boolean mFillFlag = true;
	public Paint mFillColor = new Color(0.0f, 0.0f, 0.0f, 0.8f);
	public boolean mOnMouseFlag = false;
	public Paint mOnMousePaint = new Color(0.53f,0.81f,0.98f);
	public boolean mSelectFlag = false;
	public Paint mSelectPaint = SystemColor.textHighlight;
	public boolean mSelectTextFlag = true;//このアイテムが選択対象かを表す
	public Paint mCanSelectTextColor = Color.WHITE;
	public Paint mNonSelectTextColor = Color.GRAY;
	/**
	 * Cleared in the constructor when loadFile returns false, so an absent or unreadable slot gets
	 * no labels and reports itself as not selectable.
	 */
	public boolean mSelectOK = true;

	/**
	 * Canvas state captured in preDraw and put back in postDraw, so the font and color set here do
	 * not carry over to entities drawn later.
	 */
	private Color oldColor;
	private Font oldFont;
	//コンストラクタ 引数はセーブデータ番号(0:オートセーブ)
	public SaveLoadFrame(int count){
		//引数は配置位置座標と幅、高さ
		super(300.0f,80 + 150 * count,500.0f,120.0f);

		//セーブファイルを読み込めたかで表示内容を切り替え
		boolean flag = loadFile(count);
		// The labels use the values loadFile has just written into the fields. The panel itself
		// sits at y = 80 + 150 * count, so slot 0 (autosave) is at y 80 and slot 2 at y 380, each
		// 120 high with a 30 pixel gap.
		if(flag){//有効
			//セーブ番号テキスト
			attachChild(new TextLabel(
					     10.0f, 5.0f, 200.0f, 20.0f,
					     18, "セーブデータ：" + (count == 0 ? "Ａｕｔｏ" : count),HorizontalAlign.LEFT));
			//時代テキスト
			attachChild(new TextLabel(
				     200.0f, 5.0f, 200.0f, 20.0f,
				     18, "時代：" + GameStage.getName(gameStage),HorizontalAlign.LEFT));
			//ターン数テキスト
			attachChild(new TextLabel(
				     10.0f, 35.0f, 200.0f, 20.0f,
				     18, "ターン数：" + turnCount,HorizontalAlign.LEFT));
			//クリアターン数テキスト
			attachChild(new TextLabel(
				     200.0f, 35.0f, 250.0f, 20.0f,
				     18, "クリアターン数：" + clearTurnCount,HorizontalAlign.LEFT));
			//国名テキスト
			attachChild(new TextLabel(
				     10.0f, 65.0f, 250.0f, 20.0f,
				     18, "国家：" + (countryName != null ? countryName : ""),HorizontalAlign.LEFT));
			//都市数テキスト
			attachChild(new TextLabel(
				     200.0f, 65.0f, 100.0f, 20.0f,
				     18, "都市数：" + totalCityCount,HorizontalAlign.LEFT));
			//領土テキスト
			attachChild(new TextLabel(
				     350.0f, 65.0f, 250.0f, 20.0f,
				     18, "領土：" + totalDomain,HorizontalAlign.LEFT));
			//総人口テキスト
			attachChild(new TextLabel(
				     10.0f, 95.0f, 150.0f, 20.0f,
				     18, "総人口：" + totalCitizen,HorizontalAlign.LEFT));
			//総資金テキスト
			attachChild(new TextLabel(
				     200.0f, 95.0f, 150.0f, 20.0f,
				     18, "総資金：" + totalGold,HorizontalAlign.LEFT));
		}else {
			mSelectOK = false;
		}
	}

	//マウスオンフラグ用セッター
	public void setOnMouseFlag(boolean flag){
		if(mSelectTextFlag){//選択可能なアイテムのみマウスオンのリアクションあり
			mOnMouseFlag = flag;
		}
	}

	//選択フラグ用セッター
	public void setSelectFlag(boolean flag){
		mSelectFlag = flag;
	}

	//選択可フラグ用セッター
	public void setSelectTextFlag(boolean flag){
		mSelectTextFlag = flag;
	}

	/////////////////////////////////////////////////////
	//オーバーライドメソッド群
	/////////////////////////////////////////////////////

	//マウスイベントに反応
	public boolean onTouchEvent(OnMouseEvent event){
		// Coordinates handed to the listener are local: the panel's global origin is subtracted,
		// so with an origin of (300, 80) a click at (350, 100) arrives as (50, 20).
		if(mVisible && mOnMouseListener != null){//このエンッティが可視のときのみ反応
			switch(event.action){
				case 5://マウスが離されたときのイベント
					return mOnMouseListener.onMouseRelease(this, event,event.x - getGlobalX(), event.y - getGloabalY());
				case 1://マウスがクリックされたの時のイベント
					if(mSelectTextFlag){//選択可フラグが立っているときだけイベント発動
						return mOnMouseListener.onMouseClick(this, event,event.x - getGlobalX(), event.y - getGloabalY());
					}
					//選択不可のときは移動イベントとして扱う
				case 3://マウスが動いたときのイベント
					return mOnMouseListener.onMouseMove(this, event,event.x - getGlobalX(), event.y - getGloabalY());
				case 2://マウスがドラックされたときのイベント
					return mOnMouseListener.onMouseDragg(this, event,event.x - getGlobalX(), event.y - getGloabalY());
				case 4://マウスホイールを回したときのイベント
					return mOnMouseListener.onMouseWheel(this, event,event.x - getGlobalX(), event.y - getGloabalY());
				default:
					break;
			}
		}
		return false;
	}

	//////////////////////////////////////////////////////////
	//オーバーライドメソッド群
	//////////////////////////////////////////////////////////

	//Fontインスタンス 割り当て
	public Font mFont = new Font("ＭＳ Ｐゴシック", Font.BOLD, 18);

	protected void preDraw(Graphics2D pCanvas) {
		super.preDraw(pCanvas);
		oldColor = pCanvas.getColor() ;
		oldFont = pCanvas.getFont() ;
		//フオントスタイル 設定
		pCanvas.setFont(mFont);
		//線幅 変更
		BasicStroke wideStroke = new BasicStroke(mLineWidth);
		// Stroke width comes from mLineWidth; postDraw resets it to a fixed 1.0 rather than to
		// whatever stroke was set before.
		pCanvas.setStroke(wideStroke);
	}

	@Override
	protected void draw(Graphics2D pCanvas) {//グローバル座標で描画
		float x = mGlobal_X;
		float y = mGlobal_X;
		// Paint precedence is select over mouse-on over plain fill, because each later setPaint
		// replaces the earlier one; a selected panel under the mouse is filled with mSelectPaint.
		if(mFillFlag){//塗りつぶし
			pCanvas.setPaint(mFillColor);
			if(mOnMouseFlag){//マウスオンフラグ
				pCanvas.setPaint(mOnMousePaint);
			}
			if(mSelectFlag){//選択フラグ
				pCanvas.setPaint(mSelectPaint);
			}

			if(mRoundRectFlag){//角丸フラグ
				pCanvas.fill(new RoundRectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight, mArc, mArc));
			}else{
				pCanvas.fill(new Rectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight));
			}
		}
		if(mDrawFrameFlag){//枠線ありの場合
			pCanvas.setPaint(Color.WHITE);

			if(mRoundRectFlag){//角丸フラグ
				pCanvas.draw(new RoundRectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight, mArc, mArc));
			}else{
				pCanvas.draw(new Rectangle2D.Float(mGlobal_X, mGlobal_Y, mWidth, mHeight));
			}
		}
	}

	@Override
	protected void postDraw(Graphics2D pCanvas) {
		//線幅変更
		BasicStroke wideStroke = new BasicStroke(1.0f);
		pCanvas.setStroke(wideStroke);
		// Restores the font and color saved by the matching preDraw call, so the two must run as a
		// pair.
		pCanvas.setFont(oldFont);
		pCanvas.setColor(oldColor);
		super.postDraw(pCanvas);
	}

	/**
	 *
	 * ファイルの読み込み
	 * @param type 0:Auto, それ以外:セーブ番号
	 * @return 読み込めた場合true
	 */
	public boolean loadFile(int type){
		//セーブパス
		String userProfile = System.getProperty("user.home");
		// Built as <home>/historia/historiaData<type>.save. For example, type 3 reads
		// historiaData3.save.
		File loadFile = new File(userProfile + File.separator + "historia" + File.separator + "historiaData" + type + ".save");

		// A missing file returns false without opening anything. Only IOException from opening or
		// reading becomes false; a malformed number from Integer.parseInt reaches the constructor
		// as a NumberFormatException.
		if(loadFile.exists()){
			try {
				BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(loadFile), "UTF-8"));

				//ゲームデータロード
				loadData(br);

				br.close();
			} catch (IOException e) {
				return false;
			}
		} else {
			return false;
		}

		return true;
	}

	/////////////////
	//ゲームデータロード////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/////////////////
	public void loadData(BufferedReader br) throws IOException{
		String line;
		//国テキスト列
		String mCountryText = "";
		// While true, every line is appended with a line separator to tempLine for
		// loadCountryData, including the opening <mCountryList> line itself.
		boolean countryFlag = false;
		//一時テキスト
		String tempLine = "";
		while((line = br.readLine()) != null){
			if(line.indexOf("<mTurnCount>") != -1){
				// Each tag is expected to start the line, since the value begins at the tag's
				// length rather than at its indexOf position; "<mTurnCount>12</mTurnCount>" yields
				// 12.
				String turnCountStr = line.substring("<mTurnCount>".length(), line.indexOf("</mTurnCount>"));
				turnCount = Integer.parseInt(turnCountStr);
			}else if(line.indexOf("<mClearTurn>") != -1){
				String mClearTurn = line.substring("<mClearTurn>".length(), line.indexOf("</mClearTurn>"));
				clearTurnCount = Integer.parseInt(mClearTurn);
			} else if(line.indexOf("<mGameStage>") != -1){
				String gameStageStr = line.substring("<mGameStage>".length(), line.indexOf("</mGameStage>"));
				gameStage = Integer.parseInt(gameStageStr);
			} else if(line.indexOf("<mCountryList>") != -1){
				countryFlag = true;
				tempLine = "";
			}
			if(countryFlag){
				if(line.indexOf("</mCountryList>") != -1){
					//読み込み終了
					mCountryText = tempLine;
					countryFlag = false;
					// Stops at the first closing tag, so only the first country list is read and
					// the rest of the file is ignored. Without a closing tag, mCountryText stays
					// empty and the city totals stay zero.
					break;
				} else {
					tempLine += line + LINE_SEPALATOR;
				}
			}
		}

		//国データ読み込み
		loadCountryData(mCountryText);
	}

	//国のデータ
	private void loadCountryData(String countryText){
		Country country = new Country();
		//都市リスト
		ArrayList<String> mCityTextList = new ArrayList<String>();
		boolean cityFlag = false;
		String tempCityLine = "";

		// StringTokenizer treats each separator character as a delimiter and drops empty tokens,
		// so with a two-character separator each token is still one non-empty line.
		StringTokenizer tokenizer = new StringTokenizer(countryText, LINE_SEPALATOR, false);
		int count = 0;
		while(tokenizer.hasMoreTokens()){
			String line = tokenizer.nextToken();

			//国コードセット
			if(line.indexOf("<mCountryID>") != -1){
				String idStr = line.substring("<mCountryID>".length(), line.indexOf("</mCountryID>"));
				country.mID = Integer.parseInt(idStr);
				//人間か否か
			} else if(line.indexOf("<mIdentity>") != -1){
				String identityStr = line.substring("<mIdentity>".length(), line.indexOf("</mIdentity>"));
				country.setIdentity(Integer.parseInt(identityStr));
				//国名
			} else if(line.indexOf("<mName>") != -1){
				String nameStr = line.substring("<mName>".length(), line.indexOf("</mName>"));
				country.mName = nameStr;
				// Every <mName> line in the list overwrites countryName, so the panel shows the
				// last name found.
				this.countryName = nameStr;
				//都市リストセット部分(データある場合のみ)
			}else if(line.indexOf("<mCityList>") != -1){
				// As with the country list, each city block includes its opening line and ends at
				// </mCityList>; every completed block becomes one list entry.
				cityFlag = true;
				tempCityLine = "";
			}
			if(cityFlag){
				if(line.indexOf("</mCityList>") != -1){
					mCityTextList.add(tempCityLine);
					cityFlag = false;
				}else{
					tempCityLine += line + LINE_SEPALATOR;
				}
			}
		}

		//都市リストから都市データ読み込み
		for(String cityStr : mCityTextList ){
			// totalCityCount counts completed city blocks, whichever country in the list they
			// appear under.
			totalCityCount++;
			//都市データ読み込み
			loadCityData(cityStr);
		}
	}

	//都市データ(ゲームデータ都市属性リスト)
	private void loadCityData(String cityStr){
		StringTokenizer tokenizer = new StringTokenizer(cityStr, LINE_SEPALATOR, false);
		int count = 0;
		while(tokenizer.hasMoreTokens()){
			String line = tokenizer.nextToken();

			//都市domainList
			if(line.indexOf("<mDomainList>") != -1){
				String domainListStr = line.substring("<mDomainList>".length(), line.indexOf("</mDomainList>"));
				// Domain entries are counted, not parsed: "3,7,12" adds 3, and an empty list adds
				// 0 because the tokenizer yields no tokens.
				StringTokenizer domainToken = new StringTokenizer(domainListStr, ",", false);
				while(domainToken.hasMoreTokens()){
					totalDomain ++;
					domainToken.nextToken();
				}
				//都市citizen
			}else if(line.indexOf("<mCitizen>") != -1){
				String citizenStr = line.substring("<mCitizen>".length(), line.indexOf("</mCitizen>"));
				// Citizen and gold values add up across all cities; a city without these tags adds
				// nothing.
				totalCitizen += Integer.parseInt(citizenStr);
			}else if(line.indexOf("<mStockGold>") != -1){
				String goldStr = line.substring("<mStockGold>".length(), line.indexOf("</mStockGold>"));
				totalGold += Integer.parseInt(goldStr);
			}
		}

	}

}
