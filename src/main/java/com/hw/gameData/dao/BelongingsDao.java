/*
 * Reads one Belongings record by integer ID from a comma-separated resource, scanning it line by
 * line through the br reader that Dao.setFile opens. Each parsed record is kept in a bounded cache
 * so that later lookups skip the file. A missing ID or a parse error returns null, and that result
 * is not cached.
 */
package com.hw.gameData.dao;

import com.hw.gameData.dto.Belongings;
import com.hw.gameData.system.GameSystemData;
import com.brideza.util.ArrayList;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class BelongingsDao extends Dao {
	private final int CASH_SIZE = 100;
	private static final BelongingsDao instance = new BelongingsDao();

	/**
	 * The map is access-ordered, so get moves an entry to the end. After each put, the oldest
	 * entry is dropped once size passes CASH_SIZE, which means the 101st distinct ID evicts the
	 * entry read least recently.
	 */
	private LinkedHashMap<Integer,Belongings> mCache = new LinkedHashMap<Integer,Belongings>(CASH_SIZE, 0.75f, true){
	      protected boolean removeEldestEntry(Map.Entry<Integer,Belongings> eldest) {
	    	 if (size() > CASH_SIZE) {
	    		 return true;
	    	 }
	    	 return false;
	      }
	};

	private BelongingsDao(){
	}

	public static BelongingsDao getInstance(){
		return instance;
	}

	public Belongings getBelongings(int ID){
		try{
			if(mCache.containsKey(ID)){
				return mCache.get(ID);
			}
			super.setFile("/assets/items/Belongings.csv");
			String str;
			while((str = br.readLine()) != null){
				StringTokenizer tokenizer = new StringTokenizer(str, ",", false);
				if(tokenizer.hasMoreTokens()){
					Integer id = Integer.parseInt(tokenizer.nextToken());
					if(id==ID){
						Belongings resource = new Belongings();
						resource.mID = id;
						// The columns after the ID are name, price, level, technology, probability
						// and happy. A row that is too short throws, and the call returns null.
						resource.mName = tokenizer.nextToken();
						resource.mPrice = Integer.parseInt(tokenizer.nextToken());
						resource.mLevel = Integer.parseInt(tokenizer.nextToken());
						resource.mTechnology = Integer.parseInt(tokenizer.nextToken());
						resource.mProbability = Integer.parseInt(tokenizer.nextToken());
						resource.mHappy = Integer.parseInt(tokenizer.nextToken());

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
	
	public ArrayList<Integer> getGeneralListByRank(int Rank){
		ArrayList<Integer> list = new ArrayList<Integer>();
		
		// Rank is not read, so each call returns a new list holding 1, 2, 3 and 4.
		list.add(1);
		list.add(2);
		list.add(3);
		list.add(4);
		
		return list;
	}

}
