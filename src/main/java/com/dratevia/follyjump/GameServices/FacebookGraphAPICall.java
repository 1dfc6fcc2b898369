package com.dratevia.follyjump.GameServices;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.dratevia.follyjump.GameServices.Interfaces.FacebookGraphAPICallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One Graph API request for the current access token, with the callback that gets its answer: an
 * error goes to handleError, anything else to handleResponse.
 */
public class FacebookGraphAPICall {

    private final GraphRequest graphRequest;

    private FacebookGraphAPICall(String graphPath, Bundle parameters, HttpMethod httpMethod, final FacebookGraphAPICallback callback) {
        graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), graphPath, parameters, httpMethod,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        if (response.getError() != null) {
                            callback.handleError(response.getError());
                        } else {
                            callback.handleResponse(response);
                        }
                    }
                });
    }

    /**
     * The current user, with the listed fields, e.g. "first_name".
     */
    public static FacebookGraphAPICall CallMe(String fields, FacebookGraphAPICallback callback) {
        return new FacebookGraphAPICall("me", FieldsParameter(fields), HttpMethod.GET, callback);
    }

    public static FacebookGraphAPICall callMeFriends(String fields, FacebookGraphAPICallback callback) {
        return new FacebookGraphAPICall("me/friends", FieldsParameter(fields), HttpMethod.GET, callback);
    }

    public static FacebookGraphAPICall CallMeScores(FacebookGraphAPICallback callback) {
        return new FacebookGraphAPICall("me/scores", new Bundle(), HttpMethod.GET, callback);
    }

    public static FacebookGraphAPICall PublishScore(int score, FacebookGraphAPICallback callback) {
        Bundle parameters = new Bundle();
        parameters.putString("score", String.valueOf(score));
        return new FacebookGraphAPICall("me/scores", parameters, HttpMethod.POST, callback);
    }

    /**
     * The scores of every player of the app with this id.
     */
    public static FacebookGraphAPICall CallAppScores(String appId, FacebookGraphAPICallback callback) {
        return new FacebookGraphAPICall(appId + "/scores", new Bundle(), HttpMethod.GET, callback);
    }

    /**
     * A batch of the given calls in their order; null calls are left out.
     */
    public static GraphRequestBatch createRequestBatch(FacebookGraphAPICall... calls) {
        ArrayList<GraphRequest> requests = new ArrayList<>();
        for (FacebookGraphAPICall call : calls) {
            if (call != null) requests.add(call.graphRequest);
        }
        return new GraphRequestBatch(requests.toArray(new GraphRequest[0]));
    }

    /**
     * The "data" array of the response's JSON object; an empty array when there is none.
     */
    public static JSONArray GetDataFromResponse(GraphResponse response) {
        JSONObject jsonObject = response.getJSONObject();
        JSONArray data = jsonObject == null ? null : jsonObject.optJSONArray("data");
        return data != null ? data : new JSONArray();
    }

    public void ExecuteAsync() {
        graphRequest.executeAsync();
    }

    private static Bundle FieldsParameter(String fields) {
        Bundle parameters = new Bundle();
        parameters.putString("fields", fields);
        return parameters;
    }
}
