/*
 * Shows up to five dice drawn from one sprite sheet and turns a left click into a roll whose total
 * starts the sugoroku move. draw reads Mode: in SPIN it repaints random faces every frame from the
 * sheet's second row, and in STOP it shows the settled faces in DiceNumber from the first row.
 * onTouchEvent moves SPIN to STOP by filling DiceNumber, then on the next left click sums the
 * first mDiceCount values and hands that total to a new SugorokuActionScene. Both draw and
 * onTouchEvent share the same random source and the same five screen slots chosen by mDiceCount.
 */
package com.hw.scene.sugoroku;

import com.hw.gameData.system.GameSystemData;
import com.hw.scene.map.CloudMapScene;
import com.hw.scene.map.StrategyMapScene;
import com.hw.scene.map.SugorokuMapScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.primitiv.Rectangle;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.ui.ResourceAccessService;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

public class DiceScene extends Scene implements OnMouseListener {

    /**
     * Full-screen 1024x768 rectangle placed behind the dice so the scene covers the map
     * underneath.
     */
    private Rectangle mBackGround;

    /**
     * Sprite sheet of 200x200 faces: the column is the face index, the top row is used for settled
     * faces and the second row for spinning faces.
     */
    private BufferedImage mDiceImage = null;

    /**
     * Number of dice shown and summed; draw and the total in onTouchEvent only handle 1 to 5, so
     * any other value draws no dice and gives a total of 0.
     */
    public int mDiceCount = 0;

    /**
     * Zero-based face indices, the same 0 to 5 range that rnd.nextInt(6) yields and that selects a
     * sheet column.
     */
    public static final int DICE_1 = 0;
    public static final int DICE_2 = 1;
    public static final int DICE_3 = 2;
    public static final int DICE_4 = 3;
    public static final int DICE_5 = 4;
    public static final int DICE_6 = 5;

    private Random rnd;
    /**
     * Settled face index (0 to 5) for each of the five dice slots; all five are rolled together,
     * but only the first mDiceCount are drawn and summed.
     */
    public int DiceNumber[] = new int[5];

    /**
     * Roll state read by draw and onTouchEvent; both methods leave RUN without action.
     */
    private enum DiceMode {
        SPIN("回転中"),
        RUN("転がり中"),
        STOP("停止");

        private String name;
        private DiceMode(String name) {
            this.name = name;
        }

    }

    /**
     * A new scene starts spinning, so the first left click settles the dice.
     */
    private DiceMode Mode = DiceMode.SPIN;

    /**
     * diceCount sets how many dice are drawn and summed; it is stored as given.
     */
    public DiceScene(int diceCount) {

        // 背景
        mBackGround = new Rectangle(0f, 0f, 1024f, 768f);
        mBackGround.mLineFlag = false;
        // Negative z index keeps the background under anything else attached to this scene.
        mBackGround.setZIndex(-1);
        this.attachChild(mBackGround);

        // On an IOException only the stack trace is printed and mDiceImage remains null.
        try {
            mDiceImage = ImageIO.read(this.getClass().getResource(
                    "/assets/sugoroku/dice.png"));

        } catch (IOException e) {
            e.printStackTrace();
        }

        mDiceCount = diceCount;

        // Uses the game-wide Random from GameSystemData rather than a new instance, so both the
        // spinning faces and the settled roll come from one shared sequence.
        rnd = GameSystemData.getInstance().rand;

    }


    @Override
    protected void Update(float pSecondsElapsed) {

    }


