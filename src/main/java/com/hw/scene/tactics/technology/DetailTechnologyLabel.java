/*
 * Builds a detail panel for one technology inside a fixed box frame: each call to setStateData
 * clears the previous labels and stacks new text rows at fixed vertical offsets. The required
 * point count is scaled by the owning country's city count. Each list of unlocked items is turned
 * into names through the matching DAO singleton and joined with an ideographic comma. The last
 * section scans the global tech id list for technologies that name the shown one as a
 * prerequisite.
 */
package com.hw.scene.tactics.technology;

import com.hw.constant.TechList;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextLabel;
import com.hw.gameData.dao.BuildingDao;
import com.hw.gameData.dao.CardDao;
import com.hw.gameData.dao.MapResourceDao;
import com.hw.gameData.dao.MilitaryWeponDao;
import com.hw.gameData.dao.TechnologyDao;
import com.hw.gameData.dto.Card;
import com.hw.gameData.dto.MilitaryWepon;
import com.hw.gameData.dto.Technology;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.util.ArrayList;

public class DetailTechnologyLabel extends BoxFrame {
	
	/**
	 * Country whose city count scales the displayed required points; set once in the constructor.
	 */
	private Country mCountry;

	public DetailTechnologyLabel(Country pCoutry) {
		super(250, 150, 700, 500);
		
		mCountry = pCoutry;
	}
	
