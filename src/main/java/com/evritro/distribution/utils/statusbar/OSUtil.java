package com.evritro.distribution.utils.statusbar;

import android.os.Build;

/**
 * Which vendor system the device runs, for the vendor status-bar icon calls.
 */
class OSUtil {

    static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
