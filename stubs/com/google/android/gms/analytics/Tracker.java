package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/** Stand-in for Google Analytics' tracker (see GoogleAnalytics): send logs the hit in place of the upload. */
public class Tracker {
    private String mAppName;
    private String mAppVersion;
    private String mScreenName;

    public void setAppName(String appName) {
        mAppName = appName;
    }

    public void setAppVersion(String appVersion) {
        mAppVersion = appVersion;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("GAv4", mAppName + " " + mAppVersion + " screen=" + mScreenName + " " + hit);
    }
}
