/*
 * Singleton that collects damage totals per unit and per city and carries out freight orders
 * between cities. The add methods sum repeated damage under the same ID until the matching clear
 * runs, and the getters hand out the live maps. freightExec moves goods held in each city's DAO
 * and mCityItem map, counts the order's term down by one per call and, once it runs out, clears
 * the carrying unit's operation.
 */
package com.hw.data.que;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;

import java.util.HashMap;

public class UnitSimulationQue {
	private static final UnitSimulationQue instance = new UnitSimulationQue();

	// シングルトン
	private UnitSimulationQue() {
	}

	public static UnitSimulationQue getInstance() {
		return instance;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	//
	// ダッメージキュー
	// Fieldでのdamageということで
	//
	///////////////////////////////////////////////////////////////////////////////////////////////
	private HashMap<Integer,Integer> mDamageQue = new HashMap<>();
	/**
	 * Returns the map itself, so changes made by the caller show up here and clearDamageQue
	 * empties what the caller holds.
	 */
	public HashMap<Integer,Integer> getDamageQue(){
		return mDamageQue;
	}
	public void clearDamageQue(){
		mDamageQue.clear();
	}
	/**
	 * After addDamage(7, 3) and addDamage(7, 5), key 7 holds 8; negative damage lowers the total.
	 */
	public void addDamage(Integer unitID,int damage){
		if(mDamageQue.containsKey(unitID)){
			int temp = mDamageQue.get(unitID) + damage;
			mDamageQue.put(unitID, temp);
		}else{
			mDamageQue.put(unitID, damage);
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////////
	//
	// 都心ダメージキュー
	//
	///////////////////////////////////////////////////////////////////////////////////////////////
	private HashMap<Integer,Integer> mCityDamageQue = new HashMap<>();
	public HashMap<Integer,Integer> getCityDamageQue(){
		return mCityDamageQue;
	}
	public void clearCityDamageQue(){
		mCityDamageQue.clear();
	}
	/**
	 * Sums per city the same way addDamage does per unit.
	 */
	public void addCityDamage(Integer cityID,int damage){
		if(mCityDamageQue.containsKey(cityID)){
			int temp = mCityDamageQue.get(cityID) + damage;
			mCityDamageQue.put(cityID, temp);
		}else{
			mCityDamageQue.put(cityID, damage);
		}
	}

	/**
	 * 輸送実行関数
	 * @param data 輸送キューデータ
	 * @return 残り時間
	 */
	public int freightExec(FreightQueData data){
		City sourceCity = GameActivityData.getInstance().getCity(data.mSourceCityID);
		City targetCity = GameActivityData.getInstance().getCity(data.mTargetCityID);

		// FOOD
		if(data.mFoodQuantity > 0 && sourceCity.DaoFactory().getStockFood() >= data.mFoodQuantity){
			sourceCity.DaoFactory().addFood(-1 * data.mFoodQuantity);
			targetCity.DaoFactory().addFood(data.mFoodQuantity);
		}

		// GOLD
		if(data.mMoneyQuantity > 0 && sourceCity.DaoFactory().getStockGold() >= data.mMoneyQuantity){
			sourceCity.DaoFactory().addGold(-1 * data.mMoneyQuantity);
			targetCity.DaoFactory().addGold(data.mMoneyQuantity);
		}

		// アイテム１
		if(data.mItem1Quantity > 0 && sourceCity.mCityItem.containsKey(data.mItem1ID) && sourceCity.mCityItem.get(data.mItem1ID) >= data.mItem1Quantity){
			// The source keeps its entry even when it drops to 0, and the target entry is created
			// if absent. With 5 of the item at the source, none at the target and quantity 2, the
			// result is 3 and 2.
			int tempCount;
			tempCount = sourceCity.mCityItem.get(data.mItem1ID) - data.mItem1Quantity;
			sourceCity.mCityItem.put(data.mItem1ID, tempCount);

			if(targetCity.mCityItem.containsKey(data.mItem1ID)){
				tempCount = targetCity.mCityItem.get(data.mItem1ID) + data.mItem1Quantity;
				targetCity.mCityItem.put(data.mItem1ID, tempCount);
			}else{
				targetCity.mCityItem.put(data.mItem1ID, data.mItem1Quantity);
			}
		}
		// アイテム２
		if(data.mItem2Quantity > 0 && sourceCity.mCityItem.containsKey(data.mItem2ID) && sourceCity.mCityItem.get(data.mItem2ID) >= data.mItem2Quantity){
			int tempCount;
			tempCount = sourceCity.mCityItem.get(data.mItem2ID) - data.mItem2Quantity;
			sourceCity.mCityItem.put(data.mItem2ID, tempCount);

			if(targetCity.mCityItem.containsKey(data.mItem2ID)){
				tempCount = targetCity.mCityItem.get(data.mItem2ID) + data.mItem2Quantity;
				targetCity.mCityItem.put(data.mItem2ID, tempCount);
			}else{
				targetCity.mCityItem.put(data.mItem2ID, data.mItem2Quantity);
			}
		}
		// アイテム３
		if(data.mItem3Quantity > 0 && sourceCity.mCityItem.containsKey(data.mItem3ID) && sourceCity.mCityItem.get(data.mItem3ID) >= data.mItem3Quantity){
			int tempCount;
			tempCount = sourceCity.mCityItem.get(data.mItem3ID) - data.mItem3Quantity;
			sourceCity.mCityItem.put(data.mItem3ID, tempCount);

			if(targetCity.mCityItem.containsKey(data.mItem3ID)){
				tempCount = targetCity.mCityItem.get(data.mItem3ID) + data.mItem3Quantity;
				targetCity.mCityItem.put(data.mItem3ID, tempCount);
			}else{
				targetCity.mCityItem.put(data.mItem3ID, data.mItem3Quantity);
			}
		}
		// アイテム４
		if(data.mItem4Quantity > 0 && sourceCity.mCityItem.containsKey(data.mItem4ID) && sourceCity.mCityItem.get(data.mItem4ID) >= data.mItem4Quantity){
			int tempCount;
			tempCount = sourceCity.mCityItem.get(data.mItem4ID) - data.mItem4Quantity;
			sourceCity.mCityItem.put(data.mItem4ID, tempCount);

			if(targetCity.mCityItem.containsKey(data.mItem4ID)){
				tempCount = targetCity.mCityItem.get(data.mItem4ID) + data.mItem4Quantity;
				targetCity.mCityItem.put(data.mItem4ID, tempCount);
			}else{
				targetCity.mCityItem.put(data.mItem4ID, data.mItem4Quantity);
			}
		}



		// The term drops once per call whether or not anything moved: starting at 3, the calls
		// return 2, 1, then 0, and the unit's operation is cleared on that last call and again on
		// any later one.
		data.mTerm--;
		if(data.mTerm<=0){
			// ここで残時間が無い場合は、ユニットのOperationをNoOparationにする
			try{
				sourceCity.getUnit(data.mUnitID).clearOperation();
			}catch(Exception e){
				// すでに死んでいる場合はなにもしない
			}
		}
		return data.mTerm;

	}
}
