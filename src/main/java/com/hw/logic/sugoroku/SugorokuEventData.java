/*
 * Picks point tables for board events of four kinds (beaker, food, hammer, gold) from fixed
 * eight-entry int arrays. Each getter reads the current stage and level from the GameActivityData
 * singleton at call time, then uses its fortune argument to choose one table. The level check
 * picks the plain table when mGameLavel is 1 and the easy table for any other value. Stage and
 * level must already be set before a getter runs. Stages 1 to 4 have their own table sets, stage 5
 * reuses the stage 4 set, and any unmatched stage or fortune yields null.
 */
package com.hw.logic.sugoroku;

import com.hw.data.activedata.GameActivityData;

/**
 * if(point < 0 ) --> Cost point
 * else() if(point > 0) --> Get point
 * else() --> no event
 */
public class SugorokuEventData {
    // Main MAP
    // Beaker Beaker_S	マス数：8
    private static int[] mBeakerSlot_A_1 = {1, 2, 2, 2, 3, 3, 4, 5};        // +
    /**
     * Tables come in groups of six per kind and stage letter: suffixes _1, _2 and _3 match fortune
     * 0, 1 and 2, and each has an _easy twin. Every table has exactly eight entries; the getters
     * return a whole table and leave picking an entry to the caller.
     */
    private static int[] mBeakerSlot_A_2 = {-1, -1, 0, 1, 1, 2, 2, 3};
    private static int[] mBeakerSlot_A_3 = {-3, -3, -1, -1, 0, 0, 1, 1};    // +-
    /**
     * In every group the _1 table and its _1_easy twin hold the same numbers, so fortune 0 gives
     * the same values whatever the level. Only fortune 1 and 2 differ by level.
     */
    private static int[] mBeakerSlot_A_1_easy = {1, 2, 2, 2, 3, 3, 4, 5};   // +
    private static int[] mBeakerSlot_A_2_easy = {0, 1, 2, 2, 3, 3, 4, 5};   // +
    private static int[] mBeakerSlot_A_3_easy = {0, 0, 0, 0, 0, 0, 1, 1};   // +

    /**
     * G tables serve stage 2. Beaker G_2 keeps two negative entries out of eight, and G_3 keeps
     * four. The matching easy tables have no negatives, and G_3_easy is zero in six of its eight
     * slots.
     */
    private static int[] mBeakerSlot_G_1 = {1, 4, 4, 4, 5, 5, 8, 8};        // +
    private static int[] mBeakerSlot_G_2 = {-3, -3, 2, 3, 3, 4, 4, 5};      // +-
    private static int[] mBeakerSlot_G_3 = {-5, -5, -3, -3, 0, 0, 3, 3};    // +-
    private static int[] mBeakerSlot_G_1_easy = {1, 4, 4, 4, 5, 5, 8, 8};   // +
    private static int[] mBeakerSlot_G_2_easy = {0, 1, 4, 4, 5, 5, 8, 8};   // +
    private static int[] mBeakerSlot_G_3_easy = {0, 0, 0, 0, 0, 0, 3, 3};    // +

    /**
     * R tables serve stage 3. Values rise from the G set: the most negative beaker entry goes from
     * -5 to -8, and the largest fortune 0 entry goes from 8 to 15.
     */
    private static int[] mBeakerSlot_R_1 = {5, 8, 8, 8, 10, 10, 15, 15};    // +
    private static int[] mBeakerSlot_R_2 = {-5, -5, 2, 3, 5, 5, 8, 8};      // +-
    private static int[] mBeakerSlot_R_3 = {-8, -8, -5, -3, 0, 0, 3, 3};    // +-
    private static int[] mBeakerSlot_R_1_easy = {5, 8, 8, 8, 10, 10, 15, 15}; // +
    private static int[] mBeakerSlot_R_2_easy = {0, 5, 8, 8, 10, 10, 15, 15}; // +
    private static int[] mBeakerSlot_R_3_easy = {0, 0, 0, 0, 0, 0, 3, 3};   // +

    /**
     * M tables serve stage 4 and, through the shared case in each getter, stage 5. Changing any M
     * array changes both stages at once.
     */
    private static int[] mBeakerSlot_M_1 = {10, 10, 15, 15, 10, 20, 30, 30};      // +
    private static int[] mBeakerSlot_M_2 = {-8, -8, 5, 5, 8, 8, 10, 15};
    private static int[] mBeakerSlot_M_3 = {-15, -10, -8, -5, 0, 0, 5, 5};
    private static int[] mBeakerSlot_M_1_easy = {10, 10, 15, 15, 10, 20, 30, 30};   // +
    private static int[] mBeakerSlot_M_2_easy = {0, 10, 10, 15, 15, 20, 30, 30};    // +
    private static int[] mBeakerSlot_M_3_easy = {0, 0, 0, 0, 0, 0, 5, 5};         // +

