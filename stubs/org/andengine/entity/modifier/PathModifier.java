// Stand-in for AndEngine's PathModifier: moves the entity's centre along a path.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Time on each segment is proportional to its length. */
public class PathModifier extends DurationEntityModifier {
    private final Path mPath;

    /**
     * Accepts paths of fewer than two points, unlike AndEngine, which throws
     * IllegalArgumentException; here an empty path leaves the entity alone and a single point pins
     * it there.
     */
    public PathModifier(float pDuration, Path pPath) {
        super(pDuration);
        mPath = pPath;
    }

    @Override
    protected void onApply(IEntity pEntity, float pProgress) {
        Path p = mPath;
        if (p.mCount == 0) {
            return;
        }
        float left = pProgress * p.getLength();
        for (int i = 1; i < p.mCount; i++) {
            float dx = p.mX[i] - p.mX[i - 1];
            float dy = p.mY[i] - p.mY[i - 1];
            float length = (float) Math.sqrt(dx * dx + dy * dy);
            if (left <= length && length > 0) {
                float t = left / length;
                pEntity.setPosition(p.mX[i - 1] + dx * t, p.mY[i - 1] + dy * t);
                return;
            }
            left -= length;
        }
        pEntity.setPosition(p.mX[p.mCount - 1], p.mY[p.mCount - 1]);
    }

    public static class Path {
        private final float[] mX;
        private final float[] mY;
        private int mCount;

        public Path(int pCapacity) {
            mX = new float[pCapacity];
            mY = new float[pCapacity];
        }

        public Path to(float pX, float pY) {
            mX[mCount] = pX;
            mY[mCount] = pY;
            mCount++;
            return this;
        }

        public float getLength() {
            float length = 0;
            for (int i = 1; i < mCount; i++) {
                float dx = mX[i] - mX[i - 1];
                float dy = mY[i] - mY[i - 1];
                length += (float) Math.sqrt(dx * dx + dy * dy);
            }
            return length;
        }
    }
}
