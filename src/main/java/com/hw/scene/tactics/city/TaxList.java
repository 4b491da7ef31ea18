/*
 * Shows a popup of eleven tax rates, 0.0 to 1.0 in steps of 0.1, and applies the one the player
 * left-clicks to the city row chosen in the parent SelectCityPolicyScene, then closes itself. Each
 * rate label's tag is its index, and onMouseClick maps tag i to a tax of i / 10 through setTax.
 * Hovering a label highlights it and shows a help box beside the pointer. onTouchEvent clears both
 * and closes the popup on a right click without changing the tax.
 */
package com.hw.scene.tactics.city;

import com.hw.entity.primitiv.BoxFrame;
import com.hw.entity.primitiv.TextLabel;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.scene.Scene;
import com.brideza.input.OnMouseEvent;
import com.brideza.util.ArrayList;

import frame.entity.composit.BriefFrame;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

public class TaxList extends Scene implements OnMouseListener
{

	/**
	 * Holds the rate labels in tag order, so their hover flags can be cleared together.
	 */
	private ArrayList<TextLabel> mTextList = new ArrayList<TextLabel>();

	/**
	 * Holds the help box shown near the pointer while a rate is hovered; it stays hidden until
	 * then.
	 */
	BriefFrame mBriefFrame = new BriefFrame(10,10,200,80);

	public TaxList()
	{
		// Places the popup frame at x 780; label i sits at y 5 + 30 * i, so the last one, at 305,
		// fits in the frame's 340 pixel height.
		BoxFrame frame1 = new BoxFrame(780,50,220,340);
		attachChild(frame1);

		TextLabel mText = new TextLabel(10,5,200,20,18,"0.0");
		// Tag and touch key 0 map to a tax of 0 in onMouseClick; each following label uses the
		// next index.
		mText.setTag(0);
		this.registerTouchArea(0, mText, this);
		mTextList.add(mText);
		frame1.attachChild(mText);

		mText = new TextLabel(10,35,200,20,18,"0.1");
		mText.setTag(1);
		this.registerTouchArea(1, mText, this);
		mTextList.add(mText);
		frame1.attachChild(mText);

		mText = new TextLabel(10,65,200,20,18,"0.2");
		mText.setTag(2);
		this.registerTouchArea(2, mText, this);
		mTextList.add(mText);
		frame1.attachChild(mText);

		mText = new TextLabel(10,95,200,20,18,"0.3");
		mText.setTag(3);
		this.registerTouchArea(3, mText, this);
		mTextList.add(mText);
		frame1.attachChild(mText);

		mText = new TextLabel(10,125,200,20,18,"0.4");
		mText.setTag(4);
		this.registerTouchArea(4, mText, this);
		mTextList.add(mText);
		frame1.attachChild(mText);

		mText = new TextLabel(10,155,200,20,18,"0.5");
		mText.setTag(5);
		this.registerTouchArea(5, mText, this);
		mTextList.add(mText);
		frame1.attachChild(mText);

		mText = new TextLabel(10,185,200,20,18,"0.6");
		mText.setTag(6);
		this.registerTouchArea(6, mText, this);
		mTextList.add(mText);
		frame1.attachChild(mText);

		mText = new TextLabel(10,215,200,20,18,"0.7");
		mText.setTag(7);
		this.registerTouchArea(7, mText, this);
		mTextList.add(mText);
		frame1.attachChild(mText);

		mText = new TextLabel(10,245,200,20,18,"0.8");
		mText.setTag(8);
		this.registerTouchArea(8, mText, this);
		mTextList.add(mText);
		frame1.attachChild(mText);

		mText = new TextLabel(10,275,200,20,18,"0.9");
		mText.setTag(9);
		this.registerTouchArea(9, mText, this);
		mTextList.add(mText);
		frame1.attachChild(mText);

		mText = new TextLabel(10,305,200,20,18,"1.0");
		mText.setTag(10);
		this.registerTouchArea(10, mText, this);
		mTextList.add(mText);
		frame1.attachChild(mText);

		attachChild(mBriefFrame);
		mBriefFrame.setVisible(false);

	}

