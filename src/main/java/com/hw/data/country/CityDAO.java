/*
 * Reads and changes one City's state for the game's turn logic: population and food, culture and
 * territory, gold, building construction, happiness and order ratings, military units and produced
 * or sold items. Every method works on the single City held in the field, so changes made through
 * one CityDAO are seen by any other code holding that same City. Food growth feeds addCitizen,
 * which resets the next food threshold. Culture growth feeds addDomain, which resets the next
 * culture threshold. Construction runs in two steps: setNewBuilding or setExtensionBuilding picks
 * a target and its cost, then addHummer adds points until addFacility or levelUpFacility completes
 * it.
 */
package com.hw.data.country;

import com.hw.constant.CityPolicy;
import com.hw.constant.CityType;
import com.hw.constant.EconomyType;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.unit.TacticsUnit;
import com.hw.gameData.dao.BelongingsDao;
import com.hw.gameData.dao.BuildingDao;
import com.hw.gameData.dao.GeneralDao;
import com.hw.gameData.dao.MaterialDao;
import com.hw.gameData.dao.MilitaryWeponDao;
import com.hw.gameData.dto.Belongings;
import com.hw.gameData.dto.Building;
import com.hw.gameData.dto.MilitaryWepon;
import com.hw.gameData.format.Institution;
import com.hw.logic.domain.DomainLogic;
import com.brideza.util.ArrayList;

import java.util.Map;
import java.util.UUID;

/**
 * 都市DAO
 * 都市のデータ
 * 
 */
public class CityDAO {
	/**
	 * The City whose fields every method reads and writes directly; it is set once by a
	 * constructor and never replaced.
	 */
	private City mCity;
	/*
	 * DAO
	 */
	/**
	 * コンストラクタ
	 * @param cityID
	 */
	public CityDAO(int cityID) {
		// Looks the City up in the shared GameActivityData singleton, so this DAO edits the same
		// object the rest of the game uses.
		mCity = GameActivityData.getInstance().getCity(cityID);
	}
	/**
	 * コンストラクタ
	 * @param city
	 */
	public CityDAO(City city) {
		this.mCity = city;
	}
	
	/**
	 * 		政策の取得
	 * @return
	 */
	public String getCityPolicy(){
		return CityPolicy.getName(this.mCity.mCityPolicy);
	}
	
	/**
	 * 		政策のセット
	 * @param policyID
	 */
	public void setPolicy(int policyID){
		// The policy is stored before the simulation offsets are recomputed, so the recalculation
		// sees the new policy.
		this.mCity.mCityPolicy = policyID;
		this.mCity.simulationCity.changeOffsetSimulation();
	}
		
	/**
	 * 		Citizen人口
	 * @return
	 */
	public int getCitizen() {
		return mCity.mCitizen;
	}
	/**
	 * 		人口効果の追加
	 * @param pop
	 */
	public void addCitizen(int pop) {
		if(pop > 0){
			// Growth first costs the current citizen count times pop in happiness, then grants 10
			// per new citizen; for example, 4 citizens growing by 1 gives -4 + 10 = +6 happiness.
			this.mCity.mHappiness = this.mCity.mHappiness - (this.mCity.mCitizen * pop);
			this.mCity.mHappiness = this.mCity.mHappiness + (10 * pop);
			this.mCity.mCitizen = this.mCity.mCitizen + pop;
			this.mCity.mWaitWorker = this.mCity.mWaitWorker + pop;
		}else{
			// A pop of zero also reaches this branch; with assertions enabled it throws, otherwise
			// the citizen count stays the same but all workers are still reset to waiting.
			assert pop < 0:"popは0以下でなければならない";
			this.mCity.mCitizen += pop;
			this.mCity.mHappiness = this.mCity.mHappiness + (10 * pop);
			// Shrinking moves every remaining citizen back to waiting and clears staff
			// assignments, instead of removing one specific worker.
			this.mCity.mWaitWorker = this.mCity.mCitizen;
			this.mCity.clearWorkingStaff();
		}
		// The food threshold is always recomputed from the updated citizen count, so the next
		// growth step costs more or less to match.
		this.mCity.mNextFood = getNextFood(this.mCity.mCitizen);
	}
	
	
	/**
	 * 		文化
	 * @return
	 */
	public int getCulture() {
		return this.mCity.mCulture;
	}
	
