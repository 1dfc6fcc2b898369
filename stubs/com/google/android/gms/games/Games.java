// Stand-in for Google Play Games services: names the API a GoogleApiClient is built with; there is no service to reach.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;

public final class Games {

    public static final Api<Void> API = new Api<>();

    private Games() {
    }
}
