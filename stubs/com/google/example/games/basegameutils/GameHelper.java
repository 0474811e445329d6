package com.google.example.games.basegameutils;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for BaseGameUtils' GameHelper (sign-in is a Google service): a sign-in begun succeeds.
 * Its API client is the player's scores by leaderboard, kept in memory.
 */
public class GameHelper {
    private final Map<String, Long> mScores = new HashMap<>();
    private boolean mSignedIn;

    public boolean isSignedIn() {
        return mSignedIn;
    }

    public void beginUserInitiatedSignIn() {
        mSignedIn = true;
    }

    public Map<String, Long> getApiClient() {
        return mScores;
    }
}
