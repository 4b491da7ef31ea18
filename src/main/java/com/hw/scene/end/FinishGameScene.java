/*
 * Shows a play evaluation screen, with the background image stretched to the window and a fixed
 * label, and a left click clears the game data and returns to the start menu.
 */
package com.hw.scene.end;

import com.hw.data.activedata.GameActivityData;
import com.hw.entity.primitiv.TextLabel;
import com.hw.scene.start.GameStartMenuScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.ui.ResourceAccessService;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class FinishGameScene extends Scene implements OnMouseListener{

	//プレイ評価表示(クリックでタイトルへ)
	private BufferedImage	mTitleImage = null;

	public FinishGameScene()
	{
		try {
	          // On an IOException the trace is printed and mTitleImage stays null.
	          mTitleImage = ImageIO.read(getClass().getResource("/assets/image/Finish_02.jpg"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		attachChild(new TextLabel(100,100,100,50, 48, "プレイ評価"));

	}


	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		// Only the left button is consumed; other buttons return false, so the event is reported
		// as unhandled.
		if( event.button == MouseEvent.BUTTON1 ) {
		    // The data is cleared before GameStartMenuScene is constructed and set as the next
		    // scene.
		    GameActivityData.getInstance().clearGameData();
		    ResourceAccessService.getInstance().getmEngine().setNextScene(new GameStartMenuScene());
			return true;
		}
		return false;
	}


	@Override
	protected void Update(float pSecondsElapsed) {

	}

	@Override
	protected void draw(Graphics2D pCanvas) {
		// The whole image is scaled to the window's width and height.
		pCanvas.drawImage(mTitleImage,
				0,			//dx1
				0,			//dy1
				mWindowWidth,			//dx2
				mWindowHight,			//dy2
				//ソース区分
				0,			//sx1
				0,			//sy1
				mTitleImage.getWidth(),	//sx2
				mTitleImage.getHeight(),//sy2
				null
			);
	}


	/**
	 * The OnMouseListener callbacks make no state changes and all return false.
	 */
	@Override
	public boolean onMouseClick(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		int button = event.button;
		return false;
	}


	@Override
	public boolean onMouseMove(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}


	@Override
	public boolean onMouseDragg(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}


	@Override
	public boolean onMouseWheel(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}


	@Override
	public boolean onMouseRelease(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}


	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}
}
