/*
 * Shows a short description of one map resource at a fixed spot near the top right (x=714, y=10):
 * its name, required technology, effect, obtained resource and obtained material. The constructor
 * attaches five text lines holding only their headings, and setResource fills them from
 * MapResourceDao and TechnologyDao.
 */
package frame.entity.composit;

import com.hw.entity.primitiv.BoxFrame;
import com.hw.gameData.dao.MapResourceDao;
import com.hw.gameData.dao.TechnologyDao;
import com.hw.gameData.dto.MapResource;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.entity.text.SimpleText;

public class MapResourceBrief extends BoxFrame {

	/**
	 * The five text fields are declared at the end of the class but assigned here before
	 * attachChild, so the children exist before any setResource call.
	 */
	public MapResourceBrief() {
		super(714, 10, 300, 120);
		
		mResourceName = new SimpleText(10, 0, 230, 30, 18, "原産地： ", HorizontalAlign.LEFT);
		mMustTechName = new SimpleText(10, 30, 230, 20, 14, "必須テクノロジー： ", HorizontalAlign.LEFT);
		mOutCome = new SimpleText(10, 50, 230, 20, 14, "効果： ", HorizontalAlign.LEFT);
		mGetResource = new SimpleText(10, 70, 200, 20, 14, "獲得資源： ", HorizontalAlign.LEFT);
		mGetItem = new SimpleText(10, 90, 200, 20, 14, "獲得素材： ", HorizontalAlign.LEFT);
		
		this.attachChild(mResourceName);
		this.attachChild(mMustTechName);
		this.attachChild(mOutCome);
		this.attachChild(mGetResource);
		this.attachChild(mGetItem);
	}
	
	public void setResource(int mapResourceID){
		// The resource is looked up fresh on every call. mMustTech is unboxed with intValue(), so
		// a resource whose mMustTech is null throws a NullPointerException here.
		MapResource tmpResource = MapResourceDao.getInstance().getMapResource(mapResourceID);
		mResourceName.setText("原産地： "+tmpResource.mName);
		// Once set, the lines after the first start with two spaces, which indents them under the
		// name in a way the constructor's headings are not.
		mMustTechName.setText("  必須テクノロジー： "+TechnologyDao.getInstance().getTechnology(tmpResource.mMustTech.intValue()).mName);
		mOutCome.setText("  効果： "+tmpResource.mBriefOutCome);
		mGetResource.setText("  獲得資源： "+tmpResource.mBriefStrategy);
		mGetItem.setText("  獲得素材： "+tmpResource.mBriefItem);
	}
	
	public SimpleText mResourceName;
	public SimpleText mOutCome;
	public SimpleText mMustTechName;
	public SimpleText mGetResource;
	public SimpleText mGetItem;
}
