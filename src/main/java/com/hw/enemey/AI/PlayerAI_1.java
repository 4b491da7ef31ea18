/*
 * Runs every decision of one computer-controlled country: which card to play, which branch to take
 * on the sugoroku board, city bonus events, research, construction, tax and policy, staff
 * placement, general hiring, weapon production and unit operations. Most choices draw from pools
 * where each option is added several times, so more copies mean better odds. Unit orders are built
 * in two phases: setUnitOperation first writes tentative temp fields on each unit, and
 * commitUnitOperation then turns them into real operations. enemyUnitList is rebuilt by
 * setUnitOperation and also read by setGeneral through isDomainEnemy. totalItemCount is reset by
 * setCitizenPosition before setWaitWorker reads it.
 */
package com.hw.enemey.AI;

import com.hw.constant.CityPolicy;
import com.hw.constant.map.ResourceCellType;
import com.hw.constant.military.UnitOperationType;
import com.hw.constant.system.MathCell;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.country.TransportData;
import com.hw.data.map.SugorokuCell;
import com.hw.data.unit.TacticsUnit;
import com.hw.gameData.dao.BuildingDao;
import com.hw.gameData.dao.CardDao;
import com.hw.gameData.dao.MilitaryWeponDao;
import com.hw.gameData.dao.TechnologyDao;
import com.hw.gameData.dto.Card;
import com.hw.gameData.format.Institution;
import com.hw.gameData.system.GameSystemData;
import com.hw.logic.sugoroku.DestinationCell;
import com.hw.logic.sugoroku.EventPoint;
import com.brideza.util.ArrayList;

import java.awt.Point;

/**
 * Every decision acts on the country passed to the constructor. The integer constants below set
 * how many copies an option gets in the random pools.
 */
public class PlayerAI_1 extends PlayerAI {
	public PlayerAI_1(Country pCountry) {
		mMyCountry = pCountry;
	}

	private final int FLAVOR_FARM = 8;
	private final int FLAVOR_PRODUCTION = 6;
	private final int FLAVOR_GOLD = 4;
	private final int FLAVOR_SCIENCE = 3;
	private final int FLAVOR_CULTURE = 4;
	private final int FLAVOR_CARD = 4;
	private final int FLAVOR_SPRIT = 5;
	private final int FLAVOR_TOWN = 8;
	private final int FLAVOR_ENEMY = 2;
	private final int FLAVOR_HAAPY = 10;
	private final int FLAVOR_UNHAAPY = 9;

	/**
	 * Copies per job in setWaitWorker's pool. Security, flood control and counterintelligence
	 * multiply theirs by 14 or 10 when the matching city value is low, so a security value of 40
	 * puts 70 security entries against 5 for farming.
	 */
	private final int FARMING_STAFF_PER = 5;
	private final int BUILD_STAFF_PER = 5;
	private final int TECH_STAFF_PER = 5;
	private final int WELFER_STAFF_PER = 5;
	private final int SECURITY_STAFF_PER = 5;
	private final int FLOODCONT_STAFF_PER = 5;
	private final int PROD_STAFF_PER = 5;
	private final int SALES_STAFF_PER = 5;
	private final int MILITARY_STAFF_PER = 5;
	private final int COUNTER_STAFF_PER = 5;

	/**
	 * Copies per candidate building type in setBuilding's pool. Military buildings get 15 and the
	 * others 5, so with one type-4 and one type-1 candidate the type-4 building is drawn 15 times
	 * out of 20.
	 */
	private final int FARMING_BUILD_PER = 5;
	private final int BUILD_BUILD_PER = 5;
	private final int TECH_BUILD_PER = 5;
	private final int GOLD_BUILD_PER = 5;
	private final int CIV_BUILD_PER = 5;
	private final int WELFER_BUILD_PER = 5;
	private final int SECURITY_BUILD_PER = 5;
	private final int FLOODCONT_BUILD_PER = 5;
	private final int PROD_BUILD_PER = 5;
	private final int SALES_BUILD_PER = 5;
	private final int MILITARY_BUILD_PER = 15;
	private final int COUNTER_BUILD_PER = 5;

	/**
	 * @brief カード使用
	 */
	@Override
	public int useCard() {
		// The whole card logic depends on isCard(1). When it is false the method tries, in order,
		// a diplomatic card, a cover card and then any other usable card. When it is true it only
		// considers card 1.
		if (!mMyCountry.isCard(1)) {
			ArrayList<Integer> tempCard = new ArrayList<Integer>();
			for (Integer cardID : mMyCountry.mCardDeck) {
				if (cardID <= 7) {
					Card card = CardDao.getInstance().getCard(cardID);
					if (card.mUsedCard > 0) {
						tempCard.add(cardID);
					}
				}
			}
			/// 都市範囲内に外交カードあれば使用
			if (isTownCard(mMyCountry.mSugorokuChar.getPosition())) {
				// Reached only when isTownCard accepts the current position. The pick comes from
				// the deck cards with ID 7 or lower whose mUsedCard is above zero.
				return tempCard.getRandObject();
			}
			// カバーカード存在しているなら、カバーカードを使う
			int cover = isCover();
			// isCover returns an index from 0 to 6, and the card played is 100 plus that index;
			// for example, index 2 plays card 102.
			if (cover > -1) {
				switch (cover) {
				case 0:
					return 100;
				case 1:
					return 101;
				case 2:
					return 102;
				case 3:
					return 103;
				case 4:
					return 104;
				case 5:
					return 105;
				case 6:
					return 106;
				default:
					break;
				}
			}
			// 使えるカードがあれば使う
			tempCard = new ArrayList<Integer>();
			// Falls back to any deck card with an ID above 106 that still has uses left (mUsedCard
			// greater than zero).
			for (Integer cardID : mMyCountry.mCardDeck) {
				if (cardID > 106) {
					Card card = CardDao.getInstance().getCard(cardID);
					if (card.mUsedCard > 0) {
						tempCard.add(cardID);
					}
				}
			}
			// When no card qualifies, control reaches the final return of -1.
			if (!tempCard.isEmpty()) {
				return tempCard.getRandObject();
			}
		} else {
			/// 建国可能で、チップ8・25のセルでなければカード1を使う
			if (GameActivityData.getInstance().getWriteSugorokuCell(mMyCountry.mSugorokuChar.getPosition())
					&& isMakeCountry(mMyCountry.mSugorokuChar.getPosition())) {
				int cellID = mMyCountry.mSugorokuChar.getPosition();
				// Card 1 is played only when the current cell is writable, isMakeCountry accepts
				// it, and its tactics chip is neither 8 nor 25. Otherwise the method returns -1.
				if (GameActivityData.getInstance().mTacticsCells.get(cellID).mChipIndex != 8
						&& GameActivityData.getInstance().mTacticsCells.get(cellID).mChipIndex != 25) {
					return 1;
				}
			}
		}
		// -1 tells the caller that no card is used this turn.
		return -1;
	}

	/**
	 * @param cellID
	 *            セルID
	 * @return true 都市範囲内、以外：false。
	 * @brief 都市範囲内判定
	 */
	public boolean isTownCard(Integer cellID) {
		// The method returns true only if every one of these checks passes: the deck holds one of
		// cards 2, 3, 4, 6 or 7; the cell belongs to no city; every own city has happiness at
		// least half its citizens; the tactics chip is not 8 or 25; the cell is writable; the cell
		// lies in no own city's domain; and the cell is 6 to 10 cells from some own city while
		// being no closer than 6 cells to any of them.
		boolean cityFalg = false;
		for (Integer i : mMyCountry.mCardDeck) {
			if (i == 2 || i == 3 || i == 4 || i == 6 || i == 7) {
				cityFalg = true;
				break;
			}
		}
		if (!cityFalg) {
			return false;
		}
		if (GameActivityData.getInstance().mDomainCells.get(cellID.intValue()).mCityID != -1) {
			return false;
		}
		for (City city : mMyCountry.getCityList()) {
			// Example: a city with 20 citizens and happiness 9 fails, because 9 is less than 10.
			if (city.mHappiness < city.mCitizen * 0.5f) {
				return false;
			}
		}
		int cellChipIndex = GameActivityData.getInstance().mTacticsCells.get(cellID).mChipIndex;
		if (cellChipIndex == 8 || cellChipIndex == 25) {
			return false;
		}
		if (!GameActivityData.getInstance().getWriteSugorokuCell(cellID)) {
			return false;
		}
		boolean cityOut = false;
		boolean cityIn = false;
		for (City city : mMyCountry.getCityList()) {
			// 都市の領地の
			if (city.mDomainList.contains(cellID)) {
				return false;
			}
			int dist = MathCell.DistanceMeasurementCell(cellID, city.mCityID);
			// 都市と5セル以内の距離なら
			if (dist <= 5) {
				cityOut = true;
			}
			// 都市近く(都市と10セル以内で5セルより大きい距離)なら
			if (dist <= 10 && dist > 5) {
				cityIn = true;
			}
		}
		// Example: cities at distances 7 and 12 give true. Distances 4 and 8 give false, because
		// the city at distance 4 sets cityOut. With no cities, cityIn stays false and the result
		// is false.
		if (!cityOut && cityIn) {
			return true;
		}
		return false;
	}

