/*
 * Reads one Card record by integer ID from a comma-separated resource, scanning lines through the
 * br reader set up by Dao.setFile. A found card is cached in an LRU map that holds at most 20
 * cards. A missing ID, a short row or a non-numeric number column gives null.
 */
package com.hw.gameData.dao;

import com.hw.gameData.dto.Card;
import com.hw.gameData.system.GameSystemData;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class CardDao extends Dao{
	private static final CardDao instance = new CardDao();
	private final int CASH_SIZE = 20;

	/**
	 * Access order plus removeEldestEntry makes this an LRU cache. A put that brings the size to
	 * 21 drops the card read least recently.
	 */
	private LinkedHashMap<Integer,Card> mCache = new LinkedHashMap<Integer,Card>(CASH_SIZE, 0.75f, true){
	      protected boolean removeEldestEntry(Map.Entry<Integer,Card> eldest) {
	    	 if (size() > CASH_SIZE) {
	    		 return true;
	    	 }
	    	 return false;
	      }
	};

	private CardDao(){
	}

	public static CardDao getInstance(){
		return instance;
	}

	public Card getCard(int ID){
		try{
			if(mCache.containsKey(ID)){
				return mCache.get(ID);
			}
			super.setFile("/assets/sugoroku/CardList.csv");
			String str;
			while((str = br.readLine()) != null){
				StringTokenizer tokenizer = new StringTokenizer(str, ",", false);
				if(tokenizer.hasMoreTokens()){
					Integer id = Integer.parseInt(tokenizer.nextToken());
					if(id==ID){
						Card resource = new Card();
						resource.mID = id;
						// Columns after the ID are tag, name, brief, category, used card and drop
						// card. Tag, used card and drop card must be integers.
						resource.mTag = Integer.parseInt(tokenizer.nextToken());
						resource.mName = tokenizer.nextToken();
						resource.mBrief = tokenizer.nextToken();
						resource.mCategory = tokenizer.nextToken();
						resource.mUsedCard = Integer.parseInt(tokenizer.nextToken());
						resource.mDropCard = Integer.parseInt(tokenizer.nextToken());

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
