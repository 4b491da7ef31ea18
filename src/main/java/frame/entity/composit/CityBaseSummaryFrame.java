/*
 * Fills a box frame with labelled city statistics. setCityData creates one text label per figure
 * and attaches it at fixed coordinates. Values come from the city's own fields, its deltaStatus
 * per-turn figures and the object returned by DaoFactory(). Each value is turned into text when
 * the call runs, so the panel does not follow later changes to the city. Nothing removes earlier
 * labels, so a second call to setCityData attaches a new set on top of the first.
 */
package frame.entity.composit;

import com.hw.data.country.City;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextLabel;
import com.brideza.entity.text.HorizontalAlign;

public class CityBaseSummaryFrame extends BoxFrame {


	/**
	 * Only places and sizes the frame; it shows no city data until setCityData is called.
	 */
	public CityBaseSummaryFrame(float pX, float pY, float pWidth, float pHeight)
	{
		super(pX, pY, pWidth, pHeight);

	}

	/**
	 * 都市データ設定
	 *
	 */
	public void setCityData(City pCityData)
	{

		// The city is used right away with no null check. Headings are 25 high at x 10, and their
		// detail lines are 20 high and indented to x 40. Rows step down by 25 to 30 pixels, ending
		// at y 590.
		City city = pCityData;

		// 都市名
		TextLabel cityName = new TextLabel(10, 10, 200, 25, 18, "都市名：　" + city.mCityName, HorizontalAlign.LEFT);
		attachChild(cityName);

		// 都市タイプ
		TextLabel cityType = new TextLabel(40, 35, 200, 20, 18, "都市タイプ：　" + city.mCityType.getName(city.mCityType), HorizontalAlign.LEFT);
		attachChild(cityType);

		// 都市方針
		TextLabel policy   = new TextLabel(40, 60, 200, 20, 18, "都市の方針：　" + city.DaoFactory().getCityPolicy(), HorizontalAlign.LEFT);
		attachChild(policy);

		// 市民
		TextLabel citizen = new TextLabel(10, 90, 200, 25, 18, "市民：　" + city.mCitizen, HorizontalAlign.LEFT);
		attachChild(citizen);

		// 食糧
		TextLabel food = new TextLabel(10, 120, 200, 25, 18, "食糧：　" + city.DaoFactory().getStockFood(), HorizontalAlign.LEFT);
		attachChild(food);

		// 人口増加に必要な食糧
		TextLabel nextFood = new TextLabel(40, 145, 200, 20, 18, "人口増加に必要な食糧：　" + city.DaoFactory().getNextFood(), HorizontalAlign.LEFT);
		attachChild(nextFood);

		// 食糧生産量
		TextLabel createFood = new TextLabel(40, 170, 200, 20, 18, "食糧の生産量：　" + city.deltaStatus.getFood(), HorizontalAlign.LEFT);
		attachChild(createFood);

		// 文化
		TextLabel culture = new TextLabel(10, 200, 200, 25, 18, "文化：　" + city.DaoFactory().getCulture(), HorizontalAlign.LEFT);
		attachChild(culture);

		// 領土拡大に必要な文化
		TextLabel nextCulture = new TextLabel(40, 225, 200, 20, 18, "領土拡大に必要な文化：　" + city.mNextCulture, HorizontalAlign.LEFT);
		attachChild(nextCulture);

		// 文化生産量
		TextLabel createCulture = new TextLabel(40, 250, 200, 20, 18, "文化の生産量：　" + city.deltaStatus.getCulture(), HorizontalAlign.LEFT);
		attachChild(createCulture);

		// お金
		TextLabel gold = new TextLabel(10, 280, 200, 25, 18, "お金：　" + city.DaoFactory().getStockGold(), HorizontalAlign.LEFT);
		attachChild(gold);

		// 収支
		TextLabel remainingGold = new TextLabel(40, 305, 200, 20, 18,
				"収支：　" + ( city.deltaStatus.domainGold+city.deltaStatus.taxGold+city.deltaStatus.facilityGold -
							 city.deltaStatus.workCost-city.deltaStatus.facilityCost-city.deltaStatus.unitCost )
				          + "　＋　売上予測：" + city.deltaStatus.itemSalesGold , HorizontalAlign.LEFT);
		// The balance is income (domain, tax and facility gold) minus costs (work, facility and
		// unit costs). Projected item sales are appended as separate text and are not added in.
		// Example: 10+5+3−2−4−6 shows 6, followed by the sales projection.
		attachChild(remainingGold);

		// 建築ポイント
		TextLabel buildPoint = new TextLabel(10, 335, 200, 25, 18, "建築ポイント：　" + city.mCurrentBuildPoint, HorizontalAlign.LEFT);
		attachChild(buildPoint);

		// 必要な建築ポイント
		TextLabel nextBuildPoint = new TextLabel(40, 360, 200, 20, 18, "必要な建築ポイント：　" + city.mCompBuildPoint, HorizontalAlign.LEFT);
		attachChild(nextBuildPoint);

		// 建築ポイント生産量
		TextLabel createBuildPoint = new TextLabel(40, 385, 200, 20, 18, "建築ポイントの生産量：　" + city.deltaStatus.getHummer(), HorizontalAlign.LEFT);
		attachChild(createBuildPoint);

		// 研究パラメータ
		TextLabel createBeaker = new TextLabel(10, 415, 200, 25, 18, "研究ポイントの生産量：　" + city.deltaStatus.getBeaker(), HorizontalAlign.LEFT);
		attachChild(createBeaker);

		// 将軍
		int size = city.mUnitList.size();
		// The general count is the number of entries in the city's unit list at the time of the
		// call.
		TextLabel generalValue = new TextLabel(10, 445, 200, 25, 18, "将軍：　" + size, HorizontalAlign.LEFT);
		attachChild(generalValue);

		// 城壁（都市ＨＰ）
		TextLabel cityHP = new TextLabel(10, 470, 200, 25, 18, "城壁（都市ＨＰ）：　" + city.DaoFactory().getCityHP() + " （防御力：" + city.DaoFactory().getCityDeffence() + "）", HorizontalAlign.LEFT);
		// HP and defence share one label. Happiness is shown against the city's own maximum, while
		// security, flood control and counterintelligence are shown against a fixed 100.
		attachChild(cityHP);

		// 幸福
		TextLabel happiness = new TextLabel(10, 500, 200, 25, 18, "幸福値：" + city.DaoFactory().getHappiness() + "／" + city.DaoFactory().maxHappiness(), HorizontalAlign.LEFT);
		attachChild(happiness);

		// 治安
		TextLabel security = new TextLabel(10, 530, 200, 25, 18, "治安：" + city.DaoFactory().getSecurity() + "／ 100", HorizontalAlign.LEFT);
		attachChild(security);

		// 治水
		TextLabel floodControl = new TextLabel(10, 560, 200, 25, 18, "治水：" + city.DaoFactory().getFloodControl() + "／ 100", HorizontalAlign.LEFT);
		attachChild(floodControl);

		// 防諜
		TextLabel counterintelligence = new TextLabel(10, 590, 200, 25, 18, "防諜：" + city.DaoFactory().getCounterintelligence() + "／ 100", HorizontalAlign.LEFT);
		attachChild(counterintelligence);

	}

}