	/**
	 * @return カバーカード
	 * @brief カバーカード使用判定
	 */
	public int isCover() {
		// Cover cards 100 to 106 are tested in that order, and the first match wins. Card 100
		// looks at the cell the character stands on. Card 100+n looks at every cell reachable with
		// dice value n. A match is a chip index of 13, 24 or 35 to 38. The result is the card
		// number minus 100, or -1 if nothing matches.
		SugorokuCell cell = GameActivityData.getInstance().mSugorokuCells.get(mMyCountry.mSugorokuChar.getPosition());
		if (mMyCountry.isCard(100)) {
			if (cell.mChipIndex == 13 || cell.mChipIndex == 24
					|| cell.mChipIndex == 35 || cell.mChipIndex == 36
					|| cell.mChipIndex == 37 || cell.mChipIndex == 38) {
				return 0;
			}
		}
		if (mMyCountry.isCard(101)) {
			ArrayList<DestinationCell> destinationCells = new ArrayList<DestinationCell>();
			// Each cover card checks the destinations for the dice value equal to its card number
			// minus 100.
			destinationCells = getAllDestinationCell(1);
			for (DestinationCell destCell : destinationCells) {
				SugorokuCell goalCell = GameActivityData.getInstance().mSugorokuCells.get(destCell.goalCellID);
				if (goalCell.mChipIndex == 13
						|| goalCell.mChipIndex == 24 || goalCell.mChipIndex == 35
						|| goalCell.mChipIndex == 36 || goalCell.mChipIndex == 37
						|| goalCell.mChipIndex == 38) {
					return 1;
				}
			}
		}
		if (mMyCountry.isCard(102)) {
			ArrayList<DestinationCell> destinationCells = new ArrayList<DestinationCell>();
			destinationCells = getAllDestinationCell(2);
			for (DestinationCell destCell : destinationCells) {
				SugorokuCell goalCell = GameActivityData.getInstance().mSugorokuCells.get(destCell.goalCellID);
				if (goalCell.mChipIndex == 13
						|| goalCell.mChipIndex == 24 || goalCell.mChipIndex == 35
						|| goalCell.mChipIndex == 36 || goalCell.mChipIndex == 37
						|| goalCell.mChipIndex == 38) {
					return 2;
				}
			}
		}
		if (mMyCountry.isCard(103)) {
			ArrayList<DestinationCell> destinationCells = new ArrayList<DestinationCell>();
			destinationCells = getAllDestinationCell(3);
			for (DestinationCell destCell : destinationCells) {
				SugorokuCell goalCell = GameActivityData.getInstance().mSugorokuCells.get(destCell.goalCellID);
				if (goalCell.mChipIndex == 13
						|| goalCell.mChipIndex == 24 || goalCell.mChipIndex == 35
						|| goalCell.mChipIndex == 36 || goalCell.mChipIndex == 37
						|| goalCell.mChipIndex == 38) {
					return 3;
				}
			}
		}
		if (mMyCountry.isCard(104)) {
			ArrayList<DestinationCell> destinationCells = new ArrayList<DestinationCell>();
			destinationCells = getAllDestinationCell(4);
			for (DestinationCell destCell : destinationCells) {
				SugorokuCell goalCell = GameActivityData.getInstance().mSugorokuCells.get(destCell.goalCellID);
				if (goalCell.mChipIndex == 13
						|| goalCell.mChipIndex == 24 || goalCell.mChipIndex == 35
						|| goalCell.mChipIndex == 36 || goalCell.mChipIndex == 37
						|| goalCell.mChipIndex == 38) {
					return 4;
				}
			}
		}
		if (mMyCountry.isCard(105)) {
			ArrayList<DestinationCell> destinationCells = new ArrayList<DestinationCell>();
			destinationCells = getAllDestinationCell(5);
			for (DestinationCell destCell : destinationCells) {
				SugorokuCell goalCell = GameActivityData.getInstance().mSugorokuCells.get(destCell.goalCellID);
				if (goalCell.mChipIndex == 13
						|| goalCell.mChipIndex == 24 || goalCell.mChipIndex == 35
						|| goalCell.mChipIndex == 36 || goalCell.mChipIndex == 37
						|| goalCell.mChipIndex == 38) {
					return 5;
				}
			}
		}
		if (mMyCountry.isCard(106)) {
			ArrayList<DestinationCell> destinationCells = new ArrayList<DestinationCell>();
			destinationCells = getAllDestinationCell(6);
			for (DestinationCell destCell : destinationCells) {
				SugorokuCell goalCell = GameActivityData.getInstance().mSugorokuCells.get(destCell.goalCellID);
				if (goalCell.mChipIndex == 13
						|| goalCell.mChipIndex == 24 || goalCell.mChipIndex == 35
						|| goalCell.mChipIndex == 36 || goalCell.mChipIndex == 37
						|| goalCell.mChipIndex == 38) {
					return 6;
				}
			}
		}

		return -1;
	}

	/**
	 * @param diceNumber　サイコロの値
	 * @return 次のセルのID
	 * @brief スゴロクセルの進む方向の選択
	 */
	@Override
	public int getSugorokuCell(int diceNumber) {
		// 全目的のセル
		ArrayList<DestinationCell> destinationCells = new ArrayList<DestinationCell>();
		destinationCells = this.getAllDestinationCell(diceNumber);
		// With only one reachable cell there is no choice to make, so the character moves there
		// directly.
		if (destinationCells.size() == 1) {
			// 目的のセルを設定
			setGoToGoal(destinationCells.get(0));
			// 設定された目的でキャラクタの位置を設定する。
			mMyCountry.mSugorokuChar.setCharPositionCell(destinationCells.get(0).goalCellID);
			// スゴロク上での位置を返す。
			return mMyCountry.mSugorokuChar.getPosition();
		}
		// 都市領域ない
		if (mMyCountry.getCityList().isEmpty()) {
			// Without any city, the method prefers the destination richest in resources, then a
			// chip-33 cell, then a random destination.
			int desDestinationCell = -1;
			int resourceCount = 0;
			// The strict comparison means a count must be above 0 to be chosen, and the first of
			// several tied destinations wins. For example, counts [0, 3, 3] pick index 1.
			for (int i = 0; i < destinationCells.size(); i++) {
				int tempCount = getResourceCount(destinationCells.get(i).goalCellID);
				if (resourceCount < tempCount) {
					resourceCount = tempCount;
					desDestinationCell = i;
				}
			}
			if (desDestinationCell == -1) {
				// There is no break here, so when several destinations have chip 33 the last one
				// is kept.
				for (int i = 0; i < destinationCells.size(); i++) {
					if (GameActivityData.getInstance().mSugorokuCells
							.get(destinationCells.get(i).goalCellID).mChipIndex == 33) {
						desDestinationCell = i;
					}
				}
			}
			// The random pick is used only when neither the resource scan nor the chip-33 scan
			// chose a destination.
			if (desDestinationCell == -1) {
				// つぎのセルをランダムに設定
				desDestinationCell = GameSystemData.getInstance().rand.nextInt(destinationCells.size());
			}
			// 目的のセルを設定
			setGoToGoal(destinationCells.get(desDestinationCell));
			// 設定された目的でキャラクタの位置を設定する。
			mMyCountry.mSugorokuChar.setCharPositionCell(destinationCells.get(desDestinationCell).goalCellID);

			int index = desDestinationCell;
			// 目的のセルを設定
			setGoToGoal(destinationCells.get(index));
			// 設定された目的でキャラクタの位置を設定する。
			mMyCountry.mSugorokuChar.setCharPositionCell(destinationCells.get(index).goalCellID);
			// スゴロク上での位置を返す。
			return mMyCountry.mSugorokuChar.getPosition();
		}
		// 都市領域ある
		int destinationIndex = -1;
		// The country's board policy picks a rule set. Each case looks for special chips first and
		// falls back to searchDestination with a mode number. Any index still -1 afterwards goes
		// to the chip scoring below.
		switch (mMyCountry.DaoFactory().getSgorokuPolicy()) {
		case 1:
			if (mMyCountry.DaoFactory().getSplitsCount() >= 4) {
				for (int i = 0; i < destinationCells.size(); i++) {
					int cellChipID = GameActivityData.getInstance().mSugorokuCells
							.get(destinationCells.get(i).goalCellID).mChipIndex;
					if (cellChipID == 13) {
						// A chip-13 cell is taken only when its cell ID equals this country's ID.
						// Either way the break ends the scan at the first chip 13, so a chip 24
						// later in the list is not reached.
						if (destinationCells.get(i).goalCellID == mMyCountry.mID) {
							destinationIndex = i;
						}
						break;
					} else if (cellChipID == 24) {
						destinationIndex = i;
						break;
					}
				}
				if (destinationIndex == -1) {
					destinationIndex = searchDestination(2, destinationCells);
				}
			} else {
				for (int i = 0; i < destinationCells.size(); i++) {
					// With fewer than four splits, policy 1 aims at a destination reporting
					// isSprit. There is no break, so the last such destination wins.
					if (destinationCells.get(i).isSprit()) {
						destinationIndex = i;
					}
				}
				if (destinationIndex == -1) {
					destinationIndex = searchDestination(1, destinationCells);
				}
			}
			break;
		case 2:
			for (int i = 0; i < destinationCells.size(); i++) {
				int cellChipID = GameActivityData.getInstance().mSugorokuCells
						.get(destinationCells.get(i).goalCellID).mChipIndex;
				if (cellChipID == 13) {
					if (destinationCells.get(i).goalCellID == mMyCountry.mID) {
						destinationIndex = i;
					}
					break;
				} else if (cellChipID == 24) {
					destinationIndex = i;
					break;
				}
			}
			if (destinationIndex == -1) {
				destinationIndex = searchDestination(2, destinationCells);
			}
			break;
		case 3:
			// Policies 3 and 4 take the first chip 13 or 24 without checking ownership.
			for (int i = 0; i < destinationCells.size(); i++) {
				int cellChipID = GameActivityData.getInstance().mSugorokuCells
						.get(destinationCells.get(i).goalCellID).mChipIndex;
				if (cellChipID == 13) {
					destinationIndex = i;
					break;
				} else if (cellChipID == 24) {
					destinationIndex = i;
					break;
				}
			}
			if (destinationIndex == -1) {
				destinationIndex = searchDestination(3, destinationCells);
			}
			break;
		case 4:
			for (int i = 0; i < destinationCells.size(); i++) {
				int cellChipID = GameActivityData.getInstance().mSugorokuCells
						.get(destinationCells.get(i).goalCellID).mChipIndex;
				if (cellChipID == 13) {
					destinationIndex = i;
					break;
				} else if (cellChipID == 24) {
					destinationIndex = i;
					break;
				}
			}
			if (destinationIndex == -1) {
				destinationIndex = searchDestination(4, destinationCells);
			}
			break;
		case 5:
			for (int i = 0; i < destinationCells.size(); i++) {
				int cellID = destinationCells.get(i).goalCellID;
				// A destination that isTownCard accepts is taken at once, ahead of the chip
				// checks.
				if (isTownCard(cellID)) {
					destinationIndex = i;
					break;
				} else {
					int cellChipID = GameActivityData.getInstance().mSugorokuCells
							.get(destinationCells.get(i).goalCellID).mChipIndex;
					if (cellChipID == 13) {
						destinationIndex = i;
						break;
					} else if (cellChipID == 24) {
						destinationIndex = i;
						break;
					}
					// searchDestination(3) runs at the first destination that matches nothing. A
					// later town or chip 13/24 destination still replaces its result, because the
					// loop only stops on such a match.
					if (destinationIndex == -1) {
						destinationIndex = searchDestination(3, destinationCells);
					}
				}
			}
			break;
		}
		// Scoring keeps the highest-valued chip: chip 1 scores 10, chip 3 scores 9, chip 5 scores
		// 8, chip 2 scores 6, chips 25 and 33 score 4, and chip 4 scores 3. Ties go to the earlier
		// destination because the comparison is strict. For example, chips [2, 5, 1] pick index 2.
		int minData = 0;
		if (destinationIndex == -1) {
			// スコアリング
			for (int i = 0; i < destinationCells.size(); i++) {
				int cellChipID = GameActivityData.getInstance().mSugorokuCells
						.get(destinationCells.get(i).goalCellID).mChipIndex;
				switch (cellChipID) {
				case 1:
					if (minData < 10) {
						minData = 10;
						destinationIndex = i;
					}
					break;
				case 2:
					if (minData < 6) {
						minData = 6;
						destinationIndex = i;
					}
					break;
				case 3:
					if (minData < 9) {
						minData = 9;
						destinationIndex = i;
					}
					break;
				case 4:
					if (minData < 3) {
						minData = 3;
						destinationIndex = i;
					}
					break;
				case 5:
					if (minData < 8) {
						minData = 8;
						destinationIndex = i;
					}
					break;
				case 25:
					if (minData < 4) {
						minData = 4;
						destinationIndex = i;
					}
					break;
				case 33:
					if (minData < 4) {
						minData = 4;
						destinationIndex = i;
					}
					break;
				}
			}
		}

		// 目的のセルを設定
		setGoToGoal(destinationCells.get(destinationIndex));
		// 設定された目的でキャラクタの位置を設定する。
		mMyCountry.mSugorokuChar.setCharPositionCell(destinationCells.get(destinationIndex).goalCellID);
		// スゴロク上での位置を返す。
		return mMyCountry.mSugorokuChar.getPosition();
	}

