// Stand-in for the Facebook SDK's AccessToken: a Facebook login's token; with no Facebook here there is none.
package com.facebook;

public class AccessToken {

    private AccessToken() {
    }

    /** Nobody can log in to Facebook here, so there is no current token. */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }
}
