/*
 * Sets up the shared GameActivityData singleton, either for a fresh game or from a save through
 * LoadData. A fresh game builds four countries and zeroes each one's relation to every other, then
 * sets stage 1. mapLoad then fills the field, sugoroku and tactics cell lists from classpath map
 * files, groups free cells by quadrant and terrain, and scatters resource chips over tactics cells
 * before CreateSgorokuMap and InitTest run. Map sizes and the random source come from
 * GameSystemData. Map file errors are logged and swallowed, so a missing file leaves the affected
 * cells as constructed.
 */
package com.hw.logic.init;

import com.hw.constant.ConstantData;
import com.hw.constant.map.MapCellType;
import com.hw.constant.map.ResourceCellType;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.Country;
import com.hw.data.country.sugoroku.SugorokuCharData;
import com.hw.data.map.FieldCell;
import com.hw.data.map.SugorokuCell;
import com.hw.data.map.TacticsCell;
import com.hw.enemey.AI.PlayerAI_1;
import com.hw.gameData.system.GameSystemData;
import com.hw.logic.map.CreateSgorokuMap;
import com.hw.logic.system.LoadData;
import com.hw.test.InitTest;
import com.brideza.util.ArrayList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * 遊戯データ初期化
 *
 */
public class InitGameData {

	/**
	 * Resource chip IDs placed by mapLoad; index i pairs with resourceCount[i] and
	 * resourceCount_DL[i], and ResourceCellType.getPlace gives the terrain types each ID may sit
	 * on.
	 */
	private int[] resourceID = new int[] {
			72,
			73,
			74,
			75,
			76,
			77,
			78,
			79,
			80,
			81,
			82,
			83,
			84,
			85,
			86,
			87,
			88,
			90,
			91,
			92,
			93,
			94,
			95,
			96,
			97,
			98,
			99,
			100,
			101,
			104,
			105,
			106,
			107,
			108,
			110,
			111,
			113,
			114,
			115,
			116,
			117,
			118,
			121
	};

	/**
	 * Per resource, how many cells to fill in each of the upper-left, upper-right and lower-right
	 * quadrants; index 1 asks for up to 4 cells of ID 73 in each.
	 */
	private int[] resourceCount = new int[] {
			3,
			4,
			3,
			3,
			3,
			2,
			3,
			3,
			3,
			3,
			3,
			3,
			3,
			3,
			3,
			3,
			4,
			1,
			1,
			2,
			1,
			3,
			3,
			3,
			3,
			3,
			3,
			3,
			3,
			1,
			3,
			3,
			3,
			3,
			3,
			3,
			3,
			1,
			1,
			1,
			3,
			2,
			2
	};

	/**
	 * Per resource count used only for the lower-left quadrant.
	 */
	private int[] resourceCount_DL = new int[] {
			3,
			4,
			3,
			3,
			3,
			2,
			3,
			3,
			3,
			3,
			3,
			3,
			3,
			3,
			3,
			3,
			4,
			1,
			1,
			2,
			1,
			3,
			3,
			3,
			3,
			3,
			3,
			3,
			3,
			1,
			3,
			3,
			3,
			3,
			3,
			3,
			3,
			1,
			1,
			1,
			3,
			2,
			2
	};

	/**
	 * 新規遊戯スタート
	 */
	public void newGameStart() {
		GameActivityData.getInstance().mCountryMap.put(0,
				this.initCountry(0));
		GameActivityData.getInstance().mCountryMap.put(1,
				this.initCountry(1));
		GameActivityData.getInstance().mCountryMap.put(2,
				this.initCountry(2));
		GameActivityData.getInstance().mCountryMap.put(3,
				this.initCountry(3));

		// Every ordered pair of distinct countries gets a relation of 0, so each country holds one
		// entry per other country and none for itself; all four must be registered first.
		for (Country country : GameActivityData.getInstance().getCountryList()) {
			for (Country targetCountry : GameActivityData.getInstance()
					.getCountryList()) {
				if (country.mID != targetCountry.mID) {
					country.mRelationCountry.put(targetCountry.mID, 0);
				}
			}
		}
		//ステージ設置
		GameActivityData.getInstance().mGameStage = 1;

		this.mapLoad();

		//すごろくマップ作成
		new CreateSgorokuMap().createSgorokuMap();
		new InitTest().setTestData();
	}

