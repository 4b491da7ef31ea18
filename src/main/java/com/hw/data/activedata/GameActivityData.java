/*
 * Holds the game-wide state that all scenes share, in one singleton created eagerly: turn and
 * stage counters, four per-tile cell lists, the country map, the loaded generals, tutorial flags,
 * a city cache and saved employ scenes. Countries live in mCountryMap. Most queries walk from
 * country to city to unit, using the list that getCountryList builds from the map. A tile index is
 * shared across structures: one number addresses mDomainCells, mTacticsCells, mSugorokuCells and a
 * city's ID, so deleteCity and getResourceMap read several lists at one index. clearGameData
 * returns everything to a new-game state, rebuilding domain cells and generals the same way the
 * constructor does.
 */
package com.hw.data.activedata;

import com.hw.constant.system.MathCell;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.map.DomainCell;
import com.hw.data.map.FieldCell;
import com.hw.data.map.SugorokuCell;
import com.hw.data.map.TacticsCell;
import com.hw.data.unit.TacticsUnit;
import com.hw.gameData.dao.GeneralDao;
import com.hw.gameData.dto.General;
import com.hw.gameData.system.GameSystemData;
import com.hw.scene.tactics.general.NewEmployScene;
import com.brideza.util.ArrayList;

import java.awt.Point;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 全Activity共通のパラメーターを扱うクラス
 */
public class GameActivityData {

    /** インスタンス */
    private static final GameActivityData instance = new GameActivityData();

    /** ターンカウント */
    public int mTurnCount;
    public int mClearTurn;
    /** ゲームフェーズ */
    public int mGameStage;

    /** ゲーム難易度 */
    public int mGameLavel = 2;


    /**オートモード */
    public boolean mAutoWorking = true;
    public boolean mAutoMilitary = true;

    /** 現在のプレイヤー */
    public int mCurrentPlayerIndex = 0;

    /** Cellデータ */
    public ArrayList<FieldCell> mFieldCells = new ArrayList<FieldCell>();
    public ArrayList<TacticsCell> mTacticsCells = new ArrayList<TacticsCell>();
    public ArrayList<SugorokuCell> mSugorokuCells = new ArrayList<SugorokuCell>();
    public ArrayList<DomainCell> mDomainCells = new ArrayList<DomainCell>();

    /** 左上のセル */
    public int mUpperLeftCellIndex = 0;
    public float mDragPosX = 0;
    public float mDragPosY = 0;

    public HashMap<Integer,General> generalMap = new HashMap<Integer ,General>();
    
    
    /**
     * Runs during class initialisation because the instance field is static final, so
     * GameSystemData and GeneralDao must already be usable when this class is first touched. It
     * creates one DomainCell per map tile, so the list index equals mCellID, and then loads the
     * generals.
     */
    private GameActivityData()
    {
        int mMaxCellSize = GameSystemData.getInstance().MAP_WIDTH * GameSystemData.getInstance().MAP_HIGHT;
        int mMap_Width_Cells = GameSystemData.getInstance().MAP_WIDTH;
        int mCellSize = GameSystemData.getInstance().MAP_CHIP_SIZE;
        for (int i = 0; i < mMaxCellSize; i++)
        {
            // The constructor arguments are the tile's pixel origin. Example: with a map 50 tiles
            // wide and 32-pixel chips, tile 53 sits in column 3 and row 1, giving (96, 32).
            DomainCell cell = new DomainCell(i % mMap_Width_Cells * mCellSize, i / mMap_Width_Cells
                    * mCellSize);
            cell.mCellID = i;
            // A value of -1 for both country and city marks the tile as unowned; deleteCity resets
            // tiles to this same state.
            cell.mCountryID = -1;
            cell.mCityID = -1;

            mDomainCells.add(cell);
        }for(int i = 1001 ; i < (1001 + 824) ; i++)
    	{
    		General general = GeneralDao.getInstance().getGeneral(i);
    		 generalMap.put(i, general);
    	}

    }

