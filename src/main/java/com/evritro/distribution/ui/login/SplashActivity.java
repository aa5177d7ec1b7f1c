/*
 * Decides where the app goes at launch. On each start it fetches version info, may hand off to a
 * download screen for an update, and otherwise routes to the guide page, login or home. The server
 * callbacks run handleVersionInfo or showUpdateFailure, and these call navigateOnStart. Every
 * delayed step is queued on a one-thread executor, sleeps there, then posts its UI part with
 * runOnUiThread. The destroyed flag, set in onDestroy, is checked by each posted UI step, so
 * nothing navigates or shows a dialog once the activity is gone. The executor is built in
 * onCreate, which runs before onStart starts checkVersion.
 */
package com.evritro.distribution.ui.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.evritro.distribution.CcApplication;
import com.evritro.distribution.R;
import com.evritro.distribution.data.api.DeliverymanApi;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.err.ApiException;
import com.evritro.distribution.model.center.VersionInfoParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.dialog.ConfirmDialog;
import com.evritro.distribution.ui.home.HomeActivity;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.common.AppVersionUtil;
import com.evritro.distribution.utils.common.JsonUtil;
import com.evritro.distribution.utils.common.Logger;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.NetworkUtil;
import com.evritro.distribution.utils.common.PrefsUtil;
import com.evritro.distribution.utils.common.ThreadUtil;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.download.DownloadActivity;
import com.evritro.distribution.utils.download.DownloadManager;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity {
    @Inject DeliverymanApi api;
    @Inject RxPermissions permissions;
    @Inject Navigator navigator;
    /**
     * Value written under the first-open key; routeToNextScreen only tests whether that key is
     * empty, so any non-empty value marks the app as opened before.
     */
    private final String firstOpenMark = "firstOpenAppMark";
    /**
     * Milliseconds that showWelcomeAfterDelay and showLoginAfterDelay sleep on the executor thread
     * before routing.
     */
    private final long splashDelay = 1000L;
    /**
     * Cleared by onNext and both error callbacks; onComplete routes only while it is still true,
     * which happens when the stream completes without emitting or failing.
     */
    private boolean updateCheckPending = true;
    /**
     * When true, a failed version check skips the failure dialog and routes straight on.
     */
    boolean skipErrorDialog = false;
    private Context context;
    private ExecutorService executor;
    ThreadFactory threadFactory = runnable -> new Thread(runnable);
    /**
     * Set in onDestroy and read on the UI thread by each posted step, which then does nothing.
     */
    private boolean destroyed = false;
    /**
     * Failure dialog, created on the first failed check and reused by later ones.
     */
    ConfirmDialog dialog;

    /**
     * Dismiss listener of the failure dialog: after a 200 ms pause on the executor, the splash
     * finishes.
     */
    void retryUpdate(DialogInterface dialog) {
        executor.execute(this::showErrorAfterDelay);
    }

    /**
     * Chooses between routing on and opening DownloadActivity. Example: server build 25 against
     * local 24 goes on to the update steps; a server build of 24 or lower, or a negative local
     * code, calls navigateOnStart.
     */
    private void handleVersionInfo(VersionInfoParser data) {
        boolean isForce = 1 == data.getForceUpdate();
        Logger.log("---", "isForce-------------------------------------------" + isForce);
        // Download manager status 16 skips the whole update path and routes on.
        if (DownloadManager.getInstance().getStatus() == 16) {
            navigateOnStart();
            return;
        }
        int localVersion = AppVersionUtil.getVersionCode(CcApplication.application);
        Logger.log("---", "versionCode---------------------" + localVersion);
        if (data == null || localVersion < 0 || data.getServerBuildVersion() <= localVersion) {
            navigateOnStart();
            return;
        }
        // A null APK file for the URL also means no update flow.
        File apk = DownloadManager.getApkFile(data.getUrl());
        if (apk == null) {
            navigateOnStart();
            return;
        } else {
            // Stored in LoginInfoUtil.versionInfo before any of the branches below runs.
            LoginInfoUtil.versionInfo = data;
            // A null update list becomes empty, so the ArrayList copies below always have a
            // source.
            List updateInfoList = data.getUpdateInfo() == null ? new ArrayList<>() : data.getUpdateInfo();
            // A forced update opens DownloadActivity with true and returns without routing onward,
            // so the splash does not move to another screen itself.
            if (isForce) {
                ArrayList updateList = new ArrayList<>(updateInfoList);
                DownloadActivity.start(SplashActivity.this, updateList, data.getServerAppVersion(), data.getUrl(), true);
                return;
            } else {
                // Optional update with the APK already on disk: a toast tells the user to install
                // it from settings, then routing continues.
                if (apk != null && apk.exists()) {
                    ToastUtil.show("最新版本已下载完成，请点击设置->检查更新进行安装");
                    navigateOnStart();
                    return;
                }
                // On Wi-Fi the URL is kept as pendingUrl and routing continues; only off Wi-Fi
                // does DownloadActivity open with false.
                if (NetworkUtil.isWifiConnected(CcApplication.application)) {
                    LoginInfoUtil.getInstance().pendingUrl = data.getUrl();
                    navigateOnStart();
                    return;
                }
                ArrayList updateList = new ArrayList<>(updateInfoList);
                DownloadActivity.start(SplashActivity.this, updateList, data.getServerAppVersion(), data.getUrl(), false);
            }
        }
    }

    /**
     * Returns false for every input, so routeToNextScreen always treats a stored login as current.
     */
    private boolean isLoginExpired(long lastLoginTime) {
        return false;
    }

    private void initInjector() {
        // One worker thread and a queue of up to 1024 tasks run the delayed steps in submission
        // order; with AbortPolicy a full queue throws RejectedExecutionException.
        executor = new ThreadPoolExecutor(1, 1, 5000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(1024), threadFactory, new ThreadPoolExecutor.AbortPolicy());
    }

    private void checkVersion() {
        // Runs on every onStart; the subscription is composed with
        // bindToLifecycle(LifeCycle.DESTROY).
        dataManager.getVersionInfo(getPackageName(), 1)
                .compose(bindToLifecycle(LifeCycle.DESTROY))
                .subscribe(new ErrorObserver<VersionInfoParser>(SplashActivity.this) {
                    @Override
                    public void onNext(VersionInfoParser data) {
                        // Cleared before routing so that onComplete does not route a second time.
                        updateCheckPending = false;
                        super.onNext(data);
                        Logger.log("---", "------------------------onNext----------------------");
                        if (data != null) {
                            handleVersionInfo(data);
                        } else {
                            navigateOnStart();
                        }
                    }

                    @Override
                    protected boolean handleApiError(ApiException apiError) {
                        Logger.log("---", "------------------------handleApiError----------------------");
                        // Both error callbacks clear the flag and go through showUpdateFailure
                        // before the base handling runs.
                        updateCheckPending = false;
                        showUpdateFailure();
                        return super.handleApiError(apiError);
                    }

                    @Override
                    protected void handleError(int code, Throwable ex) {
                        updateCheckPending = false;
                        Logger.log("---", "------------------------handleError----------------------");
                        showUpdateFailure();
                        super.handleError(code, ex);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        Logger.log("---", "------------------------onComplete----------------------");
                        // True only when neither onNext nor an error callback ran first.
                        if (updateCheckPending) {
                            navigateOnStart();
                        }
                    }
                });
    }

    private void showUpdateFailure() {
        if (skipErrorDialog) {
            navigateOnStart();
        } else {
            if (dialog == null) {
                dialog = new ConfirmDialog(SplashActivity.this, "检查更新失败", null, true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnDismissListener(this::retryUpdate);
            }
            // The dialog is shown 500 ms later from the UI thread through showUpdateDialog.
            executor.execute(this::showUpdateAfterDelay);
        }
    }

    private void navigateOnStart() {
        // After an app version change, preferences are wiped and rewritten, then after 1 s the
        // guide page opens and the splash finishes; otherwise routeToNextScreen runs after 1 s.
        if (PrefsUtil.isVersionChanged(context)) {
            // 新 app, 清除所有数据
            PrefsUtil.clearAllPrefs(context);
            PrefsUtil.clearPrefs(context, "ccw.name.isFirst");
            PrefsUtil.clearPrefs(context, "ccw.name.setting");
            // Rewrites the stored version as 24 and sets the first-open mark, so the first-run
            // check in routeToNextScreen does not fire afterwards.
            PrefsUtil.putLong2(context, "ccw.name.setting", "ccw.key.version", 24L);
            PrefsUtil.putString2(context, "ccw.name.isFirst", "ccw.key.isFirst", firstOpenMark);

            // 新 app, 显示引导页
            executor.execute(this::showLoginAfterDelay);
            return;
        }
        executor.execute(this::showWelcomeAfterDelay);
    }

    /**
     * Pauses 250 ms, then finishes the splash unless destroyed; queued when request 0x2222 returns
     * -0x2222.
     */
    final void showSplashAfterDelay() {
        ThreadUtil.sleepQuietly(250);
        runOnUiThread(this::finishIfAlive);
    }

    final void finishIfAlive() {
        if (!destroyed) {
            finish();
        }
    }

    final void showWelcomeAfterDelay() {
        ThreadUtil.sleepQuietly(splashDelay);

        runOnUiThread(this::routeToNextScreen);
    }

    /**
     * Runs on the UI thread: first-run check first, then the stored login. A missing login JSON or
     * a last-login time of 0 or less goes to login.
     */
    final void routeToNextScreen() {
        if (!destroyed) {
            // First run writes the mark before opening the guide page, and this branch leaves the
            // splash unfinished.
            if (PrefsUtil.isEmptyValue(PrefsUtil.getString2(context, "ccw.name.isFirst", "ccw.key.isFirst"))) {
                // : 第一次开启 app, 显示引导页
                PrefsUtil.putString2(context, "ccw.name.isFirst", "ccw.key.isFirst", firstOpenMark);
                navigator.openGuidePage(this);
            } else {
                String loginJson = PrefsUtil.getString2(context, "ccw.name.loginInfo", "ccw.key.loginInfo");
                long lastLoginTime = PrefsUtil.getLong2(context, "ccw.name.loginPhone", "ccw.key.lastLoginTime");

                Logger.log("---", "json-----------------------------------------" + loginJson);
                Logger.log("---", "time-----------------------------------------" + lastLoginTime);

                if (!PrefsUtil.isEmptyValue(loginJson) && lastLoginTime > 0) {
                    // : 已登录, 到主页
                    if (!isLoginExpired(lastLoginTime)) {
                        LoginInfoParser info = JsonUtil.fromJson(loginJson, LoginInfoParser.class);
                        // Home needs getFirstPass not TRUE (null counts as not TRUE) and training
                        // result 1. Example: firstPass null with result 1 saves the info, goes
                        // home and finishes; firstPass true goes to login.
                        if (!Boolean.TRUE.equals(info.getFirstPass()) && info.getTrainResult() == 1) {
                            LoginInfoUtil.saveLoginInfo(this, info);
                            navigator.openHome(this);
                            finish();
                        } else {
                            navigator.openLogin(this, false); // : 还没有训练
                        }
                    } else {
                        // : 登录过期
                        ToastUtil.show("登录信息已过期");
                        navigator.openLogin(this, false);
                    }
                } else {
                    // : 没有登录信息, 或登录信息不完整, 到登录页
                    navigator.openLogin(this, false);
                }
            }
        }
    }

    final void showLoginAfterDelay() {
        ThreadUtil.sleepQuietly(splashDelay);

        runOnUiThread(this::openHomeAndFinish);
    }

    /**
     * Despite its name, opens the guide page and then finishes.
     */
    final void openHomeAndFinish() {
        if (!destroyed) {
            navigator.openGuidePage(this);
            finish();
        }
    }

    final void showUpdateAfterDelay() {
        ThreadUtil.sleepQuietly(500L);

        runOnUiThread(this::showUpdateDialog);
    }

    /**
     * dialog is non-null here because showUpdateFailure creates it before queuing this step.
     */
    final void showUpdateDialog() {
        if (!destroyed) {
            dialog.show();
        }
    }

    /**
     * Pauses 200 ms, then finishes the splash if it is still alive.
     */
    final void showErrorAfterDelay() {
        ThreadUtil.sleepQuietly(200L);

        runOnUiThread(this::finishIfNotDestroyed);
    }

    final void finishIfNotDestroyed() {
        if (!destroyed) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result -0x1111 for request 0x1111 reruns navigateOnStart; -0x2222 for 0x2222 finishes
        // after 250 ms. Other pairs do nothing here.
        if (0x1111 == requestCode && -0x1111 == resultCode) {
            navigateOnStart();
        }
        if (0x2222 == requestCode && -0x2222 == resultCode) {
            executor.execute(this::showSplashAfterDelay);
        }
    }

    // 禁止返回
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields api, permissions and navigator.
        getActivityComponent().inject(this);

        StatusBarUtil.init(SplashActivity.this);
        // The application context is used for every preference read and write.
        context = getApplicationContext();
        setContentView(R.layout.activity_splash_m);
        ButterKnife.bind(this);
        DownloadManager.getInstance().bind(this);
        // Creates the executor that every delayed step needs, before onStart triggers the version
        // check.
        initInjector();
    }

    @Override
    protected void onDestroy() {
        Logger.log("---", "-----------------------SplashActivity.onDestroy----------------------------");
        // shutdown still lets queued sleeps run, but the destroyed flag turns their UI steps into
        // no-ops.
        executor.shutdown();
        executor = null;
        destroyed = true;
        // Unbinds the download manager only when its current activity is non-null and not a
        // HomeActivity.
        if (DownloadManager.getInstance().getActivity() != null && !(DownloadManager.getInstance().getActivity() instanceof HomeActivity)) {
            DownloadManager.getInstance().unbind();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkVersion();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down is declined with false; other actions go to the default handler.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return false;
        }
        return super.onTouchEvent(event);
    }

}
