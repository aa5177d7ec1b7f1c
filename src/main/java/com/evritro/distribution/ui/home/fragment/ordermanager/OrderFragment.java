/*
 * Shows one tab of delivery orders, chosen by the order state passed in its arguments. A
 * PageLoader pulls pages from dataManager.getOrderHistory into an OrderListAdapter. Adapter
 * callbacks receive, rethrow, sign or flag orders through dataManager, then remove rows, send
 * broadcasts and switch the parent's page through pageListener. A receiver registered on the
 * activity refreshes the list when a broadcast matches this tab's state, subject to static flags
 * in LoginInfoUtil. initInjector uses the views bound, the orderState read and the
 * stateLayoutManager built in createView and initLoading.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evritro.distribution.CcApplication;
import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.data.rxjava.PageLoader;
import com.evritro.distribution.model.PageData;
import com.evritro.distribution.model.order.CaptureData;
import com.evritro.distribution.model.order.OrderRecordsParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseLazyFragment;
import com.evritro.distribution.ui.dialog.ReleaseDialog;
import com.evritro.distribution.ui.dialog.SubmitTipsDialog;
import com.evritro.distribution.ui.home.fragment.OrderManagerFragment;
import com.evritro.distribution.ui.home.fragment.ordermanager.adapter.OrderListAdapter;
import com.evritro.distribution.ui.home.map.DistanceCalculateUtil;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.takephoto.model.InvokeParam;
import com.evritro.distribution.utils.takephoto.model.TResult;
import com.evritro.distribution.utils.takephoto.permission.PermissionManager;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrderFragment extends BaseLazyFragment {

    /**
     * Read from the "orderState" argument in createView; it picks which orders are fetched, the
     * adapter's mode, which broadcasts refresh this tab and whether the rest view can show.
     */
    private int orderState;
    /**
     * Built only by loadOrders, and only when a delivery id exists; reloadOrders and the receiver
     * assume loadOrders has already built it.
     */
    private PageLoader<OrderRecordsParser> pageLoader;
    @Inject
    Navigator navigator;

    @BindView(R.id.fragment_rest_m)
    View fragmentRes;
    @BindView(R.id.rv_neworder)
    RecyclerView rvMyOrder;
    @BindView(R.id.pcf)
    PtrFrameLayout pcf;
    @BindView(R.id.layout_root)
    RootFrameLayout layout;
    private Unbinder unbinder;
    private OrderListAdapter orderAdapter;
    /**
     * The adapter's backing list, so the adapter and PageLoader work on this same list.
     */
    private List<OrderRecordsParser> orderList = new ArrayList<>();

    /**
     * Created on first use in showMessage, then reused for every later message.
     */
    private ReleaseDialog dialog;
    private ReceiveBroadCastReceiver receiver;
    /**
     * Set once in createView, either from BluetoothManager or the default adapter, and read when
     * the fridge is opened.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Page size given to each new PageLoader.
     */
    private int pageSize = 10;

    /**
     * The state goes into the arguments bundle, so createView can read it back; the page listener
     * is set directly on the instance instead.
     */
    public static OrderFragment newInstance(int orderState, OrderManagerFragment pageListener) {
        OrderFragment headInfoFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderState", orderState);
        headInfoFragment.setArguments(bundle);
        headInfoFragment.setPageListener(pageListener);
        return headInfoFragment;
    }

    private void initLoading(View view) {
        // Replaces stateLayoutManager with one attached to the root layout, whose retry view
        // reloads through the existing pageLoader.
        stateLayoutManager = stateLayoutManager.newBuilder(getActivity()).retryViewId(R.id.net_work_retry).onRetryListener(this::reloadOrders).build()
                .attach(layout);
        ImageView view2 = view.findViewById(R.id.iv_loading);
        final AnimationDrawable anim;
        // The loading animation starts only if the inflated layout contains iv_loading.
        if (null != view2) {
            anim = (AnimationDrawable) getResources().getDrawable(R.drawable.loading_anim);
            view2.setImageDrawable(anim);
            anim.start();
        }
    }

    /**
     * Takes the market coordinates from the first record only, stores them in LoginInfoUtil, then
     * restarts the distance timer. The caller must pass non-empty data, as onData checks.
     */
    private void updateLocation(PageData<OrderRecordsParser> orderRecordsPageData) {
        OrderRecordsParser orderRecordsParser = orderRecordsPageData.data.get(0);
        LoginInfoUtil.getInstance().setMarketLatitude(orderRecordsParser.getMarketLatitude());
        LoginInfoUtil.getInstance().setMarketLongitude(orderRecordsParser.getMarketLongitude());
        DistanceCalculateUtil calculateUtil = DistanceCalculateUtil.get(CcApplication.application);
        calculateUtil.stopTimer();
        calculateUtil.distanceCalculate(CcApplication.application);
    }

    private void navigateToCapture(OrderRecordsParser orderRecordsParser) {
        CaptureData captureData = new CaptureData();
        captureData.setCoExpressId(orderRecordsParser.getCoExpressId());
        captureData.setFridgeNo(orderRecordsParser.getFridgeNo());
        captureData.setNac(orderRecordsParser.getNac());
        captureData.setNfc(orderRecordsParser.getNfc());
        // Fridge use type is fixed at 1 on this path.
        captureData.setFridgeUseTypes(1);

        navigator.openCapture(captureData);
    }

    /**
     * A non-empty remark forces the status code to 0. So markException (1 with text) sends 0,
     * faceSign sends 1 and themselvesMark sends 3. Order type 3 goes to updateSelfTakeStatus and
     * every other type goes to updateOrderStatus. Both carry the text from
     * DeliveryUtils.describeStatus for the result message.
     */
    private void handleOrderAction(OrderRecordsParser orderRecordsParser, int i, String s) {
        if (!TextUtils.isEmpty(s)) {
            i = 0;
        }
        Integer integer = orderRecordsParser.getOrderType();
        String s2 = DeliveryUtils.describeStatus(i, orderRecordsParser);
        if (integer == 3) {
            submitException(orderRecordsParser.getCoExpressId(), i, s, s2);
        } else {
            signOrder(orderRecordsParser.getCoExpressId(), i, s, s2);
        }
    }

    /**
     * When Bluetooth is off, confirming the dialog only enables it. Capture does not open, so the
     * user must tap open fridge again.
     */
    private void checkBluetoothAndCapture(OrderRecordsParser orderRecordsParser, BluetoothAdapter bluetoothAdapter) {
        if (bluetoothAdapter.isEnabled()) {
            navigateToCapture(orderRecordsParser);
        } else {
            new SubmitTipsDialog(getActivity(), getString(R.string.open_bluetooth), bluetoothAdapter::enable).show();
        }
    }

    /**
     * Opens order details with this tab's state; a null row does nothing.
     */
    void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        final OrderRecordsParser recordsParser = (OrderRecordsParser) baseQuickAdapter.getData().get(i);
        if (recordsParser != null) {
            navigator.openOrderDetails(orderState,recordsParser);
        }
    }

    /**
     * On true, the parent moves to page 1, the row is removed and
     * "orderManager.ReceiveOrderFragment" is broadcast so the new-order and wait-pickup tabs
     * refresh. On false, the parent moves to the new-order page and the row is still removed. The
     * size check protects against a list that changed during the request.
     */
    private void onReceiveResult(Boolean aBoolean, int position) {
        if (aBoolean) {
            pageListener.onPageSelected(1);
            if (orderAdapter.getData().size() > position) {
                if (orderAdapter.getData().get(position) != null) {
                    orderAdapter.getData().remove(orderAdapter.getData().get(position));
                    orderAdapter.notifyDataSetChanged();
                }
            }
            Intent intent1 = new Intent();
            intent1.setAction("orderManager.ReceiveOrderFragment");
            getActivity().sendBroadcast(intent1);
            ToastUtil.showShort(getActivity().getResources().getString(R.string.get_order_success));
        } else {
            ToastUtil.showLong(getString(R.string.order_geted));
            pageListener.onPageSelected(LoginInfoUtil.STATE_NEW_ORDER);
            if (orderAdapter.getData().size() > position) {
                if (orderAdapter.getData().get(position) != null) {
                    orderAdapter.getData().remove(orderAdapter.getData().get(position));
                    orderAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The row is read before the request, so the callbacks update the record that was tapped.
     * Nothing happens when the delivery id is empty.
     */
    private void receiveOrder(final Long orderId, final int position) {
        final OrderRecordsParser orderRecordsParser = orderAdapter.getData().get(position);
        if (!TextUtils.isEmpty(DeliveryUtils.getDeliverId(getActivity()))) {
            dataManager.receiveOrder(orderId, DeliveryUtils.getDeliverId(getActivity())).compose(ObservableTransformers.withLoading(getActivity())).subscribe(new ErrorObserver<Boolean>(getActivity()) {
                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    // Marked received on any result, true or false, before onReceiveResult decides
                    // what to show.
                    orderRecordsParser.setReceiveState(true);
                    onReceiveResult(aBoolean, position);
                }

                @Override
                protected void handleError(int code, Throwable throwable) {
                    super.handleError(code, throwable);
                    // An error with code 9000 also marks the record received.
                    if (code == 9000) {
                        orderRecordsParser.setReceiveState(true);
                    }
                }
            });
        }
    }

    /**
     * A true result runs onOperationSuccess; false shows the action text plus the fail string in
     * the release dialog.
     */
    private void signOrder(final Long orderId, final int con, final String remark, final String actionText) {
        dataManager.updateOrderStatus(orderId, DeliveryUtils.getDeliverId(getActivity()), con, remark).
                compose(ObservableTransformers.withLoading(getActivity())).subscribe(new ErrorObserver<Boolean>(getActivity()) {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                if (aBoolean) {
                    onOperationSuccess(actionText);
                } else {
                    showMessage(actionText + getString(R.string.fail));
                }
            }
        });
    }

    /**
     * The broadcast makes the distributing tab refresh. The parent switches to page 3 only when
     * the action text is non-empty.
     */
    private void onOperationSuccess(String s) {
        Intent intent = new Intent();
        intent.setAction("com.evritro.distribution.ui.home.fragment.only.distri");
        getActivity().sendBroadcast(intent);
        showMessage(s + getString(R.string.complete));
        if (!TextUtils.isEmpty(s)) {
            pageListener.onPageSelected(3);
        }
    }

    /**
     * Unlike onReceiveResult, the broadcast and message are sent only when the row is still in
     * range and non-null; a false result just shows a toast.
     */
    private void onThrowResult(Boolean aBoolean, int position) {
        if (aBoolean) {
            pageListener.onPageSelected(2);
            if (orderAdapter.getData().size() > position) {
                if (orderAdapter.getData().get(position) != null) {
                    if (orderAdapter.getData().size() > position) {
                        if (orderAdapter.getData().get(position) != null) {
                            orderAdapter.getData().remove(orderAdapter.getData().get(position));
                            orderAdapter.notifyDataSetChanged();
                        }
                    }
                    Intent intent1 = new Intent();
                    intent1.setAction("orderManager.ReceiveOrderFragment");
                    getActivity().sendBroadcast(intent1);
                    showMessage(getString(R.string.order_throw));
                }
            }
        } else {
            ToastUtil.showShort(getString(R.string.order_can_not_throw));
        }
    }

    /**
     * Same flow as receiveOrder but calls rethrow. Throw state is set on any result and on error
     * code 9000.
     */
    private void throwAgainOrder2(final Long orderId, final int position) {
        final OrderRecordsParser orderRecordsParser = orderAdapter.getData().get(position);
        if (!TextUtils.isEmpty(DeliveryUtils.getDeliverId(getActivity()))) {
            dataManager.rethrow(orderId, DeliveryUtils.getDeliverId(getActivity())).compose(ObservableTransformers.withLoading(getActivity())).subscribe(new ErrorObserver<Boolean>(getActivity()) {
                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    orderRecordsParser.setThrowState(true);
                    onThrowResult(aBoolean, position);
                }

                @Override
                protected void handleError(int code, Throwable throwable) {
                    super.handleError(code, throwable);
                    if (code == 9000) {
                        orderRecordsParser.setThrowState(true);
                    }
                }
            });
        }
    }

    /**
     * Used for order type 3. It mirrors signOrder but calls updateSelfTakeStatus.
     */
    private void submitException(Long orderId, int con, String remark, final String actionText) {
        dataManager.updateSelfTakeStatus(orderId, DeliveryUtils.getDeliverId(getActivity()), con, remark).
                compose(ObservableTransformers.withLoading(getActivity())).subscribe(new ErrorObserver<Boolean>(getActivity()) {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                if (aBoolean) {
                    onOperationSuccess(actionText);
                } else {
                    showMessage(actionText + getString(R.string.fail));
                }
            }
        });
    }

    /**
     * Only one dialog exists, so a new message replaces the text of one already shown.
     */
    private void showMessage(final String s) {
        if (dialog == null)
            dialog = new ReleaseDialog(getActivity(), null);
        dialog.setContent(s);
        dialog.show();
    }

    /**
     * List 初始化
     */
    private void initRecyclerView() {
        rvMyOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderAdapter = new OrderListAdapter(R.layout.item_order_view, orderList);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.activity_order_no_data, null);
        orderAdapter.setEmptyView(emptyView);
        rvMyOrder.setAdapter(orderAdapter);
        // Loading starts before the adapter state and listeners are set.
        loadOrders();

        // The new-order tab uses its own adapter state. Other tabs pass their offset from
        // STATE_NEW_ORDER, so a state two above it gives adapter state 2.
        if (orderState == LoginInfoUtil.STATE_NEW_ORDER) {
            orderAdapter.setState(LoginInfoUtil.ADAPTER_STATE_NEW_ORDER);
        } else {
            orderAdapter.setState(orderState - LoginInfoUtil.STATE_NEW_ORDER);
        }

        orderAdapter.setOnItemClickListener(this::onItemClick);
        orderAdapter.setOrderListener(new OrderListAdapter.OrderListener() {
            @Override
            public void receive(final Long orderId, final int position) {
                receiveOrder(orderId, position);
            }

            @Override
            public void throwAgainOrder(Long orderId, int position) {
                throwAgainOrder2(orderId, position);
            }
        });
        orderAdapter.setMarkInterListener(new OrderListAdapter.MarkInterListener() {
            @Override
            public void faceSign(OrderRecordsParser orderRecordsParser) {
                handleOrderAction(orderRecordsParser, 1, "");
                // Switches to the new-order page straight after sending the request, without
                // waiting for its result.
                pageListener.onPageSelected(LoginInfoUtil.STATE_NEW_ORDER);
            }

            @Override
            public void markException(OrderRecordsParser orderRecordsParser, String s) {
                handleOrderAction(orderRecordsParser, 1, s);
            }

            @Override
            public void openFridge(final OrderRecordsParser orderRecordsParser) {
                // Runtime permissions apply above API 22. When the camera is not granted, camera
                // and Bluetooth are requested with STATE_NEW_ORDER as the request code, and
                // capture does not open in this call.
                if (Build.VERSION.SDK_INT > 22) {
                    if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH}, LoginInfoUtil.STATE_NEW_ORDER);
                    } else {
                        checkBluetoothAndCapture(orderRecordsParser, bluetoothAdapter);
                    }
                } else {
                    checkBluetoothAndCapture(orderRecordsParser, bluetoothAdapter);
                }
            }

            @Override
            public void themselvesMark(OrderRecordsParser orderRecordsParser) {
                handleOrderAction(orderRecordsParser, 3, "");
            }
        });
    }

    /**
     * Registered on the activity, so it keeps receiving until onDestroy unregisters it.
     */
    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("orderManager.ReceiveOrderFragment");
        filter.addAction("orderManager.resetStatus");
        filter.addAction("com.evritro.distribution.ui.home.fragment.assigned");
        filter.addAction("com.evritro.orderManager.ScanResultActivity");
        filter.addAction("com.evritro.distribution.ui.home.fragment.notify.adapter");
        filter.addAction("com.evritro.orderManager.pickup");
        filter.addAction("com.evritro.orderManager.newOrder");
        filter.addAction("com.evritro.distribution.ui.home.fragment.only.distri");
        receiver = new ReceiveBroadCastReceiver();
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * Each call builds a new PageLoader bound to the adapter, the refresh layout and the current
     * stateLayoutManager. With an empty delivery id no loader is made and the list stays empty.
     */
    final void loadOrders() {
        final String deliveryId = DeliveryUtils.getDeliverId(getActivity());
        if (!TextUtils.isEmpty(deliveryId)) {
            pageLoader = new PageLoader<>(getActivity(),orderAdapter,pageSize);
            pageLoader.setRefreshLayout(pcf);
            pageLoader.setStateLayoutManager(stateLayoutManager);
            pageLoader.setPageListener(new PageLoader.PageListener<PageData<OrderRecordsParser>>() {
                @Override
                public void onFinally() {

                }

                @Override
                public void onData(PageData<OrderRecordsParser> orderRecordsPageData) {
                    // Non-empty pages update the market location. Null data shows the empty state,
                    // and an empty list leaves the display to the loader and the adapter's empty
                    // view.
                    if (orderRecordsPageData.data != null && orderRecordsPageData.data.size() > 0) {
                    updateLocation(orderRecordsPageData);
                    }
                    if (orderRecordsPageData.data == null) {
                        stateLayoutManager.showEmpty();
                    }
                }
            });
            pageLoader.setDataSource(new PageLoader.DataSource<OrderRecordsParser>() {
                @Override
                public io.reactivex.Observable<PageData<OrderRecordsParser>> fetchPage(int offset, int limit) {
                    // PageLoader's offset and limit pass straight through, with this tab's state
                    // as the filter.
                    return dataManager.getOrderHistory(deliveryId, orderState, offset, limit);
                }
            });
            pageLoader.load();
        }
    }

    /**
     * Reuses the loader from the last loadOrders call.
     */
    final void reloadOrders() {
        pageLoader.load();
    }

    /**
     * Decides from the action and this tab's state whether to refresh; each refresh also switches
     * the parent to the new-order page.
     */
    public class ReceiveBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // While receiveEnabled is false every broadcast is dropped. When ignoreNextBroadcast
            // is set, the first receiver to get a broadcast drops it and clears the flag, so other
            // tabs registered for that action still handle it.
            if (LoginInfoUtil.ignoreNextBroadcast == false && LoginInfoUtil.receiveEnabled) {
                // "notify.adapter" only redraws the current rows, in any tab.
                if (action.equals("com.evritro.distribution.ui.home.fragment.notify.adapter")) {
                    if (orderAdapter != null)
                        orderAdapter.notifyDataSetChanged();
                } else {
                    // Pickup refreshes the wait-pickup and distributing tabs; ReceiveOrderFragment
                    // refreshes the new-order and wait-pickup tabs. newOrder refreshes only the
                    // new-order tab, and only.distri only the distributing tab.
                    boolean orderManager_pickup = ((orderState == LoginInfoUtil.STATE_WAIT_PICKUP && action.equals("com.evritro.orderManager.pickup")) || (orderState == LoginInfoUtil.STATE_DISTRIBUTING && action.equals("com.evritro.orderManager.pickup"))) ? true : false;
                    boolean orderNew = (orderState == LoginInfoUtil.STATE_NEW_ORDER && action.equals("orderManager.ReceiveOrderFragment")) || (orderState == LoginInfoUtil.STATE_WAIT_PICKUP && action.equals("orderManager.ReceiveOrderFragment")) ? true : false;
                    boolean orderneworder = (orderState == LoginInfoUtil.STATE_NEW_ORDER && action.equals("com.evritro.orderManager.newOrder")) ? true : false;
                    boolean onlyDistri = (orderState == LoginInfoUtil.STATE_DISTRIBUTING && action.equals("com.evritro.distribution.ui.home.fragment.only.distri")) ? true : false;
                    if (orderneworder) {
                        pageLoader.refresh();
                        pageListener.onPageSelected(LoginInfoUtil.STATE_NEW_ORDER);
                    } else if (orderManager_pickup) {
                        pageLoader.refresh();
                        pageListener.onPageSelected(LoginInfoUtil.STATE_NEW_ORDER);
                    } else if (orderNew) {
                        pageLoader.refresh();
                        pageListener.onPageSelected(LoginInfoUtil.STATE_NEW_ORDER);
                        //配送
                    } else if (onlyDistri) {
                        pageLoader.refresh();
                        pageListener.onPageSelected(LoginInfoUtil.STATE_NEW_ORDER);
                    }

                    // resetStatus only rechecks the rest-view visibility, and only in the
                    // new-order tab.
                    if (orderState == LoginInfoUtil.STATE_NEW_ORDER && action.equals("orderManager.resetStatus")) {
                        updateVisibility();
                    }

                    // "assigned" refreshes whichever tab gets it, after any refresh done above.
                    if (action.equals("com.evritro.distribution.ui.home.fragment.assigned")) {
                        pageLoader.refresh();
                        pageListener.onPageSelected(LoginInfoUtil.STATE_NEW_ORDER);
                    }
                }
            } else {
                LoginInfoUtil.ignoreNextBroadcast = false;
            }
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound and dependencies injected before arguments are read and the loading view
        // is set up, since initLoading uses the bound root layout.
        View view = inflater.inflate(R.layout.fragment_order_neworder, null);
        unbinder = ButterKnife.bind(this, view);
        getFragmentComponent().inject(this);
        if (getArguments() != null) {
            orderState = getArguments().getInt("orderState");
        }

        initLoading(view);

        // BluetoothManager exists from API 18; older devices use the default adapter.
        if (Build.VERSION.SDK_INT >= 18) {
            BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
            // 实际上这个Adapter代表的就是本地的蓝牙适配器
            bluetoothAdapter = bluetoothManager.getAdapter();
        } else {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        stateLayoutManager.newBuilder(getActivity()).onRetryListener(this::loadOrders).build();
        return view;
    }

    @Override
    public void initInjector() {
        updateVisibility();
        registerReceivers();
        initRecyclerView();
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        return null;
    }

    @Override
    public void takeSuccess(TResult result) {

    }

    /**
     * In the new-order tab, a person status equal to STATE_WAIT_PICKUP shows the rest view and
     * hides the list; every other case shows the list. Without login info neither view changes.
     */
    public void updateVisibility() {
        LoginInfoParser loginInfoParser = LoginInfoUtil.getLoginInfo(getActivity());
        if (loginInfoParser != null) {
            Integer personStatus = loginInfoParser.getPersonStatus();
            fragmentRes.setVisibility(orderState == LoginInfoUtil.STATE_NEW_ORDER && LoginInfoUtil.STATE_WAIT_PICKUP.equals(personStatus) ? View.VISIBLE : View.GONE);
            pcf.setVisibility(orderState == LoginInfoUtil.STATE_NEW_ORDER && LoginInfoUtil.STATE_WAIT_PICKUP.equals(personStatus) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(receiver);
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This class only ever sets newOrderPageVisible to true, and only for state 1.
        if (orderState == 1) {
            LoginInfoUtil.newOrderPageVisible = true;
        }
    }
}
