/*
 * Tests the Google sign-in path, the result screen and the ranking screen against a Firebase
 * database that the tests fill directly. Seed writes a player under Players/<key>, Cloud reads one
 * back after running the looper, and SignIn answers the sign-in request that MenuActivity makes on
 * start with an account or a cancel. Result and RankingAfterSignIn save local settings first,
 * build the screen, then idle the looper so the cloud reads and writes it starts are done before
 * the asserts.
 */
package com.dratevia.follyjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.dratevia.follyjump.GameActivities.ConfigActivity;
import com.dratevia.follyjump.GameActivities.MenuActivity;
import com.dratevia.follyjump.GameActivities.RankingActivity;
import com.dratevia.follyjump.GameActivities.ResultActivity;
import com.dratevia.follyjump.GameData.Dados;
import com.dratevia.follyjump.GameFase.GameFase;
import com.dratevia.follyjump.GameLibrary.ConstGame;
import com.dratevia.follyjump.GameServices.CtrlGoogleGameServices;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Jobs 6, 7 and 8: Google sign-in with the cloud data, the result screen and the ranking. */
public class CloudTest extends GameTest {

    @Test
    public void firstSignInUploadsTheLocalDataUnderTheMailName() {
        // With no cloud entry yet, a first sign-in is expected to upload the local data under key
        // ana_1silva and name the player after the part of the mail before the @.
        SignIn("ana.silva@gmail.com");

        assertEquals("ana.silva@gmail.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals("ana.silva", Cloud("ana_1silva").getPlayerName());
        assertEquals("ana.silva", Stored().getPlayerName());
    }

    @Test
    public void firstSignInTakesAHigherCloudRecord() {
        // The seeded cloud record of 80 is expected to replace the local record on sign-in.
        Seed("ana_1silva", "ana.silva", 80);
        SignIn("ana.silva@gmail.com");
        assertEquals(80, Stored().getRecord());
    }

    @Test
    public void cancelledSignInLeavesThePlayerSignedOut() {
        // Null makes SignIn answer RESULT_CANCELED with no data; afterwards neither Firebase nor
        // the game's stored Google sign-in holds a user.
        SignIn(null);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(ConstGame.GetAuthGoogleFirebase(null).getAccount());
    }

    @Test
    public void gameServicesConnectAndDisconnectTheirClient() {
        // No asserts: the test passes as long as Connect and then Disconnect run without throwing.
        CtrlGoogleGameServices gameServices = new CtrlGoogleGameServices(app);
        gameServices.Connect();
        gameServices.Disconnect();
    }

    @Test
    public void resultShowsScoreAndRecordUploadsANewRecordAndOffersThreeScreens() throws Exception {
        // The cloud record 5 is below the score 7, so 7 is expected as the record both on screen
        // and in the cloud.
        Seed("ana_1silva", "ana.silva", 5);
        ResultActivity result = Result(7);

        assertEquals("7", Text(result, R.id.fieldResultScore));
        assertEquals("7", Text(result, R.id.fieldResultRecord));
        assertEquals(7, Cloud("ana_1silva").getRecord());
        // The ad view's private request field is read by reflection; the test needs it to be set
        // once the screen is up.
        Field request = result.findViewById(R.id.adViewId2).getClass().getDeclaredField("request");
        request.setAccessible(true);
        assertTrue(request.get(result.findViewById(R.id.adViewId2)) != null);

        // Buttons and screens pair by index: restart opens GameFase, config opens ConfigActivity
        // and ranking opens RankingActivity.
        int[] buttons = {R.id.imgBtnResultReiniciar, R.id.imgBtnResultConfig, R.id.imgBtnResultRanking};
        Class<?>[] screens = {GameFase.class, ConfigActivity.class, RankingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each click finishes its screen, so every button after the first gets a freshly built
            // ResultActivity.
            ResultActivity screen = i == 0 ? result : Result(7);
            screen.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), NextStarted(screen).getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void resultSyncSavesAHigherCloudRecordAndWritesNothingOnEqual() {
        // The cloud record 9 beats the local 7, so the result sync is expected to store 9 locally.
        Seed("ana_1silva", "ana.silva", 9);
        Result(7);
        assertEquals(9, Stored().getRecord());

        // The cloud now holds 7 with music on while the local record is also 7 with music off;
        // since equal records write nothing, the cloud keeps music true.
        Player("ana_1silva").setValue(new Dados("ana.silva", 7, true, true, false, true, false));
        Result(7);
        assertTrue(Cloud("ana_1silva").getMusic());
    }

    @Test
    public void rankingListsPlayersByRecordAfterSignIn() {
        // Seeded out of order with ana.silva in the middle, so the rows prove sorting by record,
        // highest first, numbered from 1.
        Seed("bia", "bia", 300);
        Seed("ana_1silva", "ana.silva", 120);
        Seed("caio", "caio", 45);
        RankingActivity ranking = RankingAfterSignIn();

        assertEquals("ana.silva", Text(ranking, R.id.fieldRankPlayerName));
        assertEquals("120", Text(ranking, R.id.fieldRankRecord));
        assertEquals(" 1 - bia - 300| 2 - ana.silva - 120| 3 - caio - 45", Rows(ranking));
        // At least one dialog was shown while loading, and every one of them must be closed by
        // now.
        assertFalse(ShadowDialog.getShownDialogs().isEmpty());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
        ranking.findViewById(R.id.imgBtnRankingHome).performClick();
        assertTrue(ranking.isFinishing());
    }

    @Test
    public void rankingKeepsTheThousandHighestRecords() {
        // 1000 seeded players plus ana.silva with 2000 make 1001; only 1000 rows stay, so p1 with
        // record 1 drops and p2 with 2 ends last at position 1000.
        for (int record = 1; record <= 1000; record++) Seed("p" + record, "p" + record, record);
        Seed("ana_1silva", "ana.silva", 2000);
        String[] rows = Rows(RankingAfterSignIn()).split("\\|");

        assertEquals(1000, rows.length);
        assertEquals(" 1 - ana.silva - 2000", rows[0]);
        assertEquals(" 1000 - p2 - 2", rows[999]);
    }

    @Test
    public void rankingSyncNamesAnEmptyPlayerAfterTheMail() {
        // An empty local name with Google on: after sign-in both the ranking row and the stored
        // settings carry the name taken from the mail.
        SaveDados("", 50, false, false, true);
        Seed("bia", "bia", 300);
        RankingActivity ranking = RankingAfterSignIn();
        assertEquals(" 1 - bia - 300| 2 - ana.silva - 50", Rows(ranking));
        assertEquals("ana.silva", Stored().getPlayerName());
    }

    @Test
    public void rankingOfflineShowsOnlyTheNoNetworkRow() {
        SaveDados("ana.silva", 120, false, false, true);
        // With no active network the only row expected is the msgSemNet string.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        Idle();

        assertEquals(app.getString(R.string.msgSemNet), Rows(ranking));
    }

    @Test
    public void menuRankingDoesNothingWithoutGoogleOrFacebook() {
        // Google and Facebook are both off, so tapping the records button must start no activity.
        SaveDados("ana.silva", 120, false, false, false);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.imageButtonRecords).performClick();
        assertNull(NextStarted(menu));
    }

    private MenuActivity SignIn(String email) {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(menu);
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        // MenuActivity is expected to request sign-in with code 9001 as soon as it is set up.
        assertEquals(9001, asked.requestCode);
        // The account goes back under authAccount, the extra that carries the chosen account's
        // name.
        shadow.receiveResult(asked.intent, email == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                email == null ? null : new Intent().putExtra("authAccount", email));
        Idle();
        return menu;
    }

    private RankingActivity RankingAfterSignIn() {
        MenuActivity menu = SignIn("ana.silva@gmail.com");
        menu.findViewById(R.id.imageButtonRecords).performClick();
        // The ranking screen is built from the intent the records button started, so it gets
        // whatever extras the menu added.
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, NextStarted(menu)).setup().get();
        Idle();
        return ranking;
    }

