/*
 * Base screen for the game's activities that keeps the window in immersive full screen and ties
 * menu music to the activity lifecycle. onCreate builds a LibImmersiveMode for the window and
 * hooks decor view listeners so system UI and focus changes call back into it, while onResume,
 * regained window focus and some keys re-apply it. onStart asks CtrlMusic to check the menu music,
 * and onStop stops media once LibActivityProcess reports the app asleep, checking at once on newer
 * API levels and after a 500 ms delay on a worker thread on older ones.
 */
package com.dratevia.follyjump.GameActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dratevia.follyjump.GameCtrl.CtrlMusic;
import com.dratevia.follyjump.GameLibrary.LibActivityProcess;
import com.dratevia.follyjump.GameLibrary.LibImmersiveMode;

public class BaseActivity extends AppCompatActivity {

    /**
     * Lets the Runnable in onStop pass the activity as a Context, since this inside it is the
     * Runnable.
     */
    private Context currentContext;
    private Thread stopMusic;
    private LibImmersiveMode libImmersiveMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.currentContext = this;

        // Must exist before the listeners and lifecycle callbacks below run, as they use it with
        // no null check.
        libImmersiveMode = new LibImmersiveMode(this, getWindow());

        final View decorView = getWindow().getDecorView();

        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                libImmersiveMode.RestoreImmersiveFullScreen();
            }
        });

        decorView.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                libImmersiveMode.RestoreImmersiveFullScreen();
            }
        });
    }

    /**
     * Starts the given activity on top of this one without finishing the current screen.
     */
    public <C> void StartGameActivity(Class<C> activityClass) {
        Intent goToNextActivity = new Intent(BaseActivity.this, activityClass);
        startActivity(goToNextActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.libImmersiveMode.RestoreImmersiveFullScreenDelayed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus)
            this.libImmersiveMode.ImmersiveFullScreen();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and volume keys can bring up system bars, so full screen is restored with a delay;
        // the key still reaches the superclass, so back keeps its default handling.
        if ( keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                ||  keyCode == KeyEvent.KEYCODE_VOLUME_UP){
            this.libImmersiveMode.RestoreImmersiveFullScreenDelayed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Above KITKAT_WATCH (API 20) the sleep check runs right away; on API 20 and below it
        // waits 500 ms on a new thread first.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH)
        {
            if(LibActivityProcess.IsAppSleep(this))
                CtrlMusic.StopMedia();
        }
        else
        {
            this.stopMusic = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                        if(LibActivityProcess.IsAppSleep(currentContext))
                        {
                            CtrlMusic.StopMedia();
                            stopMusic.interrupt();
                            stopMusic = null;
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            this.stopMusic.start();
        }
    }
    @Override
    protected void onStart()
    {
        super.onStart();
        CtrlMusic.VerificarMusicMenu(this);
    }
}
