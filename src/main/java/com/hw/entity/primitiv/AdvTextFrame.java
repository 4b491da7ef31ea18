package com.hw.entity.primitiv;

import frame.entity.composit.BriefFrame;

/**
 * アドベンチャー風のメッセージウィンドウ. A fixed box along the bottom of the screen whose text
 * wraps at the box width; visible from the start.
 */
public class AdvTextFrame extends BriefFrame {

	public AdvTextFrame() {
		super(100, 550, 800, 200);
	}
}
