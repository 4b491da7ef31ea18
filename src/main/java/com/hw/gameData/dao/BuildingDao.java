/*
 * Reads one Building record by integer ID from a comma-separated resource, scanning lines through
 * the br reader inherited from Dao. A matching row is parsed column by column into the record's
 * scalar fields, its three-slot arrays and its essential-seed list. The result is then stored in
 * an LRU cache of up to 100 entries. An unknown ID or any parse or read exception gives null, and
 * nothing is cached in that case, so a repeated miss rescans the whole file.
 */
package com.hw.gameData.dao;

import com.hw.gameData.dto.Building;
import com.hw.gameData.system.GameSystemData;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class BuildingDao extends Dao{
	private final int CASH_SIZE = 100;
	private static final BuildingDao instance = new BuildingDao();

	/**
	 * The third constructor argument, true, makes iteration follow access order, so
	 * removeEldestEntry drops the least recently read building. For example, with 100 cached,
	 * putting a new ID removes the one whose get happened longest ago.
	 */
	private LinkedHashMap<Integer,Building> mCache = new LinkedHashMap<Integer,Building>(CASH_SIZE, 0.75f, true){
	      protected boolean removeEldestEntry(Map.Entry<Integer,Building> eldest) {
	    	 if (size() > CASH_SIZE) {
	    		 return true;
	    	 }
	    	 return false;
	      }
	};

	private BuildingDao(){
	}

	public static BuildingDao getInstance(){
		return instance;
	}

	public Building getBuilding(int ID){
		try{
			// containsKey does not change the access order, but the get that follows does, so a
			// hit still counts as recent use.
			if(mCache.containsKey(ID)){
				return mCache.get(ID);
			}
			super.setFile("/assets/strategy/Building.csv");
			String str;
			while((str = br.readLine()) != null){
				StringTokenizer tokenizer = new StringTokenizer(str, ",", false);
				if(tokenizer.hasMoreTokens()){

					// The first column must parse as an int. A non-numeric first column, such as a
					// header row, throws and ends the lookup with null.
					Integer id = Integer.parseInt(tokenizer.nextToken());
					if(id==ID){
						Building resource = new Building();
						resource.mID = id;
						// Expected order: ID, tag, name, three briefs, three building points,
						// three costs, essential building, seed list, map seed, space and build
						// type. That is 17 columns, followed by 42 point values, for 59 in total.
						// StringTokenizer skips empty fields, so an empty column shifts every
						// later field left by one.
						resource.mTag = Integer.parseInt(tokenizer.nextToken());
						resource.mName = tokenizer.nextToken();
						// These assignments rely on Building creating each array with at least
						// three slots and creating mEssentialSeed as a list. Otherwise they throw,
						// and the lookup returns null.
						resource.mBrief[0] = tokenizer.nextToken();
						resource.mBrief[1] = tokenizer.nextToken();
						resource.mBrief[2] = tokenizer.nextToken();
						resource.mBuildingPoint[0] = Integer.parseInt(tokenizer.nextToken());
						resource.mBuildingPoint[1] = Integer.parseInt(tokenizer.nextToken());
						resource.mBuildingPoint[2] = Integer.parseInt(tokenizer.nextToken());
						resource.mBuildingCost[0] = Integer.parseInt(tokenizer.nextToken());
						resource.mBuildingCost[1] = Integer.parseInt(tokenizer.nextToken());
						resource.mBuildingCost[2] = Integer.parseInt(tokenizer.nextToken());
						resource.mEssentialBuilding = Integer.parseInt(tokenizer.nextToken());
						// The essential-seed column holds semicolon-separated IDs. For example,
						// "3;5" appends 3 and then 5.
						String essentialSeedString = tokenizer.nextToken();
						StringTokenizer essentialSeedtokenizer = new StringTokenizer(essentialSeedString, ";", false);
						while(essentialSeedtokenizer.hasMoreTokens()){
							resource.mEssentialSeed.add(Integer.parseInt(essentialSeedtokenizer.nextToken()));
						}
						resource.mMapSeed = Integer.parseInt(tokenizer.nextToken());
						resource.mSpace = Integer.parseInt(tokenizer.nextToken());
						resource.mBuildType = Integer.parseInt(tokenizer.nextToken());
						// The 42 remaining values come as three blocks of 14, in the same field
						// order each time. The first block fills index 0 of every array, this
						// block and the two after it.
						resource.mFoodPoint[0] = Integer.parseInt(tokenizer.nextToken());
						resource.mCulturePoint[0] = Integer.parseInt(tokenizer.nextToken());
						resource.mBeakerPoint[0] = Integer.parseInt(tokenizer.nextToken());
						resource.mHammerPoint[0] = Integer.parseInt(tokenizer.nextToken());
						resource.mGoldPoint[0] = Integer.parseInt(tokenizer.nextToken());
						resource.mHappinessPoint[0] = Integer.parseInt(tokenizer.nextToken());
						resource.mSecurityPoint[0] = Integer.parseInt(tokenizer.nextToken());
						resource.mFloodControlPoint[0] = Integer.parseInt(tokenizer.nextToken());
						resource.mMilitaryPoint[0] = Integer.parseInt(tokenizer.nextToken());
						resource.mCounterintelligencePoint[0] = Integer.parseInt(tokenizer.nextToken());
						resource.mDefensePoint[0] = Integer.parseInt(tokenizer.nextToken());
						resource.mItemProductionLevel[0] = Integer.parseInt(tokenizer.nextToken());
						resource.mItemProductionCount[0] = Integer.parseInt(tokenizer.nextToken());
						resource.mItemSalesPoint[0] = Integer.parseInt(tokenizer.nextToken());
						// The second block of 14 fills index 1, in the same field order.
						resource.mFoodPoint[1] = Integer.parseInt(tokenizer.nextToken());
						resource.mCulturePoint[1] = Integer.parseInt(tokenizer.nextToken());
						resource.mBeakerPoint[1] = Integer.parseInt(tokenizer.nextToken());
						resource.mHammerPoint[1] = Integer.parseInt(tokenizer.nextToken());
						resource.mGoldPoint[1] = Integer.parseInt(tokenizer.nextToken());
						resource.mHappinessPoint[1] = Integer.parseInt(tokenizer.nextToken());
						resource.mSecurityPoint[1] = Integer.parseInt(tokenizer.nextToken());
						resource.mFloodControlPoint[1] = Integer.parseInt(tokenizer.nextToken());
						resource.mMilitaryPoint[1] = Integer.parseInt(tokenizer.nextToken());
						resource.mCounterintelligencePoint[1] = Integer.parseInt(tokenizer.nextToken());
						resource.mDefensePoint[1] = Integer.parseInt(tokenizer.nextToken());
						resource.mItemProductionLevel[1] = Integer.parseInt(tokenizer.nextToken());
						resource.mItemProductionCount[1] = Integer.parseInt(tokenizer.nextToken());
						resource.mItemSalesPoint[1] = Integer.parseInt(tokenizer.nextToken());
						// The third block fills index 2. Any columns after it are ignored.
						resource.mFoodPoint[2] = Integer.parseInt(tokenizer.nextToken());
						resource.mCulturePoint[2] = Integer.parseInt(tokenizer.nextToken());
						resource.mBeakerPoint[2] = Integer.parseInt(tokenizer.nextToken());
						resource.mHammerPoint[2] = Integer.parseInt(tokenizer.nextToken());
						resource.mGoldPoint[2] = Integer.parseInt(tokenizer.nextToken());
						resource.mHappinessPoint[2] = Integer.parseInt(tokenizer.nextToken());
						resource.mSecurityPoint[2] = Integer.parseInt(tokenizer.nextToken());
						resource.mFloodControlPoint[2] = Integer.parseInt(tokenizer.nextToken());
						resource.mMilitaryPoint[2] = Integer.parseInt(tokenizer.nextToken());
						resource.mCounterintelligencePoint[2] = Integer.parseInt(tokenizer.nextToken());
						resource.mDefensePoint[2] = Integer.parseInt(tokenizer.nextToken());
						resource.mItemProductionLevel[2] = Integer.parseInt(tokenizer.nextToken());
						resource.mItemProductionCount[2] = Integer.parseInt(tokenizer.nextToken());
						resource.mItemSalesPoint[2] = Integer.parseInt(tokenizer.nextToken());

						// Only the first row with a matching ID is used, and later duplicates are
						// never read.
						mCache.put(id, resource);

						br.close();
						return resource;
					}
				}
			}

			// The end of the file was reached without a match, so the method returns null.
			br.close();
		}catch(Exception e){
			GameSystemData.logger.info("エラー:"+e.getMessage());
			closeFile();
		}
		return null;
	}

}
