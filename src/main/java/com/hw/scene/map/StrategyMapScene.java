/*
 * Scrolls and draws the main map from the shared activity-data singleton and shows cell details on
 * click. A drag moves the pixel scroll position, clamps it to the map and turns it into
 * mUpperLeftCellIndex, the row-major index of the top-left visible cell. That index is read by
 * draw, by the click branch and by the other map scenes. A click fills an info frame, and a move
 * (action 3) makes the child scene show or hide resource text for the tactics cell under the
 * pointer. draw paints the field, tactics and domain layers in that order.
 */
package com.hw.scene.map;

import com.hw.constant.system.MathCell;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.map.FieldCell;
import com.hw.data.map.TacticsCell;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.gameData.system.GameSystemData;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.entity.text.SimpleText;
import com.brideza.input.OnMouseEvent;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.List;

public class StrategyMapScene extends Scene implements OnMouseListener{

	/**
	 * Sizes are copied once from GameSystemData in the constructor, so later changes there are not
	 * picked up.
	 */
	private int mCellSize 		 = 0;
	private int mCellWidth  	 = 0;
	private int mCellHight  	 = 0;
	private int mWindowCellSize  = 0;
	private int mMap_Width_Cells = 0;
	private int mMap_Hight_Celss = 0;
	private int WINDOWS_WIDTH;
	private int WINDOWS_HIGHT;
	private BoxFrame mFieldFrame;
	private SimpleText  mCellCount;
	private SimpleText  mFieldNo;

