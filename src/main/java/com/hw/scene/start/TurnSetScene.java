/*
 * Builds a screen where the player sets how many turns the game lasts, as four decimal digits.
 * Each digit is shown by a label between an up arrow and a down arrow. The constructor attaches
 * every widget and registers each arrow and the start button as a touch area, keyed by its tag,
 * with this scene as listener. An arrow click goes through calcCount, which steps one digit within
 * 0 to 9, refreshes its label and recomputes the total with getQuantity. A start click recomputes
 * the total and, if it is above zero, resets game data, stores the turn limit and launches the
 * game activity; hover flags are set in onMouseMove and cleared in onTouchEvent.
 */
package com.hw.scene.start;

import com.hw.data.activedata.GameActivityData;
import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.entity.scrolleBar.DownArrow;
import com.hw.entity.scrolleBar.UpperArrow;
import com.hw.gameActivity.SugorokuActivity;
import com.hw.gameData.system.GameSystemData;
import com.hw.logic.init.InitGameData;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;

import java.awt.Graphics2D;
import java.util.HashMap;
import java.util.Map;

/* ****************************************************************************
 * TurnSetScene-------------ゲームのターン数を設定するシーンですダッ！
 * ****************************************************************************/
public class TurnSetScene extends Scene implements OnMouseListener {
    /**
     * Message frame shown above the controls; the constructor replaces its prompt text when
     * limited mode is on.
     */
    private AdvTextFrame mAdvTextFrame = new AdvTextFrame();

    /**
     * Arrows are stored under their own tags so that onTouchEvent and the limited-mode branch can
     * loop over every arrow without naming each one.
     */
    private HashMap<Integer, UpperArrow> mUpperButton = new HashMap<Integer, UpperArrow>();
    private HashMap<Integer, DownArrow> mDownButton = new HashMap<Integer, DownArrow>();

    /**
     * Last total computed by getQuantity. Every arrow click and every start click recomputes it,
     * so it matches the digits whenever the game is started.
     */
    private int mTurnQuantity;

    /**
     * Digits of the turn count from thousands down to ones, each kept in 0 to 9 by calcCount. The
     * defaults 0,3,0,0 give 300 turns.
     */
    private int m4TurnFigures = 0;
    private int m3TurnFigures = 3;
    private int m2TurnFigures = 0;
    private int m1TurnFigures = 0;

    /**
     * The tags are final ints with constant initializers, so they are compile-time constants that
     * calcCount's switch can use as case labels. Every registered tag must be unique so that one
     * click maps to exactly one digit and direction.
     */
    final int  m4UpTurnTag = 1002;
    final int  m4DownTurnTag = 1003;
    /**
     * Label for the thousands digit; calcCount rewrites its text only when that digit actually
     * changes.
     */
    TextLabel lableTurn4;
    final int  m3UpTurnTag = 1004;
    final int  m3DownTurnTag = 1005;
    TextLabel lableTurn3;
    final int  m2UpTurnTag = 1006;
    final int  m2DownTurnTag = 1007;
    TextLabel lableTurn2;
    final int  m1UpTurnTag = 1008;
    final int  m1DownTurnTag = 1009;
    TextLabel lableTurn1;

    //OKボタン
    private TextButton mOkButton;
    /**
     * Start button tag. onMouseClick and onMouseMove recognise the start button by this tag rather
     * than by type, so it must differ from all arrow tags.
     */
    private final int  OK_TAG = 21589;

