/*
 * Holds one nation's game state: identity, colours, cities, research, strategic-item stock,
 * unlocked weapons and cards. addCapitalCity and addCity create cities and mark their tiles in the
 * shared GameActivityData cells. Cities are looked up through a small access-ordered cache, which
 * deleteCity clears. setStudyTechnology sets the research cost, and setTechnology records a
 * finished technology and unlocks its resources, weapons and cards. reflashStrategicItem rebuilds
 * stock from every city's map resources and then charges units, stored weapons and weapons in
 * production against it, using the same per-item demand checks as isMakeWepon and
 * getMaxMakeWeponList.
 */
package com.hw.data.country;

import com.hw.constant.CityType;
import com.hw.constant.military.MilitaryWeponList;
import com.hw.constant.system.MathCell;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.sugoroku.SugorokuCharData;
import com.hw.data.unit.TacticsUnit;
import com.hw.enemey.AI.PlayerAI;
import com.hw.gameData.dao.MilitaryWeponDao;
import com.hw.gameData.dao.TechnologyDao;
import com.hw.gameData.dto.MapResource;
import com.hw.gameData.dto.MilitaryWepon;
import com.hw.logic.city.CityNameLogic;
import com.brideza.util.ArrayList;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class Country {
	/** 国ID */
	public int mID;

	/** IDENTITY*/
	private enum Identity {PLAYER, ENEMY};

	/** プレイヤー、ＣＰＵ識別ID */
	private Identity mIdentity;

	/** 国名 */
	public String mName;

	/** 将軍雇用フラグ（このターンに将軍を雇用済み） */
	public boolean mEmployFlag;

	/** 領地色 */
	public Color mDomainColor;

	/** 部隊移動線色 */
	public Color mUnitLineColor;

	/** クリアポイント */
	public int mClearPoint;

	/** AI行動パターン */
	public int mPlayerAI_Index;

	/** プレイヤーAI */
	public PlayerAI mPlayerAction;

	/** プレイヤー、ＣＰＵ取得 */
	public boolean isPlayer() {
		// A country built with the no-argument constructor has a null identity until setIdentity
		// runs, and null is not PLAYER, so it counts as a CPU.
		if(this.mIdentity == Identity.PLAYER) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * プレイヤー、ＣＰＵセットメソッド。
	 * @param identityID: 識別ID
	 */
	public void setIdentity(int identityID) {
		// Only 1 selects the player; every other value, including 0 and negatives, makes the
		// country a CPU.
		if(identityID == 1) {
			this.mIdentity = Identity.PLAYER;
		} else {
			this.mIdentity = Identity.ENEMY;
		}
	}

	/** 解体資源ID */
	public ArrayList<Integer> mDissolveResourceList = new ArrayList<Integer>();

	/**
	 * コンストラクタ
	 */
	public Country() {}

	/**
	 * コンストラクタ
	 * 国初期化を行う
	 */
	public Country(int ID, boolean PlayerFlag, String pCountryName, Color pDomainColor) {
		// Field initializers run before this body, so the card deck, technology list and resource
		// list used below already exist.
		this.mID = ID;
		if(PlayerFlag) {
			this.mIdentity = Identity.PLAYER;
		} else {
			this.mIdentity = Identity.ENEMY;
		}
		this.mName = pCountryName;
		this.mDomainColor = pDomainColor;
		//初期カードを持たせる
		this.mCardDeck.add(1);
		//初期技術を獲得済みにする
		this.initTechnology(1);
		//資金
		this.mFortune = 1;
		//戦略資源を開始時点で解体可能
		this.mDissolveResourceList.add(72);
		// These fixed IDs are appended after technology 1's unlocks have been applied to the same
		// list.
		this.mDissolveResourceList.add(73);
		this.mDissolveResourceList.add(74);
		this.mDissolveResourceList.add(75);
		this.mDissolveResourceList.add(76);
		this.mDissolveResourceList.add(78);
		this.mDissolveResourceList.add(79);
		this.mDissolveResourceList.add(80);
		this.mDissolveResourceList.add(81);
		this.mDissolveResourceList.add(82);
		this.mDissolveResourceList.add(83);
		this.mDissolveResourceList.add(84);
		this.mDissolveResourceList.add(85);
		this.mDissolveResourceList.add(88);
		this.mDissolveResourceList.add(90);
		this.mDissolveResourceList.add(92);
		this.mDissolveResourceList.add(93);
		this.mDissolveResourceList.add(94);
		this.mDissolveResourceList.add(95);
		this.mDissolveResourceList.add(96);
		this.mDissolveResourceList.add(97);
		this.mDissolveResourceList.add(98);
		this.mDissolveResourceList.add(99);
		this.mDissolveResourceList.add(100);
		this.mDissolveResourceList.add(105);
		this.mDissolveResourceList.add(107);
		this.mDissolveResourceList.add(108);
		this.mDissolveResourceList.add(110);
		this.mDissolveResourceList.add(117);
		this.mDissolveResourceList.add(118);

	}

	/**
	 * Created on the first DaoFactory call and reused afterwards, so every caller shares one
	 * CountryDAO bound to this country.
	 */
	private CountryDAO countryDAO = null;
	/**
	 * インスタンス生成メソッド
	 */
	public CountryDAO DaoFactory() {
		if(countryDAO == null) {
			countryDAO = new CountryDAO(this);
		}
		return countryDAO;
	}

	/** 都市リスト */
	private ArrayList<City> mCityList = new ArrayList<City>();
	/** 首都だけID */
	private int mCapitalNo = 0;

	/**
	 * 首都追加メソッド
	 * @param tileNo: タイル番号
	 */
	public void addCapitalCity(int tileNo) {
		//都市を生成する
		City city = new City(tileNo,this.mID,CityType.CAPITAL_CITY, (new CityNameLogic()).getCapitalName(this.mID));
		//施設を追加する
		city.DaoFactory().addFacility(10);
		// Both facilities are in place before the city joins the list and before its first
		// simulation runs.
		city.DaoFactory().addFacility(11);
		//首都番号を保持する
		this.mCapitalNo = tileNo;
		//国毎にユニットを追加する
		TacticsUnit tacticsUnit = null;
		// Only country IDs 0 to 3 get a starting unit, one each, placed in the new city; any other
		// ID gets none.
		switch (this.mID) {
		case 0:
			tacticsUnit = new TacticsUnit(101,city.mCityID,0);
			city.DaoFactory().addUnit(tacticsUnit);
			break;
		case 1:
			tacticsUnit = new TacticsUnit(102,city.mCityID,0);
			city.DaoFactory().addUnit(tacticsUnit);
			break;
		case 2:
			tacticsUnit = new TacticsUnit(103,city.mCityID,0);
			city.DaoFactory().addUnit(tacticsUnit);
			break;
		case 3:
			tacticsUnit = new TacticsUnit(104,city.mCityID,0);
			city.DaoFactory().addUnit(tacticsUnit);
			break;
		default:
			break;
		}
		// mCapitalNo was set to the tile number above, so getCapitalCity can find this city by its
		// ID.
		this.mCityList.add(city);

		//双六と戦術マップのセルを首都に設定する
		GameActivityData.getInstance().setSugorokuCellData(tileNo, 13);
		// Both cell updates go to the shared game-activity singleton, so the capital tile is
		// marked on both maps.
		GameActivityData.getInstance().setTacticsCell(tileNo, 8);
		// Runs only after the city is stored and its map cells are set.
		city.simulationCity.firstSimulation();
	}

	/**
	 * 街を追加する
	 * @param tileNo タイルNO
	 * @param type 都市レベル
	 */
	public void addCity(int tileNo, CityType type) {
		//あたらしく都市が出来たのでいままでの都市の気持ちを下げる　都市に比例して下げる
		for(City city :this.mCityList) {
			// Runs before the new city is added, so only existing cities lose happiness: a city
			// with 3 citizens drops by 12.
			city.DaoFactory().addHappiness(-4 * city.mCitizen);
		}
		String townName = (new CityNameLogic()).getTownName(this.mID);
		City city = new City(tileNo,this.mID,type,townName);
		city.DaoFactory().addFacility(11);
		this.mCityList.add(city); //都市リストードに新しい都市を追加
		//研究中の技術がある場合最完了ポイントを再計算する
		if(this.mStudyTechnology > 0) {
			// The new city is already in the list, so cityCount includes it, and the cost is only
			// recalculated when research is in progress.
			int cityCount = this.getCityList().size();
			if(cityCount > 1) {
				// Each city after the first adds 5% to the period count: with 11 cities and a
				// technology of 10 periods, 10 × 1.5 = 15, rounded up by Math.ceil.
				float tempCompPoint = TechnologyDao.getInstance().getTechnology(this.mStudyTechnology).mPeriods * (1.0f + (cityCount - 1) * 0.05f);
				this.mCompletionStudyPoint = (int) Math.ceil(tempCompPoint);
			}
		}
		//双六と戦術マップのセルを街に設定する
		GameActivityData.getInstance().setSugorokuCellData(tileNo, 24);
		GameActivityData.getInstance().setTacticsCell(tileNo, 25);
		// The city cache is not touched here; getCity finds a new city by scanning the list on its
		// first lookup.
		city.simulationCity.firstSimulation();
	}

	/** 首都を取得する */
	public City getCapitalCity() {
		// Matches against mCapitalNo, which addCapitalCity sets to the tile number; returns null
		// when no city has that ID, for example after the capital is deleted.
		for(City city : this.mCityList) {
			if(city.mCityID == this.mCapitalNo) {
				return city;
			}
		}
		return null;
	}

	/** キャッシュのサイズ　キャッシュの数が多すぎると処理が重くなるためしぼる */
	private final int CASH_SIZE = 20;

	/** 都市尾のハッシュマップ 都市の情報を毎回検索するのは重いため保持しておく */
	private LinkedHashMap<Integer,City> mCityCache = new LinkedHashMap<Integer, City>(20,0.75f,true){
		// The map is built in access order (third constructor argument true), so get and put move
		// an entry to the end; returning true once the size passes 20 evicts the least recently
		// used city, so the cache never holds more than 20 entries.
		@Override
        protected boolean removeEldestEntry(Map.Entry<Integer, City> eldest) {
            if (size() > CASH_SIZE) {
            	//マップの上限を超えたら、最も古い要素を削除する
                return true;
            }
            return false;
        }
    };

	/**
	 * 都市取得メソッド
	 * @param cityID : 都市ID
	 * @return 都市クラス
	 */
	public City getCity(int cityID) {
		// A hit returns the cached object. A miss scans the list and caches the city only when
		// found, so an unknown ID is scanned every time and gives null.
		if(this.mCityCache.containsKey(cityID)) {
			return this.mCityCache.get(cityID);
		}
		for(City city : this.mCityList) {
			if(city.mCityID == cityID) {
				//マップにハッシュを保存
				this.mCityCache.put(cityID, city);
				return city;
			}
		}
		return null;
	}

	/** 都市リスト取得 */
	public ArrayList<City> getCityList() {
		// Returns the live list rather than a copy; adding to it directly skips the cell updates
		// and happiness changes that addCity makes.
		return this.mCityList;
	}

	/**
	 * 都市削除メソッド
	 * @param cityID 都市ID
	 */
	public void deleteCity(int cityID) {
		int deleteIndex = 0;
		for(int i=0; i<this.mCityList.size(); i++) {
			if(this.mCityList.get(i).mCityID == cityID) {
				deleteIndex = i;
			}
		}

		// Both the global city cache and this country's cache are cleared, since either may still
		// hold the removed city.
		this.mCityList.remove(deleteIndex);
		//都市リストの情報が変わったのでキャッシュを削除する
		GameActivityData.getInstance().clearCityChach();
		this.mCityCache.clear();
	}

	/**
	 * Only changes which ID getCapitalCity looks for; no cells, facilities or units change.
	 */
	public void setCapitalCityID(int cityID) {
		this.mCapitalNo = cityID;
	}

	/**
	 * 都市を読み込むメソッド
	 * @param city 都市
	 */
	public void loadCity(City city) {
		// Appends the city as it is, without touching map cells, facilities, happiness or the
		// cache.
		this.mCityList.add(city);
	}

	/** 達した技術リスト */
	public ArrayList<Integer> mTechList = new ArrayList<Integer>();

	/** 研究中の技術ID */
	public int mStudyTechnology;

	/** 研究中のビーカーストック */
	public int mStockBeaker;

	/** 技術研究の完了ポイント */
	public int mCompletionStudyPoint;

	/** 技術完了フラグ */
	public boolean mCompTechFlag;

	/**
	 * 技術研究中セットメソッド
	 * @param techID
	 */
	public void setStudyTechnology(int techID) {

		// Switching research clears the completion flag and discards any beakers already stored.
		this.mStudyTechnology = techID;
		this.mCompTechFlag = false;
		this.mStockBeaker = 0;
		// A techID of 0 or less clears the target but leaves mCompletionStudyPoint at its old
		// value.
		if(techID > 0) {
			int technologyPoint = 0;
			int cityCount = this.getCityList().size();
			if(cityCount > 1) {
				// Each city beyond the third adds 10%, and two or three cities add nothing: with 8
				// cities and 10 periods, 10 × 1.5 = 15, rounded up by Math.ceil.
				float tempTechPoint = Math.max((cityCount-3) * 0.1f, 0);
				float tempCompPoint = TechnologyDao.getInstance().getTechnology(techID).mPeriods * (1.0f + tempTechPoint);
				technologyPoint = (int) Math.ceil(tempCompPoint);
			} else {
				// With zero or one city, the cost is the raw period count.
				technologyPoint = TechnologyDao.getInstance().getTechnology(techID).mPeriods;
			}
			this.mCompletionStudyPoint = technologyPoint;
		}

	}

	/**
	 * 新しく国が生成されたときの初期技術を設定するメソッド
	 * @param index
	 */
	public void initTechnology(int index) {
		// Clearing the flag first lets setTechnology accept this technology even if an earlier one
		// left the flag set.
		this.mCompTechFlag = false;
		this.setTechnology(index);
	}

	/**
	 * 技術を獲得し、解放される資源・武器・カードを追加する
	 * @param index 技術ID
	 * @return true:獲得した
	 */
	public boolean setTechnology(int index) {
		// The flag lets one technology through per reset: after a success it stays true, so
		// further calls return false until setStudyTechnology or initTechnology clears it.
		if(this.mCompTechFlag == false) {
			this.mCompTechFlag = true;
			this.mTechList.add(index);
			// IDs of 0 or less are skipped, and a resource is added only if not already listed;
			// weapons and cards below are appended without that presence check.
			for(Integer i: TechnologyDao.getInstance().getTechnology(index).mDissolveResourceID) {
				if(i>0 && this.mDissolveResourceList.contains(i) == false) {
					this.mDissolveResourceList.add(i);
				}
			}
			for(Integer i: TechnologyDao.getInstance().getTechnology(index).mDissolveWarWeponID) {
				if(i>0) {
					this.mMilitaryWeapon.add(i);
				}
			}
			for(Integer i: TechnologyDao.getInstance().getTechnology(index).mDissolveCardID) {
				if(i>0) {
					this.mCardList.add(i);
				}
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * 取得済みの技術かチェックするメソッド
	 * @param index
	 * @return
	 */
	public boolean isTechnoloty(int index) {
		// Each Integer is unboxed for the comparison, so entries match by value.
		for(Integer i: this.mTechList) {
			if(i == index) {
				return true;
			}
		}
		return false;
	}

	/** 戦略品　Key=戦略品　Value=在庫数 */
	private HashMap<Integer,Integer> mStrategicItem = new HashMap<Integer,Integer>();

	/** 戦略品　Key=戦略品　Value=都市の資源から得られる最大数 */
	private HashMap<Integer,Integer> mStrategicItemMax = new HashMap<Integer,Integer>();

	/**
	 * 戦略品が足りないメソッド
	 * @return true:足りない
	 */
	public boolean isEmptyStrategicItem() {
		// Returns true when no item has positive stock, including when the map is empty, as it is
		// before reflashStrategicItem first fills it.
		for(Map.Entry<Integer, Integer> entity : this.mStrategicItem.entrySet()) {
			if(entity.getValue() > 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 戦略品の在庫数を取得するメソッド
	 * @return 在庫数
	 */
	public int getStrategicItemCount(Integer itemID) {
		// A missing item counts as 0, which the demand checks below rely on.
		if(this.mStrategicItem.containsKey(itemID)) {
			return this.mStrategicItem.get(itemID);
		} else {
			return 0;
		}
	}

	/**
	 * 戦略物資の最大数を追加するメソッド
	 * @param strategicItemID
	 * @param count
	 */
	private void addStrategicItemMax(int strategicItemID, int count) {
		// Adds to an existing total, or starts a new entry with the given count.
		if(this.mStrategicItemMax.containsKey(strategicItemID)) {
			int temp = this.mStrategicItemMax.get(strategicItemID) + count;
			this.mStrategicItemMax.put(strategicItemID, temp);
		} else {
			this.mStrategicItemMax.put(strategicItemID, count);
		}
	}

	/**
	 * 戦略品の最大数を取得するメソッド
	 * @return 最大数
	 */
	public int getStrategicItemMaxCount(Integer itemID) {
		if(this.mStrategicItemMax.containsKey(itemID)) {
			return this.mStrategicItemMax.get(itemID);
		} else {
			return 0;
		}
	}

	/** 解体資源取得済みメソッド */
	public boolean isDissolveResource(Integer resourceID) {
		if(this.mDissolveResourceList.contains(resourceID)) {
			return true;
		} else {
			return false;
		}
	}

	/** 戦略アイテムの在庫数をリフレッシュするメソッド */
	public void reflashStrategicItem() {
		// Both maps are rebuilt from scratch, so stock charged on an earlier call is restored
		// before this call's charges.
		this.mStrategicItemMax.clear();
		this.mStrategicItem.clear();
		for(City city: this.getCityList()) {
			for(MapResource resource : city.getMapResource()) {
				//戦略品が含まれているかチェック　含まれていなければ関係ないので飛ばす
				if(resource.mStrategyItem > 0) {
					// Each map resource that carries a strategic item adds one to that item's
					// maximum: two cities each holding one tile of the same item give a maximum of
					// 2.
					this.addStrategicItemMax(resource.mStrategyItem, 1);
				}
			}
		}
		//在庫数に最大数を設定する
		for(Map.Entry<Integer, Integer> entity : this.mStrategicItemMax.entrySet()) {
			// Stock starts equal to the maximum and is then reduced by the charges below.
			this.mStrategicItem.put(entity.getKey(), entity.getValue());
		}


		//戦略品を消費する　ユニット　→　在庫武器　→　製造中武器　の順番で消費する
		for(City city: this.getCityList()) {
			//ユニット消費
			for(TacticsUnit unit : city.mUnitList) {
				// Cities are handled one at a time, each charging its units, then stored weapons,
				// then production, so cities earlier in the list are served first when stock runs
				// short.
				if(unit.getEquipage() > 0) {
					// consumptionWeponResource checks every demand before writing, so a failed
					// charge leaves stock unchanged and the unit loses its equipment.
					boolean flag = this.consumptionWeponResource(unit.getEquipage(), 1);
					//消費できなかったらその武器を失う
					if(flag == false) {
						unit.initEquipage(0);
					}
				}
			}

			//在庫武器消費
			for(int i=0; i < MilitaryWeponList.militaryWeponList.length; i++) {
				int weponID = MilitaryWeponList.militaryWeponList[i];
				int count = city.getMilitaryWeponCount(weponID);
				if(count > 0) {
					// The makeable count reflects stock already taken by earlier charges. Example:
					// 5 stored and 3 makeable charges for 3 and cuts the stored count to 3; with 0
					// makeable nothing is charged and the stored count stays as it is.
					int  tempMakeCount = this.getMaxMakeWeponList(weponID).size();
					if(tempMakeCount > 0) {
    					//在庫よりも作製可能数が多ければ在庫数だけ消費
    					if(count <= tempMakeCount) {
    						this.consumptionWeponResource(weponID, count);
    					} else {
    					//作成可能数が在庫数より減っていたら作製可能数だけ消費して在庫数を作製可能数に合わせる
    						this.consumptionWeponResource(weponID, tempMakeCount);
    						city.setMilitaryWeponCount(weponID, tempMakeCount);
    					}
					}
				}
			}

			//作製武器
			if(city.mMakeWeponID > 0) {
				// Production is charged for one weapon only; if that cannot be paid, the city's
				// production ID and turn counter are reset to 0.
				if(this.isMakeWepon(city.mMakeWeponID)) {
					this.consumptionWeponResource(city.mMakeWeponID, 1);
				} else {
					//製造できなかった都市は作製フラグをクリア
					city.mMakeWeponID = 0;
					city.mMakeWeponTurn = 0;
				}

			}
		}
	}

	/** 国が持っている戦略品で作れる数だけ武器IDを並べたリストを取得する
	 * @param pWeponID
	 * @return
	 */
	public ArrayList<Integer> getMaxMakeWeponList(Integer pWeponID) {
		// 9999 is the result's size when the weapon has no positive demand at all.
		int count = 9999;
		MilitaryWepon wepon = MilitaryWeponDao.getInstance().getMilitaryWepon(pWeponID);
		// An unknown weapon ID gives an empty list.
		if(wepon == null) {
			return new ArrayList<Integer>();
		}
		if(wepon.mDemandWood > 0) {
			// Each demanded item caps the count at stock divided by demand, using integer
			// division: stock 7 with demand 2 allows 3, and a second item with stock 2 and demand
			// 1 lowers that to 2, giving a list holding the ID twice.
			int tempCount = this.getStrategicItemCount(1001) / wepon.mDemandWood;
			if(count > tempCount) {
				count = tempCount;
			}
		}
		if(wepon.mDemandHorse > 0) {
			int tempCount = this.getStrategicItemCount(1002) / wepon.mDemandHorse;
			if(count > tempCount) {
				count = tempCount;
			}
		}
		if(wepon.mDemandCoal > 0) {
			int tempCount = this.getStrategicItemCount(1004) / wepon.mDemandCoal;
			if(count > tempCount) {
				count = tempCount;
			}
		}
		if(wepon.mDemandOil > 0) {
			int tempCount = this.getStrategicItemCount(1005) / wepon.mDemandOil;
			if(count > tempCount) {
				count = tempCount;
			}
		}
		if(wepon.mDemandIron > 0) {
			int tempCount = this.getStrategicItemCount(1006) / wepon.mDemandIron;
			if(count > tempCount) {
				count = tempCount;
			}
		}
		if(wepon.mDemandSteel > 0) {
			int tempCount = this.getStrategicItemCount(1007) / wepon.mDemandSteel;
			if(count > tempCount) {
				count = tempCount;
			}
		}
		if(wepon.mDemandAluminium > 0) {
			int tempCount = this.getStrategicItemCount(1008) / wepon.mDemandAluminium;
			if(count > tempCount) {
				count = tempCount;
			}
		}
		if(wepon.mDemandOriharukon > 0) {
			int tempCount = this.getStrategicItemCount(1010) / wepon.mDemandOriharukon;
			if(count > tempCount) {
				count = tempCount;
			}
		}
		if(wepon.mDemandEtoileStone > 0) {
			int tempCount = this.getStrategicItemCount(1011) / wepon.mDemandEtoileStone;
			if(count > tempCount) {
				count = tempCount;
			}
		}
		if(wepon.mDemandLuna > 0) {
			int tempCount = this.getStrategicItemCount(1012) / wepon.mDemandLuna;
			if(count > tempCount) {
				count = tempCount;
			}
		}
		if(wepon.mDemandUranium > 0) {
			int tempCount = this.getStrategicItemCount(1013) / wepon.mDemandUranium;
			if(count > tempCount) {
				count = tempCount;
			}
		}
		// A count of 0 from any item gives an empty list.
		if(count > 0) {
			ArrayList<Integer> result = new ArrayList<Integer>();
			for(int i=0; i < count; i++) {
				result.add(pWeponID);
			}
			return result;
		} else {
			return new ArrayList<Integer>();
		}
	}

	/** 国が持っている戦略品でこの武器を作れるかチェックするメソッド
	 * @param weponID　武器ID
	 * @return true：作れる
	 */
	public boolean isMakeWepon(int weponID) {
		// An unknown weapon cannot be made. Each positive demand must be covered by stock for a
		// single weapon; demands of 0 or less are ignored, so a weapon with none passes.
		MilitaryWepon wepon = MilitaryWeponDao.getInstance().getMilitaryWepon(weponID);
		if(wepon == null) {
			return false;
		}
		if(wepon.mDemandWood > 0) {
			if(this.getStrategicItemCount(1001) < wepon.mDemandWood) {
				return false;
			}
		}
		if(wepon.mDemandHorse > 0) {
			if(this.getStrategicItemCount(1002) < wepon.mDemandHorse) {
				return false;
			}
		}
		if(wepon.mDemandCoal > 0) {
			if(this.getStrategicItemCount(1004) < wepon.mDemandCoal) {
				return false;
			}
		}
		if(wepon.mDemandOil > 0) {
			if(this.getStrategicItemCount(1005) < wepon.mDemandOil) {
				return false;
			}
		}
		if(wepon.mDemandIron > 0) {
			if(this.getStrategicItemCount(1006) < wepon.mDemandIron) {
				return false;
			}
		}
		if(wepon.mDemandSteel > 0) {
			if(this.getStrategicItemCount(1007) < wepon.mDemandSteel) {
				return false;
			}
		}
		if(wepon.mDemandAluminium > 0) {
			if(this.getStrategicItemCount(1008) < wepon.mDemandAluminium) {
				return false;
			}
		}
		if(wepon.mDemandOriharukon > 0) {
			if(this.getStrategicItemCount(1010) < wepon.mDemandOriharukon) {
				return false;
			}
		}
		if(wepon.mDemandEtoileStone > 0) {
			if(this.getStrategicItemCount(1011) < wepon.mDemandEtoileStone) {
				return false;
			}
		}
		if(wepon.mDemandLuna > 0) {
			if(this.getStrategicItemCount(1012) < wepon.mDemandLuna) {
				return false;
			}
		}
		if(wepon.mDemandUranium > 0) {
			if(this.getStrategicItemCount(1013) < wepon.mDemandUranium) {
				return false;
			}
		}
		return true;
	}

	/** この武器に必要な戦略品を在庫から消費するメソッド
	 * @param weponID　武器ID
	 * @param count　武器の数
	 * @return true：消費できた
	 */
	public boolean consumptionWeponResource(int weponID, int count) {
		int tempCount = 0;
		MilitaryWepon wepon = MilitaryWeponDao.getInstance().getMilitaryWepon(weponID);
		if(wepon == null) {
			return false;
		}
		// The full check runs first, so a shortfall in any item returns false before any stock is
		// written.
		if(this.hasWeponResource(wepon, count) == false) {
			return false;
		}
		if(wepon.mDemandWood > 0) {
			// Stock drops by demand × count: stock 7, demand 2 and count 3 leave 1.
			tempCount = this.getStrategicItemCount(1001) - wepon.mDemandWood * count;
			if(tempCount < 0) {
				return false;
			} else {
				this.mStrategicItem.put(1001, tempCount);
			}
		}
		if(wepon.mDemandHorse > 0) {
			tempCount = this.getStrategicItemCount(1002) - wepon.mDemandHorse * count;
			if(tempCount < 0) {
				return false;
			} else {
				this.mStrategicItem.put(1002, tempCount);
			}
		}
		if(wepon.mDemandCoal > 0) {
			tempCount = this.getStrategicItemCount(1004) - wepon.mDemandCoal * count;
			if(tempCount < 0) {
				return false;
			} else {
				this.mStrategicItem.put(1004, tempCount);
			}
		}
		if(wepon.mDemandOil > 0) {
			tempCount = this.getStrategicItemCount(1005) - wepon.mDemandOil * count;
			if(tempCount < 0) {
				return false;
			} else {
				this.mStrategicItem.put(1005, tempCount);
			}
		}
		if(wepon.mDemandIron > 0) {
			tempCount = this.getStrategicItemCount(1006) - wepon.mDemandIron * count;
			if(tempCount < 0) {
				return false;
			} else {
				this.mStrategicItem.put(1006, tempCount);
			}
		}
		if(wepon.mDemandSteel > 0) {
			tempCount = this.getStrategicItemCount(1007) - wepon.mDemandSteel * count;
			if(tempCount < 0) {
				return false;
			} else {
				this.mStrategicItem.put(1007, tempCount);
			}
		}
		if(wepon.mDemandAluminium > 0) {
			tempCount = this.getStrategicItemCount(1008) - wepon.mDemandAluminium * count;
			if(tempCount < 0) {
				return false;
			} else {
				this.mStrategicItem.put(1008, tempCount);
			}
		}
		if(wepon.mDemandOriharukon > 0) {
			tempCount = this.getStrategicItemCount(1010) - wepon.mDemandOriharukon * count;
			if(tempCount < 0) {
				return false;
			} else {
				this.mStrategicItem.put(1010, tempCount);
			}
		}
		if(wepon.mDemandEtoileStone > 0) {
			tempCount = this.getStrategicItemCount(1011) - wepon.mDemandEtoileStone * count;
			if(tempCount < 0) {
				return false;
			} else {
				this.mStrategicItem.put(1011, tempCount);
			}
		}
		if(wepon.mDemandLuna > 0) {
			tempCount = this.getStrategicItemCount(1012) - wepon.mDemandLuna * count;
			if(tempCount < 0) {
				return false;
			} else {
				this.mStrategicItem.put(1012, tempCount);
			}
		}
		if(wepon.mDemandUranium > 0) {
			tempCount = this.getStrategicItemCount(1013) - wepon.mDemandUranium * count;
			if(tempCount < 0) {
				return false;
			} else {
				this.mStrategicItem.put(1013, tempCount);
			}
		}
		return true;
	}

	/** この武器に必要な戦略品が在庫にすべて揃っているかチェックするメソッド */
	private boolean hasWeponResource(MilitaryWepon wepon, int count) {
		// The two arrays pair by position: the i-th demand is checked against the i-th item ID,
		// the same pairing the methods above use.
		int[] itemIDs = {1001, 1002, 1004, 1005, 1006, 1007, 1008, 1010, 1011, 1012, 1013};
		int[] demands = {wepon.mDemandWood, wepon.mDemandHorse, wepon.mDemandCoal, wepon.mDemandOil,
				wepon.mDemandIron, wepon.mDemandSteel, wepon.mDemandAluminium, wepon.mDemandOriharukon,
				wepon.mDemandEtoileStone, wepon.mDemandLuna, wepon.mDemandUranium};
		for(int i=0; i < itemIDs.length; i++) {
			if(demands[i] > 0 && this.getStrategicItemCount(itemIDs[i]) - demands[i] * count < 0) {
				return false;
			}
		}
		return true;
	}

	/** 国の外交関係 */
	public TreeMap<Integer,Integer> mRelationCountry = new TreeMap<Integer,Integer>();

	/** 資金 */
	public int mFortune;

	/** 資金の推移 */
	public int mFortuneTime;

	/** 取得済み軍事武器 */
	public ArrayList<Integer> mMilitaryWeapon = new ArrayList<Integer>();

	/**保持している軍事武器を取得する　CPUは戦略品が足りない時は作れないがプレイヤーは無視する*/
	public ArrayList<Integer> getMilitaryWeapon() {
		// Builds a new filtered list; mMilitaryWeapon itself is not changed.
		ArrayList<Integer> temp = new ArrayList<Integer>();
		for(Integer i : this.mMilitaryWeapon) {
			//プレイヤのときは戦略品の在庫は無視する
			if(this.isPlayer() != true && this.isMakeWepon(i) != true) {
				continue;
			}
			//この武器を陳腐化させる武器を取得済みなら表示しない
			MilitaryWepon wepon = MilitaryWeponDao.getInstance().getMilitaryWepon(i);
			// A weapon is hidden when the weapon ID stored as its obsolescence is also unlocked.
			if(this.mMilitaryWeapon.contains(wepon.mObsolescence)) {
				continue;
			}
			temp.add(i);
		}
		return temp;
	}

	/** 双六キャラ */
	public SugorokuCharData mSugorokuChar = null;

	/** 保有しているカード */
	public ArrayList<Integer> mCardDeck = new ArrayList<Integer>();

	/** 使用フラグ */
	public boolean mUseCard = false;

	/** カード封鎖 */
	public int mBlockCard = 0;

	/** 封鎖Turn */
	public int mBlockTurn;

	/** プレイヤ国の場合システムが決めてくれるさくせん */
	public int sugorokuPolicy = 2;

	public boolean isCard(int cardID) {
		for(Integer i: this.mCardDeck) {
			if(i == cardID) {
				return true;
			}
		}
		return false;
	}

	/** カードを捨てる */
	public void dropCard(int pCardId) {
		// Removes only the first copy, so a deck holding the same ID twice keeps one.
		for(int i=0; i < this.mCardDeck.size(); i++) {
			if(this.mCardDeck.get(i) == pCardId) {
				this.mCardDeck.remove(i);
				return;
			}
		}
	}

	/** 都市利権カード（ID 2～99）を所持しているか */
	public boolean isCityCard() {
		for(Integer i: this.mCardDeck) {
			// Both bounds are strict: IDs 2 to 99 count, but 1 and 100 do not.
			if(1 < i && i < 100) {
				return true;
			}
		}
		return false;
	}


	/** 技術で解放されたカード */
	public ArrayList<Integer> mCardList = new ArrayList<Integer>();

	public boolean mSprite_1 =false;
	public boolean mSprite_2 =false;
	public boolean mSprite_3 =false;
	public boolean mSprite_4 =false;

	/** 領土内の敵を判定する */
	public boolean isEnemyUnitInDomain(int mUnitLocation) {
		for(City city : this.getCityList()) {
			//都市の６マス以内にユニットがいるか
			if(MathCell.DistanceMeasurementCell(mUnitLocation, city.mCityID) <= 6) {
				for(Integer domain : city.mDomainList) {
					if(domain == mUnitLocation) {
						return true;
					}
				}
			}
		}
		return false;
	}

}
