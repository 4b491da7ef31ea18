/*
 * Shows a hit on a map cell in two phases: an attack-effect animation drawn over the cell, then
 * the damage value drawn as digit sprites that rise and stop. Update advances the frame counters
 * and sets the phase flags, and draw reads those same flags to choose which phase to render. Each
 * draw converts the cell index into screen pixels relative to the upper-left visible cell.
 */
package com.hw.scene.simulation;

import com.hw.constant.system.MathCell;
import com.hw.data.activedata.GameActivityData;
import com.hw.gameData.system.GameSystemData;
import com.brideza.entity.shape.RectangularShape;
import com.brideza.util.ArrayList;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class DamageLabel extends RectangularShape {
	private BufferedImage mRedImage = null;
	private BufferedImage mAttackEffectImage = null;
	private int mDrawIndex;
	private Point drawPoint;
	private int dX;
	private int dY;

	public class Damage {
		public String mDamage;
		public int mCount = 0;
		public int mX;
		public int mY;
	}

	private ArrayList<Damage> mDamage = new ArrayList<Damage>();
	private int mFrameCount = 0;
	private int mAttackEffectFrameCount = 0;
	private boolean mEndFlag = false;
	private boolean mAttackEffectEndFlag = false;

	public DamageLabel(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
	
	/**
	 * The label size is fixed at 50x30. If an image fails to load, the stack trace is printed and
	 * that image stays null. dX and dY are random pixel offsets from 10 to 49 inside the cell.
	 */
	public DamageLabel(int DrawIndex, int damage) {
		super(0, 0, 50, 30);
		try {
			mRedImage = ImageIO.read(getClass().getResource("/assets/image/suuji12x24_05.png"));
			mAttackEffectImage = ImageIO.read(getClass().getResource("/assets/image/pipo-btleffect084.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		mDrawIndex = DrawIndex;
		this.dX = GameSystemData.getInstance().rand.nextInt(40) + 10;
		this.dY = GameSystemData.getInstance().rand.nextInt(40) + 10;

		// one entry per decimal digit of the damage value
		String temp = Integer.toString(damage);
		// For example, damage 305 gives the three entries "3", "0" and "5".
		for (int i = 0; i < temp.length(); i++) {
			Damage d2 = new Damage();
			d2.mDamage = temp.substring(i, i + 1);
			mDamage.add(d2);
		}
	}

	@Override
	protected void Update(float pSecondsElapsed) {
		// The effect counter runs up to 9, and the flag is set once it passes 8.
		if (mAttackEffectEndFlag != true) {
			mAttackEffectFrameCount++;
			if (mAttackEffectFrameCount > 8) {
				mAttackEffectEndFlag = true;
			}
		}
		else if (!mEndFlag && mAttackEffectEndFlag) {
			// The rise lasts 20 updates of 3 pixels each, 60 pixels in all. After that mEndFlag
			// stays set and draw renders nothing.
			if (mFrameCount < 20) {
				this.dY -= 3;
				mFrameCount++;
			}
			else {
				mEndFlag = true;
			}
		}
	}

	@Override
	protected void draw(Graphics2D pCanvas) {
		if (mAttackEffectEndFlag != true) {
			drawPoint = MathCell.indexToPoint(mDrawIndex - GameActivityData.getInstance().mUpperLeftCellIndex);
			drawPoint.x = drawPoint.x * GameSystemData.getInstance().MAP_CHIP_SIZE;
			drawPoint.y = drawPoint.y * GameSystemData.getInstance().MAP_CHIP_SIZE;

			// The source x of 120 times the count picks that frame from a horizontal strip of
			// 120-pixel frames, scaled to one map chip.
			pCanvas.drawImage(mAttackEffectImage,
					drawPoint.x,
					drawPoint.y,
					drawPoint.x + GameSystemData.getInstance().MAP_CHIP_SIZE,
					drawPoint.y + GameSystemData.getInstance().MAP_CHIP_SIZE,
					(120 * mAttackEffectFrameCount), 0, (120 * mAttackEffectFrameCount) + 120, 120, null);
		}
		else if (!mEndFlag && mAttackEffectEndFlag) {
			drawPoint = MathCell.indexToPoint(mDrawIndex - GameActivityData.getInstance().mUpperLeftCellIndex);
			drawPoint.x = drawPoint.x * GameSystemData.getInstance().MAP_CHIP_SIZE +  this.dX;
			drawPoint.y = drawPoint.y * GameSystemData.getInstance().MAP_CHIP_SIZE +  this.dY;

			// digit glyphs are 12x24 cells laid out left to right in the sprite sheet
			for (int i = 0; i < mDamage.size(); i++) {
				// The digit value selects its glyph column, so digit 7 reads source x 84 to 96.
				int mS = new Integer(mDamage.get(i).mDamage);
				pCanvas.drawImage(mRedImage, drawPoint.x + i * 12, drawPoint.y,
						drawPoint.x + (i * 12) + 12, drawPoint.y + 24,
						(12 * mS), 0, (12 * mS)+12, 24, null);
			}
		}
	}
}
