/*
 * Computes one city's per-turn yields and applies them to the city and its country.
 * firstSimulation fills the raw fields of this object and the City's deltaStatus in a fixed order
 * (tax, territory, facilities, work, units), then scales the raw values through CityOffset and
 * picks the items to sell. execSimulation scales them again and feeds food, research, culture,
 * construction, gold and status deltas through the DaoFactory methods. It logs each result on the
 * shared CitySimulationQue, then grants materials, completes freight and runs weapon production.
 * The raw fields persist between calls, so facility totals survive when facilitySimulation skips
 * its recount.
 */
package com.hw.data.country;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.que.CitySimulationQue;
import com.hw.data.que.CitySimulationQueData;
import com.hw.data.que.UnitSimulationQue;
import com.hw.data.unit.TacticsUnit;
import com.hw.gameData.dao.BelongingsDao;
import com.hw.gameData.dao.BuildingDao;
import com.hw.gameData.dao.TechnologyDao;
import com.hw.gameData.dto.Belongings;
import com.hw.gameData.dto.Building;
import com.hw.gameData.dto.MapResource;
import com.hw.gameData.format.Institution;
import com.hw.logic.simulation.CityOffset;
import com.brideza.util.ArrayList;

import java.util.Map;

public class SimulationCity
{
	/**
	 * City whose deltaStatus this object writes and whose DaoFactory applies the results; set once
	 * in the constructor.
	 */
	private City mCity;

	/**
	 * Raw values before CityOffset scaling; changeOffsetSimulation multiplies each into the
	 * matching deltaStatus field, so these must be filled first.
	 */
	private int citizenToBeaker; //市民→研究力
	private int domainToFood; //領土→食料
	private int domainToHummer;//領土→建設力
	private int domainToGold;
	private int facilityFood; //施設による食料
	private int facilityBeaker; //施設による研究力
	private int facilityHummer; //施設による建設力
	private int facilityGold; //施設による金
	private int facilityMilitary; //施設による軍事力
	private int facilityDefense;
	private int facilitySalesCount;
	private int facilityProdCount;
	private int workFood;
	private int workBeaker;
	private int workHummer;
	private int workMilitary;
	private int workDefense;
	private int workSalesCount;
	private int workProdCount;

	public SimulationCity(City pCity)
	{
		mCity = pCity;
	}

	public void firstSimulation()
	{
		//市民による研究力
		citizenToBeaker = mCity.mCitizen;

		//市民による飢餓計算
		mCity.deltaStatus.consumeFood = -2 * mCity.mCitizen;
		// Each citizen consumes 2 food and adds 1 to the sales count, e.g. 6 citizens give
		// consumeFood -12 and citizenSalesCount 6.
		mCity.deltaStatus.citizenSalesCount = mCity.mCitizen;

		taxSimulation();
		domainSimulation();
		facilitySimulation();
		workSimulation();
		unitSimulation();

		// Offsets are applied only after every raw value is filled, and selling comes last so the
		// scaled sales counts are already in deltaStatus when getSalesCount is read.
		changeOffsetSimulation();
		salesSimulation();
	}

