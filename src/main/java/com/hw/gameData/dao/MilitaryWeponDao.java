/*
 * Looks up one weapon definition by id, first in a small in-memory cache and otherwise by scanning
 * a comma-separated asset file row by row until the first column matches. A matching row is parsed
 * into a MilitaryWepon, cached and returned. Callers reach it through the single static instance,
 * so they all share one cache. A missing id, a short row or an unparsable number gives null.
 */
package com.hw.gameData.dao;

import com.hw.gameData.dto.MilitaryWepon;
import com.hw.gameData.system.GameSystemData;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class MilitaryWeponDao extends Dao
{
	private final int CASH_SIZE = 20;
	private static final MilitaryWeponDao instance = new MilitaryWeponDao();
	
	/**
	 * Access-ordered LinkedHashMap used as an LRU cache: get moves an entry to the end, and when a
	 * put makes the size 21 the least recently read entry is dropped, so at most 20 weapons stay
	 * cached.
	 */
	private LinkedHashMap<Integer, MilitaryWepon> mCache = new LinkedHashMap<Integer, MilitaryWepon>(CASH_SIZE, 0.75f, true){
		protected boolean removeEldestEntry(Map.Entry<Integer, MilitaryWepon> eldest) 
		{	
			if(size() > CASH_SIZE){
				return true;
			}
			return false;
		}	
	};
	
	private MilitaryWeponDao(){}
			
	public static MilitaryWeponDao getInstance(){
		return instance;
	}

	public MilitaryWepon getMilitaryWepon(int index)
	{
		try 
		{
			if(mCache.containsKey(index))
			{
				return mCache.get(index);
			}
			
			// Reached only on a cache miss; setFile prepares the inherited reader br that the loop
			// below consumes.
			super.setFile("/assets/tactics/MilitaryWepon.csv");
			
			String line;
			while((line = br.readLine()) != null)
			{
				// StringTokenizer skips empty fields, so every column must be filled or later
				// values shift into the wrong field; blank lines give no tokens and are passed
				// over.
				StringTokenizer tokenizer = new StringTokenizer(line,",",false);
				if(tokenizer.hasMoreTokens())
				{
					Integer id = Integer.parseInt(tokenizer.nextToken());
					if(id == index)
					{
						MilitaryWepon resource = new MilitaryWepon();
						resource.mId = id;
						resource.mName = tokenizer.nextToken();
						resource.mBrief = tokenizer.nextToken();
						resource.mObsolescence = Integer.parseInt(tokenizer.nextToken());
						resource.mAttack = Integer.parseInt(tokenizer.nextToken());
						resource.mDefense = Integer.parseInt(tokenizer.nextToken());
						resource.mMove= Integer.parseInt(tokenizer.nextToken());
						resource.mScope = Integer.parseInt(tokenizer.nextToken());
						resource.mSoldier = Integer.parseInt(tokenizer.nextToken());
						resource.mCompletTurn = Integer.parseInt(tokenizer.nextToken());
						resource.mDemandWood = Integer.parseInt(tokenizer.nextToken());
						resource.mDemandHorse = Integer.parseInt(tokenizer.nextToken());
						resource.mDemandCoal = Integer.parseInt(tokenizer.nextToken());
						resource.mDemandOil = Integer.parseInt(tokenizer.nextToken());
						resource.mDemandIron = Integer.parseInt(tokenizer.nextToken());
						resource.mDemandSteel = Integer.parseInt(tokenizer.nextToken());
						resource.mDemandAluminium = Integer.parseInt(tokenizer.nextToken());
						resource.mDemandOriharukon = Integer.parseInt(tokenizer.nextToken());
						resource.mDemandEtoileStone = Integer.parseInt(tokenizer.nextToken());
						resource.mDemandLuna = Integer.parseInt(tokenizer.nextToken());
						resource.mDemandUranium = Integer.parseInt(tokenizer.nextToken());
						
						mCache.put(id, resource);
						
						br.close();
						
						return resource;
					}
				}
			}

			br.close();
			
		} 
		catch (Exception e) 
		{
			// A missing token or bad number lands here; the reader is closed through closeFile and
			// null is returned, the same result as an id that never appears.
			GameSystemData.logger.info("エラー:"+e.getMessage());
			closeFile();
		}
		return null;
	}
}
