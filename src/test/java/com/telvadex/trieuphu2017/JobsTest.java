/*
 * Robolectric tests that drive the app's static entry points against a freshly set-up AppActivity
 * and read the outcomes from shadows. Analytics hits and native purchase callbacks appear as log
 * lines, Play Games screens as started activities, scores in the GameHelper's map, and
 * notifications through the alarm and notification managers. JUnit builds a new instance per test,
 * so each test gets its own activity and its own GameHelper.
 */
package com.telvadex.trieuphu2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.GregorianCalendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private final AppActivity activity = Robolectric.setupActivity(AppActivity.class);

    /**
     * Message of the index-th line logged under the tag, counting from 0; it throws
     * IndexOutOfBoundsException when fewer lines were logged.
     */
    private static String log(String tag, int index) {
        return ShadowLog.getLogsForTag(tag).get(index).msg;
    }

    @Test
    public void trackEventSendsScreenViewThenEvent() {
        // Sets a connected Wi-Fi network, an operator name and test-keys tags; test-keys alone
        // makes RootSupport.isDeviceRooted return true. The expected dimensions below list wifi,
        // the operator and true.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo
                .newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        shadowOf(activity.getSystemService(TelephonyManager.class)).setNetworkOperatorName("Viettel");
        ShadowBuild.setTags("test-keys");
        GAManager.trackEvent("Menu", "tap", "play");
        // Hits print in insertion order as Map.toString renders them; the trailing "cd5=}" is an
        // empty dimension followed by the closing brace.
        String dimensions = "cd1=true, cd2=wifi, cd3=robolectric, cd4=Viettel, cd5=}";
        // Each hit starts with the tracker's app name, version and screen name; the screen view is
        // logged first (index 0) and the event second.
        assertEquals("Quiz Game 1.0 screen=Menu {" + dimensions, log("GAv4", 0));
        assertEquals("Quiz Game 1.0 screen=Menu {category=Menu, action=tap, label=play, " + dimensions, log("GAv4", 1));
    }

    @Test
    public void playGamesOpensScreensAndScoresOnlyWhenSignedIn() {
        // Before sign-in, none of these calls starts an activity, which the null check below
        // confirms.
        GPGHelper.showLeaderboard("board");
        GPGHelper.showAchievements();
        GPGHelper.increaseScore("board");
        GPGHelper.reportScore("board", 5);
        assertNull(shadowOf(activity).getNextStartedActivity());

        GPGHelper.doSignIn();
        GPGHelper.showLeaderboard("board");
        // Taken before showAchievements because each getNextStartedActivityForResult call removes
        // the intent it returns.
        ShadowActivity.IntentForResult leaderboard = shadowOf(activity).getNextStartedActivityForResult();
        GPGHelper.showAchievements();
        assertEquals(GPGHelper.REQUEST_ACHIEVEMENTS, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(GPGHelper.REQUEST_LEADERBOARDS, leaderboard.requestCode);
        assertEquals("board", leaderboard.intent.getStringExtra("leaderboard_id"));
        GPGHelper.increaseScore("board");
        GPGHelper.reportScore("wins", 41);
        GPGHelper.increaseScore("wins");
        // The GameHelper's API client is the score map itself, so scores are read straight from
        // it.
        Map<String, Long> scores = activity.mHelper.getApiClient();
        // Trace: wins gets 41 and is increased to 42. Board had no kept score, so its increase
        // gives 1; a kept pre-sign-in 5 would have left it at 6 or more.
        assertEquals("1 42", scores.get("board") + " " + scores.get("wins"));
    }

    @Test
    public void purchaseItemTellsTheGameCanceled() {
        // Runs the main-thread work queued during setup before the purchase is attempted.
        ShadowLooper.idleMainLooper();
        activity.mIABHelper.purchaseItem("coins_100");
        // The billing service used here answers every buy request with code 1, so the purchase
        // ends canceled and the bridge logs it.
        assertEquals("onPurchaseCanceled coins_100", log("CppBridge", 0));
    }

    @Test
    public void pushSchedulesDailyAlarmThatShowsTheMessageUntilUnpushed() {
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        // Arguments: message, year 2027, month 0 (January in Calendar's count), day 2, 9:30:00, a
        // repeat of 86400000 ms (one day) and notification ID 7.
        UtilityLocalNotification.pushLocalNotification("Come back", 2027, 0, 2, 9, 30, 0, 86400000, 7);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // Compared in whole seconds, so leftover milliseconds in the scheduled time do not fail
        // the check.
        assertEquals(new GregorianCalendar(2027, 0, 2, 9, 30).getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
        assertEquals(86400000, alarm.getIntervalMs());
        // Firing sends the alarm's broadcast; idling the looper lets LocalNotificationReceiver
        // post notification 7, whose "android.text" extra holds the message.
        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        assertEquals("Come back", shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(7)
                .extras.getString("android.text"));
        UtilityLocalNotification.unPushLocalNotification(7);
        // Unpushing by ID removes the alarm scheduled for that notification.
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
