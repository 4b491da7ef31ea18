/*
 * Calls the plunder methods of AttackCastleEvent directly on hand-built countries and cities, with
 * no scenes. The fixed roll and each target city's security and counter-intelligence choose the
 * outcome. A positive result is an amount taken, a negative one a ransom paid, and 0 a prevented
 * raid.
 */
package com.hw.scene.sugoroku.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hw.constant.CityType;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.unit.GeneralUnit;
import com.hw.data.unit.TacticsUnit;
import com.hw.gameData.system.GameSystemData;

import java.util.Random;

import org.junit.Before;
import org.junit.Test;

/**
 * With every roll at 0, the target's counter-intelligence 100 forces "prevented", security 100
 * (with counter-intelligence 0) forces "caught", and both at 0 force success.
 */
public class AttackCastleEventTest {

	/**
	 * JUnit builds a new test instance for each test, so each test gets its own event.
	 */
	private final AttackCastleEvent mEvent = new AttackCastleEvent();
	private Country mTargetCountry;
	private Country mSourceCountry;

	@Before
	public void setUp() {
		// Pins the stage and replaces the shared generator with one that returns 0 for every
		// nextInt, before any call reads them.
		GameActivityData.getInstance().mGameStage = 1;
		GameSystemData.getInstance().rand = new Random() {
			@Override
			public int nextInt(int bound) {
				return 0;
			}
		};
		mTargetCountry = country(1);
		mSourceCountry = country(2);
	}

	private static Country country(int id) {
		Country country = new Country();
		country.mID = id;
		country.mStudyTechnology = 1;
		country.mCompletionStudyPoint = 10000;
		country.mStockBeaker = 500;
		// Registered by id, so a city's mCountryID (1 for the target, 2 for the source) leads to
		// the country whose beakers techPlunder moves.
		GameActivityData.getInstance().mCountryMap.put(id, country);
		return country;
	}

	private static City city(int countryID, int security, int counterintelligence) {
		City city = new City();
		// Stocks of 500 food and gold and 50 build points sit well below the 10000 thresholds; the
		// tests check every move against these starting values and the happiness of 30.
		city.mCityID = 100 + countryID;
		city.mCountryID = countryID;
		city.mCityType = CityType.CAPITAL_CITY;
		city.mCitizen = 5;
		city.mHappiness = 30;
		city.mStockFood = 500;
		city.mNextFood = 10000;
		city.mStockGold = 500;
		city.mBuildingID = 1;
		city.mCurrentBuildPoint = 50;
		city.mCompBuildPoint = 10000;
		city.mSecurity = security;
		city.mCounterintelligence = counterintelligence;
		return city;
	}

	@Test
	public void successMovesTheResourceToTheSource() {
		City target = city(1, 0, 0);
		City source = city(2, 50, 50);

		int food = mEvent.foodPlunder(target, source);
		assertTrue(food > 0);
		// Food leaves the target and reaches the source in the same amount, so the total stays
		// 1000.
		assertEquals(500 - food, target.mStockFood);
		assertEquals(500 + food, source.mStockFood);

		int tech = mEvent.techPlunder(target, source);
		assertTrue(tech > 0);
		assertEquals(500 - tech, mTargetCountry.mStockBeaker);
		assertEquals(500 + tech, mSourceCountry.mStockBeaker);

		int build = mEvent.buildPlunder(target, source);
		assertTrue(build > 0);
		assertEquals(50 - build, target.mCurrentBuildPoint);
	}

	@Test
	public void caughtPaysARansomFromTheSourceToTheTarget() {
		City target = city(1, 100, 0);
		City source = city(2, 50, 50);

		int food = mEvent.foodPlunder(target, source);
		assertTrue(food < 0);
		// A negative amount reverses the flow: with food = -10, the target ends at 510 and the
		// source at 490.
		assertEquals(500 - food, target.mStockFood);
		assertEquals(500 + food, source.mStockFood);

		// Raids that take nothing movable are ransomed with gold.
		int happy = mEvent.happyPlunder(target, source);
		assertTrue(happy < 0);
		assertEquals(30, target.mHappiness);
		assertEquals(500 - happy, target.mStockGold);
		assertEquals(500 + happy, source.mStockGold);
	}

	@Test
	public void preventedChangesNothing() {
		City target = city(1, 100, 100);
		City source = city(2, 50, 50);

		assertEquals(0, mEvent.foodPlunder(target, source));
		assertEquals(0, mEvent.goldPlunder(target, source));
		assertEquals(0, mEvent.buildPlunder(target, source));
		assertEquals(0, mEvent.techPlunder(target, source));
		assertEquals(0, mEvent.happyPlunder(target, source));
		assertEquals(0, mEvent.teroPlunder(target, source));
		// A prevented raid leaves every value of both cities and both countries at its start.
		for (City city : new City[] { target, source }) {
			assertEquals(500, city.mStockFood);
			assertEquals(500, city.mStockGold);
			assertEquals(50, city.mCurrentBuildPoint);
			assertEquals(30, city.mHappiness);
		}
		assertEquals(500, mTargetCountry.mStockBeaker);
		assertEquals(500, mSourceCountry.mStockBeaker);
	}

	@Test
	public void generalPlunderRemovesAUnitAndReturnsItsGeneral() {
		City target = city(1, 0, 0);
		TacticsUnit unit = new TacticsUnit();
		unit.mID = 7;
		unit.mUnitGeneral = new GeneralUnit();
		unit.mUnitGeneral.mGeneralID = 101;
		target.mUnitList.add(unit);

		// Success removes the target's only unit and returns its general's id.
		assertEquals(101, mEvent.generalPlunder(target, city(2, 50, 50)));
		assertTrue(target.mUnitList.isEmpty());
	}

	@Test
	public void teroPlunderLeavesTheWallToTheCaller() {
		City source = city(2, 50, 50);
		assertTrue(mEvent.teroPlunder(city(1, 0, 0), source) > 0);
		City target = city(1, 100, 0);
		assertTrue(mEvent.teroPlunder(target, source) < 0);
		// The call leaves mCityHP at 100; lowering the wall is left to the caller.
		assertEquals(100, target.mCityHP);
	}

	@Test
	public void withoutASourceCityNothingHappens() {
		City target = city(1, 0, 0);
		// With a null source city, each method returns 0 and the target keeps its food.
		assertEquals(0, mEvent.foodPlunder(target, null));
		assertEquals(0, mEvent.techPlunder(target, null));
		assertEquals(0, mEvent.teroPlunder(target, null));
		assertEquals(500, target.mStockFood);
	}
}
