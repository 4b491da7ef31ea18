package com.hw.enemey.AI;

import com.hw.data.unit.TacticsUnit;
import com.brideza.util.ArrayList;

/**
 * 攻撃対象の敵ユニットと、それに割り当てた自軍ユニットの一覧<br>
 * 割り当てた部隊の与えるダメージの合計が敵の兵数に届くまで攻撃部隊を受け付ける。
 */
public class TargetUnit {

	/** 攻撃対象の敵ユニット */
	public TacticsUnit targetUnit;

	/** 攻撃を割り当てた自軍ユニット */
	private ArrayList<TacticsUnit> mAttackUnitList = new ArrayList<TacticsUnit>();

	/** 割り当て済み部隊の見込みダメージ合計 */
	private int mTotalDamage = 0;

	/**
	 * コンストラクタ
	 * @param enemyUnit 攻撃対象の敵ユニット
	 */
	public TargetUnit(TacticsUnit enemyUnit) {
		targetUnit = enemyUnit;
	}

	/**
	 * 攻撃部隊を追加する
	 * @param attackUnit 攻撃する自軍ユニット
	 * @return true:攻撃を受け付けた／false:既に十分な部隊が割り当て済み
	 */
	public boolean setAttackUnitList(TacticsUnit attackUnit) {
		// 既に割り当て済みの部隊はそのまま受け付ける（二重には追加しない）
		if (mAttackUnitList.contains(attackUnit)) {
			return true;
		}
		// 割り当て済みの部隊で敵の兵数を削り切れるなら受け付けない
		if (mTotalDamage >= targetUnit.mCurrentSoldier) {
			return false;
		}
		mAttackUnitList.add(attackUnit);
		mTotalDamage += getDamage(attackUnit);
		return true;
	}

	/**
	 * 1回の攻撃で最低限与えるダメージ<br>
	 * TacticsUnit.damageCalcの式で、乱数が最小のときの値（(攻撃力 - 防御力/2) * 99 / 256、5以下なら1）
	 * @param attackUnit 攻撃する自軍ユニット
	 * @return ダメージ
	 */
	private int getDamage(TacticsUnit attackUnit) {
		int base = Math.max(attackUnit.getStrikingPower() - (targetUnit.getDefence() / 2), 0);
		int damage = (base * 99) / 256;
		if (damage <= 5) {
			damage = 1;
		}
		return damage;
	}
}