	/**
	 * @param tileno　セルのインデックス
	 * @brief 自国拠点内イベント
	 */
	@Override
	public void baseCastleEvent(int tileno) {
		// With four or more splits, one of four bonuses is tried first. If it takes effect, all
		// four sprite flags are cleared and the ordinary event is skipped. If it does not take
		// effect, the method falls through to the ordinary random resource event. nextInt(100) % 4
		// gives each case 25 of the 100 values.
		City mCity = GameActivityData.getInstance().getCity(tileno);
		boolean spriteExecFlag = false;
		if (mMyCountry.DaoFactory().getSplitsCount() >= 4) {
			int rand = GameSystemData.getInstance().rand.nextInt(100) % 4;
			switch (rand) {
			case 0:
				// The research bonus needs an active study. It adds the country's completion study
				// point as beakers.
				if (mMyCountry.mStudyTechnology > 0) {
					mMyCountry.DaoFactory().addBeaker(mMyCountry.mCompletionStudyPoint);
					spriteExecFlag = true;
				}
				break;
			case 1:
				mCity.DaoFactory().addCitizen(5);
				spriteExecFlag = true;
				break;
			case 2:
				mCity.DaoFactory().addDomain();
				spriteExecFlag = true;
				break;
			case 3:
				ArrayList<Integer> item = new ArrayList<Integer>();
				// Candidates are special buildings unlocked by owned technologies. Each must still
				// be possible world-wide and must fit in the city's free area. If none qualifies,
				// the flag stays false and the ordinary event runs instead.
				for (Integer technologyID : mMyCountry.mTechList) {
					Integer index = TechnologyDao.getInstance().getTechnology(technologyID).mDissolveSpecialBuildID;
					if (index > 0 && GameActivityData.getInstance().possibleWorldBuilding(index)) {
						if (mCity.mFreeArea >= BuildingDao.getInstance().getBuilding(index).mSpace) {
							item.add(index);
						}
					}
				}
				if (!item.isEmpty()) {
					Integer buildID = item.getRandObject();
					mCity.DaoFactory().addFacility(buildID);
					// The chosen building is also recorded in mWorldBuild, which is global
					// world-building state.
					GameActivityData.getInstance().mWorldBuild.add(buildID);
					spriteExecFlag = true;
				}
				break;
			}
			if (spriteExecFlag) {
				mMyCountry.mSprite_1 = false;
				mMyCountry.mSprite_2 = false;
				mMyCountry.mSprite_3 = false;
				mMyCountry.mSprite_4 = false;
				return;
			}
		}
		// ランダムで特殊効果
		int rand = GameSystemData.getInstance().rand.nextInt(100) % 4;
		switch (rand) {
		case 0:
			// Food is clamped at zero, so a negative event point cannot push the food stock below
			// 0. The other three resources are passed to their add methods without a clamp.
			mCity.mStockFood = Math.max(mCity.mStockFood + EventPoint.getPoint(), 0);
			break;
		case 1:
			mCity.DaoFactory().addHummer(EventPoint.getPoint());
			break;
		case 2:
			mMyCountry.DaoFactory().addBeaker(EventPoint.getPoint());
			break;
		case 3:
			mCity.DaoFactory().addGold(EventPoint.getPoint());
			break;
		}
	}

	/**
	 * @param mtileno セルのインデックス
	 * @return メッセージ出力の出力
	 * @brief 拠点内イベント処理
	 */
	@Override
	public String enemyBaseCastleEvent(int mtileno) {
		// Picks one of four event IDs and an event point, and returns the message built by the
		// inherited setEnemyBaseCastlePoint.
		String str = null;
		int eventID = GameSystemData.getInstance().rand.nextInt(100) % 4;
		int point = EventPoint.getPoint();
		str = super.setEnemyBaseCastlePoint(eventID, mtileno, point);
		return str;
	}

	/**
	 * Both totals are reset to 0 on each setCitizenPosition call. setWaitWorker compares
	 * totalItemCount against the city's sales capacity.
	 */
	private int totalPrice = 0;
	private int totalItemCount = 0;

	@Override
	public void refreshDeltaStatus(City city) {
		// The only refresh done here is clearing the city's working staff.
		city.clearWorkingStaff();
	}

	// **************************
	// * 研究対象決定
	// **************************
	@Override
	public void setTechnology() {
		// A new study is chosen only when the current one has completed or none is set. An empty
		// study list sets 0, which marks no research.
		if (mMyCountry.mCompTechFlag || mMyCountry.mStudyTechnology == 0) {
			ArrayList<Integer> item = mMyCountry.DaoFactory().getStudyList();
			if (!item.isEmpty()) {
				Integer tech = item.getRandObject();
				mMyCountry.setStudyTechnology(tech);
			} else {
				mMyCountry.setStudyTechnology(0);
			}
		}
	}

	// **************************
	// * 生産物決定
	// **************************
	@Override
	public void setBuilding(City city) {
		// A new build is chosen only after completion or when no building is set. New buildings
		// are drawn from a weighted pool when there is free area. Otherwise an existing facility
		// is extended. mCompBuildFlag is cleared in both cases.
		if (city.mCompBuildFlag || city.mBuildingID <= 0) {
			ArrayList<Integer> newBuildingList = city.getNewBuildingList();
			ArrayList<Integer> slotBuildList = new ArrayList<Integer>();
			if (!newBuildingList.isEmpty() && city.mFreeArea > 0) {
				for (Integer i : newBuildingList) {
					switch (BuildingDao.getInstance().getBuilding(i).mBuildType) {
					case 1:
						int j;
						for (j = 0; j < COUNTER_BUILD_PER; j++) {
							slotBuildList.add(i);
						}
						break;
					case 2:
						for (j = 0; j < CIV_BUILD_PER; j++) {
							slotBuildList.add(i);
						}
						break;
					case 3:
						for (j = 0; j < GOLD_BUILD_PER; j++) {
							slotBuildList.add(i);
						}
						break;
					case 4:
						for (j = 0; j < MILITARY_BUILD_PER; j++) {
							slotBuildList.add(i);
						}
						break;
					case 5:
						for (j = 0; j < FARMING_STAFF_PER; j++) {
							slotBuildList.add(i);
						}
						break;
					case 6:
						for (j = 0; j < FARMING_BUILD_PER; j++) {
							slotBuildList.add(i);
						}
						break;
					case 7:
						for (j = 0; j < FLOODCONT_BUILD_PER; j++) {
							slotBuildList.add(i);
						}
						break;
					case 8:
						for (j = 0; j < TECH_STAFF_PER; j++) {
							slotBuildList.add(i);
						}
						break;
					case 9:
						for (j = 0; j < PROD_BUILD_PER; j++) {
							slotBuildList.add(i);
						}
						break;
					case 10:
						for (j = 0; j < SALES_STAFF_PER; j++) {
							slotBuildList.add(i);
						}
						break;
					case 11:
						for (j = 0; j < SECURITY_BUILD_PER; j++) {
							slotBuildList.add(i);
						}
						break;
					case 12:
						for (j = 0; j < WELFER_BUILD_PER; j++) {
							slotBuildList.add(i);
						}
						break;
					default:
						slotBuildList.add(i);
						break;
					}
				}
				// The pick is checked for null before use.
				Integer index = slotBuildList.getRandObject();
				if (index != null) {
					city.DaoFactory().setNewBuilding(index);
				}
			} else {
				// Lv3未満の施設から拡張先を選ぶ
				int index = -1;
				int point = 99999;
				for (Institution inst : city.mFacility) {
					if (inst.getLevel() < 3) {
						// The cost read is mBuildingPoint at the facility's current level. The >=
						// comparison lets a later facility win a tie. For example, next costs of
						// 120 and 80 select the 80 one. If no facility is below level 3, index
						// stays -1 when passed on.
						if (point >= BuildingDao.getInstance().getBuilding(inst.mBuildID).mBuildingPoint[inst.getLevel()]) {
							index = inst.mID;
							point = BuildingDao.getInstance().getBuilding(inst.mBuildID).mBuildingPoint[inst.getLevel()];
						}
					}
				}
				city.DaoFactory().setExtensionBuilding(index);
			}
			city.mCompBuildFlag = false;
		}
	}

