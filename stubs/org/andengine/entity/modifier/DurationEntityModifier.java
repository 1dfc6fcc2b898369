// Stand-in for AndEngine's DurationEntityModifier: a modifier that runs for a fixed time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Calls no modifier listeners, unlike AndEngine, whose modifiers notify registered listeners when
 * they start and when they finish.
 */
public abstract class DurationEntityModifier implements IEntityModifier {
    private final float mDuration;
    private float mSecondsElapsed;
    private boolean mFinished;

    public DurationEntityModifier(float pDuration) {
        mDuration = pDuration;
    }

    /** Applies the modifier at pProgress, from 0 (start) to 1 (end). */
    protected abstract void onApply(IEntity pEntity, float pProgress);

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
        if (mFinished) {
            return 0;
        }
        float remaining = mDuration - mSecondsElapsed;
        float used;
        if (pSecondsElapsed >= remaining) {
            used = remaining;
            mSecondsElapsed = mDuration;
            mFinished = true;
        } else {
            used = pSecondsElapsed;
            mSecondsElapsed += pSecondsElapsed;
        }
        onApply(pEntity, mDuration <= 0 ? 1 : mSecondsElapsed / mDuration);
        return used;
    }

    @Override public boolean isFinished() { return mFinished; }

    @Override
    public void reset() {
        mSecondsElapsed = 0;
        mFinished = false;
    }
}
