package com.dratevia.follyjump.GameServices.Interfaces;

import com.facebook.FacebookRequestError;
import com.facebook.GraphResponse;

/**
 * Answer of one FacebookGraphAPICall: exactly one of the two methods is called.
 */
public interface FacebookGraphAPICallback {
    void handleResponse(GraphResponse response);

    void handleError(FacebookRequestError error);
}
