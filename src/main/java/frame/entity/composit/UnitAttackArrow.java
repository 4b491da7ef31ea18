/*
 * Draws an arrow from an attacking unit to its target on the tactics map. The constructor stores
 * both units' cell IDs, the attacker's country color and the map dimensions. Each draw call
 * converts the cell IDs to screen points against the current upper-left cell, so the arrow follows
 * map scrolling.
 */
package frame.entity.composit;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.unit.TacticsUnit;
import com.hw.gameData.system.GameSystemData;
import com.brideza.entity.Entity;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;

//ユニット攻撃矢印
public class UnitAttackArrow extends Entity implements AttackArrow{
	//変数
	private int sourceUnitOnCellID;
	private int targetUnitOnCellID;
	private Point sourcePoint = new Point();
	private Point targetPoint = new Point();
	//矢線
	private Color lineColor;
	private int[] AR = new int[2];
	private int[] MR = new int[2];
	private int[] R = new int[2];
	private int[] B = new int[2];
	private int[] L = new int[2];
	private int[] ML = new int[2];
	private int[] AL = new int[2];
	private int w = 8;
	private int w2 = 4;
	private int h = 10;
	private int h2 = 8;

	//マップチップ関連変数
	private int mCellWidth;
	private int mCellSize;

	//コンストラクタ
	public UnitAttackArrow(int pSourceUnitID,int pTargetUnitID){
		TacticsUnit sourceUnit = GameActivityData.getInstance().getUnit(pSourceUnitID);
		TacticsUnit targetUnit = GameActivityData.getInstance().getUnit(pTargetUnitID);
		//位置ID
		sourceUnitOnCellID = sourceUnit.mCurrentLocation;
		targetUnitOnCellID = targetUnit.mCurrentLocation;
		//攻撃元ユニットの所属国の色で描画
		City city = sourceUnit.getAffiliationCity();
		Color color = GameActivityData.getInstance().getCountry(city.mCountryID).mDomainColor;
		// Rebuilding the color from its RGB parts gives an opaque copy, dropping any alpha the
		// domain color carries.
		lineColor = new Color(color.getRed(),color.getGreen(),color.getBlue());
		//マップチップからサイズ取得
		mCellWidth = GameSystemData.getInstance().MAP_WIDTH;
		mCellSize = GameSystemData.getInstance().MAP_CHIP_SIZE;
	}

	//更新処理
	public void Update(float pSecondsElapsed){
		//処理なし
	}

	//描画処理
	public void draw (Graphics2D pCanvas){
		pCanvas.setStroke(new BasicStroke(3.0f));
		//位置情報から位置算出
		int mapOnTileNo = sourceUnitOnCellID - GameActivityData.getInstance().mUpperLeftCellIndex;
		sourcePoint.x = mapOnTileNo % mCellWidth * mCellSize + 20;
		sourcePoint.y = mapOnTileNo / mCellWidth * mCellSize + 20;
		mapOnTileNo = targetUnitOnCellID - GameActivityData.getInstance().mUpperLeftCellIndex;
		targetPoint.x = mapOnTileNo % mCellWidth * mCellSize + 40;
		targetPoint.y = mapOnTileNo / mCellWidth * mCellSize + 40;
		//範囲外表示しない
		if(!(0 <= sourcePoint.x && 0 <= sourcePoint.y && 1024 >= sourcePoint.x &&  768 >= sourcePoint.y)
				||!(0 <= targetPoint.x && 0 <= targetPoint.y && 1024 >= targetPoint.x &&  768 >= targetPoint.y)){
			return;
		}
		//線矢分描画クラス
		double Vx = targetPoint.x - sourcePoint.x;
		double Vy = targetPoint.y - sourcePoint.y;

		double v = Math.sqrt(Vx*Vx + Vy*Vy);
		// (Ux, Uy) is the unit direction and (Uy, -Ux) its perpendicular. The shaft is offset by
		// w2 = 4 on each side and the head by w = 8, with the head points set back h or h2 along
		// the shaft from the tip.
		double Ux = Vx/v;
		double Uy = Vy/v;

		AR[0] = sourcePoint.x + (int)(Uy*w2); AR[1] = sourcePoint.y - (int)(Ux*w2);
		MR[0] = targetPoint.x + (int)(Uy*w2) - (int)(Ux*h2);
		MR[1] = targetPoint.y - (int)(Ux*w2) - (int)(Uy*h2);
		R[0] = targetPoint.x + (int)(Uy*w) - (int)(Ux*h);
		R[1] = targetPoint.y - (int)(Ux*w) - (int)(Uy*h);
		B[0] = targetPoint.x; B[1] = targetPoint.y;
		L[0] =targetPoint.x - (int)(Uy*w) - (int)(Ux*h);
		L[1] = targetPoint.y + (int)(Ux*w) - (int)(Uy*h);
		ML[0] =targetPoint.x - (int)(Uy*w2) - (int)(Ux*h2);
		ML[1] = targetPoint.y + (int)(Ux*w2) - (int)(Uy*h2);
		AL[0] = sourcePoint.x - (int)(Uy*w2); AL[1] = sourcePoint.y + (int)(Ux*w2);
		// The seven outline vertices run along one side to the tip B and back along the other,
		// with AR repeated to close the shape, hence 8 points.
		int[] xPoints_u = {AR[0], MR[0], R[0], B[0], L[0], ML[0], AL[0], AR[0] };
		int[] yPoints_u = { AR[1], MR[1], R[1], B[1], L[1], ML[1], AL[1], AR[1] };

		pCanvas.setColor(lineColor);
		pCanvas.drawPolygon(xPoints_u, yPoints_u, 8);
		pCanvas.setStroke(new BasicStroke(1.0f));
	}
}
