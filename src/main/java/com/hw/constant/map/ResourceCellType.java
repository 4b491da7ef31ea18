/*
 * Maps each resource cell code on the map to a display name, the places that yield it, a cost, a
 * MapResource from the MapResourceDao singleton, a permitted building ID, and, for five creature
 * codes, a new TacticsUnit. Everything is static, and the class keeps no state beyond its int
 * constants. Each method is a switch over those constants, which are declared after the methods.
 * They must stay static final literals because case labels need compile-time constants. A new
 * resource needs a constant and a case in every switch that should know it. Codes that no switch
 * lists get a per-method fallback: an empty string, a one-element array, null, zero or -1.
 */
package com.hw.constant.map;

import com.hw.data.unit.TacticsUnit;
import com.hw.gameData.dao.MapResourceDao;
import com.hw.gameData.dto.MapResource;

/**
 * マップの各セルを表す整数値です。
 *
 */
public class ResourceCellType {

    public static String getResourceName(int cellType) {
        // getPlace, getResourceCost and getResource handle the same set of codes as this switch.
        // Adding a resource therefore means extending all four switches, or the new code silently
        // gets each method's fallback.
        switch (cellType) {
            case WATER: return "湧水";
            case HERB: return "薬草";
            case MARIJUANA: return "麻";
            case COTTON: return "綿";
            case SILK: return "絹";
            case ASH_TREE: return "トリネコの木";
            case FRUIT: return "果樹";
            case SPICE: return "香辛料";
            case SUGAR: return "砂糖";
            case FISH: return "魚";
            case DEER: return "鹿";
            case STAIN: return "染料";
            case AROMA: return "香料";
            case SALT: return "塩";
            case COAL: return "石炭";
            case OIL: return "油田";
            case FOREST: return "森";
            case DEVIL: return "悪魔";
            case ANGEL: return "天使";
            case BEAST: return "魔獣";
            case OGRE: return "鬼";
            case FELL: return "毛皮";
            case BANANA: return "バナナ";
            case WHEAT: return "小麦";
            case COW: return "牛";
            case PORK: return "豚";
            case BIRD: return "鳥";
            case SHEEP: return "羊";
            case HORSE: return "馬";
            case DRAGON: return "竜";
            case COPPER: return "銅";
            case IRON: return "鉄";
            case SILVER: return "銀";
            case GOLD: return "金";
            case DIAMOND: return "宝石";
            case BAUXITE: return "ボーキサイト";
            case MITHRIL: return "ミスリル";
            case ORIHARUKON: return "オリハルコン";
            case STAR_LIGHT_STONE: return "星光石";
            case MAGIC_STONE: return "秘鉱石";
            case STONE: return "石材";
            case PEARL: return "真珠";
            case URANIUM: return "ウラン";
            // An unlisted code, such as PLAYER_CASTLE or TOWN, yields an empty string rather than
            // null. Callers can concatenate the result without a check, but they cannot tell an
            // unknown code from a blank label.
            default: return "";
        }
    }

