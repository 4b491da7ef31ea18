/*
 * Shows a unit's general name, home city, current operation, soldiers, equipment, attack, defence,
 * action count and up to ten carried materials as stacked text labels inside a 250 by 405 box. The
 * constructor creates and attaches the labels once. setStateData points the frame at a new unit
 * and rewrites every label, while refresh rewrites them from the unit already held. Both start by
 * blanking the ten item rows, so a unit with fewer materials shows none of the previous unit's
 * names.
 */
package frame.entity.composit;

import com.hw.constant.military.MilitaryWeponList;
import com.hw.data.unit.TacticsUnit;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextLabel;
import com.hw.gameData.dao.MaterialDao;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.util.ArrayList;

import java.text.NumberFormat;

public class UnitStateFrame extends BoxFrame {

	/**
	 * Unit being shown; it stays null when the constructor receives null, and refresh must not run
	 * until setStateData supplies one.
	 */
	private TacticsUnit mUnit;
	private NumberFormat nfNum = NumberFormat.getNumberInstance();
	
	
	/**
	 * Rows sit 20 pixels apart from y 5 to 165, and cityName is indented to x 20 under the unit
	 * name.
	 */
	private TextLabel unitName = new TextLabel(5, 5, 250, 20, 16, "", HorizontalAlign.LEFT);
	private TextLabel cityName = new TextLabel(20, 25, 250, 20, 16, "", HorizontalAlign.LEFT);
	private TextLabel operationLabel = new TextLabel(5, 45, 250, 20, 16, "", HorizontalAlign.LEFT);
	private TextLabel soldierLabel = new TextLabel(5, 65, 250, 20, 16, "", HorizontalAlign.LEFT);
	private TextLabel equipageLabel = new TextLabel(5, 85, 250, 20, 16, "", HorizontalAlign.LEFT);
	private TextLabel powerLabel = new TextLabel(5, 105, 250, 20, 16, "", HorizontalAlign.LEFT);
	private TextLabel defenceLabel = new TextLabel(5, 125, 250, 20, 16, "", HorizontalAlign.LEFT);
	private TextLabel actionCountLabel = new TextLabel(5, 145, 250, 20, 16, "", HorizontalAlign.LEFT);
	private TextLabel itemTextLabel = new TextLabel(5, 165, 250, 20, 16, "--------所持品--------", HorizontalAlign.LEFT);
	/**
	 * Ten item rows built in the constructor at y 185 + i * 20, so the last row spans 365 to 385,
	 * inside the 405-high box.
	 */
	private ArrayList<TextLabel> itemLabel = new ArrayList<TextLabel>();

	public UnitStateFrame(float pX, float pY, TacticsUnit unit) {
		super(pX, pY, 250, 405);

		mUnit = unit;

		attachChild(unitName);
		attachChild(cityName);
		attachChild(operationLabel);
		attachChild(soldierLabel);
		attachChild(equipageLabel);
		attachChild(powerLabel);
		attachChild(defenceLabel);
		attachChild(actionCountLabel);
		attachChild(itemTextLabel);
		for(int i=0; i<10; i++) {
			TextLabel label = new TextLabel(25, 185 + i * 20, 200, 20, 16, "", HorizontalAlign.LEFT);
			itemLabel.add(label);
			attachChild(label);
		}


		// A null unit leaves every label empty, since refresh reads mUnit without checking it.
		if (mUnit != null) {
			refresh();
		}
	}

	public void setStateData(TacticsUnit pUnit) {
		for(int i=0; i<10; i++) itemLabel.get(i).setText("");

		mUnit = pUnit;
		unitName.setText("将軍： " + mUnit.mUnitGeneral.mName);
		cityName.setText("所属都市： " + mUnit.getAffiliationCity().mCityName);
		// Only operations 1, 2 and 4 set the text; any other value leaves whatever the label
		// showed before.
		switch(mUnit.getOperation()) {
		case 1: // 攻撃
			operationLabel.setText("行動： " + "進軍");
			break;
		case 2: // 探索
			operationLabel.setText("行動： " + "探索");
			break;
		case 4: // 帰還
			operationLabel.setText("行動： " + "帰還");
			break;
		}
		soldierLabel.setText("兵力： " + mUnit.mCurrentSoldier);
		equipageLabel.setText("装備： " + MilitaryWeponList.getName(mUnit.getEquipage()));
		powerLabel.setText("攻撃力： " + mUnit.getStrikingPower());
		defenceLabel.setText("防御力： " + mUnit.getDefence());
		actionCountLabel.setText("行動回数： " + mUnit.getActionCount());
		// Material i is looked up through MaterialDao and its name goes into row i, so rows fill
		// from the top in list order.
		for(int i=0; i<mUnit.materialList.size(); i++) {
			itemLabel.get(i).setText(MaterialDao.getInstance().getMaterial(mUnit.materialList.get(i)).mName);
		}
	}

	/**
	 * Rereads the current unit, clearing the item rows first.
	 */
	public void refresh() {
		// Blanking first matters: going from three materials to one, rows 1 and 2 would otherwise
		// keep the old names.
		for(int i=0; i<10; i++) itemLabel.get(i).setText("");

		unitName.setText("将軍： " + mUnit.mUnitGeneral.mName);
		cityName.setText("所属都市： " + mUnit.getAffiliationCity().mCityName);
		switch(mUnit.getOperation()) {
		case 1: // 攻撃
			operationLabel.setText("行動： " + "進軍");
			break;
		case 2: // 探索
			operationLabel.setText("行動： " + "探索");
			break;
		case 4: // 帰還
			operationLabel.setText("行動： " + "帰還");
			break;
		}
		soldierLabel.setText("兵力： " + mUnit.mCurrentSoldier);
		equipageLabel.setText("装備： " + MilitaryWeponList.getName(mUnit.getEquipage()));
		powerLabel.setText("攻撃力： " + mUnit.getStrikingPower());
		defenceLabel.setText("防御力： " + mUnit.getDefence());
		actionCountLabel.setText("行動回数： " + mUnit.getActionCount());
		for(int i=0; i<mUnit.materialList.size(); i++) {
			itemLabel.get(i).setText(MaterialDao.getInstance().getMaterial(mUnit.materialList.get(i)).mName);
		}
	}
}
