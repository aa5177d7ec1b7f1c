/*
 * Settings screen that opens personal info, password change and the help center through the
 * navigator, clears the cache after confirmation, checks for an app update and signs out. The
 * update check reuses version info cached in LoginInfoUtil.versionInfo; otherwise it asks the
 * server, and updateChecked records whether any answer arrived, so an empty reply still produces a
 * message. Sign-out uses the deliver id and token captured in initInjector, and a successful reply
 * returns the user to login with other activities finished.
 */
package com.evritro.distribution.ui.home.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.CcApplication;
import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.data.rxjava.err.ApiException;
import com.evritro.distribution.model.center.VersionInfoParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.dialog.ConfirmDialog;
import com.evritro.distribution.ui.login.LoginActivity;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.AppVersionUtil;
import com.evritro.distribution.utils.common.CacheUtil;
import com.evritro.distribution.utils.common.ClickThrottle;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.download.DownloadActivity;
import com.evritro.distribution.utils.download.DownloadManager;
import com.evritro.distribution.utils.helper.OssUploader;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;

import java.util.ArrayList;

import javax.inject.Inject;

public class SettingActivity extends BaseTitleActivity {

    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_cache)
    TextView tvCache;


    @Inject
    Navigator navigator;
    @Inject
    OssUploader mOssService;

    private ConfirmDialog exitDialog;

    private LoginInfoParser loginInfo;
    private ConfirmDialog clearCacheDialog;

    /**
     * Built with 30000L; the cache is cleared only when tryAcquire grants it.
     */
    ClickThrottle throttle = new ClickThrottle(30000L);

    /**
     * Copied from stored login info in initInjector; logout only calls the server when both are
     * non-null.
     */
    private String deliverId = null;
    private String token = null;

    @OnClick({R.id.rl_personal_info, R.id.rl_clear_cache, R.id.tv_exit,
            R.id.rl_update, R.id.rl_reset_pass, R.id.rl_help_center})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_personal_info:
                navigator.openPersonalInfo();
                break;
            case R.id.rl_clear_cache:
                if (clearCacheDialog == null) {
                    clearCacheDialog = new ConfirmDialog(this,
                            getString(R.string.clear_cache_tips), new ConfirmDialog.DialogActionListener() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            // The success toast shows in both branches; only a granted tryAcquire
                            // clears the cache and resets the size label to 0K.
                            if (throttle.tryAcquire()) {
                                CacheUtil.clearCache(SettingActivity.this.getApplicationContext());
                                tvCache.setText("0K");
                            }

                            ToastUtil.showShort(getString(R.string.clear_sp_success));
                        }
                    });
                    clearCacheDialog.setLeftText(getString(R.string.not_clear_cache_tips));
                    clearCacheDialog.setRightText(getString(R.string.certain_clear_cache_tips));
                    clearCacheDialog.setLeftColor(R.color.color_666666);
                }

                clearCacheDialog.show();
                break;
            case R.id.rl_update:
                bindClickListeners();
                break;
            case R.id.rl_reset_pass:
                navigator.openForgetPassWithTitle("修改密码");
                break;
            case R.id.rl_help_center:
                navigator.openHelpCenter();
                break;
            case R.id.tv_exit:
                if (exitDialog == null) {
                    exitDialog = new ConfirmDialog(this, getString(R.string.exit_current_account_text),
                            new ConfirmDialog.DialogActionListener() {
                        @Override
                        public void onLeftClick() {
                            // With no stored login this goes straight to login. logout still
                            // follows, but it contacts the server only if deliverId and token were
                            // both captured.
                            if (loginInfo == null) exitToLogin();
                            logout();
                        }

                        @Override
                        public void onRightClick() {

                        }
                    });
                }
                exitDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        StatusBarUtil.setStatusBar(this);
        setContentView(R.layout.activity_setting_m);
        showTitle(getString(R.string.setting));
        setActionBarVisible(true);
        setBackVisible(true);

        ButterKnife.bind(this);

        // Runs after binding because it writes the version name and cache size into bound views.
        initInjector();
    }

    private void initInjector() {
        LoginInfoParser oldloginInfo = LoginInfoUtil.getLoginInfo(this);

        if (oldloginInfo != null) {
            deliverId = oldloginInfo.getPsDeliverId();
            token = oldloginInfo.getToken();
        }

        this.loginInfo = LoginInfoUtil.getLoginInfo(this);
        tvVersionName.setText("当前版本:" + AppVersionUtil.getVersionName(getApplicationContext()));
        // If measuring the cache fails, the stack trace is printed and the label keeps its layout
        // default.
        try {
            tvCache.setText(CacheUtil.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindClickListeners() {
        // Version info cached by an earlier check opens the download screen directly. There is no
        // server call, and the force flag is always false.
        if (LoginInfoUtil.versionInfo != null) {
            DownloadActivity.start(this, new ArrayList<>(LoginInfoUtil.versionInfo.getUpdateInfo()),
                    LoginInfoUtil.versionInfo.getServerAppVersion(), LoginInfoUtil.versionInfo.getUrl(), false);
            return;
        }

        dataManager.getVersionInfo(getPackageName(), 1)
                .compose(bindUntilEvent(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(SettingActivity.this))
                .doOnSubscribe(this::resetUpdateChecked)
                .subscribe(new ErrorObserver<VersionInfoParser>(SettingActivity.this) {
                    @Override
                    public void onNext(VersionInfoParser versionInfoParser) {
                        super.onNext(versionInfoParser);
                        // onNext, handleApiError and handleError all set updateChecked to true.
                        updateChecked = true;
                        if (versionInfoParser == null) {
                            ToastUtil.showShort(getString(R.string.no_new_version_tips));
                        } else {
                            applyVersionInfo(versionInfoParser);
                        }
                    }

                    @Override
                    protected boolean handleApiError(ApiException e) {
                        updateChecked = true;
                        ToastUtil.showShort("检查更新失败");
                        return super.handleApiError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Example: the server completes without emitting anything, so none of the
                        // other callbacks ran, updateChecked is still false, and the
                        // no-new-version toast appears.
                        if (!updateChecked)
                            ToastUtil.showShort(getString(R.string.no_new_version_tips));
                    }

                    @Override
                    protected void handleError(int code, Throwable e) {
                        updateChecked = true;
                        ToastUtil.showShort("检查更新失败");
                        super.handleError(code, e);
                    }
                });
    }


    private void applyVersionInfo(VersionInfoParser versionInfoParser) {
        int version = AppVersionUtil.getVersionCode(getApplicationContext());

        // An update is offered only when the local code is non-negative and the server build is
        // strictly higher. With local 12 and server 12 the toast shows; with server 13 the apk
        // check follows, and a null result there also gives the toast.
        if (versionInfoParser == null || version < 0 || (versionInfoParser.getServerBuildVersion() <= version)) {
            ToastUtil.showShort(getString(R.string.no_new_version_tips));
        } else {
            if (DownloadManager.getApkFile(versionInfoParser.getUrl()) == null) {
                ToastUtil.showShort(getString(R.string.no_new_version_tips));
            } else {
                // Cached so the next update tap skips the server; the download is forced only when
                // getForceUpdate() returns 1.
                LoginInfoUtil.versionInfo = versionInfoParser;
                DownloadActivity.start(SettingActivity.this, new ArrayList<>(versionInfoParser.getUpdateInfo()),
                        versionInfoParser.getServerAppVersion(), versionInfoParser.getUrl(),
                        1 == versionInfoParser.getForceUpdate());
            }
        }
    }

    /**
     * Shared by the check's subscription callbacks; reset through resetUpdateChecked.
     */
    boolean updateChecked = false;

    private void logout() {
        if (deliverId != null && token != null) {
            dataManager.logout(deliverId, token)
                    .compose(bindUntilEvent(LifeCycle.DESTROY))
                    .compose(ObservableTransformers.withLoading(this))
                    .subscribe(new ErrorObserver<Boolean>(this) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            super.onNext(aBoolean);

                            // Only TRUE leads to login; null or false shows the logout-failed
                            // toast and keeps the user here.
                            if (aBoolean != null && aBoolean) {
                                exitToLogin();
                            } else {
                                ToastUtil.showShort(getString(R.string.logout_failed_tips));
                            }
                        }
                    });
        }
    }

    private void exitToLogin() {
        // Opens login, sends a broadcast with a fixed action, then finishes every tracked activity
        // except LoginActivity.
        navigator.openLogin(this, true);
        Intent intent = new Intent();
        intent.setAction("com.evritro.orderManager.LocationService");
        sendBroadcast(intent);
        CcApplication.finishActivitiesExcept(LoginActivity.class);
    }


    /**
     * Its signature fits doOnSubscribe's consumer of Disposable, so it can be passed there as a
     * method reference.
     */
    void resetUpdateChecked(io.reactivex.disposables.Disposable d) throws Exception {
        updateChecked = false;
    }
}
