/*
 * Moves and draws one board-game character on a cell grid. A cell index becomes pixel coordinates
 * relative to the upper-left visible cell held by the GameActivityData singleton, using map width
 * and chip size from the GameSystemData singleton. setNextPositionCell fixes a pixel target, and
 * each Update call steps posX and posY toward it by a fixed amount. isNextPosition commits the
 * target cell once the pixels match exactly. draw either follows the stepped pixels or, outside
 * animation, snaps to the committed cell and skips off-screen cells, as chosen by
 * setAnimationFlag.
 */
package com.hw.data.country.sugoroku;

import com.hw.data.activedata.GameActivityData;
import com.hw.gameData.system.GameSystemData;
import com.brideza.entity.primitiv.Rectangle;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * すごろくで使用するキャラクター情報
 */
public class SugorokuCharData extends Rectangle {

	private static final Logger logger = Logger.getLogger("GameLogging");
	private static final boolean DEBUG = true;

	//キャラクター画像
	public BufferedImage mCharImage = null;

	//キャラクター画像のパス
	public String mCharImagePath = "";

	//キャラクターID
	public int mID = 0;

	//現在の位置(セル単位)
	private int mCharPositionCell = 0;
	//次の位置(セル単位)
	private int mNextPositionCell = 0;
	//次位置のX座標(ドット単位)
	private int mNextPosX;
	//次位置のY座標(ドット単位)
	private int mNextPosY;

	//現在の向き
	public int mWayDirection = 0;

	//マップ上X座標(ドット単位)
	public int posX;
	//マップ上Y座標(ドット単位)
	public int posY;

	//キャラクタが移動する速度
	public int SG_CHAR_SPEED;

	//描画モード
	private DrawMode drawMode = DrawMode.NO_ANIMATION;

	//キャラクタコンストラクタ
	public SugorokuCharData(int pID, int pPositionCellNo, String charImagePath) {
		// Bounds are 48 by 48 at the origin; the on-map pixel position is kept separately in posX
		// and posY.
		super(0.0F, 0.0F, 48.0F, 48.0F);
		try {
			// On IOException the image stays null and mCharImagePath stays empty, since the path
			// is stored only after a successful read.
			mCharImage = ImageIO.read(getClass().getResource(charImagePath));
			mCharImagePath = charImagePath;
		} catch (IOException e) {
		}
 
		mID = pID;
		//マップ上の位置情報セット
		this.setCharPositionCell(pPositionCellNo);
	}

	//マップセルIDをセットし、画面描画位置を計算する関数
	//具体的なIDは、マップ番号を含めない単一マップのみでのIDとする
	public void setCharPositionCell(int cellIndex) {
		mCharPositionCell = cellIndex;

		//X座標、Y座標を算出
		int pStartCellIndex = GameActivityData.getInstance().mUpperLeftCellIndex;
		// The offset from the upper-left cell is split by MAP_WIDTH into column (remainder) and
		// row (quotient). E.g. start 100, cell 145, width 20 and chip 32 give offset 45, column 5,
		// row 2, so (160, 64). A cell before the start gives negative coordinates.
		posX = (mCharPositionCell - pStartCellIndex) % GameSystemData.getInstance().MAP_WIDTH * GameSystemData.getInstance().MAP_CHIP_SIZE;
		posY = (mCharPositionCell - pStartCellIndex) / GameSystemData.getInstance().MAP_WIDTH * GameSystemData.getInstance().MAP_CHIP_SIZE;
	}

	//キャラクターの現在位置を返す
	public int getPosition() {
		return mCharPositionCell;
	}

	//キャラクターの現在向いている方向を返す
	public int getDirection() {
		return mWayDirection;
	}

	//キャラクターの向きをセットする
	public void setDirection(int pDirection) {
		mWayDirection = pDirection;
	}

	/**
	 * Returns true for every field type; the argument is not read.
	 */
	public boolean isFollowField(int pFieldType) {
		boolean pResult = true;
		return pResult;
	}

	@Override
	public void Update(float pSecondsElapsed) {
		//次の位置へ移動処理
		//次のポジションとの差分を確認し、設定された速度に応じて位置を移動する。
		SG_CHAR_SPEED = GameSystemData.getInstance().SG_CHAR_SPEED;
		// The step is MAP_CHIP_SIZE / SG_CHAR_SPEED in integer division, e.g. 32 / 4 = 8 px per
		// call, so one cell takes four calls. A speed of 0 throws ArithmeticException. The axes
		// move independently, so a diagonal target moves on both axes each call.
		if (mNextPosX > posX) {
			posX = posX + GameSystemData.getInstance().MAP_CHIP_SIZE / SG_CHAR_SPEED;
		} else if (mNextPosX < posX) {
			posX = posX - GameSystemData.getInstance().MAP_CHIP_SIZE / SG_CHAR_SPEED;
		}

		if (mNextPosY > posY) {
			posY = posY + GameSystemData.getInstance().MAP_CHIP_SIZE / SG_CHAR_SPEED;
		} else if (mNextPosY < posY) {
			posY = posY - GameSystemData.getInstance().MAP_CHIP_SIZE / SG_CHAR_SPEED;
		}
	}

