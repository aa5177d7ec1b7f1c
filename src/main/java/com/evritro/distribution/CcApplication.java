/*
 * Application entry point that sets up crash reporting, dependency injection, push and share SDKs,
 * and a lifecycle tracker in onCreate. It also keeps a static list of live BaseActivity instances,
 * shared by every static helper here. Activities register and unregister themselves through
 * addActivity and removeActivity, and the finish helpers walk that list. observeTokenErrors links
 * a token-error event on RxBus to opening the login screen and clearing every other tracked
 * activity. onTrimMemory resets LifecycleTracker.firstLaunch so the tracker can react when the app
 * returns to the foreground.
 */
package com.evritro.distribution;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.di.component.AppComponent;
import com.evritro.distribution.di.modules.AppComponentFactory;
import com.evritro.distribution.model.event.TokenErrEvent;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.login.LoginActivity;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.ui.misc.RxBus;
import com.evritro.distribution.utils.common.ClickThrottle;
import com.evritro.distribution.utils.common.CrashReporter;
import com.evritro.distribution.utils.common.Logger;
import com.evritro.distribution.utils.common.ToastUtil;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CcApplication extends Application {

    public static Application application;
    private static AppComponent appComponent;
    /**
     * Registry of tracked activities, appended to by addActivity. It is static, so every caller
     * and every token-error observer shares one list.
     */
    private static List<BaseActivity> activities = new ArrayList<>();
    /**
     * One throttle instance is shared by all observers. When several activities each receive the
     * same token-error event, its isAllowed check decides whether login is opened.
     */
    static ClickThrottle clickThrottle = new ClickThrottle(1000L);

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static void addActivity(BaseActivity activity) {
        activities.add(activity);
    }

    /**
     * The subscription is tied to the given activity's DESTROY lifecycle event, so each
     * subscribing activity adds its own observer until it is destroyed.
     */
    public static void observeTokenErrors(final BaseActivity activity, final Navigator navigator) {
        RxBus.observe(TokenErrEvent.class)
                .compose(activity.bindToLifecycle(LifeCycle.DESTROY))
                .subscribe(new ErrorObserver() {
                    @Override
                    public void onNext(Object response) {
                        handleTokenError((TokenErrEvent) response);
                    }

                    public void handleTokenError(TokenErrEvent err) {
                        super.onNext(err);
                        // A null event is ignored after being passed to the parent observer.
                        if (err == null) return;
                        if (clickThrottle.isAllowed()) {
                            if (!TextUtils.isEmpty(err.msg))
                                ToastUtil.show(err.msg);
                            // Login is opened before the other activities are finished.
                            // finishActivitiesExcept then keeps only LoginActivity instances in
                            // the list.
                            navigator.openLogin((Activity) activity, true);
                            finishActivitiesExcept(LoginActivity.class);
                        }
                    }
                });
    }

    /**
     * Walks the list from the end so that removing an item does not shift the indexes still to be
     * visited. Only activities whose class equals cls exactly are matched; subclasses are not.
     */
    public static void finishActivities(Class<?> cls) {
        BaseActivity activity;
        for (int i = activities.size() - 1; i >= 0; i--) {
            activity = activities.get(i);
            if (activity != null && cls.equals(activity.getClass())) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Calls finish on each tracked activity in list order and leaves the list itself unchanged.
     */
    public static void finishAllActivities() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * Finishes every tracked activity whose class is not exactly clsExcept. Matches are gathered
     * first and removed after the loop, so the list is not changed while it is being indexed.
     */
    public static void finishActivitiesExcept(Class<?> clsExcept) {
        BaseActivity activity;
        List<BaseActivity> finishedActivities = new ArrayList<>();
        for (int i = activities.size() - 1; i >= 0; i--) {
            activity = activities.get(i);
            if (activity != null && !clsExcept.equals(activity.getClass())) {
                Logger.debug("clean", "clean--> " + activity.getClass() + " is finished");
                activity.finish();
                finishedActivities.add(activity);
            }
        }
        activities.removeAll(finishedActivities);
    }

    public static boolean removeActivity(BaseActivity activity) {
        return activities.remove(activity);
    }

    /**
     * application is assigned first so code run during the later steps can reach it. The DI
     * component is built before LifecycleTracker is registered, so the component exists before any
     * tracked activity lifecycle callback runs.
     */
    private void initApp() {
        application = this;
        CrashReporter.initCrashReport(this);

        initAppComponent();
        registerActivityLifecycleCallbacks(new LifecycleTracker());
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        initShareSdk();
    }

    /**
     * Registers developer credentials for four share platforms. Wechat and WechatMoments receive
     * the same map object, reMap2.
     */
    private void initShareSdk() {

        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");

        HashMap<String, Object> reMap = new HashMap<String, Object>();
        reMap.put("AppKey", "YOUR_WEIBO_APP_KEY");
        reMap.put("AppSecret", "YOUR_WEIBO_APP_SECRET");
        reMap.put("ShareByAppClient", "true");

        HashMap<String, Object> reMap2 = new HashMap<String, Object>();
        reMap2.put("AppId", "YOUR_WECHAT_APP_ID");
        reMap2.put("AppSecret", "YOUR_WECHAT_APP_SECRET");

        HashMap<String, Object> reMap3 = new HashMap<String, Object>();
        reMap3.put("AppId", "YOUR_QQ_APP_ID");
        reMap3.put("AppKey", "YOUR_QQ_APP_KEY");
        reMap3.put("ShareByAppClient", "true");
        reMap3.put("BypassApproval", "false");

        ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, reMap);
        ShareSDK.setPlatformDevInfo(Wechat.NAME, reMap2);
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, reMap2);
        ShareSDK.setPlatformDevInfo(QQ.NAME, reMap3);


    }

    private void initAppComponent() {
        appComponent = AppComponentFactory.build(this);
        appComponent.inject(this);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initApp();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN is delivered when the app's UI is no longer visible. Setting
        // firstLaunch makes the next onActivityStarted in LifecycleTracker treat the return as a
        // fresh start.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            LifecycleTracker.firstLaunch = true;
            Logger.info("CcActivity", "APP遁入后台");
        }
    }
}