    /**
     * 指定したresourceIdのResourceを産出するPlaceを全て返します。
     * @param resourceId
     * @return
     */
    public static int[] getPlace(int resourceId) {
        // Every case builds a fresh array, so a caller may modify the returned array without
        // affecting later calls. Entries keep the written order and are not sorted: FRUIT gives
        // {7, 1}, not {1, 7}. Callers that need a sorted or de-duplicated set must do that
        // themselves.
        switch (resourceId) {
            case WATER: { // 湧水
                int[] place = { 1 };
                return place;
            }
            case HERB: { // 薬草
                int[] place = { 2 };
                return place;
            }
            case MARIJUANA: { // 麻
                int[] place = { 2 };
                return place;
            }
            case COTTON: { // 綿
                int[] place = { 1, 2 };
                return place;
            }
            case SILK: { // 絹
                int[] place = { 7 };
                return place;
            }
            case ASH_TREE: { // とりねこの木
                int[] place = { 7 };
                return place;
            }
            case FRUIT: { // 果実
                int[] place = { 7, 1 };
                return place;
            }
            case SPICE: { // 香辛料
                int[] place = { 7 };
                return place;
            }
            case SUGAR: { // 砂糖
                int[] place = { 7 };
                return place;
            }
            case FISH: { // 魚
                int[] place = { 10 };
                return place;
            }
            case DEER: { // 鹿
                int[] place = { 7, 8 };
                return place;
            }
            case STAIN: { // 染料
                int[] place = { 7 };
                return place;
            }
            case AROMA: { //香料
                int[] place = { 1, 5 };
                return place;
            }
            case SALT: { // 塩
                int[] place = { 5, 3 };
                return place;
            }
            case COAL: { // 石炭
                int[] place = { 3, 8 };
                return place;
            }
            case OIL: { // 油田
                int[] place = { 10, 5, 4, 7 };
                return place;
            }
            case FOREST: { // 森
                int[] place = { 7 };
                return place;
            }
            case DEVIL: { // 悪魔
                int[] place = { 9 };
                return place;
            }
            case ANGEL: { // 天使
                int[] place = { 9 };
                return place;
            }
            case BEAST: { // 魔獣
                int[] place = { 9 };
                return place;
            }
            case OGRE: { // 鬼
                int[] place = { 9 };
                return place;
            }
            case FELL: { // 毛皮
                int[] place = { 2, 3, 7 };
                return place;
            }
            case BANANA: { // バナナ
                int[] place = { 7 };
                return place;
            }
            case WHEAT: { // 小麦
                int[] place = { 1 };
                return place;
            }
            case COW: { // 牛
                int[] place = { 2 };
                return place;
            }
            case PORK: { // 豚
                int[] place = { 2 };
                return place;
            }
            case BIRD: { // 鳥
                int[] place = { 2 };
                return place;
            }
            case SHEEP: { // 羊
                int[] place = { 1, 2, 8 };
                return place;
            }
            case HORSE: { // 馬
                int[] place = { 1, 2, 8 };
                return place;
            }
            case DRAGON: { // 竜
                // DRAGON is the only creature code with two places, {9, 6}. DEVIL, ANGEL, BEAST
                // and OGRE all return {9} alone, and 6 appears in no other case.
                int[] place = { 9, 6 };
                return place;
            }
            case COPPER: { // 銅
                // COPPER, IRON, SILVER, GOLD, DIAMOND, BAUXITE, STAR_LIGHT_STONE and MAGIC_STONE
                // all return this same seven-entry list. MITHRIL and ORIHARUKON return only its
                // last three entries, {4, 9, 5}, so editing one of these lists usually means
                // editing the others to match.
                int[] place = { 1, 2, 8, 3, 4, 9, 5 };
                return place;
            }
            case IRON: { // 鉄
                int[] place = { 1, 2, 8, 3, 4, 9, 5 };
                return place;
            }
            case SILVER: { // 銀
                int[] place = { 1, 2, 8, 3, 4, 9, 5 };
                return place;
            }
            case GOLD: { // 金
                int[] place = { 1, 2, 8, 3, 4, 9, 5 };
                return place;
            }
            case DIAMOND:{ // 宝石
                int[] place = { 1, 2, 8, 3, 4, 9, 5 };
                return place;
            }
            case BAUXITE: { // ボーキサイト
                int[] place = { 1, 2, 8, 3, 4, 9, 5 };
                return place;
            }
            case MITHRIL: { // ミスリル
                int[] place = { 4, 9, 5 };
                return place;
            }
            case ORIHARUKON: { // オリハルコン
                int[] place = { 4, 9, 5 };
                return place;
            }
            case STAR_LIGHT_STONE: { // 星光石
                int[] place = { 1, 2, 8, 3, 4, 9, 5 };
                return place;
            }
            case MAGIC_STONE: { // 秘鉱石
                int[] place = { 1, 2, 8, 3, 4, 9, 5 };
                return place;
            }
            case STONE: { // 石材
                int[] place = { 3 };
                return place;
            }
            case PEARL: { // 真珠
                int[] place = { 10 };
                return place;
            }
            case URANIUM: { // ウラン
                int[] place = { 5, 4, 7 };
                return place;
            }
        }

        // Any code without a case reaches here and gets a one-element array holding Java's default
        // int 0, never an empty array or null. A loop over the result of getPlace(PLAYER_CASTLE)
        // therefore runs once, with place 0.
        return new int[1];
    }


