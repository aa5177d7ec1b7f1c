/*
 * Logging facade whose methods all have empty bodies, so every call is discarded.
 */
package com.evritro.distribution.utils.common;

public class Logger {

    public static void info(String tag, String msg) {
    }

    public static void error(String tag, String msg, Throwable e) {
    }
    public static void debug(String tag, String msg) {
    }
    public static void log(String tag, String msg) {
    }
    public static void logWarn(String tag, String msg) {
    }
}