    /**
     * インスタンス取得
     * 
     * @return−インスタンス
     */
    public static GameActivityData getInstance()
    {
        // Every caller gets the same object, so all field changes are visible game-wide.
        return instance;
    }


    /**
     * 管理マップの中心位置を設定する
     * 
     * @param pTileNo−指定のタイルID
     */
    public void setCenterPosition(int pTileNo)
    {

        // マップの左上に
        int upper_left_X = 0;
        // Both offsets stay 0 when the target is within half a screen of the top or left edge,
        // which pins the view to the map origin.
        int upper_left_Y = 0;

        // タイルIDからセル座標を計算
        int cell_X = pTileNo % GameSystemData.getInstance().MAP_WIDTH;
        int cell_Y = pTileNo / GameSystemData.getInstance().MAP_WIDTH;


        // 横軸中心位置の設定
        if (cell_X > (GameSystemData.getInstance().WINDOWS_WIDTH / GameSystemData.getInstance().MAP_CHIP_SIZE / 2)
                && cell_X <= (GameSystemData.getInstance().MAP_WIDTH
                        - GameSystemData.getInstance().WINDOWS_WIDTH / GameSystemData.getInstance().MAP_CHIP_SIZE / 2))
        {
            // 表示画面内と重ならない
            upper_left_X = cell_X
                    - (GameSystemData.getInstance().WINDOWS_WIDTH / GameSystemData.getInstance().MAP_CHIP_SIZE / 2);

        } else if (cell_X > (GameSystemData.getInstance().MAP_WIDTH
                - GameSystemData.getInstance().WINDOWS_WIDTH / GameSystemData.getInstance().MAP_CHIP_SIZE / 2))
        {
            // 表示画面の右側からはみ出る
            upper_left_X = GameSystemData.getInstance().MAP_WIDTH
                    - GameSystemData.getInstance().WINDOWS_WIDTH / GameSystemData.getInstance().MAP_CHIP_SIZE;
        }

        // 縦軸中心位置の設定
        if (cell_Y > GameSystemData.getInstance().WINDOWS_HIGHT / GameSystemData.getInstance().MAP_CHIP_SIZE / 2
                && cell_Y <= (GameSystemData.getInstance().MAP_HIGHT
                        - GameSystemData.getInstance().WINDOWS_HIGHT / GameSystemData.getInstance().MAP_CHIP_SIZE / 2))
        {
            // 表示画面内と重ならない
            upper_left_Y = cell_Y
                    - GameSystemData.getInstance().WINDOWS_HIGHT / GameSystemData.getInstance().MAP_CHIP_SIZE / 2;

        } else if (cell_Y > (GameSystemData.getInstance().MAP_HIGHT
                - GameSystemData.getInstance().WINDOWS_HIGHT / GameSystemData.getInstance().MAP_CHIP_SIZE / 2))
        {
            // 表示画面の下側からはみ出る
            upper_left_Y = GameSystemData.getInstance().MAP_HIGHT
                    - GameSystemData.getInstance().WINDOWS_HIGHT / GameSystemData.getInstance().MAP_CHIP_SIZE;
        }

        // Combines the clamped column and row back into a tile index using row-major order, the
        // same layout the domain cells use.
        mUpperLeftCellIndex = upper_left_X + upper_left_Y * GameSystemData.getInstance().MAP_WIDTH;
        // The drag offsets are the pixel position of the upper-left tile; they equal upper_left_X
        // and upper_left_Y times the chip size.
        mDragPosX = (mUpperLeftCellIndex % GameSystemData.getInstance().MAP_WIDTH)
                * GameSystemData.getInstance().MAP_CHIP_SIZE;
        mDragPosY = (mUpperLeftCellIndex / GameSystemData.getInstance().MAP_WIDTH)
                * GameSystemData.getInstance().MAP_CHIP_SIZE;

    }

