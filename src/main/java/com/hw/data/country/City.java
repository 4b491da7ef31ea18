/*
 * Keeps one city's state in a turn-based map game and the logic that reads and changes it:
 * territory, population, stockpiles, facilities, garrison units, weapon stock and damage from
 * attacks. The four-argument constructor claims the home tile and any free orthogonal neighbours
 * in the shared GameActivityData domain grid, then seeds starting stocks through a lazily built
 * CityDAO. getMapResource rebuilds the city's resource list from its territory, its country's
 * technologies and its facilities, and caches it until the domain size, tech count or facility
 * checksum changes. inDomainMapResource and buildCheck read that cached list, so
 * getNewBuildingList reflects the last rebuild. Weapon production runs through setMilitaryWepon
 * followed by one addWeponProd call per step, while damageCalc, getDefence and putAttackCount
 * track attacks on the city and keep a rolling ten-turn attack tally.
 */
package com.hw.data.country;

import com.hw.constant.CityType;
import com.hw.constant.map.MapCellType;
import com.hw.constant.map.ResourceCellType;
import com.hw.constant.system.MathCell;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.map.DomainCell;
import com.hw.data.unit.TacticsUnit;
import com.hw.gameData.dao.BuildingDao;
import com.hw.gameData.dao.MapResourceDao;
import com.hw.gameData.dao.MilitaryWeponDao;
import com.hw.gameData.dao.TechnologyDao;
import com.hw.gameData.dto.Building;
import com.hw.gameData.dto.MapResource;
import com.hw.gameData.dto.MilitaryWepon;
import com.hw.gameData.format.Institution;
import com.hw.gameData.system.GameSystemData;
import com.hw.logic.astar.AStarLogic;
import com.brideza.util.ArrayList;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.HashMap;
import java.util.Map;

public class City {
	// -------------------------------------------------------------------------
	// --共通情報
	public int mCityID;
	public int mCountryID;
	public String mCityName;
	/**
	 * Hit points start at 100 and are lowered only by damageCalc in this class; nothing here
	 * clamps them, so they can go below zero.
	 */
	public int mCityHP=100;
	public CityType mCityType ;
	public int mCityPolicy;
	
	// -------------------------------------------------------------------------
	// --データ情報
	public float   mTax;
	/**
	 * Counts the home tile plus each neighbour the constructor claims, so right after construction
	 * it equals mDomainList.size() (between 1 and 5).
	 */
	public int mStartDomainSize = 1;
	// 都市領土
	public ArrayList<Integer> mDomainList = new ArrayList<Integer>();
	// 領土内資源情報
	public ArrayList<MapResource> mMapResourceList = new ArrayList<MapResource>();
	
	/**
	 * Created on first use by DaoFactory and then reused, so each City owns at most one CityDAO,
	 * bound to this instance.
	 */
	private CityDAO cityDAO = null;
	/**
	 * getMapResource clears and refills serchResourceMapPointList inside this object whenever its
	 * cache is rebuilt.
	 */
	public TurnCityStatus deltaStatus = new TurnCityStatus();
	
	/* シミュレーション用データ */
	public SimulationCity simulationCity;
	
	// -------------------------------------------------------------------------
	// --コンストラクタ
	public City()
	{
		// Builds an empty city with no tile, country or domain; only the simulation copy is
		// created, so every other field keeps its Java default or field initialiser.
		simulationCity = new SimulationCity(this);
	}
	/**
	 * コンストラクタ<br>
	 * 都市を設置して初期処理を行う<br>
	 */
	public City(int TileNo,int CountryID, CityType Type,String CityName)
	{
		// 都市情報設定
		mCityID = TileNo;
		// The tile index doubles as the city ID, so later code can treat mCityID as a map position
		// (drawing, A* start point, radius search).
		mCountryID = CountryID;
		mCityType = Type;
		mCityName = CityName;
			
		// 人口設定
		mCitizen = 1;
		// A new city starts with one citizen who is idle, and happiness is ten per citizen, here
		// 10.
		mWaitWorker = 1;
		mHappiness = 10 * mCitizen;
		// 領地の初期設定
		mDomainList.add(TileNo);
		// If the tile already belongs to a country, its current owner city loses the tile from its
		// own domain list before this city takes it over.
		if(GameActivityData.getInstance().mDomainCells.get(TileNo).mCountryID != -1)
		{
			int tCityID = GameActivityData.getInstance().mDomainCells.get(TileNo).mCityID;
			City tCity = GameActivityData.getInstance().getCity(tCityID);
			// Every entry equal to TileNo is removed from the previous owner's list; the loop
			// checks the whole list rather than stopping at the first match.
			for(int i=0; i<tCity.mDomainList.size(); i++) {
				if (tCity.mDomainList.get(i).intValue() == TileNo)
					tCity.mDomainList.remove(i);
			}
		}
		// The home tile is always claimed, whatever its previous owner, and the updated cell is
		// written back into the shared grid.
		DomainCell tDomain = GameActivityData.getInstance().mDomainCells.get(TileNo);
		tDomain.mCountryID = CountryID;
		tDomain.mCityID = mCityID;
		GameActivityData.getInstance().mDomainCells.set(TileNo, tDomain);
		// Each of the four orthogonal neighbours is claimed only if it is inside the map and still
		// unowned (mCountryID == -1). For example, a city on the top row skips the upper cell, and
		// a neighbour owned by another city is left alone.
		int cellWidthCount=  GameSystemData.getInstance().MAP_WIDTH;
		Point tCell = MathCell.indexToCell(TileNo);
		// 上
		if(tCell.y > 0 && GameActivityData.getInstance().mDomainCells.get(TileNo-cellWidthCount).mCountryID == -1)
		{
			tDomain = GameActivityData.getInstance().mDomainCells.get(TileNo - cellWidthCount);
			tDomain.mCountryID = CountryID;
			tDomain.mCityID = mCityID;
			GameActivityData.getInstance().mDomainCells.set(TileNo-cellWidthCount, tDomain);
			mDomainList.add(TileNo-cellWidthCount);
			mStartDomainSize++;
		}
		// 右
		if(tCell.x < cellWidthCount - 1 && GameActivityData.getInstance().mDomainCells.get(TileNo+1).mCountryID == -1)
		{
			tDomain = GameActivityData.getInstance().mDomainCells.get(TileNo + 1);
			tDomain.mCountryID = CountryID;
			tDomain.mCityID = mCityID;
			GameActivityData.getInstance().mDomainCells.set(TileNo+1, tDomain);
			mDomainList.add(TileNo + 1);
			mStartDomainSize++;
		}
		// 下
		if (tCell.y < GameSystemData.getInstance().MAP_HIGHT - 1 && GameActivityData.getInstance().mDomainCells.get(TileNo + cellWidthCount).mCountryID == -1)
		{
			tDomain = GameActivityData.getInstance().mDomainCells.get(TileNo + cellWidthCount);
			tDomain.mCountryID = CountryID;
			tDomain.mCityID = mCityID;
			GameActivityData.getInstance().mDomainCells.set(TileNo + cellWidthCount, tDomain);
			mDomainList.add(TileNo + cellWidthCount);
			mStartDomainSize++;
		}
		// 左
		if (tCell.x > 0 && GameActivityData.getInstance().mDomainCells.get(TileNo - 1).mCountryID == -1)
		{
			tDomain = GameActivityData.getInstance().mDomainCells.get(TileNo -1);
			tDomain.mCountryID = CountryID;
			tDomain.mCityID = mCityID;
			GameActivityData.getInstance().mDomainCells.set(TileNo-1, tDomain);
			mDomainList.add(TileNo -1);
			mStartDomainSize++;
		}
		// Territory size is one per claimed tile, and all of it starts undeveloped. A city in a
		// map corner with both in-map neighbours free gets 3 tiles, so mMaxArea and mFreeArea are
		// both 3.
		mMaxArea = mDomainList.size()* 1;
		mFreeArea = mMaxArea;
		
		
		mStockFood = 5;
		mStockGold = 10;
		// mCitizen and mDomainList must already be set here, because the growth thresholds are
		// looked up from the current population and territory size.
		mNextFood = DaoFactory().getNextFood(mCitizen);
		mNextCulture = DaoFactory().getNextCulture(mDomainList.size());
		mSecurity =90;
		mFloodControl =90;
		// 諜報活動の初期値を設定する
		mCounterintelligence=50;
		// Every starting value, these two included, is assigned before the SimulationCity is
		// constructed below, so it receives a fully set-up city.
		mItemProduction = 1;
		mItemSales = 1;
		
		/* シミュレーションようシティ作成 */
		simulationCity = new SimulationCity(this);
		
	}
	