    @Override
    protected void draw(Graphics2D pCanvas) {

        // 回転中に表示する目（確定値のDiceNumberとは別）
        int n[] = new int[5];

        // Each face is copied from a 200x200 cell of the sheet into a 200x200 square; for face
        // index 3 the source x range is 600 to 800.
        switch(Mode) {
        case RUN:
            break;

        // Fresh random faces are picked on every draw call, which makes the dice appear to tumble;
        // these values are thrown away and never become the result.
        case SPIN:
            // The slots are fixed: one die sits at the centre (412,284), two use the lower-left
            // and upper-right corners, three add the centre, four add the left middle and five add
            // the top centre.
            switch(mDiceCount){
            case 1:
                n[0] = rnd.nextInt(6);
                // Source y 200 to 400 is the sheet's second row, which holds the spinning faces.
                pCanvas.drawImage(mDiceImage, 412, 284, 612, 484,
                        n[0]*200, 200, (n[0]+1)*200, 400, null);
                break;

            case 2:
                n[0] = rnd.nextInt(6);
                n[1] = rnd.nextInt(6);
                pCanvas.drawImage(mDiceImage, 202, 484, 402, 684,
                        n[0]*200, 200, (n[0]+1)*200, 400, null);
                pCanvas.drawImage(mDiceImage, 622, 84, 822, 284,
                        n[1]*200, 200, (n[1]+1)*200, 400, null);
                break;

            case 3:
                n[0] = rnd.nextInt(6);
                n[1] = rnd.nextInt(6);
                n[2] = rnd.nextInt(6);
                pCanvas.drawImage(mDiceImage, 202, 484, 402, 684,
                        n[0]*200, 200, (n[0]+1)*200, 400, null);
                pCanvas.drawImage(mDiceImage, 412, 284, 612, 484,
                        n[1]*200, 200, (n[1]+1)*200, 400, null);
                pCanvas.drawImage(mDiceImage, 622, 84, 822, 284,
                        n[2]*200, 200, (n[2]+1)*200, 400, null);
                break;

            case 4:
                n[0] = rnd.nextInt(6);
                n[1] = rnd.nextInt(6);
                n[2] = rnd.nextInt(6);
                n[3] = rnd.nextInt(6);
                pCanvas.drawImage(mDiceImage, 202, 484, 402, 684,
                        n[0]*200, 200, (n[0]+1)*200, 400, null);
                pCanvas.drawImage(mDiceImage, 412, 284, 612, 484,
                        n[1]*200, 200, (n[1]+1)*200, 400, null);
                pCanvas.drawImage(mDiceImage, 622, 84, 822, 284,
                        n[2]*200, 200, (n[2]+1)*200, 400, null);
                pCanvas.drawImage(mDiceImage, 202, 234, 402, 434,
                        n[3]*200, 200, (n[3]+1)*200, 400, null);
                break;

            case 5:
                n[0] = rnd.nextInt(6);
                n[1] = rnd.nextInt(6);
                n[2] = rnd.nextInt(6);
                n[3] = rnd.nextInt(6);
                n[4] = rnd.nextInt(6);
                pCanvas.drawImage(mDiceImage, 202, 484, 402, 684,
                        n[0]*200, 200, (n[0]+1)*200, 400, null);
                pCanvas.drawImage(mDiceImage, 412, 284, 612, 484,
                        n[1]*200, 200, (n[1]+1)*200, 400, null);
                pCanvas.drawImage(mDiceImage, 622, 84, 822, 284,
                        n[2]*200, 200, (n[2]+1)*200, 400, null);
                pCanvas.drawImage(mDiceImage, 202, 234, 402, 434,
                        n[3]*200, 200, (n[3]+1)*200, 400, null);
                pCanvas.drawImage(mDiceImage, 412, 34, 612, 234,
                        n[4]*200, 200, (n[4]+1)*200, 400, null);
                break;
            }
            break;

        // Draws the stored DiceNumber values in the same slot layout as SPIN, so each die keeps
        // its position when it settles.
        case STOP:
            switch(mDiceCount){
            case 1:
                // Source y 0 to 200 is the sheet's top row, which holds the settled faces.
                pCanvas.drawImage(mDiceImage, 412, 284, 612, 484,
                        DiceNumber[0]*200, 0, (DiceNumber[0]+1)*200, 200, null);
                break;

            case 2:
                pCanvas.drawImage(mDiceImage, 202, 484, 402, 684,
                        DiceNumber[0]*200, 0, (DiceNumber[0]+1)*200, 200, null);
                pCanvas.drawImage(mDiceImage, 622, 84, 822, 284,
                        DiceNumber[1]*200, 0, (DiceNumber[1]+1)*200, 200, null);
                break;

            case 3:
                pCanvas.drawImage(mDiceImage, 202, 484, 402, 684,
                        DiceNumber[0]*200, 0, (DiceNumber[0]+1)*200, 200, null);
                pCanvas.drawImage(mDiceImage, 412, 284, 612, 484,
                        DiceNumber[1]*200, 0, (DiceNumber[1]+1)*200, 200, null);
                pCanvas.drawImage(mDiceImage, 622, 84, 822, 284,
                        DiceNumber[2]*200, 0, (DiceNumber[2]+1)*200, 200, null);
                break;

            case 4:
                pCanvas.drawImage(mDiceImage, 202, 484, 402, 684,
                        DiceNumber[0]*200, 0, (DiceNumber[0]+1)*200, 200, null);
                pCanvas.drawImage(mDiceImage, 412, 284, 612, 484,
                        DiceNumber[1]*200, 0, (DiceNumber[1]+1)*200, 200, null);
                pCanvas.drawImage(mDiceImage, 622, 84, 822, 284,
                        DiceNumber[2]*200, 0, (DiceNumber[2]+1)*200, 200, null);
                pCanvas.drawImage(mDiceImage, 202, 234, 402, 434,
                        DiceNumber[3]*200, 0, (DiceNumber[3]+1)*200, 200, null);
                break;

            case 5:
                pCanvas.drawImage(mDiceImage, 202, 484, 402, 684,
                        DiceNumber[0]*200, 0, (DiceNumber[0]+1)*200, 200, null);
                pCanvas.drawImage(mDiceImage, 412, 284, 612, 484,
                        DiceNumber[1]*200, 0, (DiceNumber[1]+1)*200, 200, null);
                pCanvas.drawImage(mDiceImage, 622, 84, 822, 284,
                        DiceNumber[2]*200, 0, (DiceNumber[2]+1)*200, 200, null);
                pCanvas.drawImage(mDiceImage, 202, 234, 402, 434,
                        DiceNumber[3]*200, 0, (DiceNumber[3]+1)*200, 200, null);
                pCanvas.drawImage(mDiceImage, 412, 34, 612, 234,
                        DiceNumber[4]*200, 0, (DiceNumber[4]+1)*200, 200, null);
                break;
            }
            break;
        }

    }



