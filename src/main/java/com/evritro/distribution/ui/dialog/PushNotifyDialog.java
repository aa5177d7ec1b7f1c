/*
 * Activity shown as a dialog for a pushed delivery notice. onCreate reads flag, flowID and
 * coExpressId from the launching intent. It picks a background, a title and a message by comparing
 * flag with six string resources, then plays a sound for the first two kinds and vibrates for the
 * other four. The close icon stops that sound or vibration. It then broadcasts a pickup action if
 * the app is marked as in the foreground, or else restarts HomeActivity in a fresh task.
 */
package com.evritro.distribution.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.ui.home.HomeActivity;
import com.evritro.distribution.utils.color.AlertPlayer;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;

public class PushNotifyDialog extends Activity {

    private ImageView iv_bg;
    private ImageView iv_finish;
    private TextView tv_tip_type;
    private TextView tv_message;

    /**
     * Decodes the background resource, rounds all its corners with radius 30 through ImageUtil,
     * and sets the result as the image view's background, then fills in the title and message
     * text.
     */
    private void showRemind(int backgroundRes, String remindType, String msg) {
        Bitmap originBitmap = BitmapFactory.decodeResource(getResources(), backgroundRes);
        Bitmap resizeBitmap = ImageUtil.cropHalfRounded(originBitmap, 30, ImageUtil.HalfType.ALL);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), resizeBitmap);
        iv_bg.setBackgroundDrawable(drawable);
        tv_tip_type.setText(remindType);
        tv_message.setText(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_push_message);

        //获取推送信息
        Bundle data = getIntent().getExtras();
        final String flag = data.getString("flag");
        String flowID = data.getString("flowID");
        String coExpressId = data.getString("coExpressId");

        //找到xml中的控件
        iv_bg = (ImageView)findViewById(R.id.iv_bg);
        iv_finish = (ImageView)findViewById(R.id.iv_finish);
        tv_tip_type = (TextView)findViewById(R.id.tv_tip_type);
        tv_message = (TextView)findViewById(R.id.tv_message);

        //配送提醒
        if (getString(R.string.s_2001).equals(flag)) {
            showRemind(R.drawable.remind_dispatching_img, "配送提醒", "订单剩余配送时间较少，请及时配送！");
            //播放提示音
            AlertPlayer.getInstance(this).playAlert(R.raw.psorder);
        }
        //超时提示
        else if (getString(R.string.s_2002).equals(flag)) {
            AlertPlayer.getInstance(this).playAlert(R.raw.psovertime);
            showRemind(R.drawable.remind_overtime_img, "超时提醒", "订单已超时，请及时配送！");
        }
        //指定自己
        else if (getString(R.string.s_2004).equals(flag)) {
            showRemind(R.drawable.remind_appoint_me_img, "指派提醒", "此订单由站长指派给你");
            // Only the assigned-to-me notice recolors the message text.
            tv_message.setTextColor(getResources().getColor(R.color.color_33CBB7));
            AlertPlayer.getInstance(this).vibrate();
        }
        //指派他人
        else if (getString(R.string.s_2005).equals(flag)) {
            showRemind(R.drawable.remind_appoint_other_img, "指派提醒", "此订单由站长指派给他人");
            AlertPlayer.getInstance(this).vibrate();
        }
        //用户取消
        else if (getString(R.string.s_2006).equals(flag)) {
            showRemind(R.drawable.remind_cancel_img, "取消提醒", "订单配送超时，用户取消订单！");
            AlertPlayer.getInstance(this).vibrate();
        }
        //平台取消
        else if (getString(R.string.s_2007).equals(flag)) {
            showRemind(R.drawable.remind_cancel_img, "取消提醒", "请注意，此订单由平台取消！");
            AlertPlayer.getInstance(this).vibrate();
        }

        TextView tipView = (TextView) findViewById(R.id.tv_co_express_id);
        TextView tv_flow_id = (TextView) findViewById(R.id.tv_flow_id);
        // A missing flowID shows as "#null", because string concatenation turns null into that
        // text.
        tv_flow_id.setText("#" + flowID);
        tipView.setText(coExpressId);

        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭声音
                if (getString(R.string.s_2001).equals(flag) ||
                        getString(R.string.s_2002).equals(flag)) {
                    AlertPlayer.getInstance(PushNotifyDialog.this).stopPlayback();
                }else {
                    //关闭震动
                    AlertPlayer.getInstance(PushNotifyDialog.this).stopVibrating();
                }
                // In the foreground, the shared jumpToPickup flag is set and a pickup broadcast is
                // sent instead of starting a new activity.
                if (LoginInfoUtil.foreground) {
                    LoginInfoUtil.jumpToPickup = true;
                    Intent intent = new Intent();
                    intent.setAction("com.evritro.orderManager.pickup");
                    sendBroadcast(intent);
                    finish();
                } else {
                    Intent intent = new Intent(PushNotifyDialog.this, HomeActivity.class);
                    // NEW_TASK together with CLEAR_TASK drops any existing task, so HomeActivity
                    // starts as the only activity in a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }
}
