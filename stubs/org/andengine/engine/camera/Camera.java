// Stand-in for AndEngine's Camera: centre, size and HUD; no projection.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
    private float mCenterX;
    private float mCenterY;
    private final float mWidth;
    private final float mHeight;
    private HUD mHUD;

    /** pX, pY is the lower-left corner. */
    public Camera(float pX, float pY, float pWidth, float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
        mCenterX = pX + pWidth / 2;
        mCenterY = pY + pHeight / 2;
    }

    public float getCenterX() { return mCenterX; }

    public float getCenterY() { return mCenterY; }

    public void setCenter(float pCenterX, float pCenterY) {
        mCenterX = pCenterX;
        mCenterY = pCenterY;
    }

    public float getWidth() { return mWidth; }

    public float getHeight() { return mHeight; }

    public float getZoomFactor() { return 1; }

    public HUD getHUD() { return mHUD; }

    public void setHUD(HUD pHUD) { mHUD = pHUD; }

    /** Camera coordinates (origin bottom left, y up, camera units) to scene coordinates. */
    public float convertCameraToSceneX(float pX) { return getCenterX() + (pX - mWidth / 2) / getZoomFactor(); }

    public float convertCameraToSceneY(float pY) { return getCenterY() + (pY - mHeight / 2) / getZoomFactor(); }
}
