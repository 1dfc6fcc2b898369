/*
 * Checks that settings written through CtrlData come back unchanged, and that the default file is
 * created only on the first call.
 */
package com.dratevia.follyjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratevia.follyjump.GameData.CtrlData;
import com.dratevia.follyjump.GameData.Dados;

import org.junit.Test;

public class DataTest extends GameTest {

    @Test
    public void theParserReadsBackWhatWasSaved() {
        SaveDados("", 7, false, true, true);
        Dados dados = Stored();
        assertEquals("", dados.getPlayerName());
        assertEquals(7, dados.getRecord());
        assertFalse(dados.getMusic());
        assertTrue(dados.getSound());
        assertFalse(dados.getRemoveAds());
        assertTrue(dados.getGoogle());
        assertFalse(dados.getFacebook());

        // Characters special in XML must survive the save and parse unescaped.
        SaveDados("<Ana & 'Bia'>", 8, true, false, false);
        assertEquals("<Ana & 'Bia'>", Stored().getPlayerName());
        assertEquals(8, Stored().getRecord());
    }

    @Test
    public void theDefaultsAreCopiedOnlyOnce() {
        CtrlData ctrlData = new CtrlData(app);
        assertTrue(ctrlData.CreateXmlDataInterna());
        ctrlData.SaveXmlData(new Dados("ana", 9, false, false, false, false, false));

        // A second call returns false and keeps the saved name and record 9 instead of restoring
        // the defaults.
        assertFalse(ctrlData.CreateXmlDataInterna());
        assertEquals(9, Stored().getRecord());
        assertEquals("ana", Stored().getPlayerName());
    }
}
