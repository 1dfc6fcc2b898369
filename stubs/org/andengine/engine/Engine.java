// Stand-in for AndEngine's Engine: updates the scene and the camera's HUD on the main looper; no rendering.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
    /** Delay between frames, about 60 a second. */
    private static final long FRAME_MILLIS = 16;

    private final EngineOptions mEngineOptions;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Scene mScene;
    private boolean mRunning;
    private long mLastFrameMillis;

    /**
     * Frames run on the main looper, unlike AndEngine, whose Engine updates the scene on its own
     * update thread; here scene updates, touch handling and Android callbacks all share one
     * thread.
     */
    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            float secondsElapsed = (now - mLastFrameMillis) / 1000f;
            mLastFrameMillis = now;
            // Scheduled before updating, so a stop() during the update cancels it.
            mHandler.postDelayed(this, FRAME_MILLIS);
            onUpdate(secondsElapsed);
        }
    };

    public Engine(EngineOptions pEngineOptions) {
        mEngineOptions = pEngineOptions;
    }

    public Camera getCamera() { return mEngineOptions.getCamera(); }

    public Scene getScene() { return mScene; }

    public void setScene(Scene pScene) { mScene = pScene; }

    public TextureManager getTextureManager() { return mTextureManager; }

    public FontManager getFontManager() { return mFontManager; }

    public SoundManager getSoundManager() { return mSoundManager; }

    public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mLastFrameMillis = SystemClock.uptimeMillis();
        mHandler.postDelayed(mFrame, FRAME_MILLIS);
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mFrame);
    }

    /** One frame: the scene, then the camera's HUD. */
    public void onUpdate(float pSecondsElapsed) {
        if (mScene != null) {
            mScene.onUpdate(pSecondsElapsed);
        }
        HUD hud = getCamera().getHUD();
        if (hud != null) {
            hud.onUpdate(pSecondsElapsed);
        }
    }

    /**
     * pCameraTouchEvent is in camera coordinates. The HUD gets it first; if not handled, the scene
     * gets it converted to scene coordinates through the camera.
     */
    public boolean onTouch(TouchEvent pCameraTouchEvent) {
        Camera camera = getCamera();
        HUD hud = camera.getHUD();
        if (hud != null && hud.onSceneTouchEvent(pCameraTouchEvent)) {
            return true;
        }
        if (mScene == null) {
            return false;
        }
        TouchEvent sceneTouchEvent = new TouchEvent(
                camera.convertCameraToSceneX(pCameraTouchEvent.getX()),
                camera.convertCameraToSceneY(pCameraTouchEvent.getY()),
                pCameraTouchEvent.getAction());
        return mScene.onSceneTouchEvent(sceneTouchEvent);
    }
}
