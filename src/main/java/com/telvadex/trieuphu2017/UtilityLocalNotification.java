/*
 * Schedules and cancels repeating wake-up alarms that broadcast a message to
 * LocalNotificationReceiver. The tag identifies each alarm, because it is the PendingIntent
 * request code. Pushing again with the same tag therefore replaces that alarm, and
 * unPushLocalNotification with that tag cancels it.
 */
package com.telvadex.trieuphu2017;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public class UtilityLocalNotification {

    private static final String TAG = "Push Local";

    public static void pushLocalNotification(String message, int y, int m, int d, int hh, int mm, int ss, int interval,
                                             int tag) {
        Log.d(TAG, "pushLocalNotification tag: " + tag);
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so m = 11 means December; the milliseconds keep the
        // current time's value.
        calendar.set(y, m, d, hh, mm, ss);

        Log.d(TAG, "XXX: push  " + y + "/" + m + "/" + d + "    " + hh + ":" + mm + ":" + ss);

        PendingIntent sender = getPendingIntent(message, tag);
        AlarmManager am = (AlarmManager) AppActivity.sharedAppActivity
                .getSystemService(Context.ALARM_SERVICE);
        // The interval is in milliseconds between repeats, and RTC_WAKEUP wakes the device at the
        // wall-clock trigger time.
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, sender);
    }

    public static void unPushLocalNotification(int tag) {
        // Cancel the repeating alarm registered for this tag
        Log.v(TAG, "unPushLocalNotification tag: " + tag);
        // Cancellation matches on intent target and request code, not extras, so a null message
        // still finds the alarm.
        PendingIntent sender = getPendingIntent(null, tag);
        AlarmManager am = (AlarmManager) AppActivity.sharedAppActivity
                .getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    private static PendingIntent getPendingIntent(String message, int tag) {
        Intent intent = new Intent(AppActivity.sharedAppActivity, LocalNotificationReceiver.class);
        intent.putExtra("notification_id", tag);
        intent.putExtra("message", message);
        // FLAG_UPDATE_CURRENT makes an existing PendingIntent for this tag take the new message
        // extra.
        return PendingIntent.getBroadcast(AppActivity.sharedAppActivity, tag, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
