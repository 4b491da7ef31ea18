/*
 * Runs a self-playing game loop: the constructor starts a new game, precomputes each city's
 * simulation, adds a save button and prints a log header, and Update then steps through phases
 * driven by Game_Flag. Each sugoroku update pushes an EnemySugorokuScene for one country; once
 * every country has had its turn, a tactics pass lets each country's mPlayerAction adjust
 * technology, cities, weapons and units, then reruns every city's simulation. The simulation phase
 * pushes a SimulationExecScene, and the end phase prints tab-separated country and city rows,
 * calls SimulationActivity.endActivity, saves if the button was clicked, and returns to sugoroku.
 * Drawing renders a 50 by 50 cell window of the shared GameActivityData map layers, then units,
 * sugoroku pieces and the save button.
 */
package test.scene;

import com.hw.constant.StrategicItem;
import com.hw.constant.military.MilitaryWeponList;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.map.FieldCell;
import com.hw.data.map.SugorokuCell;
import com.hw.data.map.TacticsCell;
import com.hw.data.unit.TacticsUnit;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextButton;
import com.hw.gameActivity.SimulationActivity;
import com.hw.gameData.dao.MilitaryWeponDao;
import com.hw.gameData.dto.MilitaryWepon;
import com.hw.gameData.system.GameSystemData;
import com.hw.logic.init.InitGameData;
import com.hw.logic.system.SaveData;
import com.hw.scene.simulation.SimulationExecScene;
import com.hw.scene.sugoroku.EnemySugorokuScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;

import frame.entity.composit.StateTopBar;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Map;

public class TestScene extends Scene implements OnMouseListener{

	/**
	 * Cells per screen row; each draw loop uses i / mCellWidth as the window row and i %
	 * mCellWidth as the window column.
	 */
	private int mCellWidth; 		//1画面に表示される1辺のチップの個数
	private int mCellSize; 			//1チップのサイズ
	/**
	 * Row stride of the full map, used to turn a window row into an offset in the flat cell lists;
	 * it is read from GameSystemData.MAP_WIDTH when sizeSet runs.
	 */
	private int mMap_Width_Cells; 	
	/**
	 * Number of cells each draw loop visits; with 50 cells per row this is 50 * 50 = 2500, a
	 * square window.
	 */
	private int mWindowCellSize;	//　画面に表示されるチップの個数

	private BoxFrame mStateFrame;	//最上段領土表示用の枠

	/** メインのループ用フラグ */
	private int Game_Flag = 0;
	/**
	 * Phase values for Game_Flag; the initial 0 exists only before the first Update, which moves
	 * it to SUGOROKU_FLAG.
	 */
	private final int SUGOROKU_FLAG = 100;
	private final int TACTICS_FLAG = 200;
	private final int SIMULATION_FLAG = 300;
	private final int SIMULATION_END_FLAG = 400;
	private final int END_FLAG = 999;

	/**
	 * Child scene created fresh in each simulation phase.
	 */
	SimulationExecScene simulationScene;

	/** リスナーフラグ */
	private boolean saveFlag = false;
	
	/** セーブボタン */
	private TextButton saveButton;
	/**
	 * Tag shared by the button and onMouseClick so a click can be matched to the save button.
	 */
	final int SAVE_TAG = 97899;


	/**
	 * Builds the scene for a new game and prints the log header once, so every row that Update
	 * logs later follows it.
	 */
	public TestScene(){	
		
		sizeSet();

		
		
		//新しくゲーム開始の場合初期データ読み込み
		new InitGameData().newGameStart();

		// The turn count starts at 1 and is printed as the first column of every log row.
		GameActivityData.getInstance().mTurnCount = 1;
		GameActivityData.getInstance().mClearTurn = 3000;

		//シミュレーションの事前計算
		for(Country country:GameActivityData.getInstance().getCountryList()){
			for(City city :country.getCityList()){
				// Precomputes every city once before the first Update, so the first turn starts
				// from simulated values.
				city.simulationCity.firstSimulation();
			}
		}

		//現在プレイヤーインデックス0としていまーす。
		GameActivityData.getInstance().mCurrentPlayerIndex =  0;

		//セーブボタン
		saveButton = new TextButton(800,600,200,50,24,"セーブ",HorizontalAlign.CENTER);
		saveButton.setTag(SAVE_TAG);
		// This scene is passed as the listener, so clicks on the button arrive in onMouseClick
		// below.
		registerTouchArea(SAVE_TAG, saveButton, this);
		attachChild(saveButton);

		logTitle();
	}

