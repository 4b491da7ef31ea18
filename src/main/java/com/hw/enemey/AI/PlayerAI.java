/*
 * Drives an enemy country's piece around the sugoroku board and helps it choose where to land.
 * getSugorokuCell moves the piece one random legal step per pip, and getArrow picks each step.
 * getAllDestinationCell lists every path a roll can reach, searchDestination ranks those paths by
 * A* distance under a policy, and setGoToGoal commits the chosen one. The other helpers count
 * usable tiles around a cell, credit tile bonuses to cities, and resolve attacks on enemy cities.
 * All of them share mMyCountry and the global GameActivityData and GameSystemData singletons.
 */
package com.hw.enemey.AI;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.map.SugorokuCell;
import com.hw.gameData.dao.GeneralDao;
import com.hw.gameData.system.GameSystemData;
import com.hw.logic.astar.SugorokuStarLogic;
import com.hw.logic.sugoroku.DestinationCell;
import com.hw.logic.sugoroku.EventPoint;
import com.hw.logic.sugoroku.SugorokuLogic;
import com.hw.scene.sugoroku.event.AttackCastleEvent;
import com.brideza.util.ArrayList;
import com.util.TreeElement;

/**
 * Abstract, so it is used through subclasses. mMyCountry must be assigned before any method here
 * runs, because almost every method dereferences it.
 */
public abstract class PlayerAI implements IPlayerAI {

    /**
     * The country this AI plays for. Its piece (mSugorokuChar), chip flags (mSprite_1..4), city
     * list and capital drive every decision below.
     */
    protected Country mMyCountry;
    /**
     * A fresh instance is created on each getSugorokuCell call. getArrow reads it, so getArrow
     * needs getSugorokuCell to have run first, or a subclass to assign the field.
     */
    protected SugorokuLogic sugorokuLogic;
    public int mTileNo;





