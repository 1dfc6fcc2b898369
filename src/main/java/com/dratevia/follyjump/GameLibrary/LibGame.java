/*
 * Shared helpers: a network check, a progress dialog per instance, a yes/no alert kept in a static
 * field, and factories for AndEngine sprites. Only the progress dialog needs an instance, built
 * lazily from the context given to the constructor; everything else is static. The sprite
 * factories set the size and the starting visibility. The HUD variant also sets alpha to 0.5 and
 * attaches the sprite.
 */
package com.dratevia.follyjump.GameLibrary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dratevia.follyjump.GameControls.CustomAlert;
import com.dratevia.follyjump.GameControls.CustomProgress;
import com.dratevia.follyjump.R;

import java.util.concurrent.Callable;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LibGame {

    public static float ValorRefCriar;
    private final Context context;
    private CustomProgress mProgressDialog;
    /**
     * The click handlers read this field at click time, so they dismiss the alert most recently
     * built by ConfigAlerta.
     */
    private static CustomAlert alerta;

    public LibGame(Context ctx) {
        context = ctx;
    }

    public static boolean VerificarConexao(Context ctx) {
        ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        // Returns true only when an active network exists, is available and is connected. No
        // active network gives false.
        return activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
    }


    public void ShowProgressDialog(){
        // The dialog is built once and reused. Neither back nor a touch outside closes it, so
        // hideProgressDialog has to be called.
        if (mProgressDialog == null){
            mProgressDialog = new CustomProgress(context);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
        mProgressDialog.ConfigProgress();
    }

    public void hideProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * message is a string resource id. Either callback may be null. If a callback throws, the
     * exception is printed and the alert stays open, because dismiss is skipped.
     */
    public static void AlertMessageQuestion(int message, Context context, Callable funcYes, Callable funcNo){

        LayoutInflater li = LayoutInflater.from(context);
        View dialogView = li.inflate(R.layout.aletquestion_facebook, null);

        TextView textViewAlertMsg = dialogView.findViewById(R.id.textViewAlertMsg);
        textViewAlertMsg.setText(message);

        dialogView.findViewById(R.id.textViewAlertNo).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (funcNo != null)
                        funcNo.call();
                    alerta.dismiss();
                }catch (Exception e ){
                    e.printStackTrace();
                }
            }
        });

        dialogView.findViewById(R.id.textViewAlertYes).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 try {
                     if (funcYes != null)
                        funcYes.call();
                    alerta.dismiss();
                 }catch (Exception e ){
                     e.printStackTrace();
                    }
            }
        });

        // Stores a new alert in the static field. This must happen before show, which reads that
        // field.
        ConfigAlerta(dialogView,context);


        alerta.show();
    }
    private static CustomAlert ConfigAlerta(View viewChild, Context context){
         alerta = new CustomAlert(context);
        alerta.setContentView(viewChild);

        return  alerta;
    }

    //------------------------------ Metodos Cria elementos graficos ---------------------------------------------------
    public static Sprite CreateSprite(float pX, float pY, float pWidth ,float pHeigth, TextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager,HUD display, boolean isVisible) {
        // Hint sprites come out half transparent and already attached to the HUD.
        final Sprite newSprite = new Sprite(pX, pY,
                textureRegion,
                vertexBufferObjectManager);
        newSprite.setWidth(pWidth);
        newSprite.setHeight(pHeigth);
        newSprite.setVisible(isVisible);
        newSprite.setAlpha(0.5f);
        display.attachChild(newSprite);
        return newSprite;
    }
    //sem ser visivel nem anexo ao display
    public static Sprite CreateSprite(float pX, float pY, float pWidth ,float pHeigth, TextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        final Sprite newSprite = new Sprite(pX, pY,
                textureRegion,
                vertexBufferObjectManager);
        newSprite.setWidth(pWidth);
        newSprite.setHeight(pHeigth);
        return newSprite;
    }

    /**
     * Size comes from the tiled region, and the sprite is not attached to anything.
     */
    public static AnimatedSprite CreateAnimatedSprite(float pX, float pY,TiledTextureRegion tiledTextureRegion, VertexBufferObjectManager vertexBufferObjectManager,
                                                      boolean isVisible) {
        final AnimatedSprite animatedSprite = new AnimatedSprite(pX, pY,
                tiledTextureRegion,
                vertexBufferObjectManager);
        animatedSprite.setVisible(isVisible);
        return animatedSprite;
    }

}
