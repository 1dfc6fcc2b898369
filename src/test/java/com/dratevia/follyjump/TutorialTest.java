package com.dratevia.follyjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

public class TutorialTest extends GameTest {

    @Test
    public void helpWalksTheFourLessonsIntoTheGame() throws Exception {
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        DataSource menuMusic;
        try (AssetFileDescriptor fd = app.getAssets().openFd("musics/jump_and_run.ogg")) {
            menuMusic = DataSource.toDataSource("asset@" + fd.getStartOffset());
        }
        ShadowMediaPlayer.addMediaInfo(menuMusic, new ShadowMediaPlayer.MediaInfo(60000, 0));

        GameFaseTutorial tutorial = Open(0, R.id.imgBtnMenuHelp);

        MediaPlayer player = CtrlMusic.getMediaPlayer();
        assertEquals(menuMusic, shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(app.getString(R.string.txtTutorialIni).replace("%s", "\n\n") + "\n\n"
                + app.getString(R.string.txtTutorialIni2), Lesson(tutorial));

        Touch(tutorial, 974, 50);
        assertEquals(app.getString(R.string.txtTutorialPontos).replace("%s", "\n"), Lesson(tutorial));
        assertTrue(HintShown(tutorial, tutorial.getpXTotal()));

        Touch(tutorial, 974, 50);
        assertEquals(app.getString(R.string.txtTutorialJump).replace("%s", "\n"), Lesson(tutorial));
        assertFalse(HintShown(tutorial, tutorial.getpXTotal()));

        Touch(tutorial, 974, 50);
        assertEquals(app.getString(R.string.txtTutorialJumpExtra).replace("%s", "\n"), Lesson(tutorial));
        assertTrue(HintShown(tutorial, tutorial.getpXNotSleep()));
        assertTrue(HintShown(tutorial, tutorial.getpXSleep()));
        assertFalse(tutorial.isFinishing());

        Touch(tutorial, 974, 50);
        assertTrue(tutorial.isFinishing());
        assertEquals(GameFase.class.getName(), NextStarted(tutorial).getComponent().getClassName());
    }

    @Test
    public void opensOnAStartedGameOnOneStillLowPlatform() {
        GameFaseTutorial tutorial = Open(0, R.id.imgBtnMenuHelp);

        for (IEntity child : Children(tutorial.getDisplay_2())) {
            assertFalse(child instanceof Sprite && ((Sprite) child).getTextureRegion() == Region(tutorial, R.string.touch));
        }
        assertTrue(tutorial.getCtrlGame().isIniGame());
        assertEquals(1, tutorial.getCtrlGame().getListPlataformas().size());
        Plataforma platform = tutorial.getCtrlGame().getListPlataformas().get(0);
        assertEquals(LibEnuns.Plataformas.Baixa, platform.getTipo());
        float x = platform.getX();
        Advance(1000);
        assertEquals(x, platform.getX(), 0);
        assertEquals(1, tutorial.getCtrlGame().getListPlataformas().size());
    }

    @Test
    public void startOpensTheGameAtOnce() {
        GameFaseTutorial tutorial = Open(5, R.id.imageButtonStart);

        Touch(tutorial, 50, 50);

        assertTrue(tutorial.isFinishing());
        assertEquals(GameFase.class.getName(), NextStarted(tutorial).getComponent().getClassName());
    }

    @Test
    public void aButtonTouchDoesNotJumpButAPlainTapDoes() {
        GameFaseTutorial tutorial = Open(0, R.id.imgBtnMenuHelp);
        Advance(1500);
        float standing = tutorial.getCtrlGame().getFolly().getY();

        Touch(tutorial, 974, 50);
        Advance(400);
        assertEquals(standing, tutorial.getCtrlGame().getFolly().getY(), 0);

        // a press of 300 ms is a long one: the highest jump
        long t = SystemClock.uptimeMillis();
        View surface = tutorial.findViewById(R.id.SurfaceViewId);
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 512, 400, 0));
        Advance(300);
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 512, 400, 0));
        Advance(800);
        assertTrue(tutorial.getCtrlGame().getFolly().getY() > standing + 600);
    }

    /** Opens the menu with this record, clicks the button and opens the tutorial it starts. */
    private GameFaseTutorial Open(int record, int button) {
        SaveDados("ana", record, true, true, false);
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
        menu.get().findViewById(button).performClick();
        Intent intent = NextStarted(menu.get());
        assertEquals(GameFaseTutorial.class.getName(), intent.getComponent().getClassName());
        menu.pause();
        GameFaseTutorial tutorial = Robolectric.buildActivity(GameFaseTutorial.class, intent).setup().get();
        menu.stop();
        return tutorial;
    }

    private static void Touch(GameFase game, float x, float y) {
        long t = SystemClock.uptimeMillis();
        game.findViewById(R.id.SurfaceViewId).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        game.findViewById(R.id.SurfaceViewId).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    private Object Region(GameFase game, int name) {
        return game.getCtrlResources().FindNamedTextureRegion(app.getString(name)).getTextureRegion();
    }

    private static List<IEntity> Children(HUD hud) {
        List<IEntity> children = new ArrayList<>();
        for (int i = 0; i < hud.getChildCount(); i++) {
            children.add(hud.getChildByIndex(i));
        }
        return children;
    }

    /** The lesson text: the last Text on the HUD. */
    private static String Lesson(GameFase game) {
        String text = null;
        for (IEntity child : Children(game.getDisplay_2())) {
            if (child instanceof Text) {
                text = ((Text) child).getText().toString();
            }
        }
        return text;
    }

    /** Whether the up_tutorial hint standing at this x is shown. */
    private boolean HintShown(GameFase game, float x) {
        for (IEntity child : Children(game.getDisplay_2())) {
            if (child instanceof Sprite && child.getX() == x && ((Sprite) child).getTextureRegion() == Region(game, R.string.up_tutorial)) {
                return child.isVisible();
            }
        }
        throw new AssertionError("no hint at " + x);
    }
}
