/*
 * Runs one dice-driven move of the player's board piece as a state machine that Update advances
 * one step per call, from course check, to direction choice, to a one-cell move and animation, to
 * a cell check. The constructor takes the dice count, reads the piece's start cell and direction
 * from the current country, and builds hidden arrow sprites and a hidden stop/back prompt. Arrow
 * clicks and the prompt's two labels come back through onMouseClick, which moves the mode on.
 * Markers collected on the way are written to the country only on the stop answer, and the back
 * answer restores the start state.
 */
package com.hw.scene.sugoroku;

import com.hw.constant.system.MathCell;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.sugoroku.SugorokuCharData;
import com.hw.data.map.SugorokuCell;
import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextLabel;
import com.hw.logic.sugoroku.SugorokuLogic;
import com.hw.scene.map.SugorokuMapScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.sprite.SpriteEntity;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Registers itself as the mouse listener for every touch area it creates, so a single onMouseClick
 * tells the arrows and the prompt labels apart by tag.
 */
public class SugorokuActionScene extends Scene implements OnMouseListener {

	/***************************************/
	/***************************************/
	/***** スゴロク行動状態
	/***************************************
	/***************************************/
	// プレイヤーのキャラクタ
	private SugorokuCharData mCharData = null;

	/**
	 * サイコロの数
	 */
	private int mStartDiceCount = 0;

	/**
	 * Steps left in this move. decrementDiceCount lowers it and the back answer resets it to
	 * mStartDiceCount.
	 */
	private int mDiceCount = 0;

	// 進める方向のビットフラグ
	public int ArrowFlag = 0;

	// ***************
	private SpriteEntity mArrowUp;
	/**
	 * The four tag values are also the direction bits 1, 2, 4 and 8 used by ArrowFlag,
	 * mNavigationally, setDirection and nextCellID, so they must stay single distinct bits.
	 */
	final int ARROW_UP_TAG = 1;

	private SpriteEntity mArrowRight;
	final int ARROW_RIGHT_TAG = 2;

	private SpriteEntity mArrowDown;
	final int ARROW_DOWN_TAG = 4;

	private SpriteEntity mArrowLeft;
	final int ARROW_LEFT_TAG = 8;

	/***
	 * 開始時のセルID
	 */
	private int mStartCell;

	/**
	 * Changes only once the animation reaches mNextCell, so it always names the cell the piece
	 * last settled on.
	 */
	private int mCurrentCell;

	/**
	 * Target cell of the move now running, computed in NEXTCELL from mCurrentCell and
	 * mNavigationally.
	 */
	private int mNextCell;

	// 開始時の方向
	private int mStartNavigation;

	/**
	 * 進行方向
	 */
	private int mNavigationally = 0;

	private BoxFrame mDiceFrame = new BoxFrame(10, 10, 200, 100);

	private TextLabel mDiceCountText;

	private AdvTextFrame mMessageFrame = new AdvTextFrame();

	private BoxFrame mYesNoFrame;

	private ArrayList<TextLabel> mMenuTextLabel = new ArrayList<TextLabel>();

	/**
	 * The prompt tags share the onMouseClick switch with the arrow tags, so their values must not
	 * clash with 1, 2, 4 or 8.
	 */
	final int YES_TAG = 20100;

	final int NO_TAG = 20110;

	// スゴロクロジック
	SugorokuLogic mSugorokuLogic = new SugorokuLogic();

	/**
	 * Marker codes 9, 19, 29 and 39, added for cells with chips 35 to 38. A cell passed twice adds
	 * its code twice. The list is cleared on the back answer.
	 */
	public ArrayList<Integer> mTempSprite = new ArrayList<Integer>(); 

	/**
	 * SELECT and OK have no case in Update. In those modes the scene just waits for an arrow click
	 * or a prompt answer in onMouseClick.
	 */
	private enum CurrentMode {
		COURSE("コースの確認"),
		SELECT("コース選択中"),
		AUTOSELECT("自動コース選択"),
		NEXTCELL("次のセルにキャラを進める"),
		ANIMATION("アニメーション中"),
		CHECKCELL("セルのチェック"),
		OK("決定待ち"),
		EXIT("終了");

		private String name;
		CurrentMode(String str) {
			name = str;
		}

		public String getName(){
			return name;
		}
	};


	/**
	 * Starting in COURSE makes the first Update show the arrows for the start cell.
	 */
	private CurrentMode sugorokuMode = CurrentMode.COURSE;

