/*
 * Puts an activity window into full screen. Sticky immersive flags are added where the device's
 * translucent decor setting allows them, and that state is restored after the system bars come
 * back. RestoreImmersiveFullScreenDelayed applies the flags at once and again 500 ms later. Each
 * method catches its exceptions: the three void ones print them, and SupportImmersiveMode returns
 * false.
 */
package com.dratevia.follyjump.GameLibrary;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class LibImmersiveMode {

    private final Context context;
    private final Window window;
    /**
     * Handler() binds to the Looper of the creating thread, so this object must be created on a
     * thread that has one, such as the UI thread.
     */
    private Handler mRestoreImmersiveModeHandler = new Handler();
    private Runnable restoreImmersiveModeRunnable = new Runnable() {
        @Override
        public void run() {
            RestoreImmersiveFullScreen();
        }
    };
    public  LibImmersiveMode(Context ctx, Window w){
        context = ctx;
        window = w;
    }
    public void ImmersiveFullScreen() {
        try {
            if (SupportImmersiveMode()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void RestoreImmersiveFullScreen() {
        try {
            // The second call replaces the first's flags and leaves sticky immersive set. Neither
            // call uses SYSTEM_UI_FLAG_FULLSCREEN; the status bar is left to FLAG_FULLSCREEN on
            // the window.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void RestoreImmersiveFullScreenDelayed() {
        try {
            if (SupportImmersiveMode()) {
                RestoreImmersiveFullScreen();
                // Each call posts another restore 500 ms later. Nothing removes runnables that are
                // already queued.
                mRestoreImmersiveModeHandler.postDelayed(restoreImmersiveModeRunnable, 500);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the framework bool config_enableTranslucentDecor. A missing resource id or an
     * exception gives false; otherwise its value is returned.
     */
    public boolean SupportImmersiveMode(){
        boolean ok = false;
        try {

            int hasNavBar = 0;
            int id = context.getResources().getIdentifier("config_enableTranslucentDecor", "bool", "android");
            if (id != 0) {
                hasNavBar = context.getResources().getBoolean(id) ? 1 : 0;
            } else {
                return ok;
            }

            if (hasNavBar == 1) {
                ok = true;
            }
        }catch (Exception e){
            ok = false;
        }
        return ok;
    }

}
