package com.hw.scene.sugoroku.event;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.unit.TacticsUnit;
import com.hw.gameData.system.GameSystemData;

/**
 * 敵国の拠点に対する工作（略奪・破壊・スパイ・暗殺など）<br>
 * 各メソッドは (攻撃対象の都市, 攻撃する側の都市) を受け取り、効果を両都市に反映して結果を返す。<br>
 * 戻り値 &gt;0:成功（奪った量・減らした量、将軍暗殺は将軍ID）<br>
 * 戻り値 &lt;0:治安維持隊に捕まった（絶対値が攻撃側から対象側へ渡した身代金）<br>
 * 戻り値 0:防諜に防がれた、または失敗<br>
 * 防諜（0～100）の半分の確率で防がれ、防がれなかった場合は治安（0～100）の３分の１の確率で捕まる。<br>
 * 攻撃側の都市がない（null）ときは何もせず0を返す。
 */
public class AttackCastleEvent {

	/** 判定結果：成功 */
	private static final int SUCCESS = 1;
	/** 判定結果：捕まった */
	private static final int CAUGHT = -1;
	/** 判定結果：防がれた */
	private static final int PREVENTED = 0;

	/**
	 * コンストラクタ
	 */
	public AttackCastleEvent() {
	}

	/**
	 * 食糧略奪
	 * @param targetCity 対象の都市
	 * @param sourceCity 攻撃する側の都市
	 * @return 奪った食糧（負なら身代金として渡した食糧）
	 */
	public int foodPlunder(City targetCity, City sourceCity) {
		if (sourceCity == null) {
			return 0;
		}
		int point = getPoint();
		switch (judge(targetCity)) {
		case SUCCESS:
			targetCity.DaoFactory().addFood(-1 * point);
			sourceCity.DaoFactory().addFood(point);
			return point;
		case CAUGHT:
			sourceCity.DaoFactory().addFood(-1 * point);
			targetCity.DaoFactory().addFood(point);
			return -1 * point;
		}
		return 0;
	}

	/**
	 * お金略奪
	 * @param targetCity 対象の都市
	 * @param sourceCity 攻撃する側の都市
	 * @return 奪ったお金（負なら身代金として渡したお金）
	 */
	public int goldPlunder(City targetCity, City sourceCity) {
		if (sourceCity == null) {
			return 0;
		}
		int point = getPoint();
		switch (judge(targetCity)) {
		case SUCCESS:
			targetCity.DaoFactory().addGold(-1 * point);
			sourceCity.DaoFactory().addGold(point);
			return point;
		case CAUGHT:
			return payRansom(targetCity, sourceCity, point);
		}
		return 0;
	}

	/**
	 * 建物破壊（建築ポイントを減らす）
	 * @param targetCity 対象の都市
	 * @param sourceCity 攻撃する側の都市
	 * @return 減らした建築ポイント（負なら身代金として渡したお金）
	 */
	public int buildPlunder(City targetCity, City sourceCity) {
		if (sourceCity == null) {
			return 0;
		}
		int point = getPoint();
		switch (judge(targetCity)) {
		case SUCCESS:
			targetCity.DaoFactory().addHummer(-1 * point);
			return point;
		case CAUGHT:
			return payRansom(targetCity, sourceCity, point);
		}
		return 0;
	}

	/**
	 * 研究スパイ（対象国の研究ポイントを奪う）
	 * @param targetCity 対象の都市
	 * @param sourceCity 攻撃する側の都市
	 * @return 奪った研究ポイント（負なら身代金として渡した研究ポイント）
	 */
	public int techPlunder(City targetCity, City sourceCity) {
		if (sourceCity == null) {
			return 0;
		}
		Country targetCountry = GameActivityData.getInstance().getCountry(targetCity.mCountryID);
		Country sourceCountry = GameActivityData.getInstance().getCountry(sourceCity.mCountryID);
		int point = getPoint();
		switch (judge(targetCity)) {
		case SUCCESS:
			targetCountry.DaoFactory().addBeaker(-1 * point);
			sourceCountry.DaoFactory().addBeaker(point);
			return point;
		case CAUGHT:
			sourceCountry.DaoFactory().addBeaker(-1 * point);
			targetCountry.DaoFactory().addBeaker(point);
			return -1 * point;
		}
		return 0;
	}