    /**
     * ゲームのフェーズ切替ロジック
     */
    public void setGameStage()
    {
        boolean stage_GOTHIC = false;
        boolean stage_RENAISSANCE = false;
        boolean stage_MODERN = false;
        boolean stage_FUTURE = false;

        // Collects the highest tech ID of each country. A country with an empty tech list
        // contributes 0. cityCount is the total over all countries, so every country is judged
        // against the same city total.
        ArrayList<Integer> techIDList = new ArrayList<Integer>();
        int cityCount = 0;
        for (Country country : getInstance().getCountryList())
        {
            ArrayList<Integer> TechList = country.DaoFactory().getTechList();

            int temp = 0;
            for (Integer i : TechList)
            {
                if (temp < i)
                {
                    temp = i;
                }
            }
            techIDList.add(temp);
            cityCount += country.getCityList().size();

        }
        for (Integer i : techIDList)
        {

            // Each country's value overwrites the flags: a lower stage clears all higher ones, and
            // a value matching nothing clears everything. The result therefore depends on list
            // order. Example with 25 cities and maximum techs 750 then 350: FUTURE is set, then
            // RENAISSANCE clears it, so the stage is 3. In the reverse order the stage is 5.
            if (i > 700 && cityCount > 20)
            {
                stage_FUTURE = true;
                continue;
            } else if (500 < i && cityCount > 15)
            {
                stage_MODERN = true;
                stage_FUTURE = false;
                continue;
            } else if (300 < i && cityCount > 10)
            {
                stage_RENAISSANCE = true;
                stage_MODERN = false;
                stage_FUTURE = false;
                continue;
            } else if (200 < i && cityCount > 5)
            {
                stage_GOTHIC = true;
                stage_RENAISSANCE = false;
                stage_MODERN = false;
                stage_FUTURE = false;
                continue;
            }

            stage_GOTHIC = false;
            stage_RENAISSANCE = false;
            stage_MODERN = false;
            stage_FUTURE = false;

        }
        if (stage_FUTURE)
        {
            mGameStage = 5;

        } else if (stage_MODERN)
        {
            mGameStage = 4;

        } else if (stage_RENAISSANCE)
        {
            mGameStage = 3;

        } else if (stage_GOTHIC)
        {
            mGameStage = 2;

        } else
        {
            // An empty country list leaves every flag false, so the stage becomes 1.
            mGameStage = 1;
        }
    }

    /**
     * ゲームデータを消去する
     */
    public void clearGameData()
    {
        // ターンカウントの消去
        mTurnCount = 0;
        mGameStage = 0;
        // The difficulty reset value differs from the field default of 2, and the prologue flag
        // below is set to false although it starts as true. The reset state is therefore not the
        // same as a fresh instance.
        mGameLavel = 1;

        // 現在のプレイヤー
        mCurrentPlayerIndex = 0;

        // マップの消去
        mFieldCells = null;
        mFieldCells = new ArrayList<FieldCell>();
        mTacticsCells = null;
        // The tactics and sugoroku lists are left empty here. They must be refilled before
        // deleteCity, setTacticsCell, setSugorokuCellData, getWriteSugorokuCell or getResourceMap
        // index into them.
        mTacticsCells = new ArrayList<TacticsCell>();
        mSugorokuCells = null;
        mSugorokuCells = new ArrayList<SugorokuCell>();
        mDomainCells = null;
        mDomainCells = new ArrayList<DomainCell>();

        // ゲームフラグの消去
        mStartSceneFlag = false;

        // 派閥マップの消去
        mCountryMap = null;
        mCountryMap = new HashMap<Integer, Country>();
        // An empty list only forces a rebuild in getCountryList once the map is non-empty again,
        // because rebuilding depends on the two sizes differing.
        mCountryListChach = new ArrayList<Country>();

        mWorldBuild = null;
        mWorldBuild = new ArrayList<Integer>();

        // キャッシュの消去
        clearCityChach();

        // シーンの破棄
        crearEmploySceneMap();

        // Rebuilds one unowned DomainCell per tile exactly as the constructor does, so code that
        // indexes mDomainCells by tile keeps working after a reset.
        int mMaxCellSize = GameSystemData.getInstance().MAP_WIDTH * GameSystemData.getInstance().MAP_HIGHT;
        int mMap_Width_Cells = GameSystemData.getInstance().MAP_WIDTH;
        int mCellSize = GameSystemData.getInstance().MAP_CHIP_SIZE;
        for (int i = 0; i < mMaxCellSize; i++)
        {
            DomainCell cell = new DomainCell(i % mMap_Width_Cells * mCellSize, i / mMap_Width_Cells
                    * mCellSize);
            cell.mCellID = i;
            cell.mCountryID = -1;
            cell.mCityID = -1;

            mDomainCells.add(cell);
        }
        
        // Empties generalMap before reloading so that no general state from the previous game
        // survives.
        generalMap.clear();

        for(int i = 1001 ; i < (1001 + 824) ; i++)
    	{
    		General general = GeneralDao.getInstance().getGeneral(i);
    		 generalMap.put(i, general);
    	}
    }

