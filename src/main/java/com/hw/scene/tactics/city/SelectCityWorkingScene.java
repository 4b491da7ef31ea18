/*
 * Builds a screen for assigning a city's citizens to ten kinds of work, where each row shows a
 * caption, an up arrow, the current count and a down arrow. The constructor reads the counts from
 * the City. Arrow clicks go through incrementCount or decrementCount, which move one citizen at a
 * time between the city's waiting pool and a job and update the on-screen labels. After every
 * arrow click the city's work simulation is rerun and the summary frame on the right is rebuilt
 * from the City, so it shows the new results. Hovering a caption shows a short explanation in a
 * floating frame. The return button, a right click, the auto placement button and picking another
 * city in the list each replace this scene through the parent scene.
 */
package com.hw.scene.tactics.city;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.entity.scrolleBar.DownArrow;
import com.hw.entity.scrolleBar.UpperArrow;
import com.hw.gameData.system.GameSystemData;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.frame.OnFrameListener;
import com.brideza.entity.primitiv.Rectangle;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import frame.entity.composit.BriefFrame;
import frame.entity.composit.CityListFrame;
import frame.entity.composit.CityWorkingStatusFrame;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Acts as its own mouse listener for every touch area it registers and as the listener given to
 * the city list frame. Clicks, hovers and city picks all arrive in the methods below and are told
 * apart by entity tag or entity type.
 */
public class SelectCityWorkingScene extends Scene implements OnMouseListener ,OnFrameListener {

	private Rectangle mBackRect;
	/**
	 * Loaded once in the constructor and painted 20 pixels below the top edge by draw.
	 */
	private BufferedImage mTitleImage = null;

	/**
	 * Upper bound on a single job's count. incrementCount refuses to add a citizen to a job
	 * already at 99, and decrementCount has no matching check.
	 */
	private final int MAX_STAFF_SIZE = 99;
	/**
	 * The city being edited. The arrow handlers change its staff fields and mWaitWorker directly
	 * on this referenced object, so every change lands on the City passed in.
	 */
	private City mCity;
	/**
	 * Built with this scene as its listener. frameCallback expects a picked entry as a TextLabel
	 * whose tag is a city ID.
	 */
	public CityListFrame mCityListFrame;
	private TextButton returnButton = new TextButton(15,550,200,50,"もどる");
	/**
	 * The values 88888 and 88999 sit far from the caption tags 100 to 109 and the arrow tags from
	 * 1000 up, so a single tag compare in onMouseClick identifies each button.
	 */
	private static final int RETURN_TAG = 88888;
	/**
	 * Auto placement button. Its click hands the choice to the country's player action and then
	 * reloads this scene.
	 */
	private TextButton autoButton = new TextButton(15,480,200,50,"お任せ配置");
	private static final int AUTO_TAG = 88999;
	public TextLabel mCityName;
	/**
	 * Shows waiting citizens over total citizens. Every successful increment or decrement rewrites
	 * it so it matches mCity.mWaitWorker.
	 */
	TextLabel mTextStaff;
	TextLabel mTextBondage;
	/**
	 * Summary of the city's work results. After each arrow click onMouseClick replaces it with a
	 * new instance instead of updating it.
	 */
	private CityWorkingStatusFrame citySummaryFrame;

	private int mSelectTextButton; // 選択されたTextButton

	// 説明フレーム
	BriefFrame mBriefFrame = new BriefFrame(10, 10, 200, 70);

	// 配置人数変更(▲▼)ボタン
	private HashMap<Integer, UpperArrow> mUpperButton = new HashMap<>();
	/**
	 * Both maps are keyed by arrow tag so the hover and touch handlers can clear the highlight of
	 * every arrow in one pass.
	 */
	private HashMap<Integer, DownArrow> mDownButton = new HashMap<>();

	/**
	 * In the rows the constructor builds, the first tag of a pair goes to the up arrow and the
	 * second to the down arrow, and the pair's lable field shows that row's count. The switch
	 * cases in incrementCount and decrementCount use these same constants.
	 */
	final int mTag1 = 1000;
	final int mTag2 = 1001;
	TextLabel lable1;

	final int mTag3 = 1002;
	final int mTag4 = 1003;
	TextLabel lable3;

	final int mTag5 = 1004;
	final int mTag6 = 1005;
	TextLabel lable5;

	final int mTag7 = 1006;
	final int mTag8 = 1007;
	TextLabel lable7;

	final int mTag9 = 1008;
	final int mTag10 = 1009;
	TextLabel lable9;

	final int mTag11 = 1010;
	final int mTag12 = 1011;
	TextLabel lable11;