    // Food Slot
    private static int[] mFoodSlot_A_1 = {1, 3, 3, 3, 5, 5, 7, 7};      // +
    /**
     * Food tables keep the same layout as the beaker tables. Fortune 0 tables are all positive,
     * and the plain fortune 1 and 2 tables mix costs and gains; here A_2 has three negative
     * entries where beaker A_2 has two.
     */
    private static int[] mFoodSlot_A_2 = {-3, -1, -1, 1, 1, 2, 2, 3};
    private static int[] mFoodSlot_A_3 = {-3, -3, -1, -1, 0, 0, 1, 1};    // +-
    private static int[] mFoodSlot_A_1_easy = {1, 3, 3, 3, 5, 5, 7, 7};   // +
    private static int[] mFoodSlot_A_2_easy = {0, 1, 2, 2, 3, 3, 4, 5};   // +
    private static int[] mFoodSlot_A_3_easy = {0, 0, 0, 0, 0, 0, 1, 1};   // +

    /**
     * Food stage 2 set. G_3 has five negative entries out of eight, while G_3_easy is zero in
     * seven slots and 1 in the last. Under the rule in the class comment, that easy table gives a
     * point on only one of its eight entries.
     */
    private static int[] mFoodSlot_G_1 = {3, 5, 5, 5, 7, 7, 8, 10};    // +
    private static int[] mFoodSlot_G_2 = {-5, -2, -2, 2, 2, 5, 5, 7};     // +-
    private static int[] mFoodSlot_G_3 = {-5, -3, -3, -1, -1, 0, 0, 1};    // +-
    private static int[] mFoodSlot_G_1_easy = {3, 5, 5, 5, 7, 7, 8, 10};    // +
    private static int[] mFoodSlot_G_2_easy = {0, 1, 4, 4, 5, 5, 8, 8};    // +
    private static int[] mFoodSlot_G_3_easy = {0, 0, 0, 0, 0, 0, 0, 1};    // +

    /**
     * Food stage 3 set. R_2_easy holds the same numbers as beaker R_2_easy, and its values run
     * higher than this group's own _1 table.
     */
    private static int[] mFoodSlot_R_1 = {3, 5, 5, 5, 7, 7, 8, 10};      // +
    private static int[] mFoodSlot_R_2 = {-5, -4, -3, 3, 3, 5, 5, 7};     // +-
    private static int[] mFoodSlot_R_3 = {-5, -5, -3, -3, -1, 0, 0, 1};    // +-
    private static int[] mFoodSlot_R_1_easy = {3, 5, 5, 5, 7, 7, 8, 10};   // +
    private static int[] mFoodSlot_R_2_easy = {0, 5, 8, 8, 10, 10, 15, 15};   // +
    private static int[] mFoodSlot_R_3_easy = {0, 0, 0, 0, 0, 0, 0, 1};   // +

    /**
     * Food stages 4 and 5 set. M_3 holds five negative entries, the most in any food table;
     * M_3_easy is zero everywhere except its final 5.
     */
    private static int[] mFoodSlot_M_1 = {3, 5, 5, 7, 7, 10, 10, 15};      // +
    private static int[] mFoodSlot_M_2 = {-8, -5, -5, 3, 5, 5, 8, 10};
    private static int[] mFoodSlot_M_3 = {-10, -8, -8, -5, -5, 0, 0, 5};   // +-
    private static int[] mFoodSlot_M_1_easy = {3, 5, 5, 7, 7, 10, 10, 15}; // +
    private static int[] mFoodSlot_M_2_easy = {0, 10, 10, 15, 15, 20, 30, 30};   // +
    private static int[] mFoodSlot_M_3_easy = {0, 0, 0, 0, 0, 0, 0, 5};   // +