	/**
	 * 文化を追加する
	 * 次に必要な文化値に達した場合は領地を拡張する
	 * @param point
	 * @return レベルアップしたか否かを返す
	 */
	public int addCulture(int point) {
		// Culture never drops below zero; when it reaches the stored threshold, territory expands
		// and 1 is returned, otherwise 0.
		this.mCity.mCulture = Math.max(this.mCity.mCulture + point, 0);
		if(this.mCity.mCulture >= this.mCity.mNextCulture){
			addDomain();
			return 1;
		}
		return 0;
	}
	
	/**
	 * 		領地の拡張・合併
	 */
	public void addDomain(){
		DomainLogic mSimDomain = new DomainLogic();
		mSimDomain.addDomain(this.mCity);
		// The new threshold is counted from the current culture, using the domain count after the
		// expansion, so culture is not spent when the territory grows.
		this.mCity.mNextCulture = this.mCity.mCulture + getNextCulture(this.mCity.mDomainList.size());
	}

	
	/**
	 * 		次に必要な文化値
	 * @param domainSize
	 * @return
	 */
	public int getNextCulture(int domainSize){
		// For a domain count below 30 this term drops under 30; for example, 9 domains give
		// (int)(30 - 21 * 0.8) = 13, and 30 domains give 30.
		int base_A = (int)(30 + (double)(domainSize - 30) * 0.8);
		// With 0 domains, pow(-1, 1.6) is NaN, which casts to 0, and max keeps the result at 0.
		// With 30 domains, 29^1.6 / 25 is about 8.75, which truncates to 8.
		int base_B = Math.max((int)((Math.pow(domainSize - 1, 1.6) / 25)), 0);
		// For example, 9 domains give 13 + 1 = 14, and 30 domains give 30 + (int)8^1.3 = 30 + 14 =
		// 44.
		return base_A + (int)Math.pow(base_B, 1.3);
	}
	
	/*
	 * 食料領域
	 */
	
	/**
	 * 		食料の備蓄
	 * @return
	 */
	public int getStockFood() {
		return mCity.mStockFood;
	}
	
	/**
	 * 		食料の追加
	 * @param foodPoint
	 * @return 人口が増えたか否か
	 */
	public int addFood(int foodPoint) {
		this.mCity.mStockFood  = this.mCity.mStockFood + foodPoint;
		// At most one citizen is gained or lost per call, even if the stock passes the threshold
		// by several steps. The surplus above the threshold is kept in stock.
		if(this.mCity.mStockFood >= this.mCity.mNextFood){
			this.mCity.mStockFood = this.mCity.mStockFood - this.mCity.mNextFood;
			addCitizen(1);
			//人口が増えた
			return 1;
		}else if(this.mCity.mStockFood < 0){
			// A food deficit is wiped out rather than carried over, and the city loses one citizen
			// instead.
			this.mCity.mStockFood = 0;
			addCitizen(-1);
			//人口が減った
			return -1;
		}
		return 0;
	}
	
	/**
	 * 		次の人口に必要なStock
	 * @return
	 */
	public int getNextFood(){
		return this.mCity.mNextFood;
	}
	
	/**
	 * 		人口から次に必要な食料Stockを求める
	 * @param citizen
	 * @return
	 */
	public int getNextFood(int citizen){
		// For example, 1 citizen needs 27 food; 5 citizens need 27 + (int)(4 * 9.5) + (int)4^1.8 =
		// 27 + 38 + 12 = 77.
		return 27 + (int)((citizen - 1) * 9.5f) + (int)Math.pow(citizen - 1, 1.8);
	}
	
	
	/**
	 * 		豊作のセット
	 */
	public void setGoodHarvest(){
		this.mCity.mGood_harvest = true;
	}
	
	/**
	 * 		飢餓のセット
	 */
	public void setBadHarvest(){
		this.mCity.mBad_harvest = true;
	}
	
