/*
 * Restores a saved game from a UTF-8 text file of tag-delimited lines into the GameActivityData
 * singleton. loadFile opens the numbered save under the user's home directory and passes the
 * reader to loadData. loadData rebuilds the field, sugoroku, tactics and domain cell grids from
 * the GameSystemData map size, then reads global values line by line and buffers each
 * <mCountryList> block as text. Once the whole file is read, each country block goes to
 * loadCountryData, which buffers <mCityList> blocks for loadCityData, which in turn buffers
 * <mUnitList> blocks for loadUnitData. Units are added to their city, cities to their country and
 * countries to mCountryMap, so the nesting of blocks in the file decides which object owns which.
 */
package com.hw.logic.system;

import com.hw.constant.CityType;
import com.hw.constant.ConstantData;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.country.sugoroku.SugorokuCharData;
import com.hw.data.map.DomainCell;
import com.hw.data.map.FieldCell;
import com.hw.data.map.SugorokuCell;
import com.hw.data.map.TacticsCell;
import com.hw.data.que.FreightQueData;
import com.hw.data.unit.GeneralUnit;
import com.hw.data.unit.TacticsUnit;
import com.hw.enemey.AI.PlayerAI_1;
import com.hw.gameData.format.Institution;
import com.hw.gameData.system.GameSystemData;
import com.brideza.util.ArrayList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/**
 * Keeps no state of its own between calls: every method works on locals and writes its results
 * straight into the GameActivityData singleton, so a load is only visible through that shared
 * object.
 */
public class LoadData {

	/**
	 * Used in two ways: to join the lines of a buffered block and, later, as the delimiter set
	 * that splits the block back into lines. readLine strips line terminators, so no stored line
	 * contains these characters, and the split gives back the original lines with empty ones
	 * dropped.
	 */
	private final static String LINE_SEPALATOR = System.getProperty("line.separator");

