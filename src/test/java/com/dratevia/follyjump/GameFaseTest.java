/*
 * Plays GameFase frame by frame: Advance moves the main looper's clock so the engine runs its
 * updates, and Press sends a touch down and up to the surface. started brings a new run to the
 * point where Folly stands on the first platform and the first tap has begun play; hitGhosts then
 * scores by moving each live ghost onto Folly. The tests read positions, platform lists and HUD
 * texts straight from CtrlGame and the activity.
 */
package com.dratevia.follyjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dratevia.follyjump.GameActivities.MenuActivity;
import com.dratevia.follyjump.GameActivities.ResultActivity;
import com.dratevia.follyjump.GameCtrl.CtrlGame;
import com.dratevia.follyjump.GameEntities.Folly;
import com.dratevia.follyjump.GameEntities.Ghost;
import com.dratevia.follyjump.GameEntities.Plataforma;
import com.dratevia.follyjump.GameFase.GameFase;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** GameFase under Robolectric: frames run as the main looper's clock advances, taps go to the RenderSurfaceView. */
public class GameFaseTest extends GameTest {

    @Test
    public void aRunFromTheMenuEndsOnTheResultWithTheNewRecord() {
        // Record 6 means the run must score at least 7 to set a new record.
        SaveDados("Ana", 6, false, false, false);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.imageButtonStart).performClick();
        Intent game = NextStarted(menu);
        assertEquals(GameFase.class.getName(), game.getComponent().getClassName());
        GameFase a = Robolectric.buildActivity(GameFase.class, game).setup().get();
        CtrlGame c = a.getCtrlGame();
        Plataforma first = c.getListPlataformas().get(0);
        float start = c.getFolly().getY(), x = first.getX();

        // Half a second lets Folly fall onto the first platform; another second must leave her and
        // the platform where they were, with no ghost and the touch image still shown, so nothing
        // moves before the first tap.
        Advance(500);
        float ground = c.getFolly().getY();
        Advance(1000);
        assertTrue(ground < start && ground > first.getY());
        assertEquals(ground, c.getFolly().getY(), 0);
        assertEquals(x, first.getX(), 0);
        assertNull(c.getGhost());
        assertTrue(hasTouchImage(a));

        // The first tap hides the touch image and starts play.
        Press(a, 512, 300, 50);
        assertFalse(hasTouchImage(a));
        hitGhosts(a, 7);
        // Waits up to 60 simulated seconds for the run to end and the activity to finish.
        for (int i = 0; i < 60 && !a.isFinishing(); i++) Advance(1000);

