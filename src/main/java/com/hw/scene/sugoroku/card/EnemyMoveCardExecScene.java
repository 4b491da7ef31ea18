/*
 * Runs movement-control cards in two phases. The constructor sets a message for each known ID, and
 * for cards 111 to 114 it first changes pieces on the board. The first qualifying touch hides the
 * message and sets mCardFlag. Update then hands off in one of two ways: fixed step counts go to
 * setSugorokuActionScene, which makes a new map scene chain the engine's next scene; dice cards
 * attach a DiceScene child that holds the number of dice.
 */
package com.hw.scene.sugoroku.card;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.gameData.dto.Card;
import com.hw.gameData.system.GameSystemData;
import com.hw.scene.map.CloudMapScene;
import com.hw.scene.map.StrategyMapScene;
import com.hw.scene.map.SugorokuMapScene;
import com.hw.scene.sugoroku.DiceScene;
import com.hw.scene.sugoroku.SugorokuActionScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.ui.ResourceAccessService;
import com.brideza.util.ArrayList;

import java.awt.Graphics2D;

/************************************************************
 * Title     : EnemyMoveCardExecScene.java
 * Description : 移動コントロールカード実行用シーン
 ************************************************************/

public class EnemyMoveCardExecScene extends Scene implements OnMouseListener{
	/** カードのＩＤ */
	private int mCardID;
	/** テキスト表示 選択枠 */
	private AdvTextFrame mAdvTextFrame = new AdvTextFrame();
	/** テキストチェックフラグ */
	private boolean mTextFlag = true;
	/** カードチェックフラグ */
	private boolean mCardFlag = false;

	/**
	 * コンストラクタ
	 * @param card 使用するカード
	 */
	public EnemyMoveCardExecScene(Card card) {
		super();

		mCardID = card.mID;
		attachChild(mAdvTextFrame);

		// カード処理
		// 現在のプレイヤー情報取得
		GameActivityData.getInstance().getCurrentCountry();

		switch(card.mID){
		// Cards 100 to 106 only set text here; Update later maps them to 0 to 6 steps, so 100
		// gives 0 and 104 gives 4.
		case 100:	// 足踏みカード
			mAdvTextFrame.setText("足踏みカードを利用しました。同じマスに止まります");
			break;
		case 101:	// 1進むカード
			mAdvTextFrame.setText("１進むカードを利用しました。１マス進むことができます");
			break;
		case 102:	// 2進むカード
			mAdvTextFrame.setText("２進むカードを利用しました。２マス進むことができます");
			break;
		case 103:	// 3進むカード
			mAdvTextFrame.setText("３進むカードを利用しました。３マス進むことができます");
			break;
		case 104:	// 4進むカード
			mAdvTextFrame.setText("４進むカードを利用しました。４マス進むことができます");
			break;
		case 105:	// 5進むカード
			mAdvTextFrame.setText("５進むカードを利用しました。５マス進むことができます");
			break;
		case 106:	// 6進むカード
			mAdvTextFrame.setText("６進むカードを利用しました。６マス進むことができます");
			break;
		case 107:	// 馬車カード
			mAdvTextFrame.setText("馬車カードを利用しました。サイコロを２つ振れます");
			break;
		case 108:	// 自動車カード
			mAdvTextFrame.setText("自動車カードを利用しました。サイコロを３つ振れます");
			break;
		case 109:	// 鉄道カード
			mAdvTextFrame.setText("鉄道カードを利用しました。サイコロを４つ振れます");
			break;
		case 110:	// 飛行機カード
			mAdvTextFrame.setText("飛行機カードを利用しました。サイコロを５つ振れます");
			break;
		case 111:	// 城戻りカード
			// Uses the capital's mCityID directly as the board cell ID for the piece.
			GameActivityData.getInstance().getCurrentCountry().mSugorokuChar.setCharPositionCell(GameActivityData.getInstance().getCurrentCountry().getCapitalCity().mCityID);

			// Every case here that touches a piece resets its mWayDirection to 0, including card
			// 112, which does not move it.
			GameActivityData.getInstance().getCurrentCountry().mSugorokuChar.mWayDirection = 0;
			// Re-centres the view on the piece's new cell after the jump.
			GameActivityData.getInstance().setCenterPosition(GameActivityData.getInstance().getCurrentCountry().mSugorokuChar.getPosition());

			mAdvTextFrame.setText("城戻りカードを利用しました");
			break;
		case 112:	// 方向転換カード
			GameActivityData.getInstance().getCurrentCountry().mSugorokuChar.mWayDirection = 0;
			mAdvTextFrame.setText("方向転換カードを利用しました");
			break;
		case 113:	// 入替コントロールカード
			// プレイヤー以外のプレイヤーを抽出
			final ArrayList<Integer> changList = new ArrayList<Integer>();
			for(Country i:GameActivityData.getInstance().getCountryList()){
				if(i.mID != GameActivityData.getInstance().mCurrentPlayerIndex){
					changList.add(i.mID);
				}
			}

			// 対象
			int otherPlayer = changList.get(GameSystemData.getInstance().rand.nextInt(changList.size()));
			// Saves the current cell before it is overwritten, otherwise the other piece would be
			// moved to the already-changed position.
			int tempCellID = GameActivityData.getInstance().getCurrentCountry().mSugorokuChar.getPosition();

			GameActivityData.getInstance().getCurrentCountry().mSugorokuChar.setCharPositionCell(GameActivityData.getInstance().getCountry(otherPlayer).mSugorokuChar.getPosition());

			GameActivityData.getInstance().getCurrentCountry().mSugorokuChar.mWayDirection = 0;
			GameActivityData.getInstance().getCountry(otherPlayer).mSugorokuChar.setCharPositionCell(tempCellID);
			GameActivityData.getInstance().getCountry(otherPlayer).mSugorokuChar.mWayDirection = 0;
			// Centres on the current player's piece, which now stands on the other king's former
			// cell.
			GameActivityData.getInstance().setCenterPosition(GameActivityData.getInstance().getCurrentCountry().mSugorokuChar.getPosition());

			mAdvTextFrame.setText("入替りカードを利用しました。" + GameActivityData.getInstance().getCountry(otherPlayer).mName + "王と入替りました");
			break;
		case 114:	// 全員集合カード
			// 現在のプレイヤー以外を現在位置に集合させる
			for(Country i:GameActivityData.getInstance().getCountryList()){
				if(i.mID != GameActivityData.getInstance().mCurrentPlayerIndex){
					// The current piece is skipped, so its position read here stays the same for
					// every country in the loop.
					i.mSugorokuChar.setCharPositionCell(GameActivityData.getInstance().getCurrentCountry().mSugorokuChar.getPosition());
					i.mSugorokuChar.mWayDirection = 0;
				}
			}
			mAdvTextFrame.setText("全員集合カードを利用しました。王が集合しました");
			break;
		}
	}

