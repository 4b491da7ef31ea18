/*
 * Window title and client-area size, read once by the Engine constructor.
 */
package com.brideza.engine.option;

public class EngineOption {

	/** 窗口名字 */
	public String windowName;

	/** 窗口宽度 */
	public int windowWidth;

	/** 窗口高度 */
	public int windowHeight;

}
