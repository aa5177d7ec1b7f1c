/*
 * Searches the deliverer's orders by keyword and lets the user act on each result. Typing is
 * debounced through searchHandler: each edit cancels the pending searchRunnable and, for a
 * non-empty keyword, reposts it 800 ms later, which calls search with the newest keyword. search
 * empties the list, queries the data manager with the keyword and the stored deliverer id, and
 * refills the orders list that backs the adapter. Adapter callbacks lead to receive, rethrow,
 * status-mark and capture actions. On success, the receive, rethrow and mark requests each send a
 * refresh broadcast and close the screen.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.evritro.distribution.CcApplication;
import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.model.order.CaptureData;
import com.evritro.distribution.model.order.OrderRecordsParser;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.dialog.ReleaseDialog;
import com.evritro.distribution.ui.home.fragment.ordermanager.adapter.OrderListAdapter;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 搜索
 */

public class OrderSearchActivity extends BaseActivity implements OrderListAdapter.MarkInterListener,
        OrderListAdapter.OrderListener {

    /**
     * Panel that search shows in place of the results for one off-duty case; each non-null
     * response hides it first.
     */
    @BindView(R.id.fragment_rest_m)
    View fragmentRes;

    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @BindView(R.id.et_conditions)
    EditText etConditions;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;

    @BindView(R.id.layout_root)
    RootFrameLayout layout;
    /**
     * Constructed over the orders list and given that list again through setNewData when results
     * arrive.
     */
    private OrderListAdapter adapter;
    /**
     * Created on first use and shared by showResultDialog and showMessageDialog, so a later
     * message replaces the earlier content.
     */
    private ReleaseDialog dialog;
    /**
     * Reused across searches: search clears it before each request and again on each response
     * before adding the new records.
     */
    private List<OrderRecordsParser> orders = new ArrayList<>();
    /**
     * True while a search request has had no response; onComplete forces the content view only if
     * it is still true, meaning no onNext arrived.
     */
    private Boolean loading = true;
    /**
     * Latest text from the search box; the delayed runnable and retrySearch read it when they run,
     * not when they are posted.
     */
    private String keyword;

    /**
     * Filled by the activity component injection in onCreate; used to open order details and the
     * capture screen.
     */
    @Inject
    Navigator navigator;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon is visible only while the box has text.
            ivClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            // Cancelling first means only the last edit within 800 ms searches: typing "abc"
            // quickly posts three times but runs one search, for "abc".
            if (searchRunnable != null) {
                searchHandler.removeCallbacks(searchRunnable);
            }
            keyword = s.toString();
            // An emptied box cancels the pending search and starts none, so the previous results
            // stay until they are cleared elsewhere.
            if (!TextUtils.isEmpty(keyword)) {
                searchHandler.postDelayed(searchRunnable, 800);
            }

        }
    };

    /**
     * Created with no looper argument, so it uses the thread that builds the activity and the
     * search runs there.
     */
    private Handler searchHandler = new Handler();

    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            search(keyword);
        }
    };

    /**
     * 弹出软键盘
     */
    public static void focusSearchInput(final Activity activity, final EditText editText) {
        // Makes the field focusable in touch mode and focuses it, then asks the window to keep the
        // soft keyboard visible.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    /**
     * 取件标记 --面单识别
     */
    @Override
    public void faceSign(OrderRecordsParser order) {
        // Flag 1 with an empty remark, so handleOrderAction keeps flag 1.
        handleOrderAction(order, 1, "");
    }

    /**
     * 取件标记 --自取
     */
    @Override
    public void themselvesMark(OrderRecordsParser order) {
        handleOrderAction(order, 3, "");
    }

    /**
     * 取件标记 --异常
     */
    @Override
    public void markException(OrderRecordsParser order, String remark) {
        // Same flag as faceSign, but a non-empty remark makes handleOrderAction switch to flag 0;
        // an empty remark keeps flag 1.
        handleOrderAction(order, 1, remark);
    }

    /**
     * 打开柜门
     */
    @Override
    public void openFridge(OrderRecordsParser order) {

        // Above API 22 the camera permission is checked first. If it is missing, this call only
        // requests it and does not open the capture screen.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA}, LoginInfoUtil.REQUEST_CODE_CAMERA);
            } else {
                openCapture(order);
            }
        } else {
            openCapture(order);
        }
    }

    /**
     * 接单
     */
    @Override
    public void receive(final Long deliveryId, final int position) {
        // Does nothing when no deliverer id is stored. The order is taken by position before the
        // request, so the callback updates that same object.
        if (!TextUtils.isEmpty(DeliveryUtils.getDeliverId(this))) {
            final OrderRecordsParser order = adapter.getData().get(position);
            dataManager.receiveOrder(deliveryId, DeliveryUtils.getDeliverId(OrderSearchActivity.this))
                    .compose(bindToLifecycle(LifeCycle.DESTROY))
                    .compose(ObservableTransformers.withLoading(OrderSearchActivity.this))
                    .subscribe(new ErrorObserver<Boolean>(OrderSearchActivity.this) {
                        @Override
                        public void onNext(Boolean result) {
                            super.onNext(result);
                            // The receive state is set on the order whatever the result.
                            order.setReceiveState(true);
                            String msg = result ? "接单成功" : "接单失败";
                            ToastUtil.show(msg);
                            // On success, broadcast the list change and close the search screen;
                            // on failure, a second error toast follows.
                            if (result) {
                                notifyReceiveOrderChanged();
                                finish();
                            } else {
                                ToastUtil.showError("此订单已被他人接单");
                            }
                        }
                    });
        }

    }

    /**
     * 重抛
     */
    @Override
    public void throwAgainOrder(Long coExpressId, int position) {
        rethrowOrder(coExpressId, position);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager_search);
        StatusBarUtil.setColor(this, R.color.color_33CBB7);
        CcApplication.addActivity(this);
        // Injection fills navigator, which the item click listener and openCapture need.
        getActivityComponent().inject(this);
        // Binding must come before initInjector, initRecyclerView and setUpStateLayout, which all
        // use bound views.
        ButterKnife.bind(this);
        initInjector();
        initRecyclerView();
        // initItemClick uses the adapter created in initRecyclerView, so it must run after it.
        initItemClick();
        setUpStateLayout();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending debounced search so it cannot run after the activity is destroyed.
        searchHandler.removeCallbacks(searchRunnable);
        super.onDestroy();
    }

    /**
     * 根据运单号重抛包裹
     */
    private void rethrowOrder(final Long coExpressId, final int position) {
        // The order is captured before the request so its throw state can be set when the response
        // arrives. With no deliverer id stored, nothing is sent.
        final OrderRecordsParser order = adapter.getData().get(position);
        String id = DeliveryUtils.getDeliverId(OrderSearchActivity.this);
        if (!TextUtils.isEmpty(id)) {
            dataManager.rethrow(coExpressId, id)
                    .compose(bindToLifecycle(LifeCycle.DESTROY))
                    .compose(ObservableTransformers.withLoading(OrderSearchActivity.this))
                    .subscribe(new ErrorObserver<Boolean>(OrderSearchActivity.this) {
                        @Override
                        public void onNext(Boolean result) {
                            super.onNext(result);
                            // The throw state is set whatever the result; handleRethrowResult then
                            // deals with success or failure.
                            order.setThrowState(true);
                            handleRethrowResult(result);
                        }
                    });
        }
    }


    /**
     * 提交异常标记
     */
    private void submitExceptionMark(Long coExpressId, final int flag,final String text, String remark) {
        // Parameters run label then remark, the reverse of submitSelfMark. On success, a toast of
        // the label plus the complete string is shown, the delivery refresh is broadcast and the
        // screen closes. On failure, the screen stays open and shows the dialog with the label
        // plus the fail string.
        dataManager.updateOrderStatus(coExpressId, DeliveryUtils.getDeliverId(OrderSearchActivity.this),
                flag, remark).compose(ObservableTransformers.withLoading(OrderSearchActivity.this))
                .subscribe(new ErrorObserver<Boolean>(OrderSearchActivity.this) {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        if (result) {
                            ToastUtil.show(text + getString(R.string.complete));
                            broadcastDistriRefresh();
                            finish();
                        } else {
                            showResultDialog(text + getString(R.string.fail));
                        }
                    }
                });
    }

    /**
     * 提交自提标记
     */
    private void submitSelfMark(Long coExpressId, int flag, String exceptionRemark, final String text) {
        // Same flow as submitExceptionMark but through the self-take status update, with the
        // remark before the label. Success shows the result dialog instead of a toast, then
        // broadcasts and finishes.
        dataManager.updateSelfTakeStatus(coExpressId, DeliveryUtils.getDeliverId(OrderSearchActivity.this),
                flag, exceptionRemark).compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        if (result) {
                            showResultDialog(text + getString(R.string.complete));
                            broadcastDistriRefresh();
                            finish();
                        } else {
                            showResultDialog(text + getString(R.string.fail));
                        }
                    }
                });
    }


    /**
     * 处理不同类型的包裹
     */
    private void handleOrderAction(OrderRecordsParser order, int flag, String exceptionRemark) {
        // Any non-empty remark forces flag 0. For example, markException with a remark submits 0,
        // while faceSign submits 1.
        if (!TextUtils.isEmpty(exceptionRemark)) {
            flag = 0;
        }
        Integer orderType = order.getOrderType();
        // The label is computed from the final flag, after the remark check.
        String handleText = DeliveryUtils.describeStatus(flag, order);
        // getOrderType must not be null, since comparing it with 3 unboxes it. Type 3 goes to the
        // self-take update; every other order, with or without a fridge number, goes to
        // submitExceptionMark.
        if (orderType == 3) {
            submitSelfMark(order.getCoExpressId(), flag, exceptionRemark, handleText);
        } else if (!TextUtils.isEmpty(order.getFridgeNo())) {
            submitExceptionMark(order.getCoExpressId(), flag,handleText, exceptionRemark);
        } else {
            submitExceptionMark(order.getCoExpressId(), flag,handleText, exceptionRemark);
        }
    }

    private void notifyReceiveOrderChanged() {
        // Sets the shared changed flag and broadcasts the receive-order action.
        // PickupGoodsFragment's receiver listens for that action and refreshes its pages.
        LoginInfoUtil.orderListChanged = true;
        Intent i = new Intent();
        i.setAction("orderManager.ReceiveOrderFragment");
        sendBroadcast(i);
    }
    /**
     * 发送派件刷新请求
     */
    private void broadcastDistriRefresh() {
        // Same as notifyReceiveOrderChanged but with the delivery refresh action, which is also in
        // PickupGoodsFragment's filter.
        LoginInfoUtil.orderListChanged = true;
        Intent i = new Intent();
        i.setAction("com.evritro.distribution.ui.home.fragment.only.distri");
        sendBroadcast(i);
    }


    /**
     * 处理重抛包裹后的结果
     */
    private void handleRethrowResult(Boolean flag) {
        // Clearing the text fires the watcher, which cancels any pending search before the list is
        // emptied and the screen closes.
        if (flag) {
            notifyReceiveOrderChanged();
            etConditions.setText("");
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            ToastUtil.show("订单已重抛");
            finish();
        } else {
            showMessageDialog("重抛失败");
        }
    }

    private void initItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Held by the listener between clicks but reassigned on each click before use.
            private int action;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderRecordsParser order = (OrderRecordsParser) adapter.getData().get(position);
                if (order != null) {
                    Boolean receiveState = order.getCanReceive();
                    Boolean throwS = order.getCanRethrow();
                    // Receivable orders open details with action 1 and rethrowable ones with 2;
                    // receivable wins when both hold, and null flags count as false. Otherwise the
                    // action is status minus one, e.g. status 3 gives 2.
                    if (receiveState != null && receiveState) {
                        action = 1;
                    } else if (throwS != null && throwS) {
                        action = 2;
                    } else {
                        action = order.getStatus() - 1;
                    }
                    navigator.openOrderDetails(action, order);
                }
            }
        });
    }

    private void setUpStateLayout() {
        // The empty view uses the search-empty layout, and the retry view is wired to an
        // OrderSearchRetryCallback made with this activity.
        stateLayoutManager = stateLayoutManager.newBuilder(this)
                .emptyDataView(R.layout.activity_order_search_data)
                .retryViewId(R.id.net_work_retry)
                .onRetryListener(OrderSearchRetryCallback.create(this))
                .build()
                .attachTo(layout);
        // The loading image stays hidden until search shows it.
        ImageView iv_loading = (ImageView) findViewById(R.id.iv_loading);
        iv_loading.setVisibility(View.GONE);
    }


    private void initRecyclerView() {
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over the orders list that search fills.
        adapter = new OrderListAdapter(R.layout.item_order_view, orders);
        // Shown while the list is empty, for example before the first search.
        adapter.setEmptyView(LayoutInflater.from(MobSDK.getContext()).inflate(R.layout.activity_order_no_search_data, null));
        adapter.setOrderListener(this);
        adapter.setMarkInterListener(this);
        adapter.setOrderListener(this);
        adapter.setState(5);
        rvSearch.setAdapter(adapter);
    }

    /**
     * 初始化各种要用的资源或组件
     */
    private void initInjector() {
        // Attaches the debounce watcher, then focuses the box with the keyboard up and sets a
        // smaller hint.
        etConditions.addTextChangedListener(textWatcher);

        focusSearchInput(this, etConditions);
        String str = getResources().getString(R.string.search_hint);
        SpannableString spannableString = new SpannableString(str);
        // With true as the second argument, 12 is in density-independent pixels. The span covers
        // the whole hint, so only the hint is resized, not typed text.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etConditions.setHint(new SpannedString(spannableString));

    }

    //重试搜索
    final void retrySearch() {
        // Uses the stored keyword, which may be empty if the box was cleared after the last
        // search.
        search(keyword);
    }

    /**
     * 搜索订单
     */
    private void search(String keyword) {
        // Shows and starts the loading animation before any request is made.
        ImageView iv_loading = (ImageView) findViewById(R.id.iv_loading);
        iv_loading.setVisibility(View.VISIBLE);

        if (iv_loading != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.loading_anim);
            iv_loading.setImageDrawable(animationDrawable);
            animationDrawable.start();
        }

        // Results are cleared at once, even when no deliverer id is stored and no request follows.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(DeliveryUtils.getDeliverId(this))) {
            orders.clear();
            loading = true;
            dataManager.searchOrders(keyword, DeliveryUtils.getDeliverId(this))
                    .compose(bindToLifecycle(LifeCycle.DESTROY))
                    .compose(ObservableTransformers.withStateLayout(stateLayoutManager))
                    .subscribe(new ErrorObserver<List<OrderRecordsParser>>(this) {
                        // Stays null when no login info is stored.
                        public Integer personStatus;

                        @Override
                        public void onNext(List<OrderRecordsParser> records) {
                            super.onNext(records);
                            // A response arrived, so onComplete will not force the content view.
                            loading = false;
                            orders.clear();
                            // A null list leaves the results empty, and the off-duty panel keeps
                            // its previous visibility.
                            if (records == null) {
                                adapter.notifyDataSetChanged();
                            } else {

                                LoginInfoParser json = LoginInfoUtil.getLoginInfo(OrderSearchActivity.this);
                                if (json != null) {
                                    personStatus = json.getPersonStatus();
                                }

                                // Hidden first, so only the off-duty case below shows it.
                                fragmentRes.setVisibility(View.GONE);
                                //派件员不在岗,不显示订单
                                if (personStatus == LoginInfoUtil.STATE_REST
                                        || personStatus == LoginInfoUtil.STATE_STOP) {
                                    // Only a status that also equals PERSON_STATUS_OFF_DUTY shows
                                    // the panel instead of records. Every other status, including
                                    // the rest and stop cases, lists the records in search mode.
                                    if (personStatus.equals(LoginInfoUtil.PERSON_STATUS_OFF_DUTY)) {
                                        fragmentRes.setVisibility(View.VISIBLE);
                                    } else {
                                        adapter.setIsSearch(true);
                                        orders.addAll(records);
                                        adapter.setNewData(orders);
                                    }
                                } else {
                                    adapter.setIsSearch(true);
                                    orders.addAll(records);
                                    adapter.setNewData(orders);
                                }
                            }

                        }

                        /**
                         * 搜索结束后显示内容
                         */
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Runs the content view only when no onNext came, so a request that
                            // ends without data still leaves the state layout.
                            if (loading) {
                                loading = !loading;
                                stateLayoutManager.showContent();
                            }
                        }
                    });
        }
    }

    @OnClick({R.id.iv_clear, R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing the text cancels any pending search through the watcher; the shown
                // results are then emptied.
                etConditions.setText("");
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                break;

            case R.id.tv_clear:
                finish();
                break;

            default:
                break;
        }
    }

    private void showResultDialog(String msg) {
        if (dialog == null) {
            dialog = new ReleaseDialog(this, null);
        }
        // Each call replaces the content and shows the shared dialog again.
        dialog.setContent(msg);
        dialog.show();
    }

    private void showMessageDialog(String msg) {
        if (dialog == null) {
            dialog = new ReleaseDialog(this, null);
        }
        dialog.setContent(msg);
        dialog.show();
    }


    /**
     * 打开扫描判断NFC标签的界面
     */
    private void openCapture(OrderRecordsParser order) {

        // Reached from openFridge only once the camera permission is held or not needed; fridge
        // use type 1 goes with the copied order fields.
        CaptureData data = new CaptureData();
        data.setCoExpressId(order.getCoExpressId());
        data.setFridgeNo(order.getFridgeNo());
        data.setNac(order.getNac());
        data.setNfc(order.getNfc());
        data.setFridgeUseTypes(1);
        navigator.openCapture(data);
    }

}
