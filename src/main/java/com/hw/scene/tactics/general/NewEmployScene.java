/*
 * Lets a city hire one new general through a shuffle game. The constructor draws candidate general
 * IDs for a level derived from the city's facilities and shows them as name buttons. sceneFlag
 * moves from WAIT to SHFULLE when Start is pressed, and Update animates the buttons swapping rows
 * until it sets STOP. A click on a button in STOP adds that general to the city as a TacticsUnit
 * and sets SELECT, and the next left click then refreshes the parent's GeneralListFrame and closes
 * this child scene. Cancel in WAIT closes it without hiring.
 */
package com.hw.scene.tactics.general;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.unit.TacticsUnit;
import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.gameData.dao.GeneralDao;
import com.hw.gameData.dto.General;
import com.hw.gameData.format.Institution;
import com.hw.gameData.system.GameSystemData;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * 新たに入手する武将用Scene
 *
 */
public class NewEmployScene extends Scene implements OnMouseListener{
private BufferedImage mBackImage = null;
private City mCity;
private BoxFrame mMilitaryFrame;
private ArrayList<TextButton> mGeneralList = new ArrayList<>();
/**
 * ID of the hired general, set by the click that moves the scene to SELECT.
 */
private int mUnitGeneralID;
public AdvTextFrame mMessageFrame = new AdvTextFrame();
private TextButton mStartButton;
private TextButton mCancelButton;
private final int START_TAG = 331000;
private final int CANCEL_TAG = 332500;
/**
 * Current phase, one of the WAIT to END constants below; starts in WAIT.
 */
private int sceneFlag = 10;
private final int WAIT = 10;
private final int SHFULLE = 11;
private final int STOP = 12;
private final int SELECT = 13;
private final int END = 14;
public boolean CommitEndFlag = false;
/**
 * Remaining shuffle rounds; each round lasts animationCount frames.
 */
private int moveCount = 10;
/**
 * Starts at 8, so the first 8 SHFULLE frames move nothing because dy is still zero; after that
 * each round is 10 frames.
 */
private int animationCount = 8;
/**
 * For each button i, the row it moves from and the row it moves to in this round, as 0 to 3.
 */
private int[] moveSorce = {0,1,2,3};
private int[] moveTarget = {0,1,2,3};
/**
 * Pixels each button moves per frame in the current round.
 */
private float[] dy = new float[4];
private GeneralStatus mGeneralStatusFrame = new GeneralStatus(710, 440, 130, 130);
	public NewEmployScene(City pCity){
		try {
			mBackImage = ImageIO.read(getClass().getResource("/assets/image/boards.jpg"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		mCity  = pCity;
		mStartButton = new TextButton(200, 570, 200, 50, "スタート");
		mStartButton.setTag(START_TAG);
		registerTouchArea(START_TAG, mStartButton,this);
		attachChild(mStartButton);
		
		mCancelButton = new TextButton(700, 560, 200, 50, "キャンセル");
		mCancelButton.setTag(CANCEL_TAG);
		registerTouchArea(CANCEL_TAG, mCancelButton,this);
		attachChild(mCancelButton);
		attachChild(mMessageFrame);
		mMessageFrame.setVisible(false);
		
		ArrayList<Integer> unitList = new ArrayList<>();

		//対象施設の数に応じて武将レベルを上げる（最大8）
		int generalLevel = 1;
		// The level starts at 1 and rises by one for each facility with mBuildID from 601 to 699,
		// capped at 8; three such facilities give level 4.
		for(Institution facility : pCity.mFacility){
			if(facility.mBuildID > 600 && facility.mBuildID < 700 ){
				generalLevel = Math.min(generalLevel+1, 8);
			}
		}
		unitList = GameActivityData.getInstance().getUnitList(4,generalLevel);
		
		for(int i=0;i<unitList.size();i++){
			int id = unitList.get(i);
			// Buttons stack 80 pixels apart from y 200, the same 80-pixel row step the shuffle
			// uses.
			TextButton generalLabel =new TextButton(412, 200+80*i, 200, 50);
			generalLabel.setText(GeneralDao.getInstance().getGeneral(id).mName);
			// The general ID is both the button's tag and its touch-area key, which is how clicks
			// and hovers find the button.
			generalLabel.setTag(id);
			mGeneralList.add(generalLabel);
			registerTouchArea(id, generalLabel,this);
			attachChild(generalLabel);
		}
		
		attachChild(mGeneralStatusFrame);
		mGeneralStatusFrame.setVisible(false);
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// Only button 1 acts.
		if(event.button == 1){
			if(this.sceneFlag == STOP){
				// All selection marks are cleared first so only the clicked button stays marked.
				for(TextButton label: mGeneralList){
					label.setSelectFlag(false);
				}
				for(TextButton label: mGeneralList){
					if(pEntity.getTag() == label.getTag()){
						label.setSelectFlag(true);
						this.mUnitGeneralID  = pEntity.getTag();
						// Restores the real name, which Start replaced with placeholder text.
						label.setText(GeneralDao.getInstance().getGeneral(pEntity.getTag()).mName);

						// Hiring adds the unit through the city's DAO and sets the owning
						// country's mEmployFlag; the scene then waits in SELECT for a click to
						// close.
						TacticsUnit tacticsUnit = new TacticsUnit(pEntity.getTag(),this.mCity.mCityID,0);
						this.mCity.DaoFactory().addUnit(tacticsUnit);
						String  name = GeneralDao.getInstance().getGeneral(pEntity.getTag()).mName;
						this.mMessageFrame.setText(name+ "を雇用しました");
						this.mMessageFrame.setVisible(true);
						this.sceneFlag = SELECT;
						GameActivityData.getInstance().getCountry(mCity.mCountryID).mEmployFlag = true;

						return true;
					}
				}
			}else if(this.sceneFlag == WAIT){
				if(pEntity.getTag() == START_TAG){
					mStartButton.setOnMouseFlag(false);
					for(TextButton label: mGeneralList){
						// Names are hidden before shuffling so the player picks without knowing
						// which general is where.
						label.setText("将軍");
					}
					this.sceneFlag = SHFULLE;
					return false;
				}else if(pEntity.getTag() == CANCEL_TAG){
					((SelectGeneralMenuScene)mParentScene).mGeneralListFrame.refresh();
					this.mParentScene.setChildScene(null);
					return false;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// In WAIT and STOP the hovered button is highlighted, but the status popup appears only in
		// WAIT, so it cannot show a hidden general's stats after the shuffle.
		if(this.sceneFlag == WAIT || this.sceneFlag == STOP ){
			if(this.sceneFlag == WAIT ){
				if(pEntity.getTag() == START_TAG){
					mStartButton.setOnMouseFlag(true);
					return  true;
				}else if(pEntity.getTag() == CANCEL_TAG){
					mCancelButton.setOnMouseFlag(true);
					return  true;
				}
			}

			for(TextButton label: mGeneralList){
				if(pEntity.getTag() == label.getTag()){

					label.setOnMouseFlag(true);
					if(this.sceneFlag == WAIT){
						mGeneralStatusFrame.setStatus(pEntity.getTag());
						mGeneralStatusFrame.setPosition(event.x+10, event.y+10);
						mGeneralStatusFrame.setVisible(true);
					}
					return true;
				}
			}
		}else if(this.sceneFlag == SELECT){
			// In SELECT only the hired general's button shows the popup, and true is returned for
			// any entity.
			if(pEntity.getTag() == this.mUnitGeneralID){
				mGeneralStatusFrame.setStatus(pEntity.getTag());
				mGeneralStatusFrame.setPosition(event.x+10, event.y+10);
				mGeneralStatusFrame.setVisible(true);
			}
			return  true; 
		}
		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		//マウス位置のフラグクリア
		mGeneralStatusFrame.setVisible(false);
		mStartButton.setOnMouseFlag(false);
		mCancelButton.setOnMouseFlag(false);
		for(TextButton label: mGeneralList){
			label.setOnMouseFlag(false);
		}
		
		// In SELECT any left-button event closes the scene, after refreshing the parent's list so
		// the new unit appears; the parent must be a SelectGeneralMenuScene.
		if(this.sceneFlag == SELECT){
			if(event.button == 1){
				((SelectGeneralMenuScene)mParentScene).mGeneralListFrame.refresh();
				((SelectGeneralMenuScene)mParentScene).closeEmploy();
				this.mParentScene.setChildScene(null);
				return true;
			}
		}
		// Every event is reported as handled.
		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	@Override
	protected void Update(float pSecondsElapsed) {
		// Runs only in SHFULLE and advances one step per call, not per elapsed second, so the
		// animation speed follows the frame rate.
		if(this.sceneFlag == SHFULLE){
			// At the start of each round, each button's old target becomes its source and a new
			// target is drawn without replacement from rows 0 to 3, so the targets form a
			// permutation.
			if(animationCount == 10){
				ArrayList<Integer>  dice = new ArrayList<>();
				dice.add(0);
				dice.add(1);
				dice.add(2);
				dice.add(3);
				
				for(int i=0;i<4;i++){
					this.moveSorce[i] = this.moveTarget[i];
					this.moveTarget[i] = dice.remove(GameSystemData.getInstance().rand.nextInt(dice.size()));
					// The step per frame is 8 times the row difference; moving from row 0 to row 3
					// gives 240/10 = 24 pixels on each of 10 frames.
					this.dy[i] = (80*moveTarget[i]-80*moveSorce[i])/10;
				}
			}
			// Needs at least four candidate buttons, one per row.
			for(int i=0;i<4;i++){
				float x = mGeneralList.get(i).getX();
				float y = mGeneralList.get(i).getY();
				mGeneralList.get(i).setPosition(x, y + dy[i]);
			}
			animationCount--;
			// From moveCount 10, the idle 8 frames end with moveCount 9, and the run stops after
			// 10 full rounds, when moveCount drops below 0, leaving button i at row moveTarget[i].
			if(animationCount <=0){
				 moveCount--;
				 if(moveCount<0){
					 this.sceneFlag = STOP;
					 return;
				 }
				 animationCount = 10; 
			}
		}else{
			return;
		}
	}
	
	@Override
	protected void draw(Graphics2D pCanvas) {
		// Stretches the whole background image over the game window size.
		pCanvas.drawImage(mBackImage, 0, 0, GameSystemData.getInstance().WINDOWS_WIDTH,
				GameSystemData.getInstance().WINDOWS_HIGHT, 0, 0,
				mBackImage.getWidth(), mBackImage.getHeight(), null);
	}

	public class GeneralStatus extends BoxFrame{
		private TextLabel mCostLabel;
		private  TextLabel  mLvLabel =new TextLabel(10, 5, 100, 20,16, "", HorizontalAlign.LEFT);
		private TextLabel mActionCountLabel = new TextLabel(10, 25, 100, 20,16, "", HorizontalAlign.LEFT);
		private TextLabel mGeneralshipLabel = new TextLabel(10, 45, 100, 20,16, "", HorizontalAlign.LEFT);
		private TextLabel mPowerLabel = new TextLabel(10, 65, 100, 20,16, "", HorizontalAlign.LEFT);
		private TextLabel mDefenceLabel = new TextLabel(10, 85, 100, 20,16, "", HorizontalAlign.LEFT);
		
		public GeneralStatus(float pX, float pY, float pWidth, float pHeight){
			super(pX, pY, pWidth, pHeight);
			this.mCostLabel = new TextLabel(10, 105, 100, 20,16, "", HorizontalAlign.LEFT);
			this.attachChild(mCostLabel);
			this.attachChild(mLvLabel);
			this.attachChild(mActionCountLabel);
			this.attachChild(mGeneralshipLabel);
			this.attachChild(mPowerLabel);
			this.attachChild(mDefenceLabel);
		}
		public void setStatus(int generalID){
			// Reads the General record for the given ID on each call; the scene calls this on
			// every hover over a candidate button in WAIT and over the hired one in SELECT.
			General general = GeneralDao.getInstance().getGeneral(generalID);
			mCostLabel.setText("賃金： "+general.mCost);
			mLvLabel.setText("レベル： "+general.mLV);
			mActionCountLabel.setText("行動回数： "+general.mActionCount);
			mGeneralshipLabel.setText("統率力： "+general.mGeneralship);
			mPowerLabel.setText("攻撃力： "+general.mPower);
			mDefenceLabel.setText("防御力： "+general.mDefence);
		}
	
	}
}
