/*
 * Turns push events into UI actions: it starts activities from a non-activity context, sends the
 * app's order broadcasts and plays the new-order sound. getInstance keeps one instance holding the
 * context given on its first call, so contexts passed by later callers are ignored.
 */
package com.evritro.distribution.utils.push.jpush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evritro.distribution.CcApplication;
import com.evritro.distribution.R;
import com.evritro.distribution.model.order.JpMessageParser;
import com.evritro.distribution.ui.dialog.PushNotifyDialog;
import com.evritro.distribution.ui.distribution.MyInviteEarningsActivity;
import com.evritro.distribution.ui.home.HomeActivity;
import com.evritro.distribution.ui.home.center.MessageActivity;
import com.evritro.distribution.utils.color.AlertPlayer;
import com.evritro.distribution.utils.common.LoginInfoUtil;

public class JPushNavigator {
    @SuppressLint("StaticFieldLeak")
    private static volatile JPushNavigator instance;

    /**
     * Context captured at creation; it is not an activity, so every activity start here adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;

    public JPushNavigator(Context context) {
        this.context = context;
    }

    public static JPushNavigator getInstance(Context context) {
        if (null == instance) {
            synchronized (JPushNavigator.class) {
                if (null == instance) {
                    instance = new JPushNavigator(context);
                }
            }
        }
        return instance;
    }

    public void notifyNewOrder() {
        AlertPlayer.getInstance(context).playAlert(R.raw.psneworder);

        Intent intent = new Intent();
        intent.setAction("com.evritro.orderManager.newOrder");
        context.sendBroadcast(intent);

    }

    /**
     * LoginInfoUtil.foreground decides the path: when false, the tapped notification intent is
     * reused to launch HomeActivity in a new task and CcApplication.finishActivitiesExcept is
     * called with HomeActivity; when true, only the newOrder broadcast is sent so the running
     * screen can react.
     */
    public void openHomeOrNotify(Intent intent) {
        boolean isHomeActivityRunning = LoginInfoUtil.foreground;
        if (!isHomeActivityRunning) {
            // setFlags replaces any flags the notification intent already carried rather than
            // adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent.setClass(context, HomeActivity.class));
            CcApplication.finishActivitiesExcept(HomeActivity.class);
        } else {
            Intent intent1 = new Intent();
            intent1.setAction("com.evritro.orderManager.newOrder");
            context.sendBroadcast(intent1);
        }

    }

    /**
     * No dialog opens without a flowID; flag, flowID and coExpressId are passed under those exact
     * extra keys, and coExpressId may be null.
     */
    public void showPushDialog(JpMessageParser jpMessageParser) {
        String flowID = jpMessageParser.getFlowID();
        if (flowID == null) return;
        String flag = jpMessageParser.getFlag();
        String coExpressId = jpMessageParser.getCoExpressId();
        Intent intent = new Intent(context, PushNotifyDialog.class);
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        bundle.putString("flowID", flowID);
        bundle.putString("coExpressId", coExpressId);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The notification intent is retargeted with setClass, so its original extras reach
     * MessageActivity.
     */
    public void openMessageCenter(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent.setClass(context, MessageActivity.class));
    }

    public void openInviteEarnings(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent.setClass(context, MyInviteEarningsActivity.class));
    }

}
