package com.hw.data.que;

public class CitySimulationQueData {
	// type データの中味識別
	public static final int TextType  = 0;
	public static final int foodType  = 1;
	public static final int beakerType = 2;
	public static final int hummerType = 3;
	public static final int civType = 4;
	public static final int goldType = 5;

	/** 都心ID */
	public int cityID;
	/** 内容数量 */
	public int quantity;
	/** タイプ */
	public int type;
	/** 内容テキスト */
	public String text;

	/**
	 * コンストラクタ|
	 * @param pCityID 都市ID
	 * @param pType タイプ
	 */
	public CitySimulationQueData(int pCityID, int pType) {
		// quantity stays 0 and text stays null here, so set quantity after construction when it is
		// needed.
		this.cityID = pCityID;
		this.type = pType;
	}

	/**
	 * コンストラクタ|
	 * @param pCityID 都心ID
	 * @param pText 内容テキスト
	 */
	public CitySimulationQueData(int pCityID, String pText) {
		this.cityID = pCityID;
		// Text entries always get TextType.
		this.type = TextType;
		this.text = pText;
	}
	
}
