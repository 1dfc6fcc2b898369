// Stand-in for AndEngine's SoundFactory: loads an asset into the SoundManager's SoundPool.
package org.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public class SoundFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        // Any path is accepted here, unlike AndEngine, which throws IllegalStateException unless
        // the path is empty or ends with '/'.
        sAssetBasePath = pAssetBasePath;
    }

    public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
        try (AssetFileDescriptor fd = pContext.getAssets().openFd(sAssetBasePath + pAssetPath)) {
            int soundID = pSoundManager.getSoundPool().load(fd, 1);
            return new Sound(pSoundManager, soundID);
        }
    }
}
