/*
 * Checks when TargetUnit.setAttackUnitList accepts another attacker. It returns true while the
 * attackers counted so far are not expected to cover the target's soldiers, and true again for an
 * attacker already counted. It returns false for a new attacker once they are covered. Every unit
 * belongs to city 300, so setUpCity registers country 5 with that city as its capital in
 * GameActivityData.
 */
package com.hw.enemey.AI;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hw.constant.CityType;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.unit.GeneralUnit;
import com.hw.data.unit.TacticsUnit;

import org.junit.BeforeClass;
import org.junit.Test;

public class TargetUnitTest {

	private static final int CITY_ID = 300;

	@BeforeClass
	public static void setUpCity() {
		// getStrikingPower looks up the attacker's home city.
		City city = new City();
		city.mCityID = CITY_ID;
		city.mCountryID = 5;
		city.mCityType = CityType.CAPITAL_CITY;
		Country country = new Country();
		country.mID = 5;
		country.loadCity(city);
		GameActivityData.getInstance().mCountryMap.put(5, country);
	}

	/**
	 * Only the general's prowess and rection, the soldier count and the home city are set; the
	 * rest keep their defaults.
	 */
	private static TacticsUnit unit(int prowess, int rection, int soldier) {
		TacticsUnit unit = new TacticsUnit();
		unit.mUnitGeneral = new GeneralUnit();
		unit.mUnitGeneral.mProwess = prowess;
		unit.mUnitGeneral.mRection = rection;
		unit.mCurrentSoldier = soldier;
		unit.setAffiliationCity(CITY_ID);
		return unit;
	}

	@Test
	public void acceptsAttackersUntilTheTargetIsCovered() {
		// Power 16 against defence 0 deals at least 16 * 99 / 256 = 6 per hit.
		TargetUnit target = new TargetUnit(unit(0, 0, 10));
		TacticsUnit a = unit(16, 0, 10), b = unit(16, 0, 10);

		assertTrue(target.setAttackUnitList(a));
		assertTrue(target.setAttackUnitList(a)); // re-offered: accepted, not counted twice
		assertTrue(target.setAttackUnitList(b)); // 6 < 10
		assertFalse(target.setAttackUnitList(unit(16, 0, 10))); // 12 >= 10
		// b is already counted, so it is still accepted after the target is covered.
		assertTrue(target.setAttackUnitList(b));
	}

	@Test
	public void theTargetsDefenceLowersEachAttackersShare() {
		// 16 - 20 / 2 = 6, and 6 * 99 / 256 = 2 is at most 5, so each attacker counts for 1.
		TargetUnit target = new TargetUnit(unit(0, 20, 2));

		assertTrue(target.setAttackUnitList(unit(16, 0, 10)));
		assertTrue(target.setAttackUnitList(unit(16, 0, 10)));
		// Two attackers at 1 each cover the 2 soldiers, so the third is refused.
		assertFalse(target.setAttackUnitList(unit(16, 0, 10)));
	}
}
