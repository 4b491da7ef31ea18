/*
 * Every technology ID in one array, grouped by hundreds from 1 to 821, with gaps inside each
 * group. CardList's TECH_ constants are among these values.
 */
package com.hw.constant;

public class TechList {
	
	public static int[] tech = new int[] {
		1,11,21,22,23,24,31,32,33,34,35,36,37,41,42,43,
		101,102,103,104,105,106,111,112,113,114,115,121,122,123,
		201,202,203,204,205,211,212,213,214,215,216,
		301,302,303,304,305,306,311,312,313,314,
		401,402,403,404,405,406,411,412,413,414,
		501,502,503,504,511,512,513,514,515,
		601,602,603,604,611,612,613,614,
		701,702,703,704,705,711,712,713,714,
		801,802,803,804,811,812,813,821,
	};
}