	final int mTag13 = 1012;
	final int mTag14 = 1013;
	TextLabel lable13;

	final int mTag15 = 1014;
	final int mTag16 = 1015;
	TextLabel lable15;

	final int mTag17 = 1016;
	final int mTag18 = 1017;
	TextLabel lable17;

	final int mTag19 = 1018;
	final int mTag20 = 1019;
	TextLabel lable19;

	final int mTag21 = 1020;
	final int mTag22 = 1021;
	TextLabel lable21;

	final int mTag23 = 1022;
	final int mTag24 = 1023;
	TextLabel lable23;

	final int mTag25 = 1024;
	final int mTag26 = 1025;
	TextLabel lable25;

	final int mTag27 = 1026;
	final int mTag28 = 1027;
	TextLabel lable27;

	final int mTag29 = 1028;
	final int mTag30 = 1029;
	TextLabel lable29;

	final int mTag31 = 1030;
	final int mTag32 = 1031;
	TextLabel lable31;

	final int mTag33 = 1032;
	final int mTag34 = 1033;
	TextLabel lable33;

	final int mTag35 = 1034;
	final int mTag36 = 1035;
	TextLabel lable35;

	final int mTag37 = 1036;
	final int mTag38 = 1037;
	TextLabel lable37;

	final int mTag39 = 1038;
	final int mTag40 = 1039;
	TextLabel lable39;

	final int mTag41 = 1040;
	final int mTag42 = 1041;
	TextLabel lable41;

	final int mTag43 = 1042;
	final int mTag44 = 1043;
	TextLabel lable43;

	final int mTag45 = 1044;
	final int mTag46 = 1045;
	TextLabel lable45;

	final int mTag47 = 1046;
	final int mTag48 = 1047;
	TextLabel lable47;

	final int mTag49 = 1048;
	final int mTag50 = 1049;
	TextLabel lable49;

	final int mTag51 = 1050;
	final int mTag52 = 1051;
	TextLabel lable51;

	final int mTag53 = 1052;
	final int mTag54 = 1053;
	TextLabel lable53;

	final int mTag55 = 1054;
	final int mTag56 = 1055;
	TextLabel lable55;

	final int mTag57 = 1056;
	final int mTag58 = 1057;
	TextLabel lable57;

	final int mTag59 = 1058;
	final int mTag60 = 1059;
	TextLabel lable59;

