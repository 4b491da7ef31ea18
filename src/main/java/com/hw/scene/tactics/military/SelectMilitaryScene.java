/*
 * Builds and runs the military menu for one city. The constructor lays out the whole screen: a
 * title, four menu buttons, the city name, the weapon being produced, corps and weapon summary
 * frames, a table of the country's resources and a hidden help frame. It also opens a tutorial
 * child scene when the activity flag is set. Clicking a menu button opens a submenu on the parent
 * scene, or builds a new map scene stack for the engine to return to city selection. Hovering
 * shows help text, and every touch event hides it again.
 */
package com.hw.scene.tactics.military;

import com.hw.constant.StrategicItem;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.gameData.dao.MilitaryWeponDao;
import com.hw.gameData.system.GameSystemData;
import com.hw.scene.map.CloudMapScene;
import com.hw.scene.map.StrategyMapScene;
import com.hw.scene.map.TacticsMapScene;
import com.hw.scene.tactics.SelectTacticsCityScene;
import com.hw.scene.tactics.corps.SelectCorpsMenuScene;
import com.hw.scene.tactics.general.SelectGeneralMenuScene;
import com.hw.scene.tutorial.TutorialMilitaryScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.frame.OnFrameListener;
import com.brideza.entity.primitiv.Rectangle;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.ui.ResourceAccessService;
import com.brideza.util.ArrayList;

import frame.entity.composit.BriefFrame;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The scene registers itself as the mouse handler for its own buttons and passes itself to the
 * corps summary frame as its frame listener.
 */
public class SelectMilitaryScene extends Scene implements OnMouseListener ,OnFrameListener {

	/**ウィンドウの背景Rect*/
	private Rectangle mBackRect;

	/**セクションタイトル画像*/
	private BufferedImage mTitleImage =null;

	/** 対象都市 */
	private City mCity;
	/** 選択都市 */
	private City mSelectCity;

	/** メニューボタン */
	private ArrayList<TextButton> mMenuTextButton = new ArrayList<TextButton>();

	/** 選択都市名 */
	public TextLabel mCityName;


	/**国の資源情報フレーム*/
	private BoxFrame mStrategicItemFrame ;

	/**説明フレーム*/
	private BriefFrame mClarificationFrame =new BriefFrame(710, 440,250, 50);

