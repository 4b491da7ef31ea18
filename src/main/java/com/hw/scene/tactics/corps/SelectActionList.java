/*
 * Shows the action menu for one tactics unit and turns the player's choice into a unit operation.
 * Each label's tag is an action code that onMouseClick switches on. Training, defense, rest,
 * cancel and return are applied at once: the parent list is refreshed and this menu is closed.
 * March, freight and the three target-city actions instead record the tag in mSelectTag and open a
 * child scene. childSceneEndEvent then reads that tag to decode the child's result. Hovering a
 * label shows a short explanation in a floating frame.
 */
package com.hw.scene.tactics.corps;

import com.hw.constant.military.UnitOperationType;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.que.FreightQueData;
import com.hw.data.unit.TacticsUnit;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextLabel;
import com.hw.scene.map.CloudMapScene;
import com.hw.scene.map.StrategyMapScene;
import com.hw.scene.map.UnitOperationMapScene;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import frame.entity.composit.BriefFrame;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

/**
 * 部隊行動選択リスト
 * @category 戦術画面
 *
 */
public class SelectActionList extends Scene implements OnMouseListener {
	// 対象ユニット
	private TacticsUnit mUnit;
	//　ユニット現在地id
	private int mUnitCurrentLocation;

	/**
	 * Holds every label that was registered, so the hover highlight can be cleared on all of them
	 * together.
	 */
	private ArrayList<TextLabel> mTextList = new ArrayList<>();
	//選択されたボタン
	private int mSelectTag;

	/**
	 * Tooltip frame, 250 wide and 50 high; it stays hidden until a label is hovered.
	 */
	private BriefFrame mClarificationFrame = new BriefFrame(
			710,
			440, 250, 50);