	/**
	 * Builds every entity in a fixed layout: the title, city list and buttons on the left, then
	 * ten rows 40 pixels apart from y=180 to y=540, and finally the summary frame at x=570. In
	 * each row the caption sits at x=265, the up arrow at 430, the count at 460 and the down arrow
	 * at 500, with the arrows 3 pixels lower than the text.
	 */
	public SelectCityWorkingScene(City pCity) {
		try {
			// The image is read from the classpath. On an IOException the stack trace is printed,
			// construction continues, and mTitleImage stays null.
			mTitleImage = ImageIO.read(this.getClass().getResource("/assets/image/line.gif"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		mCity = pCity;
		mBackRect = new Rectangle(0,0,GameSystemData.getInstance().WINDOWS_WIDTH,GameSystemData.getInstance().WINDOWS_WIDTH);
		mBackRect.mLineFlag = false;
		mBackRect.setZIndex(-1);
		this.attachChild(mBackRect);

		TextLabel citytitleLabel;
		citytitleLabel = new TextLabel(75, 0, 130, 50, 36, "市民配置");
		this.attachChild(citytitleLabel);
		// 所属国の都市リストの貰い受け
		ArrayList<City> mCityList = GameActivityData.getInstance().getCurrentCountry().getCityList();
		// 都市リスト表示フレーム
		mCityListFrame = new CityListFrame(15, 100, 200, 300,this);
		// The list comes from the current country. The auto placement in onMouseClick instead
		// looks the country up by the city's mCountryID.
		mCityListFrame.setCityList(mCityList);
		this.attachChild(mCityListFrame);
		mCityListFrame.setSelectText(pCity.mCityID);
		// もどるボタン
		returnButton.setTag(RETURN_TAG);
		// Registers this scene as the listener for the button under RETURN_TAG, the same value set
		// as its tag just above.
		this.registerTouchArea(RETURN_TAG,returnButton,this);
		this.attachChild(returnButton);
		// お任せ配置ボタン
		autoButton.setTag(AUTO_TAG);
		this.registerTouchArea(AUTO_TAG,autoButton,this);
		this.attachChild(autoButton);

		// The city name is read once here. Only mTextStaff and the count labels are rewritten
		// later, because mCity is assigned only in this constructor.
		mCityName = new TextLabel(265, 85, 150, 25,18,"都市名：" + mCity.mCityName, HorizontalAlign.LEFT);
		this.attachChild(mCityName);

		// The same text format is rebuilt by incrementCount and decrementCount after each change.
		mTextStaff = new TextLabel(265, 115, 300, 30,18,"配置できる市民：" + mCity.mWaitWorker + "／" + mCity.mCitizen,HorizontalAlign.LEFT);
		this.attachChild(mTextStaff);

		// 配置市民
		final TextLabel text20 = new TextLabel(430, 150, 90, 25,"配置市民");
		this.attachChild(text20);

		// 食糧獲得：
		TextLabel text1;
		text1 = new TextLabel(265, 180, 150, 25,18,"食糧獲得：",HorizontalAlign.RIGHT);
		// Captions are registered under tags 100 to 109 so onMouseMove can receive them and show
		// the matching brief. onMouseClick leaves them unhandled, because those tags match neither
		// button and captions are not arrows.
		this.registerTouchArea(100, text1, this);
		this.attachChild(text1);

		UpperArrow upperArrow;
		upperArrow = new UpperArrow(430,183,20,20);
		// Each arrow gets its tag, is stored in the map under that tag for highlight clearing, and
		// is attached. It is then registered under the same tag so the switch in incrementCount or
		// decrementCount can find its row.
		upperArrow.setTag(mTag1);
		mUpperButton.put(mTag1, upperArrow);
		this.attachChild(upperArrow);
		this.registerTouchArea(upperArrow.getTag(),upperArrow,this);
		// The count starts from the city's current farming staff and is later rewritten through
		// lable1.
		lable1 = new TextLabel(460, 180, 30, 25,18,Integer.toString(mCity.mFarmingStaff),HorizontalAlign.CENTER);
		this.attachChild(lable1);
		DownArrow downArrow;
		downArrow = new DownArrow(500,183,20,20);
		downArrow.setTag(mTag2);
		mDownButton.put(mTag2, downArrow);
		this.attachChild(downArrow);
		this.registerTouchArea(downArrow.getTag(),downArrow,this);

		// 建築：
		text1 = new TextLabel(265, 220, 150, 25,18,"建築：",HorizontalAlign.RIGHT);
		this.registerTouchArea(101, text1, this);
		this.attachChild(text1);

		// The rows below follow the same pattern but skip tag pairs, so each row's up and down
		// tags must stay equal to the cases used in incrementCount and decrementCount.
		upperArrow = new UpperArrow(430,223,20,20);
		upperArrow.setTag(mTag5);
		mUpperButton.put(mTag5, upperArrow);
		this.attachChild(upperArrow);
		this.registerTouchArea(upperArrow.getTag(),upperArrow,this);
		lable5 = new TextLabel(460, 220, 30, 25,18,Integer.toString(mCity.mBuildStaff),HorizontalAlign.CENTER);
		this.attachChild(lable5);
		downArrow = new DownArrow(500,223,20,20);
		downArrow.setTag(mTag6);
		mDownButton.put(mTag6, downArrow);
		this.attachChild(downArrow);
		this.registerTouchArea(downArrow.getTag(),downArrow,this);

		// テクノロジー研究：
		text1 = new TextLabel(265, 260, 150, 25,18,"テクノロジー研究：",HorizontalAlign.RIGHT);
		this.registerTouchArea(102, text1, this);
		this.attachChild(text1);

		upperArrow = new UpperArrow(430,263,20,20);
		upperArrow.setTag(mTag9);
		mUpperButton.put(mTag9, upperArrow);
		this.attachChild(upperArrow);
		this.registerTouchArea(upperArrow.getTag(),upperArrow,this);
		lable9 = new TextLabel(460, 260, 30, 25,18,Integer.toString(mCity.mTechStaff),HorizontalAlign.CENTER);
		this.attachChild(lable9);
		downArrow = new DownArrow(500,263,20,20);
		downArrow.setTag(mTag10);
		mDownButton.put(mTag10, downArrow);
		this.attachChild(downArrow);
		this.registerTouchArea(downArrow.getTag(),downArrow,this);

		// 福祉：
		text1 = new TextLabel(265, 300, 150, 25,18,"福祉：",HorizontalAlign.RIGHT);
		this.registerTouchArea(103, text1, this);
		this.attachChild(text1);

		upperArrow = new UpperArrow(430,303,20,20);
		upperArrow.setTag(mTag17);
		mUpperButton.put(mTag17, upperArrow);
		this.attachChild(upperArrow);
		this.registerTouchArea(upperArrow.getTag(),upperArrow,this);
		lable17 = new TextLabel(460, 300, 30, 25,18,Integer.toString(mCity.mWelfareStaff),HorizontalAlign.CENTER);
		this.attachChild(lable17);
		downArrow = new DownArrow(500,303,20,20);
		downArrow.setTag(mTag18);
		mDownButton.put(mTag18, downArrow);
		this.attachChild(downArrow);
		this.registerTouchArea(downArrow.getTag(),downArrow,this);

		// 治安：
		text1 = new TextLabel(265, 340, 150, 25,18,"治安：",HorizontalAlign.RIGHT);
		this.registerTouchArea(104, text1, this);
		this.attachChild(text1);

		upperArrow = new UpperArrow(430,343,20,20);
		upperArrow.setTag(mTag21);
		mUpperButton.put(mTag21, upperArrow);
		this.attachChild(upperArrow);
		this.registerTouchArea(upperArrow.getTag(),upperArrow,this);
		lable21 = new TextLabel(460, 340, 30, 25,18,Integer.toString(mCity.mSecurityStaff),HorizontalAlign.CENTER);
		this.attachChild(lable21);
		downArrow = new DownArrow(500,343,20,20);
		downArrow.setTag(mTag22);
		mDownButton.put(mTag22, downArrow);
		this.attachChild(downArrow);
		this.registerTouchArea(downArrow.getTag(),downArrow,this);

		// 治水：
		text1 = new TextLabel(265, 380, 150, 25,18,"治水：",HorizontalAlign.RIGHT);
		this.registerTouchArea(105, text1, this);
		this.attachChild(text1);

		upperArrow = new UpperArrow(430,383,20,20);
		upperArrow.setTag(mTag33);
		mUpperButton.put(mTag33, upperArrow);
		this.attachChild(upperArrow);
		this.registerTouchArea(upperArrow.getTag(),upperArrow,this);
		lable33 = new TextLabel(460, 380, 30, 25,18,Integer.toString(mCity.mFloodControlStaff),HorizontalAlign.CENTER);
		this.attachChild(lable33);
		downArrow = new DownArrow(500,383,20,20);
		downArrow.setTag(mTag34);
		mDownButton.put(mTag34, downArrow);
		this.attachChild(downArrow);
		this.registerTouchArea(downArrow.getTag(),downArrow,this);

		// アイテム生産：
		text1 = new TextLabel(265, 420, 150, 25,18,"アイテム生産：",HorizontalAlign.RIGHT);
		this.registerTouchArea(106, text1, this);
		this.attachChild(text1);

		upperArrow = new UpperArrow(430,423,20,20);
		upperArrow.setTag(mTag37);
		mUpperButton.put(mTag37, upperArrow);
		this.attachChild(upperArrow);
		this.registerTouchArea(upperArrow.getTag(),upperArrow,this);
		lable37 = new TextLabel(460, 420, 30, 25,18,Integer.toString(mCity.mItemProductionStaff),HorizontalAlign.CENTER);
		this.attachChild(lable37);
		downArrow = new DownArrow(500,423,20,20);
		downArrow.setTag(mTag38);
		mDownButton.put(mTag38, downArrow);
		this.attachChild(downArrow);
		this.registerTouchArea(downArrow.getTag(),downArrow,this);

		// アイテム販売：
		text1 = new TextLabel(265, 460, 150, 25,18,"アイテム販売：",HorizontalAlign.RIGHT);
		this.registerTouchArea(107, text1, this);
		this.attachChild(text1);

		upperArrow = new UpperArrow(430,463,20,20);
		upperArrow.setTag(mTag41);
		mUpperButton.put(mTag41, upperArrow);
		this.attachChild(upperArrow);
		this.registerTouchArea(upperArrow.getTag(),upperArrow,this);
		lable41 = new TextLabel(460, 460, 30, 25,18,Integer.toString(mCity.mItemSalesStaff),HorizontalAlign.CENTER);
		this.attachChild(lable41);
		downArrow = new DownArrow(500,463,20,20);
		downArrow.setTag(mTag42);
		mDownButton.put(mTag42, downArrow);
		this.attachChild(downArrow);
		this.registerTouchArea(downArrow.getTag(),downArrow,this);

		// 城壁強化：
		text1 = new TextLabel(265, 500, 150, 25,18,"城壁強化：",HorizontalAlign.RIGHT);
		this.registerTouchArea(108, text1, this);
		this.attachChild(text1);

		upperArrow = new UpperArrow(430,503,20,20);
		upperArrow.setTag(mTag49);
		mUpperButton.put(mTag49, upperArrow);
		this.attachChild(upperArrow);
		this.registerTouchArea(upperArrow.getTag(),upperArrow,this);
		// The wall strengthening row shows and changes mMilitaryStaff.
		lable49 = new TextLabel(460, 500, 30, 25,18,Integer.toString(mCity.mMilitaryStaff),HorizontalAlign.CENTER);
		this.attachChild(lable49);
		downArrow = new DownArrow(500,503,20,20);
		downArrow.setTag(mTag50);
		mDownButton.put(mTag50, downArrow);
		this.attachChild(downArrow);
		this.registerTouchArea(downArrow.getTag(),downArrow,this);


		// 防諜：
		text1 = new TextLabel(265, 540, 150, 25,18,"防諜：",HorizontalAlign.RIGHT);
		this.registerTouchArea(109, text1, this);
		this.attachChild(text1);

		upperArrow = new UpperArrow(430,543,20,20);
		upperArrow.setTag(mTag57);
		mUpperButton.put(mTag57, upperArrow);
		this.attachChild(upperArrow);
		this.registerTouchArea(upperArrow.getTag(),upperArrow,this);
		lable57 = new TextLabel(460, 540, 30, 25,18,Integer.toString(mCity.mCounterintelligenceStaff),HorizontalAlign.CENTER);
		this.attachChild(lable57);
		downArrow = new DownArrow(500,543,20,20);
		downArrow.setTag(mTag58);
		mDownButton.put(mTag58, downArrow);
		this.attachChild(downArrow);
		this.registerTouchArea(downArrow.getTag(),downArrow,this);

		// Filled from the same City object. onMouseClick rebuilds it at these same coordinates
		// after each arrow click.
		citySummaryFrame = new CityWorkingStatusFrame(570,100,330,600);
		citySummaryFrame.setCityData(mCity);
		this.attachChild(citySummaryFrame);

		// Attached last and hidden. onMouseMove shows it and moves it over a hovered caption, and
		// onTouchEvent hides it again.
		this.attachChild(mBriefFrame);
		mBriefFrame.setVisible(false);
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only the left button acts here. A right click is handled in onTouchEvent.
		if(event.button==MouseEvent.BUTTON1) {
			if(pEntity.getTag() == RETURN_TAG) {
				// Nothing is undone on return, since each count change was written to mCity when
				// its arrow was clicked.
				this.mParentScene.setChildScene(new SelectCityOperateScene(mCity));
				return true;
			} else if(pEntity.getTag() == AUTO_TAG) {
				// 配置シミュレーションを行う
				GameActivityData.getInstance().getCountry(mCity.mCountryID).mPlayerAction.setCitizenPosition(mCity);
				mCity.simulationCity.workSimulation();

				this.mParentScene.setChildScene(new SelectCityWorkingScene(mCity));
				return true;
			} else if(pEntity instanceof UpperArrow) {
				UpperArrow pButton = (UpperArrow)pEntity;
				pButton.setOnMouseFlag(true);
				// The simulation reruns even when incrementCount changed nothing, for example with
				// no waiting citizens or a job at 99, so the summary is rebuilt either way.
				incrementCount(pEntity.getTag());
				mCity.simulationCity.workSimulation();

				// The summary frame is detached and a new one is built from mCity, so it picks up
				// the results of the simulation just run.
				this.detachChild(citySummaryFrame);
				citySummaryFrame = new CityWorkingStatusFrame(570,100,330,600);
				citySummaryFrame.setCityData(mCity);
				this.attachChild(citySummaryFrame);
				return true;
			} else if(pEntity instanceof DownArrow) {
				DownArrow pButton = (DownArrow)pEntity;
				pButton.setOnMouseFlag(true);
				// A down click on a job already at zero changes no count but still reruns the
				// simulation and rebuilds the summary.
				decrementCount(pEntity.getTag());
				mCity.simulationCity.workSimulation();

				this.detachChild(citySummaryFrame);
				citySummaryFrame = new CityWorkingStatusFrame(570,100,330,600);
				citySummaryFrame.setCityData(mCity);
				this.attachChild(citySummaryFrame);

				return true;
			}
		}
		// Other mouse buttons and entities that match no branch, such as the captions, leave the
		// click unhandled.
		return false;
	}
	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Clears every arrow's highlight first, so only the arrow under the cursor ends up
		// highlighted. Button highlights are cleared in onTouchEvent instead.
		for (Map.Entry<Integer, UpperArrow> entry : mUpperButton.entrySet()) {
		    entry.getValue().setOnMouseFlag(false);
		}
		for (Map.Entry<Integer, DownArrow> entry : mDownButton.entrySet()) {
		    entry.getValue().setOnMouseFlag(false);
		}

		if(pEntity instanceof UpperArrow) {
			UpperArrow pButton = (UpperArrow)pEntity;
			pButton.setOnMouseFlag(true);
			return true;
		} else if(pEntity instanceof DownArrow) {
			DownArrow pButton = (DownArrow)pEntity;
			pButton.setOnMouseFlag(true);
			return true;
		} else if(pEntity instanceof TextButton) {
			TextButton pButton = (TextButton)pEntity;
			pButton.setOnMouseFlag(true);
			return true;
		} else if(pEntity instanceof TextLabel) {
			TextLabel label = (TextLabel)pEntity;
			setBrief(label.getText());
			mBriefFrame.setVisible(true);
			mBriefFrame.setPosition(event.x-210, event.y+5);
			return true;
		}
		return false;
	}

	/**
	 * Drag, wheel and release events are not used on this screen. Returning false leaves them
	 * unhandled.
	 */
	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * Resets every button and arrow highlight and hides the brief, so a highlight or brief set by
	 * onMouseMove lasts only until the next touch event.
	 */
	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		returnButton.setOnMouseFlag(false);
		autoButton.setOnMouseFlag(false);
		mBriefFrame.setVisible(false);
		for (Map.Entry<Integer, UpperArrow> entry : mUpperButton.entrySet()) {
		    entry.getValue().setOnMouseFlag(false);
		}
		for (Map.Entry<Integer, DownArrow> entry : mDownButton.entrySet()) {
		    entry.getValue().setOnMouseFlag(false);
		}
		// A right click goes back to the operation scene for this city, like the return button.
		if(event.button==MouseEvent.BUTTON3) {
			this.mParentScene.setChildScene(new SelectCityOperateScene(mCity));
			return true;
		}
		// Returns true whatever button was pressed.
		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	@Override
	protected void Update(float pSecondsElapsed) {
	}

	@Override
	protected void draw(Graphics2D pCanvas) {
 		// Draws the whole image at its own size, shifted 20 pixels down. The destination corners
 		// are (0,20) and (width, 20+height), so a 900 by 4 image covers x 0 to 900 and y 20 to 24.
 		pCanvas.drawImage(mTitleImage,
 				0, 20, mTitleImage.getWidth()  , 20+mTitleImage.getHeight(),
 				0, 0, mTitleImage.getWidth(), mTitleImage.getHeight(), null);

	}
	@Override
	public boolean frameCallback(Object obj) {
		// The tag of the passed TextLabel is used as the city ID, and a new instance of this scene
		// for that city replaces the current one. Any other object returns false with no change.
		if(obj instanceof TextLabel) {
			int cityID = ((TextLabel)obj).getTag();
			City city = GameActivityData.getInstance().getCity(cityID);
			this.mParentScene.setChildScene(new SelectCityWorkingScene(city));
			return true;
		}
		return false;
	}
	@Override
	public void childSceneEndEvent(Object obj) {
	}

	/**
	 * 配置を変更する
	 * @param pTagID
	 */
	private void incrementCount(int pTagID) {
		// Moves one citizen from the waiting pool into the row chosen by the up arrow's tag, but
		// only if someone is waiting and that job is below MAX_STAFF_SIZE. Both labels are
		// rewritten so the screen matches mCity. For example, with mWaitWorker 2 and mFarmingStaff
		// 98, one click gives 1 and 99, and a second click is refused by the cap, leaving one
		// citizen waiting. Each case leaves the sum of the waiting pool and the ten job counts
		// unchanged, and down-arrow tags match no case.
		switch(pTagID) {
		case mTag1: // 食糧獲得
			// 配置未定市民が居れば1人追加
			if(mCity.mWaitWorker > 0) {
				// 配置人数が99人を超えなければ
				if(mCity.mFarmingStaff < MAX_STAFF_SIZE) {
					mCity.mWaitWorker--;
					mTextStaff.setText("配置できる市民：" + mCity.mWaitWorker + "／" + mCity.mCitizen);
					// 配置人数を1人追加
					mCity.mFarmingStaff++;
					lable1.setText(Integer.toString(mCity.mFarmingStaff));
				}
			}
			break;
		case mTag5: // 建築
			if(mCity.mWaitWorker > 0) {
				if(mCity.mBuildStaff < MAX_STAFF_SIZE) {
					mCity.mWaitWorker--;
					mTextStaff.setText("配置できる市民：" + mCity.mWaitWorker + "／" + mCity.mCitizen);

					mCity.mBuildStaff++;
					lable5.setText(Integer.toString(mCity.mBuildStaff));
				}
			}
			break;
		case mTag9: // テクノロジー研究
			if(mCity.mWaitWorker > 0) {
				if(mCity.mTechStaff < MAX_STAFF_SIZE) {
					mCity.mWaitWorker--;
					mTextStaff.setText("配置できる市民：" + mCity.mWaitWorker + "／" + mCity.mCitizen);

					mCity.mTechStaff++;
					lable9.setText(Integer.toString(mCity.mTechStaff));
				}
			}
			break;
		case mTag17: // 福祉
			if(mCity.mWaitWorker > 0) {
				if(mCity.mWelfareStaff < MAX_STAFF_SIZE) {
					mCity.mWaitWorker--;
					mTextStaff.setText("配置できる市民：" + mCity.mWaitWorker + "／" + mCity.mCitizen);

					mCity.mWelfareStaff++;
					lable17.setText(Integer.toString(mCity.mWelfareStaff));
				}
			}
			break;
		case mTag21: // 治安
			if(mCity.mWaitWorker > 0) {
				if(mCity.mSecurityStaff < MAX_STAFF_SIZE) {
					mCity.mWaitWorker--;
					mTextStaff.setText("配置できる市民：" + mCity.mWaitWorker + "／" + mCity.mCitizen);

					mCity.mSecurityStaff++;
					lable21.setText(Integer.toString(mCity.mSecurityStaff));
				}
			}
			break;
		case mTag33: // 治水
			if(mCity.mWaitWorker > 0) {
				if(mCity.mFloodControlStaff < MAX_STAFF_SIZE) {
					mCity.mWaitWorker--;
					mTextStaff.setText("配置できる市民：" + mCity.mWaitWorker + "／" + mCity.mCitizen);

					mCity.mFloodControlStaff++;
					lable33.setText(Integer.toString(mCity.mFloodControlStaff));
				}
			}
			break;
		case mTag37: // アイテム生産
			if(mCity.mWaitWorker > 0) {
				if(mCity.mItemProductionStaff < MAX_STAFF_SIZE) {
					mCity.mWaitWorker--;
					mTextStaff.setText("配置できる市民：" + mCity.mWaitWorker + "／" + mCity.mCitizen);

					mCity.mItemProductionStaff++;
					lable37.setText(Integer.toString(mCity.mItemProductionStaff));
				}
			}
			break;
		case mTag41: // アイテム販売
			if(mCity.mWaitWorker > 0) {
				if(mCity.mItemSalesStaff < MAX_STAFF_SIZE) {
					mCity.mWaitWorker--;
					mTextStaff.setText("配置できる市民：" + mCity.mWaitWorker + "／" + mCity.mCitizen);

					mCity.mItemSalesStaff++;
					lable41.setText(Integer.toString(mCity.mItemSalesStaff));
					// The sales row alone also reruns the sales simulation right after its count
					// changes, before onMouseClick runs the work simulation.
					mCity.simulationCity.salesSimulation();
				}
			}
			break;
		case mTag49: // 城壁強化
			if(mCity.mWaitWorker > 0) {
				if(mCity.mMilitaryStaff < MAX_STAFF_SIZE) {
					mCity.mWaitWorker--;
					mTextStaff.setText("配置できる市民：" + mCity.mWaitWorker + "／" + mCity.mCitizen);

					mCity.mMilitaryStaff++;
					lable49.setText(Integer.toString(mCity.mMilitaryStaff));
				}
			}
			break;
		case mTag57: // 防諜
			if(mCity.mWaitWorker > 0) {
				if(mCity.mCounterintelligenceStaff < MAX_STAFF_SIZE) {
					mCity.mWaitWorker--;
					mTextStaff.setText("配置できる市民：" + mCity.mWaitWorker + "／" + mCity.mCitizen);

					mCity.mCounterintelligenceStaff++;
					lable57.setText(Integer.toString(mCity.mCounterintelligenceStaff));
				}
			}
			break;

		}
	}

	private void decrementCount(int pTagID) {
		// Moves one citizen from the row chosen by the down arrow's tag back to the waiting pool,
		// but only when that job has at least one. For example, mBuildStaff 1 and mWaitWorker 0
		// become 0 and 1, and a further click changes nothing. Up-arrow tags match no case.
		switch(pTagID) {
		case mTag2: // 食糧獲得
			if(mCity.mFarmingStaff > 0) {
				mCity.mFarmingStaff--;
				lable1.setText(Integer.toString(mCity.mFarmingStaff));
				mCity.mWaitWorker++;
				mTextStaff.setText("配置できる市民：" + mCity.mWaitWorker + "／" + mCity.mCitizen);
			}
			break;
		case mTag6: // 建築
			if(mCity.mBuildStaff > 0) {
				mCity.mBuildStaff--;
				lable5.setText(Integer.toString(mCity.mBuildStaff));
				mCity.mWaitWorker++;
				mTextStaff.setText("配置できる市民：" + mCity.mWaitWorker + "／" + mCity.mCitizen);
			}
			break;
		case mTag10: // テクノロジー研究
			if(mCity.mTechStaff > 0) {
				mCity.mTechStaff--;
				lable9.setText(Integer.toString(mCity.mTechStaff));
				mCity.mWaitWorker++;
				mTextStaff.setText("配置できる市民：" + mCity.mWaitWorker + "／" + mCity.mCitizen);
			}
			break;
		case mTag18: // 福祉
			if(mCity.mWelfareStaff > 0) {
				mCity.mWelfareStaff--;
				lable17.setText(Integer.toString(mCity.mWelfareStaff));
				mCity.mWaitWorker++;
				mTextStaff.setText("配置できる市民：" + mCity.mWaitWorker + "／" + mCity.mCitizen);
			}
			break;
		case mTag22: // 治安
			if(mCity.mSecurityStaff > 0) {
				mCity.mSecurityStaff--;
				lable21.setText(Integer.toString(mCity.mSecurityStaff));
				mCity.mWaitWorker++;
				mTextStaff.setText("配置できる市民：" + mCity.mWaitWorker + "／" + mCity.mCitizen);
			}
			break;
		case mTag34: // 治水
			if(mCity.mFloodControlStaff > 0) {
				mCity.mFloodControlStaff--;
				lable33.setText(Integer.toString(mCity.mFloodControlStaff));
				mCity.mWaitWorker++;
				mTextStaff.setText("配置できる市民：" + mCity.mWaitWorker + "／" + mCity.mCitizen);
			}
			break;
		case mTag38: // アイテム生産
			if(mCity.mItemProductionStaff > 0) {
				mCity.mItemProductionStaff--;
				lable37.setText(Integer.toString(mCity.mItemProductionStaff));
				mCity.mWaitWorker++;
				mTextStaff.setText("配置できる市民：" + mCity.mWaitWorker + "／" + mCity.mCitizen);
			}
			break;
		case mTag42: // アイテム販売
			if(mCity.mItemSalesStaff > 0) {
				mCity.mItemSalesStaff--;
				lable41.setText(Integer.toString(mCity.mItemSalesStaff));
				mCity.mWaitWorker++;
				mTextStaff.setText("配置できる市民：" + mCity.mWaitWorker + "／" + mCity.mCitizen);
				// As in incrementCount, the sales simulation reruns after the sales count changes.
				mCity.simulationCity.salesSimulation();
			}
			break;
		case mTag50: // 城壁強化
			if(mCity.mMilitaryStaff > 0) {
				mCity.mMilitaryStaff--;
				lable49.setText(Integer.toString(mCity.mMilitaryStaff));
				mCity.mWaitWorker++;
				mTextStaff.setText("配置できる市民：" + mCity.mWaitWorker + "／" + mCity.mCitizen);
			}
			break;
		case mTag58: // 防諜
			if(mCity.mCounterintelligenceStaff > 0) {
				mCity.mCounterintelligenceStaff--;
				lable57.setText(Integer.toString(mCity.mCounterintelligenceStaff));
				mCity.mWaitWorker++;
				mTextStaff.setText("配置できる市民：" + mCity.mWaitWorker + "／" + mCity.mCitizen);
			}
			break;

		}
	}

	private void setBrief(String label) {
		// Matches the caption text exactly, including the full-width colon, so a caption changed
		// in the constructor must be changed here too. Text with no matching case leaves the
		// frame's previous text in place.
		switch(label) {
		case "食糧獲得：":
			mBriefFrame.setText("食糧の獲得量が増加します");
			break;
		case "建築：":
			mBriefFrame.setText("建築ポイントの獲得量が増加します");
			break;
		case "テクノロジー研究：":
			mBriefFrame.setText("研究ポイントの獲得量が増加します");
			break;
		case "福祉：":
			mBriefFrame.setText("幸福値を向上します");
			break;
		case "治安：":
			mBriefFrame.setText("治安を向上し食糧略奪とお金略奪を防ぎます");
			break;
		case "治水：":
			mBriefFrame.setText("治水を向上し建物破壊と防壁破壊を防ぎます");
			break;
		case "アイテム生産：":
			mBriefFrame.setText("アイテム生産力を向上し生産回数を増やします");
			break;
		case "アイテム販売：":
			mBriefFrame.setText("アイテム販売力を向上し販売回数を増やします");
			break;
		case "城壁強化：":
			mBriefFrame.setText("城壁を強化し都市のＨＰを向上します");
			break;
		case "防諜：":
			mBriefFrame.setText("防諜力を向上し研究スパイと不幸の手紙を防ぎます");
			break;
		}
	}
}
