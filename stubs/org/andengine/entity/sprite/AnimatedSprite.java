// Stand-in for AndEngine's AnimatedSprite: steps tiles by elapsed time in onManagedUpdate.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
    private boolean mAnimationRunning;
    private long[] mFrameMicros;
    private long mTotalMicros;
    private long mElapsedMicros;
    private int mFirstTileIndex;
    private int mFrame;
    private boolean mLoop;
    private IAnimationListener mListener;

    public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
        animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop, null);
    }

    /** Replaces any running animation; frame i shows tile pFirstTileIndex + i for pFrameDurations[i] ms. */
    public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop, IAnimationListener pListener) {
        if (pFrameDurations.length != pLastTileIndex - pFirstTileIndex + 1) {
            throw new IllegalArgumentException("pFrameDurations must have one duration per tile");
        }
        mFrameMicros = new long[pFrameDurations.length];
        mTotalMicros = 0;
        for (int i = 0; i < pFrameDurations.length; i++) {
            mFrameMicros[i] = pFrameDurations[i] * 1000;
            mTotalMicros += mFrameMicros[i];
        }
        if (mTotalMicros <= 0) {
            throw new IllegalArgumentException("The animation must last longer than 0 ms");
        }
        mFirstTileIndex = pFirstTileIndex;
        mLoop = pLoop;
        mListener = pListener;
        mElapsedMicros = 0;
        mFrame = 0;
        mAnimationRunning = true;
        setCurrentTileIndex(pFirstTileIndex);
        if (pListener != null) {
            pListener.onAnimationStarted(this, pLoop ? -1 : 1);
        }
    }

    public boolean isAnimationRunning() { return mAnimationRunning; }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (!mAnimationRunning) {
            return;
        }
        IAnimationListener listener = mListener;
        mElapsedMicros += Math.round(pSecondsElapsed * 1e6);
        if (mElapsedMicros >= mTotalMicros) {
            if (!mLoop) {
                mAnimationRunning = false;
                changeFrame(mFrameMicros.length - 1, listener);
                if (listener != null) {
                    listener.onAnimationFinished(this);
                }
                return;
            }
            mElapsedMicros %= mTotalMicros;
            if (listener != null) {
                listener.onAnimationLoopFinished(this, -1, -1);
            }
        }
        int frame = 0;
        long start = 0;
        while (mElapsedMicros >= start + mFrameMicros[frame]) {
            start += mFrameMicros[frame];
            frame++;
        }
        changeFrame(frame, listener);
    }

    private void changeFrame(int pFrame, IAnimationListener pListener) {
        if (pFrame == mFrame) {
            return;
        }
        int old = mFrame;
        mFrame = pFrame;
        setCurrentTileIndex(mFirstTileIndex + pFrame);
        if (pListener != null) {
            pListener.onAnimationFrameChanged(this, old, pFrame);
        }
    }

    public interface IAnimationListener {
        void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

        void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

        void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

        void onAnimationFinished(AnimatedSprite pAnimatedSprite);
    }
}