	/**
	 * データアクセスオブジェクト作成<br>
	 * @return	CityDAO
	 */
	public CityDAO DaoFactory()
	{
		// Lazy creation: the first call builds the CityDAO and later calls return the same
		// instance.
		if(cityDAO ==null)
			cityDAO = new CityDAO(this);
		return cityDAO;
	}
	// -------------------------------------------------------------------------
	// --資源地関連
	/**
	 * 資源地調査
	 *@return   boolean  常にfalse
	 */
	public boolean findMapResource(int CheckMapResourceID)
	{
		// Returns false for every argument; territory resources are checked through
		// inDomainMapResource instead.
		return false;
	}
	/**
	 * 資源地調査<br>
	 * @return boolean	true:所有 false:非所有
	 */
	public boolean inDomainMapResource(Integer pCheck_MapResourceID)
	{
		// Searches only the list built by the last getMapResource call, facility-produced entries
		// included. If getMapResource has not run since the territory or techs changed, the answer
		// reflects the older state.
		for(MapResource tMapResource: this.mMapResourceList)
		{
			if(tMapResource.mID == pCheck_MapResourceID.intValue())
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * These three values record the domain size, tech count and facility checksum that the current
	 * mMapResourceList was built from; getMapResource compares them to decide whether to rebuild.
	 */
	public int mapResourceRegCheck_TeckSize=0;
	public int mapResourceRegCheck_domainSize=0;
	public long  mapFacilityRegCheck = 0;

	/**
	 * 現在の領地内資源情報取得<br>
	 */
	public ArrayList<MapResource> getMapResource()
	{
		//--施設登録チェック
		Country tCountry = GameActivityData.getInstance().getCountry(mCountryID);

		// The cached list is returned untouched when nothing it depends on has changed.
		// currentFacilityRegCheck changes only through setCurrentFacilityRegCheck in this class,
		// so a facility change invalidates the cache only after that method has run.
		if(mapResourceRegCheck_domainSize != mDomainList.size() || mapResourceRegCheck_TeckSize != tCountry.mTechList.size() || mapFacilityRegCheck != this.currentFacilityRegCheck )
		{
			mMapResourceList.clear();
		} else 
		{
			return mMapResourceList;
		}
		
		// 領地内資源検索
		ArrayList<Integer> mResourceChipList = new ArrayList<Integer>();
		// First pass: every tile of the territory is inspected via its tactics-layer chip index.
		for (Integer pos : mDomainList)
		{
			//--利用可能資源チェックを兼ねる
			int ChipNo = GameActivityData.getInstance().mTacticsCells.get(pos).mChipIndex;
			// Every positive chip index is recorded, even when its resource is unusable for lack
			// of technology, because the facility pass below matches facilities against the chips
			// that are present, not against usable resources.
			if (ChipNo > 0 ) {
				mResourceChipList.add(ChipNo);
				//--資源取得
				MapResource mMapResource = ResourceCellType.getResource(ChipNo);
				// An unknown chip adds nothing, and resources 90, 92 and 93 follow a different
				// rule from all others.
				if(mMapResource == null) {
					//--該当資源なし
				} else if(mMapResource.mID == 90 || mMapResource.mID == 92 || mMapResource.mID == 93) {
					if(tCountry.mTechList.contains(mMapResource.mMustTech)) {
						//--食料、幸福度は０にしてボリューム分＋1個登録する
						mMapResource.mFood = 0;
						mMapResource.mHappiness =0;
						// With the required tech, the resource is added once per unit of volume
						// plus one more. A tile with volume 2 therefore yields 3 entries, each
						// referring to the same object.
						int tVolume = GameActivityData.getInstance().mTacticsCells.get(pos).mVolume;
						for(int i=0; i<tVolume; i++)
							this.mMapResourceList.add(mMapResource);
						this.mMapResourceList.add(mMapResource);
					} else {
						//--技術が無い場合は戦略物資・原料情報を消して1個だけ登録する
						mMapResource.mStrategyItem = 0;
						// Without the tech, the strategy item value and the material and
						// probability lists of the fetched resource are cleared, and it is added
						// exactly once.
						mMapResource.mMaterial.clear();
						mMapResource.mProbability.clear();
						this.mMapResourceList.add(mMapResource);
					}

				} else if(tCountry.mTechList.contains(mMapResource.mMustTech)) {
					//--他の資源は所有技術が揃ってればボリューム分登録
					int tVolume = GameActivityData.getInstance().mTacticsCells.get(pos).mVolume;
					for(int i=0; i<tVolume; i++)
						this.mMapResourceList.add(mMapResource);
				}
			}
		}
		// 施設資源追加
		for (Institution mInstitution : mFacility)
		{
			// Second pass: each facility can add resources. The count comes from the building's
			// mItemProductionCount at index level-1, so a level-1 facility uses element 0.
			ArrayList<MapResource> mSearchList = new ArrayList<MapResource>();
			switch (mInstitution.mBuildID)
			{
				// Building 103 adds resource 78 as many times as its production count, whatever
				// the territory holds.
				case 103 :
				{
					// 領地に関係なく固定の資源を産出する
					MapResource mGetRescource = ResourceCellType.getResource(78);
					int mGetCount = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID).mItemProductionCount[mInstitution.getLevel()-1];
					for (int i = 0; i < mGetCount; i++)
					{
						this.mMapResourceList.add(mGetRescource);
					}
					break;
				}
				// This and the following cases share one pattern: collect the resources whose chip
				// IDs occur in the territory, and if any are found, draw mGetCount entries at
				// random from them. For example, with chips 81 and 118 present and a count of 3,
				// three random picks are added, possibly all the same.
				case 105 :
					if (mResourceChipList.contains(81))
						mSearchList.add(ResourceCellType.getResource(81));
					if (mResourceChipList.contains(118))
						mSearchList.add(ResourceCellType.getResource(118));
					if (!mSearchList.isEmpty())
					{
						int mGetCount = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID).mItemProductionCount[mInstitution.getLevel()-1];
						for (int i = 0; i < mGetCount; i++)
						{
							MapResource mGetRescource =mSearchList.getRandObject();
							this.mMapResourceList.add(mGetRescource);
						}
					}
					break;

				case 202 :
					if (mResourceChipList.contains(73))
						mSearchList.add(ResourceCellType.getResource(73));
					if (mResourceChipList.contains(74))
						mSearchList.add(ResourceCellType.getResource(74));
					if (mResourceChipList.contains(75))
						mSearchList.add(ResourceCellType.getResource(75));
					if (mResourceChipList.contains(76))
						mSearchList.add(ResourceCellType.getResource(76));
					if (mResourceChipList.contains(79))
						mSearchList.add(ResourceCellType.getResource(79));
					if (mResourceChipList.contains(80))
						mSearchList.add(ResourceCellType.getResource(80));
					if (mResourceChipList.contains(83))
						mSearchList.add(ResourceCellType.getResource(83));
					if (!mSearchList.isEmpty())
					{
						int mGetCount = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID).mItemProductionCount[mInstitution.getLevel()-1];
						for (int i = 0; i < mGetCount; i++)
						{
							MapResource mGetRescource =mSearchList.getRandObject();
							this.mMapResourceList.add(mGetRescource);
						}
					}
					break;

				case 301 :
					if (mResourceChipList.contains(88))
						mSearchList.add(ResourceCellType.getResource(88));
					if (mResourceChipList.contains(77))
						mSearchList.add(ResourceCellType.getResource(77));
					if (!mSearchList.isEmpty())
					{
						int mGetCount = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID).mItemProductionCount[mInstitution.getLevel()-1];
						for (int i = 0; i < mGetCount; i++)
						{
							MapResource mGetRescource =mSearchList.getRandObject();
							this.mMapResourceList.add(mGetRescource);
						}
					}
					break;

				case 302 :
					if (mResourceChipList.contains(117))
						mSearchList.add(ResourceCellType.getResource(117));
					if (!mSearchList.isEmpty())
					{
						int mGetCount = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID).mItemProductionCount[mInstitution.getLevel()-1];
						for (int i = 0; i < mGetCount; i++)
						{
							MapResource mGetRescource =mSearchList.getRandObject();
							this.mMapResourceList.add(mGetRescource);
						}
					}
					break;

