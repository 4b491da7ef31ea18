/*
 * Reads one Material record by integer ID from a comma-separated resource through Dao's br reader.
 * Its third column is split into a list of item IDs. Parsed records are cached in an LRU map of up
 * to 30 entries. A missing ID or a parse error gives null.
 */
package com.hw.gameData.dao;

import com.hw.gameData.dto.Material;
import com.hw.gameData.system.GameSystemData;
import com.brideza.util.ArrayList;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class MaterialDao extends Dao {
	private final int CASH_SIZE = 30;
	private static final MaterialDao instance = new MaterialDao();

	/**
	 * Access order plus removeEldestEntry evicts the material read least recently when a 31st one
	 * is put.
	 */
	private LinkedHashMap<Integer,Material> mCache = new LinkedHashMap<Integer,Material>(CASH_SIZE, 0.75f, true){
	      protected boolean removeEldestEntry(Map.Entry<Integer,Material> eldest) {
	    	 if (size() > CASH_SIZE) {
	    		 return true;
	    	 }
	    	 return false;
	      }
	};

	private MaterialDao(){
	}

	public static MaterialDao getInstance(){
		return instance;
	}

	public Material getMaterial(int ID){
		try{
			if(mCache.containsKey(ID)){
				return mCache.get(ID);
			}
			super.setFile("/assets/items/MaterialItemList.csv");
			String str;
			while((str = br.readLine()) != null){
				StringTokenizer tokenizer = new StringTokenizer(str, ",", false);
				if(tokenizer.hasMoreTokens()){
					Integer id = Integer.parseInt(tokenizer.nextToken());
					if(id==ID){
						Material resource = new Material();
						resource.mID = id;
						resource.mName = tokenizer.nextToken();
						// The item column is semicolon-separated. For example, "4;7;9" appends 4,
						// 7 and 9 in that order, and any column after it is ignored.
						String itemString = tokenizer.nextToken();
						StringTokenizer itemtokenizer = new StringTokenizer(itemString, ";", false);
						while(itemtokenizer.hasMoreTokens()){
							resource.mItemList.add(Integer.parseInt(itemtokenizer.nextToken()));
						}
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
	 * Rank is ignored, and each call returns a new list of 1, 2, 3 and 4.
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
