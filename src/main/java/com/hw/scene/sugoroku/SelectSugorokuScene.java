/*
 * Builds the in-game sugoroku menu from the current country: a status bar, a frame with three text
 * labels (dice, card, settings) and one advisory text frame whose message depends on the country's
 * block states. The constructor reads GameActivityData once, so the country's state at that moment
 * decides which labels are registered for clicks. A left click on a registered label opens a child
 * scene, or under the ox block hands the engine a new map scene chain. A right click passes this
 * scene to the parent SugorokuMapScene and detaches it, and a left click while hibernating ends
 * the turn through SugorokuActivity.
 */
package com.hw.scene.sugoroku;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.Country;
import com.hw.data.country.sugoroku.SugorokuCharData;
import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextLabel;
import com.hw.gameActivity.SugorokuActivity;
import com.hw.scene.map.CloudMapScene;
import com.hw.scene.map.StrategyMapScene;
import com.hw.scene.map.SugorokuMapScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.ui.ResourceAccessService;
import com.brideza.util.ArrayList;

import frame.entity.composit.StateTopBar;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

/** @brief すごろく中のメニュー
 */
public class SelectSugorokuScene extends Scene implements OnMouseListener
{
	/**
	 * One frame holds every message, and the constructor may set its text several times, so the
	 * last condition checked (stamp, after start, hibernation and ox) decides what it shows.
	 */
	private AdvTextFrame mAdvTextFrame = new AdvTextFrame();
	
	// 現在の国
	private Country mCountry;

	// ステータスフレーム
	private BoxFrame mStateFrame;

	// 文字選択フレーム(サイコロ・カード・設定)
	public BoxFrame mMenuFrame;

	// フレーム上にあるテキストラベル
	private ArrayList<TextLabel> mMenuTextLabel = new ArrayList<TextLabel>();

	/**
	 * The tags are set on the labels and switched on in onMouseClick, so each value must stay
	 * distinct.
	 */
	final int SAIKORO_TAG = 2100;
	final int CARD_TAG =2101;
	final int CONFIG_TAG =2102;

	// すごろくキャラクタデータ
	private SugorokuCharData mCharData;
	
	// 行動フラグ(休みならfalseにする)
	private boolean mActionFlag  = true;
	
	public SelectSugorokuScene()
	{
		// 現在の国を設置
		mCountry = GameActivityData.getInstance().getCurrentCountry();

		mStateFrame = new StateTopBar(mCountry);
		attachChild(mStateFrame);
		
		// 休みなら行動フラグをoffにする
		if(mCountry.DaoFactory().isBlockHibernation()){
			// While hibernating, the dice and card labels are attached but not registered, so only
			// the settings label answers clicks.
			mActionFlag = false;
		}

		// フレームデータ設定
		mMenuFrame = new BoxFrame( 15, 50, 150, 150);

		attachChild(mMenuFrame);
		
		// メニュー
		// さいころ
		TextLabel label = new TextLabel(5,5,140,25, "サイコロ");
		label.setTag(SAIKORO_TAG);
		mMenuTextLabel.add(label);
		mMenuFrame.attachChild(label);
		if(mActionFlag){	
			registerTouchArea(SAIKORO_TAG, label, this);
		}

		// カード
		TextLabel cardlabel = new TextLabel(5,40,140,25,"カード");
		cardlabel.setTag(CARD_TAG);
		// mUseCard only clears the card label's select flag and does not stop its registration.
		if(mCountry.mUseCard){
			cardlabel.setSelectTextFlag(false);
		}
		mMenuTextLabel.add(cardlabel);
		mMenuFrame.attachChild(cardlabel);
		
		// The card label stays registered when mUseCard clears its select flag; TextLabel then
		// reports a click as a move, so CardScene does not open.
		if(mActionFlag){
			registerTouchArea(CARD_TAG, cardlabel, this);
		}
		
		// 設定
		TextLabel conflabel = new TextLabel(5,110,140,25,"設定");
		conflabel.setTag(CONFIG_TAG);
		mMenuTextLabel.add(conflabel);
		mMenuFrame.attachChild(conflabel);
		// Settings is registered whatever the action flag, so a hibernating player can still open
		// it.
		registerTouchArea(CONFIG_TAG, conflabel, this);
		
		// すごろくのキャラの位置にスクロールさせる
		mCharData = GameActivityData.getInstance().getCurrentCountry().mSugorokuChar;
		// Centres the map view on the sugoroku character's current square.
		GameActivityData.getInstance().setCenterPosition(mCharData.getPosition());
		
		if(GameActivityData.getInstance().mStartSceneFlag){
			mAdvTextFrame.setText("まず王国を作りましょう。手持ちのカードで王国を作ってください");
			attachChild(mAdvTextFrame);
		}
		
		// 冬眠中の時
		if(!mActionFlag){
			mAdvTextFrame.setText("あと" + mCountry.mBlockTurn +"ターン、冬眠です");
			attachChild(mAdvTextFrame);
		}
		
		// 状態とかによって選択させない
			if(mCountry.DaoFactory().isBlockOx())
			{
				mAdvTextFrame.setText("あと" + mCountry.mBlockTurn + "ターン、１マスしか進めません");
				// The block runs down in SugorokuActivity.endActivity, once a turn as for the
				// computer players.
				attachChild(mAdvTextFrame);
			}

			if(mCountry.DaoFactory().isBlockStamp())
			{
				mAdvTextFrame.setText("あと" + mCountry.mBlockTurn + "ターン、カードが利用できません");
				attachChild(mAdvTextFrame);
			
				// The stamp block disables the card label in the same way as mUseCard, after the
				// label has already been registered.
				cardlabel.setSelectTextFlag(false);
			}
	}

