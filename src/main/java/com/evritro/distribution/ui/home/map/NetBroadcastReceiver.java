/*
 * Turns each connectivity broadcast into one call to a registered listener, carrying -1 or the
 * active network's type.
 */
package com.evritro.distribution.ui.home.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered for CONNECTIVITY_ACTION: tells the listener the network state after every change.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * No connected network; otherwise the state is the network type, e.g.
     * ConnectivityManager.TYPE_MOBILE (0) or TYPE_WIFI (1).
     */
    public static final int NETWORK_NONE = -1;

    /**
     * Only one listener is held; while it is null, broadcasts are received but dropped.
     */
    private NetEventListener netEventListener;

    /**
     * Replaces any earlier listener; passing null stops delivery.
     */
    public void setNetEventListener(NetEventListener netEventListener) {
        this.netEventListener = netEventListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions delivered to this receiver are ignored.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        if (netEventListener != null) {
            netEventListener.onNetChange(getNetState(context));
        }
    }

    /**
     * Returns NETWORK_NONE or networkInfo.getType(), so callers compare the result with the
     * ConnectivityManager type constants.
     */
    private static int getNetState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no network.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        // An active network that is still connecting counts as NETWORK_NONE.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return NETWORK_NONE;
        }
        return networkInfo.getType();
    }

    public interface NetEventListener {
        void onNetChange(int netStatus);
    }
}
