/*
 * Holds one yield total: four point counters plus two maps from item ID to amount, one for
 * strategy resources and one for materials. Producers fill it through the add methods, which sum
 * into what is already there. addSpecialtyProduct folds a whole other instance in, which is how
 * per-cell results become one total.
 */
package com.hw.logic.resource;

import java.util.HashMap;
import java.util.Map;

/**
 * 资源
 */

public class SpecialtyProduct {

	public int mapResourceID;

	// 食物、锤子、金币和幸福点数
	private int foodPoint;
	private int hammerPoint;
	private int goldPoint;
	private int happinessPoint;

	// key: strategy_item_id value: amount
	HashMap<Integer, Integer> resourceList = new HashMap<Integer, Integer>();
	/**
	 * Material ID to unit count, kept by the same summing rule as resourceList.
	 */
	HashMap<Integer, Integer> materialList = new HashMap<Integer, Integer>();

	public int getFoodPoint() {
		return foodPoint;
	}

	public void addFoodPoint(int foodPoint) {
		this.foodPoint += foodPoint;
	}

	/**
	 * Overwrites rather than adds, discarding any food already summed or merged in.
	 */
	public void setFoodPoint(int foodPoint) {
		this.foodPoint = foodPoint;
	}

	public int getHammerPoint() {
		return this.hammerPoint;
	}

	public void addHammerPoint(int hammerPoint) {
		this.hammerPoint += hammerPoint;
	}

	public void setHammerPoint(int hammerPoint) {
		this.hammerPoint = hammerPoint;
	}

	public int getGoldPoint() {
		return this.goldPoint;
	}

	public void addGoldPoint(int goldPoint) {
		this.goldPoint += goldPoint;
	}

	public void setGoldPoint(int goldPoint) {
		this.goldPoint = goldPoint;
	}

	public int getHappinessPoint() {
		return this.happinessPoint;
	}

	public void addHappinessPoint(int happinessPoint) {
		this.happinessPoint += happinessPoint;
	}

	public void setHappinessPoint(int happinessPoint) {
		this.happinessPoint = happinessPoint;
	}

	/**
	 * Returns the field itself, not a copy, so changes a caller makes to the map show up in this
	 * object.
	 */
	public HashMap<Integer, Integer> getResourceList() {
		return this.resourceList;
	}

	/**
	 * Sums into any existing entry: adding (5, 2) then (5, 1) leaves 5 mapped to 3. The count is
	 * not checked, so zero or negative counts are stored or summed as given.
	 */
	public void addResourceList(int resourceID, int count) {
		if (resourceList.containsKey(resourceID)) {
			int new_count = resourceList.get(resourceID) + count;
			resourceList.put(resourceID, new_count);
		} else {
			resourceList.put(resourceID, count);
		}
	}

	public HashMap<Integer, Integer> getMaterialList() {
		return this.materialList;
	}

	public void addMaterialList(int materialID, int count) {
		if (materialList.containsKey(materialID)) {
			int new_count = materialList.get(materialID) + count;
			materialList.put(materialID, new_count);
		} else {
			materialList.put(materialID, count);
		}
	}

	/**
	 * Adds each counter of sp, and each map entry through the same summing rule as the add
	 * methods. sp itself is only read.
	 */
	public void addSpecialtyProduct(SpecialtyProduct sp) {

		this.foodPoint += sp.getFoodPoint();
		this.hammerPoint += sp.getHammerPoint();
		this.goldPoint += sp.getGoldPoint();
		this.happinessPoint += sp.getHappinessPoint();

		for (Map.Entry<Integer, Integer> entry : sp.getResourceList().entrySet()) {
			this.addResourceList(entry.getKey(), entry.getValue());
		}

		for (Map.Entry<Integer, Integer> entry : sp.getMaterialList().entrySet()) {
			this.addMaterialList(entry.getKey(), entry.getValue());
		}
	}

}
