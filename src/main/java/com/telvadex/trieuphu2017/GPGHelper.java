/*
 * Wraps Google Play Games leaderboards and achievements in static calls that go through
 * AppActivity.sharedAppActivity.mHelper. Every leaderboard and achievement method checks sign-in
 * first and silently does nothing when the player is signed out. The two display methods post to
 * the UI thread and start the Games activity with a request code, so the activity's result
 * handling can tell them apart. increaseScore reads the player's public all-time score
 * asynchronously and submits that value plus one, while reportScore submits a given value
 * directly.
 */
package com.telvadex.trieuphu2017;

import android.util.Log;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;

public class GPGHelper {

    /**
     * Request codes passed to startActivityForResult; showLeaderboard uses REQUEST_LEADERBOARDS
     * and showAchievements uses REQUEST_ACHIEVEMENTS.
     */
    static final int REQUEST_ACHIEVEMENTS = 10000;
    static final int REQUEST_LEADERBOARDS = 10001;
    static final int REQUEST_LEADERBOARD = 10002;
    public static boolean moveFirst = false;

    static boolean isSignedIn() {
        return AppActivity.sharedAppActivity.mHelper.isSignedIn();
    }

    static void doSignIn() {
        // Only starts the sign-in flow; isSignedIn becomes true once the helper completes it.
        AppActivity.sharedAppActivity.mHelper.beginUserInitiatedSignIn();
    }

    static void showLeaderboard(final String leaderboardid) {
        // The runnable makes this callable from any thread, and the sign-in check runs when the
        // runnable executes, not when it was posted.
        AppActivity.sharedAppActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (isSignedIn()) {
                    AppActivity.sharedAppActivity
                            .startActivityForResult(
                                    Games.Leaderboards.getLeaderboardIntent(AppActivity.sharedAppActivity.mHelper.getApiClient(), leaderboardid),
                                    REQUEST_LEADERBOARDS);
                }
            }
        });
    }

    static void showAchievements() {
        AppActivity.sharedAppActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (isSignedIn()) {
                    AppActivity.sharedAppActivity.startActivityForResult(Games.Achievements
                            .getAchievementsIntent(AppActivity.sharedAppActivity.mHelper.getApiClient()), REQUEST_ACHIEVEMENTS);
                }
            }
        });
    }

    /**
     * Increase score
     *
     * @param leaderboardId id
     */
    static void increaseScore(final String leaderboardId) {

        // Read-then-submit: the current all-time public score is loaded first, and the increment
        // happens in the callback.
        if (isSignedIn()) {
            Games.Leaderboards.loadCurrentPlayerLeaderboardScore(
                    AppActivity.sharedAppActivity.mHelper.getApiClient(), leaderboardId, LeaderboardVariant.TIME_SPAN_ALL_TIME,
                    LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(
                    new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {

                        @Override
                        public void onResult(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                            if (loadPlayerScoreResult != null) {
                                // When the status is not STATUS_OK, nothing is submitted and the
                                // increment is lost.
                                if (loadPlayerScoreResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
                                    // Get score data
                                    long score;

                                    // A null score means the player has no entry yet, so it counts
                                    // as 0 and the first submission is 1; a stored 41 leads to 42
                                    // being submitted.
                                    if (loadPlayerScoreResult.getScore() == null) {
                                        score = 0;
                                    } else {
                                        score = loadPlayerScoreResult.getScore().getRawScore();
                                    }
                                    Log.i("Play Games Services", "" + score);

                                    Games.Leaderboards.submitScore(AppActivity.sharedAppActivity.mHelper.getApiClient(), leaderboardId,
                                            score + 1);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Unlike increaseScore, this submits the given value directly without reading the current
     * score, and it does not switch threads.
     */
    static void reportScore(String leaderboardID, int score) {
        if (isSignedIn()) {
            Log.i("Play Games Services", "Reporting " + score + " to leaderboard " + leaderboardID);
            Games.Leaderboards.submitScore(AppActivity.sharedAppActivity.mHelper.getApiClient(), leaderboardID, score);
        }
    }
}
