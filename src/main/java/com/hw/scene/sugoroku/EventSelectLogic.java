/*
 * Picks and opens the event for the sugoroku cell a piece lands on. action switches on the cell's
 * mChipIndex to build one event scene, nests it under the sugoroku, cloud and strategy map scenes,
 * and hands that stack to the engine. Castle cells choose between the own-base and rival-base
 * events by checking whether the tile number is a city of the current country. Any chip index
 * without an event ends the sugoroku activity instead.
 */
package com.hw.scene.sugoroku;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.map.SugorokuCell;
import com.hw.gameActivity.SugorokuActivity;
import com.hw.scene.map.CloudMapScene;
import com.hw.scene.map.StrategyMapScene;
import com.hw.scene.map.SugorokuMapScene;
import com.hw.scene.sugoroku.event.BaseCastleEventScene;
import com.hw.scene.sugoroku.event.BeakerEventScene;
import com.hw.scene.sugoroku.event.CardEventScene;
import com.hw.scene.sugoroku.event.FoodEventScene;
import com.hw.scene.sugoroku.event.GoldEventScene;
import com.hw.scene.sugoroku.event.HammerEventScene;
import com.hw.scene.sugoroku.event.HappyEventScene;
import com.hw.scene.sugoroku.event.RivalBaseCastleEventScene;
import com.hw.scene.sugoroku.event.UnHappyEventScene;
import com.brideza.entity.scene.Scene;
import com.brideza.ui.ResourceAccessService;

public class EventSelectLogic {

    /**
     * Board position passed to castle events and matched against city IDs.
     */
    private int        mTileNo;
    private SugorokuCell mCurrentCell;

    public EventSelectLogic(int cellIndex, SugorokuCell pCell) {
        mTileNo = cellIndex;
        mCurrentCell = pCell;
    }

    public void action() {
        Scene nextScene     = new StrategyMapScene();
        Scene cloudScene    = new CloudMapScene();
        Scene sugorokuScene = new SugorokuMapScene();
        Scene eventScene = null;

        // Chip indices 1, 35, 36, 37 and 38 all open HappyEventScene.
        switch(mCurrentCell.mChipIndex) {
        case 1:
            eventScene = new HappyEventScene();
            break;

        case 2:
            eventScene = new HammerEventScene();
            break;

        case 3:
            eventScene = new UnHappyEventScene();
            break;

        case 4:
            eventScene = new BeakerEventScene();
            break;

        case 5:
            eventScene = new FoodEventScene();
            break;

        // Chip indices 13 and 24 both count as castle cells.
        case 13:
        case 24:
            // A tile that is one of the current country's cities opens the own-base event; any
            // other tile opens the rival-base event.
            if (isSelfTown(mTileNo)) {
                eventScene = new BaseCastleEventScene(mTileNo);
            } else {
                eventScene = new RivalBaseCastleEventScene(mTileNo);
            }
            break;

        case 25:
            eventScene = new GoldEventScene();
            break;

        case 33:
            eventScene = new CardEventScene();
            break;

        case 35:
            eventScene = new HappyEventScene();
            break;
        case 36:
            eventScene = new HappyEventScene();
            break;
        case 37:
            eventScene = new HappyEventScene();
            break;
        case 38:
            eventScene = new HappyEventScene();
            break;
        // Cells with no event end the activity and return before any scene is set, so the engine
        // gets no next scene from this call.
        default:
            new SugorokuActivity().endActivity();
            return;
        }
        // The nesting matches DiceScene's, with the event scene innermost under the sugoroku,
        // cloud and strategy map scenes.
        sugorokuScene.setChildScene(eventScene);
        cloudScene.setChildScene(sugorokuScene);
        nextScene.setChildScene(cloudScene);
        ResourceAccessService.getInstance().getmEngine().setNextScene(nextScene);
    }

    /**
     * 自己の領地か？
     * @param pTileNo
     * @return true:自己の国 false:他国の領地
     */
    private boolean isSelfTown(int pTileNo) {
        Country mCountry = GameActivityData.getInstance().getCurrentCountry();
        // A linear search over the city list that stops at the first city whose mCityID equals the
        // tile number.
        for (City city : mCountry.getCityList()) {
            if (pTileNo == city.mCityID) {
                return true;
            }
        }
        return false;
    }

}
