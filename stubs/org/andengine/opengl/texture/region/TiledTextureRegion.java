// Stand-in for AndEngine's TiledTextureRegion: an image split into columns x rows tiles.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
    private final ITexture mTexture;
    private final float mTextureX;
    private final float mTextureY;
    private final int mTileWidth;
    private final int mTileHeight;
    private final int mTileCount;

    /** pWidth x pHeight is the whole image; each tile is pWidth / pTileColumns by pHeight / pTileRows pixels. */
    public TiledTextureRegion(ITexture pTexture, float pTextureX, float pTextureY, int pWidth, int pHeight, int pTileColumns, int pTileRows) {
        mTexture = pTexture;
        mTextureX = pTextureX;
        mTextureY = pTextureY;
        mTileWidth = pWidth / pTileColumns;
        mTileHeight = pHeight / pTileRows;
        mTileCount = pTileColumns * pTileRows;
    }

    public ITexture getTexture() { return mTexture; }

    public float getTextureX() { return mTextureX; }

    public float getTextureY() { return mTextureY; }

    @Override public float getWidth() { return mTileWidth; }

    @Override public float getHeight() { return mTileHeight; }

    @Override public int getTileCount() { return mTileCount; }
}