    /**
     * 目的地セルのタイルで領土可能なセルがあるかどうかを調べる
     * @param cellID マス目番号
     * @return true 領土可能／false 領土不可
     */
    protected boolean isMakeCountry(int cellID){
        // 上上
        int resourceID = GameActivityData.getInstance().mTacticsCells.get(cellID - 2*GameSystemData.getInstance().MAP_WIDTH).mChipIndex;
        // The 13 cells checked form a diamond of radius 2 around cellID in a row-major map
        // MAP_WIDTH wide. With width 50 and cell 120 they are 20, 70, 69, 71, 118, 119, 120, 122,
        // 121, 220, 170, 169, 171. The method returns at the first cell whose chip index
        // mMyCountry accepts.
        if(mMyCountry.isDissolveResource(resourceID)){
            return true;
        }
        // 上
        resourceID = GameActivityData.getInstance().mTacticsCells.get(cellID - GameSystemData.getInstance().MAP_WIDTH).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)){
            return true;
        }
        // 左上
        resourceID = GameActivityData.getInstance().mTacticsCells.get(cellID - GameSystemData.getInstance().MAP_WIDTH - 1).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)){
            return true;
        }
        // 右上
        resourceID = GameActivityData.getInstance().mTacticsCells.get(cellID - GameSystemData.getInstance().MAP_WIDTH + 1).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)){
            return true;
        }
        // 左左
        resourceID = GameActivityData.getInstance().mTacticsCells.get(cellID - 2).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)){
            return true;
        }
        // 左
        resourceID = GameActivityData.getInstance().mTacticsCells.get(cellID - 1).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)){
            return true;
        }
        // 現在地
        resourceID = GameActivityData.getInstance().mTacticsCells.get(cellID).mChipIndex;
        // For every offset to stay inside mTacticsCells and in the same neighbourhood, cellID must
        // sit at least two rows and two columns from the map edge. No column wrap is detected, so
        // on column 0 cellID-1 is the last cell of the row above.
        if(mMyCountry.isDissolveResource(resourceID)){
            return true;
        }
        // 右右
        resourceID = GameActivityData.getInstance().mTacticsCells.get(cellID + 2).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)){
            return true;
        }
        // 右
        resourceID = GameActivityData.getInstance().mTacticsCells.get(cellID + 1).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)){
            return true;
        }
        // 下下
        resourceID = GameActivityData.getInstance().mTacticsCells.get(cellID + 2*GameSystemData.getInstance().MAP_WIDTH).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)){
            return true;
        }
        // 下
        resourceID = GameActivityData.getInstance().mTacticsCells.get(cellID + GameSystemData.getInstance().MAP_WIDTH).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)){
            return true;
        }
        // 左下
        resourceID = GameActivityData.getInstance().mTacticsCells.get(cellID + GameSystemData.getInstance().MAP_WIDTH - 1).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)){
            return true;
        }
        // 右下
        resourceID = GameActivityData.getInstance().mTacticsCells.get(cellID + GameSystemData.getInstance().MAP_WIDTH + 1).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)){
            return true;
        }
        // Reached only when none of the 13 cells qualifies.
        return false;
    }


    /**
     * 目的地セルのタイルで領土可能な数
     * @param goalCellID 目的地マス目番号
     * @return チップ所有可能数
     */
    protected int getResourceCount(int goalCellID){
        // Visits the same 13-cell diamond as isMakeCountry but counts every match instead of
        // stopping at the first one, so the result lies between 0 and 13. The same edge-of-map
        // precondition applies to goalCellID.
        int count = 0;
        // 上上
        int resourceID = GameActivityData.getInstance().mTacticsCells.get(goalCellID - 2 * GameSystemData.getInstance().MAP_WIDTH).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)) count++;
        // 上
        resourceID = GameActivityData.getInstance().mTacticsCells.get(goalCellID - GameSystemData.getInstance().MAP_WIDTH).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)) count++;
        // 左上
        resourceID = GameActivityData.getInstance().mTacticsCells.get(goalCellID - GameSystemData.getInstance().MAP_WIDTH - 1).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)) count++;
        // 右上
        resourceID = GameActivityData.getInstance().mTacticsCells.get(goalCellID - GameSystemData.getInstance().MAP_WIDTH + 1).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)) count++;
        // 左左
        resourceID = GameActivityData.getInstance().mTacticsCells.get(goalCellID - 2).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)) count++;
        // 左
        resourceID = GameActivityData.getInstance().mTacticsCells.get(goalCellID - 1).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)) count++;
        // 現在地
        resourceID = GameActivityData.getInstance().mTacticsCells.get(goalCellID).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)) count++;
        // 右右
        resourceID = GameActivityData.getInstance().mTacticsCells.get(goalCellID + 2).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)) count++;
        // 右
        resourceID = GameActivityData.getInstance().mTacticsCells.get(goalCellID + 1).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)) count++;
        // 下下
        resourceID = GameActivityData.getInstance().mTacticsCells.get(goalCellID + 2 * GameSystemData.getInstance().MAP_WIDTH).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)) count++;
        // 下
        resourceID = GameActivityData.getInstance().mTacticsCells.get(goalCellID + GameSystemData.getInstance().MAP_WIDTH).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)) count++;
        // 左下
        resourceID = GameActivityData.getInstance().mTacticsCells.get(goalCellID + GameSystemData.getInstance().MAP_WIDTH - 1).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)) count++;
        // 右下
        resourceID = GameActivityData.getInstance().mTacticsCells.get(goalCellID + GameSystemData.getInstance().MAP_WIDTH + 1).mChipIndex;
        if(mMyCountry.isDissolveResource(resourceID)) count++;

        // For example, if only the goal cell itself and its right neighbour pass
        // isDissolveResource, this returns 2.
        return count;
    }


    /**
     * Commits a chosen destination. Any chip flag found along the path is copied to the country;
     * the flags are only set here, never cleared. The piece's facing is then set from the final
     * step of the path.
     */
    protected void setGoToGoal(DestinationCell destinationCell){
        if(destinationCell.sprit_1) mMyCountry.mSprite_1 = true;
        if(destinationCell.sprit_2) mMyCountry.mSprite_2 = true;
        if(destinationCell.sprit_3) mMyCountry.mSprite_3 = true;
        if(destinationCell.sprit_4) mMyCountry.mSprite_4 = true;
        // The cell visited just before the goal. Matching its neighbour links against the goal
        // cell tells which way the last step went.
        SugorokuCell beforCell = GameActivityData.getInstance().mSugorokuCells.get(destinationCell.goalBeforCellID);
        // 方向: 1=上, 2=右, 4=下, 8=左
        if(beforCell.mUpperCell == destinationCell.goalCellID){
            mMyCountry.mSugorokuChar.mWayDirection = 1;
        }
        // The checks run in the order up, left, down, right, so if several links point to the goal
        // the last match wins. If none does, mWayDirection keeps its old value.
        if(beforCell.mLeftCell == destinationCell.goalCellID){
            mMyCountry.mSugorokuChar.mWayDirection = 8;
        }
        if(beforCell.mDownCell == destinationCell.goalCellID){
            mMyCountry.mSugorokuChar.mWayDirection = 4;
        }
        if(beforCell.mRightCell == destinationCell.goalCellID){
            mMyCountry.mSugorokuChar.mWayDirection = 2;
        }

    }


    /**
     * 基地タイルの効果ポイントを積む
     * @param eventID 対象タイルID
     * @param cityID 対象の都市ID
     * @param point 獲得ポイント
     */
    protected void setBaseCastlePoint(int eventID, int cityID, int point){
        // Event IDs 1 to 4 credit food, development, research and gold. Any other ID changes
        // nothing. In every case the amount comes from EventPoint.getPoint().
        switch (eventID) {
            // 食料
            case 1:
                point = EventPoint.getPoint();
                GameActivityData.getInstance().getCity(cityID).DaoFactory().addFood(point);
                break;
            // 開発
            case 2:
                point = EventPoint.getPoint();
                GameActivityData.getInstance().getCity(cityID).DaoFactory().addHummer(point);
                break;
            // 研究
            case 3:
                point = EventPoint.getPoint();
                // Research is credited to the country that owns the city, looked up through
                // mCountryID. The other three kinds go to the city itself.
                City city = GameActivityData.getInstance().getCity(cityID);
                GameActivityData.getInstance().getCountry(city.mCountryID).DaoFactory().addBeaker(point);
                break;
            // お金
            case 4:
                point = EventPoint.getPoint();
                GameActivityData.getInstance().getCity(cityID).DaoFactory().addGold(point);
                break;
        }
    }





    /**
     * 基地で確保
     * @param eventID 対象タイルのID
     * @param targetCityID 対象の都市ID
     * @param point ポイントデータ
     * @return イベント戦果
     */
    protected String setEnemyBaseCastlePoint(int eventID, int targetCityID, int point) {
        // Resolves the target city and its owner first, because the owner decides whether a
        // message is returned.
        City mTargetCity = GameActivityData.getInstance().getCity(targetCityID);
        Country targetCountry = GameActivityData.getInstance().getCountry(mTargetCity.mCountryID);
        // One of this country's own cities, picked at random, is passed as the attacking source to
        // each AttackCastleEvent call.
        City sourceCity = (City)mMyCountry.getCityList().getRandObject();
        // Event IDs here run 0 to 6, unlike setBaseCastlePoint's 1 to 4. Judging from the
        // messages, each plunder result follows one sign rule. A positive value is what the target
        // lost. A negative value means the target captured the attacker's king and gained the
        // absolute value. Zero means the attack was blocked.
        switch (eventID) {
            // 食料
            case 0:
                int foodPlunderPoint = new AttackCastleEvent().foodPlunder(mTargetCity, sourceCity);
                // 対象がプレイヤーの国の場合のみ結果メッセージを返す
                if(targetCountry.isPlayer()){
                    if(foodPlunderPoint > 0){
                        return "敵国から食糧を "+foodPlunderPoint+" 略奪されました";
                    }
                    else if(foodPlunderPoint < 0){
                        // The result is negated so the message shows a positive gain; for example,
                        // -40 is reported as 40.
                        return "敵国の王を確保しました。人質交換として食糧を "+(-1*foodPlunderPoint)+" 入手しました";
                    }
                    return "敵国からの略奪を防止しました";
                }

                // Non-player targets fall through to the final return null, so the AI gets no
                // message for attacks on other AI countries.
                break;
            // お金
            case 1:
                int goldPlunderPoint = new AttackCastleEvent().goldPlunder(mTargetCity, sourceCity);
                if(targetCountry.isPlayer()){
                    if(goldPlunderPoint > 0){
                        return "敵国からお金を "+goldPlunderPoint+" 略奪されました";
                    }
                    else if(goldPlunderPoint < 0){
                        return "敵国の王を確保しました。人質交換としてお金を "+(-1*goldPlunderPoint)+" 入手しました";
                    }
                    return "敵国からの略奪を防止しました";
                }
                break;
            // 建物破壊
            case 2:
                int breakPoint = new AttackCastleEvent().buildPlunder(mTargetCity, sourceCity);
                if(targetCountry.isPlayer()){
                    if(breakPoint > 0){
                        return "敵国から破壊工作を受け建築ポイントが "+breakPoint+" されました";
                    }
                    else if(breakPoint < 0){
                        return "敵国の王を確保しました。人質交換としてお金を "+(-1*breakPoint)+" 入手しました";
                    }
                    return "敵国からの建物破壊を防止しました";
                }
                break;
            // スパイ
            case 3:
                int spyPoint = new AttackCastleEvent().techPlunder(mTargetCity, sourceCity);
                if(targetCountry.isPlayer()){
                    if(spyPoint > 0){
                        return "敵国からスパイを受け研究ポイントが "+spyPoint+" されました";
                    }
                    else if(spyPoint < 0){
                        return "敵国の王を確保しました。人質交換として研究ポイントを "+(-1*spyPoint)+" 入手しました";
                    }
                    return "敵国からのスパイを防止しました";
                }
                break;
            // 不幸の手紙
            case 4:
                int happyPoint = new AttackCastleEvent().happyPlunder(mTargetCity, sourceCity);
                if(targetCountry.isPlayer()){
                    if(happyPoint > 0){
                        return "敵国から不幸の手紙を受け幸福値が "+happyPoint+" されました";
                    }
                    else if(happyPoint < 0){
                        return "敵国の王を確保しました。人質交換としてお金を "+(-1*happyPoint)+" 入手しました";
                    }
                    return "敵国からの不幸の手紙を防止しました";
                }
                break;
            // 将軍暗殺
            case 5:
                // A positive result here is a general ID, not an amount, and it is used to look up
                // the assassinated general's name.
                int generalID = new AttackCastleEvent().generalPlunder(mTargetCity, sourceCity);
                if(targetCountry.isPlayer()){
                    if(generalID > 0){
                        return "敵国から "+GeneralDao.getInstance().getGeneral(generalID).mName+" が暗殺されました";
                    }
                    else if(generalID < 0){
                        return "敵国の王を確保しました。人質交換としてお金を "+(-1*generalID)+" 入手しました";
                    }
                    return "敵国からの将軍暗殺を防止しました";
                }
                break;
            // 防壁破壊
            case 6:
                int teroPoint = new AttackCastleEvent().teroPlunder(mTargetCity, sourceCity);
                // The wall loss is applied before the player check, so it hits any target. Only a
                // positive teroPoint counts, and HP never drops below 1. With HP 30, teroPoint 50
                // leaves max(30-50, 1) = 1, and teroPoint -5 leaves 30.
                mTargetCity.mCityHP = Math.max(mTargetCity.mCityHP - Math.max(teroPoint, 0), 1);
                if(targetCountry.isPlayer()){
                    if(teroPoint > 0){
                        return "敵国から防壁破壊を受け防壁が "+teroPoint+" されました";
                    }
                    else if(teroPoint < 0){
                        return "敵国の王を確保しました。人質交換としてお金を "+(-1*teroPoint)+" 入手しました";
                    }
                    return "敵国からの防壁破壊を防止しました";
                }
                break;
        }
        // Null for non-player targets and for event IDs outside 0 to 6.
        return null;
    }



    @Override
    public int getSugorokuCell(int diceNumber) {
        // A new SugorokuLogic per roll; getArrow uses it through the shared field.
        sugorokuLogic = new SugorokuLogic();
        int mNextCell = 0;
        // The pre-decrement do-while runs once per pip, so diceNumber must be at least 1. A roll
        // of 3 takes three steps, ending as the counter goes 3 to 2, 2 to 1, then 1 to 0.
        do{
            // 0. 進める方向からランダムに選ぶ
            int arrow = getArrow();
            // 1. 次に進む方向を変える
            mMyCountry.mSugorokuChar.setDirection(arrow);
            // 2. 次に進むセルIDを取得
            mNextCell = sugorokuLogic.nextCellID(mMyCountry.mSugorokuChar.getPosition(), arrow);
            // 3. 進む先のセルIDをキャラクターのポジションにセット（次の目のために）
            mMyCountry.mSugorokuChar.setCharPositionCell(mNextCell);
        }while(--diceNumber != 0);//diceNumber回繰り返す
        // Each step mutates the piece's direction and position, so this call actually moves the
        // piece rather than predicting a cell.
        return mMyCountry.mSugorokuChar.getPosition();
    }



    /**
     * 進める方向からランダムに移動方向を決めるAI
     * @return 移動方向（1=上, 2=右, 4=下, 8=左）
     */
    public int getArrow() {
        // getCourse returns a bitmask of legal directions (1 up, 2 right, 4 down, 8 left),
        // computed from the piece and its cell.
        int arrowWay = sugorokuLogic.getCourse(mMyCountry.mSugorokuChar,mMyCountry.mSugorokuChar.getPosition());
        ArrayList<Integer> goArrow = new ArrayList<Integer>();
        if ((arrowWay & 1) != 0) {
            goArrow.add(1);
        }
        if ((arrowWay & 2) != 0) {
            goArrow.add(2);
        }
        if ((arrowWay & 4) != 0) {
            goArrow.add(4);
        }
        if ((arrowWay & 8) != 0) {
            goArrow.add(8);
        }
        // Each legal direction is equally likely. For a mask of 10 (2|8), goArrow is [2, 8] and
        // each is chosen half the time.
        int commitArrow = goArrow.get(GameSystemData.getInstance().rand.nextInt(goArrow.size()));
        return commitArrow;
    }


    /**
     * サイコロの目で到達できる全ての移動先を求める
     * @param diceNumber サイコロの目
     * @return 移動先候補の一覧
     */
    public ArrayList<DestinationCell> getAllDestinationCell(int diceNumber){
        // Grows a tree of reachable cells one level per pip, then turns each root-to-leaf path
        // into a DestinationCell.
        ArrayList<DestinationCell> destinationCells = new ArrayList<DestinationCell>();

        ArrayList<TreeElement> elementList = new ArrayList<TreeElement>();

        int cellID = mMyCountry.mSugorokuChar.getPosition();
        SugorokuCell cell = GameActivityData.getInstance().mSugorokuCells.get(cellID);
        TreeElement rootElement = new TreeElement(0, cellID);
        // The first level is expanded using the piece's current direction; every later level
        // passes 0 to setChildElement.
        rootElement.setChildElement(mMyCountry.mSugorokuChar.getDirection());
        ArrayList<TreeElement> tempParentElements = new ArrayList<TreeElement>();
        ArrayList<TreeElement> tempChildElements = new ArrayList<TreeElement>();
        tempParentElements = rootElement.getChildElement();
        elementList.addAll(rootElement.getChildElement());
        // The root's children already make the first step, so this loop adds diceNumber-1 more
        // levels.
        for(int i=1;i<diceNumber;i++){
            tempChildElements.clear();
            for(TreeElement element : tempParentElements){
                SugorokuCell checkCell = GameActivityData.getInstance().mSugorokuCells.get(element.mCellID);
                // Expansion stops at the current country's capital: a cell whose ID equals the
                // capital's city ID gets no children, so a path reaching it ends there even with
                // moves left. With no capital, every cell is expanded. This reads
                // getCurrentCountry(), not mMyCountry.
                if (GameActivityData.getInstance().getCurrentCountry().getCapitalCity() == null ||
                        element.mCellID != GameActivityData.getInstance().getCurrentCountry().getCapitalCity().mCityID) {
                    // A branch that reaches the capital of the current country (getCurrentCountry,
                    // not mMyCountry) is not expanded further. This compares a cell ID with a city
                    // ID, and the two share one numbering, as searchDestination also assumes.
                    element.setChildElement(0);
                    tempChildElements.addAll(element.getChildElement());
                    elementList.addAll(element.getChildElement());
                }
            }
            // The new children become the frontier for the next level.
            tempParentElements.clear();
            for(TreeElement element : tempChildElements){
                tempParentElements.add(element);
            }
        }
        // Each leaf is walked up through mParentElement to the root.
        ArrayList<ArrayList<TreeElement>> destinationList = new ArrayList<ArrayList<TreeElement>>();
        for(TreeElement element : elementList){
            if(element.mLeafFlag){
                ArrayList<TreeElement> tempList = new ArrayList<TreeElement>();
                TreeElement current = element;
                while(current != null){
                    if(tempList.isEmpty()){
                        tempList.add(current);
                    }
                    else{
                        // Inserting at index 0 keeps tempList in root-to-leaf order, so index 0 is
                        // the starting cell.
                        tempList.add(0, current);
                    }
                    current =  current.mParentElement;
                }
                destinationList.add(tempList);
            }
        }

        for(ArrayList<TreeElement> treeElement : destinationList){
            DestinationCell destCell = new DestinationCell();
            // Index 1 is the first cell moved into. The last two elements give the goal cell and
            // the cell before it, which setGoToGoal uses for facing.
            destCell.firstCellID = treeElement.get(1).mCellID;
            destCell.goalCellID = treeElement.get(treeElement.size()-1).mCellID;
            destCell.goalBeforCellID = treeElement.get(treeElement.size()-2).mCellID;
            for(TreeElement element : treeElement){
                // pathCell includes the starting cell as well as every cell moved through.
                destCell.pathCell.add(element.mCellID);
                SugorokuCell tempCell = GameActivityData.getInstance().mSugorokuCells.get(element.mCellID);
                // Chip indices 35 to 38 on a path cell mark chips 1 to 4. They are flagged only
                // when the country does not hold that chip yet, so the flags list new pickups
                // only.
                switch (tempCell.mChipIndex) {
                    case 35:
                        if(!mMyCountry.mSprite_1){
                            destCell.sprit_1 = true;
                        }
                        break;
                    case 36:
                        if(!mMyCountry.mSprite_2){
                            destCell.sprit_2 = true;
                        }
                        break;
                    case 37:
                        if(!mMyCountry.mSprite_3){
                            destCell.sprit_3 = true;
                        }
                        break;
                    case 38:
                        if(!mMyCountry.mSprite_4){
                            destCell.sprit_4 = true;
                        }
                        break;
                }
            }
            destinationCells.add(destCell);
        }


        return destinationCells;

    }

    /**
     * 1:チップ優先
     * 2:首都帰還
     * 3:避難
     * 4:略奪
     * @param policy 行動方針
     * @param destinationCells 移動先候補
     * @return 選んだ移動先のインデックス（無ければ -1）
     */
    protected int searchDestination(int policy, ArrayList<DestinationCell> destinationCells){
        // Each candidate is scored by the length of the A* path (getPath().size()) from its goal
        // cell to a target, using the candidate's direction. The lowest score wins. Because the
        // comparison is strict, ties keep the earlier index. The result is -1 when the list is
        // empty or the policy is unknown.
        int mHeuristic = 0;
        int index = -1;
        int minDistance = 99999;
        int tempDirection =0;

        switch(policy){
            case 1:
                // チップのあるマスID
                int sprit_1 = 355;
                int sprit_2 = 2264;
                int sprit_3 = 2095;
                int sprit_4 = 445;

                for(int i =0;i<destinationCells.size();i++){
                    tempDirection = destinationCells.get(i).getDirection();
                    int startCell = destinationCells.get(i).goalCellID;
                    // Each chip the country still lacks is a target, so a candidate's effective
                    // score is its distance to the nearest missing chip.
                    if(!mMyCountry.mSprite_1){
                        // 1. チップ
                        int goalCell = sprit_1;
                        SugorokuStarLogic ssl = new SugorokuStarLogic(startCell, goalCell);
                        ssl.calcSugorokuStarStart(tempDirection);
                        mHeuristic = ssl.getPath().size();
                        if(minDistance > mHeuristic) {
                            minDistance = mHeuristic;
                            index = i;
                        }
                    }
                    if(!mMyCountry.mSprite_2){
                        int goalCell = sprit_2;
                        SugorokuStarLogic ssl = new SugorokuStarLogic(startCell, goalCell);
                        ssl.calcSugorokuStarStart(tempDirection);
                        mHeuristic = ssl.getPath().size();
                        if(minDistance > mHeuristic) {
                            minDistance = mHeuristic;
                            index = i;
                        }
                    }
                    if(!mMyCountry.mSprite_3){
                        int goalCell = sprit_3;
                        SugorokuStarLogic ssl = new SugorokuStarLogic(startCell, goalCell);
                        ssl.calcSugorokuStarStart(tempDirection);
                        mHeuristic = ssl.getPath().size();
                        if(minDistance > mHeuristic) {
                            minDistance = mHeuristic;
                            index = i;
                        }
                    }
                    if(!mMyCountry.mSprite_4){
                        int goalCell = sprit_4;
                        SugorokuStarLogic ssl = new SugorokuStarLogic(startCell, goalCell);
                        ssl.calcSugorokuStarStart(tempDirection);
                        mHeuristic = ssl.getPath().size();
                        if(minDistance > mHeuristic) {
                            minDistance = mHeuristic;
                            index = i;
                        }
                    }
                    // 全て確保済みなら首都へ帰還
                    if(mMyCountry.mSprite_1&&mMyCountry.mSprite_2&&mMyCountry.mSprite_3&&mMyCountry.mSprite_4){
                        // 2. 首都帰還
                        int goalCell = mMyCountry.getCapitalCity().mCityID;
                        // City IDs double as cell IDs, so the capital's mCityID is fed to A* as
                        // the goal cell.
                        SugorokuStarLogic ssl = new SugorokuStarLogic(startCell, goalCell);
                        ssl.calcSugorokuStarStart(tempDirection);
                        mHeuristic = ssl.getPath().size();
                        if(minDistance > mHeuristic) {
                            minDistance = mHeuristic;
                            index = i;
                        }
                    }
                }
                return index;
            case 2:
                for(int i =0;i<destinationCells.size();i++){
                    tempDirection = destinationCells.get(i).getDirection();
                    int startCell = destinationCells.get(i).goalCellID;
                    // 2. 首都帰還
                    int goalCell = mMyCountry.getCapitalCity().mCityID;
                    // 首都に着く移動先があればそれを選ぶ
                    if(startCell == goalCell) return i;
                    SugorokuStarLogic ssl = new SugorokuStarLogic(startCell, goalCell);
                    ssl.calcSugorokuStarStart(tempDirection);
                    mHeuristic = ssl.getPath().size();
                    if(minDistance > mHeuristic) {
                        minDistance = mHeuristic;
                        index = i;
                    }
                }
                return index;
            case 3:
                // Every candidate is paired with every city the country owns, so this runs one A*
                // search per pair and keeps the candidate closest to any own city.
                for(int i =0;i<destinationCells.size();i++){
                    // 3. 避難（最も近い自国の都市へ向かう）
                    tempDirection = destinationCells.get(i).getDirection();
                    int startCell = destinationCells.get(i).goalCellID;
                    for(int j = 0;j<mMyCountry.getCityList().size();j++){
                        int goalCell = mMyCountry.getCityList().get(j).mCityID;
                        SugorokuStarLogic ssl = new SugorokuStarLogic(startCell, goalCell);
                        ssl.calcSugorokuStarStart(tempDirection);
                        mHeuristic = ssl.getPath().size();
                        if(minDistance > mHeuristic) {
                            minDistance = mHeuristic;
                            index = i;
                        }
                    }
                }
                return index;
            case 4:
                // Gathers the city IDs of every country whose mID differs from this one's. These
                // become the raid targets.
                ArrayList<Integer> cityList = new ArrayList<Integer>();
                for(Country country : GameActivityData.getInstance().getCountryList()){
                    if(country.mID != mMyCountry.mID){
                        for(City city : country.getCityList()){
                            cityList.add(city.mCityID);
                        }
                    }
                }
                for(int i =0;i<destinationCells.size();i++){
                    // 4. 略奪（最も近い敵の都市を狙う）
                    tempDirection = destinationCells.get(i).getDirection();
                    int startCell = destinationCells.get(i).goalCellID;
                    // As in the evacuation policy, the winner is the candidate with the shortest
                    // A* path to any single enemy city.
                    for(int j = 0;j<cityList.size();j++){
                        int goalCell = cityList.get(j);
                        SugorokuStarLogic ssl = new SugorokuStarLogic(startCell, goalCell);
                        ssl.calcSugorokuStarStart(tempDirection);
                        mHeuristic = ssl.getPath().size();
                        if(minDistance > mHeuristic) {
                            minDistance = mHeuristic;
                            index = i;
                        }
                    }
                }
                return index;
        }
        // Reached only for policies other than 1 to 4.
        return -1;
    }
}
