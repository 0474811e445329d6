package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Play services' client (see Games): keeps the player's score by leaderboard. */
public class GoogleApiClient {
    public final Map<String, Long> scores = new HashMap<>();
}
