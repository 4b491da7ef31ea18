/*
 * Builds the card slot offered to a country: ten cards drawn at random from the city, move and
 * obstruct pools, with any card whose technology the country lacks swapped for a pick from
 * change_card, then the country's own card list appended. Every draw uses the shared Random from
 * GameSystemData. The stage-based choice reads GameActivityData.mGameStage but is overwritten, so
 * the ten slots always come from the move-heavy layout. The pools are only read; each call fills
 * fresh local arrays.
 */
package com.hw.constant.slot;

import com.hw.constant.CardList;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.Country;
import com.hw.gameData.system.GameSystemData;

import java.util.Arrays;
import java.util.Random;

public class CardSlot {
	/*
	 * スロットに出てくる種類
	 * 	都市系
	 * 	移動系
	 * 障害系
	 */
	public static int SLOT_SIZE = 10;
	
	/**
	 * The union of the three pools below, 33 IDs; the numbers 303 and 311 appear in no pool.
	 */
	public static int[] all_card = new int[]{
		   2, 3, 4, 6, 7
		  ,100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114
		  ,300, 301, 302, 304, 305, 306, 307, 308, 309, 310, 312, 313, 314
		    };
	
	
	//必要な技術が無いときに差し替えるカード
	public static int[] change_card = new int[]{
		   100, 101, 102, 103, 104, 105, 106, 111, 112, 113, 114
		  ,300, 301, 302, 304, 305, 306, 307, 308, 309, 310, 312, 313, 314
		    };
	
	/**
	 * The pools are drawn from independently and with replacement, so a slot may repeat a card;
	 * change_card above equals move_card without 107 to 110, plus all of obstruct_card.
	 */
	public static int[] city_card = new int[]{
		   2, 3, 4, 6, 7
		    };
	
	public static int[] move_card = new int[]{
		  100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114
		    };
	
	public static int[] obstruct_card = new int[]{
		  300, 301, 302, 304, 305, 306, 307, 308, 309, 310, 312, 313, 314
		    };

