// Stand-in for the Facebook SDK's GraphRequest: a Graph API call; with no Facebook here its response carries an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    /** The callback gets the response later on the main looper. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        });
    }

    /** Answers at once: Facebook cannot be reached here. */
    void execute() {
        GraphResponse response = new GraphResponse(null, new FacebookRequestError(
                "Facebook is not available here (" + httpMethod + " " + graphPath + ")"));
        if (callback != null) callback.onCompleted(response);
    }
}
