/*
 * Checks, through Robolectric, which music the shared CtrlMusic player plays as the menu, game and
 * tutorial screens open, and when that music stops. Each test stores settings with SaveDados,
 * registers an asset with Playable, builds MenuActivity, and then opens each next screen from the
 * Intent a click queued. AssertPlays reads the player's source and playing flag through its
 * shadow. Foreground rewrites the running-process list, so that leaving the menu counts either as
 * moving within the app or as going to the background.
 */
package com.dratevia.follyjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.dratevia.follyjump.GameActivities.ConfigActivity;
import com.dratevia.follyjump.GameActivities.MenuActivity;
import com.dratevia.follyjump.GameCtrl.CtrlMusic;
import com.dratevia.follyjump.GameFase.GameFase;
import com.dratevia.follyjump.GameFase.GameFaseTutorial;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;

public class MusicTest extends GameTest {

    private static void AssertPlays(DataSource source) {
        // CtrlMusic.getMediaPlayer() is read again on each call, so this checks whichever player
        // CtrlMusic holds now, not one captured earlier.
        assertEquals(source, shadowOf(CtrlMusic.getMediaPlayer()).getDataSource());
        assertTrue(CtrlMusic.getMediaPlayer().isPlaying());
    }

    private static <A extends Activity> A Open(Class<A> type, Intent intent) {
        // Checks the target first, so a click that started the wrong screen fails here and not at
        // a later, vaguer assertion.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, which is when these
        // screens start their music.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void menuGameAndTutorialPlayTheirMusic() throws Exception {
        DataSource menuMusic = Playable("musics/jump_and_run.ogg");
        DataSource gameMusic = Playable("musics/happy.mp3");
        // Record 10 with music and sound on, as SettingsTest reads these arguments.
        SaveDados("ana", 10, true, true, false);

        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        AssertPlays(menuMusic);

        menu.findViewById(R.id.imageButtonStart).performClick();
        Open(GameFase.class, NextStarted(menu));
        AssertPlays(gameMusic);

        menu.findViewById(R.id.imgBtnMenuHelp).performClick();
        Open(GameFaseTutorial.class, NextStarted(menu));
        // The tutorial switches back to the menu track rather than keeping the game's.
        AssertPlays(menuMusic);
    }

    @Test
    public void switchingMusicOffStopsIt() throws Exception {
        Playable("musics/jump_and_run.ogg");
        SaveDados("ana", 3, true, true, false);
        // The controller is kept, not just the activity, so the test can later pause, stop and
        // restart the menu.
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
        // Captured now because the final check must look at this same player object after the trip
        // through the settings.
        MediaPlayer player = CtrlMusic.getMediaPlayer();
        assertTrue(player.isPlaying());

        menu.get().findViewById(R.id.imageButtonConfig).performClick();
        // Pausing and stopping the menu mirrors Android covering it with the config screen.
        menu.pause().stop();
        ConfigActivity config = Open(ConfigActivity.class, NextStarted(menu.get()));
        config.findViewById(R.id.togBtnConfigMusic).performClick();
        config.findViewById(R.id.imgBtnConfigHome).performClick();
        menu.restart();

        // The shadow's END state is reached by release(), so switching music off ends this player
        // instead of only pausing it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void musicStopsOnlyWhenTheAppGoesToTheBackground() throws Exception {
        DataSource menuMusic = Playable("musics/jump_and_run.ogg");
        SaveDados("ana", 3, true, true, false);
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
        MediaPlayer player = CtrlMusic.getMediaPlayer();

        // With the app's own package in front, stopping the menu counts as moving to another of
        // its screens, so the music goes on.
        Foreground(app.getPackageName());
        menu.pause().stop();
        assertTrue(player.isPlaying());

        menu.restart().resume();
        // With the launcher in front, the same stop counts as leaving the app, and the player is
        // released.
        Foreground("com.android.launcher");
        menu.pause().stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        menu.restart().resume();
        // AssertPlays fetches CtrlMusic's current player; the captured one has ended, so coming
        // back must yield a playing player.
        AssertPlays(menuMusic);
    }

    private void Foreground(String packageName) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                packageName, 1, new String[]{packageName});
        // Only foreground importance makes this entry count as the app in front.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // Replaces the whole list with this single entry, so exactly one process appears to be
        // running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }
}
