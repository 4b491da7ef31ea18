/*
 * Shows a city's tactical units as a scrollable table in a framed scene, one CorpsLabel row per
 * unit with the general's name, an equipment button and an action button. The constructor builds
 * only the frame, four scroll arrows and the column headers. Rows exist once setTacticsUnitList
 * has run, and setView then shows the window of at most eleven rows that starts at mStartIndex.
 * Arrow clicks and the mouse wheel move mStartIndex and call setView again. Clicking a row button
 * records that row in mSelectMilitaryLabel and opens a child scene, and setEquipage and refresh
 * then act on the recorded row.
 */
package com.hw.scene.tactics.corps;

import com.hw.constant.military.UnitOperationType;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.que.FreightQueData;
import com.hw.data.unit.TacticsUnit;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextButton;
import com.hw.entity.primitiv.TextLabel;
import com.hw.entity.scrolleBar.DownArrow;
import com.hw.entity.scrolleBar.HightDownArrow;
import com.hw.entity.scrolleBar.HightUpperArrow;
import com.hw.entity.scrolleBar.UpperArrow;
import com.hw.gameData.dao.MilitaryWeponDao;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.frame.BaseFrame;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.AutoWrap;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.entity.text.Text;
import com.brideza.entity.text.TextOptions;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.Graphics2D;

public class CorpsListScene  extends Scene implements OnMouseListener{
	
	//フレーム
	private BoxFrame mMilitaryFrame;

	//兵の表引用リスト
	private ArrayList<CorpsLabel> mTextList=new ArrayList<CorpsLabel>();
			
	
	//将官リスト
	private ArrayList<TacticsUnit> unitList=new ArrayList<TacticsUnit>();
	
	/**
	 * Row whose equipment or action button was clicked last. setEquipage and refresh dereference
	 * it, so a row click must set it before either runs.
	 */
	public CorpsLabel mSelectMilitaryLabel;
	
	/**
	 * Index into mTextList of the first visible row. Every scroll path keeps it between 0 and
	 * mTextList.size()-1, or at 0 when the list is empty.
	 */
	private int mStartIndex=0;
	/**
	 * Rows per page. Eleven rows at a 45-pixel pitch start at y 150, so the last one spans 600 to
	 * 630, inside the frame that ends at y 650.
	 */
	private int mScrolleWindowSize=11;
	
	//スクロールバー
	private UpperArrow mUpperArrow;
	private HightUpperArrow mHightUpperArrow;
	private DownArrow mDownArrow;
	private HightDownArrow mHightDownArrow;
	
	
	/**
	 * Hover pop-up for attack and defence. setTacticsUnitList attaches it after the rows, and
	 * setClarification moves it next to the mouse.
	 */
	private CorpBriefFrame mClarificationFrame=new CorpBriefFrame(710, 440, 150, 55);
	
	
	