	//補正値シミュレーション
	public void changeOffsetSimulation()
	{
		// The multipliers depend on city type, policy and the economy from the DaoFactory, so they
		// are recomputed on every call instead of cached.
		CityOffset offset = new CityOffset();
		offset.setOffset(mCity.mCityType, mCity.mCityPolicy,
				mCity.DaoFactory().getEconomy());

		// Each cast truncates toward zero, e.g. 7 * 1.5 = 10.5 stores 10.
		mCity.deltaStatus.citizenBeaker = (int)(citizenToBeaker * offset.beakerOffset);
		mCity.deltaStatus.domainFood = (int)(domainToFood * offset.foodOffset);
		mCity.deltaStatus.domainHummer = (int)(domainToHummer * offset.hummerOffset);
		mCity.deltaStatus.domainGold = (int)(domainToGold * offset.goldOffset);
		mCity.deltaStatus.facilityFood = (int)(facilityFood * offset.foodOffset);
		mCity.deltaStatus.facilityBeaker = (int)(facilityBeaker * offset.beakerOffset);
		mCity.deltaStatus.facilityHummer = (int)(facilityHummer * offset.hummerOffset);
		mCity.deltaStatus.facilityGold = (int)(facilityGold * offset.goldOffset);
		// Military and defense share militaryOffset, sales counts scale with goldOffset and
		// production counts with hummerOffset.
		mCity.deltaStatus.facilityMilitary = (int)(facilityMilitary* offset.militaryOffset);
		mCity.deltaStatus.facilityDefense = (int)(facilityDefense* offset.militaryOffset);
		mCity.deltaStatus.facilitySalesCount = (int)(facilitySalesCount* offset.goldOffset);
		mCity.deltaStatus.facilityProdCount = (int)(facilityProdCount* offset.hummerOffset);
		mCity.deltaStatus.workFood = (int)(workFood* offset.foodOffset);
		mCity.deltaStatus.workBeaker = (int)(workBeaker * offset.beakerOffset);
		mCity.deltaStatus.workHummer = (int)(workHummer * offset.hummerOffset);
		mCity.deltaStatus.workMilitary = (int)(workMilitary * offset.militaryOffset);
		// Defense from work is stored as workRepair, which execSimulation passes to addCityHP.
		mCity.deltaStatus.workRepair = (int)(workDefense* offset.militaryOffset);
		mCity.deltaStatus.workSalesCount = (int)(workSalesCount* offset.goldOffset);
		mCity.deltaStatus.workProdCount = (int)(workProdCount* offset.hummerOffset);
	}

	//領土シミュレーション
	public void domainSimulation()
	{
		// Totals are reset before summing, so repeated calls never double count.
		domainToFood = 0;
		domainToHummer = 0;
		domainToGold = 0;
		mCity.deltaStatus.domainHappiness = 0;
		mCity.deltaStatus.domainProdCount = 0;
		for(MapResource rsrc : mCity.getMapResource())
		{
			domainToFood += rsrc.mFood;
			domainToHummer += rsrc.mHummer;
			domainToGold += rsrc.mGold;
			mCity.deltaStatus.domainHappiness += rsrc.mHappiness;
			// Counts resources that carry any item, not items, e.g. three tiles holding 2, 0 and 1
			// items give 2.
			if(rsrc.mItemList.size() > 0){
				mCity.deltaStatus.domainProdCount ++;
			}
		}
	}

