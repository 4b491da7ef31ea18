/*
 * Eleven lucky event IDs, 1 to 11, and a random draw among them that uses the generator shared in
 * GameSystemData.
 */
package com.hw.constant;

import com.hw.gameData.system.GameSystemData;

public class LuckEventList {
	
	public final static int EMIGRANT 		= 1;
	public final static int SATIATED 		= 2;
	public final static int DISCOVERY 		= 3;
	public final static int JUMP 			= 4;
	public final static int GOOD_HARVEST 	= 5;
	public final static int IDLER 			= 6;
	public final static int INNOVATION 		= 7;
	public final static int RUSH 			= 8;
	public final static int MANEUVERS 		= 9;
	public final static int PROPAGATION 	= 10;
	public final static int SERVE 			= 11;

	public static int getRandamEvent() {
		// Each event appears twice in the 22-entry table, so each has a 2 in 22 chance. That is
		// the same 1 in 11 chance a table listing each event once would give.
		int[] event = {
			EMIGRANT,
			EMIGRANT,
			SATIATED,
			SATIATED,
			DISCOVERY,
			DISCOVERY,
			JUMP,
			JUMP,
			GOOD_HARVEST,
			GOOD_HARVEST,
			IDLER,
			IDLER,
			INNOVATION,
			INNOVATION,
			RUSH,
			RUSH,
			MANEUVERS,
			MANEUVERS,
			PROPAGATION,
			PROPAGATION,
			SERVE,
			SERVE,
		};
		// nextInt(22) returns 0 to 21, so the index is always within the table. It uses the same
		// shared generator as UnhappyEventList.
		int rnd = GameSystemData.getInstance().rand.nextInt(event.length);
		return event[rnd];
	}
}
