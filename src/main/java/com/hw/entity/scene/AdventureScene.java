/*
 * Plays one scene of a visual-novel style script as a per-frame state machine. The constructor
 * copies the lines between the @Start marker whose Scene id matches pSceneID and the next @End
 * into mScriptt, then switches to PARSE_MODE. Each Update call does one step: PARSE_MODE consumes
 * one script line through parseText, where @ commands load a background or character sprite and
 * other lines become dialogue; TEXT_MODE reveals one character into the message frame, up to 63
 * per page; CLICK_MODE waits for onTouchEvent to turn the page or return to parsing. Once the
 * script is used up, END_MODE hands control back to the parent scene, and draw paints the
 * background scaled to the window.
 */
package com.hw.entity.scene;

import com.hw.entity.primitiv.BoxFrame;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.sprite.SpriteEntity;
import com.brideza.entity.text.AutoWrap;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.entity.text.SimpleText;
import com.brideza.entity.text.Text;
import com.brideza.entity.text.TextOptions;
import com.brideza.input.OnMouseEvent;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * アドベンチャーシーン
 * 
 * mScriptt : スクリプト関係
 * mImageSprite : 立ち絵関係
 */
public class AdventureScene extends Scene implements OnMouseListener {
	
	/**
	 * States of the per-frame state machine that Update and onTouchEvent move between; START_MODE
	 * lasts only until the constructor finishes.
	 */
	private enum CurrentMode{
		START_MODE("スタート"), 
		PARSE_MODE("パース中"), 
		TEXT_MODE("テキスト"), 
		CLICK_MODE("クリック待ち"), 
		END_MODE("終了"); 
		private String name;
		CurrentMode(String name) {
			this.name = name;
		}
	};

	
	//フレーム&背景画像
	private BoxFrame mMessageFrame;
	/**
	 * Kept as a field so the constructor's failure path can still close it.
	 */
	BufferedReader br;
	protected BufferedImage mBackgroundImage = null;//背景イメージ
	protected ArrayList<SpriteEntity> mImageSprite = new ArrayList<SpriteEntity>();//立ち絵ArrayList
	protected BufferedImage mClickImage = null;	//クリック待ち(矢印▼)イメージ
	
	//文字列表示用
	protected String mDrawText = "";	//表示文字列
	/**
	 * Characters of the current page revealed so far; it is emptied whenever a page or a line
	 * ends.
	 */
	protected StringBuffer mViewText = new StringBuffer();	//表示文字列
	protected String mCharcterName = "";	//キャラクター名
	/**
	 * Offset in mDrawText of the first character on the current page; it moves forward in steps of
	 * 63.
	 */
	protected int mStartViewTextIndex = 0;//表示文字列スタートIndex
	/**
	 * Count of characters shown on the current page, 0 to 63; the next character is at
	 * mStartViewTextIndex plus this.
	 */
	protected int mDrawTextIndex = 0;//テキストの表示Index
	private SimpleText mNameText;//名前表示
	private Text mText;//文字列表示
	
	//スクリプト解析用
	protected ArrayList<String> mScriptt = new ArrayList<String>();//スクリプトファイル
	/**
	 * Next line of mScriptt to parse; reaching mScriptt.size() ends the scene.
	 */
	protected int mScriptIndex = 0;//スクリプトindex
	protected boolean mParseFlag = true;
	
	//その他内部変数
	private int mFlameCount = 0;//フレームカウンター
	private boolean mEnterFlag = false;
	private int mClickImageIndex = 0;
	
