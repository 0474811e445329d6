package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;

/** Stand-in for Play Games' leaderboards (see Games): each keeps the player's best score. */
public class Leaderboards {
    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId);
    }

    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        Long best = client.scores.get(leaderboardId);
        client.scores.put(leaderboardId, best == null ? score : Math.max(best, score));
    }

    /** The game asks for one span and collection only, which the one score kept answers. */
    public LoadPlayerScoreResult loadCurrentPlayerLeaderboardScore(GoogleApiClient client, String leaderboardId,
                                                                   int span, int leaderboardCollection) {
        return new LoadPlayerScoreResult(client.scores.get(leaderboardId));
    }

    /** The pending call, its result, status (always OK) and score in one: null when there is none. */
    public static class LoadPlayerScoreResult {
        private final Long mRawScore;

        LoadPlayerScoreResult(Long rawScore) {
            mRawScore = rawScore;
        }

        public void setResultCallback(ResultCallback<LoadPlayerScoreResult> callback) {
            callback.onResult(this);
        }

        public LoadPlayerScoreResult getStatus() {
            return this;
        }

        public int getStatusCode() {
            return 0;
        }

        public LoadPlayerScoreResult getScore() {
            return mRawScore == null ? null : this;
        }

        public long getRawScore() {
            return mRawScore;
        }
    }
}