    // Hammer Slot
    private static int[] mHammerSlot_A_1 = {5, 8, 8, 8, 11, 11, 13, 15};    // +
    /**
     * Hammer tables use larger magnitudes than beaker or food at the same stage. For stage 1,
     * fortune 0 ranges from 5 to 15, against 1 to 5 for beaker.
     */
    private static int[] mHammerSlot_A_2 = {-3, -3, 5, 5, 5, 8, 8, 10};     // +-
    private static int[] mHammerSlot_A_3 = {-5, -5, 0, 0, 0, 5, 5, 5};      // +-
    private static int[] mHammerSlot_A_1_easy = {5, 8, 8, 8, 11, 11, 13, 15}; // +
    private static int[] mHammerSlot_A_2_easy = {0, 5, 5, 8, 8, 10, 10, 15}; // +
    private static int[] mHammerSlot_A_3_easy = {0, 0, 0, 0, 0, 5, 5, 5};   // +

    /**
     * Hammer stage 2 set. In G_3 the negatives sit in the first two slots, zeros in the next three
     * and gains in the last three. The easy twin keeps the last three and zeroes the rest.
     */
    private static int[] mHammerSlot_G_1 = {8, 10, 10, 10, 15, 15, 20, 20};
    private static int[] mHammerSlot_G_2 = {-5, -3, 5, 8, 8, 10, 10, 15};
    private static int[] mHammerSlot_G_3 = {-8, -5, 0, 0, 0, 5, 8, 8};
    private static int[] mHammerSlot_G_1_easy = {8, 10, 10, 10, 15, 15, 20, 20}; // +
    private static int[] mHammerSlot_G_2_easy = {0, 8, 10, 10, 15, 15, 20, 20}; // +
    private static int[] mHammerSlot_G_3_easy = {0, 0, 0, 0, 0, 5, 8, 8};   // +

    /**
     * Hammer stage 3 set. Every easy table in the file, including these, has no entry below zero,
     * so on any level other than 1 no hammer outcome is a cost.
     */
    private static int[] mHammerSlot_R_1 = {10, 15, 15, 15, 20, 20, 35, 35};
    private static int[] mHammerSlot_R_2 = {-5, -5, 8, 10, 10, 15, 15, 20};
    private static int[] mHammerSlot_R_3 = {-10, -10, -8, 0, 0, 8, 10, 10};
    private static int[] mHammerSlot_R_1_easy = {10, 15, 15, 15, 20, 20, 35, 35}; // +
    private static int[] mHammerSlot_R_2_easy = {0, 10, 15, 15, 20, 20, 35, 35}; // +
    private static int[] mHammerSlot_R_3_easy = {0, 0, 0, 0, 0, 8, 10, 10}; // +

    /**
     * Hammer stages 4 and 5 set, holding the largest single value in the file: 50 in M_1, M_1_easy
     * and M_2_easy.
     */
    private static int[] mHammerSlot_M_1 = {15, 15, 20, 20, 25, 30, 30, 50}; // +
    private static int[] mHammerSlot_M_2 = {-10, -8, 15, 15, 20, 20, 25, 30};
    private static int[] mHammerSlot_M_3 = {-20, -15, -15, -10, 0, 0, 15, 15};
    private static int[] mHammerSlot_M_1_easy = {15, 15, 20, 20, 25, 30, 30, 50}; // +
    private static int[] mHammerSlot_M_2_easy = {0, 15, 15, 20, 25, 30, 30, 50}; // +
    private static int[] mHammerSlot_M_3_easy = {0, 0, 0, 0, 0, 0, 15, 15}; // +