	/*
	 * 金領域
	 */
	/**
	 * 		所持金
	 * @return
	 */
	public int getStockGold() {
		return this.mCity.mStockGold;
	}
	
	/**
	 * 		金を貯める
	 */
	public void addGold(int gold){
		this.mCity.mStockGold = this.mCity.mStockGold + gold;
	}
	/**
	 * 		支払い
	 */
	public void payment(int gold) {
		//支払いができればする。
		if(this.mCity.mStockGold >= gold){
			this.mCity.mStockGold = this.mCity.mStockGold - gold;
		}else{
			//支払いができないのであれば、幸福度を減らす
			int shortGold = gold - Math.max(this.mCity.mStockGold, 0);
			this.addHappiness((-1)*shortGold);
			// The full amount is still deducted, so the gold stock can go negative and stay in
			// debt.
			this.mCity.mStockGold = this.mCity.mStockGold - gold;
		}
	}
	/*
	 * 建築ポイント領域
	 */
	/**
	 * 		今の建設ポイントを返す
	 * @return
	 */
	public int getHummer(){
		return this.mCity.mCurrentBuildPoint;
	}
	public Institution addHummer(int point){
		//	建設対象物が未設定の時は何もしない
		if(this.mCity.mBuildingID <= 0){
			// A build ID of zero or less means there is no target, so points are not collected and
			// nothing completes.
			return null;
		}
		//	建設ポイントの追加
		this.mCity.mCurrentBuildPoint = Math.max(this.mCity.mCurrentBuildPoint + point, 0);
		//	その必要建造ポイント
		if(this.mCity.mCurrentBuildPoint < this.mCity.mCompBuildPoint){
			// Returns null until the completion cost set by setNewBuilding or setExtensionBuilding
			// is reached.
			return null;
		}
		//	建造完了なら建造物を追加する
		Institution inst = null;
		//	建造物追加
		if(this.mCity.mNewBuild){
			//	新規建造物追加
			inst = addFacility(this.mCity.mBuildingID);
			
		}else{
			//	建造物をレベルアップ
			inst = levelUpFacility(this.mCity.mInstitutionID);
		}
		// Returns the built or upgraded Institution. A new build leaves the point counter as it
		// was, while levelUpFacility sets it back to zero.
		return inst;
	}
		
