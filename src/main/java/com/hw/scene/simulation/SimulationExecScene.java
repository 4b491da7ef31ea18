/*
 * Plays one turn of the battle simulation as a repeating 60-frame animation, then hands control
 * back to the activity. Update steps a frame counter through fixed stages: orders, movement,
 * attacks that queue arrows and damage, hit and damage effects, and end-of-loop bookkeeping. The
 * stages share state through the GameActivityData, CitySimulationQue and UnitSimulationQue
 * singletons, and draw reads that same state. Fallen cities are queued in mLostCity and announced
 * one per frame in the text frame, which halts Update until onTouchEvent closes it. The turn ends
 * once nothing is queued or movable at frame 0, or after the skip button short-cuts the attack
 * stage.
 */
package com.hw.scene.simulation;

import com.hw.constant.system.MathCell;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.que.CitySimulationQue;
import com.hw.data.que.CitySimulationQueData;
import com.hw.data.que.UnitSimulationQue;
import com.hw.data.unit.TacticsUnit;
import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.gameActivity.SimulationActivity;
import com.hw.gameData.system.GameSystemData;
import com.hw.scene.end.ClearGameScene;
import com.hw.scene.end.GameOverScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.ui.ResourceAccessService;
import com.brideza.util.ArrayList;

import frame.entity.composit.AttackArrow;
import frame.entity.composit.CityAttackArrow;
import frame.entity.composit.UnitAttackArrow;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Map;

/**
 * バトルシミュレーションクラス
 *
 */
public class SimulationExecScene extends Scene implements OnMouseListener {
    /**
     * Only touch area registered by the scene, so onMouseClick treats any left click as a press of
     * this button.
     */
    private TextButton skipButton;
    /**
     * Tag and touch-area key of the skip button.
     */
    final int END_TAG = 99999;
    /**
     * Set once by the skip button and never reset. It suppresses arrows, damage queuing and all
     * drawing, and makes the attack stage jump straight to end-of-loop logic.
     */
    private boolean skipFlag = false;

    /**
     * Floating city-event labels built in cityUpdate; each is removed once its textEndFlag is set,
     * and isActionEnd waits until the list is empty.
     */
    public ArrayList<SimulationPointLabel> mTextLabelList = new ArrayList<SimulationPointLabel>();
    /**
     * Player-country event lines shown inside mUpdateFrame, kept to ten rows 18 pixels apart.
     */
    public ArrayList<TextLabel> mCountryTextlabelList = new ArrayList<TextLabel>();
    public ArrayList<DamageLabel> mDamageTextLabelList = new ArrayList<DamageLabel>();

    /**
     * Arrows added during the attack stage (frame 2) and cleared at frame 30, so they are visible
     * for frames 2 to 29.
     */
    private ArrayList<AttackArrow> mAttackArrowList = new ArrayList<AttackArrow>();
    /**
     * FIFO of city IDs to destroy, filled by cityLostCheck (no citizens) and attackLoopEndLogic
     * (no HP); the same ID may appear twice.
     */
    private ArrayList<Integer> mLostCity = new ArrayList<Integer>();
    /**
     * Top-left panel that holds the player's event lines.
     */
    private BoxFrame mUpdateFrame;
    private boolean hitEffect = false;
    private boolean damageEffect = false;

    //シミュレーション内部カウンタ  60を周期とする.
    private static final int UPDATE_TIMER = 60;
    /**
     * Frame counter, kept in 0 to 59 by the modulo at the end of Update; the STATE_ constants are
     * the frames at which each stage runs.
     */
    private int animationCount = 0;
    private static final int STATE_SKIP = 3;
    private static final int STATE_INIT_UNIT = 0;
    private static final int STATE_UNIT_MOVE = 1;
    private static final int STATE_ATTACK = 2;
    private static final int STATE_ARROW_DRAW_END = 30;
    private static final int STATE_DAMEGE_EFFECT_END = 58;
    private static final int STATE_ATTAKC_LOOP_END = 59;
    /**
     * Latched once the turn is complete; from then on every non-paused Update tries to finish the
     * scene.
     */
    private boolean sim_end_flag = false;
    /**
     * True until the clear-turn message has been shown, so that message appears once and its click
     * only closes the frame.
     */
    private boolean clearTextFlag = true;