    // ユニットを工場の建設物から生成する
    public static TacticsUnit FactoryUnit(int resourceId) {
        // Only DEVIL, ANGEL, BEAST, OGRE and DRAGON build a unit, each with fixed constructor
        // arguments. DEVIL and ANGEL pass the same (30, 30, false). Each call creates a new
        // TacticsUnit, so no two callers share one instance.
        switch(resourceId) {
            case DEVIL: // 悪魔
                return new TacticsUnit(30, 30, false);
            case ANGEL: // 天使
                return new TacticsUnit(30, 30, false);
            case BEAST: // 魔獣
                return new TacticsUnit(20, 10, false);
            case OGRE: // 鬼
                return new TacticsUnit(40, 40, false);
            case DRAGON: // 竜
                return new TacticsUnit(50, 50, false);
            default:
                // With assertions enabled (java -ea), any other code throws AssertionError here.
                // With assertions off, which is the JVM default, execution continues and the
                // method returns null, so callers must be ready for null.
                assert false : "値がおかしい";
                return null;
        }
    }

    /**
     * Returns a fixed cost for a resource code, switching on the same resource constants as the
     * other lookups despite the parameter name. Listed costs run from 10 (WATER, HERB and most
     * foods and animals) up to 110 (STAR_LIGHT_STONE). Because every listed code costs at least
     * 10, a result of 0 can only come from an unlisted code.
     */
    public static int getResourceCost(int mapType) {
        switch (mapType) {
            case WATER: // 湧水
                return 10;
            case HERB: // 薬草
                return 10;
            case MARIJUANA: // 麻
                return 20;
            case COTTON: // 綿
                return 20;
            case SILK: // 絹
                return 20;
            case ASH_TREE: // とりねこの木
                return 70;
            case FRUIT: // 果実
                return 10;
            case SPICE: // 香辛料
                return 10;
            case SUGAR: // 砂糖
                return 10;
            case FISH: // 魚
                return 10;
            case DEER: // 鹿
                return 10;
            case STAIN: // 染料
                return 20;
            case AROMA: //香料
                return 10;
            case SALT: // 塩
                return 10;
            case COAL: // 石炭
                return 80;
            case OIL: // 油田
                return 80;
            case FOREST: // 森
                return 20;
            // The creature costs are DEVIL, ANGEL and OGRE 60, BEAST 20 and DRAGON 50. They are
            // independent of the numbers that FactoryUnit passes to TacticsUnit, so changing one
            // does not change the other.
            case DEVIL: // 悪魔
                return 60;
            case ANGEL: // 天使
                return 60;
            case BEAST: // 魔獣
                return 20;
            case OGRE: // 鬼
                return 60;
            case FELL: // 毛皮
                return 20;
            case BANANA: // バナナ
                return 10;
            case WHEAT: // 小麦
                return 10;
            case COW: // 牛
                return 10;
            case PORK: // 豚
                return 10;
            case BIRD: // 鳥
                return 10;
            case SHEEP: // 羊
                return 10;
            case HORSE: // 馬
                return 10;
            case DRAGON: // 竜
                return 50;
            case COPPER: // 銅
                return 20;
            case IRON: // 鉄
                return 50;
            case SILVER: // 銀
                return 30;
            case GOLD: // 金
                return 40;
            case DIAMOND:{ // 宝石
                return 40;
            }
            case BAUXITE: // ボーキサイト
                return 80;
            case MITHRIL: // ミスリル
                return 90;
            case ORIHARUKON: // オリハルコン
                return 100;
            case STAR_LIGHT_STONE: // 星光石
                return 110;
            case MAGIC_STONE: // 秘鉱石
                return 70;
            case STONE: // 石材
                return 20;
            case PEARL: // 真珠
                return 40;
            case URANIUM: // ウラン
                return 70;
        }

        // Unlisted codes cost 0; for example, getResourceCost(PLAYER_CASTLE) with PLAYER_CASTLE
        // equal to 8 returns 0.
        return 0;
    }
    
