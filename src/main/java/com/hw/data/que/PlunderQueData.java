/*
 * Pairs a map cell ID with a boolean flag, both set at construction.
 */
package com.hw.data.que;

public class PlunderQueData {
	public int cellID;
	public boolean flag;

	public PlunderQueData(int CellID, boolean pFlag) {
		this.cellID = CellID;
		this.flag = pFlag;
	}
}
