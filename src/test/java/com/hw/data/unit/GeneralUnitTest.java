/*
 * Checks that GeneralUnit(101) copies General 101 from GeneralDao, with mPower becoming mProwess
 * and mDefence becoming mRection, and that experience starts at 0. It also checks that raising the
 * unit's mProwess leaves the value in the DAO unchanged.
 */
package com.hw.data.unit;

import static org.junit.Assert.assertEquals;

import com.hw.gameData.dao.GeneralDao;
import com.hw.gameData.dto.General;

import org.junit.Test;

public class GeneralUnitTest {

	@Test
	public void copiesTheGeneralFromGeneralDao() {
		General general = GeneralDao.getInstance().getGeneral(101);
		GeneralUnit unit = new GeneralUnit(101);

		assertEquals(general.mID, unit.mGeneralID);
		assertEquals(general.mName, unit.mName);
		assertEquals(general.mLV, unit.mLV);
		assertEquals(general.mCost, unit.mCost);
		assertEquals(general.mActionCount, unit.mActionCount);
		assertEquals(general.mPower, unit.mProwess);
		assertEquals(general.mDefence, unit.mRection);
		assertEquals(0, unit.mCurrentExperiencePoint);

		// A level-up changes the unit's copy only.
		int power = general.mPower;
		unit.mProwess += 3;
		assertEquals(power, GeneralDao.getInstance().getGeneral(101).mPower);
	}
}
