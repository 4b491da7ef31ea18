/*
 * Diplomatic relation states: either none or at war.
 */
package com.hw.constant;

public class RelationType {

	public static final int NONE = 0;				//　外交関係がない
	public static final int WAR = 1;				//　戦争関係にある
}
