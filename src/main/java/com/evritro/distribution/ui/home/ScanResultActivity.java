/*
 * Shows the result of scanning an order. onCreate injects, inflates and binds views, then reads
 * flowId and coSubOrderId from the intent extras. With a flow id present, it calls bindDevice with
 * the deliverer id and order id while a loading view is shown; a true result shows success and a
 * false result or an error shows failure. Missing extras or an empty flow id go straight to
 * failure. The buttons either close the screen, or open a new capture and close.
 */
package com.evritro.distribution.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritro.distribution.R;
import com.evritro.distribution.data.rxjava.ErrorObserver;
import com.evritro.distribution.data.rxjava.LifeCycle;
import com.evritro.distribution.data.rxjava.ObservableTransformers;
import com.evritro.distribution.model.order.CaptureData;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.color.DeliveryUtils;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.statusbar.StatusBarUtil;
import com.evritro.distribution.widget.view.LoadingView;

import javax.inject.Inject;

public class ScanResultActivity extends BaseActivity {

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @BindView(R.id.iv_result)
    ImageView ivResult;

    @BindView(R.id.tv_order_no)
    TextView tvOrderNO;

    @BindView(R.id.tv_result)
    TextView tvResult;

    @Inject
    Navigator navigator;

    /**
     * withLoading shows loading while the request runs, and the request is tied to this activity's
     * DESTROY lifecycle.
     */
    private void queryOrder(long id, String flowId) {
        dataManager.bindDevice(DeliveryUtils.getDeliverId(this), id)
                .compose(bindToLifecycle(LifeCycle.DESTROY))
                .compose(ObservableTransformers.withLoading(this))
                .subscribe(new ErrorObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean isMyOrder) {
                        super.onNext(isMyOrder);
                        if (isMyOrder) {
                            showSuccess(flowId);
                        } else {
                            showFailure(flowId);
                        }
                    }

                    @Override
                    protected void handleError(int code, Throwable t) {
                        super.handleError(code, t);
                        loadingView.hide();
                        showFailure(flowId);
                    }
                });
    }

    /**
     * Sets the success icon, the order prefix plus flow id and the taken text, marks
     * LoginInfoUtil.orderTaken, and broadcasts the only.distri action to whatever receivers listen
     * for it.
     */
    private void showSuccess(String flowId) {
        ivResult.setImageResource(R.drawable.scan_success_ic);
        String order = getString(R.string.order) + flowId;
        tvOrderNO.setText(order);
        tvResult.setText(getString(R.string.order_taked));

        LoginInfoUtil.orderTaken = true;
        Intent OrderFragmentintent = new Intent();
        OrderFragmentintent.setAction("com.evritro.distribution.ui.home.fragment.only.distri");
        sendBroadcast(OrderFragmentintent);
    }

    /**
     * The order line is set only when a flow id exists; with no extras it keeps the layout's text.
     * The result text is set in the exception message and turns color_FF6064.
     */
    private void showFailure(String flowId) {
        ivResult.setImageResource(R.drawable.scan_fail_ic);
        if (!TextUtils.isEmpty(flowId)) {
            String order = getString(R.string.order) + flowId;
            tvOrderNO.setText(order);
        }
        tvResult.setText(getString(R.string.result_cxception));
        tvResult.setTextColor(DeliveryUtils.getColor(this, R.color.color_FF6064));
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_continue:
                // Continue opens a capture screen with new CaptureData and then finishes this
                // screen, so backing out of the scanner does not return here.
                navigator.openCapture(new CaptureData());
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Created in initInjector and added to llEmpty; it must exist before queryOrder, because
     * handleError hides it.
     */
    private LoadingView loadingView;

    /**
     * Sets up the loading view, then chooses a path from the extras. No extras hides llEmpty and
     * shows failure with an empty flow id. An empty flowId shows failure. Otherwise queryOrder
     * runs, and because getLong returns 0 when coSubOrderId is absent, a flow id without an order
     * id queries with 0.
     */
    private void initInjector() {
        loadingView = new LoadingView(this);
        llEmpty.addView(loadingView.getView());
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            llEmpty.setVisibility(View.GONE);
            showFailure("");
        } else {
            String flowId = bundle.getString("flowId");
            long coSubOrderId = bundle.getLong("coSubOrderId");
            if (TextUtils.isEmpty(flowId)) {
                showFailure(flowId);
            } else {
                queryOrder(coSubOrderId, flowId);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(this);
        // Injection comes before setContentView, and ButterKnife.bind must precede initInjector,
        // which uses llEmpty and the result views.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_scan_result_m);
        ButterKnife.bind(this);
        initInjector();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