	/**
	 * マップの大きさを設定します。
	 */
	private void sizeSet(){

		//ゲームシステムデータの初期設定
		GameSystemData.getInstance().WINDOWS_WIDTH = 950;
		// A 950 px square window holds exactly 50 cells of 19 px per side (50 * 19 = 950).
		GameSystemData.getInstance().WINDOWS_HIGHT = 950;

		//変数設定
		GameSystemData.getInstance().MAP_CHIP_SIZE = 19;

		mCellSize 		= GameSystemData.getInstance().MAP_CHIP_SIZE;	//チップのサイズ
		mCellWidth 		= 50;											//画面に表示される一辺のセル数
		// Must equal mCellWidth squared (50 * 50) for the draw loops to cover the square window.
		mWindowCellSize = 2500;											//画面に表示されるセル数
		mMap_Width_Cells = GameSystemData.getInstance().MAP_WIDTH;
	}

	/** ログのタイトル */
	private void logTitle(){

		// Prints one tab-separated header line; the first 32 columns of each logData row follow
		// this order.
		System.out.print("ターン数");

		System.out.print('\t');
		System.out.print("国家ID");

		System.out.print('\t');
		System.out.print("都市ID");

		System.out.print('\t');
		System.out.print("人口");

		System.out.print('\t');
		System.out.print("幸福");

		System.out.print('\t');
		System.out.print("建物数");

		System.out.print('\t');
		System.out.print("資金");

		System.out.print('\t');
		System.out.print("食糧T");

		System.out.print('\t');
		System.out.print("お金T");

		System.out.print('\t');
		System.out.print("科学力T");

		System.out.print('\t');
		System.out.print("テクノロジー");

		System.out.print('\t');
		System.out.print("生産力T");

		System.out.print('\t');
		System.out.print("建築中の建物");

		System.out.print('\t');
		System.out.print("農耕の市民数");

		System.out.print('\t');
		System.out.print("研究の市民数");

		System.out.print('\t');
		System.out.print("建築の市民数");

		System.out.print('\t');
		System.out.print("販売の市民数");

		System.out.print('\t');
		System.out.print("生産の市民数");

		System.out.print('\t');
		System.out.print("在庫数");

		System.out.print('\t');
		System.out.print("販売回数");

		System.out.print('\t');
		System.out.print("生産回数");

		System.out.print('\t');
		System.out.print("ユニット数");

		System.out.print('\t');
		System.out.print("領土");

		System.out.print('\t');
		System.out.print("都市のタイプ");

		System.out.print('\t');
		System.out.print("領土から取得できる食糧");

		System.out.print('\t');
		System.out.print("建物から取得できる食糧");

		System.out.print('\t');
		System.out.print("労働から取得できる食糧");

		System.out.print('\t');
		System.out.print("消費される食糧");

		System.out.print('\t');
		System.out.print("税金から取得できるお金");

		System.out.print('\t');
		System.out.print("建物から取得できるお金");

		System.out.print('\t');
		System.out.print("ユニットコスト");

		System.out.print('\t');
		System.out.print("資源から入手できるリソース数");

		System.out.print('\t');
		// The line ends in a trailing tab before the newline.
		System.out.println();
	}

