/*
 * Handles JPush broadcasts: the intent's extras are logged first, then handling stops unless a
 * stored login record exists and the custom JSON extra parses into a JpMessageParser with both
 * flag and type set. A notification tap is routed by flag to the message center, the home screen
 * or invite earnings and then returns. Registration, custom-message and connection actions are
 * logged and then, like any other action, passed to dispatchMessage, which alerts on new orders,
 * broadcasts for flag 1001 or shows a dialog. All navigation goes through the shared
 * JPushNavigator instance.
 */
package com.evritro.distribution.utils.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evritro.distribution.model.order.JpMessageParser;
import com.evritro.distribution.utils.common.JsonUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.Logger;
import com.evritro.distribution.utils.common.PrefsUtil;

public class JMessageReceiver extends BroadcastReceiver {
    private static final String TAG = JMessageReceiver.class.getSimpleName();

    /**
     * Payload string of the broadcast being handled; it is overwritten on every onReceive.
     */
    private String extra;
    /**
     * Context of the current broadcast, kept so dispatchMessage can reach the navigator and send
     * broadcasts; replaced on every onReceive.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.log("---", "--------------------------------------onReceive----------------------------------------------");

        JMessageReceiver.this.context = context;
        logIntent(intent);
        String text = PrefsUtil.getString2(context, "ccw.name.loginInfo",
                "ccw.key.loginInfo");//用login信息来判断用户是否是登陆状态
        // When the stored login record counts as empty, handling stops here, so pushes are ignored
        // while no user is logged in.
        boolean isEmpty = PrefsUtil.isEmptyValue(text);
        if (isEmpty) {
            Logger.log("---", "--------------------------------------is empty sp----------------------------------------------");
            return;
        }
        if (intent == null) {
            Logger.log("---", "--------------------------------------intent is null----------------------------------------------");
            return;
        }
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            Logger.log("---", "--------------------------------------bundle is null----------------------------------------------");
            return;
        }
        // The custom JSON extra carries the app-defined fields; without it nothing can be routed,
        // so registration and connection broadcasts that lack it also stop here.
        extra = bundle.getString("cn.jpush.android.EXTRA");
        if (TextUtils.isEmpty(extra)) {
            Logger.log("---", "--------------------------------------text is empty----------------------------------------------");
            return;
        }
        JpMessageParser jpMessageParser = JsonUtil.fromJson(extra, JpMessageParser.class);
        if (jpMessageParser == null) {
            Logger.log("---", "--------------------------------------jpMessageParser is null----------------------------------------------");
            return;
        }

        String flag = jpMessageParser.getFlag();

        String type = jpMessageParser.getType();

        // Both fields must be present because later steps call flag.equals; a missing type ends
        // handling too, although type is not used further here.
        if (flag == null || type == null) return;

        // Only the notification-opened branch returns; these three logging branches fall through
        // to dispatchMessage below, as does any unmatched action.
        if ("cn.jpush.android.intent.REGISTRATION".equals(action)) {
            logRegistration(bundle);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {
            logCustomMessage(bundle);
        } else if ("cn.jpush.android.intent.CONNECTION".equals(action)) {
            logConnectionState(bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            /**
             * 若flag=1001，则打开消息中心界面
             */
            if ("1001".equals(flag)) {
                JPushNavigator.getInstance(context).openMessageCenter(intent);
                return;
            }
            if (flag.equals("2003")) {//若flag=2003则为订单推送
                // An order tap tells the home screen to reset to its first tab, lets the navigator
                // start HomeActivity or broadcast newOrder, and sends newOrderComeIn in both
                // cases.
                LoginInfoUtil.resetToFirstTab = true;
                JPushNavigator.getInstance(context).openHomeOrNotify(intent);

                Intent intent1 = new Intent();
                intent1.setAction("com.evritro.orderManager.newOrderComeIn");
                context.sendBroadcast(intent1);

                return;
            }
            // Flag 3001 opens invite earnings; any other flag on a tapped notification does
            // nothing.
            if (flag.equals("3001")) {
                JPushNavigator.getInstance(context).openInviteEarnings(intent);
            }
            return;
        }
        dispatchMessage(jpMessageParser, flag, type);
    }

    /**
     * Reacts to a push that was not a tap: 2003 plays the new-order alert and broadcasts newOrder,
     * 1001 sends the assigned broadcast, and every other flag goes to the push dialog, which does
     * nothing without a flowID.
     */
    private void dispatchMessage(JpMessageParser jpMessageParser, String flag, String type) {
        if (flag.equals("2003") || flag.equals("1001")) {
            //flag为2003、1001时
            if (flag.equals("2003")) {
                JPushNavigator.getInstance(context).notifyNewOrder();
            } else {
                if ("1001".equals(flag)) {
                    Intent intent1 = new Intent();
                    intent1.setAction("com.evritro.distribution.ui.home.fragment.assigned");
                    context.sendBroadcast(intent1);
                }
            }
        } else {
            JPushNavigator.getInstance(context).showPushDialog(jpMessageParser);
        }
    }

    // 打印所有的 intent extra 数据
    private void logIntent(Intent intent) {

        // Builds one multi-line log entry with the action and then each extra as key:value, so
        // every field the push carried can be inspected.
        String action = intent.getAction();
        StringBuilder sb = new StringBuilder();
        sb.append("-------JPush Message-------");
        sb.append("\n");
        sb.append("action:").append(action).append("\n");
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                sb.append(key).append(":").append(bundle.get(key)).append("\n");
            }
        }
        sb.append("-------End-------");

        Logger.log(TAG, sb.toString());
    }

    // 打印连接改变的通知内容
    private void logConnectionState(Bundle bundle) {
        // A missing connection extra defaults to false and is logged as disconnected.
        boolean connected = bundle.getBoolean("cn.jpush.android.CONNECTION_CHANGE", false);
        if (connected) {
            Logger.log(TAG, "极光服务已连接");
        } else {
            Logger.log(TAG, "极光服务已断开连接");
        }
    }

    // 打印自定义消息
    private void logCustomMessage(Bundle bundle) {
        String tittle = bundle.getString("cn.jpush.android.TITLE");
        String date = bundle.getString("cn.jpush.android.MESSAGE");
        Logger.log(TAG, "接收到自定义消息:" +
                "\ntitle:" + tittle +
                "\ndata:" + date);
    }

    // 打印注册极光成功
    private void logRegistration(Bundle bundle) {
        String rid = bundle.getString("cn.jpush.android.REGISTRATION_ID");
        Logger.log(TAG, "极光推送初始化成功-[registration id:" + rid + "]");
    }

}