	/**
	 * 		新規建造物を都市に追加する
	 * 		既に存在する施設の場合はその施設を返す
	 * @param buildID
	 * @return
	 */
	public Institution addFacility(int buildID){
		//	既に対象が含まれていた場合、追加せずに既存の施設を返す
		if(this.mCity.findFacility_BuildID(this.mCity.mBuildingID)){
			// When the city already holds a facility for the current build target, no new one is
			// added or paid for in space; the existing one is returned and marked complete.
			this.mCity.mCompBuildFlag = true;
			return this.mCity.getFacility_BuildID(buildID);
		}
		// The new ID comes from a random UUID's hash code, and a negative value has its sign
		// flipped.
		int id = UUID.randomUUID().hashCode();
		if(id < 0){
			//	マイナスの場合は反転する
			id = id * -1;
		}
		Institution inst = new Institution(id, buildID);
		this.mCity.mFacility.add(inst);
		Building build = BuildingDao.getInstance().getBuilding(buildID);
		// Adding the building uses up its required space from the city's free area; breakFacility
		// gives the space back.
		this.mCity.mFreeArea = this.mCity.mFreeArea - build.mSpace;
		this.mCity.mCompBuildFlag = true;
		this.mCity.setCurrentFacilityRegCheck();
		return inst;
	}
	/**
	 * 		Level UPの建築
	 * @param instID
	 * @return
	 */
	public Institution levelUpFacility(int instID){
		this.mCity.mCurrentBuildPoint = 0;
		Institution inst = this.mCity.getInstitution(instID);
		inst.levelUP();
		this.mCity.mCompBuildFlag = true;
		this.mCity.setCurrentFacilityRegCheck();
		return inst;
	}
	/**
	 * 		施設を解体する
	 * @param instID
	 */
	public void breakFacility(int instID){
		// Here instID is used as a position in the facility list, not as an Institution mID, and
		// the facility is read before it is removed below.
		Building prevBuild = BuildingDao.getInstance().getBuilding(this.mCity.mFacility.get(instID).mBuildID);
		int space = prevBuild.mSpace;
		//	敷地を拡張する
		this.mCity.mFreeArea = this.mCity.mFreeArea + space;
		//	増築中の施設なら建設対象を解除する
		if(!this.mCity.mNewBuild && this.mCity.mFacility.get(instID).mID == this.mCity.mInstitutionID){
			// If the facility being removed is the current upgrade target, the target is cleared
			// so that addHummer stops working on it.
			setExtensionBuilding(-1);
		}
		//	施設を削除
		this.mCity.mFacility.remove(instID);
		this.mCity.setCurrentFacilityRegCheck();
	}
	/**
	 * 		施設を下落する
	 * @param instID
	 */
	public void levelDownFacility(int instID){
		Institution inst = this.mCity.getFacility(instID);
		inst.levelDown();
		this.mCity.setCurrentFacilityRegCheck();
	}
	
	
	/**
	 * 		新規建築物のセット
	 * 		BuildType
	 * 			通常施設
	 * 			軍事施設
	 * 			要塞
	 * @param buildID
	 */
	public void setNewBuilding(int buildID){
		//	空き敷地が施設の必要敷地より少ない場合は追加できない
		if(this.mCity.mFreeArea < BuildingDao.getInstance().getBuilding(buildID).mSpace){
			return;
		}
		this.mCity.mCompBuildFlag = false;
		if(buildID > 0){
			//	建設対象の変更
			this.mCity.mNewBuild = true;
			this.mCity.mBuildingID = buildID;
			this.mCity.mCurrentBuildPoint = 0;
			this.mCity.mBuildLv = 1;
			// Index 0 of mBuildingPoint holds the cost of level 1.
			this.mCity.mCompBuildPoint = 
					BuildingDao.getInstance().getBuilding(buildID).mBuildingPoint[0];
		}else{
			//	解体しない前提
			this.mCity.mNewBuild = true;
			// A build ID of zero or less makes addHummer ignore points. The completion cost from
			// the previous target is left unchanged.
			this.mCity.mBuildingID = buildID;
			this.mCity.mCurrentBuildPoint = 0;
			this.mCity.mBuildLv = 1;
		}
	}
	/**
	 * 		インスティチューションの設定（Buildingの拡張）を行います
	 * @param instID
	 */
	public void setExtensionBuilding(int instID){
		this.mCity.mCompBuildFlag = false;
		if(instID > 0){
			//	希望する施設を取得する
			Institution inst = this.getInstitution(instID);
			this.mCity.mInstitutionID = inst.mID;
			this.mCity.mNewBuild = false;
			this.mCity.mBuildingID = inst.mBuildID;
			this.mCity.mCurrentBuildPoint = 0;
			// The target is the next level; for example, a level 2 facility gets mBuildLv 3 and
			// costs mBuildingPoint[2], because the array index equals the current level.
			this.mCity.mBuildLv = inst.getLevel() + 1;
			this.mCity.mCompBuildPoint = 
					BuildingDao.getInstance().getBuilding(inst.mBuildID).mBuildingPoint[inst.getLevel()];
		}else{
			// Clears the upgrade target; because the build ID becomes -1, addHummer returns null
			// until a new target is set.
			this.mCity.mInstitutionID = -1;
			this.mCity.mNewBuild = false;
			this.mCity.mBuildingID = -1;
			this.mCity.mCurrentBuildPoint = 0;
			this.mCity.mBuildLv = -1;
			this.mCity.mCompBuildPoint = 0;
		}
	}
	
	/**
	 * 		UIへ表示する施設名を取得
	 * @return
	 */
	public String getAbuildingName(){
		if(this.mCity.mBuildingID > 0){
			return BuildingDao.getInstance().getBuilding(this.mCity.mBuildingID).mName;
		}else{
			return "未建設";
		}
	}
	/**
	 * 		建設インスが完了するのに必要な建設Ptを返す
	 * @return
	 */
	public int getCompBuildPoint(){
		return this.mCity.mCompBuildPoint;
	}
	
