/*
 * Reads the active network from ConnectivityManager and reports whether it is connected, or
 * connected over Wi-Fi.
 */
package com.evritro.distribution.utils.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evritro.distribution.CcApplication;

/**
 * Connection state of the device.
 */
public class NetworkUtil {

    /**
     * Whether any network is connected, asked through the application context.
     */
    public static boolean isConnected() {
        // Uses the static application context, so callers need no Context of their own.
        NetworkInfo info = activeNetwork(CcApplication.application);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Both conditions are needed: a Wi-Fi network that is still connecting returns false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which both callers treat as not connected.
        return manager.getActiveNetworkInfo();
    }
}
