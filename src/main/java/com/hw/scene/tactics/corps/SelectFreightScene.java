/*
 * Builds a full-window form in which the player picks a destination city and up to four items, and
 * sets food, money, item amounts and a term one digit at a time, then passes the result to the
 * parent scene as a FreightQueData. The constructor creates every widget and registers each one as
 * a touch area, with this scene as its listener, under an integer tag. onMouseClick sorts clicks
 * first by widget type and then by tag. Arrow clicks go to calcCount, which keeps each digit
 * within 0..9, redraws its label and rebuilds the matching amount through getQuantity. The city
 * and item buttons record themselves in mCurrentButton and open a child list scene, and setCity
 * and setItem later store the chosen value in the slot that mCurrentButton names. The confirm
 * label builds the freight data only once a destination id is above 0, while the cancel label or a
 * right click asks the parent to drop this scene.
 */
package com.hw.scene.tactics.corps;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.que.FreightQueData;
import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.entity.scrolleBar.DownArrow;
import com.hw.entity.scrolleBar.UpperArrow;
import com.hw.gameData.dao.BelongingsDao;
import com.hw.gameData.system.GameSystemData;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.primitiv.Rectangle;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

/**
 * The scene is also the single OnMouseListener for every widget it registers, and it tells the
 * widgets apart only by their integer tags, so every tag below must stay unique across all groups.
 */
public class SelectFreightScene extends Scene implements OnMouseListener {

	
	/**
	 * Covers the whole window, using the width and height from GameSystemData, and is the first
	 * child attached in the constructor.
	 */
	private Rectangle 		mBackGround ;
	
	/**
	 * Taken from the constructor argument and copied unchanged into the freight data on confirm.
	 */
	private int				mUnitID ;
	
	/**
	 * The city given by the constructor's second argument; its mCityID becomes the source city,
	 * and its ids are passed to the list scenes this form opens.
	 */
	private City			mSelectCity ;
	
	/* /////////////////////////////////////////////////////////////////////////////////// */
	/* 輸送先 */
	/* /////////////////////////////////////////////////////////////////////////////////// */
	public TextButton 	mTargetCityButton ;
	/**
	 * Checked in the onMouseClick switch and in setCity; the value must not collide with the digit
	 * tags in the 1002..1807 range or with the confirm and cancel tags.
	 */
	static final int TARGET_CITY_TAG				= 48902 ;
	/**
	 * Stays 0 until setCity stores a city; the confirm label acts only while this is above 0.
	 */
	public int				mTargetCityID ; 	// 輸送先の都市ID
	
	/********************************/
	/* 数量上げ下げボタン			*/
	/********************************/
	private HashMap<Integer , UpperArrow> mUpperButton = new HashMap<Integer, UpperArrow>() ;
	
	/**
	 * Like mUpperButton, this map is keyed by arrow tag and is read only to clear hover flags in
	 * onMouseMove and onTouchEvent; clicks on arrows are routed by instanceof, not through these
	 * maps.
	 */
	private HashMap<Integer , DownArrow> mDownButton = new HashMap<Integer, DownArrow>() ;
	
	/**
	 * Records which selector button opened the current list scene, so that setCity and setItem
	 * know which slot the returned value belongs to; it is null until the first selector click.
	 */
	private TextButton	mCurrentButton ;
	
	
	/* /////////////////////////////////////////////////////////////////////////////////// */
	/* 食糧の設定 */
	/* /////////////////////////////////////////////////////////////////////////////////// */
	private int		mFoodQuantity ;
	
	// 100の桁
	private int		m3FoodFigures ;
	/**
	 * Digit tags follow one scheme: group base + 2/3 for the hundreds digit up/down, + 4/5 for
	 * tens and + 6/7 for ones, with even values for up and odd for down (food 1000, money 1100,
	 * items 1400–1700, term 1800).
	 */
	final int m3UpFoodTag	= 1002 ;
	final int m3DownFoodTag	= 1003 ;
	/**
	 * Shows the hundreds digit of food; calcCount rewrites it only when the digit actually
	 * changes, so it always matches m3FoodFigures.
	 */
	TextLabel lableFood3 ;

	// 10の桁
	private int		m2FoodFigures ;
	/**
	 * Tens-digit arrows for food; combined with the other two digits, the food amount ranges from
	 * 0 to 999.
	 */
	final int m2UpFoodTag	= 1004 ;
	final int m2DownFoodTag	= 1005 ;
	TextLabel lableFood2 ;
		
	// 1の桁
	private int		m1FoodFigures ;
	/**
	 * Ones-digit arrows for food; the pair differs by one, like every up/down pair.
	 */
	final int m1UpFoodTag	= 1006 ;
	final int m1DownFoodTag	= 1007 ;
	TextLabel lableFood1 ;
		
	/********************************/
	/* お金の設定					*/
	/********************************/
	private int		mMoneyQuantity ;
	
	// 100の桁
	private int		m3MoneyFigures ;
	/**
	 * Money uses the same three-digit scheme as food, so mMoneyQuantity also ranges from 0 to 999.
	 */
	final int m3UpMoneyTag	= 1102 ;
	final int m3DownMoneyTag	= 1103 ;
	TextLabel lableMoney3 ;
	
	// 10の桁
	private int		m2MoneyFigures ;
	/**
	 * Tens-digit tags for money, base 1100 + 4/5.
	 */
	final int m2UpMoneyTag	= 1104 ;
	final int m2DownMoneyTag	= 1105 ;
	TextLabel lableMoney2 ;
	
	// 1の桁
	private int		m1MoneyFigures ;
	/**
	 * Ones-digit tags for money, base 1100 + 6/7.
	 */
	final int m1UpMoneyTag	= 1106 ;
	final int m1DownMoneyTag	= 1107 ;
	TextLabel lableMoney1 ;
	
	/* /////////////////////////////////////////////////////////////////////////////////// */
	/* 選択した品物の設定 */
	/* /////////////////////////////////////////////////////////////////////////////////// */
	/********************************/
	/* アイテムボタン				*/
	/********************************/
	public TextButton 	mItem1Button ;
	/**
	 * Tag of the first item selector button; clicking it opens the item list, with this slot
	 * recorded in mCurrentButton.
	 */
	static final int Item_1_TAG				= 48905 ;
	/**
	 * Stays 0 until setItem fills slot 1; the quantity digits for the slot can be set whether or
	 * not an item has been chosen.
	 */
	public int				mItem1ID ; 	// アイテム１ID
	private int		mItem1Quantity ;
	
	// 100の桁
	private int		m3Item1Figures ;
	/**
	 * Item 1 digits use base 1400, so the hundreds pair is 1402/1403.
	 */
	final int m3UpItem1Tag	= 1402 ;
	final int m3DownItem1Tag	= 1403 ;
	TextLabel lableItem13 ;

	// 10の桁
	private int		m2Item1Figures ;
	/**
	 * Tens-digit tags for item 1.
	 */
	final int m2UpItem1Tag	= 1404 ;
	final int m2DownItem1Tag	= 1405 ;
	TextLabel lableItem12 ;
		
	// 1の桁
	private int		m1Item1Figures ;
	/**
	 * Ones-digit tags for item 1; together the three digits give mItem1Quantity from 0 to 999.
	 */
	final int m1UpItem1Tag	= 1406 ;
	final int m1DownItem1Tag	= 1407 ;
	TextLabel lableItem11 ;
		
	/********************************/
	/* アイテムボタン				*/
	/********************************/
	public TextButton 	mItem2Button ;
	/**
	 * Second item slot; the same layout as slot 1, with digit tags on base 1500.
	 */
	static final int Item_2_TAG				= 48906 ;
	/**
	 * Filled by setItem when mCurrentButton is mItem2Button; 0 otherwise.
	 */
	public int				mItem2ID ; 	// アイテム２ID
	private int		mItem2Quantity ;
	
