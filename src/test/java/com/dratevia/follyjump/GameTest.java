/*
 * Shared setup for the Robolectric tests: before each test freshProcess clears static state, and
 * the helpers write and read settings through CtrlData, run the main looper, read started intents
 * and send touches. Advance serves as the tests' clock: looper tasks due within the given span
 * run, which is how frames and timed work move forward.
 */
package com.dratevia.follyjump;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dratevia.follyjump.GameCtrl.CtrlMusic;
import com.dratevia.follyjump.GameData.CtrlData;
import com.dratevia.follyjump.GameData.Dados;
import com.dratevia.follyjump.GameLibrary.ConstGame;
import com.dratevia.follyjump.GameLibrary.LibGame;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

/**
 * Base of the game's tests: each test starts as a fresh process would, with no dados.xml, no
 * signed-in player, an empty cloud and none of the game's singletons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    protected Context app;

    @Before
    public void freshProcess() throws Exception {
        // Static, non-final, non-primitive fields of these classes are set to null, so no instance
        // left by an earlier test is seen; primitives and constants keep their values.
        for (Class<?> type : new Class<?>[]{ConstGame.class, CtrlMusic.class, LibGame.class,
                FirebaseAuth.class, FirebaseDatabase.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // Reset on its own to 0, as the loop above clears only reference fields.
        CtrlMusic.setCurrentPosPause(0);
        app = RuntimeEnvironment.getApplication();
    }

    /** Stores settings as the game would after its first run. */
    protected Dados SaveDados(String playerName, int record, boolean music, boolean sound, boolean google) {
        CtrlData ctrlData = new CtrlData(app);
        // Creates the default file first so SaveXmlData has one to write, ignoring whether it
        // already existed; ads removal and Facebook are always saved false.
        ctrlData.CreateXmlDataInterna();
        Dados dados = new Dados(playerName, record, music, sound, false, google, false);
        ctrlData.SaveXmlData(dados);
        return dados;
    }

    protected Dados Stored() {
        // Uses a new CtrlData on every call.
        return new CtrlData(app).GetDados();
    }

    protected static void Idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void Advance(long millis) {
        // idleFor moves the looper's clock forward and runs every task due by then, while Idle
        // runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static Intent NextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The player's finger on the game's surface at camera coordinates, held for millis. */
    protected static void Press(Activity game, float x, float y, long millis) {
        View surface = game.findViewById(R.id.SurfaceViewId);
        // Down and up share the down time t; the up event's time includes the hold, as Advance
        // moves SystemClock.
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // With millis 0 the down and up come back to back, with no frames between them.
        if (millis > 0) Advance(millis);
        surface.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Lets Robolectric's media player play this music asset as a phone can; gives its source. */
    protected DataSource Playable(String path) throws Exception {
        // Asset descriptors map to a source named by their offset, so the player and this method
        // build the same source for the same file.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Each new player handles calls made in the wrong state as a real player would, rather
        // than throwing.
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        DataSource source = DataSource.toDataSource("asset@" + app.getAssets().openFd(path).getStartOffset());
        // Registers a 60000 ms duration for that source so it can be prepared and played.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(60000, 0));
        return source;
    }
}
