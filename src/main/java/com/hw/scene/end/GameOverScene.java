/*
 * Shows the game over image and waits for a left click, which clears the game data and switches to
 * the start menu; every other input returns false.
 */
package com.hw.scene.end;

import com.hw.data.activedata.GameActivityData;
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

public class GameOverScene extends Scene implements OnMouseListener{

	private BufferedImage	mTitleImage = null;

	public GameOverScene()
	{
		try {
	          // If reading fails the stack trace is printed and mTitleImage stays null.
	          mTitleImage = ImageIO.read(getClass().getResource("/assets/image/GameOver.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		if( event.button == MouseEvent.BUTTON1 ) {
		    // Data is cleared before the new start menu scene is created.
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
		// Takes the top-left 320 by 240 region of the image and draws it at double size, 640 by
		// 480, from (192,144) to (832,624), which centres it in a 1024 by 768 area.
		pCanvas.drawImage(mTitleImage,
				192,			//dx1
				144,			//dy1
				832,			//dx2
				624,			//dy2
				//ソース区分
				0,			//sx1
				0,			//sy1
				320,	//sx2
				240,	//sy2
				null
			);
	}


	/**
	 * The mouse listener callbacks make no state changes and return false; clicks are handled in
	 * onTouchEvent.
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