	// 100の桁
	private int		m3Item2Figures ;
	/**
	 * Item 2 hundreds-digit tags.
	 */
	final int m3UpItem2Tag	= 1502 ;
	final int m3DownItem2Tag	= 1503 ;
	TextLabel lableItem23 ;

	// 10の桁
	private int		m2Item2Figures ;
	final int m2UpItem2Tag	= 1504 ;
	final int m2DownItem2Tag	= 1505 ;
	TextLabel lableItem22 ;
		
	// 1の桁
	private int		m1Item2Figures ;
	final int m1UpItem2Tag	= 1506 ;
	final int m1DownItem2Tag	= 1507 ;
	TextLabel lableItem21 ;
		
	/********************************/
	/* アイテムボタン				*/
	/********************************/
	public TextButton 	mItem3Button ;
	/**
	 * Third item slot, with digit tags on base 1600.
	 */
	static final int Item_3_TAG				= 48907 ;
	/**
	 * Filled by setItem when mCurrentButton is mItem3Button.
	 */
	public int				mItem3ID ; 	// アイテム３ID
	private int		mItem3Quantity ;
	
	// 100の桁
	private int		m3Item3Figures ;
	/**
	 * Item 3 hundreds-digit tags.
	 */
	final int m3UpItem3Tag	= 1602 ;
	final int m3DownItem3Tag	= 1603 ;
	TextLabel lableItem33 ;

	// 10の桁
	private int		m2Item3Figures ;
	final int m2UpItem3Tag	= 1604 ;
	final int m2DownItem3Tag	= 1605 ;
	TextLabel lableItem32 ;
		
	// 1の桁
	private int		m1Item3Figures ;
	final int m1UpItem3Tag	= 1606 ;
	final int m1DownItem3Tag	= 1607 ;
	TextLabel lableItem31 ;
		
	/********************************/
	/* アイテムボタン				*/
	/********************************/
	public TextButton 	mItem4Button ;
	/**
	 * Fourth item slot, with digit tags on base 1700.
	 */
	static final int Item_4_TAG				= 48908 ;
	/**
	 * Filled by setItem when mCurrentButton is mItem4Button.
	 */
	public int				mItem4ID ; 	// アイテム４ID
	private int		mItem4Quantity ;
	
	// 100の桁
	private int		m3Item4Figures ;
	/**
	 * Item 4 hundreds-digit tags.
	 */
	final int m3UpItem4Tag	= 1702 ;
	final int m3DownItem4Tag	= 1703 ;
	TextLabel lableItem43 ;

	// 10の桁
	private int		m2Item4Figures ;
	final int m2UpItem4Tag	= 1704 ;
	final int m2DownItem4Tag	= 1705 ;
	TextLabel lableItem42 ;
		
	// 1の桁
	private int		m1Item4Figures ;
	final int m1UpItem4Tag	= 1706 ;
	final int m1DownItem4Tag	= 1707 ;
	TextLabel lableItem41 ;

	/* /////////////////////////////////////////////////////////////////////////////////// */
	/* 期間の設定 */
	/* /////////////////////////////////////////////////////////////////////////////////// */
	private int		mTerm ;
	
	// 10の桁
	private int		m2TermFigures ;
	/**
	 * The term has only tens and ones digits, so mTerm ranges from 0 to 99; its tags start at base
	 * 1800 + 4.
	 */
	final int m2UpTermTag	= 1804 ;
	final int m2DownTermTag	= 1805 ;
	TextLabel lableTerm2 ;
		
	// 1の桁
	private int		m1TermFigures ;
	/**
	 * Ones-digit tags for the term.
	 */
	final int m1UpTermTag	= 1806 ;
	final int m1DownTermTag	= 1807 ;
	TextLabel lableTerm1 ;
		
	/* /////////////////////////////////////////////////////////////////////////////////// */
	/* メッセージ表示フレーム */
	/* /////////////////////////////////////////////////////////////////////////////////// */
	private AdvTextFrame mTextFrame = new AdvTextFrame() ;
	
	/* /////////////////////////////////////////////////////////////////////////////////// */
	/* はい/いいえ表示フレーム */
	/* /////////////////////////////////////////////////////////////////////////////////// */
	private BoxFrame mYesNoFrame ;
	/**
	 * Index 0 holds the confirm label and index 1 the cancel label; onMouseMove and
	 * setYesNoTxetView reach them by these indexes, so the add order in the constructor must stay
	 * the same.
	 */
	private ArrayList<TextLabel> mYesNoTextLabel = new ArrayList<TextLabel>() ;
	/**
	 * Tags of the two labels inside mYesNoFrame, handled in both onMouseClick and onMouseMove.
	 */
	final int YES_TAG	= 20100 ;
	final int NO_TAG	= 20110 ;
	