    /**
     * Fetches the MapResource for a resource code through MapResourceDao.getInstance(). Every case
     * passes the very constant it matched, so for a listed code the result equals
     * getMapResource(cellName). The switch only limits which codes reach the DAO, and whatever the
     * DAO returns is handed back unchanged.
     */
    public static MapResource getResource(int cellName)  {
        switch (cellName) {
            case WATER: // 湧水
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.WATER);
            case HERB: // 薬草
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.HERB);
            case MARIJUANA: // 麻
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.MARIJUANA);
            case COTTON: // 綿
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.COTTON);
            case SILK: // 絹
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.SILK);
            case ASH_TREE: // とりねこの木
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.ASH_TREE);
            case FRUIT: // 果実
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.FRUIT);
            case SPICE: // 香辛料
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.SPICE);
            case SUGAR: // 砂糖
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.SUGAR);
            case FISH: // 魚
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.FISH);
            case DEER: // 鹿
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.DEER);
            case STAIN: // 染料
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.STAIN);
            case AROMA: //香料
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.AROMA);
            case SALT: // 塩
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.SALT);
            case COAL: // 石炭
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.COAL);
            case OIL: // 油田
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.OIL);
            case FOREST: // 森
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.FOREST);
            case DEVIL: // 悪魔
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.DEVIL);
            case ANGEL: // 天使
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.ANGEL);
            case BEAST: // 魔獣
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.BEAST);
            case OGRE: // 鬼
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.OGRE);
            case FELL: // 毛皮
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.FELL);
            case BANANA: // バナナ
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.BANANA);
            case WHEAT: // 小麦
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.WHEAT);
            case COW: // 牛
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.COW);
            case PORK: // 豚
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.PORK);
            case BIRD: // 鳥
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.BIRD);
            case SHEEP: // 羊
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.SHEEP);
            case HORSE: // 馬
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.HORSE);
            case DRAGON: // 竜
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.DRAGON);
            case COPPER: // 銅
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.COPPER);
            case IRON: // 鉄
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.IRON);
            case SILVER: // 銀
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.SILVER);
            case GOLD: // 金
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.GOLD);
            case DIAMOND:{ // 宝石
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.DIAMOND);
            }
            case BAUXITE: // ボーキサイト
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.BAUXITE);
            case MITHRIL: // ミスリル
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.MITHRIL);
            case ORIHARUKON: // オリハルコン
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.ORIHARUKON);
            case STAR_LIGHT_STONE: // 星光石
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.STAR_LIGHT_STONE);
            case MAGIC_STONE: // 秘鉱石
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.MAGIC_STONE);
            case STONE: // 石材
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.STONE);
            case PEARL: // 真珠
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.PEARL);
            case URANIUM: // ウラン
                return MapResourceDao.getInstance().getMapResource(ResourceCellType.URANIUM);
        }

        // Unlisted codes return null without calling the DAO at all.
        return null;
    }
    
    /**
     * 資源回収した時に建築される事を許可された建築物ID
     * 複数の建物がある可能性があるが、エネルギー資源の場合は一つしかない
     * @param resourceId 
     * @return -1の時は該当資源の種類がない
     */
    public static int getBonusBuild(int resourceId) {
        // Many resources share one building ID. DEER, FELL, COW, PORK, BIRD and SHEEP all return
        // 1501, HORSE returns 1502, and COPPER, SILVER, GOLD and DIAMOND share 1504. The IDs are
        // returned as written and are not checked against any building data here.
        switch (resourceId) {
            case DEER: return 1501;
            case COAL: return 1507;
            case OIL: return 1508;
            case FELL: return 1501;
            case COW: return 1501;
            case PORK: return 1501;
            case BIRD: return 1501;
            case SHEEP: return 1501;
            case HORSE: return 1502;
            case COPPER: return 1504;
            case IRON: return 1505;
            case SILVER: return 1504;
            case GOLD: return 1504;
            case DIAMOND: return 1504;
            case MAGIC_STONE: return 1506;
            case URANIUM: return 1512;
            case BAUXITE: return 1511;
            case MITHRIL: return 1514;
            case ORIHARUKON: return 1515;
            case STAR_LIGHT_STONE: return 1513;
        }
        // Any resource without a case returns -1; that includes WATER, FISH, STONE and every
        // creature code, DRAGON among them. -1 cannot collide with a real result, since all listed
        // IDs lie between 1501 and 1515.
        return -1;
        
    }
    
    /** 湧水 **/
    public static final int WATER = 72;
    /** 薬草 */
    public static final int HERB = 73;
    /** 麻。布としての利用が期待される植物 */
    public static final int MARIJUANA = 74;
    /** 綿。繊維の原料。 */
    public static final int COTTON = 75;
    /** 絹。繊維の原料 */
    public static final int SILK = 76;
    /** とりねこの木。木材、紙の原料。 */
    public static final int ASH_TREE = 77;
    /** 果樹。リンゴや柑橘類。 */
    public static final int FRUIT = 78;
    /** 香辛料 */
    public static final int SPICE = 79;
    /** 砂糖。サトウキビなどの甘味を出す原料。 */
    public static final int SUGAR = 80;
    /** 魚。 */
    public static final int FISH = 81;
    /** 鹿 */
    public static final int DEER = 82;
    /** 染料 */
    public static final int STAIN = 83;
    /** 香料。バラなど */
    public static final int AROMA = 84;
    /** 塩 */
    public static final int SALT = 85;
    /** 石炭 */
    public static final int COAL = 86;
    /** 油 */
    public static final int OIL = 87;
    /** 森 */
    public static final int FOREST = 88;
    /** 悪魔 */
    public static final int DEVIL = 90;
    /** 天使 */
    public static final int ANGEL = 91;
    /** 魔獣 */
    public static final int BEAST = 92;
    /** おに */
    public static final int OGRE = 93;
    /** 毛皮 */
    public static final int FELL = 94;
    /** バナナ */
    public static final int BANANA = 95;
    /** 小麦 */
    public static final int WHEAT = 96;
    /** 牛 */
    public static final int COW = 97;
    /** 豚 */
    public static final int PORK = 98;
    /** 鳥 */
    public static final int BIRD = 99;
    /** ひつじ */
    public static final int SHEEP = 100;
    /** うま */
    public static final int HORSE = 101;

    /** 竜 */
    public static final int DRAGON = 104;
    /** 銅 */
    public static final int COPPER = 105;
    /** 鉄 */
    public static final int IRON = 106;
    /** 銀 */
    public static final int SILVER = 107;
    /** 金 */
    public static final int GOLD = 108;
    /** 宝石 */
    public static final int DIAMOND = 110;
    /** ボーキサイト */
    public static final int BAUXITE = 111;
    /** ミスリル */
    public static final int MITHRIL = 113;
    /** オリハルコン */
    public static final int ORIHARUKON = 114;
    /** 星光石　レアな輝く石 */
    public static final int STAR_LIGHT_STONE = 115;
    /** 秘鉱石。 */
    public static final int MAGIC_STONE = 116;
    /** 石材 */
    public static final int STONE = 117;
    /** 真珠 */
    public static final int PEARL = 118;
    /** ウラン */
    public static final int URANIUM = 121;
    
    /**
     * These two codes lie outside the resource range of 72 to 121 and appear in no switch of this
     * class. Each lookup here therefore returns its fallback for them: an empty name, {0}, a cost
     * of 0, null, or -1.
     */
    public static final int PLAYER_CASTLE = 8;
    public static final int TOWN = 25;
}
