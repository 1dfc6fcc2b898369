/*
 * Drives GameFaseTutorial, opened from the menu, and reads its HUD to check each lesson, hint and
 * touch. Open stores a record, clicks a menu button and builds the tutorial from the Intent it
 * queued; both the help and start buttons lead there. Lesson takes the last Text on the HUD.
 * HintShown finds the up_tutorial sprite at a given x by comparing texture regions fetched through
 * CtrlResources. Press sends a touch at a point for a duration in milliseconds, and Advance moves
 * game time, so positions can be compared before and after.
 */
package com.dratevia.follyjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.dratevia.follyjump.GameActivities.MenuActivity;
import com.dratevia.follyjump.GameCtrl.CtrlMusic;
import com.dratevia.follyjump.GameEntities.Plataforma;
import com.dratevia.follyjump.GameFase.GameFase;
import com.dratevia.follyjump.GameFase.GameFaseTutorial;
import com.dratevia.follyjump.GameLibrary.LibEnuns;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

public class TutorialTest extends GameTest {

    @Test
    public void helpWalksTheFourLessonsIntoTheGame() throws Exception {
        DataSource menuMusic = Playable("musics/jump_and_run.ogg");

        GameFaseTutorial tutorial = Open(0, R.id.imgBtnMenuHelp);

        MediaPlayer player = CtrlMusic.getMediaPlayer();
        assertEquals(menuMusic, shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        // The first lesson joins two strings: txtTutorialIni with its %s turned into two newlines,
        // then two newlines, then txtTutorialIni2.
        assertEquals(app.getString(R.string.txtTutorialIni).replace("%s", "\n\n") + "\n\n"
                + app.getString(R.string.txtTutorialIni2), Lesson(tutorial));

        // A short press near the top right corner acts as the next-lesson button; the button test
        // shows it makes no jump.
        Press(tutorial, 974, 50, 0);
        assertEquals(app.getString(R.string.txtTutorialPontos).replace("%s", "\n"), Lesson(tutorial));
        assertTrue(HintShown(tutorial, tutorial.getpXTotal()));

        Press(tutorial, 974, 50, 0);
        assertEquals(app.getString(R.string.txtTutorialJump).replace("%s", "\n"), Lesson(tutorial));
        // The hint at pXTotal shown in the points lesson is hidden again here.
        assertFalse(HintShown(tutorial, tutorial.getpXTotal()));

        Press(tutorial, 974, 50, 0);
        assertEquals(app.getString(R.string.txtTutorialJumpExtra).replace("%s", "\n"), Lesson(tutorial));
        assertTrue(HintShown(tutorial, tutorial.getpXNotSleep()));
        assertTrue(HintShown(tutorial, tutorial.getpXSleep()));
        assertFalse(tutorial.isFinishing());

        // A fourth press past the last lesson leaves for the real game.
        Press(tutorial, 974, 50, 0);
        assertTrue(tutorial.isFinishing());
        assertEquals(GameFase.class.getName(), NextStarted(tutorial).getComponent().getClassName());
    }

    @Test
    public void opensOnAStartedGameOnOneStillLowPlatform() {
        GameFaseTutorial tutorial = Open(0, R.id.imgBtnMenuHelp);

        for (IEntity child : Children(tutorial.getDisplayHud())) {
            // No sprite on the HUD uses the touch region, so no tap-to-start prompt is shown.
            assertFalse(child instanceof Sprite && ((Sprite) child).getTextureRegion() == Region(tutorial, R.string.touch));
        }
        assertTrue(tutorial.getCtrlGame().isIniGame());
        assertEquals(1, tutorial.getCtrlGame().getListPlataformas().size());
        Plataforma platform = tutorial.getCtrlGame().getListPlataformas().get(0);
        assertEquals(LibEnuns.Plataformas.Baixa, platform.getTipo());
        float x = platform.getX();
        // After 1000 ms the only platform has not moved and none was added, so the level does not
        // scroll during lessons.
        Advance(1000);
        assertEquals(x, platform.getX(), 0);
        assertEquals(1, tutorial.getCtrlGame().getListPlataformas().size());
    }

    @Test
    public void startOpensTheGameAtOnce() {
        // A record of 5 and the start button still open the tutorial, which Open asserts.
        GameFaseTutorial tutorial = Open(5, R.id.imageButtonStart);

        // Any zero-length press here finishes the tutorial and starts GameFase.
        Press(tutorial, 50, 50, 0);

        assertTrue(tutorial.isFinishing());
        assertEquals(GameFase.class.getName(), NextStarted(tutorial).getComponent().getClassName());
    }

    @Test
    public void aButtonTouchDoesNotJumpButAPlainTapDoes() {
        GameFaseTutorial tutorial = Open(0, R.id.imgBtnMenuHelp);
        // 1500 ms lets Folly settle on the platform before its height is taken.
        Advance(1500);
        float standing = tutorial.getCtrlGame().getFolly().getY();

        Press(tutorial, 974, 50, 0);
        Advance(400);
        // The height is compared exactly, so even a small hop from the button press would fail.
        assertEquals(standing, tutorial.getCtrlGame().getFolly().getY(), 0);

        // a press of 300 ms is a long one: the highest jump
        Press(tutorial, 512, 400, 300);
        Advance(800);
        // The test expects a rise of more than 600 units after 800 ms of a long press.
        assertTrue(tutorial.getCtrlGame().getFolly().getY() > standing + 600);
    }

    /** Opens the menu with this record, clicks the button and opens the tutorial it starts. */
    private GameFaseTutorial Open(int record, int button) {
        // Music and sound are on; only the record and the button vary between tests.
        SaveDados("ana", record, true, true, false);
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
        menu.get().findViewById(button).performClick();
        Intent intent = NextStarted(menu.get());
        assertEquals(GameFaseTutorial.class.getName(), intent.getComponent().getClassName());
        // The menu pauses before the tutorial is built and stops after it, the order Android uses
        // when one activity replaces another.
        menu.pause();
        GameFaseTutorial tutorial = Robolectric.buildActivity(GameFaseTutorial.class, intent).setup().get();
        menu.stop();
        return tutorial;
    }

    private Object Region(GameFase game, int name) {
        // The region object is looked up by its name string, and callers compare it by identity.
        return game.getCtrlResources().FindNamedTextureRegion(app.getString(name)).getTextureRegion();
    }

    private static List<IEntity> Children(HUD hud) {
        List<IEntity> children = new ArrayList<>();
        // Copied by index into a new list, so callers can loop over it with for-each.
        for (int i = 0; i < hud.getChildCount(); i++) {
            children.add(hud.getChildByIndex(i));
        }
        return children;
    }

    /** The lesson text: the last Text on the HUD. */
    private static String Lesson(GameFase game) {
        // Stays null when the HUD has no Text at all.
        String text = null;
        for (IEntity child : Children(game.getDisplayHud())) {
            if (child instanceof Text) {
                // Each Text overwrites the previous one, so the last in child order wins.
                text = ((Text) child).getText().toString();
            }
        }
        return text;
    }

    /** Whether the up_tutorial hint standing at this x is shown. */
    private boolean HintShown(GameFase game, float x) {
        for (IEntity child : Children(game.getDisplayHud())) {
            // Both the x position and the region must match exactly; the float x is compared with
            // ==.
            if (child instanceof Sprite && child.getX() == x && ((Sprite) child).getTextureRegion() == Region(game, R.string.up_tutorial)) {
                return child.isVisible();
            }
        }
        // Throws rather than returning false, so a missing sprite fails the test instead of
        // passing as a hidden hint.
        throw new AssertionError("no hint at " + x);
    }
}