	/**
	 * スゴロク開始
	 * 
	 * @param pDiceCount
	 */
	public SugorokuActionScene(int pDiceCount) {
		super();

		// With a dice count of zero the arrow sprites are never created, and the first Update goes
		// straight to EXIT.
		if (pDiceCount != 0) {
			try {
				// 上方向
				mArrowUp = new SpriteEntity(0, 0, ImageIO.read(getClass().getResource("/assets/sugoroku/arrow_up2.png"))); 
				// 右方向
				mArrowRight = new SpriteEntity(0, 0, ImageIO.read(getClass().getResource("/assets/sugoroku/arrow_right2.png"))); 
				// 下方向
				mArrowDown = new SpriteEntity(0, 0, ImageIO.read(getClass().getResource("/assets/sugoroku/arrow_down2.png")));
				// 左方向
				mArrowLeft = new SpriteEntity(0, 0, ImageIO.read(getClass().getResource("/assets/sugoroku/arrow_left2.png")));

				// 矢印のクリックイベント登録
				registerTouchArea(ARROW_UP_TAG, mArrowUp, this);
				registerTouchArea(ARROW_RIGHT_TAG, mArrowRight, this);
				registerTouchArea(ARROW_DOWN_TAG, mArrowDown, this); 
				registerTouchArea(ARROW_LEFT_TAG, mArrowLeft, this); 

				// 矢印を非表示
				this.mArrowUp.setVisible(false);
				this.mArrowRight.setVisible(false); 
				this.mArrowDown.setVisible(false); 
				this.mArrowLeft.setVisible(false);

				this.attachChild(mArrowUp);
				this.attachChild(mArrowRight);
				this.attachChild(mArrowDown);
				this.attachChild(mArrowLeft);

			} catch (IOException e) {
				e.printStackTrace();
			}

		} else {
			sugorokuMode = CurrentMode.EXIT;
		}

		// Centers the view on the piece before any move, and CHECKCELL and the back answer center
		// it again.
		mCharData = GameActivityData.getInstance().getCurrentCountry().mSugorokuChar;
		GameActivityData.getInstance().setCenterPosition(
				mCharData.getPosition());

		mStartDiceCount = pDiceCount;
		mDiceCount = pDiceCount;

		mStartCell = mCharData.getPosition();
		mCurrentCell = mCharData.getPosition();

		// スタートの方向
		mStartNavigation = mCharData.mWayDirection;

		// The label shows the remaining count. Every change to mDiceCount rewrites it with the
		// same prefix.
		mDiceCountText = new TextLabel(0, 0, 200, 100, 48,
				"残り："
				+ new Integer(mDiceCount).toString());

		mDiceFrame.attachChild(mDiceCountText);
		this.attachChild(mDiceFrame);

		this.attachChild(this.mMessageFrame);
		// The question stays hidden until setStopText shows it with the yes/no frame.
		this.mMessageFrame.setText("ここに止まりますか？");
		this.mMessageFrame.setVisible(false);

		// メニュー
		this.mYesNoFrame = new BoxFrame(750, 450, 150, 70);
		this.attachChild(this.mYesNoFrame);
		this.mYesNoFrame.setVisible(false);

		// YES
		TextLabel label = new TextLabel(5, 5, 140, 25, "止まる");
		label.setTag(YES_TAG);
		this.mMenuTextLabel.add(label);
		this.mYesNoFrame.attachChild(label);
		// The label tags are set before registering, since onMouseClick switches on
		// pEntity.getTag().
		this.registerTouchArea(YES_TAG, label, this);

		// NO
		label = new TextLabel(5, 40, 140, 25, "戻る");
		label.setTag(NO_TAG);
		this.mMenuTextLabel.add(label);
		this.mYesNoFrame.attachChild(label);
		this.registerTouchArea(NO_TAG, label, this);

	}

