package com.telvadex.trieuphu2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;
import com.telvadex.trieuphu2017.inapp.IabHelper;
import com.telvadex.trieuphu2017.inapp.IabResult;
import com.telvadex.trieuphu2017.inapp.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Each job as the game's C++ code calls it, on AppActivity as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private static final String COINS = "{\"productId\":\"coins_100\",\"purchaseToken\":\"token1\"}";
    private final Application context = RuntimeEnvironment.getApplication();

    /** The billing stand-in made to answer paid, which only tests do: a buy request opens the buy screen. */
    private final IInAppBillingService paidStore = new IInAppBillingService() {
        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            Bundle response = new Bundle();
            response.putParcelable("BUY_INTENT",
                    PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return response;
        }
    };

    private static AppActivity start() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        idle();
        return activity;
    }

    private AppActivity startPaid() {
        shadowOf(context).setComponentNameAndServiceForBindService(null, paidStore);
        return start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private void connect(Integer type) {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type == null ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
    }

    @Test
    public void trackEventSendsScreenViewThenEvent() {
        start();
        connect(ConnectivityManager.TYPE_WIFI);
        shadowOf(context.getSystemService(TelephonyManager.class)).setNetworkOperatorName("Viettel");

        GAManager.trackEvent("Menu", "tap", "play");

        String dimensions = "cd1=false, cd2=wifi, cd3=robolectric, cd4=Viettel, cd5=}";
        assertEquals(Arrays.asList("Quiz Game 1.0 screen=Menu {type=screenview, " + dimensions,
                "Quiz Game 1.0 screen=Menu {type=event, category=Menu, action=tap, label=play, " + dimensions),
                logs("GAv4"));
    }

    @Test
    public void rootedOnlyWithTestKeys() {
        ShadowBuild.setTags("test-keys");
        assertTrue(RootSupport.isDeviceRooted());
        ShadowBuild.setTags("release-keys");
        assertFalse(RootSupport.isDeviceRooted());
    }

    @Test
    public void wifiOnlyWhenTheActiveNetworkIsWifi() {
        connect(ConnectivityManager.TYPE_WIFI);
        assertTrue(Connectivity.isConnectedWifi(context));
        connect(ConnectivityManager.TYPE_MOBILE);
        assertFalse(Connectivity.isConnectedWifi(context));
        connect(null);
        assertFalse(Connectivity.isConnectedWifi(context));
    }

    @Test
    public void playGamesOpensScreensAndIncreasesScoresOnlyWhenSignedIn() {
        AppActivity activity = start();
        Map<String, Long> scores = activity.mHelper.getApiClient().scores;
        GPGHelper.showLeaderboard("board");
        GPGHelper.showAchievements();
        GPGHelper.increaseScore("board");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(scores.isEmpty());

        GPGHelper.doSignIn();
        assertTrue(GPGHelper.isSignedIn());
        GPGHelper.showLeaderboard("board");
        ShadowActivity.IntentForResult leaderboard = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GPGHelper.REQUEST_LEADERBOARDS, leaderboard.requestCode);
        assertEquals("board", leaderboard.intent.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
        GPGHelper.showAchievements();
        assertEquals(GPGHelper.REQUEST_ACHIEVEMENTS, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        GPGHelper.increaseScore("board");
        GPGHelper.reportScore("wins", 41);
        GPGHelper.increaseScore("wins");
        assertEquals(1L, (long) scores.get("board"));
        assertEquals(42L, (long) scores.get("wins"));
    }

    @Test
    public void purchaseItemTellsTheGameCanceled() {
        start().mIABHelper.purchaseItem("coins_100");
        assertEquals(Arrays.asList("onPurchaseCanceled coins_100"), logs("CppBridge"));
    }

    @Test
    public void successConsumesTheOwnedPurchaseElseTellsCanceled() throws Exception {
        IABHelper iab = startPaid().mIABHelper;
        iab.purchaseItem("coins_100");
        iab.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0), new Purchase(COINS));
        idle();
        paidStore.owned.put("token1", COINS);
        iab.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0), new Purchase(COINS));
        idle();

        assertTrue(paidStore.owned.isEmpty());
        assertEquals(Arrays.asList("onPurchaseCanceled coins_100", "onPurchaseCompleted coins_100"), logs("CppBridge"));
    }

    @Test
    public void buyScreenResultCountsOnlyWhenSignedWithTheKey() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        AppActivity activity = startPaid();
        IabHelper helper = new IabHelper(activity, Base64.encodeToString(keys.getPublic().getEncoded(), 0));
        helper.startSetup(result -> { });
        idle();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(COINS.getBytes());
        Intent buyResult = new Intent().putExtra("INAPP_DATA_SIGNATURE", Base64.encodeToString(signer.sign(), 0));
        List<Boolean> verified = new ArrayList<>();
        for (String data : new String[]{COINS, COINS.replace("token1", "token2")}) {
            helper.launchPurchaseFlow(activity, "coins_100", 10001, (result, purchase) -> verified.add(result.isSuccess()));
            helper.handleActivityResult(10001, Activity.RESULT_OK, buyResult.putExtra("INAPP_PURCHASE_DATA", data));
        }
        assertEquals(Arrays.asList(true, false), verified);
    }

    @Test
    public void pushSchedulesDailyAlarmThatShowsTheMessageUntilUnpushed() {
        start();
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));

        UtilityLocalNotification.pushLocalNotification("Come back", 2027, 0, 2, 9, 30, 0, 86400000, 7);

        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar january2 = Calendar.getInstance();
        january2.set(2027, Calendar.JANUARY, 2, 9, 30, 0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(january2.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
        assertEquals(86400000, alarm.getIntervalMs());
        alarms.fireAlarm(alarm);
        idle();
        Notification shown = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals("Come back", shown.extras.getString(Notification.EXTRA_TEXT));

        UtilityLocalNotification.unPushLocalNotification(7);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