	/**
	 * 		施設を取得
	 * @param instID
	 * @return
	 */
	public Institution getInstitution(int instID){
		for(Institution inst : this.mCity.mFacility){
			if(inst.mID == instID){
				return inst;
			}
		}
		// Returns null when no facility has the given mID.
		return null;
	}
	
	/**
	 * 		防諜を返す
	 * @return
	 */
	public int getCounterintelligence(){
		return this.mCity.mCounterintelligence;
	}
	/**
	 * 		ポイントを加算する（0～100）
	 * @param point
	 */
	public void addCounterintelligence(int point){
		// The result is clamped to the range 0 to 100. setCounterintelligence below writes its
		// value without clamping.
		this.mCity.mCounterintelligence = Math.max(Math.min(this.mCity.mCounterintelligence + point, 100),0);
	}
	/**
	 * 		ポイントをセットする
	 * @param point
	 */
	public void setCounterintelligence(int point){
		this.mCity.mCounterintelligence = point;
	}	

	/**
	 * 		HAPPYを返す
	 * @return
	 */
	public int getHappiness(){
		return this.mCity.mHappiness;
	}
	/**
	 * 		最大のHappiness
	 * @return
	 */
	public int maxHappiness(){
		return this.mCity.mCitizen * 10;
	}
	/**
	 * 		Happyの割合 0～1で返す
	 * @return
	 */
	public float getHappinessPer(){
		if(maxHappiness() == 0){
			// A city with no citizens returns 0 here, so the division below never divides by zero.
			return 0;
		}
		float per = (float)this.mCity.mHappiness / (this.mCity.mCitizen * 10);
		return per;
	}
	
	/**
	 * 		ポイントを加算する
	 * @param point
	 */
	public void addHappiness(int point){
		int happinesPoint = this.mCity.mHappiness + point;
		//	下限は最大値の半分のマイナス
		happinesPoint = Math.max(-5 * getCitizen(), happinesPoint);
		this.mCity.mHappiness = Math.min(happinesPoint,maxHappiness());
	}
	/**
	 * 		経済を返す
	 * @return
	 */
	public int getEconomy(){
		return this.mCity.mEconomy;
	}
	public String getEconomyToString(){
		return EconomyType.getName(getEconomy());
	}
	/**
	 * 		治安
	 * @return
	 */
	public int getSecurity(){
		return this.mCity.mSecurity;
	}
	/**
	 * 		ポイントを加算する（0～100）
	 * @param point
	 */
	public void addSecurity(int point){
		this.mCity.mSecurity = Math.max(Math.min(this.mCity.mSecurity + point, 100),0);
	}
	/**
	 * 		治水
	 * @return
	 */
	public int getFloodControl(){
		return this.mCity.mFloodControl;
	}
	/**
	 * 		ポイントを加算する（0～100）
	 * @param point
	 */
	public void addFloodControl(int point){
		this.mCity.mFloodControl = Math.max(Math.min(this.mCity.mFloodControl + point, 100),0);
	}
	
	/*
	 * 軍事
	 */
	/**
	 * 		訓練PT（スタッフポイント）を存在する建造物から
	 * 		算出します
	 * @return
	 */
	public int getTrainingPoint(){
		int point = 0;
		for(Institution inst : this.mCity.mFacility){
			//	マスターの取得
			Building build = BuildingDao.getInstance().getBuilding(inst.mBuildID);
			// Each facility adds the military points listed for its current level, and level 1
			// reads index 0.
			point = point + build.mMilitaryPoint[inst.getLevel()-1];
		}
		//	特殊効果
		if(this.mCity.mCityType == CityType.CAPITAL_CITY || this.mCity.mCityType == CityType.MILITARY_CITY){
			//	首都・軍の場合ペナルティ
			point = (int)(point * 0.3);
		}
		if(this.mCity.mCityPolicy == 4){
			point = (int)(point * 0.3);
		}
		return point;
	}