	/********************************************************
	 * マウスのクリックイベント
	 * 
	 * @param pEntity
	 * @param event
	 * @param pTouchAreaLocalX
	 * @param pTouchAreaLocalY
	 * @return
	 **/
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only left clicks act. A right click is handled in onTouchEvent.
		if (event.button == MouseEvent.BUTTON1) {
			switch (pEntity.getTag()) {
			// 上
			case ARROW_UP_TAG:
				// Each arrow stores its bit as the travel direction, hides all arrows and lets the
				// next Update start the one-cell move.
				mNavigationally = 1;
				mCharData.setDirection(1);
				unVisible();
				sugorokuMode = CurrentMode.NEXTCELL;
				return true;

				// 右
			case ARROW_RIGHT_TAG:
				mNavigationally = 2;
				mCharData.setDirection(2);
				unVisible();
				sugorokuMode = CurrentMode.NEXTCELL;
				return true;

				// 下
			case ARROW_DOWN_TAG:
				mNavigationally = 4;
				mCharData.setDirection(4);
				unVisible();
				sugorokuMode = CurrentMode.NEXTCELL;
				return true;

				// 左
			case ARROW_LEFT_TAG:
				mNavigationally = 8;
				mCharData.setDirection(8);
				unVisible();
				sugorokuMode = CurrentMode.NEXTCELL;
				return true;

			case YES_TAG:
				sugorokuMode = CurrentMode.EXIT;
				// Each recorded code sets one country flag: 9 sets mSprite_1, 19 sets mSprite_2,
				// 29 sets mSprite_3 and 39 sets mSprite_4. Codes repeated in the list only set the
				// same flag again.
				for (Integer tempSprite : mTempSprite) {
					switch (tempSprite) {
					case 9:
						GameActivityData.getInstance().getCurrentCountry().mSprite_1 = true;
						break;
					case 19:
						GameActivityData.getInstance().getCurrentCountry().mSprite_2 = true;
						break;
					case 29:
						GameActivityData.getInstance().getCurrentCountry().mSprite_3 = true;
						break;
					case 39:
						GameActivityData.getInstance().getCurrentCountry().mSprite_4 = true;
						break;
					}
				}
				return true;

			case NO_TAG:
				this.mMessageFrame.setVisible(false);
				this.mYesNoFrame.setVisible(false);

				// Resets count, label, piece cell, direction, view center and mCurrentCell to what
				// the constructor saw, so the move can be replayed from COURSE.
				this.mDiceCount = this.mStartDiceCount;
				this.mDiceCountText.setText("残り："
						+ new Integer(mDiceCount).toString());

				// キャラを初期化
				this.mCharData.setCharPositionCell(mStartCell);

				// 方向
				this.mCharData.setDirection(mStartNavigation);

				GameActivityData.getInstance().setCenterPosition(
						mCharData.getPosition());

				this.mCurrentCell = this.mStartCell;
				this.sugorokuMode = CurrentMode.COURSE;
				unVisible();
				// Drops markers gathered on the abandoned path so a later stop answer does not
				// apply them.
				mTempSprite.clear();
				return true;

			default:
				break;
			}
		}

