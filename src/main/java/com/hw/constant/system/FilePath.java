/*
 * Holds resource path strings for maps, player images, item, strategy and tactics CSV data, screen
 * images, the card list and city-name lists; it has no methods or state.
 */
package com.hw.constant.system;

public class FilePath {

    //ゲームマップ
    public static final String WORLD_MAP = "/assets/map/WorldMap.txt";
    public static final String WORLD_OBJECT_MAP = "/assets/map/tactics.txt";
    public static final String SUGOROKU_MAP = "/assets/map/sugorokuMap.txt";
    //戦国モード
    public static final String SUGOROKU_MAP_CELL_DATA = "/assets/map/sugorokuData.csv";

    /**
     * Four player sprite image paths, one per PLAYER_n constant, all under the character image
     * folder.
     */
    public static final String PLAYER_1 = "/assets/character/image/Actor7.png";
    public static final String PLAYER_2 = "/assets/character/image/Actor30.png";
    public static final String PLAYER_3 = "/assets/character/image/Actor16.png";
    public static final String PLAYER_4 = "/assets/character/image/Actor_etc9.png";

    /**
     * Item data files, both CSV under the items folder.
     */
    public static final String MATERIAL_FILE = "/assets/items/MaterialItemList.csv";
    public static final String BELONGINGS_FILE = "/assets/items/Belongings.csv";

    /**
     * Strategy data: map resources, buildings and the technology list, each a CSV.
     */
    public static final String MAP_RESOURCE_FILE = "/assets/strategy/MapResource.csv";
    public static final String BUILDING_FILE = "/assets/strategy/Building.csv";
    public static final String TECHNOLOGY_FILE = "/assets/strategy/TecList.csv";

    /**
     * Screen images; START_IMAGE and TITLE_IMAGE both sit in the game-start folder.
     */
    public static final String TOWN_IMAGE = "/assets/event/image/town.jpg";
    public static final String START_IMAGE = "/assets/gamestart/image/002.jpg";

    public static final String TITLE_IMAGE = "/assets/gamestart/image/title.png";

    public static final String LINE_IMAGE = "/assets/image/line.gif";

    //将軍、戦争
    public static final String GENERAL_FILE = "/assets/tactics/General.csv";
    public static final String MILITARY_WEPON_FILE = "/assets/tactics/MilitaryWepon.csv";


    //戦国モード
    public static final String CARD_FILE = "/assets/sugoroku/CardList.csv";

    //都市名
    public static final String CITY_NAME_FILE_0 = "/city/name/CityNameList_0.csv";
    /**
     * These and CITY_NAME_FILE_0 above share one path pattern, differing only in the trailing
     * index 0 to 3.
     */
    public static final String CITY_NAME_FILE_1 = "/city/name/CityNameList_1.csv";
    public static final String CITY_NAME_FILE_2 = "/city/name/CityNameList_2.csv";
    public static final String CITY_NAME_FILE_3 = "/city/name/CityNameList_3.csv";




}
