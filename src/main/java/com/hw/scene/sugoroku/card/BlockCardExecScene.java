/*
 * Applies one interfering card from the current country against a target country as soon as the
 * scene is constructed, then shows a result message and waits for input before ending the board
 * activity. The constructor makes every game-state change and picks the message. onTouchEvent
 * hides the message and raises mCardFlag. Update then sees that flag and calls endActivity for the
 * card IDs it lists. mCardID carries the card identity from construction to Update, and mTextFlag
 * makes the closing step happen once.
 */
package com.hw.scene.sugoroku.card;

import com.hw.data.activedata.GameActivityData;
import com.hw.data.country.City;
import com.hw.data.country.Country;
import com.hw.entity.primitiv.AdvTextFrame;
import com.hw.gameActivity.SugorokuActivity;
import com.hw.gameData.dto.Card;
import com.hw.gameData.system.GameSystemData;
import com.hw.logic.card.ShuffleCard;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import java.awt.Graphics2D;

public class BlockCardExecScene extends Scene implements OnMouseListener {

	//テキストフレーム
	private AdvTextFrame mAdvTextFrame = new AdvTextFrame();

	/**
	 * Card ID copied in the constructor so that Update can decide, after the message is closed,
	 * whether to end the activity.
	 */
	private int mCardID;

	/**
	 * True while the message is still open; it is cleared on the first qualifying touch, so the
	 * hiding step runs once.
	 */
	private boolean mTextFlag = true;
	/**
	 * Set by onTouchEvent and read by Update; nothing in this class clears it again.
	 */
	private boolean mCardFlag = false;

