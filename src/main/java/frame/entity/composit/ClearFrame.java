/*
 * Draws one ranked row of the end-of-game results: the rank, clear score and name of a country,
 * plus totals summed over its cities. Each frame is placed by its rank in a vertical stack with a
 * 160-pixel step and moves the country's mSugorokuChar beside that row, then draw paints the
 * pieces of every country in the shared game data over the frame.
 */
package frame.entity.composit;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextLabel;
import com.brideza.entity.text.HorizontalAlign;

import java.awt.Graphics2D;

public class ClearFrame extends BoxFrame{

	
	public ClearFrame(int rank, Country country)
	{
		// Rank counts from 1: rank 1 sits at y=100, rank 2 at y=260 and rank 3 at y=420.
		super(112, 100+160*(rank-1), 800, 150);
		int totalCitizen = 0, totalDomain = 0, totalGold = 0, totalBuilding = 0;
		this.attachChild(new TextLabel(5, 5, 250, 20, 28, rank+"位　　スコア： "+country.mClearPoint+"　　"+country.mName, HorizontalAlign.LEFT));
		
		// The gold total adds the mStockGold field directly, while the other frames read stock
		// gold through DaoFactory().getStockGold().
		for(City city : country.getCityList()){
			totalCitizen += city.mCitizen;
			totalDomain += city.mDomainList.size();
			totalGold += city.mStockGold;
			totalBuilding += city.mFacility.size();
		}
		
		this.attachChild(new TextLabel(80, 40, 250, 20, 28, "都市数："+country.getCityList().size(), HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(80, 70, 250, 20, 28, "総人口："+totalCitizen, HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(80, 100, 250, 20, 28, "総領土："+totalDomain, HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(300, 40, 250, 20, 28, "総資金："+totalGold, HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(300, 70, 250, 20, 28, "テクノロジー取得数："+country.mTechList.size(), HorizontalAlign.LEFT));
		this.attachChild(new TextLabel(300, 100, 250, 20, 28, "総建物数："+totalBuilding, HorizontalAlign.LEFT));
		
		// Places the piece at x=140, 60 pixels below the frame's top edge. For rank 2 that is
		// y=320, against a frame top of 260.
		country.mSugorokuChar.posX=140;
		country.mSugorokuChar.posY=160+160*(rank-1);
		
	}
	
	@Override
	protected void draw(Graphics2D pCanvas)
	{
		super.draw(pCanvas);
		// Every frame paints the pieces of all countries, not only its own, so with several frames
		// on screen each piece is painted once per frame.
		for(Country country : GameActivityData.getInstance().getCountryList()){
			country.mSugorokuChar.drawClearChar(pCanvas);
		}
	}
}
