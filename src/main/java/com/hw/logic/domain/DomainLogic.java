/*
 * Grows a city's territory by one cell per call on a row-major grid of MAP_WIDTH by MAP_HIGHT
 * cells held in GameActivityData.mDomainCells, where mCountryID -1 marks a free cell. The city's
 * mCityID is used as its own cell index. addDomain claims a free cell near the city. addDomain2
 * walks square rings outward and may also take cells held by another country's city with lower
 * culture. Both use adjoiningDomain to keep the territory edge-connected and hand the chosen cell
 * to expanded, which updates the grid and the city's counters.
 */
package com.hw.logic.domain;

import com.hw.constant.system.MathCell;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.map.DomainCell;
import com.hw.gameData.system.GameSystemData;
import com.brideza.util.ArrayList;

import java.util.HashMap;
import java.util.Random;

/**
 * 都市の領土の拡張と管理
 *
 */
public class DomainLogic {
	/**
	 * 領土の追加
	 * @param city
	 * @return 領土を追加できたかtrue
	 */
	public boolean addDomain(City city){
		
		// 拡張候補地
		ArrayList<Integer> mCanDomain = new ArrayList<Integer>();	
		// 拡張候補地マップ
		HashMap<Integer, ArrayList<Integer>> mCanDomainMap = new HashMap<Integer,ArrayList<Integer>>();

		int cellWidthCount = GameSystemData.getInstance().MAP_WIDTH;
		// The scan band runs from six rows above to six rows below the city, clamped to the grid.
		// For example, width 10 and city cell 75 give cells 15 up to 134; the distance test then
		// trims this band.
		int startCell = Math.max(0,(city.mCityID- 6 * cellWidthCount));
		int endCell = Math.min(GameSystemData.getInstance().MAP_WIDTH*GameSystemData.getInstance().MAP_HIGHT, (city.mCityID+6 * cellWidthCount));
		
		for(int i = startCell;i<endCell;i++){
			
			// Candidates are bucketed by this distance so the nearest bucket can be served first.
			Integer distance = MathCell.DistanceMeasurementCell(i, city.mCityID);
			
			/*　都市から距離6までの地域について */
			
			if(distance <= 6
					&& GameActivityData.getInstance().mDomainCells.get(i).mCountryID == -1 // 領土がない
					&& this.adjoiningDomain(city, i)){ // 隣接する都市の領地
				
				mCanDomain.add(i);
				if(mCanDomainMap.containsKey(distance)){
					ArrayList<Integer> temp = mCanDomainMap.get(distance);
					temp.add(i);
					mCanDomainMap.put(distance, temp);
				}else{
					ArrayList<Integer> temp = new ArrayList<Integer>();
					temp.add(i);
					mCanDomainMap.put(distance, temp);
				}
				
			}
			
			
		}
		
		/* 記録をとります */
		
		String log = city.mCityName + ":";

		for(Integer i : mCanDomain){
			log += ", "+i;
		}
		
		/* 拡散する動作 */
	
		if(!mCanDomainMap.isEmpty()){
			
			// Buckets are tried from distance 0 upward. A random cell is taken from the first
			// non-empty bucket, claimed, and the method returns immediately, so at most one cell
			// is added.
			for(Integer i =0;i<=6;i++){
				
				if(mCanDomainMap.containsKey(i)){
					Integer id = mCanDomainMap.get(i).getRandDelet();
					expanded(city,id);							
					return true;
				}
			}
		}else{
			return false;
		}
	
		return false;
	}
	/**
	 * 領土の追加
	 * 
	 * @param city
	 * @return 領土を追加できたかtrue
	 */