	/**
	 * Builds only the fixed layout; the unit rows are added later by setTacticsUnitList.
	 */
	public CorpsListScene(City pCity){
		super();
		

		int pWidth=0;
		int pHeight=0;
		
		
		
		// The arrows are children of the frame, so their coordinates are relative to it. x 730
		// puts a 20-wide bar on the frame's right edge, and the 550 height splits into quarters of
		// 137 by integer division, giving tops 0, 137, 275 and 412.
		pWidth=750;
		pHeight=550;
		
		
		//背景フレーム
		mMilitaryFrame=new BoxFrame(250, 100, 750, 550);
		attachChild(mMilitaryFrame);
		mHightUpperArrow=new HightUpperArrow(pWidth-20, 0, 20, pHeight/4);
		// Each arrow is registered under its own tag, and onMouseClick and onMouseMove tell the
		// arrows apart by that tag.
		registerTouchArea(mHightUpperArrow.getTag(),mHightUpperArrow,this);
		mMilitaryFrame.attachChild(mHightUpperArrow);
		mUpperArrow=new UpperArrow(pWidth-20, pHeight/4, 20, pHeight/4);
		registerTouchArea(mUpperArrow.getTag(),mUpperArrow,this);
		mMilitaryFrame.attachChild(mUpperArrow);
		mDownArrow=new DownArrow(pWidth-20, pHeight/2, 20, pHeight/4);
		registerTouchArea(mDownArrow.getTag(),mDownArrow,this);
		mMilitaryFrame.attachChild(mDownArrow);
		mHightDownArrow=new HightDownArrow(pWidth-20, pHeight*3/4, 20, pHeight/4);
		registerTouchArea(mHightDownArrow.getTag(),mHightDownArrow,this);
		mMilitaryFrame.attachChild(mHightDownArrow);
		
		
		//表示内容
		mMilitaryFrame.attachChild(new TextLabel(0, 10, 180, 25, "将軍"));
		// Header x values are relative to the frame at x 250, so the action header at 430 lands at
		// scene x 680, the same x as a row's action button (row x 270 plus 410).
		mMilitaryFrame.attachChild(new TextLabel(200, 10, 180, 25, "装備"));
		mMilitaryFrame.attachChild(new TextLabel(430, 10, 180, 25, "行動"));
	
		

		
		
	}
	public void setTacticsUnitList(City pCity){
		
		unitList=pCity.mUnitList;
		
		//兵のリストを表引用を作成
		CorpsLabel newTextLabel;
		// Each row is created hidden and registered under its unit's ID with this scene as
		// listener, and setView later decides its visibility and position. Rows are appended to
		// mTextList, so a second call adds to the rows already present.
		for(int i=0;i<unitList.size();i++){
			newTextLabel=new CorpsLabel(270,150+i*45, 630,30,unitList.get(i));
			newTextLabel.setTag(unitList.get(i).mID);
			newTextLabel.setVisible(false);
			mTextList.add(newTextLabel);
			attachChild(newTextLabel);
			registerTouchArea(unitList.get(i).mID,newTextLabel,this);
		}
		
		
		attachChild(mClarificationFrame);
		mClarificationFrame.setVisible(false);

		
		//兵リスト更新修正
		setView();
		
	}
	/**
	 * Hides every row, then shows those from mStartIndex up to eleven further on. They are re-laid
	 * from y 150 in 45-pixel steps regardless of list index, so with mStartIndex 12, row 12 goes
	 * to y 150 and row 13 to y 195.
	 */
	public void  setView(){
		
		//リストを全部隠す
		for(CorpsLabel textLabel:mTextList){
			textLabel.setVisible(false);
		}
		
	
		//表示範囲のラベルを並べて表示する
		int listIndex=0;
		for(int i=mStartIndex;i<mStartIndex+mScrolleWindowSize;i++){
			// Stops at the end of the list, so the last page may show fewer than eleven rows.
			if(i<mTextList.size()){
				mTextList.get(i).setPosition(270, 150+listIndex*45);
				mTextList.get(i).setVisible(true);
				listIndex++;
			}else{
				break;
			}
		}
	}
	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		//Up
		if(pEntity.getTag()==mHightUpperArrow.getTag()){
			
			mHightUpperArrow.setOnMouseFlag(true);
			// Page up: from index 11 or more it moves back a whole page, so 15 becomes 4. From 1
			// to 10 it snaps to 0, and at 0 nothing changes.
			if(mStartIndex>mScrolleWindowSize-1){
				mStartIndex-=mScrolleWindowSize;
				setView();
			}else if(mStartIndex>0&&mStartIndex<mScrolleWindowSize){
				mStartIndex=0;
				setView();
			}
			return true;
		}
		//Up
		if(pEntity.getTag()==mUpperArrow.getTag()){
		
			mUpperArrow.setOnMouseFlag(true);
			// Line up stops at the first row.
			if(mStartIndex>0){
				mStartIndex--;
				setView();
			}				

			return true;
		}
		//Down
		if(pEntity.getTag()==mDownArrow.getTag()){
		
			mDownArrow.setOnMouseFlag(true);	
			// Line down is allowed until the last row, at index size-1, is the only one shown.
			if(mStartIndex<mTextList.size()-1){
				mStartIndex++;
				setView();
			}		
					
			return true;
		}
		
		
		
