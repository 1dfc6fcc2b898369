// Stand-in for AndEngine's BitmapTextureAtlas: keeps its size; load() only marks it loaded.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
    private final int mWidth;
    private final int mHeight;
    private boolean mLoaded;

    /**
     * Ignores pTextureManager and pTextureOptions, which AndEngine uses when uploading the
     * texture.
     */
    public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override public int getWidth() { return mWidth; }

    @Override public int getHeight() { return mHeight; }

    @Override public void load() { mLoaded = true; }

    public boolean isLoaded() { return mLoaded; }
}
