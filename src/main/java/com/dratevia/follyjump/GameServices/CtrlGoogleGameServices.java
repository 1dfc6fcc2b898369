/*
 * Holds a Google Play Games API client built from the given context, with this object as its
 * connection callbacks. Connect and Disconnect drive the client, and a suspended connection
 * reconnects at once. Successful or failed connections do nothing further. If building the client
 * throws, the exception is printed and the client stays null.
 */
package com.dratevia.follyjump.GameServices;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.dratevia.follyjump.GameData.CtrlData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CtrlGoogleGameServices implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private CtrlData ctrlData;
    private GoogleApiClient mGoogleApiClient;
    private String currentSaveGameName = "SleepJump";


    public CtrlGoogleGameServices(Context context) {
        try {
            ctrlData = new CtrlData(context);
            mGoogleApiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(Games.API)
                    .build();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void Connect() {

        mGoogleApiClient.connect();
    }

    public void Disconnect() {
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects immediately, whatever the cause of the suspension.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Copies the stream to a byte array in 16 KB chunks until read returns -1; an IOException is
     * printed and yields null. The stream is left open.
     */
    private byte[] ConvertToByteArray(InputStream is) {

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];

            for (int len; (len = is.read(buffer, 0, buffer.length)) != -1; ) {
                bos.write(buffer, 0, len);
            }

            return bos.toByteArray();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

    }
}
