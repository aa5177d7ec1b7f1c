package com.evritro.distribution.utils.common;

/**
 * Every method is empty, so these log calls produce no output.
 */
public class Logger {

    public static void logInfo(String tag, String msg) {
    }

    public static void logError(String tag, String msg, Throwable e) {
    }
    public static void logDebug(String tag, String msg) {
    }
    public static void logWarn(String tag, String msg) {
    }
}
