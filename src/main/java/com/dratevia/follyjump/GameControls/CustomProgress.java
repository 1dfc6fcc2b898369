/*
 * A ProgressDialog with a custom loading layout and a frame animation, which hands window focus
 * gains, back and volume keys, and decor-view visibility and focus changes to a LibImmersiveMode
 * helper bound to its window. The constructors only create the helper. The layout, transparent
 * background, animation and decor listeners come from ConfigProgress, which callers must invoke
 * themselves. The focus and key overrides work whether or not ConfigProgress was called.
 */
package com.dratevia.follyjump.GameControls;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.dratevia.follyjump.GameLibrary.LibImmersiveMode;
import com.dratevia.follyjump.R;

public class CustomProgress extends ProgressDialog {

    /**
     * Built in each constructor from the context and this dialog's window. Every later hook calls
     * it.
     */
    private LibImmersiveMode libImmersiveMode;

    public CustomProgress(Context context) {
        super(context);

        //obj imerssivo
        libImmersiveMode = new LibImmersiveMode(context, getWindow());
    }

    public CustomProgress(Context context, int theme) {
        super(context, theme);

        //obj imerssivo
        libImmersiveMode = new LibImmersiveMode(context, getWindow());
    }

    /**
     * Neither constructor calls this. Without it the dialog keeps ProgressDialog's stock content
     * and registers no decor-view listeners. Each call inflates a new view and adds the listeners
     * again.
     */
    public void ConfigProgress(){
        //fundo transparente alert
        Window win = getWindow();
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //alterar layout progress
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With a null root, the attributes on the layout's top element are not applied as layout
        // params when the view is inflated.
        View myView = inflater.inflate(R.layout.loading, null);
        setContentView(myView);

        //executar animação
        ImageView imL = myView.findViewById(R.id.imageViewLoading);
        imL.setBackgroundResource(R.drawable.aninloading);

        // The animation starts only when the resource loads as an AnimationDrawable; any other
        // drawable is shown as a still background.
        if (imL.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable frameAnimation = (AnimationDrawable) imL.getBackground();
            frameAnimation.start();
        }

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
        // Only a gain of window focus re-enters full screen.
        if (hasFocus) {
            libImmersiveMode.ImmersiveFullScreen();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // These keys trigger the delayed restore, and the event still goes to ProgressDialog so
        // default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            libImmersiveMode.RestoreImmersiveFullScreenDelayed();
        }

        return super.onKeyDown(keyCode, event);
    }
}
