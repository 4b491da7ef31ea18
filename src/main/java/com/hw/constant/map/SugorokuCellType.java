/*
 * Holds the int codes of sugoroku board cells and turns a code into a display name, a short effect
 * text, or a flag saying whether it is an event cell. The three lookups switch over the same
 * thirteen codes, so a new event cell needs a case in all of them. BLANK and the line codes appear
 * in none of them. A private constructor blocks instantiation, and getFieldTypeId maps a
 * constant's name to its value by reflection.
 */
package com.hw.constant.map;

public class SugorokuCellType {
    // 白(何もなし)0
    public static final int BLANK = 0;
    // 王城13
    public static final int BASE_CASTLE = 13;
    // それ以外 20番台
    public static final int TOWN = 24;

    // イベントマス
    // カードイベントが発生 33
    public static final int CARD = 33;
    // 資源(プレイヤ依存)
    public static final int FOOD = 5;
    public static final int BEAKER = 4;
    public static final int HAMMER = 2;
    public static final int GOLD = 25;
    // 幸福(プレイヤ依存)
    public static final int HAPPINESS = 1;
    public static final int UNHAPPY = 3;
    // 精霊加護
    public static final int ANIMISM_1 = 35;
    public static final int ANIMISM_2 = 36;
    public static final int ANIMISM_3 = 37;
    public static final int ANIMISM_4 = 38;

    /**
     * No switch below has a case for the line codes. getMasuName and getMasuBriefText return an
     * empty string for them, and isSugorokuMasu returns false, just as for BLANK.
     */
    public static final int H_LINE = 7;
    public static final int V_LINE = 18;
    public static final int LINE_1 = 28;
    public static final int LINE_2 = 6;
    public static final int LINE_3 = 8;

    /**
     * 意味のない外部インスタンス化を禁止する
     */
    private SugorokuCellType() {}

    // 名称を読み取るメソッド
    public static String getMasuName(int mapType) {

        switch (mapType) {
            case HAPPINESS:
                return "幸福マス";
            case HAMMER:
                return "建築マス";
            case UNHAPPY:
                return "不幸マス";
            case BEAKER:
                return "研究マス";
            case FOOD:
                return "食糧マス";

            case BASE_CASTLE:
                return "王城マス";
            case TOWN:
                return "都市マス";
            case GOLD:
                return "お金マス";

            case CARD:
                return "カードマス";

            case ANIMISM_1:
                return "青の精霊マス";
            case ANIMISM_2:
                return "赤の精霊マス";
            case ANIMISM_3:
                return "黄の精霊マス";
            case ANIMISM_4:
                return "緑の精霊マス";

            default:
                return "";
        }
    }
    // 短いテキストを読み取るメソッド
    public static String getMasuBriefText(int mapType) {

        switch (mapType) {
            case SugorokuCellType.HAPPINESS:
                return "幸福イベントが発生";
            case SugorokuCellType.HAMMER:
                return "建築Ｐの増減";
            case SugorokuCellType.UNHAPPY:
                return "不幸イベントが発生";
            case SugorokuCellType.BEAKER:
                return "研究Ｐの増減";
            case SugorokuCellType.FOOD:
                return "食糧の増減";

            case SugorokuCellType.BASE_CASTLE:
                return "都市イベントが発生";
            case SugorokuCellType.TOWN:
                return "都市イベントが発生";
            case SugorokuCellType.GOLD:
                return "お金Ｐの増減";

            case SugorokuCellType.CARD:
                return "カードの取得";

            case ANIMISM_1:
                return "精霊イベントが発生";
            case ANIMISM_2:
                return "精霊イベントが発生";
            case ANIMISM_3:
                return "精霊イベントが発生";
            case ANIMISM_4:
                return "精霊イベントが発生";
            default:
                return "";
        }
    }

    /**
     * 特殊すごろくイベント発生マスかを調べる
     * @param mapType 判定するマスのID
     * @return 特殊イベント発生マスなら真
     */
    public static boolean isSugorokuMasu(int mapType) {
        // The flag starts true and only the default branch clears it. The thirteen listed codes
        // fall through to break and keep true; every other code, such as BLANK or H_LINE, returns
        // false.
        boolean isSugorokuMasu = true;
        switch (mapType) {
            case HAPPINESS:
            case HAMMER:
            case UNHAPPY:
            case BEAKER:
            case FOOD:
            case TOWN:
            case BASE_CASTLE:
            case GOLD:
            case CARD:
            case ANIMISM_1:
            case ANIMISM_2:
            case ANIMISM_3:
            case ANIMISM_4:
                break;
            default:
                isSugorokuMasu = false;
                break;
        }
        return isSugorokuMasu;
    }
    
    /**
     * フィールドのマスタIDを取得する
     * @param fieldName フィールド名
     * @return ID(フィールドがない場合-1)
     */
    public static int getFieldTypeId(String fieldName) {
        int fieldValue = -1;
        try {
            // getField finds public fields only and matches the name exactly, so "TOWN" gives 24
            // while "town" or an unknown name throws NoSuchFieldException. getInt(null) works
            // because every field here is a static int.
            fieldValue = SugorokuCellType.class.getField(fieldName).getInt(null);
        }
        catch (Exception e) {
            // Any failure, including a null name, is printed and swallowed, leaving the initial -1
            // as the result. No constant here equals -1, so the result is unambiguous.
            e.printStackTrace();
        }
        return fieldValue;
    }


}