	/**
	 * 国家初期化
	 * @param playerIndex プレイヤーインデックス
	 * @return 国家
	 */
	public Country initCountry(
		int playerIndex) {
		Country country = null;
		// Only index 0 passes true as the second constructor argument; all four get PlayerAI_1
		// with mPlayerAI_Index 1. An index outside 0 to 3 returns null.
		switch (playerIndex) {
		case 0:
			country = new Country(0, true, "ダリアハン",
					ConstantData.RED_DOMAIN);
			country.mSugorokuChar = new SugorokuCharData(0, 2011,
					"/assets/character/image/Actor30.png");
			country.mPlayerAction = new PlayerAI_1(country);
			country.mPlayerAI_Index = 1;
			break;
		case 1:
			country = new Country(1, false, "コルネリア",
					ConstantData.ORANGE_DOMAIN);
			country.mPlayerAction = new PlayerAI_1(country);
			country.mPlayerAI_Index = 1;
			country.mSugorokuChar = new SugorokuCharData(1, 257,
					"/assets/character/image/Actor7.png");
			break;
		case 2:
			country = new Country(2, false, "ハイドランド",
					ConstantData.GREEN_DOMAIN);
			country.mPlayerAction = new PlayerAI_1(country);
			country.mPlayerAI_Index = 1;
			country.mSugorokuChar = new SugorokuCharData(2, 443,
					"/assets/character/image/Actor_etc9.png");
			break;
		case 3:
			country = new Country(3, false, "リーベル",
					ConstantData.BLUE_DOMAIN);
			country.mPlayerAction = new PlayerAI_1(country);
			country.mPlayerAI_Index = 1;
			country.mSugorokuChar = new SugorokuCharData(3, 1889,
					"/assets/character/image/Actor16.png");
			break;

		default:
			break;
		}
		return country;
	}

