/*
 * Base of a tree of entities that update and draw recursively. Each entity keeps a local position
 * and a global one, recomputed from its parent's global position each time it draws. The child
 * list is created on first attach. An update runs the subclass's Update, then each child in list
 * order. A draw paints the leading negative-z children, then the entity itself through preDraw,
 * draw and postDraw, then the remaining children. Both detachChild overloads share one callback
 * that clears the child's parent and fires onDetached.
 */
package com.brideza.entity;

import com.brideza.util.call.ParameterCallable;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.util.ArrayList;

/**
 * 游戏实体类
 */
public abstract class Entity implements IEntity {
    // ===========================================================
    // Fields
    // ===========================================================

	/** 标识是否可见 */
    protected boolean mVisible = true;

	/** 标识是否忽略实体的更新 */
    protected boolean mIgnoreUpdate = false;

	/** 标识子实体是否可见 */
    protected boolean mChildrenVisible = true;

	/** 标识是否忽略子实体的更新 */
    protected boolean mChildrenIgnoreUpdate = false;

    /** 标识是否需要对子实体重排序 */
    protected boolean mChildrenSortPending;

	/** 实体相对于在父控件中的坐标 */
    protected float mX, mY;
    
    /** 实体总体在界面坐标系中的位置，若父控件不设置则与coordinate相同 */
    protected float mGlobal_X, mGlobal_Y;

	/** 实体标签tag */
    protected int mTag = -1;

	/** 实体的z坐标 */
    protected int mZIndex = 0;

	/** 颜色，rgba */
    protected Color mColor = new Color(1f, 1f, 1f, 1f);
    
	/** 实体的渲染笔迹 */
    protected Paint mPaint = null;

	/** 实体的父实体 */
    protected IEntity mParent = null;
	
	/** 实体的子实体,一个实体可以有n个子实体但同时只能有一个父实体 */
    protected ArrayList<IEntity> mChildren = null;

	/** 删除子实体的回调 */
    private static final ParameterCallable<IEntity> PARAMETERCALLABLE_DETACHCHILD = new ParameterCallable<IEntity>() {
        // Clears the parent link first, then notifies the detached entity.
        @Override
        public void call(IEntity pEntity) {
        	// 删除父实体和监听
        	pEntity.setParent(null);
        	pEntity.onDetached();
        }
    };

    // ===========================================================
    // Constructors
    // ===========================================================

    /** 初始化，默认坐标（0，0） */
    public Entity() {
        this(0, 0);
    }

    /** 初始化，并传入参数 */
    public Entity(final float pX, final float pY) {
        this.mX = pX;
        this.mY = pY;
        
        // Global equals local until the first draw adds the parent's offset.
        this.mGlobal_X = pX;
        this.mGlobal_Y = pY;
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    @Override
	public boolean isVisible() {
        return this.mVisible;
    }

    @Override
	public void setVisible(final boolean pVisible) {
        this.mVisible = pVisible;
    }
    
    @Override
	public boolean isChildrenVisible() {
        return this.mChildrenVisible;
    }

    @Override
	public void setChildrenVisible(final boolean pChildrenVisible) {
        this.mChildrenVisible = pChildrenVisible;
    }

    @Override
	public boolean isIgnoreUpdate() {
        return this.mIgnoreUpdate;
    }

    @Override
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
        this.mIgnoreUpdate = pIgnoreUpdate;
    }

    @Override
	public boolean isChildrenIgnoreUpdate() {
        return this.mChildrenIgnoreUpdate;
    }

    @Override
	public void setChildrenIgnoreUpdate(final boolean pChildrenIgnoreUpdate) {
        this.mChildrenIgnoreUpdate = pChildrenIgnoreUpdate;
    }
    
    @Override
	public boolean hasParent() {
    if(mParent != null)
    	return true;
    else
    	return false;
    }
    
    @Override
	public IEntity getParent() {
        return this.mParent;
    }
    
    @Override
	public void setParent(final IEntity pEntity) {
        this.mParent = pEntity;
    }
    
    @Override
	public int getTag() {
        return this.mTag;
    }

	@Override
	public void setTag(final int pTag) {
		this.mTag = pTag;
	}

	@Override
	public int getZIndex() {
		return this.mZIndex;
	}

	@Override
	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

    @Override
    public float getX() {
        return this.mX;
    }

    @Override
    public float getY() {
        return this.mY;
    }
    
    @Override
	public float getGlobalX() {
        return this.mGlobal_X;
    }

    @Override
	public float getGloabalY() {
        return this.mGlobal_Y;
    }

    @Override
    public void setX(final float pX) {
    	// Resets global to local, so until the next draw a child ignores its parent offset: with a
    	// parent at global 100, setX(10) gives global 10, and 110 after the redraw.
    	this.mX = pX;
    	this.mGlobal_X = pX;
    }