	public boolean addDomain2(City city) {
		// 拡張候補地
		ArrayList<Integer> mCanDomain = new ArrayList<Integer>();
		Random rand = null;
		int id = -1;
		// 2 3列で開始
		int cellWidthCount = GameSystemData.getInstance().MAP_WIDTH;
		int centerCell = city.mCityID;

		// Ring i is the top row, both side columns and the bottom row of the square of radius i.
		// For example, width 10, centre 55 and i 1 give 44, 45, 46, 54, 56, 64, 65 and 66.
		for (int i = 1; i <= 6; i++) {
			// 中心より上側

			// TODO CASTのあとの期待値
			int tempCenterCell = centerCell - i * cellWidthCount;
			if (tempCenterCell >= 0) {
				// x is the first index of the row, so cells that would wrap onto the neighbouring
				// row are rejected. For example, with centre 50 in column 0 and i 1, cell 39 falls
				// outside row 40 to 49.
				int x = (tempCenterCell / cellWidthCount) * cellWidthCount;
				// 上側の直線
				for (int j = -1 * i; j <= i; j++) {
					Integer cell = tempCenterCell + j;
					if (cell >= x && cell < x + cellWidthCount) {
						// A cell already listed is not re-evaluated, which avoids duplicate
						// candidates.
						if (!mCanDomain.contains(cell)) {
							if (GameActivityData.getInstance().mDomainCells
									.get(cell).mCountryID == -1) {
								if (this.adjoiningDomain(city, cell)) {
									mCanDomain.add(cell);
								}
							} else {
								// A cell owned by the same country is never taken. A foreign cell
								// qualifies only if this city's culture is strictly higher than
								// that of the city that owns it, and the cell must still touch
								// this city's domain.
								if (GameActivityData.getInstance().mDomainCells
										.get(cell).mCountryID != city.mCountryID) {

									City enemyCity = GameActivityData
											.getInstance().getCity(
													GameActivityData
															.getInstance().mDomainCells
															.get(cell).mCityID);

									if (city.DaoFactory().getCulture() > enemyCity
											.DaoFactory().getCulture()) {
										if (this.adjoiningDomain(city, cell)) {
											mCanDomain.add(cell);
										}
									}
								}
							}
						}
					}
				}
			}

			// 左右
			for (int z = -1 * i + 1; z < i; z++) {

				int cell = centerCell + z * cellWidthCount;
				// Side rows above or below the grid are skipped before their row start is
				// computed.
				if (cell < 0 || cell >= cellWidthCount * GameSystemData.getInstance().MAP_HIGHT) {
					continue;
				}
				int x = (cell / cellWidthCount) * cellWidthCount;

				// 左
				Integer leftCell = cell - i;
				if (leftCell >= x && leftCell < x + cellWidthCount) {
					if (!mCanDomain.contains(leftCell)) {

						if (GameActivityData.getInstance().mDomainCells
								.get(leftCell).mCountryID == -1) {
							if (this.adjoiningDomain(city, leftCell)) {
								mCanDomain.add(leftCell);
							}
						} else {
							if (GameActivityData.getInstance().mDomainCells
									.get(leftCell).mCountryID != city.mCountryID) {
								City enemyCity = GameActivityData.getInstance()
										.getCity(
												GameActivityData.getInstance().mDomainCells
														.get(leftCell).mCityID);

								if (city.DaoFactory().getCulture() > enemyCity
										.DaoFactory().getCulture()) {
									if (this.adjoiningDomain(city, leftCell)) {
										mCanDomain.add(leftCell);
									}
								}
							}
						}
					}
				}
	
				// 右
				Integer rightCell = cell + i;
				if (rightCell >= x && rightCell < x + cellWidthCount) {
					if (!mCanDomain.contains(rightCell)) {
						if (GameActivityData.getInstance().mDomainCells
								.get(rightCell).mCountryID == -1) {
							if (this.adjoiningDomain(city, rightCell)) {
								mCanDomain.add(rightCell);
							}
						} else {
							if (GameActivityData.getInstance().mDomainCells
									.get(rightCell).mCountryID != city.mCountryID) {
								City enemyCity = GameActivityData.getInstance()
										.getCity(
												GameActivityData.getInstance().mDomainCells
														.get(rightCell).mCityID);

								if (city.DaoFactory().getCulture() > enemyCity
										.DaoFactory().getCulture()) {
									if (this.adjoiningDomain(city, rightCell)) {
										mCanDomain.add(rightCell);
									}
								}
							}
						}
					}

				}
			}

			Integer underCenterCell = centerCell + i * cellWidthCount;

			// 下側
			if (underCenterCell < cellWidthCount * GameSystemData.getInstance().MAP_HIGHT) {
				for (int j = -1 * i; j <= i; j++) {
					int cell = underCenterCell + j;
					int x = (underCenterCell / cellWidthCount) * cellWidthCount;
					
					if (cell >= x && cell < x + cellWidthCount) {

						if (!mCanDomain.contains(cell)) {
							if (GameActivityData.getInstance().mDomainCells
									.get(cell).mCountryID == -1) {
								if (this.adjoiningDomain(city, cell)) {
									mCanDomain.add(cell);
								}
							} else {
								if (GameActivityData.getInstance().mDomainCells
										.get(cell).mCountryID != city.mCountryID) {
									City enemyCity = GameActivityData
											.getInstance().getCity(
													GameActivityData
															.getInstance().mDomainCells
															.get(cell).mCityID);

									if (city.DaoFactory().getCulture() > enemyCity
											.DaoFactory().getCulture()) {
										if (this.adjoiningDomain(city, cell)) {
											mCanDomain.add(cell);
										}
									}
								}
							}
						}
					}
				}
			}

			// Stopping at the first ring that yields candidates makes nearer cells win over
			// farther ones; after ring 6 the search gives up.
			if (!mCanDomain.isEmpty()) {
				break;
			}
		}

		/* 記録をとります */
		String log = city.mCityName + ":";
		for (Integer i : mCanDomain) {
			log += ", " + i;
		}
		/* 得られたID中からランダムに１つ選択し領土を拡大する */
		if (!mCanDomain.isEmpty()) {
			// Any candidate of the winning ring is chosen with equal chance.
			rand = new Random();
			id = rand.nextInt(mCanDomain.size());
			expanded(city, mCanDomain.get(id));
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 隣接する都市ウィズ
	 * 都市の勢力範囲と都市個所を含む
	 * @param city 都市
	 * @param pcellNo　セル番号
	 * @return 隣接する場合（true）
	 */
	public boolean adjoiningDomain(City city,int pcellNo){
		// The up, left, right and down neighbours are checked against the city's domain list; the
		// first one found makes the result true.
		boolean result = false;
		int cellWidthCount = GameSystemData.getInstance().MAP_WIDTH;
		
		//1,上
		if(pcellNo - cellWidthCount >=0 //範囲内
				&& city.mDomainList.contains(pcellNo - cellWidthCount)){ 
			result = true;
		}else{
		//2,左
			if(pcellNo % cellWidthCount > 0 //範囲内
					&& city.mDomainList.contains(pcellNo - 1)){ 
				result = true;
			}else{
			//3,右		
				if(pcellNo % cellWidthCount < cellWidthCount - 1
						&& city.mDomainList.contains(pcellNo + 1)){
				result = true;
				}else{
			//4,下
					if(pcellNo + cellWidthCount <= cellWidthCount*GameSystemData.getInstance().MAP_HIGHT
							&& city.mDomainList.contains(pcellNo + cellWidthCount)){
						result = true;
					}
					
				}
				
			}
		}
		return result;
	}
	
	
	/**
	 * 拡張動作
	 * @param city
	 * @param tileID
	 */
	private void expanded(City city,int tileID) {
		// The cell is tagged with both the country and the city, so that addDomain2 can later
		// resolve the owning city for culture comparisons.
		DomainCell cell = GameActivityData.getInstance().mDomainCells.get(tileID);
		cell.mCountryID = city.mCountryID;
		cell.mCityID = city.mCityID;
		GameActivityData.getInstance().mDomainCells.set(tileID, cell);
		
		// Adding the cell to mDomainList lets later adjacency checks grow the territory from it.
		// mMaxArea and mFreeArea each rise by one.
		city.mDomainList.add(tileID);
		city.mMaxArea++;
		city.mFreeArea++;
	}
}