	/**
	 * 		訓練経験値を追加する
	 * @param unitID
	 */
	public void addTraining(int unitID){
		//	経験100
		this.mCity.getUnit(unitID).addEXPPoint(100);
	}
	/**
	 * 		全ユニット訓練
	 */
	public void allTraining(){
		for(TacticsUnit unit: this.mCity.mUnitList){
			unit.addEXPPoint(100);
		}
	}
	/**
	 * 		兵員補充
	 */
	public void setServe(){
		this.mCity.mServeFlag = true;
	}
	/**
	 * 		疫病率
	 */
	public void illUnit(){
		for(TacticsUnit unit : this.mCity.mUnitList){
			//	兵の数が半分以上の場合は「半分」にへらす
			if(unit.mCurrentSoldier > (unit.mMaxSoldier / 2)){
				// Integer division rounds down; for example, a unit with a maximum of 101 soldiers
				// is cut to 50.
				unit.mCurrentSoldier = (unit.mMaxSoldier / 2);
			}
		}
	}
	
	/**
	 * 		ユニットを都市に追加する
	 * @param unit
	 */
	public void addUnit(TacticsUnit unit){
		this.mCity.mUnitList.add(unit);
		//	Mainのデータから消す
		GameActivityData.getInstance().generalMap.remove(unit.mUnitGeneral.mGeneralID);
		this.mCity.setCurrentUnitRegCheck();
	}
	/**
	 * 		戦死したユニットを削除する
	 * 		指定したユニットをunitListから削除する
	 * @param mID
	 */
	public void deadUnit(int mID){
		//	unitIDから対象データのListの順番を取得
		int index = -1;
		for(int i=0;i < this.mCity.mUnitList.size();i++){
			if(mID == this.mCity.mUnitList.get(i).mID){
				index  = i;
				break;
			}
		}
		//	対象のユニットが見つかった場合
		if(index >= 0){
			//	General登録する
			int generalID = this.mCity.mUnitList.get(index).mUnitGeneral.mGeneralID;
			// Adds the general back to the global map from GeneralDao's data, then removes the
			// unit by its list position.
			GameActivityData.getInstance().generalMap.put(
					generalID , GeneralDao.getInstance().getGeneral(generalID));
			//	unitを削除する
			this.mCity.mUnitList.remove(index);
		}
		// The registration check runs even when no unit matched mID.
		this.mCity.setCurrentUnitRegCheck();
	}
	
