/*
 * Draws an outlined arrow from a unit's map cell to a target city's cell, in the color of the
 * country that owns the unit's home city. The constructor looks up the unit, city, color and map
 * dimensions once. draw recomputes screen positions on every call from the current upper-left cell
 * index, so the arrow follows map scrolling. Update does nothing, so all work happens in draw.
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

/*
 * 都市アタック矢印
 */
public class CityAttackArrow extends Entity implements AttackArrow {

	// 攻撃元ユニットのマスID
	private int sourceUnitOnCellID;
	// 攻撃先マスid
	private int targetCityOnCellID;

	private Point sourcePoint = new Point();
	private Point targetPoint = new Point();
	// 色
	private Color lineColor;

	private int[] AR = new int[2]; // アタックライン右
	private int[] MR = new int[2]; // ミドルライン右
	private int[] R = new int[2];  // ライン右
	private int[] B = new int[2];  // 矢印の先端
	private int[] L = new int[2];  // ライン左
	private int[] ML = new int[2]; // ミドルライン左
	private int[] AL = new int[2]; // アタックライン左

	/**
	 * Pixel sizes of the outline: w and h set how far the arrowhead barbs reach sideways and back
	 * from the tip, and w2 and h2 set the half-width of the shaft and where it meets the head.
	 */
	private int w  = 8;
	private int w2 = 4;
	private int h  = 10;
	private int h2 = 8;

	private int mCellWidth;
	private int mCellSize;

	public CityAttackArrow(int pSourceUnitID, int pTargetCityID) {

		// 攻撃側原隊
		TacticsUnit sourceUnit = GameActivityData.getInstance().getUnit(pSourceUnitID);
		// 防御側都市
		City targetCity = GameActivityData.getInstance().getCity(pTargetCityID);

		sourceUnitOnCellID = sourceUnit.mCurrentLocation;
		targetCityOnCellID = targetCity.mCityID;

		City city = sourceUnit.getAffiliationCity();

		// 勢力色を取得
		Color color = GameActivityData.getInstance().getCountry(city.mCountryID).mDomainColor;
		// The new Color is built from the red, green and blue values only, so the line is always
		// opaque even if the country color carries alpha.
		lineColor = new Color(color.getRed(), color.getGreen(), color.getBlue());

		// マップの横マス数を取得
		mCellWidth = GameSystemData.getInstance().MAP_WIDTH;
		// マップのマスサイズを取得
		mCellSize  = GameSystemData.getInstance().MAP_CHIP_SIZE;

	}

	@Override
	public void Update(float pSecondsElapsed) {

	}

	@Override
	public void draw(Graphics2D pCanvas) {

		// The 3-pixel stroke applies only to this outline and is set back to 1 at the end, so
		// other drawing on the same canvas keeps a thin line.
		pCanvas.setStroke(new BasicStroke(3.0F));

		// 先に原隊位置を取得
		int mapOnTileNo = sourceUnitOnCellID - GameActivityData.getInstance().mUpperLeftCellIndex;
		// The cell index, made relative to the upper-left visible cell, gives the column (index
		// mod map width) and the row (index div map width), each times the cell size. The source
		// adds 20 and the target adds 40. Example: width 10, size 40, relative index 23 gives
		// column 3 and row 2, so the source is at (140, 100).
		sourcePoint.x = (mapOnTileNo % mCellWidth) * mCellSize + 20;
		sourcePoint.y = (mapOnTileNo / mCellWidth) * mCellSize + 20;
		// 攻撃先都市の位置を取得
		mapOnTileNo = targetCityOnCellID - GameActivityData.getInstance().mUpperLeftCellIndex;
		targetPoint.x = (mapOnTileNo % mCellWidth) * mCellSize + 40;
		targetPoint.y = (mapOnTileNo / mCellWidth) * mCellSize + 40;

		// ここから矢印
		double Vx = targetPoint.x - sourcePoint.x;
		double Vy = targetPoint.y - sourcePoint.y;

		// (Ux, Uy) is the unit vector from source to tip, and (Uy, -Ux) is the sideways direction
		// used for the width offsets. If the two points coincide, v is 0, Ux and Uy become NaN,
		// and every (int) cast of them gives 0.
		double v = Math.sqrt(Vx*Vx + Vy*Vy);
		double Ux = Vx/v;
		double Uy = Vy/v;

		// AR and AL sit w2 to each side of the source. MR and ML sit w2 sideways and h2 back from
		// the tip, where the shaft meets the head. R and L sit w sideways and h back, forming the
		// barbs around the tip B.
		AR[0] = sourcePoint.x + (int)(Uy*w2);
		AR[1] = sourcePoint.y - (int)(Ux*w2);

		MR[0] = targetPoint.x + (int)(Uy*w2) - (int)(Ux*h2);
		MR[1] = targetPoint.y - (int)(Ux*w2) - (int)(Uy*h2);

		R[0] = targetPoint.x + (int)(Uy*w) - (int)(Ux*h);
		R[1] = targetPoint.y - (int)(Ux*w) - (int)(Uy*h);

		B[0] = targetPoint.x;
		B[1] = targetPoint.y;

		L[0] = targetPoint.x - (int)(Uy*w) - (int)(Ux*h);
		L[1] = targetPoint.y + (int)(Ux*w) - (int)(Uy*h);

		ML[0] = targetPoint.x - (int)(Uy*w2) - (int)(Ux*h2);
		ML[1] = targetPoint.y + (int)(Ux*w2) - (int)(Uy*h2);

		AL[0] = sourcePoint.x - (int)(Uy*w2);
		AL[1] = sourcePoint.y + (int)(Ux*w2);

		// The vertices go up the right edge of the shaft, around the head through the tip and back
		// down the left edge. AR is repeated at the end to close the outline.
		int[]  xPoints_u = {AR[0], MR[0], R[ 0], B[0], L[ 0], ML[0], AL[0], AR[0]};
		int[]  yPoints_u = {AR[1], MR[1], R[ 1], B[1], L[ 1], ML[1], AL[1], AR[1]};

		pCanvas.setColor(lineColor);
		pCanvas.drawPolygon(xPoints_u, yPoints_u, 8);

		pCanvas.setStroke(new BasicStroke(1.0F));
	}

}
