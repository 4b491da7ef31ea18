/*
 * Writes the whole game state to a numbered save slot under the user's home directory, as a
 * plain-text file of tag-wrapped values. createFile opens the slot file and hands a UTF-8 writer
 * to saveData. saveData writes the global fields held by the GameActivityData singleton, then one
 * mCountryList block per country. Each country block nests one mCityList block per city, filled by
 * saveCityData, and each city nests one mUnitList block per unit, filled by saveUnitData. Lists
 * are written as comma-terminated values and maps as key:value pairs, so nesting and write order
 * fix the file layout.
 */
package com.hw.logic.system;

import com.hw.constant.ConstantData;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.map.DomainCell;
import com.hw.data.map.FieldCell;
import com.hw.data.map.SugorokuCell;
import com.hw.data.map.TacticsCell;
import com.hw.data.unit.TacticsUnit;
import com.hw.gameData.format.Institution;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Holds no state of its own; every method reads the GameActivityData singleton or the objects
 * passed in, and writes only to the writer it is given.
 */
public class SaveData {
	/**
	 * Returns true once every tag has been written, flushed and closed, and false if any
	 * IOException occurs along the way. Runtime exceptions raised while reading game objects are
	 * not caught and pass to the caller.
	 */
	public boolean createFile(int mSelectButton) {
		String userHome = System.getProperty("user.home");
		File PerDirectory = new File(userHome + File.separator + "historia");
			   // The historia folder is created on the first save, together with any missing
			   // parent folders; later saves reuse it.
			   if(!PerDirectory.exists()){
			       PerDirectory.mkdirs(); //指定のディレクトリを作成
			   	}
		// The slot number is appended to the file name, so mSelectButton 2 gives
		// historiaData2.save in that folder, and saving to the same slot again overwrites it.
		File file = new File(PerDirectory, "historiaData" + mSelectButton + ".save") ;
			
			FileWriter filewriter = null;
			BufferedWriter bw = null;
			try {
				// Opening a FileWriter truncates any existing file at this path before anything
				// new is written.
				filewriter = new FileWriter(file);
				// All game data goes through bw, encoded as UTF-8 whatever the platform's default
				// charset; filewriter is opened on the same path but never written to.
				bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file),"UTF-8"));
		        saveData(bw);
		        
				// Flushing pushes the buffered text to the file before the method reports success.
				bw.flush();
				bw.close();
				filewriter.close();
			} catch (IOException e) {
				// A failure partway through returns false and may leave a truncated or partial
				// file in the slot.
				return false;
			} finally {
				// Runs on every path, including when a constructor threw and a stream is still
				// null, so streams opened before an error are still closed.
				closeQuietly(bw);
				closeQuietly(filewriter);
			}
				return true;
	}

	/**
	 * Closes c while ignoring null and any IOException, so cleanup can never hide the original
	 * result or exception.
	 */
	private void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
		}
	}
	
	/**
	 * The caller owns bw and must close it; this method only writes. Writing stops at the first
	 * IOException, leaving only the tags written before it. Each scalar is written as its string
	 * form between matching open and close tags, one tag per line.
	 */
	public void saveData(BufferedWriter bw) throws IOException{
		bw.write("<mTurnCount>" + GameActivityData.getInstance().mTurnCount + "</mTurnCount>");
		bw.newLine();
		bw.write("<mClearTurn>" + GameActivityData.getInstance().mClearTurn + "</mClearTurn>");
		bw.newLine();
		bw.write("<mGameStage>" + GameActivityData.getInstance().mGameStage + "</mGameStage>");
		bw.newLine();
		bw.write("<mGameLavel>" + GameActivityData.getInstance().mGameLavel + "</mGameLavel>");
		bw.newLine();
		bw.write("<mCurrentPlayerIndex>" + GameActivityData.getInstance().mCurrentPlayerIndex + "</mCurrentPlayerIndex>");
		bw.newLine();

		// Each cell list is one line of comma-terminated values; for example, chip indexes 3 and 7
		// give <mFieldCells>3,7,</mFieldCells>, and an empty list gives the two tags with nothing
		// between them.
		bw.write("<mFieldCells>");
		for(FieldCell tmpCharacter : GameActivityData.getInstance().mFieldCells) {
			bw.write(tmpCharacter.mChipIndex + ",");
		}
		bw.write("</mFieldCells>");
		bw.newLine();

		bw.write("<mTacticsCells>");
		for(TacticsCell tmpCharacter : GameActivityData.getInstance().mTacticsCells) {
			// Each tactics cell becomes chipIndex:volume followed by a comma, so chip 4 with
			// volume 10 is written as 4:10, in the list.
			bw.write(tmpCharacter.mChipIndex + ":" + tmpCharacter.mVolume + ",");
		}
		bw.write("</mTacticsCells>");
		bw.newLine();

		bw.write("<mSugorokuCells>");
		for(SugorokuCell tmpCharacter : GameActivityData.getInstance().mSugorokuCells) {
			// Each sugoroku cell packs seven colon-separated fields in this fixed order (chip,
			// branch, up, right, down, left, field type) and ends with a comma.
			bw.write(tmpCharacter.mChipIndex + ":" + tmpCharacter.mBranch + ":" + tmpCharacter.mUpperCell + ":" + tmpCharacter.mRightCell + ":" + tmpCharacter.mDownCell + ":" + tmpCharacter.mLeftCell + ":" + tmpCharacter.mFieldType + ",");
		}
		bw.write("</mSugorokuCells>");
		bw.newLine();

		bw.write("<mDomainCells>");
		for(DomainCell tmpCharacter : GameActivityData.getInstance().mDomainCells) {
			// Each domain cell records the owning country and city as countryID:cityID,.
			bw.write(tmpCharacter.mCountryID + ":" + tmpCharacter.mCityID + ",");
		}
		bw.write("</mDomainCells>");
		bw.newLine();

		// Written after all four cell lists and before the scene flags; the fields are written in
		// a fixed sequence, and this is their place in it.
		bw.write("<mUpperLeftCellIndex>" + GameActivityData.getInstance().mUpperLeftCellIndex + "</mUpperLeftCellIndex>");
		bw.newLine();

		bw.write("<mStartSceneFlag>" + GameActivityData.getInstance().mStartSceneFlag + "</mStartSceneFlag>");
		bw.newLine();
		bw.write("<mStrategySceneFlag>" + GameActivityData.getInstance().mStrategySceneFlag + "</mStrategySceneFlag>");
		bw.newLine();
		bw.write("<mTechSceneFlag>" + GameActivityData.getInstance().mTechSceneFlag + "</mTechSceneFlag>");
		bw.newLine();
		bw.write("<mBuildSceneFlag>" + GameActivityData.getInstance().mBuildSceneFlag + "</mBuildSceneFlag>");
		bw.newLine();
		bw.write("<mCityWorkSceneFlag>" + GameActivityData.getInstance().mCityWorkSceneFlag + "</mCityWorkSceneFlag>");
		bw.newLine();
		bw.write("<mMilitarySceneFlag>" + GameActivityData.getInstance().mMilitarySceneFlag + "</mMilitarySceneFlag>");
		bw.newLine();
		bw.write("<mItemFirstSceneFlag>" + GameActivityData.getInstance().mItemFirstSceneFlag + "</mItemFirstSceneFlag>");
		bw.newLine();

		bw.write("<mAutoWorking>" + GameActivityData.getInstance().mAutoWorking + "</mAutoWorking>");
		bw.newLine();
		bw.write("<mAutoMilitary>" + GameActivityData.getInstance().mAutoMilitary + "</mAutoMilitary>");
		bw.newLine();
		// 建設済みの世界遺産
		bw.write("<mWorldBuild>");
		// World buildings already built, written by ID in list order, each followed by a comma.
		for(Integer buildID : GameActivityData.getInstance().mWorldBuild) {
			bw.write(buildID + ",");
		}
		bw.write("</mWorldBuild>");
		bw.newLine();


		// One complete mCountryList block is written per country, in the order getCountryList
		// returns them, and each block is closed before the next begins.
		for(Country tmpCountry : GameActivityData.getInstance().getCountryList()){
			bw.write("<mCountryList>");
			bw.newLine();
			
			bw.write("<mCountryID>" + tmpCountry.mID + "</mCountryID>");
			bw.newLine();
			
			// The player flag is stored as a number: 1 when isPlayer() is true, otherwise 0.
			bw.write("<mIdentity>" + (tmpCountry.isPlayer() ? 1: 0) + "</mIdentity>");
			bw.newLine();
				
			bw.write("<mName>" + tmpCountry.mName + "</mName>");
			bw.newLine();
			
			bw.write("<mEmployFlag>" + tmpCountry.mEmployFlag + "</mEmployFlag>");
			bw.newLine();
			
			// The domain colour constant is mapped to an index from 1 to 8 by comparing it with
			// each colour constant in turn; CYAN_DOMAIN, for example, gives 5. A colour matching
			// none of the eight leaves the index at 0.
			int domainIndex = 0;
			if(tmpCountry.mDomainColor == ConstantData.RED_DOMAIN) {							//赤
				domainIndex = 1;
			}else if(tmpCountry.mDomainColor == ConstantData.ORANGE_DOMAIN) {					//橙
				domainIndex = 2;
			}else if(tmpCountry.mDomainColor == ConstantData.YELLOW_DOMAIN) {					//黃
				domainIndex = 3;
			}else if(tmpCountry.mDomainColor == ConstantData.GREEN_DOMAIN) {					//緑
				domainIndex = 4;
			}else if(tmpCountry.mDomainColor == ConstantData.CYAN_DOMAIN) {					//水色
				domainIndex = 5;
			}else if(tmpCountry.mDomainColor == ConstantData.BLUE_DOMAIN) {					//青
				domainIndex = 6;
			}else if(tmpCountry.mDomainColor == ConstantData.PURPLE_DOMAIN) {					//紫
				domainIndex = 7;
			}else if(tmpCountry.mDomainColor == ConstantData.GRAY_DOMAIN) {					//灰色
				domainIndex = 8;
			}
			bw.write("<mDomainColor>" + domainIndex + "</mDomainColor>");
			bw.newLine();

			// Unit line colours use the same 1 to 8 mapping against the *_UNIT constants;
			// GRAY_UNIT gives 8, and an unmatched colour is saved as 0.
			int unitIndex = 0;
			if(tmpCountry.mUnitLineColor == ConstantData.RED_UNIT) {							//赤
				unitIndex = 1;
			}else if(tmpCountry.mUnitLineColor == ConstantData.ORANGE_UNIT) {					//橙
				unitIndex = 2;
			}else if(tmpCountry.mUnitLineColor == ConstantData.YELLOW_UNIT) {					//黃
				unitIndex = 3;
			}else if(tmpCountry.mUnitLineColor == ConstantData.GREEN_UNIT) {					//緑
				unitIndex = 4;
			}else if(tmpCountry.mUnitLineColor == ConstantData.CYAN_UNIT) {					//水色
				unitIndex = 5;
			}else if(tmpCountry.mUnitLineColor == ConstantData.BLUE_UNIT) {					//青
				unitIndex = 6;
			}else if(tmpCountry.mUnitLineColor == ConstantData.PURPLE_UNIT) {					//紫
				unitIndex = 7;
			}else if(tmpCountry.mUnitLineColor == ConstantData.GRAY_UNIT) {					//灰色
				unitIndex = 8;
			}
			bw.write("<mUnitLineColor>" + unitIndex + "</mUnitLineColor>");
			bw.newLine();

			bw.write("<mPlayerAction>" + tmpCountry.mPlayerAI_Index + "</mPlayerAction>");
			bw.newLine();

			// Dissolved resources are written in list order as comma-terminated integers on one
			// line.
			bw.write("<mDissolveResourceList>");
			for(Integer tmpDissolveResource : tmpCountry.mDissolveResourceList) {
				bw.write(tmpDissolveResource + ",");
			}
			bw.write("</mDissolveResourceList>");
			bw.newLine();

			// A country without a capital city is saved with capital number -1; otherwise the
			// capital's city ID is written.
			if(tmpCountry.getCapitalCity() != null) {
				bw.write("<mCapitalNo>" + tmpCountry.getCapitalCity().mCityID + "</mCapitalNo>");
				bw.newLine();
			} else {
				bw.write("<mCapitalNo>"  + "-1"+ "</mCapitalNo>");
				bw.newLine();
			}
			
			//都市情報の保存
				for(City tmpCityList : tmpCountry.getCityList()){
					// Each city gets its own mCityList block, so a country with three cities
					// writes three blocks, one after another, before its technology fields.
					bw.write("<mCityList>");
					bw.newLine();
					//都市の情報を保存
					saveCityData(tmpCityList , bw);
					
					bw.write("</mCityList>");
					bw.newLine();
				}
			bw.write("<mStudyTechnology>" + tmpCountry.mStudyTechnology + "</mStudyTechnology>");
			bw.newLine();
			bw.write("<mStockBeaker>" + tmpCountry.mStockBeaker + "</mStockBeaker>");
			bw.newLine();
			bw.write("<mCompletionStudyPoint>" + tmpCountry.mCompletionStudyPoint + "</mCompletionStudyPoint>");
			bw.newLine();
			bw.write("<mCompTechFlag>" + tmpCountry.mCompTechFlag + "</mCompTechFlag>");
			bw.newLine();
			// Tech IDs are written in list order, each followed by a comma.
			bw.write("<mTechList>");
			for(Integer tmpTech : tmpCountry.mTechList) {
					bw.write(tmpTech+",");
			}
			bw.write("</mTechList>");
			bw.newLine();
			bw.write("<mFortune>" + tmpCountry.mFortune + "</mFortune>");
			bw.newLine();
			bw.write("<mFortuneTime>" + tmpCountry.mFortuneTime + "</mFortuneTime>");
			bw.newLine();
			bw.write("<mMilitaryWeapon>");
			for(Integer tmpWeapon : tmpCountry.mMilitaryWeapon) {
				bw.write(tmpWeapon + ",");
			}
			bw.write("</mMilitaryWeapon>");
			bw.newLine();
			bw.write("<mUseCard>" + tmpCountry.mUseCard + "</mUseCard>");
			bw.newLine();
			bw.write("<mBlockCard>" + tmpCountry.mBlockCard + "</mBlockCard>");
			bw.newLine();
			bw.write("<mBlockTurn>" + tmpCountry.mBlockTurn + "</mBlockTurn>");
			bw.newLine();
			// The card deck and the card list are separate comma-terminated integer lists, written
			// in that order.
			bw.write("<mCardDeck>");
			for(Integer tmpDeck : tmpCountry.mCardDeck) {
				bw.write(tmpDeck + ",");
			}
			bw.write("</mCardDeck>");
			bw.newLine();
			bw.write("<mCardList>");
			for(Integer tmpCard : tmpCountry.mCardList) {
				bw.write(tmpCard + ",");
			}
			bw.write("</mCardList>");
			bw.newLine();


			// mSugorokuChar is dereferenced for all four fields, so every country saved must have
			// one. The four inner tags are joined by the literal separator string and written on a
			// single physical line, ended by newLine after the closing tag.
			bw.write("<mSugorokuChar>");
			bw.write("<mSugorokuCharID>" + tmpCountry.mSugorokuChar.mID + "</mSugorokuCharID>" + "¥r¥n");
			bw.write("<mCharPositionCell>" + tmpCountry.mSugorokuChar.getPosition() + "</mCharPositionCell>" + "¥r¥n");
			bw.write("<mCharImagePath>" + tmpCountry.mSugorokuChar.mCharImagePath + "</mCharImagePath>" + "¥r¥n");
			bw.write("<mWayDirection>" + tmpCountry.mSugorokuChar.mWayDirection + "</mWayDirection>" + "¥r¥n");
			bw.write("</mSugorokuChar>");
			bw.newLine();
			bw.write("<mSprite_1>" + tmpCountry.mSprite_1 + "</mSprite_1>");
			bw.newLine();
			bw.write("<mSprite_2>" + tmpCountry.mSprite_2 + "</mSprite_2>");
			bw.newLine();
			bw.write("<mSprite_3>" + tmpCountry.mSprite_3 + "</mSprite_3>");
			bw.newLine();
			bw.write("<mSprite_4>" + tmpCountry.mSprite_4 + "</mSprite_4>");
			bw.newLine();

			// Each relation entry gets its own mRelationCountry block holding the other country's
			// key and the relation value, in the map's iteration order; an empty map writes no
			// block at all.
			Set<Entry<Integer, Integer>> entrys = tmpCountry.mRelationCountry.entrySet();
			for (Entry<Integer, Integer> entry : entrys) {
				bw.write("<mRelationCountry>");
				bw.write("<CountryKey>" + entry.getKey() + "</CountryKey>¥r¥n");
				bw.write("<RelationValue>" + entry.getValue() + "</RelationValue>¥r¥n");
				bw.write("</mRelationCountry>");
				bw.newLine();
			}

			// Closes the country block only after its cities, cards, sprites and relations have
			// all been written.
			bw.write("</mCountryList>");
			bw.newLine();
		}
	}
	//都市情報を書き込む
	private void saveCityData(City tmpCityList , BufferedWriter filewriter) throws IOException {
		// Writes every field of one city inside the mCityList block opened by saveData; the caller
		// writes the surrounding tags.
		filewriter.write("<mCityID>" + tmpCityList.mCityID + "</mCityID>");
		filewriter.newLine();
		filewriter.write("<mCityOnCountryID>" + tmpCityList.mCountryID + "</mCityOnCountryID>");
		filewriter.newLine();
		filewriter.write("<mCityName>" + tmpCityList.mCityName + "</mCityName>");
		filewriter.newLine();
		filewriter.write("<mCityHP>" + tmpCityList.mCityHP + "</mCityHP>");
		filewriter.newLine();
		filewriter.write("<mCityType>" + tmpCityList.mCityType + "</mCityType>");
		filewriter.newLine();
		filewriter.write("<mCityPolicy>" + tmpCityList.mCityPolicy + "</mCityPolicy>");
		filewriter.newLine();
		filewriter.write("<mTax>" + tmpCityList.mTax + "</mTax>");
		filewriter.newLine();

		//都市の影響を受けるマスID
		filewriter.write("<mStartDomainSize>" + tmpCityList.mStartDomainSize + "</mStartDomainSize>");
		filewriter.newLine();
		// The IDs of the cells this city affects are written in list order, each followed by a
		// comma.
		filewriter.write("<mDomainList>");
			for(Integer integer : tmpCityList.mDomainList){
				filewriter.write(integer+",");
			}
		filewriter.write("</mDomainList>");
		filewriter.newLine();

		//民の数
		filewriter.write("<mCitizen>" + tmpCityList.mCitizen + "</mCitizen>");
		filewriter.newLine();
		//生産余剰人数
		filewriter.write("<mWaitWorker>" + tmpCityList.mWaitWorker + "</mWaitWorker>");
		filewriter.newLine();
		//労働者(農耕)
		filewriter.write("<mFarmingStaff>" + tmpCityList.mFarmingStaff + "</mFarmingStaff>");
		filewriter.newLine();
		//労働者(建築)
		filewriter.write("<mBuildStaff>" + tmpCityList.mBuildStaff + "</mBuildStaff>");
		filewriter.newLine();
		//労働者(技術)
		filewriter.write("<mTechStaff>" + tmpCityList.mTechStaff + "</mTechStaff>");
		filewriter.newLine();
		//労働者(福祉)
		filewriter.write("<mWelfareStaff>" + tmpCityList.mWelfareStaff + "</mWelfareStaff>");
		filewriter.newLine();
		//労働者(治安)
		filewriter.write("<mSecurityStaff>" + tmpCityList.mSecurityStaff + "</mSecurityStaff>");
		filewriter.newLine();
		//労働者(治水)
		filewriter.write("<mFloodControlStaff>" + tmpCityList.mFloodControlStaff + "</mFloodControlStaff>");
		filewriter.newLine();
		//労働者(商品生産)
		filewriter.write("<mItemProductionStaff>" + tmpCityList.mItemProductionStaff + "</mItemProductionStaff>");
		filewriter.newLine();
		//労働者(商品売買)
		filewriter.write("<mItemSalesStaff>" + tmpCityList.mItemSalesStaff + "</mItemSalesStaff>");
		filewriter.newLine();
		//労働者(部隊編成)
		filewriter.write("<mMilitaryStaff>" + tmpCityList.mMilitaryStaff + "</mMilitaryStaff>");
		filewriter.newLine();
		//労働者(防諜)
		filewriter.write("<mCounterintelligenceStaff>" + tmpCityList.mCounterintelligenceStaff + "</mCounterintelligenceStaff>");
		filewriter.newLine();
		//貯蔵量
		filewriter.write("<mStockFood>" + tmpCityList.mStockFood + "</mStockFood>");
		filewriter.newLine();
		//次の都市サイズ
		filewriter.write("<mNextFood>" + tmpCityList.mNextFood + "</mNextFood>");
		filewriter.newLine();
		//収穫人数
		filewriter.write("<mGood_harvest>" + tmpCityList.mGood_harvest + "</mGood_harvest>");
		filewriter.newLine();
		//飢饉人数
		filewriter.write("<mBad_harvest>" + tmpCityList.mBad_harvest + "</mBad_harvest>");
		filewriter.newLine();
		//文化力
		filewriter.write("<mCulture>" + tmpCityList.mCulture + "</mCulture>");
		filewriter.newLine();
		//次の文化度
		filewriter.write("<mNextCulture>" + tmpCityList.mNextCulture + "</mNextCulture>");
		filewriter.newLine();
		//資金力
		filewriter.write("<mStockGold>" + tmpCityList.mStockGold + "</mStockGold>");
		filewriter.newLine();
		//商品資金
		filewriter.write("<mItemStockGold>" + tmpCityList.mItemStockGold + "</mItemStockGold>");
		filewriter.newLine();
		//販売実績
		filewriter.write("<mSalesResult>" + tmpCityList.mSalesResult + "</mSalesResult>");
		filewriter.newLine();
		//幸福度
		filewriter.write("<mHappiness>" + tmpCityList.mHappiness + "</mHappiness>");
		filewriter.newLine();
		//経済力
		filewriter.write("<mEconomy>" + tmpCityList.mEconomy + "</mEconomy>");
		filewriter.newLine();
		//商業カード数
		filewriter.write("<mGoodCount>" + tmpCityList.mGoodCount + "</mGoodCount>");
		filewriter.newLine();
		//商業カード残り時間
		filewriter.write("<mGoodTime>" + tmpCityList.mGoodTime + "</mGoodTime>");
		filewriter.newLine();
		//治安力
		filewriter.write("<mSecurity>" + tmpCityList.mSecurity + "</mSecurity>");
		filewriter.newLine();
		//治水力
		filewriter.write("<mFloodControl>" + tmpCityList.mFloodControl + "</mFloodControl>");
		filewriter.newLine();
		//商品生産力
		filewriter.write("<mItemProduction>" + tmpCityList.mItemProduction + "</mItemProduction>");
		filewriter.newLine();
		//商品売買力
		filewriter.write("<mItemSales>" + tmpCityList.mItemSales + "</mItemSales>");
		filewriter.newLine();

		//商品
		filewriter.write("<mCityItem>");
		// Item maps are saved as key:value pairs, each followed by a comma, so an item 2 with 5
		// units becomes 2:5,; mCityItem, mSalesItem and mMakeItem all use this layout.
		for (Map.Entry<Integer,Integer> tmpMap : tmpCityList.mCityItem.entrySet()) {
			filewriter.write(tmpMap.getKey() + ":" + tmpMap.getValue() + ",");
		}
		filewriter.write("</mCityItem>");
		filewriter.newLine();
		//販売中の商品
		filewriter.write("<mSalesItem>");
		for (Map.Entry<Integer,Integer> tmpMap : tmpCityList.mSalesItem.entrySet()) {
			filewriter.write(tmpMap.getKey() + ":" + tmpMap.getValue() + ",");
		}
		filewriter.write("</mSalesItem>");
		filewriter.newLine();
		//生産中の商品
		filewriter.write("<mMakeItem>");
		for (Map.Entry<Integer,Integer> tmpMap : tmpCityList.mMakeItem.entrySet()) {
			filewriter.write(tmpMap.getKey() + ":" + tmpMap.getValue() + ",");
		}
		filewriter.write("</mMakeItem>");
		filewriter.newLine();

		//都市建設範囲
		filewriter.write("<mMaxArea>" + tmpCityList.mMaxArea + "</mMaxArea>");
		filewriter.newLine();
		//空き建設範囲
		filewriter.write("<mFreeArea>" + tmpCityList.mFreeArea + "</mFreeArea>");
		filewriter.newLine();
		//新規建築物ID
		filewriter.write("<mNewBuild>" + tmpCityList.mNewBuild + "</mNewBuild>");
		filewriter.newLine();
		//建築物ID
		filewriter.write("<mBuildingID>" + tmpCityList.mBuildingID + "</mBuildingID>");
		filewriter.newLine();
		//建築物Lv
		filewriter.write("<mBuildLv>" + tmpCityList.mBuildLv + "</mBuildLv>");
		filewriter.newLine();
		//施設ID
		filewriter.write("<mInstitutionID>" + tmpCityList.mInstitutionID + "</mInstitutionID>");
		filewriter.newLine();
		//総作業量
		filewriter.write("<mCurrentBuildPoint>" + tmpCityList.mCurrentBuildPoint + "</mCurrentBuildPoint>");
		filewriter.newLine();
		//製造完了ポイント
		filewriter.write("<mCompBuildPoint>" + tmpCityList.mCompBuildPoint + "</mCompBuildPoint>");
		filewriter.newLine();
		//製造完了フラグ
		filewriter.write("<mCompBuildFlag>" + tmpCityList.mCompBuildFlag + "</mCompBuildFlag>");
		filewriter.newLine();

		filewriter.write("<mFacility>");
		// Each facility becomes id:buildID:level followed by a comma, with the level read through
		// getLevel().
		for(Institution i : tmpCityList.mFacility) {
			filewriter.write(i.mID + ":" + i.mBuildID + ":" + i.getLevel() + ",");
		}
		filewriter.write("</mFacility>");
		filewriter.newLine();

		//駐屯フラグ
		filewriter.write("<mServeFlag>" + tmpCityList.mServeFlag + "</mServeFlag>");
		filewriter.newLine();

		//ユニット
		for(TacticsUnit tmpUnitList : tmpCityList.mUnitList){
			// Each unit stationed in the city gets its own mUnitList block, filled by
			// saveUnitData; a city with no units writes none, and the training fields follow
			// directly.
			filewriter.write("<mUnitList>");
			filewriter.newLine();
			//ユニットのデータ
			saveUnitData(tmpUnitList,filewriter);
			filewriter.write("</mUnitList>");
			filewriter.newLine();
		}
		//部隊の訓練状態
		filewriter.write("<mMilitaryTraining>" + tmpCityList.mMilitaryTraining + "</mMilitaryTraining>");
		filewriter.newLine();
		//防諜ポイント
		filewriter.write("<mCounterintelligence>" + tmpCityList.mCounterintelligence + "</mCounterintelligence>");
		filewriter.newLine();
		//部隊編成武器ID
		filewriter.write("<mMakeWeponID>" + tmpCityList.mMakeWeponID + "</mMakeWeponID>");
		filewriter.newLine();
		//製造完了ターン
		filewriter.write("<mMakeWeponTurn>" + tmpCityList.mMakeWeponTurn + "</mMakeWeponTurn>");
		filewriter.newLine();
		//都市に保存されている武器
		filewriter.write("<mMilitaryWepon>");
		// Stored weapons come from getMilitaryWepon() and use the same key:value, layout as the
		// item maps.
		for (Map.Entry<Integer,Integer> tmpMap : tmpCityList.getMilitaryWepon().entrySet()) {
			filewriter.write(tmpMap.getKey() + ":" + tmpMap.getValue() + ",");
		}
		filewriter.write("</mMilitaryWepon>");
		filewriter.newLine();
		//都市攻撃回数
		filewriter.write("<mAttackCount>" + tmpCityList.mAttackCount + "</mAttackCount>");
		filewriter.newLine();

	}

	//戦略ユニットの情報を書き込む
	private void saveUnitData(TacticsUnit tmpUnitList, BufferedWriter filewriter) throws IOException {
		// Writes one unit's fields inside the mUnitList block opened by saveCityData.
		// getAffiliationCity() is dereferenced directly, so each unit saved must have an
		// affiliation city.
		filewriter.write("<mTacticsUnitID>" + tmpUnitList.mID + "</mTacticsUnitID>");
		filewriter.newLine();
		filewriter.write("<mAffiliationCityID>" + tmpUnitList.getAffiliationCity().mCityID + "</mAffiliationCityID>");
		filewriter.newLine();
		filewriter.write("<mCurrentLocation>" + tmpUnitList.mCurrentLocation + "</mCurrentLocation>");
		filewriter.newLine();
		filewriter.write("<mActionCount>" + tmpUnitList.getActionCount() + "</mActionCount>");
		filewriter.newLine();
		filewriter.write("<mAttackCount>" + tmpUnitList.mAttackCount + "</mAttackCount>");
		filewriter.newLine();
		filewriter.write("<mMaxSoldier>" + tmpUnitList.mMaxSoldier + "</mMaxSoldier>");
		filewriter.newLine();
		filewriter.write("<mCurrentSoldier>" + tmpUnitList.mCurrentSoldier + "</mCurrentSoldier>");
		filewriter.newLine();
		filewriter.write("<mStrikingPower>" + tmpUnitList.mStrikingPower + "</mStrikingPower>");
		filewriter.newLine();
		filewriter.write("<mDefence>" + tmpUnitList.mDefence + "</mDefence>");
		filewriter.newLine();
		filewriter.write("<mEquipageID>" + tmpUnitList.getEquipage() + "</mEquipageID>");
		filewriter.newLine();
		filewriter.write("<mOperation>" + tmpUnitList.getOperation() + "</mOperation>");
		filewriter.newLine();
		filewriter.write("<mTargetPoint>" + tmpUnitList.getTargetPoint()+ "</mTargetPoint>");
		filewriter.newLine();
		filewriter.write("<mTargetCityID>" + tmpUnitList.mTargetCityID + "</mTargetCityID>");
		filewriter.newLine();
		// The unit's path is saved as comma-terminated cell indexes in travel-list order, and
		// materialList below uses the same layout.
		filewriter.write("<mPath>");
		for(Integer index : tmpUnitList.mPath){
			filewriter.write(index+",");
		}
		filewriter.write("</mPath>");
		filewriter.newLine();
		filewriter.write("<mRecastPathFlag>" + tmpUnitList.mRecastPathFlag + "</mRecastPathFlag>");
		filewriter.newLine();
		filewriter.write("<materialList>");
		for(Integer index : tmpUnitList.materialList){
			filewriter.write(index+",");
		}
		filewriter.write("</materialList>");
		filewriter.newLine();
		filewriter.write("<mCourse>" + tmpUnitList.mCourse + "</mCourse>");
		filewriter.newLine();

		// The general block is written only when the unit has a general, so a unit without one
		// simply has no mUnitGeneral tag. Its eight inner fields share one line, joined by the
		// literal separator string.
		if(tmpUnitList.mUnitGeneral != null) {
			filewriter.write("<mUnitGeneral>");
			filewriter.write("<mGeneralID>" + tmpUnitList.mUnitGeneral.mGeneralID + "</mGeneralID>" + "¥r¥n");
			filewriter.write("<mGeneralName>" + tmpUnitList.mUnitGeneral.mName + "</mGeneralName>" + "¥r¥n");
			filewriter.write("<mLV>" + tmpUnitList.mUnitGeneral.mLV + "</mLV>" + "¥r¥n");
			filewriter.write("<mCost>" + tmpUnitList.mUnitGeneral.mCost + "</mCost>" + "¥r¥n");
			filewriter.write("<mGeneralActionCount>" + tmpUnitList.mUnitGeneral.mActionCount + "</mGeneralActionCount>" + "¥r¥n");
			filewriter.write("<mProwess>" + tmpUnitList.mUnitGeneral.mProwess + "</mProwess>" + "¥r¥n");
			filewriter.write("<mRection>" + tmpUnitList.mUnitGeneral.mRection+"</mRection>" + "¥r¥n");
			filewriter.write("<mCurrentExperiencePoint>" + tmpUnitList.mUnitGeneral.mCurrentExperiencePoint+"</mCurrentExperiencePoint>" + "¥r¥n");
			filewriter.write("</mUnitGeneral>");
			filewriter.newLine();
		}
		// The freight block appears only for units carrying freight, with its sixteen fields on
		// one line in the same joined form, ended by newLine.
		if(tmpUnitList.mFreightData != null) {
			filewriter.write("<mFreightData>");
			filewriter.write("<mSourceCityID>" + tmpUnitList.mFreightData.mSourceCityID + "</mSourceCityID>" + "¥r¥n");
			filewriter.write("<mTargetCityID>" + tmpUnitList.mFreightData.mTargetCityID + "</mTargetCityID>" + "¥r¥n");
			filewriter.write("<mUnitID>" + tmpUnitList.mFreightData.mUnitID + "</mUnitID>" + "¥r¥n");
			filewriter.write("<mFoodQuantity>" + tmpUnitList.mFreightData.mFoodQuantity + "</mFoodQuantity>" + "¥r¥n");
			filewriter.write("<mMoneyQuantity>" + tmpUnitList.mFreightData.mMoneyQuantity + "</mMoneyQuantity>" + "¥r¥n");
			filewriter.write("<mStrategyResourceID>" + tmpUnitList.mFreightData.mStrategyResourceID + "</mStrategyResourceID>" + "¥r¥n");
			filewriter.write("<mResourceQuantity>" + tmpUnitList.mFreightData.mResourceQuantity + "</mResourceQuantity>" + "¥r¥n");
			filewriter.write("<mItem1ID>" + tmpUnitList.mFreightData.mItem1ID + "</mItem1ID>" + "¥r¥n");
			filewriter.write("<mItem1Quantity>" + tmpUnitList.mFreightData.mItem1Quantity+"</mItem1Quantity>" + "¥r¥n");
			filewriter.write("<mItem2ID>" + tmpUnitList.mFreightData.mItem2ID+"</mItem2ID>" + "¥r¥n");
			filewriter.write("<mItem2Quantity>" + tmpUnitList.mFreightData.mItem2Quantity+"</mItem2Quantity>" + "¥r¥n");
			filewriter.write("<mItem3ID>" + tmpUnitList.mFreightData.mItem3ID+"</mItem3ID>" + "¥r¥n");
			filewriter.write("<mItem3Quantity>" + tmpUnitList.mFreightData.mItem3Quantity+"</mItem3Quantity>" + "¥r¥n");
			filewriter.write("<mItem4ID>" + tmpUnitList.mFreightData.mItem4ID + "</mItem4ID>" + "¥r¥n");
			filewriter.write("<mItem4Quantity>" + tmpUnitList.mFreightData.mItem4Quantity+"</mItem4Quantity>" + "¥r¥n");
			filewriter.write("<mTerm>" + tmpUnitList.mFreightData.mTerm+"</mTerm>" + "¥r¥n");
			filewriter.write("</mFreightData>");
			filewriter.newLine();		}
	}
}
