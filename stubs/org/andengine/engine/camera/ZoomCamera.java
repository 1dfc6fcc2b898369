// Stand-in for AndEngine's ZoomCamera: adds a zoom factor and bounds that keep the centre inside.
package org.andengine.engine.camera;

public class ZoomCamera extends Camera {
    private float mZoomFactor = 1;
    private boolean mBoundsEnabled;
    private float mBoundsXMin;
    private float mBoundsYMin;
    private float mBoundsXMax;
    private float mBoundsYMax;

    public ZoomCamera(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    @Override public float getZoomFactor() { return mZoomFactor; }

    public void setZoomFactor(float pZoomFactor) {
        mZoomFactor = pZoomFactor;
        setCenter(getCenterX(), getCenterY());
    }

    public void setBounds(float pXMin, float pYMin, float pXMax, float pYMax) {
        mBoundsXMin = pXMin;
        mBoundsYMin = pYMin;
        mBoundsXMax = pXMax;
        mBoundsYMax = pYMax;
        setCenter(getCenterX(), getCenterY());
    }

    public void setBoundsEnabled(boolean pBoundsEnabled) {
        mBoundsEnabled = pBoundsEnabled;
        setCenter(getCenterX(), getCenterY());
    }

    /** With bounds enabled the visible area (size / zoom) stays inside them, or is centred if larger. */
    @Override
    public void setCenter(float pCenterX, float pCenterY) {
        if (mBoundsEnabled) {
            pCenterX = bound(pCenterX, getWidth() / mZoomFactor / 2, mBoundsXMin, mBoundsXMax);
            pCenterY = bound(pCenterY, getHeight() / mZoomFactor / 2, mBoundsYMin, mBoundsYMax);
        }
        super.setCenter(pCenterX, pCenterY);
    }

    private static float bound(float pCenter, float pHalf, float pMin, float pMax) {
        if (pMax - pMin < 2 * pHalf) {
            return (pMin + pMax) / 2;
        }
        return Math.max(pMin + pHalf, Math.min(pMax - pHalf, pCenter));
    }
}
