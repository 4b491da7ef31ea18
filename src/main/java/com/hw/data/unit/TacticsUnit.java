/*
 * Models one general-led unit on the tactical map: its soldiers, combat stats, equipped weapon,
 * current operation code and a cell path, kept in fields that the turn loop reads and changes. An
 * operation is chosen through the set...Operation methods, which clear the previous one and, for
 * movement, fill mPath from AStarLogic. unitAction then runs one step of that operation per call,
 * counting calls in mAttackCount against mActionCount until InitTurn resets the count. Movement
 * takes cells off the end of mPath and updates mCurrentLocation and the facing in mCourse, which
 * the drawing methods use to place an arrow shape on the visible map. Cities, countries, field
 * cells and the random source all come from the GameActivityData and GameSystemData singletons.
 */
package com.hw.data.unit;

import com.hw.constant.CityType;
import com.hw.constant.map.MapCellType;
import com.hw.constant.system.MathCell;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.que.CitySimulationQue;
import com.hw.data.que.CitySimulationQueData;
import com.hw.data.que.FreightQueData;
import com.hw.gameData.dao.GeneralDao;
import com.hw.gameData.dao.MilitaryWeponDao;
import com.hw.gameData.system.GameSystemData;
import com.hw.logic.astar.AStarLogic;
import com.hw.logic.resource.ProducingArea;
import com.hw.logic.resource.SpecialtyProduct;
import com.hw.logic.scene.rating.ObstacleLogic;
import com.brideza.util.ArrayList;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.Map;
import java.util.UUID;

public class TacticsUnit {

	/** ユニットID */
	public int mID;

	/** 武将ユニット */
	public GeneralUnit mUnitGeneral;

	/** 所属都市ID */
	private int mAffiliationCityID;
	
	/** 現在地点 */
	public int mCurrentLocation;

	/** 移動情報<過去の座標> */
	public int mOldCurrentLocation;

	/**
	 * Upper bound on the number of unitAction calls per turn; it is loaded from the general's data
	 * or through loadActionCount.
	 */
	private int  mActionCount;

	/**
	 * Number of unitAction calls made since the last InitTurn, including extra steps charged for
	 * long moves. Single-step operations set it to 999 so that no further action runs this turn.
	 */
	public int mAttackCount;
	/**
	 * Set to true only by unitAction for the movement codes 1 and 4, and reset to false at the
	 * start of each unitAction call.
	 */
	public boolean mCanAttackFlag = false;
	
	/** 最大兵数 */
	public int mMaxSoldier;

	/** 現在兵数 */
	public int mCurrentSoldier;

	/** 攻撃力 */
	public int mStrikingPower;

	/** 防衛力 */
	public int mDefence;

	/** 装備武器ID */
	private int mEquipageID;
	
	/** 移動情報<経路> */
	public ArrayList<Integer> mPath = new ArrayList<Integer>();

	/** 経路の再計算を要求 */
	public boolean mRecastPathFlag = false;
	
	/** 行動種別 */
	private int mOperation;

	/** 移動情報<目標地点> */
	private int mTargetPoint;
	
	/** 移動情報<目標都市> */
	public int mTargetCityID;

	
	/** 移動情報<輸送データ> */
	public FreightQueData  mFreightData;


	/** 移動方向 */
	public int mCourse;
	
	/**
	 * Material IDs gathered by the harvesting operation, with one entry per unit gathered; growth
	 * stops at materialSize entries.
	 */
	public ArrayList<Integer> materialList = new ArrayList<Integer>();
	
	/**
	 * Cap on materialList. Once it holds 10 entries, further harvested units are dropped.
	 */
	private static final int materialSize = 10; 

	///////////////////////////////////////////////////////
	//コストコンピュータ用および、tmp
	/** 仮移動情報<目標地点> */
	public int tempOperation;

	/** 移動情報<目標地点> */
	public int tempTargetPoint;

	/** 仮移動情報<目標ユニット> */
	public TacticsUnit tempTargetUnit;

	/** 仮移動情報<距離> */
	public int tempDistance;

	/** 仮移動情報<コスト> */
	public int tempCost;

	/** 仮移動情報<輸送先都市> */
	public int tempTransportCity;

	/** 仮移動情報<食料> */
	public int tempFood;

	/** 仮移動情報<金> */
	public int tempGold;

	/** 仮移動情報<物資> */
	public int tempStock;

	/** 仮移動情報<時間> */
	public int tempTime;

	/**
	 * コンストラクタ
	 */
	public TacticsUnit() {
	}


	/**
	 * 武将と所属都市を指定して生成する
	 */
	public TacticsUnit(int pGeneralID, int pCityID, int pIndex) {
		// Math.abs of a random UUID hash gives a non-repeating-looking positive ID without a
		// central counter.
		mID = Math.abs(UUID.randomUUID().hashCode());

		mUnitGeneral  = new GeneralUnit(pGeneralID);

		mAffiliationCityID = pCityID;
		// A city ID is also used as a map cell index: a new unit starts standing on its city's
		// cell, and isInCity compares these two values.
		mCurrentLocation = pCityID;

		// The starting and maximum soldier count both come from the general's generalship.
		mMaxSoldier     = GeneralDao.getInstance().getGeneral(pGeneralID).mGeneralship;
		mCurrentSoldier = mMaxSoldier;
		mActionCount    = GeneralDao.getInstance().getGeneral(pGeneralID).mActionCount;

		// Base attack and defence are copied from the general at creation. Later level-ups change
		// the general's values, not these copies.
		mStrikingPower = mUnitGeneral.mProwess;
		mDefence       = mUnitGeneral.mRection;

	}

	/**
	 * Builds a bare unit that has only attack and defence set. The general, city and path stay at
	 * their defaults, so methods that read them cannot be used on this unit.
	 */
	public TacticsUnit(int power, int defence, boolean pFlag) {
		mStrikingPower = power;
		mDefence = defence;


	}


	/**
	 * 行動回数を設定
	 * @param count
	 */
	public void loadActionCount(int count) {
		mActionCount = count;
	}


	/**
	 * 所属都市変更
	 * @param pCityID - 都市ID
	 */
	public void setAffiliationCity(int pCityID) {
		mAffiliationCityID = pCityID;
	}