	/**
	 * コンストラクタ
	 */
	public SelectMilitaryScene(City pCity) {

		// If the read fails, the stack trace is printed and construction goes on with mTitleImage
		// still null.
		try {
			mTitleImage = ImageIO.read(getClass().getResource(
					"/assets/image/line.gif"));
		} catch (IOException e) {
		    e.printStackTrace();
		}

		// Both fields point to the same City. The constructor reads from both, and the menu
		// actions pass mSelectCity on.
		mSelectCity = pCity;
		mCity = pCity;

		// A background rectangle anchored at the origin, with no outline, and z-index -1 so it
		// sits behind the other children.
		mBackRect = new Rectangle(
				0,
				0,
				GameSystemData.getInstance().WINDOWS_WIDTH,
				GameSystemData.getInstance().WINDOWS_WIDTH);

		mBackRect.mLineFlag = false;
		mBackRect.setZIndex(-1);
		attachChild(mBackRect);

		//軍事というタイトル部分
		TextLabel citytitleLabel = new TextLabel(75, 0, 130, 50, 36, "軍事");
		attachChild(citytitleLabel);


		//メニューボタン
		mMenuTextButton.add(new TextButton(65, 100, 150, 50, "軍団"));
		mMenuTextButton.add(new TextButton(65, 180, 150, 50, "将軍"));
		mMenuTextButton.add(new TextButton(65, 260, 150, 50, "兵器生産"));
		mMenuTextButton.add(new TextButton(65, 340, 150, 50, "もどる"));

		// Buttons get tags 1000 to 1003 in the order they were added, and the same ids are used to
		// register their touch areas. onMouseClick finds the clicked button by comparing tags, so
		// each tag must stay unique.
		for (int i = 0; i < mMenuTextButton.size(); i++) {
			mMenuTextButton.get(i).setTag(1000+i);
			registerTouchArea(1000+i, mMenuTextButton.get(i), this);
			attachChild(mMenuTextButton.get(i));
		}

		mCityName = new TextLabel(265, 85, 300, 25, 18, "都市名：" + mSelectCity.mCityName,HorizontalAlign.LEFT);
		attachChild(mCityName);


		//生産兵器名表示
		if( mCity.mMakeWeponID>0){
			String weponName = MilitaryWeponDao.getInstance().getMilitaryWepon(mCity.mMakeWeponID).mName;
			TextLabel makeWeponName = new TextLabel(265, 115, 200, 30,18,"生産兵器："+ mCity.DaoFactory().getMakeWepon().mName
					+"（残ターン："+ mCity.DaoFactory().getWeponMakeTurn() +"）",HorizontalAlign.LEFT);
			attachChild(makeWeponName);
		}else{
			TextLabel makeWeponName = new TextLabel(265, 115, 200, 30,18,"生産兵器：なし",HorizontalAlign.LEFT);
			attachChild(makeWeponName);
		}


		//軍団情報フレーム
		TextButton situation = new TextButton(265, 150, 150, 25,"軍団情報");
		attachChild(situation);
		// The frame receives this scene as its listener. Its callbacks reach frameCallback, which
		// handles nothing.
		CorpsSummaryFrame corpsFrame = new CorpsSummaryFrame(265, 175,370, 250,this);
		corpsFrame.setTacticsUnitList(mCity.mUnitList);

		attachChild(corpsFrame);

		//兵器フレーム
		TextButton equipment = new TextButton(265, 450, 150, 25,"兵器情報");
		attachChild(equipment);
		WeaponSummaryFrame weponSummaryFrame = new WeaponSummaryFrame(265, 475,370, 210);
		weponSummaryFrame.setWeponList(mSelectCity.getMilitaryWepon());

		attachChild(weponSummaryFrame);

		//国の資源情報フレーム
		TextButton strategicItem = new TextButton(675, 150, 200, 25,"国の資源情報");
		attachChild(strategicItem);
		mStrategicItemFrame = new BoxFrame(675, 175,300,510);
		this.attachChild(mStrategicItemFrame);
		// Fills the resource frame, so it must run after mStrategicItemFrame has been created and
		// attached.
		setStrategicFrame();
		// Attached after the other children, and hidden until onMouseMove shows it for a hovered
		// button.
		attachChild(mClarificationFrame);
		mClarificationFrame.setVisible(false);
		// When the tutorial flag is set, the tutorial is opened as a child scene on top of this
		// menu.
		if (GameActivityData.getInstance().mMilitarySceneFlag) {
			TutorialMilitaryScene mTutorialMilitaryScene = new TutorialMilitaryScene();
			setChildScene(mTutorialMilitaryScene);
		}

	}

