/*
 * Holds one unit's own copy of a general's stats. The copy is filled either from the General
 * record looked up by ID, or field by field after the empty constructor when loading. Assigning
 * these fields later does not touch the record.
 */
package com.hw.data.unit;

import com.hw.gameData.dao.GeneralDao;
import com.hw.gameData.dto.General;

/**
 * 部隊を率いる将軍<br>
 * General.csvの値をユニットごとに複製して持ち、レベルアップはこの複製にだけ反映される。
 */
public class GeneralUnit {

	/** 将軍ID（General.csvのID） */
	public int mGeneralID;

	/** 名前 */
	public String mName;

	/** レベル */
	public int mLV;

	/** 雇用コスト（賃金） */
	public int mCost;

	/** 行動回数 */
	public int mActionCount;

	/** 攻撃力 */
	public int mProwess;

	/** 防御力 */
	public int mRection;

	/** 現在の経験値 */
	public int mCurrentExperiencePoint;

	/**
	 * コンストラクタ（ロード用、値は後から設定する）
	 */
	public GeneralUnit() {
	}

	/**
	 * 将軍IDを指定して生成する
	 * @param generalID 将軍ID
	 */
	public GeneralUnit(int generalID) {
		// generalID must name an existing General record, since the result is read directly.
		General general = GeneralDao.getInstance().getGeneral(generalID);

		mGeneralID    = general.mID;
		mName         = general.mName;
		mLV           = general.mLV;
		mCost         = general.mCost;
		mActionCount  = general.mActionCount;
		mProwess      = general.mPower;
		mRection      = general.mDefence;
		// Experience always starts at zero. Every other field comes from the record.
		mCurrentExperiencePoint = 0;
	}
}