	/**
	 * カード別処理
	 */
	public BlockCardExecScene(Card pCard , int targetCountryID){
		// カードIDセット
		this.mCardID = pCard.mID;

		// テキストフレームセット
		mAdvTextFrame.setVisible(false);
		// The frame is attached hidden and made visible below only when a player is involved, so a
		// card played between two computer countries still sets text but shows nothing.
		attachChild(mAdvTextFrame);

		// 当事国国セット
		Country country = GameActivityData.getInstance().getCurrentCountry();
		Country targetCountry = GameActivityData.getInstance().getCountry(targetCountryID);

		// The message becomes visible if either the acting country or the target is the player.
		if (country.isPlayer() || targetCountry.isPlayer()) {
			mAdvTextFrame.setVisible(true);
		}

		//カード実行国にカードの利用フラグをセット
		country.mUseCard = true;


		City targetCity = null;
		City myCity = null;

		// Each case changes state at once. IDs not listed here, such as 303 or 311, fall to
		// default and do nothing beyond the mUseCard flag set above.
		switch (pCard.mID) {
		case 300 :
		{
			// 行動フラグをセット
			targetCountry.DaoFactory().setBlock(300);
			mAdvTextFrame.setText(country.mName + "王は牛歩カードを利用しました。" + targetCountry.mName+ "王は一時的に１マスしか進めません");
		}break;

		case 301 :
		{
			// 行動フラグをセット
			targetCountry.DaoFactory().setBlock(301);
			mAdvTextFrame.setText(country.mName + "王は冬眠カードを利用しました。" + targetCountry.mName+ "王は一時的に行動できません");
		}break;

		case 302 :
		{
			// カード1以外を奪う対象にする
			ArrayList<Integer> tempCardList = new ArrayList<Integer>();
			// Card 1 can never be stolen. Duplicates are kept, so a target deck of [1, 305, 305,
			// 308] gives [305, 305, 308], and 305 is twice as likely to be picked as 308.
			for (Integer i : targetCountry.mCardDeck) {
				if (i != 1) {
					tempCardList.add(i);
				}
			}

			if (!tempCardList.isEmpty()) {
				int cardNo = tempCardList.get(GameSystemData.getInstance().rand.nextInt(tempCardList.size())); // ランダムにカードを選ぶ

				// The chosen card is dropped from the target and then appended to the user's own
				// deck, so it moves between the two decks.
				targetCountry.dropCard(cardNo);
				country.mCardDeck.add(cardNo);

				mAdvTextFrame.setText(country.mName + "王は刀狩りカードを利用しました。" + targetCountry.mName+ "王からカードを入手しました");
			}else {
				mAdvTextFrame.setText(country.mName + "王は刀狩りカードを利用しましたが、" + targetCountry.mName+ "王からカードを入手できませんでした");
			}

		}break;

		case 304 :
		{
			// 行動フラグをセット
			targetCountry.DaoFactory().setBlock(304);
			mAdvTextFrame.setText(country.mName + "王は封印カードを利用しました。" + targetCountry.mName+ "王はカードが一時的に使えなくなりました");
		}break;

		case 305 :
		{
			ShuffleCard shuffleCard = new ShuffleCard();
			shuffleCard.shuffle();

			mAdvTextFrame.setText(country.mName + "王はシャッフルカードを利用しました。全員のカードがシャッフルされました");
		}break;

		// The amount here and in cases 307 to 314 is (rand.nextInt(5) + 1) times mGameStage; for
		// example, nextInt returning 2 at stage 3 gives (2 + 1) * 3 = 9.
		case 306 :
		{
			// 収奪ポイント
			int foodPlunderPoint = (GameSystemData.getInstance().rand.nextInt(5) + 1) * GameActivityData.getInstance().mGameStage ;

			//食糧を減らす
			targetCity = (City) targetCountry.getCityList().getRandObject();
			// With no target city the case breaks early, so neither side's food changes and only
			// the failure message is set.
			if (targetCity == null) {
				mAdvTextFrame.setText(country.mName + "王は食糧略奪カードを利用しましたが、敵都市に潜り込めませんでした");
				break;
			}
			// Food is taken from one random target city and added to one random city of the user's
			// own, so the amount moves rather than vanishes.
			targetCity.mStockFood -= foodPlunderPoint;

			//食糧を増やす
			myCity = (City)country.getCityList().getRandObject();
			myCity.mStockFood += foodPlunderPoint;

			// The success message is written only when the amount is positive.
			if (foodPlunderPoint > 0) {
				mAdvTextFrame.setText(country.mName + "王は食糧略奪カードを利用しました。" + targetCity.mCityName + "の食糧が" + foodPlunderPoint +"盗まれました");
			}

	     }break;

		case 307 :
		{
			// 収奪ポイント
			int goldPlunderPoint = (GameSystemData.getInstance().rand.nextInt(5) + 1) * GameActivityData.getInstance().mGameStage ;

			//金額を減らす
			targetCity = (City) targetCountry.getCityList().getRandObject();
			if (targetCity == null) {
				mAdvTextFrame.setText(country.mName + "王はお金略奪カードを利用しましたが、敵都市に潜り込めませんでした");
				break;
			}
			// Gold goes through the city DAO as a negative add on the target and a positive add on
			// a random own city, mirroring the food case.
			targetCity.DaoFactory().addGold(-1 * goldPlunderPoint);

			//金額を増やす
			myCity = (City)country.getCityList().getRandObject();
			myCity.DaoFactory().addGold(goldPlunderPoint);

			if (goldPlunderPoint > 0) {
				mAdvTextFrame.setText(country.mName + "王はお金略奪カードを利用しました。" + targetCity.mCityName + "のお金が" + goldPlunderPoint +"盗まれました");
			}

		}break;

		// This case works on whole countries, so it needs no city lookup and has no failure
		// branch; the research points leave the target and go to the user.
		case 308 :
		{
			// 盗聴ポイント
			int spyPoint = (GameSystemData.getInstance().rand.nextInt(5) + 1) * GameActivityData.getInstance().mGameStage ;

			// ビーカーを減らす
			targetCountry.DaoFactory().addBeaker(-1 * spyPoint);
			// ビーカーを増やす
			country.DaoFactory().addBeaker(spyPoint);

			if (spyPoint > 0) {
				mAdvTextFrame.setText(country.mName + "王はスパイカードを利用しました。" + targetCountry.mName + "の研究ポイントが"+ spyPoint +"減りました");
			}

		}break;

		case 309 :
		{
			// 建築ハンマーを減らすポイント
			int breakPoint = (GameSystemData.getInstance().rand.nextInt(5) + 1) * GameActivityData.getInstance().mGameStage ;

			//建築ハンマーを減らす
			targetCity = (City) targetCountry.getCityList().getRandObject();
			if (targetCity == null) {
				mAdvTextFrame.setText(country.mName + "王は破壊工作カードを利用しましたが、敵都市に潜り込めませんでした");
				break;
			}
			// Only the target loses construction points; nothing is given to the user.
			targetCity.DaoFactory().addHummer(-1 * breakPoint);

			if (breakPoint > 0) {
				mAdvTextFrame.setText(country.mName + "王は破壊工作カードを利用しました。" + targetCity.mCityName + "の建築ポイントが"+ breakPoint +"減りました");
			}

		}break;

		case 310 :
		{
			// 幸福を減らすポイント
			int unLuckyPoint = (GameSystemData.getInstance().rand.nextInt(5) + 1) * GameActivityData.getInstance().mGameStage ;
			//幸福を減らす
			targetCity = (City) targetCountry.getCityList().getRandObject();
			if (targetCity == null) {
				mAdvTextFrame.setText(country.mName + "王は不幸カードを利用しましたが、敵都市に潜り込めませんでした");
				break;
			}
			targetCity.DaoFactory().addHappiness(-1 * unLuckyPoint);

			if (unLuckyPoint > 0) {
				mAdvTextFrame.setText(country.mName + "王は不幸カードを利用しました。" + targetCity.mCityName + "の幸福を " + unLuckyPoint +" 減らしました");
			}

		}break;

		case 312 :
		{
			// 漬け込み損害数値
			int damage;

			//拠点を取得
			targetCity = (City)targetCountry.getCityList().getRandObject();

			// Unlike cases 306 to 310, cases 312 to 314 look up the city first and compute the
			// damage only when a city is found. The message reports the damage even when the
			// damage > 0 guard skips the change.
			if (targetCity != null) {
				// 損害数値
				damage = (GameSystemData.getInstance().rand.nextInt(5) + 1) * GameActivityData.getInstance().mGameStage ;
				// 効果実行
				if (damage > 0) {
					targetCity.DaoFactory().addSecurity(-1 * damage);
				}

				mAdvTextFrame.setText(country.mName + "王は治安工作カードを利用しました。" + targetCity.mCityName + "の治安が" + damage +"減りました");
			}else {
				mAdvTextFrame.setText(country.mName + "王は治安工作カードを利用しましたが、敵都市に潜り込めませんでした");
			}
		}break;
		case 313 :
		{
			// 漬け込み損害数値
			int damage;

			//拠点を取得
			targetCity = (City)targetCountry.getCityList().getRandObject();

			if (targetCity != null) {
				// 損害数値
				damage = (GameSystemData.getInstance().rand.nextInt(5) + 1) * GameActivityData.getInstance().mGameStage ;
				// 効果実行
				if (damage > 0) {
					targetCity.DaoFactory().addFloodControl(-1 * damage);
				}

				mAdvTextFrame.setText(country.mName + "王は治水工作カードを利用しました。" + targetCity.mCityName + "の治水が" + damage +"減りました");
			}else {
				mAdvTextFrame.setText(country.mName + "王は治水工作カードを利用しましが、敵都市に潜り込めませんでした");
			}
		}break;
		case 314 :
		{
			// 漬け込み損害数値
			int damage;

			//拠点を取得
			targetCity = (City)targetCountry.getCityList().getRandObject();

			if (targetCity != null) {
				// 損害数値
				damage = (GameSystemData.getInstance().rand.nextInt(5) + 1) * GameActivityData.getInstance().mGameStage ;
				// 効果実行
				if (damage > 0) {
					targetCity.DaoFactory().addCounterintelligence(-1 * damage);
				}

				mAdvTextFrame.setText(country.mName + "王は防諜工作カードを利用しました。" + targetCity.mCityName + "の防諜が" + damage +"減りました");
			}else {
				mAdvTextFrame.setText(country.mName + "王は防諜工作カードを利用しましたが、敵都市に潜り込めませんでした");
			}
		}break;
		default:
			;break;
		}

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

	/**
	 * Button 1 or action 2 closes the message: mCardFlag is raised for Update and the frame is
	 * hidden. Any such event returns true and is consumed, even after the message is already
	 * closed; other events return false.
	 */
	@Override
	public boolean onTouchEvent(OnMouseEvent event) {
		// クリックまたはドラッグされているなら
		if (event.button == 1 || event.action == 2) {
			// テキストを閉じてカード処理を終了させる
			if (mTextFlag) {
				mCardFlag = true;
				mAdvTextFrame.setVisible(false);
				mTextFlag = false;
			}

			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	@Override
	protected void Update(float pSecondsElapsed) {
		// Nothing happens until onTouchEvent has raised mCardFlag, so the activity ends only after
		// the message is dismissed.
		if (mCardFlag ) {

			// カードIDごとにアクティビティを終了
			switch (mCardID) {
			case 300 :
			{
				new SugorokuActivity().endActivity();
			}break;

			case 301:
			{
				new SugorokuActivity().endActivity();
			}break;

			case 302 :
			{
				new SugorokuActivity().endActivity();
			}break;

			case 304 :
			{
				new SugorokuActivity().endActivity();
			}break;

			case 305 :
			{
				new SugorokuActivity().endActivity();
			}break;

			case 306 :
			{
				new SugorokuActivity().endActivity();
		     }break;

			case 307 :
			{
				new SugorokuActivity().endActivity();
			}break;

			case 308 :
			{
				new SugorokuActivity().endActivity();
			}break;

			case 309 :
			{
				new SugorokuActivity().endActivity();
			}break;

			case 310 :
			{
				new SugorokuActivity().endActivity();
			}break;

			case 312 :
			{
				new SugorokuActivity().endActivity();
			}break;
			case 313 :
			{
				new SugorokuActivity().endActivity();
			}break;
			case 314 :
			{
				new SugorokuActivity().endActivity();
			}break;
			default:
				;break;
			}

		}
	}

	@Override
	protected void draw(Graphics2D g) {
	}


}
