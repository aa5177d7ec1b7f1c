/*
 * Stand-in for the Mob share/sign-in SDK: MobSDK. Keeps the context and app key/secret it is
 * initialised with; getContext returns that context.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;
    private static String appKey;
    private static String appSecret;

    public static void init(Context context, String appKey, String appSecret) {
        MobSDK.context = context;
        MobSDK.appKey = appKey;
        MobSDK.appSecret = appSecret;
    }

    public static Context getContext() {
        return context;
    }
}