    // Gold Slot
    private static int[] mGoldSlot_A_1 = {1, 2, 2, 2, 3, 3, 4, 5};
    /**
     * Gold tables follow the beaker layout, and several match it: gold A_1, G_1, R_1 and M_1 hold
     * the same numbers as the beaker tables of the same name, though they are separate arrays.
     */
    private static int[] mGoldSlot_A_2 = {-1, -1, 1, 1, 1, 2, 2, 3};
    private static int[] mGoldSlot_A_3 = {-1, -1, -1, 0, 0, 0, 1, 1};
    private static int[] mGoldSlot_A_1_easy = {1, 2, 2, 2, 3, 3, 4, 5};
    private static int[] mGoldSlot_A_2_easy = {0, 1, 2, 2, 3, 3, 4, 5};
    private static int[] mGoldSlot_A_3_easy = {0, 0, 0, 0, 0, 0, 1, 1};
    /**
     * Gold stage 2 set. G_2 has two negative entries where beaker G_2 has two at -3; here they are
     * -2.
     */
    private static int[] mGoldSlot_G_1 = {1, 4, 4, 4, 5, 5, 8, 8};
    private static int[] mGoldSlot_G_2 = {-2, -2, 2, 3, 3, 4, 4, 5};
    private static int[] mGoldSlot_G_3 = {-3, -3, -1, -1, 0, 0, 3, 3};
    private static int[] mGoldSlot_G_1_easy = {1, 4, 4, 4, 5, 5, 8, 8};
    private static int[] mGoldSlot_G_2_easy = {0, 1, 4, 4, 5, 5, 8, 8};
    private static int[] mGoldSlot_G_3_easy = {0, 0, 0, 0, 0, 0, 3, 3};
    /**
     * Gold stage 3 set. R_2 tops out at 5 while beaker R_2 reaches 8, so the two kinds differ from
     * fortune 1 onward.
     */
    private static int[] mGoldSlot_R_1 = {5, 8, 8, 8, 10, 10, 15, 15};
    private static int[] mGoldSlot_R_2 = {-5, -5, 2, 3, 3, 4, 4, 5};
    private static int[] mGoldSlot_R_3 = {-8, -8, -3, -3, 0, 0, 3, 3};
    private static int[] mGoldSlot_R_1_easy = {5, 8, 8, 8, 10, 10, 15, 15};
    private static int[] mGoldSlot_R_2_easy = {0, 5, 8, 8, 10, 10, 15, 15};
    private static int[] mGoldSlot_R_3_easy = {0, 0, 0, 0, 0, 0, 3, 3};
    /**
     * Gold stages 4 and 5 set. M_3 starts -15, -15 where beaker M_3 starts -15, -10.
     */
    private static int[] mGoldSlot_M_1 = {10, 10, 15, 15, 10, 20, 30, 30};
    private static int[] mGoldSlot_M_2 = {-10, -8, 5, 5, 8, 8, 10, 15};
    private static int[] mGoldSlot_M_3 = {-15, -15, -10, -8, 0, 0, 5, 5};
    private static int[] mGoldSlot_M_1_easy = {10, 10, 15, 15, 10, 20, 30, 30};
    private static int[] mGoldSlot_M_2_easy = {0, 10, 10, 15, 15, 20, 30, 30};
    private static int[] mGoldSlot_M_3_easy = {0, 0, 0, 0, 0, 0, 5, 5};