	/**
	 * 資源情報設定
	 */
	public void setStrategicFrame() {

		// The country comes from the city's mCountryID. Rows are laid out 30 px apart, starting at
		// y=45 under the header at y=15, so the tenth item sits at y=315 and the last at y=345.
		// Each row shows the item's name and "count／max count" for one fixed item id, in the order
		// written here.
		Country country = GameActivityData.getInstance().getCountry(mSelectCity.mCountryID);

		mStrategicItemFrame.attachChild(new TextLabel(10, 15, 140, 25, 18, "資源名",HorizontalAlign.LEFT));
		mStrategicItemFrame.attachChild(new TextLabel(150, 15, 150, 25, "残数／保持数"));
		mStrategicItemFrame.attachChild(new TextLabel(10, 45, 140, 25, 18, StrategicItem.getName(1001),HorizontalAlign.LEFT));
		mStrategicItemFrame.attachChild(new TextLabel(150, 45, 150, 25, country.getStrategicItemCount(1001)
				+ "／" + country.getStrategicItemMaxCount(1001)));

		mStrategicItemFrame.attachChild(new TextLabel(10, 75, 140, 25, 18, StrategicItem.getName(1002),HorizontalAlign.LEFT));
		mStrategicItemFrame.attachChild(new TextLabel(150, 75, 150, 25, country.getStrategicItemCount(1002)
				+ "／" + country.getStrategicItemMaxCount(1002)));
		mStrategicItemFrame.attachChild(new TextLabel(10, 105, 140, 25, 18, StrategicItem.getName(1004),HorizontalAlign.LEFT));
		mStrategicItemFrame.attachChild(new TextLabel(150, 105, 150, 25, country.getStrategicItemCount(1004)
				+ "／" + country.getStrategicItemMaxCount(1004)));
		mStrategicItemFrame.attachChild(new TextLabel(10, 135, 140, 25, 18, StrategicItem.getName(1005),HorizontalAlign.LEFT));
		mStrategicItemFrame.attachChild(new TextLabel(150, 135, 150, 25, country.getStrategicItemCount(1005)
				+ "／" + country.getStrategicItemMaxCount(1005)));
		mStrategicItemFrame.attachChild(new TextLabel(10, 165, 140, 25, 18, StrategicItem.getName(1006),HorizontalAlign.LEFT));
		mStrategicItemFrame.attachChild(new TextLabel(150, 165, 150, 25, country.getStrategicItemCount(1006)
				+ "／" + country.getStrategicItemMaxCount(1006)));
		mStrategicItemFrame.attachChild(new TextLabel(10, 195, 140, 25, 18, StrategicItem.getName(1007),HorizontalAlign.LEFT));
		mStrategicItemFrame.attachChild(new TextLabel(150, 195, 150, 25, country.getStrategicItemCount(1007)
				+ "／" + country.getStrategicItemMaxCount(1007)));
		mStrategicItemFrame.attachChild(new TextLabel(10, 225, 140, 25, 18, StrategicItem.getName(1008),HorizontalAlign.LEFT));
		mStrategicItemFrame.attachChild(new TextLabel(150, 225, 150, 25, country.getStrategicItemCount(1008)
				+ "／" + country.getStrategicItemMaxCount(1008)));
		mStrategicItemFrame.attachChild(new TextLabel(10, 255, 140, 25, 18, StrategicItem.getName(1010),HorizontalAlign.LEFT));
		mStrategicItemFrame.attachChild(new TextLabel(150, 255, 150, 25, country.getStrategicItemCount(1010)
				+ "／" + country.getStrategicItemMaxCount(1010)));

		mStrategicItemFrame.attachChild(new TextLabel(10, 285, 140, 25, 18, StrategicItem.getName(1013),HorizontalAlign.LEFT));
		mStrategicItemFrame.attachChild(new TextLabel(150, 285, 150, 25, country.getStrategicItemCount(1013)
				+ "／" + country.getStrategicItemMaxCount(1013)));

		mStrategicItemFrame.attachChild(new TextLabel(10, 315, 140, 25, 18, StrategicItem.getName(1011),HorizontalAlign.LEFT));
		mStrategicItemFrame.attachChild(new TextLabel(150, 315, 150, 25, country.getStrategicItemCount(1011)
				+ "／" + country.getStrategicItemMaxCount(1011)));

		mStrategicItemFrame.attachChild(new TextLabel(10, 345, 140, 25, 18, StrategicItem.getName(1012),HorizontalAlign.LEFT));
		mStrategicItemFrame.attachChild(new TextLabel(150, 345, 150, 25, country.getStrategicItemCount(1012)
				+ "／" + country.getStrategicItemMaxCount(1012)));


	}




	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only button value 1 is handled. All buttons are unselected first, so at most one ends up
		// marked as selected.
		if(event.button == 1){
			for (TextButton button : mMenuTextButton) {
				button.setSelectFlag(false);
			}
			for (TextButton button : mMenuTextButton) {
				if(pEntity.getTag() == button.getTag()){
					button.setSelectFlag(true);
					// Actions are chosen by the button's text, so renaming a button label means
					// changing both the constructor and these cases.
					switch (button.getText()){
						case "軍団":
							//軍団選択用
							mParentScene.setChildScene(new SelectCorpsMenuScene(mSelectCity));
							break;
						case "兵器生産":
							//兵器生産
							mParentScene.setChildScene(new SelectMilitaryWeponMenuScene(mSelectCity));
							break;
						case "将軍":
							//将軍メニュー
							mParentScene.setChildScene(new SelectGeneralMenuScene(mSelectCity));
							break;
						case "もどる":

							// Builds a new stack, StrategyMap, then TacticsMap, then CloudMap,
							// then city selection for the same city, and hands its root to the
							// engine as the next scene. onTouchEvent builds the same stack.
							Scene mStrategyMapSenec = new StrategyMapScene();
							Scene mTacticsMapSenec = new TacticsMapScene();
							Scene mCloudSenec = new CloudMapScene();


							Scene scene = new SelectTacticsCityScene(mSelectCity);
							mCloudSenec.setChildScene(scene);
							mTacticsMapSenec.setChildScene(mCloudSenec);
							mStrategyMapSenec.setChildScene(mTacticsMapSenec);

							ResourceAccessService.getInstance().getmEngine().setNextScene(mStrategyMapSenec);
							break;
							default:
					}
					// Returns true once a menu button has matched, even when no case handles its
					// text; a click on any other entity falls through to false.
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Any TextButton under the cursor is marked as hovered. Unless its text is the back label,
		// the help frame gets its description and is shown 5 px right of and below the cursor.
		if (pEntity instanceof TextButton) {
			TextButton button = (TextButton) pEntity;
			button.setOnMouseFlag(true);
			if(button.getText() != "もどる" ){
				setClarification(button.getText());
				mClarificationFrame.setVisible(true);
				mClarificationFrame.setPosition(event.x + 5, event.y + 5);

			}
			return true;
		}
		return false;
	}

	/**
	 * フレームの説明文設定
	 */
	private void setClarification(String label){
		// There is no default case, so a label with no entry leaves the previous text in the
		// frame.
		switch(label){
		case "軍団" :
			mClarificationFrame.setText("将軍の装備と行動を決定します");
			break;
		case "兵器生産":
			mClarificationFrame.setText("兵器を生産します");
			break;
		case "将軍":
			mClarificationFrame.setText("将軍の雇用と解雇をします。１回しか行動できません");
			break;

		}
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		// Every touch event first hides the help frame and clears hover flags on all menu buttons,
		// so hover state is only shown again through onMouseMove.
		mClarificationFrame.setVisible(false);
		for (TextButton button : mMenuTextButton) {
			button.setOnMouseFlag(false);
		}

		// With action value 1 and button value 3, the scene goes back to city selection using the
		// same scene stack as the "もどる" button. The method returns true in every case.
		if(event.action == 1){
			if(event.button == 3){

				Scene mStrategyMapSenec = new StrategyMapScene();
				Scene mTacticsMapSenec = new TacticsMapScene();
				Scene mCloudSenec = new CloudMapScene();


				Scene scene = new SelectTacticsCityScene(mSelectCity);
				mCloudSenec.setChildScene(scene);
				mTacticsMapSenec.setChildScene(mCloudSenec);
				mStrategyMapSenec.setChildScene(mTacticsMapSenec);

				ResourceAccessService.getInstance().getmEngine().setNextScene(mStrategyMapSenec);
			}
		}

		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	/**
	 * フレーム呼び出し
	 */
	@Override
	public boolean frameCallback(Object obj) {
		return false;
	}

	/**
	 * The scene has no per-frame logic; all state changes happen in the mouse handlers.
	 */
	@Override
	protected void Update(float pSecondsElapsed) {

	}

	@Override
	protected void draw(Graphics2D pCanvas) {
		// Copies the whole title image, unscaled, into a destination rectangle shifted 20 px down:
		// (0,20) to (width, 20+height), with no image observer.
		pCanvas.drawImage(mTitleImage, 0, 20,
				mTitleImage.getWidth(), 20 + mTitleImage.getHeight(),
				0, 0, mTitleImage.getWidth(), mTitleImage.getHeight(),null);
	}

}