	//施設シミュレーション
	public void facilitySimulation()
	{
		// Skips the recount while the stored check equals the current one, leaving the facility
		// fields and deltaStatus facility totals from the last run unchanged.
		if(mCity.facilityRegCheck == mCity.currentFacilityRegCheck){
			return;
		}

		facilityFood = 0;
		facilityBeaker = 0;
		facilityHummer = 0;
		facilityGold = 0;
		mCity.deltaStatus.facilityCulture = 0;
		mCity.deltaStatus.facilityHappiness = 0;
		mCity.deltaStatus.facilitySecurity = 0;
		mCity.deltaStatus.facilityFloodControl = 0;
		facilityMilitary = 0;
		mCity.deltaStatus.facilityCounterIntel = 0;
		facilityDefense = 0;
		facilitySalesCount = 0;
		facilityProdCount = 0;
		mCity.deltaStatus.facilityCost = 0;
		mCity.deltaStatus.prodLevel = 0;
		// General level starts at 1, not 0, before the per-building increments.
		mCity.deltaStatus.generalLevel = 1;
		mCity.deltaStatus.facility103 = 0;
		mCity.deltaStatus.facility105 = 0;
		mCity.deltaStatus.facility202 = 0;
		mCity.deltaStatus.facility301 = 0;
		mCity.deltaStatus.facility302 = 0;
		mCity.deltaStatus.facility304 = 0;
		mCity.deltaStatus.facility306 = 0;
		mCity.deltaStatus.facility903 = 0;
		mCity.deltaStatus.facility1516 = 0;
		mCity.deltaStatus.facility1501 = 0;
		mCity.deltaStatus.facility1502 = 0;
		mCity.deltaStatus.facility1504 = 0;
		mCity.deltaStatus.facility1505 = 0;
		mCity.deltaStatus.facility1506 = 0;
		mCity.deltaStatus.facility1507 = 0;
		mCity.deltaStatus.facility1508 = 0;
		mCity.deltaStatus.facility1511 = 0;
		mCity.deltaStatus.facility1512 = 0;
		mCity.deltaStatus.facility1513 = 0;
		mCity.deltaStatus.facility1514 = 0;
		mCity.deltaStatus.facility1515 = 0;

		for(Institution inst : mCity.mFacility)
		{
			Building buildData = BuildingDao.getInstance().getBuilding(inst.mBuildID);
			// Every per-level table is indexed by level - 1, so level 1 reads index 0; a level
			// below 1 or above the table length throws.
			mCity.deltaStatus.facilityCost += buildData.mBuildingCost[inst.getLevel() - 1];
			facilityFood += buildData.mFoodPoint[inst.getLevel() - 1]; //施設による食料
			facilityBeaker += buildData.mBeakerPoint[inst.getLevel() - 1];
			facilityHummer += buildData.mHammerPoint[inst.getLevel() - 1];
			facilityGold += buildData.mGoldPoint[inst.getLevel() - 1]; //施設による金
			mCity.deltaStatus.facilityCulture += buildData.mCulturePoint[inst.getLevel() - 1];
			mCity.deltaStatus.facilityHappiness += buildData.mHappinessPoint[inst.getLevel() - 1];
			mCity.deltaStatus.facilitySecurity += buildData.mSecurityPoint[inst.getLevel() - 1];
			mCity.deltaStatus.facilityFloodControl += buildData.mFloodControlPoint[inst.getLevel() - 1];
			facilityMilitary += buildData.mMilitaryPoint[inst.getLevel() - 1]; //施設による軍事力
			mCity.deltaStatus.facilityCounterIntel += buildData.mCounterintelligencePoint[inst.getLevel() - 1];
			facilityDefense += buildData.mDefensePoint[inst.getLevel() - 1];
			facilitySalesCount += buildData.mItemSalesPoint[inst.getLevel() - 1];
			mCity.deltaStatus.prodLevel += buildData.mItemProductionLevel[inst.getLevel() - 1];
			// E.g. three buildings in 601–699 give level 4; nine or more stay at the cap of 8.
			if((inst.mBuildID > 600) && (inst.mBuildID < 700)){
				//601～699の施設ごとに将軍レベル+1（上限8）
				mCity.deltaStatus.generalLevel = Math.min(mCity.deltaStatus.generalLevel + 1, 8);
			}

			//個別に管理する施設の生産数、それ以外は合算
			switch(inst.mBuildID){
			case 103:
				// Listed IDs are assigned rather than added, so a later instance with the same ID
				// replaces an earlier one.
				mCity.deltaStatus.facility103 = buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			case 105:
				mCity.deltaStatus.facility105 = buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			case 202:
				mCity.deltaStatus.facility202 = buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			case 301:
				mCity.deltaStatus.facility301 = buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			case 302:
				mCity.deltaStatus.facility302 = buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			case 304:
				mCity.deltaStatus.facility304 = buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			case 306:
				mCity.deltaStatus.facility306 = buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			case 903:
				mCity.deltaStatus.facility903 = buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			case 1516:
				mCity.deltaStatus.facility1516 = buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			case 1501:
				mCity.deltaStatus.facility1501 = buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			case 1502:
				mCity.deltaStatus.facility1502 = buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			case 1504:
				mCity.deltaStatus.facility1504 = buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			case 1505:
				mCity.deltaStatus.facility1505 = buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			case 1506:
				mCity.deltaStatus.facility1506 = buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			case 1507:
				mCity.deltaStatus.facility1507 = buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			case 1508:
				mCity.deltaStatus.facility1508 = buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			case 1511:
				mCity.deltaStatus.facility1511 = buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			case 1512:
				mCity.deltaStatus.facility1512 = buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			case 1513:
				mCity.deltaStatus.facility1513 = buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			case 1514:
				mCity.deltaStatus.facility1514 = buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			case 1515:
				mCity.deltaStatus.facility1515 = buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			default: //その他の施設
				facilityProdCount += buildData.mItemProductionCount[inst.getLevel() - 1];
				break;
			}
		}
		// Records the check value so later calls skip the recount until currentFacilityRegCheck
		// changes.
		mCity.facilityRegCheck = mCity.currentFacilityRegCheck;
	}

