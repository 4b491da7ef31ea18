/*
 * Accumulates one city's per-turn resource figures in public fields that outside code fills in,
 * with each figure split by source (domain, facility, work, citizen, tax, item sales). The get
 * methods add those parts into totals. Gold subtracts the three cost fields, and production count
 * adds a bonus summed from the numbered facility counters. reset() zeroes a subset of the parts so
 * the object can be refilled. Tax, item-sales, unit and most work figures, the numbered counters,
 * the lists and both levels carry over.
 */
package com.hw.data.country;

import com.brideza.util.ArrayList;

/**
 * 都市状態保管用クラス
 */
public class TurnCityStatus {
	/**
	 * Raw production value; getProdLevel turns it into a tier from 1 to 6 rather than returning it
	 * directly.
	 */
	public int prodLevel;
	public int generalLevel;
	/*
	 * ドメインの資源information
	 * インフラ設備の資源information
	 * 市民の資源information
	 */
	public int domainFood = 0;
	public int facilityFood = 0;
	public int workFood = 0;
	/**
	 * Added, not subtracted, in getFood, so consumption lowers the food total only when stored as
	 * a negative number.
	 */
	public int consumeFood = 0;

	public int citizenBeaker = 0;
	public int facilityBeaker = 0;
	public int workBeaker = 0;

	public int domainGold = 0;
	public int facilityGold = 0;
	public int taxGold = 0;
	public int itemSalesGold = 0;
	public int facilityCost = 0;
	public int workCost = 0;
	public int unitCost = 0;

	public int domainHummer = 0;
	public int facilityHummer = 0;
	public int workHummer = 0;

	public int domainHappiness = 0;
	public int facilityHappiness = 0;
	public int workHappiness = 0;
	public int taxHappiness = 0;
	public int itemSalesHappiness = 0;

	public int facilityCulture = 0;

	public int facilitySecurity = 0;
	public int workSecurity = 0;

	public int facilityFloodControl = 0;
	public int workFloodControl = 0;

	public int facilityMilitary = 0;
	public int workMilitary = 0;

	public int facilityCounterIntel = 0;
	public int workCounterIntel = 0;

	public int facilityDefense = 0;

	public int workRepair = 0;

	public int facilitySalesCount = 0;
	public int workSalesCount = 0;
	public int citizenSalesCount = 0;
	/**
	 * Neither this list nor serchResourceMapPointList is cleared by reset, so their entries
	 * persist when the object is refilled.
	 */
	public ArrayList<Integer> salesItem = new ArrayList<Integer>();
	public int facilityProdCount = 0;
	public int workProdCount = 0;
	public int domainProdCount = 0;
	/**
	 * Each numbered counter feeds getDomainBonusFacilityProdCount and counts only when positive;
	 * reset touches none of them.
	 */
	public int facility1501 = 0;
	public int facility1502 = 0;
	public int facility1504 = 0;
	public int facility1505 = 0;
	public int facility1506 = 0;
	public int facility1507 = 0;
	public int facility1508 = 0;
	public int facility1511 = 0;
	public int facility1512 = 0;
	public int facility1513 = 0;
	public int facility1514 = 0;
	public int facility1515 = 0;
	
	public int facility103 = 0;
	public int facility105 = 0;
	public int facility202 = 0;
	public int facility301 = 0;
	public int facility302 = 0;
	public int facility304 = 0;
	public int facility306 = 0;
	public int facility903 = 0;
	public int facility1516 = 0;

	public ArrayList<Integer> serchResourceMapPointList = new ArrayList<Integer>();

	/**
	 * ドメイン・施設由来の値のみをリセットする
	 */
	public void reset() {
		// Besides the domain and facility parts, this also zeroes workFood, workBeaker,
		// consumeFood and citizenBeaker. taxGold, itemSalesGold, unitCost, tax and item-sales
		// happiness, every other work field, citizenSalesCount and domainProdCount keep their
		// values.
		domainFood = 0;
		facilityFood = 0;
		workFood = 0;
		consumeFood = 0;
		citizenBeaker = 0;
		facilityBeaker = 0;
		workBeaker = 0;
		domainGold = 0;
		facilityGold = 0;
		facilityCost = 0;
		domainHummer = 0;
		facilityHummer = 0;
		domainHappiness = 0;
		facilityHappiness = 0;
		facilityCulture = 0;
		facilitySecurity = 0;
		facilityFloodControl = 0;
		facilityMilitary = 0;
		facilityCounterIntel = 0;
		facilityDefense = 0;
		facilitySalesCount = 0;
		facilityProdCount = 0;
	}

