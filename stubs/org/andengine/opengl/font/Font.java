// Stand-in for AndEngine's Font: keeps the typeface, size and colour; load() only marks it loaded.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
    private final Typeface mTypeface;
    private final float mSize;
    private final boolean mAntiAlias;
    private final int mColor;
    private boolean mLoaded;

    public Font(Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
        mTypeface = pTypeface;
        mSize = pSize;
        mAntiAlias = pAntiAlias;
        mColor = pColor;
    }

    public void load() { mLoaded = true; }
}