    /**
     * Returns the beaker table for the current stage, the given fortune and the current level.
     * Example: stage 3, fortune 1, level 1 gives mBeakerSlot_R_2 {-5, -5, 2, 3, 5, 5, 8, 8}; at
     * level 2 it gives mBeakerSlot_R_2_easy {0, 5, 8, 8, 10, 10, 15, 15}. The result is the static
     * array itself, not a copy, so writing into it changes what every later call returns.
     */
    public static int[] getBeakerPoint(int fortune) {
        // The stage is read once here, while the level is read again inside each return. The table
        // always reflects the singleton's state at the moment of the call.
        switch (GameActivityData.getInstance().mGameStage) {
            case 1: {
                switch (fortune) {
                    case 0: {
                        // Only a level of exactly 1 selects the plain table. Level 0, 2 or any
                        // other value falls through to the _easy table.
                        return GameActivityData.getInstance().mGameLavel == 1 ? mBeakerSlot_A_1 : mBeakerSlot_A_1_easy;
                    }
                    case 1: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mBeakerSlot_A_2 : mBeakerSlot_A_2_easy;
                    }
                    case 2: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mBeakerSlot_A_3 : mBeakerSlot_A_3_easy;
                    }
                }
            } break;
            // A fortune outside 0 to 2 matches no inner case. Control reaches the break after the
            // inner switch, leaves the outer switch and ends at the final return null. For
            // example, fortune 3 at stage 2 returns null.
            case 2: {
                switch (fortune) {
                    case 0: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mBeakerSlot_G_1 : mBeakerSlot_G_1_easy;
                    }
                    case 1: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mBeakerSlot_G_2 : mBeakerSlot_G_2_easy;
                    }
                    case 2: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mBeakerSlot_G_3 : mBeakerSlot_G_3_easy;
                    }
                }
            } break;
            case 3: {
                switch (fortune) {
                    case 0: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mBeakerSlot_R_1 : mBeakerSlot_R_1_easy;
                    }
                    case 1: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mBeakerSlot_R_2 : mBeakerSlot_R_2_easy;
                    }
                    case 2: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mBeakerSlot_R_3 : mBeakerSlot_R_3_easy;
                    }
                }
            } break;
            // Stage 4 and the stage 5 case below return the same arrays, so callers cannot tell
            // those two stages apart by the table they get.
            case 4: {
                switch (fortune) {
                    case 0: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mBeakerSlot_M_1 : mBeakerSlot_M_1_easy;
                    }
                    case 1: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mBeakerSlot_M_2 : mBeakerSlot_M_2_easy;
                    }
                    case 2: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mBeakerSlot_M_3 : mBeakerSlot_M_3_easy;
                    }
                }
            } break;
            // Stage 5 shares the M tables
            case 5: {
                switch (fortune) {
                    case 0: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mBeakerSlot_M_1 : mBeakerSlot_M_1_easy;
                    }
                    case 1: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mBeakerSlot_M_2 : mBeakerSlot_M_2_easy;
                    }
                    case 2: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mBeakerSlot_M_3 : mBeakerSlot_M_3_easy;
                    }
                }
            } break;
        }
        // Reached for a stage other than 1 to 5 (0 or 6, for example) or a fortune outside 0 to 2.
        // Callers that index the result need to handle null here.
        return null;
    }

    /**
     * Same selection as getBeakerPoint over the food tables. Example: stage 1, fortune 2, level 1
     * returns mFoodSlot_A_3 {-3, -3, -1, -1, 0, 0, 1, 1}, four costs, two zeros and two gains. Any
     * other level returns mFoodSlot_A_3_easy, which has only one gain value, 1, in its last two
     * slots.
     */
    public static int[] getFoodPoint(int fortune) {
        switch (GameActivityData.getInstance().mGameStage) {
            case 1: {
                switch (fortune) {
                    case 0: {
                        // A level of 1 takes the plain table; every other level takes the easy
                        // one. The pair is identical for fortune 0, so this case returns the same
                        // numbers either way.
                        return GameActivityData.getInstance().mGameLavel == 1 ? mFoodSlot_A_1 : mFoodSlot_A_1_easy;
                    }
                    case 1: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mFoodSlot_A_2 : mFoodSlot_A_2_easy;
                    }
                    case 2: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mFoodSlot_A_3 : mFoodSlot_A_3_easy;
                    }
                }
            } break;
            case 2: {
                switch (fortune) {
                    case 0: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mFoodSlot_G_1 : mFoodSlot_G_1_easy;
                    }
                    case 1: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mFoodSlot_G_2 : mFoodSlot_G_2_easy;
                    }
                    case 2: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mFoodSlot_G_3 : mFoodSlot_G_3_easy;
                    }
                }
            } break;
            case 3: {
                switch (fortune) {
                    case 0: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mFoodSlot_R_1 : mFoodSlot_R_1_easy;
                    }
                    case 1: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mFoodSlot_R_2 : mFoodSlot_R_2_easy;
                    }
                    case 2: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mFoodSlot_R_3 : mFoodSlot_R_3_easy;
                    }
                }
            } break;
            // Stage 4 food tables, also returned for stage 5 below.
            case 4: {
                switch (fortune) {
                    case 0: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mFoodSlot_M_1 : mFoodSlot_M_1_easy;
                    }
                    case 1: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mFoodSlot_M_2 : mFoodSlot_M_2_easy;
                    }
                    case 2: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mFoodSlot_M_3 : mFoodSlot_M_3_easy;
                    }
                }
            } break;
            // Stage 5 shares the M tables
            case 5: {
                switch (fortune) {
                    case 0: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mFoodSlot_M_1 : mFoodSlot_M_1_easy;
                    }
                    case 1: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mFoodSlot_M_2 : mFoodSlot_M_2_easy;
                    }
                    case 2: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mFoodSlot_M_3 : mFoodSlot_M_3_easy;
                    }
                }
            } break;
        }
        // Null for an unmatched stage or fortune, the same as the other getters.
        return null;
    }

    /**
     * Same selection over the hammer tables. Example: stage 4 or 5, fortune 2, level 1 returns
     * mHammerSlot_M_3 {-20, -15, -15, -10, 0, 0, 15, 15}. At another level it returns
     * mHammerSlot_M_3_easy {0, 0, 0, 0, 0, 0, 15, 15}.
     */
    public static int[] getHammerPoint(int fortune) {
        switch (GameActivityData.getInstance().mGameStage) {
            case 1: {
                switch (fortune) {
                    case 0: {
                        // Here too the returned array is the shared static field, so callers
                        // should only read it.
                        return GameActivityData.getInstance().mGameLavel == 1 ? mHammerSlot_A_1 : mHammerSlot_A_1_easy;
                    }
                    case 1: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mHammerSlot_A_2 : mHammerSlot_A_2_easy;
                    }
                    case 2: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mHammerSlot_A_3 : mHammerSlot_A_3_easy;
                    }
                }
            } break;
            case 2: {
                switch (fortune) {
                    case 0: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mHammerSlot_G_1 : mHammerSlot_G_1_easy;
                    }
                    case 1: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mHammerSlot_G_2 : mHammerSlot_G_2_easy;
                    }
                    case 2: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mHammerSlot_G_3 : mHammerSlot_G_3_easy;
                    }
                }
            } break;
            case 3: {
                switch (fortune) {
                    case 0: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mHammerSlot_R_1 : mHammerSlot_R_1_easy;
                    }
                    case 1: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mHammerSlot_R_2 : mHammerSlot_R_2_easy;
                    }
                    case 2: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mHammerSlot_R_3 : mHammerSlot_R_3_easy;
                    }
                }
            } break;
            // Stage 4 hammer tables; the stage 5 case repeats these returns.
            case 4: {
                switch (fortune) {
                    case 0: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mHammerSlot_M_1 : mHammerSlot_M_1_easy;
                    }
                    case 1: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mHammerSlot_M_2 : mHammerSlot_M_2_easy;
                    }
                    case 2: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mHammerSlot_M_3 : mHammerSlot_M_3_easy;
                    }
                }
            } break;
            // Stage 5 shares the M tables
            case 5: {
                switch (fortune) {
                    case 0: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mHammerSlot_M_1 : mHammerSlot_M_1_easy;
                    }
                    case 1: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mHammerSlot_M_2 : mHammerSlot_M_2_easy;
                    }
                    case 2: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mHammerSlot_M_3 : mHammerSlot_M_3_easy;
                    }
                }
            } break;
        }
        // Null when no stage or fortune case matched.
        return null;
    }

    /**
     * Same selection over the gold tables. Example: stage 2, fortune 1, level 1 returns
     * mGoldSlot_G_2 {-2, -2, 2, 3, 3, 4, 4, 5}. Any other level returns mGoldSlot_G_2_easy {0, 1,
     * 4, 4, 5, 5, 8, 8}.
     */
    public static int[] getGoldPoint(int fortune) {
        switch (GameActivityData.getInstance().mGameStage) {
            case 1: {
                switch (fortune) {
                    case 0: {
                        // The level test is repeated per case, so a level change between two calls
                        // with the same stage and fortune can swap the table returned.
                        return GameActivityData.getInstance().mGameLavel == 1 ? mGoldSlot_A_1 : mGoldSlot_A_1_easy;
                    }
                    case 1: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mGoldSlot_A_2 : mGoldSlot_A_2_easy;
                    }
                    case 2: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mGoldSlot_A_3 : mGoldSlot_A_3_easy;
                    }
                }
            } break;
            case 2: {
                switch (fortune) {
                    case 0: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mGoldSlot_G_1 : mGoldSlot_G_1_easy;
                    }
                    case 1: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mGoldSlot_G_2 : mGoldSlot_G_2_easy;
                    }
                    case 2: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mGoldSlot_G_3 : mGoldSlot_G_3_easy;
                    }
                }
            } break;
            case 3: {
                switch (fortune) {
                    case 0: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mGoldSlot_R_1 : mGoldSlot_R_1_easy;
                    }
                    case 1: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mGoldSlot_R_2 : mGoldSlot_R_2_easy;
                    }
                    case 2: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mGoldSlot_R_3 : mGoldSlot_R_3_easy;
                    }
                }
            } break;
            // Stage 4 gold tables, shared with stage 5.
            case 4: {
                switch (fortune) {
                    case 0: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mGoldSlot_M_1 : mGoldSlot_M_1_easy;
                    }
                    case 1: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mGoldSlot_M_2 : mGoldSlot_M_2_easy;
                    }
                    case 2: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mGoldSlot_M_3 : mGoldSlot_M_3_easy;
                    }
                }
            } break;
            // Stage 5 shares the M tables
            case 5: {
                switch (fortune) {
                    case 0: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mGoldSlot_M_1 : mGoldSlot_M_1_easy;
                    }
                    case 1: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mGoldSlot_M_2 : mGoldSlot_M_2_easy;
                    }
                    case 2: {
                        return GameActivityData.getInstance().mGameLavel == 1 ? mGoldSlot_M_3 : mGoldSlot_M_3_easy;
                    }
                }
            } break;
        }
        // Null for a stage outside 1 to 5 or a fortune outside 0 to 2.
        return null;
    }
}
