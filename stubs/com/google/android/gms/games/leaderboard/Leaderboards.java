package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.ResultCallback;

import java.util.Map;

/** Stand-in for Play Games' leaderboards (see Games): each keeps the player's best score in the client. */
public class Leaderboards {
    public Intent getLeaderboardIntent(Map<String, Long> client, String leaderboardId) {
        return new Intent("games.VIEW_LEADERBOARD").putExtra("leaderboard_id", leaderboardId);
    }

    /**
     * Keeps the best score in the client map; Play Games keeps it on its servers.
     */
    public void submitScore(Map<String, Long> client, String leaderboardId, long score) {
        Long best = client.get(leaderboardId);
        client.put(leaderboardId, best == null ? score : Math.max(best, score));
    }

    public LoadPlayerScoreResult loadCurrentPlayerLeaderboardScore(Map<String, Long> client, String leaderboardId,
                                                                   int span, int leaderboardCollection) {
        return new LoadPlayerScoreResult(client.get(leaderboardId));
    }

    /** The pending call, its result, status and score in one. */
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

        /**
         * Fixed at 0 here; Play Games can return failure codes.
         */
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