    /* ****************************************************************************
     * 方法：TurnSetScene() ///コンストラクタ
     * 　　　[引数] [無し]
     * ****************************************************************************/
    public TurnSetScene() {
        //ゲーム終了時のターン数を決定する
        mAdvTextFrame.setText("ゲーム終了までのターン数を入力してください");;

        // The frame is attached before the limited-mode check, so the same object later receives
        // the replacement text.
        attachChild(mAdvTextFrame);

        // Limited mode fixes the digits at 0,0,1,5, which gives 15 turns. This runs before the
        // labels are created, so the labels show these values from the start.
        if (GameSystemData.getInstance().LIMITED_MODE) {
            m3TurnFigures = 0;
            m2TurnFigures = 1;
            m1TurnFigures = 5;
            mAdvTextFrame.setText("体験版ですので１５ターンで終了します");
        }

        //ターン数のラベル作成
        attachChild(new TextLabel(150, 250, 50, 30, 64, "ターン数：　", HorizontalAlign.LEFT));

        //ボタン：上
        UpperArrow ua1 = new UpperArrow(450,220,20,20);

        // The tag is set before registering because registerTouchArea receives ua1.getTag() as the
        // area key.
        ua1.setTag(m4UpTurnTag);
        mUpperButton.put(m4UpTurnTag, ua1);
        attachChild(ua1);
        registerTouchArea(ua1.getTag(), ua1, this);

        //ラベル
        lableTurn4 = new TextLabel(450, 250, 20, 30, 64, Integer.toString(m4TurnFigures), 
                HorizontalAlign.CENTER);

        attachChild(lableTurn4);

        //ボタン：下
        DownArrow da1 = new DownArrow(450,300,20,20);
        // Each down arrow follows the same sequence as its up arrow: set the tag, store it in its
        // map, attach it, then register it.
        da1.setTag(m4DownTurnTag);
        mDownButton.put(m4DownTurnTag, da1);

        attachChild(da1);
        registerTouchArea(da1.getTag(), da1, this);

        //ボタン：上
        ua1 = new UpperArrow(500,220,20,20);
        ua1.setTag(m3UpTurnTag);
        mUpperButton.put(m3UpTurnTag, ua1);
        attachChild(ua1);
        registerTouchArea(ua1.getTag(), ua1, this);

        //ラベル
        lableTurn3 = new TextLabel(500, 250, 20, 30, 64, Integer.toString(m3TurnFigures), 
                HorizontalAlign.CENTER);
        attachChild(lableTurn3);

        //ボタン：下
        da1 = new DownArrow(500,300,20,20);
        da1.setTag(m3DownTurnTag);
        mDownButton.put(m3DownTurnTag, da1);

        attachChild(da1);
        registerTouchArea(da1.getTag(), da1, this);

        //ボタン：上
        ua1 = new UpperArrow(550,220,20,20);
        ua1.setTag(m2UpTurnTag);
        mUpperButton.put(m2UpTurnTag, ua1);
        attachChild(ua1);
        registerTouchArea(ua1.getTag(), ua1, this);

        //ラベル
        lableTurn2 = new TextLabel(550, 250, 20, 30, 64, Integer.toString(m2TurnFigures), 
                HorizontalAlign.CENTER);
        attachChild(lableTurn2);

        //ボタン：下
        da1 = new DownArrow(550,300,20,20);
        da1.setTag(m2DownTurnTag);
        mDownButton.put(m2DownTurnTag, da1);

        attachChild(da1);
        registerTouchArea(da1.getTag(), da1, this);

        //ボタン：上
        ua1 = new UpperArrow(600,220,20,20);
        ua1.setTag(m1UpTurnTag);
        mUpperButton.put(m1UpTurnTag, ua1);
        attachChild(ua1);
        registerTouchArea(ua1.getTag(), ua1, this);

        //ラベル
        lableTurn1 = new TextLabel(600, 250, 20, 30, 64, Integer.toString(m1TurnFigures), 
                HorizontalAlign.CENTER);
        attachChild(lableTurn1);

        //ボタン：下
        da1 = new DownArrow(600,300,20,20);
        da1.setTag(m1DownTurnTag);
        mDownButton.put(m1DownTurnTag, da1);

        attachChild(da1);
        registerTouchArea(da1.getTag(), da1, this);


        //「開始」のテキストボタン作成
        mOkButton = new TextButton(650, 350, 100, 50);
        // The start button is kept in its own field with OK_TAG instead of a map, because the
        // click and hover handlers reach it directly.
        mOkButton.setTag(OK_TAG);
        registerTouchArea(OK_TAG, mOkButton, this);
        attachChild(mOkButton);
        mOkButton.setText("開始");

        // By this point both maps are fully populated, so every arrow gets its select-text flag
        // set to false.
        if (GameSystemData.getInstance().LIMITED_MODE) {
            for (Map.Entry<Integer, UpperArrow> entity : mUpperButton.entrySet()) {
                entity.getValue().setSelectTextFlag(false);
            }
            for (Map.Entry<Integer, DownArrow> entity : mDownButton.entrySet()) {
                entity.getValue().setSelectTextFlag(false);
            }
            return;
        }
    }

