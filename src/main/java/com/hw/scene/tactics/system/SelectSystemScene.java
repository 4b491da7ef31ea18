/*
 * Builds the system menu scene that sits over tactics play: save, clear-turn change, Auto settings
 * and return buttons, plus a message frame, a yes/no box, a result frame and three save/load slot
 * frames. Every widget is created once in the constructor, and the scene changes state only by
 * toggling visibility. onMouseClick dispatches on the clicked entity's tag: a menu button sets
 * mSelectButtonTag and either reveals slots or opens a child scene, a slot click stores its index
 * in mSelectData and asks for confirmation, and "はい" then saves or loads that slot. Leaving
 * rebuilds a map scene chain and hands it to the engine.
 */
package com.hw.scene.tactics.system;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.gameActivity.TacticsActivity;
import com.hw.gameData.system.GameSystemData;
import com.hw.logic.init.InitGameData;
import com.hw.logic.system.SaveData;
import com.hw.scene.map.CloudMapScene;
import com.hw.scene.map.StrategyMapScene;
import com.hw.scene.map.TacticsMapScene;
import com.hw.scene.tactics.SelectTacticsCityScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.primitiv.Rectangle;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.ui.ResourceAccessService;
import com.brideza.util.ArrayList;

import frame.entity.composit.SaveLoadFrame;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/*
 * クラス：システム選択シーン
 * (スーパークラス：Scene)
 * */

public class SelectSystemScene extends Scene implements OnMouseListener{
	/**
	 * Full-window background at z-index -1 with its outline turned off, so it sits behind every
	 * other child.
	 */
	private Rectangle mBackRect;
	
	/**
	 * Line image painted by draw; stays null if the read in the constructor fails.
	 */
	private BufferedImage mTitleImage = null;
	/**
	 * City passed back to SelectTacticsCityScene each time this scene returns to the map.
	 */
	private City mCity;
	/**メニュー*/
	private ArrayList<TextButton> mMenuTextButton = new ArrayList<TextButton>();
	/**選択中のMenu*/
	private String mSelectButtonTag = "";
	/**メッセージ*/
	private AdvTextFrame mMessageFrame = new AdvTextFrame();
	/**
	 * Confirmation box at (850,400), shown only after a slot is chosen in save or load mode.
	 */
	private BoxFrame mYesNoFrame;
	private ArrayList<TextLabel> mYesNoTextLabel = new ArrayList<TextLabel>();
	/**
	 * Yes/no tags must differ from the menu tags 1000–1003 and slot tags 4000–4002, because
	 * onMouseClick's second switch tells entities apart by tag alone.
	 */
	private final int YES_TAG = 1120100;
	final int NO_TAG = 1120110;
	/**成功したメッセージ*/
	private AdvTextFrame mSucessFrame = new AdvTextFrame();
	/**
	 * Result of the last save or load; picks the success or failure text.
	 */
	private boolean sucessFlag = false;
	
	/**
	 * Slot frames in slot order, so list index i is the slot number handed to SaveData or
	 * InitGameData.
	 */
	private ArrayList<SaveLoadFrame> saveList = new ArrayList<SaveLoadFrame>();
	/**
	 * Slot chosen for the pending confirmation, -1 when none; onMouseMove and onTouchEvent also
	 * read it to keep a chosen slot highlighted.
	 */
	private int mSelectData = -1;
	
	
	