	/**
	 * Builds the whole form up front: background, destination selector, the digit columns for
	 * food, money, four items and term, the prompt frame and the confirm/cancel frame. Every
	 * interactive widget is registered under its own tag, with this scene as the listener.
	 */
	public SelectFreightScene(int unitID , int mAffiliationCityID) {
		
		// The background takes the window size from GameSystemData, so it follows whatever
		// dimensions that singleton holds.
		mBackGround = new Rectangle(0 , 0 , GameSystemData.getInstance().WINDOWS_WIDTH ,
											GameSystemData.getInstance().WINDOWS_HIGHT) ;
		mBackGround.mLineFlag = false ;
		this.attachChild(mBackGround) ;
		
		// 自分が所属する都市
		mUnitID = unitID ;
		// Looked up once here; later clicks read mCityID and mCountryID from this object, so the
		// lookup must yield a city for the given id.
		mSelectCity = GameActivityData.getInstance().getCity(mAffiliationCityID) ;
		
		/********************************/
		/* 輸送先を選択してください		*/
		/********************************/
		TextLabel label = new TextLabel(100 , 50 , 50 , 30 , 18 , "輸送先：　" ,
				HorizontalAlign.LEFT );
		this.attachChild(label) ;
		
		// Created without text; setCity later writes the chosen city's name onto it.
		mTargetCityButton = new TextButton(180 , 50 , 200 , 34) ;
		mTargetCityButton.setTag(TARGET_CITY_TAG);
		this.attachChild(mTargetCityButton) ;
		// Registering under TARGET_CITY_TAG is what lets the onMouseClick switch route clicks on
		// this button.
		this.registerTouchArea(TARGET_CITY_TAG,
				mTargetCityButton, this);		
		
		/*
		 * 食糧の設定
		 */
		label = new TextLabel(100 , 170 , 50 , 30 , 18 , "食糧：　" ,
				HorizontalAlign.LEFT );
		// The food block starts with its heading at x=100, with the digit columns to its right.
		this.attachChild(label) ;
		
		// 100の桁の設定
		UpperArrow ua = new UpperArrow(150 , 150 , 20 , 20) ;
		ua.setTag(m3UpFoodTag) ;
		// Stored in the map so the hover flags can be cleared in bulk later.
		mUpperButton.put(m3UpFoodTag, ua) ;
		this.attachChild(ua) ;		
		this.registerTouchArea(ua.getTag(), ua, this);
		
		// The digit fields still hold their int default of 0 here, so every digit label starts out
		// showing "0".
		lableFood3 = new TextLabel(150 , 170 , 20 , 30 , 18 , Integer.toString(m3FoodFigures) ,
				HorizontalAlign.CENTER );
		attachChild(lableFood3) ;			
		
		// The down arrow matching the hundreds digit; its tag is the up tag + 1.
		DownArrow da = new DownArrow(150 , 200 , 20 , 20) ;
		da.setTag(m3DownFoodTag) ;
		mDownButton.put(m3DownFoodTag, da) ;
		this.attachChild(da) ;		
		this.registerTouchArea(da.getTag(), da, this);

		// 10の桁の設定
		ua = new UpperArrow(180 , 150 , 20 , 20) ;
		ua.setTag(m2UpFoodTag) ;
		mUpperButton.put(m2UpFoodTag, ua) ;
		this.attachChild(ua) ;		
		this.registerTouchArea(ua.getTag(), ua, this);

		lableFood2 = new TextLabel(180 , 170 , 20 , 30 , 18 , Integer.toString(m2FoodFigures) ,
				HorizontalAlign.CENTER );
		attachChild(lableFood2) ;			
		
		da = new DownArrow(180 , 200 , 20 , 20) ;
		da.setTag(m2DownFoodTag) ;
		mDownButton.put(m2DownFoodTag, da) ;
		this.attachChild(da) ;		
		this.registerTouchArea(da.getTag(), da, this);
		
		// 1の桁の設定
		ua = new UpperArrow(210 , 150 , 20 , 20) ;
		ua.setTag(m1UpFoodTag) ;
		mUpperButton.put(m1UpFoodTag, ua) ;
		this.attachChild(ua) ;		
		this.registerTouchArea(ua.getTag(), ua, this);

		lableFood1 = new TextLabel(210 , 170 , 20 , 30 , 18 , Integer.toString(m1FoodFigures) ,
				HorizontalAlign.CENTER );
		attachChild(lableFood1) ;			
		
		da = new DownArrow(210 , 200 , 20 , 20) ;
		da.setTag(m1DownFoodTag) ;
		mDownButton.put(m1DownFoodTag, da) ;
		this.attachChild(da) ;		
		this.registerTouchArea(da.getTag(), da, this);
		
		/*
		 * おかねの設定
		 */
		label = new TextLabel(550 , 170 , 50 , 30 , 18 , "お金：　" ,
				HorizontalAlign.LEFT );
		// The money block mirrors the food layout, shifted to x=550 for the heading and
		// 600/630/660 for the digits.
		this.attachChild(label) ;
	
		// 100の桁の設定
		ua = new UpperArrow(600 , 150 , 20 , 20) ;
		ua.setTag(m3UpMoneyTag) ;
		mUpperButton.put(m3UpMoneyTag, ua) ;
		this.attachChild(ua) ;		
		this.registerTouchArea(ua.getTag(), ua, this);
		
		lableMoney3 = new TextLabel(600 , 170 , 20 , 30 , 18 , Integer.toString(m3MoneyFigures) ,
				HorizontalAlign.CENTER );
		attachChild(lableMoney3) ;			
		
		da = new DownArrow(600 , 200 , 20 , 20) ;
		da.setTag(m3DownMoneyTag) ;
		mDownButton.put(m3DownMoneyTag, da) ;
		this.attachChild(da) ;		
		this.registerTouchArea(da.getTag(), da, this);
		
		// 10の桁の設定
		ua = new UpperArrow(630 , 150 , 20 , 20) ;
		ua.setTag(m2UpMoneyTag) ;
		mUpperButton.put(m2UpMoneyTag, ua) ;
		this.attachChild(ua) ;		
		this.registerTouchArea(ua.getTag(), ua, this);
		
		lableMoney2 = new TextLabel(630 , 170 , 20 , 30 , 18 , Integer.toString(m2MoneyFigures) ,
				HorizontalAlign.CENTER );
		attachChild(lableMoney2) ;			
		
		da = new DownArrow(630 , 200 , 20 , 20) ;
		da.setTag(m2DownMoneyTag) ;
		mDownButton.put(m2DownMoneyTag, da) ;
		this.attachChild(da) ;		
		this.registerTouchArea(da.getTag(), da, this);
		
		// 1の桁の設定
		ua = new UpperArrow(660 , 150 , 20 , 20) ;
		ua.setTag(m1UpMoneyTag) ;
		mUpperButton.put(m1UpMoneyTag, ua) ;
		this.attachChild(ua) ;		
		this.registerTouchArea(ua.getTag(), ua, this);
		
		lableMoney1 = new TextLabel(660 , 170 , 20 , 30 , 18 , Integer.toString(m1MoneyFigures) ,
				HorizontalAlign.CENTER );
		attachChild(lableMoney1) ;			
		
		da = new DownArrow(660 , 200 , 20 , 20) ;
		da.setTag(m1DownMoneyTag) ;
		mDownButton.put(m1DownMoneyTag, da) ;
		this.attachChild(da) ;		
		this.registerTouchArea(da.getTag(), da, this);
		
		// アイテム
		label = new TextLabel(100 , 300 , 100 , 30 , 18 , "アイテム：　" ,
				HorizontalAlign.LEFT );
		// Items are laid out as two rows of two slots: slots 1 and 3 at x=200 with digits at
		// 420..480, slots 2 and 4 at x=550 with digits at 770..830, on rows y=300 and y=380.
		this.attachChild(label) ;
		
		// Slot 1 selector, 200 px wide, left of its digit columns.
		mItem1Button = new TextButton(200 , 300 , 200 , 34) ;
		mItem1Button.setTag(Item_1_TAG);
		this.attachChild(mItem1Button) ;
		this.registerTouchArea(Item_1_TAG,
				mItem1Button, this);
		
		// 100の桁の設定
		ua = new UpperArrow(420 , 280 , 20 , 20) ;
		ua.setTag(m3UpItem1Tag) ;
		mUpperButton.put(m3UpItem1Tag, ua) ;
		this.attachChild(ua) ;		
		this.registerTouchArea(ua.getTag(), ua, this);

		lableItem13 = new TextLabel(420 , 300 , 20 , 30 , 18 , Integer.toString(m3Item1Figures) ,
				HorizontalAlign.CENTER );
		attachChild(lableItem13) ;			
		
		da = new DownArrow(420 , 330 , 20 , 20) ;
		da.setTag(m3DownItem1Tag) ;
		mDownButton.put(m3DownItem1Tag, da) ;
		this.attachChild(da) ;		
		this.registerTouchArea(da.getTag(), da, this);
		
		// 10の桁の設定
		ua = new UpperArrow(450 , 280 , 20 , 20) ;
		ua.setTag(m2UpItem1Tag) ;
		mUpperButton.put(m2UpItem1Tag, ua) ;
		this.attachChild(ua) ;		
		this.registerTouchArea(ua.getTag(), ua, this);

		lableItem12 = new TextLabel(450 , 300 , 20 , 30 , 18 , Integer.toString(m2Item1Figures) ,
				HorizontalAlign.CENTER );
		attachChild(lableItem12) ;			
		
		da = new DownArrow(450 , 330 , 20 , 20) ;
		da.setTag(m2DownItem1Tag) ;
		mDownButton.put(m2DownItem1Tag, da) ;
		this.attachChild(da) ;		
		this.registerTouchArea(da.getTag(), da, this);
		
		// 1の桁の設定
		ua = new UpperArrow(480 , 280 , 20 , 20) ;
		ua.setTag(m1UpItem1Tag) ;
		mUpperButton.put(m1UpItem1Tag, ua) ;
		this.attachChild(ua) ;		
		this.registerTouchArea(ua.getTag(), ua, this);

		lableItem11 = new TextLabel(480 , 300 , 20 , 30 , 18 , Integer.toString(m1Item1Figures) ,
				HorizontalAlign.CENTER );
		attachChild(lableItem11) ;			
		
		da = new DownArrow(480 , 330 , 20 , 20) ;
		da.setTag(m1DownItem1Tag) ;
		mDownButton.put(m1DownItem1Tag, da) ;
		this.attachChild(da) ;		
		this.registerTouchArea(da.getTag(), da, this);

		// Slot 2 selector on the same row as slot 1.
		mItem2Button = new TextButton(550 , 300 , 200 , 34) ;
		mItem2Button.setTag(Item_2_TAG);
		this.attachChild(mItem2Button) ;
		this.registerTouchArea(Item_2_TAG,
				mItem2Button, this);

		// 100の桁の設定
		ua = new UpperArrow(770 , 280 , 20 , 20) ;
		ua.setTag(m3UpItem2Tag) ;
		mUpperButton.put(m3UpItem2Tag, ua) ;
		this.attachChild(ua) ;		
		this.registerTouchArea(ua.getTag(), ua, this);

		lableItem23 = new TextLabel(770 , 300 , 20 , 30 , 18 , Integer.toString(m3Item2Figures) ,
				HorizontalAlign.CENTER );
		attachChild(lableItem23) ;			
		
		da = new DownArrow(770 , 330 , 20 , 20) ;
		da.setTag(m3DownItem2Tag) ;
		mDownButton.put(m3DownItem2Tag, da) ;
		this.attachChild(da) ;		
		this.registerTouchArea(da.getTag(), da, this);
		
		// 10の桁の設定
		ua = new UpperArrow(800 , 280 , 20 , 20) ;
		ua.setTag(m2UpItem2Tag) ;
		mUpperButton.put(m2UpItem2Tag, ua) ;
		this.attachChild(ua) ;		
		this.registerTouchArea(ua.getTag(), ua, this);

		lableItem22 = new TextLabel(800 , 300 , 20 , 30 , 18 , Integer.toString(m2Item2Figures) ,
				HorizontalAlign.CENTER );
		attachChild(lableItem22) ;			
		
		da = new DownArrow(800 , 330 , 20 , 20) ;
		da.setTag(m2DownItem2Tag) ;
		mDownButton.put(m2DownItem2Tag, da) ;
		this.attachChild(da) ;		
		this.registerTouchArea(da.getTag(), da, this);
		
		// 1の桁の設定
		ua = new UpperArrow(830 , 280 , 20 , 20) ;
		ua.setTag(m1UpItem2Tag) ;
		mUpperButton.put(m1UpItem2Tag, ua) ;
		this.attachChild(ua) ;		
		this.registerTouchArea(ua.getTag(), ua, this);

		lableItem21 = new TextLabel(830 , 300 , 20 , 30 , 18 , Integer.toString(m1Item2Figures) ,
				HorizontalAlign.CENTER );
		attachChild(lableItem21) ;			
		
		da = new DownArrow(830 , 330 , 20 , 20) ;
		da.setTag(m1DownItem2Tag) ;
		mDownButton.put(m1DownItem2Tag, da) ;
		this.attachChild(da) ;		
		this.registerTouchArea(da.getTag(), da, this);

		// Slot 3 selector on the second item row at y=380; its arrows sit at y=360 and y=410.
		mItem3Button = new TextButton(200 , 380 , 200 , 34) ;
		mItem3Button.setTag(Item_3_TAG);
		this.attachChild(mItem3Button) ;
		this.registerTouchArea(Item_3_TAG,
				mItem3Button, this);
		
		// 100の桁の設定
		ua = new UpperArrow(420 , 360 , 20 , 20) ;
		ua.setTag(m3UpItem3Tag) ;
		mUpperButton.put(m3UpItem3Tag, ua) ;
		this.attachChild(ua) ;		
		this.registerTouchArea(ua.getTag(), ua, this);

		lableItem33 = new TextLabel(420 , 380 , 20 , 30 , 18 , Integer.toString(m3Item3Figures) ,
				HorizontalAlign.CENTER );
		attachChild(lableItem33) ;			
		
		da = new DownArrow(420 , 410 , 20 , 20) ;
		da.setTag(m3DownItem3Tag) ;
		mDownButton.put(m3DownItem3Tag, da) ;
		this.attachChild(da) ;		
		this.registerTouchArea(da.getTag(), da, this);
		
		// 10の桁の設定
		ua = new UpperArrow(450 , 360 , 20 , 20) ;
		ua.setTag(m2UpItem3Tag) ;
		mUpperButton.put(m2UpItem3Tag, ua) ;
		this.attachChild(ua) ;		
		this.registerTouchArea(ua.getTag(), ua, this);

		lableItem32 = new TextLabel(450 , 380 , 20 , 30 , 18 , Integer.toString(m2Item3Figures) ,
				HorizontalAlign.CENTER );
		attachChild(lableItem32) ;			
		
		da = new DownArrow(450 , 410 , 20 , 20) ;
		da.setTag(m2DownItem3Tag) ;
		mDownButton.put(m2DownItem3Tag, da) ;
		this.attachChild(da) ;		
		this.registerTouchArea(da.getTag(), da, this);
		
		// 1の桁の設定
		ua = new UpperArrow(480 , 360 , 20 , 20) ;
		ua.setTag(m1UpItem3Tag) ;
		mUpperButton.put(m1UpItem3Tag, ua) ;
		this.attachChild(ua) ;		
		this.registerTouchArea(ua.getTag(), ua, this);

		lableItem31 = new TextLabel(480 , 380 , 20 , 30 , 18 , Integer.toString(m1Item3Figures) ,
				HorizontalAlign.CENTER );
		attachChild(lableItem31) ;			
		
		da = new DownArrow(480 , 410 , 20 , 20) ;
		da.setTag(m1DownItem3Tag) ;
		mDownButton.put(m1DownItem3Tag, da) ;
		this.attachChild(da) ;		
		this.registerTouchArea(da.getTag(), da, this);

		// Slot 4 selector beside slot 3.
		mItem4Button = new TextButton(550 , 380 , 200 , 34) ;
		mItem4Button.setTag(Item_4_TAG);
		this.attachChild(mItem4Button) ;
		this.registerTouchArea(Item_4_TAG,
				mItem4Button, this);

		// 100の桁の設定
		ua = new UpperArrow(770 , 360 , 20 , 20) ;
		ua.setTag(m3UpItem4Tag) ;
		mUpperButton.put(m3UpItem4Tag, ua) ;
		this.attachChild(ua) ;		
		this.registerTouchArea(ua.getTag(), ua, this);

		lableItem43 = new TextLabel(770 , 380 , 20 , 30 , 18 , Integer.toString(m3Item4Figures) ,
				HorizontalAlign.CENTER );
		attachChild(lableItem43) ;			
		
		da = new DownArrow(770 , 410 , 20 , 20) ;
		da.setTag(m3DownItem4Tag) ;
		mDownButton.put(m3DownItem4Tag, da) ;
		this.attachChild(da) ;		
		this.registerTouchArea(da.getTag(), da, this);
		
		// 10の桁の設定
		ua = new UpperArrow(800 , 360 , 20 , 20) ;
		ua.setTag(m2UpItem4Tag) ;
		mUpperButton.put(m2UpItem4Tag, ua) ;
		this.attachChild(ua) ;		
		this.registerTouchArea(ua.getTag(), ua, this);

		lableItem42 = new TextLabel(800 , 380 , 20 , 30 , 18 , Integer.toString(m2Item4Figures) ,
				HorizontalAlign.CENTER );
		attachChild(lableItem42) ;			
		
		da = new DownArrow(800 , 410 , 20 , 20) ;
		da.setTag(m2DownItem4Tag) ;
		mDownButton.put(m2DownItem4Tag, da) ;
		this.attachChild(da) ;		
		this.registerTouchArea(da.getTag(), da, this);
		
		// 1の桁の設定
		ua = new UpperArrow(830 , 360 , 20 , 20) ;
		ua.setTag(m1UpItem4Tag) ;
		mUpperButton.put(m1UpItem4Tag, ua) ;
		this.attachChild(ua) ;		
		this.registerTouchArea(ua.getTag(), ua, this);

		lableItem41 = new TextLabel(830 , 380 , 20 , 30 , 18 , Integer.toString(m1Item4Figures) ,
				HorizontalAlign.CENTER );
		attachChild(lableItem41) ;			
		
		da = new DownArrow(830 , 410 , 20 , 20) ;
		da.setTag(m1DownItem4Tag) ;
		mDownButton.put(m1DownItem4Tag, da) ;
		this.attachChild(da) ;		
		this.registerTouchArea(da.getTag(), da, this);

		/*
		 * 期間
		 */
		label = new TextLabel(100 , 460 , 50 , 30 , 18 , "期間：　" ,
				HorizontalAlign.LEFT );
		// The term block has only two columns, at x=170 and x=200, matching its tens and ones
		// digits.
		this.attachChild(label) ;
		
		// 10の桁の設定
		ua = new UpperArrow(170 , 440 , 20 , 20) ;
		ua.setTag(m2UpTermTag) ;
		mUpperButton.put(m2UpTermTag, ua) ;
		this.attachChild(ua) ;		
		this.registerTouchArea(ua.getTag(), ua, this);

		lableTerm2 = new TextLabel(170 , 460 , 20 , 30 , 18 , Integer.toString(m2TermFigures) ,
				HorizontalAlign.CENTER );
		attachChild(lableTerm2) ;			
		
		da = new DownArrow(170 , 490 , 20 , 20) ;
		da.setTag(m2DownTermTag) ;
		mDownButton.put(m2DownTermTag, da) ;
		this.attachChild(da) ;		
		this.registerTouchArea(da.getTag(), da, this);

		// 1の桁の設定
		ua = new UpperArrow(200 , 440 , 20 , 20) ;
		ua.setTag(m1UpTermTag) ;
		mUpperButton.put(m1UpTermTag, ua) ;
		this.attachChild(ua) ;		
		this.registerTouchArea(ua.getTag(), ua, this);

		lableTerm1 = new TextLabel(200 , 460 , 20 , 30 , 18 , Integer.toString(m1TermFigures) ,
				HorizontalAlign.CENTER );
		attachChild(lableTerm1) ;			
		
		da = new DownArrow(200 , 490 , 20 , 20) ;
		da.setTag(m1DownTermTag) ;
		mDownButton.put(m1DownTermTag, da) ;
		this.attachChild(da) ;		
		this.registerTouchArea(da.getTag(), da, this);

		// The prompt asks the player to choose a destination and cargo; it stays the same text for
		// the life of the scene.
		mTextFrame.setText("輸送する場所と荷物を選択してください") ;
		attachChild(mTextFrame) ;

		/*
		 * YESNO表示フレーム
		 */
		mYesNoFrame = new BoxFrame(750 , 450 , 150 , 70) ;
		attachChild(mYesNoFrame) ;

		/************************/
		/* はい					*/
		/************************/
		label = new TextLabel(5 , 5 , 140 , 25 , "輸送する") ;
		label.setTag(YES_TAG);
		// The confirm label starts with its select-text flag off; setYesNoTxetView switches it on
		// once a destination with an id above 0 is chosen.
		label.setSelectTextFlag(false);
		// Added first, so it is index 0 in mYesNoTextLabel.
		mYesNoTextLabel.add(label) ;
		mYesNoFrame.attachChild(label) ;
		this.registerTouchArea(YES_TAG,
				label, this);

		/************************/
		/* いいえ				*/
		/************************/
		label = new TextLabel(5, 40, 140 , 25 , "キャンセル") ;
		label.setTag(NO_TAG);
		mYesNoTextLabel.add(label) ;
		mYesNoFrame.attachChild(label) ;
		this.registerTouchArea(NO_TAG,
				label, this);
	}