    /**************************************************************************
     * @label onMouseClick()
     * 概要：マウスをクリックした。
     * [引数][マウスイベント]
     * [戻値][処理した場合はtrue]
     **************************************************************************/
    @Override
    public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, 
            float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Only the primary mouse button is handled; any other button falls through to return
        // false.
        if ( event.button == java.awt.event.MouseEvent.BUTTON1 ) {
            // Arrow types are tested before the tag check, so an arrow click never reaches the
            // OK_TAG comparison.
            if (pEntity instanceof UpperArrow) {
                ((UpperArrow)pEntity).setOnMouseFlag(true); //マウスオンボタンにする
                // The arrow's tag tells calcCount which digit to change and in which direction.
                calcCount(pEntity.getTag());
                return true;

            } else if (pEntity instanceof DownArrow) {
                ((DownArrow)pEntity).setOnMouseFlag(true); //マウスオンボタンにする
                calcCount(pEntity.getTag());
                return true;

                //開始ボタン
            } else if (pEntity.getTag() == OK_TAG) { 
                // The total is recomputed from the four digits at the moment of the click; for
                // example, digits 0,1,2,0 give 120.
                mTurnQuantity = getQuantity(m4TurnFigures,m3TurnFigures,m2TurnFigures,m1TurnFigures);
                // The total is zero only when all four digits are 0. In that case nothing starts,
                // but the click is still reported as handled.
                if (mTurnQuantity > 0) {
                    //Activityクラス作成
                    InitGameData ingd = new InitGameData();
                    // The order is: reset game data, set the turn counter to 1, set the clear turn
                    // to the chosen total, then start the activity.
                    ingd.newGameStart();
                    GameActivityData.getInstance().mTurnCount = 1;
                    GameActivityData.getInstance().mClearTurn = mTurnQuantity;

                    SugorokuActivity activ = new SugorokuActivity();
                    activ.startActivity();
                }

                return true;
            } 
        }
        return false;

    }

    /**************************************************************************
     * @label onMouseMove()
     * 概要：マウスが動いたぁあ。
     * [引数][マウスイベント]
     * [戻値][処理した場合はtrue]
     **************************************************************************/
    @Override
    public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {
        // Unlike onMouseClick, this handler does not check the mouse button, so any move over a
        // registered area sets that area's hover flag.
        if (pEntity instanceof UpperArrow) {
            ((UpperArrow)pEntity).setOnMouseFlag(true); //マウスオンボタンにする
            return true;

        } else if (pEntity instanceof DownArrow) {
            ((DownArrow)pEntity).setOnMouseFlag(true); //マウスオンボタンにする
            return true;

            //開始ボタン
        } else if (pEntity.getTag() == OK_TAG) { 
            // The start button is reached through its field rather than by casting pEntity.
            mOkButton.setOnMouseFlag(true);
            return true;
        } 
        return false;
    }

    /**************************************************************************
     * @label onMouseDragg()
     * 概要：マウスをドラッグ中
     * [引数][マウスイベント]
     * [戻値][常にfalse]
     **************************************************************************/
    @Override
    public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {
        // Dragging, wheel and release over touch areas are not handled; each of these handlers
        // returns false.
        return false;
    }
    @Override
    public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {
        return false;
    }
    @Override
    public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {
        return false;
    }
    /**
     * This scene adds no per-frame logic and no drawing of its own.
     */
    @Override
    protected void Update(float pSecondsElapsed) {

    }
    @Override
    protected void draw(Graphics2D pCanvas) {

    }

    /**************************************************************************
     * @label onTouchEvent()
     * 概要：全ボタンのマウスオン状態を解除する
     * [引数][イベント]
     * [戻値][常にfalse]
     **************************************************************************/
    @Override
    public boolean onTouchEvent(OnMouseEvent event) {
        // Resets the hover flag on the start button and on every arrow in both maps, so that later
        // move events can set it again only where the pointer is.
        mOkButton.setOnMouseFlag(false);

        for (Map.Entry<Integer, UpperArrow> entity : mUpperButton.entrySet()) {
            entity.getValue().setOnMouseFlag(false);
        }
        for (Map.Entry<Integer, DownArrow> entity : mDownButton.entrySet()) {
            entity.getValue().setOnMouseFlag(false);
        }
        return false;
    }

    /**************************************************************************
     * @label onTouchReleasEvent()
     * 概要：マウスがリリースされた
     * [引数][イベント]
     * [戻値][常にfalse]
     **************************************************************************/
    @Override
    public boolean onTouchReleasEvent(OnMouseEvent event) {
        return false;	//戻りはFALSEで！
    }

    /**************************************************************************
     * @label calcCount()
     * 概要：ターン数を計算
     * [引数][タッチエリアのタグＩＤ]
     * [戻値][無し]
     **************************************************************************/
    private void calcCount(int pTagID) {
        // Every case follows the same pattern. It steps one digit only while the digit stays
        // within 0 to 9 and updates that digit's label. It then recomputes the total and sets the
        // start button's select-text flag to whether the total is above zero. A tag that matches
        // no case changes nothing.
        switch (pTagID) {
        case m4UpTurnTag:
            // The upper bound 9 keeps the value a single decimal digit. At 9 a click leaves the
            // digit and label unchanged but still recomputes the flag.
            if (m4TurnFigures < 9) {
                m4TurnFigures++;
                lableTurn4.setText(Integer.toString(m4TurnFigures));
            }
            // Example: from 0,0,0,0 an up click on thousands gives 1000, so the start button's
            // flag becomes true.
            mTurnQuantity = getQuantity(m4TurnFigures,m3TurnFigures,m2TurnFigures,m1TurnFigures);
            if (mTurnQuantity > 0) {
                mOkButton.setSelectTextFlag(true);
            } else {
                mOkButton.setSelectTextFlag(false);
            }
            break;

        case m4DownTurnTag:
            // The lower bound 0 prevents negative digits. From 1,0,0,0 a down click gives a total
            // of 0 and clears the flag.
            if (m4TurnFigures > 0) {
                m4TurnFigures--;
                lableTurn4.setText(Integer.toString(m4TurnFigures));
            }
            mTurnQuantity = getQuantity(m4TurnFigures,m3TurnFigures,m2TurnFigures,m1TurnFigures);
            if (mTurnQuantity > 0) {
                mOkButton.setSelectTextFlag(true);
            } else {
                mOkButton.setSelectTextFlag(false);
            }
            break;

        case m3UpTurnTag:
            // Example: from the default 0,3,0,0 an up click gives 0,4,0,0, a total of 400.
            if (m3TurnFigures < 9) {
                m3TurnFigures++;
                lableTurn3.setText(Integer.toString(m3TurnFigures));
            }
            mTurnQuantity = getQuantity(m4TurnFigures,m3TurnFigures,m2TurnFigures,m1TurnFigures);
            if (mTurnQuantity > 0) {
                mOkButton.setSelectTextFlag(true);
            } else {
                mOkButton.setSelectTextFlag(false);
            }
            break;

        case m3DownTurnTag:
            // Example: from 0,3,0,0 three down clicks reach 0,0,0,0; the third click clears the
            // start button's flag.
            if (m3TurnFigures > 0) {
                m3TurnFigures--;
                lableTurn3.setText(Integer.toString(m3TurnFigures));
            }
            mTurnQuantity = getQuantity(m4TurnFigures,m3TurnFigures,m2TurnFigures,m1TurnFigures);
            if (mTurnQuantity > 0) {
                mOkButton.setSelectTextFlag(true);
            } else {
                mOkButton.setSelectTextFlag(false);
            }
            break;

        case m2UpTurnTag:
            // In limited mode the tens digit starts at 1, so one up click here gives 0,0,2,5, a
            // total of 25.
            if (m2TurnFigures < 9) {
                m2TurnFigures++;
                lableTurn2.setText(Integer.toString(m2TurnFigures));
            }
            mTurnQuantity = getQuantity(m4TurnFigures,m3TurnFigures,m2TurnFigures,m1TurnFigures);
            if (mTurnQuantity > 0) {
                mOkButton.setSelectTextFlag(true);
            } else {
                mOkButton.setSelectTextFlag(false);
            }
            break;

        case m2DownTurnTag:
            // From 0,0,1,0 a down click on tens gives a total of 0, which clears the start
            // button's flag.
            if (m2TurnFigures > 0) {
                m2TurnFigures--;
                lableTurn2.setText(Integer.toString(m2TurnFigures));
            }
            mTurnQuantity = getQuantity(m4TurnFigures,m3TurnFigures,m2TurnFigures,m1TurnFigures);
            if (mTurnQuantity > 0) {
                mOkButton.setSelectTextFlag(true);
            } else {
                mOkButton.setSelectTextFlag(false);
            }
            break;


        case m1UpTurnTag:
            // Each step changes the total by exactly 1, and from 0,0,0,9 a further up click is
            // ignored.
            if (m1TurnFigures < 9) {
                m1TurnFigures++;
                lableTurn1.setText(Integer.toString(m1TurnFigures));
            }
            mTurnQuantity = getQuantity(m4TurnFigures,m3TurnFigures,m2TurnFigures,m1TurnFigures);
            if (mTurnQuantity > 0) {
                mOkButton.setSelectTextFlag(true);
            } else {
                mOkButton.setSelectTextFlag(false);
            }
            break;

        case m1DownTurnTag:
            // From 0,0,0,1 a down click gives 0, and the start click will then launch nothing.
            if (m1TurnFigures > 0) {
                m1TurnFigures--;
                lableTurn1.setText(Integer.toString(m1TurnFigures));
            }
            mTurnQuantity = getQuantity(m4TurnFigures,m3TurnFigures,m2TurnFigures,m1TurnFigures);
            if (mTurnQuantity > 0) {
                mOkButton.setSelectTextFlag(true);
            } else {
                mOkButton.setSelectTextFlag(false);
            }
            break;
        }
    }

    /**************************************************************************
     * @label getQuantity()
     * 概要：各桁の数字からターン数を返す
     * [引数][千の位, 百の位, 十の位, 一の位]
     * [戻値][ターン数]
     **************************************************************************/
    public int getQuantity(int p4figures, int p3figures, int p2figures, int p1figures) {
        // Weights each digit by its place value. With each digit in 0 to 9 the result ranges from
        // 0 to 9999; for example, 0,3,0,0 gives 300 and 0,0,1,5 gives 15.
        return 1000 * p4figures + 100 * p3figures + 10 * p2figures + p1figures;
    }

}