    @Override
    public void setY(final float pY) {
    	this.mY = pY;
    	this.mGlobal_Y = pY;
    }

    @Override
	public void setPosition(final IEntity pOtherEntity) {
        // Copies the other entity's local position, not its global one.
        this.setPosition(pOtherEntity.getX(), pOtherEntity.getY());
    }

    @Override
	public void setPosition(final float pX, final float pY) {
        this.mX = pX;
        this.mY = pY;
        
        this.mGlobal_X = pX;
        this.mGlobal_Y = pY;
    }
    
	@Override
	public float getRed() {
		// The getters return 0–255 values as floats, while the float setters take 0–1;
		// setRed(0.5f) followed by getRed() gives 128.
		return mColor.getRed();
	}

	@Override
	public float getGreen() {
		return mColor.getGreen();
	}

	@Override
	public float getBlue() {
		return mColor.getBlue();
	}

	@Override
	public float getAlpha() {
		return mColor.getAlpha();
	}
	
	@Override
	public Color getColor() {
		return mColor;
	}

	@Override
	public void setColor(final Color pColor) {
		mColor = pColor;
	}
	
	@Override
	public void setRed(final float pRed) {
		// The other channels are divided by 255 to return them to the 0–1 range the float Color
		// constructor needs; values outside that range make Color throw IllegalArgumentException.
		mColor = new Color(pRed, mColor.getGreen() / 255f, mColor.getBlue() / 255f, mColor.getAlpha() / 255f);
	}

	@Override
	public void setGreen(final float pGreen) {
		mColor = new Color(mColor.getRed() / 255f, pGreen, mColor.getBlue() / 255f, mColor.getAlpha() / 255f);
	}

	@Override
	public void setBlue(final float pBlue) {
		mColor = new Color(mColor.getRed() / 255f, mColor.getGreen() / 255f, pBlue, mColor.getAlpha() / 255f);
	}

	@Override
	public void setAlpha(final float pAlpha) {
		mColor = new Color(mColor.getRed() / 255f, mColor.getGreen() / 255f, mColor.getBlue() / 255f, pAlpha);
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		// Alpha is forced to fully opaque.
		mColor = new Color(pRed, pGreen, pBlue, 1.0f);
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		mColor = new Color(pRed, pGreen, pBlue, pAlpha);
	}
	
	@Override
	public void setPaint(final Paint pPaint) {
		this.mPaint = pPaint;
	}
	
	@Override
	public Paint getPaint() {
		return mPaint;
	}
	
	@Override
	public int getChildCount() {
		if (this.mChildren == null) {
			return 0;
		} else {
			return this.mChildren.size();
		}
	}

	@Override
	public ArrayList<IEntity> getChildren() {
		// Returns the live list, or null before any child is attached.
		return mChildren;
	}

	@Override
	public IEntity getChildByTag(final int pTag) {
		if (this.mChildren == null) {
			return null;
		}

		final ArrayList<IEntity> entities = this.mChildren;
		// Searches from the end, so among children with equal tags the one nearest the end wins.
		for (int index = entities.size() - 1; index >= 0; index--) {
			final IEntity child = entities.get(index);
			if (child.getTag() == pTag) {
				return child;
			}
		}

		return null;
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		if (this.mChildren == null) {
			return null;
		}

		// An out-of-range index throws from ArrayList.
		return this.mChildren.get(pIndex);
	}
	
	@Override
	public IEntity getFirstChild() {
		if (this.mChildren == null) {
			return null;
		}

		// After detachChildren the list exists but is empty, so this throws instead of returning
		// null.
		return this.mChildren.get(0);
	}
	
	@Override
	public IEntity getLastChild() {
		if (this.mChildren == null) {
			return null;
		}

		return this.mChildren.get(this.mChildren.size() - 1);
	}
    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
	@Override
	public boolean detachSelf() {
		IEntity parent;
		
		if((parent = this.mParent) != null) {
			return parent.detachChild(this);
		} else {
			return false;
		}
	}
	
	@Override
	public void detachChildren() {
		if (this.mChildren == null) {
			return;
		}
		// Only empties the list; children keep their parent reference and onDetached is not called
		// for them.
		this.mChildren.clear();
	}
	
	@Override
	public void attachChild(final IEntity pEntity) throws IllegalStateException {
		// The list is created lazily. The entity is appended at the end, so its draw position
		// depends on a later sortChildren.
		if (this.mChildren == null) {
			this.mChildren = new ArrayList<IEntity>();
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
		pEntity.onAttached();
	}
	
	@Override
	public void onAttached() {
	}
	
	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (this.mChildren == null) {
			return false;
		}
		// 删除实体和回调的绑定
		boolean removeFlag = this.mChildren.remove(pEntity);
		// Runs whether or not the entity was in the list, so its parent is cleared and onDetached
		// fires either way.
		PARAMETERCALLABLE_DETACHCHILD.call(pEntity);
		return removeFlag;
	}
	
