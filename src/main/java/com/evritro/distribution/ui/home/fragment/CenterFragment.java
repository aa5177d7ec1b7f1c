/*
 * Shows the courier's personal page: profile details, star rating, role icon, an unread-message
 * dot and a work/rest toggle, plus entries that open other screens. On view creation it reads the
 * stored login info to get the deliverer id, registers a connectivity receiver and subscribes to
 * MessageEvent on RxBus. Each time the page becomes visible it refetches work status, personal
 * info and message status, at most once per visibility throttle window unless a refresh is
 * pending. fetchMessageStatus publishes a MessageEvent that this fragment's own subscription turns
 * into the dot's visibility. Three flags mark requests in flight, and the toggle click is ignored
 * while any of them is set.
 */
package com.evritro.distribution.ui.home.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.model.center.MessageEvent;
import com.evritro.distribution.model.center.PersonalInfoParser;
import com.evritro.distribution.model.income.ShareUrlVO;
import com.evritro.distribution.model.order.CaptureData;
import com.evritro.distribution.model.order.IndexMessage;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.base.BaseSwitchFragment;
import com.evritro.distribution.ui.dialog.ConfirmDialog;
import com.evritro.distribution.ui.dialog.SubmitTipsDialog;
import com.evritro.distribution.ui.home.map.NetBroadcastReceiver;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.ui.misc.RxBus;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.common.ClickThrottle;
import com.evritro.distribution.utils.common.ImageUtil;
import com.evritro.distribution.utils.common.JsonUtil;
import com.evritro.distribution.utils.common.Logger;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.PrefsUtil;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.statusbar.StatusBarHelper;
import com.evritro.distribution.widget.view.LoadingView;
import com.evritro.distribution.widget.view.StarView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 我的
 */
