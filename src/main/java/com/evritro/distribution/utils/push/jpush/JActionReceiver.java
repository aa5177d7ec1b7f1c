/*
 * Receives JPush results for alias, tag and tag-check operations and hands each one to the shared
 * JPushActionCache before letting the base receiver run its own handling; it takes no part in
 * delivering push messages.
 */
package com.evritro.distribution.utils.push.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * handles alias and tag operation results from jpush
 * !!!!this is not message receiver!!!!
 */

public class JActionReceiver extends JPushMessageReceiver {
    private static final String TAG = JActionReceiver.class.getSimpleName();

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // The cache is fetched on every callback; the first call creates it from the application
        // context and later calls reuse that instance.
        JPushActionCache.getInstance(context).handleAliasResult(jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushActionCache.getInstance(context).handleCheckTagResult(jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JPushActionCache.getInstance(context).handleTagResult(jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

}
