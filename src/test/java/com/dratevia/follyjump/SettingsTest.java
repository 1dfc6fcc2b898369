/*
 * Drives ConfigActivity as the menu opens it, and checks what is saved when it closes. OpenConfig
 * follows the Intent queued by the menu's config button. The tests then click toggles, leave
 * through home, back or staff, and read the saved Dados back with Stored. The cases cover toggles
 * that mirror the stored settings, saving on home and on back, not saving when nothing was stored
 * or when leaving for the credits, taking the record from Firebase when Google is switched on, and
 * the credits screen's way back to the menu.
 */
package com.dratevia.follyjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ToggleButton;

import com.dratevia.follyjump.GameActivities.ConfigActivity;
import com.dratevia.follyjump.GameActivities.CreditActivity;
import com.dratevia.follyjump.GameActivities.MenuActivity;
import com.dratevia.follyjump.GameData.Dados;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends GameTest {

    private ConfigActivity OpenConfig() {
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.imageButtonConfig).performClick();
        Intent intent = NextStarted(menu);
        // Guards the path, so a config button wired to another screen fails here.
        assertEquals(ConfigActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ConfigActivity.class, intent).setup().get();
    }

    private static ToggleButton Toggle(Activity activity, int id) {
        // The generic findViewById infers ToggleButton from the return type; a different view
        // under this id would throw ClassCastException.
        return activity.findViewById(id);
    }

    @Test
    public void homeSavesTheTogglesShownFromTheStoredSettings() {
        // The arguments after the record set music, sound and Google; the asserts below read them
        // back in that order.
        SaveDados("ana", 3, true, false, false);
        ConfigActivity config = OpenConfig();

        assertTrue(Toggle(config, R.id.togBtnConfigMusic).isChecked());
        assertFalse(Toggle(config, R.id.togBtnConfigSound).isChecked());
        assertFalse(Toggle(config, R.id.togBtnConfigGoogle).isChecked());
        assertFalse(Toggle(config, R.id.togBtnConfigRemoveAds).isChecked());
        // The Facebook toggle is not merely unchecked, it takes no space at all.
        assertEquals(View.GONE, config.findViewById(R.id.togBtnConfigFacebook).getVisibility());

        Toggle(config, R.id.togBtnConfigMusic).performClick();
        config.findViewById(R.id.imgBtnConfigHome).performClick();

        assertTrue(config.isFinishing());
        // Stored() reads storage, not the screen, so this shows the flipped toggle was written and
        // the player name kept.
        assertFalse(Stored().getMusic());
        assertEquals("ana", Stored().getPlayerName());
    }

    @Test
    public void backSavesToo() {
        SaveDados("ana", 3, true, true, false);
        ConfigActivity config = OpenConfig();

        Toggle(config, R.id.togBtnConfigSound).performClick();
        // Both key-down and key-up are sent, as a full back press; these lead to the same save as
        // home.
        config.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        config.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertTrue(config.isFinishing());
        assertFalse(Stored().getSound());
    }

    @Test
    public void homeWithoutStoredSettingsLeavesWithoutSaving() {
        // Built directly, with no menu and no SaveDados, so there are no stored settings to
        // update.
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        config.findViewById(R.id.imgBtnConfigHome).performClick();

        assertTrue(config.isFinishing());
        // A null result means home wrote nothing at all, not even defaults.
        assertNull(Stored());
    }

    @Test
    public void staffOpensTheCreditsWithoutSaving() {
        SaveDados("ana", 3, true, true, false);
        ConfigActivity config = OpenConfig();

        Toggle(config, R.id.togBtnConfigMusic).performClick();
        config.findViewById(R.id.imgBtnConfigStaff).performClick();

        assertTrue(config.isFinishing());
        assertEquals(CreditActivity.class.getName(), NextStarted(config).getComponent().getClassName());
        // Music is still on despite the click, which shows staff leaves without saving.
        assertTrue(Stored().getMusic());
    }

    @Test
    public void switchingGoogleOnSyncsTheRecordWithTheCloud() {
        SaveDados("ana", 3, true, true, false);
        // The cloud copy under Players/ana holds record 40, against a local record of 3.
        FirebaseDatabase.getInstance().getReference().child("Players").child("ana")
                .setValue(new Dados("ana", 40, true, true, false, true, false));
        ConfigActivity config = OpenConfig();

        Toggle(config, R.id.togBtnConfigGoogle).performClick();
        config.findViewById(R.id.imgBtnConfigHome).performClick();
        // The cloud read completes asynchronously; Idle lets it finish before the checks.
        Idle();

        assertTrue(Stored().getGoogle());
        // The local record 3 is replaced by the cloud's 40.
        assertEquals(40, Stored().getRecord());
    }

    @Test
    public void creditsButtonReturnsToTheMenu() {
        SaveDados("ana", 3, true, true, false);
        ConfigActivity config = OpenConfig();
        config.findViewById(R.id.imgBtnConfigStaff).performClick();
        Activity credits = Robolectric.buildActivity(CreditActivity.class, NextStarted(config)).setup().get();
        // The credits layout reuses the id imgBtnConfigStaff for its own button.
        View button = credits.findViewById(R.id.imgBtnConfigStaff);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();

        assertTrue(credits.isFinishing());
        assertEquals(MenuActivity.class.getName(), NextStarted(credits).getComponent().getClassName());
    }
}