	/**
	 * Returns true only when the save file exists and loadData finishes without an IOException. It
	 * returns false if the file is missing or if opening, reading or closing throws IOException. A
	 * NumberFormatException or StringIndexOutOfBoundsException from a malformed value is not
	 * caught and reaches the caller. Whatever loadData had already written into GameActivityData
	 * before a failure stays there.
	 */
	public boolean loadFile(int index) {
		String path = System.getProperty("user.home");
		// The save lives in a "historia" folder under user.home, one file per slot; index 2, for
		// example, opens historiaData2.save in that folder.
		File loadFile = new File(path + File.separator + "historia" + File.separator + "historiaData" + index + ".save");
		if (loadFile.exists()) {

			try {
				// Decodes the file as UTF-8, so names stored in the save read back the same way on
				// any platform default charset.
				BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(loadFile), "UTF-8"));

				try {
					// The finally block closes the reader whether loadData returns normally or
					// throws, including on the unchecked parse exceptions that this method does
					// not catch.
					this.loadData(br);
				} finally {
					br.close();
				}
				// Reached only after loadData and close have both completed without throwing.
				return true;

			} catch (IOException ex) {
				// Also covers an IOException raised by close in the finally block, even if parsing
				// itself succeeded.
				return false;

			}
		}
		// A missing slot file is reported the same way as a read failure; nothing in
		// GameActivityData is touched in this case.
		return false;
	}

	/**
	 * Works in two passes over the data. The first pass reads lines from br, sets global values
	 * directly, and collects the raw text of each country block. The second pass parses those
	 * blocks in file order once the reader is exhausted. The cell grids are built before any line
	 * is read because the <mFieldCells>, <mTacticsCells>, <mSugorokuCells> and <mDomainCells>
	 * lines only overwrite attributes of cells that must already exist at each index.
	 */
	public void loadData(BufferedReader br) throws IOException {

		// 構造の初期化
		int maxCellCount = GameSystemData.getInstance().MAP_WIDTH * GameSystemData.getInstance().MAP_HIGHT;
		// The grid has MAP_WIDTH columns and MAP_HIGHT rows. A linear index i maps to column i %
		// width and row i / width, and each is scaled by the chip size to get pixel coordinates.
		int maxWidthCellCount = GameSystemData.getInstance().MAP_WIDTH;
		int cellSize = GameSystemData.getInstance().MAP_CHIP_SIZE;

		// Appends one FieldCell per map square to mFieldCells. The list is not cleared first,
		// unlike mDomainCells below, so the indices that the <mFieldCells> line fills assume the
		// list starts empty.
		for (int i = 0; i < maxCellCount; i++) {
			// Worked example: with a width of 50 cells and a chip size of 32, i = 53 gives x = (53
			// % 50) * 32 = 96 and y = (53 / 50) * 32 = 32. That is the fourth column of the second
			// row.
			FieldCell cell = new FieldCell(i, (i % maxWidthCellCount) * cellSize, (i / maxWidthCellCount) * cellSize);
			cell.setNumber(i);
			GameActivityData.getInstance().mFieldCells.add(cell);
		}

		// Builds the sugoroku grid with the same size and coordinates as the field grid, so index
		// i refers to the same square in both lists.
		for (int i = 0; i < maxCellCount; i++) {
			SugorokuCell cell = new SugorokuCell((i % maxWidthCellCount) * cellSize, (i / maxWidthCellCount) * cellSize);
			GameActivityData.getInstance().mSugorokuCells.add(cell);
		}

		// The outer bound, maxCellCount / width, equals MAP_HIGHT, so this builds exactly
		// maxCellCount tactics cells. The ID x + y * width equals the linear index used by the
		// other grids, so all four lists line up by index.
		for(int y = 0;y < maxCellCount / maxWidthCellCount;y++) {
			for(int x = 0;x < maxWidthCellCount;x++) {
				TacticsCell cell = new TacticsCell(x + y * maxWidthCellCount, x * cellSize, y * cellSize);
				GameActivityData.getInstance().mTacticsCells.add(cell);
			}
		}

		int mMaxCellSize = GameSystemData.getInstance().MAP_WIDTH * GameSystemData.getInstance().MAP_HIGHT;
		int mMap_Width_Cells = GameSystemData.getInstance().MAP_WIDTH;
		int mCellSize = GameSystemData.getInstance().MAP_CHIP_SIZE;
		// The domain list is emptied before it is rebuilt, so it ends up with exactly one cell per
		// map square no matter what it held before.
		GameActivityData.getInstance().mDomainCells.clear();
		for (int i = 0; i < mMaxCellSize; i++) {
			DomainCell cell = new DomainCell((i % mMap_Width_Cells) * mCellSize, (i / mMap_Width_Cells) * mCellSize);
			cell.mCellID = i;
			// -1 marks a square that belongs to no country or city. It stays that way for any
			// index that the <mDomainCells> line does not reach.
			cell.mCountryID = -1;
			cell.mCityID    = -1;
			GameActivityData.getInstance().mDomainCells.add(cell);
		}

		// Holds one string per <mCountryList> block. Each is parsed only after the file is fully
		// read, so the global values and cell grids are already in place when countries are built.
		ArrayList<String> mCountryTextList = new ArrayList<String>();

		// countryFlag is true while lines between <mCountryList> and </mCountryList> are being
		// collected into tempLine. Lines inside a block still pass through the tag checks below,
		// because the flag test runs after them.
		boolean countryFlag = false;
		String tempLine = "";

		// 基本情報の読み込み
		String line;
		// Each line is matched against the tags in a fixed order, and only the first match is
		// applied. A line matching none of them, such as a country, city or unit field, is ignored
		// here unless a country block is open.
		while ((line = br.readLine()) != null) {
			if (line.indexOf("<mTurnCount>") != -1) {
				// The value is taken from the end of the opening tag's length up to the closing
				// tag, so the tag must start at column 0 with nothing before it. Example:
				// "<mTurnCount>15</mTurnCount>" gives substring(12, 14) = "15". A missing closing
				// tag makes indexOf return -1 and substring throw.
				String turnCountStr = line.substring("<mTurnCount>".length(), line.indexOf("</mTurnCount>"));
				GameActivityData.getInstance().mTurnCount = Integer.parseInt(turnCountStr);

			} else if (line.indexOf("<mClearTurn>") != -1) {
				String mClearTurn = line.substring("<mClearTurn>".length(), line.indexOf("</mClearTurn>"));
				GameActivityData.getInstance().mClearTurn = Integer.parseInt(mClearTurn);

			} else if (line.indexOf("<mGameStage>") != -1) {
				String gameStageStr = line.substring("<mGameStage>".length(), line.indexOf("</mGameStage>"));

				GameActivityData.getInstance().mGameStage = Integer.parseInt(gameStageStr);

			} else if (line.indexOf("<mGameLavel>") != -1) {
				String gameLavel = line.substring("<mGameLavel>".length(), line.indexOf("</mGameLavel>"));

				GameActivityData.getInstance().mGameLavel = Integer.parseInt(gameLavel);

			} else if (line.indexOf("<mCurrentPlayerIndex>") != -1) {
				String playerIndex = line.substring("<mCurrentPlayerIndex>".length(), line.indexOf("</mCurrentPlayerIndex>"));

				GameActivityData.getInstance().mCurrentPlayerIndex = Integer.parseInt(playerIndex);

			} else if (line.indexOf("<mFieldCells>") != -1) {
				String fieldCells = line.substring("<mFieldCells>".length(), line.indexOf("</mFieldCells>"));

				// The line holds a comma-separated list of map chip indexes, applied in order
				// starting at cell 0. Tokens beyond the number of cells are ignored. If there are
				// fewer tokens, the remaining cells keep the values they were constructed with.
				StringTokenizer tokenizer = new StringTokenizer(fieldCells, ",", false);

				int count = 0;
				while (tokenizer.hasMoreTokens() && count < GameActivityData.getInstance().mFieldCells.size()){
					String id = tokenizer.nextToken();

					GameActivityData.getInstance().mFieldCells.get(count).setMapChipIndex(Integer.parseInt(id));
					count++;
				}

			} else if (line.indexOf("<mTacticsCells>") != -1) {
				String tacticsCells = line.substring("<mTacticsCells>".length(), line.indexOf("</mTacticsCells>"));

				StringTokenizer tokenizer = new StringTokenizer(tacticsCells, ",", false);
				int count = 0;
				// Each token has the form "chipIndex:volume". The loop is bounded by the sugoroku
				// list size, which equals the tactics list size because both lists were built with
				// maxCellCount entries. A token without a volume part makes the second nextToken
				// throw NoSuchElementException.
				while (tokenizer.hasMoreTokens()
						&& count < GameActivityData.getInstance().mSugorokuCells.size()){
					String childString = tokenizer.nextToken();

					StringTokenizer childTokenizer = new StringTokenizer(childString, ":", false);
					String id = childTokenizer.nextToken();

					GameActivityData.getInstance().mTacticsCells.get(count).setMapChipIndex(Integer.parseInt(id));
					GameActivityData.getInstance().mTacticsCells.get(count).mVolume = Integer.parseInt(childTokenizer.nextToken());
					count++;
				}

			} else if (line.indexOf("<mSugorokuCells>") != -1) {
				String sugorokuCells = line.substring("<mSugorokuCells>".length(), line.indexOf("</mSugorokuCells>"));

				// Each comma-separated token carries seven colon-separated integers in a fixed
				// order: chip index, branch, upper, right, down and left neighbour, and field
				// type. For example, "12:1:40:-1:88:-1:3" sets chip 12, branch 1, up 40, right -1,
				// down 88, left -1 and field type 3.
				StringTokenizer tokenizer = new StringTokenizer(sugorokuCells, ",", false);
				int count = 0;
				while (tokenizer.hasMoreTokens()
						&& count < GameActivityData.getInstance().mSugorokuCells.size()){
					String childString = tokenizer.nextToken();

					// StringTokenizer skips empty fields, so a token with "::" shifts every later
					// value one place and runs out before the seventh field, which throws
					// NoSuchElementException.
					StringTokenizer childTokenizer = new StringTokenizer(childString, ":", false);
					String id = childTokenizer.nextToken();

					GameActivityData.getInstance().mSugorokuCells.get(count).setMapChipIndex(Integer.parseInt(id));
					GameActivityData.getInstance().mSugorokuCells.get(count).mBranch = Integer.parseInt(childTokenizer.nextToken());
					GameActivityData.getInstance().mSugorokuCells.get(count).mUpperCell = Integer.parseInt(childTokenizer.nextToken());
					GameActivityData.getInstance().mSugorokuCells.get(count).mRightCell = Integer.parseInt(childTokenizer.nextToken());
					GameActivityData.getInstance().mSugorokuCells.get(count).mDownCell = Integer.parseInt(childTokenizer.nextToken());
					GameActivityData.getInstance().mSugorokuCells.get(count).mLeftCell = Integer.parseInt(childTokenizer.nextToken());

					GameActivityData.getInstance().mSugorokuCells.get(count).mFieldType = Integer.parseInt(childTokenizer.nextToken());
					count++;
				}

			} else if (line.indexOf("<mDomainCells>") != -1) {
				String domainCells = line.substring("<mDomainCells>".length(), line.indexOf("</mDomainCells>"));

				// Tokens have the form "countryID:cityID". "3:7", for example, marks the square as
				// belonging to country 3, city 7. Squares past the last token keep the -1 owner
				// set during initialisation.
				StringTokenizer tokenizer = new StringTokenizer(domainCells, ",", false);
				int count = 0;
				while (tokenizer.hasMoreTokens()
						&& count < GameActivityData.getInstance().mSugorokuCells.size()){
					String childString = tokenizer.nextToken();

					StringTokenizer childTokenizer = new StringTokenizer(childString, ":", false);

					GameActivityData.getInstance().mDomainCells.get(count).mCountryID = Integer.parseInt(childTokenizer.nextToken());
					GameActivityData.getInstance().mDomainCells.get(count).mCityID = Integer.parseInt(childTokenizer.nextToken());
					count++;
				}

			} else if (line.indexOf("<mUpperLeftCellIndex>") != -1) {
				String cellIndexStr = line.substring("<mUpperLeftCellIndex>".length(), line.indexOf("</mUpperLeftCellIndex>"));
				GameActivityData.getInstance().mUpperLeftCellIndex = Integer.parseInt(cellIndexStr);

			} else if (line.indexOf("<mStartSceneFlag>") != -1) {
				String flag = line.substring("<mStartSceneFlag>".length(), line.indexOf("</mStartSceneFlag>"));

				// Boolean.parseBoolean gives true only for "true" in any letter case; any other
				// text, including an empty value, gives false. The same holds for every scene flag
				// and auto flag below.
				GameActivityData.getInstance().mStartSceneFlag = Boolean.parseBoolean(flag);

			} else if (line.indexOf("<mStrategySceneFlag>") != -1) {
				String flag = line.substring("<mStrategySceneFlag>".length(), line.indexOf("</mStrategySceneFlag>"));

				GameActivityData.getInstance().mStrategySceneFlag = Boolean.parseBoolean(flag);

			} else if (line.indexOf("<mTechSceneFlag>") != -1) {
				String flag = line.substring("<mTechSceneFlag>".length(), line.indexOf("</mTechSceneFlag>"));

				GameActivityData.getInstance().mTechSceneFlag = Boolean.parseBoolean(flag);

			} else if (line.indexOf("<mBuildSceneFlag>") != -1) {
				String flag = line.substring("<mBuildSceneFlag>".length(), line.indexOf("</mBuildSceneFlag>"));

				GameActivityData.getInstance().mBuildSceneFlag = Boolean.parseBoolean(flag);

			} else if (line.indexOf("<mCityWorkSceneFlag>") != -1) {
				String flag = line.substring("<mCityWorkSceneFlag>".length(), line.indexOf("</mCityWorkSceneFlag>"));

				GameActivityData.getInstance().mCityWorkSceneFlag = Boolean.parseBoolean(flag);

			} else if (line.indexOf("<mMilitarySceneFlag>") != -1) {
				String flag = line.substring("<mMilitarySceneFlag>".length(), line.indexOf("</mMilitarySceneFlag>"));

				GameActivityData.getInstance().mMilitarySceneFlag = Boolean.parseBoolean(flag);

			} else if (line.indexOf("<mItemFirstSceneFlag>") != -1) {
				String flag = line.substring("<mItemFirstSceneFlag>".length(), line.indexOf("</mItemFirstSceneFlag>"));

				GameActivityData.getInstance().mItemFirstSceneFlag = Boolean.parseBoolean(flag);

			} else if (line.indexOf("<mAutoWorking>") != -1) {
				String flag = line.substring("<mAutoWorking>".length(), line.indexOf("</mAutoWorking>"));

				GameActivityData.getInstance().mAutoWorking = Boolean.parseBoolean(flag);

			} else if (line.indexOf("<mAutoMilitary>") != -1) {
				String flag = line.substring("<mAutoMilitary>".length(), line.indexOf("</mAutoMilitary>"));

				GameActivityData.getInstance().mAutoMilitary = Boolean.parseBoolean(flag);

			} else if (line.indexOf("<mWorldBuild>") != -1) {
				String worldBuild = line.substring("<mWorldBuild>".length(), line.indexOf("</mWorldBuild>"));

				StringTokenizer tokenizer = new StringTokenizer(worldBuild, ",", false);
				// The IDs are appended to whatever mWorldBuild already holds; the list is not
				// cleared here.
				while (tokenizer.hasMoreTokens()) {
					GameActivityData.getInstance().mWorldBuild.add(Integer.parseInt(tokenizer.nextToken()));
				}

			} else if (line.indexOf("<mCountryList>") != -1) {
				// This branch is last in the chain, so a line is only treated as a block start if
				// it matches none of the earlier tags. tempLine is reset so that each block starts
				// fresh.
				countryFlag = true;
				tempLine = "";
			}

			// flg 検査
			if (countryFlag) {
				// The opening <mCountryList> line is itself added to tempLine, because the flag is
				// already true when this check runs, while the closing line is not. The opening
				// tag matches no branch in loadCountryData, so its presence is harmless.
				if (line.indexOf("</mCountryList>") != -1) {
					mCountryTextList.add(tempLine);
					countryFlag = false;
				} else {
					tempLine += line + LINE_SEPALATOR;
				}
			}
		}

		// Countries are built in the order their blocks appear in the file. A later block with the
		// same mID replaces the earlier one in mCountryMap.
		for (String str : mCountryTextList) {
			this.loadCountryData(str);
		}

	}

	/**
	 * Splits one buffered country block back into lines and fills a new Country from its tags.
	 * Nested <mCityList> blocks are collected in the same way as countries in loadData and parsed
	 * only after the whole country block has been read. This means capital, technology and card
	 * fields are already set when cities are attached through loadCity.
	 */
	private void loadCountryData(String str) {

		Country country = new Country();

		ArrayList<String> mCityTextList = new ArrayList<String>();

		boolean cityFlag = false;
		String tempCityLine = "";

		// Each character of LINE_SEPALATOR acts as a separate delimiter, so both "\r" and "\n"
		// split lines, and empty lines are dropped.
		StringTokenizer tokenizer = new StringTokenizer(str, LINE_SEPALATOR, false);

		int count = 0;
		while (tokenizer.hasMoreTokens()) {
			String line = tokenizer.nextToken();


			if (line.indexOf("<mCountryID>") != -1) {
				String idStr = line.substring("<mCountryID>".length(), line.indexOf("</mCountryID>"));

				country.mID = Integer.parseInt(idStr);

			} else if (line.indexOf("<mIdentity>") != -1) {
				String identityStr = line.substring("<mIdentity>".length(), line.indexOf("</mIdentity>"));

				// The identity value goes through the setter rather than straight into a field, so
				// any logic tied to it in Country runs during the load.
				country.setIdentity(Integer.parseInt(identityStr));

			} else if (line.indexOf("<mName>") != -1) {
				String nameStr = line.substring("<mName>".length(), line.indexOf("</mName>"));

				country.mName = nameStr;

			} else if (line.indexOf("<mEmployFlag>") != -1) {
				String generalStr = line.substring("<mEmployFlag>".length(), line.indexOf("</mEmployFlag>"));

				country.mEmployFlag = Boolean.parseBoolean(generalStr);

			} else if (line.indexOf("<mDomainColor>") != -1) {
				String colorStr = line.substring("<mDomainColor>".length(), line.indexOf("</mDomainColor>"));

				// The save stores colours as digits "1" to "8", and each is mapped to the matching
				// ConstantData domain colour. Any other text leaves mDomainColor unassigned by
				// this method.
				switch (colorStr) {
				case "1":
					country.mDomainColor = ConstantData.RED_DOMAIN;
					break;
				case "2":
					country.mDomainColor = ConstantData.ORANGE_DOMAIN;
					break;
				case "3":
					country.mDomainColor = ConstantData.YELLOW_DOMAIN;
					break;
				case "4":
					country.mDomainColor = ConstantData.GREEN_DOMAIN;
					break;
				case "5":
					country.mDomainColor = ConstantData.CYAN_DOMAIN;
					break;
				case "6":
					country.mDomainColor = ConstantData.BLUE_DOMAIN;
					break;
				case "7":
					country.mDomainColor = ConstantData.PURPLE_DOMAIN;
					break;
				case "8":
					country.mDomainColor = ConstantData.GRAY_DOMAIN;
					break;
				}
			} else if (line.indexOf("<mUnitLineColor>") != -1) {
				String unitColorStr = line.substring("<mUnitLineColor>".length(), line.indexOf("</mUnitLineColor>"));

				// Uses the same digit scheme as the domain colour, but picks the unit line colour
				// constants. For example, "6" selects BLUE_UNIT.
				switch (unitColorStr) {
				case "1":
					country.mUnitLineColor = ConstantData.RED_UNIT;
					break;
				case "2":
					country.mUnitLineColor = ConstantData.ORANGE_UNIT;
					break;
				case "3":
					country.mUnitLineColor = ConstantData.YELLOW_UNIT;
					break;
				case "4":
					country.mUnitLineColor = ConstantData.GREEN_UNIT;
					break;
				case "5":
					country.mUnitLineColor = ConstantData.CYAN_UNIT;
					break;
				case "6":
					country.mUnitLineColor = ConstantData.BLUE_UNIT;
					break;
				case "7":
					country.mUnitLineColor = ConstantData.PURPLE_UNIT;
					break;
				case "8":
					country.mUnitLineColor = ConstantData.GRAY_UNIT;
					break;
				}
			} else if (line.indexOf("<mPlayerAction>") != -1) {
				String indexStr = line.substring("<mPlayerAction>".length(), line.indexOf("</mPlayerAction>"));

				switch (indexStr) {
				case "1":
					// Value "1" records AI index 1 and attaches a PlayerAI_1 bound to this same
					// Country object.
					country.mPlayerAI_Index = 1;
					country.mPlayerAction = new PlayerAI_1(country);
					break;
				case "2":

					break;
				case "3":

					break;
				case "4":

					break;
				}
			} else if (line.indexOf("<mDissolveResourceList>") != -1) {
				String dissolveResource = line.substring("<mDissolveResourceList>".length(),line.indexOf("</mDissolveResourceList>"));

				// Appends each comma-separated integer to mDissolveResourceList in file order. An
				// empty value adds nothing.
				StringTokenizer dissolvToken = new StringTokenizer(dissolveResource, ",", false);

				while (dissolvToken.hasMoreTokens()) {
					country.mDissolveResourceList.add(Integer.parseInt(dissolvToken.nextToken()));
				}
			} else if (line.indexOf("<mCapitalNo>") != -1) {
				String capitalStr = line.substring("<mCapitalNo>".length(), line.indexOf("</mCapitalNo>"));

				// The literal text "-1" stands for no capital, and the setter is skipped. The
				// comparison is exact string equality, so a value such as " -1" would be passed to
				// parseInt instead.
				if(!capitalStr.equals("-1")) {
					country.setCapitalCityID(Integer.parseInt(capitalStr));
				}
			} else if (line.indexOf("<mCityList>") != -1) {
				// Starts collecting a city block. As with countries, the opening line is included
				// in the buffered text and the closing line is not.
				cityFlag = true;
				tempCityLine = "";
			} else if (line.indexOf("<mStudyTechnology>") != -1) {
				String studyTechStr = line.substring("<mStudyTechnology>".length(), line.indexOf("</mStudyTechnology>"));

				country.mStudyTechnology = Integer.parseInt(studyTechStr);
			} else if (line.indexOf("<mStockBeaker>") != -1) {
				String stockStr = line.substring("<mStockBeaker>".length(), line.indexOf("</mStockBeaker>"));

				country.mStockBeaker = Integer.parseInt(stockStr);
			} else if (line.indexOf("<mCompletionStudyPoint>") != -1) {
				String completStr = line.substring("<mCompletionStudyPoint>".length(), line.indexOf("</mCompletionStudyPoint>"));

				country.mCompletionStudyPoint = Integer.parseInt(completStr);
			} else if (line.indexOf("<mCompTechFlag>") != -1) {
				String flagStr = line.substring("<mCompTechFlag>".length(), line.indexOf("</mCompTechFlag>"));

				country.mCompTechFlag = Boolean.parseBoolean(flagStr);
			} else if (line.indexOf("<mTechList>") != -1) {
				String techStr = line.substring("<mTechList>".length(), line.indexOf("</mTechList>"));

				// Technology IDs, as well as the weapon, deck and card lists below, are appended
				// in the order written, so duplicates in the file become duplicates in the list.
				StringTokenizer techToken = new StringTokenizer(techStr, ",", false);

				while (techToken.hasMoreTokens()) {
					country.mTechList.add(Integer.parseInt(techToken.nextToken()));
				}
			} else if (line.indexOf("<mFortune>") != -1) {
				String fortuneStr = line.substring("<mFortune>".length(), line.indexOf("</mFortune>"));

				country.mFortune = Integer.parseInt(fortuneStr);
			} else if (line.indexOf("<mFortuneTime>") != -1) {
				String fortuneTimeStr = line.substring("<mFortuneTime>".length(), line.indexOf("</mFortuneTime>"));

				country.mFortuneTime = Integer.parseInt(fortuneTimeStr);
			} else if (line.indexOf("<mMilitaryWeapon>") != -1) {
				String weponStr = line.substring("<mMilitaryWeapon>".length(), line.indexOf("</mMilitaryWeapon>"));

				StringTokenizer weponToken = new StringTokenizer(weponStr, ",", false);
				while (weponToken.hasMoreTokens()) {
					country.mMilitaryWeapon.add(Integer.parseInt(weponToken.nextToken()));
				}
			} else if (line.indexOf("<mUseCard>") != -1) {
				String useCardStr = line.substring("<mUseCard>".length(), line.indexOf("</mUseCard>"));

				country.mUseCard = Boolean.parseBoolean(useCardStr);
			} else if (line.indexOf("<mBlockCard>") != -1) {
				String blockStr = line.substring("<mBlockCard>".length(), line.indexOf("</mBlockCard>"));

				country.mBlockCard = Integer.parseInt(blockStr);
			} else if (line.indexOf("<mBlockTurn>") != -1) {
				String blockTurnStr = line.substring("<mBlockTurn>".length(), line.indexOf("</mBlockTurn>"));

				country.mBlockTurn = Integer.parseInt(blockTurnStr);
			} else if (line.indexOf("<mCardDeck>") != -1) {
				String cardStr = line.substring("<mCardDeck>".length(), line.indexOf("</mCardDeck>"));

				StringTokenizer cardToken = new StringTokenizer(cardStr, ",", false);

				while (cardToken.hasMoreTokens()) {
					country.mCardDeck.add(Integer.parseInt(cardToken.nextToken()));
				}
			} else if (line.indexOf("<mCardList>") != -1) {
				String cardListStr = line.substring("<mCardList>".length(), line.indexOf("</mCardList>"));

				StringTokenizer cardListToken = new StringTokenizer(cardListStr, ",", false);

				while (cardListToken.hasMoreTokens()) {
					country.mCardList.add(Integer.parseInt(cardListToken.nextToken()));
				}
			} else if (line.indexOf("<mSugorokuChar>") != -1) {
				String sugorokuChar = line.substring("<mSugorokuChar>".length(), line.indexOf("</mSugorokuChar>"));

				// All four character fields sit inside one <mSugorokuChar> line, and each is found
				// by searching within it. Their order inside the line therefore does not matter,
				// but each pair of tags must be present or substring throws.
				String idStr = sugorokuChar.substring(sugorokuChar.indexOf("<mSugorokuCharID>") + "<mSugorokuCharID>".length(), sugorokuChar.indexOf("</mSugorokuCharID>"));
				int id = Integer.parseInt(idStr);

				String charPositionCell = sugorokuChar.substring(sugorokuChar.indexOf("<mCharPositionCell>") + "<mCharPositionCell>".length(), sugorokuChar.indexOf("</mCharPositionCell>"));
				int position = Integer.parseInt(charPositionCell);

				String charImagePath = sugorokuChar.substring(sugorokuChar.indexOf("<mCharImagePath>") + "<mCharImagePath>".length(), sugorokuChar.indexOf("</mCharImagePath>"));

				String wayDirectionStr = sugorokuChar.substring(sugorokuChar.indexOf("<mWayDirection>") + "<mWayDirection>".length(), sugorokuChar.indexOf("</mWayDirection>"));
				int wayDirection = Integer.parseInt(wayDirectionStr);

				// A new SugorokuCharData is built from ID, position and image path, and the
				// walking direction is set on it afterwards, because the constructor does not take
				// it.
				country.mSugorokuChar = new SugorokuCharData(id, position, charImagePath);
				country.mSugorokuChar.mWayDirection = wayDirection;
			} else if (line.indexOf("<mSprite_1>") != -1) {
				String spritStr = line.substring("<mSprite_1>".length(), line.indexOf("</mSprite_1>"));

				country.mSprite_1 = Boolean.parseBoolean(spritStr);
			} else if (line.indexOf("<mSprite_2>") != -1) {
				String spritStr = line.substring("<mSprite_2>".length(), line.indexOf("</mSprite_2>"));

				country.mSprite_2 = Boolean.parseBoolean(spritStr);
			} else if (line.indexOf("<mSprite_3>") != -1) {
				String spritStr = line.substring("<mSprite_3>".length(), line.indexOf("</mSprite_3>"));

				country.mSprite_3 = Boolean.parseBoolean(spritStr);
			} else if (line.indexOf("<mSprite_4>") != -1) {
				String spritStr = line.substring("<mSprite_4>".length(), line.indexOf("</mSprite_4>"));

				country.mSprite_4 = Boolean.parseBoolean(spritStr);
			} else if (line.indexOf("<mRelationCountry>") != -1) {
				// Each relation is its own <mRelationCountry> line holding a key and a value. A
				// repeated CountryKey replaces the earlier value in the map.
				String keyStr = line.substring(line.indexOf("<CountryKey>")+"<CountryKey>".length(), line.indexOf("</CountryKey>"));
				String velueStr = line.substring(line.indexOf("<RelationValue>")+"<RelationValue>".length(), line.indexOf("</RelationValue>"));

				country.mRelationCountry.put(Integer.parseInt(keyStr), Integer.parseInt(velueStr));
			}

			// flg 検査
			if (cityFlag) {
				// Lines inside a city block also pass through the country tag checks above; the
				// city tags use different names such as <mCityName> and <mCityOnCountryID>, so
				// they do not match the country branches.
				if (line.indexOf("</mCityList>") != -1) {
					mCityTextList.add(tempCityLine);
					cityFlag = false;
				} else {
					tempCityLine += line + LINE_SEPALATOR;
				}
			}
		}
		// Cities are attached in file order only after every country line has been read, so
		// loadCity sees the country fully filled in.
		for (String cityStr : mCityTextList) {
			City city = this.loadCityData(cityStr);
			country.loadCity(city);
		}
		// The country is registered under its mID. If no <mCountryID> line was present, the key is
		// whatever mID a new Country starts with.
		GameActivityData.getInstance().mCountryMap.put(country.mID, country);
	}

	/**
	 * Builds one City from a buffered block using the same line-by-line tag matching. Nested
	 * <mUnitList> blocks are collected and then parsed into TacticsUnit objects after all city
	 * lines are read. Units are added to mUnitList, and setCurrentUnitRegCheck runs once at the
	 * end.
	 */
	private City loadCityData(String cityStr) {

		City city = new City();

		ArrayList<String> mUnitTextList = new ArrayList<String>();

		boolean unitFlag = false;
		String tempUnitLine = "";

		StringTokenizer tokenizer = new StringTokenizer(cityStr, LINE_SEPALATOR, false);

		int count = 0;
		while (tokenizer.hasMoreTokens()) {
			String line = tokenizer.nextToken();

			// As elsewhere in this file, the opening tag must start the line, because the value
			// start is the tag length rather than the tag's position.
			if (line.indexOf("<mCityID>") != -1) {
				String idStr = line.substring("<mCityID>".length(), line.indexOf("</mCityID>"));

				city.mCityID = Integer.parseInt(idStr);

			} else if (line.indexOf("<mCityOnCountryID>") != -1) {
				String countryIdStr = line.substring("<mCityOnCountryID>".length(), line.indexOf("</mCityOnCountryID>"));

				city.mCountryID = Integer.parseInt(countryIdStr);

			} else if (line.indexOf("<mCityName>") != -1) {
				String cityName = line.substring("<mCityName>".length(), line.indexOf("</mCityName>"));

				city.mCityName = cityName;

			} else if (line.indexOf("<mCityHP>") != -1) {
				String hpStr = line.substring("<mCityHP>".length(), line.indexOf("</mCityHP>"));

				city.mCityHP = Integer.parseInt(hpStr);

			} else if (line.indexOf("<mCityType>") != -1) {
				// Only these six exact names are recognised. The spelling must match the save,
				// including "TECHNOLOGY" without a "_CITY" suffix. Any other text leaves mCityType
				// unassigned here.
				String cityTypeStr = line.substring("<mCityType>".length(), line.indexOf("</mCityType>"));

				/*
				 *	首都、工業都市、商業都市、軍事都市、技術都市、農場都市
				 */
				switch(cityTypeStr) {
				case "CAPITAL_CITY":
					city.mCityType = CityType.CAPITAL_CITY;
					break;
				case "INDUSTRIAL_CITY":
					city.mCityType = CityType.INDUSTRIAL_CITY;
					break;
				case "TRADE_CITY":
					city.mCityType = CityType.TRADE_CITY;
					break;
				case "MILITARY_CITY":
					city.mCityType = CityType.MILITARY_CITY;
					break;
				case "TECHNOLOGY":
					city.mCityType = CityType.TECHNOLOGY;
					break;
				case "FARM_CITY":
					city.mCityType = CityType.FARM_CITY;
					break;
				}
			} else if (line.indexOf("<mCityPolicy>") != -1) {
				String policyStr = line.substring("<mCityPolicy>".length(), line.indexOf("</mCityPolicy>"));

				city.mCityPolicy = Integer.parseInt(policyStr);

			} else if (line.indexOf("<mTax>") != -1) {
				String taxStr = line.substring("<mTax>".length(), line.indexOf("</mTax>"));

				// Tax is the only fractional city value, so it is read with Float.parseFloat,
				// which accepts forms such as "0.15".
				city.mTax = Float.parseFloat(taxStr);

			} else if (line.indexOf("<mStartDomainSize>") != -1) {
				String domainStr = line.substring("<mStartDomainSize>".length(), line.indexOf("</mStartDomainSize>"));

				city.mStartDomainSize = Integer.parseInt(domainStr);

			} else if (line.indexOf("<mDomainList>") != -1) {
				String domainListStr = line.substring("<mDomainList>".length(), line.indexOf("</mDomainList>"));

				// Domain cell indexes are appended in file order, and an empty value adds none.
				StringTokenizer domainToken = new StringTokenizer(domainListStr, ",", false);

				while (domainToken.hasMoreTokens()) {
					city.mDomainList.add(Integer.parseInt(domainToken.nextToken()));
				}
			} else if (line.indexOf("<mCitizen>") != -1) {
				String citizenStr = line.substring("<mCitizen>".length(), line.indexOf("</mCitizen>"));

				city.mCitizen = Integer.parseInt(citizenStr);
			} else if (line.indexOf("<mWaitWorker>") != -1) {
				String workerStr = line.substring("<mWaitWorker>".length(), line.indexOf("</mWaitWorker>"));

				city.mWaitWorker = Integer.parseInt(workerStr);
			} else if (line.indexOf("<mFarmingStaff>") != -1) {
				String staffStr = line.substring("<mFarmingStaff>".length(), line.indexOf("</mFarmingStaff>"));

				city.mFarmingStaff = Integer.parseInt(staffStr);
			} else if (line.indexOf("<mBuildStaff>") != -1) {
				String staffStr = line.substring("<mBuildStaff>".length(), line.indexOf("</mBuildStaff>"));

				city.mBuildStaff = Integer.parseInt(staffStr);
			} else if (line.indexOf("<mTechStaff>") != -1) {
				String staffStr = line.substring("<mTechStaff>".length(), line.indexOf("</mTechStaff>"));

				city.mTechStaff = Integer.parseInt(staffStr);
			} else if (line.indexOf("<mWelfareStaff>") != -1) {
				String staffStr = line.substring("<mWelfareStaff>".length(), line.indexOf("</mWelfareStaff>"));

				city.mWelfareStaff = Integer.parseInt(staffStr);
			} else if (line.indexOf("<mSecurityStaff>") != -1) {
				String staffStr = line.substring("<mSecurityStaff>".length(), line.indexOf("</mSecurityStaff>"));

				city.mSecurityStaff = Integer.parseInt(staffStr);
			} else if (line.indexOf("<mSightseeingStaff>") != -1) {
				// not restored from the save data
			} else if (line.indexOf("<mFloodControlStaff>") != -1) {
				String staffStr = line.substring("<mFloodControlStaff>".length(), line.indexOf("</mFloodControlStaff>"));

				city.mFloodControlStaff = Integer.parseInt(staffStr);
			} else if (line.indexOf("<mItemProductionStaff>") != -1) {
				String staffStr = line.substring("<mItemProductionStaff>".length(), line.indexOf("</mItemProductionStaff>"));

				city.mItemProductionStaff = Integer.parseInt(staffStr);
			} else if (line.indexOf("<mItemSalesStaff>") != -1) {
				String staffStr = line.substring("<mItemSalesStaff>".length(), line.indexOf("</mItemSalesStaff>"));

				city.mItemSalesStaff = Integer.parseInt(staffStr);
			} else if (line.indexOf("<mItemMaterialStaff>") != -1) {
				// not restored from the save data
			} else if (line.indexOf("<mMilitaryStaff>") != -1) {
				String staffStr = line.substring("<mMilitaryStaff>".length(), line.indexOf("</mMilitaryStaff>"));

				city.mMilitaryStaff = Integer.parseInt(staffStr);
			} else if (line.indexOf("<mCounterintelligenceStaff>") != -1) {
				String staffStr = line.substring("<mCounterintelligenceStaff>".length(), line.indexOf("</mCounterintelligenceStaff>"));

				city.mCounterintelligenceStaff = Integer.parseInt(staffStr);
			} else if (line.indexOf("<mStockFood>") != -1) {
				String foodStr = line.substring("<mStockFood>".length(), line.indexOf("</mStockFood>"));

				city.mStockFood = Integer.parseInt(foodStr);
			} else if (line.indexOf("<mNextFood>") != -1) {
				String foodStr = line.substring("<mNextFood>".length(), line.indexOf("</mNextFood>"));

				city.mNextFood = Integer.parseInt(foodStr);
			} else if (line.indexOf("<mGood_harvest>") != -1) {
				String foodStr = line.substring("<mGood_harvest>".length(), line.indexOf("</mGood_harvest>"));

				city.mGood_harvest = Boolean.parseBoolean(foodStr);
			} else if (line.indexOf("<mBad_harvest>") != -1) {
				String foodStr = line.substring("<mBad_harvest>".length(), line.indexOf("</mBad_harvest>"));

				city.mBad_harvest = Boolean.parseBoolean(foodStr);
			} else if (line.indexOf("<mCulture>") != -1) {
				String cultureStr = line.substring("<mCulture>".length(), line.indexOf("</mCulture>"));

				city.mCulture = Integer.parseInt(cultureStr);
			} else if (line.indexOf("<mNextCulture>") != -1) {
				String cultureStr = line.substring("<mNextCulture>".length(), line.indexOf("</mNextCulture>"));

				city.mNextCulture = Integer.parseInt(cultureStr);
			} else if (line.indexOf("<mStockGold>") != -1) {
				String goldStr = line.substring("<mStockGold>".length(), line.indexOf("</mStockGold>"));

				city.mStockGold = Integer.parseInt(goldStr);
			} else if (line.indexOf("<mItemStockGold>") != -1) {
				String goldStr = line.substring("<mItemStockGold>".length(), line.indexOf("</mItemStockGold>"));

				city.mItemStockGold = Integer.parseInt(goldStr);
			} else if (line.indexOf("<mSalesResult>") != -1) {
				String goldStr = line.substring("<mSalesResult>".length(), line.indexOf("</mSalesResult>"));

				city.mSalesResult = Integer.parseInt(goldStr);
			} else if (line.indexOf("<mHappiness>") != -1) {
				String happinessStr = line.substring("<mHappiness>".length(), line.indexOf("</mHappiness>"));

				city.mHappiness = Integer.parseInt(happinessStr);
			} else if (line.indexOf("<mEconomy>") != -1) {
				String happinessStr = line.substring("<mEconomy>".length(), line.indexOf("</mEconomy>"));

				city.mEconomy = Integer.parseInt(happinessStr);
			} else if (line.indexOf("<mGoodCount>") != -1) {
				String happinessStr = line.substring("<mGoodCount>".length(), line.indexOf("</mGoodCount>"));

				city.mGoodCount = Integer.parseInt(happinessStr);
			} else if (line.indexOf("<mGoodTime>") != -1) {
				String happinessStr = line.substring("<mGoodTime>".length(), line.indexOf("</mGoodTime>"));

				city.mGoodTime = Integer.parseInt(happinessStr);
			} else if (line.indexOf("<mSightseeing>") != -1) {
				// not restored from the save data
			} else if (line.indexOf("<mSecurity>") != -1) {
				String securityStr = line.substring("<mSecurity>".length(), line.indexOf("</mSecurity>"));

				city.mSecurity = Integer.parseInt(securityStr);
			} else if (line.indexOf("<mFloodControl>") != -1) {
				String floodStr = line.substring("<mFloodControl>".length(), line.indexOf("</mFloodControl>"));

				city.mFloodControl = Integer.parseInt(floodStr);
			} else if (line.indexOf("<mItemProduction>") != -1) {
				String itemProdStr = line.substring("<mItemProduction>".length(), line.indexOf("</mItemProduction>"));

				city.mItemProduction = Integer.parseInt(itemProdStr);
			} else if (line.indexOf("<mItemSales>") != -1) {
				String itemSalesStr = line.substring("<mItemSales>".length(), line.indexOf("</mItemSales>"));

				city.mItemSales = Integer.parseInt(itemSalesStr);
			} else if (line.indexOf("<mCityItem>") != -1) {
				String strategicItemStr = line.substring("<mCityItem>".length(), line.indexOf("</mCityItem>"));

				// Entries are comma-separated, and each entry is split on ":" and consumed as
				// key/value pairs. "4:10" stores 4 → 10. A token such as "4:10:6:2" would store
				// two pairs, 4 → 10 and 6 → 2. An odd number of parts makes the second nextToken
				// throw NoSuchElementException.
				StringTokenizer strategicItemToken = new StringTokenizer(strategicItemStr, ",", false);

				while (strategicItemToken.hasMoreTokens()) {
					String itemStr = strategicItemToken.nextToken();

					StringTokenizer itemToken = new StringTokenizer(itemStr, ":", false);

					while (itemToken.hasMoreTokens()) {
						String key = itemToken.nextToken();
						String value = itemToken.nextToken();

						city.mCityItem.put(Integer.parseInt(key), Integer.parseInt(value));
					}
				}
			} else if (line.indexOf("<mDeltaStrategicItem>") != -1) {
				// not restored from the save data
			} else if (line.indexOf("<mSalesItem>") != -1) {
				// Uses the same key:value parsing as mCityItem, but fills mSalesItem. A repeated
				// key keeps the last value read.
				String strategicItemStr = line.substring("<mSalesItem>".length(), line.indexOf("</mSalesItem>"));

				StringTokenizer strategicItemToken = new StringTokenizer(strategicItemStr, ",", false);

				while (strategicItemToken.hasMoreTokens()) {
					String itemStr = strategicItemToken.nextToken();

					StringTokenizer itemToken = new StringTokenizer(itemStr, ":", false);

					while (itemToken.hasMoreTokens()) {
						String key = itemToken.nextToken();
						String value = itemToken.nextToken();

						city.mSalesItem.put(Integer.parseInt(key), Integer.parseInt(value));
					}
				}
			} else if (line.indexOf("<mMakeItem>") != -1) {
				// Uses the same key:value parsing again, this time into mMakeItem.
				String strategicItemStr = line.substring("<mMakeItem>".length(), line.indexOf("</mMakeItem>"));

				StringTokenizer strategicItemToken = new StringTokenizer(strategicItemStr, ",", false);

				while (strategicItemToken.hasMoreTokens()) {
					String itemStr = strategicItemToken.nextToken();

					StringTokenizer itemToken = new StringTokenizer(itemStr, ":", false);

					while (itemToken.hasMoreTokens()) {
						String key = itemToken.nextToken();
						String value = itemToken.nextToken();

						city.mMakeItem.put(Integer.parseInt(key), Integer.parseInt(value));
					}
				}
			} else if (line.indexOf("<mFacility>") != -1) {
				// facilityReg starts at zero for each <mFacility> line, so the check value
				// reflects only the facilities read from that line.
				long facilityReg = 0;
				String strategicItemStr = line.substring("<mFacility>".length(), line.indexOf("</mFacility>"));

				StringTokenizer strategicItemToken = new StringTokenizer(strategicItemStr, ",", false);

				while (strategicItemToken.hasMoreTokens()) {
					String itemStr = strategicItemToken.nextToken();

					StringTokenizer itemToken = new StringTokenizer(itemStr, ":", false);

					while (itemToken.hasMoreTokens()) {
						// Each entry is a colon-separated triple of ID, building ID and level. The
						// inner loop takes three tokens per pass, so an entry with a part count
						// that is not a multiple of three throws NoSuchElementException.
						String mID   = itemToken.nextToken();
						String buildID = itemToken.nextToken();
						String level = itemToken.nextToken();

						Institution inst = new Institution(Integer.parseInt(mID), Integer.parseInt(buildID), Integer.parseInt(level));
						city.mFacility.add(inst);
						// Adds the institution's mID multiplied by its level. For example, two
						// facilities with mID 3 at level 2 and mID 5 at level 1 give 3*2 + 5*1 =
						// 11.
						facilityReg += inst.mID * inst.getLevel();
					}
				}
				// The sum is written once, after every triple on the line has been added to
				// mFacility.
				city.currentFacilityRegCheck = facilityReg;
			} else if (line.indexOf("<mMaxArea>") != -1) {
				String buildStr = line.substring("<mMaxArea>".length(), line.indexOf("</mMaxArea>"));

				city.mMaxArea = Integer.parseInt(buildStr);

			} else if (line.indexOf("<mFreeArea>") != -1) {
				String buildStr = line.substring("<mFreeArea>".length(), line.indexOf("</mFreeArea>"));

				city.mFreeArea = Integer.parseInt(buildStr);

			} else if (line.indexOf("<mNewBuild>") != -1) {
				String buildStr = line.substring("<mNewBuild>".length(), line.indexOf("</mNewBuild>"));

				city.mNewBuild = Boolean.parseBoolean(buildStr);

			} else if (line.indexOf("<mBuildingID>") != -1) {
				String buildStr = line.substring("<mBuildingID>".length(), line.indexOf("</mBuildingID>"));

				city.mBuildingID = Integer.parseInt(buildStr);

			} else if (line.indexOf("<mBuildLv>") != -1) {
				String buildStr = line.substring("<mBuildLv>".length(), line.indexOf("</mBuildLv>"));

				city.mBuildLv = Integer.parseInt(buildStr);

			} else if (line.indexOf("<mInstitutionID>") != -1) {
				String buildStr = line.substring("<mInstitutionID>".length(), line.indexOf("</mInstitutionID>"));

				city.mInstitutionID = Integer.parseInt(buildStr);

			} else if (line.indexOf("<mCurrentBuildPoint>") != -1) {
				String buildStr = line.substring("<mCurrentBuildPoint>".length(), line.indexOf("</mCurrentBuildPoint>"));

				city.mCurrentBuildPoint = Integer.parseInt(buildStr);

			} else if (line.indexOf("<mCompBuildPoint>") != -1) {
				String buildStr = line.substring("<mCompBuildPoint>".length(), line.indexOf("</mCompBuildPoint>"));

				city.mCompBuildPoint = Integer.parseInt(buildStr);

			} else if (line.indexOf("<mCompBuildFlag>") != -1) {
				String buildStr = line.substring("<mCompBuildFlag>".length(), line.indexOf("</mCompBuildFlag>"));

				city.mCompBuildFlag = Boolean.parseBoolean(buildStr);

			} else if (line.indexOf("<mServeFlag>") != -1) {
				String generalStr = line.substring("<mServeFlag>".length(), line.indexOf("</mServeFlag>"));

				city.mServeFlag = Boolean.parseBoolean(generalStr);

			} else if (line.indexOf("<mUnitList>") != -1) {
				// Starts buffering a unit block. Each <mUnitList> block becomes exactly one
				// TacticsUnit.
				unitFlag = true;
				tempUnitLine = "";
			} else if (line.indexOf("<mMilitaryTraining>") != -1) {
				String militaryStr = line.substring("<mMilitaryTraining>".length(), line.indexOf("</mMilitaryTraining>"));

				city.mMilitaryTraining = Integer.parseInt(militaryStr);

			} else if (line.indexOf("<mCounterintelligence>") != -1) {
				String militaryStr = line.substring("<mCounterintelligence>".length(), line.indexOf("</mCounterintelligence>"));

				city.mCounterintelligence = Integer.parseInt(militaryStr);
			} else if (line.indexOf("<mMakeWeponID>") != -1) {
				String militaryStr = line.substring("<mMakeWeponID>".length(), line.indexOf("</mMakeWeponID>"));

				city.mMakeWeponID = Integer.parseInt(militaryStr);
			} else if (line.indexOf("<mMakeWeponTurn>") != -1) {
				String militaryStr = line.substring("<mMakeWeponTurn>".length(), line.indexOf("</mMakeWeponTurn>"));

				city.mMakeWeponTurn = Integer.parseInt(militaryStr);
			} else if (line.indexOf("<mAttackCount>") != -1) {
				String militaryStr = line.substring("<mAttackCount>".length(), line.indexOf("</mAttackCount>"));

				city.mAttackCount = Integer.parseInt(militaryStr);

			} else if (line.indexOf("<mMilitaryWepon>") != -1) {
				String strategicItemStr = line.substring("<mMilitaryWepon>".length(), line.indexOf("</mMilitaryWepon>"));

				StringTokenizer strategicItemToken = new StringTokenizer(strategicItemStr, ",", false);

				while (strategicItemToken.hasMoreTokens()) {
					String itemStr = strategicItemToken.nextToken();

					StringTokenizer itemToken = new StringTokenizer(itemStr, ":", false);

					while (itemToken.hasMoreTokens()) {
						String key = itemToken.nextToken();
						String value = itemToken.nextToken();

						// Weapon counts go through setMilitaryWeponCount instead of a direct map
						// put, using the same key:value pairing as the item maps.
						city.setMilitaryWeponCount(Integer.parseInt(key), Integer.parseInt(value));
					}
				}
			}

			// flg 検査
			if (unitFlag) {
				// Unit lines are also matched against the city tags above before this check runs.
				if (line.indexOf("</mUnitList>") != -1) {
					mUnitTextList.add(tempUnitLine);
					unitFlag = false;
				} else {
					tempUnitLine += line + LINE_SEPALATOR;
				}
			}
		}

		// Units are parsed and added in file order. The generalMap lookup reads unit.mUnitGeneral,
		// which only the <mUnitGeneral> line of the unit block assigns.
		for (String unitStr : mUnitTextList) {
			TacticsUnit unit = this.loadUnitData(unitStr);
			city.mUnitList.add(unit);
			// 雇用済みの将軍は候補から外す（CityDAO.addUnit と同じ）
			GameActivityData.getInstance().generalMap.remove(unit.mUnitGeneral.mGeneralID);
		}
		// Called once, after every loaded unit is in mUnitList, so the value it records covers the
		// complete list.
		city.setCurrentUnitRegCheck();

		return city;
	}

	/**
	 * Parses one buffered unit block. Each line is handled by the first matching check, and
	 * continue skips the rest. Most checks locate the opening tag with indexOf, so leading
	 * indentation is accepted. The general and freight lines are the exception: they slice from
	 * the tag length and require the tag at column 0.
	 */
	private TacticsUnit loadUnitData(String unitStr) {
		TacticsUnit unit = new TacticsUnit();

		StringTokenizer tokenizer = new StringTokenizer(unitStr, LINE_SEPALATOR, false);

		while (tokenizer.hasMoreTokens()) {
			String line = tokenizer.nextToken();

			if (line.indexOf("<mTacticsUnitID>") != -1) {
				String idStr = line.substring(line.indexOf("<mTacticsUnitID>") + "<mTacticsUnitID>".length(), line.indexOf("</mTacticsUnitID>"));
				unit.mID = Integer.parseInt(idStr);
				continue;
			}
			if (line.indexOf("<mAffiliationCityID>") != -1) {
				String countryIdStr = line.substring(line.indexOf("<mAffiliationCityID>") + "<mAffiliationCityID>".length(), line.indexOf("</mAffiliationCityID>"));
				// The affiliation city ID is applied through setAffiliationCity, not a direct
				// field write.
				unit.setAffiliationCity(Integer.parseInt(countryIdStr));
				continue;
			}
			if (line.indexOf("<mCurrentLocation>") != -1) {
				String location = line.substring(line.indexOf("<mCurrentLocation>") + "<mCurrentLocation>".length(), line.indexOf("</mCurrentLocation>"));
				unit.mCurrentLocation = Integer.parseInt(location);
				continue;
			}
			if (line.indexOf("<mActionCount>") != -1) {
				String actionStr = line.substring(line.indexOf("<mActionCount>") + "<mActionCount>".length(), line.indexOf("</mActionCount>"));
				// The action count is restored through loadActionCount rather than assigned
				// directly.
				unit.loadActionCount(Integer.parseInt(actionStr));
				continue;
			}
			if (line.indexOf("<mAttackCount>") != -1) {
				String attackStr = line.substring(line.indexOf("<mAttackCount>") + "<mAttackCount>".length(), line.indexOf("</mAttackCount>"));
				unit.mAttackCount = Integer.parseInt(attackStr);
				continue;
			}
			if (line.indexOf("<mMaxSoldier>") != -1) {
				String soldierStr = line.substring(line.indexOf("<mMaxSoldier>") + "<mMaxSoldier>".length(), line.indexOf("</mMaxSoldier>"));
				unit.mMaxSoldier = Integer.parseInt(soldierStr);
				continue;
			}
			if (line.indexOf("<mCurrentSoldier>") != -1) {
				String soldierStr = line.substring(line.indexOf("<mCurrentSoldier>") + "<mCurrentSoldier>".length(), line.indexOf("</mCurrentSoldier>"));
				unit.mCurrentSoldier = Integer.parseInt(soldierStr);
				continue;
			}
			if (line.indexOf("<mStrikingPower>") != -1) {
				String soldierStr = line.substring(line.indexOf("<mStrikingPower>") + "<mStrikingPower>".length(), line.indexOf("</mStrikingPower>"));
				unit.mStrikingPower = Integer.parseInt(soldierStr);
				continue;
			}
			if (line.indexOf("<mDefence>") != -1) {
				String soldierStr = line.substring(line.indexOf("<mDefence>") + "<mDefence>".length(), line.indexOf("</mDefence>"));
				unit.mDefence = Integer.parseInt(soldierStr);
				continue;
			}
			if (line.indexOf("<mEquipageID>") != -1) {
				String soldierStr = line.substring(line.indexOf("<mEquipageID>") + "<mEquipageID>".length(), line.indexOf("</mEquipageID>"));
				// The equipage ID goes through initEquipage. Operation and target point below also
				// use setters, so each value is applied in the order its line appears in the
				// block.
				unit.initEquipage(Integer.parseInt(soldierStr));
				continue;
			}
			if (line.indexOf("<mOperation>") != -1) {
				String operationStr = line.substring(line.indexOf("<mOperation>") + "<mOperation>".length(), line.indexOf("</mOperation>"));
				unit.setOperation(Integer.parseInt(operationStr));
				continue;
			}
			if (line.indexOf("<mTargetPoint>") != -1) {
				String soldierStr = line.substring(line.indexOf("<mTargetPoint>") + "<mTargetPoint>".length(), line.indexOf("</mTargetPoint>"));
				unit.setTargetPoint(Integer.parseInt(soldierStr));
				continue;
			}
			// The freight line holds a <mTargetCityID> of its own; it is read below.
			if (line.indexOf("<mTargetCityID>") != -1 && line.indexOf("<mFreightData>") == -1) {
				String soldierStr = line.substring(line.indexOf("<mTargetCityID>") + "<mTargetCityID>".length(), line.indexOf("</mTargetCityID>"));
				unit.mTargetCityID = Integer.parseInt(soldierStr);
				continue;
			}
			if (line.indexOf("<mPath>") != -1) {
				String domainListStr = line.substring(line.indexOf("<mPath>") + "<mPath>".length(), line.indexOf("</mPath>"));

				StringTokenizer domainToken = new StringTokenizer(domainListStr, ",", false);

				while (domainToken.hasMoreTokens()) {
					// Path cell indexes are appended in the order saved, which keeps the route
					// sequence of the unit.
					unit.mPath.add(Integer.parseInt(domainToken.nextToken()));
				}
				continue;
			}
			if (line.indexOf("<mRecastPathFlag>") != -1) {
				String soldierStr = line.substring(line.indexOf("<mRecastPathFlag>") + "<mRecastPathFlag>".length(), line.indexOf("</mRecastPathFlag>"));
				unit.mRecastPathFlag = Boolean.parseBoolean(soldierStr);
				continue;
			}
			if (line.indexOf("<materialList>") != -1) {
				String materialListStr = line.substring(line.indexOf("<materialList>") + "<materialList>".length(), line.indexOf("</materialList>"));

				StringTokenizer materialListToken = new StringTokenizer(materialListStr, ",", false);

				while (materialListToken.hasMoreTokens()) {
					// Material IDs are appended in file order, and an empty value adds nothing.
					unit.materialList.add(Integer.parseInt(materialListToken.nextToken()));
				}
				continue;
			}
			if (line.indexOf("<mCourse>") != -1) {
				String soldierStr = line.substring(line.indexOf("<mCourse>") + "<mCourse>".length(), line.indexOf("</mCourse>"));
				unit.mCourse = Integer.parseInt(soldierStr);
				continue;
			}
			if (line.indexOf("<mUnitGeneral>") != -1) {
				// All general fields sit on this single line. A new GeneralUnit replaces any
				// earlier one on the unit, and each sub-tag is found by searching within the line,
				// so every one of the eight tag pairs must be present.
				String generalUnitStr = line.substring("<mUnitGeneral>".length(), line.indexOf("</mUnitGeneral>"));

				unit.mUnitGeneral = new GeneralUnit();

				// This general ID is also the key that loadCityData removes from generalMap once
				// the unit has been added to its city.
				String idStr = generalUnitStr.substring(generalUnitStr.indexOf("<mGeneralID>") + "<mGeneralID>".length(), generalUnitStr.indexOf("</mGeneralID>"));
				unit.mUnitGeneral.mGeneralID = Integer.parseInt(idStr);

				String nameStr = generalUnitStr.substring(generalUnitStr.indexOf("<mGeneralName>") + "<mGeneralName>".length(), generalUnitStr.indexOf("</mGeneralName>"));
				unit.mUnitGeneral.mName = nameStr;

				String levelStr = generalUnitStr.substring(generalUnitStr.indexOf("<mLV>") + "<mLV>".length(), generalUnitStr.indexOf("</mLV>"));
				unit.mUnitGeneral.mLV = Integer.parseInt(levelStr);

				String costStr = generalUnitStr.substring(generalUnitStr.indexOf("<mCost>") + "<mCost>".length(), generalUnitStr.indexOf("</mCost>"));
				unit.mUnitGeneral.mCost = Integer.parseInt(costStr);

				String mActionCountStr = generalUnitStr.substring(generalUnitStr.indexOf("<mGeneralActionCount>") + "<mGeneralActionCount>".length(), generalUnitStr.indexOf("</mGeneralActionCount>"));
				unit.mUnitGeneral.mActionCount = Integer.parseInt(mActionCountStr);

				String mProwessStr = generalUnitStr.substring(generalUnitStr.indexOf("<mProwess>") + "<mProwess>".length(), generalUnitStr.indexOf("</mProwess>"));
				unit.mUnitGeneral.mProwess = Integer.parseInt(mProwessStr);

				String mRectionStr = generalUnitStr.substring(generalUnitStr.indexOf("<mRection>") + "<mRection>".length(), generalUnitStr.indexOf("</mRection>"));
				unit.mUnitGeneral.mRection = Integer.parseInt(mRectionStr);

				String mCurrentExperiencePointStr = generalUnitStr.substring(generalUnitStr.indexOf("<mCurrentExperiencePoint>") + "<mCurrentExperiencePoint>".length(), generalUnitStr.indexOf("</mCurrentExperiencePoint>"));
				unit.mUnitGeneral.mCurrentExperiencePoint = Integer.parseInt(mCurrentExperiencePointStr);

				continue;
			}
			if (line.indexOf("<mFreightData>") != -1) {
				// Freight data is read from one line holding fifteen sub-tags, and each is
				// required. <mTargetCityID> here fills the freight record, not the unit, which is
				// why the earlier target-city check skips this line.
				String freightDataStr = line.substring("<mFreightData>".length(), line.indexOf("</mFreightData>"));

				unit.mFreightData = new FreightQueData();

				String sourceStr = freightDataStr.substring(freightDataStr.indexOf("<mSourceCityID>") + "<mSourceCityID>".length(), freightDataStr.indexOf("</mSourceCityID>"));
				unit.mFreightData.mSourceCityID = Integer.parseInt(sourceStr);

				String mTargetCityIDStr = freightDataStr.substring(freightDataStr.indexOf("<mTargetCityID>") + "<mTargetCityID>".length(), freightDataStr.indexOf("</mTargetCityID>"));
				unit.mFreightData.mTargetCityID = Integer.parseInt(mTargetCityIDStr);

				String mUnitIDStr = freightDataStr.substring(freightDataStr.indexOf("<mUnitID>") + "<mUnitID>".length(), freightDataStr.indexOf("</mUnitID>"));
				unit.mFreightData.mUnitID = Integer.parseInt(mUnitIDStr);
				
				String mFoodQuantityStr = freightDataStr.substring(freightDataStr.indexOf("<mFoodQuantity>") + "<mFoodQuantity>".length(), freightDataStr.indexOf("</mFoodQuantity>"));
				unit.mFreightData.mFoodQuantity = Integer.parseInt(mFoodQuantityStr);

				String mMoneyQuantityStr = freightDataStr.substring(freightDataStr.indexOf("<mMoneyQuantity>") + "<mMoneyQuantity>".length(), freightDataStr.indexOf("</mMoneyQuantity>"));
				unit.mFreightData.mMoneyQuantity = Integer.parseInt(mMoneyQuantityStr);

				String mStrategyResourceIDStr = freightDataStr.substring(freightDataStr.indexOf("<mStrategyResourceID>") + "<mStrategyResourceID>".length(), freightDataStr.indexOf("</mStrategyResourceID>"));
				unit.mFreightData.mStrategyResourceID = Integer.parseInt(mStrategyResourceIDStr);

				String mResourceQuantityStr = freightDataStr.substring(freightDataStr.indexOf("<mResourceQuantity>") + "<mResourceQuantity>".length(), freightDataStr.indexOf("</mResourceQuantity>"));
				unit.mFreightData.mResourceQuantity = Integer.parseInt(mResourceQuantityStr);

				String mItem1IDStr = freightDataStr.substring(freightDataStr.indexOf("<mItem1ID>") + "<mItem1ID>".length(), freightDataStr.indexOf("</mItem1ID>"));
				unit.mFreightData.mItem1ID = Integer.parseInt(mItem1IDStr);

				String mItem1QuantityStr = freightDataStr.substring(freightDataStr.indexOf("<mItem1Quantity>") + "<mItem1Quantity>".length(), freightDataStr.indexOf("</mItem1Quantity>"));
				unit.mFreightData.mItem1Quantity = Integer.parseInt(mItem1QuantityStr);

				String mItem2IDStr = freightDataStr.substring(freightDataStr.indexOf("<mItem2ID>") + "<mItem2ID>".length(), freightDataStr.indexOf("</mItem2ID>"));
				unit.mFreightData.mItem2ID = Integer.parseInt(mItem2IDStr);

				String mItem2QuantityStr = freightDataStr.substring(freightDataStr.indexOf("<mItem2Quantity>") + "<mItem2Quantity>".length(), freightDataStr.indexOf("</mItem2Quantity>"));
				unit.mFreightData.mItem2Quantity = Integer.parseInt(mItem2QuantityStr);

				String mItem3IDStr = freightDataStr.substring(freightDataStr.indexOf("<mItem3ID>") + "<mItem3ID>".length(), freightDataStr.indexOf("</mItem3ID>"));
				unit.mFreightData.mItem3ID = Integer.parseInt(mItem3IDStr);

				String mItem3QuantityStr = freightDataStr.substring(freightDataStr.indexOf("<mItem3Quantity>") + "<mItem3Quantity>".length(), freightDataStr.indexOf("</mItem3Quantity>"));
				unit.mFreightData.mItem3Quantity = Integer.parseInt(mItem3QuantityStr);

				String mItem4IDStr = freightDataStr.substring(freightDataStr.indexOf("<mItem4ID>") + "<mItem4ID>".length(), freightDataStr.indexOf("</mItem4ID>"));
				unit.mFreightData.mItem4ID = Integer.parseInt(mItem4IDStr);

				String mItem4QuantityStr = freightDataStr.substring(freightDataStr.indexOf("<mItem4Quantity>") + "<mItem4Quantity>".length(), freightDataStr.indexOf("</mItem4Quantity>"));
				unit.mFreightData.mItem4Quantity = Integer.parseInt(mItem4QuantityStr);

				String mTermStr = freightDataStr.substring(freightDataStr.indexOf("<mTerm>") + "<mTerm>".length(), freightDataStr.indexOf("</mTerm>"));
				unit.mFreightData.mTerm = Integer.parseInt(mTermStr);

				continue;
			}
		}
		// Fields whose tags were absent from the block keep the values set by the TacticsUnit
		// constructor.
		return unit;
	}
}
