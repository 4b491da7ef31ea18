/*
 * Rolls an event point by game stage: 1 to 3, 5 to 9, 20 to 29 and 10 to 19 for stages 1 to 4, and
 * 0 for any other stage.
 */
package com.hw.logic.sugoroku;

import com.hw.data.activedata.GameActivityData;
import com.hw.gameData.system.GameSystemData;

public final class EventPoint {
	/**
	 * ゲームステージに応じたイベントポイントを乱数で返す。
	 */
	public static final int getPoint(){
		int point = 0;
		switch( GameActivityData.getInstance().mGameStage ) {
		case 1:
			point = GameSystemData.getInstance().rand.nextInt(3)+1;
			break;
		case 2:
			point = GameSystemData.getInstance().rand.nextInt(5)+5;
			break;
		case 3:
			point = GameSystemData.getInstance().rand.nextInt(10)+20;
			break;
		case 4:
			point = GameSystemData.getInstance().rand.nextInt(10)+10;
			break;
		}
		return point;
	}
}
