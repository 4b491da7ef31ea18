/*
 * Runs one country's sugoroku turn with no player choices. The constructor picks the move: unless
 * the country is card-blocked it uses a card chosen by mPlayerAction, otherwise or afterwards it
 * rolls dice, and it stores the destination in sugorokuCellID. mGameFlag then drives the rest:
 * Update runs cellEventExec for LOGIC_EXEC and closes the scene for SCENE_END, while a left click
 * (or the auto-click in TEST_MODE) hides mTextFrame and moves LOGIC_WAIT to LOGIC_EXEC or
 * SCENE_WAIT to SCENE_END. Text is shown through mTextFrame, and its visibility decides whether a
 * state waits for a click.
 */
package com.hw.scene.sugoroku;

import com.hw.constant.LuckEventList;
import com.hw.constant.UnhappyEventList;
import com.hw.constant.slot.CardSlot;
import com.hw.constant.sugoroku.SugorokuPolicy;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.data.unit.TacticsUnit;
import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.gameActivity.SugorokuActivity;
import com.hw.gameData.dao.CardDao;
import com.hw.gameData.dto.Card;
import com.hw.gameData.format.Institution;
import com.hw.gameData.system.GameSystemData;
import com.hw.logic.card.ShuffleCard;
import com.hw.logic.sugoroku.SugorokuEventData;
import com.hw.scene.sugoroku.card.CityCardExecScene;
import com.hw.scene.sugoroku.card.ConvenienceCardExecScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.Graphics2D;

public class EnemySugorokuScene extends Scene implements OnMouseListener {
	/**
	 * Shared message frame; whenever it is visible at a state change, the next state is a WAIT
	 * state that needs a click before going on.
	 */
	public AdvTextFrame mTextFrame = new AdvTextFrame();

	private Country mCountry;

	/**
	 * Turn state; starts at 0, which matches no constant, until the constructor sets it.
	 */
	public int mGameFlag = 0;

	private final int LOGIC_WAIT = 2;
	private final int LOGIC_EXEC = 3;
	private final int SCENE_END = 4;
	private final int SCENE_WAIT = 5;

	/**
	 * Destination cell chosen in the constructor and read by cellEventExec; cell numbers are also
	 * compared against city mCityID values.
	 */
	private int sugorokuCellID;

