/*
 * Holds a product ID list and two public integer check values.
 */
package com.hw.data.country;

import com.brideza.util.ArrayList;

public class ProdItem{
    ArrayList<Integer> prodItemList = new ArrayList<Integer>();
    public int checkLevel;
    public int checkTeckSize;
}
