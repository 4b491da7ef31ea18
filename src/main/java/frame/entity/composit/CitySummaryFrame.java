/*
 * Builds a text summary of one city, covering population, food, gold, domain count, culture and
 * building count, inside a box whose size the caller chooses.
 */
package frame.entity.composit;

import com.hw.data.country.City;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextLabel;
import com.brideza.entity.text.HorizontalAlign;

public class CitySummaryFrame extends BoxFrame {

	public CitySummaryFrame(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	/**
	 * Each call attaches nine new labels and removes none, so a second call on the same frame
	 * draws a second set of text over the first.
	 */
	public void setCityData(City city){
		this.attachChild(new TextLabel(10, 10, 200, 30, 18, "人口：　"+city.mCitizen,HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(10, 45, 200, 30, 18, "食糧：　"+city.DaoFactory().getStockFood()+"/（Next:　"+city.DaoFactory().getNextFood()+"）",HorizontalAlign.LEFT));
		// Rows at x=50 are indented sub-lines giving the rate for the row above them, and they
		// print the raw number with no "+" for positive values.
		this.attachChild(new TextLabel(50, 75, 200, 30, 18, "食糧増加量：　"+city.deltaStatus.getFood(),HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(10, 105, 200, 30, 18, "お金：　"+city.DaoFactory().getStockGold(),HorizontalAlign.LEFT));
		// Reads deltaStatus.getGold() directly rather than the income-minus-cost sum that the
		// deltaGold methods compute.
		this.attachChild(new TextLabel(50, 135, 200, 30, 18, "都市収支：　"+city.deltaStatus.getGold(),HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(10, 165, 200, 30, 18, "領土：　"+city.mDomainList.size(),HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(10, 195, 200, 30, 18, "文化：　"+city.DaoFactory().getCulture()+"/（Next:　"+city.mNextCulture+"）",HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(50, 225, 200, 30, 18, "文化増加量：　"+city.deltaStatus.getCulture(),HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(10, 255, 200, 30, 18, "建物：　"+city.mFacility.size(),HorizontalAlign.LEFT));
	}
}