	/**
	 * 所属都市取得
	 * @return City
	 */
	public City getAffiliationCity() {
		// Returns whatever GameActivityData holds for the affiliation ID, which may be null if the
		// city is not found.
		return GameActivityData.getInstance().getCity(mAffiliationCityID);
	}

	/**
	 * 行動種別変更
	 */
	public void setOperation(int pUnitOperationType) {
		mOperation = pUnitOperationType;
	}


	/**
	 * Reports whether any enemy unit outside its own city is within attack range. Distance is
	 * measured as Manhattan distance on the grid; for example, cells (3,4) and (5,5) are 2 + 1 = 3
	 * apart.
	 */
	public boolean isAttack() {

		Point sorucePoint = MathCell.indexToPoint(mCurrentLocation);
		int myCountryID = GameActivityData.getInstance().getCity(mAffiliationCityID).mCountryID;

		// Enemies are looked up by this unit's country, taken from its affiliation city.
		for(TacticsUnit targetUnit :  GameActivityData.getInstance().getEnemyUnitList(myCountryID)) {
			if(!targetUnit.isInCity()) {
				Point targetPoint = MathCell.indexToPoint(targetUnit.mCurrentLocation);
				int distance	  = Math.abs(sorucePoint.x - targetPoint.x) + Math.abs(sorucePoint.y - targetPoint.y);
				// The range is inclusive, so an enemy exactly getAttackReng() cells away counts as
				// reachable.
				if(distance <= getAttackReng()) {
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * アタックオペレーション設定。
	 *
	 */
	public void setAttackOperaiton() {

		// Code 1 (move/attack) is chosen when an enemy is in range or a path is still pending.
		// Only an idle unit with no enemy nearby falls back to code 2, the harvesting code that
		// setHuntingOperation also uses.
		if(isAttack()) {

			mOperation  = 1;

		} else {

			if(mPath.isEmpty()) {
				mOperation  = 2;
			} else {
				mOperation  = 1;
			}
		}
	}

	/**
	 * 採取行動変更
	 */
	public void setHuntingOperation() {
		mOperation  = 2;
	}

	/**
	 * 攻撃可能かフラグ
	 * @return
	 */
	public boolean isCanAttackFlag() {
		boolean result = false;

		// Simply mirrors mCanAttackFlag, which unitAction sets for movement operations.
		if(      mCanAttackFlag ) return true;
		return result;
	}

	/**
	 * 行動種別取得
	 */
	public int getOperation() {
		return mOperation;
	}


	public int getTargetPoint() {

		return mTargetPoint;
	}

	/**
	 * 目標地点設定
	 */
	public void setTargetPoint(int point) {

		mTargetPoint = point;
	}


	/**
	 * オペレーションクリア
	 */
	public void clearOperation() {
		// Resets the operation to code 0, which unitAction's switch ignores. Target point and city
		// become -1, freight is dropped and the path list is emptied.
		mOperation   = 0;
		mTargetPoint = -1;
		mTargetCityID = -1;
		mFreightData = null;
		mPath.clear();
	}

	/**
	 * Plans a move to the given cell. If the unit is already there or A* finds no non-empty path,
	 * the operation stays cleared at code 0 and no target is kept.
	 */
	public void setAttackOperation(int target) {
		clearOperation();

		if(mCurrentLocation == target ) return;

		// A fresh list replaces the cleared one, so any other holder of the old list reference
		// keeps its own contents.
		mPath = new ArrayList<Integer>();

		AStarLogic astar = new AStarLogic(getEquipage(), mCurrentLocation, target);

		boolean flag = astar.calcAStarStart();

		if( flag  && !astar.getPath().isEmpty()) {
			// The A* path is stored whole. unitMove consumes it from the end, so the last element
			// must be the next cell to enter.
			mPath.addAll(0, astar.getPath());
			mOperation   = 1;
			mTargetPoint = target;
		}
	}


	/**
	 * 帰還行動変更
	 */
	public void setReturnOperation() {
		clearOperation();

		// A unit already on its home cell needs no path and is left with a cleared operation.
		if(isInCity()) {
			clearOperation();
			return;
		}

		mPath = new ArrayList<Integer>();

		// The home city ID is passed as the destination cell, following the rule that city IDs
		// double as cell indices.
		AStarLogic astar = new AStarLogic(getEquipage(), mCurrentLocation, mAffiliationCityID);

		boolean flag = astar.calcAStarStart();

		if( flag  && !astar.getPath().isEmpty()) {
			mPath.addAll(0, astar.getPath());
			mOperation   = 4;
			mTargetPoint = mAffiliationCityID;
		}
	}


	/**
	 * 輸送行動変更
	 */
	public void setTransportOperation(int targetCity, int foodPoint, int goldPoint, int stockPoint) {
		clearOperation();

		mOperation = 3;

		FreightQueData data = new FreightQueData();
		data.mSourceCityID = mAffiliationCityID;
		data.mTargetCityID = targetCity;
		data.mUnitID = mID;
		data.mFoodQuantity  = foodPoint;
		data.mMoneyQuantity = goldPoint;

		City city = getAffiliationCity();

		// Keeps the four item IDs with the largest stock. Each further entry replaces the current
		// smallest entry when it has more stock. For example, with stocks {A:5, B:8, C:2, D:7}, an
		// entry E:6 replaces C (2), giving A, B, E and D.
		ArrayList<Integer> itemIDList = new ArrayList<Integer>();
		for(Map.Entry<Integer, Integer> entity : city.mCityItem.entrySet()) {
			if(itemIDList.size() < 4) {
				itemIDList.add(entity.getKey());
			} else {
				int smallIndex = 0;
				// 9999 serves as the starting minimum, so an item with stock of 9999 or more is
				// never picked as the one to replace.
				int smallStock = 9999;
				for(int i =0; i < itemIDList.size(); ++i) {
					int itemID = itemIDList.get(i);
					int stock  = city.mCityItem.get(itemID);
					if(smallStock > stock) {
						smallIndex = i;
						smallStock = stock;
					}
				}
				if(smallStock < entity.getValue()) {
					itemIDList.set(smallIndex, entity.getKey());
				}
			}
		}

		// Fills items in list order, taking as much of each as the remainder allows. For example,
		// with stockPoint 10 and stocks 6 and 8, item 1 gets 6 and item 2 gets 4; the loop then
		// stops because the remainder hits 0.
		int surplusStock = stockPoint;
		for(int i =0; i < itemIDList.size(); ++i) {
			int transStock = Math.min(surplusStock, city.mCityItem.get(itemIDList.get(i)));
			surplusStock -= transStock;
			switch(i) {
			case 0:
				data.mItem1ID  = itemIDList.get(i);
				data.mItem1Quantity = transStock;
				break;
			case 1:
				data.mItem2ID  = itemIDList.get(i);
				data.mItem2Quantity = transStock;
				break;
			case 2:
				data.mItem3ID  = itemIDList.get(i);
				data.mItem3Quantity = transStock;
				break;
			case 3:
				data.mItem4ID  = itemIDList.get(i);
				data.mItem4Quantity = transStock;
				break;
			}
			if(surplusStock <= 0) break;
		}
		// The record is only stored on the unit here. Code 3 in unitAction just ends the turn, so
		// the freight must be handled elsewhere.
		data.mTerm = 1;

		mFreightData = data;
	}


	/**
	 * 待機行動変更
	 */
	public void setWaitingOperation() {
		clearOperation();
		mOperation = 6;
	}

	/**
	 * 訓練行動変更
	 */
	public void setTrainingOperation() {
		clearOperation();
		mOperation = 5;
	}

	/**
	 * 守備行動変更
	 */
	public void setDefenseOperation() {
		clearOperation();
		mOperation = 7;
	}

	/**
	 * 治安工作行動
	 * @param targetCity
	 */
	public void setRumorOperation(int targetCity) {
		clearOperation();
		// Stores the target city for unitAction's code 8 branch, which lowers that city's
		// security.
		mOperation = 8;
		mTargetCityID = targetCity;
	}

	/**
	 * 治水工作行動
	 * @param targetCity
	 */
	public void setBribeOperation(int targetCity) {
		clearOperation();
		// Stores the target city for unitAction's code 9 branch, which lowers that city's flood
		// control.
		mOperation = 9;
		mTargetCityID = targetCity;
	}

	/**
	 * 斥候/偵察行動
	 */
	public void setScoutingOperation(int targetCity) {
		clearOperation();
		mOperation = 10;
		// Stores the target city for unitAction's code 10 branch, which lowers that city's
		// counterintelligence.
		mTargetCityID = targetCity;
	}

	/**
	 * 行動回数を取得<br>
	 * <br>
	 * 移動力を取得する
	 * @return 移動力
	 */
	public int getActionCount() {
		return mActionCount;
	}

	/**
	 * 行動可能かを判定
	 * @return true:行動可能 false:行動不能
	 */
	public boolean isAction() {

		// The test is strict, so the unit may still act while the count equals its limit. After
		// unitAction's increment, the same condition stops the action itself.
		if(mAttackCount > mActionCount) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 所属都市にいるか？
	 */
	public boolean isInCity() {
		if(mCurrentLocation == mAffiliationCityID) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 1ターンの移動距離を返す。
	 *
	 * @return
	 */
	public int getMovementDistance() {
		// An equipped weapon sets the cells moved per turn; an unarmed unit moves 1 cell.
		if (getEquipage() > 0)
		{
			return MilitaryWeponDao.getInstance().getMilitaryWepon(getEquipage()).mMove;
		}
		else
		{
			return 1;
		}
	}


	/**
	 * 指定した座標までの経路長を返す。
	 * @param targetLocation
	 * @return
	 */
	public int distanceTarget(int targetLocation) {

		if(isNotGoToTileCheck(targetLocation)) return 999999;


		if(mCurrentLocation == targetLocation) return 999999;

		AStarLogic astar = new AStarLogic(getEquipage(), mCurrentLocation, targetLocation);

		boolean flag = astar.calcAStarStart();

		if(!flag) return 999999;

		return astar.getPath().size();
	}

	/**
	 * 進出不可タイルの判定
	 * @return true:進出不可
	 */
	private boolean isNotGoToTileCheck(int mCurrentClickTileNo) {

		// The unit's own cell is treated as not enterable, which makes distanceTarget return its
		// 999999 sentinel.
		if(mCurrentClickTileNo == mCurrentLocation) return true;


		if(mCurrentClickTileNo > GameActivityData.getInstance().mFieldCells.size()) {
			return false;
		}

		//マップセルタイプのIDを取得
		int index = GameActivityData.getInstance().mFieldCells.get(mCurrentClickTileNo).getMapCellType();

		// An obstacle value of 2 for this weapon and cell type marks the cell as blocked.
		if( MapCellType.getObstacle(getEquipage(), index) == 2) {
			return true;
		}

		return false;
	}



	/**
	 * 経験値を加算する。
	 *
	 * @param point
	 */
	public void addEXPPoint(int point) {

		// Level 99 is the cap; at that level points are no longer added.
		if(this.mUnitGeneral.mLV >= 99) {
			return;
		}

		this.mUnitGeneral.mCurrentExperiencePoint +=  point;

		// At most one level is gained per call, and the remainder carries over. For example, 90 +
		// 15 = 105 gives one level and leaves 5. A gain large enough to pass 200 still levels only
		// once.
		if(this.mUnitGeneral.mCurrentExperiencePoint >= 100 ){

			//-----------------------
			// レベルアップ
			//-----------------------
			this.mUnitGeneral.mLV += 1;
			// Each level adds 0 to 3 to prowess and to the reaction stat, and 0 to 4 to max
			// soldiers. Current soldiers are not raised.
			this.mUnitGeneral.mProwess += GameSystemData.getInstance().rand.nextInt(4);
			this.mUnitGeneral.mRection += GameSystemData.getInstance().rand.nextInt(4);
			this.mMaxSoldier  += GameSystemData.getInstance().rand.nextInt(5);


			this.mUnitGeneral.mCurrentExperiencePoint  -= 100;
		}
	}


	/**
	 * 相手に攻撃して、経験値をゲットする
	 * @param targetUnitID
	 */
	public void addBaseEXPPoint(int targetUnitID) {

		TacticsUnit targetUnit = GameActivityData.getInstance().getUnit(targetUnitID);

		// The level-difference term adds 0 unless the target is at least 10 levels higher. The
		// final Math.max sets a floor of 15; for equal levels, exp is 5 + 1/10 = 5 and 15 is
		// awarded.
		int exp = 5 + (Math.max(targetUnit.mUnitGeneral.mLV  - this.mUnitGeneral.mLV,1)/ 10);

		this.addEXPPoint(Math.max(exp,15));

	}

	/**
	 * 相手を倒して、経験値をゲットする
	 * @param targetUnitID
	 */
	public void addDefeatEXPPoint(int targetUnitID) {

		TacticsUnit targetUnit = GameActivityData.getInstance().getUnit(targetUnitID);

		int exp = 5 + (Math.max(targetUnit.mUnitGeneral.mLV  - this.mUnitGeneral.mLV,1)/ 10);

		// Adds three points per level the target is above this unit, at least 1, plus 20. For
		// example, target level 10 against own level 5 gives 5 + 0 + 15 + 20 = 40.
		exp += Math.max((targetUnit.mUnitGeneral.mLV  * 3) - (this.mUnitGeneral.mLV * 3),1) + 20;

		this.addEXPPoint(Math.max(exp,15));
	}



	/**
	 * 行動を実行する<br>
	 * <br>
	 * 設定されたオペレーションに応じて、移動・採取・訓練・工作などを行う。
	 */
	public void unitAction() {

		// Every call counts as one action, even when the limit check below then ends it without
		// doing anything.
		mAttackCount ++;
		mCanAttackFlag = false;

		if(mAttackCount > mActionCount) {
			return;
		}

		City city =null;
		City tagetCity =null;

		switch(mOperation) {


		case 1:

			mCanAttackFlag = true;

			if(!mPath.isEmpty()) {

				int moveDistance = getMovementDistance();
				int move  = unitMove(moveDistance);

				//最低移動回数
				int countCost =  (move / getMovementDistance() - 1);

				for(int i = 0; i < (countCost); ++i) {
					mAttackCount ++;
				}
			} else {
				// With no path left, a pending target gets a new A* path, and the unit moves along
				// it on a later call. A unit with no target and a computer-controlled country is
				// sent home instead.
				if(mTargetPoint > 0) {
					if(mTargetPoint != mCurrentLocation) {
						mPath = new ArrayList<Integer>();

						AStarLogic astar = new AStarLogic(getEquipage(), mCurrentLocation, mTargetPoint);

						boolean flag = astar.calcAStarStart();
						if( flag  && !astar.getPath().isEmpty()) {
							mPath.addAll(0, astar.getPath());
						}
					}

				} else if(getAffiliationCity() != null) {
					Country country = GameActivityData.getInstance().getCountry(getAffiliationCity().mCountryID);
					if(!country.isPlayer()) {
						setReturnOperation();
					}
				}

			}
			break;

		case 2:
			// A chip index above 0 on the tactics cell marks something harvestable; that index
			// becomes the resource ID checked against the country.
			if(GameActivityData.getInstance().mTacticsCells.get(mCurrentLocation).mChipIndex > 0) {

				int target = GameActivityData.getInstance().mTacticsCells.get(mCurrentLocation).mChipIndex;
				boolean successFlag = true;

				//----------------
				//	資源採取
				//---------------

				Country country = GameActivityData.getInstance().getCountry(
						GameActivityData.getInstance().getCity(mAffiliationCityID).mCountryID);

				if( country.isDissolveResource(target)) {
					//一部の資源は採取に失敗することがある
					if(target == 90 ||
							target == 91 ||
							target == 92 ||
							target == 93 ||
							target == 104 ){

						// For the five listed resource IDs, nextInt(100) % 10 takes each value 0
						// to 9 ten times. The two failing residues 3 and 5 therefore give a 20%
						// failure rate.
						switch(GameSystemData.getInstance().rand.nextInt(100) % 10 ) {
						case 3:
						case 5:
							successFlag = false;
							break;
						default:
							successFlag = true;
							break;
						}
					}

					if(successFlag) {
						// Each material in the cell's product list is added as many times as its
						// quantity, up to the materialList cap, and a successful harvest gives 15
						// experience.
						SpecialtyProduct specialtyProduct = new ProducingArea(-1).getSpecialtyProduct(mCurrentLocation);
						for(Map.Entry<Integer, Integer> entry : specialtyProduct.getMaterialList().entrySet()) {

							for(int i=0; i < entry.getValue(); ++i) {
								if(materialList.size() < materialSize  )
									materialList.add(entry.getKey());
							}
						}

						addEXPPoint(15);
					}
				}
			}
			break;

		case 5:
			city = GameActivityData.getInstance().getCity(mAffiliationCityID);
			if(city != null) {
				// Training earns 10 plus the home city's training points. Setting the count to 999
				// afterwards makes training use up the rest of the turn.
				addEXPPoint(10 + city.DaoFactory().getTrainingPoint() );
			}
			mAttackCount = 999;
			break;

		case 6:
			city = GameActivityData.getInstance().getCity(mAffiliationCityID);
			if(city != null) {
				// Waiting restores 5 soldiers per citizen of the home city, never beyond
				// mMaxSoldier. For example, 40 of 100 soldiers with 10 citizens becomes min(90,
				// 100) = 90.
				mCurrentSoldier = Math.min(mCurrentSoldier+ (city.mCitizen * 5), mMaxSoldier);
			}

			mAttackCount = 999;
			break;


		case 3:
			mAttackCount = 999;
			break;


		case 4:

			mCanAttackFlag = true;

			if(!mPath.isEmpty()) {

				int move  = unitMove(getMovementDistance());

				//最低移動回数
				int countCost =  (move / getMovementDistance() - 1);

				for(int i = 0; i < (countCost); ++i) {
					mAttackCount ++;
				}

			}
			break;


		case 8:

			////////////////////////////////
			//対象都市の治安を計算
			////////////////////////////////
			tagetCity = GameActivityData.getInstance().getCity(mTargetCityID);

			if( tagetCity == null ) break;
			int def = 0   ;

			// Each unit in the target city with code 7 (the code set by setDefenseOperation) adds
			// a random 1 to 3 points of resistance.
			for(TacticsUnit unit : tagetCity.mUnitList) {

				if(unit.mOperation == 7) {
					def += GameSystemData.getInstance().rand.nextInt(3) + 1;
				}

			}

			// Damage is a roll of 1 to 3 multiplied by this unit's action count, minus resistance.
			// For example, a roll of 3 with 2 actions against one defender's 2 gives 4, which
			// lowers security by 4. A result of 0 or less changes nothing and earns 1 experience
			// instead of 10.
			int damage = (((GameSystemData.getInstance().rand.nextInt(3) + 1) * mActionCount) - def );

			if(damage > 0) {
				tagetCity.DaoFactory().addSecurity(-1 * damage);

				// Only cities of the player's country get a notice in the city simulation queue.
				if(GameActivityData.getInstance().getCountry(tagetCity.mCountryID).isPlayer()) {
					CitySimulationQueData civQueData =
							new CitySimulationQueData(tagetCity.mCityID, -1);
					civQueData.text = "敵から治安工作を受け" + tagetCity.mCityName + "の治安が " + (-1 * damage)  + " されました";

					CitySimulationQue.getInstance().mSimulationQue.add(civQueData);
				}
				addEXPPoint(10);

			} else {

				addEXPPoint(1);
			}

			mAttackCount = 999;
			break;

		case 9:

			////////////////////////////////
			//対象都市の治水を計算
			////////////////////////////////
			tagetCity = GameActivityData.getInstance().getCity(mTargetCityID);

			if( tagetCity == null ) break;
			def = 0;


			for(TacticsUnit unit : tagetCity.mUnitList) {

				if(unit.mOperation == 7) {
					def += GameSystemData.getInstance().rand.nextInt(3) + 1;
				}

			}

			// Same formula as the security branch, but applied to the target city's flood control.
			damage = (((GameSystemData.getInstance().rand.nextInt(3) + 1) * mActionCount) - def );

			if(damage > 0) {
				tagetCity.DaoFactory().addFloodControl(-1 * damage);
				if(GameActivityData.getInstance().getCountry(tagetCity.mCountryID).isPlayer()) {

					CitySimulationQueData civQueData =
							new CitySimulationQueData(tagetCity.mCityID, -1);
					civQueData.text = "敵から治水工作を受け" + tagetCity.mCityName + "の治水が " + (-1 * damage)  + " されました";
					CitySimulationQue.getInstance().mSimulationQue.add(civQueData);
				}
				addEXPPoint(10);

			} else {

				addEXPPoint(1);
			}

			mAttackCount = 999;

			break;

		case 10:

			////////////////////////////////
			//対象都市への工作を計算
			////////////////////////////////
			tagetCity = GameActivityData.getInstance().getCity(mTargetCityID);

			if( tagetCity == null ) break;
			def = 0   ;

			for(TacticsUnit unit : tagetCity.mUnitList) {
				if(unit.mOperation == 7) {
					def += GameSystemData.getInstance().rand.nextInt(3) + 1;
				}
			}

			// Same formula again, applied to the target city's counterintelligence value.
			damage = (((GameSystemData.getInstance().rand.nextInt(3) + 1) * mActionCount) - def );

			if(damage > 0) {
				tagetCity.DaoFactory().addCounterintelligence(-1 * damage);
				if(GameActivityData.getInstance().getCountry(tagetCity.mCountryID).isPlayer()) {

					CitySimulationQueData civQueData =
							new CitySimulationQueData(tagetCity.mCityID, -1);
					civQueData.text = "敵から防諜工作を受け" + tagetCity.mCityName + "の防諜が " + (-1 * damage)  + " されました";
					CitySimulationQue.getInstance().mSimulationQue.add(civQueData);
				}
				addEXPPoint(10);

			} else {
				addEXPPoint(1);
			}

			mAttackCount = 999;
			break;

		default:
			break;

		}

		return;
	}

	/**
	 * 【攻撃・防衛(侵攻・撤退)用】ユニットを経路に沿って動かす。
	 *
	 * @param move_count 移動回数
	 * @return 移動コストの合計
	 */
	public int unitMove(int move_count) {
		int totalCost = 0;

		for(int i = 0; i < move_count; ++i ) {

			if(mPath.isEmpty()) break;

			Integer cell_Index = mPath.get(mPath.size() - 1);

			/////////////////////////////////////////////////////////////
			//対象に移動（タクティクスデータのユニット位置を更新
			//////////////////////////////////////////////////////////
			if(!GameActivityData.getInstance().isUnitLocation(this,
					cell_Index) ) {

				// The cell is removed from the path only once it is actually entered, so a blocked
				// step is tried again on a later call.
				cell_Index = mPath.remove(mPath.size() - 1);

				int mapCellType = MapCellType.getMapCellType(
						GameActivityData.getInstance().mFieldCells.get(cell_Index).mChipIndex);

				//コスト加算
				totalCost += MapCellType.getCellCost(getEquipage(), mapCellType);

				Point oldPoint = MathCell.indexToPoint(mCurrentLocation);
				Point  newPoint = MathCell.indexToPoint(cell_Index);

				mCurrentLocation = cell_Index;

				//右向の場合
				if(oldPoint.x < newPoint.x) mCourse = 2; //"2.右";
				//左向きの場合
				if(oldPoint.x > newPoint.x) mCourse = 8; //"8.左";
				//下向きの場合
				if(oldPoint.y < newPoint.y) mCourse = 4; //"4.下";
				//上向きの場合
				if(oldPoint.y > newPoint.y) mCourse = 1; //"1.上";

			}
		}
		return totalCost;
	}

	/**
	 * 【攻撃・防衛(侵攻・撤退)用】ユニットを経路に沿って動かす。
	 *
	 * @param  move_count 移動回数
	 * @return 移動コストの合計
	 */
	public int unitMove2(int move_count) {

		int totalCost = 0;

		for(int i = 0; i < move_count; ++i ) {

			if(mPath.isEmpty()) break;

			Integer cell_Index = mPath.get(mPath.size() - 1);

			Country country =
					GameActivityData.getInstance().getCountry(GameActivityData.getInstance().getCity(mAffiliationCityID).mCountryID);

			///////////////////////
			// 進軍判定
			///////////////////////
			int index = new ObstacleLogic().checkObstacle(country.mID, mAffiliationCityID, cell_Index);

			if(index == -1) {

				int mapCellType = MapCellType.getMapCellType(
						GameActivityData.getInstance().mFieldCells.get(cell_Index).mChipIndex);

				//コスト加算
				totalCost += MapCellType.getCellCost(getEquipage(), mapCellType);

				if(mPath.size() ==  0) return totalCost;

				mPath.remove(mPath.size() - 1);

				Point oldPoint = MathCell.indexToPoint(mCurrentLocation);
				Point  newPoint = MathCell.indexToPoint(cell_Index);

				mCurrentLocation = cell_Index;

				//右向の場合
				if(oldPoint.x < newPoint.x) mCourse = 2; //"　　　　2.右";
				//左向きの場合
				if(oldPoint.x > newPoint.x) mCourse = 8; //"　　　　8.左";
				//下向きの場合
				if(oldPoint.y < newPoint.y) mCourse = 4; //"　　　　4.下";
				//上向きの場合
				if(oldPoint.y > newPoint.y) mCourse = 1; //"　　　　1.上";

				continue;
			}

			if(index == 2) {
				// The labelled break ends the search once one suitable ally is found, so the unit
				// moves at most once per step of the outer loop.
				allyLoop:
				for(City city : country.getCityList() ) {
					for(TacticsUnit tempUnit : city.mUnitList) {

						//同じ場所に移動中の味方がいる場合、その位置へ進む
						if(tempUnit.mCurrentLocation == cell_Index  && !tempUnit.mPath.isEmpty() && (tempUnit.mAttackCount < tempUnit.mActionCount)) {

							int mapCellType = MapCellType.getMapCellType(
									GameActivityData.getInstance().mFieldCells.get(cell_Index).mChipIndex);

							totalCost += MapCellType.getCellCost(getEquipage(), mapCellType);
							if(mPath.size() ==  0) return totalCost;

							mPath.remove(mPath.size() - 1);

							Point oldPoint = MathCell.indexToPoint(mCurrentLocation);
							Point  newPoint = MathCell.indexToPoint(cell_Index);

							mCurrentLocation = cell_Index;

							//右向の場合
							if(oldPoint.x < newPoint.x) mCourse = 2; //"　　　　2.右";
							//左向きの場合
							if(oldPoint.x > newPoint.x) mCourse = 8; //"　　　　8.左";
							//下向きの場合
							if(oldPoint.y < newPoint.y) mCourse = 4; //"　　　　4.下";
							//上向きの場合
							if(oldPoint.y > newPoint.y) mCourse = 1; //"　　　　1.上";

							break allyLoop;
						}
					}
				}
			}

		}
		return totalCost;
	}

	/**
	 * ダメージ計算
	 * @param sourceUnit
	 */
	public int damageCalc(TacticsUnit sourceUnit) {

		int damage = 0;

		////////////////
		//ダメージ計算
		///////////////
		int base = Math.max((sourceUnit.getStrikingPower() - (getDefence() / 2 )) ,0);

		if(base > 0) {
			// The multiplier is 99 to 152 over 256, about 39% to 59% of base. A base of 40 gives
			// 15 to 23 damage.
			damage = (base * (99 + GameSystemData.getInstance().rand.nextInt(54)) ) / 256;
		}

		// Any result of 5 or below, including a zero base, is replaced by a random 1 to 5, so
		// every hit removes at least one soldier.
		if(damage <= 5) {
			//	（１～５）のダメージを与える。
			damage =  GameSystemData.getInstance().rand.nextInt(5) + 1;
		}

		// Soldiers may go negative here. A result of 0 or below gives the attacker the defeat
		// experience instead of the base amount.
		mCurrentSoldier -= damage;

		if(mCurrentSoldier > 0) {
			sourceUnit.addBaseEXPPoint(mID);

		} else {
			sourceUnit.addDefeatEXPPoint(mID);
		}

		sourceUnit.getAffiliationCity().putAttackCount(1);
		getAffiliationCity().putAttackCount(1);

		return damage;
	}

	/**
	 * 攻撃力を取得
	 * @return
	 */
	public int getStrikingPower() {

		int power = 0;

		if (getEquipage() > 0)
		{
			power = mUnitGeneral.mProwess + MilitaryWeponDao.getInstance().getMilitaryWepon(getEquipage()).mAttack;
		}
		else
		{
			power = mUnitGeneral.mProwess;
		}

		City city = GameActivityData.getInstance().getCity(mAffiliationCityID);
		// A unit whose home city is a military city gets +30%, truncated. For example, power 50
		// becomes 65.
		if(city.mCityType == CityType.MILITARY_CITY) {
			power = (int)(power + (power * 0.3) );
		}

		return power;
	}

	/**
	 * 防衛力を返す。
	 *
	 * @return
	 */
	public int getDefence() {
		if (getEquipage() > 0)
		{
			return mUnitGeneral.mRection + MilitaryWeponDao.getInstance().getMilitaryWepon(getEquipage()).mDefense;
		}
		else
		{
			return mUnitGeneral.mRection;
		}
	}


	/**
	 * ユニット描写フラグ
	 * @return
	 */
	public boolean isDrawUnit() {
		City city = GameActivityData.getInstance().getCity(mAffiliationCityID);
		if(city == null) return false;

		// A unit is drawn while it has a path or holds code 1, 2 or 4, and only if its home city
		// is found.
		if(!mPath.isEmpty()) return true;


		if(mOperation == 1) return true;

		if(mOperation == 2) return true;

		if(mOperation == 4) return true;

		return false;
	}

	//////////////////////////////////////////
	//描画用処理群
	//////////////////////////////////////////

	/**
	 * キャンバス描画
	 * @param pCanvas
	 */
	public void draw(Graphics2D pCanvas) {

		// The path line is skipped when the path contains cell 0. The unit marker is skipped while
		// the unit stands on its home city cell.
		if(!mPath.isEmpty() && !mPath.contains(0))
		{
			pathDraw(pCanvas);

		}

		if(!isInCity()) {
			unitDraw(pCanvas);
		}
	}

	public void unitDraw(Graphics2D pCanvas) {

		//描写する座標を計算
		int mapOnTileNo = mCurrentLocation - GameActivityData.getInstance().mUpperLeftCellIndex;

		if(mapOnTileNo < 0) {
			return ;
		}

		int mCellWidth = GameSystemData.getInstance().MAP_WIDTH;
		int mCellSize  = GameSystemData.getInstance().MAP_CHIP_SIZE;

		int x = (mapOnTileNo % mCellWidth) * mCellSize;

		int y = (mapOnTileNo / mCellWidth) * mCellSize;

		Color oldColor = pCanvas.getColor();

		int countryID = GameActivityData.getInstance().getCity(mAffiliationCityID).mCountryID;

		Color color = GameActivityData.getInstance().getCountry(countryID).mDomainColor;

		// The fill uses the country's colour at alpha 180 of 255, so the terrain stays partly
		// visible. The outline is drawn fully opaque.
		Color unitColor		= new Color(color.getRed(),color.getGreen(),color.getBlue(),180);
		Color unitLineColor	= new Color(color.getRed(),color.getGreen(),color.getBlue());

		pCanvas.setStroke(new BasicStroke(5));

		// Each arrow polygon is laid out on an 8 by 8 grid within the cell. For example, a
		// 64-pixel chip gives 8-pixel steps.
		int size8 = mCellSize / 8;

		switch(mCourse) {
		case 0:	//"0.中央";
			pCanvas.setColor(unitColor);

			pCanvas.fillOval(x + mCellSize / 2 - 20, y + mCellSize / 2 - 20 , 40,40);
			pCanvas.setColor(unitLineColor);

			pCanvas.drawOval(x + mCellSize / 2 - 20, y + mCellSize / 2 - 20, 40,40);
			break;

		case 1:	//"1.上";
		{
			int[] xPoints_u = {x + size8, x + size8 * 3, x + size8 * 3, x + size8 * 5, x + size8 * 5, x + size8 * 7, x + size8 * 7, x + size8, x + size8 };
			int[] yPoints_u = {y + size8 * 4, y + size8 * 4, y + size8 * 2, y + size8 * 2, y + size8 * 4, y + size8 * 4, y + size8 * 6, y + size8 * 6, y + size8 * 4};
			pCanvas.setColor(unitColor);
			pCanvas.fillPolygon(xPoints_u, yPoints_u, 9);

			pCanvas.setColor(unitLineColor);
			pCanvas.drawPolygon(xPoints_u, yPoints_u, 9);
			}
			break;

		case 2:	//"2.右";
		{
			int[] xPoints_r = {x + size8 * 2, x + mCellSize / 2, x + mCellSize / 2, x + size8 * 6, x + size8 * 6, x + mCellSize / 2, x + mCellSize / 2,  x + size8 * 2,  x + size8 * 2 };
			int[] yPoints_r = {y + size8    , y + size8        , y + size8 * 3    , y + size8 * 3, y + size8 * 5, y + size8 * 5    , y + size8 * 7    ,  y + size8 * 7, y + size8 };

			pCanvas.setColor(unitColor);
			pCanvas.fillPolygon(xPoints_r, yPoints_r, 9);

			pCanvas.setColor(unitLineColor);
			pCanvas.drawPolygon(xPoints_r, yPoints_r, 9);
		}
		break;

		case 4:	//"4.下";
		{
			int[] xPoints_d = {x + size8, x + size8 * 7, x + size8 * 7, x + size8 * 5, x + size8 * 5, x + size8 * 3, x + size8 * 3, x + size8, x + size8  };
			int[] yPoints_d = {y + size8 * 2, y + size8 * 2, y + mCellSize / 2, y + mCellSize / 2, y + size8 * 6, y + size8 * 6,  y + mCellSize / 2,  y + mCellSize / 2, y + size8 * 2 };
			pCanvas.setColor(unitColor);
			pCanvas.fillPolygon(xPoints_d, yPoints_d, 9);

			pCanvas.setColor(unitLineColor);
			pCanvas.drawPolygon(xPoints_d, yPoints_d,9);
		}
		break;

		case 8:	//"8.左";
		{
			int[] xPoints_l = {x + size8 * 2, x + size8 * 4, x + size8 * 4, x + size8 * 6, x + size8 * 6, x + size8 * 4, x + size8 * 4, x + size8 * 2,     x + size8 * 2 };
			int[] yPoints_l = {y + size8 * 3, y + size8 * 3, y + size8, y + size8, y + size8 * 7, y + size8 * 7 ,     y + size8 * 5,     y + size8 * 5, y + size8 * 3 };

			pCanvas.setColor(unitColor);
			pCanvas.fillPolygon(xPoints_l, yPoints_l, 9);

			pCanvas.setColor(unitLineColor);
			pCanvas.drawPolygon(xPoints_l, yPoints_l, 9);
			break;
		}
		default:
			break;

		}

		// Stroke and colour are reset so that later drawing is not affected; the stroke goes back
		// to width 1, not to the value it had before.
		pCanvas.setStroke(new BasicStroke(1));
		pCanvas.setColor(oldColor);
	}

	/**
	 * 被ダメージエフェクト描写
	 * @param pCanvas
	 */
	public void drawDamageEffect( Graphics2D pCanvas){

		//描写する座標を計算
		int mapOnTileNo = mCurrentLocation - GameActivityData.getInstance().mUpperLeftCellIndex;

		int mCellWidth = GameSystemData.getInstance().MAP_WIDTH;

		int mCellSize  = GameSystemData.getInstance().MAP_CHIP_SIZE;

		int x = (mapOnTileNo % mCellWidth) * mCellSize;
		int y = (mapOnTileNo / mCellWidth) * mCellSize;

		// Scales the 192 by 192 source image down to a 40-pixel square inset 10 pixels into the
		// cell.
		pCanvas.drawImage(
				GameSystemData.getInstance().mDamageEffectImage,
				x + 10, y + 10, x + 50, y + 50,
				0      ,0      ,192,192,
				null);

	}

	/**
	 * ダメージ数値描写
	 * @param	pCanvas
	 * @param	damage
	 */
	public void drawDamage(Graphics2D pCanvas, int damage) {

		//描写する座標を計算
		int mapOnTileNo = mCurrentLocation - GameActivityData.getInstance().mUpperLeftCellIndex;

		int mCellWidth = GameSystemData.getInstance().MAP_WIDTH;

		int mCellSize  = GameSystemData.getInstance().MAP_CHIP_SIZE;

		int x = (mapOnTileNo % mCellWidth) * mCellSize;

		int y = (mapOnTileNo / mCellWidth) * mCellSize;

		pCanvas.drawImage(
				GameSystemData.getInstance().mDamageEffectImage,
				x + 0, y + 0, x + 64, y + 64,
				0      ,0     , 192, 192,
				null);

		Color oldColor = pCanvas.getColor();
		Font oldFont   = pCanvas.getFont();

		pCanvas.setFont(new Font("ＭＳ Ｐゴシック", Font.BOLD, 30));
		pCanvas.setColor(Color.BLACK);

		// Single-digit numbers start 6 pixels further right than longer ones, so the text sits
		// roughly centred on the effect image.
		if(damage < 10) {
			pCanvas.drawString(Integer.toString(damage), x + 21, y + 41);
		} else {
			pCanvas.drawString(Integer.toString(damage), x + 15, y + 41);
		}

		pCanvas.setFont(oldFont);
		pCanvas.setColor(oldColor);
		return;
	}


	/**
	 * 指定された座標までの経路を描写する
	 * @param pCanvas
	 */
	public void pathDraw(Graphics2D pCanvas){

		// Any exception while drawing is caught and ignored, so the rest of the frame still draws.
		try	{
			Color oldColor = pCanvas.getColor();

			int i;
			int countryID = GameActivityData.getInstance().getCity(mAffiliationCityID).mCountryID;

			Color color = GameActivityData.getInstance().getCountry(countryID).mDomainColor;
			pCanvas.setColor(color);

			////////////
			//目的地までの経路を線で表示
			///////////
			if(GameSystemData.getInstance().TEST_MODE) {
				pCanvas.setStroke(new BasicStroke(8));
			}else {
				pCanvas.setStroke(new BasicStroke(15));
			}


			Point startPoint = new Point(MathCell.indexToPoint(mCurrentLocation));

			Point endPoint = new Point();
			// Draws from the current cell through the path in the order it will be walked, last
			// element first, with each segment starting where the previous one ended.
			for( i = mPath.size() - 1; i >= 0; --i ) {

				endPoint.setLocation(MathCell.indexToPoint(mPath.get(i)));

				drawLine(pCanvas, startPoint,  endPoint);
				startPoint.setLocation(endPoint.x ,endPoint.y);
			}

			pCanvas.setStroke(new BasicStroke(1));
			pCanvas.setColor(oldColor);

		} catch (Exception e) {
		}
	}


	public void drawLine(Graphics2D pCanvas, Point startPoint, Point endPoint) {

		// The pixel origin of the upper-left visible cell is subtracted so that map coordinates
		// become screen coordinates. Adding half a chip puts each line end at a cell's centre.
		int sX = MathCell.indexToPoint(GameActivityData.getInstance().mUpperLeftCellIndex).x * GameSystemData.getInstance().MAP_CHIP_SIZE;
		int sY = MathCell.indexToPoint(GameActivityData.getInstance().mUpperLeftCellIndex).y * GameSystemData.getInstance().MAP_CHIP_SIZE;

		int startX = (startPoint.x * GameSystemData.getInstance().MAP_CHIP_SIZE) - sX + (GameSystemData.getInstance().MAP_CHIP_SIZE / 2);

		int startY = (startPoint.y * GameSystemData.getInstance().MAP_CHIP_SIZE) - sY + (GameSystemData.getInstance().MAP_CHIP_SIZE / 2);

		int endX = (endPoint.x * GameSystemData.getInstance().MAP_CHIP_SIZE) - sX + (GameSystemData.getInstance().MAP_CHIP_SIZE / 2);

		int endY = (endPoint.y * GameSystemData.getInstance().MAP_CHIP_SIZE) - sY + (GameSystemData.getInstance().MAP_CHIP_SIZE / 2);

		pCanvas.drawLine(startX,startY,endX,endY);
	}


	/**
	 * ターン開始時の初期化処理。
	 */
	public void InitTurn() {

		// Only the action count is reset, so the operation, path and target carry over into the
		// new turn.
		mAttackCount = 0;

		return;
	}

	/**
	 * 攻撃範囲を返す。<br>
	 * デフォルトは1タイル。
	 * @return
	 */
	public int getAttackReng() {
		if (getEquipage() > 0)
		{
			return MilitaryWeponDao.getInstance().getMilitaryWepon(getEquipage()).mScope;
		}
		else
		{
			return 1;
		}
	}


	/**
	 * 装備する。
	 * @param weponID
	 */
	public void setEquipage(int weponID) {

		// Weapons can only be changed on the home city cell, and only to a positive weapon ID.
		if(!isInCity()) return;

		if(weponID <= 0) return;

		City city = GameActivityData.getInstance().getCity(mAffiliationCityID);

		//現在装備している武器を都市に投げて、新しく武器を設定
		releaseEquipage();

		if(mCurrentSoldier > 0 && !city.isMilitaryWeponEmpty(weponID)) {

			boolean flag = city.decMilitaryWepon(weponID);

			if(flag) {
				mEquipageID = weponID;
			}
		}
	}

	/**
	 * 装備武器を解除する。
	 */
	public void releaseEquipage() {
		// Returns the equipped weapon to the city's stock, but only while the unit is in its city;
		// elsewhere the weapon is kept.
		if(!isInCity()) return;

		if(getEquipage() > 0) {
			City city = GameActivityData.getInstance().getCity(mAffiliationCityID);
			city.addMilitaryWepon(getEquipage());
			mEquipageID = 0;
		}
	}

	/**
	 * 装備情報を取得
	 * @return
	 */
	public int getEquipage() {
		return mEquipageID;
	}

	/**
	 * 装備IDのイニシャライズ
	 */
	public void initEquipage(int weponID) {
		// Sets the weapon ID directly, without the city-stock checks and exchange that setEquipage
		// performs.
		mEquipageID = weponID;
	}
}
