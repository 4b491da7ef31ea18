/*
 * Shared constants: difficulty levels, domain spacing and size, a city-type offset, and matching
 * colour sets for eight player colours. Each colour comes in three forms with the same RGB: a
 * domain fill at 0.2 alpha, a unit fill at 0.8 alpha and an opaque line colour. When one form of a
 * colour is changed, the other two must be changed with it.
 */
package com.hw.constant;

import java.awt.Color;

public class ConstantData {
	/**
	 * NORMAL_LEVEL is 1 and EASY_LEVEL is 2, so a larger number does not mean a harder level.
	 */
	public static final int NORMAL_LEVEL = 1;
	public static final int EASY_LEVEL = 2;

	public static final int SPACE_PER_DOMAIN = 1;		//1ドメインごとに空ける
	public static final int maxDomainSize = 6;

	public static final float CITY_TYPE_OFFSET = 0.1f;

	// 色 Color(red, green, blue, alpha)
	public static final Color RED_DOMAIN 		= new Color(1.0f, 0.0f, 0.0f, 0.2f);
	public static final Color ORANGE_DOMAIN 	= new Color(1.0f, 0.65f, 0.0f, 0.2f);
	public static final Color YELLOW_DOMAIN 	= new Color(1.0f, 1.0f, 0.0f, 0.2f);
	public static final Color GREEN_DOMAIN 		= new Color(0.0f, 1.0f, 0.0f, 0.2f);
	public static final Color CYAN_DOMAIN 		= new Color(0.0f, 1.0f, 1.0f, 0.2f);
	public static final Color BLUE_DOMAIN 		= new Color(0.0f, 0.0f, 1.0f, 0.2f);
	public static final Color PURPLE_DOMAIN 	= new Color(0.63f, 0.13f, 0.94f, 0.2f);
	public static final Color GRAY_DOMAIN 		= new Color(0.75f, 0.75f, 0.75f, 0.2f);

	// 色 Color(red, green, blue, alpha)
	public static final Color RED_UNIT 		= new Color(1.0f, 0.0f, 0.0f, 0.8f);
	public static final Color ORANGE_UNIT	= new Color(1.0f, 0.65f, 0.0f, 0.8f);
	public static final Color YELLOW_UNIT 	= new Color(1.0f, 1.0f, 0.0f, 0.8f);
	public static final Color GREEN_UNIT 	= new Color(0.0f, 1.0f, 0.0f, 0.8f);
	public static final Color CYAN_UNIT 	= new Color(0.0f, 1.0f, 1.0f, 0.8f);
	public static final Color BLUE_UNIT 	= new Color(0.0f, 0.0f, 1.0f, 0.8f);
	public static final Color PURPLE_UNIT 	= new Color(0.63f, 0.13f, 0.94f, 0.8f);
	public static final Color GRAY_UNIT 	= new Color(0.75f, 0.75f, 0.75f, 0.8f);

	// 色 Color(red, green, blue) ライン用
	public static final Color RED_UNIT_LINE 	= new Color(1.0f, 0.0f, 0.0f);
	public static final Color ORANGE_UNIT_LINE 	= new Color(1.0f, 0.65f, 0.0f);
	public static final Color YELLOW_UNIT_LINE 	= new Color(1.0f, 1.0f, 0.0f);
	public static final Color GREEN_UNIT_LINE 	= new Color(0.0f, 1.0f, 0.0f);
	public static final Color CYAN_UNIT_LINE 	= new Color(0.0f, 1.0f, 1.0f);
	public static final Color BLUE_UNIT_LINE 	= new Color(0.0f, 0.0f, 1.0f);
	public static final Color PURPLE_UNIT_LINE 	= new Color(0.63f, 0.13f, 0.94f);
	public static final Color GRAY_UNIT_LINE 	= new Color(0.75f, 0.75f, 0.75f);
}
