/*
 * Lets the player pick one of three save slots and load it. Clicking a slot that holds data stores
 * its index in mSelectData and shows a prompt with yes and no labels. Yes clears the current game
 * data and loads the slot through InitGameData. On success it starts TacticsActivity; on failure
 * it shows a message in mSucessFrame. No, or button 3, closes the scene through its parent. Slot
 * hover marks change only while no slot is selected, so a chosen slot keeps its mark.
 */
package com.hw.scene.tactics.system;

import com.hw.data.activedata.GameActivityData;
import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.gameActivity.TacticsActivity;
import com.hw.gameData.system.GameSystemData;
import com.hw.logic.init.InitGameData;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.primitiv.Rectangle;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import frame.entity.composit.SaveLoadFrame;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class LoadScene extends Scene implements OnMouseListener{
	private Rectangle mBackRect;
	
	/**
	 * Read from the class path in the constructor. On IOException only the stack trace is printed
	 * and the field stays null.
	 */
	private BufferedImage mTitleImage=null;
	private AdvTextFrame mMessageFrame=new AdvTextFrame();
	private BoxFrame mYesNoFrame;
	/**
	 * Kept in a list so that onTouchEvent can clear both hover marks on every event.
	 */
	private ArrayList<TextLabel> mYesNoTextLabel=new ArrayList<TextLabel>();
	
	private final int YES_TAG=1120100;
	final int NO_TAG=1120110;
	
	private AdvTextFrame mSucessFrame=new AdvTextFrame();
	private boolean sucessFlag=false;
	
	private ArrayList<SaveLoadFrame> saveList=new ArrayList<SaveLoadFrame>();
	
	/**
	 * The selected slot index from 0 to 2, or -1 while nothing valid is chosen. It also gates slot
	 * hover handling.
	 */
	private int mSelectData=-1;
	public LoadScene(){
		
		try {
			mTitleImage=ImageIO.read(this.getClass().getResource("/assets/image/line.gif"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	
		mBackRect=new Rectangle(0,0,GameSystemData.getInstance().WINDOWS_WIDTH,GameSystemData.getInstance().WINDOWS_WIDTH);
		mBackRect.mLineFlag=false;
		mBackRect.setZIndex(-1);
		attachChild(mBackRect);
		
		
		TextLabel citytitleLabel=new TextLabel(75,0f,130f,50f,36,"ロード");
		attachChild(citytitleLabel);
		
		attachChild(mMessageFrame);
		mMessageFrame.setText("ロードしますか？");
		mMessageFrame.setVisible(false);
		
		
		mYesNoFrame=new BoxFrame(850,400,150,70);
		attachChild(mYesNoFrame);
		mYesNoFrame.setVisible(false);
		
		TextLabel l=new TextLabel(5,5,140f,25f,"はい");
		l.setTag(YES_TAG);
		mYesNoTextLabel.add(l);
		mYesNoFrame.attachChild(l);
		registerTouchArea(l.getTag(),l, this);
		
		l=new TextLabel(5,40,140f,25f,"いいえ");
		l.setTag(NO_TAG);
		mYesNoTextLabel.add(l);
		mYesNoFrame.attachChild(l);
		registerTouchArea(l.getTag(),l, this);
		
		attachChild(mSucessFrame);
		mSucessFrame.setText("セーブに成功しました");
		mSucessFrame.setVisible(false);
		
		// Creates three slots tagged 4000, 4001 and 4002. The slot's list index, not its tag,
		// becomes mSelectData.
		for(int i=0;i<3;i++){
			SaveLoadFrame f=new SaveLoadFrame(i);
			f.setTag(4000+i);
			registerTouchArea(f.getTag(),f, this);
			saveList.add(f);
			attachChild(f);
		}

	}

	@Override
	protected void Update(float pSecondsElapsed) {}


	@Override
	protected void draw(Graphics2D pCanvas) {
		// Copies the whole image unscaled into a destination rectangle whose top-left corner is at
		// (0,20).
		pCanvas.drawImage(mTitleImage, 0, 20, mTitleImage.getWidth(),20+mTitleImage.getHeight(), 0, 0,mTitleImage.getWidth(), mTitleImage.getHeight(), null);
	}
	

	@Override
	public boolean onMouseClick(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		if(event.button==1){
			switch(pEntity.getTag()){
			// clearGameData runs before the load, so the current game data is gone even when
			// loading fails.
			case YES_TAG:
				GameActivityData.getInstance().clearGameData();
				boolean sucessFlag=new InitGameData().LoadGameStart(mSelectData);
				if(sucessFlag){
					new TacticsActivity().startActivity();
				}else{
					// The failure text names a historia folder under the user's home directory,
					// joined with the platform separator.
					String user=System.getProperty("user.home");
					mSucessFrame.setText("ロードに失敗しました。"+user+File.separator+"historiaのアクセス権限に読み込み可能か確認してください");
					mSucessFrame.setVisible(true);
				}
				return true;
			case NO_TAG:
			mParentScene.setChildScene(null);
				return true;
				
			// Matches the clicked tag to a slot and records that slot's index before checking
			// whether it holds data.
			default:
				for(int i=0;i<saveList.size();i++){
					if(pEntity.getTag()==saveList.get(i).getTag()){
						mSelectData=i;
						// An empty slot resets the selection to -1; every slot stays shown so
						// that another can be chosen.
						if(((SaveLoadFrame)pEntity).mSelectOK){
							mMessageFrame.setText("ロードしますか？");
							mMessageFrame.setVisible(true);
							mYesNoFrame.setVisible(true);
						}else{
							mMessageFrame.setText("セーブされていません");
							mMessageFrame.setVisible(true);
							mSelectData=-1;
						}
						return true;
					}
				}
			}
			
		}
		// Clicks with other buttons, or on no known entity, still return true.
		return true;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		// While nothing is selected, any slot consumes the hover, but only a slot with data is
		// highlighted.
		if(mSelectData<0 && pEntity instanceof SaveLoadFrame){
			if(((SaveLoadFrame)pEntity).mSelectOK==true){
				((SaveLoadFrame)pEntity).setOnMouseFlag(true);
			}
			return true;
		}
		
		if(pEntity instanceof TextButton){
			((TextButton)pEntity).setOnMouseFlag(true);
			return true;
		}
		switch(pEntity.getTag()){
		case YES_TAG:
			((TextLabel)pEntity).setOnMouseFlag(true);
			return true;
		case NO_TAG:
			((TextLabel)pEntity).setOnMouseFlag(true);
			return true;
		}
		
		return false;
	}


	@Override
	public boolean onMouseDragg(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		return false;
	}


	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		return false;
	}


	@Override
	public boolean onMouseRelease(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		return false;
	}

	
	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		// Slot marks are reset only while nothing is selected, so once a slot is chosen its mark
		// persists.
		if(mSelectData<0){
			for(SaveLoadFrame f:saveList){
				f.setOnMouseFlag(false);
			}
		}
	
		// The yes and no labels lose their hover marks on every event; onMouseMove sets them
		// again.
		for(TextLabel l:mYesNoTextLabel){
			l.setOnMouseFlag(false);
		}
		
		// Action 1 with button 3 closes the scene; every path returns true.
		if(event.action==1){
			
		if(event.button==3){
			mParentScene.setChildScene(null);
			return true;
		}
		if(event.button==1){
			if(mSucessFrame.isVisible()){
				return true;
			}
		}
		}
		
		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {return false;}
}