	@Override
	public IEntity detachChild(final int pTag) {
		if (this.mChildren == null) {
			return null;
		}

		final ArrayList<IEntity> entities = this.mChildren;
		// Removes only the first match found from the end.
		for (int index = entities.size() - 1; index >= 0; index--) {
			if (entities.get(index).getTag() == pTag) {
				// 删除与实体绑定的回调
				final IEntity removed = entities.remove(index);
				PARAMETERCALLABLE_DETACHCHILD.call(removed);
				return removed;
			}
		}

		return null;
	}
	
	@Override
	public void onDetached() {
	}
	
	@Override
	public void sortChildren() {
		this.sortChildren(true);
	}

	@Override
	public void sortChildren(final boolean pImmediate) {
		if (this.mChildren == null) {
			return;
		}

		if (pImmediate) {
			// Sorts now; with pImmediate false, only the pending flag is recorded.
			ZIndexSorter.getInstance().sort(this.mChildren);
		} else {
			this.mChildrenSortPending = true;
		}
	}

	@Override
	public final void onUpdate(final float pSecondsElapsed) {
		// Ignoring updates skips both this entity and its whole subtree.
		if (!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Own logic runs before the children; mChildrenIgnoreUpdate skips only the children.
		this.Update(pSecondsElapsed);

		if (this.mChildren != null && !this.mChildrenIgnoreUpdate) {
			final ArrayList<IEntity> entities = this.mChildren;
			for (int i = 0; i < entities.size(); i++) {
				entities.get(i).onUpdate(pSecondsElapsed);
			}
		}
	}

	protected abstract void Update(final float pSecondsElapsed);

	@Override
	public void reset() {
		// Restores the four flags only, not position or colour, then resets children from last to
		// first.
		this.mVisible = true;
		this.mIgnoreUpdate = false;
		this.mChildrenVisible = true;
		this.mChildrenIgnoreUpdate = false;

		if (this.mChildren != null) {
			final ArrayList<IEntity> entities = this.mChildren;
			for (int i = entities.size() - 1; i >= 0; i--) {
				entities.get(i).reset();
			}
		}
	}

	@Override
	public final void onDraw(final Graphics2D pCanvas) {
		// An invisible entity hides its whole subtree.
		if (this.mVisible) {
			this.onManagedDraw(pCanvas);
		}
	}

	protected void onManagedDraw(final Graphics2D pCanvas) {
		final ArrayList<IEntity> children = this.mChildren;

		// With no children, or children hidden, only the entity itself is drawn.
		if (children == null || !this.mChildrenVisible) {

			if (this.mParent != null) {
				// Global = local + parent's global, for example parent (100,50) and local (10,5)
				// give (110,55).
				this.mGlobal_X = mX + mParent.getGlobalX();
				this.mGlobal_Y = mY + mParent.getGloabalY();
			} else {
				this.mGlobal_X = mX;
				this.mGlobal_Y = mY;
			}
			this.preDraw(pCanvas);
			this.draw(pCanvas);
			this.postDraw(pCanvas);
		} else {
			final int childCount = children.size();

			// 先绘制z坐标为负的子实体，再绘制自身，最后绘制其余子实体
			int i = 0;
			// Depends on the list being sorted: it stops at the first non-negative z, so a
			// negative child after it draws above this entity.
			for (; i < childCount; i++) {
				final IEntity child = children.get(i);
				if (child.getZIndex() < 0) {
					child.onDraw(pCanvas);
				} else {
					break;
				}
			}

			// Children drawn in the loop above saw this entity's global position from its previous
			// draw, since it is recomputed only here.
			if (this.mParent != null) {
				this.mGlobal_X = mX + mParent.getGlobalX();
				this.mGlobal_Y = mY + mParent.getGloabalY();
			} else {
				this.mGlobal_X = mX;
				this.mGlobal_Y = mY;
			}
			this.preDraw(pCanvas);
			this.draw(pCanvas);
			this.postDraw(pCanvas);

			for (; i < childCount; i++) {
				final IEntity child = children.get(i);
				child.onDraw(pCanvas);
			}
		}
	}

	private void LocalToGlobal(IEntity pParent) {
		if (pParent.getParent() != null) {
			this.mGlobal_X += pParent.getParent().getX();
			this.mGlobal_Y += pParent.getParent().getY();
			LocalToGlobal(pParent.getParent());
		}
	}

	/**
	 * preDraw and postDraw are empty hooks that bracket draw.
	 */
	protected void preDraw(final Graphics2D pCanvas) {

	}

	/**
	 * Called after the global position has been updated for this frame.
	 */
	protected abstract void draw(final Graphics2D pCanvas);

	protected void postDraw(final Graphics2D pCanvas) {

	}

}