	@Override
	protected void Update(float pSecondsElapsed) {
		
	}

	@Override
	protected void draw(Graphics2D pCanvas) {
		
	}
	
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY){

		// Only the left button is handled, and any other button falls through to return false.
		if(event.button == MouseEvent.BUTTON1){
			if(GameActivityData.getInstance().mStartSceneFlag){
				 mAdvTextFrame.setVisible(false);
			}
	
		switch (pEntity.getTag()) {
		// サイコロ
		case SAIKORO_TAG:
			
			ResourceAccessService.getInstance().getmEngine().eventQueClear();
				
			// Under the ox block, the dice choice skips DiceScene and hands the engine a new
			// scene chain. The nesting is StrategyMapScene, then CloudMapScene, then
			// SugorokuMapScene, then SugorokuActionScene(1).
			if(mCountry.DaoFactory().isBlockOx()){
				Scene nextScene = new StrategyMapScene();
				
				Scene cloudScene = new CloudMapScene();
				Scene sugorokuMapScene  = new SugorokuMapScene();
				SugorokuActionScene sugorokuActionScene =
						new SugorokuActionScene(1);
				sugorokuMapScene.setChildScene(sugorokuActionScene);
				cloudScene.setChildScene(sugorokuMapScene);
				nextScene.setChildScene(cloudScene);
				ResourceAccessService.getInstance().getmEngine().setNextScene(nextScene);
			}
			else{
				setChildScene(new DiceScene(1));
			}
			
			return true;
		case CARD_TAG:
			setChildScene(new CardScene());
			return true;
		case CONFIG_TAG:
			setChildScene(new ConfigScene());

			return true;
		}
		}
		// Reached for any other button or for a tag that matches none of the three cases.
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY){
		// マウスカーソルが当たっている
		// テキストラベルのボックスカラーを変更
		if (pEntity instanceof TextLabel) {
			((TextLabel) pEntity).setOnMouseFlag(true);
			// The hover flag is set only here, and onTouchEvent clears it on every menu label.
			return true;
		}

		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY){
		return false;
	}
	
	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY){
		return false;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		// とりあえずセレクトのテキストのカラーを初期化
		for (TextLabel entity : mMenuTextLabel){
			// Clearing every label first leaves at most the label set by onMouseMove highlighted.
			entity.setOnMouseFlag(false);
		}

		// 右クリック
		if (event.button == MouseEvent.BUTTON3) {
			((SugorokuMapScene)mParentScene).setSelectSugorokuScene(this);		
			
			// The cast needs the parent to be a SugorokuMapScene, and otherwise it throws
			// ClassCastException before the scene detaches.
			mParentScene.setChildScene(null);
			return true;
		}
		
		if (event.button == MouseEvent.BUTTON1) {
			
			if(!mActionFlag){
				// While hibernating, each left click creates a new SugorokuActivity and ends the
				// turn with it.
				SugorokuActivity activity = new SugorokuActivity();
				activity.endActivity();
			}
			
			if(mAdvTextFrame.isVisible()){
				mAdvTextFrame.setVisible(false);
			}
		}

		// Returns true for every button, so no event goes past this scene.
		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

}
