/*
 * Lists a city's per-turn output and finances in detail: food, construction and research, then the
 * net gold balance with its three income and three cost parts, then happiness, security, flood
 * control, item production and sales, wall HP and counterintelligence. Labels are created on each
 * setCityData call instead of being updated, and the net balance comes from deltaGold.
 */
package frame.entity.composit;

import com.hw.data.country.City;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextLabel;
import com.brideza.entity.text.HorizontalAlign;

public class CityWorkingStatusFrame extends BoxFrame {

	public CityWorkingStatusFrame(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	/**
	 * Attaches seventeen labels per call and removes none; the last row starts at y=485 with
	 * height 25, so all of it shows only in a frame at least 510 high.
	 */
	public void setCityData(City city){

		this.attachChild(new TextLabel(10, 10, 200, 25, 18, "食糧の生産量：　"+city.deltaStatus.getFood(),HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(10, 40, 200, 25, 18, "建築力：　"+city.deltaStatus.getHummer(),HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(10, 70, 200, 25, 18, "研究力：　"+city.deltaStatus.getBeaker(),HorizontalAlign.LEFT));
		// The balance leaves out itemSalesGold, which is added as a separate sales forecast. The
		// income rows follow at x=50, then there is a gap from y=180 to y=225 before the three
		// cost rows.
		this.attachChild(new TextLabel(10, 100, 200, 20, 18, "収支：　"+deltaGold(city)+"　＋　売上予測："+city.deltaStatus.itemSalesGold,HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(50, 130, 200, 20, 18, "資源売上："+"　"+city.deltaStatus.domainGold,HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(50, 155, 200, 20, 18, "税収："+"　"+city.deltaStatus.taxGold,HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(50, 180, 200, 20, 18, "建物収入："+"　"+city.deltaStatus.facilityGold,HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(50, 225, 200, 20, 18, "人件費："+"　"+city.deltaStatus.workCost,HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(50, 250, 200, 20, 18, "建物維持費："+"　"+city.deltaStatus.facilityCost,HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(50, 275, 200, 20, 18, "将軍費："+"　"+city.deltaStatus.unitCost,HorizontalAlign.LEFT));
		
		this.attachChild(new TextLabel(10, 305, 200, 25, 18, "幸福："+"　"+city.DaoFactory().getHappiness()+"　（Max："+city.DaoFactory().maxHappiness()+"）",HorizontalAlign.LEFT));
		// Security, flood control and counterintelligence print a literal 100 as their maximum,
		// whereas happiness asks maxHappiness() for its cap.
		this.attachChild(new TextLabel(10, 335, 200, 25, 18, "治安："+"　"+city.DaoFactory().getSecurity()+"　（Max："+100+"）",HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(10, 365, 200, 25, 18, "治水："+"　"+city.DaoFactory().getFloodControl()+"　（Max："+100+"）",HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(10, 395, 200, 25, 18, "アイテム生産力："+"　"+city.deltaStatus.getProdCount(),HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(10, 425, 200, 25, 18, "アイテム販売力："+"　"+city.deltaStatus.getSalesCount(),HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(10, 455, 200, 25, 18, "城壁（都市ＨＰ）："+"　"+city.DaoFactory().getCityHP(),HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(10, 485, 200, 25, 18, "防諜力："+"　"+city.mCounterintelligence+"　（Max："+100+"）",HorizontalAlign.LEFT));
	}

	/**
	 * Uses the same sum as CityStateFrame.deltaGold, so the six component rows shown above add up
	 * to the balance. For example, 40 of income against 25 of costs gives 15.
	 */
	public int deltaGold(City city)
	{
		return city.deltaStatus.domainGold+city.deltaStatus.taxGold+city.deltaStatus.facilityGold
		-city.deltaStatus.workCost-city.deltaStatus.facilityCost-city.deltaStatus.unitCost;
	}
}
