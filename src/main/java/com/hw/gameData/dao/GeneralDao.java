/*
 * Reads one General record by integer ID from a comma-separated resource, scanning lines through
 * Dao's br reader. Found records go into an LRU cache of up to 100 entries. A missing ID or a
 * parse error returns null and adds nothing to the cache, so a repeated miss reads the whole file
 * again.
 */
package com.hw.gameData.dao;

import com.hw.gameData.dto.General;
import com.hw.gameData.system.GameSystemData;
import com.brideza.util.ArrayList;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class GeneralDao extends Dao {
	private final int CASH_SIZE = 100;
	private static final GeneralDao instance = new GeneralDao();

	/**
	 * With access order enabled, each get moves the entry to the end of the map. removeEldestEntry
	 * then drops the front entry, the one read least recently, as soon as size exceeds CASH_SIZE.
	 */
	private LinkedHashMap<Integer,General> mCache = new LinkedHashMap<Integer,General>(CASH_SIZE, 0.75f, true){
	      protected boolean removeEldestEntry(Map.Entry<Integer,General> eldest) {
	    	 if (size() > CASH_SIZE) {
	    		 return true;
	    	 }
	    	 return false;
	      }
	};

	private GeneralDao(){
	}

	public static GeneralDao getInstance(){
		return instance;
	}

	public General getGeneral(int ID){
		try{
			if(mCache.containsKey(ID)){
				return mCache.get(ID);
			}
			super.setFile("/assets/tactics/General.csv");
			String str;
			while((str = br.readLine()) != null){
				StringTokenizer tokenizer = new StringTokenizer(str, ",", false);
				if(tokenizer.hasMoreTokens()){
					Integer id = Integer.parseInt(tokenizer.nextToken());
					if(id==ID){
						General resource = new General();
						resource.mID = id;
						// Columns after the ID are name, military level, cost, level, action
						// count, generalship, power and defence. All of them except name must be
						// integers.
						resource.mName = tokenizer.nextToken();
						resource.mMilitaryLV = Integer.parseInt(tokenizer.nextToken());
						resource.mCost = Integer.parseInt(tokenizer.nextToken());
						resource.mLV = Integer.parseInt(tokenizer.nextToken());
						resource.mActionCount = Integer.parseInt(tokenizer.nextToken());
						resource.mGeneralship = Integer.parseInt(tokenizer.nextToken());
						resource.mPower = Integer.parseInt(tokenizer.nextToken());
						resource.mDefence = Integer.parseInt(tokenizer.nextToken());

						mCache.put(id, resource);

						br.close();
						return resource;
					}
				}
			}

			br.close();
		}catch(Exception e){
			GameSystemData.logger.info("エラー:"+e.getMessage());
			closeFile();
		}
		return null;
	}
	
	/**
	 * Rank is not used, so every call returns a new list of 1, 2, 3 and 4.
	 */
	public ArrayList<Integer> getGeneralListByRank(int Rank){
		ArrayList<Integer> list = new ArrayList<Integer>();
		
		list.add(1);
		list.add(2);
		list.add(3);
		list.add(4);
		
		return list;
	}

}