	//市民労働シミュレーション
	public void workSimulation()
	{
		// Fixed yield per staff member, e.g. 4 farming staff give workFood 12; military staff
		// count toward both military and defense.
		workFood = (int)(mCity.mFarmingStaff * 3.0F);
		workBeaker = (int)(mCity.mTechStaff * 2.0F);
		workHummer = (int)(mCity.mBuildStaff * 2.0F);
		mCity.deltaStatus.workHappiness = (int)(mCity.mWelfareStaff * 2.0F);
		workMilitary = (int)(mCity.mMilitaryStaff * 3.0F);
		workDefense = (int)(mCity.mMilitaryStaff * 3.0F);
		mCity.deltaStatus.workCounterIntel = (int)(mCity.mCounterintelligenceStaff * 2.0F);
		workSalesCount = (int)(mCity.mItemSalesStaff);
		workProdCount = (int)(mCity.mItemProductionStaff * 3);
		// Citizens minus waiting workers, e.g. 10 − 3 = 7; execSimulation passes this to payment.
		mCity.deltaStatus.workCost = mCity.mCitizen - mCity.mWaitWorker;
		mCity.deltaStatus.workSecurity = mCity.mSecurityStaff;
		mCity.deltaStatus.workFloodControl = mCity.mFloodControlStaff;
		mCity.deltaStatus.workCounterIntel = mCity.mCounterintelligenceStaff;

		// When happiness is negative the work outputs are zeroed, but workHappiness and workCost
		// keep their values.
		if(mCity.mHappiness < 0){
			//暴動発生
			workFood = 0;
			workBeaker = 0;
			workHummer = 0;
			workMilitary = 0;
			workDefense = 0;
			mCity.deltaStatus.workCounterIntel = 0;
			workSalesCount = 0;
			workProdCount = 0;
			mCity.deltaStatus.workSecurity = 0;
			mCity.deltaStatus.workFloodControl = 0;
			mCity.deltaStatus.workCounterIntel = 0;
		}
		// Scales immediately so deltaStatus reflects new staffing even when called alone;
		// firstSimulation scales again afterwards.
		changeOffsetSimulation();
	}

	public void unitSimulation()
	{
		mCity.deltaStatus.unitCost = 0;
		for(TacticsUnit unit : mCity.mUnitList){
			// Sums each unit's general cost; execSimulation subtracts the total from gold.
			mCity.deltaStatus.unitCost += unit.mUnitGeneral.mCost;
		}
	}

	//税シミュレーション
	public void taxSimulation()
	{
		// E.g. 10 citizens at tax 0.5 give taxGold 5 and taxHappiness -10, both truncated.
		mCity.deltaStatus.taxGold = (int)(mCity.mCitizen * mCity.mTax);		//市民1人につきtax金
		mCity.deltaStatus.taxHappiness = (int)(mCity.mCitizen * -2 * mCity.mTax);//市民1人につきtax幸福
	}

