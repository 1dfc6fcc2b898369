// Stand-in for AndEngine's IEntity.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/** Anchor-center: x/y are the centre, y grows upward. */
public interface IEntity {
    float getX();

    float getY();

    void setPosition(float pX, float pY);

    float getWidth();

    float getHeight();

    boolean isVisible();

    void setVisible(boolean pVisible);

    float getAlpha();

    void setAlpha(float pAlpha);

    IEntity getParent();

    void setParent(IEntity pParent);

    void attachChild(IEntity pChild);

    boolean detachChild(IEntity pChild);

    void registerUpdateHandler(IUpdateHandler pUpdateHandler);

    void registerEntityModifier(IEntityModifier pEntityModifier);

    void clearEntityModifiers();

    void onUpdate(float pSecondsElapsed);
}
