// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions sized from the asset image.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Regions get only the image's size and no asset is added to the atlas, unlike AndEngine, where
 * each created region's asset becomes an atlas source whose pixels load() uploads.
 */
public class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
        int[] size = imageSize(pAtlas, pContext, pAssetPath, pX, pY);
        return new TextureRegion(pAtlas, pX, pY, size[0], size[1]);
    }

    public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY, int pTileColumns, int pTileRows) {
        int[] size = imageSize(pAtlas, pContext, pAssetPath, pX, pY);
        return new TiledTextureRegion(pAtlas, pX, pY, size[0], size[1], pTileColumns, pTileRows);
    }

    /** Decodes only the bounds of basePath + pAssetPath; the image must fit the atlas at (pX, pY). */
    private static int[] imageSize(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
        String path = sAssetBasePath + pAssetPath;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = pContext.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot open asset: " + path, e);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("Cannot decode asset: " + path);
        }
        if (pX + options.outWidth > pAtlas.getWidth() || pY + options.outHeight > pAtlas.getHeight()) {
            throw new IllegalArgumentException("Asset " + path + " (" + options.outWidth + "x" + options.outHeight
                    + ") does not fit the " + pAtlas.getWidth() + "x" + pAtlas.getHeight() + " atlas at " + pX + "," + pY);
        }
        return new int[] {options.outWidth, options.outHeight};
    }
}
