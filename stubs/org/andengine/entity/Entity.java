// Stand-in for AndEngine's Entity: keeps state and runs updates; draws nothing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * Update handlers run before entity modifiers here, whereas AndEngine's Entity updates its
 * modifiers first.
 */
public class Entity implements IEntity {
    private float mX;
    private float mY;
    private float mWidth;
    private float mHeight;
    private float mScaleX = 1;
    private float mScaleY = 1;
    private boolean mVisible = true;
    private float mAlpha = 1;
    private boolean mCullingEnabled;
    private IEntity mParent;
    private final List<IEntity> mChildren = new ArrayList<>();
    private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
    private final List<IEntityModifier> mEntityModifiers = new ArrayList<>();

    public Entity() {
        this(0, 0, 0, 0);
    }

    public Entity(float pX, float pY, float pWidth, float pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override public float getX() { return mX; }

    @Override public float getY() { return mY; }

    @Override
    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    @Override public float getWidth() { return mWidth; }

    @Override public float getHeight() { return mHeight; }

    public void setWidth(float pWidth) { mWidth = pWidth; }

    public void setHeight(float pHeight) { mHeight = pHeight; }

    public float getScaleX() { return mScaleX; }

    public float getScaleY() { return mScaleY; }

    public void setScale(float pScale) {
        mScaleX = pScale;
        mScaleY = pScale;
    }

    @Override public boolean isVisible() { return mVisible; }

    @Override public void setVisible(boolean pVisible) { mVisible = pVisible; }

    @Override public float getAlpha() { return mAlpha; }

    @Override public void setAlpha(float pAlpha) { mAlpha = pAlpha; }

    /**
     * Stored only: AndEngine uses this flag to skip drawing entities outside the camera, and
     * nothing here reads it.
     */
    public void setCullingEnabled(boolean pCullingEnabled) { mCullingEnabled = pCullingEnabled; }

    @Override public IEntity getParent() { return mParent; }

    @Override public void setParent(IEntity pParent) { mParent = pParent; }

    @Override
    public void attachChild(IEntity pChild) {
        if (pChild.getParent() != null) {
            throw new IllegalStateException("pChild already has a parent");
        }
        mChildren.add(pChild);
        pChild.setParent(this);
    }

    @Override
    public boolean detachChild(IEntity pChild) {
        if (!mChildren.remove(pChild)) {
            return false;
        }
        pChild.setParent(null);
        return true;
    }

    public int getChildCount() { return mChildren.size(); }

    public IEntity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

    @Override
    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    @Override
    public void registerEntityModifier(IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    @Override
    public void clearEntityModifiers() {
        mEntityModifiers.clear();
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        onManagedUpdate(pSecondsElapsed);
    }

    /** Runs update handlers, then entity modifiers (finished ones are dropped), then children. */
    protected void onManagedUpdate(float pSecondsElapsed) {
        for (IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) {
            handler.onUpdate(pSecondsElapsed);
        }
        for (IEntityModifier modifier : new ArrayList<>(mEntityModifiers)) {
            modifier.onUpdate(pSecondsElapsed, this);
            if (modifier.isFinished()) {
                mEntityModifiers.remove(modifier);
            }
        }
        for (IEntity child : new ArrayList<>(mChildren)) {
            child.onUpdate(pSecondsElapsed);
        }
    }
}
