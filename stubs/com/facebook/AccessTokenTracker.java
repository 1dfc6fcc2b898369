// Stand-in for the Facebook SDK's AccessTokenTracker: would report token changes; with no Facebook here the token never changes.
package com.facebook;

public abstract class AccessTokenTracker {

    private boolean tracking;

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void startTracking() {
        tracking = true;
    }

    public void stopTracking() {
        tracking = false;
    }
}