	public EnemySugorokuScene(Country country) {
		mCountry = country;

		for (Integer i : mCountry.mCardDeck) {
			Card tempCard = CardDao.getInstance().getCard(i);
		}

		this.attachChild(mTextFrame);
		mTextFrame.setVisible(false);

		int diceCount = 1;
		boolean diceFlag = true;
		int cardID = 0;

		// A card-blocked country skips the card phase entirely, so cardID stays 0 and the dice
		// roll below decides the move.
		if (!country.DaoFactory().isBlockStamp()) {
			// カード抽選
			if (country.mCardDeck.size() > 5) {
				country.mCardDeck.getRandDelet();
			}
			cardID = country.mPlayerAction.useCard();
		}

		if (cardID > 0) {
			// The card leaves the deck before its effect is resolved.
			mCountry.dropCard(cardID);

			Card pCard = CardDao.getInstance().getCard(cardID);

			// Tags 1–99 keep the piece in place and hand the card to CityCardExecScene; showing
			// the frame makes the state LOGIC_WAIT, so the cell event waits for a click.
			if (pCard.mTag > 0 && pCard.mTag < 100) {
				// 駒は移動なし
				sugorokuCellID = mCountry.mSugorokuChar.getPosition();
				GameActivityData.getInstance().setCenterPosition(sugorokuCellID);
				new CityCardExecScene(pCard, sugorokuCellID, true, this);
				mTextFrame.setVisible(true);
				diceFlag = false;

			} else if (pCard.mTag >= 100 && pCard.mTag < 200) {
				switch (pCard.mTag) {
				// Tag 100 keeps the current cell; tags 101–106 move exactly 1–6 steps with no
				// roll.
				case 100:
					diceFlag = false;
					sugorokuCellID = mCountry.mSugorokuChar.getPosition();
					break;
				case 101:
					diceFlag = false;
					sugorokuCellID = country.mPlayerAction.getSugorokuCell(1);
					break;
				case 102:
					diceFlag = false;
					sugorokuCellID = country.mPlayerAction.getSugorokuCell(2);
					break;
				case 103:
					diceFlag = false;
					sugorokuCellID = country.mPlayerAction.getSugorokuCell(3);
					break;
				case 104:
					diceFlag = false;
					sugorokuCellID = country.mPlayerAction.getSugorokuCell(4);
					break;
				case 105:
					diceFlag = false;
					sugorokuCellID = country.mPlayerAction.getSugorokuCell(5);
					break;
				case 106:
					diceFlag = false;
					sugorokuCellID = country.mPlayerAction.getSugorokuCell(6);
					break;
				// Tags 107–110 only raise the number of dice, so the roll below sums 2–5 dice.
				case 107:
					diceCount = 2;
					break;
				case 108:
					diceCount = 3;
					break;
				case 109:
					diceCount = 4;
					break;
				case 110:
					diceCount = 5;
					break;
				// Warps to the capital; this works because a city's mCityID is used as a board
				// cell number.
				case 111:
					mCountry.mSugorokuChar.setCharPositionCell(mCountry.getCapitalCity().mCityID);
					mCountry.mSugorokuChar.mWayDirection = 0;
					sugorokuCellID = mCountry.mSugorokuChar.getPosition();
					GameActivityData.getInstance().setCenterPosition(sugorokuCellID);
					diceFlag = false;
					break;
				case 112:
					// Only resets the direction, then rolls one die as usual.
					mCountry.mSugorokuChar.mWayDirection = 0;
					break;
				case 113:
					// Gathers every other country, picks one at random and swaps the two pieces,
					// resetting both directions.
					ArrayList<Integer> changList = new ArrayList<Integer>();
					for (Country i : GameActivityData.getInstance().getCountryList()) {
						if (i.mID != country.mID)
							changList.add(i.mID);
					}
					int otherPlayer = changList.getRandObject();
					int tempCellID = country.mSugorokuChar.getPosition();

					country.mSugorokuChar.setCharPositionCell(GameActivityData.getInstance().getCountry(otherPlayer).mSugorokuChar
							.getPosition());
					country.mSugorokuChar.mWayDirection = 0;

					GameActivityData.getInstance().getCountry(otherPlayer).mSugorokuChar.setCharPositionCell(tempCellID);
					GameActivityData.getInstance().getCountry(otherPlayer).mSugorokuChar.mWayDirection = 0;

					GameActivityData.getInstance().setCenterPosition(country.mSugorokuChar.getPosition());

					mTextFrame.setText(country.mName + "王は入替りカードを利用しました。"
							+ GameActivityData.getInstance().getCountry(otherPlayer).mName + "王と入替りました");
					mTextFrame.setVisible(true);

					diceFlag = false;

					// Returns with SCENE_WAIT, so cellEventExec never runs for the swap and the
					// turn ends after the message is clicked away.
					mGameFlag = SCENE_WAIT;
					return;
				case 114:
					// Moves every other country's piece onto this country's cell; like the swap it
					// ends the turn without a cell event.
					for (Country i : GameActivityData.getInstance().getCountryList()) {
						if (i.mID != mCountry.mID) {
							i.mSugorokuChar.setCharPositionCell(mCountry.mSugorokuChar.getPosition());
							i.mSugorokuChar.mWayDirection = 0;
						}
					}
					GameActivityData.getInstance().setCenterPosition(country.mSugorokuChar.getPosition());

					mTextFrame.setText(country.mName + "王は全員集合カードを利用しました");
					mTextFrame.setVisible(true);

					diceFlag = false;

					mGameFlag = SCENE_WAIT;
					return;
				}

			} else if (pCard.mTag >= 200 && pCard.mTag < 300) {
				// Tags 200–299 run ConvenienceCardExecScene and do not roll dice.
				diceFlag = false;
				new ConvenienceCardExecScene(pCard, mCountry.mID);
			} else if (pCard.mTag >= 300 && pCard.mTag < 400) {
				diceFlag = false;
				// The 300-range card is aimed at a random other country.
				ArrayList<Integer> targetList = new ArrayList<Integer>();
				for (Country entity : GameActivityData.getInstance().getCountryList()) {
					if (mCountry.mID != entity.mID) {
						targetList.add(entity.mID);
					}
				}
				// Every 300-range card returns without moving the piece, so cellEventExec never
				// runs. A card that had no effect shows no text, so the turn ends without a wait.
				BlockCardExec(pCard, targetList.getRandObject());
				diceFlag = false;
				mGameFlag = mTextFrame.isVisible() ? SCENE_WAIT : SCENE_END;
				return;
			}

		}

		// サイコロで移動先を決定
		if (diceFlag) {
			// A blocked country moves exactly one step whatever diceCount is; otherwise each die
			// adds 1–6, e.g. diceCount 3 with rolls 2, 5 and 6 gives 13 and getSugorokuCell(13).
			if (!country.DaoFactory().isBlockOx()) {
				int diceNumber = 0;
				for (int i = 0; i < diceCount; i++) {
					diceNumber = diceNumber + GameSystemData.getInstance().rand.nextInt(6) + 1;
				}
				sugorokuCellID = country.mPlayerAction.getSugorokuCell(diceNumber);
			} else {
				sugorokuCellID = country.mPlayerAction.getSugorokuCell(1);
			}
		}

		// A frame made visible during the card phase makes the turn wait for a click before the
		// cell event runs.
		if (mTextFrame.isVisible()) {
			mGameFlag = LOGIC_WAIT;
		} else {
			mGameFlag = LOGIC_EXEC;
		}
	}

