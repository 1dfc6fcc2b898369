// Stand-in for AndEngine's BaseGameActivity: creates the engine and runs the game's creation callbacks.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * onCreate builds the engine from onCreateEngineOptions() and sets the content view. The first
 * onResume runs onCreateResources, onCreateScene (whose callback sets the engine's scene) and
 * onPopulateScene. onPause stops the engine; starting it is left to the game.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
    protected Engine mEngine;
    protected RenderSurfaceView mRenderSurfaceView;
    private boolean mGameCreated;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mEngine = new Engine(onCreateEngineOptions());
        onSetContentView();
    }

    protected void onSetContentView() {
        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine);
        setContentView(mRenderSurfaceView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mGameCreated) {
            mGameCreated = true;
            createResources();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.stop();
    }

    private void createResources() {
        try {
            onCreateResources(this::createScene);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void createScene() {
        try {
            onCreateScene(this::populateScene);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void populateScene(Scene pScene) {
        mEngine.setScene(pScene);
        try {
            onPopulateScene(pScene, () -> { });
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Engine getEngine() { return mEngine; }

    public TextureManager getTextureManager() { return mEngine.getTextureManager(); }

    public FontManager getFontManager() { return mEngine.getFontManager(); }

    public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }

    /** There is no sensor here; the listener is never called. */
    public boolean enableAccelerationSensor(IAccelerationListener pAccelerationListener) {
        return true;
    }
}