	// **************************
	// * 都市政策の決定
	// **************************
	@Override
	public void setCityPolicy(City city) {
		// The random policy is replaced by policy 1 when food stock is under 50.
		city.mCityPolicy = CityPolicy.getRandamPolicy();
		if (city.DaoFactory().getStockFood() < 50) {
			city.mCityPolicy = 1;
		}
		// Tax rules: with negative gold and happiness above 0.8 the tax is 0.7, and with negative
		// gold at 0.8 or below the tax stays as it was. With gold of 0 or more the tax is 0.4
		// above 0.8 happiness and 0.2 otherwise. Happiness below 0.4 overrides everything with 0.
		// For example, gold -10 with happiness 0.9 gives 0.7.
		if (city.DaoFactory().getStockGold() < 0) {
			if (city.DaoFactory().getHappinessPer() > 0.8f) {
				city.mTax = 0.7f;
			}
		} else if (city.DaoFactory().getHappinessPer() > 0.8f) {
			city.mTax = 0.4f;
		} else {
			city.mTax = 0.2f;
		}
		if (city.DaoFactory().getHappinessPer() < 0.4f) {
			city.mTax = 0.0f;
		}
		// The simulations are rerun so the city's derived values reflect the new tax and policy.
		city.simulationCity.changeOffsetSimulation();
		city.simulationCity.taxSimulation();
	}

	// **************************
	// * 住人の配置
	// **************************
	@Override
	public void setCitizenPosition(City city) {
		// Staff are cleared and the city is simulated first, so deltaStatus holds this turn's
		// projected food, gold and sales with no workers assigned. Each later assignment subtracts
		// from both mWaitWorker and surplusCitizen.
		City mCity = null;
		mCity = city;
		mCity.clearWorkingStaff();
		city.simulationCity.workSimulation();
		city.simulationCity.changeOffsetSimulation();
		mCity.simulationCity.salesSimulation();
		totalPrice = 0;
		totalItemCount = 0;
		// 幸福度が0未満ならすべて福祉
		if (mCity.mHappiness < 0) {
			// Negative happiness sends every citizen to welfare and assigns nothing else.
			mCity.mWelfareStaff = mCity.mCitizen;
			mCity.mWaitWorker = 0;
			return;
		}
		// 残金計算
		int turnGold = mCity.deltaStatus.getGold() - mCity.mCitizen;
		// 残り市民数
		int surplusCitizen = mCity.mCitizen;
		// 都市金がプラスか
		if (mCity.DaoFactory().getStockGold() > 0) {
			// The branch runs when the gold stock is positive but this turn's projected gold,
			// minus one per citizen, would push it below zero. In that case only sales staff are
			// placed and the method returns.
			if (mCity.DaoFactory().getStockGold() + turnGold < 0) {
				// 金が-になるなら
				surplusCitizen = Math.min(mCity.DaoFactory().getStockGold(), mCity.mCitizen);
				// surplusCitizen was capped by the gold stock just before this, so 3 gold with 10
				// citizens leaves at most 3 sellers.
				int salesCount = mCity.deltaStatus.getSalesCount();
				// Sellers cover the stock beyond what is already selling. For example, 12 items
				// with 5 already selling gives up to 7 sellers. If the stock does not exceed
				// current sales, sellers cover the whole stock.
				if (mCity.DaoFactory().getStockItemCount() > salesCount) {
					int salesStaff = Math.min(surplusCitizen, mCity.DaoFactory().getStockItemCount() - salesCount);
					mCity.mWaitWorker -= salesStaff;
					mCity.mItemSalesStaff = salesStaff;
					surplusCitizen -= salesStaff;
				} else if (mCity.DaoFactory().getStockItemCount() > 0) {
					int salesStaff = Math.min(surplusCitizen, mCity.DaoFactory().getStockItemCount());
					mCity.mWaitWorker -= salesStaff;
					mCity.mItemSalesStaff = salesStaff;
					surplusCitizen -= salesStaff;
				}
				// The early returns here and at the zero-gold branch skip the final re-simulation.
				return;
			}
		} else {
			// 都市金が0以下
			int salesCount = mCity.deltaStatus.getSalesCount();
			// With a gold stock of 0 or less, the only action is to sell from stock, then return.
			if (mCity.DaoFactory().getStockItemCount() > salesCount) {
				int salesStaff = Math.min(surplusCitizen, mCity.DaoFactory().getStockItemCount() - salesCount);
				mCity.mWaitWorker -= salesStaff;
				mCity.mItemSalesStaff = salesStaff;
				surplusCitizen -= salesStaff;
			} else if (mCity.DaoFactory().getStockItemCount() > 0) {
				int salesStaff = Math.min(surplusCitizen, mCity.DaoFactory().getStockItemCount());
				mCity.mWaitWorker -= salesStaff;
				mCity.mItemSalesStaff = salesStaff;
				surplusCitizen -= salesStaff;
			}
			return;
		}
		// Cities of two or fewer citizens put everyone on farming.
		if (mCity.mCitizen > 2) {
			int farmStaff = 0;
			// In the division below, -1 * turnFoodPoint / 3 is integer division before ceil. A
			// food delta of -7 therefore gives 2, plus 1, for 3 farmers, capped by citizens and by
			// the remaining surplus.
			int turnFoodPoint = mCity.deltaStatus.getFood();
			// 食料がマイナス値なら
			if (turnFoodPoint < 0) {
				// 不足食料分の人数
				farmStaff = Math.min(mCity.mCitizen, (int) Math.ceil(-1 * turnFoodPoint / 3) + 1);
				// 残り市民数を上限にする
				farmStaff = Math.min(farmStaff, surplusCitizen);
			}
			mCity.mWaitWorker -= farmStaff;
			mCity.mFarmingStaff = farmStaff;
			surplusCitizen -= farmStaff;
			// 幸福度が人口の3倍未満なら
			if (mCity.mHappiness < mCity.mCitizen * 3) {
				// The first welfare target is happiness of 3 per citizen. For example, 10 citizens
				// with happiness 20 fall short by 10, giving 10 / 6 + 1 = 2 welfare staff.
				int shortHappiness = (mCity.mCitizen * 3) - mCity.mHappiness;
				int happinesStaff = Math.min(surplusCitizen, (int) Math.ceil(shortHappiness / 6) + 1);
				mCity.mWaitWorker -= happinesStaff;
				mCity.mWelfareStaff = happinesStaff;
				surplusCitizen -= happinesStaff;
			}
			// 金がマイナスなら販売
			if (turnGold < 0) {
				// A negative per-turn gold balance assigns sellers the same way as the earlier
				// branches.
				int salesCount = mCity.deltaStatus.getSalesCount();
				if (mCity.DaoFactory().getStockItemCount() > salesCount) {
					int salesStaff = Math.min(surplusCitizen, mCity.DaoFactory().getStockItemCount() - salesCount);
					mCity.mWaitWorker -= salesStaff;
					mCity.mItemSalesStaff = salesStaff;
					surplusCitizen -= salesStaff;
				} else if (mCity.DaoFactory().getStockItemCount() > 0) {
					int salesStaff = Math.min(surplusCitizen, mCity.DaoFactory().getStockItemCount());
					mCity.mWaitWorker -= salesStaff;
					mCity.mItemSalesStaff = salesStaff;
					surplusCitizen -= salesStaff;
				}
			}

			// 在庫と生産数が販売数の3倍未満なら
			int prodCount = mCity.deltaStatus.getProdCount();
			// When stock plus production is under three turns of sales and the domain can produce,
			// every remaining citizen goes to production and the method ends without the weighted
			// draw.
			if ((mCity.DaoFactory().getStockItemCount() + prodCount < mCity.deltaStatus.getSalesCount() * 3)
					&& mCity.deltaStatus.domainProdCount > 0) {
				mCity.mWaitWorker -= surplusCitizen;
				mCity.mItemProductionStaff = surplusCitizen;
				surplusCitizen = 0;
				return;
			}
			if (mCity.mHappiness < mCity.mCitizen * 7) {
				int shortHappiness = (mCity.mCitizen * 7) - mCity.mHappiness;
				// The second welfare target is 7 per citizen, capped by mWaitWorker rather than
				// the surplus. For example, 10 citizens with happiness 50 add 20 / 4 + 1 = 6.
				int happinesStaff = Math.min(mCity.mWaitWorker, (int) Math.ceil(shortHappiness / 4) + 1);
				mCity.mWaitWorker -= happinesStaff;
				mCity.mWelfareStaff += happinesStaff;
				surplusCitizen -= happinesStaff;
			}
			// Whoever is left is spread by weighted draw, then the city is re-simulated with the
			// final staff.
			setWaitWorker(city, surplusCitizen);
			mCity.simulationCity.workSimulation();
			mCity.simulationCity.changeOffsetSimulation();
			mCity.simulationCity.salesSimulation();
		} else {
			// The whole population farms and no one is left waiting.
			mCity.mFarmingStaff = mCity.mCitizen;
			mCity.mWaitWorker = 0;
		}
	}

