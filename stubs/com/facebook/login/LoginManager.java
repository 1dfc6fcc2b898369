// Stand-in for the Facebook SDK's LoginManager: Facebook login; with no Facebook here each attempt ends in onError.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** The last registered callback is the one told about login attempts. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        failLater();
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        failLater();
    }

    /** Later on the main looper, so a callback registered right after the attempt hears of it. */
    private void failLater() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onError(new FacebookException("Facebook is not available here"));
            }
        });
    }
}