	/**
	 * 描画モードに応じてキャラクタを描画する。
	 * @param pCanvas
	 */
	@Override
	public void draw(Graphics2D pCanvas) {

		// Only ANIMATION draws without a visibility check; both cases use the same frame of the
		// image.
		switch (drawMode) {
			// Draws at the current stepped pixels. The destination is shifted up-left by a third
			// of the size, so with mWidth 48 it spans posX - 16 to posX + 32.
			case ANIMATION:
				//アニメーション中は現在の座標に描画
				pCanvas.drawImage(mCharImage, //画像イメージ
						posX - (int) (mWidth / 3f), //描画x
						posY - (int) (mHeight / 3f), //描画y
						posX + (int) (mWidth * 2f / 3), 
						posY + (int) (mHeight * 2f / 3),

						mCharImage.getWidth() / 3,  //中央列・先頭行のコマを使う
						0,
						mCharImage.getWidth() / 3 * 2,
						mCharImage.getHeight() / 4,
						null);
				break;

			// Drawn only when start <= cell < start + WINDOWS_WIDTH/chip + WINDOWS_HIGHT/chip *
			// MAP_WIDTH, so the upper-left cell itself is included. For example, a 640x480 window,
			// 32 px chips and MAP_WIDTH 20 give start + 320.
			case NO_ANIMATION:
				//アニメーション中ではない場合かつ、表示可能セルの場合
				int pStartCellIndex = GameActivityData.getInstance().mUpperLeftCellIndex;

				//描画位置が画面よりはみ出す場合は、描画しない
				if (mCharPositionCell >= pStartCellIndex && mCharPositionCell < pStartCellIndex
						+ GameSystemData.getInstance().WINDOWS_WIDTH / GameSystemData.getInstance().MAP_CHIP_SIZE
						+ GameSystemData.getInstance().WINDOWS_HIGHT / GameSystemData.getInstance().MAP_CHIP_SIZE * GameSystemData.getInstance().MAP_WIDTH) {

					// Rewrites posX and posY from the committed cell, so any partway position left
					// by Update is replaced while not animating.
					posX = (mCharPositionCell - pStartCellIndex) % GameSystemData.getInstance().MAP_WIDTH * GameSystemData.getInstance().MAP_CHIP_SIZE;
					posY = (mCharPositionCell - pStartCellIndex) / GameSystemData.getInstance().MAP_WIDTH * GameSystemData.getInstance().MAP_CHIP_SIZE;

					pCanvas.drawImage(mCharImage, //画像イメージ
							posX - (int) (mWidth / 3f), //描画x
							posY - (int) (mHeight / 3f), //描画y
							posX + (int) (mWidth * 2f / 3),
							posY + (int) (mHeight * 2f / 3),
							mCharImage.getWidth() / 3, //中央列・先頭行のコマを使う
							0,
							mCharImage.getWidth() / 3 * 2,
							mCharImage.getHeight() / 4,
							null);
				}
				break;

		}
	}

	/**
	 * 現在の座標にキャラクタを描画する
	 * @param pCanvas
	 */
	public void drawClearChar(Graphics2D pCanvas) {
		// Draws at the current pixels with no mode or visibility check.
		pCanvas.drawImage(mCharImage, //画像イメージ
				posX - (int) (mWidth / 3f), //描画x
				posY - (int) (mHeight / 3f), //描画y
				posX + (int) (mWidth * 2f / 3), 
				posY + (int) (mHeight * 2f / 3),

				mCharImage.getWidth() / 3,  //中央列・先頭行のコマを使う
				0,
				mCharImage.getWidth() / 3 * 2,
				mCharImage.getHeight() / 4,
				null);
	}

	/**
	 * 次の移動ポジションをセルIDで設定する
	 * ポジションの差分が0になるまでUpdate()にて移動を続ける。
	 * @param pNextCell
	 */
	public void setNextPositionCell(int pNextCell) {
		mNextPositionCell = pNextCell;

		// Target pixels use the upper-left cell at call time and are not recomputed if it changes
		// before arrival.
		mNextPosX = (mNextPositionCell - GameActivityData.getInstance().mUpperLeftCellIndex) % GameSystemData.getInstance().MAP_WIDTH
				* GameSystemData.getInstance().MAP_CHIP_SIZE;

		mNextPosY = (mNextPositionCell - GameActivityData.getInstance().mUpperLeftCellIndex) / GameSystemData.getInstance().MAP_WIDTH
				* GameSystemData.getInstance().MAP_CHIP_SIZE;
	}

	/**
	 * 次の位置に到達したかを判定する。
	 * 到達していればtrueを返す。
	 * @return
	 */
	public boolean isNextPosition() {
		// Exact equality is needed, so arrival requires the pixel distance to be a multiple of the
		// Update step. Only this commit changes mCharPositionCell, since Update never does.
		// setCharPositionCell also recomputes posX and posY from the current upper-left cell.
		if (this.posX == mNextPosX && this.posY == mNextPosY) {
			//移動終了した場合は、現在のポジションにセルIDを設定しておく。
			this.setCharPositionCell(mNextPositionCell);
			//移動完了
			return true;
		}
		//移動中
		return false;
	}

	/**
	 * 描画モードを切り替え
	 * TrueならANIMATION、FalseならNO_ANIMATIONとする
	 * @param flag
	 */
	public void setAnimationFlag(boolean flag) {
		if (flag) {
			drawMode = DrawMode.ANIMATION;
		} else {
			drawMode = DrawMode.NO_ANIMATION;
		}
	}

	/**
	 * Each constant carries a Japanese label exposed by getName; draw switches only on the
	 * constant itself.
	 */
	private enum DrawMode {
		ANIMATION("アニメーション中"),
		NO_ANIMATION("セルのチェック");

		private String name;

		DrawMode(String name) {
			this.name = name;
		}

		public String getName() {
			return this.name;
		}
	}

}