	/**
	 * ログデータ（画面のもの)
	 */
	private void logData(City city){


		// Prints one tab-separated row for a city, matching the header from logTitle, followed by
		// two unheaded totals: item stock and sales items.
		System.out.print(GameActivityData.getInstance().mTurnCount);

		System.out.print('\t');
		System.out.print(city.mCountryID);

		System.out.print('\t');
		System.out.print(city.mCityID+"( "+city.mCityName+")");

		System.out.print('\t');
		// Population shown with its food progress as "stock / next".
		System.out.print(city.mCitizen+"( "+city.DaoFactory().getStockFood()+" / "+city.DaoFactory().getNextFood()+" )");

		System.out.print('\t');
		System.out.print(city.deltaStatus.getHappiness()+" ( "+city.DaoFactory().getHappiness()+ " ／ " + city.DaoFactory().maxHappiness()+ " ) ");

		System.out.print('\t');
		// Building count followed by "free area / max area".
		System.out.print(city.mFacility.size()+" ( "+city.mFreeArea+" / "+city.mMaxArea+ " )");

		System.out.print('\t');
		System.out.print(city.mStockGold);

		System.out.print('\t');
		System.out.print(city.deltaStatus.getFood());

		System.out.print('\t');
		System.out.print(city.deltaStatus.getGold());

		System.out.print('\t');
		System.out.print(city.deltaStatus.getBeaker());

		System.out.print('\t');
		// The technology column belongs to the country, so it is looked up by the city's country
		// ID.
		Country country = GameActivityData.getInstance().getCountry(city.mCountryID);
		System.out.print(country.DaoFactory().getTechnologyString()+"( "+country.DaoFactory().getStockBeaker()+" / "+country.mCompletionStudyPoint+" )");

		System.out.print('\t');
		System.out.print(city.deltaStatus.getHummer());

		System.out.print('\t');
		System.out.print(city.DaoFactory().getAbuildingName() +":"+ city.mBuildLv+" ( "+city.DaoFactory().getHummer()+" / "+city.mCompBuildPoint+" )");

		System.out.print('\t');
		System.out.print(city.mFarmingStaff);

		System.out.print('\t');
		System.out.print(city.mTechStaff);

		System.out.print('\t');
		System.out.print(city.mBuildStaff);

		System.out.print('\t');
		System.out.print(city.mItemSalesStaff);

		System.out.print('\t');
		System.out.print(city.mItemProductionStaff);

		System.out.print('\t');
		System.out.print(city.DaoFactory().getStockItemCount());

		System.out.print('\t');
		System.out.print(city.deltaStatus.getSalesCount());

		System.out.print('\t');
		System.out.print(city.deltaStatus.getProdCount());

		System.out.print('\t');
		System.out.print(city.mUnitList.size());

		System.out.print('\t');
		System.out.print(city.mDomainList.size() +"( "+city.DaoFactory().getCulture()+" / "+city.mNextCulture+" )");

		System.out.print('\t');
		System.out.print(city.DaoFactory().getCityPolicy());

		System.out.print('\t');
		System.out.print(city.deltaStatus.domainFood);

		System.out.print('\t');
		System.out.print(city.deltaStatus.facilityFood);

		System.out.print('\t');
		System.out.print(city.deltaStatus.workFood);

		System.out.print('\t');
		System.out.print(city.deltaStatus.consumeFood);

		System.out.print('\t');
		System.out.print(city.deltaStatus.taxGold);
		System.out.print('\t');
		// Net building income: facility gold minus facility cost, so 10 earned and 3 spent prints
		// 7.
		System.out.print(city.deltaStatus.facilityGold - city.deltaStatus.facilityCost);

		System.out.print('\t');
		System.out.print(city.deltaStatus.unitCost);

		System.out.print('\t');
		System.out.print(city.mMapResourceList.size());

		System.out.print('\t');
		// Sums the quantities of all items in stock; for example, {1: 3, 2: 5} prints 8.
		int stockSize = 0;
		for(Map.Entry<Integer, Integer> entity:city.mCityItem.entrySet()){
			stockSize += entity.getValue();
		}
		System.out.print(stockSize);

		System.out.print('\t');
		// Sums the sales items that salesSimulation filled this turn; the tactics phase clears the
		// map first, so earlier turns are not counted.
		int salesStockSize = 0;
		for(Map.Entry<Integer, Integer> entity:city.mSalesItem.entrySet()){
			salesStockSize += entity.getValue();
		}
		System.out.print(salesStockSize);



		System.out.print('\t');
		System.out.println();

	}