    private ResultActivity Result(int score) {
        // Each call saves the score itself as the local record with Google on, so the screen
        // always starts with record equal to score and ehRecord true.
        SaveDados("ana.silva", score, false, false, true);
        Intent intent = new Intent(app, ResultActivity.class).putExtra("score", String.valueOf(score))
                .putExtra("ehRecord", true);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        Idle();
        return result;
    }

    private static String Text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String Rows(RankingActivity ranking) {
        ListView list = ranking.findViewById(R.id.RankingListView_Rank);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is made by the adapter and its itemlayoutranking_azul text read; rows
            // are joined with "|".
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.itemlayoutranking_azul);
            rows.append(i == 0 ? "" : "|").append(row.getText());
        }
        return rows.toString();
    }

    private static void Seed(String key, String name, int record) {
        Player(key).setValue(new Dados(name, record, false, false, false, true, false));
    }

    private static Dados Cloud(String key) {
        // A one-element array lets the anonymous listener pass the value out; it stays null when
        // the read is cancelled, and Firebase gives null for a missing player.
        final Dados[] read = new Dados[1];
        Player(key).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(Dados.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Idling the main looper lets the listener run before read[0] is returned.
        Idle();
        return read[0];
    }

    private static DatabaseReference Player(String key) {
        // Every player lives at Players/<key> under the database root.
        return FirebaseDatabase.getInstance().getReference().child("Players").child(key);
    }
}