	/**
	 * ピンポイント利用カードの実行メソッド
	 * 
	 * @param pCard
	 * @param targetCountryID
	 */
	private void BlockCardExec(Card pCard, int targetCountryID) {
		// 利用対照国情報取得
		Country targetCountry = GameActivityData.getInstance().getCountry(targetCountryID);
		// タ−ゲット街情報取得
		City targetCity = (City) targetCountry.getCityList().getRandObject();
		// 自分の街情報取得
		City myCity = (City) mCountry.getCityList().getRandObject();

		// Dispatches on the card's mID, not on mTag; an mID with no case here sets no text, so the
		// caller ends the turn at once.
		switch (pCard.mID) {
		// 　牛歩カード
		// 　対象国の駒の移動を１マスに制限
		case 300:
			// 300, 301 and 304 only record a block code on the target; the effects come from
			// whatever reads that code later.
			targetCountry.DaoFactory().setBlock(300);
			mTextFrame.setText(mCountry.mName + "王は牛歩カードを利用しました。" + targetCountry.mName + "王は一時的に１マスしか進めません");
			mTextFrame.setVisible(true);
			break;
		// 　冬眠カード
		// 　対象国の行動を停止
		case 301:
			targetCountry.DaoFactory().setBlock(301);
			mTextFrame.setText(mCountry.mName + "王は冬眠カードを利用しました。" + targetCountry.mName + "王は一時的に行動できません");
			mTextFrame.setVisible(true);
			break;
		// 　刀狩カード
		// 　対象国の保有カードランダムを入手
		case 302:
			ArrayList<Integer> tempCard1 = new ArrayList<Integer>();
			// 対象のカードデッキをコピ−
			for (Integer i : targetCountry.mCardDeck) {
				if (i != 1)
					tempCard1.add(i);
			}
			// 対象に用いるカードがあれば処理する
			if (!tempCard1.isEmpty()) {
				// 対象国より随意にカード抽出
				int card1 = tempCard1.get(GameSystemData.getInstance().rand.nextInt(tempCard1.size()));
				// 抽出したカードを対象国から切除
				targetCountry.dropCard(card1);
				// 同カードを自デッキに移動
				mCountry.mCardDeck.add(card1);

				mTextFrame.setText(mCountry.mName + "王は刀狩りカードを利用しました。" + targetCountry.mName + "王からカードを入手しました");
				mTextFrame.setVisible(true);

			} else {
				mTextFrame.setText(mCountry.mName + "王は刀狩りカードを利用しましたが、" + targetCountry.mName + "王からカードを入手できませんでした");
				mTextFrame.setVisible(true);
			}
			break;
		// 　封印カード　
		// 対象国は保有するカードを使用できない
		case 304:
			targetCountry.DaoFactory().setBlock(304);
			mTextFrame.setText(mCountry.mName + "王は封印カードを利用しました。" + targetCountry.mName + "王はカードが一時的に使えなくなりました");
			mTextFrame.setVisible(true);
			break;
		// 　シャッフルカード
		// 　全員の所持カードをリフレッシュ
		case 305:
			// Unlike the other cards, this affects every country and needs no target.
			new ShuffleCard().shuffle();

			mTextFrame.setText(mCountry.mName + "王はシャッフルカードを利用しました。全員のカードがシャッフルされました");
			mTextFrame.setVisible(true);
			break;
		// 　食糧略奪カード　
		// 　ランダムな食糧を略奪
		case 306:
			// The amount is a roll of 1–5 times mGameStage, e.g. roll 4 at stage 3 gives 12 food
			// moved from the target city to a city of this country.
			int foodPlunderPoint = (GameSystemData.getInstance().rand.nextInt(5) + 1)
					* GameActivityData.getInstance().mGameStage;

			// With no target city or own city the card has no effect and sets no text.
			if (targetCity == null || myCity == null)
				break;
			targetCity.DaoFactory().addFood(-(foodPlunderPoint));
			myCity.DaoFactory().addFood(foodPlunderPoint);

			// With mGameStage 0 the amount is 0, nothing is moved and no text is shown.
			if (foodPlunderPoint > 0) {
				mTextFrame.setText(mCountry.mName + "王は食糧略奪カードを利用しました。" + targetCity.mCityName + "の食糧が" + foodPlunderPoint
						+ "盗まれました");
				mTextFrame.setVisible(true);
			}
			break;
		// 　お金略奪カード　
		// 　ランダムなお金を略奪
		case 307:
			// Same formula as the food case, moving gold between the two cities.
			int goldPlunderPoint = (GameSystemData.getInstance().rand.nextInt(5) + 1)
					* GameActivityData.getInstance().mGameStage;

			if (targetCity == null || myCity == null)
				break;
			targetCity.DaoFactory().addGold(-(goldPlunderPoint));
			myCity.DaoFactory().addGold(goldPlunderPoint);

			if (goldPlunderPoint > 0) {
				mTextFrame.setText(mCountry.mName + "王はお金略奪カードを利用しました。" + targetCity.mCityName + "のお金が" + goldPlunderPoint
						+ "盗まれました");
				mTextFrame.setVisible(true);
			}
			break;
		// 　スパイカード　
		// 　対象国の研究ポイントをランダムに略奪
		case 308:
			// Moves research points between the two countries, so no city null check is needed.
			int spyPoint = (GameSystemData.getInstance().rand.nextInt(5) + 1)
					* GameActivityData.getInstance().mGameStage;

			targetCountry.DaoFactory().addBeaker(-(spyPoint));
			mCountry.DaoFactory().addBeaker(spyPoint);

			if (spyPoint > 0) {
				mTextFrame.setText(mCountry.mName + "王はスパイカードを利用しました。" + targetCountry.mName + "の研究ポイントが" + spyPoint
						+ "減りました");
				mTextFrame.setVisible(true);
			}
			break;
		// 　破壊工作カード　
		// 　ランダムな街の建築ポイント減少
		case 309:
			// Only lowers the target city's build points; this country gains nothing.
			int breakPoint = (GameSystemData.getInstance().rand.nextInt(5) + 1)
					* GameActivityData.getInstance().mGameStage;

			if (targetCity == null)
				break;
			targetCity.DaoFactory().addHummer(-(breakPoint));

			if (breakPoint > 0) {
				mTextFrame.setText(mCountry.mName + "王は破壊工作カードを利用しました。" + targetCity.mCityName + "の建築ポイントが" + breakPoint
						+ "減りました");
				mTextFrame.setVisible(true);
			}
			break;
		// 不幸カード
		// ランダムな街の幸福度を減少
		case 310:
			// Only lowers the target city's happiness, using the same roll-times-stage amount.
			int unLuckyPoint = (GameSystemData.getInstance().rand.nextInt(5) + 1)
					* GameActivityData.getInstance().mGameStage;

			if (targetCity == null)
				break;
			targetCity.DaoFactory().addHappiness(-(unLuckyPoint));

			if (unLuckyPoint > 0) {
				mTextFrame.setText(mCountry.mName + "王は不幸カードを利用しました。" + targetCity.mCityName + "の幸福を " + unLuckyPoint
						+ " 減らしました");
				mTextFrame.setVisible(true);
			}
			break;
		// 治安工作カード
		// ランダムな街の治安を減少
		case 312:
			int damage = (GameSystemData.getInstance().rand.nextInt(5) + 1) * GameActivityData.getInstance().mGameStage;
			if (targetCity == null)
				break;
			// For 312–314 the message is shown even when the damage is 0, unlike the 306–310
			// cases.
			if (damage > 0)
				targetCity.DaoFactory().addSecurity(-(damage));

			mTextFrame.setText(mCountry.mName + "王は治安工作カードを利用しました。" + targetCity.mCityName + "の治安が" + damage + "減りました");
			mTextFrame.setVisible(true);
			break;
		// 治水工作カード
		// ランダムな街の治水を減少
		case 313:
			int damage_b = (GameSystemData.getInstance().rand.nextInt(5) + 1)
					* GameActivityData.getInstance().mGameStage;

			if (targetCity == null)
				break;
			if (damage_b > 0)
				targetCity.DaoFactory().addFloodControl(-(damage_b));

			mTextFrame.setText(mCountry.mName + "王は治水工作カードを利用しました。" + targetCity.mCityName + "の治水が" + damage_b + "減りました");
			mTextFrame.setVisible(true);
			break;
		// 防諜工作カード
		case 314:
			// Lowers the target city's counterintelligence, in the same way as the two cases
			// above.
			int damage_s = (GameSystemData.getInstance().rand.nextInt(5) + 1)
					* GameActivityData.getInstance().mGameStage;

			if (targetCity == null)
				break;
			if (damage_s > 0)
				targetCity.DaoFactory().addCounterintelligence(-(damage_s));

			mTextFrame.setText(mCountry.mName + "王は防諜工作カードを利用しました。" + targetCity.mCityName + "の防諜が" + damage_s + "減りました");
			mTextFrame.setVisible(true);
			break;
		}
	}