	private CurrentMode textMode = CurrentMode.START_MODE;
	/**
	 * アドベンチャーシーン
	 * @param pPath シーンスクリプトパス
	 * @param pSceneID シーンID
	 */
	public AdventureScene(String pPath, String pSceneID) {
		//フレームの表示
		mMessageFrame = new BoxFrame(100, 550, 800, 200);
		attachChild(mMessageFrame);
		
		mNameText = new SimpleText(10, 10, 36, "");
		mMessageFrame.attachChild(mNameText);
		mNameText.setVisible(false);
		
		mText = new Text(50, 50, 730, 150, 36, "", new TextOptions(AutoWrap.LETTERS, 730, HorizontalAlign.LEFT));
		mMessageFrame.attachChild(mText);
		
		//スクリプト読み込み
		boolean loadFlag = false;
		try {
			try {
				br = new BufferedReader(new InputStreamReader(this.getClass().getResourceAsStream(pPath), "UTF-8"));
			} catch (Exception e) {
				//失敗時はURLから開き直す
				InputStream is = this.getClass().getResource(pPath).openStream();
				br = new BufferedReader(new InputStreamReader(is));
			}
			String str;
			while ((str = br.readLine()) != null) {
				// Lines before a matching @Start are skipped. The id starts after "Scene=" plus
				// one more character, the opening quote, and ends at the next quote, so @Start
				// Scene="op" gives op.
				if(!loadFlag){
					if(str.contains("@Start")){
						int startCharIndex = str.indexOf("Scene=") + 7;
						int endCharIndex = str.indexOf("\"",startCharIndex);
						if(str.substring(startCharIndex, endCharIndex).equals(pSceneID)){
							loadFlag = true;
						}
					}
				}
				else{
					// Inside the block, @End stops reading and blank lines are dropped, so
					// mScriptt holds only content lines; if no @Start matches, mScriptt stays
					// empty and the first Update ends the scene.
					if(str.contains("@End")){
						break;
					}
					else if(!str.equals("")){
						mScriptt.add(str);
					}
				}
			}
			br.close();
		} catch (Exception e) {
			// On a read failure the stack trace is printed and the lines gathered so far are kept.
			e.printStackTrace();
			try {
				if(br != null) br.close();
			} catch (IOException closeException) {
			}
		}
		
		//クリック待ちイメージ
		try {
			if(mClickImage == null){
				// Loaded from the class path only while still null; a failure leaves it null.
				mClickImage = ImageIO.read(getClass().getResource("/assets/system/image/LineBreak_down.png"));
			}
		} catch (Exception e) {
		}
		// Parsing begins on the first Update after construction.
		textMode = CurrentMode.PARSE_MODE;
	}
	