    /**
     * These per-entity mouse callbacks all return false; rolling and confirming the dice happen in
     * onTouchEvent.
     */
    @Override
    public boolean onMouseClick(IEntity pEntity,
            OnMouseEvent event, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {
        return false;
    }

    @Override
    public boolean onMouseMove(IEntity pEntity, OnMouseEvent event,
            float pTouchAreaLocalX, float pTouchAreaLocalY) {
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

    /**
     * Drives the roll as a two-click sequence: the first left click settles the dice, and the
     * second left click confirms the total and changes scene.
     */
    @Override
    public boolean onTouchEvent(OnMouseEvent event) {
        switch(Mode) {
        case SPIN:
            if(isClick(event)) {
                // All five dice are rolled whatever mDiceCount is, so DiceNumber always holds
                // valid indices for any slot that draw might read.
                DiceNumber[0] = rnd.nextInt(6);
                DiceNumber[1] = rnd.nextInt(6);
                DiceNumber[2] = rnd.nextInt(6);
                DiceNumber[3] = rnd.nextInt(6);
                DiceNumber[4] = rnd.nextInt(6);
                // From here on draw shows DiceNumber instead of random faces.
                Mode = DiceMode.STOP;
                return true;

            } else if(event.button == MouseEvent.BUTTON3) {
                // A right click while spinning clears the parent's child scene, closing the dice
                // without rolling.
                mParentScene.setChildScene(null);
                return true;
            }
            break;
        case RUN:
            break;
        case STOP:
            if(isClick(event)) {
                // Each DiceNumber is zero-based, so one is added per die; with two dice and
                // indices 2 and 4 the total is 2+4+2 = 8, meaning faces 3 and 5.
                int dice = 0;
                switch(mDiceCount) {
                case 1:
                    dice = DiceNumber[0]+1;
                    break;
                case 2:
                    dice = DiceNumber[0]+DiceNumber[1]+2;
                    break;
                case 3:
                    dice = DiceNumber[0]+DiceNumber[1]+DiceNumber[2]+3;
                    break;
                case 4:
                    dice = DiceNumber[0]+DiceNumber[1]+DiceNumber[2]+DiceNumber[3]+4;
                    break;
                case 5:
                    dice = DiceNumber[0]+DiceNumber[1]+DiceNumber[2]+DiceNumber[3]+DiceNumber[4]+5;
                    break;
                }
                // The next screen is rebuilt as a nested stack, with the strategy map outermost,
                // then the cloud map, then the sugoroku map, and the action scene carrying the
                // total innermost.
                Scene mStrategyScene = new StrategyMapScene();
                Scene mCloudScene    = new CloudMapScene();
                Scene mSugorokuScene = new SugorokuMapScene();
                SugorokuActionScene mSugorokuActionScene = new SugorokuActionScene(dice);

                // Children are attached from the innermost outward, so each scene is complete
                // before it is set into its parent.
                mSugorokuScene.setChildScene(mSugorokuActionScene);
                mCloudScene.setChildScene(mSugorokuScene);
                mStrategyScene.setChildScene(mCloudScene);
                // The whole stack is handed to the engine as the next scene; this dice scene is
                // not reused after that.
                ResourceAccessService.getInstance().getmEngine().setNextScene(mStrategyScene);

                return true;
            }
            break;
        }
        // Paths that do not return earlier also end here with true, so in RUN, or after a button
        // that no branch handles, the event is still reported as consumed.
        return true;
    }

    /**
     * Only the left button counts as a click, and it also clears the engine's event queue, so
     * queued input is dropped before the roll or the scene change.
     */
    boolean isClick(OnMouseEvent event) {
        if(event.button == MouseEvent.BUTTON1) {
            ResourceAccessService.getInstance().getmEngine().eventQueClear();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchReleasEvent(OnMouseEvent event) {
        return false;
    }



}
