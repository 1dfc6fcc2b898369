/*
 * Runs the game once without a device: main gives the nested test class to JUnit, and the test
 * boots the launcher activity, settles a pending sign-in request from a system property, lets
 * queued main-thread work finish, then walks the content view tree and prints each visible leaf.
 * The process exit code tells whether that single test passed.
 */
package com.dratevia.follyjump;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game under Robolectric, which stands in for the phone: opens the launcher activity
 * that the manifest names, lets its music play, answers the Google account picker with -Dgoogle.account (cancels it
 * when that is empty), and prints each shown view of the screen.
 */
public class StartGame {

    public static void main(String[] args) {
        // JUnitCore runs Launch under its RobolectricTestRunner, so the Android environment is
        // prepared as for any test; failures are collected, not thrown.
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) {
            failure.getException().printStackTrace();
        }
        // Exit code 0 only when the run passed, 1 otherwise, so a script can check the outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void start() throws Exception {
            // the phone knows how to play the game's music
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
            Context app = RuntimeEnvironment.getApplication();
            // The package manager gives the manifest's launcher intent, so no activity class is
            // hard-coded; with no launcher this is null and the next line fails.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible, so anything it
            // started during those steps is already recorded.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

            // Only the next activity started for a result is answered; when it is null the
            // activity asked for nothing and the property is ignored.
            ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
            if (signIn != null) {
                String account = System.getProperty("google.account", "");
                System.out.println("Google account picker: " + (account.isEmpty() ? "cancelled" : account));
                // An empty account is sent back as a cancel with no data, any other as RESULT_OK
                // with the name under the authAccount extra.
                shadowOf(activity).receiveResult(signIn.intent,
                        account.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                        account.isEmpty() ? null : new Intent().putExtra("authAccount", account));
            }
            // Runs the tasks queued on the main looper, so work posted in answer to the result
            // finishes before the screen is read.
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println("Screen: " + activity.getClass().getSimpleName());
            Print(activity.findViewById(android.R.id.content));
        }

        private static void Print(View view) {
            // A view that is not visible is skipped along with its whole subtree.
            if (view.getVisibility() != View.VISIBLE) return;
            // Containers are walked child by child, but an AdapterView is printed as a single leaf
            // under its class name.
            if (view instanceof ViewGroup && !(view instanceof android.widget.AdapterView)) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) Print(group.getChildAt(i));
                return;
            }
            // A view without an id prints "-", otherwise its resource entry name, e.g.
            // R.id.fieldResultScore prints fieldResultScore.
            String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
            // Buttons extend TextView, so they print their text too; every other leaf prints its
            // class name.
            String shown = view instanceof TextView
                    ? ((TextView) view).getText().toString() : view.getClass().getSimpleName();
            System.out.println("  " + id + ": " + shown);
        }
    }
}