				case 304 :
					if (mResourceChipList.contains(72))
						mSearchList.add(ResourceCellType.getResource(72));
					if (!mSearchList.isEmpty())
					{
						int mGetCount = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID).mItemProductionCount[mInstitution.getLevel()-1];
						for (int i = 0; i < mGetCount; i++)
						{
							MapResource mGetRescource =mSearchList.getRandObject();
							this.mMapResourceList.add(mGetRescource);
						}
					}
					break;

				// Here the presence of chip 106 adds resource 8888, fetched from MapResourceDao
				// rather than ResourceCellType.
				case 306 :
					if (mResourceChipList.contains(106))
						mSearchList.add(MapResourceDao.getInstance().getMapResource(8888));
					if (!mSearchList.isEmpty())
					{
						int mGetCount = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID).mItemProductionCount[mInstitution.getLevel()-1];
						for (int i = 0; i < mGetCount; i++)
						{
							MapResource mGetRescource =mSearchList.getRandObject();
							this.mMapResourceList.add(mGetRescource);
						}
					}
					break;

				case 903 :
					if (mResourceChipList.contains(84))
						mSearchList.add(ResourceCellType.getResource(84));
					if (mResourceChipList.contains(85))
						mSearchList.add(ResourceCellType.getResource(85));
					if (!mSearchList.isEmpty())
					{
						int mGetCount = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID).mItemProductionCount[mInstitution.getLevel()-1];
						for (int i = 0; i < mGetCount; i++)
						{
							MapResource mGetRescource =mSearchList.getRandObject();
							this.mMapResourceList.add(mGetRescource);
						}
					}
					break;

				case 1501 :
					if (mResourceChipList.contains(98)) {
						mSearchList.add(ResourceCellType.getResource(98));
					}
					if (mResourceChipList.contains(97)) {
						mSearchList.add(ResourceCellType.getResource(97));
					}
					if (mResourceChipList.contains(82)) {
						mSearchList.add(ResourceCellType.getResource(82));
					}
					if (mResourceChipList.contains(99)) {
						mSearchList.add(ResourceCellType.getResource(99));
					}
					if (mResourceChipList.contains(100)) {
						mSearchList.add(ResourceCellType.getResource(100));
					}
					if (mResourceChipList.contains(94)) {
						mSearchList.add(ResourceCellType.getResource(94));
					}
 
					if (!mSearchList.isEmpty())
					{
						int mGetCount = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID).mItemProductionCount[mInstitution.getLevel()-1];
						for (int i = 0; i < mGetCount; i++)
						{
							MapResource mGetRescource =mSearchList.getRandObject();
							this.mMapResourceList.add(mGetRescource);
						}
					}
					break;
				case 1502 :
					if (mResourceChipList.contains(101)) {
						mSearchList.add(ResourceCellType.getResource(101));
					}
 
					if (!mSearchList.isEmpty())
					{
						int mGetCount = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID).mItemProductionCount[mInstitution.getLevel()-1];
						for (int i = 0; i < mGetCount; i++)
						{
							MapResource mGetRescource =mSearchList.getRandObject();
							this.mMapResourceList.add(mGetRescource);
						}
					}
					break;
				case 1504 :
					if (mResourceChipList.contains(105)) {
						mSearchList.add(ResourceCellType.getResource(105));
					}
					if (mResourceChipList.contains(108)) {
						mSearchList.add(ResourceCellType.getResource(108));
					}
					if (mResourceChipList.contains(107)) {
						mSearchList.add(ResourceCellType.getResource(107));
					}
					if (mResourceChipList.contains(110)) {
						mSearchList.add(ResourceCellType.getResource(110));
					}
 
					if (!mSearchList.isEmpty())
					{
						int mGetCount = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID).mItemProductionCount[mInstitution.getLevel()-1];
						for (int i = 0; i < mGetCount; i++)
						{
							MapResource mGetRescource =mSearchList.getRandObject();
							this.mMapResourceList.add(mGetRescource);
						}
					}
					break;
				case 1505 :
					if (mResourceChipList.contains(106)) {
						mSearchList.add(ResourceCellType.getResource(106));
					}

					if (!mSearchList.isEmpty())
					{
						int mGetCount = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID).mItemProductionCount[mInstitution.getLevel()-1];
						for (int i = 0; i < mGetCount; i++)
						{
							MapResource mGetRescource =mSearchList.getRandObject();
							this.mMapResourceList.add(mGetRescource);
						}
					}
					break;
				case 1506 :
					if (mResourceChipList.contains(116)) {
						mSearchList.add(ResourceCellType.getResource(116));
					}

					if (!mSearchList.isEmpty())
					{
						int mGetCount = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID).mItemProductionCount[mInstitution.getLevel()-1];
						for (int i = 0; i < mGetCount; i++)
						{
							MapResource mGetRescource =mSearchList.getRandObject();
							this.mMapResourceList.add(mGetRescource);
						}
					}
					break;
				case 1507 :
					if (mResourceChipList.contains(86)) {
						mSearchList.add(ResourceCellType.getResource(86));
					}

					if (!mSearchList.isEmpty())
					{
						int mGetCount = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID).mItemProductionCount[mInstitution.getLevel()-1];
						for (int i = 0; i < mGetCount; i++)
						{
							MapResource mGetRescource =mSearchList.getRandObject();
							this.mMapResourceList.add(mGetRescource);
						}
					}
					break;
				case 1508 :
					if (mResourceChipList.contains(87)) {
						mSearchList.add(ResourceCellType.getResource(87));
					}

					if (!mSearchList.isEmpty())
					{
						int mGetCount = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID).mItemProductionCount[mInstitution.getLevel()-1];
						for (int i = 0; i < mGetCount; i++)
						{
							MapResource mGetRescource =mSearchList.getRandObject();
							this.mMapResourceList.add(mGetRescource);
						}
					}
					break;
				case 1511 :
					if (mResourceChipList.contains(111)) {
						mSearchList.add(ResourceCellType.getResource(111));
					}

					if (!mSearchList.isEmpty())
					{
						int mGetCount = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID).mItemProductionCount[mInstitution.getLevel()-1];
						for (int i = 0; i < mGetCount; i++)
						{
							MapResource mGetRescource =mSearchList.getRandObject();
							this.mMapResourceList.add(mGetRescource);
						}
					}
					break;
				case 1512 :
					if (mResourceChipList.contains(121)) {
						mSearchList.add(ResourceCellType.getResource(121));
					}

					if (!mSearchList.isEmpty())
					{
						int mGetCount = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID).mItemProductionCount[mInstitution.getLevel()-1];
						for (int i = 0; i < mGetCount; i++)
						{
							MapResource mGetRescource =mSearchList.getRandObject();
							this.mMapResourceList.add(mGetRescource);
						}
					}
					break;
				case 1513 :
					if (mResourceChipList.contains(115)) {
						mSearchList.add(ResourceCellType.getResource(115));
					}

					if (!mSearchList.isEmpty())
					{
						int mGetCount = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID).mItemProductionCount[mInstitution.getLevel()-1];
						for (int i = 0; i < mGetCount; i++)
						{
							MapResource mGetRescource =mSearchList.getRandObject();
							this.mMapResourceList.add(mGetRescource);
						}
					}
					break;
				case 1514 :
					if (mResourceChipList.contains(113)) {
						mSearchList.add(ResourceCellType.getResource(113));
					}

					if (!mSearchList.isEmpty())
					{
						int mGetCount = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID).mItemProductionCount[mInstitution.getLevel()-1];
						for (int i = 0; i < mGetCount; i++)
						{
							MapResource mGetRescource =mSearchList.getRandObject();
							this.mMapResourceList.add(mGetRescource);
						}
					}
					break;
				case 1515 :
					if (mResourceChipList.contains(114)) {
						mSearchList.add(ResourceCellType.getResource(114));
					}

					if (!mSearchList.isEmpty())
					{
						int mGetCount = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID).mItemProductionCount[mInstitution.getLevel()-1];
						for (int i = 0; i < mGetCount; i++)
						{
							MapResource mGetRescource =mSearchList.getRandObject();
							this.mMapResourceList.add(mGetRescource);
						}
					}
					break;
				// Building 1516 needs no territory match: resource 9999 is always the only
				// candidate, so every pick adds it.
				case 1516 :
				{
					// 常に資源獲得取得
					MapResource mGetRescource = MapResourceDao.getInstance().getMapResource(9999);
					mSearchList.add(mGetRescource);

					if (!mSearchList.isEmpty())
					{
						int mGetCount = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID).mItemProductionCount[mInstitution.getLevel()-1];
						for (int i = 0; i < mGetCount; i++)
						{
							mGetRescource =mSearchList.getRandObject();
							mMapResourceList.add(mGetRescource);
						}
					}
					break;
				}
				default:
					break;
			}
		}
		
		// 都市から縦横の距離の合計が8以内のセルで、経路長15以内で到達できる資源地点を記録する
		deltaStatus.serchResourceMapPointList.clear();
		// Third pass: candidate target cells within Manhattan distance 8 of the city are collected
		// into deltaStatus. The diamond holds at most 2*8*9+1 = 145 cells.
		int serchPoint = 8;
		Point cellPoint = MathCell.indexToCell(mCityID);
		for (int i=-1*serchPoint; i<=serchPoint; i++)
		{
			for (int j=-1*serchPoint; j<=serchPoint; j++)
			{
				// Offsets that fall outside the map are skipped before any cell lookup, so cities
				// near an edge scan a clipped diamond.
				if ( cellPoint.x+i <0 || cellPoint.y+j <0 || cellPoint.x+i >= GameSystemData.getInstance().MAP_WIDTH || cellPoint.y+j >= GameSystemData.getInstance().MAP_HIGHT)
					continue;
				
				// 矩形の走査範囲から斜めの外側を除くため、各xyの絶対値の合計値で検査する
				if ( Math.abs(i)+Math.abs(j) <= serchPoint )
				{
					// A cell qualifies only if its country's isDissolveResource accepts the
					// tactics chip, its field chip is not obstacle type 2, and A* finds a path
					// from the city of at most 15 steps. An A* search runs for each remaining
					// candidate, which makes this the costly part of a rebuild.
					Integer resourcePoint = MathCell.pointToIndex(cellPoint.x+i, cellPoint.y+j);
					int tacticsCell = GameActivityData.getInstance().mTacticsCells.get(resourcePoint).mChipIndex;
					int fieldCell =  GameActivityData.getInstance().mFieldCells.get(resourcePoint).mChipIndex;
					if(tCountry.isDissolveResource(tacticsCell))
					{
						// 障害種別2の地形は除外する
						if (MapCellType.getObstacle(0,fieldCell) == 2 )
							continue;
						AStarLogic astar = new AStarLogic(0,mCityID,resourcePoint);
						boolean ret = astar.calcAStarStart();
						if(ret == true && astar.getPath().size() <= 15 )
							deltaStatus.serchResourceMapPointList.add(resourcePoint);
						
					}
				}
			}
		}
		// The cache keys are updated only after the rebuild finishes, so they always describe the
		// list being returned.
		mapResourceRegCheck_TeckSize = tCountry.mTechList.size();
		mapResourceRegCheck_domainSize=mDomainList.size();
		mapFacilityRegCheck = this.currentFacilityRegCheck;
		
		return mMapResourceList;
	}
		
	
	
	/**
	 * 領地内地形情報取得<br>
	 */
	public boolean findMapField(int fieldChipIndex)
	{
		
		// Returns true as soon as any territory tile's field-layer chip equals the argument; an
		// empty domain list gives false.
		for (Integer pos : mDomainList)
		{
			int ChipNo = GameActivityData.getInstance().mFieldCells.get(pos).mChipIndex;
			if (ChipNo == fieldChipIndex)
			{
				return true;
			}
		}
		return false;
	}
	
	// -------------------------------------------------------------------------
	// --人口関連
	// 人口
	public int mCitizen;
	// 待機労働者
	public int mWaitWorker;
	// 各就労人口
	// ・農業就労者
	public int mFarmingStaff;
	// ・建設就労者
	public int mBuildStaff;
	// ・技術局就労者
	public int mTechStaff;
	// ・福祉局就労者
	public int mWelfareStaff;
	// ・治安局就労者
	public int mSecurityStaff;
	// ・治水局就労者
	public int mFloodControlStaff;
	// ・物資生産局就労者
	public int mItemProductionStaff;
	// ・物資販売局就労者
	public int mItemSalesStaff;
	// ・軍事局就労者
	public int mMilitaryStaff;
	// ・情報局就労者
	public int mCounterintelligenceStaff;

	/**
	 * 就労人口をリセットする<br>
	 */
	public void clearWorkingStaff()
	{
		// 就労人口をリセットする
		mFarmingStaff = 0;
		// Every staff count is zeroed and the whole population becomes idle workers, so
		// reassignment can start from scratch.
		mBuildStaff = 0;
		mTechStaff = 0;
		mWelfareStaff = 0;
		mSecurityStaff = 0;
		mFloodControlStaff = 0;
		mItemProductionStaff = 0;
		mItemSalesStaff = 0;
		mMilitaryStaff = 0;
		mCounterintelligenceStaff = 0;
		// 待機人口を都市の持つ人口総量とする
		mWaitWorker =  mCitizen;
	}
	
	
	// -------------------------------------------------------------------------
	// --データ情報
	// ・穀物備蓄
	public int mStockFood=0;
	// ・次の収穫期まで
	public int mNextFood;
	// ・豊作
	public boolean mGood_harvest = false;
	// ・ひもじい
	public boolean mBad_harvest = false;
	
	// ・文化成長
	public int mCulture=0;
	// ・次の文化成長まで
	public int mNextCulture;
	// ・備蓄金所持金
	public int mStockGold=0;
	// ・物資在庫金
	public int mItemStockGold=0;
	// ・物資売却益
	public int mSalesResult=0;
	
	// ・都市総合ステータス
	// ・幸福度
	public int mHappiness;
	// ・経済力
	public int mEconomy;
	
	// ・好景気
	public int mGoodCount;
	// ・好景気状態の残りターン数
	public int mGoodTime;

	// ・治安
	public int mSecurity;
	// ・治水
	public int mFloodControl;
	public HashMap<Integer ,Integer>  mCityItem = new HashMap<Integer ,Integer>();
	// 所有物資
	public HashMap<Integer ,ProdItem> cacheProdItemList = new HashMap<Integer ,ProdItem>();
	// 売却中物資
	public HashMap<Integer ,Integer>  mSalesItem = new HashMap<Integer ,Integer>();
	// 生産中物資
	public HashMap<Integer ,Integer> mMakeItem= new HashMap<Integer ,Integer>();

	// ・物資生産力
	public int mItemProduction ;
	// ・物資販売力
	public int mItemSales ;
	
	
	// -------------------------------------------------------------------------
	//  --領土情報
	// ・領土数
	public int mMaxArea;
	// ・未開拓領土
	public int mFreeArea;
	// 施設更新チェックデータ
	public long  facilityRegCheck= 0;
	/**
	 * Holds the sum computed by setCurrentFacilityRegCheck; getMapResource compares it against
	 * mapFacilityRegCheck.
	 */
	public long  currentFacilityRegCheck= 0;
	// 建造物
	public ArrayList<Institution> mFacility = new ArrayList<Institution>();
	// 施設建設選択キット生産チェック
	public boolean mNewBuild;
	// 施設建造中のID
	public int mBuildingID = -1;
	// 現在建設中の建物レベル
	public int mBuildLv;
	// 施設番号 - 任意建造物管理番号
	public int mInstitutionID;
	// 建設進捗ポイント
	public int mCurrentBuildPoint;
	// 建設完了進捗ポイント
	public int mCompBuildPoint;
	//  完了フラグ
	public boolean mCompBuildFlag=false;
	
	/**
	 * 施設IDで施設の有無を判定する<br>
	 * @param pID 施設ID
	 */
	public boolean findFacility_InstID(int pID)
	{
		// Matches on the facility instance ID (mID), not the building type; see
		// findFacility_BuildID for the type check.
		for (Institution mFacility : mFacility	)
		{
			if ( mFacility.mID == pID )
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * 建物IDで施設の有無を判定する<br>
	 * @param pID 建物ID
	 */
	public boolean findFacility_BuildID(int pID)
	{
		// Matches on building type, so it answers whether any facility of that kind exists here.
		for (Institution mFacility : mFacility	)
		{
			if ( mFacility.mBuildID == pID )
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 施設を返す<br>
	 * @param pID 施設ID
	 */
	public Institution getFacility(int pID)
	{
		// Linear search by instance ID that returns the first match, or null when there is none.
		for (Institution mFacility : mFacility	)
		{
			if ( mFacility.mID == pID )
			{
				return mFacility;
			}
		}
		return null;
	}
	/**
	 * 建物IDに該当する施設を返す<br>
	 * @param pID 建物ID
	 */
	public Institution getFacility_BuildID(int pID)
	{
		// Returns the first facility of the given building type, or null.
		for (Institution mFacility : mFacility	)
		{
			if ( mFacility.mBuildID == pID )
			{
				return mFacility;
			}
		}
		return null;
	}
	
	/**
	 * 施設を返す<br>
	 * @param pLevelUpBuildID 施設ID
	 */
	public Institution getInstitution(int pLevelUpBuildID)
	{
		// Looks up by instance ID, the same comparison as getFacility.
		for (Institution mInstitution : mFacility)
		{
			if (pLevelUpBuildID == mInstitution.mID)
			{
				return mInstitution;
			}
		}
		return null;
	}
	
	public long setCurrentFacilityRegCheck()
	{
		// The checksum is the sum of instance ID times level. Facilities (ID 3, level 2) and (ID
		// 5, level 1) give 6 + 5 = 11, so a build, removal or level-up usually changes the value.
		long regData=0L;
		for(Institution tInstitution:this.mFacility)
		{
			regData = regData+ tInstitution.mID* tInstitution.getLevel();
		}
		currentFacilityRegCheck = regData;
		
		return regData;
	}
	
	/**
	 * 新規建設可能な施設を出力する<br>
	 * <p>
	 * 所属国の保有技術から、都市に未建設かつ建設条件を満たす施設のみを出力する<br>
	 * </p>
	 */
	public ArrayList<Integer> getNewBuildingList()
	{
		// The candidate build IDs come from the technologies the owning country holds, in
		// tech-list order. An ID is kept only if it is positive, not yet built in this city and
		// passes buildCheck, and it is added once even when several techs unlock it.
		ArrayList<Integer> buildList = new ArrayList<Integer>();
		Country mCountry = GameActivityData.getInstance().getCountry(mCountryID);
		for(Integer tTechnologyID: mCountry.mTechList)
		{
			for(Integer tBuildID: TechnologyDao.getInstance().getTechnology(tTechnologyID).mDissolveBuildID)
			{
				if(tBuildID>0 && !this.findFacility_BuildID(tBuildID) && buildCheck(tBuildID)) {
					if(!buildList.contains(tBuildID))
						buildList.add(tBuildID);
				}
			}
		}
		
		return buildList;
	}
	
	
	// -------------------------------------------------------------------------
	//  ユニット情報
	public ArrayList<TacticsUnit> mUnitList = new ArrayList<TacticsUnit>();
	/**
	 * The pair mirrors the facility checksum: setCurrentUnitRegCheck stores the sum of unit IDs in
	 * currentUnitRegCheck.
	 */
	public long  unitRegCheck= 0;
	public long  currentUnitRegCheck= 0;
	/**
	 * 出陣フラグ<br>
	 */
	public boolean mServeFlag=false;
	public int mMilitaryTraining;
	// ・諜報
	public int mCounterintelligence;
	/**
	 *  指定ユニットを取得する。
	 */
	public TacticsUnit getUnit(int pUnitID)
	{
		// Linear search by unit ID that returns null if the unit is not stationed here.
		for (TacticsUnit mTacticsUnit : this.mUnitList)
		{
			if (mTacticsUnit.mID == pUnitID )
			{
				return mTacticsUnit;
			}
		}
		return null;
	}
	
	public long setCurrentUnitRegCheck()
	{
		// Sums unit IDs, so units 4 and 9 give 13; an empty list gives 0.
		long regData=0L;
		for(TacticsUnit tTacticsUnit:this.mUnitList)
		{
			regData = regData+ tTacticsUnit.mID;
		}
		currentUnitRegCheck = regData;
		
		return regData;
	}
	
	/**
	 * 指定マスを目標にしている自国ユニットがいるか判定する
	 */
	public boolean isSerchUnit(Integer resourcePoint)
	{
		// Checks every unit of every city in the owning country, not just this city, against both
		// the unit's target point and its temporary target.
		Country tCountry = GameActivityData.getInstance().getCountry(this.mCountryID);
		for (City mCity : tCountry.getCityList() )
		{
			for(TacticsUnit tUnit:mCity.mUnitList)
			{
				if (tUnit.getTargetPoint() == resourcePoint.intValue() || tUnit.tempTargetPoint == resourcePoint.intValue()   )
				{
					return true;
				}
			}
		}
		return false;
	}
	
	public void Exclusion(int mID) {
		// If several units share the ID, the loop keeps the last index, so only that one is
		// removed; a missing ID removes nothing.
		int removeID=-1;
		for(int i=0; i<mUnitList.size(); i++)
		{
			if(mUnitList.get(i).mID == mID) {
				removeID = i;
			}
		}
		if(removeID>-1)
			mUnitList.remove(removeID);
	}
	// -------------------------------------------------------------------------
	//  軍事関連
	private HashMap<Integer ,Integer> mMilitaryWepon = new HashMap<Integer ,Integer>();
	/**
	 * A weapon ID of 0 means nothing is in production; mMakeWeponTurn counts the remaining
	 * production steps.
	 */
	public int mMakeWeponID ; 
	public int mMakeWeponTurn; 
	public int mAttackCount;
	/**
	 * 所持武器に武器が残っているか調べる
	 * @return
	 */
	public boolean isMilitaryWeponEmpty()
	{
		// Returns true when the stock map is empty or every count is zero or less.
		for (Map.Entry<Integer, Integer> entity : mMilitaryWepon.entrySet())
		{
			if(entity.getValue() >0) {
				return false;
			}
		}
		return true;
	}
	public boolean isMilitaryWeponEmpty(Integer weponID) 
	{
		// An unknown weapon ID counts as empty, just like a stored count of zero.
		if (mMilitaryWepon.containsKey(weponID) && mMilitaryWepon.get(weponID) > 0 )
		{
			return false;
		}
		return true;
	}
	/**
	 * Returns the stock map itself, so changes made by the caller alter this city's stock
	 * directly.
	 */
	public HashMap<Integer, Integer> getMilitaryWepon () {
		return mMilitaryWepon;
	}
	/**
	 * 武器を新規格納する
	 */
	public void addMilitaryWepon(Integer weponID)
	{
		// Adds one weapon, starting the count at 1 for an ID not yet stored.
		if (mMilitaryWepon.containsKey(weponID))
		{
			int temp = mMilitaryWepon.get(weponID);
			mMilitaryWepon.put(weponID,temp+1);
		} else
		{
			mMilitaryWepon.put(weponID,1);
		}
	}
	
	/**
	 * 武器を減らす
	 */
	public boolean decMilitaryWepon(int weponID)
	{
		// Removes one weapon only when the ID is present with a positive count, so counts never
		// drop below zero here; false means nothing was taken.
		if (mMilitaryWepon.containsKey(weponID))
		{
			int temp = mMilitaryWepon.get(weponID);
			if ( temp > 0 )
			{
				mMilitaryWepon.put(weponID, temp-1);
				return true;
			}
		}
		return false;
	}
	
	public int getMilitaryWeponCount(Integer weponID)
	{
		// An unknown weapon ID reports 0 instead of a null lookup.
		if (mMilitaryWepon.containsKey(weponID))
		{
			return mMilitaryWepon.get(weponID);
		}
		return 0;
	}
	public void setMilitaryWeponCount(int weponID, int tempMakeCount)
	{
		// Overwrites the count outright, unlike addMilitaryWepon, which increments it.
		mMilitaryWepon.put(weponID, tempMakeCount);
	}
	
	
	
	
	/**
	 * 武器を新規生産武器にセットする。
	 */
	public void setMilitaryWepon(int weponID)
	{
		// Production starts only for weapons the country can make; any weapon already in
		// production is replaced without being added to stock.
		Country tCountry = GameActivityData.getInstance().getCountry(this.mCountryID);
		if ( tCountry.isMakeWepon(weponID) == false )
		{
			return;
		}


		this.mMakeWeponID =weponID;
		// Policy 4 cuts production time to 70 percent, truncated, with a floor of 1. A 10-step
		// weapon takes 7 steps; a 1-step weapon gives (int)0.7 = 0, raised to 1.
		int turn = MilitaryWeponDao.getInstance().getMilitaryWepon(weponID).mCompletTurn;
		// 都市政策4の場合は生産ターンを3割短縮する
		if (mCityPolicy == 4) {
			turn = Math.max((int)(turn * 0.7f),1);
		}
		this.mMakeWeponTurn = turn;
		// 消費 Stockリソースを減らす
		boolean ret = tCountry.consumptionWeponResource(weponID,1);
		if ( ret == false)
		{
			this.mMakeWeponID =0;
			this.mMakeWeponTurn = 0;
		
		}
	}
	
	public void addWeponProd()
	{
		// Each call counts down one step; when the counter reaches zero one weapon is stocked and
		// production resets. A 3-step order finishes on the third call.
		if (mMakeWeponID > 0)
		{
			mMakeWeponTurn--;
			if ( mMakeWeponTurn <= 0)
			{
				this.addMilitaryWepon(mMakeWeponID);
				this.mMakeWeponID = 0;
				this.mMakeWeponTurn = 0;
			}
		}
		
	}
	
	
	/**
	 * 一番強い武器を配備する。（攻撃力順）
	 * @return
	 */
	public int getEquipageWepon()
	{
		// Picks the stocked weapon with the highest attack value, returning -1 when nothing is
		// stocked. Because the comparison is strict, on ties the first ID met in HashMap iteration
		// order wins.
		int tempWeponID=-1;
		int tempPower =-1;
		for (Map.Entry<Integer, Integer> entity : mMilitaryWepon.entrySet())
		{
			MilitaryWepon  tWepon = MilitaryWeponDao.getInstance().getMilitaryWepon(entity.getKey().intValue());
			if ( entity.getValue() > 0 && tempPower < tWepon.mAttack)
			{
				tempWeponID = entity.getKey().intValue();
				tempPower = tWepon.mAttack;
			}
		}
		return tempWeponID;
	}

	/**
	 * 所持数が1以上の武器IDの一覧を返す。
	 * @return
	 */
	public ArrayList<Integer> getEquipageWeponList()
	{
		// Order follows HashMap iteration, not weapon ID or strength.
		ArrayList<Integer> tTepmList = new ArrayList<Integer> ();
		for (Map.Entry<Integer, Integer> entity : mMilitaryWepon.entrySet())
		{
			if (entity.getValue() > 0 )
			{
				tTepmList.add(entity.getKey());
			}
		}
		return tTepmList;
	}
	
	
	/**
	 * 都市への攻撃ダメージを算出する
	 * @param sourceUnit 攻撃側のUnit
	 * @return ダメージ量を返す
	 */
	public int damageCalc(TacticsUnit sourceUnit) {
		
		// The base is the attacker's striking power minus half the city defence, floored at 0; a
		// zero base still does 1 damage.
		int baseDamage =Math.max(sourceUnit.getStrikingPower()-getDefence()/2,0);
		int damage=1;
		if ( baseDamage > 0 )
		{
			// Damage is base times a random factor from 99 to 152, divided by 256. Power 80
			// against defence 50 gives base 55, so damage falls between 5445/256 = 21 and 8360/256
			// = 32; a base of 1 always yields 0.
			damage = ( baseDamage * (99+ GameSystemData.getInstance().rand.nextInt(54)) / 256 );
		}
		// HP is reduced before the experience check, so the killing blow earns 100 experience and
		// any other hit earns 15.
		mCityHP -= damage;
		
		// 都市のHPが残っているかで攻撃側の獲得経験値が変わる
		if(mCityHP > 0 ) {
			sourceUnit.addEXPPoint(15);
		} else {
			sourceUnit.addEXPPoint(100);
		}
		// The attacker's home city logs 1 attack and this city logs 3 in the current turn's tally.
		sourceUnit.getAffiliationCity().putAttackCount(1);
		this.putAttackCount(3);
		
		return damage;
	}
	/**
	 * 都市防御力(データ参照のみ)<br>
	 * 
	 */
	public int getDefence() {
		
		// Base defence is 50, or 100 for a MILITARY_CITY, before facility and unit bonuses.
		int defence=50;

		if(mCityType == CityType.MILITARY_CITY) {
			defence=100;
		}

		// 都市の施設による防衛ボーナスを加算する
		for ( Institution mInstitution: this.mFacility)
		{
			Building tBuilding = BuildingDao.getInstance().getBuilding(mInstitution.mBuildID);
			// Each facility adds its building's defence for its current level, read at index
			// level-1.
			defence += tBuilding.mDefensePoint[mInstitution.getLevel()-1];
		}
		
		// 作戦7のユニットの防御力を加算する
		for(TacticsUnit tTacticsUnit: this.mUnitList) {
			if(tTacticsUnit.getOperation()==7) {
				// Each unit on operation 7 adds a tenth of its defence, truncated. A military city
				// with a facility giving 20 and one such unit with defence 45 totals 100 + 20 + 4
				// = 124.
				defence +=tTacticsUnit.mDefence/10;
			}
		}
		
		return defence;
		
	}
	
	public void drawDamageEffect(Graphics2D pCanvas)
	{
		// Screen position comes from the tile offset relative to the upper-left visible cell,
		// split into column and row using the map width. With a width of 100, offset 205 is column
		// 5, row 2, which is then multiplied by the chip size.
		int mapOnTileNo = mCityID - GameActivityData.getInstance().mUpperLeftCellIndex;
		int mCellWidth  = GameSystemData.getInstance().MAP_WIDTH;
		int mCellSize  = GameSystemData.getInstance().MAP_CHIP_SIZE;
		
		int x = (mapOnTileNo % mCellWidth) * mCellSize;
		int y = (mapOnTileNo / mCellWidth) * mCellSize;
		// The whole 192x192 effect image is scaled into a 40x40 box inset 10 pixels inside the
		// tile.
		pCanvas.drawImage(GameSystemData.getInstance().mDamageEffectImage, x + 10, y + 10,  x + 50, y + 50, 0, 0, 192, 192, null);
	}
	public void drawDamage(Graphics2D pCanvas ,int damage)
	{
		int mapOnTileNo = mCityID - GameActivityData.getInstance().mUpperLeftCellIndex;
		int mCellWidth  = GameSystemData.getInstance().MAP_WIDTH;
		int mCellSize  = GameSystemData.getInstance().MAP_CHIP_SIZE;
		
		int x = (mapOnTileNo % mCellWidth) * mCellSize;
		int y = (mapOnTileNo / mCellWidth) * mCellSize;

		// Here the same image fills a 64x64 box at the tile origin, with the damage number drawn
		// on top of it.
		pCanvas.drawImage(GameSystemData.getInstance().mDamageEffectImage, x + 0 , y + 0, x + 64, y + 64 , 0, 0, 192, 192, null);
		
		// The current colour and font are saved and restored afterwards, so callers drawing later
		// keep their own settings.
		Color oldColor = pCanvas.getColor();
		Font  oldFont  = pCanvas. getFont( );
		pCanvas. setFont( new Font( "ＭＳ Ｐゴシック", Font. BOLD, 30));
		pCanvas.setColor(Color.BLACK);
		// One-digit numbers start 6 pixels further right than wider ones so they sit nearer the
		// middle of the box.
		if(damage<10) {
			pCanvas.drawString(Integer.toString(damage), x + 21, y + 41);
		} else {
			pCanvas.drawString(Integer.toString(damage), x + 15, y + 41);
		}
		pCanvas. setFont( oldFont);
		pCanvas.setColor(oldColor);
	}
	
	private int getActionCount() {
		// Counts the units on operation 7, the same units getDefence adds defence for.
		int actionCount=0;
		for(TacticsUnit tUnit: this.mUnitList) {
			if(tUnit.getOperation() == 7) {
				actionCount++;
			}
		}
		return actionCount;
	}
	
	public boolean isAction()
	{
		// The city can still act while mAttackCount does not exceed that count. With 2 such units,
		// a count of 2 gives true and 3 gives false; with none, only a count of 0 or less gives
		// true.
		if(mAttackCount > getActionCount()) {
			return false;
		} else {
			return true;
		}
	}
	
	public ArrayList<TacticsUnit> getDefenseUnitList()
	{
		// Returns the units that are on operation 7 and that report themselves able to act.
		ArrayList<TacticsUnit> temp = new ArrayList<TacticsUnit>();
		for(TacticsUnit tUnit: this.mUnitList) {
			if(tUnit.getOperation() == 7 && tUnit.isAction()) {
				temp.add(tUnit);
			}
		}
		return temp; 
	}

	
	/**
	 * 施設建築可能判定
	 * @param buildID
	 * @return
	 */
	private boolean buildCheck(Integer buildID)
	{
		// Resource checks go through inDomainMapResource, so they depend on the list from the last
		// getMapResource call. Most cases require at least one of the listed resources to be
		// present.
		switch (buildID)
		{
		// Building 103 needs any one of resources 78, 95 or 96.
		case 103 :
			if ( this.inDomainMapResource(78) == false
				 && this.inDomainMapResource(95) == false
				 && this.inDomainMapResource(96) == false
					)
					return false;
			return true;
		case 104 :
			if ( this.inDomainMapResource(97) == false
				 && this.inDomainMapResource(98) == false
				 && this.inDomainMapResource(99) == false
				 && this.inDomainMapResource(100) == false
					)
					return false;
			return true;
		case 105 :
			if ( this.inDomainMapResource(81) == false
				&& this.inDomainMapResource(118) == false
					) {
					return false;
			}
			return true;
		case 106 :
			// Buildings 106 and 1401 need a territory tile whose field chip is 10, instead of a
			// resource.
			if(findMapField(10)) {
				return true;
			} else {
				return false;
			}
		case 301 :
			if ( this.inDomainMapResource(77) == false
				&& this.inDomainMapResource(88) == false
					) {
					return false;
			}
			return true;
		case 302 :
			if ( this.inDomainMapResource(117) ) {
				return true;
			}
			return false;
		// Building 304 accepts either resource 72 or a field tile with chip 10.
		case 304 :
			if ( this.inDomainMapResource(72) == false
				&& findMapField(10) == false
					) {
					return false;
			}
			return true;
		case 903 :
			if ( this.inDomainMapResource(78) == false
				&& this.inDomainMapResource(84) == false
				&& this.inDomainMapResource(85) == false
					) {
					return false;
			}
			return true;
		case 1401 :
			if(findMapField(10)) {
				return true;
			} else {
				return false;
			}
		case 1501 :
			if ( this.inDomainMapResource(97) == false
				&& this.inDomainMapResource(98) == false
				&& this.inDomainMapResource(82) == false
				&& this.inDomainMapResource(100) == false
				&& this.inDomainMapResource(94) == false
				) {
				return false;
			}
			return true;
		case 1502 :
			if ( this.inDomainMapResource(101) ) {
				return true;
			}
			return false;
		case 1504 :
			if ( this.inDomainMapResource(105) == false
				&& this.inDomainMapResource(107) == false
				&& this.inDomainMapResource(108) == false
				&& this.inDomainMapResource(110) == false
				) {
				return false;
			}
			return true;
		case 1505 :
			if ( this.inDomainMapResource(106) ) {
				return true;
			}
			return false;
		case 1506 :
			if ( this.inDomainMapResource(116) ) {
				return true;
			}
			return false;
		case 1507 :
			if ( this.inDomainMapResource(86) ) {
				return true;
			}
			return false;
		case 1508 :
			if ( this.inDomainMapResource(87) ) {
				return true;
			}
			return false;
		case 1511 :
			if ( this.inDomainMapResource(111) ) {
				return true;
			}
			return false;
		case 1512 :
			if ( this.inDomainMapResource(121) ) {
				return true;
			}
			return false;
		case 1513 :
			if ( this.inDomainMapResource(115) ) {
				return true;
			}
			return false;
		case 1514 :
			if ( this.inDomainMapResource(113) ) {
				return true;
			}
			return false;
		case 1515 :
			if ( this.inDomainMapResource(114) ) {
				return true;
			}
			return false;
			
	  default:
			// 施設IDが1600を超える施設は特殊処理
			if ( buildID > 1600 )
			{
				if ( GameActivityData.getInstance().possibleWorldBuilding(buildID) == true)
				{
					return true;
				} else {
					return false;
				}
			}
			// 該当外
			return true;
		}
	}


	/**
	 * Holds the turn number of the newest entry in attackCountChach, so putAttackCount can tell
	 * whether it is still the same turn.
	 */
	private int tempAttackCountTurn =0;
	/**
	 * Newest turn first, holding at most 10 per-turn attack totals.
	 */
	public ArrayList<Integer> attackCountChach = new ArrayList<Integer>();
	
	public int getAttackCount()
	{
		// Sums every entry, so it covers up to the last ten turns that recorded attacks; an empty
		// list gives 0.
		int temp=0;
		for(Integer i: attackCountChach) {
			temp+=i;
		}
		return temp;
	}
	
	/**
	 * Within one turn the count is added to the first entry; a new turn inserts a fresh entry at
	 * the front and drops the oldest once there are more than 10. For example, putting 1 and then
	 * 3 in turn 5 gives [4]; putting 1 in turn 6 gives [1, 4], and getAttackCount returns 5.
	 */
	public void putAttackCount(int count)
	{
		// 同一ターン内は先頭要素に加算し、ターンが変わったら先頭に追加して直近10ターン分を保持する
		if( GameActivityData.getInstance().mTurnCount == tempAttackCountTurn) {
			int temp = attackCountChach.get(0);
			attackCountChach.set(0, temp+count);
		} else {
			attackCountChach.add(0, count);
			tempAttackCountTurn = GameActivityData.getInstance().mTurnCount;
			if(attackCountChach.size()>10) {
				attackCountChach.remove(attackCountChach.size()-1);
			}
		}	
	}
	
}
