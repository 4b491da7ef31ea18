/*
 * Classifies map cells and rates them for each kind of equipage. getMapCellType turns a chip index
 * into one of the eleven cell-type constants, or into 0 when the index is not listed. That type is
 * then passed with an equipage ID to getObstacle and to getCellCost. getObstacle returns 2 when
 * the type falls in the cell set checked for that equipage's group, and 1 otherwise. getCellCost
 * returns a step cost. All methods are static and keep no state, so they can be called in any
 * order.
 */
package com.hw.constant.map;

public class MapCellType {
	//cell type
	public static final int PLAIN		= 1;
	public static final int GRASSLAND	= 2;
	public static final int HEATH		= 3;
	public static final int ICE			= 4;
	public static final int DESERT		= 5;
	public static final int LAVA		= 6;
	public static final int FOREST		= 7;
	public static final int HILLS		= 8;
	public static final int ALPINE		= 9;
	public static final int THALASSIC	= 10;
	/**
	 * The values run 1 through 11 with no gaps, so 0 lies outside every type and serves as
	 * getMapCellType's result for an unlisted chip index.
	 */
	public static final int OCEAN		= 11;

	
	/**
	 * Picks one of five cell-set tests by equipage ID and returns 2 if the cell type is in that
	 * set, else 1. IDs 1, 5, 8 and 12 use the horse set, 2 the catapult set, 18 the tank set, and
	 * 28, 30 and 32 the robot set. IDs 16, 22, 23, 26, 27, 29 and 33 use the flight test. All
	 * other IDs, including unlisted ones such as 6, 20 and 25, use the human set. Example: ID 1 on
	 * FOREST (7) gives 2, and on PLAIN gives 1.
	 */
	public static int getObstacle(int equipageID, int mapCellType) {
		// Starts at 1, so an ID whose test fails, and every flight ID, returns 1.
		int obstacle = 1;
		switch (equipageID) {
			case 1:
				if(isCellTypeForHorse(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 2:
				if(isCellTypeForCatapult(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 3:
				if(isCellTypeForHuman(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 4:
				if(isCellTypeForHuman(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 5:
				if(isCellTypeForHorse(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 7:
				if(isCellTypeForHuman(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 8:
				if(isCellTypeForHorse(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 9:
				if(isCellTypeForHuman(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 10:
				if(isCellTypeForHuman(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 11:
				if(isCellTypeForHuman(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 12:
				if(isCellTypeForHorse(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 13:
				if(isCellTypeForHuman(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 14:
				if(isCellTypeForHuman(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 15:
				if(isCellTypeForHuman(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 16:
				//no obstacle
				if(isCellTypeForFlight()) {
					obstacle = 2;
				}
			break;

			case 17:
				if(isCellTypeForHuman(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 18:
				if(isCellTypeForTank(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 19:
				if(isCellTypeForHuman(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 21:
				if(isCellTypeForHuman(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 22:
				if(isCellTypeForFlight()) {
					obstacle = 2;
				}
			break;

			case 23:
				if(isCellTypeForFlight()) {
					obstacle = 2;
				}
			break;

			case 24:
				if(isCellTypeForHuman(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 26:
				if(isCellTypeForFlight()) {
					obstacle = 2;
				}
			break;

			case 27:
				if(isCellTypeForFlight()) {
					obstacle = 2;
				}
			break;

			case 28:
				if(isCellTypeForRobot(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 29:
				if(isCellTypeForFlight()) {
					obstacle = 2;
				}
			break;

			case 30:
				if(isCellTypeForRobot(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 31:
				if(isCellTypeForHuman(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 32:
				if(isCellTypeForRobot(mapCellType)) {
					obstacle = 2;
				}
			break;

			case 33:
				if(isCellTypeForFlight()) {
					obstacle = 2;
				}
			break;

			case 34:
				if(isCellTypeForHuman(mapCellType)) {
					obstacle = 2;
				}
			break;

			// Any ID without its own case, including negative or very large IDs, is checked
			// against the human set.
			default:
				if(isCellTypeForHuman(mapCellType)) {
					obstacle = 2;
				}
			break;
		}
		return obstacle;
	}
	/**
	 * Takes no cell type and always returns false, so the flight cases in getObstacle never yield
	 * 2, whatever the cell.
	 */
	private static boolean isCellTypeForFlight() {
		return false;
	}
	/**
	 * Seven types, the same as the catapult set minus HILLS; PLAIN, GRASSLAND, HEATH, HILLS and
	 * the unmapped 0 are outside it.
	 */
	private static boolean isCellTypeForHorse(int cellType) {
		if( cellType == ICE )              return true;
		if( cellType == DESERT )           return true;
		if( cellType == LAVA )           return true;
		if( cellType == FOREST )           return true;
		if( cellType == ALPINE )        return true;
		if( cellType == THALASSIC )     return true;
		if( cellType == OCEAN )         return true;
		return false;
	}
	/**
	 * The smallest set. THALASSIC and OCEAN are in every non-flight set, and LAVA is in all but
	 * the robot set.
	 */
	private static boolean isCellTypeForHuman(int cellType) {
		if( cellType == LAVA )           return true;
		if( cellType == THALASSIC )     return true;
		if( cellType == OCEAN )         return true;
		return false;
	}
	/**
	 * The largest set: the horse set plus HILLS, eight types in all.
	 */
	private static boolean isCellTypeForCatapult(int mMapCellType) {
		if( mMapCellType == ICE )              return true;
		if( mMapCellType == DESERT )           return true;
		if( mMapCellType == LAVA )           return true;
		if( mMapCellType == FOREST )           return true;
		if( mMapCellType == HILLS )		    return true;
		if( mMapCellType == ALPINE )        return true;
		if( mMapCellType == THALASSIC )     return true;
		if( mMapCellType == OCEAN )         return true;
		return false;
	}
	/**
	 * The horse set without ICE and DESERT, leaving five types; getCellCost gives ID 18 explicit
	 * costs on both of those instead.
	 */
	private static boolean isCellTypeForTank(int mCellType) {
		if( mCellType == LAVA )           return true;
		if( mCellType == FOREST )           return true;
		if( mCellType == ALPINE )        return true;
		if( mCellType == THALASSIC )     return true;
		if( mCellType == OCEAN )         return true;
		return false;
	}
	/**
	 * The tank set without LAVA: FOREST, ALPINE, THALASSIC and OCEAN.
	 */
	private static boolean isCellTypeForRobot( int mCellType ) {
		if( mCellType == FOREST )           return true;
		if( mCellType == ALPINE )        return true;
		if( mCellType == THALASSIC )     return true;
		if( mCellType == OCEAN )         return true;
		return false;
	}

	/**
	 * Looks up a single chip index in a fixed table. Indexes come in runs of two to six that share
	 * a type, plus single values such as 0 (PLAIN), 20 (FOREST) and 180 (OCEAN). Example: 241
	 * falls in 240 to 245 and gives THALASSIC (10).
	 */
	public static int getMapCellType(int mChipIndex) {
		// Stays 0 for any index not listed, such as 1 or 400, and 0 matches no constant. If it is
		// passed on, getObstacle returns 1 for it and getCellCost falls through to 1.
		int mapCellType = 0;
		// Case labels are not in numeric order. A new index must not repeat an existing label,
		// since Java rejects duplicate case constants in one switch.
		switch(mChipIndex) {
		case 0:
			mapCellType = PLAIN;
			break;
		case 160:
			mapCellType = GRASSLAND;
			break;
		case 206:
		case 207:
		case 208:
			mapCellType = DESERT;
			break;
		case 209:
		case 210:
		case 211:
			mapCellType = ICE;
			break;
		case 212:
		case 213:
		case 214:
			mapCellType = GRASSLAND;
			break;
		case 215:
		case 216:
		case 217:
			mapCellType = HEATH;
			break;
		case 226:
		case 227:
		case 228:
			mapCellType = DESERT;
			break;
		case 229:
		case 230:
		case 231:
			mapCellType = ICE;
			break;
		case 232:
		case 233:
		case 234:
			mapCellType = GRASSLAND;
			break;
		case 235:
		case 236:
		case 237:
			mapCellType = HEATH;
			break;
		case 80:
			mapCellType = DESERT;
			break;
		case 100:
			mapCellType = LAVA;
			break;
		case 120:
			mapCellType = ICE;
			break;
		case 140:
			mapCellType = HEATH;
			break;
		case 240:
		case 241:
		case 242:
		case 243:
		case 244:
		case 245:
			mapCellType = THALASSIC;
			break;
		case 246:
		case 247:
		case 248:
			mapCellType = DESERT;
			break;
		case 249:
		case 250:
		case 251:
			mapCellType = ICE;
			break;
		case 252:
		case 253:
		case 254:
			mapCellType = GRASSLAND;
			break;
		case 255:
		case 256:
		case 257:
			mapCellType = HEATH;
			break;
		case 312:
		case 313:
		case 314:
			mapCellType = ICE;
			break;
		case 320:
		case 321:
		case 322:
			mapCellType = ICE;
			break;
		case 323:
		case 324:
		case 325:
			mapCellType = DESERT;
			break;
		case 326:
		case 327:
		case 328:
			mapCellType = GRASSLAND;
			break;
		case 329:
		case 330:
		case 331:
			mapCellType = HEATH;
			break;
		case 332:
		case 333:
		case 334:
			mapCellType = ICE;
			break;
		case 340:
		case 341:
		case 342:
			mapCellType = THALASSIC;
			break;
		case 343:
		case 344:
		case 345:
			mapCellType = DESERT;
			break;
		case 346:
		case 347:
		case 348:
			mapCellType = GRASSLAND;
			break;
		case 349:
		case 350:
		case 351:
			mapCellType = HEATH;
			break;
		case 352:
		case 353:
		case 354:
			mapCellType = ICE;
			break;
		case 360:
		case 361:
		case 362:
		case 363:
		case 364:
			mapCellType = THALASSIC;
			break;
		case 365:
		case 366:
			mapCellType = DESERT;
			break;
		case 367:
		case 368:
			mapCellType = GRASSLAND;
			break;
		case 369:
		case 370:
			mapCellType = HEATH;
			break;
		case 371:
		case 372:
			mapCellType = ICE;
			break;
		case 373:
		case 374:
		case 375:
			mapCellType = GRASSLAND;
			break;
		case 380:
		case 381:
		case 382:
		case 383:
		case 384:
			mapCellType = THALASSIC;
			break;
		case 385:
		case 386:
			mapCellType = DESERT;
			break;
		case 387:
		case 388:
			mapCellType = GRASSLAND;
			break;
		case 389:
		case 390:
			mapCellType = HEATH;
			break;
		case 391:
		case 392:
			mapCellType = ICE;
			break;
		case 393:
		case 394:
		case 395:
			mapCellType = HEATH;
			break;
		case 260:
		case 261:
		case 262:
		case 263:
		case 264:
		case 265:
			mapCellType = THALASSIC;
			break;
		case 266:
		case 267:
		case 268:
			mapCellType = DESERT;
			break;
		case 269:
		case 270:
		case 271:
			mapCellType = ICE;
			break;
		case 272:
		case 273:
		case 274:
			mapCellType = GRASSLAND;
			break;
		case 275:
		case 276:
		case 277:
			mapCellType = HEATH;
			break;
		case 280:
		case 281:
		case 282:
			mapCellType = THALASSIC;
			break;
		case 283:
		case 284:
		case 285:
		case 286:
		case 287:
		case 288:
			mapCellType = DESERT;
			break;
		case 289:
		case 290:
		case 291:
			mapCellType = ICE;
			break;
		case 292:
		case 293:
		case 294:
			mapCellType = GRASSLAND;
			break;
		case 295:
		case 296:
		case 297:
			mapCellType = HEATH;
			break;
		case 300:
		case 301:
		case 302:
			mapCellType = THALASSIC;
			break;
		case 303:
		case 304:
		case 305:
			mapCellType = DESERT;
			break;
		case 306:
		case 307:
		case 308:
			mapCellType = GRASSLAND;
			break;
		case 309:
		case 310:
		case 311:
			mapCellType = HEATH;
			break;
		case 180:
			mapCellType = OCEAN;
			break;
		case 20:
			mapCellType = FOREST;
			break;
		case 40:
			mapCellType = ALPINE;
			break;
		case 60:
			mapCellType = HILLS;
			break;
		}
		return mapCellType;

	}

	/**
	 * Returns a step cost from a fixed list of entries for each equipage ID, falling back to 1 at
	 * the end for any pair not listed. Example: ID 1 on HILLS returns 3. ID 1 on FOREST has no
	 * entry, so the final line returns 1, while getObstacle gives 2 for that same pair.
	 */
	public static int getCellCost(int mEquipageID, int mapCellType) {
			// IDs 1, 5, 8 and 12 share one table. ID 2 doubles the PLAIN and GRASSLAND costs to 2
			// and the HEATH cost to 4, but lists no HILLS cost.
			switch(mEquipageID) {
			case 1:
				if( mapCellType == MapCellType.PLAIN )              return 1;
				if( mapCellType == MapCellType.GRASSLAND )          return 1;
				if( mapCellType == MapCellType.HEATH )              return 2;
				if( mapCellType == MapCellType.HILLS )              return 3;
				break;
			case 2:
				if( mapCellType == MapCellType.PLAIN )              return 2;
				if( mapCellType == MapCellType.GRASSLAND )          return 2;
				if( mapCellType == MapCellType.HEATH )              return 4;
				break;
			case 5:
				if( mapCellType == MapCellType.PLAIN )              return 1;
				if( mapCellType == MapCellType.GRASSLAND )          return 1;
				if( mapCellType == MapCellType.HEATH )              return 2;
				if( mapCellType == MapCellType.HILLS )              return 3;
				break;
			case 8:
				if( mapCellType == MapCellType.PLAIN )              return 1;
				if( mapCellType == MapCellType.GRASSLAND )          return 1;
				if( mapCellType == MapCellType.HEATH )              return 2;
				if( mapCellType == MapCellType.HILLS )              return 3;
				break;
			case 12:
				if( mapCellType == MapCellType.PLAIN )              return 1;
				if( mapCellType == MapCellType.GRASSLAND )          return 1;
				if( mapCellType == MapCellType.HEATH )              return 2;
				if( mapCellType == MapCellType.HILLS )              return 3;
				break;
			// IDs 16, 22, 23, 26 to 30, 32 and 33 return 1 on every cell type. This includes the
			// robot IDs 28, 30 and 32, for which getObstacle still checks a cell set.
			case 16:
				return 1;
			// ID 18 costs 1 on ICE and HEATH, where the default table costs 2, and lists no FOREST
			// or ALPINE cost.
			case 18:
				if( mapCellType == MapCellType.PLAIN )              return 1;
				if( mapCellType == MapCellType.GRASSLAND )          return 1;
				if( mapCellType == MapCellType.HEATH )              return 1;
				if( mapCellType == MapCellType.ICE )                return 1;
				if( mapCellType == MapCellType.DESERT )             return 2;
				if( mapCellType == MapCellType.HILLS )              return 2;
				break;
			case 22:
				return 1;
			case 23:
				return 1;
			case 26:
				return 1;
			case 27:
				return 1;
			case 28:
				return 1;
			case 29:
				return 1;
			case 30:
				return 1;
			case 32:
				return 1;
			case 33:
				return 1;
			// Covers every ID without its own case, such as 3 and 4. ALPINE at 4 is its highest
			// cost, then DESERT at 3.
			default:
				if( mapCellType == MapCellType.PLAIN )              return 1;
				if( mapCellType == MapCellType.GRASSLAND )          return 1;
				if( mapCellType == MapCellType.HEATH )              return 2;
				if( mapCellType == MapCellType.ICE )                return 2;
				if( mapCellType == MapCellType.DESERT )             return 3;
				if( mapCellType == MapCellType.FOREST )              return 2;
				if( mapCellType == MapCellType.HILLS )              return 2;
				if( mapCellType == MapCellType.ALPINE )             return 4;
				break;
			}
			// Reached after a break when the pair has no entry, such as ID 18 on OCEAN or any ID
			// on the unmapped type 0. Those pairs cost the same 1 as PLAIN.
			return 1;
		}
}
