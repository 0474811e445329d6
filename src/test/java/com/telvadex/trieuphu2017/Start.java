/*
 * Runs once through the app's entry points with no assertions. Robolectric's log is sent to
 * standard output, so the analytics hits and the native purchase callback can be read there,
 * alongside the printed started screens and notification extras.
 */
package com.telvadex.trieuphu2017;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Starts AppActivity as Android does, then makes the game's calls. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        ShadowLooper.idleMainLooper();
        GAManager.trackEvent("Menu", "play", "level 1");
        GPGHelper.doSignIn();
        GPGHelper.reportScore("best", 41);
        GPGHelper.increaseScore("best");
        GPGHelper.showLeaderboard("best");
        GPGHelper.showAchievements();
        // Each call removes one started intent from Robolectric's record, so the two calls print
        // two of the screens opened above.
        System.out.println(shadowOf(activity).getNextStartedActivity() + " " + shadowOf(activity).getNextStartedActivity());
        activity.mIABHelper.purchaseItem("coins_100");
        UtilityLocalNotification.pushLocalNotification("New questions!", 2027, 0, 1, 9, 0, 0, 86400000, 1);
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        // Fires the one daily alarm scheduled above; the idle that follows lets the receiver post
        // notification 1.
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        ShadowLooper.idleMainLooper();
        System.out.println(shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(1).extras);
        UtilityLocalNotification.unPushLocalNotification(1);
    }
}
