/*
 * Shows the result screen after a certification submission and sends the user on from it. onCreate
 * injects dependencies and binds views, then initInjector reads the extras "type", "deliverId" and
 * "infoParser" and switches on the type to set the picture, texts, button label and which panels
 * are visible. bindClickListeners later reads the same stored type and info when tv_ok is tapped
 * through the throttle. It picks the next screen from the type and from whether isStationMaster
 * exceeds 1, then finishes. Back always returns to login, and iv_tel dials the mobile number from
 * the stored login info.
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

import java.io.Serializable;

import javax.inject.Inject;

/**
 * 身份信息|证件照提交完成
 */
public class CertificationResultActivity extends BaseTitleActivity {


    @Inject
    Navigator navigator;

    /**
     * Filled from the "infoParser" extra, or a fresh instance when that extra is absent; stays
     * null when the intent carries no extras at all.
     */
    CertificationInfoParser info;

    /**
     * Gates tv_ok so repeated taps within the throttle's 3000 window don't navigate twice; iv_tel
     * is not gated by it.
     */
    ClickThrottle clickThrottle = new ClickThrottle(3000);

    @BindView(R.id.tv_ok)
    TextView tvOk;

    @BindView(R.id.tv_msg)
    TextView tvMsg;

    @BindView(R.id.tv_tips1)
    TextView tvTips1;

    @BindView(R.id.tv_tips2)
    TextView tvTips2;

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_result)
    TextView tvResult;

    @BindView(R.id.iv_tel)
    View ivTel;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_result)
    LinearLayout llResult;

    /**
     * 返回提交结果
     */
    private int resultType = -1;

    /**
     * Read from the extras and used only on the 4096 path, where it is copied into info before
     * certification is reopened.
     */
    private String deliverId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        StatusBarUtil.initStatusBar(this);

        setContentView(R.layout.activity_certification_result_m);
        ButterKnife.bind(this);

        showTitleRes(R.string.certification_result_title);
        // Must follow ButterKnife.bind, since the switch inside writes to the bound views and they
        // would still be null before it.
        initInjector();

    }

    private void initInjector() {
        // With no extras, resultType stays -1 and info stays null, so no case below matches, the
        // layout's default content shows, and tv_ok falls through to the login screen.
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            // getInt returns 0 when "type" is missing, which also matches no case.
            resultType= bundle.getInt("type");
            deliverId= bundle.getString("deliverId");
            Serializable serializable= bundle.getSerializable("infoParser");
            if(serializable!=null){
                info=(CertificationInfoParser)serializable;
            }else {
                info=new CertificationInfoParser();
            }
        }


        // Only 4369, 4096 and 4097 change the screen; llBottom is shown only for 4096, llResult
        // only for 4097, and ivTel is made visible only for 4096.
        switch (resultType) {
            //已提交
            case 4369:
                iv.setImageResource(R.drawable.id_submit);
                tvMsg.setText(R.string.id_submit);
                tvTips1.setText(R.string.id_submit_tips1);
                tvTips2.setText(R.string.id_submit_tips2);
                tvOk.setText(R.string.back_to_login);
                llBottom.setVisibility(View.GONE);
                llResult.setVisibility(View.GONE);
                break;
            //认证失败
            case 4096:
                iv.setImageResource(R.drawable.id_fail);
                tvMsg.setText(R.string.id_fail);
                tvTips1.setText(R.string.id_fail_reload);
                tvTips2.setText("");
                tvOk.setText(R.string.certification_reload);
                tvResult.setText(getString(R.string.cer_result_fail));
                ivTel.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                llResult.setVisibility(View.GONE);
                break;
            //认证成功
            case 4097:
                iv.setImageResource(R.drawable.id_succeed);
                tvMsg.setText(R.string.id_succeed);
                tvTips1.setText(R.string.please_go_to_training);
                tvTips2.setText("");
                // A null station-master value, or 0 or 1, shows the course sign-up label, while 2
                // or more shows 开始接单; bindClickListeners repeats the same test to pick the target
                // screen.
                if (info.getIsStationMaster() != null && info.getIsStationMaster() > 1) {
                    tvOk.setText("开始接单");
                } else {
                    tvOk.setText("报名新人课程");
                }
                tvResult.setText(getString(R.string.cer_result_success));
                llBottom.setVisibility(View.GONE);
                llResult.setVisibility(View.VISIBLE);
                break;

        }

    }


    /**
     * Chooses the next screen from resultType and the station-master value, then finishes this
     * screen so back doesn't return to it. Any type other than 4096 and 4097 goes to login.
     */
    private void bindClickListeners() {
        switch (resultType) {
            case 4096:
                // Covers the case where extras were missing. The 4097 branch has no such check
                // because that type can only be read from a non-null bundle, and that path always
                // sets info.
                if(info==null){
                    info=new CertificationInfoParser();
                }
                // Carries deliverId from the extras into info so the reopened certification screen
                // receives it.
                info.setPsDeliverApplyId(deliverId);
                if (info.getIsStationMaster() != null && info.getIsStationMaster() > 1) {
                    navigator.openWardenCertification(this,info);
                } else {
                    navigator.openCertification(this,info);
                }
                break;
            case 4097:
                if (info.getIsStationMaster() != null && info.getIsStationMaster() > 1) {
                    //站长直接进主页
                    navigator.openHome(this);
                } else {
                    //司机进新人试听课程
                    navigator.openEntryTrainingCourse(this, false);
                }
                break;
            default:
                navigator.openLogin(this, true);
                break;

        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Ignores resultType and always goes to login, unlike tv_ok, which may lead to
        // certification, home or training.
        navigator.openLogin(this, true);
        finish();
    }

    @OnClick({R.id.tv_ok, R.id.iv_tel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Taps rejected by the throttle are dropped silently.
                if (clickThrottle.isClickAllowed()) {
                    bindClickListeners();
                }
                break;
            case R.id.iv_tel:
                // The number comes from the stored login info; an empty or null number shows a
                // toast and returns without dialing.
                LoginInfoParser loginUser=LoginInfoUtil.getLoginInfo(this);
                String phoneNumber = loginUser.getMobileno();
                if(TextUtils.isEmpty(loginUser.getMobileno())){
                    ToastUtil.showShort("未获取到联系电话，请稍后再试");
                    return;
                }
               navigator.dial(phoneNumber);
                break;
        }
    }

}