	/**
	 * Builds the field, sugoroku and tactics cell lists in that order, one cell per map position
	 * in row-major order; the tactics pass reads chip indexes the first two passes loaded. Lists
	 * are only appended to, so they are expected to be empty on entry.
	 */
	private void mapLoad() {
		//fieldセルを作成
		int maxCellCount = GameSystemData.getInstance().MAP_WIDTH * GameSystemData.getInstance().MAP_HIGHT;
		int maxWidthCellCount = GameSystemData.getInstance().MAP_WIDTH;
		int cellSize = GameSystemData.getInstance().MAP_CHIP_SIZE;
		for (int i = 0; i < maxCellCount; i++) {
			// Pixel position comes from the row-major index: with width 10 and chip size 32, i =
			// 23 is column 3, row 2, giving x = 96 and y = 64.
			FieldCell cell = new FieldCell(i,
					i % maxWidthCellCount * cellSize,
					i / maxWidthCellCount * cellSize);
			cell.setNumber(i);
			GameActivityData.getInstance().mFieldCells.add(cell);
		}

		try {
			BufferedReader br = null;
			try {
				// A resource missing from the classpath gives a null stream, and the
				// InputStreamReader constructor then throws, which leads to the file-path
				// fallback.
				br = new BufferedReader(new InputStreamReader(this.getClass()
						.getResourceAsStream("/assets/map/WorldMap.txt"),"UTF-8"));
			} catch (Exception e) {
				GameSystemData.logger.info("エラー:" + e.getMessage());
				try {
					// Reads the same resource through its URL path with the platform default
					// charset; if this fails too, br stays null, the first readLine throws and the
					// outer catch skips the whole file.
					File file = new File(this.getClass()
							.getResource("/assets/map/WorldMap.txt")
							.getPath());
					FileReader fr = new FileReader(file);
					br = new BufferedReader(fr);
				} catch (Exception ee) {
					GameSystemData.logger.info("エラー:" + ee.getMessage());
				}
			}

			// 読み込んだファイルを１行ずつ処理する
			String str;
			int index = 0;
			// One running index spans all lines, so cells are filled in file order however the
			// values are wrapped.
			while ((str = br.readLine()) != null) {

				StringTokenizer tokenizer = new StringTokenizer(str, ",",
						false);

				while (tokenizer.hasMoreTokens()) {
					String id = tokenizer.nextToken();
					GameActivityData.getInstance().mFieldCells.get(index)
							.setMapChipIndex(new Integer(id).intValue() - 1);
					index++;
				}
			}
			br.close();
		} catch (Exception e) {
			GameSystemData.logger.info("エラー:" + e.getMessage());
		}

		//sugorokuセルを作成
		for (int i = 0; i < maxCellCount; i++) {
			// Sugoroku cells share the field cells' positions and get chip indexes from
			// sugorokuMap.txt the same way.
			SugorokuCell cell = new SugorokuCell(
					i % maxWidthCellCount * cellSize,
					i / maxWidthCellCount * cellSize);
			GameActivityData.getInstance().mSugorokuCells.add(cell);
		}

		try {
			BufferedReader br = null;
			try {
				br = new BufferedReader(new InputStreamReader(this.getClass()
						.getResourceAsStream("/assets/map/sugorokuMap.txt"),
						"UTF-8"));
			} catch (Exception e) {
				GameSystemData.logger.info("エラー:" + e.getMessage());
				try {
					File file = new File(this.getClass()
							.getResource("/assets/map/sugorokuMap.txt")
							.getPath());
					FileReader fr = new FileReader(file);
					br = new BufferedReader(fr);
				} catch (Exception ee) {
					GameSystemData.logger.info("エラー:" + ee.getMessage());
				}
			}

			// 読み込んだファイルを１行ずつ処理する
			String str;
			int index = 0;
			while ((str = br.readLine()) != null) {

				StringTokenizer tokenizer = new StringTokenizer(str, ",",
						false);

				while (tokenizer.hasMoreTokens()) {
					String id = tokenizer.nextToken();
					GameActivityData.getInstance().mSugorokuCells.get(index)
							.setMapChipIndex(Integer.valueOf(id).intValue() - 1);
					index++;
				}
			}
			br.close();
		} catch (Exception e) {
			GameSystemData.logger.info("エラー:" + e.getMessage());
		}

		try {
			BufferedReader br = null;
			try {
				br = new BufferedReader(new InputStreamReader(this.getClass()
						.getResourceAsStream("/assets/map/sugorokuData.csv"),
						"UTF-8"));
			} catch (Exception e) {
				GameSystemData.logger.info("エラー:" + e.getMessage());
				try {
					File file = new File(this.getClass()
							.getResource("/assets/map/sugorokuData.csv")
							.getPath());
					FileReader fr = new FileReader(file);
					br = new BufferedReader(fr);
				} catch (Exception ee) {
					GameSystemData.logger.info("エラー:" + ee.getMessage());
				}
			}

			// 読み込んだファイルを１行ずつ処理する
			String str;
			int index = 0;
			while ((str = br.readLine()) != null) {

				StringTokenizer tokenizer = new StringTokenizer(str, ",",
						false);

				// Each record is seven integers: cell index, branch, up, right, down and left
				// values, then field type; the target cell comes from the record, not file
				// position. A line whose token count is not a multiple of seven throws and ends
				// the read.
				while (tokenizer.hasMoreTokens()) {
					index = new Integer(tokenizer.nextToken());
					int branch = new Integer(tokenizer.nextToken());
					int upperCell = new Integer(tokenizer.nextToken());
					int rightCell = new Integer(tokenizer.nextToken());
					int downCell = new Integer(tokenizer.nextToken());
					int leftCell = new Integer(tokenizer.nextToken());
					int fieldtype = new Integer(tokenizer.nextToken());

					GameActivityData.getInstance().mSugorokuCells.get(index).mBranch =branch;
					GameActivityData.getInstance().mSugorokuCells.get(index).mUpperCell =upperCell;
					GameActivityData.getInstance().mSugorokuCells.get(index).mRightCell =rightCell;
					GameActivityData.getInstance().mSugorokuCells.get(index).mDownCell =downCell;
					GameActivityData.getInstance().mSugorokuCells.get(index).mLeftCell =leftCell;
					GameActivityData.getInstance().mSugorokuCells.get(index).mFieldType =fieldtype;
				}
			}
			br.close();
		} catch (Exception e) {
			GameSystemData.logger.info("エラー:" + e.getMessage());
		}

		//tacticsセルを作成し、すごろくマス以外のセルを4区画ごとに地形別に分類
		HashMap<Integer, ArrayList<Integer>> UL = new HashMap<Integer, ArrayList<Integer>>();
		HashMap<Integer, ArrayList<Integer>> UR = new HashMap<Integer, ArrayList<Integer>>();
		HashMap<Integer, ArrayList<Integer>> DL = new HashMap<Integer, ArrayList<Integer>>();
		HashMap<Integer, ArrayList<Integer>> DR = new HashMap<Integer, ArrayList<Integer>>();
		for (int y = 0; y < maxCellCount / maxWidthCellCount; y++) {
			for (int x = 0; x < maxWidthCellCount; x++) {
				TacticsCell cell = new TacticsCell(x + y * maxWidthCellCount,
						x * cellSize, y * cellSize);
				GameActivityData.getInstance().mTacticsCells.add(cell);
				// Only cells whose sugoroku chip index is 0 or below become resource candidates,
				// but every tactics cell is added, so mTacticsCells keeps the same index order as
				// the other lists.
				if (GameActivityData.getInstance().mSugorokuCells.get(
						x + y * maxWidthCellCount).mChipIndex <= 0) {

					int fieldCellIndex = GameActivityData.getInstance().mFieldCells
							.get(x + y * maxWidthCellCount).mChipIndex;
					int fieldType = MapCellType
							.getMapCellType(fieldCellIndex);
					// Integer division halves rows and columns: on a 10 by 10 map, cell 57 has x =
					// 7, y = 5, both at or past 5, so it goes to DR. An odd width or height puts
					// the extra column or row in the right or lower half.
					if (y < maxCellCount / maxWidthCellCount / 2
							&& x < maxWidthCellCount / 2) {
						if (UL.containsKey(fieldType)) {
							UL.get(fieldType).add(x + y * maxWidthCellCount);
						} else {
							ArrayList<Integer> temp = new ArrayList<Integer>();
							temp.add(x + y * maxWidthCellCount);
							UL.put(fieldType, temp);
						}
					} else if (y < maxCellCount / maxWidthCellCount / 2
							&& x >= maxWidthCellCount / 2) {
						if (UR.containsKey(fieldType)) {
							UR.get(fieldType).add(x + y * maxWidthCellCount);
						} else {
							ArrayList<Integer> temp = new ArrayList<Integer>();
							temp.add(x + y * maxWidthCellCount);
							UR.put(fieldType, temp);
						}
					} else if (y >= maxCellCount / maxWidthCellCount / 2
							&& x < maxWidthCellCount / 2) {
						if (DL.containsKey(fieldType)) {
							DL.get(fieldType).add(x + y * maxWidthCellCount);
						} else {
							ArrayList<Integer> temp = new ArrayList<Integer>();
							temp.add(x + y * maxWidthCellCount);
							DL.put(fieldType, temp);
						}
					} else if (y >= maxCellCount / maxWidthCellCount / 2
							&& x >= maxWidthCellCount / 2) {
						if (DR.containsKey(fieldType)) {
							DR.get(fieldType).add(x + y * maxWidthCellCount);
						} else {
							ArrayList<Integer> temp = new ArrayList<Integer>();
							temp.add(x + y * maxWidthCellCount);
							DR.put(fieldType, temp);
						}
					}

				}

			}
		}

		//資源を区画ごとにランダムなセルへ配置
		for (int resourceIDIndex = 0; resourceIDIndex < resourceID.length; resourceIDIndex++) {
			// The four lists gather each quadrant's candidate cells of the allowed terrain types.
			// They are rebuilt per resource from the unchanged quadrant maps, so a later resource
			// can overwrite a cell an earlier one took.
			int[] temp = ResourceCellType
					.getPlace(resourceID[resourceIDIndex]);
			ArrayList<Integer> tempULFieldList = new ArrayList<Integer>();
			ArrayList<Integer> tempURFieldList = new ArrayList<Integer>();
			ArrayList<Integer> tempDLFieldList = new ArrayList<Integer>();
			ArrayList<Integer> tempDRFieldList = new ArrayList<Integer>();
			for (Map.Entry<Integer, ArrayList<Integer>> entity : UL.entrySet()) {
				for (int j = 0; j < temp.length; j++) {
					if (entity.getKey() == temp[j]) {
						tempULFieldList.addAll(entity.getValue());
					}
				}
			}
			for (Map.Entry<Integer, ArrayList<Integer>> entity : UR.entrySet()) {
				for (int j = 0; j < temp.length; j++) {
					if (entity.getKey() == temp[j]) {
						tempURFieldList.addAll(entity.getValue());
					}
				}
			}

			for (Map.Entry<Integer, ArrayList<Integer>> entity : DL.entrySet()) {
				for (int j = 0; j < temp.length; j++) {
					if (entity.getKey() == temp[j]) {
						tempDLFieldList.addAll(entity.getValue());
					}
				}
			}
			for (Map.Entry<Integer, ArrayList<Integer>> entity : DR.entrySet()) {
				for (int j = 0; j < temp.length; j++) {
					if (entity.getKey() == temp[j]) {
						tempDRFieldList.addAll(entity.getValue());
					}
				}
			}
			int index;
			// Each pass removes one random cell from each non-empty list, so a resource never
			// lands twice on one cell; an exhausted quadrant is skipped.
			for (int i = 0; i < resourceCount[resourceIDIndex]; i++) {

				if (!tempULFieldList.isEmpty()) {
					index = GameSystemData.getInstance().rand
							.nextInt(tempULFieldList.size());
					GameActivityData.getInstance().mTacticsCells.get(
							tempULFieldList.remove(index)).setMapChipIndex(
							resourceID[resourceIDIndex]);
				}
				if (!tempURFieldList.isEmpty()) {
					index = GameSystemData.getInstance().rand
							.nextInt(tempURFieldList.size());
					GameActivityData.getInstance().mTacticsCells.get(
							tempURFieldList.remove(index)).setMapChipIndex(
							resourceID[resourceIDIndex]);
				}
				if (!tempDRFieldList.isEmpty()) {
					index = GameSystemData.getInstance().rand
							.nextInt(tempDRFieldList.size());
					GameActivityData.getInstance().mTacticsCells.get(
							tempDRFieldList.remove(index)).setMapChipIndex(
							resourceID[resourceIDIndex]);
				}

			}
			// Lower-left placement uses resourceCount_DL, with the same pick and removal.
			for (int i = 0; i < resourceCount_DL[resourceIDIndex]; i++) {
				if (!tempDLFieldList.isEmpty()) {
					index = GameSystemData.getInstance().rand
							.nextInt(tempDLFieldList.size());
					GameActivityData.getInstance().mTacticsCells.get(
							tempDLFieldList.remove(index)).setMapChipIndex(
							resourceID[resourceIDIndex]);
				}
			}
			// Runs on every resource pass, so after the loop cell 2012 holds chip 72; the map
			// needs more than 2012 cells.
			GameActivityData.getInstance().mTacticsCells.get(2012).setMapChipIndex(72);

		}
	}

	/**
	 * セーブデータ起動処理
	 * @param index セーブデータ番号
	 * @return 読み込み結果
	 */
	public boolean LoadGameStart(int index) {

		// Returns LoadData.loadFile's result unchanged; none of the new-game setup runs on this
		// path.
		boolean flag =new LoadData().loadFile(index);

		return flag;
	}
}
