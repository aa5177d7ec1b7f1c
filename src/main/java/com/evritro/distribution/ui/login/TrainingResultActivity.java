/*
 * Shows the outcome of a courier's training course and sends the user on from there. onCreate
 * injects, binds the views and calls initInjector, which reads the type and deliverId extras and
 * fills the bound views for that type. A throttled tap on tv_ok runs bindClickListeners to open
 * the next screen, and a tap on iv_tel dials the number from the stored login info.
 */
package com.evritro.distribution.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.model.center.CertificationInfoParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.ClickThrottle;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;

import javax.inject.Inject;

public class TrainingResultActivity extends BaseTitleActivity {
    @BindView(R.id.tv_ok) TextView tvOk;
    @BindView(R.id.tv_msg) TextView tvMsg;
    @BindView(R.id.tv_tips1) TextView tvTips1;
    @BindView(R.id.tv_tips2) TextView tvTips2;
    @BindView(R.id.iv) ImageView iv;
    @BindView(R.id.tv_result) TextView tvResult;
    @BindView(R.id.iv_tel) View ivTel;
    @BindView(R.id.ll_bottom) LinearLayout llBottom;
    @BindView(R.id.ll_result) LinearLayout llResult;
    @Inject Navigator navigator;
    /**
     * Built with 3000; bindClickListeners runs only when canClick returns true.
     */
    ClickThrottle clickThrottle = new ClickThrottle(3000);
    /**
     * Stays -1 when the intent has no extras; with extras but no type key, Bundle.getInt gives 0.
     * Both fall to the default branch when tv_ok is tapped.
     */
    int resultType = -1;
    private String deliverId;

    private void initInjector() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            resultType = bundle.getInt("type");
            deliverId = bundle.getString("deliverId");
        }
        LoginInfoParser infoParser = LoginInfoUtil.getLoginInfo(this);
        // Only 4097, 4369 and 4096 change the views; any other type leaves the layout as inflated.
        switch (resultType) {
            case 4097:
                iv.setImageResource(R.drawable.pass_ic);
                tvMsg.setText(R.string.training_succeed);
                tvTips1.setText("您可以开始接单了");
                tvTips2.setText("");
                tvOk.setText("开始接单");
                // The market line appears only when the stored login info has a non-empty market
                // name.
                if (TextUtils.isEmpty(infoParser.getMarketName())) {
                    tvResult.setVisibility(View.GONE);
                } else {
                    tvResult.setVisibility(View.VISIBLE);
                    tvResult.setText("当前绑定菜市场:" + infoParser.getMarketName());
                }
                llBottom.setVisibility(View.GONE);
                llResult.setVisibility(View.VISIBLE);
                break;
            // 4369 hides both the bottom and result areas, and the button leads back to login
            // through the default branch.
            case 4369:
                iv.setImageResource(R.drawable.auditing_ic);
                tvMsg.setText("请等待管理员审核");
                tvTips1.setText("您参加的新人课程24小时内反馈审核结果");
                tvTips2.setText("审核通过后我们将短信通知您，请耐心等待");
                tvOk.setText("返回登录");
                llBottom.setVisibility(View.GONE);
                llResult.setVisibility(View.GONE);
                break;
            // 4096 shows the phone icon and bottom area, so the user can tap iv_tel to call.
            case 4096:
                iv.setImageResource(R.drawable.nopass_ic);
                tvMsg.setText(R.string.training_fail);
                tvTips1.setText(R.string.training_fail_reload);
                tvTips2.setText("");
                tvOk.setText("重新报名新人课程");
                tvResult.setText(getString(R.string.cer_result_fail));
                ivTel.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                llResult.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 4097 goes home and 4096 to the newcomer courses. Every other type, including -1 and 0,
     * reopens login with true. The activity always finishes afterwards.
     */
    private void bindClickListeners() {
        switch (resultType) {
            case 4097:
                navigator.openHome(this);
                break;
            default:
                navigator.openLogin(this, true);
                break;
            case 4096:
                CertificationInfoParser parser = new CertificationInfoParser();
                parser.setPsDeliverApplyId(deliverId);
                navigator.openEntryTrainingCourse(this, false);
                break;
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always reopens login with true, whatever the type.
        navigator.openLogin(this, true);
        finish();
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                if (clickThrottle.canClick()) {
                    bindClickListeners();
                }
                break;
            case R.id.iv_tel:
                // Uses the mobile number from the stored login info; an empty one shows a toast
                // instead of dialing.
                LoginInfoParser parser = LoginInfoUtil.getLoginInfo(this);
                String phone = parser.getMobileno();
                if (TextUtils.isEmpty(parser.getMobileno())) {
                    ToastUtil.show("未获取到联系电话，请稍后再试");
                } else {
                    navigator.dial(phone);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);

        StatusBarUtil.init(this);
        setContentView(R.layout.activity_training_result_m);
        // Views are bound before initInjector, which writes to them.
        ButterKnife.bind(this);
        showTitle(getString(R.string.training_course_title));
        initInjector();
    }
}
