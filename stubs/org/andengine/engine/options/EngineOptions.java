// Stand-in for AndEngine's EngineOptions: keeps the settings; only the camera is used.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
    private final boolean mFullscreen;
    private final ScreenOrientation mScreenOrientation;
    private final IResolutionPolicy mResolutionPolicy;
    private final Camera mCamera;
    private final TouchOptions mTouchOptions = new TouchOptions();
    private final AudioOptions mAudioOptions = new AudioOptions();
    private final RenderOptions mRenderOptions = new RenderOptions();

    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, IResolutionPolicy pResolutionPolicy, Camera pCamera) {
        mFullscreen = pFullscreen;
        mScreenOrientation = pScreenOrientation;
        mResolutionPolicy = pResolutionPolicy;
        mCamera = pCamera;
    }

    public Camera getCamera() { return mCamera; }

    public TouchOptions getTouchOptions() { return mTouchOptions; }

    public AudioOptions getAudioOptions() { return mAudioOptions; }

    public RenderOptions getRenderOptions() { return mRenderOptions; }

    public static class TouchOptions {
        private boolean mNeedsMultiTouch;

        public void setNeedsMultiTouch(boolean pNeedsMultiTouch) { mNeedsMultiTouch = pNeedsMultiTouch; }
    }

    public static class AudioOptions {
        private boolean mNeedsSound;
        private boolean mNeedsMusic;

        /**
         * The flag is stored but never read: AndEngine's Engine gives out its SoundManager only
         * when sound was enabled here and throws otherwise, while this Engine always provides one.
         */
        public void setNeedsSound(boolean pNeedsSound) { mNeedsSound = pNeedsSound; }

        public void setNeedsMusic(boolean pNeedsMusic) { mNeedsMusic = pNeedsMusic; }
    }

    public static class RenderOptions {
        private boolean mDithering;

        public void setDithering(boolean pDithering) { mDithering = pDithering; }
    }
}