    /** プロローグシーン抜けたかフラグ */
    public boolean mStartSceneFlag = true;

    /** 戦略シーンの説明フラグ */
    public boolean mStrategySceneFlag = true;

    /** 技術シーンの説明フラグ */
    public boolean mTechSceneFlag = true;

    /** 建設シーンの説明フラグ */
    public boolean mBuildSceneFlag = true;

    /** 都市作業シーンの説明フラグ */
    public boolean mCityWorkSceneFlag = true;

    /** 軍事シーンの説明フラグ */
    public boolean mMilitarySceneFlag = true;

    /** 道具第一フラグ(初期値false(オフ)) */
    public boolean mItemFirstSceneFlag = false;

    // ---国の管理マップ管理------------------------------------------------
    /** 国IDと、国のマップ */
    public HashMap<Integer, Country> mCountryMap = new HashMap<Integer, Country>();

    /**
     * Mapのキャッシュ
     */
    public ArrayList<Country> mCountryListChach = new ArrayList<Country>();


    /**
     * ゲーム中の国リストを取得する
     * 
     * @return - リスト
     */
    public ArrayList<Country> getCountryList()
    {
        // 数が等しいなら変更されてないキャッシュ
        if (mCountryMap.size() == mCountryListChach.size())
        {
            // The cache is treated as current whenever its size equals the map's size. If one
            // country were replaced by another under a different key without going through
            // deleteCountry, the old list would still be returned.
            return mCountryListChach;
        } else
        {
            // リストを作り直す
            mCountryListChach = new ArrayList<Country>();
            // Mapのバリュー　リストへ変換
            for (Map.Entry<Integer, Country> entity : mCountryMap.entrySet())
            {
                // The order follows HashMap iteration. getCurrentCountry walks the same map, so
                // its index matches this list's positions while the map is unchanged.
                mCountryListChach.add(entity.getValue());
            }
            // リストを返す
            return mCountryListChach;
        }
    }

    /**
     * 現在の国を取得
     * 
     * @return-対象の国
     */
    public Country getCurrentCountry()
    {
        // Returns the entry at position mCurrentPlayerIndex in map iteration order, or null when
        // the index is at or beyond the number of countries.
        int index = 0;
        for (Map.Entry<Integer, Country> entity : mCountryMap.entrySet())
        {
            if (index == mCurrentPlayerIndex)
            {
                // リターン
                return entity.getValue();
            }
            index++;
        }
        return null;
    }

    /**
     * ID指定の国を取得
     * 
     * @param mCountryID
     * @return
     */
    public Country getCountry(int mCountryID)
    {
        // Returns null for an unknown ID, following HashMap.get.
        return mCountryMap.get(mCountryID);
    }

    /**
     * インデックス指定の国を取得
     * 
     * @param index
     * @return
     */
    public Country getCountryIndex(int index)
    {
        // The index refers to the list from getCountryList, not to a country ID.
        return getCountryList().get(index);
    }

