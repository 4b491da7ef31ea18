/*
 * Pulls every card whose value is not 1 out of all countries' decks and deals them back one at a
 * time to randomly chosen countries. Cards equal to 1 stay with their owners.
 */
package com.hw.logic.card;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.Country;
import com.brideza.util.ArrayList;

public class ShuffleCard {
	public void shuffle(){
		int cardindex;
		ArrayList<Integer> cardList = new ArrayList<Integer>();
		for(Country entity : GameActivityData.getInstance().getCountryList()){
			if(!entity.mCardDeck.isEmpty()){
				// Walking backwards means removing index i never shifts the indices still to be
				// visited.
				for(int i = entity.mCardDeck.size() - 1; i >= 0 ; i-- ){
					if(entity.mCardDeck.get(i) == 1){
						continue;
					}else{
						cardList.add(entity.mCardDeck.remove(i));
					}
				}
			}
		}
		
		// Each pass draws one card from the pooled list and appends it to a random country's deck
		// until the pool is drained.
		while(!cardList.isEmpty()){
			cardindex = cardList.getRandDelet();
			Country country =  GameActivityData.getInstance().getCountryList().getRandObject();
			country.mCardDeck.add(cardindex);
		}
	}
}