    private AdvTextFrame textFrame = new AdvTextFrame();


    /**
     * City currently being announced; kept as a field because the announcement spans the pause
     * while the text frame is visible.
     */
    private int lostCityID;
    /**
     * Set when only one country is left after a deletion; onTouchEvent then moves to the clear
     * scene.
     */
    private boolean otherAllLost = false;
    /**
     * Set when the city being removed is the capital of the player's country.
     */
    private boolean gameOver = false;

    /**
     * コンストラクタ
     */
    public SimulationExecScene(){
        //スキップボタン追加
        skipButton = new TextButton(800, 10, 200, 50, 24, "スキップ", HorizontalAlign.CENTER);
        // The tag and the registration key must match END_TAG so the click is routed back to this
        // scene's listener.
        skipButton.setTag(END_TAG);
        registerTouchArea(END_TAG, skipButton, this);
        attachChild(skipButton);



        attachChild(textFrame);
        textFrame.setVisible(false);

        //右上表示の枠を作成
        mUpdateFrame = new BoxFrame(5, 5, 380, 210);
        attachChild(mUpdateFrame);

        //城落ちチェック
        cityLostCheck();

        // Records every unit's starting cell in mOldCurrentLocation before any movement happens in
        // this scene.
        for(Country country : GameActivityData.getInstance().getCountryList()){
            for(City city : country.getCityList()){
                for(TacticsUnit unit : city.mUnitList){
                    unit.mOldCurrentLocation = unit.mCurrentLocation;
                }
            }
        }

    }

    @Override
    public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // While a message is on screen, clicks are left to onTouchEvent.
        if(textFrame.isVisible()){
            return false;
        }
        // Skipping drops all pending city events and floating labels, so isActionEnd can become
        // true as soon as the units are done.
        if(event.button == MouseEvent.BUTTON1){
            CitySimulationQue.getInstance().mSimulationQue.clear();
            mTextLabelList.clear();
            skipFlag = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        //テキストフレームが可視化の場合操作を抑止
        if(textFrame.isVisible()){
            return false;
        }


        // Hover highlight for the skip button is offered only until it has been used.
        if(pEntity instanceof TextButton){
            if(!skipFlag){
                ((TextButton)pEntity).setOnMouseFlag(true);
                return true;
            }
        }
        else if(pEntity instanceof TextLabel){
            ((TextLabel)pEntity).setOnMouseFlag(true);
            return true;
        }

        return false;
    }