public class CenterFragment extends BaseSwitchFragment {
    /**
     * Static, so it is shared by every instance; set by onNetworkChanged after a reconnect, it
     * makes onFragmentVisible skip the throttle and makes showLoading show the overlay, and
     * showLoading clears it again on the next personal-info subscription.
     */
    public static  boolean needRefresh =false;
    @Inject
    Navigator navigator;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.iv_position)
    ImageView ivPosition;
    @BindView(R.id.sdv_head)
    ImageView sdvHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.rl_complaint)
    RelativeLayout rlComplaint;
    @BindView(R.id.iv_rest)
    ImageView ivRest;
    @BindView(R.id.tv_market)
    TextView tvMarket;
    @BindView(R.id.ratingBar)
    StarView ratingBar;

    Unbinder unbinder;
    /**
     * True from subscription until doFinally of the personal-info request; it stops
     * fetchPersonalInfo from starting a second request and blocks the work toggle.
     */
    public boolean loadingInfo = false;
    ConfirmDialog confirmDialog;
    private String deliverId;
    private List<ShareUrlVO> shareUrls;
    private LoginInfoParser loginInfo;
    /**
     * True while getPersonStatus is in flight; set in fetchWorkStatus and cleared by clearFetching
     * after the request terminates.
     */
    public boolean fetchingStatus = false;
    /**
     * True while updatePersonStatus is in flight; cleared by clearSwitching after termination.
     */
    public boolean switching = false;
    /**
     * 点击工作开关的控制
     */
    private ClickThrottle switchThrottle = new ClickThrottle(5000);
    /**
     * Limits visibility-driven refreshes, since onResume and onHiddenChanged can both call
     * onFragmentVisible; built with 1000 against the switch throttle's 5000.
     */
    private ClickThrottle visibleThrottle = new ClickThrottle(1000);
    /**
     * Set only at the end of initData's view setup, so onFragmentVisible does nothing before the
     * views are bound and deliverId is known.
     */
    private boolean ready = false;
    NetBroadcastReceiver netReceiver;
    /**
     * The first connectivity callback after registration is ignored whatever its state; only later
     * changes can trigger a reload.
     */
    private boolean firstNetCheck = true;
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Despite its name, this issues the work-status and personal-info requests; nothing happens
     * while deliverId is null or empty, as before initData runs.
     */
    @Override
    public void initInjector() {
        if (!TextUtils.isEmpty(deliverId)) {
            // 从网络获取快递员个人信息
            fetchWorkStatus();
            fetchPersonalInfo();
        }
    }

    /**
     * A state of -1 is treated as no connection; a reload happens only when the connection is
     * back, no personal info has been cached yet and this is not the first callback.
     */
    void onNetworkChanged(int state) {
        // 网络恢复且个人信息尚未获取时重新加载
        if (state != -1 && LoginInfoUtil.getPersonalInfo(getContext()) == null && !firstNetCheck) {
            Logger.debug("---","-------------------------断网重连------------------------------");
            // Marks the reload as a reconnect so showLoading shows the blocking overlay and
            // onFragmentVisible bypasses its throttle.
            needRefresh = true;
            initInjector();
        }
        firstNetCheck = false;
    }

    /**
     * 注册网络变化监听，以便于断网重试
     */
    private void registerNetReceiver() {
        netReceiver = new NetBroadcastReceiver();
        netReceiver.setNetEventListener(this::onNetworkChanged);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // Registered on the activity and unregistered in onDestroyView, so each created view holds
        // exactly one registration.
        getActivity().registerReceiver(netReceiver, filter);
    }

    private void subscribeMessageEvents() {
        // Every MessageEvent on the bus, including those fetchMessageStatus publishes, sets the
        // dot's visibility; the subscription ends with the fragment lifecycle via bindLifecycle.
        RxBus.observe(MessageEvent.class)
                .compose(bindLifecycle())
                .subscribe(new ErrorObserver() {
                    public void handleMessageEvent(MessageEvent o) {
                        super.onNext(o);
                        if (o.isHaveMessage()) {
                            ivMsg.setVisibility(View.VISIBLE);
                        } else {
                            ivMsg.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(Object value) {
                        handleMessageEvent((MessageEvent) value);
                    }
                });
    }

    /**
     * 获取该快递员的消息
     */
    private void fetchMessageStatus() {
        // The dot is not set here directly: the result is published on RxBus and the subscriber
        // from subscribeMessageEvents updates the view.
        dataManager.getIndexMessage(DeliveryUtils.getDeliverId(getActivity()), 1)
                .subscribe(new ErrorObserver(getActivity()) {
                    public void handleIndexMessage(IndexMessage t) {
                        super.onNext(t);
                        if (t != null) {
                            MessageEvent messageEvent = new MessageEvent();
                            // A count above zero shows the dot, e.g. getMyCenter 3 publishes true
                            // and 0 publishes false; a null response publishes nothing.
                            if (t.getMyCenter() > 0) {
                                messageEvent.setHaveMessage(true);
                                RxBus.publish(messageEvent);
                            } else {
                                messageEvent.setHaveMessage(false);
                                RxBus.publish(messageEvent);
                            }
                        }
                    }
                    @Override
                    public void onNext(Object value) {
                        handleIndexMessage((IndexMessage) value);
                    }
                });
    }

    private void initData() {
        loginInfo = LoginInfoUtil.getLoginInfo(getActivity());
        // With no stored login the id becomes "0", which is non-empty, so initInjector still
        // issues requests with it.
        deliverId = (loginInfo == null ? "0" : loginInfo.getPsDeliverId());
        // Disable click for loading view
        LoadingView loadingView = new LoadingView(getActivity());
        llLoading.addView(loadingView.getView());
        // Returning true consumes every touch, so views under the visible overlay cannot be tapped
        // while it loads.
        llLoading.setOnTouchListener((v, event) -> true);
        ready = true;
        // BluetoothManager is available from API 18; older devices use the static default adapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
        } else {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
    }


    /**
     * 点击事件
     */
    @OnClick
    public void onClick(View view) {
        // One handler serves every bound view, dispatched by id; sdv_head and rl_history_order
        // fall through with no action.
        switch (view.getId()) {
            case R.id.sdv_head:
                break;
            case R.id.rl_msg:
                // 点击消息
                navigator.openMessages();
                break;
            case R.id.ll_invite:
                // 邀请
                checkBindingForInvite();
                break;
            case R.id.rl_income:
                // 点击收入
                navigator.openIncome();
                break;
            case R.id.rl_setting:
                // 点击设置
                navigator.openSetting();
                break;
            case R.id.rl_my_comment:
                // 我的评价
                LoginInfoParser loginInfoParser = LoginInfoUtil.getLoginInfo(getActivity());
                Logger.debug("---","loginInfoParser--------------------------"+loginInfoParser);
                // With no stored login nothing opens; station masters see the station's comments,
                // others their own.
                if(null!=loginInfoParser){
                    boolean isStationMaster = loginInfoParser.getIsStationMaster();
                    // 站长与快递员分别查看各自的评价
                    if (!isStationMaster) {
                        navigator.openMyComments();
                    }else {
                        navigator.openStationComments();
                    }
                }
                break;
            case R.id.rl_help_center:
                // 帮助中心
                navigator.openHelpCenter();
                break;
            case R.id.iv_invite:
                // shareUrls stays null until showPersonalInfo has received a non-null profile, so
                // before that the invite screen is refused with a toast.
                if(shareUrls==null){
                    ToastUtil.showError("获取分享链接失败");
                    return;
                }
                // 邀请快递员
                navigator.openInviteFriends();
                break;
            case R.id.iv_rest:
                // The toggle is refused while the status or profile is still loading or a previous
                // toggle is pending, so its target status is computed from settled state.
                if (switching || fetchingStatus || loadingInfo) {
                    return;
                }
                // 工作、休息切换
                toggleWorkStatus();
                break;
            case R.id.rl_history_order:
                break;
            case R.id.ll_bonus:
                // 奖励
                navigator.openBonus();
                break;
            case R.id.ll_my_account:
                checkBindingForAccount();
                break;
            case R.id.rl_training:
                // 点击培训
                navigator.openTraining((BaseActivity) getActivity());
                break;
            case R.id.rl_complaint:
                // 点击投诉
                navigator.openComplaint();
                break;
            case R.id.rl_scanning:
                //蓝牙连接权限
                if (Build.VERSION.SDK_INT>22) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CAMERA,
                                        Manifest.permission.BLUETOOTH
                                }, LoginInfoUtil.REQUEST_CODE_PERMISSION);
                        return;
                    } else {
                        checkBluetoothAndScan(bluetoothAdapter);
                        return;
                    }
                }else {
                    checkBluetoothAndScan(bluetoothAdapter);
                }
                break;
            default:
                break;
        }
    }

    /**
     * If Bluetooth is off, the dialog's confirm action only calls enable on the adapter; scanning
     * does not follow automatically and needs another tap.
     */
    private void checkBluetoothAndScan(BluetoothAdapter bluetoothAdapter) {
        // 蓝牙已开启则直接扫描，否则提示开启蓝牙
        if (bluetoothAdapter.isEnabled()){
            startScan();
        }else{
            new SubmitTipsDialog(getActivity(), getString(R.string.open_bluetooth), bluetoothAdapter::enable).show();
        }
    }

    /**
     * 跳转到扫描的界面
     */
    private void startScan() {
        CaptureData captureData=new CaptureData();
        captureData.setFridgeUseTypes(2);
        navigator.openCapture(captureData);
    }

    /**
     * A null profile only shows an error toast and leaves the views unchanged; otherwise the
     * profile is saved, which later makes onNetworkChanged skip reloads and lets the binding
     * checks read it.
     */
    private void showPersonalInfo(PersonalInfoParser info) {
        if (info == null) {
            ToastUtil.showError("获取个人信息失败");
            return;
        }
        shareUrls = info.getShareUrlVOList();
        LoginInfoUtil.savePersonalInfo(getContext(), info);
        StringBuilder no = new StringBuilder();
        // A null employee number leaves the text empty rather than showing "null".
        if (info.getPsEmpno() != null) {
            no.append(info.getPsEmpno());
        }
        ImageUtil.loadImage(getActivity(), info.getHeadUrl(), sdvHead, true);
        tvName.setText(info.getName());
        tvNo.setText(no.toString());
        tvMarket.setText("所属市场：" + info.getMarketName());
        Double starLevel = info.getStarLevel();
        ratingBar.setMark(new Float(starLevel));
        // 站长与骑手显示不同的身份图标
        if(loginInfo != null && loginInfo.getIsStationMaster()){
            ivPosition.setImageResource(R.drawable.id_zhanzhang_ic);
            rlComplaint.setVisibility(View.GONE);
        }else{
            ivPosition.setImageResource(R.drawable.id_qishi_ic);
            rlComplaint.setVisibility(View.VISIBLE);
        }
    }



    private void fetchPersonalInfo() {
        // Skipped while a previous request is loading; showLoading sets loadingInfo on subscribe
        // and hideLoading clears it in doFinally, which runs on success, error or disposal.
        if (!loadingInfo) {
            dataManager.getPersonalInfo(deliverId)
                    .compose(bindLifecycle())
                    .doOnSubscribe(this::showLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ErrorObserver(getContext()) {
                        public void handlePersonalInfo(PersonalInfoParser t) {
                            super.onNext(t);
                            showPersonalInfo(t);
                        }
                        @Override
                        public void onNext(Object value) {
                            handlePersonalInfo((PersonalInfoParser) value);
                        }
                    });
        }
    }

    /**
     * 获取最新快递员工作状态
     */
    private void fetchWorkStatus() {
        if (!fetchingStatus) {
            fetchingStatus = true;
            dataManager.getPersonStatus(deliverId)
                    .compose(((BaseActivity) getActivity()).bindToLifecycle(LifeCycle.DESTROY))
                    .doAfterTerminate(this::clearFetching)
                    .subscribe(new ErrorObserver(getActivity()) {
                        public void handleStatus(Integer t) {
                            super.onNext(t);
                            if (t != null) {
                                // The status is written into the stored login info, which is then
                                // serialized to JSON and saved back to preferences before the
                                // fragment's own loginInfo and icon are updated.
                                LoginInfoUtil.getLoginInfo(CenterFragment.this.getActivity().getApplicationContext()).setPersonStatus(t);//设置存储后的登录信息状态
                                PrefsUtil.putString2(CenterFragment.this.getActivity().getApplicationContext(), "ccw.name.loginInfo", "ccw.key.loginInfo", JsonUtil.toJson(LoginInfoUtil.getLoginInfo(CenterFragment.this.getActivity().getApplicationContext())));
                                // Only 2 maps to rest; any other non-null value is stored as 1 and
                                // shows the work icon, e.g. 0 or 1 both display as working.
                                if (2 == t) {
                                    loginInfo.setPersonStatus(2);
                                    ivRest.setImageResource(R.drawable.me_rest_ic);
                                } else {
                                    loginInfo.setPersonStatus(1);
                                    ivRest.setImageResource(R.drawable.me_work_btn);
                                }
                            }
                        }
                        @Override
                        public void onNext(Object value) {
                            handleStatus((Integer) value);
                        }
                    });
        }
    }

    /**
     * Declared to throw Exception so the method reference fits RxJava's Action used by
     * doAfterTerminate.
     */
    final void clearFetching() throws Exception {
        fetchingStatus = false;
    }

    /**
     * 订阅时标记加载中，断网重连后的刷新会显示加载视图
     */
    void showLoading(Disposable disposable) throws Exception {
        if (needRefresh && llLoading != null) {
            llLoading.setVisibility(View.VISIBLE);
        }
        needRefresh = false;
        loadingInfo = true;
    }

    /**
     * Null-checks the overlay because the request can finish after unbind has cleared the view
     * fields.
     */
    final void hideLoading() throws Exception {
        if (llLoading != null) {
            llLoading.setVisibility(View.GONE);
        }
        loadingInfo = false;
    }
    /**
     * 切换工作、休息状态
     */
    private void toggleWorkStatus() {
        // Taps within the switch throttle window are refused with a toast before any flag is set.
        if (!switchThrottle.isAllowed()) {
            ToastUtil.show("请勿频繁切换工作状态");
            return;
        }
        switching = true;
        // The requested status flips the local one: 2 sends 1, anything else sends 2, e.g. a
        // stored 1 requests 2.
        final int status =
                (2 == loginInfo.getPersonStatus()) ?
                        1 : 2;
        Map<String, String> args = new HashMap<>(2);
        args.put("psDeliverId", deliverId);
        args.put("personStatus", String.valueOf(status));

        dataManager.updatePersonStatus(args)
                .compose(((BaseActivity) getActivity()).bindToLifecycle(LifeCycle.DESTROY))
                .doAfterTerminate(this::clearSwitching)
                .subscribe(new ErrorObserver(getContext()) {
                    public void handleToggleResult(Integer t) {
                        super.onNext(t);
                        // Only a response of 1 changes the stored status, icon and saved login
                        // info; any other result leaves everything as before, and switching is
                        // still cleared after termination.
                        if (t != null && 1 == t) {
                            if (2 == status) {
                                loginInfo.setPersonStatus(2);
                                ivRest.setImageResource(R.drawable.me_rest_ic);
                            } else {
                                loginInfo.setPersonStatus(1);
                                ivRest.setImageResource(R.drawable.me_work_btn);
                            }
                            LoginInfoUtil.saveLoginInfo(CenterFragment.this.getContext(), loginInfo);
                        }
                    }
                    @Override
                    public void onNext(Object value) {
                        handleToggleResult((Integer) value);
                    }
                });
    }

    final void clearSwitching() throws Exception {
        switching = false;
    }

    /**
     * 检查绑定状态
     */
    private void checkBindingForAccount() {
        // With no cached profile the account screen opens directly; a bind flag of 1 also opens
        // it, and anything else, including null, offers a dialog whose confirm opens the mobile
        // binding screen with argument 1.
        PersonalInfoParser parser = LoginInfoUtil.getPersonalInfo(getContext());
        if(parser==null){
            navigator.openMyAccount();
            return;
        }
        if(parser.getIsBindMobileno()!=null && 1==parser.getIsBindMobileno()){
            navigator.openMyAccount();
        }else {
            confirmDialog = new ConfirmDialog(getContext(), "去绑定手机号", new ConfirmDialog.DialogActionListener() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    navigator.openBindMobile(1);
                }
            });
            confirmDialog.setLeftText("取消");
            confirmDialog.setRightText("去绑定");
            confirmDialog.setLeftColor(R.color.color_666666);
            confirmDialog.setRightColor(R.color.color_blue);
            confirmDialog.show();
        }
    }

    /**
     * 检查绑定状态
     */
    private void checkBindingForInvite() {
        // Same check as checkBindingForAccount, but leads to the invite earnings screen and passes
        // 2 to the binding screen.
        PersonalInfoParser parser = LoginInfoUtil.getPersonalInfo(getContext());
        if(parser==null){
            navigator.openMyInviteEarnings();
            return;
        }
        if(parser.getIsBindMobileno()!=null && 1==parser.getIsBindMobileno()){
            navigator.openMyInviteEarnings();
        }else {
            confirmDialog = new ConfirmDialog(getContext(), "去绑定手机号", new ConfirmDialog.DialogActionListener() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    navigator.openBindMobile(2);
                }
            });
            confirmDialog.setLeftText("取消");
            confirmDialog.setRightText("去绑定");
            confirmDialog.setLeftColor(R.color.color_666666);
            confirmDialog.setRightColor(R.color.color_blue);
            confirmDialog.show();
        }
    }

    /**
     * Called from onResume and from onHiddenChanged when shown; because of the short-circuit, the
     * throttle is not consulted when needRefresh is set.
     */
    public void onFragmentVisible() {
        if (ready) {
            Logger.debug("---","------------------------------onFragmentVisible----------------------------------");
            if (needRefresh || visibleThrottle.isAllowed()) {
                initInjector();
                fetchMessageStatus();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; views are bound again in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_center_v2, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with registerNetReceiver in onViewCreated; after unbind the bound view fields are
        // null.
        getActivity().unregisterReceiver(netReceiver);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentVisible();// 显示时刷新数据和消息
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reapplies the transparent status bar each time this page is unhidden.
            StatusBarHelper.getInstance(getActivity()).setFragment(this).setFitsSystemWindows(true)
                    .setStatusBarColor(Color.TRANSPARENT);
            onFragmentVisible();
        }
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection and binding must come first: initData uses the bound overlay and sets
        // deliverId and ready, which the receiver callback and later visibility refreshes depend
        // on.
        getFragmentComponent().inject(this);
        ButterKnife.bind(this, view);
        initData();
        registerNetReceiver();
        subscribeMessageEvents();
    }
}
