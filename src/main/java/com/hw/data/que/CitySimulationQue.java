/*
 * Singleton holding a shared list of city simulation entries.
 */
package com.hw.data.que;

import com.hw.gameData.system.GameSystemData;
import com.brideza.util.ArrayList;

public class CitySimulationQue {
	private static final CitySimulationQue instance = new CitySimulationQue();

	// シングルトン
	private CitySimulationQue() {
	}

	public static CitySimulationQue getInstance() {
		return instance;
	}

	public ArrayList<CitySimulationQueData> mSimulationQue = new ArrayList<>();

	/**
	 * Picks an index bounded by the list size from GameSystemData's shared random source and
	 * returns what remove gives for that index.
	 */
	public CitySimulationQueData randomRemoveQue(){
		int index = GameSystemData.getInstance().rand.nextInt(mSimulationQue.size());
		return mSimulationQue.remove(index);
	}

}
