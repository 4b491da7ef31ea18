/*
 * Eleven misfortune event IDs, 21 to 31, kept apart from LuckEventList's 1 to 11. A random draw
 * picks one of them using the generator shared in GameSystemData.
 */
package com.hw.constant;

import com.hw.gameData.system.GameSystemData;

public class UnhappyEventList {
	
	public final static int EPIDEMIC 	= 21;
	public final static int FAMINE 		= 22;
	public final static int ROBBERY 	= 23;
	public final static int EARTHQUAKE 	= 24;
	public final static int REVOLUTION 	= 25;
	public final static int BAD_HARVEST = 26;
	public final static int LEAK 		= 27;
	public final static int DISASTER 	= 28;
	public final static int ILL 		= 29;
	public final static int DECADENT 	= 30;
	public final static int ASSASSINATE = 31;

    public static int getRandamEvent() {
        // Each event is listed twice across the 22 entries, giving each a 1 in 11 chance, the same
        // odds as LuckEventList.
        int[] event = {
        	EPIDEMIC,
        	EPIDEMIC,
            FAMINE,
            FAMINE,
            ROBBERY,
            ROBBERY,
            EARTHQUAKE,
            EARTHQUAKE,
            REVOLUTION,
            REVOLUTION,
            BAD_HARVEST,
            BAD_HARVEST,
            LEAK,
            LEAK,
            DISASTER,
            DISASTER,
            ILL,
            ILL,
            DECADENT,
            DECADENT,
            ASSASSINATE,
            ASSASSINATE,   
        };
        // The index from nextInt over the table length runs from 0 to 21, so it is always in
        // bounds. The returned value is always one of the eleven constants.
        int rnd = GameSystemData.getInstance().rand.nextInt(event.length);
        return event[rnd];
    }

}
