/*
 * Builds the status bar across the top of the screen. It shows text for the current stage, the
 * turn and clear-turn counts and the city count, all read from the GameActivityData singleton. It
 * also shows four sprites cut from the shared chip sheet, with each chip chosen by one of the
 * country's four sprite flags. Everything is read once in the constructor, so a new bar has to be
 * built to show changed values.
 */
package frame.entity.composit;

import com.hw.constant.GameStage;
import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.BoxFrame;
import com.hw.gameData.system.GameSystemData;
import com.brideza.entity.sprite.SpriteEntity;
import com.brideza.entity.text.HorizontalAlign;
import com.brideza.entity.text.SimpleText;

import java.awt.image.BufferedImage;

//画面トップスクリーン用オーバーレイ
public class StateTopBar extends BoxFrame{

	//コンストラクタ
	public StateTopBar (Country pCountry){
		super(10.0f,10.0f,1000.0f,30.0f);//与えた大きさで画像作成

		//表示属性
		SimpleText mSimpleText = null;
		//時代
		mSimpleText = new SimpleText(10.0f, 0.0f, 200.0f, 30.0f, 16, "時代：" + GameStage.getName(GameActivityData.getInstance().mGameStage),HorizontalAlign.LEFT);
		this.attachChild(mSimpleText);
		//ターン数 クリアターン数
		mSimpleText = new SimpleText(200.0f, 0.0f, 200.0f, 30.0f, 16, "ターン数：" + GameActivityData.getInstance().mTurnCount + "／クリアターン：" + GameActivityData.getInstance().mClearTurn,HorizontalAlign.LEFT);
		this.attachChild(mSimpleText);
		//都市数
		mSimpleText = new SimpleText(550.0f, 0.0f, 100.0f, 30.0f, 16, "都市数：" + GameActivityData.getInstance().getCurrentCountry().getCityList().size(),HorizontalAlign.LEFT);
		this.attachChild(mSimpleText);
		mSimpleText = new SimpleText(815.0f, 0.0f, 100.0f, 30.0f, 16, "精霊の加護：",HorizontalAlign.LEFT);
		this.attachChild(mSimpleText);
		//精霊スクロール スプライトエンティティは複数個登録で複数個画像登録可能
		BufferedImage tempImage = GameSystemData.getInstance().mSugorokuMapChipImage;
		int mSugorokuChipWidth = GameSystemData.getInstance().SUGOROKU_MAP_CHIP_WIDTH;
		int mSugorokuChipSize = GameSystemData.getInstance().SUGOROKU_MAP_CHIP_SIZE;
		int mSpriteChipSize = 20;

		// Each flag picks its own chip (9, 19, 29 or 39) when set and chip 16 when not set.
		int imageIndex = 0;
		if(pCountry.mSprite_1){
			imageIndex = 9;
		}else{
			imageIndex = 16;
		}
		// The sheet is laid out row by row: column is index % width and row is index / width, each
		// scaled by the chip size. On a sheet 8 chips wide, index 19 is column 3, row 2.
		BufferedImage tempSprite = tempImage.getSubimage(imageIndex % mSugorokuChipWidth * mSugorokuChipSize, imageIndex / mSugorokuChipWidth * mSugorokuChipSize, mSugorokuChipSize, mSugorokuChipSize);
		SpriteEntity mSprite1 = new SpriteEntity(910, 5, 50, 50, tempSprite);

		if(pCountry.mSprite_2){
			imageIndex = 19;
		}else{
			imageIndex = 16;
		}
		tempSprite = tempImage.getSubimage(imageIndex % mSugorokuChipWidth * mSugorokuChipSize, imageIndex / mSugorokuChipWidth * mSugorokuChipSize, mSugorokuChipSize, mSugorokuChipSize);
		SpriteEntity mSprite2 = new SpriteEntity(930, 5, 50, 50, tempSprite);

		if(pCountry.mSprite_3){
			imageIndex = 29;
		}else{
			imageIndex = 16;
		}
		tempSprite = tempImage.getSubimage(imageIndex % mSugorokuChipWidth * mSugorokuChipSize, imageIndex / mSugorokuChipWidth * mSugorokuChipSize, mSugorokuChipSize, mSugorokuChipSize);
		SpriteEntity mSprite3 = new SpriteEntity(950, 5, 50, 50, tempSprite);

		if(pCountry.mSprite_4){
			imageIndex = 39;
		}else{
			imageIndex = 16;
		}
		tempSprite = tempImage.getSubimage(imageIndex % mSugorokuChipWidth * mSugorokuChipSize, imageIndex / mSugorokuChipWidth * mSugorokuChipSize, mSugorokuChipSize, mSugorokuChipSize);
		SpriteEntity mSprite4 = new SpriteEntity(970, 5, 50, 50, tempSprite);


		this.attachChild(mSprite1);
		this.attachChild(mSprite2);
		this.attachChild(mSprite3);
		this.attachChild(mSprite4);
	}
}
