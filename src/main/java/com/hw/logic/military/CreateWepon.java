/*
 * Declares a class whose only member is an empty constructor.
 */
package com.hw.logic.military;

public class CreateWepon {

	/**
	 * コンストラクタ。
	 */
	public CreateWepon() {

	}

}
