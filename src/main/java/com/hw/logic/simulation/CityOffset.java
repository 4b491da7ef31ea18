/*
 * Holds production multipliers for a city, each starting at 1.0, and raises or clears them by city
 * type, specialisation policy and economy policy, in that order.
 */
package com.hw.logic.simulation;

import com.hw.constant.CityType;

public class CityOffset {
    //都市生産オフセット
    public float				foodOffset = 1.0f;			//食料生産補正
    public float				goldOffset = 1.0f;			//貿易生産補正
    public float				hummerOffset = 1.0f;		//生産力補正
    public float				beakerOffset = 1.0f;		//科学生産補正
    public float				militaryOffset = 1.0f;		//軍事的要素の補正
    
    /**
     * 都市のフォーカス(CivFlavor)、特化政策(Twist)、経済政策(Economy)によって都市の機能に(生産、研究)に対して補正値をつける
     */
    public void setOffset( CityType pCityType, int pCityPolicy, int pEconomy ) {
    	//都市のフォーカス(CivFlavor)に対しての生産補正値
		switch( pCityType ) {
		// Values are added to the current ones and never reset, so a second call stacks; e.g.
		// FARM_CITY, policy 1, economy 1 gives food 1.0 + 0.1 + 0.1 + 0.5 = 1.7.
		case CAPITAL_CITY:			//首都
			this.foodOffset += 0.1f;
			this.goldOffset += 0.1f;
			this.hummerOffset += 0.1f;
			this.beakerOffset += 0.1f;
			this.militaryOffset += 0.1f;	//軍事にも補正値を足す
			break;
		case FARM_CITY:				//農業都市
			this.foodOffset += 0.1f;  //+10%
			break;
		case INDUSTRIAL_CITY:		//工業都市
			this.hummerOffset += 0.1f;	//+10%
			break;
		case TRADE_CITY:			//交易都市
			this.goldOffset += 0.1f;	//+10%
			break;
		case TECHNOLOGY:			//研究都市
			this.beakerOffset += 0.1f;   //+10%
			break;
		case MILITARY_CITY:			//軍事都市
			this.militaryOffset += 0.1f; //軍事補正値が+10%
			break;
		//設定外
		default: assert false:"適正な値ではない"; break;
		} //CivFlavorフォーカス生産設定

		//特化政策(Twist)に対しての補正値(都市専用)
		switch( pCityPolicy ) {
		case 1:  	//食料
			this.foodOffset += 0.1f;  //+10%
			break;
		case 2:	//生産力
			this.hummerOffset += 0.1f;	//+10%
			break;
		case 3:   //貿易
			this.goldOffset += 0.1f;	//+10%
			break;
		case 5: //科学
			this.beakerOffset += 0.1f;   //+10%
			break;
		// Policy 4 and any value other than 1, 2, 3 or 5 leave the offsets unchanged.
		default: //補正なし
			break;
		}	//特化政策(Twist)に対しての補正値

		//経済政策(Economy)に対しての補正値
		switch( pEconomy ) {
		// Economy 1 adds 0.5 to the four production offsets but not to militaryOffset.
		case 1:
			this.foodOffset += 0.5f;		//+50%
			this.goldOffset += 0.5f;		//+50%
			this.hummerOffset += 0.5f;	//+50%
			this.beakerOffset += 0.5f;	//+50%
			break;
		// Because it is applied last, economy 3 sets the four production offsets to 0 and drops
		// every earlier bonus, while militaryOffset keeps its value.
		case 3:
			this.foodOffset = 0.0f;	//食料生産0%
			this.goldOffset = 0.0f;	//貿易収入0%
			this.hummerOffset = 0.0f;	//生産力0%
			this.beakerOffset = 0.0f;	//科学力0%
			break;
		default: //補正なし
			break;
		}	//経済政策に対しての補正値
    }
}
