/*
 * Holds an empty hook; setTestData does nothing.
 */
package com.hw.test;

public class InitTest {

	public void setTestData() {
	}

}
