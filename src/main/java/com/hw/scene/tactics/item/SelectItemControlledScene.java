/*
 * Builds the economy menu for one city: a title, menu buttons, the city's sales figures and a
 * summary frame filled from the city's item map. On first use it places a tutorial scene as its
 * child and clears the global flag so the tutorial does not return. A left click on a menu button
 * opens the sales log or stock scene under the parent scene, or it builds a map scene chain and
 * hands it to the engine. A right-button event with action 1 builds the same chain. Hovering over
 * a button shows a tooltip frame, and the next touch event hides it.
 */
package com.hw.scene.tactics.item;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.entity.scene.AdventureScene;
import com.hw.gameData.system.GameSystemData;
import com.hw.scene.map.CloudMapScene;
import com.hw.scene.map.StrategyMapScene;
import com.hw.scene.map.TacticsMapScene;
import com.hw.scene.tactics.SelectTacticsCityScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.primitiv.Rectangle;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.input.OnMouseEvent;
import com.brideza.ui.ResourceAccessService;
import com.brideza.util.ArrayList;

import frame.entity.composit.BriefFrame;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class SelectItemControlledScene extends Scene implements OnMouseListener {

	private Rectangle mBackRect;

	private BufferedImage mTitleImage = null;
	private City mCity;
	private City mSelectCity;

	public TextLabel mCityName;

	private TextButton mChangeCityButton;
	private static final int CHANGE_TAG = 5846;

	private ArrayList<TextButton> mMenuTextButton = new ArrayList<TextButton>();

	private BelongingsSummaryFrame materialSummaryFrame;


	/**
	 * The tooltip is hidden at first; onMouseMove shows it and onTouchEvent hides it.
	 */
	private BriefFrame mClarificationFrame = new BriefFrame(710, 440, 250, 50);

	/**
	 * コンストラクタ
	 */
	public SelectItemControlledScene(City pCity) {

		// チュートリアルシーンの設定
		if (GameActivityData.getInstance().mItemFirstSceneFlag) {
			// The adventure scene is nested inside ItemFirstScene, and that scene becomes this
			// scene's child.
			Scene startScene = new ItemFirstScene();
			startScene.setChildScene(new AdventureScene("/assets/text/mytext.txt", "001"));
			this.setChildScene(startScene);

			// 開始シーンは読み込まない
			GameActivityData.getInstance().mItemFirstSceneFlag = false;
		}

		try {
			mTitleImage = ImageIO.read(getClass()
					.getResource("/assets/image/line.gif"));
		} catch (IOException e) {
			// When loading fails, mTitleImage stays null and draw does nothing.
			e.printStackTrace();
		}

		// 都市情報の取得
		mCity = pCity;
		// 現在のsceneで表示する都市を指定する
		mSelectCity = pCity;

		mBackRect = new Rectangle(0, 0, GameSystemData.getInstance().WINDOWS_WIDTH, GameSystemData.getInstance().WINDOWS_WIDTH);
		mBackRect.mLineFlag = false;
		// Z index -1 keeps the background behind the other children.
		mBackRect.setZIndex(-1);
		this.attachChild(mBackRect);

		TextLabel citytitleLabel = new TextLabel(75, 0, 130, 50, 36, "経済", HorizontalAlign.LEFT);
		this.attachChild(citytitleLabel);

		mMenuTextButton.add(new TextButton(65, 100, 150, 50, "売上履歴"));
		mMenuTextButton.add(new TextButton(65, 180, 150, 50, "在庫"));
		mMenuTextButton.add(new TextButton(65, 340, 150, 50, "もどる"));
		for(int i = 0; i <mMenuTextButton.size(); i++){
			// The tags run from 1000 upward (1000 sales log, 1001 stock, 1002 back); onMouseClick
			// matches clicks against the same values.
			mMenuTextButton.get(i).setTag(1000+i);
			this.registerTouchArea(1000+i, mMenuTextButton.get(i), this);
			this.attachChild(mMenuTextButton.get(i));
		}


		mCityName = new TextLabel(265, 85, 150, 25, 18, "都市名：" + mSelectCity.mCityName, HorizontalAlign.LEFT);
		this.attachChild(mCityName);
		
		this.attachChild(new TextLabel(280, 150, 150, 25, 18,
				"販売回数：" + mSelectCity.DaoFactory().getItemSales(),
				HorizontalAlign.LEFT));

		this.attachChild(new TextLabel(280, 180, 150, 25, 18,
				"売上予測（獲得できるお金）：" + mSelectCity.deltaStatus.itemSalesGold + "　　（注）実行時に売上は変わります",
				HorizontalAlign.LEFT));
			
		// This button is not registered as a touch area and is not in mMenuTextButton, so
		// onMouseClick never matches it.
		this.attachChild(new TextButton(265, 240, 150, 25, "在庫"));
		
		materialSummaryFrame = new BelongingsSummaryFrame(265, 265, 500, 450);
		this.attachChild(materialSummaryFrame);
		// The frame is filled from mCity's item map, which is the same city as mSelectCity here.
		materialSummaryFrame.setItemData(mCity.mCityItem);
		
		
		this.attachChild(mClarificationFrame);
		mClarificationFrame.setVisible(false);
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (event.button == MouseEvent.BUTTON1) {

			// Every selection is cleared before only the clicked button is marked.
			for(TextButton button : mMenuTextButton){
				button.setSelectFlag(false);
			}
			

			for(TextButton button : mMenuTextButton){
				if(pEntity.getTag() == button.getTag()){
					button.setSelectFlag(true);
					
					Scene nextScene ;
					Scene tacticsMapScene;
					Scene cloudScene;

					// The three map scenes are created before the switch; only the もどる branch
					// links them.
					nextScene = new StrategyMapScene();
					tacticsMapScene = new TacticsMapScene();
					cloudScene = new CloudMapScene();
					Scene itemScene = null;
					switch(button.getText()){
					case "売上履歴":
						// The new scene goes under mParentScene, not under this scene.
						mParentScene.setChildScene(new SalesLogScene(mSelectCity));
						return true;
					case "在庫":
						mParentScene.setChildScene(new StockItemScene(mSelectCity));
						return true;
					case "アイテム情報":
						return true;
					case "もどる":
						// Chain: StrategyMapScene > TacticsMapScene > CloudMapScene >
						// SelectTacticsCityScene for this city. The outermost scene becomes the
						// engine's next scene.
						itemScene = new SelectTacticsCityScene(mCity);
						cloudScene.setChildScene(itemScene);
						
						tacticsMapScene.setChildScene(cloudScene);
						nextScene.setChildScene(tacticsMapScene);

						ResourceAccessService.getInstance().getmEngine()
								.setNextScene(nextScene);

						return true;
					}
					return true;
				}
			}
		}

		// Clicks are reported as handled even when no button matched.
		return true;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if(pEntity instanceof TextButton){

			((TextButton)pEntity).setOnMouseFlag(true);
			if(((TextButton)pEntity).getText() != "もどる"){
				setClarification(((TextButton)pEntity).getText());
				mClarificationFrame.setVisible(true);
				// The tooltip sits 5 pixels right of and below the pointer.
				mClarificationFrame.setPosition(event.x+5, event.y+5);
			}
			return true;				
		}
		
		return false;
	}

	private void setClarification(String string) {
		
		// Other texts leave the tooltip's previous text in place.
		switch(string){
		case "売上履歴":
			mClarificationFrame.setText("市民が購入した商品の一覧");
			break;
		case "在庫":
			mClarificationFrame.setText("販売できる商品の一覧");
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

		// Hover state is cleared on each touch event; onMouseMove restores it only while a button
		// is under the pointer.
		mClarificationFrame.setVisible(false);
		
		for(TextButton button : mMenuTextButton){
			button.setOnMouseFlag(false);
		}
		
		// 右クリックを離したら都市選択に戻る
		if (event.action == 1) {
			if (event.button == MouseEvent.BUTTON3) {

				// Builds the same scene chain as the もどる button.
				Scene nextScene = new StrategyMapScene();
				Scene tacticsMapScene = new TacticsMapScene();
				Scene cloudScene = new CloudMapScene();
				Scene itemScene = new SelectTacticsCityScene(mCity);
				
				cloudScene.setChildScene(itemScene);
				
				tacticsMapScene.setChildScene(cloudScene);
				nextScene.setChildScene(tacticsMapScene);

				ResourceAccessService.getInstance().getmEngine()
						.setNextScene(nextScene);

				return true;
			}
		}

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

		// Skips drawing when the image failed to load.
		if (mTitleImage == null) {
			return;
		}
		// The whole image is drawn at its natural size starting at y 20; a 300x4 image covers x
		// 0..300 and y 20..24.
		pCanvas.drawImage(mTitleImage, 0, 20, mTitleImage.getWidth(),
				20 + mTitleImage.getHeight(), 0, 0, mTitleImage.getWidth(),
				mTitleImage.getHeight(), null);
	}

}