	/**
	 * ログデータ（国）
	 */
	private void logData2(Country country){


		// Prints one country row with no header: the turn, the country ID, then a column for each
		// strategic item and each weapon.
		System.out.print(GameActivityData.getInstance().mTurnCount);

		System.out.print('\t');
		System.out.print(country.mID);

		System.out.print('\t');
		for(int i = 0; i < StrategicItem.strategicItemList.length; i++){

			int item = StrategicItem.strategicItemList[i];

			// Each strategic item is printed as "item = owned / max".
			System.out.print(item+" = "+country.getStrategicItemCount(item)+" / "+country.getStrategicItemMaxCount(item));

			System.out.print('\t');
		}

		// For each weapon, the row shows units equipped with it, cities producing it and stock
		// held in cities, all summed across the country.
		for(int i = 0; i < MilitaryWeponList.militaryWeponList.length; i++){

			int weponID = MilitaryWeponList.militaryWeponList[i];
			int unitCount = 0;
			int makeCount = 0;
			int nokoriCount = 0;
			int itemID = 0;

			MilitaryWepon wepon = MilitaryWeponDao.getInstance().getMilitaryWepon(weponID);
			itemID = wepon.getStrategicItem();

			for(City city:country.getCityList()){
				for(TacticsUnit unit:city.mUnitList){
					if(unit.getEquipage() == weponID){
						unitCount++;
					}
				}

				// Counts cities whose current production target is this weapon, not the quantity
				// being made.
				if(city.mMakeWeponID == weponID){
					makeCount++;
				}

				nokoriCount+=city.getMilitaryWeponCount(weponID);

			}


			// For example, two equipped units, one producing city and five in stock print "weponID
			// = 2 / 1 / 5(itemID)".
			System.out.print(weponID+" = "+unitCount+" / "+makeCount+" / "+nokoriCount+"("+itemID+")");

			System.out.print('\t');
		}


		System.out.println();

	}


	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// Only a left click on the save button is handled; it just sets saveFlag, and the save
		// itself runs at the end of the next simulation phase.
		if(event.button == MouseEvent.BUTTON1){
			if(pEntity.getTag()==SAVE_TAG){
				//セーブ
				saveFlag = true;
			}else{
				return false;
			}
		}else{
			return false;
		}
		return true;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// Turns on the hover state of any TextButton under the cursor; onTouchEvent turns it off
		// again.
		if(pEntity instanceof TextButton){
			((TextButton)pEntity).setOnMouseFlag(true);
		}else{
			return false;
		}
		return true;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		// Clears the save button's hover state on each touch event, so it stays lit only while
		// onMouseMove keeps setting it.
		saveButton.setOnMouseFlag(false);
		return false;
	}


	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	/**
	 * 更新処理
	 */
	@Override
	protected void Update(float pSecondsElapsed) {


		// Once the flag holds END_FLAG, Update does nothing.
		if(Game_Flag == END_FLAG){
			return;
		}


		// Children are rebuilt on each update; the save button does not depend on this, because
		// draw paints it directly.
		detachChildren();

		// The top bar always shows the country at index 0, whichever country is acting.
		mStateFrame = new StateTopBar(GameActivityData.getInstance().getCountryIndex(0));
		attachChild(mStateFrame);

		switch (Game_Flag) {
		case 0:
			Game_Flag = SUGOROKU_FLAG;
			break;
		case SUGOROKU_FLAG:	//すごろくフェイズ
			// One country plays its sugoroku turn per Update.
			int countryIndex = GameActivityData.getInstance().mCurrentPlayerIndex;
			Country country = GameActivityData.getInstance().getCountryIndex(countryIndex);

			sugorokuActivity(country);


			GameActivityData.getInstance().mCurrentPlayerIndex++;

			//すごろくが終了してターンを進める処理
			if(GameActivityData.getInstance().mCurrentPlayerIndex 
					>= GameActivityData.getInstance().getCountryList().size()){
				Game_Flag = TACTICS_FLAG;

				GameActivityData.getInstance().mCurrentPlayerIndex =  0;
			}
			break;

		case TACTICS_FLAG:	//戦術フェイズ


			// Each country acts in turn: technology and strategic items first, then per-city
			// adjustments, then weapon production and unit moves.
			for(Country tactCountry:GameActivityData.getInstance().getCountryList()){

				//技術
				tactCountry.mPlayerAction.setTechnology();
				//戦略物資を再計算
				tactCountry.reflashStrategicItem();

				for(City city:tactCountry.getCityList()){
					//変化量を計算
					tactCountry.mPlayerAction.refreshDeltaStatus(city);

					//シミュレーションの事前計算
					city.simulationCity.firstSimulation();

					//建築調整
					tactCountry.mPlayerAction.setBuilding(city);
					tactCountry.mPlayerAction.setCityPolicy(city);

					//市民の調整
					tactCountry.mPlayerAction.setCitizenPosition(city);

					//武将配置
					tactCountry.mPlayerAction.setGeneral();

					//配置後シミュレーション
					city.simulationCity.firstSimulation();
				}

				//武器生産
				tactCountry.mPlayerAction.setWeponProduction();

				//ユニット操作
				tactCountry.mPlayerAction.setUnitOperation();
			}


			//シミュレーションの事前計算
			for(Country country1:GameActivityData.getInstance().getCountryList()){
				// This pass runs only after every country has acted, so each city's final
				// simulation uses all the choices made this turn.
				for(City city:country1.getCityList()){

					//販売品目のリフレッシュ
					city.mSalesItem.clear();

					//労働シミュレーション
					city.simulationCity.workSimulation();

					//人口オフセット
					city.simulationCity.changeOffsetSimulation();

					//発売品目計算
					city.simulationCity.salesSimulation();

					//計算実行
					city.simulationCity.execSimulation();
				}
			}

			//シミュレーション画面
			Game_Flag=SIMULATION_FLAG;

			break;

		case SIMULATION_FLAG:	//シミュレーションフェイズ

			// A new simulation scene is created and pushed as the child every turn.
			simulationScene = new SimulationExecScene();
			setChildScene(simulationScene);

			// The next Update of this scene logs the results of this turn.
			Game_Flag=SIMULATION_END_FLAG;

			break;

		case SIMULATION_END_FLAG:	//シミュレーション終了

			// Each country row is printed before the rows for its cities.
			for(Country country1 : GameActivityData.getInstance().getCountryList()){

				logData2(country1);

				for(City city : country1.getCityList()){
					logData(city);
				}

			}

			countryInit();

			// The save is deferred until the turn is logged and wrapped up; slot 0 is written, and
			// the flag is cleared whether or not the save succeeds, so one click gives one
			// attempt.
			if(saveFlag){
				//セーブリスナー
				SaveData save = new SaveData();
				boolean flag = save.createFile(0);
				if(flag){
					System.out.println("セーブできました");
				}else{
					System.out.println("セーブ失敗");
				}
				saveFlag = false;
			}




			//すごろくフェイズに戻る
			Game_Flag = SUGOROKU_FLAG;
			break;

		case END_FLAG:
			return;
		}
	}

	/**
	 * Pushes a sugoroku child scene for the given country.
	 */
	private void sugorokuActivity(Country country){
		EnemySugorokuScene sugorokuScene = new EnemySugorokuScene(country);
		setChildScene(sugorokuScene);
	}



	/**
	 * 描画処理
	 */
	@Override
	protected void draw(Graphics2D pCanvas) {

		//フィールド都市シーンの描写
		drawStrategyMapScene(pCanvas);

		//戦術タイル描写シーンの描写
		drawTacticsMapScene(pCanvas);


		//すごろくシーンの描写
		drawSugorokuMapScene(pCanvas);

		//セーブボタン
		saveButton.onDraw(pCanvas);
	}



	/**
	 * ストラテジーシーン描写
	 * @param pCanvas
	 */
	private void drawStrategyMapScene(Graphics2D pCanvas){


		// Window cell i maps to map index mUpperLeftCellIndex + (i / 50) * mapWidth + i % 50 and
		// is drawn at pixel (column * 19, row * 19). For example, with upper-left 0 and map width
		// 100, i = 51 is map index 101, drawn at (19, 19).
		List<FieldCell> mFieldCells = GameActivityData.getInstance().mFieldCells;
		List<TacticsCell> mTacticsCells = GameActivityData.getInstance().mTacticsCells;



		for(int i = 0; i < mWindowCellSize; i++){

			GameActivityData data = GameActivityData.getInstance();
			int index = data.mUpperLeftCellIndex;

			//フィールドタイルを描写
			mFieldCells.get((GameActivityData.getInstance().mUpperLeftCellIndex + (i / mCellWidth) *mMap_Width_Cells + (i % mCellWidth))).draw(pCanvas, (i % mCellWidth)*mCellSize, (i / mCellWidth)*mCellSize);


		}

		for(int i = 0; i < mWindowCellSize; i++){

			//戦術タイルを描写
			int cellId = mTacticsCells.get((GameActivityData.getInstance().mUpperLeftCellIndex + (i / mCellWidth) *mMap_Width_Cells + (i % mCellWidth))).mChipIndex;
			// A chip index of -1 means no tactics tile. Other tiles are drawn only when the
			// current country's isDissolveResource accepts the chip, or when the chip is 8 or 25.
			if(cellId != -1){
				if(GameActivityData.getInstance().getCurrentCountry().isDissolveResource(cellId)){
					mTacticsCells.get((GameActivityData.getInstance().mUpperLeftCellIndex + (i / mCellWidth) *mMap_Width_Cells + (i % mCellWidth))).draw(pCanvas, (i % mCellWidth)*mCellSize, (i / mCellWidth)*mCellSize);
				} else if(cellId == 8 || cellId == 25){
					mTacticsCells.get((GameActivityData.getInstance().mUpperLeftCellIndex + (i / mCellWidth) *mMap_Width_Cells + (i % mCellWidth))).draw(pCanvas, (i % mCellWidth)*mCellSize, (i / mCellWidth)*mCellSize);
				}
			}
		}

		//領土セルを描写
		for(int i = 0; i < mWindowCellSize; i++){

			// Only cells owned by a country, whose country ID is not -1, are drawn, on top of the
			// field and tactics tiles.
			if(GameActivityData.getInstance().mDomainCells.get((GameActivityData.getInstance().mUpperLeftCellIndex + (i / mCellWidth) *mMap_Width_Cells + (i % mCellWidth))).mCountryID != -1){

				int id = GameActivityData.getInstance().mUpperLeftCellIndex + (i / mCellWidth) *mMap_Width_Cells + (i % mCellWidth);

				GameActivityData.getInstance().mDomainCells.get(GameActivityData.getInstance().mUpperLeftCellIndex + (i / mCellWidth) *mMap_Width_Cells + (i % mCellWidth)).draw(pCanvas, (i % mCellWidth)*mCellSize, (i / mCellWidth)*mCellSize);

			}
		}
	}


	/**
	 * すごろく描写
	 */
	private void drawSugorokuMapScene(Graphics2D pCanvas){


		List<SugorokuCell> mSugorokuCells = GameActivityData.getInstance().mSugorokuCells;



		for(int i = 0; i < mWindowCellSize; i++){

			// Sugoroku cells with chip index -1 are skipped.
			if(mSugorokuCells.get((GameActivityData.getInstance().mUpperLeftCellIndex + (i / mCellWidth) *mMap_Width_Cells + (i % mCellWidth))).mChipIndex != -1){
				//描写
				mSugorokuCells.get((GameActivityData.getInstance().mUpperLeftCellIndex + (i / mCellWidth) *mMap_Width_Cells + (i % mCellWidth))).draw(pCanvas, (i % mCellWidth)*mCellSize, (i / mCellWidth)*mCellSize);
			}
		}


		// Pieces are drawn after the sugoroku tiles, so they appear on top of them.
		for(Country country:GameActivityData.getInstance().getCountryList()){
			country.mSugorokuChar.draw(pCanvas);
		}


	}


	/**
	 * 戦術データ
	 */
	private void drawTacticsMapScene(Graphics2D pCanvas){


		for(Country country:GameActivityData.getInstance().getCountryList()){
			
			for(City city:country.getCityList()){
				for(TacticsUnit unit:city.mUnitList){
					// A unit is painted only when isDrawUnit allows it; this runs after the map
					// layers and before the sugoroku layer.
					if(unit.isDrawUnit()){
						unit.draw(pCanvas);
					}
				}
			}
		}

	}

	/**
	 * Closes the turn by calling SimulationActivity.endActivity on a new instance each time.
	 */
	private void countryInit(){
		SimulationActivity simu = new SimulationActivity();
		simu.endActivity();
	}
}
