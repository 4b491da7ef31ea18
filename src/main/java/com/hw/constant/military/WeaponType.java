/*
 * Integer codes one to seven for kinds of movement, held as plain constants with no names or
 * lookup.
 */
package com.hw.constant.military;

//移動の種類
public class WeaponType {
	public final static int HUMAN = 1;
	public final static int AUTOMOBILE = 2;
	public final static int SHIP = 3;
	public final static int AIRPLANE = 4;
	public static final int DRAGON   = 5;
	public static final int ROBOT    = 6;
	public static final int AIRSHIP  = 7;
}