        assertTrue(a.isFinishing());
        Intent result = NextStarted(a);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The score can pass 7 if more ghosts reach Folly while waiting, so only a lower bound is
        // checked; the stored record must equal the score.
        assertTrue(c.getPlacar() >= 7);
        assertEquals(String.valueOf(c.getPlacar()), result.getStringExtra("score"));
        assertTrue(result.getBooleanExtra("ehRecord", false));
        assertEquals(c.getPlacar(), Stored().getRecord());
        // One more second must start no second activity.
        Advance(1000);
        assertNull(NextStarted(a));
    }

    @Test
    public void platformsScrollSpawnAtTheRightEdgeAndLeavePastZero() {
        GameFase a = started(0);
        List<Plataforma> list = a.getCtrlGame().getListPlataformas();
        Plataforma first = list.get(0);
        float x = first.getX();
        Advance(16);
        // At score 0 each 16 ms frame moves a platform 5 to the left.
        assertEquals(x - 5, first.getX(), 0);

        while (first.getX() >= a.getWidthSky() / 2) Advance(16);
        // Once the first platform reaches mid-screen the list still holds one platform on the next
        // frame; the second appears a frame later near the right edge.
        Advance(16);
        assertEquals(1, list.size());
        Advance(16);
        assertEquals(2, list.size());
        assertTrue(list.get(1).getX() >= a.getWidthSky() - 5);

        // Within 200 frames the first platform passes below x 0 by at most 10, two frame steps,
        // and is dropped from the list and detached from the scene.
        for (int i = 0; i < 200 && list.contains(first); i++) Advance(16);
        assertTrue(first.getX() < 0 && first.getX() >= -10);
        assertFalse(list.contains(first));
        assertNull(first.getParent());
    }

    @Test
    public void fiveGhostsTurnTheCounterToZeroOfSixAndGiveOneSleepJump() {
        GameFase a = started(0);
        // The HUD texts in child order start as two 0/5 counters and four zeros.
        assertEquals("0/5 0/5 0 0 0 0", hud(a));
        Press(a, 512, 300, 300); // a high jump that takes Folly above any platform before it can restore her jump
        hitGhosts(a, 4);
        assertEquals("4/5 4/5 4 4 0 0", hud(a));
        // The fifth ghost hit is removed from the scene; after 600 ms the counters read 0/6, the
        // next two texts 5 and the last two 1.
        Ghost last = hitGhosts(a, 1);
        assertNull(last.getParent());
        Advance(600);
        assertEquals("0/6 0/6 5 5 1 1", hud(a));

        // A 50 ms jump rises and sets the last two texts back to 0, and a second such jump does
        // not rise at all.
        assertTrue(jump(a, 50) > 0);
        assertTrue(hud(a).endsWith(" 0 0"));
        assertEquals(0, jump(a, 50), 0);
    }

    @Test
    public void theSpeedStepsUpWithThePoints() {
        GameFase a = started(0);
        List<Plataforma> list = a.getCtrlGame().getListPlataformas();
        // Pairs of score and frame step: 5 below score 10, then 6 from 10, 7 from 15, 8 from 20, 9
        // from 30 and 10 from 40, each pair measured on the newest platform over one frame.
        int[][] steps = {{9, 5}, {10, 6}, {14, 6}, {15, 7}, {19, 7}, {20, 8}, {29, 8}, {30, 9}, {39, 9}, {40, 10}};
        for (int[] step : steps) {
            // Hits only as many ghosts as needed to lift the score to the pair's score.
            hitGhosts(a, step[0] - a.getCtrlGame().getPlacar());
            Plataforma newest = list.get(list.size() - 1);
            float x = newest.getX();
            Advance(16);
            assertEquals("score " + step[0], step[1], x - newest.getX(), 0);
        }
    }

    @Test
    public void theJumpRisesByThePressLength() {
        // The force (200, 600, 768 + her height) is spent in steps of 30; the last step's frame already falls 8.
        long[][] cases = {{50, 202}, {150, 592}, {300, 892}};
        // Each case starts a new game so no state carries over between presses.
        for (long[] press : cases) {
            assertEquals("press " + press[0], press[1], jump(started(0), press[0]), 0);
        }
    }

    @Test
    public void follyLandsOnlyAboveThePlatformWithinItsWindow() {
        GameFase a = game(0);
        Folly f = a.getCtrlGame().getFolly();
        Plataforma p = a.getCtrlGame().getListPlataformas().get(0);
        // The landing window runs from the platform's left edge to 50 past its right edge, one
        // unit above the platform's y.
        float left = p.getX() - p.getWidth() / 2, right = p.getX() + p.getWidth() / 2 + 50, above = p.getY() + 1;
        // At both ends of the window Folly lands: no longer in the air and not pushed.
        land(p, f, left, above, false, false);
        land(p, f, right, above, false, false);
        // One unit left of the window she stays in the air and is pushed, one unit right she stays
        // in the air unpushed, and level with the platform's y at its centre she also stays in the
        // air unpushed.
        land(p, f, left - 1, above, true, true);
        land(p, f, right + 1, above, true, false);
        land(p, f, p.getX(), p.getY(), true, false);
    }

    @Test
    public void aScoreEqualToTheRecordIsNoNewRecord() {
        GameFase a = started(2);
        hitGhosts(a, 2);
        // A score of 2 against a record of 2 gives false and leaves the stored record at 2.
        assertFalse(a.getCtrlGame().TratarRecord());
        assertEquals(2, Stored().getRecord());
    }

    private GameFase game(int record) {
        SaveDados("Ana", record, false, false, false);
        return Robolectric.buildActivity(GameFase.class).setup().get();
    }

    /** Folly stands on the first platform and the first tap has started the run. */
    private GameFase started(int record) {
        GameFase a = game(record);
        // Half a second to land on the first platform, then a 50 ms tap at (512, 300) to begin
        // play.
        Advance(500);
        Press(a, 512, 300, 50);
        return a;
    }

    /** How far Folly rises above where the tap left her, over the 200 ms animation and the rise. */
    private static float jump(GameFase a, long pressMs) {
        Folly f = a.getCtrlGame().getFolly();
        Press(a, 512, 300, pressMs);
        // y is read after the press, so the rise leaves out any movement during it; top keeps the
        // highest y over 45 frames, 720 ms in all.
        float y = f.getY(), top = y;
        for (int i = 0; i < 45; i++) {
            Advance(16);
            top = Math.max(top, f.getY());
        }
        return top - y;
    }

    /** Puts the live ghost on Folly n times (a frame to bring it, a frame to hit); returns the last one hit. */
    private static Ghost hitGhosts(GameFase a, int n) {
        CtrlGame c = a.getCtrlGame();
        Ghost ghost = null;
        for (int i = 0; i < n; i++) {
            // getGhost must be non-null after this frame or setPosition throws; moving the ghost
            // onto Folly makes the next frame count the hit.
            Advance(16);
            ghost = c.getGhost();
            ghost.setPosition(c.getFolly().getX(), c.getFolly().getY());
            Advance(16);
        }
        return ghost;
    }

    private static void land(Plataforma p, Folly f, float x, float y, boolean inAir, boolean pushed) {
        // Each probe first puts Folly in the air and unpushed, so the asserts see only what one
        // GerenciarPlataforma call changes.
        f.setEstaNoAr(true);
        f.setAcaoFisica(false);
        f.setPosition(x, y);
        p.GerenciarPlataforma();
        assertEquals("x " + x + " y " + y, inAir, f.isEstaNoAr());
        assertEquals("x " + x + " y " + y, pushed, f.isAcaoFisica());
    }

    private static String hud(GameFase a) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < a.getDisplayHud().getChildCount(); i++) {
            IEntity child = a.getDisplayHud().getChildByIndex(i);
            // Only Text children count, joined by single spaces in child order.
            if (child instanceof Text) texts.append(' ').append(((Text) child).getText());
        }
        return texts.toString().trim();
    }

    private static boolean hasTouchImage(GameFase a) {
        // Texture regions are compared by identity with the one named by the touch string
        // resource.
        Object touch = a.getCtrlResources().FindNamedTextureRegion(a.getString(R.string.touch)).getTextureRegion();
        for (int i = 0; i < a.getDisplayHud().getChildCount(); i++) {
            IEntity child = a.getDisplayHud().getChildByIndex(i);
            if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == touch) return true;
        }
        return false;
    }
}
