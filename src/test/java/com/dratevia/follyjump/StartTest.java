/*
 * Checks that opening the menu on a fresh install writes dados.xml to the files directory with
 * default settings. The file must be absent beforehand, which proves the menu created it: record
 * 0, music, sound and Google on, Facebook and remove-ads off, and an empty player name.
 */
package com.dratevia.follyjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratevia.follyjump.GameActivities.MenuActivity;
import com.dratevia.follyjump.GameData.Dados;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class StartTest extends GameTest {

    @Test
    public void firstStartCopiesTheDefaultSettings() {
        File file = new File(app.getFilesDir(), "dados.xml");
        assertFalse(file.exists());

        Robolectric.buildActivity(MenuActivity.class).setup();

        assertTrue(file.exists());
        Dados dados = Stored();
        assertEquals(0, dados.getRecord());
        assertTrue(dados.getMusic());
        assertTrue(dados.getSound());
        assertTrue(dados.getGoogle());
        assertFalse(dados.getFacebook());
        assertFalse(dados.getRemoveAds());
        assertEquals("", dados.getPlayerName());
    }
}