	//売買シミュレーション
	public void salesSimulation()
	{
		// Cleared first so the selection and totals reflect only this run.
		mCity.deltaStatus.salesItem.clear();
		mCity.deltaStatus.itemSalesGold = 0;
		mCity.deltaStatus.itemSalesHappiness = 0;
		int maxItemCount = mCity.mCityItem.size();
		if(maxItemCount > 0){
			// Expands the stock map into one entry per unit, e.g. {5:2, 8:1} becomes [5, 5, 8], so
			// items with more stock are likelier to be drawn.
			ArrayList<Integer> newItemList = new ArrayList<Integer>();
			for(Map.Entry<Integer, Integer> itemEntity : mCity.mCityItem.entrySet()){
				for(int i = 0; i < itemEntity.getValue(); i++){
					newItemList.add(itemEntity.getKey());
				}
			}

			// Draws getSalesCount times; a draw returning null adds nothing, so the selection can
			// be shorter than the sales count.
			for(int i = 0; i < mCity.deltaStatus.getSalesCount(); i++){
				Integer itemID = newItemList.getRandDelet(); //在庫リストからランダムに取り出す
				if(itemID != null){
					mCity.deltaStatus.salesItem.add(itemID);
					mCity.deltaStatus.itemSalesGold += BelongingsDao.getInstance()
						.getBelongings(itemID).mPrice;
					mCity.deltaStatus.itemSalesHappiness += BelongingsDao.getInstance()
						.getBelongings(itemID).mHappy;
				}
			}
		}
	}