		return false;
	}

	/***
	 * 矢印を全て非表示にする
	 */
	private void unVisible() {
		this.mArrowUp.setVisible(false);
		this.mArrowRight.setVisible(false); 
		this.mArrowDown.setVisible(false); 
		this.mArrowLeft.setVisible(false);
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Sets the hover flag on a prompt label. onTouchEvent clears it on the next touch.
		if (pEntity instanceof TextLabel) {
			((TextLabel) pEntity).setOnMouseFlag(true);
			return true;
		} else {
			return false;
		}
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

	/*************************************************
	 * シーンに対するタッチイベントの処理
	 * 
	 * @param event
	 * @return
	 *************************************************/
	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		// Clears hover on both prompt labels before any other handling of the touch.
		for (TextLabel entity : this.mMenuTextLabel) {
			entity.setOnMouseFlag(false);
		}

		// A right click hands this scene back to the parent map scene and removes it as the child.
		// The cast needs the parent to be a SugorokuMapScene.
		if (event.button == MouseEvent.BUTTON3) {
			((SugorokuMapScene) this.mParentScene).setSelectSugorokuScene(this);
			this.mParentScene.setChildScene(null);
			return true;
		}
		// Every touch returns true, whichever button was used.
		return true;
	}

	/*************************************************
	 * タッチのリリースイベントの処理
	 * 
	 * @param event
	 * @return
	 *************************************************/
	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	@Override
	protected void Update(float pSecondsElapsed) {

		// Each case does one step and sets the next mode. The move runs AUTOSELECT or COURSE, then
		// NEXTCELL, ANIMATION and CHECKCELL, and repeats until the prompt or EXIT.
		switch (sugorokuMode) {
		// Each allowed direction shows its arrow 80 pixels off the cell's point. For a point (300,
		// 200) with flags 2|4, the right arrow goes to (380, 200) and the down arrow to (300,
		// 280).
		case COURSE:
			// コースの確認
			ArrowFlag = mSugorokuLogic.getCourse(mCharData, mCurrentCell);
			
			// 上方向
			if ((ArrowFlag & 1) != 0) {
				Point point = MathCell.indexToMousePoint(mCurrentCell);

				mArrowUp.setPosition(point.x, point.y - 80);
				mArrowUp.setVisible(true);
			}

			// 右方向
			if ((ArrowFlag & 2) != 0) {
				Point point = MathCell.indexToMousePoint(mCurrentCell);

				mArrowRight.setPosition(point.x+80, point.y);
				mArrowRight.setVisible(true);
			}

			// 下方向
			if ((ArrowFlag & 4) != 0) {
				Point point = MathCell.indexToMousePoint(mCurrentCell);

				mArrowDown.setPosition(point.x, point.y+80);
				mArrowDown.setVisible(true);
			}

			// 左方向
			if ((ArrowFlag & 8) != 0) {
				Point point = MathCell.indexToMousePoint(mCurrentCell);

				mArrowLeft.setPosition(point.x-80, point.y);
				mArrowLeft.setVisible(true);
			}

			// Switches to waiting at once. The arrows stay up until a click in onMouseClick hides
			// them.
			sugorokuMode = CurrentMode.SELECT;

			break;

		// Picks the first set bit in the order up, right, down, left. For flags 6 (right and down)
		// it goes right. With flags 0, mNavigationally keeps its last value.
		case AUTOSELECT:
			// 自動コース選択

			// コースの確認
			ArrowFlag = mSugorokuLogic.getCourse(mCharData, mCurrentCell);

			// 上方向
			if ((ArrowFlag & 1) != 0)
				mNavigationally = 1;

			// 右方向
			else if ((ArrowFlag & 2) != 0)
				mNavigationally = 2;

			// 下方向
			else if ((ArrowFlag & 4) != 0)
				mNavigationally = 4;

			// 左方向
			else if ((ArrowFlag & 8) != 0)
				mNavigationally = 8;

			sugorokuMode = CurrentMode.NEXTCELL;
			break;

		// Sets the piece's target and direction and turns its animation on, leaving the actual
		// movement to ANIMATION.
		case NEXTCELL:
			// 次のセルにキャラを進める
			mNextCell = nextCellID(mCurrentCell, mNavigationally);
			mCharData.setDirection(mNavigationally);
			mCharData.setNextPositionCell(mNextCell);
			mCharData.setAnimationFlag(true); 
			sugorokuMode = CurrentMode.ANIMATION;
			break;

		case ANIMATION:
			// アニメーション中
			mCharData.Update(pSecondsElapsed);
			// The cell index only moves forward once the piece reports it has arrived, so
			// CHECKCELL reads the new cell.
			if (mCharData.isNextPosition()) { 
				mCurrentCell = mNextCell; 
				mCharData.setAnimationFlag(false);
				sugorokuMode = CurrentMode.CHECKCELL;
			}
			break;

		// Re-centers the view on the new cell, then lets decrementDiceCount choose the next mode.
		case CHECKCELL:
			// セルのチェック
			GameActivityData.getInstance().setCenterPosition(
					mCharData.getPosition());

			decrementDiceCount();
			break;

		// Builds an EventSelectLogic for the final cell and runs its action, and it does this
		// again on each Update that stays in EXIT.
		case EXIT:
			EventSelectLogic temp= new EventSelectLogic(mCurrentCell, GameActivityData.getInstance().mSugorokuCells.get(mCurrentCell));
			temp.action();
			break;

		default:
			break;

		}
	}


	@Override
	protected void draw(Graphics2D pCanvas) {

	}

	/********************************************************
	 * 次のセルIDを返す
	 * 
	 * @param pCurrentCell
	 * @param pNavigationally
	 * @return
	 ********************************************************/
	public int nextCellID(int pCurrentCell, int pNavigationally) {
		// Reads the neighbour field of the current cell that matches the direction bit: 1 is
		// upper, 2 is right, 4 is down and 8 is left.
		if (pNavigationally == 1) {
			SugorokuCell cell = GameActivityData.getInstance().mSugorokuCells
					.get(pCurrentCell);
			// 上のセル
			return cell.mUpperCell;

		} else if (pNavigationally == 2) {
			SugorokuCell cell = GameActivityData.getInstance().mSugorokuCells
					.get(pCurrentCell);

			// 右のセル
			return cell.mRightCell;

		} if (pNavigationally == 4) {
			SugorokuCell cell = GameActivityData.getInstance().mSugorokuCells
					.get(pCurrentCell);

			// 下のセル
			return cell.mDownCell;

		} if (pNavigationally == 8) {
			SugorokuCell cell = GameActivityData.getInstance().mSugorokuCells
					.get(pCurrentCell);

			// 左のセル
			return cell.mLeftCell;

		}
		// Any direction other than 1, 2, 4 or 8 gives cell 0.
		return 0;
	}

	/***************************
	 * サイコロの残りを減らし、次の状態を決める
	 ***************************/
	public void decrementDiceCount() {
		// Worked case with 3 dice: a chip-7 cell leaves 3, a plain cell gives 2, a chip-36 cell
		// gives 1 and adds 19, and the next plain cell reaches 0 and shows the prompt.
		SugorokuCell cell = GameActivityData.getInstance().mSugorokuCells
				.get(mCurrentCell);

		// Straight road pieces (H_LINE, V_LINE) are not counted against the dice: the move goes on.
		if (cell.mChipIndex == 7 || cell.mChipIndex == 18) {
			sugorokuMode = CurrentMode.AUTOSELECT;
			return;
		}

		// Only cells that are not straight pieces use up a step, and the label is refreshed right
		// away.
		mDiceCount--;
		mDiceCountText.setText("残り："
				+ new Integer(mDiceCount).toString());

		// サイコロの残りが0の場合
		if (mDiceCount == 0) {
			// On the last step a marker cell still adds its code before the prompt appears.
			switch (cell.mChipIndex) {
			case 35:
				mTempSprite.add(9);
				break;
			case 36:
				mTempSprite.add(19);
				break;
			case 37:
				mTempSprite.add(29);
				break;
			case 38:
				mTempSprite.add(39);
				break;
			}
			this.setStopText();

			// The scene waits in OK for the stop or back answer.
			sugorokuMode = CurrentMode.OK;
			return;
		}

		// 現在いるセルのインデックスが都と同じ場合
		if (GameActivityData.getInstance().getCurrentCountry()
				.getCapitalCity() != null) {
			// Landing on the country's capital city ends the move early with the same prompt, even
			// with steps left. A null capital skips this check.
			if (mCurrentCell == GameActivityData.getInstance()
					.getCurrentCountry().getCapitalCity().mCityID) {

				this.setStopText();
				sugorokuMode = CurrentMode.OK;
				return;
			}
		}

		// サイコロの残りが0で無い場合
		if (cell.mChipIndex == 35){ 
			mTempSprite.add(9);
		} else if (cell.mChipIndex == 36){
			mTempSprite.add(19);
		} else if (cell.mChipIndex == 37){
			mTempSprite.add(29);
		} else if (cell.mChipIndex == 38){
			mTempSprite.add(39);
		}

		// 現在のセルに対応した分岐先が存在する場合
		if (cell.mBranch != -1) {
			// A cell with a branch shows the arrows again so the player picks a direction. Any
			// other cell continues on its own through AUTOSELECT.
			sugorokuMode = CurrentMode.COURSE;
			return;
		} else {
			sugorokuMode = CurrentMode.AUTOSELECT;
		}
	}

	/**
	 * Shows the question and the yes/no menu together, which is the only way to reach the stop and
	 * back answers.
	 */
	private void setStopText() {
		this.mMessageFrame.setVisible(true);
		this.mYesNoFrame.setVisible(true);
	}

	/***************************************************
	 * 分岐の有無から次の進行方向と状態を決める
	 ***************************************************/
	public void autoNextCell() {
		// On a branch cell it reads the allowed directions and sets ANIMATION. A cell without a
		// branch goes back to COURSE.
		SugorokuCell cell = GameActivityData.getInstance().mSugorokuCells
				.get(mCurrentCell);

		// 現在のセルに対応した分岐先が存在する場合の時
		if (cell.mBranch != -1) {

			// コースの確認
			ArrowFlag = mSugorokuLogic.getCourse(mCharData, mCurrentCell);

			// 上方向
			if ((ArrowFlag & 1) != 0) {
				// 上方向
				this.mNavigationally = 1;
				// 次のセルにキャラを移動・アニメーション中へ
				sugorokuMode = CurrentMode.ANIMATION;
			}

			// 右方向
			if ((ArrowFlag & 2) != 0) {
				// These checks are separate ifs rather than an else chain, so the last set bit
				// wins. For flags 1|4 the direction ends as 4.
				this.mNavigationally = 2;
				// 次のセルにキャラを移動・アニメーション中へ
				sugorokuMode = CurrentMode.ANIMATION;
			}

			// 下方向
			if ((ArrowFlag & 4) != 0) {
				this.mNavigationally = 4;
				// 次のセルにキャラを移動・アニメーション中へ
				sugorokuMode = CurrentMode.ANIMATION;
			}

			// 左方向
			if ((ArrowFlag & 8) != 0) {
				this.mNavigationally = 8;
				// 次のセルにキャラを移動・アニメーション中へ
				sugorokuMode = CurrentMode.ANIMATION;
			}

		} else {
			// 現在のセルに対応した分岐先のコース方向へ進む
			sugorokuMode = CurrentMode.COURSE;
		}
	}
}
