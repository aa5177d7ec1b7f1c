/*
 * Stand-in for the RxPermissions library: RxPermissions, made for an Activity. The app only
 * creates it (DI provides one per activity) and calls nothing on it, so it holds the activity and
 * nothing more.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }
}