	public void execSimulation()
	{
		// Re-scales from the raw fields so the deltas applied below use current offsets.
		changeOffsetSimulation();

		Country country = GameActivityData.getInstance().getCountry(mCity.mCountryID);

		int foodPoint = mCity.deltaStatus.getFood();
		// The second argument is the result category (1 food, 2 research, 3 construction, 4
		// culture, 5 gold); quantity always carries the point total.
		CitySimulationQueData foodQueData = new CitySimulationQueData(mCity.mCityID, 1);
		foodQueData.quantity = foodPoint;
		// The returned change in citizens selects the message; zero leaves the text unset, but the
		// entry is still queued.
		int deltaCitizen = mCity.DaoFactory().addFood(foodPoint);
		if(deltaCitizen > 0){
			foodQueData.text = mCity.mCityName + "で市民が増えました";
		}else if(deltaCitizen < 0){
			foodQueData.text = mCity.mCityName + "で市民が減りました";
		}
		CitySimulationQue.getInstance().mSimulationQue.add(foodQueData);

		int beakerPoint = mCity.deltaStatus.getBeaker();
		CitySimulationQueData techQueData = new CitySimulationQueData(mCity.mCityID, 2);
		techQueData.quantity = beakerPoint;

		// Research goes to the country, not the city; a positive return is the ID of the
		// technology gained and sets the message.
		int techID = country.DaoFactory().addBeaker(beakerPoint);
		if(techID > 0){
			techQueData.text = country.mName + "で"
					+ TechnologyDao.getInstance().getTechnology(techID).mName + "を取得しました";
		}
		CitySimulationQue.getInstance().mSimulationQue.add(techQueData);

		int culturePoint = mCity.deltaStatus.getCulture();
		CitySimulationQueData civQueData = new CitySimulationQueData(mCity.mCityID, 4);
		civQueData.quantity = culturePoint;

		// A positive return means the territory grew this turn.
		int domain = mCity.DaoFactory().addCulture(culturePoint);
		if(domain > 0){
			civQueData.text = mCity.mCityName + "で領土が拡大しました";
		}
		CitySimulationQue.getInstance().mSimulationQue.add(civQueData);

		int hummerPoint = mCity.deltaStatus.getHummer();
		CitySimulationQueData hummerQueData = new CitySimulationQueData(mCity.mCityID, 3);
		hummerQueData.quantity = hummerPoint;
		// A non-null return is the facility finished this turn; level 1 is logged as newly built,
		// higher levels as expanded.
		Institution inst = mCity.DaoFactory().addHummer(hummerPoint);
		if(inst != null){
			if(inst.getLevel() == 1){
				hummerQueData.text = mCity.mCityName + "で"
						+ BuildingDao.getInstance().getBuilding(inst.mBuildID).mName
						+ "（" + inst.getLevel() + "）を建築しました";
			}else if(inst.getLevel() > 1){
				hummerQueData.text = mCity.mCityName + "で"
						+ BuildingDao.getInstance().getBuilding(inst.mBuildID).mName
						+ "（" + inst.getLevel() + "）を増築しました";
			}
		}
		CitySimulationQue.getInstance().mSimulationQue.add(hummerQueData);

		mCity.DaoFactory().addHappiness(mCity.deltaStatus.getHappiness());
		mCity.DaoFactory().addSecurity(mCity.deltaStatus.getSecurity());
		mCity.DaoFactory().addFloodControl(mCity.deltaStatus.getFloodControl());
		mCity.DaoFactory().addCounterintelligence(mCity.deltaStatus.getCounterIntel());
		mCity.DaoFactory().addCityHP(mCity.deltaStatus.workRepair);

		// Sale gold is rebuilt here from items that are still in stock, so the amount applied may
		// differ from the estimate in salesSimulation.
		mCity.mSalesItem.clear();
		mCity.deltaStatus.itemSalesGold = 0;
		int itemHappy = 0;
		for(Integer itemID : mCity.deltaStatus.salesItem)
		{
			if(mCity.mCityItem.containsKey(itemID)){
				// Each sale removes one unit from stock and records one sale through addSalesItem.
				int temp = mCity.mCityItem.get(itemID) - 1;
				mCity.mCityItem.put(itemID, temp);
				mCity.DaoFactory().addSalesItem(itemID, 1);
				Belongings goods = BelongingsDao.getInstance().getBelongings(itemID);

				mCity.deltaStatus.itemSalesGold += goods.mPrice;
				itemHappy += goods.mHappy;
			}
		}
		// Happiness from sales is applied separately from the earlier getHappiness delta.
		mCity.DaoFactory().addHappiness(itemHappy);

		int goldPoint = mCity.deltaStatus.getGold();
		CitySimulationQueData goldQueData = new CitySimulationQueData(mCity.mCityID, 5);
		goldQueData.quantity = goldPoint;
		// Net gold, e.g. domain 3 + facility 4 + tax 5 + sales 6 − facility cost 7 − unit cost 2 =
		// 9; labor cost is paid separately through payment.
		int gold = mCity.deltaStatus.domainGold + mCity.deltaStatus.facilityGold
				+ mCity.deltaStatus.taxGold + mCity.deltaStatus.itemSalesGold
				- mCity.deltaStatus.facilityCost - mCity.deltaStatus.unitCost;
		mCity.DaoFactory().addGold(gold);
		mCity.DaoFactory().payment(mCity.deltaStatus.workCost);
		CitySimulationQue.getInstance().mSimulationQue.add(goldQueData);

		//領土資源ごとに素材を1つ取得
		for(MapResource resource : mCity.getMapResource()){
			// Every territory resource holding items yields one random item, if its ID is
			// positive.
			if(!resource.mItemList.isEmpty()){
				Integer itemID = resource.mItemList.getRandObject();
				if(itemID > 0){
					mCity.DaoFactory().addMaterial(itemID, 1);
				}
			}
		}

		//施設・労働の生産数だけランダムな領土資源から素材を取得
		int workProdCount = mCity.deltaStatus.facilityProdCount + mCity.deltaStatus.workProdCount;
		for(int i = 0; i < workProdCount; ++i){
			// Without any resources there is nothing to draw from, so the extra draws stop.
			if(mCity.getMapResource().isEmpty()){
				break;
			}
			MapResource resource = mCity.getMapResource().getRandObject();
			if(!resource.mItemList.isEmpty()){
				Integer itemID = resource.mItemList.getRandObject();
				if(itemID > 0){
					mCity.DaoFactory().addMaterial(itemID, 1);
				}
			}
		}

		//輸送ユニットが輸送を完了させる
		for(TacticsUnit unit : mCity.mUnitList){
			if(unit.getOperation() == 3){
				// Units with freight gain 5 experience even when the freight term is not positive
				// and the freight is not executed.
				if(unit.mFreightData != null){
					if(unit.mFreightData.mTerm > 0){
						UnitSimulationQue.getInstance().freightExec(unit.mFreightData);
					}
					unit.addEXPPoint(5);
				}
			}
		}

		//兵器生産
		mCity.addWeponProd();
	}
}