		//Down
		if(pEntity.getTag()==mHightDownArrow.getTag()){
		
			mHightDownArrow.setOnMouseFlag(true);
			// Page down only moves when a row exists at the new start. With 25 rows, 0 goes to 11
			// and then 22, where three rows show; 22+11=33 is not below 25, so it stops there.
			if(mStartIndex+mScrolleWindowSize<mTextList.size()){
				mStartIndex+=mScrolleWindowSize;
				setView();
			}	
						
			return true;
		}
		
		
		
		
		
		
		
		// Entities other than the four arrows are not handled here.
		return false;
	}
	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	
		
		// All four hover flags are cleared first, so only the arrow under the mouse stays
		// highlighted.
		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);
		
		
		//Up
		if(pEntity.getTag()==mHightUpperArrow.getTag()){
			
			mHightUpperArrow.setOnMouseFlag(true);
			return true;
		}
		//Up
		if(pEntity.getTag()==mUpperArrow.getTag()){
		
			mUpperArrow.setOnMouseFlag(true);
			return true;
		}
		//Down
		if(pEntity.getTag()==mDownArrow.getTag()){
		
			mDownArrow.setOnMouseFlag(true);				
			return true;
		}
		
		//Down
		if(pEntity.getTag()==mHightDownArrow.getTag()){
		
			mHightDownArrow.setOnMouseFlag(true);		
			return true;
		}
		return false;
	}
	@Override
	public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
	@Override
	public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		return false;
	}
	@Override
	public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		
		
		
		return false;
	}
	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		
		// The pop-up is hidden on every touch event, and a hover over a row's name label shows it
		// again through setClarification.
		mClarificationFrame.setVisible(false);
		
		//マウスの見たり場所は背景のフレームの場合、スクロールバー機能
		if(mMilitaryFrame.contains(event.x,event.y)){
			// Wheel scrolling applies only over the frame. A rotation of -1 moves up one row and 1
			// moves down one row, with the same limits as the line arrows; other rotation values
			// are ignored.
			if(event.wheelRotation==-1){
				if(mStartIndex>0){
					mStartIndex--;
					setView();
				}
			}else if(event.wheelRotation==1){
				if(mStartIndex<mTextList.size()-1){
					mStartIndex++;
					setView();
				}
				
			}
		}
		// Row button highlights are reset here and set again by CorpsLabel.onMouseMove for the
		// button under the mouse. This needs every row to have been built with a unit, since
		// otherwise both buttons are null.
		for(CorpsLabel textLabel:mTextList){
			textLabel.mEquipageButton.setOnMouseFlag(false);
			textLabel.mActionButton.setOnMouseFlag(false);
		}
		mHightUpperArrow.setOnMouseFlag(false);
		mUpperArrow.setOnMouseFlag(false);
		mDownArrow.setOnMouseFlag(false);
		mHightDownArrow.setOnMouseFlag(false);
	
	return false;
	}
	
	/**
	 * One table row for one unit. Its name label and two buttons are registered with the row
	 * itself as listener, and it reaches the owning scene through mParent.
	 */
	public class CorpsLabel extends BaseFrame implements OnMouseListener{

		
		//兵
		public TacticsUnit mUnit;
		
		//情報表示
		public TextButton mEquipageButton;
		public TextButton mActionButton;
		
		
		
		public int mEquipageID;//装備ID
		public int mOperationID;//行動ID
		
		//物資輸送データ
		public FreightQueData mFreightData;
		
		
		private TextButton mCurrentButton;
		/**
		 * Fixed tags shared by every row. Each row registers its buttons on itself, so the tag
		 * gives the button kind and the row is the handling instance.
		 */
		static final int EQUIPAGE_TAG=0xBF05;
		static final int ACTION_TAG=0xBF07;
		
	
		
		
		
		
		
		
		public CorpsLabel(int pX,int pY,int pWidth,int pHight,TacticsUnit pUnit){
			super(pX,pY,pWidth,pHight);
			
			mDrawFrameFlag=false;
			

			// With a null unit no children are built, and both buttons stay null.
			if(pUnit!=null){
				mUnit=pUnit;
			
				setStateData();
				
			}
		}
		
		
		/**
		 * 将軍名・装備・行動を表示する
		 */
		public void setStateData(){
			
			TextLabel newTextLabel;
			
			//将軍名表示
			newTextLabel=new TextLabel(0,0, 180,30, 18,mUnit.mUnitGeneral.mName,HorizontalAlign.LEFT);
			// The name label is registered under the unit ID with this row as listener, so
			// hovering it shows the attack and defence pop-up.
			newTextLabel.setTag(mUnit.mID);
			registerTouchArea(mUnit.mID,newTextLabel,this);
			attachChild(newTextLabel);
			
			//装備を表示
			mEquipageButton=new TextButton(200,0,180,30);
			// An equipment ID of zero or below leaves the button text empty.
			if(mUnit.getEquipage()>0){
				mEquipageButton.setText(MilitaryWeponDao.getInstance().getMilitaryWepon(mUnit.getEquipage()).mName);
			}
			mEquipageButton.setTag(EQUIPAGE_TAG);
			registerTouchArea(EQUIPAGE_TAG,mEquipageButton,this);
			attachChild(mEquipageButton);
			if(!mUnit.isInCity()){
				mEquipageButton.setSelectTextFlag(false);
			}
			
			//行動表示
			mActionButton=new TextButton(410,0,270,30);
			setOperationText();
			mActionButton.setTag(ACTION_TAG);
			registerTouchArea(ACTION_TAG,mActionButton,this);
			attachChild(mActionButton);
			
		}
		
		public void setOperationText(){
			
			String mainText="";
			// Codes 1, 2 and 4 to 7 show the fixed text from UnitOperationType. Any code outside 1
			// to 10 leaves the text empty.
			switch(mUnit.getOperation()){			
			
			case 1:
				mainText=UnitOperationType.getOperationText(1);
				break;
			case 2:
				mainText=UnitOperationType.getOperationText(2);
				break;
				
				
			case 3:
				// Transport shows the target city of the unit's freight data, or empty text when
				// the unit has none.
				if(mUnit.mFreightData!=null){
					
					String cityName=GameActivityData.getInstance().getCity(mUnit.mFreightData.mTargetCityID).mCityName;
					mainText="輸送：" +cityName;
				}
				break;
			case 4:
				mainText=UnitOperationType.getOperationText(4);
				break;
				
				
			case 5:
				mainText=UnitOperationType.getOperationText(5);
				break;
			case 6:
				mainText=UnitOperationType.getOperationText(6);
				break;
			case 7:
				mainText=UnitOperationType.getOperationText(7);
				break;

			case 8:
				// For codes 8 to 10 the target city name follows a colon after the type text. When
				// the city lookup returns null, the unit's operation is cleared and the text stays
				// empty.
				if(GameActivityData.getInstance().getCity(mUnit.mTargetCityID)!=null){
					
					mainText=UnitOperationType.getOperationText(8)
					+":"+GameActivityData.getInstance().getCity(mUnit.mTargetCityID).mCityName;
				}else{
					mUnit.clearOperation();
				}
				break;
			case 9:
				if(GameActivityData.getInstance().getCity(mUnit.mTargetCityID)!=null){
					
					mainText=UnitOperationType.getOperationText(9)
							+":"+GameActivityData.getInstance().getCity(mUnit.mTargetCityID).mCityName;
				}else{
					mUnit.clearOperation();
				}
				break;
			case 10:
				if(GameActivityData.getInstance().getCity(mUnit.mTargetCityID)!=null){
					
					mainText=UnitOperationType.getOperationText(10)
							+":"+GameActivityData.getInstance().getCity(mUnit.mTargetCityID).mCityName;
				}else{
					mUnit.clearOperation();
				}
				break;
			}
			
			mActionButton.setText(mainText);
		}


		@Override
		public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			
			
			
			
			
			
			// Only button 1 is handled and other buttons return false. A button-1 click on
			// anything but the two buttons, such as the name label, is still consumed by the final
			// return true.
			if(event.button==1){
				
				

				switch(pEntity.getTag()){
					
		
				case EQUIPAGE_TAG:
					
					// The row is stored in the parent before the child scene opens, because
					// setEquipage and refresh read mSelectMilitaryLabel. The mParent cast needs
					// this row attached directly to a CorpsListScene, as setTacticsUnitList does.
					mCurrentButton=mEquipageButton;
					
					((CorpsListScene)mParent).mSelectMilitaryLabel=this;
					
					//装備表示
					((CorpsListScene)mParent).setChildScene(new SelectEquipageList(mUnit.getAffiliationCity().mCityID));
					
					return true;
					
					
				case ACTION_TAG:
					
					// The action chooser gets the unit and its current location, while the
					// equipment chooser gets only the affiliation city's ID.
					mCurrentButton=mActionButton;
					((CorpsListScene)mParent).mSelectMilitaryLabel=this;
					//行動表示
					((CorpsListScene)mParent).setChildScene(new SelectActionList(mUnit,mUnit.mCurrentLocation));
					
					return true;
				}
			}else{
				return false;
			}
			return true;
		}


		@Override
		public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			
			
			// Name labels are TextLabels and show the pop-up 10 pixels right and 5 down from the
			// mouse. Buttons are TextButtons and only get their hover flag.
			if(pEntity instanceof TextLabel){
				setClarification(this,mUnit,event.x+10,event.y+5);
				return true;
			}
			
			else if(pEntity instanceof TextButton){
				
				((TextButton)pEntity).setOnMouseFlag(true);
				return true;
			}
			return false;
		}


		@Override
		public boolean onMouseDragg(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			return false;
		}


		@Override
		public boolean onMouseWheel(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			return false;
		}


		@Override
		public boolean onMouseRelease(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			return false;
		}


		@Override
		public boolean onTouchEvent(OnMouseEvent event) {
			return false;
		}
	}
	//装備ボタン処理用
	public void setEquipage(int tag){
		
		// A tag of -1 removes the equipment and clears the button text. Any other value is stored
		// as a weapon ID, and its name is looked up for the button.
		if(tag!=-1){
			mSelectMilitaryLabel.mUnit.setEquipage(tag);
			mSelectMilitaryLabel.mEquipageButton.setText(MilitaryWeponDao.getInstance().getMilitaryWepon(tag).mName);
		}else{
			//解除
			mSelectMilitaryLabel.mUnit.releaseEquipage();
			mSelectMilitaryLabel.mEquipageButton.setText("");
		}
	}
	//行動ボタン処理用
	public void refresh(){
		// Re-renders the selected row's action text from its unit's current operation, which may
		// also clear an operation whose target city lookup fails.
		mSelectMilitaryLabel.setOperationText();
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
		
	}
	
	
	
	
	/**
	 * Places the pop-up at the given scene position and fills it with the unit's striking power
	 * and defence, each converted with String.valueOf.
	 */
	private void setClarification(CorpsLabel pCorps,TacticsUnit unit,int x,int y){

		mClarificationFrame.setVisible(true);
		mClarificationFrame.setPosition(x,y);
		
		String intText="";
	
		intText=String.valueOf(unit.mStrikingPower);
		String defensePt=String.valueOf(unit.mDefence);
		
		mClarificationFrame.setText(intText, defensePt);
		
	}
	/**
	 * 補足窓
	 */
	public class CorpBriefFrame  extends BoxFrame{
		
		public Text attackText;
		public Text defenseText;
		
		
		
		/**
		 * The two text lines sit 20 pixels apart inside a 10-pixel margin and wrap at the width
		 * minus 20, which is 130 pixels for the 150-wide pop-up.
		 */
		public CorpBriefFrame(float pX,float pY,float pWidth,float pHeight){
			super(pX,pY,pWidth,pHeight);
			
			attackText=new Text(10,10,pWidth-20,pHeight-20,16,"",
					new TextOptions(AutoWrap.LETTERS,pWidth-20,HorizontalAlign.LEFT));
			attachChild(attackText);
			
			defenseText=new Text(10,30,pWidth-20,pHeight-20,16,"",
					new TextOptions(AutoWrap.LETTERS,pWidth-20,HorizontalAlign.LEFT));
			attachChild(defenseText);
		}
		
		/**
		 * Prefixes each value with its attack or defence label.
		 */
		public void setText(String attackStr,String defenseStr){
			attackText.setText("攻撃力："+attackStr);
			defenseText.setText("防御力："+defenseStr);
		}
	}
}
