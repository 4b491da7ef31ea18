/*
 * Exchange list tying a material to offered item ids; getItemList resolves those ids through the
 * BelongingsDao singleton and keeps only items of one level.
 */
package com.hw.gameData.dto;

import com.hw.gameData.dao.BelongingsDao;
import com.brideza.util.ArrayList;

//交換リスト
public class Material {
	public int mID;
	public String mName;
	// 提供品ID
	public ArrayList<Integer> mItemList;
	
	public Material(){
		mItemList = new ArrayList<Integer>();
	}
	
	/**
	 * Fetches each id's Belongings and adds it to a fresh list when its mLevel equals level, so no
	 * match yields a list with nothing added.
	 */
	public ArrayList<Belongings> getItemList(int level){
		ArrayList<Belongings> temp = new ArrayList<Belongings>();
		for(Integer i : this.mItemList){
			if(BelongingsDao.getInstance().getBelongings(i).mLevel == level){
				temp.add(BelongingsDao.getInstance().getBelongings(i));
			}
		}
		return temp;
	}
}
