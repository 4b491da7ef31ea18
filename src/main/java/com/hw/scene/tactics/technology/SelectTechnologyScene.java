/*
 * Technology menu scene opened for a city: it shows the owning country's top bar, its research
 * output per turn, the current research progress and three menu buttons. A left click on a button
 * opens the acquired-technology or research-backlog child scene, or closes this scene through its
 * parent. A right click anywhere rebuilds the strategy, tactics, cloud and city-selection scene
 * chain and hands it to the engine. When a child scene ends, the progress text is refreshed here
 * and in the parent, which must be a SelectTacticsCityScene, and this scene then closes itself.
 */
package com.hw.scene.tactics.technology;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.gameData.dao.TechnologyDao;
import com.hw.scene.map.CloudMapScene;
import com.hw.scene.map.StrategyMapScene;
import com.hw.scene.map.TacticsMapScene;
import com.hw.scene.tactics.SelectTacticsCityScene;
import com.hw.scene.tutorial.TutorialTechnologyScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.primitiv.Rectangle;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.ui.ResourceAccessService;
import com.brideza.util.ArrayList;

import frame.entity.composit.StateTopBar;

import java.awt.Graphics2D;

public class SelectTechnologyScene extends Scene implements OnMouseListener {

	private Rectangle mBackGround;

	private BoxFrame mStateFrame;

	private TextButton mTechnologyFrame;

	/**
	 * Menu buttons in order: acquired list, research, back; each index plus 1500 becomes both its
	 * tag and its touch area id.
	 */
	private ArrayList<TextButton> mMenuTextButton = new ArrayList<TextButton>();

	private City mParentCity;

	private TextLabel mPowerLabel;
	
	private TextButton mPowerFrame = new TextButton(800, 90, 200, 50);
	
	/**
	 * Country owning mParentCity, looked up once in the constructor and passed to each child
	 * scene.
	 */
	private Country country;
	
	public SelectTechnologyScene(City city) {

		mBackGround = new Rectangle(0, 0, 1024, 768);
		mBackGround.mLineFlag = false;
		mBackGround.setZIndex(-1);
		attachChild(mBackGround);

		mParentCity = city;
		country = GameActivityData.getInstance().getCountry(mParentCity.mCountryID);
		mStateFrame = new StateTopBar(country);
		attachChild(mStateFrame);

		mMenuTextButton.add(new TextButton(15, 110, 200, 30, "取得済みテクノロジー"));
		mMenuTextButton.add(new TextButton(230, 110, 200, 30, "テクノロジーの研究"));
		mMenuTextButton.add(new TextButton(445, 110, 200, 30, "もどる"));
		
		mPowerFrame.setText("研究力： +" + country.DaoFactory().getTurnBeaker());
		attachChild(mPowerFrame);

		for (int i = 0; i < mMenuTextButton.size(); i++) {
			// The tag equals the touch area id so onMouseClick can find the clicked button by
			// comparing tags.
			mMenuTextButton.get(i).setTag(1500 + i);
			registerTouchArea(1500 + i, mMenuTextButton.get(i), this);
			attachChild(mMenuTextButton.get(i));
		}

		mTechnologyFrame = new TextButton(10, 50, 450, 50);
		attachChild(mTechnologyFrame);
		setTechText();
		
		// When the tutorial flag is set, the tutorial opens as a child scene on top of this menu.
		if(GameActivityData.getInstance().mTechSceneFlag){
			Scene scene = new TutorialTechnologyScene();
			this.setChildScene(scene);
		}
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent pMouseEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// 1 = left mouse button
		if (pMouseEvent.button == 1) {

			// Clears every selection first so only the clicked button stays highlighted.
			for (TextButton data : mMenuTextButton)
				data.setSelectFlag(false);

			for (TextButton data : mMenuTextButton) {
				if (pEntity.getTag() == data.getTag()) {
					data.setSelectFlag(true);

					// Dispatch is by button text, so these cases must match the labels set in the
					// constructor exactly.
					switch (data.getText()) {
					case "取得済みテクノロジー":
						setChildScene(new CompTechnologyInfoScene(country));
						break;
					case "テクノロジーの研究":
						setChildScene(new BacklogTechnologyScene(country));
						break;
					case "もどる":
						mParentScene.setChildScene(null);
						break;
					}

					return true;
				}
			}
			
			// No menu button matched the tag, so the click is left unhandled.
			return false;
			
		}else{
			return false;
		}
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent pMouseEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// Only TextButton entities get a hover highlight; other entities are reported as
		// unhandled.
		if (pEntity instanceof TextButton) {
			TextButton data = (TextButton) pEntity;
			data.setOnMouseFlag(true);
			return true;
		}

		return false;
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent pMouseEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent pMouseEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent pMouseEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent pSceneTouchEvent) {
		
		// Hover highlights are reset on each scene event; onMouseMove sets the flag again on a
		// hovered button.
		for (TextButton data : mMenuTextButton)
			data.setOnMouseFlag(false);
		
		// 3 = right mouse button: go back to the city selection
		if (pSceneTouchEvent.button == 3) {
			// The chain is nested as strategy map, then tactics map, then cloud map, then city
			// selection, and the engine switches to the outermost scene.
			Scene base = new StrategyMapScene();
			Scene parent = new TacticsMapScene();
			Scene child = new CloudMapScene();
			Scene scene = new SelectTacticsCityScene(mParentCity);

			child.setChildScene(scene);
			parent.setChildScene(child);
			base.setChildScene(parent);

			ResourceAccessService.getInstance().getmEngine()
					.setNextScene(base);
			return true;
		}
		
		// Every other button also reports the event as handled.
		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent pSceneTouchEvent) {
		return false;
	}

	@Override
	protected void Update(float pSecondsElapsed) {

	}

	@Override
	protected void draw(Graphics2D pCanvas) {

	}

	@Override
	public void childSceneEndEvent(Object data) {
		// The parent's own progress text is refreshed too, so both views show the same research
		// state before this scene is removed.
		setTechText();
		((SelectTacticsCityScene)mParentScene).setTechText();
		mParentScene.setChildScene(null);
	}

	public void setTechText() {
		int id = country.mStudyTechnology;
		String text = "";
		// An id of 0 means no research is chosen, so a prompt is shown instead.
		if (id != 0) {
			// Once stocked points reach the completion cost, the name is shown with an acquired
			// suffix; otherwise progress appears as stock over required, e.g. 40 of 120 shows as
			// (40／120).
			if (country.mStockBeaker >= country.mCompletionStudyPoint) {
				text = TechnologyDao.getInstance().getTechnology(id).mName
						+ "を取得しました";
			} else {
				text = TechnologyDao.getInstance().getTechnology(id).mName;
				text += "（" + country.mStockBeaker + "／"
						+ country.mCompletionStudyPoint + "）";
			}
		} else {
			text = "何か研究しましょう";
		}
		mTechnologyFrame.setText(text);
	}



}
