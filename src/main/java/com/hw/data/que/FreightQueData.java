package com.hw.data.que;

/**
 * One transfer order. Each positive food, gold and item quantity is moved by freightExec on every
 * call until mTerm reaches 0. Strategic items are held by the country, not the city, so the
 * resource fields are only saved and loaded.
 */
public class FreightQueData {

	/** 移動ユニットID */
	public int mUnitID;
	/** 積み込み元 */
	public int mSourceCityID;
	/** 積み下ろし先 */
	public int mTargetCityID;
	/** 食糧積み込み量 */
	public int mFoodQuantity;
	/** GOLD積み込み量 */
	public int mMoneyQuantity;
	/** 資源積み込み量 */
	public int mStrategyResourceID;
	public int mResourceQuantity;
	/** 所持品１ */
	public int mItem1ID;
	public int mItem1Quantity;
	/** 所持品２ */
	public int mItem2ID;
	public int mItem2Quantity;
	/** 所持品３ */
	public int mItem3ID;
	public int mItem3Quantity;
	/** 所持品４ */
	public int mItem4ID;
	public int mItem4Quantity;
	/** キューの残時間 */
	public int mTerm;
}
