/*
 * Callback that takes arbitrary frame data and answers with a boolean.
 */
package com.brideza.entity.frame;

/**
 * フレームクラスで実装し使用されます。[クライアントが呼び出し元]
* @brief フレームイベントを処理します。
*/
public interface OnFrameListener {
	public boolean frameCallback(Object pData);
}