	/**
	 * Does no per-frame work; every state change in this scene happens in the mouse callbacks.
	 */
	@Override
	protected void Update(float pSecondsElapsed) {

	}

	/**
	 * Draws nothing itself; all visuals come from the attached child entities.
	 */
	@Override
	protected void draw(Graphics2D pCanvas) {

	}

	/**
	 * Handles only left clicks, returning true when a widget handled the click and false for other
	 * buttons or tags it does not know. All five selector highlights are cleared first, so at most
	 * one remains selected afterwards.
	 */
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if ( event.button == MouseEvent.BUTTON1 ) {

			mTargetCityButton.setSelectFlag(false) ;
			mItem1Button.setSelectFlag(false) ;
			mItem2Button.setSelectFlag(false) ;
			mItem3Button.setSelectFlag(false) ;
			mItem4Button.setSelectFlag(false) ;
			
			// Arrows are matched by type before the tag switch, so digit tags never reach the
			// switch; the arrow's hover flag is set here and stays on until a later move or touch
			// event clears it.
			if ( pEntity instanceof UpperArrow ) {
				
				((UpperArrow)pEntity).setOnMouseFlag(true) ;
				
				// For an up arrow, a tag like m3UpFoodTag (1002) raises the food hundreds digit by
				// one, up to 9.
				calcCount(pEntity.getTag()) ;
				
				return true ;
			}
			else if ( pEntity instanceof DownArrow ) {
				
				((DownArrow)pEntity).setOnMouseFlag(true) ;
				
				// Down arrows take the same path through calcCount; their odd-numbered tags select
				// the decrement cases.
				calcCount(pEntity.getTag()) ;
				
				return true ;
			}
			
			// The selector buttons, confirm and cancel are told apart by tag; any other tag falls
			// through to the final return false.
			switch ( pEntity.getTag() ) {
			case TARGET_CITY_TAG:
			{
				/****************************/
				/* 輸送先リスト画面を表示	*/
				/****************************/
				mCurrentButton = mTargetCityButton ;
				mTargetCityButton.setSelectFlag(true) ;
				// Opens the destination list as a child scene, passing the source city and its
				// country; mCurrentButton marks that a city is expected back.
				setChildScene(new SelectMyCityList(mSelectCity.mCityID , mSelectCity.mCountryID)) ;
				
				return true ;
			}
			case Item_1_TAG:
			{
				mCurrentButton = mItem1Button ;
				mItem1Button.setSelectFlag(true) ;
				// All four item slots open the same list for the source city; only mCurrentButton
				// records which slot the chosen item goes to.
				setChildScene(new SelectMyItemList(mSelectCity.mCityID)) ;
				return true ;
			}
			case Item_2_TAG:
			{
				mCurrentButton = mItem2Button ;
				mItem2Button.setSelectFlag(true) ;
				// Same as slot 1, except that mCurrentButton now points at slot 2.
				setChildScene(new SelectMyItemList(mSelectCity.mCityID)) ;
				return true ;
			}
			
			case Item_3_TAG:
			{
				mCurrentButton = mItem3Button ;
				mItem3Button.setSelectFlag(true) ;
				setChildScene(new SelectMyItemList(mSelectCity.mCityID)) ;
				return true ;
			}
			
			case Item_4_TAG:
			{
				mCurrentButton = mItem4Button ;
				mItem4Button.setSelectFlag(true) ;
				setChildScene(new SelectMyItemList(mSelectCity.mCityID)) ;
				return true ;
			}
			case YES_TAG:
			{
				// Without a destination the confirm click is consumed but changes nothing; with
				// mTargetCityID = 0 it returns true and the frame stays visible.
				if ( mTargetCityID <= 0 ) {
					return true ;
				}
				// The frame is hidden before the data goes to the parent.
				mYesNoFrame.setVisible(false) ;
				
				/*
				 * キューに積むデータの作成
				 */
				GameActivityData.getInstance().getCountry(mSelectCity.mCountryID) ;

				// キューデータの作成
				FreightQueData data = new FreightQueData() ;
				data.mSourceCityID		= mSelectCity.mCityID ;
				data.mTargetCityID		= mTargetCityID ;
				data.mUnitID			= mUnitID ;
				// This is the value last computed by calcCount; food digits 1, 2, 5, for example,
				// give 125 here.
				data.mFoodQuantity		= mFoodQuantity ;
				data.mMoneyQuantity		= mMoneyQuantity ;
				data.mItem1ID			= mItem1ID ;
				data.mItem1Quantity		= mItem1Quantity ;
				data.mItem2ID			= mItem2ID ;
				data.mItem2Quantity		= mItem2Quantity ;
				data.mItem3ID			= mItem3ID ;
				data.mItem3Quantity		= mItem3Quantity ;
				data.mItem4ID			= mItem4ID ;
				data.mItem4Quantity		= mItem4Quantity ;
				// The term comes from the two term digits only, so it is 0..99.
				data.mTerm				= mTerm ;
				
				// 親シーンへデータを渡す
				mParentScene.childSceneEndEvent(data) ;

				return true ;
			}
			case NO_TAG:
			{
				// Cancel asks the parent to drop the child scene, so everything entered is
				// discarded.
				mParentScene.setChildScene(null) ;
				
				return true ;
			}
			}
		}
		
