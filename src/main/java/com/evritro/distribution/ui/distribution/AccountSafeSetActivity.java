/*
 * Shows the wallet security settings screen. On creation it injects the navigator, sets the layout
 * and title, binds views, and then requests the wallet state for the current delivery id. The
 * response feeds updateSecurityStatus, which shows hint labels when no bank card is bound or no
 * payment password is set, and records the missing password in a static LoginInfoUtil flag. Taps
 * on the password row and the manager row are routed to the navigator, which opens the
 * payment-password screen or the card-management screen.
 */
package com.evritro.distribution.ui.distribution;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.model.income.WalletManagerParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;

import javax.inject.Inject;

/**
 * 账号安全设置界面
 */

public class AccountSafeSetActivity extends BaseTitleActivity {

    @Inject
    Navigator navigator;
    @BindView(R.id.rl_password)
    View rlPassword;
    @BindView(R.id.tv_pw)
    TextView tvPw;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.rl_manager)
    View rlManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields, such as navigator, before any click can reach onClick.
        getActivityComponent().inject(this);
        StatusBarUtil.applyDefault(this);
        setContentView(R.layout.activity_account_setting);
        showTitle("钱包设置");
        setActionBarVisible(true);
        setBackVisible(true);
        // Binding must come after setContentView so the ids exist in the inflated layout. It must
        // also come before initInjector, because the response callback writes to tvBind and tvPw.
        ButterKnife.bind(this);
        initInjector();
    }

    private void initInjector() {
        // The request is tied to the DESTROY lifecycle event and wrapped with a loading indicator
        // through ObservableTransformers.withLoading.
        dataManager.getWalletManager(DeliveryUtils.getDeliverId(AccountSafeSetActivity.this))
                .compose(bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver<WalletManagerParser>(this) {
                    @Override
                    public void onNext(WalletManagerParser result) {
                        super.onNext(result);
                        // On a null result both hint labels keep whatever visibility the layout
                        // gives them.
                        if (result != null) {
                            updateSecurityStatus(result);
                        }
                    }
                });
    }

    @OnClick({
            R.id.rl_password,
            R.id.rl_manager})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_password:
                navigator.openPayPassword();
                break;
            case R.id.rl_manager:
                navigator.openCardManage();
                break;
            default:
                break;
        }
    }

    /**
     * 更新显示
     */
    private void updateSecurityStatus(WalletManagerParser parser) {
        Integer isBindBandcard = parser.getIsBindBandcard();
        Integer isSetPassword = parser.getIsSetPassword();

        // Only the value 1 counts as bound; any other value, such as 0, shows the hint. This
        // method only ever makes labels visible and never hides them.
        if (isBindBandcard != 1) {
            tvBind.setVisibility(View.VISIBLE);
        }

        if (isSetPassword != 1) {
            // This static flag is only set to true here and is never set back to false.
            LoginInfoUtil.needSetPassword = true;
            tvPw.setVisibility(View.VISIBLE);
        }
    }

}