	/**
	 * 不幸の手紙（幸福を減らす）
	 * @param targetCity 対象の都市
	 * @param sourceCity 攻撃する側の都市
	 * @return 減らした幸福（負なら身代金として渡したお金）
	 */
	public int happyPlunder(City targetCity, City sourceCity) {
		if (sourceCity == null) {
			return 0;
		}
		int point = getPoint();
		switch (judge(targetCity)) {
		case SUCCESS:
			targetCity.DaoFactory().addHappiness(-1 * point);
			return point;
		case CAUGHT:
			return payRansom(targetCity, sourceCity, point);
		}
		return 0;
	}

	/**
	 * 将軍暗殺（対象都市の部隊を1つ消す）
	 * @param targetCity 対象の都市
	 * @param sourceCity 攻撃する側の都市
	 * @return 暗殺した将軍のID（負なら身代金として渡したお金、部隊がいなければ0）
	 */
	public int generalPlunder(City targetCity, City sourceCity) {
		if (sourceCity == null || targetCity.mUnitList.isEmpty()) {
			return 0;
		}
		int point = getPoint();
		switch (judge(targetCity)) {
		case SUCCESS:
			TacticsUnit unit = targetCity.mUnitList.getRandObject();
			int generalID = unit.mUnitGeneral.mGeneralID;
			// 部隊を消す（将軍は雇用可能な将軍に戻る）
			targetCity.DaoFactory().deadUnit(unit.mID);
			return generalID;
		case CAUGHT:
			return payRansom(targetCity, sourceCity, point);
		}
		return 0;
	}

	/**
	 * 防壁破壊<br>
	 * 防壁（mCityHP）は呼び出し側で減らすので、ここでは変更しない。
	 * @param targetCity 対象の都市
	 * @param sourceCity 攻撃する側の都市
	 * @return 防壁へのダメージ（負なら身代金として渡したお金）
	 */
	public int teroPlunder(City targetCity, City sourceCity) {
		if (sourceCity == null) {
			return 0;
		}
		int point = getPoint();
		switch (judge(targetCity)) {
		case SUCCESS:
			return point;
		case CAUGHT:
			return payRansom(targetCity, sourceCity, point);
		}
		return 0;
	}

	/**
	 * 工作の量（ゲームステージ×1～5）
	 * @return ポイント
	 */
	private int getPoint() {
		return (GameSystemData.getInstance().rand.nextInt(5) + 1) * GameActivityData.getInstance().mGameStage;
	}

	/**
	 * 成否判定<br>
	 * 対象都市の防諜の半分の確率で防がれ、それ以外は治安の３分の１の確率で捕まる。
	 * @param targetCity 対象の都市
	 * @return SUCCESS／CAUGHT／PREVENTED
	 */
	private int judge(City targetCity) {
		// 防諜で防がれる
		if (GameSystemData.getInstance().rand.nextInt(100) < targetCity.DaoFactory().getCounterintelligence() / 2) {
			return PREVENTED;
		}
		// 治安維持隊に捕まる
		if (GameSystemData.getInstance().rand.nextInt(100) < targetCity.DaoFactory().getSecurity() / 3) {
			return CAUGHT;
		}
		return SUCCESS;
	}

	/**
	 * 捕まった王を解放するため、攻撃側から対象側へお金を渡す
	 * @param targetCity 対象の都市
	 * @param sourceCity 攻撃する側の都市
	 * @param point 身代金
	 * @return 身代金の負の値
	 */
	private int payRansom(City targetCity, City sourceCity, int point) {
		sourceCity.DaoFactory().addGold(-1 * point);
		targetCity.DaoFactory().addGold(point);
		return -1 * point;
	}
}