	/*
	 * アイテム領域
	 */
	/**
	 * 		Cityにある全アイテムの在庫数を返す
	 * @return
	 */
	public int getStockItemCount(){
		int stockSize = 0;
		
		for(Map.Entry<Integer, Integer> entity : this.mCity.mCityItem.entrySet()){
			stockSize += entity.getValue();
		}
		return stockSize;
	}
	/**
	 * 		アイテム生産工事のPT（スタッフポイント）
	 * @return
	 */
	public int getItemProduction(){
		return this.mCity.mItemProductionStaff;
	}
	/**
	 * 	アイテムの追加
	 * @param materialID
	 * @param count
	 */
	public void addMaterial(int materialID,int count){

		//	確率リストを作り、旧リストと比較し一致しない場合
		//	新リストに入れ替えを行います
		//	一致する場合は、キャッシュを使用する
		if(!this.mCity.cacheProdItemList.containsKey(materialID)){
			//	念のため、Listがない場合は用意する
			this.setCachProdItemList(materialID);
		}else if(this.mCity.cacheProdItemList.get(materialID).checkLevel
			!= this.mCity.deltaStatus.getProdLevel()
			|| this.mCity.cacheProdItemList.get(materialID).checkTeckSize
			!= GameActivityData.getInstance().getCountry(this.mCity.mCountryID).mTechList.size()){
			// The cached draw list is rebuilt when the city's production level or the country's
			// technology count has changed since it was cached.
			this.setCachProdItemList(materialID);
		}
		ArrayList<Integer> prodItemList = this.mCity.cacheProdItemList.get(materialID).prodItemList;
		//	アイテムを入れる
		for(int i =0;i < count && !prodItemList.isEmpty();i++){
			// Each pick adds one unit of the chosen item; IDs of zero or less are skipped, and an
			// empty list stops the loop early.
			Integer itemID = prodItemList.getRandObject();
			if(itemID > 0){
				this.mCity.DaoFactory().addItem(itemID, 1);
			}
		}
	}
	/**
	 * 		City生成アイテムの設置
	 * @param pItemID
	 * @param count
	 */
	public void addItem(int pItemID,int count){
		if(this.mCity.mCityItem.containsKey(pItemID)){
			int temp = this.mCity.mCityItem.get(pItemID) + count;
			this.mCity.mCityItem.put(pItemID,temp);
		}else{
			this.mCity.mCityItem.put(pItemID,count);
		}
	}

	
	/**
	 * 		キャッシュ化する物品の作成
	 * @param materialID
	 */
	private void setCachProdItemList(int materialID){
		// The country is looked up by the city's mCountryID so that items whose technology the
		// country lacks can be filtered out.
		Country country = GameActivityData.getInstance().getCountry(this.mCity.mCountryID);
		int shaperLevel = 0;
		shaperLevel = this.mCity.deltaStatus.getProdLevel();

		ArrayList<Belongings> tempMakeItemList = MaterialDao.getInstance().getMaterial(materialID).getItemList(shaperLevel);
		ArrayList<Belongings> makeItemList = new ArrayList<Belongings>();
		//	no have that technology make item
		//	テクノロジーにない物を生成しないように
		for(Belongings item : tempMakeItemList){
			if(country.isTechnoloty(item.mTechnology)){
				makeItemList.add(item);
			}
		}
		ProdItem prodItem = new ProdItem();
		prodItem.checkLevel = shaperLevel;
		prodItem.checkTeckSize = country.mTechList.size();
		for(Belongings item : makeItemList){
			for(int i = 0;i < item.mProbability;i++){
				// Each item appears in the list as many times as its mProbability, so its share of
				// entries follows that value, and an item with a probability of zero or less never
				// appears.
				prodItem.prodItemList.add(item.mID);
			}
		}
		// The level and technology count stored with the list are what addMaterial compares
		// against to decide whether to rebuild it.
		this.mCity.cacheProdItemList.put(materialID,prodItem);
	}
	
	/**
	 * 		都市での販売成果（ゴールド）をアイテム量で表示する
	 * @return
	 */
	public int getItemSales(){
		return this.mCity.deltaStatus.getSalesCount();
	}
	/**
	 * 		都市が保有するアイテムの追加(売却アイテム）
	 * @param itemID
	 * @param q
	 */
	public void addSalesItem(Integer itemID,int q){
		if(this.mCity.mSalesItem.containsKey(itemID)){
			int temp = this.mCity.mSalesItem.get(itemID) + q;
			this.mCity.mSalesItem.put(itemID, temp);
		}else{
			this.mCity.mSalesItem.put(itemID, q);
		}
	}
	/**
	 * 		都市販売物品の総合結果
	 * @return
	 */
	public int getItemResultSales(){
		int temp = 0;
		
		for(Map.Entry<Integer, Integer> entity : this.mCity.mSalesItem.entrySet()){
			Belongings goods = BelongingsDao.getInstance().getBelongings(entity.getKey());
			// Sales are valued at each item's master price times the quantity held, added across
			// all items.
			temp += goods.mPrice * entity.getValue();
		}
		return temp;
	}
	
	//		武器・防衛
	/**
	 * 		現在作成している武器を取得する
	 * @return
	 */
	public MilitaryWepon getMakeWepon(){
		if(this.mCity.mMakeWeponID > 0){
			// Returns null when no weapon is in production, meaning the ID is zero or less.
			return MilitaryWeponDao.getInstance().getMilitaryWepon(this.mCity.mMakeWeponID);
		}
		return null;
	}
	
	/**
	 * 		現在作成中の武器完成ターンを返す
	 * @return
	 */
	public int getWeponMakeTurn(){
		
		return this.mCity.mMakeWeponTurn;
	}
	
	public int getCityHP(){
		return this.mCity.mCityHP;
	}
	public int getCityDeffence(){
		return this.mCity.getDefence();
	}
	/**
	 * 		都市HPの回復
	 */
	public void addCityHP(int workRepair){
		// No upper cap is applied here.
		this.mCity.mCityHP = this.mCity.mCityHP + workRepair;
	}
}
