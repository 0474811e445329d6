/*
 * Returns true only when there is an active network that is connected and is Wi-Fi. With no active
 * network, getActiveNetworkInfo gives null and the result is false.
 */
package com.telvadex.trieuphu2017;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class Connectivity {
    static boolean isConnectedWifi(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