    // 町をキャッシュするマップ
    private final int CASH_SIZE = 50;
    /**
     * The access-order flag makes the map reorder entries on each get, so eviction removes the
     * least recently used city. Example: after 51 distinct lookups, the city looked up longest ago
     * is dropped.
     */
    private LinkedHashMap<Integer, City> mCityCache = new LinkedHashMap<Integer, City>(CASH_SIZE, 0.75f, true)
    {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Integer, City> eldest)
        {
            if (size() > CASH_SIZE)
            {
                // Returning true after the put that pushes size past 50 removes exactly one eldest
                // entry, which keeps the cache at no more than 50 cities.
                return true;
            }
            return false;
        }
    };

    /**
     * 指定IDの町を取得する
     * 
     * @param tileNo - 指定のID
     * @return−町
     */
    public City getCity(int tileNo)
    {
        // Keys are city IDs. Cached City references stay until LRU eviction or clearCityChach, and
        // deleting a city does not remove its entry.
        if (mCityCache.containsKey(tileNo))
        {
            return mCityCache.get(tileNo);
        } else
        {
            // On a miss, scans every city of every country and caches the first one whose mCityID
            // matches. It returns null without caching when no city matches.
            for (Country country : getInstance().getCountryList())
            {
                for (City city : country.getCityList())
                {
                    if (city.mCityID == tileNo)
                    {
                        mCityCache.put(tileNo, city);
                        return city;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Also called from clearGameData so that no City from a finished game can be returned.
     */
    public void clearCityChach()
    {
        mCityCache.clear();
    }

    // 国削除
    public void deleteCountry(int countryID)
    {
        // 町リストを取得
        ArrayList<Integer> cityList = new ArrayList<Integer>();
        // An unknown ID makes get return null, and the getCityList call below would then throw
        // NullPointerException.
        Country country = mCountryMap.get(countryID);
        for (City city : country.getCityList())
        {
            // City IDs are copied first so the loop below does not iterate the country's own city
            // list while deleteCity works on that country.
            cityList.add(city.mCityID);
        }
        for (Integer i : cityList)
        {
            deleteCity(i);
        }
        mCountryMap.remove(countryID);
        // Emptying the cache list guarantees that the next getCountryList call rebuilds without
        // the removed country, because the size check will see a difference.
        mCountryListChach = new ArrayList<Country>();

    }

    // 町削除
    public void deleteCity(int cityID)
    {
        // ドメインセルの初期化
        City city = getCity(cityID);
        Country country = getCountry(city.mCountryID);
        for (Integer i : city.mDomainList)
        {
            // Returns each tile of the city's domain to the unowned -1 state that new domain cells
            // start with.
            mDomainCells.get(i).mCityID = -1;
            mDomainCells.get(i).mCountryID = -1;

        }
        // 部隊の消去
        ArrayList<Integer> deadUnitList = new ArrayList<Integer>();
        for (TacticsUnit unit : city.mUnitList)
        {
            // Unit IDs are copied before deadUnit runs, so the iteration over mUnitList is
            // finished before any unit is removed.
            deadUnitList.add(unit.mID);
        }
        for (Integer i : deadUnitList)
        {
            city.DaoFactory().deadUnit(i);
        }
        // 戦術の破壊
        TacticsCell tacticsCell = mTacticsCells.get(cityID);
        tacticsCell.mChipIndex = -1;
        mTacticsCells.set(cityID, tacticsCell);
        // 戦略の破壊
        SugorokuCell sugorokuCell = mSugorokuCells.get(cityID);
        sugorokuCell.mChipIndex = 3;
        mSugorokuCells.set(cityID, sugorokuCell);

        // The country is resolved before the city's cells are changed. Removing the city from its
        // country happens last, after all reads of the city's lists.
        country.deleteCity(cityID);
    }

    /**
     * データを設定
     * 
     * @param cellNo
     * @param cellChipNo
     */
    public void setSugorokuCellData(int cellNo, int cellChipNo)
    {
        // The cell object is changed in place; the set call stores the same object back at the
        // same index.
        SugorokuCell cell = mSugorokuCells.get(cellNo);
        cell.mChipIndex = cellChipNo;
        mSugorokuCells.set(cellNo, cell);
    }

    /**
     * データを設定
     * 
     * @param cellNo
     * @param cellChipNo
     */
    public void setTacticsCell(int cellNo, int cellChipNo)
    {
        TacticsCell cell = mTacticsCells.get(cellNo);
        cell.mChipIndex = cellChipNo;
        mTacticsCells.set(cellNo, cell);
    }


    /**
     * 書き込み可能セルかの判断
     * 
     * @param cellNo - セルID
     * @return−true（書き込み可能）
     */
    public boolean getWriteSugorokuCell(int cellNo)
    {
        // Chip indexes 0 and below are never writable. The switch then rejects a fixed set of chip
        // values before ownership is checked.
        if (mSugorokuCells.get(cellNo).mChipIndex < 1)
        {
            return false;
        }
        switch (mSugorokuCells.get(cellNo).mChipIndex)
        {
        // 道関連の使用不可地形
        case 6:
            return false;
        case 7:
            return false;
        case 8:
            return false;
        // 戦略マップの迷路
        case 13:
            return false;
        case 18:
            return false;
        case 24:
            return false;
        case 28:
            return false;
        case 35:
            return false;
        case 36:
            return false;
        case 37:
            return false;
        case 38:
            return false;
        }

        // domainCellの都市IDで判断
        if (mDomainCells.get(cellNo).mCityID > 0)
        {
            return false;
        }

        // 判断終了
        return true;
    }

    /**
     * 書き込み可能セル数の算出
     */
    public int getWriteSugorokuCellCount()
    {
        int count = 0;
        // Calls getWriteSugorokuCell for every sugoroku index, so mDomainCells must hold at least
        // as many cells as mSugorokuCells.
        for (int i = 0; i < mSugorokuCells.size(); i++)
        {
            if (getWriteSugorokuCell(i))
            {
                count++;

            }
        }
        return count;
    }

    /**
     * ユニットの取得
     * 
     * @param unitID - ユニットID
     * @return−ユニット
     */
    public TacticsUnit getUnit(int unitID)
    {
        // Linear search across every unit of every city. Returns the first unit with the ID, or
        // null if none matches.
        for (Country country : getInstance().getCountryList())
        {
            for (City city : country.getCityList())
            {
                for (TacticsUnit unit : city.mUnitList)
                {
                    if (unit.mID == unitID)
                    {
                        return unit;
                    }
                }
            }
        }
        return null;
    }
    /**
     * ユニットリストの取得
     * 
     * @param count - 取得数
     * @param maxCost - ランク
     * @return−インデックスリスト
     */
    public ArrayList<Integer> getUnitList(int count, int maxCost)
    {

        // 仮のユニットリスト
        ArrayList<Integer> tempUnit = new ArrayList<Integer>();

        // The result holds generalMap keys, not TacticsUnit IDs. Generals whose level equals
        // maxCost are taken first.
        for (Map.Entry<Integer, General> entity : generalMap.entrySet())
        {

            if (entity.getValue().mMilitaryLV == maxCost)
            {
                tempUnit.add(entity.getKey());
            }
        }
        // When fewer than 4 generals match exactly, all lower-level generals are added to the
        // pool. Example: 2 at the level plus 10 below give a pool of 12, and a count of 5 returns
        // 5 IDs.
        if (tempUnit.size() < 4)
        {
            for (Map.Entry<Integer, General> entity : generalMap.entrySet())
            {
                if (entity.getValue().mMilitaryLV < maxCost)
                {
                    tempUnit.add(entity.getKey());
                }
            }

        }
        ArrayList<Integer> unitList = new ArrayList<Integer>();
        // The pool is shuffled and then drawn without repeats through getRandDelet. The loop skips
        // draws once the pool is empty, so the result can be shorter than count, and a count of 0
        // gives an empty list.
        tempUnit.shuffle();
        //指定数だけ取り出す
        for (int i = 0; i < count; i++)
        {
        	
            //仮のユニットリストが空でないとき
            if (!tempUnit.isEmpty())
            {
                // ユニットID
                int unitID = tempUnit.getRandDelet();
                unitList.add(unitID);

            }
        }

        return unitList;
    }

    /**
     * 対象国以外の全軍ユニットリスト取得
     * 
     * @param pCountryID
     * @return
     */
    public ArrayList<TacticsUnit> getEnemyUnitList(int pCountryID)
    {

        // 敵ユニットリスト作成
        ArrayList<TacticsUnit> temp = new ArrayList<TacticsUnit>();
        // Gathers every unit of every other country, including units still inside cities.
        for (Country country : getCountryList())
        {
            // myCocuntryIDと同じなら行動しない
            if (country.mID == pCountryID)
            {
                continue;
            }
            for (City city : country.getCityList())
            {
                for (TacticsUnit targetUnit : city.mUnitList)
                {
                    temp.add(targetUnit);
                }
            }
        }
        return temp;
    }

    /**
     * 行動することができる全軍ユニットリストを取得
     * 
     * @return
     */
    public ArrayList<TacticsUnit> getCanActionUnitList()
    {

        // ユニットリスト作成
        ArrayList<TacticsUnit> temp = new ArrayList<TacticsUnit>();
        for (Country country : getCountryList())
        {
            for (City city : country.getCityList())
            {
                for (TacticsUnit targetUnit : city.mUnitList)
                {
                    // Only units whose isAction reports true are included, across all countries.
                    if (targetUnit.isAction()) {
						temp.add(targetUnit);
					}
                }
            }
        }
        return temp;
    }
    /**
     * 攻撃することができるユニットリストを取得
     * 
     * @return
     */
    public ArrayList<TacticsUnit> getCanAttackUnitList()
    {

        // ユニットリスト作成
        ArrayList<TacticsUnit> temp = new ArrayList<TacticsUnit>();
        for (Country country : getCountryList())
        {
            for (City city : country.getCityList())
            {
                for (TacticsUnit targetUnit : city.mUnitList)
                {
                    //都市内にいたらスキップ
                    if (targetUnit.isInCity()) {
						continue;
					}
                    //攻撃可能
                    if (targetUnit.isCanAttackFlag()) {
                    	temp.add(targetUnit);
					}
                }
            }
        }
        return temp;
    }


    /**
     * 全軍ユニットリストを取得
     * 
     * @return
     */
    public ArrayList<TacticsUnit> getAllUnitList()
    {

        // Returns a new list each call, so adding to it does not change any city's unit list.
        ArrayList<TacticsUnit> temp = new ArrayList<TacticsUnit>();
        // 全ユニット
        for (Country country : getCountryList())
        {
            for (City city : country.getCityList())
            {
                for (TacticsUnit targetUnit : city.mUnitList)
                {
                    temp.add(targetUnit);
                }
            }
        }
        return temp;
    }

    /**
     * 移動しようとしている場所にユニットが存在しないか
     * 
     * @param unit - ユニット
     * @param moveToCellID - 移動先のセルID
     * @return　true（ユニットが存在する）
     */
    public boolean isUnitLocation(TacticsUnit unit, int moveToCellID)
    {
        // The moving unit's country is found through its affiliated city. That city must exist, or
        // the next line throws NullPointerException.
        City myCity = unit.getAffiliationCity();
        Country myCountry = getInstance().getCountry(myCity.mCountryID);

        for (Country country : getCountryList())
        {
            for (City city : country.getCityList())
            {
                // A city of the unit's own country makes the cell free and returns false at once.
                // An enemy city on the cell returns true. Because of these early returns, the
                // result depends on which city in list order is reached first.
                if (country == myCountry)
                {
                    if (moveToCellID == city.mCityID)
                    {
                        return false;
                    }
                } else
                {
                    if (moveToCellID == city.mCityID)
                    {
                        return true;
                    }
                }
                for (TacticsUnit targetUnit : city.mUnitList)
                {
                    // The moving unit itself and units sheltered in cities never block a cell.
                    // Only another field unit standing on moveToCellID does.
                    if (targetUnit.mID == unit.mID)
                    {
                        continue;
                    }
                    if (targetUnit.isInCity()) {
						continue;
					}
                    if (targetUnit.mCurrentLocation == moveToCellID)
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * IDs of world buildings already built; clearGameData resets this list.
     */
    public ArrayList<Integer> mWorldBuild = new ArrayList<Integer>();

    /**
     * Returns false once the ID appears in mWorldBuild, so each world building can be built only
     * once. An empty list allows every ID.
     */
    public boolean possibleWorldBuilding(int buildID)
    {
        for (Integer i : mWorldBuild)
        {
            if (buildID == i)
            {

                return false;
            }
        }
        return true;
    }

    /**
     * 資源マップ取得
     * 
     * @param pCountryID - 国ID
     * @param pCiytID - 都市ID
     * @param dest - 移動距離
     * @return
     */
    public ArrayList<Integer> getResourceMap(int pCountryID, int pCiytID, int dest)
    {
        // 敵マスリスト
        ArrayList<Integer> enemyDomain = new ArrayList<Integer>();
        // ループ１（国）
        for (Country targetCountry : getCountryList())
        {
            // First collects every domain tile owned by other countries, so that tiles held by
            // enemies are excluded below.
            if (targetCountry.mID != pCountryID)
            {
                // ループ２（都市）
                for (City targetCity : targetCountry.getCityList())
                {
                    // ループ３（ドメインセル）
                    for (Integer domai : targetCity.mDomainList)
                    {
                        enemyDomain.add(domai);
                    }
                }
            }
        }
        // 資源位置リスト
        ArrayList<Integer> resourceMap = new ArrayList<Integer>();
        // The country must exist in the map, because isDissolveResource is called on it for each
        // candidate tile.
        Country country = getCountry(pCountryID);
        Point cityPoint = MathCell.indexToCell(pCiytID);

        // Scans the square of side 2*dest+1 around the city but keeps only tiles within Manhattan
        // distance dest. Example: dest 1 keeps the centre and its 4 neighbours, and dest 2 keeps
        // 13 tiles, minus any that fall outside the map.
        for (int i = (-1 * dest); i <= dest; i++)
        {
            for (int j = (-1 * dest); j <= dest; j++)
            {
                // 対象タイルがマップ外でないか
                if (cityPoint.x + i < 0 || cityPoint.y + j < 0
                        || cityPoint.x + i >= GameSystemData.getInstance().MAP_WIDTH
                        || cityPoint.y + j >= GameSystemData.getInstance().MAP_HIGHT)
                {
                    continue;
                }

                // dest以上の数値なら処理はしない
                if ((Math.abs(i) + Math.abs(j)) > dest)
                {
                    continue;
                }


                // The tile index is boxed so that contains compares values through Integer.equals
                // in a linear scan of the enemy list.
                Integer point = MathCell.pointToIndex((cityPoint.x + i), (cityPoint.y + j));

                // 敵の領地なら
                if (enemyDomain.contains(point))
                {
                    continue;
                }
                // The tactics chip of the tile is what decides whether it counts as a resource.
                // The city's own tile, where i and j are 0, is included too.
                int resourceID = mTacticsCells.get(point).mChipIndex;
                // 資源ができるなら
                if (country.isDissolveResource(resourceID))
                {
                    resourceMap.add(point);
                }
            }
        }

        return resourceMap;
    }

    // ----新人雇用シーンの保存用-------------------------------------------
    private TreeMap<Integer, NewEmployScene> mNewEmploySceneMap = new TreeMap<Integer, NewEmployScene>();

    /**
     * マップのキャッシュをクリア
     */
    public void crearEmploySceneMap()
    {
        // 全Mapの消去
        mNewEmploySceneMap.clear();
    }

    /**
     * 都市のシーンを取得
     * 
     * @param pCityID - 都市ID
     * @return
     */
    public NewEmployScene getEmployScene(int pCityID)
    {
        // 取得
        return mNewEmploySceneMap.get(pCityID);
    }

    /**
     * シーンのセット
     * 
     * @param pCityID - 都市ID
     * @param scene - シーン
     */
    public void setEmployScene(int pCityID, NewEmployScene scene)
    {
        // 設定
        mNewEmploySceneMap.put(pCityID, scene);
    }

}
