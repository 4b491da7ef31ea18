package com.hw.enemey.AI;

import com.hw.data.country.City;

/**
 * CPU（およびプレイヤーのお任せ操作）の行動インターフェース
 */
public interface IPlayerAI {

	/**
	 * 双六で使うカードを選ぶ
	 * @return 使用するカードID（0以下は使用しない）
	 */
	public int useCard();

	/**
	 * 双六の駒をサイコロの目だけ進める
	 * @param diceNumber サイコロの目
	 * @return 移動後のセルID
	 */
	public int getSugorokuCell(int diceNumber);

	/**
	 * 自国拠点内イベント
	 * @param tileno セルのインデックス
	 */
	public void baseCastleEvent(int tileno);

	/**
	 * 敵国拠点内イベント
	 * @param tileno セルのインデックス
	 * @return 対象がプレイヤー国の場合の結果メッセージ、それ以外はnull
	 */
	public String enemyBaseCastleEvent(int tileno);

	/**
	 * 就労状況をリセットする
	 * @param city 都市
	 */
	public void refreshDeltaStatus(City city);

	/**
	 * 研究する技術を選ぶ
	 */
	public void setTechnology();

	/**
	 * 建設する建物を選ぶ
	 * @param city 都市
	 */
	public void setBuilding(City city);

	/**
	 * 都市の政策を選ぶ
	 * @param city 都市
	 */
	public void setCityPolicy(City city);

	/**
	 * 市民を就労先に配置する
	 * @param city 都市
	 */
	public void setCitizenPosition(City city);

	/**
	 * 将軍を雇用する（1ターン1回まで）
	 */
	public void setGeneral();

	/**
	 * 生産する武器を選ぶ
	 */
	public void setWeponProduction();

	/**
	 * 全部隊の作戦を決める
	 */
	public void setUnitOperation();
}