	/**
	 * マス目のアイベント実行
	 */
	public void cellEventExec() {
		// A country with isCityCard and fewer than 10 cities gets policy 5 before the cell is
		// read.
		if (mCountry.isCityCard() && mCountry.getCityList().size() < 10)
			mCountry.sugorokuPolicy = 5;

		// The cell's mChipIndex chooses the event; a type with no case does nothing, and the turn
		// then ends without a wait.
		int cellType = GameActivityData.getInstance().mSugorokuCells.get(sugorokuCellID).mChipIndex;

		switch (cellType) {
		// Types 1, 35, 36, 37 and 38 all run a random good event on one random own city; most
		// cases need at least one city.
		case 1:
			if (mCountry.getCityList().isEmpty())
				break;

			City mCity = (City) mCountry.getCityList().getRandObject();
			happiness(mCity);
			break;

		case 2:
			if (mCountry.getCityList().isEmpty())
				break;
			// The gain is one random entry of a slot table chosen by the country's mFortune.
			int[] mHammerSlot = SugorokuEventData.getHammerPoint(mCountry.mFortune);
			int mHammer = mHammerSlot[GameSystemData.getInstance().rand.nextInt(mHammerSlot.length)];
			City mCity_b = (City) mCountry.getCityList().getRandObject();
			mCity_b.DaoFactory().addHummer(mHammer);
			break;

		case 3:
			if (mCountry.getCityList().isEmpty())
				break;
			City mCity_u = (City) mCountry.getCityList().getRandObject();
			unhappiness(mCity_u);
			break;

		case 4:
			if (mCountry.getCityList().isEmpty())
				break;
			int[] mBeakerSlot = SugorokuEventData.getBeakerPoint(mCountry.mFortune);
			int mBeaker = mBeakerSlot[GameSystemData.getInstance().rand.nextInt(mBeakerSlot.length)];
			// Research goes to the country, but the case still needs at least one city.
			mCountry.DaoFactory().addBeaker(mBeaker);
			break;

		case 5:
			if (mCountry.getCityList().isEmpty())
				break;
			int[] mFoodSlot = SugorokuEventData.getFoodPoint(mCountry.mFortune);
			int mFood = mFoodSlot[GameSystemData.getInstance().rand.nextInt(mFoodSlot.length)];

			City mCity_c = (City) mCountry.getCityList().getRandObject();
			// Food is added to a random city and floored at 0, so a negative slot entry cannot
			// leave negative stock.
			mCity_c.mStockFood = Math.max(mCity_c.mStockFood + mFood, 0);
			break;

		case 33:
			// A card is drawn only while the deck holds seven cards or fewer, from a slot table
			// keyed by the country's mID.
			if (mCountry.mCardDeck.size() > 7)
				break;

			int[] mCardSlot = CardSlot.getCardSlot(mCountry.mID);
			int mCardIndex = mCardSlot[GameSystemData.getInstance().rand.nextInt(mCardSlot.length)];
			mCountry.mCardDeck.add(mCardIndex);
			break;

		case 24:
			if (mCountry.getCityList().isEmpty())
				break;
			// The cell number is checked against this country's own city IDs to choose between the
			// own-castle event and the enemy-castle event; only the enemy event can produce text.
			if (isSelfTown(sugorokuCellID)) {
				mCountry.mPlayerAction.baseCastleEvent(sugorokuCellID);
			} else {
				String enemyStr = mCountry.mPlayerAction.enemyBaseCastleEvent(sugorokuCellID);
				if (enemyStr != null) {
					this.mTextFrame.setText(enemyStr);
					this.mTextFrame.setVisible(true);
				}
			}
			// On type 24 the policy becomes 5 or a random one whether the town is its own or an
			// enemy's.
			if (mCountry.isCityCard() && mCountry.getCityList().size() < 10)
				mCountry.sugorokuPolicy = 5;
			else
				mCountry.sugorokuPolicy = SugorokuPolicy.getRand();

			break;

		case 35:
			if (mCountry.getCityList().isEmpty())
				break;
			City mCity35 = (City) mCountry.getCityList().getRandObject();
			happiness(mCity35);
			break;

		case 36:
			if (mCountry.getCityList().isEmpty())
				break;
			City mCity36 = (City) mCountry.getCityList().getRandObject();
			happiness(mCity36);
			break;

		case 37:
			if (mCountry.getCityList().isEmpty())
				break;
			City mCity37 = (City) mCountry.getCityList().getRandObject();
			happiness(mCity37);
			break;

		case 38:
			if (mCountry.getCityList().isEmpty())
				break;
			City mCity38 = (City) mCountry.getCityList().getRandObject();
			happiness(mCity38);
			break;

		case 25:
			if (mCountry.getCityList().isEmpty())
				break;
			int[] mGoldSlot = SugorokuEventData.getGoldPoint(mCountry.mFortune);

			int mGold = mGoldSlot[GameSystemData.getInstance().rand.nextInt(mGoldSlot.length)];
			City mCity26 = (City) mCountry.getCityList().getRandObject();
			mCity26.DaoFactory().addGold(mGold);
			break;
		case 13:
			if (mCountry.getCityList().isEmpty())
				break;
			// Unlike type 24, policy 5 is kept only on its own town; on an enemy town the policy
			// is always randomized.
			if (isSelfTown(sugorokuCellID)) {
				mCountry.mPlayerAction.baseCastleEvent(sugorokuCellID);
				if (mCountry.isCityCard() && mCountry.getCityList().size() < 10) {
					mCountry.sugorokuPolicy = 5;
					break;
				}
			} else {
				String enemyStr = mCountry.mPlayerAction.enemyBaseCastleEvent(sugorokuCellID);
				if (enemyStr != null) {
					this.mTextFrame.setText(enemyStr);
					this.mTextFrame.setVisible(true);
				}
			}
			mCountry.sugorokuPolicy = SugorokuPolicy.getRand();

			break;

		}

		// cellEventExec always leaves a WAIT or END state, so Update runs it only once per turn.
		if (mTextFrame.isVisible()) {
			mGameFlag = SCENE_WAIT;
		} else {
			mGameFlag = SCENE_END;
		}
	}

