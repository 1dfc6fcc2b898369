// Stand-in for AndEngine's SequenceEntityModifier.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
    private final IEntityModifier[] mModifiers;
    private int mIndex;

    public SequenceEntityModifier(IEntityModifier... pModifiers) {
        mModifiers = pModifiers;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
        float used = 0;
        while (mIndex < mModifiers.length) {
            used += mModifiers[mIndex].onUpdate(pSecondsElapsed - used, pEntity);
            if (!mModifiers[mIndex].isFinished()) {
                break;
            }
            mIndex++;
            if (used >= pSecondsElapsed) {
                break;
            }
        }
        return used;
    }

    @Override public boolean isFinished() { return mIndex >= mModifiers.length; }

    @Override
    public void reset() {
        mIndex = 0;
        for (IEntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }
}
