/*
 * A Dialog base with a transparent window background that keeps calling a LibImmersiveMode helper
 * bound to its own window. The helper is called when system UI visibility changes, when the decor
 * view's focus changes, when the window gains focus, and when back or volume keys are pressed. All
 * three constructors build the helper and then run ConfigAlert, so every instance gets the same
 * setup whichever super constructor is used.
 */
package com.dratevia.follyjump.GameControls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.dratevia.follyjump.GameLibrary.LibImmersiveMode;

public class CustomAlert extends Dialog {
    /**
     * Created from this dialog's window in each constructor before ConfigAlert runs. The listeners
     * read this field whenever they fire.
     */
    private LibImmersiveMode libImmersiveMode;

    public CustomAlert(Context context) {
        super(context);

        //obj imerssivo
        libImmersiveMode = new LibImmersiveMode(getContext(), getWindow());

        //configurar alert e mode imerssivo
        ConfigAlert();
    }

    public CustomAlert(Context context, int themeResId) {
        super(context, themeResId);

        //obj imerssivo
        libImmersiveMode = new LibImmersiveMode(getContext(), getWindow());

        //configurar alert e mode imerssivo
        ConfigAlert();
    }

    public CustomAlert(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        //obj imerssivo
        libImmersiveMode = new LibImmersiveMode(getContext(), getWindow());

        //configurar alert e mode imerssivo
        ConfigAlert();
    }

    /**
     * The transparent background lets the content layout draw its own shape with no default dialog
     * frame. Each decor-view listener calls the helper's restore method on every event, whatever
     * the visibility flags or focus value are.
     */
    private void ConfigAlert() {

        //fundo transparente alert
        Window win = getWindow();
        win.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        //configurar modo imerssivo
        View decorView = win.getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                libImmersiveMode.RestoreImmersiveFullScreen();
            }
        });

        decorView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                libImmersiveMode.RestoreImmersiveFullScreen();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus calls ImmersiveFullScreen; losing focus is left to the base class.
        if (hasFocus) {
            libImmersiveMode.ImmersiveFullScreen();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and volume keys get the helper's delayed restore. The key is still passed to Dialog
        // below, so its default handling, such as back dismissing the dialog, keeps working.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            libImmersiveMode.RestoreImmersiveFullScreenDelayed();
        }

        return super.onKeyDown(keyCode, event);
    }
}
