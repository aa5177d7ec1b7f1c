/*
 * Shows one delivery order's details and runs the courier's next action on it. onCreate reads the
 * order summary from the intent extras, fills the distance labels, then requests the order detail
 * and its goods list. The detail response goes through fillDetails, which fills the labels, stores
 * the route coordinates and contact number, and picks the main button's label. onStart separately
 * lays out the bottom buttons from the intent status, so whichever of onStart and fillDetails runs
 * later decides the main button. A click on that button branches on status, fridgeNo and
 * isSelfTake, and a successful status update broadcasts a refresh and closes the screen.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.CcApplication;
import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.model.center.ProductDetailParser;
import com.evritro.distribution.model.order.CaptureData;
import com.evritro.distribution.model.order.OrderDetailData;
import com.evritro.distribution.model.order.OrderDetailParser;
import com.evritro.distribution.ui.base.BaseTitleActivity;
import com.evritro.distribution.ui.dialog.MarkExceptionDialog;
import com.evritro.distribution.ui.dialog.ReleaseDialog;
import com.evritro.distribution.ui.home.HomeActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.adapter.GoodsAdapter;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.common.DateFormatUtil;
import com.evritro.distribution.utils.common.DensityUtil;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.TextHelper;
import com.evritro.distribution.utils.common.ToastUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.widget.statelayout.RootFrameLayout;
import com.evritro.distribution.widget.view.LoadingView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * The dataManager and stateLayoutManager used below are not declared here and come from
 * BaseTitleActivity.
 */
public class OrderDetailsActivity extends BaseTitleActivity {

    /**
     * Filled by getActivityComponent().inject in onCreate, so it is null before that call.
     */
    @Inject
    Navigator navigator;

