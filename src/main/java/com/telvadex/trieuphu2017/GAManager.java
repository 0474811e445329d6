/*
 * Sends Google Analytics screen-view and event hits, each tagged with five custom dimensions that
 * describe the device. The constructor configures the shared GoogleAnalytics instance and Tracker
 * held in static fields, so a GAManager must be constructed before any static tracking call.
 * trackEvent first records a screen view named after the category and then the event itself. Each
 * hit recomputes root status, Wi-Fi or other connectivity, device model, network operator name and
 * advertising ID, using AppActivity.sharedAppActivity as the Context.
 */
package com.telvadex.trieuphu2017;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

class GAManager {
    /**
     * Static, yet set only by the constructor; until a GAManager exists both fields are null and
     * the tracking methods throw a NullPointerException.
     */
    private static GoogleAnalytics mAnalytics;
    private static Tracker mTracker;

    GAManager() {
        mAnalytics = GoogleAnalytics.getInstance(AppActivity.sharedAppActivity);
        // Hits are queued locally and dispatched in batches every 30 seconds.
        mAnalytics.setLocalDispatchPeriod(30);

        // With dry run and opt-out both off, hits are really sent to Analytics.
        mAnalytics.setDryRun(false);
        mAnalytics.setAppOptOut(false);
        mTracker = mAnalytics.newTracker(R.xml.tracker);
        mTracker.setAppName(AppActivity.sharedAppActivity.getString(R.string.app_name));
        mTracker.setAppVersion(AppActivity.sharedAppActivity.getString(R.string.app_version));
    }

    private static void trackScene(String scene) {
        TelephonyManager telephonyManager = (TelephonyManager) AppActivity.sharedAppActivity
                .getSystemService(Context.TELEPHONY_SERVICE);
        // A null operator name becomes an empty string, so dimension 4 always gets a non-null
        // value.
        String operatorName = telephonyManager.getNetworkOperatorName();
        if (operatorName == null)
            operatorName = "";
        String googleADID = "";
        // Any exception from the advertising ID lookup is swallowed and leaves googleADID empty,
        // so the hit is still sent.
        try {
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppActivity.sharedAppActivity);
            googleADID = idInfo.getId();
        } catch (Exception e) {
        }

        mAnalytics.reportActivityStart(AppActivity.sharedAppActivity);
        mTracker.setScreenName(scene);
        // Dimension indices 1 to 5 must match the custom dimensions defined for the Analytics
        // property; any state other than Wi-Fi connected is labelled "3g".
        mTracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(1, (RootSupport.isDeviceRooted() ? "true" : "false"))
                .setCustomDimension(2, (Connectivity.isConnectedWifi(AppActivity.sharedAppActivity) ? "wifi" : "3g"))
                .setCustomDimension(3, Build.MODEL).setCustomDimension(4, operatorName)
                .setCustomDimension(5, googleADID)
                .build());
    }

    protected static void trackEvent(String category, String action, String label) {
        // Each event therefore produces two hits: a screen view named by the category, then the
        // event carrying the same dimensions.
        trackScene(category);

        TelephonyManager telephonyManager = (TelephonyManager) AppActivity.sharedAppActivity
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operatorName = telephonyManager.getNetworkOperatorName();
        if (operatorName == null)
            operatorName = "";
        String googleADID = "";
        try {
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppActivity.sharedAppActivity);
            googleADID = idInfo.getId();
        } catch (Exception e) {
        }

        mTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label)
                .setCustomDimension(1, RootSupport.isDeviceRooted() ? "true" : "false")
                .setCustomDimension(2, Connectivity.isConnectedWifi(AppActivity.sharedAppActivity) ? "wifi" : "3g")
                .setCustomDimension(3, Build.MODEL).setCustomDimension(4, operatorName)
                .setCustomDimension(5, googleADID)
                .build());
    }
}
