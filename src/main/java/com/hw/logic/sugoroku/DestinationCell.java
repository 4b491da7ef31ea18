/*
 * Carries a planned route (path cells, first cell, goal and the cell before it) with four branch
 * flags, and reports which way the last step enters the goal.
 */
package com.hw.logic.sugoroku;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.map.SugorokuCell;
import com.brideza.util.ArrayList;

/**
 * 進路決定処理
 */
public class DestinationCell {
    public ArrayList<Integer> 	pathCell = new ArrayList<>();
    public int					goalCellID;		//目的地
    public int					goalBeforCellID;	//目的地へ到着する前のセルID(進行方向判定に)
    public int 					firstCellID;	//最初のセルID
    public boolean				sprit_1 = false;
    public boolean				sprit_2 = false;
    public boolean				sprit_3 = false;
    public boolean				sprit_4 = false;

    public DestinationCell(){}

    /**
     * 分岐フラグのいずれかが立っているか
     */
    public boolean  isSprit() {
        if( sprit_1 ) { return true; }
        if( sprit_2 ) { return true; }
        if( sprit_3 ) { return true; }
        if( sprit_4 ) { return true; }
        return false;
    }

    /**
     * 目的地の直前セルから見た目的地の方向を返す
     */
    public int  getDirection() {
        // goalBeforCellID must index mSugorokuCells; neighbours are tested in the order up, left,
        // down, right and the first match wins.
        SugorokuCell beforCell = GameActivityData.getInstance().mSugorokuCells.get( goalBeforCellID);

        if( beforCell.mUpperCell == goalCellID ) {  //目的地が直前セルの上にあるか
            return 1;
        }
        if( beforCell.mLeftCell  == goalCellID ) { //目的地が直前セルの左にあるか
            return 8;
        }
        if( beforCell.mDownCell  == goalCellID ) { //目的地が直前セルの下にあるか
            return 4;
        }
        if( beforCell.mRightCell  == goalCellID ) { //目的地が直前セルの右にあるか
            return 2;
        }
        // The codes 1, 2, 4 and 8 match the direction bits used by SugorokuLogic.
        return 0;								//隣接していない
    }
}