	/********************************/
	/*	コンストラクタ				*/
	/********************************/
	public StrategyMapScene() {
		mCellWidth 	 	 = GameSystemData.getInstance().WINDOWS_WIDTH / GameSystemData.getInstance().MAP_CHIP_SIZE;
		mCellHight  	 = GameSystemData.getInstance().WINDOWS_HIGHT / GameSystemData.getInstance().MAP_CHIP_SIZE;
		mWindowCellSize  = mCellWidth * mCellHight;
		mCellSize 		 = GameSystemData.getInstance().MAP_CHIP_SIZE;
		mMap_Width_Cells = GameSystemData.getInstance().MAP_WIDTH;
		mMap_Hight_Celss = GameSystemData.getInstance().MAP_HIGHT;
		WINDOWS_WIDTH    = GameSystemData.getInstance().WINDOWS_WIDTH;
		WINDOWS_HIGHT    = GameSystemData.getInstance().WINDOWS_HIGHT;

		// The info frame is attached at a fixed rectangle and stays hidden until a click; the two
		// labels are attached to the frame, not to the scene.
		mFieldFrame = new BoxFrame(800, 400, 200, 200);
		mFieldFrame.mFillColor = Color.BLACK;
		attachChild(mFieldFrame);
		mFieldFrame.setVisible(false);
		mFieldFrame.attachChild( mCellCount = new SimpleText(10,10,12,"セルＮｏ："));
		mFieldFrame.attachChild( mFieldNo = new SimpleText(10,50,12,"フィールド："));

	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		return false;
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

		/********************************/
		/*  ドラッグしたとき			*/
		/********************************/
		if( event.action == 2 ){
			// マップをスクロールする場合
			GameActivityData.getInstance().mDragPosX -= event.dx;
			// Drag deltas are subtracted from the pixel scroll position, which is kept in the
			// shared activity data.
			GameActivityData.getInstance().mDragPosY -= event.dy;

			if( GameActivityData.getInstance().mDragPosY < 0 )
				GameActivityData.getInstance().mDragPosY = 0;
			// The upper limit is the map height in pixels minus the window height, e.g. 60 rows of
			// 32 pixels with a 600-pixel window gives 1920 - 600 = 1320.
			if( GameActivityData.getInstance().mDragPosY > (mMap_Hight_Celss*mCellSize) - WINDOWS_HIGHT )
				GameActivityData.getInstance().mDragPosY = (mMap_Hight_Celss*mCellSize) - WINDOWS_HIGHT;

			if( GameActivityData.getInstance().mDragPosX < 0)
				GameActivityData.getInstance().mDragPosX = 0;
			if( GameActivityData.getInstance().mDragPosX > (mMap_Width_Cells*mCellSize) - WINDOWS_WIDTH )
				GameActivityData.getInstance().mDragPosX = (mMap_Width_Cells*mCellSize) - WINDOWS_WIDTH;

			// Pixel offsets become whole cells and the partial cell is dropped: mDragPosX 70 with
			// 32-pixel chips gives column 2, and mDragPosY 100 gives row 3, which is then
			// multiplied by the map width.
			int dCell_X = (int)(GameActivityData.getInstance().mDragPosX / mCellSize);
			int dCell_Y = (int)(GameActivityData.getInstance().mDragPosY /mCellSize) * mMap_Width_Cells;

			GameActivityData.getInstance().mUpperLeftCellIndex = dCell_X + dCell_Y;

		}
		/********************************/
		/*  クリックしたとき			*/
		/********************************/
		else if ( event.action == 1 ) {
			// マップセルの行、列を抽出
			int cell_X = event.x / mCellSize;
			int cell_Y = (event.y / mCellSize ) * mMap_Width_Cells;

			// The cell number is the upper-left index plus the clicked column and row offset;
			// mFieldCells is read at the same index, so both labels describe the one clicked cell.
			mCellCount.setText("セルＮｏ："  + new Integer(GameActivityData.getInstance().mUpperLeftCellIndex + cell_X + cell_Y).toString() );
			mFieldNo.setText("フィールド："  + new Integer(GameActivityData.getInstance().mFieldCells.get(GameActivityData.getInstance().mUpperLeftCellIndex + cell_X + cell_Y ).mChipIndex).toString() );

			// The frame is shown for every click and hidden again for a right click, so a right
			// click still rewrites the labels but leaves the frame hidden.
			mFieldFrame.setVisible(true);

			// 右クリック
			if ( event.button == 3) {
				mFieldFrame.setVisible(false);

				// Only SugorokuMapScene and TacticsMapScene children are told to hide their text;
				// any other child is left alone.
				if ( mChildScene instanceof SugorokuMapScene) {
					SugorokuMapScene scene = (SugorokuMapScene)mChildScene;
					scene.setDrawTextOff();
				}else if ( mChildScene instanceof TacticsMapScene) {
					TacticsMapScene scene = (TacticsMapScene)mChildScene;
					scene.setDrawTextOff();
				}

			}

		}
		else if ( event.action == 3 ) {
			int cellID = MathCell.mouseToIndex(event.x,event.y);

			// マップチップを表示しているセル数と
			// タクティクスセル数が合わないことがあるから
			if (!(GameActivityData.getInstance().mTacticsCells.size() > cellID ) ){
				// A cell index at or past the end of mTacticsCells ends handling with false before
				// get is called.
				return false;
			}

			// A chip index of -1 means no chip and hides the child's text. A real chip shows text
			// only when the current country's isDissolveResource accepts it; otherwise the text is
			// left unchanged.
			if ( GameActivityData.getInstance().mTacticsCells.get(cellID).mChipIndex != -1 ) {
				int chipIndex = GameActivityData.getInstance().mTacticsCells.get(cellID).mChipIndex;
				if ( GameActivityData.getInstance().getCurrentCountry().isDissolveResource( chipIndex )  ) {
					if ( mChildScene instanceof SugorokuMapScene ) {
						SugorokuMapScene scene = (SugorokuMapScene)mChildScene;
						scene.setDrawText(chipIndex);
					}else if (getChildScene() instanceof TacticsMapScene ) {
						TacticsMapScene scene =(TacticsMapScene)getChildScene();
						scene.setDrawText(chipIndex);
					}
				}
			}else{
				if ( mChildScene instanceof SugorokuMapScene ) {
					SugorokuMapScene scene = (SugorokuMapScene)mChildScene;
					scene.setDrawTextOff();
				}else if (getChildScene() instanceof TacticsMapScene ) {
					TacticsMapScene scene =(TacticsMapScene)getChildScene();
					scene.setDrawTextOff();
				}
			}
		}


		return false;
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
		List<FieldCell> mFieldCells = GameActivityData.getInstance().mFieldCells;
		List<TacticsCell> mTacticsCells = GameActivityData.getInstance().mTacticsCells;

		// FieldCellのdraw
		if (mCellWidth < mMap_Width_Cells ) {
			// Each layer is drawn only when the window is narrower than the map in cells, walking
			// the mWindowCellSize visible cells in row-major order.
			for(int i=0; i < mWindowCellSize; i++){
				// Screen cell i sits at row i/mCellWidth and column i%mCellWidth. E.g. with a
				// window 25 wide, a map 100 wide, upper-left index 510 and i = 53, that is row 2,
				// column 3, id 510 + 200 + 3 = 713, drawn at pixel (3*size, 2*size).
				int id=(GameActivityData.getInstance().mUpperLeftCellIndex+(((i/mCellWidth)*mMap_Width_Cells)+(i%mCellWidth)));
				mFieldCells.get(id).draw(pCanvas, (i%mCellWidth)*mCellSize, (i/mCellWidth)*mCellSize );
			}
		}

		// TacticsCellのdraw
		if (mCellWidth < mMap_Width_Cells ) {
			for(int i=0; i < mWindowCellSize; i++ ){
				int chipId=mTacticsCells.get(GameActivityData.getInstance().mUpperLeftCellIndex+(((i/mCellWidth)*mMap_Width_Cells)+(i%mCellWidth))).mChipIndex;
					//----------------------------------------
					// チップが設定されているセルのみ描画
					//----------------------------------------
					if (chipId != -1 ) {
						// Chips accepted by the current country's isDissolveResource are drawn,
						// chips 8 and 25 are drawn regardless, and any other chip is skipped.
						if ( GameActivityData.getInstance().getCurrentCountry().isDissolveResource( chipId ) ) {
							mTacticsCells.get(GameActivityData.getInstance().mUpperLeftCellIndex+(((i/mCellWidth)*mMap_Width_Cells)+(i%mCellWidth))).draw(pCanvas,(i%mCellWidth)*mCellSize, (i/mCellWidth)*mCellSize);
						}else if ( chipId == 8 || chipId==25 ) {
							mTacticsCells.get(GameActivityData.getInstance().mUpperLeftCellIndex+(((i/mCellWidth)*mMap_Width_Cells)+(i%mCellWidth))).draw(pCanvas,(i%mCellWidth)*mCellSize, (i/mCellWidth)*mCellSize);
						}
				}
			}
		}


		// DomainCellのdraw
		if (mCellWidth < mMap_Width_Cells ) {
			// Only domain cells with an owning country (mCountryID not -1) are painted over the
			// earlier layers; unowned cells leave those layers as drawn.
			for(int i=0; i < mWindowCellSize; i++){
				//----------------------------------------
				// 所属領地設定
				//----------------------------------------
				if ( GameActivityData.getInstance().mDomainCells.get(GameActivityData.getInstance().mUpperLeftCellIndex+(((i/mCellWidth)*mMap_Width_Cells)+(i%mCellWidth))).mCountryID != -1 ) {
					int id=GameActivityData.getInstance().mUpperLeftCellIndex+(((i/mCellWidth)*mMap_Width_Cells)+(i%mCellWidth));
					GameActivityData.getInstance().mDomainCells.get(GameActivityData.getInstance().mUpperLeftCellIndex+(((i/mCellWidth)*mMap_Width_Cells)+(i%mCellWidth))).draw( pCanvas, (i%mCellWidth)*mCellSize, (i/mCellWidth)*mCellSize);
				}
			}
		}
	}


}
