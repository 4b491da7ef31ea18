package com.brideza.entity;

import com.brideza.engine.handler.IDrawHandler;
import com.brideza.engine.handler.IUpdateHandler;

import java.awt.Color;
import java.awt.Paint;
import java.util.ArrayList;

/**
 * 实体接口
 */
public interface IEntity extends IUpdateHandler, IDrawHandler {

	public boolean isVisible();

	public void setVisible(final boolean pVisible);

	public boolean isIgnoreUpdate();

	public void setIgnoreUpdate(final boolean pIgnoreUpdate);

	public int getZIndex();

	public void setZIndex(final int pZIndex);

	public boolean isChildrenVisible();

	public void setChildrenVisible(final boolean pChildrenVisible);

	public boolean isChildrenIgnoreUpdate();

	public void setChildrenIgnoreUpdate(final boolean pChildrenIgnoreUpdate);

	/**
	 * 实体是否有父实体
	 */
	public boolean hasParent();

	/**
	 * Null for a root entity.
	 */
	public IEntity getParent();

	/**
	 * 设置父实体
	 * @param pEntity
	 */
	public void setParent(final IEntity pEntity);

	public int getTag();

	/**
	 * Only for identification purposes. Used in
	 * {@link IEntity#getChildByTag(int)} and {@link IEntity#detachChild(int)}.
	 */
	public void setTag(final int pTag);

	/**
	 * 获取位置坐标x
	 * 
	 * @return
	 */
	public float getX();

	/**
	 * 获取位置坐标y
	 * 
	 * @return
	 */
	public float getY();
	
	/**
	 * 获取总体位置坐标x
	 * 
	 * @return
	 */
	public float getGlobalX();

	/**
	 * 获取总体位置坐标y
	 * 
	 * @return
	 */
	public float getGloabalY();

	/**
	 * 设置位置坐标x
	 */
	public void setX(float pX);

	/**
	 * 设置位置坐标y
	 */
	public void setY(float pY);

	/**
	 * Copies local coordinates, not global ones.
	 */
	public void setPosition(final IEntity pOtherEntity);

	public void setPosition(final float pX, final float pY);

	/**
	 * In Entity, returns the last attached child with this tag, or null.
	 */
	public IEntity getChildByTag(int pTag);

	/**
	 * In Entity, a bad index throws IndexOutOfBoundsException.
	 */
	public IEntity getChildByIndex(int pIndex);

	public IEntity getFirstChild();

	public IEntity getLastChild();

	public int getChildCount();

	/**
	 * Sets the child's parent to this entity, then calls its onAttached.
	 */
	public void attachChild(final IEntity pEntity);

	/**
	 * Detaches itself from its parent.
	 * 
	 * @return true if detaching succeeded, false otherwise.
	 */
	public boolean detachSelf();

	/**
	 * Detaches a {@link IEntity}. After that {@link #onUpdate(float)} calls from this
	 * {@link IEntity} are no longer passed to the child.
	 * 
	 * @return true if the {@link IEntity} was removed from the children.
	 */
	public boolean detachChild(final IEntity pEntity);

	/**
	 * Removes and returns the last child with this tag, or null if none matches.
	 */
	public IEntity detachChild(final int pTag);

	/**
	 * Detaches all children from this {@link IEntity}.
	 */
	public void detachChildren();

	/**
	 * Called after this {@link IEntity} is attached to a parent.
	 */
	public void onAttached();

	/**
	 * Called after this {@link IEntity} is detached from its parent.
	 */
	public void onDetached();

	/**
	 * Same as sortChildren(true): sorts at once.
	 */
	public void sortChildren();

	/**
	 * @param pImmediate 是否立即排序
	 */
	public void sortChildren(final boolean pImmediate);

	/**
	 * In Entity these return 0–255 values, while the float setters take 0.0–1.0.
	 */
	public float getRed();

	public float getGreen();

	public float getBlue();

	public float getAlpha();

	public Color getColor();

	public void setRed(float pRed);

	public void setGreen(float pGreen);

	public void setBlue(float pBlue);

	public void setAlpha(float pAlpha);

	public void setColor(final Color pColor);

	public void setColor(float pRed, float pGreen, float pBlue);

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha);

	public void setPaint(Paint pPaint);

	public Paint getPaint();

	/**
	 * In Entity this is the live list, and null before any child is attached.
	 */
	public ArrayList<IEntity> getChildren();
}
