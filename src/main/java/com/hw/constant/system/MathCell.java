package com.hw.constant.system;

import com.hw.data.activedata.GameActivityData;
import com.hw.gameData.system.GameSystemData;

import java.awt.Point;

/**
 * マップ上の標準化をしてくれるクラス。
 * すべてマップがX軸Y軸すべて同じと仮定した場合の処理
 */
public class MathCell {
    /**
     * マウスクリック位置からマップセルを判別し、位置から変換させる。
     * インデックスに変更
     *
     * @param x,y
     *            マウス位置
     * @return int マップ上のセルインデックス
     */
    public static int mouseToIndex(int x, int y) {
        // クリック位置からセル単位でのXY
        int cell_X = x / GameSystemData.getInstance().MAP_CHIP_SIZE;
        // Integer division maps every pixel of a chip to that chip; with chip size 32 and width
        // 50, click (70,40) gives cell (2,1), index 52 plus the upper-left index.
        int cell_Y = y / GameSystemData.getInstance().MAP_CHIP_SIZE;

        // マップ左上を加算
        return GameActivityData.getInstance().mUpperLeftCellIndex + MathCell.pointToIndex(cell_X, cell_Y);
    }

    /**
     * マップセルインデックスからマウスの座標位置もどす
     *
     * @param cellIndex
     * @return マウス座標位置
     */
    public static Point indexToMousePoint(int cellIndex) {
        // The view is taken to be MAP_WIDTH cells wide, the same as the map, so column and row
        // come straight from dif.
        int dif = cellIndex - GameActivityData.getInstance().mUpperLeftCellIndex;
        int x = (dif % GameSystemData.getInstance().MAP_WIDTH)
                * GameSystemData.getInstance().MAP_CHIP_SIZE;
        int y = (dif / GameSystemData.getInstance().MAP_WIDTH)
                * GameSystemData.getInstance().MAP_CHIP_SIZE;

        return new Point(x, y);
    }

    /**
     * セル座標からマップインデックスに変換させる。
     *
     * @param x
     * @param y
     * @return　マップインデックス
     */
    public static int pointToIndex(int x, int y) {
        // There is no bounds check: with width 50, (50,0) and (0,1) both give 50.
        return y * GameSystemData.getInstance().MAP_WIDTH + x;
    }

    /**
     * マップインデックスからポイントに変換させる。
     *
     * @param index
     * @return　Point
     */
    public static Point indexToPoint(int index) {
        return new Point(index % GameSystemData.getInstance().MAP_WIDTH, index / GameSystemData.getInstance().MAP_WIDTH);
    }

    /**
     * マップインデックスからセル座標に変換させる。
     *
     * @param cellIndex
     * @return　Point
     */
    public static Point indexToCell(int cellIndex) {
        //Pointまんま
        return MathCell.indexToPoint(cellIndex);
    }

    /**
     * startCellとgoalCellのセル単位の距離を測る。
     *
     * @param startCell,goalCell
     * @return　int
     */
    public static int DistanceMeasurementCell(int startCell, int goalCell) {
        // セル座標に変換
        Point startPoint = MathCell.indexToCell(startCell);
        Point goalPoint = MathCell.indexToCell(goalCell);

        // Column and row come from the map index itself; the sum is the Manhattan distance in cells.
        return Math.abs(goalPoint.x - startPoint.x)
                + Math.abs(goalPoint.y - startPoint.y);

    }

}
