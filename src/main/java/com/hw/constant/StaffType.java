/*
 * Staff category IDs from 1 to 12. The numbering skips 6 and 10, so the values cannot be treated
 * as a contiguous range or used as array indexes.
 */
package com.hw.constant;

public class StaffType {
	public static final int FARMING_STAFF_TYPE 		= 1;
	public static final int BUILD_STAFF_TYPE 		= 2;
	public static final int TECH_STAFF_TYPE 		= 3;
	public static final int WELFER_STAFF_TYPE 		= 4;
	public static final int SECURITY_STAFF_TYPE 	= 5;
	public static final int FLOODCONT_STAFF_TYPE 	= 7;
	public static final int PROD_STAFF_TYPE 		= 8;
	public static final int SALES_STAFF_TYPE 		= 9;
	public static final int MILITARY_STAFF_TYPE 	= 11;
	public static final int COUNTER_STAFF_TYPE 		= 12;
}