    @Override
    public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }

    @Override
    public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }

    @Override
    public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }

    @Override
    public boolean onTouchEvent(OnMouseEvent event) {
        // A visible text frame is modal: only a left click anywhere is accepted and it decides
        // what happens next.
        if(textFrame.isVisible()){
            if(event.button == MouseEvent.BUTTON1) {
                // The order of these checks matters. The clear-turn message only closes and leaves
                // the next Update to end the activity. Game over comes before the last-country
                // check, so a fallen player never reaches the ranking.
                if(!clearTextFlag){
                    textFrame.setVisible(false);
                    return true;
                }
                else if(gameOver){
                    //ゲームオーバーバージョン作成
                    textFrame.setVisible(false);
                    ResourceAccessService.getInstance().getmEngine().setNextScene(new GameOverScene());
                    return true;
                }
                else if(otherAllLost){

                    ResourceAccessService.getInstance().getmEngine().setNextScene(new ClearGameScene());
                    return true;
                }
                // Plain city-lost announcement: closing it lets Update pop the next lost city.
                textFrame.setVisible(false);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchReleasEvent(OnMouseEvent event) {
        return false;
    }



    @Override
    protected void Update(float pSecondsElapsed) {

        // Nothing advances while a message is shown; in test mode the message is dismissed at once
        // so runs need no input.
        if(textFrame.isVisible()){
            if(GameSystemData.getInstance().TEST_MODE) textFrame.setVisible(false);
            return;
        }

        // Lost cities are handled one per frame, ahead of the animation, and each one stops the
        // frame with a message.
        if(!mLostCity.isEmpty()){
            lostCityID = mLostCity.remove(0);
            // 首都陥落で国ごと削除済みの都市は飛ばす
            if(GameActivityData.getInstance().getCity(lostCityID) == null){
                return;
            }

            //国がプレイヤーか判定
            Country country = GameActivityData.getInstance().getCountry(GameActivityData.getInstance().getCity(lostCityID).mCountryID);
            // Losing the player's capital means game over, whichever way the city fell.
            if(country.getCapitalCity().mCityID == lostCityID){
                if(country.isPlayer()){
                    gameOver = true;
                }
            }

            //NPC視点移動
            GameActivityData.getInstance().setCenterPosition(lostCityID);


            // Country is looked up again from the city's own country ID before deleting anything.
            int countryID = GameActivityData.getInstance().getCity(lostCityID).mCountryID;
            country = GameActivityData.getInstance().getCountry(countryID);

            // A non-capital city is deleted alone; losing the capital deletes the whole country,
            // which also removes its other cities from later lookups. City HP decides the wording:
            // zero or less means it was overrun, otherwise the citizens left.
            if(lostCityID != country.getCapitalCity().mCityID){
                //任意都市の場合都市削除
                if(GameActivityData.getInstance().getCity(lostCityID).mCityHP <= 0){
                    //戦争によって滅んだ都市
                    textFrame.setText(GameActivityData.getInstance().getCity(lostCityID).mCityName+"が他国に蹂躙され崩壊しました");
                }else{
                    //内紛によって滅んだ都市
                    textFrame.setText(GameActivityData.getInstance().getCity(lostCityID).mCityName+"から市民がいなくなり、都市崩壊しました");
                }
                GameActivityData.getInstance().deleteCity(lostCityID);
            }
            else{
                //首都の場合は国削除
                if(GameActivityData.getInstance().getCity(lostCityID).mCityHP <= 0){
                    textFrame.setText(GameActivityData.getInstance().getCity(lostCityID).mCityName+"が他国に蹂躙され国家が崩壊しました");
                }
                else{
                    textFrame.setText(GameActivityData.getInstance().getCity(lostCityID).mCityName+"から市民がいなくなり、国家が崩壊しました");
                }
                GameActivityData.getInstance().deleteCountry(countryID);
            }
            // One surviving country means every rival is gone.
            if(GameActivityData.getInstance().getCountryList().size() == 1){
                //他の国のプレイヤーがいなくなった場合はオールクリア
                otherAllLost = true;
            }
            // Showing the frame pauses Update until onTouchEvent handles the click.
            textFrame.setVisible(true);
            return;
        }

        //アクション終了状態
        if(isActionEnd() && animationCount == 0){
            // Frame 0 with nothing left to do: cities emptied of citizens this turn are queued,
            // and the turn is marked finished.
            cityLostCheck();
            sim_end_flag = true;
        }

        if(sim_end_flag){
            //TESTモードはゲームシーンを終了する.

            if(GameSystemData.getInstance().TEST_MODE){
                // Test mode closes this scene instead of ending the activity.
                mParentScene.setChildScene(null);
                return;
            }

            //クリアターン数の到達確認
            if(GameActivityData.getInstance().mTurnCount >= GameActivityData.getInstance().mClearTurn && clearTextFlag){
                textFrame.setText("おめでとうございます！！ゲーム終了ターン数になりました");
                textFrame.setVisible(true);
                clearTextFlag = false;
                return;
            }

            //シミュレーションを終了する
            new SimulationActivity().endActivity();
        }

        // Each case runs only on its own frame of the 60-frame cycle: 0 gives orders, 1 moves, 2
        // attacks, 30 swaps arrows for effects, 58 clears effects and damage queues, 59 settles
        // the loop.
        switch(animationCount){

            case STATE_INIT_UNIT:
                //経路がなく、オペレーションが1か2のユニットに攻撃命令を出す
                for(TacticsUnit unit : GameActivityData.getInstance().getCanActionUnitList()){
                    // Only idle units (empty path) on operation 1 or 2 get new orders; for
                    // example, a unit carrying 10 materials is sent home.
                    if(unit.mPath.isEmpty() && (unit.getOperation() == 1 || unit.getOperation() == 2) ){
                        // Units carrying more than 9 materials get the return operation; the
                        // others get the attack operation.
                        if(unit.materialList.size() > 9){
                            unit.setReturnOperation();
                        }
                        else{
                            unit.setAttackOperaiton();
                        }

                    }
                }
                break;
            case STATE_UNIT_MOVE:
                //Unit更新
                for(TacticsUnit unit : GameActivityData.getInstance().getCanActionUnitList()){
                    //アクション可能ユニットが移動可能ならば移動をさせる
                    unit.unitAction();
                }
                break;
            case STATE_ATTACK:


                //ユニット攻撃処理
                for(TacticsUnit sourceUnit : GameActivityData.getInstance().getCanAttackUnitList()){
                    boolean unitAttackFlag = false;      //ユニット攻撃フラグ

                    unitAttackFlag = targetUnitAttack(sourceUnit);

                    //ユニットアタックフラグが立たなかった場合
                    if(!unitAttackFlag){
                        targetCityAttack(sourceUnit);
                    }
                }

                //都市防衛攻撃処理
                for(Country country : GameActivityData.getInstance().getCountryList()){
                    for(City city : country.getCityList()){
                        cityAttack(city);
                    }
                }

                // Skipping (or test mode) jumps from frame 2 to frame 59 and returns before the
                // increment, so the next Update runs attackLoopEndLogic with no arrow or effect
                // frames.
                if(skipFlag || GameSystemData.getInstance().TEST_MODE){
                    animationCount = STATE_ATTAKC_LOOP_END;
                    return;
                }

                break;
            // From here the damage queues are read by draw as hit marks and numbers until frame
            // 58.
            case STATE_ARROW_DRAW_END:
                mAttackArrowList.clear();
                hitEffect = true;
                damageEffect = true; //ダメージエフェクト
                break;
            // Damage entries live only for one cycle; clearing them here stops draw showing them
            // on the next attack.
            case STATE_DAMEGE_EFFECT_END:
                hitEffect = false;
                damageEffect = false;
                UnitSimulationQue.getInstance().clearDamageQue();
                UnitSimulationQue.getInstance().clearCityDamageQue();
                break;
            // Settles returns, deaths and fallen cities once per cycle, just before the counter
            // wraps to 0.
            case STATE_ATTAKC_LOOP_END:
                attackLoopEndLogic();
            default:
                break;
        }

        // Test mode advances the counter without labels or the event panel, and ends the turn as
        // soon as no unit can act.
        if(GameSystemData.getInstance().TEST_MODE){

            //動作確認
            //疑似Unitイテレート
            if(GameActivityData.getInstance().getCanActionUnitList().isEmpty()){
                sim_end_flag = true;
            }

            // Wrap the counter: 59 becomes 0.
            animationCount++;
            animationCount%=UPDATE_TIMER;
            return;
        }

        //都市アップデートをループさせる
        if(animationCount%5 == 0)cityUpdate(pSecondsElapsed);

        //スキルテキストアップデート
        for(SimulationPointLabel label : mTextLabelList){
            label.Update(pSecondsElapsed);
        }

        //テキスト終了
        for(int i = mTextLabelList.size() - 1; i >=0; i--){
            // Walk backwards so removing an entry does not shift the ones still to be checked.
            if(mTextLabelList.get(i).textEndFlag){
                mTextLabelList.remove(i);
            }
        }

        //テキストアップデート 移動
        if(mCountryTextlabelList.size() > 10){
            // With 11 lines the oldest is detached and the remaining 10 are re-laid at y = 0, 18,
            // ..., 162.
            mUpdateFrame.detachChild(mCountryTextlabelList.get(0));
            mCountryTextlabelList.remove(0);
            int i = 0;
            for(TextLabel label : mCountryTextlabelList){
                label.setPosition(10, i*18);
                i++;
            }
        }

        // City events run only on frames divisible by 5, so at most 12 are shown per cycle.
        animationCount++;
        animationCount%=UPDATE_TIMER;


    }



    /**
     * 対象ユニットへアタックを行う.攻撃可能対象がいた場合true
     */
    private boolean targetUnitAttack(TacticsUnit sourceUnit){
        // Cell indices are turned into grid points so the range check can use Manhattan distance.
        Point sorucePoint = MathCell.indexToPoint(sourceUnit.mCurrentLocation);
        int sourceCountryID = sourceUnit.getAffiliationCity().mCountryID;

        for(TacticsUnit targetUnit : GameActivityData.getInstance().getEnemyUnitList(sourceCountryID)){
            if(!targetUnit.isInCity()){

                Point targetPoint = MathCell.indexToPoint(targetUnit.mCurrentLocation);

                // Manhattan distance on the grid: source (3,4) and target (5,2) give 2 + 2 = 4,
                // which is in range when getAttackReng() returns 4 or more.
                int distance = Math.abs(sorucePoint.x-targetPoint.x)+Math.abs(sorucePoint.y-targetPoint.y);

                // The first enemy unit in range, in the order getEnemyUnitList returns them, is
                // the only target.
                if(distance <= sourceUnit.getAttackReng()){

                    //補助機能入っていたらいれておく
                    if(!skipFlag)mAttackArrowList.add(new UnitAttackArrow(sourceUnit.mID, targetUnit.mID));

                    //ダメージ算出
                    int damage = targetUnit.damageCalc(sourceUnit);
                    //攻撃がターゲットへ加える
                    if(!skipFlag)UnitSimulationQue.getInstance().addDamage(targetUnit.mID, damage);

                    // The attack right is spent whether or not a target was found, so each unit
                    // strikes at most once per cycle.
                    sourceUnit.mCanAttackFlag = false;
                    //sourceUnitに返り値で攻撃完了を返す。
                    return true;
                }
            }
        }
        //攻撃不可能のフラグを立てる
        sourceUnit.mCanAttackFlag = false;
        return false;
    }

    /**
     * 対象都市に対してアタックを行う
     */
    private void targetCityAttack(TacticsUnit sourceUnit){
        //自分の位置
        Point sorucePoint = MathCell.indexToPoint(sourceUnit.mCurrentLocation);
        // Cities of the attacker's own country are skipped; a city's ID is also its map cell
        // index.
        City sourceUnitCity = sourceUnit.getAffiliationCity();

        //全都市ループ
        all_city_loop:
        for(Country country : GameActivityData.getInstance().getCountryList()){
            if(sourceUnitCity.mCountryID != country.mID){
                for(City city : country.getCityList()){
                    // The city ID doubles as the cell index of the city on the map.
                    Point targetPoint = MathCell.indexToPoint(city.mCityID);
                    //マンハッタン距離を計算する
                    int distance = Math.abs(sorucePoint.x - targetPoint.x) + Math.abs(sorucePoint.y - targetPoint.y);
                    //使用中攻撃の射程が範囲内
                    if(distance <= sourceUnit.getAttackReng()){

                        //補助機能入っていたらいれておく
                        if(!skipFlag)mAttackArrowList.add(new CityAttackArrow(sourceUnit.mID, city.mCityID));
                        //ダメージ算出
                        int damage = city.damageCalc(sourceUnit);
                        //攻撃Queに加える
                        if(!skipFlag)UnitSimulationQue.getInstance().addCityDamage(city.mCityID, damage);
                        // The labelled break leaves both loops, so only the first enemy city in
                        // range is hit.
                        sourceUnit.mCanAttackFlag = false;
                        //loopをぬける
                        break all_city_loop;
                    }
                }
            }
        }
        //都市攻撃不可のフラグを立てる
        sourceUnit.mCanAttackFlag = false;

    }

    /**
     * 都市の攻撃を行う
     * @param city
     */
    private void cityAttack(City city){
        //城の座標を計算
        Point sorucePoint = MathCell.indexToPoint(city.mCityID);

        // Every defender of the city fires at every enemy unit in the field within its own range,
        // measured from the city's cell rather than the unit's.
        for(TacticsUnit attackUnit : city.getDefenseUnitList()){
            for(TacticsUnit targetUnit : GameActivityData.getInstance().getEnemyUnitList(city.mCountryID)){

                    //都市の中にいたら都市へは攻撃しない
                if(!targetUnit.isInCity()){

                    Point targetPoint = MathCell.indexToPoint(targetUnit.mCurrentLocation);

                    int distance = Math.abs(sorucePoint.x-targetPoint.x)+Math.abs(sorucePoint.y-targetPoint.y);

                    if(distance <= attackUnit.getAttackReng()){
                        //補助機能入っていたらいれておく
                        if(!skipFlag)mAttackArrowList.add(new UnitAttackArrow(attackUnit.mID, targetUnit.mID));

                        //ダメージ算出
                        int damage = targetUnit.damageCalc(attackUnit);
                        //攻撃Queに加える
                        if(!skipFlag)UnitSimulationQue.getInstance().addDamage(targetUnit.mID, damage);
                    }
                }

            }
            //城の攻撃権を減らす
            city.putAttackCount(2);
        }

    }

    /**
     * 全都市更新ロジック
     * @param pSecondsElapsed
     */
    private void cityUpdate(float pSecondsElapsed){
        //都市の更新を行う
        //更新Queがなければ無視する
        if(CitySimulationQue.getInstance().mSimulationQue.isEmpty()){
            // Nothing to show this frame.
            return;
        }

        //Queに積まれた更新情報よりlabelを作成する.
        CitySimulationQueData data = CitySimulationQue.getInstance().randomRemoveQue();

        // A positive type produces a floating label at the city; the text part is handled
        // separately.
        if(data.type > 0){
            mTextLabelList.add(new SimulationPointLabel(data.cityID, data.type, data.quantity));
        }
        //テキスト処理が含まれているならばlabelを処理する
        if(data.text != null){
            City city = GameActivityData.getInstance().getCity(data.cityID);
            // The city may already have been deleted by a fall processed earlier in the turn.
            if(city == null){
                return;
            }
            Country country = GameActivityData.getInstance().getCountry(city.mCountryID);
            //プレイヤーの国のみ処理
            if(country.isPlayer()){
                // New lines go below the current ones, 18 pixels per line, and are trimmed to ten
                // in Update.
                TextLabel label = new TextLabel(10, mCountryTextlabelList.size()*18, 200, 18, 14, data.text, HorizontalAlign.LEFT);
                mUpdateFrame.attachChild(label);
                mCountryTextlabelList.add(label);
            }
        }
    }

    /**
     * 市民がいなくなった都市を落城リストに追加する
     */
    private void cityLostCheck(){
        // Any city whose citizens have dropped to zero or below is queued for removal, capital
        // included.
        for(Country country : GameActivityData.getInstance().getCountryList()){
            for(City city : country.getCityList()){
                if(city.mCitizen <= 0){
                    mLostCity.add(city.mCityID);
                }
            }
        }
    }

    /**
     * シュミレーションが完全に終了したか判断する
     */
    private boolean isActionEnd(){
        // The turn is complete only when city events, movable units and floating labels are all
        // exhausted.
        if(!CitySimulationQue.getInstance().mSimulationQue.isEmpty()){
            //都市アニメイションキューが残っている
            return false;
        }

        if(!GameActivityData.getInstance().getCanActionUnitList().isEmpty()){
            //アクションできるユニットが残っている
            return false;
        }

        if(!mTextLabelList.isEmpty()){
            //ラベルリストが残っている
            return false;
        }

        return true;
    }

    /**
     * Runs on frame 59 of every cycle, after the attack damage has been dealt.
     */
    private void attackLoopEndLogic(){
        for(TacticsUnit unit : GameActivityData.getInstance().getAllUnitList()){
            //帰還命令：移動帰還命令ならば資材を建て直しさせる
            if(unit.getOperation() == 1 ||
                    unit.getOperation() == 4 ||
                    unit.getOperation() == 2){
                // A surviving unit back in a city hands in every carried material, each with a
                // random amount from 1 to 3 (nextInt(3) + 1), then drops its operation.
                if(unit.mCurrentSoldier > 0 && unit.isInCity()){
                    //都市に帰った時に都市情報を追加する
                    City unitCity = unit.getAffiliationCity();
                    for(Integer i : unit.materialList){
                        unitCity.DaoFactory().addMaterial(i, GameSystemData.getInstance().rand.nextInt(3)+1);
                    }
                    unit.materialList.clear();
                    unit.clearOperation();
                }
                else{
                    // Otherwise, a unit standing on one of its own country's cities is transferred
                    // to that city and delivers its materials there.
                    City affiliatoinCity = unit.getAffiliationCity();
                    Country country = GameActivityData.getInstance().getCountry(affiliatoinCity.mCountryID);

                    //都市の数移動
                    for(City city : country.getCityList()){

                        if(unit.mCurrentLocation == city.mCityID){
                            affiliatoinCity.Exclusion(unit.mID);
                            unit.setAffiliationCity(city.mCityID);
                            unit.clearOperation();
                            city.mUnitList.add(unit);

                            for(Integer i : unit.materialList){
                                city.DaoFactory().addMaterial(i, GameSystemData.getInstance().rand.nextInt(3)+1);
                            }
                            unit.materialList.clear();

                        }
                    }
                }
            }
        }

        // IDs are collected first so that deadUnit does not change city.mUnitList while it is
        // being indexed.
        for(Country country : GameActivityData.getInstance().getCountryList()){
            for(City city : country.getCityList()){
                //ユニットの死亡削除
                ArrayList<Integer> deletList = new ArrayList<Integer>();
                for(int i = 0; i < city.mUnitList.size(); i++){
                    if(city.mUnitList.get(i).mCurrentSoldier <= 0){
                        deletList.add(city.mUnitList.get(i).mID);
                    }
                }
                //該当ユニット削除
                for(Integer i : deletList){
                    city.DaoFactory().deadUnit(i);
                }
            }
        }

        //HPがなくなった都市を落城リストに追加する
        for(Country country : GameActivityData.getInstance().getCountryList()){
            for(City city : country.getCityList()){
                // Cities brought to zero HP by this cycle's attacks are queued; Update announces
                // them on the following frames.
                if(city.mCityHP <= 0){
                    mLostCity.add(city.mCityID);
                }
            }
        }

    }



    @Override
    protected void draw(Graphics2D pCanvas) {

        // After a skip nothing of the simulation is drawn.
        if(skipFlag){
            return;
        }

        //都市状態描写
        for(SimulationPointLabel label : mTextLabelList){
            label.draw(pCanvas);
        }

        for(DamageLabel label:mDamageTextLabelList){
            label.draw(pCanvas);
        }


        //Unit 描写
        for(Country country : GameActivityData.getInstance().getCountryList()){
            for(City city : country.getCityList()){
                //Unit 描写処理
                for(TacticsUnit unit : city.mUnitList){
                    // Units are drawn after the labels, and arrows and effects on top of the
                    // units.
                    if(unit.isDrawUnit()){
                        unit.draw(pCanvas);
                    }
                }
            }
        }

        //AttackArrow描写
        for(AttackArrow attackArrow : mAttackArrowList){
            // Arrows exist only between frames 2 and 29.
            attackArrow.draw(pCanvas);
        }

        // Frames 30 to 57: a hit mark on every unit and city that took damage in this cycle's
        // attack stage.
        if(hitEffect){
            //ヒットエフェクトを割り込ませる
            for(Map.Entry<Integer, Integer> entity : UnitSimulationQue.getInstance().getDamageQue().entrySet()){
                TacticsUnit unit = GameActivityData.getInstance().getUnit(entity.getKey());
                //ヒットエフェクト追加
                unit.drawDamageEffect(pCanvas);
            }
            for(Map.Entry<Integer, Integer> entity : UnitSimulationQue.getInstance().getCityDamageQue().entrySet()){
                City city = GameActivityData.getInstance().getCity(entity.getKey());
                city.drawDamageEffect(pCanvas);
            }
        }

        // Same window as the hit marks, but the queued damage value is drawn for each target.
        if(damageEffect){
            //ダメージ表示を割り込ませる
            for(Map.Entry<Integer, Integer> entity : UnitSimulationQue.getInstance().getDamageQue().entrySet()){
                //ユニットダメージをだす
                TacticsUnit unit = GameActivityData.getInstance().getUnit(entity.getKey());
                unit.drawDamage(pCanvas, entity.getValue());
            }
            for(Map.Entry<Integer, Integer> entity : UnitSimulationQue.getInstance().getCityDamageQue().entrySet()){
                City city = GameActivityData.getInstance().getCity(entity.getKey());
                city.drawDamage(pCanvas, entity.getValue());
            }
        }




    }



}
