package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.Map;

/** Stand-in for Play Games, a Google service: what GPGHelper calls. Its screens are Play Games' own. */
public final class Games {
    public static final Leaderboards Leaderboards = new Leaderboards();

    public static final class Achievements {
        public static Intent getAchievementsIntent(Map<String, Long> client) {
            return new Intent("games.VIEW_ACHIEVEMENTS");
        }
    }
}