	private void setWaitWorker(City city, int surplusCitizen) {
		// The pool lists job codes. The code for each job appears once per copy, so its chance is
		// copies divided by pool size.
		ArrayList<Integer> staffList = new ArrayList<Integer>();
		for (int i = 0; i < FARMING_STAFF_PER; i++) {
			staffList.add(1);
		}
		// Build staff enter the pool only when getAbuildingName differs from "未建設".
		if (!city.DaoFactory().getAbuildingName().equals("未建設")) {
			for (int i = 0; i < BUILD_STAFF_PER; i++) {
				staffList.add(2);
			}
		}

		Country country = GameActivityData.getInstance().getCountry(city.mCountryID);
		// Research staff enter the pool only when the owning country is studying something.
		if (country.mStudyTechnology > 0) {
			for (int i = 0; i < TECH_STAFF_PER; i++) {
				staffList.add(3);
			}
		}
		if (city.DaoFactory().getHappiness() != city.DaoFactory().maxHappiness()) {
			for (int i = 0; i < WELFER_STAFF_PER; i++) {
				staffList.add(4);
			}
		}
		// Security, flood control and counterintelligence get 70 copies below 50, 50 copies below
		// 70, and 5 otherwise. For example, a pool of farming 5, sales 5, military 5, security 70,
		// flood control 5 and counterintelligence 5 picks security 70 times in 95.
		if (city.DaoFactory().getSecurity() < 50) {
			for (int i = 0; i < SECURITY_STAFF_PER * 14; i++) {
				staffList.add(5);
			}
		} else if (city.DaoFactory().getSecurity() < 70) {
			for (int i = 0; i < SECURITY_STAFF_PER * 10; i++) {
				staffList.add(5);
			}
		} else {
			for (int i = 0; i < SECURITY_STAFF_PER; i++) {
				staffList.add(5);
			}
		}

		if (city.DaoFactory().getFloodControl() < 50) {
			for (int i = 0; i < FLOODCONT_STAFF_PER * 14; i++) {
				staffList.add(7);
			}
		} else if (city.DaoFactory().getFloodControl() < 70) {
			for (int i = 0; i < FLOODCONT_STAFF_PER * 10; i++) {
				staffList.add(7);
			}
		} else {
			for (int i = 0; i < FLOODCONT_STAFF_PER; i++) {
				staffList.add(7);
			}
		}

		// アイテムが生産所分以下
		if (totalItemCount < (city.mItemSalesStaff + city.deltaStatus.facilitySalesCount) * 5) {
			// Production entries depend on totalItemCount being below five times the sellers plus
			// facility sales.
			for (int i = 0; i < PROD_STAFF_PER; i++) {
				staffList.add(8);
			}
		}
		for (int i = 0; i < SALES_STAFF_PER; i++) {
			staffList.add(9);
		}
		for (int i = 0; i < MILITARY_STAFF_PER; i++) {
			staffList.add(11);
		}
		if (city.DaoFactory().getCounterintelligence() < 50) {
			for (int i = 0; i < COUNTER_STAFF_PER * 14; i++) {
				staffList.add(12);
			}
		} else if (city.DaoFactory().getCounterintelligence() < 70) {
			for (int i = 0; i < COUNTER_STAFF_PER * 10; i++) {
				staffList.add(12);
			}
		} else {
			for (int i = 0; i < COUNTER_STAFF_PER; i++) {
				staffList.add(12);
			}
		}
		// One draw is made per surplus citizen. Every branch checks mFarmingStaff < 100, so once
		// farming staff reaches 100 the remaining draws assign nobody.
		for (int i = 0; i < surplusCitizen; i++) {
			int tempWork = staffList.getRandObject();
			switch (tempWork) {
			case 1:
				if (city.mFarmingStaff < 100) {
					city.mFarmingStaff++;
					city.mWaitWorker--;
				}
				break;
			case 2:
				if (city.mFarmingStaff < 100) {
					city.mBuildStaff++;
					city.mWaitWorker--;
				}
				break;
			case 3:
				if (city.mFarmingStaff < 100) {
					city.mTechStaff++;
					city.mWaitWorker--;
				}
				break;
			case 4:
				if (city.mFarmingStaff < 100) {
					city.mWelfareStaff++;
					city.mWaitWorker--;
				}
				break;
			case 5:
				if (city.mFarmingStaff < 100) {
					city.mSecurityStaff++;
					city.mWaitWorker--;
				}
				break;
			case 7:
				if (city.mFarmingStaff < 100) {
					city.mFloodControlStaff++;
					city.mWaitWorker--;
				}
				break;
			case 8:
				if (city.mFarmingStaff < 100) {
					city.mItemProductionStaff++;
					city.mWaitWorker--;
				}
				break;
			case 9:
				if (city.mFarmingStaff < 100) {
					city.mItemSalesStaff++;
					city.mWaitWorker--;
				}
				break;
			case 11:
				if (city.mFarmingStaff < 100) {
					city.mMilitaryStaff++;
					city.mWaitWorker--;
				}
				break;
			case 12:
				if (city.mFarmingStaff < 100) {
					city.mCounterintelligenceStaff++;
					city.mWaitWorker--;
				}
				break;
			}
		}
	}

	// **************************
	// * 将軍の配備決定
	// **************************
	@Override
	public void setGeneral() {
		// 都市の攻撃範囲の数を比較し、数が多い順にチェックしていく
		ArrayList<City> tempCityList = new ArrayList<City>();
		// This is an insertion sort by attack count, highest first. A city is inserted after all
		// entries with a larger count, so among equal counts the later city comes first. For
		// example, counts 3a, 5, 3b give [5, 3b, 3a].
		for (City city : mMyCountry.getCityList()) {
			int index = 0;
			for (City targetCity : tempCityList) {
				if (city.getAttackCount() < targetCity.getAttackCount()) {
					index++;
				}
			}
			tempCityList.add(index, city);
		}
		for (City targetCity : tempCityList) {
			// addUnit sets mEmployFlag and each call returns early once it is set, so at most one
			// general is hired across this loop, favouring cities with more attack range.
			setGeneral(targetCity);
		}
	}

	/**
	 * @param 都市
	 * @return なし
	 * @brief 将軍の配置
	 */
	private void setGeneral(City city) {
		// Hiring rules: a city with no units always hires. Near an enemy city, it hires with an
		// invader when gold reaches 5 × (unit cost + general level) and there are fewer than 10
		// units; without an invader it needs 10 times that and fewer than 8 units. Otherwise it
		// needs fewer than 5 units, 4 times the cost, and more sales than stock.
		if (mMyCountry.mEmployFlag) {
			return;
		}
		// 部隊がいないなら
		if (city.mUnitList.isEmpty()) {
			addUnit(city);
			// Re-simulating after hiring refreshes deltaStatus.unitCost so the next check sees the
			// new upkeep.
			city.simulationCity.unitSimulation();
		} else if (isEnemyCity(city)) {
			// 近くに敵都市があるなら
			if (isDomainEnemy(city)) {
				// 領地内に敵兵が侵入しているなら
				if (city.mStockGold >= (city.deltaStatus.unitCost + city.deltaStatus.getGeneralLevel()) * 5) {
					// 資金が部隊維持費の５倍以上あり、部隊数が10未満なら追加
					if (city.mUnitList.size() < 10) {
						addUnit(city);
						city.simulationCity.unitSimulation();
					}
				}
			} else {
				// 敵が到達圏内で、敵がいないなら
				if (city.mStockGold >= (city.deltaStatus.unitCost + city.deltaStatus.getGeneralLevel()) * 10) {
					// Example: unit cost 20 and general level 3 make a base of 23, so hiring needs
					// 115 gold with an invader or 230 without one.
					if (city.mUnitList.size() < 8) {
						addUnit(city);
						city.simulationCity.unitSimulation();
					}
				}
			}
		} else if (city.mUnitList.size() < 5
				&& city.mStockGold >= (city.deltaStatus.unitCost + city.deltaStatus.getGeneralLevel()) * 4
				&& city.mStockGold > city.deltaStatus.unitCost) {
			// 4部隊以下で4ターン立て替え可能で、資金が1ターン立て替え可能なら
			// 在庫より販売数の方が多いなら
			if (city.deltaStatus.getSalesCount() > city.DaoFactory().getStockItemCount()) {
				addUnit(city);
				city.simulationCity.unitSimulation();
			}
		}
	}

	/**
	 * @param 都市
	 * @return なし
	 * @brief 将軍の都市に配属
	 */
	private void addUnit(City city) {
		// Nothing is hired when the general map or the unit list for the city's general level is
		// empty, and in that case the flag is left unset.
		if (mMyCountry.mEmployFlag) {
			return;
		}
		if (GameActivityData.getInstance().generalMap.isEmpty()) {
			return;
		}

		ArrayList<Integer> unitList = GameActivityData.getInstance().getUnitList(4,
				city.deltaStatus.getGeneralLevel());
		if (!unitList.isEmpty()) {
			// The new unit belongs to the city's cell and is added through the city DAO.
			TacticsUnit tacticsUnit = new TacticsUnit(unitList.getRandObject(), city.mCityID, 0);
			city.DaoFactory().addUnit(tacticsUnit);
			mMyCountry.mEmployFlag = true;
		}
	}

	/**
	 * @brief 軍事武器の製作
	 */
	@Override
	public void setWeponProduction() {
		// 都市の攻撃範囲の数を比較し、数が多い順にチェックしていく
		if (mMyCountry.mMilitaryWeapon.isEmpty()) {
			// Production is skipped entirely without known weapons or strategic items. Otherwise
			// cities are sorted by attack count, highest first, the same way as in setGeneral, and
			// the weapon pool merges the makeable list of every weapon.
			return;
		}
		if (mMyCountry.isEmptyStrategicItem()) {
			return;
		}
		ArrayList<City> tempCityList = new ArrayList<City>();
		for (City city : mMyCountry.getCityList()) {
			int index = 0;
			for (City targetCity : tempCityList) {
				if (city.getAttackCount() < targetCity.getAttackCount()) {
					index++;
				}
			}
			tempCityList.add(index, city);
		}
		ArrayList<Integer> weponList = new ArrayList<Integer>();
		for (Integer i : mMyCountry.getMilitaryWeapon()) {
			weponList.addAll(mMyCountry.getMaxMakeWeponList(i));
		}
		if (weponList.isEmpty()) {
			return;
		}
		for (City city : tempCityList) {
			if (weponList.isEmpty()) {
				return;
			}
			// 攻撃範囲がない、または製作中なら次の都市
			if (city.getAttackCount() <= 0 || city.mMakeWeponID > 0) {
				continue;
			}
			// Each eligible city takes a weapon ID from the pool through getRandDelet. The loop
			// stops once the pool is empty.
			int weponID = weponList.getRandDelet();
			city.setMilitaryWepon(weponID);
		}

	}