		// Reached for non-left clicks and for tags not listed in the switch.
		return false ;
	}

	/**
	 * Recomputes hover state on every move: it clears all selector and confirm/cancel hover flags,
	 * then lights whichever one is under the pointer. Selector buttons are recognised by type and
	 * the two labels by tag.
	 */
	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		mTargetCityButton.setOnMouseFlag(false) ;
		mItem1Button.setOnMouseFlag(false) ;
		mItem2Button.setOnMouseFlag(false) ;
		mItem3Button.setOnMouseFlag(false) ;
		mItem4Button.setOnMouseFlag(false) ;
		
		for ( TextLabel entity : mYesNoTextLabel ) {
			entity.setOnMouseFlag(false) ;
		}
		
		// Any TextButton, whether the city selector or one of the item selectors, is highlighted
		// and reported as handled.
		if ( pEntity instanceof TextButton ) {
			((TextButton)pEntity).setOnMouseFlag(true) ;
			return true ;
		}
		
		switch ( pEntity.getTag() ) {
		
		case YES_TAG:
		{
			// Index 0 is the confirm label, matching the add order in the constructor.
			mYesNoTextLabel.get(0).setOnMouseFlag(true) ;
			return true ;
		}
		case NO_TAG:
		{
			// Index 1 is the cancel label.
			mYesNoTextLabel.get(1).setOnMouseFlag(true) ;
			return true ;
		}
		}

		// Reached for arrows and any other entity, so every arrow's hover flag is cleared here,
		// including that of an arrow under the pointer.
		for ( Map.Entry<Integer, UpperArrow> entity : mUpperButton.entrySet() ) {
			entity.getValue().setOnMouseFlag(false) ;
		}
		for ( Map.Entry<Integer, DownArrow> entity : mDownButton.entrySet() ) {
			entity.getValue().setOnMouseFlag(false) ;
		}
		
		// Returning false leaves the move unclaimed for anything that is neither a selector nor a
		// confirm/cancel label.
		return false ;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// Drag events are not used by this form.
		return false ;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Wheel events do not change the digits; only arrow clicks do.
		return false ;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Releases are not consumed per entity.
		return false;
	}

	/**
	 * A right click anywhere closes the form through the parent without building any data. Any
	 * other button resets every hover flag and reports the event as handled.
	 */
	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		
		// Checked before the resets, so a right click returns at once and leaves the flags as they
		// were.
		if ( event.button == MouseEvent.BUTTON3 ) {
			mParentScene.setChildScene(null) ;
			return true ;
		}
		
		for ( TextLabel entity : mYesNoTextLabel ) {
			entity.setOnMouseFlag(false) ;
		}		

		for ( Map.Entry<Integer, UpperArrow> entity : mUpperButton.entrySet() ) {
			entity.getValue().setOnMouseFlag(false) ;
		}
		for ( Map.Entry<Integer, DownArrow> entity : mDownButton.entrySet() ) {
			entity.getValue().setOnMouseFlag(false) ;
		}		

		mTargetCityButton.setOnMouseFlag(false) ;
		mItem1Button.setOnMouseFlag(false) ;
		mItem2Button.setOnMouseFlag(false) ;
		mItem3Button.setOnMouseFlag(false) ;
		mItem4Button.setOnMouseFlag(false) ;
		
		// Always true for non-right buttons, even when nothing was hovered.
		return true;
	}
	
	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		// Release events at scene level are not consumed.
		return false;
	}
	
	
	/***
	 * 輸送先の設定
	 * @param pCityID
	 */
	public void setCity ( int pCityID ) {
		
		// A list scene has just returned a value, so every selector's selected highlight is
		// cleared.
		mTargetCityButton.setSelectFlag(false) ;
		mItem1Button.setSelectFlag(false) ;
		mItem2Button.setSelectFlag(false) ;
		mItem3Button.setSelectFlag(false) ;
		mItem4Button.setSelectFlag(false) ;
		
		// The city is stored only when the list was opened from the destination button;
		// mCurrentButton must already have been set by that click.
		if ( mCurrentButton.getTag() == TARGET_CITY_TAG ) {

			/*
			 * 輸送先都市を設定
			 */
			City targetCity = GameActivityData.getInstance().getCity(pCityID) ;
			// The id is read back from the looked-up City rather than taken from pCityID directly,
			// so the lookup must find the city.
			mTargetCityID = targetCity.mCityID ;
			
			mTargetCityButton.setText(targetCity.mCityName) ;
		}

		// Refreshes the confirm label even when the branch above did not run, so its state always
		// follows mTargetCityID.
		setYesNoTxetView() ;
	}
	
	/**
	 * 戦略物資設定
	 * @param pResourceID
	 */
	public void setStrategicResource ( int pResourceID ) {

		// Clears the selector highlights; pResourceID is not stored anywhere in this scene.
		mTargetCityButton.setSelectFlag(false) ;
		mItem1Button.setSelectFlag(false) ;
		mItem2Button.setSelectFlag(false) ;
		mItem3Button.setSelectFlag(false) ;
		mItem4Button.setSelectFlag(false) ;
	}

	/**
	 * 武器設定
	 * @param pWeponID
	 */
	public void setWepon ( int pWeponID ) {

		// Clears the selector highlights; pWeponID is not stored by this scene.
		mTargetCityButton.setSelectFlag(false) ;
		mItem1Button.setSelectFlag(false) ;
		mItem2Button.setSelectFlag(false) ;
		mItem3Button.setSelectFlag(false) ;
		mItem4Button.setSelectFlag(false) ;
	}
	
	/**
	 * アイテムの設定
	 * @param pItemID
	 */
	public void setItem ( int pItemID ) {

		// Clears all selector highlights before the chosen item is written into its slot.
		mTargetCityButton.setSelectFlag(false) ;
		mItem1Button.setSelectFlag(false) ;
		mItem2Button.setSelectFlag(false) ;
		mItem3Button.setSelectFlag(false) ;
		mItem4Button.setSelectFlag(false) ;
		
		// The slot is picked by the tag of mCurrentButton; a tag other than the four item tags,
		// such as TARGET_CITY_TAG, stores nothing.
		switch ( mCurrentButton.getTag() ) {

		case Item_1_TAG:
		{
			mItem1ID = pItemID ;
			// The button shows the name from the BelongingsDao entry for the id, so that entry
			// must exist for pItemID.
			mItem1Button.setText(BelongingsDao.getInstance().getBelongings(pItemID).mName) ;
			break ;
		}
		case Item_2_TAG:
		{
			mItem2ID = pItemID ;
			mItem2Button.setText(BelongingsDao.getInstance().getBelongings(pItemID).mName) ;
			break ;
		}
		case Item_3_TAG:
		{
			mItem3ID = pItemID ;
			mItem3Button.setText(BelongingsDao.getInstance().getBelongings(pItemID).mName) ;
			break ;
		}
		case Item_4_TAG:
		{
			mItem4ID = pItemID ;
			mItem4Button.setText(BelongingsDao.getInstance().getBelongings(pItemID).mName) ;
			break ;
		}
		}
	}

	/**
	 * はいいいえの表示を制御
	 */
	public void setYesNoTxetView ( ) {

		// Any id above 0 turns on the confirm label's select-text flag, and 0 or below turns it
		// off, matching the mTargetCityID check in onMouseClick.
		if ( this.mTargetCityID > 0 ) {
			mYesNoTextLabel.get(0).setSelectTextFlag(true) ;
		}
		else {
			mYesNoTextLabel.get(0).setSelectTextFlag(false) ;
		}
	}
	
	/**
	 * 輸送量の計算
	 * @param pTagID
	 */
	private void calcCount ( int pTagID ) {
	
		// Every case moves one digit by a single step, clamped to 0..9, and redraws the label only
		// on a real change; the amount is then rebuilt whether or not the digit moved. Digits
		// never carry: with food at 0,9,9, tens-up leaves 99, while hundreds-up gives 199.
		switch ( pTagID ) {
		case m3UpFoodTag:
		{
			if ( m3FoodFigures < 9 ) {
				m3FoodFigures ++ ;
				lableFood3.setText(Integer.toString(m3FoodFigures)) ;
			}
			// The thousands argument is always 0 here, so food tops out at 999 (9,9,9).
			mFoodQuantity = getQuantity ( 0 , m3FoodFigures , m2FoodFigures , m1FoodFigures ) ;
			break ;
		}
		case m3DownFoodTag:
		{
			// At 0 the digit stays put, and the amount is still recomputed from the unchanged
			// digits.
			if ( m3FoodFigures > 0 ) {
				m3FoodFigures -- ;
				lableFood3.setText(Integer.toString(m3FoodFigures)) ;
			}
			mFoodQuantity = getQuantity ( 0 , m3FoodFigures , m2FoodFigures , m1FoodFigures ) ;
			break ;
		}
		case m2UpFoodTag:
		{
			if ( m2FoodFigures < 9 ) {
				m2FoodFigures ++ ;
				lableFood2.setText(Integer.toString(m2FoodFigures)) ;
			}
			mFoodQuantity = getQuantity ( 0 , m3FoodFigures , m2FoodFigures , m1FoodFigures ) ;
			break ;
		}
		case m2DownFoodTag:
		{
			if ( m2FoodFigures > 0 ) {
				m2FoodFigures -- ;
				lableFood2.setText(Integer.toString(m2FoodFigures)) ;
			}
			mFoodQuantity = getQuantity ( 0 , m3FoodFigures , m2FoodFigures , m1FoodFigures ) ;
			break ;
		}
		case m1UpFoodTag:
		{
			if ( m1FoodFigures < 9 ) {
				m1FoodFigures ++ ;
				lableFood1.setText(Integer.toString(m1FoodFigures)) ;
			}
			mFoodQuantity = getQuantity ( 0 , m3FoodFigures , m2FoodFigures , m1FoodFigures ) ;
			break ;
		}
		case m1DownFoodTag:
		{
			if ( m1FoodFigures > 0 ) {
				m1FoodFigures -- ;
				lableFood1.setText(Integer.toString(m1FoodFigures)) ;
			}
			mFoodQuantity = getQuantity ( 0 , m3FoodFigures , m2FoodFigures , m1FoodFigures ) ;
			break ;
		}
		case m3UpMoneyTag:
		{
			if ( m3MoneyFigures < 9 ) {
				m3MoneyFigures ++ ;
				lableMoney3.setText(Integer.toString(m3MoneyFigures)) ;
			}
			// Money follows the same rule as food; digits 0,5,0, for example, give 50.
			mMoneyQuantity = getQuantity ( 0 , m3MoneyFigures , m2MoneyFigures , m1MoneyFigures ) ;
			break ;
		}
		case m3DownMoneyTag:
		{
			if ( m3MoneyFigures > 0 ) {
				m3MoneyFigures -- ;
				lableMoney3.setText(Integer.toString(m3MoneyFigures)) ;
			}
			mMoneyQuantity = getQuantity ( 0 , m3MoneyFigures , m2MoneyFigures , m1MoneyFigures ) ;
			break ;
		}
		case m2UpMoneyTag:
		{
			if ( m2MoneyFigures < 9 ) {
				m2MoneyFigures ++ ;
				lableMoney2.setText(Integer.toString(m2MoneyFigures)) ;
			}
			mMoneyQuantity = getQuantity ( 0 , m3MoneyFigures , m2MoneyFigures , m1MoneyFigures ) ;
			break ;
		}
		case m2DownMoneyTag:
		{
			if ( m2MoneyFigures > 0 ) {
				m2MoneyFigures -- ;
				lableMoney2.setText(Integer.toString(m2MoneyFigures)) ;
			}
			mMoneyQuantity = getQuantity ( 0 , m3MoneyFigures , m2MoneyFigures , m1MoneyFigures ) ;
			break ;
		}
		case m1UpMoneyTag:
		{
			if ( m1MoneyFigures < 9 ) {
				m1MoneyFigures ++ ;
				lableMoney1.setText(Integer.toString(m1MoneyFigures)) ;
			}
			mMoneyQuantity = getQuantity ( 0 , m3MoneyFigures , m2MoneyFigures , m1MoneyFigures ) ;
			break ;
		}
		case m1DownMoneyTag:
		{
			if ( m1MoneyFigures > 0 ) {
				m1MoneyFigures -- ;
				lableMoney1.setText(Integer.toString(m1MoneyFigures)) ;
			}
			mMoneyQuantity = getQuantity ( 0 , m3MoneyFigures , m2MoneyFigures , m1MoneyFigures ) ;
			break ;
		}
		case m3UpItem1Tag:
		{
			if ( m3Item1Figures < 9 ) {
				m3Item1Figures ++ ;
				lableItem13.setText(Integer.toString(m3Item1Figures)) ;
			}
			// Item quantities are rebuilt the same way; hundreds 2 with tens and ones 0 gives 200.
			mItem1Quantity = getQuantity ( 0 , m3Item1Figures , m2Item1Figures , m1Item1Figures ) ;
			break ;
		}
		case m3DownItem1Tag:
		{
			if ( m3Item1Figures > 0 ) {
				m3Item1Figures -- ;
				lableItem13.setText(Integer.toString(m3Item1Figures)) ;
			}
			mItem1Quantity = getQuantity ( 0 , m3Item1Figures , m2Item1Figures , m1Item1Figures ) ;
			break ;
		}
		case m2UpItem1Tag:
		{
			if ( m2Item1Figures < 9 ) {
				m2Item1Figures ++ ;
				lableItem12.setText(Integer.toString(m2Item1Figures)) ;
			}
			mItem1Quantity = getQuantity ( 0 , m3Item1Figures , m2Item1Figures , m1Item1Figures ) ;
			break ;
		}
		case m2DownItem1Tag:
		{
			if ( m2Item1Figures > 0 ) {
				m2Item1Figures -- ;
				lableItem12.setText(Integer.toString(m2Item1Figures)) ;
			}
			mItem1Quantity = getQuantity ( 0 , m3Item1Figures , m2Item1Figures , m1Item1Figures ) ;
			break ;
		}
		case m1UpItem1Tag:
		{
			if ( m1Item1Figures < 9 ) {
				m1Item1Figures ++ ;
				lableItem11.setText(Integer.toString(m1Item1Figures)) ;
			}
			mItem1Quantity = getQuantity ( 0 , m3Item1Figures , m2Item1Figures , m1Item1Figures ) ;
			break ;
		}
		case m1DownItem1Tag:
		{
			if ( m1Item1Figures > 0 ) {
				m1Item1Figures -- ;
				lableItem11.setText(Integer.toString(m1Item1Figures)) ;
			}
			mItem1Quantity = getQuantity ( 0 , m3Item1Figures , m2Item1Figures , m1Item1Figures ) ;
			break ;
		}
		case m3UpItem2Tag:
		{
			if ( m3Item2Figures < 9 ) {
				m3Item2Figures ++ ;
				lableItem23.setText(Integer.toString(m3Item2Figures)) ;
			}
			mItem2Quantity = getQuantity ( 0 , m3Item2Figures , m2Item2Figures , m1Item2Figures ) ;
			break ;
		}
		case m3DownItem2Tag:
		{
			if ( m3Item2Figures > 0 ) {
				m3Item2Figures -- ;
				lableItem23.setText(Integer.toString(m3Item2Figures)) ;
			}
			mItem2Quantity = getQuantity ( 0 , m3Item2Figures , m2Item2Figures , m1Item2Figures ) ;
			break ;
		}
		case m2UpItem2Tag:
		{
			if ( m2Item2Figures < 9 ) {
				m2Item2Figures ++ ;
				lableItem22.setText(Integer.toString(m2Item2Figures)) ;
			}
			mItem2Quantity = getQuantity ( 0 , m3Item2Figures , m2Item2Figures , m1Item2Figures ) ;
			break ;
		}
		case m2DownItem2Tag:
		{
			if ( m2Item2Figures > 0 ) {
				m2Item2Figures -- ;
				lableItem22.setText(Integer.toString(m2Item2Figures)) ;
			}
			mItem2Quantity = getQuantity ( 0 , m3Item2Figures , m2Item2Figures , m1Item2Figures ) ;
			break ;
		}
		case m1UpItem2Tag:
		{
			if ( m1Item2Figures < 9 ) {
				m1Item2Figures ++ ;
				lableItem21.setText(Integer.toString(m1Item2Figures)) ;
			}
			mItem2Quantity = getQuantity ( 0 , m3Item2Figures , m2Item2Figures , m1Item2Figures ) ;
			break ;
		}
		case m1DownItem2Tag:
		{
			if ( m1Item2Figures > 0 ) {
				m1Item2Figures -- ;
				lableItem21.setText(Integer.toString(m1Item2Figures)) ;
			}
			mItem2Quantity = getQuantity ( 0 , m3Item2Figures , m2Item2Figures , m1Item2Figures ) ;
			break ;
		}
		case m3UpItem3Tag:
		{
			if ( m3Item3Figures < 9 ) {
				m3Item3Figures ++ ;
				lableItem33.setText(Integer.toString(m3Item3Figures)) ;
			}
			mItem3Quantity = getQuantity ( 0 , m3Item3Figures , m2Item3Figures , m1Item3Figures ) ;
			break ;
		}
		case m3DownItem3Tag:
		{
			if ( m3Item3Figures > 0 ) {
				m3Item3Figures -- ;
				lableItem33.setText(Integer.toString(m3Item3Figures)) ;
			}
			mItem3Quantity = getQuantity ( 0 , m3Item3Figures , m2Item3Figures , m1Item3Figures ) ;
			break ;
		}
		case m2UpItem3Tag:
		{
			if ( m2Item3Figures < 9 ) {
				m2Item3Figures ++ ;
				lableItem32.setText(Integer.toString(m2Item3Figures)) ;
			}
			mItem3Quantity = getQuantity ( 0 , m3Item3Figures , m2Item3Figures , m1Item3Figures ) ;
			break ;
		}
		case m2DownItem3Tag:
		{
			if ( m2Item3Figures > 0 ) {
				m2Item3Figures -- ;
				lableItem32.setText(Integer.toString(m2Item3Figures)) ;
			}
			mItem3Quantity = getQuantity ( 0 , m3Item3Figures , m2Item3Figures , m1Item3Figures ) ;
			break ;
		}
		case m1UpItem3Tag:
		{
			if ( m1Item3Figures < 9 ) {
				m1Item3Figures ++ ;
				lableItem31.setText(Integer.toString(m1Item3Figures)) ;
			}
			mItem3Quantity = getQuantity ( 0 , m3Item3Figures , m2Item3Figures , m1Item3Figures ) ;
			break ;
		}
		case m1DownItem3Tag:
		{
			if ( m1Item3Figures > 0 ) {
				m1Item3Figures -- ;
				lableItem31.setText(Integer.toString(m1Item3Figures)) ;
			}
			mItem3Quantity = getQuantity ( 0 , m3Item3Figures , m2Item3Figures , m1Item3Figures ) ;
			break ;
		}
		case m3UpItem4Tag:
		{
			if ( m3Item4Figures < 9 ) {
				m3Item4Figures ++ ;
				lableItem43.setText(Integer.toString(m3Item4Figures)) ;
			}
			mItem4Quantity = getQuantity ( 0 , m3Item4Figures , m2Item4Figures , m1Item4Figures ) ;
			break ;
		}
		case m3DownItem4Tag:
		{
			if ( m3Item4Figures > 0 ) {
				m3Item4Figures -- ;
				lableItem43.setText(Integer.toString(m3Item4Figures)) ;
			}
			mItem4Quantity = getQuantity ( 0 , m3Item4Figures , m2Item4Figures , m1Item4Figures ) ;
			break ;
		}
		case m2UpItem4Tag:
		{
			if ( m2Item4Figures < 9 ) {
				m2Item4Figures ++ ;
				lableItem42.setText(Integer.toString(m2Item4Figures)) ;
			}
			mItem4Quantity = getQuantity ( 0 , m3Item4Figures , m2Item4Figures , m1Item4Figures ) ;
			break ;
		}
		case m2DownItem4Tag:
		{
			if ( m2Item4Figures > 0 ) {
				m2Item4Figures -- ;
				lableItem42.setText(Integer.toString(m2Item4Figures)) ;
			}
			mItem4Quantity = getQuantity ( 0 , m3Item4Figures , m2Item4Figures , m1Item4Figures ) ;
			break ;
		}
		case m1UpItem4Tag:
		{
			if ( m1Item4Figures < 9 ) {
				m1Item4Figures ++ ;
				lableItem41.setText(Integer.toString(m1Item4Figures)) ;
			}
			mItem4Quantity = getQuantity ( 0 , m3Item4Figures , m2Item4Figures , m1Item4Figures ) ;
			break ;
		}
		case m1DownItem4Tag:
		{
			if ( m1Item4Figures > 0 ) {
				m1Item4Figures -- ;
				lableItem41.setText(Integer.toString(m1Item4Figures)) ;
			}
			mItem4Quantity = getQuantity ( 0 , m3Item4Figures , m2Item4Figures , m1Item4Figures ) ;
			break ;
		}
		case m2UpTermTag:
		{
			if ( m2TermFigures < 9 ) {
				m2TermFigures ++ ;
				lableTerm2.setText(Integer.toString(m2TermFigures)) ;
			}
			// The term passes 0 for both thousands and hundreds, so tens 3 and ones 5 give 35, and
			// the maximum is 99.
			mTerm = getQuantity ( 0 , 0 , m2TermFigures , m1TermFigures ) ;
			break ;
		}
		case m2DownTermTag:
		{
			if ( m2TermFigures > 0 ) {
				m2TermFigures -- ;
				lableTerm2.setText(Integer.toString(m2TermFigures)) ;
			}
			mTerm = getQuantity ( 0 , 0 , m2TermFigures , m1TermFigures ) ;
			break ;
		}
		case m1UpTermTag:
		{
			if ( m1TermFigures < 9 ) {
				m1TermFigures ++ ;
				lableTerm1.setText(Integer.toString(m1TermFigures)) ;
			}
			mTerm = getQuantity ( 0 , 0 , m2TermFigures , m1TermFigures ) ;
			break ;
		}
		case m1DownTermTag:
		{
			if ( m1TermFigures > 0 ) {
				m1TermFigures -- ;
				lableTerm1.setText(Integer.toString(m1TermFigures)) ;
			}
			mTerm = getQuantity ( 0 , 0 , m2TermFigures , m1TermFigures ) ;
			break ;
		}
		}
	}
	
	/***
	 * 数量を取得する
	 * @param p4figures 1000の桁
	 * @param p3figures 100の桁
	 * @param p2figures 10の桁
	 * @param p1figures 1の桁
	 * @return 各桁から求めた数量
	 */
	public int getQuantity(int p4figures,int p3figures,int p2figures,int p1figures) {
        // Returns the weighted sum of the four digits; (0,1,2,5) gives 0 + 100 + 20 + 5 = 125. The
        // inputs are not range-checked here, and calcCount is what keeps each digit within 0..9.
        return 1000*p4figures+100*p3figures+10*p2figures+p1figures ;    
    }
}
