/*
 * Scene is an entity that keeps an ordered list of touch areas and can hold one child scene drawn
 * and updated on top of it. While a child is set, updates go only to the child, but drawing still
 * renders this scene first and then the child. Mouse events go to the child first, then to this
 * scene's touch areas, then to BaseFrame children, and finally to the abstract onTouchEvent and
 * onTouchReleasEvent hooks. The window size is copied from the engine behind ResourceAccessService
 * when the scene is built.
 */
package com.brideza.entity.scene;

import com.brideza.entity.Entity;
import com.brideza.entity.IEntity;
import com.brideza.entity.button.OnMouseListener;
import com.brideza.entity.frame.BaseFrame;
import com.brideza.entity.shape.ITouchArea;
import com.brideza.input.OnMouseEvent;
import com.brideza.ui.ResourceAccessService;

import java.awt.Graphics2D;
import java.util.ArrayList;

public abstract class Scene extends Entity {

	/**
	 * Set by setChildScene on the parent scene; null when this scene has no parent.
	 */
	protected Scene mParentScene = null;
	protected Scene mChildScene = null;
	/**
	 * Searched in list order by onTouchManaged, and the first area that reports the event handled
	 * ends the search; the same area may appear more than once.
	 */
	protected ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	protected int mWindowWidth;
	protected int mWindowHight;

	public Scene() {
		super();
		// The size is copied into these fields once, so they keep the window size from when the
		// scene was built.
		mWindowWidth = ResourceAccessService.getInstance()
				.getmEngine().getWindowWidth();
		mWindowHight = ResourceAccessService.getInstance()
				.getmEngine().getWindowHight();
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	/**
	 * Sets the tag and listener on the area before adding it; registering the same area twice adds
	 * it twice.
	 */
	public void registerTouchArea(final int pTag, final ITouchArea pTouchArea,
			final OnMouseListener pListenClass) {
		pTouchArea.setTag(pTag);
		pTouchArea.addOnClickListener(pListenClass);
		this.mTouchAreas.add(pTouchArea);
	}

	/**
	 * Removes only the first matching entry and returns whether one was found.
	 */
	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		this.mTouchAreas.clear();
	}

	public void setChildScene(Scene pScene) {
		// Clearing with null first resets the old child's parent link; a non-null scene is linked
		// back to this one as its parent.
		if (pScene == null && mChildScene != null) {
			mChildScene.setParentScene(null);
		}
		this.mChildScene = pScene;
		if (mChildScene != null)
			mChildScene.setParentScene(this);
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	public void setParentScene(Scene pScene) {
		this.mParentScene = pScene;
	}

	public Scene getParentScene() {
		return mParentScene;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// The field is read once so both checks see the same value; while a child is set, the
		// base-class managed update of this scene is skipped.
		Scene mChildScene = this.mChildScene;

		if (mChildScene == null) {
			super.onManagedUpdate(pSecondsElapsed);
		}

		if (mChildScene != null) {
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	protected void onManagedDraw(Graphics2D pCanvas) {
		Scene childScene = this.mChildScene;

		// This scene draws first and the child afterwards, so the child appears on top.
		super.onManagedDraw(pCanvas);

		if (childScene != null) {
			childScene.onDraw(pCanvas);
		}
	}

	public void childSceneEndEvent(Object obj) {

	}

	private float mSecondsElapsedTotal;

	public abstract boolean onTouchEvent(OnMouseEvent event);

	public abstract boolean onTouchReleasEvent(OnMouseEvent event);

	public boolean dispatchTouchEvent(OnMouseEvent event) {
		// action 5 is a release; it always reaches the child scene and this scene
		if (event.action == 5) {
			if (mChildScene != null) {
				mChildScene.dispatchTouchEvent(event);
			}
			onTouchManaged(event);
			return false;

		} else {

			// A hidden scene ignores every non-release event.
			if (mVisible) {

				// Unless intercepted, the child gets the first chance, and a click the child
				// leaves unhandled falls back to this scene; intercepting skips the child
				// entirely.
				if (!onInterceptTouchEvent()) {

					if (mChildScene != null) {
						boolean handled = mChildScene.dispatchTouchEvent(event);
						if (!handled) {
							return this.onTouchManaged(event);
						}
						return handled;
					} else {
						return this.onTouchManaged(event);
					}
				} else {
					return this.onTouchManaged(event);
				}

			}
			return false;

		}

	}

	public boolean onInterceptTouchEvent() {
		return false;
	}

	/**
	 * Tries this scene's areas, then each BaseFrame child's areas, then each BaseFrame child's
	 * onTouchEvent, then this scene's own hook, and returns true as soon as any one of them
	 * handles the event.
	 */
	private boolean onTouchManaged(OnMouseEvent event) {
		ArrayList<ITouchArea> mT1 = mTouchAreas;
		boolean retVoid = false;
		for (int i = 0; i < mT1.size(); i++) {
			// An area under the pointer gets onTouchEvent; an area elsewhere still gets
			// onTouchReleasEvent on a release, for example when a drag starts on a button and ends
			// off it.
			if (mT1.get(i).contains(event.x, event.y)) {

				retVoid = mT1.get(i).onTouchEvent(event);
				if (retVoid)
					return true;

			} else if (event.action == 5) {
				retVoid = mT1.get(i).onTouchReleasEvent(event);
				if (retVoid)
					return true;
			}

		}

		if (getChildren() != null) {
			for (IEntity model : getChildren()) {

				if (model instanceof BaseFrame) {
					// Reads the frame's touch-area list directly and applies the same rule as the
					// loop above.
					ArrayList<ITouchArea> mT2 = ((BaseFrame) model).mTouchAreas;
					for (int i = 0; i < mT2.size(); i++) {
						if (mT2.get(i).contains(event.x, event.y)) {
							retVoid = mT2.get(i).onTouchEvent(event);
							if (retVoid)
								return true;
						} else if (event.action == 5) {
							retVoid = mT2.get(i).onTouchReleasEvent(event);
							if (retVoid)
								return true;
						}
					}
				}

			}
		}

		if (retVoid != true) {
			if (getChildren() != null) {
				for (IEntity model : getChildren()) {

					if (model instanceof BaseFrame) {

						retVoid = ((BaseFrame) model).onTouchEvent(event);

						if (retVoid) {

							return retVoid;
						}

					}

				}

			}
			// For a release, the hook runs but its result is dropped and the method returns false.
			if (event.action != 5) {
				retVoid = this.onTouchEvent(event);
				return retVoid;
			} else if (event.action == 5) {
				retVoid = this.onTouchReleasEvent(event);

			}
		}

		return false;
	}
}