	/**
	 * Returns a newly built 10-card array for the given country, followed by the cards its
	 * technologies have unlocked. All seven layouts are filled on
	 * every call, and each draw advances the shared game Random. Adding or removing a layout
	 * therefore shifts every later random result, even though only slot_type2 is returned.
	 */
	public static int[] getCardSlot(int countryID) {
		// This method takes 71 draws from the shared Random before the technology check (70 card
		// draws plus rand_type), and one more for each substituted card.
		Random rand = GameSystemData.getInstance().rand;
		
		// Layout 0: four city, four move, two obstruct cards.
		int[] slot_type0 = new int[10];
		slot_type0[0] = city_card[rand.nextInt(city_card.length)];
		slot_type0[1] = city_card[rand.nextInt(city_card.length)];
		slot_type0[2] = city_card[rand.nextInt(city_card.length)];
		slot_type0[3] = city_card[rand.nextInt(city_card.length)];
		slot_type0[4] = move_card[rand.nextInt(move_card.length)];
		slot_type0[5] = move_card[rand.nextInt(move_card.length)];
		slot_type0[6] = move_card[rand.nextInt(move_card.length)];
		slot_type0[7] = move_card[rand.nextInt(move_card.length)];
		slot_type0[8] = obstruct_card[rand.nextInt(obstruct_card.length)];
		slot_type0[9] = obstruct_card[rand.nextInt(obstruct_card.length)];
		
		// Layout 1: three city cards, then seven from the full pool.
		int[] slot_type1 = new int[10];
		slot_type1[0] = city_card[rand.nextInt(city_card.length)];
		slot_type1[1] = city_card[rand.nextInt(city_card.length)];
		slot_type1[2] = city_card[rand.nextInt(city_card.length)];
		slot_type1[3] = all_card[rand.nextInt(all_card.length)];
		slot_type1[4] = all_card[rand.nextInt(all_card.length)];
		slot_type1[5] = all_card[rand.nextInt(all_card.length)];
		slot_type1[6] = all_card[rand.nextInt(all_card.length)];
		slot_type1[7] = all_card[rand.nextInt(all_card.length)];
		slot_type1[8] = all_card[rand.nextInt(all_card.length)];
		slot_type1[9] = all_card[rand.nextInt(all_card.length)];
		
		// The only layout that can reach the result: six move, two obstruct, two city cards, in
		// fixed positions before substitution.
		int[] slot_type2 = new int[10];
		slot_type2[0] = move_card[rand.nextInt(move_card.length)];
		slot_type2[1] = move_card[rand.nextInt(move_card.length)];
		slot_type2[2] = move_card[rand.nextInt(move_card.length)];
		slot_type2[3] = move_card[rand.nextInt(move_card.length)];
		slot_type2[4] = move_card[rand.nextInt(move_card.length)];
		slot_type2[5] = move_card[rand.nextInt(move_card.length)];
		slot_type2[6] = obstruct_card[rand.nextInt(obstruct_card.length)];
		slot_type2[7] = obstruct_card[rand.nextInt(obstruct_card.length)];
		slot_type2[8] = city_card[rand.nextInt(city_card.length)];
		slot_type2[9] = city_card[rand.nextInt(city_card.length)];
		
		// Layout 3 repeats layout 2's pattern with its own draws.
		int[] slot_type3 = new int[10];
		slot_type3[0] = move_card[rand.nextInt(move_card.length)];
		slot_type3[1] = move_card[rand.nextInt(move_card.length)];
		slot_type3[2] = move_card[rand.nextInt(move_card.length)];
		slot_type3[3] = move_card[rand.nextInt(move_card.length)];
		slot_type3[4] = move_card[rand.nextInt(move_card.length)];
		slot_type3[5] = move_card[rand.nextInt(move_card.length)];
		slot_type3[6] = obstruct_card[rand.nextInt(obstruct_card.length)];
		slot_type3[7] = obstruct_card[rand.nextInt(obstruct_card.length)];
		slot_type3[8] = city_card[rand.nextInt(city_card.length)];
		slot_type3[9] = city_card[rand.nextInt(city_card.length)];
		
		// Layouts 4 and 5: six obstruct, two city, two move.
		int[] slot_type4 = new int[10];
		slot_type4[0] = obstruct_card[rand.nextInt(obstruct_card.length)];
		slot_type4[1] = obstruct_card[rand.nextInt(obstruct_card.length)];
		slot_type4[2] = obstruct_card[rand.nextInt(obstruct_card.length)];
		slot_type4[3] = obstruct_card[rand.nextInt(obstruct_card.length)];
		slot_type4[4] = obstruct_card[rand.nextInt(obstruct_card.length)];
		slot_type4[5] = obstruct_card[rand.nextInt(obstruct_card.length)];
		slot_type4[6] = city_card[rand.nextInt(city_card.length)];
		slot_type4[7] = city_card[rand.nextInt(city_card.length)];
		slot_type4[8] = move_card[rand.nextInt(move_card.length)];
		slot_type4[9] = move_card[rand.nextInt(move_card.length)];
		
		int[] slot_type5 = new int[10];
		slot_type5[0] = obstruct_card[rand.nextInt(obstruct_card.length)];
		slot_type5[1] = obstruct_card[rand.nextInt(obstruct_card.length)];
		slot_type5[2] = obstruct_card[rand.nextInt(obstruct_card.length)];
		slot_type5[3] = obstruct_card[rand.nextInt(obstruct_card.length)];
		slot_type5[4] = obstruct_card[rand.nextInt(obstruct_card.length)];
		slot_type5[5] = obstruct_card[rand.nextInt(obstruct_card.length)];
		slot_type5[6] = city_card[rand.nextInt(city_card.length)];
		slot_type5[7] = city_card[rand.nextInt(city_card.length)];
		slot_type5[8] = move_card[rand.nextInt(move_card.length)];
		slot_type5[9] = move_card[rand.nextInt(move_card.length)];
		
		int[] slot_type10 = new int[10];
		slot_type10[0] = all_card[rand.nextInt(city_card.length)];
		slot_type10[1] = all_card[rand.nextInt(city_card.length)];
		slot_type10[2] = city_card[rand.nextInt(city_card.length)];
		slot_type10[3] = all_card[rand.nextInt(all_card.length)];
		slot_type10[4] = all_card[rand.nextInt(all_card.length)];
		slot_type10[5] = all_card[rand.nextInt(all_card.length)];
		slot_type10[6] = all_card[rand.nextInt(all_card.length)];
		slot_type10[7] = all_card[rand.nextInt(all_card.length)];
		slot_type10[8] = all_card[rand.nextInt(all_card.length)];
		slot_type10[9] = all_card[rand.nextInt(all_card.length)];
		
		int[] selectSlot;
		
		// Always 0 to 4, so the default arms in the stage switch below are never reached, and the
		// inner rand_type%5 changes nothing.
		int rand_type = rand.nextInt(1000)%5;
		
		//ステージごとのスロット選択(この結果は下で上書きされる)
		switch(GameActivityData.getInstance().mGameStage) {
			case 1:
				//0 4 (city -> city)が多めで
				switch(rand_type%5) {
					case 0:
						selectSlot = slot_type0;
						break;
					case 1:
						selectSlot = slot_type1;
						break;
					case 2:
						selectSlot = slot_type2;
						break;
					case 3:
						selectSlot = slot_type4;
						break;
					case 4:
						selectSlot = slot_type0;
						break;
					default:
						selectSlot = slot_type2;
				}
				break;
			case 2:
				//0 4 (city -> city)が多めで
				switch(rand_type%5) {
					case 0:
						selectSlot = slot_type0;
						break;
					case 1:
						selectSlot = slot_type1;
						break;
					case 2:
						selectSlot = slot_type2;
						break;
					case 3:
						selectSlot = slot_type4;
						break;
					case 4:
						selectSlot = slot_type0;
						break;
					default:
						selectSlot = slot_type2;
				}
				break;
			case 3:
				switch(rand_type%5) {
					case 0:
						selectSlot = slot_type0;
						break;
					case 1:
						selectSlot = slot_type1;
						break;
					case 2:
						selectSlot = slot_type2;
						break;
					case 3:
						selectSlot = slot_type4;
						break;
					case 4:
						selectSlot = slot_type0;
						break;
					default:
						selectSlot = slot_type2;
				}
				break;
			// Stages 4 and 5 bring in layouts 3, 5 and 10. A stage outside 1 to 5 leaves
			// selectSlot unassigned, which compiles only because it is assigned unconditionally
			// below.
			case 4:
				switch(rand_type%5) {
					case 0:
						selectSlot = slot_type10;
						break;
					case 1:
						selectSlot = slot_type1;
						break;
					case 2:
						selectSlot = slot_type2;
						break;
					case 3:
						selectSlot = slot_type4;
						break;
					case 4:
						selectSlot = slot_type3;
						break;
					default:
						selectSlot = slot_type5;
				}
				break;
			case 5:
				switch(rand_type%5) {
					case 0:
						selectSlot = slot_type10;
						break;
					case 1:
						selectSlot = slot_type3;
						break;
					case 2:
						selectSlot = slot_type2;
						break;
					case 3:
						selectSlot = slot_type4;
						break;
					case 4:
						selectSlot = slot_type5;
						break;
					default:
						selectSlot = slot_type10;
				}
				break;
		}
		
		//ステージに関係なく移動中心のスロットを使う
		selectSlot = slot_type2;
		
		// The country is looked up once and used for both the technology check and the appended
		// card list.
		Country country = GameActivityData.getInstance().getCountry(countryID);
		
		for(int i=0;i<selectSlot.length;i++) {
			// CardList.getTechnology gives the technology a card needs. A value above 0 means a
			// requirement, which is met only if the country's mTechList contains it.
			Integer techID = CardList.getTechnology(selectSlot[i]);
			if(techID > 0&&!country.mTechList.contains(techID)) {
				// The substitute is a uniform pick from change_card and is kept without a second
				// technology check.
				selectSlot[i] = change_card[rand.nextInt(change_card.length)];
			}
		}
		// 技術で解放されたカードもスロットに並べる
		int[] cardSlot = Arrays.copyOf(selectSlot, selectSlot.length + country.mCardList.size());
		// The copy above holds the ten slot cards followed by zeros. This loop overwrites the
		// zeros in list order, so a country with three cards gets a 13-element array whose indexes
		// 10 to 12 hold those cards.
		for(int i=0;i<country.mCardList.size();i++) {
			cardSlot[selectSlot.length + i] = country.mCardList.get(i);
		}
		// The length is 10 plus the country's card count; with an empty mCardList the result is
		// the ten slot cards alone.
		return cardSlot;
		
	}
	
}
