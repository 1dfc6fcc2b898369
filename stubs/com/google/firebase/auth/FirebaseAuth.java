// Stand-in for Firebase Auth's FirebaseAuth: one signed-in user per process; every sign-in succeeds.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * The credential's token is "idToken:" followed by the e-mail (see the GoogleSignInAccount
     * stand-in); the user gets that e-mail and an id derived from it.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String token = credential.getIdToken() == null ? "" : credential.getIdToken();
        String email = token.startsWith("idToken:") ? token.substring("idToken:".length()) : token;
        FirebaseUser user = new FirebaseUser(Integer.toHexString(("firebase:" + email).hashCode()), email);
        setCurrentUser(user);
        return new Task<>(new AuthResult(user), null);
    }

    public void signOut() {
        if (currentUser != null) {
            setCurrentUser(null);
        }
    }

    /** The listener is told once soon after being added, then on each change of user. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        notifyLater(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void setCurrentUser(FirebaseUser user) {
        currentUser = user;
        for (AuthStateListener listener : new ArrayList<>(listeners)) {
            notifyLater(listener);
        }
    }

    /** Calls on the main looper, skipping a listener removed in the meantime. */
    private void notifyLater(final AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onAuthStateChanged(FirebaseAuth.this);
                }
            }
        });
    }
}