	// 部隊行動選択画面
	public SelectActionList(TacticsUnit unit, int pLocation){
		mUnit = unit;
		mUnitCurrentLocation = pLocation;

		// Panel at x 780 holding the labels; each label sits 35 px below the previous one,
		// starting at y 5.
		BoxFrame frame = new BoxFrame(
				780,
				50,
				220,
				320);
		this.attachChild(frame);

		// March (tag 1) is offered whether or not the unit is in a city.
		TextLabel mText = new TextLabel(10, 5, 200, 20, 18, "進軍");
		mText.setTag(1);
		registerTouchArea(mText.getTag(), mText, this);
		mTextList.add(mText);
		frame.attachChild(mText);

		// 行動リスト
		if (unit.isInCity()) {
			// In a city, eight labels run from y 5 to 285; the last one ends at 305, inside the
			// 320-high panel.
			mText = new TextLabel(10, 40, 200, 20, 18, "輸送");
			mText.setTag(3);
			registerTouchArea(mText.getTag(), mText, this);
			mTextList.add(mText);
			frame.attachChild(mText);

			mText = new TextLabel(10, 75, 200, 20, 18, "訓練");
			mText.setTag(5);
			registerTouchArea(mText.getTag(), mText, this);
			mTextList.add(mText);
			frame.attachChild(mText);

			mText = new TextLabel(10, 110, 200, 20, 18, UnitOperationType.getOperationText(7));
			mText.setTag(7);
			registerTouchArea(mText.getTag(), mText, this);
			mTextList.add(mText);
			frame.attachChild(mText);

			mText = new TextLabel(10, 145, 200, 20, 18, UnitOperationType.getOperationText(8));
			mText.setTag(8);
			registerTouchArea(mText.getTag(), mText, this);
			mTextList.add(mText);
			frame.attachChild(mText);

			mText = new TextLabel(10, 180, 200, 20, 18, UnitOperationType.getOperationText(9));
			mText.setTag(9);
			registerTouchArea(mText.getTag(), mText, this);
			mTextList.add(mText);
			frame.attachChild(mText);

			mText = new TextLabel(10, 215, 200, 20, 18, UnitOperationType.getOperationText(10));
			mText.setTag(10);
			registerTouchArea(mText.getTag(), mText, this);
			mTextList.add(mText);
			frame.attachChild(mText);

			mText = new TextLabel(10, 250, 200, 20, 18, "休息");
			mText.setTag(6);
			registerTouchArea(mText.getTag(), mText, this);
			mTextList.add(mText);
			frame.attachChild(mText);

			mText = new TextLabel(10, 285, 200, 20, 18, "行動解除");
			mText.setTag(99);
			registerTouchArea(mText.getTag(), mText, this);
			mTextList.add(mText);
			frame.attachChild(mText);
		}
		else {
			// Outside a city only march and return (tag 4) are offered.
			mText = new TextLabel(10, 40, 200, 20, 18, "帰還");
			mText.setTag(4);
			registerTouchArea(mText.getTag(), mText, this);
			mTextList.add(mText);
			frame.attachChild(mText);
		}

		// Attached after the panel and then hidden until onMouseMove shows it.
		this.attachChild(mClarificationFrame);
		mClarificationFrame.setVisible(false);
	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent e, float pX, float pY) {

		// Any left click clears the highlight and is consumed, even on an unknown tag; other
		// buttons return false.
		if (e.button == MouseEvent.BUTTON1) {
			for (TextLabel txt : mTextList) {
				txt.setOnMouseFlag(false);
			}

			switch (pEntity.getTag()) {
				case 1:
					// The tag is stored because the march result comes back later through
					// childSceneEndEvent.
					mSelectTag = 1;
					// タッチ判定初期化
					clearTouchAreas();

					GameActivityData.getInstance().setCenterPosition(mUnitCurrentLocation);

					//　戦略移動に遷移
					Scene nextScene, parentScene, nextParentScene;
					// Builds a scene chain: this menu, then the strategy map, then the
					// unit-operation map (which is given this menu), then the cloud map.
					nextScene = new StrategyMapScene();

					parentScene = new UnitOperationMapScene(this, mUnit);

					nextParentScene = new CloudMapScene();

					parentScene.setChildScene(nextParentScene);
					nextScene.setChildScene(parentScene);
					this.setChildScene(nextScene);
					break;
				case 3:
					mSelectTag = 3;
					// Opens freight selection with the unit ID and the ID of the city the unit
					// belongs to.
					this.setChildScene(new SelectFreightScene(mUnit.mID, mUnit.getAffiliationCity().mCityID));
					break;
				case 5:
					// Immediate actions need the parent to be a CorpsListScene; otherwise the cast
					// throws ClassCastException.
					mUnit.setTrainingOperation();
					((CorpsListScene)mParentScene).refresh();
					mParentScene.setChildScene(null);
					break;
				case 7:
					mUnit.setDefenseOperation();
					((CorpsListScene)mParentScene).refresh();
					mParentScene.setChildScene(null);
					break;
				case 6:
					mUnit.setWaitingOperation();
					((CorpsListScene)mParentScene).refresh();
					mParentScene.setChildScene(null);
					break;
				case 99:
					mUnit.clearOperation();
					((CorpsListScene)mParentScene).refresh();
					mParentScene.setChildScene(null);
					break;
				case 4:
					mUnit.setReturnOperation();
					((CorpsListScene)mParentScene).refresh();
					mParentScene.setChildScene(null);
					break;
				case 8:
					mSelectTag = 8;
					// Tags 8, 9 and 10 share the same city picker; only mSelectTag tells their
					// results apart later.
					this.setChildScene(new SelectTargetCityScene(mUnit.mID, this));
					break;
				case 9:
					mSelectTag = 9;
					this.setChildScene(new SelectTargetCityScene(mUnit.mID, this));
					break;
				case 10:
					mSelectTag = 10;
					this.setChildScene(new SelectTargetCityScene(mUnit.mID, this));
					break;
				default :
					break;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent e, float pX, float pY) {
		// Only labels get a tooltip; for other entities the event is not consumed.
		if (pEntity instanceof TextLabel) {
			this.setClarification(((TextLabel)pEntity).getText());
			mClarificationFrame.setVisible(true);
			// The frame's right edge sits 5 px left of the cursor: a cursor at (900, 100) puts the
			// frame at (645, 105), so it spans x 645 to 895.
			mClarificationFrame.setPosition(e.x - 255, e.y + 5);

			((TextLabel)pEntity).setOnMouseFlag(true);
			return true;
		}
		return false;
	}

	/**
	 * Has no default branch, so text from getOperationText that matches no case leaves the frame's
	 * previous text in place.
	 */
	private void setClarification(String label) {
		switch (label) {
		case "進軍":
			mClarificationFrame.setText("敵を攻撃したり、産地で探索することができます");
			break;
		case "輸送":
			mClarificationFrame.setText("他の都市にお金やアイテムを輸送します");
			break;
		case "訓練":
			mClarificationFrame.setText("経験値を獲得します");
			break;
		case "都市防衛":
			mClarificationFrame.setText("都市の防衛を行います");
			break;
		case "休息":
			mClarificationFrame.setText("兵力を回復します");
			break;
		case "治安工作":
			mClarificationFrame.setText("他の都市の治安を悪化させます");
			break;
		case "治水工作":
			mClarificationFrame.setText("他の都市の治水を悪化させます");
			break;
		case "防諜工作":
			mClarificationFrame.setText("他の都市の防諜を悪化させます");
			break;
		case "行動解除":
			mClarificationFrame.setText("行動を解除します");
			break;
		case "帰還":
			mClarificationFrame.setText("所属している都市に移動します");
			break;
		}
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent e, float pX, float pY) {
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent e, float pX, float pY) {
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent e, float pX, float pY) {
		return false;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent e) {
		// Any touch hides the tooltip and clears every highlight; onMouseMove sets them again for
		// the label under the cursor.
		mClarificationFrame.setVisible(false);

		for (TextLabel txt : mTextList) {
			txt.setOnMouseFlag(false);
		}

		// A right click closes this menu without changing the unit.
		if (e.button == MouseEvent.BUTTON3) {
			mParentScene.setChildScene(null);
			return true;
		}
		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent e) {
		return false;
	}

	@Override
	protected void Update(float pSecondsElapsed) {
	}

	@Override
	protected void draw(Graphics2D g) {
	}

	@Override
	public void childSceneEndEvent(Object obj) {

		int id = 0;

		// Decodes the child scene's result by the tag stored in onMouseClick; with an unset tag
		// (0) it only closes the menu.
		switch (mSelectTag) {
			case 1:
				// obj must be a non-null Integer here, or unboxing throws.
				id = (Integer)obj;

				// A negative ID leaves the unit's operation unchanged but still refreshes the
				// list.
				if (id >= 0) {
					// 移動ID
					mUnit.setOperation(1);
					((CorpsListScene)mParentScene).refresh();
				}
				else {
					((CorpsListScene)mParentScene).refresh();
				}

				break;
			case 3:
				// The freight data is stored on the unit before operation 3 is set.
				FreightQueData data = (FreightQueData)obj;
				mUnit.mFreightData = data;
				mUnit.setOperation(3);
				((CorpsListScene)mParentScene).refresh();
				break;
			case 8:
				id = (Integer)obj;
				mUnit.setRumorOperation(id);
				((CorpsListScene)mParentScene).refresh();
				break;
			case 9:
				id = (Integer)obj;
				mUnit.setBribeOperation(id);
				((CorpsListScene)mParentScene).refresh();
				break;
			case 10:
				id = (Integer)obj;
				mUnit.setScoutingOperation(id);
				((CorpsListScene)mParentScene).refresh();
				break;
			default:
				break;
		}
		// Every result path ends by closing this menu through the parent.
		mParentScene.setChildScene(null);
	}
}
