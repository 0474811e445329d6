package com.google.example.games.basegameutils;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the GameHelper of Google's BaseGameUtils samples (sign-in is a Google service: not
 * rebuilt). No account service runs here, so a sign-in that the player begins succeeds.
 */
public class GameHelper {
    private final GoogleApiClient mClient = new GoogleApiClient();
    private boolean mSignedIn;

    public boolean isSignedIn() {
        return mSignedIn;
    }

    public void beginUserInitiatedSignIn() {
        mSignedIn = true;
    }

    public GoogleApiClient getApiClient() {
        return mClient;
    }
}
