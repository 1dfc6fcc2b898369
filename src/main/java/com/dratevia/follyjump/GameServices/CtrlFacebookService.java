/*
 * Wraps the Facebook SDK for the game: login with read and publish permissions, a token tracker
 * that copies token changes into public fields, Graph calls that cache the user's first name,
 * friends and score on this object, score publishing, and an app-wide ranking. InitFacebookSdk
 * must run before SetUpLogin and DesactivyTokenTracker, because it creates the callback manager
 * and the tracker they use. Every network call is asynchronous. Results reach callers only through
 * the interface passed in, or later through the getters once a response has set the cached fields.
 */
package com.dratevia.follyjump.GameServices;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.dratevia.follyjump.GameData.FacebookEntity;
import com.dratevia.follyjump.GameData.UserDadosRanking;
import com.dratevia.follyjump.GameServices.CustomEvents.ReturnFacebookRankingEvent;
import com.dratevia.follyjump.GameServices.Interfaces.FacebookGraphAPICallback;
import com.dratevia.follyjump.GameServices.Interfaces.IExecuteFacebookScoreCallBack;
import com.dratevia.follyjump.GameServices.Interfaces.IReturnFacebookRanking;
import com.dratevia.follyjump.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class CtrlFacebookService {

    /**
     * Both token fields stay null until the tracker reports a change; the current one is also set
     * after a successful login.
     */
    public AccessToken oldAccessTokenGlobal;
    public AccessToken currentAccessTokenGlobal;
    private final FragmentActivity activity;
    /**
     * Created anew by each InitFacebookSdk call and null before the first, so SetUpLogin registers
     * against whatever manager exists at that moment.
     */
    private CallbackManager callbackManager;
    /**
     * Created once and reused, so repeated InitFacebookSdk calls restart the same tracker instead
     * of adding new ones.
     */
    private AccessTokenTracker tokenTracker;
    private JSONObject currentFBUser;
    private JSONArray myFriedsFBUser;
    /**
     * Last known Facebook score of this user, set from the score response and reset to 0 when that
     * request fails.
     */
    private int score;

    public CallbackManager GetCallbackManager() {
        return callbackManager;
    }

    public CtrlFacebookService(FragmentActivity activity) {
        this.activity = activity;
    }

    public void InitFacebookSdk() {
        callbackManager = CallbackManager.Factory.create();
        if (tokenTracker == null) {
            tokenTracker = new AccessTokenTracker() {
                @Override
                protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                    oldAccessTokenGlobal = oldAccessToken;
                    currentAccessTokenGlobal = currentAccessToken;
                }
            };
        }

        // Starting on every call re-enables tracking after DesactivyTokenTracker has stopped it.
        tokenTracker.startTracking();
    }

    /**
     * Throws if called before InitFacebookSdk, since the tracker is only built there.
     */
    public void DesactivyTokenTracker() {
        tokenTracker.stopTracking();
    }

    /**
     * Asks for profile and friends read permissions, then the publish permission, as two separate
     * login requests. It then registers one callback for the outcome on the manager from
     * InitFacebookSdk.
     */
    public void SetUpLogin() {
        // Set the initial permissions to request from the user while logging in
        LoginManager.getInstance().logInWithReadPermissions(this.activity, Arrays.asList(FacebookLoginPermission.PUBLIC_PROFILE.toString(), FacebookLoginPermission.USER_FRIENDS.toString()));

        LoginManager.getInstance().logInWithPublishPermissions(this.activity, Collections.singletonList(FacebookLoginPermission.PUBLISH_ACTIONS.toString()));

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.w("DEBUG", "onLoginButtonSuccess");
                        // Copies the SDK's current token so GetCurrentAccessTokenGlobal reflects
                        // the login without waiting for the tracker.
                        currentAccessTokenGlobal = AccessToken.getCurrentAccessToken();
                    }

                    @Override
                    public void onCancel() {
                        Log.w("DEBUG", "on Login Cancel");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.e("errorLogin", error.toString());
                    }
                }
        );
    }


    /**
     * Returns a call that, once run, caches the whole response object for the first_name request
     * as currentFBUser; an error is only logged and the cached user is kept.
     */
    private FacebookGraphAPICall GerarMeCall() {
        return FacebookGraphAPICall.CallMe("first_name", new FacebookGraphAPICallback() {

            @Override
            public void handleResponse(GraphResponse response) {
                JSONObject dataJSONObject = response.getJSONObject();
                SetCurrentFBUser(dataJSONObject);
            }

            @Override
            public void handleError(FacebookRequestError error) {
                Log.w("error", error.toString());
            }
        });
    }

    /**
     * Returns a call for the friends' name and first_name whose data array replaces
     * myFriedsFBUser; on error the previous list is kept and the error logged.
     */
    private FacebookGraphAPICall GerarMyFriends() {
        return FacebookGraphAPICall.callMeFriends("name,first_name"
                , new FacebookGraphAPICallback() {

                    @Override
                    public void handleResponse(GraphResponse response) {
                        JSONArray data = FacebookGraphAPICall.GetDataFromResponse(response);
                        SetMyFriends(data);
                    }

                    @Override
                    public void handleError(FacebookRequestError error) {
                        Log.w("error", error.toString());
                    }
                });
    }

    /**
     * Runs the score and first-name calls together in one asynchronous batch; the listener, if
     * given, is told when the batch completes.
     */
    public void ExecuteInitialAsyncRequestBatch(final IExecuteFacebookScoreCallBack iExecuteFacebookScoreCallBack) {
        FacebookGraphAPICall callMeAPI = GerarMeCall();
        FacebookGraphAPICall callMyCurrentScore = GetCurrentUserScore();

        GraphRequestBatch requestBatch = FacebookGraphAPICall.createRequestBatch(callMyCurrentScore, callMeAPI);

        requestBatch.addCallback(new GraphRequestBatch.Callback() {
            @Override
            public void onBatchCompleted(GraphRequestBatch graphRequests) {
                if (iExecuteFacebookScoreCallBack != null)
                    iExecuteFacebookScoreCallBack.ContinueSincFacebook();
            }
        });

        // If either call could not be built, the batch is never executed and the callback
        // registered above never fires.
        if (callMeAPI == null || callMyCurrentScore == null) return;
        requestBatch.executeAsync();

    }

    /**
     * Takes the first entry of the scores data as the user's score and stores it only when it
     * differs (cached 40, response 55 gives 55). A failure resets the cached score to 0.
     */
    private FacebookGraphAPICall GetCurrentUserScore() {
        return FacebookGraphAPICall.CallMeScores(new FacebookGraphAPICallback() {
            @Override
            public void handleResponse(GraphResponse response) {
                JSONArray data = FacebookGraphAPICall.GetDataFromResponse(response);
                JSONObject userScore = data.optJSONObject(0);

                if (userScore != null) {
                    int score = userScore.optInt("score");
                    if (getScore() != score)
                        setScore(score);
                }
            }

            @Override
            public void handleError(FacebookRequestError error) {
                Log.w("error", error.toString());
                setScore(0);
            }
        });
    }


    /**
     * The listener is called without a null check, after success and after an error alike, so a
     * caller waiting on it continues.
     */
    public void PublishScore(int newScore, final IExecuteFacebookScoreCallBack iExecuteFacebookScoreCallBack) {
        FacebookGraphAPICall.PublishScore(newScore, new FacebookGraphAPICallback() {
                    @Override
                    public void handleResponse(GraphResponse response) {
                        iExecuteFacebookScoreCallBack.ContinueSincFacebook();
                    }

                    @Override
                    public void handleError(FacebookRequestError error) {
                        Log.e("Error", "Posting Score to Facebook failed: " + error.getErrorMessage());
                        iExecuteFacebookScoreCallBack.ContinueSincFacebook();
                    }
                }
        ).ExecuteAsync();
    }

    /**
     * Loads every score for the app id from string resources and turns each entry's score, user id
     * and name into a FacebookEntity. It then sorts them, numbers the rows from 1, and hands both
     * lists to the listener in one event.
     */
    public void GetRankingFacebook(final IReturnFacebookRanking iReturnFacebookRanking) {
        FacebookGraphAPICall.CallAppScores(activity.getString(R.string.facebook_app_id), new FacebookGraphAPICallback() {
            @Override
            public void handleResponse(GraphResponse response) {
                JSONArray data = FacebookGraphAPICall.GetDataFromResponse(response);
                ArrayList<FacebookEntity> facebookEntity = new ArrayList<>();

                for (int i = 0; i < data.length(); i++) {
                    JSONObject appScore = data.optJSONObject(i);
                    int score = appScore.optInt("score");

                    JSONObject fbUser = appScore.optJSONObject("user");

                    String fbId = fbUser.optString("id");
                    String userName = fbUser.optString("name");

                    facebookEntity.add(new FacebookEntity(fbId, userName, score));
                }

                // reverseOrder inverts FacebookEntity's own ordering; the rank numbers below
                // follow this sorted order.
                Collections.sort(facebookEntity, Collections.<FacebookEntity>reverseOrder());

                ArrayList<UserDadosRanking> dadosRanking = new ArrayList<>();

                // Example: three sorted entries give rows with positions "1", "2" and "3", each
                // carrying its name and its score as text.
                int position = 1;
                for (FacebookEntity entity : facebookEntity) {
                    dadosRanking.add(new UserDadosRanking(String.valueOf(position), entity.getName(),
                            String.valueOf(entity.getScore())));
                    position++;
                }

                ReturnFacebookRankingEvent facebookEvent = new ReturnFacebookRankingEvent(facebookEntity, dadosRanking);
                iReturnFacebookRanking.ReturnRanking(facebookEvent);
            }

            // On an error iReturnFacebookRanking gets an empty ranking, so the caller goes on.
            @Override
            public void handleError(FacebookRequestError error) {
                iReturnFacebookRanking.ReturnRanking(new ReturnFacebookRankingEvent(
                        new ArrayList<FacebookEntity>(), new ArrayList<UserDadosRanking>()));
            }
        }).ExecuteAsync();
    }

    public JSONObject GetCurrentFBUser() {
        return currentFBUser;
    }

    public AccessToken GetCurrentAccessTokenGlobal() {
        return this.currentAccessTokenGlobal;
    }

    public void SetCurrentFBUser(JSONObject currentFBUser) {
        this.currentFBUser = currentFBUser;
    }

    public JSONArray GetMyFrieds() {
        return myFriedsFBUser;
    }

    public void SetMyFriends(JSONArray myFriendes) {
        this.myFriedsFBUser = myFriendes;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