    @BindView(R.id.tv_get)
    TextView tvGetType;
    @BindView(R.id.tv_flow_id)
    TextView tvFlowId;
    @BindView(R.id.tv_rd)
    TextView tvRemarks;
    @BindView(R.id.tv_psdate)
    TextView tvPsDate;
    @BindView(R.id.tv_pstime)
    TextView tvPsTime;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_Weight)
    TextView tvWeight;
    @BindView(R.id.view)
    View llRoot;
    @BindView(R.id.bt_take_order)
    Button tvTakeOrder;
    @BindView(R.id.tv_start_distance)
    TextView tvStartDistance;
    @BindView(R.id.tv_end_distance)
    TextView tvEndDistance;
    @BindView(R.id.tv_get_time)
    TextView tvGetTime;
    @BindView(R.id.tv_pick_time)
    TextView tvPicktime;

    @BindView(R.id.tv_selftakeTime)
    TextView tvSelfTakeTime;

    @BindView(R.id.rl_root)
    RootFrameLayout root;

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.rl_map)
    View rlMap;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.bt_mark_exp)
    Button btMarkExp;
    @BindView(R.id.ll_weight_line)
    View llWight;
    @BindView(R.id.ll_arrive_time)
    View llArriveTime;

    @BindView(R.id.tv_arrive_date)
    TextView tvArriveDate;

    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;

    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;

    @BindView(R.id.ll_get_pick_time)
    View llGetPickTime;

    @BindView(R.id.ll_pick_time)
    View llPickTime;
    @BindView(R.id.tv_oder_id)
    TextView tvOrderId;
    @BindView(R.id.stateDrawable)
    LinearLayout llBottomLayout;
    @BindView(R.id.bt_box_arrive)
    Button btBoxArrive;

    /**
     * Created on first use by showMessage and then reused, so later failure messages replace the
     * text in the same dialog.
     */
    private ReleaseDialog messageDialog;
    /**
     * Set by markStatus before each submit and used to build the success toast or failure message
     * for that request.
     */
    private String statusText;

    /**
     * These four coordinates are copied from the detail response in fillDetails and stay 0.0 until
     * then; the route buttons check orderDetail so these zeros are never sent.
     */
    private double marketLatitude;
    private double marketLongitude;
    private double mcLatitude;
    private double mcLongitude;

    /**
     * Read from the intent, never from the detail response; it is compared with LoginInfoUtil
     * constants and with the literal codes 1 to 6.
     */
    private int status;
    private Long expressId;
    /**
     * Set true only in fillDetails, when deliveryMode is not 1 and status is 3; nothing here
     * resets it to false.
     */
    private boolean isSelfTake;

    /**
     * fridgeNo, arrivalWay, nac and nfc come from the intent; a non-empty fridgeNo sends the main
     * button to the capture screen, which receives nac and nfc.
     */
    private String fridgeNo;
    private Integer arrivalWay;
    private String nac;
    private List<String> nfc;

    /**
     * Null until the first non-null detail response, so the route and call actions do nothing
     * before then.
     */
    private OrderDetailParser orderDetail;
    private LoadingView loadingView;
    private Double distance;
    /**
     * Cleared by the first onNext of the detail request, and never set back to true, so a retry
     * that completes without data does not show the loading view again.
     */
    private boolean firstLoad = true;
    /**
     * A value of 3 sends status updates to updateSelfTakeStatus, shows the schedule as a date
     * range, and hides the weight row.
     */
    private int orderType;

    /**
     * The pattern "#.##" keeps at most two decimals and drops trailing zeros: 1.234 gives "1.23",
     * 2.0 gives "2".
     */
    private DecimalFormat df = new DecimalFormat("#.##");

    @OnClick({R.id.tv_get, R.id.tv_arrive, R.id.ll_call, R.id.bt_take_order, R.id.tv_copy, R.id.bt_mark_exp})
    public void onClick(View view) {
        switch (view.getId()) {
            // String concatenation turns the Long into text, so a null expressId would be copied
            // as "null".
            case R.id.tv_copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText(getString(R.string.label), expressId + "");
                cm.setPrimaryClip(mClipData);
                ToastUtil.showSuccess(getString(R.string.ep_id_copy));
                break;
            case R.id.tv_get:
                // Coordinates are filled by fillDetails, so the tap is ignored until the detail
                // request has returned a non-null result.
                if (orderDetail != null) {
                    navigator.openRideRoute(1, marketLatitude, marketLongitude,
                            mcLatitude, mcLongitude);
                }
                break;
            // Same coordinates as the tv_get case; only the first argument, 2 instead of 1,
            // differs.
            case R.id.tv_arrive:
                if (orderDetail != null) {
                    navigator.openRideRoute(2, marketLatitude, marketLongitude,
                            mcLatitude, mcLongitude);
                }
                break;
            case R.id.ll_call:
                if (orderDetail != null && !TextUtils.isEmpty(orderDetail.getContactNumber())) {
                    navigator.dial(orderDetail.getContactNumber());
                }

                break;
            // The dialog passes the typed reason back through onDetermineClick, and only then is
            // the exception status submitted.
            case R.id.bt_mark_exp:
                MarkExceptionDialog markExceptionDialog = new MarkExceptionDialog(this, new MarkExceptionDialog.ExceptionMarkListener() {
                    @Override
                    public void onDetermineClick(String exceptionReason) {
                        markStatus(expressId, LoginInfoUtil.STATUS_EXCEPTION, exceptionReason);
                    }
                });
                markExceptionDialog.show();

                break;


            // Branch order matters: the two waiting states are checked first, then ordinary
            // delivery without a fridge, then fridge delivery, then self-take. Self-take orders
            // skip the delivering and fridge branches because of the !isSelfTake tests.
            case R.id.bt_take_order:
                if (status == LoginInfoUtil.STATUS_WAIT_TAKE) {
                    takeOrder(expressId);

                } else if (status == LoginInfoUtil.STATUS_WAIT_PICK) {
                    // The static flags are set before HomeActivity is recreated so that the new
                    // instance can read them. CLEAR_TASK together with NEW_TASK empties the task,
                    // and finish() also closes this screen.
                    LoginInfoUtil.jumpToPickup = true;
                    LoginInfoUtil.refreshHome = true;
                    CcApplication.finishActivities(HomeActivity.class);
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else if (status == LoginInfoUtil.STATUS_DELIVERING && !isSelfTake && TextUtils.isEmpty(fridgeNo)) {
                    // Code 1 goes through markStatus, which picks the message text and, for
                    // orderType 3, the self-take endpoint.
                    markStatus(expressId, 1, "");
                } else if (!TextUtils.isEmpty(fridgeNo) && !isSelfTake) {
                    CaptureData captureData = new CaptureData();
                    captureData.setCoExpressId(expressId);
                    captureData.setFridgeNo(fridgeNo);
                    // A CaptureData is built from the intent values, so the capture screen
                    // receives the fridge number, nac and nfc from the summary, not from the
                    // detail response.
                    captureData.setFridgeUseTypes(1);
                    captureData.setNac(nac);
                    captureData.setNfc(nfc);
                    navigator.openCapture(captureData);
                } else if (isSelfTake) {
                    markStatus(expressId, 3, "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Claims the order for the current courier. The request is tied to the DESTROY lifecycle and
     * shows a loading indicator. A false result means the order was not taken and keeps this
     * screen open.
     */
    private void takeOrder(Long expressId) {
        dataManager.receiveOrder(expressId, DeliveryUtils.getDeliverId(this))
                .compose(this.bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (aBoolean) {
                            ToastUtil.showSuccess(getResources().getString(R.string.get_order_success));
                            // needRefresh and the broadcast action tell other screens that the
                            // order lists changed before this screen closes.
                            LoginInfoUtil.needRefresh = true;
                            Intent intent1 = new Intent();
                            intent1.setAction("orderManager.ReceiveOrderFragment");
                            sendBroadcast(intent1);
                            finish();
                        } else {
                            ToastUtil.showError(getString(R.string.order_geted));
                        }
                    }
                });
    }


    /**
     * Maps the status code to the message label used by the submit methods. Codes other than 0, 1
     * and 3 keep the previous statusText. Only codes 1 and 3 set needRefresh here, and the submit
     * methods set it again on success through sendRefreshBroadcast.
     */
    private void markStatus(Long expressId, final int status, String exceptionReason) {
        switch (status) {
            case 0: //异常
                statusText = "标记异常";
                break;
            case 1: // 已签收
                statusText = "当面签收";
                LoginInfoUtil.needRefresh = true;
                break;
            case 3: //自提点已送达
                statusText = "自提点送达";
                LoginInfoUtil.needRefresh = true;
                break;
        }
        // orderType alone picks the endpoint: for orderType 3, code 1 goes to updateSelfTakeStatus
        // as well.
        if (orderType == 3) {
            submitSelfTakeStatus(expressId, status, exceptionReason, statusText);
        } else {
            submitStatus(expressId, status, exceptionReason, statusText);
        }

    }


    /**
     * On a true result it toasts the label plus a suffix, broadcasts a refresh, closes any
     * OrderSearchActivity and finishes. On false it keeps the screen open and shows the label with
     * the fail text in the reused dialog.
     */
    private void submitStatus(Long expressId, final int status, String exceptionReason, final String statusText) {
        dataManager.updateOrderStatus(expressId, DeliveryUtils.getDeliverId(this), status, exceptionReason)
                .compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (aBoolean) {
                            ToastUtil.showSuccess(statusText + "完成");

                            sendRefreshBroadcast();
                            CcApplication.finishActivities(OrderSearchActivity.class);
                            finish();
                        } else {
                            showMessage(statusText + getString(R.string.fail));
                        }
                    }
                });
    }


    /**
     * Called only from the detail response with a non-null parser; it keeps the parser in
     * orderDetail so the click handlers can use it.
     */
    private void fillDetails(final OrderDetailParser orderDetailParser) {
        orderDetail = orderDetailParser;
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

        // This text is replaced at the next setText on tvAddress, so only the combined address
        // stays visible.
        tvAddress.setText(orderDetailParser.getMarketName());

        tvUserName.setText(orderDetailParser.getReceiver());
        String address;
        // Any mode other than 1 is treated as self-take: the address is used alone. For mode 1 the
        // building name is put directly before the address with no separator, e.g. "B2" and "Room
        // 5" give "B2Room 5".
        if (orderDetailParser.getDeliveryMode() != 1) {// 自提
            tvGetType.setText(getString(R.string.self_address));
            tvAddress.setTextColor(DeliveryUtils.getColor(this, R.color.color_blue));
            tvSelfTakeTime.setText(getString(R.string.self_time));
            address = orderDetailParser.getAddress();
        } else {
            address = orderDetailParser.getBuildingName() + orderDetailParser.getAddress();
        }
        tvAddress.setText(address);
        tvFlowId.setText(orderDetailParser.getFlowId());
        tvRemarks.setText(orderDetailParser.getRemark());
        String orderId = orderDetailParser.getCoExpressId() + "";

        tvOrderId.setText(orderId);
        // Stored for the route buttons; the click handlers only open a route once orderDetail is
        // set here.
        marketLatitude = orderDetailParser.getMarketLatitude();
        marketLongitude = orderDetailParser.getMarketLongitude();
        mcLatitude = orderDetailParser.getMcLatitude();
        mcLongitude = orderDetailParser.getMcLongitude();

        //时间
        if (status != 1) {
            llGetPickTime.setVisibility(View.VISIBLE);
            if (orderDetailParser.getTakeTime() != null) {
                String getTime = dateFormat.format(new Date(orderDetailParser.getTakeTime()));
                tvGetTime.setText(getTime + "");
            }
            if (orderDetailParser.getPickTime() != null) {
                llPickTime.setVisibility(View.VISIBLE);
                String pickTime = dateFormat.format(new Date(orderDetailParser.getPickTime()));
                tvPicktime.setText(pickTime + "");
            }
        }

        // The arrival row is shown for a delivered status with an arrival time, or when the order
        // status equals the arrived or finished constant. The date comes from startTime, and the
        // time is set only when arrivalTime is present.
        boolean isArrivalTime = false;
        if ((status == LoginInfoUtil.STATUS_DELIVERED && orderDetailParser.getArrivalTime() != null)
                || orderDetailParser.getOrderStatus().equals(LoginInfoUtil.ORDER_STATUS_ARRIVED)
                || orderDetailParser.getOrderStatus().equals(LoginInfoUtil.ORDER_STATUS_FINISHED)) {
            isArrivalTime = true;
        }

        if (isArrivalTime) {
            llArriveTime.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tvArriveDate.setText(DateFormatUtil.formatDate(orderDetailParser.getStartTime()));
            if (orderDetailParser.getArrivalTime() != null) {
                tvArriveTime.setText(dateFormat.format(new Date(orderDetailParser.getArrivalTime())));
            }

        }

        Log.e("tag", "---" + status);
        // Chooses the main button's label, and the first matching case wins: self-take with status
        // 3, status 1, status 2, a fridge number, any status except 4, 5 and 6, and otherwise the
        // button is hidden. This can override the layout that onStart set.
        tvTakeOrder.setVisibility(View.VISIBLE);
        if (orderDetailParser.getDeliveryMode() != 1 && status == 3) {//自提 &自提点送达
            isSelfTake = true;
            // measure(0, 0) uses unspecified specs, so the button reports its natural height
            // before layout; that height is then used as bottom padding on llRoot.
            tvTakeOrder.measure(0, 0);
            int dialogHeight = tvTakeOrder.getMeasuredHeight();
            tvTakeOrder.setText(getString(R.string.self_arrvie));
            llRoot.setPadding(0, 0, 0, dialogHeight);
            btBoxArrive.setVisibility(View.INVISIBLE);
        } else if (status == 1) {

            tvTakeOrder.setText(getString(R.string.take_order));
        } else if (status == 2) {
            tvTakeOrder.setText(getString(R.string.pick_up_order));
        } else if (!TextUtils.isEmpty(fridgeNo)) {

            btMarkExp.setVisibility(View.VISIBLE);
            tvTakeOrder.setText(getString(R.string.scan_open_fridge));
        } else if (status != 4 && status != 5 && status != 6) {
            btMarkExp.setVisibility(View.VISIBLE);
            tvTakeOrder.setText(getString(R.string.face_sign));
        } else {
            tvTakeOrder.setVisibility(View.GONE);
        }

        // Replaces the end distance set from the intent. A null or negative value shows the plain
        // km text. Otherwise the value is divided by 1000, so 2560.0 becomes 2.56 and is shown
        // followed by the km_d text.
        if (orderDetailParser.getDistance() != null && orderDetailParser.getDistance() >= 0) {
            String km = getString(R.string.km_d);
            tvEndDistance.setText((df.format(orderDetailParser.getDistance() / 1000) + km));
        } else {
            String km = getString(R.string.km);
            tvEndDistance.setText(km);
        }
        // Ordinary orders with both times show a date plus an "HH:mm-HH:mm" range. orderType 3
        // shows a date range, even if a time is null. Any other case shows "-" in the time field
        // only.
        if (orderDetailParser.getStartTime() != null && orderDetailParser.getEndTime() != null && orderType != 3) {
            tvPsDate.setText(DateFormatUtil.formatDate(orderDetailParser.getStartTime()));
            tvPsTime.setText(dateFormat.format(new Date(orderDetailParser.getStartTime())) + "-" + dateFormat.format(new Date(orderDetailParser.getEndTime())));
        } else if (orderType == 3) {
            tvPsDate.setText(DateFormatUtil.formatDate(orderDetailParser.getStartTime()) + "-" + DateFormatUtil.formatDate(orderDetailParser.getEndTime()));
        } else {
            tvPsTime.setText("-");
        }

        if (orderType == 3) {
            llWight.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        } else {
            final StringBuffer weightContent = new StringBuffer();

            // TextHelper.orZero supplies the weight value, and the label is built as the prefix,
            // the value and then "kg".
            weightContent.append("约").append(TextHelper.orZero(orderDetailParser.getOrderWeight())).append("kg");

            tvWeight.setText(weightContent.toString());
        }

    }

    /**
     * The layout manager reports that it cannot scroll vertically, so the goods list never scrolls
     * by itself. The adapter receives orderType along with the rows.
     */
    private void showGoods(List<ProductDetailParser.ShopInfo> shopInfoList) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvGoods.setLayoutManager(layoutManager);
        GoodsAdapter adapter = new GoodsAdapter(this, shopInfoList);
        adapter.setOrderType(orderType);
        rvGoods.setAdapter(adapter);
    }

    /**
     * Unlike submitStatus it shows no success toast; on success it only broadcasts, closes
     * OrderSearchActivity and finishes.
     */
    private void submitSelfTakeStatus(Long expressId, final int status, String exceptionReason, String statusText) {

        dataManager.updateSelfTakeStatus(expressId, DeliveryUtils.getDeliverId(this), status, exceptionReason)
                .compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (aBoolean) {
                            sendRefreshBroadcast();
                            CcApplication.finishActivities(OrderSearchActivity.class);
                            finish();
                        } else {
                            showMessage(statusText + getString(R.string.fail));
                        }
                    }
                });
    }

    private void showMessage(String msg) {
        if (messageDialog == null) {
            messageDialog = new ReleaseDialog(this, null);
        }
        messageDialog.setContent(msg);
        messageDialog.show();
    }

    /**
     * Reads the OrderDetailData passed under the "OrderDetailData" key. It must run before
     * bindClickListeners and onStart, which read status, distance and arrivalWay. Without extras
     * the fields keep their defaults: status 0 and null wrappers.
     */
    private void initInjector() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            OrderDetailData orderDetailData = (OrderDetailData) bundle.getSerializable("OrderDetailData");
            expressId = orderDetailData.getExpressId();
            status = orderDetailData.getStatus();
            distance = orderDetailData.getDance();
            orderType = orderDetailData.getOrderType();
            fridgeNo = orderDetailData.getFridgeNo();
            nac = orderDetailData.getNac();
            nfc = orderDetailData.getNfc();
            arrivalWay = orderDetailData.getArrivalWay();
        }
    }

    /**
     * Despite its name, this only fills the two distance labels from values known before any
     * request. The end distance comes from the intent and is later replaced by fillDetails. The
     * start distance comes from the LoginInfoUtil instance, using the km text when negative and
     * the zero_km text for status 4 or 5.
     */
    private void bindClickListeners() {
        String km = getString(R.string.km_d);
        // Divided by 1000 and formatted with df, so 1234.0 is shown as "1.23" followed by the km_d
        // text.
        tvEndDistance.setText((df.format(distance / 1000) + km));
        if (status != 4 && status != 5) {
            if (LoginInfoUtil.getInstance().getDistance() >= 0) {
                tvStartDistance.setText(df.format(LoginInfoUtil.getInstance().getDistance() / 1000) + getString(R.string.km_d));
            } else {
                String km2 = getString(R.string.km);
                tvStartDistance.setText(km2);
            }

        } else {
            tvStartDistance.setText(getString(R.string.zero_km));
        }

    }

    /**
     * Attaches the state layout to root, with an empty-data view and a retry button that calls
     * retry. The loading image is animated only if iv_loading exists in the current hierarchy.
     */
    private void initLoading() {
        stateLayoutManager = stateLayoutManager.newBuilder(this)
                .emptyDataView(R.layout.activity_order_no_data)
                .retryViewId(R.id.net_work_retry)
                .onRetryListener(this::retry)
                .build()
                .attachTo(root);

        ImageView loadingImg = (ImageView) findViewById(R.id.iv_loading);
        if (loadingImg != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.loading_anim);
            loadingImg.setImageDrawable(animationDrawable);
            animationDrawable.start();
        }
    }

    /**
     * Runs the whole load again, so both the detail request and the goods request are repeated.
     */
    final void retry() {
        loadData();
    }

    private void initTitleBar() {
        showTitle(getString(R.string.order_detail_title));
        getTitleText().setTextColor(Color.WHITE);
        getActionBarLayout().setBackgroundColor(DeliveryUtils.getColor(this, R.color.color_33CBB7));
        getShareButton().setImageResource(R.drawable.nav_search_ic);
        getBackButton().setImageResource(R.drawable.back_white);
        setActionBarVisible(true);
        setBackVisible(true);
    }

    /**
     * Order matters: the layout must exist before ButterKnife binds views, injection must come
     * before navigator is used, and initInjector must fill the intent fields before
     * bindClickListeners and loadData read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_new);
        StatusBarUtil.setColor(this, R.color.color_33CBB7);
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        initTitleBar();
        initInjector();
        bindClickListeners();
        initLoading();
        loadData();
    }


    /**
     * Detail and goods are requested in parallel; the goods list does not depend on the detail
     * response.
     */
    private void loadData() {

        // Only this request is wired to the state layout, so its loading, error and retry views
        // follow the detail response and not the goods response.
        dataManager.getOrderDetail(expressId, DeliveryUtils.getDeliverId(this), orderType)
                .compose(this.bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withStateLayout(stateLayoutManager))
                .subscribe(new ErrorObserver<OrderDetailParser>(this) {
                    @Override
                    public void onNext(OrderDetailParser orderDetailParser) {
                        super.onNext(orderDetailParser);
                        firstLoad = false;
                        if (orderDetailParser != null) {
                            fillDetails(orderDetailParser);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // No detail arrived: show the loading view instead of the state layout
                        if (firstLoad) {
                            firstLoad = false;
                            // The state layout is hidden and a new LoadingView is added to
                            // rlLoading each time this branch runs.
                            stateLayoutManager.getRootLayout().setVisibility(View.GONE);
                            loadingView = new LoadingView(OrderDetailsActivity.this);
                            rlLoading.addView(loadingView.getView());
                            loadingView.start();
                            rlLoading.setVisibility(View.VISIBLE);
                        }
                    }


                });

        // Bound to the DESTROY lifecycle like the detail request; a null response leaves the goods
        // list empty.
        dataManager.getProductDetail(expressId, DeliveryUtils.getDeliverId(this), orderType)
                .compose(this.bindToLifecycle(LifeCycle.DESTROY))
                .subscribe(new ErrorObserver<ProductDetailParser>(this) {
                    @Override
                    public void onNext(ProductDetailParser productDetailParser) {
                        super.onNext(productDetailParser);
                        if (productDetailParser != null) {
                            showGoods(productDetailParser.getShoppingInfoList());
                        }
                    }
                });
    }

    /**
     * Sets needRefresh and sends an implicit broadcast with a fixed action string, which any
     * receiver registered for that action can get.
     */
    private void sendRefreshBroadcast() {
        LoginInfoUtil.needRefresh = true;
        Intent intent = new Intent();
        intent.setAction("com.evritro.distribution.ui.home.fragment.only.distri");
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * isSelfTake is only set by fillDetails, so this relabelling applies on later resumes, such as
     * returning from another screen, and not on the first onResume before the detail has loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isSelfTake) {
            tvTakeOrder.setText(getString(R.string.self_take_arrive));
        }
    }

    /**
     * Runs every time the screen comes back to the foreground and lays out the bottom area from
     * the intent status and arrivalWay alone. The fixed padding is 7.5% of the screen height: 1920
     * pixels gives 144.
     */
    @Override
    protected void onStart() {
        super.onStart();
        int height = DensityUtil.getScreenHeight(this);
        if (status == LoginInfoUtil.STATUS_WAIT_PICK) { //待拣货
            tvTakeOrder.setText("拣货");
            Double aDouble = new Double(height * 0.075);
            int dialogHeight = aDouble.intValue();
            llRoot.setPadding(0, 0, 0, dialogHeight);
            btMarkExp.setVisibility(View.GONE);
            btBoxArrive.setVisibility(View.GONE);
        } else if (status == LoginInfoUtil.STATUS_DELIVERING && arrivalWay == -1) {
            btMarkExp.measure(0, 0);
            int dialogHeight = btMarkExp.getMeasuredHeight();
            tvTakeOrder.setBackgroundResource(R.drawable.selector_button_bg);
            llRoot.setPadding(0, 0, 0, dialogHeight);
            llBottomLayout.setPadding(10, 10, 10, 10);
        } else {
            btMarkExp.setVisibility(View.GONE);
            btBoxArrive.setVisibility(View.GONE);
            // The map is hidden only when status equals STATUS_HIDE_MAP and is not
            // STATUS_WAIT_TAKE. The main button is shown only for STATUS_WAIT_TAKE.
            rlMap.setVisibility(status == LoginInfoUtil.STATUS_HIDE_MAP && status != LoginInfoUtil.STATUS_WAIT_TAKE ? View.GONE : View.VISIBLE);
            tvTakeOrder.setVisibility(status != LoginInfoUtil.STATUS_WAIT_TAKE ? View.GONE : View.VISIBLE);
            // arrivalWay 3 or 4 hides the whole bottom bar.
            if (arrivalWay == 3 || arrivalWay == 4) {
                tvTakeOrder.setVisibility(View.GONE);
                llBottomLayout.setVisibility(View.GONE);
                llRoot.setPadding(0, 0, 0, 10);
            }

            // Padding is set again here, so llRoot ends with 10 for any status but
            // STATUS_WAIT_TAKE, and with 7.5% of the screen height for STATUS_WAIT_TAKE.
            if (status != LoginInfoUtil.STATUS_WAIT_TAKE) {
                llRoot.setPadding(0, 0, 0, 10);
            } else {
                tvTakeOrder.setText(getString(R.string.take_order));
                Double aDouble = new Double(height * 0.075);
                int dialogHeight = aDouble.intValue();
                llRoot.setPadding(0, 0, 0, dialogHeight);
            }
        }//end else

    }
}
