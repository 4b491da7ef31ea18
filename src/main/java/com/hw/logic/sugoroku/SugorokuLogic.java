/*
 * Decides movement on the sugoroku board with direction bits 1 up, 2 right, 4 down and 8 left:
 * getCourse narrows a cell's course mask to the moves a character may take, and nextCellID turns
 * one chosen bit into the neighbouring cell ID.
 */
package com.hw.logic.sugoroku;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.sugoroku.SugorokuCharData;
import com.hw.data.map.SugorokuCell;

public class SugorokuLogic {
    /**
     * 進行可能な方向を返します。
     * @param pCharData  キャラクターのデータ
     * @param pCurrentCell 判定されたいマスデータです。
     */
    public int getCourse(SugorokuCharData pCharData, int pCurrentCell) {
        SugorokuCell cell = GameActivityData.getInstance().mSugorokuCells.get(pCurrentCell);
        int way = cell.getCourse();

        // Clearing the bit opposite the current heading stops the character from turning back;
        // e.g. course 15 with heading 2 becomes 15 & ~8 = 7.
        if( pCharData.getDirection() == 1 ) {//上向きの場合、下への移動は不可
            way = way & ( ~4 );  //下を除外
        }else if( pCharData.getDirection() == 2 ) { //右向きの場合、左への移動は不可
            way = way & ( ~8 ); //左を除外
        }else if( pCharData.getDirection() == 4 ) {	//下向きの場合、上への移動は不可
            way = way & ( ~1 ); //上を除外
        }else if( pCharData.getDirection() == 8 ) { //左向きの場合、右への移動は不可
            way = way & ( ~2 ); //右を除外
        }

        //各方向の隣マスのフィールド種別でキャラクターが移動可能か
        if( ( way & 1 )!= 0 ) {	//上
            // A neighbour ID of -1 skips the field lookup; otherwise the bit is cleared when the
            // character cannot follow that cell's field type.
            if( cell.mUpperCell != -1 ){
                int fieldType = GameActivityData.getInstance().mSugorokuCells.get(cell.mUpperCell).mFieldType;   //上セルのフィールド属性値
                if( !pCharData.isFollowField( fieldType ) ) {				//指定したフィールドで移動可能か
                    way = way & ~1;										//上を除外
                }
            }
        }
        if( ( way & 2 )!= 0 ) { //右
            if( cell.mRightCell != -1 ){
                int fieldType = GameActivityData.getInstance().mSugorokuCells.get(cell.mRightCell).mFieldType;
                if( !pCharData.isFollowField( fieldType ) ) {
                    way = way & ~2;
                }
            }
        }
        if( ( way & 4 )!= 0 ) {
            if( cell.mDownCell != -1 ){
                int fieldType = GameActivityData.getInstance().mSugorokuCells.get(cell.mDownCell).mFieldType;
                if( !pCharData.isFollowField( fieldType ) ) {
                    way = way & ~4;
                }
            }
        }
        if( ((way & 8) != 0) ) {
            if( cell.mLeftCell != -1 ){
                int fieldType = GameActivityData.getInstance().mSugorokuCells.get(cell.mLeftCell).mFieldType;
                if( !pCharData.isFollowField( fieldType ) ) {
                    way = way & ( ~8 );
                }
            }
        }
        //NO WAY(行き先がない場合は現在の進行方向を返す)
        if( way == 0 ) {
            // With way at 0 this just sets it to the heading, so a dead end returns the current
            // direction even when the field check removed that bit.
            way|=pCharData.getDirection();
        }
        return way;
    }
    /**
     * 現在のセルから、指定方向の先にあるセルのＩＤを返します。
     */
    public int  nextCellID( int pCurrentCell, int pNavigationally ) {
        // pNavigationally must be a single bit; a combined mask such as 3 or any other value
        // returns 0, and a neighbour ID of -1 is passed through unchanged.
        if( pNavigationally == 1 ) { //上
            SugorokuCell cell = GameActivityData.getInstance().mSugorokuCells.get(pCurrentCell);
            return cell.mUpperCell;
        }else if( pNavigationally == 2 ) { //右
            SugorokuCell cell = GameActivityData.getInstance().mSugorokuCells.get(pCurrentCell);
            return cell.mRightCell;
        }else if( pNavigationally == 4 ) { //下
            SugorokuCell cell = GameActivityData.getInstance().mSugorokuCells.get(pCurrentCell);
            return cell.mDownCell;
        }else if( pNavigationally == 8 ) { //左
            SugorokuCell cell = GameActivityData.getInstance().mSugorokuCells.get(pCurrentCell);
            return cell.mLeftCell;
        }
        return 0;
    }
}
