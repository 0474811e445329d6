package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * Stand-in for Play Games, a Google service (play-services-games is not served): what GPGHelper
 * calls. Play Games' own screens are not written; their intents are given.
 */
public final class Games {
    public static final Leaderboards Leaderboards = new Leaderboards();

    public static final class Achievements {
        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }
    }
}
