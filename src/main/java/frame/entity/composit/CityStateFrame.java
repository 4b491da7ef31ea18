/*
 * Shows a fixed 250x250 box of twelve text lines describing one city: name, owning country,
 * citizens, food, gold, buildings, construction, research, culture, generals, walls and happiness.
 * The constructor creates and attaches the labels once, and setStateData only rewrites their text,
 * so refresh can redraw the same city again and again without adding children. Values come from
 * the city's deltaStatus, its DaoFactory() accessors and a country lookup in GameActivityData,
 * while the net gold figures come from deltaGold and facilityGold.
 */
package frame.entity.composit;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextLabel;
import com.brideza.entity.text.HorizontalAlign;

import java.text.NumberFormat;

public class CityStateFrame extends BoxFrame {

	/**
	 * City given to the constructor and reused by refresh, which needs it to be non-null.
	 */
	private City mCity;
	private NumberFormat nfNum;//千代表数字
	private TextLabel cityName,countryName,citizenLabel,foodLabel,goldLabel,facilityLabel,buildLabel,techLabel,civLabel,unitLabel,deffenceLabel,healthLabel;

	public CityStateFrame(float pX, float pY, City city)
	{
		super(pX, pY, 250, 250);
		nfNum = NumberFormat.getNumberInstance();
		// Rows are laid out in 20-pixel steps from y=5 to y=225; the country and construction rows
		// start at x=20 so they sit indented under the row above.
		cityName = new TextLabel(5, 5, 250, 20, 16, "", HorizontalAlign.LEFT);
		countryName = new TextLabel(20, 25, 250, 20, 16, "", HorizontalAlign.LEFT);
		citizenLabel = new TextLabel(5, 45, 250, 20, 16, "", HorizontalAlign.LEFT);
		foodLabel = new TextLabel(5, 65, 250, 20, 16, "", HorizontalAlign.LEFT);
		goldLabel = new TextLabel(5, 85, 250, 20, 16, "", HorizontalAlign.LEFT);
		facilityLabel = new TextLabel(5, 105, 250, 20, 16, "", HorizontalAlign.LEFT);
		buildLabel = new TextLabel(20, 125, 250, 20, 16, "", HorizontalAlign.LEFT);
		techLabel = new TextLabel(5, 145, 250, 20, 16, "", HorizontalAlign.LEFT);
		civLabel = new TextLabel(5, 165, 250, 20, 16, "", HorizontalAlign.LEFT);
		unitLabel = new TextLabel(5, 185, 250, 20, 16, "", HorizontalAlign.LEFT);
		deffenceLabel = new TextLabel(5, 205, 250, 20, 16, "", HorizontalAlign.LEFT);
		healthLabel = new TextLabel(5, 225, 250, 20, 16, "", HorizontalAlign.LEFT);

		mCity = city;
		this.attachChild(cityName);
		this.attachChild(countryName);
		this.attachChild(citizenLabel);
		this.attachChild(foodLabel);
		this.attachChild(goldLabel);
		this.attachChild(facilityLabel);
		this.attachChild(buildLabel);
		this.attachChild(techLabel);
		this.attachChild(civLabel);
		this.attachChild(unitLabel);
		this.attachChild(deffenceLabel);
		this.attachChild(healthLabel);
		// With a null city every label stays empty until setStateData is called with a real city.
		if(city != null){
			setStateData(city);
		}
	}

	public void setStateData(City city)
	{
		cityName.setText("都市："+city.mCityName);
		// The owner's name is looked up by mCountryID in the shared game data on every update, so
		// a change of owner shows on the next refresh.
		countryName.setText("所属国家："+GameActivityData.getInstance().getCountry(city.mCountryID).mName);
		citizenLabel.setText("市民："+city.mCitizen+"（労働費：　"+city.deltaStatus.workCost+"）");
		// Positive deltas get an explicit "+", while zero or negative values print as they are: 5
		// becomes "+5", -3 stays "-3" and 0 stays "0".
		foodLabel.setText("食糧："+city.DaoFactory().getStockFood()+"／"+
				(city.deltaStatus.getFood() > 0?"+"+city.deltaStatus.getFood():city.deltaStatus.getFood())
				+"（Next："+city.DaoFactory().getNextFood()+"）");
		// Shows the stock, then the net change from deltaGold, then itemSalesGold as a separate
		// forecast that is not part of the net figure.
		goldLabel.setText("お金："+city.DaoFactory().getStockGold()+"／"+
				(deltaGold(city) > 0?"+"+deltaGold(city):deltaGold(city))+"　+"+city.deltaStatus.itemSalesGold+"（予測）");
		facilityLabel.setText("建物数："+city.mFacility.size()+"（収支：　"+(facilityGold(city) > 0?"+"+facilityGold(city):
			facilityGold(city))+"）");
		buildLabel.setText("建築力：+"+city.deltaStatus.getHummer());
		techLabel.setText("研究力：+"+city.deltaStatus.getBeaker());
		civLabel.setText("文化："+city.DaoFactory().getCulture()+"／"+
				(city.deltaStatus.getCulture()>0?"+"+city.deltaStatus.getCulture():city.deltaStatus.getCulture())+"（Next："+
						city.mNextCulture+"）");

		unitLabel.setText("所属将軍："+city.mUnitList.size()+"（費用："+city.deltaStatus.unitCost+"）");
		deffenceLabel.setText("防壁："+city.DaoFactory().getCityHP()+" （防御力："+city.DaoFactory().getCityDeffence()+"）");
		healthLabel.setText("幸福値："+city.DaoFactory().getHappiness());
	}
	/**
	 * Net gold per turn is income (domainGold + taxGold + facilityGold) minus costs (workCost +
	 * facilityCost + unitCost). For example, 30+20+10-15-5-10 = 30.
	 */
	public int deltaGold(City city)
	{
		return city.deltaStatus.domainGold+city.deltaStatus.taxGold+city.deltaStatus.facilityGold
		-city.deltaStatus.workCost-city.deltaStatus.facilityCost-city.deltaStatus.unitCost;
	}
	/**
	 * Building balance is facilityGold minus facilityCost. For example, 10 - 5 = 5, which is shown
	 * as "+5".
	 */
	public int facilityGold(City city)
	{
		return city.deltaStatus.facilityGold-city.deltaStatus.facilityCost;
	}
	
	/**
	 * Labels hold copies of the strings, so this rereads the stored city to show values that have
	 * changed since the last update.
	 */
	public void refresh()
	{
		setStateData(mCity);
	}
	
}