	public void setStateData(Technology pTech) {
		// Removes the labels of the previously shown technology so repeated calls do not stack
		// rows over each other.
		detachChildren();
		
		TextLabel label = new TextLabel(10, 10, 200, 30, 18, "テクノロジー名：　" + pTech.mName, HorizontalAlign.LEFT);
		attachChild(label);
		
		int techPoint = 0;
		
		// Required points increase by 10% for each city beyond the first
		int cityCount = mCountry.getCityList().size();
		// With 3 cities and mPeriods of 50, temp is 0.2 and mul is 60.0, so 60 is shown; ceil
		// rounds any fraction up, e.g. 4 cities and 33 periods gives about 42.9, shown as 43. One
		// or zero cities uses mPeriods unchanged.
		if(cityCount>1){
			float temp = (cityCount-1)*0.1f;
			float mul = (float)pTech.mPeriods*(1.0f+temp);
			techPoint = (int)Math.ceil(mul);
		}else{
			techPoint = pTech.mPeriods;
		}
		
		label = new TextLabel(10, 50, 200, 30, 18, "　　必須ポイント：　" + techPoint, HorizontalAlign.LEFT);
		attachChild(label);
		
		// An empty list omits this row entirely, while a non-empty list holding only ids of zero
		// or below still adds the row with the none text.
		if(pTech.mDissolveTechId.isEmpty() != true){
			String text = "";
			for(int i=0; i<pTech.mDissolveTechId.size(); i++){
				// Ids of zero or below are skipped; the first name found is added without a
				// leading separator.
				if(pTech.mDissolveTechId.get(i)>0){
					if(text.equals(""))text += TechnologyDao.getInstance().getTechnology(pTech.mDissolveTechId.get(i)).mName;
					else text += "、" + TechnologyDao.getInstance().getTechnology(pTech.mDissolveTechId.get(i)).mName;
				}
			}
			label = new TextLabel(10, 85, 200, 30, 18, "　　必須テクノロジー：　" + (text.equals("")?"なし":text), HorizontalAlign.LEFT);
			attachChild(label);
		}
		
		if(pTech.mGetResourceID.isEmpty() != true){
			String text = "";
			for(int i=0; i<pTech.mGetResourceID.size(); i++){
				if(pTech.mGetResourceID.get(i)>0){
					if(text.equals(""))text += MapResourceDao.getInstance().getMapResource(pTech.mGetResourceID.get(i)).mName;
					else text += "、" + MapResourceDao.getInstance().getMapResource(pTech.mGetResourceID.get(i)).mName;
				}
			}
			
			label = new TextLabel(10, 120, 200, 30, 18, "　　解除される産地：　" + (text.equals("")?"なし":text), HorizontalAlign.LEFT);
			attachChild(label);
		}
		
		if(pTech.mDissolveBuildID.isEmpty() != true){
			String text = "";
			for(int i=0; i<pTech.mDissolveBuildID.size(); i++){
				if(pTech.mDissolveBuildID.get(i)>0){
					if(text.equals(""))text += BuildingDao.getInstance().getBuilding(pTech.mDissolveBuildID.get(i)).mName;
					else text += "、" + BuildingDao.getInstance().getBuilding(pTech.mDissolveBuildID.get(i)).mName;
				}
			}
			
			label = new TextLabel(10, 155, 200, 30, 18, "　　解除される建物：　" + (text.equals("")?"なし":text), HorizontalAlign.LEFT);
			attachChild(label);
		}
		
		// Unlike the list rows above, this row and the weapon and card rows are always added,
		// showing the none text when nothing applies.
		if(pTech.mDissolveSpecialBuildID>0){
			label = new TextLabel(10, 190, 200, 30, 18, "　　解除される世界遺産：　" + BuildingDao.getInstance().getBuilding(pTech.mDissolveSpecialBuildID).mName, HorizontalAlign.LEFT);
			attachChild(label);
		}else{
			label = new TextLabel(10, 190, 200, 30, 18, "　　解除される世界遺産：　なし", HorizontalAlign.LEFT);
			attachChild(label);
		}
		
		String text = "";
		for(Integer id: pTech.mDissolveWarWeponID ){
			if(id>0){
				MilitaryWepon data = MilitaryWeponDao.getInstance().getMilitaryWepon(id);
				text += (text.equals("")?"":"、") + data.mName;
			}
		}
		if(text.equals("")){
			label = new TextLabel(10, 225, 200, 30, 18, "　　解除される兵器：　なし", HorizontalAlign.LEFT);
		}else{
			label = new TextLabel(10, 225, 200, 30, 18, "　　解除される兵器：　" + text, HorizontalAlign.LEFT);
		}
		attachChild(label);
		
		text = "";
		for(Integer id : pTech.mDissolveCardID ){
			if(id>0){
				Card data = CardDao.getInstance().getCard(id);
				text += (text.equals("")?"":"、") + data.mName;
			}
		}
		if(text.equals("")){
			label = new TextLabel(10, 260, 200, 30, 18, "　　解除されるカード：　なし", HorizontalAlign.LEFT);
		}else{
			label = new TextLabel(10, 260, 200, 30, 18, "　　解除されるカード：　" + text, HorizontalAlign.LEFT);
		}
		attachChild(label);
		
		// Only ids at or above this id minus 100 are looked up. The loop stops right after
		// checking the first id above this id plus 300, so prerequisites outside that window are
		// never listed.
		ArrayList<Technology> mFutureTech = new ArrayList<Technology>();
		for(int i=0; i<TechList.tech.length; i++){
			if(TechList.tech[i]>= (pTech.mID-100)){
				Technology data = TechnologyDao.getInstance().getTechnology(TechList.tech[i]);
				if(data.isDissolveTechId(pTech.mID))mFutureTech.add(data);
				if(data.mID>(pTech.mID+300))break;
			}
		}
		
		label = new TextLabel(10, 295, 300, 30, 18, "　　将来取得可能なテクノロジー：　", HorizontalAlign.LEFT);
		attachChild(label);
		
		for(int i=0;i<mFutureTech.size(); i++){
			// Each follow-on technology gets its own 25-pixel row starting at y 330, so the third
			// one sits at 380.
			label = new TextLabel(10, 330+i*25, 200, 25, 18, "　　　　" + mFutureTech.get(i).mName, HorizontalAlign.LEFT);
			attachChild(label);
		}
	}

}