	/**
	 * @param 都市
	 * @return true enemy city, false contains !enemy city
	 * @brief is Enemy Country
	 */
	private boolean isEnemyCity(City city) {
		// True as soon as any city of another country is closer than 30 cells, whatever the
		// diplomatic relation. The country is matched by object identity.
		Country country = GameActivityData.getInstance().getCountry(city.mCountryID);
		for (Country targetCountry : GameActivityData.getInstance().getCountryList()) {
			// 自国IDじゃないなら
			if (country == targetCountry) {
				continue;
			}
			for (City targetCity : targetCountry.getCityList()) {
				int dest = MathCell.DistanceMeasurementCell(city.mCityID, targetCity.mCityID);
				if (dest < 30) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isDomainEnemy(City city) {
		// Reads the list built by the most recent setUnitOperation call. Before the first call the
		// list is empty and the result is false.
		for (TargetUnit unitData : enemyUnitList) {
			if (city.mDomainList.contains(unitData.targetUnit.mCurrentLocation)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Rebuilt at the start of each setUnitOperation call and shared with attackEnemyUnit and
	 * isDomainEnemy.
	 */
	ArrayList<TargetUnit> enemyUnitList = new ArrayList<TargetUnit>();

	/**
	 * @param なし
	 * @return なし
	 * @brief 部隊の作戦選択
	 */
	@Override
	public void setUnitOperation() {
		// Steps, in order: reset temp fields; unequip units inside cities; collect enemies and
		// plan attacks; plan transports; decide the remaining units; commit. Attack and transport
		// run first so the per-unit loop can skip units that already have an assignment.
		initUnitTempOperationData();
		for (City city : mMyCountry.getCityList()) {
			for (TacticsUnit unit : city.mUnitList) {
				if (unit.isInCity()) {
					unit.releaseEquipage();
				}
			}
		}

		enemyUnitList = new ArrayList<TargetUnit>();
		enemyUnitList = getEnemyMapUnitList();
		if (!enemyUnitList.isEmpty()) {
			// Three passes let later passes revisit units once targets from earlier passes have
			// recorded their attackers. Each pass may overwrite a unit's temp attack.
			for (int i = 0; i < 3; i++) {
				attackEnemyUnit();
			}
		}
		transport();

		for (City city : mMyCountry.getCityList()) {
			// huntingCount counts units already tied to resources in this city. New resource
			// searches stop once it reaches 3.
			int huntingCount = 0;
			for (TacticsUnit unit : city.mUnitList) {
				// A returning unit keeps its order. If it has not moved since last turn, the
				// return is issued again.
				if (unit.getOperation() == 4) {
					if (unit.materialList.size() > 0) {
						huntingCount++;
					}
					if (unit.mOldCurrentLocation == unit.mCurrentLocation) {
						unit.tempOperation = 4;
					}
					continue;
				}
				// 待機状態なら
				if (isWaiting(unit)) {
					// Waiting (operation 6) takes priority over every later rule for
					// under-strength units in a city.
					unit.tempOperation = 6;
					continue;
				}
				// 帰還状態なら
				if (isReturned(unit)) {
					// A unit that meets isReturned goes home and still counts toward hunting while
					// it carries cargo.
					unit.tempOperation = 4;
					if (unit.materialList.size() > 0) {
						huntingCount++;
					}
					continue;
				}
				// すでに作戦が決まっている場合は次の部隊
				if (unit.tempOperation != 0) {
					// Units already assigned by attackEnemyUnit or transport are left alone.
					continue;
				}
				if (unit.getOperation() == 1 && !unit.isInCity()) {
					int location = unit.getTargetPoint();
					int chipIndex = GameActivityData.getInstance().mTacticsCells.get(location).mChipIndex;
					// An attack whose target cell has a chip index above 0 counts as hunting. A
					// unit that has not moved gets the same target issued again.
					if (chipIndex > 0) {
						huntingCount++;
					}
					if (unit.mOldCurrentLocation == unit.mCurrentLocation) {
						unit.tempOperation = 1;
						unit.tempTargetPoint = unit.getTargetPoint();
					}
					continue;
				}
				if (unit.getOperation() == 2) {
					int location = unit.mCurrentLocation;
					int chipIndex = GameActivityData.getInstance().mTacticsCells.get(location).mChipIndex;
					// An operation-2 unit standing on a resource chip keeps its current operation
					// and counts as hunting.
					if (chipIndex > 0) {
						huntingCount++;
						continue;
					}
				}
				// Resource search is tried while stock is below five turns of production plus
				// sales. For example, production 4 and sales 6 give a threshold of 50. On failure
				// the weapon is released.
				if (huntingCount < 3 && city.DaoFactory().getStockItemCount() < (city.deltaStatus.getProdCount() * 5)
						+ (city.deltaStatus.getSalesCount() * 5)) {
					int equipage = city.getEquipageWepon();
					unit.setEquipage(equipage);
					boolean flag = serchResource(city, unit);
					if (flag) {
						huntingCount++;
						continue;
					} else {
						unit.releaseEquipage();
					}
				}

				// Units outside the city with no decision so far are sent home.
				if (!unit.isInCity()) {
					unit.tempOperation = 4;
					continue;
				}
				int randOperation = UnitOperationType.getRandOperation();
				switch (randOperation) {
				case 1:
					int equipage = 0;
					if (!unit.isInCity()) {
						equipage = city.getEquipageWepon();
						unit.setEquipage(equipage);
					}
					Country country = GameActivityData.getInstance().getCountry(city.mCountryID);
					// Targets the nearest foreign city within 4 cells. targetCityID must be above
					// 0, so city ID 0 is treated as no target.
					int tempDest = 9999;
					int targetCityID = -1;
					for (Country targetCountry : GameActivityData.getInstance().getCountryList()) {
						// 自国IDじゃないなら
						if (country == targetCountry) {
							continue;
						}
						for (City targetCity : targetCountry.getCityList()) {
							int dest = MathCell.DistanceMeasurementCell(city.mCityID, targetCity.mCityID);
							if (dest <= 4) {
								if (tempDest > dest) {
									targetCityID = targetCity.mCityID;
									tempDest = dest;
								}
							}
						}
					}
					if (targetCityID > 0) {
						unit.tempOperation = 1;
						unit.tempTargetPoint = targetCityID;
						unit.tempDistance = tempDest;
						continue;
					} else {
						unit.releaseEquipage();

						int[] operationStack = { 5, 5, 5, 7, 7, 7, 8, 8, 8, 9, 9, 10, 10, 10 };
						// Fallback pool of 14 entries: training, defense and rumor 3 each, bribe
						// 2, scouting 3. nextInt(1000) % 14 gives each entry roughly 1/14 of the
						// draws, so training comes up about 3 times in 14.
						int index = GameSystemData.getInstance().rand.nextInt(1000) % operationStack.length;
						randOperation = operationStack[index];
					}
					break;
				case 2:
					equipage = city.getEquipageWepon();
					unit.setEquipage(equipage);
					// Same resource search as above. On failure the fallback pool is used.
					boolean serchFlag = serchResource(city, unit);
					if (!serchFlag) {
						unit.releaseEquipage();
						int[] operationStack = { 5, 5, 5, 7, 7, 7, 8, 8, 8, 9, 9, 10, 10, 10 };
						int index = GameSystemData.getInstance().rand.nextInt(1000) % operationStack.length;
						randOperation = operationStack[index];
					} else {
						continue;
					}
					break;
				default:
					break;
				}
				// Equipment is dropped here so that only the defense outcome re-equips the city's
				// weapon.
				unit.releaseEquipage();
				switch (randOperation) {
				case 5:
					unit.tempOperation = 5;
					break;
				case 7:
					unit.setEquipage(city.getEquipageWepon());
					unit.tempOperation = 7;
					break;
				case 8:
					unit.tempOperation = 8;
					break;
				case 9:
					unit.tempOperation = 9;
					break;
				case 10:
					unit.tempOperation = 10;
					break;
				// Any value without its own case ends as defense with the city's weapon.
				default:
					unit.setEquipage(city.getEquipageWepon());
					unit.tempOperation = 7;
					break;
				}
			}
		}
		// Nothing planned above takes effect until this commit.
		commitUnitOperation();
	}

	/**
	 * @return なし
	 * @brief 部隊の作戦データを初期化する
	 */
	private void initUnitTempOperationData() {
		// tempDistance starts at 9999 and tempCost at 0, so the first candidate in attackEnemyUnit
		// and serchResource always beats the defaults. A path longer than 1000 steps clears the
		// unit's current operation.
		for (City city : mMyCountry.getCityList()) {
			for (TacticsUnit unit : city.mUnitList) {
				unit.tempOperation = 0;
				unit.tempTargetPoint = -1;
				unit.tempTargetUnit = null;
				unit.tempDistance = 9999;
				unit.tempCost = 0;
				unit.tempFood = 0;
				unit.tempGold = 0;
				unit.tempStock = 0;
				unit.tempTransportCity = -1;
				if (unit.mPath.size() > 1000) {
					unit.clearOperation();
				}
			}
		}
	}

	/**
	 * @param unit 部隊
	 * @return 待機：true
	 * @brief 待機判定
	 */
	private boolean isWaiting(TacticsUnit unit) {
		// 都市に所属しているか
		if (unit.isInCity()) {
			// 兵士数が8割未満か
			if (unit.mCurrentSoldier < unit.mMaxSoldier * 0.8f) {
				// True only inside a city with fewer than 80% of max soldiers. For example, 39 of
				// 50 is under 40.0.
				return true;
			}
		}
		return false;
	}

	/**
	 * @param unit 部隊
	 * @return 帰還：true
	 * @brief 帰還判定
	 */
	private boolean isReturned(TacticsUnit unit) {
		// 帰還タイミング
		// ・荷物が9個以上
		// ・部隊兵士数が1/8以下
		// ・100が(10 - 荷物数)で割り切れる
		// ・都市在庫が０

		if (unit.materialList.size() > 8) {
			// The checks run in the order listed above, and the first match returns true.
			return true;
		}
		// Integer division: with 50 max soldiers the limit is 6, so 6 or fewer soldiers away from
		// the city triggers a return.
		if (!unit.isInCity() && unit.mCurrentSoldier <= unit.mMaxSoldier / 8) {
			return true;
		}
		if (unit.materialList.size() > 1) {
			// With 2 to 8 items the divisor is 10 minus the cargo count. 5, 6 and 8 items divide
			// 100 evenly and trigger a return, while 2, 3, 4 and 7 do not. Math.max keeps the
			// divisor at least 1.
			if (100 % Math.max(1, 10 - unit.materialList.size()) == 0) {
				return true;
			}
		}
		if (!unit.isInCity() && unit.materialList.size() > 0) {
			City city = unit.getAffiliationCity();
			// Cargo out in the field is brought home when the city's stock is empty.
			if (city.DaoFactory().getStockItemCount() == 0) {
				return true;
			}
		}
		return false;
	}

	private ArrayList<TargetUnit> getEnemyMapUnitList() {
		// At war (relation value 1) every enemy unit outside a city is a target. Otherwise only
		// enemy units standing in this country's domain are targets. Own units are skipped by
		// comparing country IDs.
		ArrayList<TargetUnit> tempTargetList = new ArrayList<TargetUnit>();
		// 敵国の特定
		for (Country enemyCountry : GameActivityData.getInstance().getCountryList()) {
			if (enemyCountry.mID == mMyCountry.mID) {
				continue;
			}
			boolean warFlag = false;
			if (mMyCountry.mRelationCountry.get(Integer.valueOf(enemyCountry.mID)).intValue() == 1) {
				warFlag = true;
			}
			for (City enemyCity : enemyCountry.getCityList()) {
				for (TacticsUnit enemyUnit : enemyCity.mUnitList) {
					// 戦争状態なら
					if (warFlag) {
						// 都市内以外の敵ユニットを対象にする
						if (enemyUnit.isInCity()) {
							continue;
						}
						TargetUnit unit = new TargetUnit(enemyUnit);
						tempTargetList.add(unit);
					} else {
						if (mMyCountry.isEnemyUnitInDomain(enemyUnit.mCurrentLocation)) {
							TargetUnit unit = new TargetUnit(enemyUnit);
							tempTargetList.add(unit);
						}
					}
				}
			}
		}
		return tempTargetList;
	}

	private void attackEnemyUnit() {
		// For each unit not returning or waiting, enemies closer than 10 cells to the unit's city
		// are tried with every weapon the city can equip, or the current equipment if none. The
		// closest reachable attack cell is kept. The enemy must accept the unit through
		// setAttackUnitList; otherwise the weapon is released.
		for (City city : mMyCountry.getCityList()) {
			for (TacticsUnit unit : city.mUnitList) {
				// 操作済みユニットは無視
				if (unit.getOperation() == 4 || unit.getOperation() == 6) {
					continue;
				}

				TargetUnit tempUnit = null;
				int tempDistance = 9999;
				int tempTargetPoint = -1;
				for (TargetUnit unitData : enemyUnitList) {
					if (MathCell.DistanceMeasurementCell(unitData.targetUnit.mCurrentLocation,
							city.mCityID) < 10) {
						ArrayList<Integer> equipageList = city.getEquipageWeponList();
						if (!equipageList.isEmpty()) {
							for (Integer weponID : equipageList) {
								unit.setEquipage(weponID);
								int targetPoint = getPeripheryTarget(unitData.targetUnit.mCurrentLocation,
										unit.getEquipage());
								// A target cell of 0 is rejected like -1.
								if (targetPoint > 0) {
									int distance = unit.distanceTarget(targetPoint);
									if (tempDistance > distance) {
										tempUnit = unitData;
										tempTargetPoint = targetPoint;
										tempDistance = distance;
									}
								}
							}
						} else {
							int targetPoint = getPeripheryTarget(unitData.targetUnit.mCurrentLocation,
									unit.getEquipage());
							if (targetPoint > 0) {
								int distance = unit.distanceTarget(targetPoint);
								if (tempDistance > distance) {
									tempUnit = unitData;
									tempTargetPoint = targetPoint;
									tempDistance = distance;
								}
							}
						}
					}
				}
				if (tempUnit != null && tempTargetPoint > 0) {
					boolean flag = tempUnit.setAttackUnitList(unit);
					if (flag) {
						unit.tempOperation = 1;
						unit.tempTargetPoint = tempTargetPoint;
						unit.tempTargetUnit = tempUnit.targetUnit;
						unit.tempDistance = tempDistance;
					} else {
						unit.releaseEquipage();
					}
				} else {
					unit.releaseEquipage();
				}
			}
		}
	}

	/**
	 * @param　攻撃対象の場所
	 * @return　適正の場所
	 * @brief
	 */
	private int getPeripheryTarget(int location, int mEquipageID) {
		// Without equipment the reach is 1. Cells are those within Manhattan distance equal to the
		// reach, inside the map bounds. In the open this gives 5 cells for reach 1 and 13 for
		// reach 2, including the enemy's own cell. One is returned at random, or -1 if none.
		int equipageScope = 1;
		if (mEquipageID > 0) {
			equipageScope = MilitaryWeponDao.getInstance().getMilitaryWepon(mEquipageID).mScope;
		}
		ArrayList<Integer> pointList = new ArrayList<Integer>();
		Point locationPoint = MathCell.indexToCell(location);
		for (int x = -1 * equipageScope; x <= equipageScope; x++) {
			for (int y = -1 * equipageScope; y <= equipageScope; y++) {
				int new_x = locationPoint.x + x;
				int new_y = locationPoint.y + y;
				if ((new_x >= 0 && GameSystemData.getInstance().MAP_WIDTH >= new_x)
						&& (new_y >= 0 && GameSystemData.getInstance().MAP_HIGHT >= new_y)) {
					int dist = Math.abs(locationPoint.x - new_x) + Math.abs(locationPoint.y - new_y);
					if (dist <= equipageScope) {
						pointList.add(MathCell.pointToIndex(new_x, new_y));
					}
				}
			}
		}
		if (!pointList.isEmpty()) {
			return pointList.getRandObject();
		}
		return -1;
	}

	/**
	 * @brief 部隊運搬処理
	 */
	private void transport() {
		// Each city is rated on next-turn projections: stock plus delta for food and gold, and
		// stock plus production minus sales for items. A city is short when the projection and the
		// delta are both negative, and in surplus when both are positive. A city can be short in
		// one resource and in surplus in another.
		ArrayList<TransportData> shortFood = new ArrayList<TransportData>();
		ArrayList<TransportData> shortGold = new ArrayList<TransportData>();
		ArrayList<TransportData> shortStock = new ArrayList<TransportData>();
		ArrayList<TransportData> overFood = new ArrayList<TransportData>();
		ArrayList<TransportData> overGold = new ArrayList<TransportData>();
		ArrayList<TransportData> overStock = new ArrayList<TransportData>();

		for (City city : mMyCountry.getCityList()) {
			TransportData data = new TransportData(city.mCityID);
			data.food = city.mStockFood + city.deltaStatus.getFood();
			data.gold = city.mStockGold + city.deltaStatus.getGold();
			data.itemStock = city.DaoFactory().getStockItemCount() + city.deltaStatus.getProdCount()
					- city.deltaStatus.getSalesCount();

			if (data.food < 0 && city.deltaStatus.getFood() < 0) {
				shortFood.add(data);
			} else if (data.food > 0 && city.deltaStatus.getFood() > 0) {
				overFood.add(data);
			}
			if (data.gold < 0 && city.deltaStatus.getGold() < 0) {
				shortGold.add(data);
			} else if (data.gold > 0 && city.deltaStatus.getGold() > 0) {
				overGold.add(data);
			}
			int itemProd = city.deltaStatus.getProdCount() - city.deltaStatus.getSalesCount();
			if (data.itemStock < 0 && itemProd < 0) {
				shortStock.add(data);
			} else if (data.itemStock > 0 && itemProd > 0) {
				overStock.add(data);
			}
		}
		for (TransportData target : shortFood) {
			// 食料がないターゲット都市がいる場合
			int index = -1;
			int tempFood = 0;
			// The donor is the city with the largest remaining surplus. Its surplus must be above
			// 0 to be chosen.
			for (int i = 0; i < overFood.size(); i++) {
				if (tempFood < overFood.get(i).food) {
					tempFood = overFood.get(i).food;
					index = i;
				}
			}
			// 食料が余っている都市がない
			if (index == -1) {
				// Once no donor remains, later short cities get no food.
				break;
			}
			City sourceCity = mMyCountry.getCity(overFood.get(index).cityID);
			for (TacticsUnit unit : sourceCity.mUnitList) {
				// 輸送可能なユニットでなければ次へ
				if (!unit.isInCity() || unit.tempOperation != 0) {
					continue;
				}
				if (unit.tempOperation == 3 && unit.tempTransportCity == target.cityID) {
					unit.tempFood = Math.min(Math.abs(target.food), overFood.get(index).food);
					overFood.get(index).food = overFood.get(index).food - unit.tempFood;
				} else if (unit.tempOperation == 0) {
					unit.tempOperation = 3;
					unit.tempTransportCity = target.cityID;
					// The amount sent is the smaller of the deficit and the surplus, and it is
					// taken off the donor. For example, a short city at -30 facing donors of 50
					// and 80 gets 30 from the 80, which is left with 50. The break gives each
					// short city at most one unit.
					unit.tempFood = Math.min(Math.abs(target.food), overFood.get(index).food);
					overFood.get(index).food = overFood.get(index).food - unit.tempFood;
				}
				break;
			}
		}
		for (TransportData target : shortGold) {
			// 資金がないターゲット都市がいる場合
			int index = -1;
			int tempGoold = 0;
			for (int i = 0; i < overGold.size(); i++) {
				if (tempGoold < overGold.get(i).gold) {
					tempGoold = overGold.get(i).gold;
					index = i;
				}
			}
			// 余っている都市がない
			if (index == -1) {
				break;
			}
			City sourceCity = mMyCountry.getCity(overGold.get(index).cityID);
			for (TacticsUnit unit : sourceCity.mUnitList) {
				// 輸送可能なユニットでなければ次へ
				if (!unit.isInCity() || unit.tempOperation != 0) {
					continue;
				}
				if (unit.tempOperation == 3 && unit.tempTransportCity == target.cityID) {
					unit.tempGold = Math.min(Math.abs(target.gold), overGold.get(index).gold);
					overGold.get(index).gold = overGold.get(index).gold - unit.tempGold;
				} else if (unit.tempOperation == 0) {
					unit.tempOperation = 3;
					unit.tempTransportCity = target.cityID;
					unit.tempGold = Math.min(Math.abs(target.gold), overGold.get(index).gold);
					overGold.get(index).gold = overGold.get(index).gold - unit.tempGold;
				}
				break;
			}
		}
		for (TransportData target : shortStock) {
			// 在庫がないターゲット都市がいる場合
			int index = -1;
			int tempStock = 0;
			for (int i = 0; i < overStock.size(); i++) {
				if (tempStock < overStock.get(i).itemStock) {
					tempStock = overStock.get(i).itemStock;
					index = i;
				}
			}
			// 余っている都市がない
			if (index == -1) {
				// With no donor left for items, the method simply ends, since this is its last
				// loop.
				return;
			}
			City sourceCity = mMyCountry.getCity(overStock.get(index).cityID);
			for (TacticsUnit unit : sourceCity.mUnitList) {
				// 輸送可能なユニットでなければ次へ
				if (!unit.isInCity() || unit.tempOperation != 0) {
					continue;
				}
				if (unit.tempOperation == 3 && unit.tempTransportCity == target.cityID) {
					unit.tempStock = Math.min(Math.abs(target.itemStock), overStock.get(index).itemStock);
					overStock.get(index).itemStock =
							overStock.get(index).itemStock - unit.tempStock;
				} else if (unit.tempOperation == 0) {
					unit.tempOperation = 3;
					unit.tempTransportCity = target.cityID;
					unit.tempStock = Math.min(Math.abs(target.itemStock), overStock.get(index).itemStock);
					overStock.get(index).itemStock =
							overStock.get(index).itemStock - unit.tempStock;
				}
				break;
			}
		}
	}

	/**
	 * @param　都市
	 * @param　部隊
	 * @return 作戦可否 可：true, 否：false
	 * @brief 資源索敵処理
	 */
	private boolean serchResource(City city, TacticsUnit unit) {
		// Candidate cells come from the city's resource map list. Cells flagged by isSerchUnit and
		// cells more than 1000 away are skipped. Each remaining cell is judged by a policy and
		// written straight into the unit's temp fields when it is better. A city with no stock
		// always uses policy 0.
		ArrayList<Integer> resourMapPoint = city.deltaStatus.serchResourceMapPointList;
		int randSearchPolicy = 0;
		if (city.DaoFactory().getStockItemCount() > 0) {
			// nextInt(10) % 4 gives policies 0 and 1 a chance of 3 in 10 each, and policies 2 and
			// 3 a chance of 2 in 10 each.
			randSearchPolicy = GameSystemData.getInstance().rand.nextInt(10) % 4;
		}
		boolean returnFlag = false;
		for (Integer resourcePoint : resourMapPoint) {
			if (city.isSerchUnit(resourcePoint)) {
				continue;
			}
			int distance = unit.distanceTarget(resourcePoint);
			if (distance > 1000) {
				continue;
			}
			int chipIndex = GameActivityData.getInstance().mTacticsCells.get(resourcePoint).mChipIndex;
			int cost = ResourceCellType.getResourceCost(chipIndex);
			switch (randSearchPolicy) {
			case 0:
				// Policy 0 takes the nearest cell further than 1 step. Policy 1 takes the highest
				// cost further than 1 step. Policy 2 takes the highest cost within 4 steps. Policy
				// 3 takes the highest cost among isHappyItem cells further than 1 step. With >=, a
				// later cell of equal cost wins.
				if (1 < distance && distance < unit.tempDistance) {
					unit.tempOperation = 1;
					unit.tempTargetPoint = resourcePoint;
					unit.tempDistance = distance;
					unit.tempCost = cost;
					returnFlag = true;
				}
				break;
			case 1:
				if (1 < distance && cost >= unit.tempCost) {
					unit.tempOperation = 1;
					unit.tempTargetPoint = resourcePoint;
					unit.tempDistance = distance;
					unit.tempCost = cost;
					returnFlag = true;
				}
				break;
			case 2:
				if (distance <= 4 && cost >= unit.tempCost) {
					unit.tempOperation = 1;
					unit.tempTargetPoint = resourcePoint;
					unit.tempDistance = distance;
					unit.tempCost = cost;
					returnFlag = true;
				}
				break;
			case 3:
				if (isHappyItem(chipIndex) && 1 < distance && cost >= unit.tempCost) {
					unit.tempOperation = 1;
					unit.tempTargetPoint = resourcePoint;
					unit.tempDistance = distance;
					unit.tempCost = cost;
					returnFlag = true;
				}
				break;
			case 4:
				if (isHappyItem(chipIndex) && 1 < distance && distance < unit.tempDistance) {
					unit.tempOperation = 1;
					unit.tempTargetPoint = resourcePoint;
					unit.tempDistance = distance;
					unit.tempCost = cost;
					returnFlag = true;
				}
				break;
			case 5:
				if (distance <= 4 && isHappyItem(chipIndex) && cost >= unit.tempCost) {
					unit.tempOperation = 1;
					unit.tempTargetPoint = resourcePoint;
					unit.tempDistance = distance;
					unit.tempCost = cost;
					returnFlag = true;
				}
				break;
			}
		}
		if (returnFlag) {
			return true;
		}
		return false;
	}

	/**
	 * @brief ユニット作戦コミット
	 */
	private void commitUnitOperation() {
		// Temp plans become real orders here. Units with no plan, or already standing on their
		// target cell, are left unchanged.
		for (City city : mMyCountry.getCityList()) {
			for (TacticsUnit unit : city.mUnitList) {
				if (unit.tempOperation == 0) {
					continue;
				}
				if (unit.mCurrentLocation == unit.tempTargetPoint) {
					// 目標にいる状態なら、作戦を実行させない。
					continue;
				}
				switch (unit.tempOperation) {
				case 1:
					unit.setAttackOperation(unit.tempTargetPoint);
					break;
				case 3:
					unit.setTransportOperation(unit.tempTransportCity, unit.tempFood, unit.tempGold,
							unit.tempStock);
					break;
				case 4:
					unit.setReturnOperation();
					break;
				case 5:
					unit.setTrainingOperation();
					break;
				case 6:
					unit.setOperation(6);
					break;
				case 7:
					unit.setDefenseOperation();
					break;
				case 8:
					// Rumor, bribe and scouting each pick a random foreign city. When there is
					// none, no operation is set.
					int targetCity = getTargetCity(unit);
					if (targetCity > 0) {
						unit.setRumorOperation(targetCity);
					}
					break;
				case 9:
					targetCity = getTargetCity(unit);
					if (targetCity > 0) {
						unit.setBribeOperation(targetCity);
					}
					break;
				case 10:
					targetCity = getTargetCity(unit);
					if (targetCity > 0) {
						unit.setScoutingOperation(targetCity);
					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * @brief ターゲット都市の取得
	 */
	private int getTargetCity(TacticsUnit unit) {
		// Collects the cities of every other country and returns one at random, or -1 when no
		// other country has a city.
		ArrayList<Integer> targetCityList = new ArrayList<Integer>();
		int myCountry = unit.getAffiliationCity().mCountryID;
		for (Country country : GameActivityData.getInstance().getCountryList()) {
			if (country.mID == myCountry) {
				continue;
			}
			for (City city : country.getCityList()) {
				targetCityList.add(city.mCityID);
			}
		}
		if (!targetCityList.isEmpty()) {
			return targetCityList.getRandObject();
		}
		return -1;
	}

	/**
	 * @param　敵リスト
	 * @return なし
	 * @brief 自国領土の防衛
	 */
	@SuppressWarnings("unused")
	private void defenceDomain(ArrayList<TargetUnit> enemyUnitList) {
		// 領地に侵入しているユニットへの攻撃作戦
		for (int i = 0; i < 3; i++) {
			for (City city : mMyCountry.getCityList()) {
				for (TargetUnit unitData : enemyUnitList) {
					if (MathCell.DistanceMeasurementCell(unitData.targetUnit.mCurrentLocation,
							city.mCityID) < 10) {
						for (TacticsUnit unit : city.mUnitList) {
							int distance = unit.distanceTarget(unitData.targetUnit.mCurrentLocation);
							if (distance < 15) {
								if (distance < unit.tempDistance) {
									boolean flag = unitData.setAttackUnitList(unit);
									if (flag) {
										unit.tempOperation = 1;
										unit.tempTargetPoint = unitData.targetUnit.mCurrentLocation;
										unit.tempTargetUnit = unitData.targetUnit;
										unit.tempDistance = distance;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * @param　マップチップのインデックス
	 * @return 適性
	 * @brief
	 */
	private boolean isHappyItem(int chipIndex) {
		// Tests membership in a fixed set of tactics-chip indexes. serchResource uses it to limit
		// policy 3 to those cells.
		switch (chipIndex) {
		case 74:
		case 75:
		case 76:
		case 77:
		case 78:
		case 79:
		case 80:
		case 83:
		case 84:
		case 85:
		case 88:
		case 91:
		case 94:
		case 95:
		case 96:
		case 97:
		case 98:
		case 99:
		case 100:
		case 101:
		case 107:
		case 108:
		case 110:
		case 114:
		case 117:
			return true;
		}
		return false;
	}

}
