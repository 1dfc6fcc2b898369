// Stand-in for AndEngine's Scene: an entity with a background, touch areas and touch listeners.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
    private ParallaxBackground mBackground;
    private IOnSceneTouchListener mOnSceneTouchListener;
    private IOnAreaTouchListener mOnAreaTouchListener;
    private final List<ITouchArea> mTouchAreas = new ArrayList<>();

    public ParallaxBackground getBackground() { return mBackground; }

    public void setBackground(ParallaxBackground pBackground) { mBackground = pBackground; }

    public void setOnSceneTouchListener(IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }

    public void setOnAreaTouchListener(IOnAreaTouchListener pListener) { mOnAreaTouchListener = pListener; }

    public void registerTouchArea(ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }

    /**
     * Visible registered areas containing the point get the event first (last registered first);
     * if none handles it, the scene touch listener gets it. Returns whether it was handled.
     */
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        float x = pSceneTouchEvent.getX();
        float y = pSceneTouchEvent.getY();
        if (mOnAreaTouchListener != null) {
            for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
                ITouchArea area = mTouchAreas.get(i);
                if (area instanceof IEntity && !((IEntity) area).isVisible()) {
                    continue;
                }
                if (area.contains(x, y)) {
                    float[] local = area.convertSceneCoordinatesToLocalCoordinates(x, y);
                    if (mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, area, local[0], local[1])) {
                        return true;
                    }
                }
            }
        }
        return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
    }
}