	/**
	 * スクリプトのパース
	 * @param pScriptIndex スクリプトのインデックス
	 * @return 表示テキスト
	 */
	private String parseText(int pScriptIndex){
		// A line containing @ is a command and yields null, so Update moves on to the next line on
		// its next call; any other line yields the text to show.
		String str = mScriptt.get(pScriptIndex);
		if(str.contains("@")){
			if(str.indexOf("@bgimage") != -1){
				//背景系
				try {
					// The path runs from character 10 to the next quote, so it must start at
					// character 10, as in a line that begins with @bgimage=" (10 characters).
					String path = str.substring(10, str.indexOf("\"", 10));
					System.out.println(path);
					mBackgroundImage = ImageIO.read(getClass().getResource(path));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			else if(str.indexOf("@charimage") != -1){
				try {
					// The path is the text after the first =" up to the next quote.
					int pathStartIndex = str.indexOf("=\"") + 2;
					String path = str.substring(pathStartIndex, str.indexOf("\"", pathStartIndex));
					System.out.println(path);
					BufferedImage tempImage = ImageIO.read(getClass().getResource(path));
					
					int spritX = 0;
					int spritY = 0;
					// CenterImage puts the sprite's horizontal centre at x 512 and its bottom edge
					// at y 500: a 300 by 400 image lands at 362, 100. Without it the sprite sits
					// at 0, 0.
					if(str.indexOf("CenterImage") != -1){
						spritX = 512 - (tempImage.getWidth()/2);
						spritY = 500-tempImage.getHeight();
					}
					
					SpriteEntity entity = new SpriteEntity(spritX, spritY, tempImage);
					// Each sprite is both listed in mImageSprite and attached as a child of the
					// scene.
					mImageSprite.add(entity);
					this.attachChild(entity);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		else{
			// Text before 「 becomes the speaker name in mNameText. The kept text runs from 「
			// through the first 」 after it, or to the end of the line if there is none:
			// Name「Hello」more gives the name Name and the text 「Hello」, dropping more.
			if(str.contains("「")){
				mCharcterName = str.substring(0, str.indexOf("「"));
				mNameText.setText(mCharcterName);
				mNameText.setVisible(true);
				int closeIndex = str.indexOf("」", str.indexOf("「"));
				str = str.substring(str.indexOf("「"), closeIndex == -1 ? str.length() : closeIndex+1);
			}
			return str;
		}
		return null;
	}

	/* (非 Javadoc)
	 * @see com.brideza.entity.button.OnMouseListener#onMouseClick(com.brideza.entity.IEntity, com.brideza.input.OnMouseEvent, float, float)
	 */
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent pMouseEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/* (非 Javadoc)
	 * @see com.brideza.entity.button.OnMouseListener#onMouseMove(com.brideza.entity.IEntity, com.brideza.input.OnMouseEvent, float, float)
	 */
	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent pMouseEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/* (非 Javadoc)
	 * @see com.brideza.entity.button.OnMouseListener#onMouseDragg(com.brideza.entity.IEntity, com.brideza.input.OnMouseEvent, float, float)
	 */
	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent pMouseEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/* (非 Javadoc)
	 * @see com.brideza.entity.button.OnMouseListener#onMouseWheel(com.brideza.entity.IEntity, com.brideza.input.OnMouseEvent, float, float)
	 */
	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent pMouseEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/* (非 Javadoc)
	 * @see com.brideza.entity.button.OnMouseListener#onMouseRelease(com.brideza.entity.IEntity, com.brideza.input.OnMouseEvent, float, float)
	 */
	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent pMouseEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/* (非 Javadoc)
	 * @see com.brideza.entity.IEntity#onTouchEvent(com.brideza.input.OnMouseEvent)
	 */
	@Override
	public boolean onTouchEvent(OnMouseEvent pMouseEvent) {
		// Only button 1 in CLICK_MODE changes state; every event returns true.
		if(pMouseEvent.button == 1){
			switch(textMode){
			case CLICK_MODE : 
				if(mScriptIndex >= mScriptt.size())
					textMode = CurrentMode.END_MODE;
				
				// Pages hold 63 characters. For a 100-character line the first page shows 0 to 62;
				// this click moves the start to 63 and the next page shows 63 to 99; the click
				// after that finds 63 + 37 = 100, not below the length, and returns to PARSE_MODE.
				if((mStartViewTextIndex+mDrawTextIndex) < mDrawText.length()){
					// 次のテキストがある
					mViewText.delete(0, mViewText.length());
					mDrawTextIndex=0;
					mStartViewTextIndex += 63;
					textMode = CurrentMode.TEXT_MODE;
				}
				else{
					//次のテキストがない
					mViewText.delete(0, mViewText.length());
					mDrawTextIndex=0;
					mStartViewTextIndex = 0;
					textMode = CurrentMode.PARSE_MODE;
				}
				break;
			}
		}
		return true;
	}

	/* (非 Javadoc)
	 * @see com.brideza.entity.IEntity#onTouchReleasEvent(com.brideza.input.OnMouseEvent)
	 */
	@Override
	public boolean onTouchReleasEvent(OnMouseEvent pMouseEvent) {
		return false;
	}
	
	/* (非 Javadoc)
	 * @see com.brideza.entity.scene.Scene#Update(float)
	 */
	@Override
	protected void Update(float pSecondsElapsed) {
		switch(textMode){
		case PARSE_MODE : 
			if(mScriptIndex >= mScriptt.size()){
				textMode = CurrentMode.END_MODE;
				break;
			}
			// The name is hidden before each line; parseText shows it again only for a line
			// containing 「.
			mNameText.setVisible(false);
			String text = parseText(mScriptIndex);
			// The index advances for command lines too, so each Update in this mode consumes
			// exactly one script line.
			mScriptIndex ++;
			if(text != null){
				mDrawText = text;
				mDrawTextIndex=0;
				mStartViewTextIndex=0;
				textMode = CurrentMode.TEXT_MODE;
			}
			break;
		case TEXT_MODE :
			// 表示範囲なら表示
			if((mStartViewTextIndex + mDrawTextIndex) < mDrawText.length() && mDrawTextIndex <= 62){
				mViewText.append(mDrawText.charAt(mStartViewTextIndex+mDrawTextIndex));
				mText.setText(mViewText.toString());
				mDrawTextIndex ++;
			}
			//表示範囲外だから次の行に移行
			else
				textMode = CurrentMode.CLICK_MODE;
			break;
		case END_MODE : 
				// Tells the parent that the child scene ended, then detaches this scene from it
				// and drops the reference.
				mParentScene.childSceneEndEvent(null);
				mParentScene.setChildScene(null);
				mParentScene = null;
			break;
		default : 	break;
		}
	}
	
	/* (非 Javadoc)
	 * @see com.brideza.entity.scene.Scene#draw(java.awt.Graphics2D)
	 */
	@Override
	protected void draw(Graphics2D pCanvas) {
		// When set, the background is stretched from its own size to the full window size.
		if(mBackgroundImage != null)
			pCanvas.drawImage(mBackgroundImage, 0, 0, mWindowWidth , mWindowHight,0,0, mBackgroundImage.getWidth(), mBackgroundImage.getHeight(), null);
	}
}
