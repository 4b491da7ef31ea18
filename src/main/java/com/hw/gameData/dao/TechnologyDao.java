/*
 * Loads one technology definition by id, serving repeat requests from an LRU cache of up to 20
 * entries and otherwise scanning a comma-separated asset file for the row whose first column
 * matches. Fixed columns fill the scalar fields, while several columns hold semicolon-separated id
 * lists that are split and appended to the Technology's list fields. An id that is not found, a
 * short row or an unparsable number all result in null, with errors logged and the file closed.
 */
package com.hw.gameData.dao;

import com.hw.gameData.dto.Technology;
import com.hw.gameData.system.GameSystemData;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TechnologyDao extends Dao
{
	private final int CASH_SIZE = 20;
	private static final TechnologyDao instance = new TechnologyDao();
	public static final int TECH_START_INDEX = 1;
	public static final int TECH_END_INDEX = 830;
	
	/**
	 * Because get reorders entries by access, the entry removed when a put pushes the size past 20
	 * is the one read least recently.
	 */
	private LinkedHashMap<Integer, Technology> mCache = new LinkedHashMap<Integer, Technology>(CASH_SIZE, 0.75f, true){
		protected boolean removeEldestEntry(Map.Entry<Integer, Technology> eldest) 
		{	
			if(size() > CASH_SIZE){
				return true;
			}
			return false;
		}	
	};
	
	private TechnologyDao(){}
			
	public static TechnologyDao getInstance(){
		return instance;
	}
	
	public Technology getTechnology(int index)
	{
		try 
		{
			if(mCache.containsKey(index))
			{
				return mCache.get(index);
			}
			
			// Only reached on a cache miss; setFile prepares the inherited reader br read by the
			// loop.
			super.setFile("/assets/strategy/TecList.csv");
			
			String line;
			while((line = br.readLine()) != null)
			{
				// Columns are read in this order: id, tag, name, brief, periods, dissolving techs,
				// dissolving resources, enabled resources, dissolving buildings, one special
				// building id, citizen cards, war weapons.
				StringTokenizer tokenizer = new StringTokenizer(line,",",false);
				if(tokenizer.hasMoreTokens())
				{
					Integer id = Integer.parseInt(tokenizer.nextToken());
					if(id == index)
					{
						Technology tech = new Technology();
						tech.mID = id;
						tech.mTechTag = Integer.parseInt(tokenizer.nextToken());
						tech.mName = tokenizer.nextToken();
						tech.mBrief = tokenizer.nextToken();
						tech.mPeriods = Integer.parseInt(tokenizer.nextToken());
						
						//消えゆく技術
						String dissolveTechStr = tokenizer.nextToken();
						// Each list column is split on semicolons, so "12;40" appends 12 and 40;
						// since empty comma fields are skipped, a list column needs at least one
						// token to keep later columns aligned, and "0" simply appends 0.
						StringTokenizer dissolveTechTokenizer = new StringTokenizer(dissolveTechStr, ";",false);
						
						while(dissolveTechTokenizer.hasMoreTokens())
						{
							tech.mDissolveTechId.add(Integer.parseInt(dissolveTechTokenizer.nextToken()));
						}
						
						//消えゆく資源
						String resourceStr = tokenizer.nextToken();
						StringTokenizer resourceTokenizer = new StringTokenizer(resourceStr, ";",false);
						
						while(resourceTokenizer.hasMoreTokens())
						{
							tech.mDissolveResourceID.add(Integer.parseInt(resourceTokenizer.nextToken()));
						}
						
						//可能になる資源
						String getResourceStr = tokenizer.nextToken();
						StringTokenizer getResourceTokenizer = new StringTokenizer(getResourceStr, ";",false);
						
						while(getResourceTokenizer.hasMoreTokens())
						{
							tech.mGetResourceID.add(Integer.parseInt(getResourceTokenizer.nextToken()));
						}
						
						//消えゆく施設
						String buildStr = tokenizer.nextToken();
						StringTokenizer buildTokenizer = new StringTokenizer(buildStr, ";",false);
						
						while(buildTokenizer.hasMoreTokens())
						{
							tech.mDissolveBuildID.add(Integer.parseInt(buildTokenizer.nextToken()));
						}
						
						//消えゆく特殊施設
						tech.mDissolveSpecialBuildID = Integer.parseInt(tokenizer.nextToken());
						
						//消えゆく市民カード
						String cardStr = tokenizer.nextToken();
						StringTokenizer cardTokenizer = new StringTokenizer(cardStr, ";",false);
						
						while(cardTokenizer.hasMoreTokens())
						{
							tech.mDissolveCardID.add(Integer.parseInt(cardTokenizer.nextToken()));
						}
						
						//消えゆく兵器カード
						String weponStr = tokenizer.nextToken();
						StringTokenizer weponTokenizer = new StringTokenizer(weponStr, ";",false);
						
						while(weponTokenizer.hasMoreTokens())
						{
							tech.mDissolveWarWeponID.add(Integer.parseInt(weponTokenizer.nextToken()));
						}						
																		
						mCache.put(id, tech);
						br.close();
						
						return tech;
					}
				}
			}

			br.close();
			
		} 
		catch (Exception e) 
		{
			// file is the inherited handle set by setFile; its path is logged with the message
			// before the reader is closed and null returned.
			GameSystemData.logger.info(file.getPath());
			GameSystemData.logger.info("エラー:"+e.getMessage());
			closeFile();
		}
		return null;
	}
}
