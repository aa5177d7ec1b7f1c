/*
 * Shows the help center. onCreate injects dependencies, binds views and picks the warden button
 * label from the login info, and onClick sends each tapped row to a Navigator screen. The warden
 * phone number is fetched from dataManager on first use and cached in a static field shared by all
 * instances. onDestroy clears that field.
 */
package com.evritro.distribution.ui.home.center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.ClickThrottle;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;

import javax.inject.Inject;

/**
 * 帮助中心页
 */

public class HelpCenterActivity extends BaseTitleActivity {
  @BindView(R.id.tv_warden)
  TextView tvWarden;

  @Inject
  Navigator navigator;
  private String deliverId;
  private ClickThrottle clickThrottle = new ClickThrottle(1000L);
  /**
   * Static, so a number fetched by one instance is reused by later instances until an instance is
   * destroyed.
   */
  private static String wardenTel;

  @OnClick
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_warden:
      case R.id.rl_tel:
        // Only the warden case passes through clickThrottle; the other rows open their screens on
        // every click.
        if (clickThrottle.isAllowed()) {
          if (!TextUtils.isEmpty(wardenTel)) {
            navigator.dial(wardenTel);
          } else {
            // With no cached number, the number is requested for deliverId while a loading
            // indicator shows, tied to the activity's DESTROY lifecycle event.
            dataManager.getWardenTel(deliverId)
                    .compose(bindToLifecycle(LifeCycle.DESTROY))
                    .compose(ObservableTransformers.withLoading(this))
                    .subscribe(new ErrorObserver<String>(this) {
                      @Override
                      public void onNext(String tel) {
                        super.onNext(tel);
                        // The fetched value is cached even when empty. An empty result shows the
                        // failure toast, and the next tap fetches again because the check above
                        // treats an empty string as missing.
                        wardenTel = tel;
                        if (TextUtils.isEmpty(wardenTel)) {
                          ToastUtil.show(getString(R.string.get_warden_tel_failed_tips));
                        } else {
                          navigator.dial(wardenTel);
                        }

                      }
                    });
          }
        }
        break;
      case R.id.tv_service:
      case R.id.rl_service_phone:
        navigator.openServicePhone();
        break;
      case R.id.rl_feedback:
        navigator.openFeedback();
        break;
      case R.id.tv_protocal:
      case R.id.rl_protocol:
        navigator.openWebView(getString(R.string.help_protocol_title),"https://web.example/deliver/agreement/account_intro.html",false);
        break;
      case R.id.rl_common_question:
        navigator.openCommonQuestion();
        break;
      case R.id.rl_about_us:
        navigator.openAboutUs();
        break;
    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getActivityComponent().inject(this);
    StatusBarUtil.setStatusBarStyle(this);
    setContentView(R.layout.activity_help_center_m);
    showTitle(getString(R.string.me_help_center));
    setActionBarVisible(true);
    setBackVisible(true);
    ButterKnife.bind(this);
    //获取配送员ID
    LoginInfoParser info = LoginInfoUtil.getLoginInfo(this);
    // Without login info, "0" is sent as the deliverer id for the warden number request.
    deliverId = info == null ? "0" : info.getPsDeliverId();
    // The label depends on getIsStationMaster: station masters get one contact label and everyone
    // else gets the other.
    if(info != null && info.getIsStationMaster()){
      tvWarden.setText("联系区长");
    }else{
      tvWarden.setText("联系站长");
    }
  }

  @Override
  protected void onDestroy() {
    // Cleared here so that a later instance fetches the number again instead of reusing this one.
    wardenTel = null;
    super.onDestroy();
  }
}
