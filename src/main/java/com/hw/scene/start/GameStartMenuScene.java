/*
 * Builds the title menu. The constructor loads a background and a title image from the classpath,
 * creates three text buttons and attaches a hidden save-success frame. Each button is tagged 1000
 * plus its index and, when clickable, registered as a touch area with this scene as its listener,
 * so onMouseClick dispatches on the tag to start a new game, open the load scene or exit.
 * onTouchEvent clears every button's hover flag, and onMouseMove sets the flag for the button
 * under the pointer.
 */
package com.hw.scene.start;

import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.entity.primitiv.TextButton;
import com.hw.scene.tactics.system.LoadScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.ui.ResourceAccessService;
import com.brideza.util.ArrayList;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class GameStartMenuScene extends Scene implements OnMouseListener {
	/** スタート画面の背景画像保存 */
	private BufferedImage mStartImage = null;
	private BufferedImage mTitleImage = null;
	/** テキストボタン */
	private ArrayList<TextButton> mMenuTextButton = new ArrayList<TextButton>();

	/** 開始ボタン */
	final int START_BUTTON_TAG		= 1000;
	/** ロードボタン */
	final int LOAD_BUTTON_TAG		= 1001;
	/** ゲーム終了ボタン */
	final int EXIT_BUTTON_TAG		= 1002;
	/** セーブが成功したときに使用するフレーム*/
	private AdvTextFrame mSucessFrame = new AdvTextFrame();

	/**
	 * コンストラクタ
	 */
	public GameStartMenuScene(){
		/** 画像準備*/
		try {
			//リソースから取得
			mStartImage = ImageIO.read(getClass().getResource("/assets/gamestart/image/002.jpg"));
			mTitleImage = ImageIO.read(getClass().getResource("/assets/gamestart/image/title.png"));
		} catch (Exception e) {
			// A failed image load is only printed; the constructor goes on to build the buttons.
			e.printStackTrace();
		}
		/** テキストボタン */
		//ゲーム開始
		mMenuTextButton.add(new TextButton(412,434,200,50,24,"ゲーム開始", HorizontalAlign.CENTER));
		//続きからはじめる
		mMenuTextButton.add(new TextButton(412,534,200,50,24,"続きから始める", HorizontalAlign.CENTER));
		//ゲームの終了
		mMenuTextButton.add(new TextButton(412,634,200,50,24,"ゲームの終了", HorizontalAlign.CENTER));

		// Tags follow list order: index 0 gets 1000 (start), 1 gets 1001 (load) and 2 gets 1002
		// (exit), so reordering the add calls changes what each button does.
		for(int i=0;i<mMenuTextButton.size();i++) {
			//ロード以外
			if (i!= 1) {
				mMenuTextButton.get(i).setTag(START_BUTTON_TAG+i);
				registerTouchArea(START_BUTTON_TAG+i,mMenuTextButton.get(i), this);
				attachChild(mMenuTextButton.get(i));
			}else if(i == 1){
				//ロード
				String userProfile = System.getProperty("user.home");
				// The load button is clickable only when "historia" exists in the user's home
				// folder.
				File loadFile = new File(userProfile + File.separator + "historia");
				if(loadFile.exists()){
					//あり
					mMenuTextButton.get(i).setTag(START_BUTTON_TAG+i);
					registerTouchArea(START_BUTTON_TAG+i,mMenuTextButton.get(i), this);
					attachChild(mMenuTextButton.get(i));
				}else{
					//なし
					mMenuTextButton.get(i).setTag(START_BUTTON_TAG+i);
					attachChild(mMenuTextButton.get(i));
					mMenuTextButton.get(i).setSelectTextFlag(false);
				}
			}
		}

        this.attachChild(mSucessFrame);
        this.mSucessFrame.setText("セーブに成功しました");
        this.mSucessFrame.setVisible(false);
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		for(TextButton mb : mMenuTextButton) {
			mb.setOnMouseFlag(false);
		}
		// A click with action code 1 and button 1 anywhere on the scene hides the frame while it
		// is showing.
		if(mSucessFrame.isVisible()&& event.action == 1 && event.button == 1){
			mSucessFrame.setVisible(false);
		}
		return false;
	}; 

	@Override
	protected void Update(float pSecondsElapsed) {
	} 

	@Override
	protected void draw(Graphics2D pCanvas) {
		//背景
		pCanvas.drawImage(mStartImage,0,0,mWindowWidth,mWindowHight,0,0,mStartImage.getWidth(),mStartImage.getHeight(),null);
		pCanvas.drawImage(mTitleImage,0,20,null);
	} 

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (event.button == 1){
			switch (pEntity.getTag()) {
			case START_BUTTON_TAG:
				// Starting a game replaces the engine's current scene, whereas loading opens
				// LoadScene as a child scene of this menu.
				TurnSetScene nextScene = new TurnSetScene();
				ResourceAccessService.getInstance().getmEngine().mScene = nextScene;
				return true;
			case LOAD_BUTTON_TAG:
				LoadScene loadScene = new LoadScene();
				setChildScene(loadScene);

				return true;
			case EXIT_BUTTON_TAG:
				ResourceAccessService.getInstance().getmEngine().exitGame();
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returning true for a button marks the move as handled.
		if (pEntity instanceof TextButton) {
			((TextButton)pEntity).setOnMouseFlag(true);
			return true;
		}
		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

}