	/**
	 * 自分の街の場所かどうか判断
	 * 
	 * @return
	 */
	private boolean isSelfTown(int pTileNo) {
		// Returns true when any of this country's cities has an mCityID equal to the cell number.
		for (Object cityEntry : mCountry.getCityList()) {
			City city = (City) cityEntry;
			if (pTileNo == city.mCityID) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		// Only button 1 acts, and only in a WAIT state; clicks in any other state are still
		// reported as handled.
		if (1 == event.button) {
			switch (mGameFlag) {
			case SCENE_WAIT:
			case LOGIC_WAIT:
				mTextFrame.setVisible(false);
				break;
			default:
				return true;
			}

			// Advances the WAIT state just left: LOGIC_WAIT goes on to the cell event and
			// SCENE_WAIT goes on to the end of the scene.
			switch (mGameFlag) {
			case LOGIC_WAIT:
				mGameFlag = LOGIC_EXEC;
				break;
			case SCENE_WAIT:
				mGameFlag = SCENE_END;
				break;
			}

			return true;

		}

		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	@Override
	public void Update(float pSecondsElapsed) {
		// In TEST_MODE a synthetic button-1 event stands in for the player's click, so messages
		// never block.
		if (GameSystemData.getInstance().TEST_MODE && mTextFrame.isVisible()) {
			onTouchEvent(new OnMouseEvent(1, 10, 10, 10, 1, 1, 3));

		}
		// ログラム実行フラグ更新
		switch (mGameFlag) {
		// LOGIC_EXEC is reached only after the constructor or a click sets it.
		case LOGIC_EXEC:
			cellEventExec();
			break;
		case SCENE_END:
			// TEST_MODE only detaches this child scene; otherwise the whole sugoroku activity is
			// ended.
			if (GameSystemData.getInstance().TEST_MODE) {
				mParentScene.setChildScene(null);
			} else {
				new SugorokuActivity().endActivity();
			}
			break;
		}
	}

	/**
	 * 街全体の幸福のイベント
	 * 
	 * @param city
	 *            街情報
	 */
	private void happiness(City city) {
		// ランダムにイベント抽出
		int eventIndex = LuckEventList.getRandamEvent();

		// An index with no case leaves the city unchanged.
		switch (eventIndex) {
		// 1人増加
		case 1:
			city.DaoFactory().addCitizen(1);
			break;
		// 食料倍プッシュ
		case 2:
			// Adds the value returned by getStockFood to mStockFood, e.g. 40 becomes 80, floored
			// at 0.
			int oldFoodData = city.DaoFactory().getStockFood();
			city.mStockFood = Math.max(city.mStockFood + oldFoodData, 0);
			break;
		// お金倍プッシュ
		case 3:
			int oldGoldData = city.DaoFactory().getStockGold();
			city.DaoFactory().addGold(oldGoldData);
			break;
		// 施設アップ
		case 4:
			// Levels up one random facility, and does nothing when the city has none.
			Institution inst = city.mFacility.getRandObject();
			if (inst != null)
				city.DaoFactory().levelUpFacility(inst.mID);
			break;
		// 食料豊作
		case 5:
			city.DaoFactory().setGoodHarvest();
			break;
		// 文化上昇
		case 6:
			city.DaoFactory().addCulture(50);
			break;
		// 研究促進
		case 7:
			// Research goes to the country that owns the city, looked up by its mCountryID.
			Country country = GameActivityData.getInstance().getCountry(city.mCountryID);
			country.DaoFactory().addBeaker(100);
			break;
		// ハンマー復活
		case 8:
			// Integer division, e.g. a build point of 15 adds 7.
			city.DaoFactory().addHummer(city.DaoFactory().getCompBuildPoint() / 2);
			break;
		// 訓練火
		case 9:
			city.DaoFactory().allTraining();
			break;
		// 幸福促進
		case 10:
			// Five happiness per citizen, e.g. 4 citizens give 20.
			city.DaoFactory().addHappiness(city.DaoFactory().getCitizen() * 5);
			break;
		// 豚儀
		case 11:
			city.DaoFactory().setServe();
			break;
		}
	}

	/**
	 * 街全体の不幸のイベント
	 * 
	 * @param city
	 *            街情報
	 */
	private void unhappiness(City city) {
		// ランダムにイベント抽出
		int eventIndex = UnhappyEventList.getRandamEvent();

		// Indexes start at 21; an index with no case changes nothing.
		switch (eventIndex) {
		// 1人減少
		case 21:
			city.DaoFactory().addCitizen(-1);
			break;
		// 食料0
		case 22:
			// 22, 23 and 30 write the fields to 0 directly instead of going through DaoFactory.
			city.mStockFood = 0;
			break;
		// 付金0
		case 23:
			city.mStockGold = 0;
			break;
		// 施設ダウン
		case 24:
			Institution inst = city.mFacility.getRandObject();
			if (inst != null)
				city.DaoFactory().levelDownFacility(inst.mID);
			break;
		// 文化ダウン
		case 25:
			city.DaoFactory().addCulture(-50);
			break;
		// 食料不作
		case 26:
			city.DaoFactory().setBadHarvest();
			break;
		// 研究つぶす
		case 27:
			Country country = GameActivityData.getInstance().getCountry(city.mCountryID);
			country.DaoFactory().addBeaker(-100);
			break;
		// ハンマー0
		case 28:
			// Subtracts the current amount, so hammers become zero through addHummer.
			int oldHummerData = city.DaoFactory().getHummer();
			city.DaoFactory().addHummer(-1 * oldHummerData);
			break;
		// 訓練ダウン
		case 29:
			city.DaoFactory().illUnit();
			break;
		// 幸福０	
		case 30:
			city.mHappiness = 0;
			break;
		// ユニット死亡
		case 31:
			// Kills one random unit, and does nothing when the city has none.
			TacticsUnit unit = city.mUnitList.getRandObject();
			if (unit != null)
				city.DaoFactory().deadUnit(unit.mID);
			break;
		}
	}

	@Override
	protected void draw(Graphics2D pCanvas) {
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {return false;}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {return false;}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {return false;}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {return false;}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {return false;}
}