	public SelectSystemScene(City pCity) {
		try {
			// On an IOException the trace is printed and construction continues without the image.
			mTitleImage = ImageIO.read(getClass().getResource("/assets/image/line.gif"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		mCity = pCity;

		mBackRect = new Rectangle(0, 0, GameSystemData.getInstance().WINDOWS_WIDTH, GameSystemData.getInstance().WINDOWS_WIDTH);
		mBackRect.mLineFlag = false;
		mBackRect.setZIndex(-1);
		this.attachChild(mBackRect);		
		
		TextLabel citytitleLabel = new TextLabel(75,0,130,50,36,"システム");
		this.attachChild(citytitleLabel);
		//セーブ
		TextButton saveButton = new TextButton(65,100, 150,50, "セーブ");
		// The same number is used as tag and touch-area id; onMouseClick finds the clicked button
		// by comparing tags.
		saveButton.setTag(1000);
		this.registerTouchArea(1000,saveButton, this);
		mMenuTextButton.add(saveButton);
		this.attachChild(saveButton);
		//クリアターン変更
		TextButton changeButton = new TextButton(65,180, 150,50, "クリアターン変更");
		changeButton.setTag(1001);
		this.registerTouchArea(1001,changeButton, this);
		mMenuTextButton.add(changeButton);
		this.attachChild(changeButton);
		//Auto
		TextButton aotuButton = new TextButton(65,260, 150,50, "Ａｕｔｏ設定");
		// Tags only need to be distinct, since the action is chosen by button text, not tag.
		aotuButton.setTag(1003);
		this.registerTouchArea(1003,aotuButton, this);
		mMenuTextButton.add(aotuButton);
		this.attachChild(aotuButton);
		//戻る
		TextButton returnButton = new TextButton(65,340, 150,50, "もどる");
		returnButton.setTag(1002);
		this.registerTouchArea(1002,returnButton, this);
		mMenuTextButton.add(returnButton);
		this.attachChild(returnButton);
		
		//メッセージエリア
		this.attachChild(mMessageFrame);
		mMessageFrame.setText("セーブしますか？");
		mMessageFrame.setVisible(false);
		
		mYesNoFrame = new BoxFrame(850, 400,150,70);
		this.attachChild(mYesNoFrame);
		mYesNoFrame.setVisible(false);
		//「はい」
		TextLabel  textlabel = new TextLabel(5,5,140,25,"はい");
		textlabel.setTag(YES_TAG);
		mYesNoTextLabel.add(textlabel);
		mYesNoFrame.attachChild(textlabel);
		// The labels are children of mYesNoFrame but registered on the scene, so their clicks
		// reach this listener.
		this.registerTouchArea(YES_TAG, textlabel, this);
		//「いいえ」
		textlabel = new TextLabel(5,40,140,25,"いいえ");
		textlabel.setTag(NO_TAG);
		mYesNoTextLabel.add(textlabel);
		mYesNoFrame.attachChild(textlabel);
		this.registerTouchArea(NO_TAG, textlabel, this);
		
		//成功メッセージ
		this.attachChild(mSucessFrame);
		mSucessFrame.setText("セーブに成功しました");
		mSucessFrame.setVisible(false);
		//Save/Loadデータエリア
		for(int i=0;i<3;i++){
			// Slot i gets tag 4000+i, e.g. slot 2 is 4002; the click handler recovers i by
			// comparing against each frame's tag.
			final int tag = 4000+i;
			final SaveLoadFrame frame = new SaveLoadFrame(i);
			frame.setTag(tag);
			this.registerTouchArea(tag, frame, this);
			frame.setVisible(false);
			saveList.add(frame);
			this.attachChild(frame);
		}
		
	}

	/**
	 * 
	 * マウスボタンクリックイベント
	 * */
	@Override
	public boolean onMouseClick(IEntity pEntity, 
			OnMouseEvent event,float pTouchAreaLocalX,  float pTouchAreaLocalY) {
		//マウスオーバーフラグを解除
		for(TextButton textbutton : mMenuTextButton){
			// Hover highlights are cleared on every click, whatever was hit.
			textbutton.setOnMouseFlag(false);
		}
		// Only button value 1 is handled; any other click just returns true.
		if(event.button == 1){
			for(TextButton textbutton : this.mMenuTextButton){
				textbutton.setSelectFlag(false);
			}
			Scene nextScene;
			Scene cloudScene;
			Scene tacticsScene;
			Scene tacticsMapScene;
			for(TextButton button : this.mMenuTextButton){
				// The first button whose tag matches becomes the selected one; the loop breaks
				// after it.
				if(pEntity.getTag() == button.getTag()){
					button.setSelectFlag(true);
					nextScene = new StrategyMapScene();
					tacticsMapScene = new TacticsMapScene();
					cloudScene = new CloudMapScene();
					String buttonText = button.getText();
					// Dispatch is by label text, so changing a button's text requires changing its
					// case string too.
					switch(buttonText){
					case "もどる":
						// Nesting order: StrategyMapScene holds TacticsMapScene, which holds
						// CloudMapScene, which holds the city selection scene; the engine is given
						// the outermost one.
						tacticsScene = new SelectTacticsCityScene(this.mCity);
						cloudScene.setChildScene(tacticsScene);
						tacticsMapScene.setChildScene(cloudScene);
						nextScene.setChildScene(tacticsMapScene);
						ResourceAccessService.getInstance().getmEngine().setNextScene(nextScene);
						break;
					case "セーブ":
						mSelectButtonTag = "セーブ";
						mMessageFrame.setText("セーブするファイルを選択してください");
						mMessageFrame.setVisible(true);
						// Save mode offers slots 1 and 2 only, while load mode shows all three.
						saveList.get(0).setVisible(false);
						saveList.get(1).setVisible(true);
						saveList.get(2).setVisible(true);
						break;
					case "クリアターン変更":
						mSelectButtonTag = "クリアターン変更";
						saveList.get(0).setVisible(false);
						saveList.get(1).setVisible(false);
						saveList.get(2).setVisible(false);
						// Slots are hidden first, then the setting screen opens as a child scene
						// of this one.
						setChildScene(new TurnChangeScene());
						break;
					case "Ａｕｔｏ設定":
						mSelectButtonTag = "Ａｕｔｏ設定";
						saveList.get(0).setVisible(false);
						saveList.get(1).setVisible(false);
						saveList.get(2).setVisible(false);
						setChildScene(new AutoSystemChangeScene());
						break;
					case "ロード":
						mSelectButtonTag = "ロード";
						mMessageFrame.setText("ロードするファイルを選択してください");
						mMessageFrame.setVisible(true);
						saveList.get(0).setVisible(true);
						saveList.get(1).setVisible(true);
						saveList.get(2).setVisible(true);
						break;
					}
					break;
				}
			}
			// Runs after the menu loop for every click; a menu tag falls to default and matches no
			// slot, so nothing more happens.
			switch(pEntity.getTag()){
			case YES_TAG:
				switch(this.mSelectButtonTag){
				case "セーブ": 
					//セーブ
					this.sucessFlag = new SaveData().createFile(this.mSelectData);
					if(this.sucessFlag){
						mSucessFrame.setText("セーブに成功しました");
						
					}else{
						// The failure text names the user's home directory as the place that needs
						// write access.
						final String str = System.getProperty("user.home");
						mSucessFrame.setText("セーブに失敗しました。"+str+"のアクセス権限に書き込み可能か確認してください");
						
					}
					// Once this frame is visible, onTouchEvent treats the next button-1 press as a
					// return to the map.
					mSucessFrame.setVisible(true);
					//メッセージ非表示
					mMessageFrame.setVisible(false);
					mYesNoFrame.setVisible(false);
					
					for(TextLabel tlabel: this.mYesNoTextLabel){
						tlabel.setVisible(false);
					}
					break;
				case "ロード":
					//ロード
					GameActivityData.getInstance().clearGameData();
					this.sucessFlag = new InitGameData().LoadGameStart(this.mSelectData);
					
					if(this.sucessFlag){
						mSucessFrame.setText("ロードに成功しました");
						// On success a new TacticsActivity is started; the result frame is shown
						// only on failure.
						TacticsActivity tacticsActivity = new TacticsActivity();
						tacticsActivity.startActivity();
					}else{
						final String str = System.getProperty("user.home");
						mSucessFrame.setText("ロードに失敗しました。"+str+File.separator+"historiaのアクセス権限に読み込み可能か確認してください");
						mSucessFrame.setVisible(true);
						//メッセージ非表示
						mMessageFrame.setVisible(false);
						mYesNoFrame.setVisible(false);
						
						for(TextLabel tlabel: this.mYesNoTextLabel){
							tlabel.setVisible(false);
						}
					}
					break;
				}
				break;
			case NO_TAG:
				// "いいえ" leaves the scene entirely, building the same map chain as "もどる".
				nextScene = new StrategyMapScene();
				tacticsMapScene = new TacticsMapScene();
				cloudScene = new CloudMapScene();
				tacticsScene = new SelectTacticsCityScene(this.mCity);
				cloudScene.setChildScene(tacticsScene);
				tacticsMapScene.setChildScene(cloudScene);
				nextScene.setChildScene(tacticsMapScene);
				ResourceAccessService.getInstance().getmEngine().setNextScene(nextScene);
				break;
				default:
					//「セーブ/ロード」
					for(int i=0;i<this.saveList.size();i++){
						if(pEntity.getTag() == saveList.get(i).getTag()){
							// The slot index is recorded before the mode check, so it is later
							// used by the "はい" branch.
							this.mSelectData = i;
							switch(this.mSelectButtonTag){
							case "セーブ": 
								this.mMessageFrame.setText("セーブしますか？");
								this.mMessageFrame.setVisible(true);
								mYesNoFrame.setVisible(true);
								
								break;
							case "ロード":
								//セーブデータがあるか？
								if(((SaveLoadFrame)pEntity).mSelectOK){
									this.mMessageFrame.setText("ロードしますか？");
									this.mMessageFrame.setVisible(true);
									mYesNoFrame.setVisible(true);
								}else{
									//セーブデータなし
									this.mMessageFrame.setText("セーブされていません");
									// An empty slot resets the flow: slots hidden, index back to
									// -1 and mode cleared, so load must be chosen again.
									this.saveList.get(0).setVisible(false);
									this.saveList.get(1).setVisible(false);
									this.saveList.get(2).setVisible(false);
									this.mSelectData = -1;
									this.mSelectButtonTag = "";
								}
								break;
							}
							break;
						}
					}
			}
			
		}
		return true;
	}

	/**
	 * 
	 * マウスドラグイベント
	 * */
	@Override
	public boolean onMouseDragg(IEntity pEntity, 
			OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * 
	 * マウスホィールイベント
	 * */
	@Override
	public boolean onMouseWheel(IEntity pEntity,
			OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * 
	 * マウスリリースイベント
	 * */
	@Override
	public boolean onMouseRelease(IEntity pEntity,
			OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
	/**
	 * 
	 * マウス移動イベント
	 * */
	@Override
	public boolean onMouseMove(IEntity pEntity,
			OnMouseEvent event,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		//セーブ、ロード
		if(this.mSelectData < 0 && pEntity instanceof SaveLoadFrame){
			// Slot hover applies only while no slot is chosen, e.g. after picking slot 1 moving
			// over slot 2 no longer highlights it.
			switch(this.mSelectButtonTag){
			case "セーブ": 
				((SaveLoadFrame)pEntity).setOnMouseFlag(true);
				return true;
			case "ロード":
				//セーブデータがあるか？
				if(((SaveLoadFrame)pEntity).mSelectOK){
					((SaveLoadFrame)pEntity).setOnMouseFlag(true);
				}
				// Returns true even for an empty slot, which gets no highlight in load mode.
				return true;
			}
		}
		if(pEntity instanceof TextButton){
			((TextButton)pEntity).setOnMouseFlag(true);
			return true;
		}
		//「はい」「いいえ」
		switch(pEntity.getTag()){
		case YES_TAG:
		case NO_TAG:
			((TextLabel)pEntity).setOnMouseFlag(true);
			return true;
		}
		return false;
	}

	/**
	 * タッチイベント
	 * */
	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		// Every touch event clears hover flags first; slot flags are kept while a slot is chosen
		// so its highlight stays.
		for(TextButton textbutton : mMenuTextButton){
			textbutton.setOnMouseFlag(false);
		}
		// Skipping this while mSelectData is set is what keeps the confirmed slot highlighted.
		if(mSelectData <0){
			for(SaveLoadFrame entity : saveList){
				entity.setOnMouseFlag(false);
			}
		}
		for(TextLabel tlabel: this.mYesNoTextLabel){
			tlabel.setOnMouseFlag(false);
		}
		//タッチの時だけ処理
		if(event.action == 1){
			
			// Button value 3 returns to the map from any state, including mid-confirmation.
			if(event.button == 3){
				Scene nextScene = new StrategyMapScene();
				Scene tacticsMapScene = new TacticsMapScene();
				Scene cloudScene = new CloudMapScene();
				Scene tacticsScene = new SelectTacticsCityScene(this.mCity);
				cloudScene.setChildScene(tacticsScene);
				tacticsMapScene.setChildScene(cloudScene);
				nextScene.setChildScene(tacticsMapScene);
				ResourceAccessService.getInstance().getmEngine().setNextScene(nextScene);
				return true;
			}
			// Leaves after the save or load result is shown, whether it reported success or
			// failure.
			if(event.button == 1 && mSucessFrame.isVisible()){
				Scene nextScene = new StrategyMapScene();
				Scene tacticsMapScene = new TacticsMapScene();
				Scene cloudScene = new CloudMapScene();
				Scene tacticsScene = new SelectTacticsCityScene(this.mCity);
				cloudScene.setChildScene(tacticsScene);
				tacticsMapScene.setChildScene(cloudScene);
				nextScene.setChildScene(tacticsMapScene);
				ResourceAccessService.getInstance().getmEngine().setNextScene(nextScene);
				return true;
			}
		}
		return true;
	}

	/**
	 * Releases are not consumed.
	 */
	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}
	
	/**
	 * No per-frame logic; all changes happen in the input handlers.
	 */
	@Override
	protected void Update(float pSecondsElapsed) {
	}
	
	@Override
	protected void draw(Graphics2D pCanvas) {
		
		// Source and destination rectangles have the same size, so the image is drawn unscaled at
		// (0,20).
		pCanvas.drawImage(mTitleImage, 
				0, 20, mTitleImage.getWidth(), 20 + mTitleImage.getHeight(),
				0, 0, mTitleImage.getWidth(), mTitleImage.getHeight(),
				null);
		
	}

	
}
