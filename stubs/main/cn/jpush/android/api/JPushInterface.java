/*
 * Stand-in for the JPush push service SDK: JPushInterface. There is no push service here: it
 * keeps the debug flag, whether init ran and whether push is stopped, and hands out a
 * registration id made at the first init ("" before it).
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

public class JPushInterface {

    private static boolean debugMode;
    private static boolean initialized;
    private static boolean pushStopped;
    private static String registrationId = "";

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        if (!initialized) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
            initialized = true;
        }
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }
}