	@Override
	public boolean onMouseClick(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		// Each case casts mParentScene to SelectCityPolicyScene, so this popup must be opened as a
		// child of that scene, as CityLabel does.
		if(event.button == MouseEvent.BUTTON1)
		{
			for (TextLabel label : mTextList)
			{
				label.setOnMouseFlag(false);
			}
			// Tag i gives a tax of i / 10; for example, tag 3 gives 0.3F, and after setTax the
			// parent drops this child scene. Other tags change nothing, but the click is still
			// consumed.
			switch(pEntity.getTag())
			{
			case 0:
				((SelectCityPolicyScene)mParentScene).setTax(0);
				mParentScene.setChildScene(null);
				break;
			case 1:
				((SelectCityPolicyScene)mParentScene).setTax(0.1F);
				mParentScene.setChildScene(null);
				break;
			case 2:
				((SelectCityPolicyScene)mParentScene).setTax(0.2F);
				mParentScene.setChildScene(null);
				break;
			case 3:
				((SelectCityPolicyScene)mParentScene).setTax(0.3F);
				mParentScene.setChildScene(null);
				break;
			case 4:
				((SelectCityPolicyScene)mParentScene).setTax(0.4F);
				mParentScene.setChildScene(null);
				break;
			case 5:
				((SelectCityPolicyScene)mParentScene).setTax(0.5F);
				mParentScene.setChildScene(null);
				break;
			case 6:
				((SelectCityPolicyScene)mParentScene).setTax(0.6F);
				mParentScene.setChildScene(null);
				break;
			case 7:
				((SelectCityPolicyScene)mParentScene).setTax(0.7F);
				mParentScene.setChildScene(null);
				break;
			case 8:
				((SelectCityPolicyScene)mParentScene).setTax(0.8F);
				mParentScene.setChildScene(null);
				break;
			case 9:
				((SelectCityPolicyScene)mParentScene).setTax(0.9F);
				mParentScene.setChildScene(null);
				break;
			case 10:
				((SelectCityPolicyScene)mParentScene).setTax(1.0F);
				mParentScene.setChildScene(null);
				break;
			}

			return true;
		}
		return false;
	}

	@Override
	public boolean onMouseMove(IEntity pEntity, OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		if(pEntity instanceof TextLabel)
		{
			((TextLabel)pEntity).setOnMouseFlag(true);
			// Every rate uses the same help text.
			setBrief();
			mBriefFrame.setVisible(true);
			// Places the 200 pixel wide box to the left of the pointer and 5 pixels below it; for
			// example, a pointer at (900, 100) puts it at (690, 105).
			mBriefFrame.setPosition(event.x-210,event.y+5);
			return true;
		}
		return false;
	}

	private void setBrief()
	{
		this.mBriefFrame.setText("市民から税金を徴収します。ただし、幸福値が減少します");
	}

	@Override
	public boolean onMouseDragg(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		return false;
	}

	@Override
	public boolean onMouseWheel(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		return false;
	}

	@Override
	public boolean onMouseRelease(IEntity pEntity,OnMouseEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		return false;
	}

	@Override
	public boolean onTouchEvent(OnMouseEvent event)
	{
		// Hides the help box and clears hover on every touch event; a right button event closes
		// the popup without changing the tax, and every event is consumed.
		mBriefFrame.setVisible(false);
		for (TextLabel label : mTextList)
		{
			label.setOnMouseFlag(false);
		}
		if (event.button == MouseEvent.BUTTON3)
		{
			mParentScene.setChildScene(null);
			return true;
		}

		return true;
	}

	@Override
	public boolean onTouchReleasEvent(OnMouseEvent event) {
		return false;
	}

	@Override
	protected void Update(float pSecondsElapsed)
	{

	}

	@Override
	protected void draw(Graphics2D pCanvas)
	{

	}

}
