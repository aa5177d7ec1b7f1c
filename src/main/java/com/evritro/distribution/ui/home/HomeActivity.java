/*
 * Hosts the three-tab home screen. onCreate injects dependencies, binds views and builds the tab
 * entities; loadLoginInfo then restores the saved login, builds the tab fragments and selects the
 * first tab. A tab switch hides the current fragment and adds or shows the target in a single
 * container. Counts from the order fragment arrive through CountListener and drive the tab badges.
 * The activity stores itself in LoginInfoUtil's shared instance for ClientIdService and initPush;
 * onDestroy clears that reference and stops the services this activity started.
 */
package com.evritro.distribution.ui.home;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.evritro.distribution.CcApplication;
import com.evritro.distribution.LifecycleTracker;
import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ResponseAction;
import com.evritro.distribution.model.ResponseParser;
import com.evritro.distribution.model.event.IndexEvent;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.home.fragment.CenterFragment;
import com.evritro.distribution.ui.home.fragment.OrderExceptionFragment;
import com.evritro.distribution.ui.home.fragment.OrderManagerFragment;
import com.evritro.distribution.ui.home.map.LocationService;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.ui.misc.RxBus;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.common.ClickThrottle;
import com.evritro.distribution.utils.common.JsonUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.Logger;
import com.evritro.distribution.utils.common.PrefsUtil;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.download.DownloadManager;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.widget.view.TabEntity;
import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeActivity extends BaseActivity implements OrderManagerFragment.CountListener {
    @BindView(R.id.tl_tab)
    CommonTabLayout tlTab;

    @Inject
    Navigator navigator;
    @Inject
    com.tbruyelle.rxpermissions2.RxPermissions permissions;

    /**
     * Built by initTabs only when a saved login exists; until then it is null, and selectTab
     * returns without switching.
     */
    private List<Fragment> fragments;

    // set once the activity has been resumed
    private boolean hasResumed = false;

    /**
     * The fragment now shown in fl_container; switchFragment compares against it to skip
     * reselection and hides it before showing the next one.
     */
    private Fragment currentFragment;
    private FragmentTransaction fragmentTransaction;

    /**
     * The three arrays are indexed in parallel by tab position and must line up with fragments: 0
     * order management, 1 order exceptions, 2 personal center; onCreate's loop uses
     * tabTitles.length as the bound for all three.
     */
    private String[] tabTitles = {"订单管理", "订单异常", "个人中心"};
    private int[] tabIconsSelected = {R.drawable.tab_order_s, R.drawable.tab_unusual_s, R.drawable.tab_me_s};
    private int[] tabIconsUnselected = {R.drawable.tab_order_n, R.drawable.tab_unusual_n, R.drawable.tab_me_n};

    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabItems = new ArrayList<>();

    /**
     * Intents of the services this activity started, kept so stopServices stops exactly those;
     * null means the service was not started here or was already stopped.
     */
    private Intent locationIntent;
    private Intent clientIdIntent;

    ClickThrottle countDownTimer = new ClickThrottle(1000);

    /**
     * Maps a tab position to its fragment. Position 0 also broadcasts orderManager.resetStatus,
     * and it does so even when fragments is not built yet, because the broadcast comes before the
     * guard.
     */
    private void selectTab(int position) {
        if (position == 0) {
            Intent Orderintent = new Intent();
            Orderintent.setAction("orderManager.resetStatus");
            sendBroadcast(Orderintent);
        }

        // With fragments null (no saved login) or an out-of-range position such as 3 on the
        // three-item list, no switch happens.
        if (fragments == null || fragments.size() <= position) {
            return;
        }
        Fragment to = fragments.get(position);
        switchFragment(currentFragment, to);
    }


    /**
     * Hides from and shows to in one committed transaction, adding to into the container the first
     * time it appears. Each fragment therefore keeps its instance across tab switches instead of
     * being recreated.
     */
    private void switchFragment(Fragment from, Fragment to) {
        // Reselecting the current fragment would hide it and show it again in a pointless
        // transaction, so the method returns early.
        if (currentFragment == to) return;

        // currentFragment is updated before commit, which is applied later, so a quick second
        // switch already compares against the new target.
        currentFragment = to;
        fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if (!to.isAdded()) {
            fragmentTransaction.hide(from).add(R.id.fl_container, to).commit();
        } else {
            fragmentTransaction.hide(from).show(to).commit();
        }
    }

    /**
     * Stops only the services this activity started and nulls their intents, so a second call does
     * nothing. Push is stopped only when stopPush is true, and onDestroy passes false.
     */
    private void stopServices(boolean stopPush) {
        // 停止消息推送
        if (stopPush) {
            JPushInterface.stopPush(getApplicationContext());
        }
        if (locationIntent != null) {
            stopService(locationIntent);
            locationIntent = null;
        }
        if (clientIdIntent != null) {
            stopService(clientIdIntent);
            clientIdIntent = null;
        }
    }

    /**
     * Sets hasResumed the first time the activity resumes; later calls leave it true.
     */
    private void markResumed() {
        if (!hasResumed) {
            hasResumed = true;
        }
    }

    /**
     * Runs on every onStart. It re-enables DownloadManager and binds it to the activity held in
     * LoginInfoUtil, which onCreate has already set to this activity.
     */
    private void initPush() {
        DownloadManager.getInstance().setEnabled(true);
        DownloadManager.getInstance().bind(LoginInfoUtil.getInstance().activity);
    }


    /**
     * Restores the login JSON saved in preferences. If none is stored, no fragment is added and
     * neither service is started. Otherwise it saves the parsed info through LoginInfoUtil, starts
     * ClientIdService when the flag shows the push id has not been sent, then builds the tabs and
     * shows tab 0.
     */
    private void loadLoginInfo() {
        String loginInfo = PrefsUtil.getString2(
                getApplicationContext(), "ccw.name.loginInfo", "ccw.key.loginInfo");

        if (!TextUtils.isEmpty(loginInfo)) {
            LoginInfoParser parser =
                    JsonUtil.fromJson(loginInfo, LoginInfoParser.class);
            LoginInfoUtil.saveLoginInfo(this, parser);
            // Only a non-null flag other than 1 starts the service: null or 1 skip it, while 0 or
            // 2 start it. ClientIdService sets the flag to 1 once the server confirms.
            if (parser.getIsSendClientId() != null && 1 != parser.getIsSendClientId()) {
                clientIdIntent = new Intent(this, ClientIdService.class);
                startService(clientIdIntent);
            }
            // initTabs must run before selectTab, because selectTab returns early while fragments
            // is null.
            initTabs();
            // 默认选中订单管理
            selectTab(0);
            // setCurrentTab keeps the tab strip's highlight in step with the fragment that
            // selectTab just showed.
            tlTab.setCurrentTab(0);
        }
    }


    /**
     * The latest exception count from onCountsChanged. Opening tab 1 with a positive value resets
     * it to 0 and broadcasts once, so repeated taps send nothing more until a new positive count
     * arrives.
     */
    private int exceptionCount;

    /**
     * Creates the three fragments in tab order and puts the first into fl_container with replace,
     * which removes anything already there. It then installs the tab listener and starts
     * LocationService unless the running-service check already finds it.
     */
    private void initTabs() {
        fragments = new ArrayList<>();

        Bundle bundle = new Bundle();
        bundle.putString("OrderManagerFragment", "OrderManagerFragment");
        // The order fragment gets a marker argument and this activity as its page listener, so its
        // counts reach onCountsChanged.
        OrderManagerFragment orderManagerFragment = new OrderManagerFragment();
        orderManagerFragment.setPageListener(this);
        orderManagerFragment.setArguments(bundle);
        fragments.add(orderManagerFragment);

        fragments.add(new OrderExceptionFragment());
        fragments.add(new CenterFragment());

        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, fragments.get(0));
        fragmentTransaction.commit();
        // Matching currentFragment to the replaced fragment lets the first switchFragment call
        // hide the right one.
        currentFragment = fragments.get(0);
        tlTab.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTab(position);
                // Opening the exception tab always clears its badge; the exception broadcast goes
                // out only when a positive count was pending.
                if (position==1){
                    tlTab.hideMsg(position);
                    if (exceptionCount>0){
                        exceptionCount=0;
                        Intent orderexception = new Intent();
                        orderexception.setAction("com.evritro.distribution.ui.home.fragment.exception");
                        sendBroadcast(orderexception);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // When LocationService is already running, locationIntent stays null, so stopServices on
        // this activity leaves that running instance alone.
        if (!isServiceRunning(this, LocationService.class.getName())) {
            // 启动 LocationService
            locationIntent = new Intent(this, LocationService.class);
            locationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startService(locationIntent);
        }
    }

    /**
     * Shows num as the badge on the given tab with fixed margins of -10f and 5f; a count of zero
     * or less hides it, so 3 shows 3 and 0 removes the badge.
     */
    public void setTabBadge(int position, int num) {
        if (num > 0) {
            tlTab.showMsg(position, num);
            tlTab.setMsgMargin(position, -10f, 5f);
        } else tlTab.hideMsg(position);
    }

    @Override
    public void onCountsChanged(int orderCount, int exceptionCount, int centerCount) {
        setTabBadge(0, orderCount);
        setTabBadge(1, exceptionCount);
        setTabBadge(2, centerCount);
        this.exceptionCount=exceptionCount;
    }

    /**
     * Scans at most 30 entries returned by ActivityManager and matches the service component's
     * class name exactly, so the caller must pass the fully qualified name, as initTabs does with
     * LocationService.class.getName().
     */
    public boolean isServiceRunning(Context context, final String className) {
        // "".equals(null) is false, so a null name reaches the second test and returns false
        // instead of throwing.
        if ("".equals(className) || className == null) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServiceList = am.getRunningServices(30);
        for (int i = 0; i < runningServiceList.size(); i++) {
            if ((runningServiceList.get(i).service.getClassName()).toString().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the JPush registration id for the logged-in user to the server on each start command.
     * It reads HomeActivity from LoginInfoUtil and uses that activity's dataManager and lifecycle,
     * so the shared reference must be set when the service starts. A true result stores the sent
     * flag as 1, after which loadLoginInfo no longer starts the service.
     */
    public static class ClientIdService extends Service {

        /**
         * Cast from LoginInfoUtil's shared reference each time registerClientId runs.
         */
        HomeActivity activity;

        ResponseAction callback;
        ErrorObserver<ResponseParser<Boolean>> subscriber;

        @Override
        public IBinder onBind(Intent intent) {
            // The service is only started, never bound; returning null refuses binding.
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            registerClientId();
            // Not restarted after the process dies: it needs the live HomeActivity, and the next
            // login load starts it again while the id is unsent.
            return START_NOT_STICKY;
        }

        /**
         * The request is composed with the activity's DESTROY lifecycle through bindToLifecycle,
         * so it is tied to that activity rather than to the service.
         */
        private void registerClientId() {
            activity = (HomeActivity) LoginInfoUtil.getInstance().activity;
            initSubscribers();

            String userId = LoginInfoUtil.getLoginInfo(activity).getPsDeliverId();
            activity.dataManager.bindClientId(userId, JPushInterface.getRegistrationID(activity))
                    .compose(activity.bindToLifecycle(LifeCycle.DESTROY))
                    .subscribe(new ErrorObserver<Boolean>(activity) {
                        @Override
                        public void onNext(Boolean isSent) {
                            super.onNext(isSent);
                            // Null and false both leave the flag unchanged, so the service starts
                            // again the next time loadLoginInfo runs.
                            if (isSent != null && isSent) {
                                LoginInfoParser loginInfoParser = LoginInfoUtil.getLoginInfo(ClientIdService.this.activity);
                                loginInfoParser.setIsSendClientId(1);
                                LoginInfoUtil.saveLoginInfo(ClientIdService.this.activity, loginInfoParser);
                            }
                        }
                    });
        }

        private void initSubscribers() {
            callback = ClientIdResultCallback.getInstance();
            subscriber = new ErrorObserver<ResponseParser<Boolean>>() {
                @Override
                public void onNext(ResponseParser<Boolean> parser) {
                    super.onNext(parser);
                    if (parser != null && parser.getData() != null && parser.getData()) {
                        LoginInfoParser loginInfoParser = LoginInfoUtil.getLoginInfo(activity);
                        loginInfoParser.setIsSendClientId(1);
                        LoginInfoUtil.saveLoginInfo(activity, loginInfoParser);
                    }
                }
            };
        }

        static void handleResponse(ResponseParser<Boolean> parser) {
        }
    }

    /**
     * Subscribes to token errors through CcApplication and to IndexEvent on RxBus until DESTROY;
     * each IndexEvent hides the badge on tab 2. Each call adds another IndexEvent subscription.
     */
    public void initInjector() {
        CcApplication.observeTokenErrors(this, navigator);
        RxBus.observe(IndexEvent.class)
                .compose(this.bindToLifecycle(LifeCycle.DESTROY))
                .subscribe(new ErrorObserver<IndexEvent>() {
                    @Override
                    public void onNext(IndexEvent event) {
                        super.onNext(event);
                        tlTab.hideMsg(2);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.transparent);

        setContentView(R.layout.activity_home);
        // The shared reference onDestroy clears: initPush and ClientIdService use it.
        LoginInfoUtil.getInstance().activity = this;
        // Injection runs before initInjector, which passes the injected navigator to
        // CcApplication.
        getActivityComponent().inject(this);
        // Binding must come before any use of tlTab below; HomeActivity_ViewBinding throws if
        // tl_tab is missing from activity_home.
        ButterKnife.bind(this);
        Logger.debug("---","pass-----------------------------------");

        //最新的ps状态
        dataManager.getPersonStatus(DeliveryUtils.getDeliverId(this)).subscribe(new ErrorObserver());


        // Builds one TabEntity per title from the three parallel arrays.
        for (int i = 0; i < tabTitles.length; i++) {
            tabItems.add(new TabEntity(tabTitles[i], tabIconsSelected[i], tabIconsUnselected[i]));
        }

        // Push is resumed if it was stopped earlier, so it is running again when the home screen
        // opens.
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());
        }


        // Tab data is set before loadLoginInfo, so setCurrentTab(0) there has tabs to select.
        tlTab.setTabData(tabItems);

        loadLoginInfo();
        initInjector();
        // DownloadManager is bound here and again on every onStart through initPush; onDestroy
        // unbinds it.
        DownloadManager.getInstance().bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cleared first so the shared reference no longer points at this activity once it is
        // destroyed; passing false stops the two services but keeps push running.
        LoginInfoUtil.getInstance().activity = null;
        stopServices(false);

        DownloadManager.getInstance().unbind();
        super.onDestroy();
    }

    /**
     * Time of the back press that last showed the exit hint; starting at 0 means the first press
     * always shows it.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastBackPressTime > 1000 * 2) {
                    ToastUtil.show(getString(R.string.again_exit_app));
                    lastBackPressTime = currentTime;
                    return true;
                } else {
                    LifecycleTracker.firstLaunch = true;
                    CcApplication.finishAllActivities();
                }
                break;
            default:
                break;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // foreground is true from onResume until onStop, a span that includes time when the
        // activity is paused but still visible.
        LoginInfoUtil.foreground = true;
        markResumed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initPush();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoginInfoUtil.foreground = false;
    }
}
