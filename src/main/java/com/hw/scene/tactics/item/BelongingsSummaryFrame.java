package com.hw.scene.tactics.item;

import com.hw.entity.primitiv.TextLabel;
import com.brideza.entity.IEntity;

/**
 * 在庫（販売できる商品）の一覧を表示する
 *
 * The rows are the same as SalesLogSummaryFrame's (name, price, count, price x count); only the
 * last two headings differ, since here the count is the city's stock.
 */
public class BelongingsSummaryFrame extends SalesLogSummaryFrame {

	public BelongingsSummaryFrame(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);

		//ラベル名（販売数→在庫数、売上→金額）
		for (IEntity entity : getChildren()) {
			if (entity instanceof TextLabel) {
				TextLabel label = (TextLabel) entity;
				if ("販売数".equals(label.getText())) {
					label.setText("在庫数");
				} else if ("売上".equals(label.getText())) {
					label.setText("金額");
				}
			}
		}
	}
}
