// Stand-in for AndEngine's RenderSurfaceView: a plain View (no GL) that passes touches to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.input.touch.TouchEvent;

/**
 * A MotionEvent's (x, y) are taken AS CAMERA COORDINATES (origin bottom left, y up, camera units,
 * e.g. 0..1024 x 0..768), not view pixels. DOWN/POINTER_DOWN, UP/POINTER_UP, MOVE and CANCEL become
 * a TouchEvent for the acting pointer and go to Engine.onTouch.
 */
public class RenderSurfaceView extends View {
    private Engine mEngine;

    public RenderSurfaceView(Context pContext) {
        super(pContext);
    }

    public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
    }

    public void setRenderer(Engine pEngine) {
        mEngine = pEngine;
    }

    @Override
    public boolean onTouchEvent(MotionEvent pEvent) {
        if (mEngine == null) {
            return false;
        }
        int action;
        switch (pEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                action = TouchEvent.ACTION_DOWN;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                action = TouchEvent.ACTION_UP;
                break;
            case MotionEvent.ACTION_MOVE:
                action = TouchEvent.ACTION_MOVE;
                break;
            case MotionEvent.ACTION_CANCEL:
                action = TouchEvent.ACTION_CANCEL;
                break;
            default:
                return false;
        }
        int index = pEvent.getActionIndex();
        mEngine.onTouch(new TouchEvent(pEvent.getX(index), pEvent.getY(index), action));
        return true;
    }
}
