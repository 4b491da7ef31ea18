/*
 * Wraps one Country, either fetched by ID from the GameActivityData singleton or passed in
 * directly, and reads or changes its fields in place, so changes are seen by other holders of that
 * Country. Block state is a card ID plus a turn counter: setBlock starts it, decrementBlock counts
 * it down, and the isBlock checks read it. Beakers feed research toward the current study
 * technology. getStudyList lists TechList technologies not yet owned whose prerequisites are
 * owned.
 */
package com.hw.data.country;

import com.hw.constant.TechList;
import com.hw.data.activedata.GameActivityData;
import com.hw.gameData.dao.TechnologyDao;
import com.brideza.util.ArrayList;

public class CountryDAO {
    private Country mCountry;
	public CountryDAO(int countryID){
		mCountry = GameActivityData.getInstance().getCountry(countryID);
	}
	public CountryDAO(Country country){
		mCountry = country;
	}
	/**
	 * Sets a three-turn counter; the isBlock checks hold while it is above zero.
	 */
	public void setBlock(int blockCard){
		mCountry.mBlockCard = blockCard;
		mCountry.mBlockTurn = 3;
	}
    public boolean isBlockStamp(){
        if(mCountry.mBlockCard == 304 && mCountry.mBlockTurn > 0){
            return true;
        }else{
            return false;
        }
    }
    public boolean isBlockOx(){
        if(mCountry.mBlockCard == 300 && mCountry.mBlockTurn > 0){
            return true;
        }else{
            return false;
        }
    }
    public boolean isBlockHibernation(){
        if(mCountry.mBlockCard == 301 && mCountry.mBlockTurn > 0){
            return true;
        }else{
            return false;
        }
    }
	/**
	 * After setBlock, calls take the turns from 3 to 2, 1 and 0, ending the block. The next call
	 * then resets both the card and the turn count to -1.
	 */
	public void decrementBlock(){
		if(mCountry.mBlockTurn>0)
			mCountry.mBlockTurn--;
		else{
			mCountry.mBlockCard = -1;
			mCountry.mBlockTurn = -1;
		}
	}
	public int getSgorokuPolicy(){
		return mCountry.sugorokuPolicy;
	}
	public int getSplitsCount(){
	    int count = 0;
	    if(mCountry.mSprite_1){
	        count++;
	    }
	    if(mCountry.mSprite_2){
	        count++;
	    }
	    if(mCountry.mSprite_3){
	        count++;
	    }
	    if(mCountry.mSprite_4){
	        count++;
	    }
	    return count;
	}
	public int getStockBeaker(){
		return  mCountry.mStockBeaker;
	}
	public int getTurnBeaker(){
	    int temp = 0;
	    for (City city: mCountry.getCityList()){
	        temp += city.deltaStatus.getBeaker();
	    }
	    return temp;
	}
	/**
	 * Returns the finished technology ID, or 0. Example: completion 100, stock 90, point 15 gives
	 * 105, so setTechnology runs. A stock already above completion takes no points. Negative
	 * points clamp the stock at 0.
	 */
	public int addBeaker(int point){
		if(mCountry.mStudyTechnology > 0){
			if(mCountry.mStockBeaker > mCountry.mCompletionStudyPoint)
				return 0;
			mCountry.mStockBeaker = Math.max(mCountry.mStockBeaker + point, 0);;
			if(mCountry.mStockBeaker >= mCountry.mCompletionStudyPoint){
				final int techID = mCountry.mStudyTechnology; 
				if(mCountry.setTechnology(techID))
					return techID;
			}
		}
		return 0;		
	}
	public String getTechnologyString(){
		int id = mCountry.mStudyTechnology;
		if( id > 0)
			return TechnologyDao.getInstance().getTechnology(id).mName;
		
		return "なし";
	}
	/**
	 * Returns the country's own list object, so changes to it change the Country.
	 */
	public ArrayList<Integer> getTechList(){
		return mCountry.mTechList;
	}
	/**
	 * First pass keeps technologies not yet researched; second keeps those whose prerequisite IDs
	 * are all owned.
	 */
	public ArrayList<Integer> getStudyList(){
		ArrayList<Integer> returnList = new ArrayList<Integer>();
		ArrayList<Integer> techList = new ArrayList<Integer>();
		// 研究済みの技術をリストから削除
		for (int i = 0; i < TechList.tech.length; i++)
		{
			if(!mCountry.mTechList.contains((Integer)(TechList.tech[i]))){
				techList.add( TechList.tech[i] );
			}
		}
		for (Integer i : techList)
		{
			// 前提技術が満たされていれば
			if(mCountry.mTechList.containsAll(
					TechnologyDao.getInstance().getTechnology(i).mDissolveTechId)){
				returnList.add( i );
			}
		}
	    return returnList ;
	}
	public void setExcellentLuck(){
		mCountry.mFortune = 0;
		mCountry.mFortuneTime = 5;
	}
	public void setGreatMisfortune(){
		mCountry.mFortune = 2;
		mCountry.mFortuneTime = 5;

	}
	public void setNormalFortune(){
		mCountry.mFortune = 1;
		mCountry.mFortuneTime = 0;

	}
}