	/**
	 * 双六移動画面呼び出し
	 * @param diseNumaber サイコロの出る目
	 */
	private void setSugorokuActionScene(int diseNumaber){
		// Builds the scene chain from the outside in: StrategyMapScene holds CloudMapScene, which
		// holds SugorokuMapScene, which holds a SugorokuActionScene given the step count.
		StrategyMapScene strategyMapScene = new StrategyMapScene();

    	CloudMapScene cloudMapScene = new CloudMapScene();

    	SugorokuMapScene sugorokuMapScene = new SugorokuMapScene();

    	SugorokuActionScene sugorokuActionScene = new SugorokuActionScene(diseNumaber);
    	sugorokuMapScene.setChildScene(sugorokuActionScene);
    	cloudMapScene.setChildScene(sugorokuMapScene);
		strategyMapScene.setChildScene(cloudMapScene);

		// The whole new chain replaces this scene through the engine's next scene, not through a
		// child of this scene.
		ResourceAccessService.getInstance().getmEngine().setNextScene(strategyMapScene);
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity,
			OnMouseEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity,
			OnMouseEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity,
			OnMouseEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent pMouseEvent) {
		// Returns false only when the button is not 1 and the action is not 2 together.
		if (pMouseEvent.button != 1 && pMouseEvent.action != 2)  return false;
		// Runs once: it hides the message and arms Update, and later touches only return true.
		if(mTextFlag){
			mCardFlag = true;
			mAdvTextFrame.setVisible(false);
			mTextFlag = false;
		}
		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent pSceneTouchEvent) {
		return false;
	}

	@Override
	protected void draw(Graphics2D pCanvas) {

	}

	@Override
	protected void Update(float pSecondsElapsed) {
		// Cards 111 and 113 pass 0 steps because their move already happened in the constructor.
		// Cards 112 and 114 roll one die through DiceScene(1).
		if(mCardFlag){
			switch(mCardID){
			case 100:	// 足踏みカード
				setSugorokuActionScene(0);
				break;
			case 101:	// 1進むカード
				setSugorokuActionScene(1);
				break;
			case 102:	// 2進むカード
				setSugorokuActionScene(2);
				break;
			case 103:	// 3進むカード
				setSugorokuActionScene(3);
				break;
			case 104:	// 4進むカード
				setSugorokuActionScene(4);
				break;
			case 105:	// 5進むカード
				setSugorokuActionScene(5);
				break;
			case 106:	// 6進むカード
				setSugorokuActionScene(6);
				break;
			case 107:	// 馬車カード
				// The DiceScene argument is the number of dice: 107 gives 2, and each card up to
				// 110 adds one more.
				setChildScene(new DiceScene(2));
				break;
			case 108:	// 自動車カード
				setChildScene(new DiceScene(3));
				break;
			case 109:	// 鉄道カード
				setChildScene(new DiceScene(4));
				break;
			case 110:	// 飛行機カード
				setChildScene(new DiceScene(5));
				break;
			case 111:	// 城戻りカード
				setSugorokuActionScene(0);
				break;
			case 112:	// 方向転換カード
				setChildScene(new DiceScene(1));
				break;
			case 113:	// 入替コントロールカード
				setSugorokuActionScene(0);
				break;
			case 114:	// 全員集合カード
				setChildScene(new DiceScene(1));
				break;
			}
		}
	}
}
