// Stand-in for AndEngine's Shape: a box around its centre, usable as a touch area.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;

/** Boxes use the entity's own x/y (no parent offsets) with its scale applied. */
public abstract class Shape extends Entity implements ITouchArea {

    public Shape(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    private float halfWidth() { return getWidth() * getScaleX() / 2; }

    private float halfHeight() { return getHeight() * getScaleY() / 2; }

    public boolean collidesWith(Shape pOther) {
        return Math.abs(getX() - pOther.getX()) <= halfWidth() + pOther.halfWidth()
                && Math.abs(getY() - pOther.getY()) <= halfHeight() + pOther.halfHeight();
    }

    @Override
    public boolean contains(float pX, float pY) {
        return Math.abs(pX - getX()) <= halfWidth() && Math.abs(pY - getY()) <= halfHeight();
    }

    @Override
    public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY) {
        return new float[] {
                (pX - getX()) / getScaleX() + getWidth() / 2,
                (pY - getY()) / getScaleY() + getHeight() / 2};
    }
}
