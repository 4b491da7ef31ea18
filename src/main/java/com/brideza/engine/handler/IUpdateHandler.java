package com.brideza.engine.handler;

/**
 * 用户更新接口
 * 
 */
public interface IUpdateHandler {

	/**
	 * 用户更新函数
	 * 
	 * @param pSecondsElapsed
	 */
	public void onUpdate(float pSecondsElapsed);

	/**
	 * 重置设置
	 */
	public void reset();

}
