/*
 * Stand-in for the JPush push service SDK: JPushMessageReceiver, the BroadcastReceiver base whose
 * callbacks report alias and tag operation results. The push service delivers a result as a
 * broadcast (action cn.jpush.android.intent.RECEIVE_MESSAGE) to this receiver; in this stand-in the
 * broadcast names the operation in the extra "operation" ("alias", "tag" or "check_tag") and carries
 * its sequence number in the int extra "sequence", and onReceive hands it to the matching callback.
 * The callbacks do nothing by default.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JPushMessage message = new JPushMessage();
        message.setSequence(intent.getIntExtra("sequence", 0));
        String operation = intent.getStringExtra("operation");
        if ("alias".equals(operation)) {
            onAliasOperatorResult(context, message);
        } else if ("tag".equals(operation)) {
            onTagOperatorResult(context, message);
        } else if ("check_tag".equals(operation)) {
            onCheckTagOperatorResult(context, message);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