	public int getFood() {
		return domainFood + facilityFood + workFood + consumeFood;
	}

	public int getBeaker() {
		return citizenBeaker + facilityBeaker + workBeaker;
	}

	public int getHummer() {
		return domainHummer + facilityHummer + workHummer;
	}

	public int getGold() {
		// Four income parts minus three cost parts; e.g. domain 5, facility 3, tax 4 and sales 2
		// with costs 1, 2 and 3 gives 14 - 6 = 8.
		return domainGold + facilityGold + taxGold + itemSalesGold - facilityCost - workCost - unitCost;
	}

	public int getCulture() {
		return facilityCulture;
	}

	public int getHappiness() {
		return domainHappiness + facilityHappiness + workHappiness + itemSalesHappiness + taxHappiness;
	}

	public int getSecurity() {
		return facilitySecurity + workSecurity;
	}

	public int getFloodControl() {
		return facilityFloodControl + workFloodControl;
	}

	public int getMilitary() {
		return facilityMilitary + workMilitary;
	}

	public int getCounterIntel() {
		return facilityCounterIntel + workCounterIntel;
	}

	public int getDefense() {
		return facilityDefense;
	}
	/**
	 * 都市の売却数
	 * @return 施設、仕事、市民の売却数の合算
	 */
	public int getSalesCount() {
		return facilitySalesCount + workSalesCount + citizenSalesCount;
	}

	public int getProdCount() {
		// Includes the numbered-facility bonus, so changing those counters moves this total even
		// when the three count fields are zero.
		return facilityProdCount + workProdCount + domainProdCount + getDomainBonusFacilityProdCount();
	}

	public int getDomainBonusFacilityProdCount() {
		// Negative counters are skipped rather than subtracted; e.g. facility103 = 2, facility1501
		// = -1 and all others 0 give 2, not 1.
		int getDomainBonusFacilityProdCount = 0;
		if (facility103>0) getDomainBonusFacilityProdCount += facility103;
		if (facility105 >0 ) getDomainBonusFacilityProdCount += facility105;
		if (facility202 >0 ) getDomainBonusFacilityProdCount += facility202;
		if (facility301 >0 ) getDomainBonusFacilityProdCount += facility301;
		if (facility302 >0 ) getDomainBonusFacilityProdCount += facility302;
		if (facility304 >0 ) getDomainBonusFacilityProdCount += facility304;
		if (facility306 >0 ) getDomainBonusFacilityProdCount += facility306;
		if (facility903 >0 ) getDomainBonusFacilityProdCount += facility903;
		if (facility1516 >0 ) getDomainBonusFacilityProdCount += facility1516;
		if (facility1501 >0 ) getDomainBonusFacilityProdCount += facility1501;
		if (facility1502 >0 ) getDomainBonusFacilityProdCount += facility1502;
		if (facility1504 >0 ) getDomainBonusFacilityProdCount += facility1504;
		if (facility1505 >0 ) getDomainBonusFacilityProdCount += facility1505;
		if (facility1506 >0 ) getDomainBonusFacilityProdCount += facility1506;
		if (facility1507 >0 ) getDomainBonusFacilityProdCount += facility1507;
		if (facility1508 >0 ) getDomainBonusFacilityProdCount += facility1508;
		if (facility1511 >0 ) getDomainBonusFacilityProdCount += facility1511;
		if (facility1512 >0 ) getDomainBonusFacilityProdCount += facility1512;
		if (facility1513 >0 ) getDomainBonusFacilityProdCount += facility1513;
		if (facility1514 >0 ) getDomainBonusFacilityProdCount += facility1514;
		if (facility1515 >0 ) getDomainBonusFacilityProdCount += facility1515;

		return getDomainBonusFacilityProdCount;
	}

	public int getProdLevel() {
		// Ranges are half-open and checked upward: below 3 (including negatives) gives 1, 3 to 5
		// gives 2, 6 to 7 gives 3, 8 to 9 gives 4, 10 to 12 gives 5, and 13 or more gives 6; e.g.
		// 7 gives 3.
		if (prodLevel >= 3 && prodLevel < 6) {
			return 2;
		} else if (prodLevel >= 6 && prodLevel < 8) {
			return 3;
		} else if (prodLevel >= 8 && prodLevel < 10) {
			return 4;
		} else if (prodLevel >= 10 && prodLevel < 13) {
			return 5;
		} else if (prodLevel >= 13) {
			return 6;
		}
		return 1;
	}

	public int getGeneralLevel() {
		// Unlike getProdLevel, returned raw with no tiering.
		return generalLevel;
	}
}
