/*
 * Reads one MapResource record by integer ID from a comma-separated resource via Dao's br reader.
 * It parses the scalar columns and pairs a semicolon list of material IDs with a list of weights.
 * From those pairs it builds a flat list in which each material appears as many times as its
 * weight. Results are kept in an LRU cache of 20 entries. A missing ID or a parse failure returns
 * null.
 */
package com.hw.gameData.dao;

import com.hw.gameData.dto.MapResource;
import com.hw.gameData.system.GameSystemData;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class MapResourceDao extends Dao {
	private final int CASH_SIZE = 20;
	private static final MapResourceDao instance = new MapResourceDao();

	/**
	 * Access-ordered, so once a 21st resource is put, the one read least recently is removed.
	 */
	private LinkedHashMap<Integer,MapResource> mCache = new LinkedHashMap<Integer,MapResource>(CASH_SIZE, 0.75f, true){
	      protected boolean removeEldestEntry(Map.Entry<Integer,MapResource> eldest) {
	    	 if (size() > CASH_SIZE) {
	    		 return true;
	    	 }
	    	 return false;
	      }
	};

	private MapResourceDao(){
	}

	public static MapResourceDao getInstance(){
		return instance;
	}

	public MapResource getMapResource(int ID){
		try{
			if(mCache.containsKey(ID)){
				return mCache.get(ID);
			}
			super.setFile("/assets/strategy/MapResource.csv");
			String str;
			while((str = br.readLine()) != null){
				StringTokenizer tokenizer = new StringTokenizer(str, ",", false);
				if(tokenizer.hasMoreTokens()){
					Integer id = Integer.parseInt(tokenizer.nextToken());
					if(id==ID){
						MapResource resource = new MapResource();
						resource.mID = id;
						resource.mTag = Integer.parseInt(tokenizer.nextToken());
						resource.mName = tokenizer.nextToken();
						resource.mMustTech = Integer.parseInt(tokenizer.nextToken());
						resource.mBriefOutCome = tokenizer.nextToken();
						resource.mBriefStrategy = tokenizer.nextToken();
						resource.mBriefItem = tokenizer.nextToken();
						resource.mStrategyItem = Integer.parseInt(tokenizer.nextToken());
						// Two columns, read in this order, hold the material IDs and their
						// weights, each separated by semicolons.
						String materialString = tokenizer.nextToken();
						StringTokenizer materialTokenizer = new StringTokenizer(materialString, ";", false);
						String probabilityString = tokenizer.nextToken();
						StringTokenizer probabilityTokenizer = new StringTokenizer(probabilityString, ";", false);
						// A material and its probability are dropped together when either is zero or below.
						// Pairing with mProbability is by position after filtering.
						while(materialTokenizer.hasMoreTokens()){
							int itemID = Integer.parseInt(materialTokenizer.nextToken());
							// Weights are read in step with materials. If the weight list is
							// shorter, nextToken throws and the call returns null. Extra weights
							// are ignored.
							int probability = Integer.parseInt(probabilityTokenizer.nextToken());
							if(itemID > 0 && probability > 0){
								resource.mMaterial.add(itemID);
								resource.mProbability.add(probability);
							}
						}
						//アイテム抽選リスト作成
						for(int i=0;i<resource.mMaterial.size();++i){
							// Materials "10;0;12" with weights "2;5;1" give mMaterial [10,12],
							// mProbability [2,1] and mItemList [10,10,12].
							for(int j=0;j<resource.mProbability.get(i);++j){
								resource.mItemList.add(resource.mMaterial.get(i));
							}
						}
						// The last five columns are food, hummer, gold, medical and happiness,
						// read after the two list columns.
						resource.mFood = Integer.parseInt(tokenizer.nextToken());
						resource.mHummer = Integer.parseInt(tokenizer.nextToken());
						resource.mGold = Integer.parseInt(tokenizer.nextToken());
						resource.mMedical = Integer.parseInt(tokenizer.nextToken());
						resource.mHappiness = Integer.parseInt(tokenizer.nextToken());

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

}
