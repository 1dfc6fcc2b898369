/*
 * Checks that a jump plays the jump sound only when sound is on, by counting playbacks in
 * Robolectric's SoundPool shadow. That shadow counts playbacks by path, but a sound loaded from an
 * AssetFileDescriptor has no path. AssetSoundPool therefore names each such sound by its asset
 * offset, and JumpsHeard rebuilds that name for Jump.wav to look it up.
 */
package com.dratevia.follyjump;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import com.dratevia.follyjump.GameFase.GameFase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

@Config(shadows = SoundTest.AssetSoundPool.class)
public class SoundTest extends GameTest {

    /** Names a sound loaded from an asset by its offset, as a phone knows which sound it loaded. */
    @Implements(SoundPool.class)
    public static class AssetSoundPool extends ShadowSoundPool {
        @Implementation
        protected int load(AssetFileDescriptor afd, int priority) {
            // Two assets packed in the same APK start at different offsets, so each one gets its
            // own name.
            return load("asset@" + afd.getStartOffset(), priority);
        }
    }

    private int JumpsHeard(boolean sound) throws Exception {
        // Music is off and only sound varies, so the two tests differ in this one setting.
        SaveDados("ana", 10, false, sound, false);
        GameFase game = Robolectric.buildActivity(GameFase.class).setup().get();
        Advance(100);
        // Two taps 50 ms apart, while the expected count with sound on is one, so only one of them
        // counts as a heard jump.
        for (int tap = 0; tap < 2; tap++) {
            Press(game, 512, 400, 0);
            Advance(50);
        }
        // Opening the same asset again gives the same start offset, and so the name used at load
        // time.
        String jump = "asset@" + app.getAssets().openFd("sounds/Jump.wav").getStartOffset();
        return shadowOf(game.getEngine().getSoundManager().getSoundPool()).getPathPlaybacks(jump).size();
    }

    @Test
    public void aJumpPlaysTheJumpSoundWhenSoundIsOn() throws Exception {
        assertEquals(1, JumpsHeard(true));
    }

    @Test
    public void aJumpIsSilentWhenSoundIsOff() throws Exception {
        assertEquals(0, JumpsHeard(false));
    }
}
